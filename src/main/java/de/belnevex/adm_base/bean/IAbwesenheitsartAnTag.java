/*
 * Contract for an absence kind on a day. It exposes Integer constants for the known kinds, a float
 * rating, a short code, a colour and boolean flags such as getIsFehlzeit, getBezahlt,
 * getBuchungspflicht, getSoll0 and getSaldo0. getNameOfFreiTexteObject gives the name in a given
 * ISprachen language.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.ColorWrapper;
import de.belnevex.adm_base.bean.konstanten.IAbwesenheitsartAnTagKonstanten;

public interface IAbwesenheitsartAnTag extends IAbstractPersistentEMPSObject2, IAbwesenheitsartAnTagKonstanten {

	/**
	 * These constants are Integer objects, not int, so compare them with getJavaConstant's Integer
	 * result using equals; == compares identity of the boxed objects.
	 */
	public static final Integer DIENSTGANG = 1;
	public static final Integer SONDER_URLAUB_UB = 2;
	public static final Integer DIENSTREISE = 3;
	public static final Integer KRANK = 4;
	public static final Integer SONDER_URLAUB_B = 5;

	public static final Integer GLEITZEIT = 7;
	public static final Integer MEHRARBEIT = 8;
	public static final Integer URLAUB = 9;
	public static final Integer IN_ANGEBOT = 10;
	public static final Integer NICHT_VERFUEGBAR = 11;
	public static final Integer KRANK_OHNE_AU = 12;

	public float getRating();

	public String getKurzzeichen();

	public Integer getJavaConstant();

	public boolean getIsFehlzeit();

	public boolean isUrlaub();

	public boolean isGleitzeit();

	public boolean isMehrarbeit();

	public boolean isSonderurlaubBezahlt();

	public boolean isAbwesenheit();

	public boolean getBezahlt();

	public boolean getBuchungspflicht();

	public boolean getBeantragungspflichtig();

	public boolean getInformationspflichtig();

	public ColorWrapper getFarbeAsColor();

	/**
	 * Liefert den Namen in der angegebenen Sprache
	 *
	 * @param sprache
	 *            Die Sprache in der man den Text haben möchte
	 */
	public String getNameOfFreiTexteObject(ISprachen sprache);

	public boolean isKrank();

	public boolean getSoll0();

	public boolean getSaldo0();

}
