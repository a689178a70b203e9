/*
 * A vacation exception for one date, either parsed from XML with an approval date or built locally
 * with only a date.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.bean.IUrlaubAusnahme;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.xml.XmlUtils;

import org.w3c.dom.Node;

public class AdmUrlaubAusnahme implements IUrlaubAusnahme {
	private final Long id;
	private final DateUtil datum;
	private DateUtil genehmigtDatum;

	public AdmUrlaubAusnahme(Node aXmlNode) {
		this.id = XmlUtils.getAttrLong(aXmlNode, "id");
		this.datum = XmlUtils.getAttrDate(aXmlNode, "datum");
		this.genehmigtDatum = XmlUtils.getAttrDate(aXmlNode, "genehmigt_datum");
	}

	/**
	 * Package-private; only the date is kept, id is null so getId gives 0, and genehmigtDatum
	 * stays null.
	 */
	AdmUrlaubAusnahme(Duration sollzeit, String bemerkung, DateUtil datum) {
		id = null;
		this.datum = datum;
	}

	@Override
	public long getId() {
		return this.id == null ? 0 : this.id;
	}

	@Override
	public String getName() {
		// The name is the DateUtil's own text; a null date throws NullPointerException here.
		return this.datum.toString();
	}

	@Override
	public DateUtil getDatum() {
		return this.datum;
	}

	@Override
	public DateUtil getGenehmigtDatum() {
		return this.genehmigtDatum;
	}
}
