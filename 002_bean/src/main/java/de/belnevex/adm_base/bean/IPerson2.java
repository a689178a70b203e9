package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.BuchungsBlock;
import de.belnevex.adm_base.Buchungspaar;
import de.belnevex.base.util.BoolUtils;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.TimeUtil;
import de.belnevex.base.util.WorkingDayModel;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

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

	public IDailymodel getDailymodel(DateUtil date);

	public IDailymodel getDailymodelAussendienst(final DateUtil date);

	public IBalanceDay getBalanceDay(final DateUtil datum);

	public String getPersonelnumber();

	public ISollzeitAusnahme createSollzeitAusnahme(final DateUtil date, final Duration soll, final String javacode);

	public Boolean getIsAdmin();

	public ISprachen getSprache();

	public WorkingDayModel getWorkingDayModel();

	public boolean getIsAscAdmin();

	public boolean isSystemUser();

	public boolean isKundenAdmin();

	public void removeAllFavoriten(String favType);

	@Override
	public boolean isFLM(DateUtil datum);

	public ISollzeitAusnahme getSollzeitAusnahme(final DateUtil date);

	public boolean isAdministrator();

	public IUrlaubAusnahme getUrlaubAusnahme(DateUtil von);

	public List<? extends de.belnevex.adm_base.bean.IUrlaub> getUrlaube(final DateUtil date);

	/**
	 * Liefert den Arbeitsvertrag, der zum gegebenen Zeitpunkt gültig ist.
	 */

	public IWorkcontract getWorkContract(DateUtil date);

	/**
	 * Liefert den Vertrag vom verleihenden Unternehmen, wenn die Person verliehen wird.
	 */

	public IWorkcontract getWorkcontractVerleih(final DateUtil date);

	/**
	 * Liefert die manuellen Buchungen f&uuml;r den &uuml;bergebenen Tag.
	 */

	public List<? extends de.belnevex.adm_base.bean.IManuelleBuchung> getManuelleBuchungen(Date date);

	public static class PersonUtil {
		private static final Duration DURATION_15_MINUTEN = new Duration(15L, 60000L);

		public static Duration angerechneteStundenBerechnen(Date datum, IDailymodel dailymodel, IDailymodel dailymodelAD,
				List<? extends ITimeBooking> timeBookings, List<? extends IManuelleBuchung> manuelleBuchungen, boolean isManuellerBucher,
				Duration pauschalpause, boolean nurADrechnen, boolean manuelleBuchungenRechnen,
				boolean pruefeKorrektGebucht, List<? extends IUrlaub> urlaube,
				IPerson2 person) {
			final Logger LOG = LoggerFactory.getLogger(IPerson2.class);
			Duration summe = null;
			if (dailymodel != null && dailymodel.getFixtime()) {
				TimeUtil startFix = dailymodel.getCorestart();
				TimeUtil endeFix = dailymodel.getCoreend();
				if (startFix != null && endeFix != null) {
					summe = startFix.getDifference(endeFix);
				}
			} else {
				if (pruefeKorrektGebucht && !ITimeBooking.TimeBookingUtil.isTagKorrektGebucht(timeBookings)) {
					return null;
				}

				LinkedList<Buchungspaar> alleKommtGeht = new LinkedList<Buchungspaar>();
				LinkedList<BuchungsBlock> alleKommtGehtBloecke = new LinkedList<BuchungsBlock>();
				List<Buchungspaar> alleKommtGehtInnendienst = new LinkedList<Buchungspaar>();
				List<Buchungspaar> alleKommtGehtAussendienst = new LinkedList<Buchungspaar>();

				Duration summeKommtGeht = Duration.ZERO_DURATION;
				Duration summeKommtGehtInnendienst = Duration.ZERO_DURATION;
				Duration summeKommtGehtAussendienst = Duration.ZERO_DURATION;
				Duration summeKommtGehtPausen = Duration.ZERO_DURATION;
				Duration summeKommtGehtPausen15 = Duration.ZERO_DURATION;

				Duration summeKommtGehtPausenMitAngrenzendAussendienst = Duration.ZERO_DURATION;
				Duration summeKommtGehtPausenMitAngrenzendAussendienst15 = Duration.ZERO_DURATION;
				Duration summeKommtGehtPausenMitAngrenzendInnendienst = Duration.ZERO_DURATION;
				Duration summeKommtGehtPausenMitAngrenzendInnendienst15 = Duration.ZERO_DURATION;


				for (int i = 0; i < (timeBookings.size() - timeBookings.size() % 2); i++) {
					ITimeBooking elementVon = timeBookings.get(i);
					ITimeBooking elementBis = null;
					if (i + 1 < (timeBookings.size() - timeBookings.size() % 2)) {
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

					if (i % 2 == 0) // gerade: kommt, ungerade: geht
					{
						Duration angerechnetedauerGesamt = null;

						// Auf den Flexzeitrahmen begrenzen
						if (elementVon.getAussendiensttool()) {
							vonZeit = korregierteArbeitszeitVon(dailymodelAD, vonZeit);
							bisZeit = korregierteArbeitszeitBis(dailymodelAD, bisZeit);
						} else {
							vonZeit = korregierteArbeitszeitVon(dailymodel, vonZeit);
							bisZeit = korregierteArbeitszeitBis(dailymodel, bisZeit);
						}

						if (vonZeit.before(bisZeit)) {
							angerechnetedauerGesamt = new Duration(vonZeit, bisZeit);
						}

						//Sammle alle Kommt-Geht-Paare

						if (angerechnetedauerGesamt != null) {
							Buchungspaar paar = new Buchungspaar(vonZeit, bisZeit, elementVon.getAussendiensttool());
							alleKommtGeht.add(paar);

							if (!alleKommtGehtBloecke.isEmpty()) {
								BuchungsBlock lastBuchungsBlock = alleKommtGehtBloecke.getLast();
								TimeUtil letzteUnterbrechungStart = lastBuchungsBlock.list.getLast().bisZeit;
								TimeUtil letzteUnterbrechungEnde = vonZeit;
								if (new Duration(letzteUnterbrechungStart, letzteUnterbrechungEnde).lessThan(DURATION_15_MINUTEN)) {
									lastBuchungsBlock.list.add(paar);
									paar.setBuchungsBlock(lastBuchungsBlock);
								} else {
									BuchungsBlock paarBlock = new BuchungsBlock();
									paarBlock.list.add(paar);
									paar.setBuchungsBlock(paarBlock);
									alleKommtGehtBloecke.add(paarBlock);
								}
							} else {
								BuchungsBlock paarBlock = new BuchungsBlock();
								paarBlock.list.add(paar);
								paar.setBuchungsBlock(paarBlock);
								alleKommtGehtBloecke.add(paarBlock);
							}

							summeKommtGeht = summeKommtGeht.plus(angerechnetedauerGesamt);

							if (!elementVon.getAussendiensttool()) {
								alleKommtGehtInnendienst.add(paar);
								summeKommtGehtInnendienst = summeKommtGehtInnendienst.plus(angerechnetedauerGesamt);
							} else {
								alleKommtGehtAussendienst.add(paar);
								summeKommtGehtAussendienst = summeKommtGehtAussendienst.plus(angerechnetedauerGesamt);
							}
						}
					} else if (bisZeit != null) // ungerade: Unterbrechung bis zum naechsten Kommen
					{
						TimeUtil unterbrechungStart = vonZeit;
						TimeUtil unterbrechungEnde = bisZeit;

						Duration unterbrechungsdauerGesamt = new Duration(unterbrechungStart, unterbrechungEnde);
						summeKommtGehtPausen = summeKommtGehtPausen.plus(unterbrechungsdauerGesamt);
						if (!unterbrechungsdauerGesamt.lessThan(DURATION_15_MINUTEN)) {
							summeKommtGehtPausen15 = summeKommtGehtPausen15.plus(unterbrechungsdauerGesamt);
						}

						boolean beideAussendienstOderInnendienst = BoolUtils.equals(elementVon.getAussendiensttool(), elementBis.getAussendiensttool());

						if ((!elementVon.getAussendiensttool() && (elementBis == null || !elementBis.getAussendiensttool())) || beideAussendienstOderInnendienst) {
							if ((elementVon.getAussendiensttool() && (elementBis == null || elementBis.getAussendiensttool())) || beideAussendienstOderInnendienst) {
								if (!elementVon.getAussendiensttool() && elementBis != null && !elementBis.getAussendiensttool()) {
									summeKommtGehtPausenMitAngrenzendAussendienst = summeKommtGehtPausenMitAngrenzendAussendienst.plus(unterbrechungsdauerGesamt);
									if (!unterbrechungsdauerGesamt.lessThan(DURATION_15_MINUTEN)) {
										summeKommtGehtPausenMitAngrenzendAussendienst15 = summeKommtGehtPausenMitAngrenzendAussendienst15.plus(unterbrechungsdauerGesamt);
									}
								} else if (elementVon.getAussendiensttool() && elementBis != null && elementBis.getAussendiensttool()) {
									summeKommtGehtPausenMitAngrenzendInnendienst = summeKommtGehtPausenMitAngrenzendInnendienst.plus(unterbrechungsdauerGesamt);
									if (!unterbrechungsdauerGesamt.lessThan(DURATION_15_MINUTEN)) {
										summeKommtGehtPausenMitAngrenzendInnendienst15 = summeKommtGehtPausenMitAngrenzendInnendienst15.plus(unterbrechungsdauerGesamt);
									}
								}
							} else {
								summeKommtGehtPausenMitAngrenzendInnendienst = summeKommtGehtPausenMitAngrenzendInnendienst.plus(unterbrechungsdauerGesamt);
								if (!unterbrechungsdauerGesamt.lessThan(DURATION_15_MINUTEN)) {
									summeKommtGehtPausenMitAngrenzendInnendienst15 = summeKommtGehtPausenMitAngrenzendInnendienst15.plus(unterbrechungsdauerGesamt);
								}
							}
						} else {
							summeKommtGehtPausenMitAngrenzendAussendienst = summeKommtGehtPausenMitAngrenzendAussendienst.plus(unterbrechungsdauerGesamt);
							if (!unterbrechungsdauerGesamt.lessThan(DURATION_15_MINUTEN)) {
								summeKommtGehtPausenMitAngrenzendAussendienst15 = summeKommtGehtPausenMitAngrenzendAussendienst15.plus(unterbrechungsdauerGesamt);
							}
						}
					}
				}

				if (dailymodel == null && dailymodelAD == null || pauschalpause != null) // Wenn dailymodel == null, dann pauschal abziehen, wenn vorhanden
				{
					// Wenn dailymodel == null und pauschale Pause null, auch keine Pause abziehen

					List<Buchungspaar> bookings;
					if (!nurADrechnen) {
						bookings = alleKommtGeht;
					} else {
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
				} else {
					if (!nurADrechnen) {
						summe = summeKommtGeht;
					} else {
						summe = summeKommtGehtAussendienst;
					}
					//Diese Variable wird auf "true" gesetzt, wenn die dynamische Pause abgezogen wurde.
					//Manche MA haben z.B. Baustellen/Außendienst und im Innendienst einen festen Pausentyp
					boolean wurdeDynamischePauseAbgezogen = false;

					for (Buchungspaar paar : alleKommtGeht) {
						if (summe == null) {
							summe = Duration.ZERO_DURATION;
						}
						TimeUtil vonZeit = paar.vonZeit;
						TimeUtil bisZeit = paar.bisZeit;

						boolean ad = paar.aussendiensttool;

						if (ad) {
							summe = zieheFestePausenAb(dailymodelAD, vonZeit, bisZeit, ad, summe);
						} else if (!nurADrechnen) {
							summe = zieheFestePausenAb(dailymodel, vonZeit, bisZeit, ad, summe);
						}
					}

					for (BuchungsBlock buchungsBlock : alleKommtGehtBloecke) {
						if (summe == null) {
							summe = Duration.ZERO_DURATION;
						}
						TimeUtil vonZeit = buchungsBlock.getVonZeit();
						TimeUtil bisZeit = buchungsBlock.getBisZeit();
						boolean ad = buchungsBlock.getAussendiensttool();

						if (ad) {
							if (dailymodelAD != null && dailymodelAD.getPausenTypEnum() == IDailymodel.PausenTyp.PauseNachArbeitszeit) {
								List list = zieheDynamischePausenAb(dailymodelAD, new Duration(vonZeit, bisZeit), Duration.ZERO_DURATION, summe, wurdeDynamischePauseAbgezogen);
								summe = (Duration)list.get(0);
								wurdeDynamischePauseAbgezogen = (Boolean)list.get(1);
							}
						} else {
							if (!nurADrechnen && dailymodel != null && dailymodel.getPausenTypEnum() == IDailymodel.PausenTyp.PauseNachArbeitszeit) {
								List list = zieheDynamischePausenAb(dailymodel, new Duration(vonZeit, bisZeit), Duration.ZERO_DURATION, summe, wurdeDynamischePauseAbgezogen);
								summe = (Duration)list.get(0);
								wurdeDynamischePauseAbgezogen = (Boolean)list.get(1);
							}
						}
					}

					if (!nurADrechnen) {
						if (dailymodel != null && dailymodel.getPausenTypEnum() == IDailymodel.PausenTyp.PauseNachArbeitszeit) {
							if (!wurdeDynamischePauseAbgezogen) {
								List list = zieheDynamischePausenAb(dailymodel, summeKommtGehtInnendienst, summeKommtGehtPausenMitAngrenzendAussendienst15, summe, wurdeDynamischePauseAbgezogen);
								summe = (Duration)list.get(0);
								wurdeDynamischePauseAbgezogen = (Boolean)list.get(1);
							}
						} else if (dailymodel != null && dailymodel.getPausenTypEnum() == IDailymodel.PausenTyp.PauseNachArbeitszeitOhneBeruecksichtigungDerUnterbrechungen) {
							List list = zieheDynamischePausenAb(dailymodel, summeKommtGehtInnendienst, Duration.ZERO_DURATION, summe, wurdeDynamischePauseAbgezogen);
							summe = (Duration)list.get(0);
							wurdeDynamischePauseAbgezogen = (Boolean)list.get(1);
						}

						summe = ziehePausenMitZeitraumAb(dailymodel, alleKommtGehtInnendienst, summe);
					}

					if (dailymodelAD != null && dailymodelAD.getPausenTypEnum() == IDailymodel.PausenTyp.PauseNachArbeitszeit) {
						if (!wurdeDynamischePauseAbgezogen) {
							List list = zieheDynamischePausenAb(dailymodelAD, summeKommtGehtAussendienst, summeKommtGehtPausenMitAngrenzendInnendienst15, summe, wurdeDynamischePauseAbgezogen);
							summe = (Duration)list.get(0);
							wurdeDynamischePauseAbgezogen = (Boolean)list.get(1);
						}
					} else if (dailymodelAD != null && dailymodelAD.getPausenTypEnum() == IDailymodel.PausenTyp.PauseNachArbeitszeitOhneBeruecksichtigungDerUnterbrechungen) {
						List list = zieheDynamischePausenAb(dailymodelAD, summeKommtGehtAussendienst, Duration.ZERO_DURATION, summe, wurdeDynamischePauseAbgezogen);
						summe = (Duration)list.get(0);
						wurdeDynamischePauseAbgezogen = (Boolean)list.get(1);
					}
					summe = ziehePausenMitZeitraumAb(dailymodelAD, alleKommtGehtAussendienst, summe);
				}

				// Auf maximale Arbeitszeit begrenzen
				IDailymodel dailymodelMaxArbeitszeit = dailymodel;

				if (!alleKommtGehtAussendienst.isEmpty()) { // Hat mind. 1 Aussendiensttool auf dieser Buchung
					dailymodelMaxArbeitszeit = dailymodelAD;
				}

				if (dailymodelMaxArbeitszeit != null) {
					boolean beiDienstreiseMaxArbeitszeitIgnorieren = dailymodelMaxArbeitszeit.getBeiDienstreiseMaxArbeitszeitIgnorieren();

					if (beiDienstreiseMaxArbeitszeitIgnorieren) {
						if (urlaube != null && !urlaube.isEmpty()) {
							boolean existDienstreise = false;
							for (IUrlaub urlaub : urlaube) {
								if (urlaub.isGueltig() && urlaub.getAbwesenheitsartAnTag().getJavaConstant() != null) {
									if (urlaub.getAbwesenheitsartAnTag().getJavaConstant().equals(IAbwesenheitsartAnTag.DIENSTREISE)) {
										existDienstreise = true;
										break;
									}
								}
							}

							if (existDienstreise) {
								dailymodelMaxArbeitszeit = null;
							}
						}
					}
				}
				if (summe != null) {
					if (dailymodelMaxArbeitszeit != null && dailymodelMaxArbeitszeit.getMaxWorkingtime() != null) {
						summe = Duration.min(summe, new Duration(dailymodelMaxArbeitszeit.getMaxWorkingtime().longValue(), 1L));
					}
				}


				if (!nurADrechnen || manuelleBuchungenRechnen) {
					// Manuelle Buchungen
					Duration dauerManuelleBuchungen = IManuelleBuchung.ManuelleBuchungUtil.getSummeManuelleBuchungen(manuelleBuchungen);
					if (dauerManuelleBuchungen != null) {
						if (summe != null) {
							summe = summe.plus(dauerManuelleBuchungen);
						} else {
							summe = dauerManuelleBuchungen;
						}

					}
				}

				if (summe != null) {
					summe = summe.getNurMinutenGenau();
				}
			}
			if (!nurADrechnen) {
				IDailymodel model;
				if (timeBookings.stream().anyMatch(t -> t.getAussendiensttool())) {
					model = dailymodelAD;
				} else {
					model = dailymodel;
				}

				if (model != null) {
					String javaCode = model.getJavaCode();

					if (javaCode != null && !javaCode.trim().isEmpty()) {
						Map<String, Object> map = new HashMap<>();
						map.put("datum", new DateUtil(datum));
						map.put("angerechnet", summe);
						map.put("zeitbuchungen", timeBookings);
						map.put("urlaube", urlaube);
						map.put("person", person);

						Binding binding = new Binding();
						binding.setVariable("datum", new DateUtil(datum));
						binding.setVariable("angerechnet", summe);
						binding.setVariable("zeitbuchungen", timeBookings);
						binding.setVariable("urlaube", urlaube);
						binding.setVariable("person", person);
						GroovyShell shell = new GroovyShell(binding);

						LOG.info("Groovy Code wird ausgef\u00fchrt...");
						try {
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

		private static TimeUtil korregierteArbeitszeitBis(IDailymodel dailymodel, TimeUtil bisZeit) {
			if (dailymodel != null) {
				if (dailymodel.getFlexend() != null) {
					if (dailymodel.getFlexend().before(bisZeit)) {
						bisZeit = dailymodel.getFlexend();
					}
				}
			}
			return bisZeit;
		}

		private static TimeUtil korregierteArbeitszeitVon(IDailymodel dailymodel, TimeUtil vonZeit) {
			if (dailymodel != null) {
				if (dailymodel.getFlexstart() != null) {
					if (dailymodel.getFlexstart().after(vonZeit)) {
						vonZeit = dailymodel.getFlexstart();
					}
				}
			}
			return vonZeit;
		}

		private static Duration zieheFestePausenAb(IDailymodel dailymodel, TimeUtil vonZeit, TimeUtil bisZeit, boolean ad, Duration summe) {
			if (dailymodel != null && dailymodel.getPausenTypEnum() == IDailymodel.PausenTyp.FestePause) {
				if (ad == dailymodel.getIsAussendienst()) {
					IBreaks pause1 = dailymodel.getAbstractBreak1();
					IBreaks pause2 = dailymodel.getAbstractBreak2();
					IBreaks pause3 = dailymodel.getAbstractBreak3();

					if (pause1 != null) {
						Duration pausenDauer1 = IBreaks.BreaksUtil.angerechnetePausenDauer(pause1, vonZeit, bisZeit);
						summe = summe.minus(pausenDauer1);
					}

					if (pause2 != null) {
						Duration pausenDauer2 = IBreaks.BreaksUtil.angerechnetePausenDauer(pause2, vonZeit, bisZeit);
						summe = summe.minus(pausenDauer2);
					}

					if (pause3 != null) {
						Duration pausenDauer3 = IBreaks.BreaksUtil.angerechnetePausenDauer(pause3, vonZeit, bisZeit);
						summe = summe.minus(pausenDauer3);
					}
				}
			}
			return summe;
		}

		private static Duration ziehePausenMitZeitraumAb(IDailymodel dailymodel, List<Buchungspaar> alleKommtGeht, Duration summe) {
			if (dailymodel != null) {
				if (dailymodel.getPausenTypEnum() != null && dailymodel.getPausenTypEnum() == IDailymodel.PausenTyp.PauseInnerhalbZeitraum) {
					IBreaks break1 = dailymodel.getAbstractBreak1();
					Duration abziehen = IBreaks.BreaksUtil.ziehePausenMitZeitraumAb(alleKommtGeht, break1);
					summe = summe.minus(abziehen);

					IBreaks break2 = dailymodel.getAbstractBreak2();
					Duration abziehen2 = IBreaks.BreaksUtil.ziehePausenMitZeitraumAb(alleKommtGeht, break2);
					summe = summe.minus(abziehen2);

					IBreaks break3 = dailymodel.getAbstractBreak3();
					Duration abziehen3 = IBreaks.BreaksUtil.ziehePausenMitZeitraumAb(alleKommtGeht, break3);
					summe = summe.minus(abziehen3);
				}
			}
			return summe;
		}

		private static List zieheDynamischePausenAb(IDailymodel dailymodel, Duration gesamtAmTag, Duration unterbrechungen, Duration summe, Boolean wurdeDynamischePauseAbgezogen) {
			if (dailymodel != null && (dailymodel.getPausenTypEnum() == IDailymodel.PausenTyp.PauseNachArbeitszeit
					|| dailymodel.getPausenTypEnum() == IDailymodel.PausenTyp.PauseNachArbeitszeitOhneBeruecksichtigungDerUnterbrechungen)) {

				if (dailymodel.getAbstractBreak1().getAbzugAbAsDuration() != null && !gesamtAmTag.lessThan(dailymodel.getAbstractBreak1().getAbzugAbAsDuration())) {

					if (dailymodel.getAbstractBreak2() != null && dailymodel.getAbstractBreak2().getAbzugAbAsDuration() != null
							&& !gesamtAmTag.lessThan(dailymodel.getAbstractBreak2().getAbzugAbAsDuration())) {

						if (dailymodel.getAbstractBreak3() != null && dailymodel.getAbstractBreak3().getAbzugAbAsDuration() != null
								&& !gesamtAmTag.lessThan(dailymodel.getAbstractBreak3().getAbzugAbAsDuration())) {

							if (dailymodel.getAbstractBreak3() != null) {
								Duration durationPause3 = dailymodel.getAbstractBreak3().getDurationAsDuration();
								if (durationPause3 == null)
									durationPause3 = Duration.ZERO_DURATION;

								Duration minus = durationPause3.minus(unterbrechungen);
								summe = summe.minus(Duration.max(minus, Duration.ZERO_DURATION));
								wurdeDynamischePauseAbgezogen = true;
							}
						} else // 2. dyn Pause
						{
							Duration durationPause2 = dailymodel.getAbstractBreak2().getDurationAsDuration();
							if (durationPause2 == null)
								durationPause2 = Duration.ZERO_DURATION;

							Duration minus = durationPause2.minus(unterbrechungen);
							summe = summe.minus(Duration.max(minus, Duration.ZERO_DURATION));
							wurdeDynamischePauseAbgezogen = true;
						}
					} else // 1. dyn Pause
					{
						Duration durationPause1 = dailymodel.getAbstractBreak1().getDurationAsDuration();
						if (durationPause1 == null)
							durationPause1 = Duration.ZERO_DURATION;

						Duration minus = durationPause1.minus(unterbrechungen);
						summe = summe.minus(Duration.max(minus, Duration.ZERO_DURATION));
						wurdeDynamischePauseAbgezogen = true;
					}
				}
			}
			return Arrays.asList(summe, wurdeDynamischePauseAbgezogen);
		}
	}
}
