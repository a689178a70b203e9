/*
 * Base contract shared by most bean interfaces here: it adds getName to ObjectWithID.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.base.util.ObjectWithID;

public interface IAbstractPersistentEMPSObject2 extends ObjectWithID {

	public String getName();

}
