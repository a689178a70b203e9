/*
 * Represents one come or go stamp of a day, read from an XML node: the start flag picks the
 * booking type and whether the time comes from attribute "k" or "g", which is combined with the
 * given day. The activity is resolved by its "la" id through the system data of the IXMLHolder.
 * Stamp time, activity, change flag and id can be replaced later through the setters.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.IXMLHolder;
import de.belnevex.adm_base.bean.IBuchungsart;
import de.belnevex.adm_base.bean.ITaetigkeit;
import de.belnevex.adm_base.bean.ITimeBooking;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.TimeUtil;
import de.belnevex.base.util.xml.XmlUtils;

import org.w3c.dom.Node;

public class AdmTimeBooking implements ITimeBooking {
	private DateUtil stempelzeit;
	private Integer buchungsartConstante;
	private boolean aussendiensttool;
	private ITaetigkeit taetigkeit;
	private boolean geaendert;
	private Integer xmlId;
	private final IXMLHolder conn;

	public AdmTimeBooking(Node aXmlNode, DateUtil aDay, boolean aStartBooking, IXMLHolder conn) {
		this.conn = conn;
		// The type is set before the node check, so even a null node gives a KOMMEN or GEHEN
		// booking, just without a time.
		if (aStartBooking) {
			this.buchungsartConstante = IBuchungsart.KOMMEN;
		} else {
			this.buchungsartConstante = IBuchungsart.GEHEN;
		}
		// With a null node or no attributes, xmlId stays null (getId gives 0), stamp and activity
		// stay null and both flags stay false.
		if (aXmlNode != null && aXmlNode.getAttributes() != null) {
			this.xmlId = XmlUtils.getAttrInteger(aXmlNode, "ID");
			this.geaendert = XmlUtils.getAttrBool(aXmlNode, "iNet");
			if (aStartBooking) {
				TimeUtil time = XmlUtils.getAttrTime(aXmlNode, "k");
				if (time != null) {
					// A new DateUtil made from aDay gets only its clock time set while keeping the
					// date; for day D and k 07:30 the stamp is D at 07:30.
					this.stempelzeit = new DateUtil(aDay);
					this.stempelzeit.setTimeKeepDate(time);
				} else {
					this.stempelzeit = null;
				}
			} else {
				TimeUtil time = XmlUtils.getAttrTime(aXmlNode, "g");
				if (time != null) {
					this.stempelzeit = new DateUtil(aDay);
					this.stempelzeit.setTimeKeepDate(time);
				} else {
					this.stempelzeit = null;
				}
			}
			
			Long taetigkeitId = XmlUtils.getAttrLong(aXmlNode, "la");
			this.taetigkeit = this.conn.getXmlSysData().getTaetigkeiten().get(taetigkeitId);
			this.aussendiensttool = XmlUtils.getAttrBool(aXmlNode, "aussendiensttool");
		}
	}

	@Override
	public DateUtil getStempelzeit() {
		return stempelzeit;
	}

	@Override
	public Integer getABuchungsartConstante() {
		return this.buchungsartConstante;
	}

	@Override
	public boolean getAussendiensttool() {
		return this.aussendiensttool;
	}

	@Override
	public TimeUtil getUhrzeit() {
		// Without a stamp the result is null rather than a midnight time.
		if (getStempelzeit() == null) {
			return null;
		}
		return new TimeUtil(getStempelzeit());
	}

	@Override
	public void setStempelzeit(DateUtil date) {
		this.stempelzeit = date;

	}

	@Override
	public void setTaetigkeit(ITaetigkeit taetigkeit) {
		this.taetigkeit = taetigkeit;
	}

	@Override
	public ITaetigkeit getTaetigkeit() {
		return this.taetigkeit;
	}

	public void setGeaendert(boolean geaendert) {
		this.geaendert = geaendert;
	}

	public boolean isGeaendert() {
		return geaendert;
	}

	public Integer getXmlId() {
		return xmlId;
	}

	public void setId(Integer xmlId) {
		this.xmlId = xmlId;
	}

	@Override
	public long getId() {
		// A booking with no XML id reports 0.
		return xmlId == null ? 0 : xmlId;
	}

	@Override
	public String getName() {
		if (getStempelzeit() == null) {
			return "";
		}
		// Date and time are joined with a comma, formatted by fdate and ftime from the interface.
		return fdate.format(getStempelzeit()) + ", " + ftime.format(getStempelzeit());
	}
	
	

	@Override
	public String toString() {
		return getName();
	}
}
