/*
 * Computes the credited working time of one person for one day from that day's time bookings, and
 * declares the per-date person lookups it relies on: daily models, balances, contracts, absences
 * and manual bookings. The work happens in PersonUtil.angerechneteStundenBerechnen. A fixed-time
 * model yields core start to core end. Otherwise bookings are paired into work spans clamped to
 * the flex window, grouped into blocks, and reduced by flat, fixed, dynamic or time-window breaks.
 * The total is then capped, increased by manual bookings, floored to the current-day value, and
 * may be replaced by a Groovy script from the daily model.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.BuchungsBlock;
import de.belnevex.adm_base.Buchungspaar;
import de.belnevex.adm_base.bean.IBreaks.BreaksUtil;
import de.belnevex.adm_base.bean.IDailymodel.PausenTyp;
import de.belnevex.base.util.BoolUtils;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.TimeUtil;
import de.belnevex.base.util.WorkingDayModel;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.codehaus.groovy.control.CompilationFailedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface IPerson2 extends IPerson3 {

	@Override
	public String getSurname();

	@Override
	public String getFirstname();

	public IDailymodel getDailymodel(DateUtil datum);

	public IDailymodel getDailymodelAussendienst(DateUtil datum);

	public IBalanceDay getBalanceDay(DateUtil datum);

	public String getPersonelnumber();

	public ISollzeitAusnahme createSollzeitAusnahme(DateUtil datum, Duration dauer, String javaConstant);

	public Boolean getIsAdmin();

	public ISprachen getSprache();

	public WorkingDayModel getWorkingDayModel();

	public boolean getIsAscAdmin();

	/**
	 * Findet heraus, ob die Person ein Systemuser ist.
	 */
	public boolean isSystemUser();

	public boolean isKundenAdmin();

	public void removeAllFavoriten(String favorit);

	@Override
	public boolean isFLM(DateUtil datum);

	public ISollzeitAusnahme getSollzeitAusnahme(DateUtil datum);

	public boolean isAdministrator();

	public IUrlaubAusnahme getUrlaubAusnahme(DateUtil datum);

	public List<? extends IUrlaub> getUrlaube(DateUtil datum);

	/**
	 * Liefert den Arbeitsvertrag, der zum gegebenen Zeitpunkt gültig ist.
	 */
	public IWorkcontract getWorkContract(DateUtil datum);

	/**
	 * Liefert den Vertrag vom verleihenden Unternehmen, wenn die Person verliehen wird.
	 */
	public IWorkcontract getWorkcontractVerleih(DateUtil datum);

	/**
	 * Liefert die manuellen Buchungen f&uuml;r den &uuml;bergebenen Tag.
	 */
	public List<? extends IManuelleBuchung> getManuelleBuchungen(Date datum);

	/**
	 * Holds only static helpers and keeps no state between calls. The private helpers are called
	 * only from angerechneteStundenBerechnen, and each takes the running sum and returns the
	 * reduced one.
	 */
	public static class PersonUtil {

		/**
		 * Gap threshold. Work spans separated by less than this join one block. Interruptions at
		 * or above it are counted in the ...15 sums, which later offset dynamic breaks.
		 */
		private static final Duration DURATION_15_MINUTEN = new Duration(15, 60_000);

		/**
		 * Can return null, for example when the day fails the booking check outside the current
		 * day, or when a script fails to compile. Office bookings use dailymodel and bookings
		 * flagged by getAussendiensttool use dailymodelAD. nurADrechnen restricts the sum to field
		 * time. A non-null pauschalpause replaces all model-based break rules with one flat
		 * deduction.
		 */
		public static Duration angerechneteStundenBerechnen(Date datum, IDailymodel dailymodel, IDailymodel dailymodelAD, List<? extends ITimeBooking> timeBookings,
				List<? extends IManuelleBuchung> manuelleBuchungen,
				Date aktuellesDatum, Duration retAmAktuellenDatum,
				boolean isManuellerBucher, Duration pauschalpause,

				boolean nurADrechnen, boolean manuelleBuchungenRechnen, boolean pruefeKorrektGebucht, List<? extends IUrlaub> urlaube, IPerson2 person) {
			final Logger LOG = LoggerFactory.getLogger(IPerson2.class);

			Duration summe = null;
			// With a fixed-time model the day is worth exactly core start to core end, whatever
			// was booked. Breaks, the cap and manual bookings are skipped, and only the script
			// step still applies.
			if (dailymodel != null && dailymodel.getFixtime()) {
				TimeUtil startFix = dailymodel.getCorestart();
				TimeUtil endeFix = dailymodel.getCoreend();
				if (startFix != null && endeFix != null) {
					summe = startFix.getDifference(endeFix);
				}
			} else {

				// An incorrectly booked day is credited with nothing, except on the current day,
				// where the passed-in value is returned. This early return also skips the script
				// step.
				if (pruefeKorrektGebucht && !ITimeBooking.TimeBookingUtil.isTagKorrektGebucht(timeBookings)) {
					if (DateUtil.equals(datum, aktuellesDatum) && retAmAktuellenDatum != null){
						return retAmAktuellenDatum;
					}
					return null;
				}
				// Zeit Buchungen kombinieren
				LinkedList<Buchungspaar> alleKommtGeht = new LinkedList<>();
				// Spans are grouped into blocks so that dynamic breaks can be judged per
				// continuous stretch of work, not only per day.
				LinkedList<BuchungsBlock> alleKommtGehtBloecke = new LinkedList<>();
				List<Buchungspaar> alleKommtGehtInnendienst = new LinkedList<>();
				List<Buchungspaar> alleKommtGehtAussendienst = new LinkedList<>();

				Duration summeKommtGeht = Duration.ZERO_DURATION;
				Duration summeKommtGehtInnendienst = Duration.ZERO_DURATION;
				Duration summeKommtGehtAussendienst = Duration.ZERO_DURATION;

				Duration summeKommtGehtPausen = Duration.ZERO_DURATION;
				Duration summeKommtGehtPausen15 = Duration.ZERO_DURATION; // alle Pausen ab 15 Minuten

				Duration summeKommtGehtPausenMitAngrenzendAussendienst = Duration.ZERO_DURATION;
				Duration summeKommtGehtPausenMitAngrenzendAussendienst15 = Duration.ZERO_DURATION; // alle Pausen ab 15 Minuten

				Duration summeKommtGehtPausenMitAngrenzendInnendienst = Duration.ZERO_DURATION;
				Duration summeKommtGehtPausenMitAngrenzendInnendienst15 = Duration.ZERO_DURATION; // alle Pausen ab 15 Minuten

				// The bound drops a trailing unmatched booking: with 5 bookings only indices 0 to
				// 3 are read. Even indices open a work span from booking i to i+1, and odd indices
				// open an interruption. The last odd index has no successor, so it adds nothing.
				// Example: bookings 08:00, 12:00, 12:30 and 17:00 give the spans 08:00–12:00 and
				// 12:30–17:00 and one interruption, 12:00–12:30.
				for (int i = 0; i < timeBookings.size() - timeBookings.size() % 2; i++) {
					ITimeBooking elementVon = timeBookings.get(i);
					ITimeBooking elementBis = null;
					if (i + 1 < timeBookings.size() - timeBookings.size() % 2){
						elementBis = timeBookings.get(i + 1);
					}

					TimeUtil vonZeit = elementVon.getUhrzeit();
					vonZeit = vonZeit.getMinutenOnly();
					TimeUtil bisZeit = null;
					if (elementBis != null) {
						bisZeit = elementBis.getUhrzeit();
						if (bisZeit != null) {
							bisZeit = bisZeit.getMinutenOnly();
						}
					}
					if (i % 2 == 0) {
						Duration angerechnetedauerGesamt = null;

						// start Zeit und Ende Zeit muss flexible sein.
						if (elementVon.getAussendiensttool()) {
							// Each span is clamped to its model's flex window, with field spans
							// using dailymodelAD. A null model or a null flex bound leaves the
							// time unchanged.
							vonZeit = korregierteArbeitszeitVon(dailymodelAD, vonZeit);
							bisZeit = korregierteArbeitszeitBis(dailymodelAD, bisZeit);
						}
						else {
							vonZeit = korregierteArbeitszeitVon(dailymodel, vonZeit);
							bisZeit = korregierteArbeitszeitBis(dailymodel, bisZeit);
						}


						// Clamping can invert a span. For example, 05:00–06:30 under a flex start
						// of 07:00 becomes 07:00–06:30 and is dropped, so work wholly outside the
						// flex window is not credited.
						if (vonZeit.before(bisZeit)) {

							angerechnetedauerGesamt = new Duration(vonZeit, bisZeit);
                            Buchungspaar paar = new Buchungspaar(vonZeit, bisZeit, elementVon.getAussendiensttool());
                            alleKommtGeht.add(paar);

                            // A span joins the last block when the gap from that block's last end
                            // to this start is under 15 minutes. So 08:00–12:00 followed by
                            // 12:10–16:00 share a block, while a span starting at 12:30 opens a
                            // new one.
                            if (alleKommtGehtBloecke.size() >= 1) {
								BuchungsBlock lastBuchungsBlock = alleKommtGehtBloecke.getLast();
                                TimeUtil letzteUnterbrechungStart = lastBuchungsBlock.list.getLast().bisZeit;
								TimeUtil letzteUnterbrechungEnde = vonZeit;

								if (new Duration(letzteUnterbrechungStart, letzteUnterbrechungEnde).lessThan(DURATION_15_MINUTEN)) {
                                    lastBuchungsBlock.list.add(paar);
                                    paar.setBuchungsBlock(lastBuchungsBlock);
								}
								else {
									BuchungsBlock paarBlock = new BuchungsBlock();
									paarBlock.list.add(paar);
                                    paar.setBuchungsBlock(paarBlock);
									alleKommtGehtBloecke.add(paarBlock);
								}
							}
							else {
								BuchungsBlock paarBlock = new BuchungsBlock();
								paarBlock.list.add(paar);
                                paar.setBuchungsBlock(paarBlock);
								alleKommtGehtBloecke.add(paarBlock);
							}

							// Each counted span adds to the day total and to either the office or
							// the field total, chosen by the flag of its start booking.
							summeKommtGeht = summeKommtGeht.plus(angerechnetedauerGesamt);

							if (!elementVon.getAussendiensttool()) {
								alleKommtGehtInnendienst.add(paar);

								summeKommtGehtInnendienst = summeKommtGehtInnendienst.plus(angerechnetedauerGesamt);
							}
							else {
								alleKommtGehtAussendienst.add(paar);

								summeKommtGehtAussendienst = summeKommtGehtAussendienst.plus(angerechnetedauerGesamt);
							}
						}
					}
					// ungerade indexpplätze sind unterbrechungen
					else {
						// Interruptions use the unclamped times. They reduce the result only
						// through the dynamic-break offsets below, never by direct subtraction.
						if (bisZeit != null) {
							TimeUtil unterbrechungStart = vonZeit;
							TimeUtil unterbrechungEnde = bisZeit;

							Duration unterbrechungsdauerGesamt = new Duration(unterbrechungStart, unterbrechungEnde);
							summeKommtGehtPausen = summeKommtGehtPausen.plus(unterbrechungsdauerGesamt);
							if (!unterbrechungsdauerGesamt.lessThan(DURATION_15_MINUTEN)) {
								summeKommtGehtPausen15 = summeKommtGehtPausen15.plus(unterbrechungsdauerGesamt);
							}

							// elementBis is non-null here because bisZeit is only set from it. As
							// the branches work out, an interruption between one office and one
							// field booking, or between two office bookings, goes to the
							// ...MitAngrenzendAussendienst sums. One between two field bookings
							// goes to the ...MitAngrenzendInnendienst sums. The office dynamic
							// break is later offset by the former and the field dynamic break by
							// the latter.
							boolean beideAussendienstOderInnendienst = BoolUtils.equals(elementVon.getAussendiensttool(), elementBis.getAussendiensttool());

							// eine Unterbrechung vor und nach dem Außendienst wird zum Außendienst gezählt
							if (!((!elementVon.getAussendiensttool() && (elementBis == null || !elementBis.getAussendiensttool())) ||
									beideAussendienstOderInnendienst)) {
								summeKommtGehtPausenMitAngrenzendAussendienst = summeKommtGehtPausenMitAngrenzendAussendienst.plus(unterbrechungsdauerGesamt);

								if (!unterbrechungsdauerGesamt.lessThan(DURATION_15_MINUTEN)) {
									summeKommtGehtPausenMitAngrenzendAussendienst15 = summeKommtGehtPausenMitAngrenzendAussendienst15.plus(unterbrechungsdauerGesamt);
								}
							}
							else if (!((elementVon.getAussendiensttool() && (elementBis == null || elementBis.getAussendiensttool())) || beideAussendienstOderInnendienst)) {
								summeKommtGehtPausenMitAngrenzendInnendienst = summeKommtGehtPausenMitAngrenzendInnendienst.plus(unterbrechungsdauerGesamt);

								if (!unterbrechungsdauerGesamt.lessThan(DURATION_15_MINUTEN)) {
									summeKommtGehtPausenMitAngrenzendInnendienst15 = summeKommtGehtPausenMitAngrenzendInnendienst15.plus(unterbrechungsdauerGesamt);
								}
							}
							// wenn nicht vor und nach dem Außendienst, entsteht eine Pause innendienst zu innendienst.
							else if (!elementVon.getAussendiensttool() && elementBis != null && !elementBis.getAussendiensttool()){
								summeKommtGehtPausenMitAngrenzendAussendienst = summeKommtGehtPausenMitAngrenzendAussendienst.plus(unterbrechungsdauerGesamt);

								if (!unterbrechungsdauerGesamt.lessThan(DURATION_15_MINUTEN)) {
									summeKommtGehtPausenMitAngrenzendAussendienst15 = summeKommtGehtPausenMitAngrenzendAussendienst15.plus(unterbrechungsdauerGesamt);
								}
							}
							else if (elementVon.getAussendiensttool() && elementBis != null && elementBis.getAussendiensttool()) {
								summeKommtGehtPausenMitAngrenzendInnendienst = summeKommtGehtPausenMitAngrenzendInnendienst.plus(unterbrechungsdauerGesamt);

								if (!unterbrechungsdauerGesamt.lessThan(DURATION_15_MINUTEN)) {
									summeKommtGehtPausenMitAngrenzendInnendienst15 = summeKommtGehtPausenMitAngrenzendInnendienst15.plus(unterbrechungsdauerGesamt);
								}
							}
						}
					}
				}

				// Flat-break path, taken when no model is given or a flat break is passed. The
				// spans (all of them, or only field spans with nurADrechnen) are summed and the
				// flat break is subtracted, floored at zero. Example: spans of 4 h and 4.5 h with
				// a 45-minute flat break give 7 h 45 min. With no spans the sum stays null.
				if (dailymodel == null && dailymodelAD == null || pauschalpause != null) {

					List<Buchungspaar> bookings;
					if (!nurADrechnen) {
						bookings = alleKommtGeht;
					}
					else {
						bookings = alleKommtGehtAussendienst;
					}

					for (Buchungspaar paar : bookings) {
						if (summe == null) {
							summe = Duration.ZERO_DURATION;
						}

						TimeUtil vonZeit = paar.vonZeit;
						TimeUtil bisZeit = paar.bisZeit;
						Duration dauer = new Duration(vonZeit, bisZeit);
						summe = summe.plus(dauer);
					}

					if (summe != null) {
						summe = Duration.max(summe.minus(pauschalpause), Duration.ZERO_DURATION);
					}
				}
				else {

					// Model path. It starts from the span total, or the field total only, and
					// subtracts in order: fixed breaks per span, dynamic breaks per block, a
					// day-level dynamic break, and time-window breaks.
					if (!nurADrechnen) {
						summe = summeKommtGeht;
					}
					else {
						summe = summeKommtGehtAussendienst;
					}
					boolean wurdeDynamischePauseAbgezogen = false;

					// Fixed breaks take, from each span, the share that
					// BreaksUtil.angerechnetePausenDauer computes for it. With nurADrechnen,
					// office spans are skipped because their time is not in the sum.
					for (Buchungspaar paar : alleKommtGeht) {
						if (summe == null) {
							summe = Duration.ZERO_DURATION;
						}
						TimeUtil vonZeit = paar.vonZeit;
						TimeUtil bisZeit = paar.bisZeit;
						boolean ad = paar.aussendiensttool;
						if(ad){
							summe = zieheFestePausenAb(dailymodelAD, vonZeit, bisZeit, ad, summe);
						}else if(!nurADrechnen){
							summe = zieheFestePausenAb(dailymodel, vonZeit, bisZeit, ad, summe);
						}
					}

                    // Each block long enough to reach a break threshold loses that break on its
                    // own. A deduction sets the flag, which makes the day-level
                    // PauseNachArbeitszeit deductions below skip. The flag does not stop later
                    // blocks, because zieheDynamischePausenAb only passes the incoming value back
                    // and never tests it.
                    for (BuchungsBlock buchungsBlock : alleKommtGehtBloecke) {
                        if (summe == null) {
                            summe = Duration.ZERO_DURATION;
                        }
                        TimeUtil vonZeit = buchungsBlock.getVonZeit();
                        TimeUtil bisZeit = buchungsBlock.getBisZeit();
                        boolean ad = buchungsBlock.getAussendiensttool();

                        if (ad) {
                            if ((dailymodelAD != null) && (dailymodelAD.getPausenTypEnum() == PausenTyp.PauseNachArbeitszeit)) {
                                List list = zieheDynamischePausenAb(dailymodelAD, new Duration(vonZeit, bisZeit), Duration.ZERO_DURATION, summe, wurdeDynamischePauseAbgezogen);
                                summe = (Duration) list.get(0);
                                wurdeDynamischePauseAbgezogen = (Boolean) list.get(1);
                            }
                        }
                        else if (!nurADrechnen) {
                            if (dailymodel != null && (dailymodel.getPausenTypEnum() == PausenTyp.PauseNachArbeitszeit)) {
                                List list = zieheDynamischePausenAb(dailymodel, new Duration(vonZeit, bisZeit), Duration.ZERO_DURATION, summe, wurdeDynamischePauseAbgezogen);
                                summe = (Duration) list.get(0);
                                wurdeDynamischePauseAbgezogen = (Boolean) list.get(1);
                            }
                        }
                    }

					// Day-level fallback for office time. If nothing set the flag, the whole
					// office time is judged, offset by interruptions of at least 15 minutes.
					// Example with a 6 h threshold and a 30-minute break: 08:00–12:00 and
					// 12:30–17:00 form two blocks of 4 h and 4.5 h, and neither deducts. The day's
					// 8.5 h does reach the threshold, but the 30-minute interruption offsets the
					// break fully, so nothing is subtracted. The variant without interruptions
					// ignores the flag and uses no offset.
					if (!nurADrechnen) {

						if (dailymodel != null && dailymodel.getPausenTypEnum() == PausenTyp.PauseNachArbeitszeit) {
							if (!wurdeDynamischePauseAbgezogen) {

								List list = zieheDynamischePausenAb(dailymodel, summeKommtGehtInnendienst, summeKommtGehtPausenMitAngrenzendAussendienst15, summe, wurdeDynamischePauseAbgezogen);
								summe = (Duration) list.get(0);
								wurdeDynamischePauseAbgezogen = (Boolean) list.get(1);
							}
						}
						else if (dailymodel != null && dailymodel.getPausenTypEnum() == PausenTyp.PauseNachArbeitszeitOhneBeruecksichtigungDerUnterbrechungen) {

							List list = zieheDynamischePausenAb(dailymodel, summeKommtGehtInnendienst, Duration.ZERO_DURATION, summe, wurdeDynamischePauseAbgezogen);
							summe = (Duration) list.get(0);
							wurdeDynamischePauseAbgezogen = (Boolean) list.get(1);
						}

						summe = ziehePausenMitZeitraumAb(dailymodel, alleKommtGehtInnendienst, summe);
					}

					// Applies the same day-level rules to field time with dailymodelAD, offset by
					// interruptions between field bookings. A deduction already made for office
					// time sets the flag and suppresses the PauseNachArbeitszeit case here.
					if (dailymodelAD != null && dailymodelAD.getPausenTypEnum() == PausenTyp.PauseNachArbeitszeit) {
						if (!wurdeDynamischePauseAbgezogen) {

							List list = zieheDynamischePausenAb(dailymodelAD, summeKommtGehtAussendienst, summeKommtGehtPausenMitAngrenzendInnendienst15, summe, wurdeDynamischePauseAbgezogen);
							summe = (Duration) list.get(0);
							wurdeDynamischePauseAbgezogen = (Boolean) list.get(1);
						}
					}else if (dailymodelAD != null && dailymodelAD.getPausenTypEnum() == PausenTyp.PauseNachArbeitszeitOhneBeruecksichtigungDerUnterbrechungen) {

						List list = zieheDynamischePausenAb(dailymodelAD, summeKommtGehtAussendienst, Duration.ZERO_DURATION, summe, wurdeDynamischePauseAbgezogen);
						summe = (Duration) list.get(0);
						wurdeDynamischePauseAbgezogen = (Boolean) list.get(1);
					}
					// Time-window breaks are subtracted from field spans even with nurADrechnen,
					// while the office counterpart above runs only without it.
					summe = ziehePausenMitZeitraumAb(dailymodelAD, alleKommtGehtAussendienst, summe);
				} // else

				// The cap comes from the field model as soon as any field span was counted, and
				// otherwise from the office model. When that model asks for it, a valid
				// business-trip absence removes the cap.
				IDailymodel dailymodelMaxArbeitszeit = dailymodel;
				if (!alleKommtGehtAussendienst.isEmpty()) {
					dailymodelMaxArbeitszeit = dailymodelAD;
				}

				if (dailymodelMaxArbeitszeit != null) {
					boolean beiDienstreiseMaxArbeitszeitIgnorieren = dailymodelMaxArbeitszeit.getBeiDienstreiseMaxArbeitszeitIgnorieren();
					if (beiDienstreiseMaxArbeitszeitIgnorieren && urlaube != null && !urlaube.isEmpty()) {
						boolean existDienstreise = false;
						for (IUrlaub urlaub : urlaube) {
							if (urlaub.isGueltig() && urlaub.getAbwesenheitsartAnTag().getJavaConstant() != null
									&& urlaub.getAbwesenheitsartAnTag().getJavaConstant().equals(IAbwesenheitsartAnTag.DIENSTREISE)) {
								existDienstreise = true;
								break;
							}
						}
						if(existDienstreise) {
							dailymodelMaxArbeitszeit = null;
						}
					}

				}

				// Caps the result at the model's maximum working time. The cap is applied before
				// manual bookings are added, so those can push the total above it.
				if (summe != null && dailymodelMaxArbeitszeit != null && dailymodelMaxArbeitszeit.getMaxWorkingtime() != null) {
					summe = Duration.min(summe, new Duration(dailymodelMaxArbeitszeit.getMaxWorkingtime(), 1));
				}


				// Manual bookings are added on top, unless only field time is requested without
				// manuelleBuchungenRechnen.
				if (!nurADrechnen || manuelleBuchungenRechnen) {
					{
						Duration dauerManuelleBuchungen = IManuelleBuchung.ManuelleBuchungUtil.getSummeManuelleBuchungen(manuelleBuchungen);

						if (dauerManuelleBuchungen != null) {
							if (summe != null) {
								summe = summe.plus(dauerManuelleBuchungen);
							}
							else {
								summe = dauerManuelleBuchungen;
							}
						}
					}
				}

				// On the current day the result is never below the passed-in current-day value.
				if (DateUtil.equals(datum, aktuellesDatum) && retAmAktuellenDatum != null){
					summe = Duration.max(summe, retAmAktuellenDatum);
				}



				if (summe != null) {
					// Rounded via getNurMinutenGenau as the last step before the optional script.
					summe = summe.getNurMinutenGenau();
				}
			}

			if (!nurADrechnen) {

				IDailymodel model;
				// Any raw booking flagged as field selects the field model here, even one dropped
				// as unpaired or clamped away. The cap above, by contrast, looks only at counted
				// spans.
				if (timeBookings.stream().anyMatch(t->t.getAussendiensttool())) {
					model = dailymodelAD;
				}else {
					model = dailymodel;
				}

				if (model != null) {
					String javaCode = model.getJavaCode();
					if (javaCode != null && !javaCode.trim().isEmpty()) {
						// A non-blank script from the model runs with datum, angerechnet (the sum
						// so far, possibly null), zeitbuchungen, urlaube and person bound as
						// variables. Its return value becomes the result.
						Binding binding = new Binding();
						binding.setVariable("datum", new DateUtil(datum));
						binding.setVariable("angerechnet", summe);
						binding.setVariable("zeitbuchungen", timeBookings);
						binding.setVariable("urlaube", urlaube);
						binding.setVariable("person", person);
						GroovyShell shell = new GroovyShell(binding);

						LOG.info("Groovy Code wird ausgef\u00fchrt...");
						try {
							// Only a compile failure is caught, and it yields null. Exceptions
							// raised while the script runs, including a failed cast of its result
							// to Duration, propagate to the caller.
							summe = (Duration)shell.evaluate(javaCode);
							LOG.info("Groovy Code wurde ausgef\u00fchrt");
						} catch (CompilationFailedException e) {
							LOG.error("Groovy Code wurde nicht ausgef\u00fchrt", e);
							// Wenn der Code nicht kompiliert werden kann, wird keine Zeit geliefert.
							summe = null;
						}
					}
				}
			}

			return summe;
		}

		/**
		 * Clamps an end time to the flex end: 19:00 with a flex end of 18:00 becomes 18:00. A null
		 * model or a null flex end leaves the time unchanged.
		 */
		private static TimeUtil korregierteArbeitszeitBis(IDailymodel dailymodel, TimeUtil bisZeit) {
			if (dailymodel != null && dailymodel.getFlexend() != null && dailymodel.getFlexend().before(bisZeit)) {
				bisZeit = dailymodel.getFlexend();
			}
			return bisZeit;
		}

		/**
		 * Clamps a start time to the flex start: 06:30 with a flex start of 07:00 becomes 07:00.
		 */
		private static TimeUtil korregierteArbeitszeitVon(IDailymodel dailymodel, TimeUtil vonZeit) {
			if (dailymodel != null && dailymodel.getFlexstart() != null && dailymodel.getFlexstart().after(vonZeit)) {
				vonZeit = dailymodel.getFlexstart();
			}
			return vonZeit;
		}

		/**
		 * Applies only when the model uses FestePause and its getIsAussendienst flag matches the
		 * span's, so an office model never deducts from field spans. Each of the up to three
		 * non-null breaks subtracts its computed share for this span.
		 */
		private static Duration zieheFestePausenAb(IDailymodel dailymodel, TimeUtil vonZeit, TimeUtil bisZeit, boolean ad, Duration summe) {

			if (dailymodel != null && dailymodel.getPausenTypEnum() == PausenTyp.FestePause && ad == dailymodel.getIsAussendienst()) {
				IBreaks pause1 = dailymodel.getAbstractBreak1();
				IBreaks pause2 = dailymodel.getAbstractBreak2();
				IBreaks pause3 = dailymodel.getAbstractBreak3();

				if (pause1 != null) {
					Duration pausenDauer1 = BreaksUtil.angerechnetePausenDauer(pause1, vonZeit, bisZeit);
					summe = summe.minus(pausenDauer1);
				}

				if (pause2 != null) {
					Duration pausenDauer2 = BreaksUtil.angerechnetePausenDauer(pause2, vonZeit, bisZeit);
					summe = summe.minus(pausenDauer2);
				}

				if (pause3 != null) {
					Duration pausenDauer3 = BreaksUtil.angerechnetePausenDauer(pause3, vonZeit, bisZeit);
					summe = summe.minus(pausenDauer3);
				}
			}
			return summe;
		}

		/**
		 * For PauseInnerhalbZeitraum models, subtracts what BreaksUtil.ziehePausenMitZeitraumAb
		 * computes over the given spans for each of the three breaks. The breaks are passed
		 * without a null check.
		 */
		private static Duration ziehePausenMitZeitraumAb(IDailymodel dailymodel, List<Buchungspaar> alleKommtGeht, Duration summe) {
			if (dailymodel != null && dailymodel.getPausenTypEnum() != null && dailymodel.getPausenTypEnum() == PausenTyp.PauseInnerhalbZeitraum) {
				IBreaks break1 = dailymodel.getAbstractBreak1();
				Duration abziehen = BreaksUtil.ziehePausenMitZeitraumAb(alleKommtGeht, break1);
				summe = summe.minus(abziehen);

				IBreaks break2 = dailymodel.getAbstractBreak2();
				Duration abziehen2 = BreaksUtil.ziehePausenMitZeitraumAb(alleKommtGeht, break2);
				summe = summe.minus(abziehen2);

				IBreaks break3 = dailymodel.getAbstractBreak3();
				Duration abziehen3 = BreaksUtil.ziehePausenMitZeitraumAb(alleKommtGeht, break3);
				summe = summe.minus(abziehen3);
			}

			return summe;
		}

		/**
		 * Picks the highest break tier whose getAbzugAbAsDuration threshold the given time
		 * reaches, checking tiers 1, 2 and 3 in turn; a missing tier or threshold stops at the
		 * tier below. It subtracts that tier's duration minus the interruptions, never less than
		 * zero. Example: with tiers of 6 h/30 min and 9 h/45 min, 7 h worked and 20 minutes of
		 * long interruptions, 10 minutes are subtracted. Below tier 1 nothing changes.
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		private static List zieheDynamischePausenAb(IDailymodel dailymodel, Duration gesamtAmTag, Duration unterbrechungenUeber15Minuten, Duration summe, Boolean wurdeDynamischePauseAbgezogen) {
			if (dailymodel != null
					&& (dailymodel.getPausenTypEnum() == PausenTyp.PauseNachArbeitszeit || dailymodel.getPausenTypEnum() == PausenTyp.PauseNachArbeitszeitOhneBeruecksichtigungDerUnterbrechungen)
					&& dailymodel.getAbstractBreak1() != null && dailymodel.getAbstractBreak1().getAbzugAbAsDuration() != null && !gesamtAmTag.lessThan(dailymodel.getAbstractBreak1().getAbzugAbAsDuration())) {
				if (dailymodel.getAbstractBreak2() != null && dailymodel.getAbstractBreak2().getAbzugAbAsDuration() != null
						&& !gesamtAmTag.lessThan(dailymodel.getAbstractBreak2().getAbzugAbAsDuration())) {
					if (dailymodel.getAbstractBreak3() != null && dailymodel.getAbstractBreak3().getAbzugAbAsDuration() != null
							&& !gesamtAmTag.lessThan(dailymodel.getAbstractBreak3().getAbzugAbAsDuration())) {

						if (dailymodel.getAbstractBreak3() != null) {
							Duration durationPause3 = dailymodel.getAbstractBreak3().getDurationAsDuration();
							if (durationPause3 == null) {
								durationPause3 = Duration.ZERO_DURATION;
							}
							Duration minus = durationPause3.minus(unterbrechungenUeber15Minuten);
							summe = summe.minus(Duration.max(minus, Duration.ZERO_DURATION));
							wurdeDynamischePauseAbgezogen = true;
						}
					}
					else {
						Duration durationPause2 = dailymodel.getAbstractBreak2().getDurationAsDuration();
						if (durationPause2 == null) {
							durationPause2 = Duration.ZERO_DURATION;
						}
						Duration minus = durationPause2.minus(unterbrechungenUeber15Minuten);
						summe = summe.minus(Duration.max(minus, Duration.ZERO_DURATION));
						wurdeDynamischePauseAbgezogen = true;
					}
				}
				else {
					Duration durationPause1 = dailymodel.getAbstractBreak1().getDurationAsDuration();
					if (durationPause1 == null) {
						durationPause1 = Duration.ZERO_DURATION;
					}
					Duration minus = durationPause1.minus(unterbrechungenUeber15Minuten);
					summe = summe.minus(Duration.max(minus, Duration.ZERO_DURATION));
					wurdeDynamischePauseAbgezogen = true;
				}
			}

			// Returns a two-element list: element 0 is the new sum, cast to Duration by callers,
			// and element 1 is the flag, cast to Boolean. The flag is true after any deduction and
			// otherwise keeps the passed value.
			return Arrays.asList(new Serializable[] { summe, wurdeDynamischePauseAbgezogen });
		}
	}
}
