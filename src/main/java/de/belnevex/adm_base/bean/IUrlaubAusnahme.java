/*
 * Read-only view of a persisted IUrlaubAusnahme: its date and its approval date as DateUtil.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.IUrlaubAusnahmeKonstanten;
import de.belnevex.base.util.DateUtil;

public interface IUrlaubAusnahme extends IAbstractPersistentEMPSObject2, IUrlaubAusnahmeKonstanten {
	DateUtil getDatum();
	DateUtil getGenehmigtDatum();
}
