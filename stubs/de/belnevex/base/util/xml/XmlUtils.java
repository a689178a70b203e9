// Stand-in for the maker's base library de.belnevex.base, which is not available here.
package de.belnevex.base.util.xml;

import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.TimeUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads the attributes of the admileo XML files. Dates are written as dd.MM.yyyy,
 * times of day as minutes after midnight and durations as minutes.
 */
public class XmlUtils {
	private static final Logger log = LoggerFactory.getLogger(XmlUtils.class);

	/** stands for a line break inside XML text */
	public static final String XML_ZEILEN_UMBRUCH = "<br>";

	public static final DateFormat admXmlTransferFormaterDate = new SimpleDateFormat("dd.MM.yyyy");

	/** @return the value, or null when missing */
	public static String getAttr(Node node, String name) {
		NamedNodeMap attribute = node.getAttributes();
		if (attribute == null) {
			return null;
		}
		Node attr = attribute.getNamedItem(name);
		return attr == null ? null : attr.getNodeValue();
	}

	/**
	 * @param wie wie>0: log a missing attribute
	 * @return the value, or "" when missing
	 */
	public static String getAttr(Node node, String name, int wie) {
		String wert = getAttr(node, name);
		if (wert == null) {
			if (wie > 0) log.info("Attribut {} nicht gefunden in {}", name, node.getNodeName());
			return "";
		}
		return wert;
	}

	/** true for "true", false otherwise */
	public static boolean getAttrBool(Node node, String name) {
		return Boolean.parseBoolean(getAttr(node, name));
	}

	public static Long getAttrLong(Node node, String name) {
		String wert = getAttr(node, name);
		return wert == null ? null : Long.valueOf(wert);
	}

	public static Integer getAttrInteger(Node node, String name) {
		String wert = getAttr(node, name);
		return wert == null ? null : Integer.valueOf(wert);
	}

	public static Float getAttrFloat(Node node, String name) {
		String wert = getAttr(node, name);
		return wert == null ? null : Float.valueOf(wert);
	}

	/** @throws IllegalArgumentException if the text is no date */
	public static DateUtil getAttrDate(Node node, String name) {
		String wert = getAttr(node, name);
		if (wert == null) {
			return null;
		}
		try {
			return new DateUtil(admXmlTransferFormaterDate.parse(wert));
		} catch (ParseException e) {
			throw new IllegalArgumentException(wert, e);
		}
	}

	/** a time of day from minutes after midnight */
	public static TimeUtil getAttrTime(Node node, String name) {
		String wert = getAttr(node, name);
		return wert == null ? null : new TimeUtil(Integer.parseInt(wert));
	}

	/** a duration from minutes */
	public static Duration getAttrDuration(Node node, String name) {
		String wert = getAttr(node, name);
		return wert == null ? null : new Duration(Long.parseLong(wert));
	}

	public static void delAttr(Node node, String name) {
		NamedNodeMap attribute = node.getAttributes();
		if (attribute != null && attribute.getNamedItem(name) != null) {
			attribute.removeNamedItem(name);
		}
	}

	/** the date as text in admXmlTransferFormaterDate, null for null */
	public static String getDatum4Xml(DateUtil datum) {
		return datum == null ? null : admXmlTransferFormaterDate.format(datum);
	}
}
