/*
 * Contract for a per-date Sollzeit exception belonging to an IPerson2, with a remark and a
 * removeFromSystem operation.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.ISollzeitAusnahmeKonstanten;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;

public interface ISollzeitAusnahme extends IAbstractPersistentEMPSObject2, ISollzeitAusnahmeKonstanten {

	public String getBemerkung();

	public void removeFromSystem();

	public DateUtil getDatum();

	public Duration getSollzeit();

	public IPerson2 getPerson();

}
