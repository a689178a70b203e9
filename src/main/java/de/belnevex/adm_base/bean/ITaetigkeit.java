/*
 * Named, ID-bearing activity object with its constants interface.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.ITaetigkeitKonstanten;

public interface ITaetigkeit extends IAbstractPersistentEMPSObject2, ITaetigkeitKonstanten {

}
