package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.Buchungspaar;
import de.belnevex.adm_base.bean.konstanten.IBreaksKonstanten;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.TimeUtil;

import java.util.LinkedList;
import java.util.List;

public interface IBreaks extends IAbstractPersistentEMPSObject2, IBreaksKonstanten {

	public TimeUtil getStart();

	public TimeUtil getEnde();

	public Duration getDurationAsDuration();

	public Duration getAbzugAbAsDuration();

	public int getAbzugsvariante();

	public IDailymodel getDailymodel();

	public static class BreaksUtil {

		/**
		 * Deducts what is still missing of a break that may be taken anywhere between start and
		 * ende. Time booked inside that window counts as worked and the rest of the window as
		 * break taken. Only the shortfall against the required duration is returned, never
		 * negative. Example: window 12:00–14:00, duration 30 min, work 08:00–13:45. That leaves 15
		 * min taken, so 15 min is returned.
		 */
		static Duration ziehePausenMitZeitraumAb(final List<Buchungspaar> alleKommtGeht, final IBreaks abstractBreak) {
			final TimeUtil start = abstractBreak.getStart();
			final TimeUtil ende = abstractBreak.getEnde();
			if (start == null || ende == null) {
				return Duration.ZERO_DURATION;
			}
			//Zuerst alle relevanten Buchungen im Fenster rausfiltern
			final List<Buchungspaar> break1Relevant = new LinkedList<Buchungspaar>();
			for (final Buchungspaar paar : alleKommtGeht) {
				final TimeUtil vonZeit = paar.vonZeit;
				final TimeUtil bisZeit = paar.bisZeit;
				//Nur die Kommen/Geht Paare, die nach dem Pausenbeginn enden oder vor dem Pausenende beginnen
				if (bisZeit.after(start) || vonZeit.before(ende)) {
					break1Relevant.add(paar);
				}
			}
			final Duration pausenbereich = new Duration(start, ende);
			Duration imPausenbereichGearbeitetGesamt = Duration.ZERO_DURATION;
			//Durch die Buchungen "durchschwimmen", um anrechenbare Pausendauer zu ermitteln
			for (final Buchungspaar paar : break1Relevant) {
				final TimeUtil vonZeit = paar.vonZeit;
				final TimeUtil bisZeit = paar.bisZeit;
				// Clipping to the window means parts of pairs outside it add nothing.
				final TimeUtil vonZeitImPausenbereich = TimeUtil.max(vonZeit, start);
				final TimeUtil bisZeitImPausenbereich = TimeUtil.min(bisZeit, ende);
				//Ueberschneidung vorhanden?
				if (vonZeitImPausenbereich.before(bisZeitImPausenbereich)) {
					final Duration imPausenbereichGearbeitet = new Duration(vonZeitImPausenbereich, bisZeitImPausenbereich);
					imPausenbereichGearbeitetGesamt = imPausenbereichGearbeitetGesamt.plus(imPausenbereichGearbeitet);
				}
			}
			final Duration pauseGemacht = pausenbereich.minus(imPausenbereichGearbeitetGesamt);

			//Keine Duration angegeben heisst: Ganze Pause
			Duration durationAsDuration = abstractBreak.getDurationAsDuration();
			// Without a duration the whole window is required, so the result equals the time
			// worked inside it.
			if (durationAsDuration == null) {
				durationAsDuration = pausenbereich;
			}
			return Duration.max(new Duration[] { Duration.ZERO_DURATION, durationAsDuration.minus(pauseGemacht) });
		}

		/**
		 * Ermittelt fuer eine feste Pause den Teil, der im uebergebenen Zeitraum liegt. Liegt die Pause ausserhalb des
		 * Zeitraums, so wird keine Dauer angerechnet. Liegt nur ein Teil der Pause im uebergebenen Zeitraum, so wird nur
		 * dieser in Dauer berechnet. Liegt die gesamte Pause im uebergebenen Zeitraum, so wird die gesamte Pause berechnet.
		 *
		 * @param breaks
		 *            Breaks dessen Dauer in dem uebergebenen Zeitraum liegt
		 */
		public static Duration angerechnetePausenDauer(final IBreaks breaks, final TimeUtil vonZeit, final TimeUtil bisZeit) {
			final TimeUtil pauseStart = breaks.getStart();
			final TimeUtil pauseEnde = breaks.getEnde();

			if (breaks.getDailymodel() == null || breaks.getDailymodel().getPausenTypEnum() == null) {
				return Duration.ZERO_DURATION;
			}
			switch (breaks.getDailymodel().getPausenTypEnum()) {
			case FestePause:
				if (pauseStart == null || pauseEnde == null) {
					return Duration.ZERO_DURATION;
				}

				if (pauseStart.after(bisZeit)) {
					return Duration.ZERO_DURATION;
				}

				if (pauseEnde.before(vonZeit)) {
					return Duration.ZERO_DURATION;
				}

				if (!vonZeit.after(pauseStart) && !pauseEnde.after(bisZeit)) {
					return new Duration(pauseStart, pauseEnde);
				}
				if (!vonZeit.after(pauseStart) && pauseEnde.after(bisZeit)) {
					return new Duration(pauseStart, bisZeit);
				}
				if (pauseStart.before(vonZeit) && pauseEnde.after(bisZeit)) {
					return new Duration(vonZeit, bisZeit);
				}
				if (pauseStart.before(vonZeit) && !pauseEnde.after(bisZeit)) {
					return new Duration(vonZeit, pauseEnde);
				}


			default:
				return Duration.ZERO_DURATION;
			}
		}

		@SuppressWarnings("unused")
		private static Duration anteiligePausenzeit(final IBreaks breaks, final Duration geArbeiteteZeit) {
			final Duration pausenZeitGesamt = breaks.getDurationAsDuration();
			final Duration zurVerfuegungStehendeZeit = new Duration(breaks.getStart(), breaks.getEnde());
			final double anteilAnGesamt = (double) geArbeiteteZeit.getMilliSekundenAbsolut() / (double) zurVerfuegungStehendeZeit.getMilliSekundenAbsolut();
			final double anteilAnPause = anteilAnGesamt * pausenZeitGesamt.getMilliSekundenAbsolut();
			return new Duration(Math.round(anteilAnPause), 1L);
		}


	}
}
