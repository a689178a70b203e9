/*
 * Contract for an hour booking. Interface fields are implicitly static final, so df is one
 * formatter shared by all users, set to the default locale's medium date style.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.IStundenbuchungKonstanten;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface IStundenbuchung extends IAbstractPersistentEMPSObject2, IStundenbuchungKonstanten {

	public static DateFormat df = SimpleDateFormat.getDateInstance(java.text.DateFormat.MEDIUM);

}
