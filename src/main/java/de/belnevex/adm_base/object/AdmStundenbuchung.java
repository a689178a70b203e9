/*
 * Parses one hour booking from an XML element: id, date, the "minuten" attribute as a Duration and
 * a comment from the first "Text" element; its name is the formatted date.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.bean.IStundenbuchung;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.xml.XmlUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AdmStundenbuchung implements IStundenbuchung {
	private final Long id;
	private final DateUtil datum;
	private final Duration arbeitszeit;
	private final String kommentar;

	public AdmStundenbuchung(Node node) {
		id = XmlUtils.getAttrLong(node, "id");
		datum = XmlUtils.getAttrDate(node, "datum");
		arbeitszeit = XmlUtils.getAttrDuration(node, "minuten");
		// The cast requires an element node, otherwise ClassCastException; getElementsByTagName
		// searches all descendants, and only the first match is used.
		NodeList textNodes = ((Element) node).getElementsByTagName("Text");
		// Without a Text element the comment is the empty string, not null.
		String kommentarTmp = textNodes.getLength() > 0 ? textNodes.item(0).getTextContent() : "";
		if (kommentarTmp != null)
			kommentarTmp = kommentarTmp.replace(XmlUtils.XML_ZEILEN_UMBRUCH, "\n");
		kommentar = kommentarTmp;
	}

	public Duration getArbeitszeit() {
		return arbeitszeit;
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
		return IStundenbuchung.df.format(getDatum());
	}

	public DateUtil getDatum() {
		return datum;
	}

	public String getKommentar() {
		return kommentar;
	}
}
