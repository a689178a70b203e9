/*
 * Named, ID-bearing country object; Comparable<Object> lets compareTo accept any argument type.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.ICountryKonstanten;

public interface ICountry extends IAbstractPersistentEMPSObject2, Comparable<Object>, ICountryKonstanten {

}
