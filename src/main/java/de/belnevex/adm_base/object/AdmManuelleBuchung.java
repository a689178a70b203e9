/*
 * Extends ManuelleBuchung with a booking date, a stand_geleistet date and a booking-type value. It
 * is built either from a working time and a booking-duty flag, or from an XML element whose
 * attributes are read through XmlUtils into inherited and own fields.
 */
package de.belnevex.adm_base.object;

import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.xml.XmlUtils;

import org.w3c.dom.Node;

public class AdmManuelleBuchung extends ManuelleBuchung {
	private DateUtil datum;
	private DateUtil stand_geleistet;
	private String manuelleBuchungTyp;

	public AdmManuelleBuchung(Duration arbeitszeit, boolean buchungspflicht) {
		super(arbeitszeit, buchungspflicht);
	}

	/**
	 * A null node, or one with neither attributes nor children, leaves all fields unset.
	 */
	public AdmManuelleBuchung(Node aXmlNode) {
		if (aXmlNode != null) {
			if (aXmlNode.hasAttributes() || aXmlNode.hasChildNodes()) {
				this.id = XmlUtils.getAttrLong(aXmlNode, "id");
	
				this.datum = XmlUtils.getAttrDate(aXmlNode, "datum");
				this.setArbeitszeit(XmlUtils.getAttrDuration(aXmlNode, "minuten"));
				this.stand_geleistet = XmlUtils.getAttrDate(aXmlNode, "stand_geleistet");
				this.setBemerkung(XmlUtils.getAttr(aXmlNode, "bemerkung"));
				// The type is kept as the raw text of the a_manuelle_buchung_typ_id attribute, not
				// resolved to an object.
				this.manuelleBuchungTyp = XmlUtils.getAttr(aXmlNode,
															"a_manuelle_buchung_typ_id");
	
				// BuPf
				this.setBuchungspflicht(XmlUtils.getAttrBool(aXmlNode, "buchungspflicht"));
			}
		}
	}

}
