/*
 * Ties a Stundenkonto to a Duration of working time and a free-text comment, persisted through the
 * inherited base interface.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.IXBalanceDayStundenkontoKonstanten;
import de.belnevex.base.util.Duration;

public interface IXBalanceDayStundenkonto extends IAbstractPersistentEMPSObject2, IXBalanceDayStundenkontoKonstanten {
	IStundenkonto getStundenkonto();
	Duration getArbeitszeit();
	String getKommentar();
}
