/*
 * Contract for one date's balance record. It reads and sets the soll, angerechnet and pauschale
 * Pause durations and the Aussendienst and Innendienst daily models. It also lists the
 * IXBalanceDayStundenkonto entries attached to that date.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.IBalanceDayKonstanten;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;

import java.util.List;

public interface IBalanceDay extends IAbstractPersistentEMPSObject2, IBalanceDayKonstanten {

	public void setSoll(final Duration soll);

	public Duration getSollAsDuration();

	public void setAngerechnet(final Duration angerechnet);

	public Duration getAngerechnetAsDuration();

	public Duration getPauschalePauseAsDuration();

	public void setPauschalePause(final Duration pause);

	public IDailymodel getDailymodelAussendienst();

	public IDailymodel getDailymodelInnendienst();

	public void setDailymodelAussendienst(final IDailymodel dailymodel);

	public void setDailymodelInnendienst(final IDailymodel dailymodel);


	public DateUtil getDatum();

	public List<IXBalanceDayStundenkonto> getAllXBalanceDayStundenkonto();

}
