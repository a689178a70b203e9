/*
 * Links a day characteristic to a date, with change and delete flags that callers set afterwards.
 * The XML constructor resolves the characteristic by id through the system data of the IXMLHolder,
 * while the second constructor takes the characteristic object directly.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.IXMLHolder;
import de.belnevex.adm_base.bean.ITagesMerkmal;
import de.belnevex.adm_base.bean.IXTagesMerkmalPerson;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.xml.XmlUtils;

import org.w3c.dom.Node;

public class AdmXTagesMerkmalPerson implements IXTagesMerkmalPerson {
	private boolean geaendert;
	private final ITagesMerkmal tagesMerkmal;
	private final DateUtil datum;
	private boolean geloescht;
	private IXMLHolder conn;

	public AdmXTagesMerkmalPerson(Node aXmlNode, DateUtil datum, IXMLHolder conn) {
		this.conn = conn;
		this.datum = datum;

		// A node counts only if it has attributes or children; otherwise the characteristic is
		// null and both flags stay false.
		if (aXmlNode != null && (aXmlNode.hasAttributes() || aXmlNode.hasChildNodes())) {
			this.geaendert = XmlUtils.getAttrBool(aXmlNode, "geaendert");
			this.geloescht = XmlUtils.getAttrBool(aXmlNode, "geloescht");
			
			Long tagesMerkmalId = XmlUtils.getAttrLong(aXmlNode, "id");
			this.tagesMerkmal = this.conn.getXmlSysData().getTagesMerkmale().get(tagesMerkmalId);
		} else {
			this.tagesMerkmal = null;
		}

	}

	/**
	 * conn stays null here, and both flags start as false.
	 */
	public AdmXTagesMerkmalPerson(DateUtil datum,
			ITagesMerkmal tagesMerkmal) {
		this.datum = datum;
		this.tagesMerkmal = tagesMerkmal;
	}

	@Override
	public String toString() {
		// Shows an empty string when no characteristic is set, so list display never sees null.
		return getTagesMerkmal() != null ? getTagesMerkmal().getName() : "";
	}

	public void setGeaendert(boolean geaendert) {
		this.geaendert = geaendert;
	}

	public boolean isGeaendert() {
		return this.geaendert;
	}

	@Override
	public ITagesMerkmal getTagesMerkmal() {
		return this.tagesMerkmal;
	}

	public void setGeloescht(boolean b) {
		this.geloescht = b;

	}

	public boolean isGeloescht() {
		return this.geloescht;
	}

}
