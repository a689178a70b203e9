/*
 * Contract view with a primitive field-service flag and a nullable Boolean lending status.
 */
package de.belnevex.adm_base.bean;

public interface IWorkcontract extends IAbstractPersistentEMPSObject2 {
	public boolean getAussendienst();
	public Boolean isVerleihStatus();
}
