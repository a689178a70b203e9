/*
 * Named, ID-bearing hour account that exposes an Integer Java constant.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.IStundenkontoKonstanten;

public interface IStundenkonto extends IAbstractPersistentEMPSObject2, IStundenkontoKonstanten {

	public Integer getJavaConstant();
}
