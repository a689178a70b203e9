/*
 * Day attribute with a name and a primitive long id; unlike the other interfaces here, it does not
 * extend IAbstractPersistentEMPSObject2.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.ITagesMerkmalKonstanten;

public interface ITagesMerkmal extends ITagesMerkmalKonstanten {
	public String getName();
	public long getId();
}
