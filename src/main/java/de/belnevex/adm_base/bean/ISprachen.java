/*
 * Contract for a language with two ISO codes and flags for source language, released state and
 * presence in texts.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.ISprachenKonstanten;

public interface ISprachen extends IAbstractPersistentEMPSObject2, ISprachenKonstanten {

	public String getIso2();
	public String getIso1();

	public boolean isInTexte();

	public boolean getIsQuellSprache();

	public boolean getIsFreigegeben();


}
