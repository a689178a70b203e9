/*
 * Named, ID-bearing UI element object with its constants interface.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.IOberflaechenelementKonstanten;

public interface IOberflaechenelement extends IAbstractPersistentEMPSObject2, IOberflaechenelementKonstanten {

}
