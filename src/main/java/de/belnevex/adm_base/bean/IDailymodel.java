/*
 * Contract for a daily working-time model. It exposes core and flex start and end times, up to
 * three IBreaks, the working-time limits and a PausenTyp that selects how breaks are deducted. The
 * nested PausenTyp enum gives each break rule a long German label, translated through a Translator
 * when one is supplied. IBreaks.BreaksUtil.angerechnetePausenDauer reads this model's PausenTyp
 * from a break.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.IDailymodelKonstanten;
import de.belnevex.base.multilingual.Translator;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.TimeUtil;

public interface IDailymodel extends IAbstractPersistentEMPSObject2, IDailymodelKonstanten {

	public TimeUtil getCorestart();

	public TimeUtil getCoreend();

	public TimeUtil getFlexend();

	public TimeUtil getFlexstart();

	public IBreaks getAbstractBreak1();

	public IBreaks getAbstractBreak2();

	public IBreaks getAbstractBreak3();

	/**
	 * The maximum is a nullable Long, while the minimum comes as a Duration, so callers convert
	 * between the two forms themselves.
	 */
	public Long getMaxWorkingtime();
	
	public Duration getMinWorkingtimeDuration();

	public boolean getFixtime();

	@Deprecated
	public boolean isDynamischePausenregelung();

	public boolean getIsAussendienst();

	/**
	 * angerechnetePausenDauer in IBreaks returns zero when this is null, and computes an overlap
	 * only for FestePause.
	 */
	public PausenTyp getPausenTypEnum();
	
	
	public String getIdentifier();
	
	public String getDescription();
	
	public boolean getBeiDienstreiseMaxArbeitszeitIgnorieren();

	public Long getMinPausenLaenge();

	public String getJavaCode();

	public static enum PausenTyp {
		FestePause("Feste Pause"),
		PauseInnerhalbZeitraum("Pause innerhalb eines Zeitraums"),
		PauseNachArbeitszeit("Pausenabzug an Hand der Arbeitszeit (mit Berücksichtigung von Unterbrechungen)"),
		PauseNachArbeitszeitOhneBeruecksichtigungDerUnterbrechungen("Pausenabzug an Hand der Arbeitszeit (ohne Berücksichtigung von Unterbrechungen)");

		private final String bezeichungLang;

		PausenTyp(final String bezeichung) {
			this.bezeichungLang = bezeichung;
		}

		/**
		 * @return die Bezeichnung, uebersetzt sofern ein Translator uebergeben wird
		 */
		public String getBezeichungLang(final Translator dict) {
			// The label is chosen per constant from literal text. With a null dict the German text
			// is returned as is, e.g. FestePause.getBezeichungLang(null) gives "Feste Pause";
			// otherwise dict.translate receives that same text.
			switch (this) {
			case FestePause: return dict != null ? dict.translate("Feste Pause"): "Feste Pause";
			case PauseInnerhalbZeitraum: return dict != null ? dict.translate("Pause innerhalb eines Zeitraums") : "Pause innerhalb eines Zeitraums";
			case PauseNachArbeitszeit: return dict != null ? dict.translate("Pausenabzug an Hand der Arbeitszeit (mit Berücksichtigung von Unterbrechungen)") : "Pausenabzug an Hand der Arbeitszeit (mit Berücksichtigung von Unterbrechungen)" ;
			case PauseNachArbeitszeitOhneBeruecksichtigungDerUnterbrechungen: return dict != null ? dict.translate("Pausenabzug an Hand der Arbeitszeit (ohne Berücksichtigung von Unterbrechungen)") : "Pausenabzug an Hand der Arbeitszeit (ohne Berücksichtigung von Unterbrechungen)";
			default : return null;
			}
		}

	}

}
