/*
 * Reads one language record from the attributes of an XML node in the constructor and serves it
 * through the ISprachen getters; two of those answers are fixed constants rather than parsed
 * values.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.bean.ISprachen;
import de.belnevex.base.util.xml.XmlUtils;

import org.w3c.dom.Node;

public class AdmSprachen implements ISprachen {
	private final Long id;
	private final String name;
	private final String iso2;
	private final String iso1;
	private final boolean is_in_bearbeitung;
	private final boolean is_quell_sprache;
	private final boolean is_freigegeben;
	private final boolean skm_enabled;
	private final boolean is_asc_freigegeben;
	private final boolean name_en;
	private final boolean name_in_sprache;

	public AdmSprachen(Node node) {
		id = XmlUtils.getAttrLong(node, "id");
		name = XmlUtils.getAttr(node, "name");
		iso2 = XmlUtils.getAttr(node, "iso2");
		iso1 = XmlUtils.getAttr(node, "iso1");
		is_in_bearbeitung = XmlUtils.getAttrBool(node, "is_in_bearbeitung");
		is_quell_sprache = XmlUtils.getAttrBool(node, "is_quell_sprache");
		is_freigegeben = XmlUtils.getAttrBool(node, "is_freigegeben");
		skm_enabled = XmlUtils.getAttrBool(node, "skm_enabled");
		is_asc_freigegeben = XmlUtils.getAttrBool(node, "is_asc_freigegeben");
		name_en = XmlUtils.getAttrBool(node, "name_en");
		name_in_sprache = XmlUtils.getAttrBool(node, "name_in_sprache");
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public long getId() {
		// id is a Long unboxed here, so if getAttrLong had left it null this line would throw
		// NullPointerException.
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getIso2() {
		return iso2;
	}

	@Override
	public String getIso1() {
		return iso1;
	}

	@Override
	public boolean getIsQuellSprache() {
		return is_quell_sprache;
	}

	@Override
	public boolean isInTexte() {
		// Constant true for every language.
		return true;
	}

	@Override
	public boolean getIsFreigegeben() {
		// Returns false for every language, whatever is_freigegeben held in the node.
		return false;
	}
}
