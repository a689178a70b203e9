/*
 * Builds an immutable absence type from the attributes of an XML DOM node and exposes it through
 * IAbwesenheitsartAnTag. All fields are read once in the constructor, and the getters return them
 * unchanged. The classification methods compare the optional java_constant with constants from the
 * interface. isAbwesenheit is derived from isUrlaub and isGleitzeit.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.ColorWrapper;
import de.belnevex.adm_base.bean.IAbwesenheitsartAnTag;
import de.belnevex.adm_base.bean.ISprachen;
import de.belnevex.base.util.xml.XmlUtils;

import org.w3c.dom.Node;

public class AdmAbwesenheitsartAnTag implements IAbwesenheitsartAnTag{
	/**
	 * getId returns a primitive long, so Java unboxes this value there, and a null here would
	 * throw NullPointerException in getId.
	 */
	private final Long id;
	private final String name;
	/**
	 * Kept as Float but returned as a primitive float by getRating, so the same null unboxing rule
	 * applies.
	 */
	private final Float rating;
	private final String kurzzeichen;
	/**
	 * Kept as Integer so that a missing value can stay null; each is* check tests for null before
	 * calling equals.
	 */
	private final Integer java_constant;
	private final boolean is_fehlzeit;
	private final boolean bezahlt;
	private final boolean buchungspflicht;
	private final boolean beantragungspflichtig;
	private final boolean informationspflichtig;
	private final boolean show_in_flm;
	private final boolean selbst_eintragen;
	private final ColorWrapper farbe;
	private final boolean saldo0;
	private final boolean soll0;


	public AdmAbwesenheitsartAnTag(Node node) {
		this.id = XmlUtils.getAttrLong(node, "id");
		this.rating = XmlUtils.getAttrFloat(node, "rating");
		this.java_constant = XmlUtils.getAttrInteger(node,"java_constant");
		this.buchungspflicht = XmlUtils.getAttrBool(node, "buchungspflicht");
		this.bezahlt = XmlUtils.getAttrBool(node, "bezahlt");
		String farbeString = XmlUtils.getAttr(node, "farbe");
		// The colour is converted once here from its string form, not on each call to
		// getFarbeAsColor.
		this.farbe = ColorWrapper.makeColorFromString(farbeString);
		this.beantragungspflichtig = XmlUtils.getAttrBool(node, "beantragungspflichtig");
		this.informationspflichtig = XmlUtils.getAttrBool(node, "informationspflichtig");
		this.show_in_flm = XmlUtils.getAttrBool(node, "show_in_flm");
		this.selbst_eintragen = XmlUtils.getAttrBool(node, "selbst_eintragen");
		this.is_fehlzeit = XmlUtils.getAttrBool(node, "is_fehlzeit");

		// The XML attribute names soll_0 and saldo_0 contain an underscore that the field names
		// leave out.
		this.soll0 = XmlUtils.getAttrBool(node, "soll_0");
		this.saldo0 = XmlUtils.getAttrBool(node, "saldo_0");

		this.name = XmlUtils.getAttr(node, "name");
		this.kurzzeichen = XmlUtils.getAttr(node, "kurzzeichen");
	}


	@Override
	public String toString() {
		return getName();
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public float getRating() {
		return rating;
	}

	@Override
	public String getKurzzeichen() {
		return kurzzeichen;
	}

	@Override
	public Integer getJavaConstant() {
		return java_constant;
	}

	@Override
	public boolean getIsFehlzeit() {
		return is_fehlzeit;
	}

	@Override
	public boolean isUrlaub() {
		// equals compares the numeric values of the boxed Integer rather than object identity.
		return getJavaConstant() != null && getJavaConstant().equals(IAbwesenheitsartAnTag.URLAUB);
	}

	@Override
	public boolean isGleitzeit() {
		return getJavaConstant() != null && getJavaConstant().equals(IAbwesenheitsartAnTag.GLEITZEIT);
	}


	@Override
	public boolean isMehrarbeit() {
		return getJavaConstant() != null && getJavaConstant().equals(IAbwesenheitsartAnTag.MEHRARBEIT);
	}

	@Override
	public boolean isSonderurlaubBezahlt() {
		return getJavaConstant() != null && getJavaConstant().equals(IAbwesenheitsartAnTag.SONDER_URLAUB_B);
	}


	@Override
	public boolean isKrank() {
		// Matches either of two constants, so both KRANK and KRANK_OHNE_AU count as krank.
		return getJavaConstant() != null && (getJavaConstant().equals(IAbwesenheitsartAnTag.KRANK) || getJavaConstant().equals(IAbwesenheitsartAnTag.KRANK_OHNE_AU));
	}

	@Override
	public boolean isAbwesenheit() {
		// True for every type that is neither Urlaub nor Gleitzeit, including Mehrarbeit and types
		// whose java_constant is null.
		return !isUrlaub()&&!isGleitzeit();
	}

	@Override
	public ColorWrapper getFarbeAsColor() {
		return farbe;
	}

	@Override
	public boolean getBezahlt() {
		return bezahlt;
	}

	@Override
	public boolean getBuchungspflicht() {
		return buchungspflicht;
	}

	@Override
	public boolean getBeantragungspflichtig() {
		return beantragungspflichtig;
	}

	@Override
	public boolean getInformationspflichtig() {
		return informationspflichtig;
	}

	@Override
	public String getNameOfFreiTexteObject(ISprachen sprache) {
		// The language argument is ignored, so every language gets the same name read from the
		// XML.
		return name;
	}


	@Override
	public boolean getSoll0() {
		return soll0;
	}


	@Override
	public boolean getSaldo0() {
		return saldo0;
	}


}
