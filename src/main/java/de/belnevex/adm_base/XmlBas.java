/*
 * Holds a DOM document parsed from XML and gives subclasses shared helpers: finding or creating
 * direct children by name or by "datum" attribute, typed attribute writers that delete the
 * attribute on null, writing the document back to bytes, and a recursive merge that copies nodes
 * missing from a second tree. fromStream must run before anything that uses document or hauptNode,
 * since both start as null and the helpers that create nodes call document. copyBaum also needs
 * neuerHauptNode to be set and to belong to document.
 */
package de.belnevex.adm_base;

import de.belnevex.adm_base.exceptions.XmlException;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.TimeConstants;
import de.belnevex.base.util.TimeUtil;
import de.belnevex.base.util.xml.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

/**
 * Basis für alle Klassen der XML Datei. 
 */
public abstract class XmlBas implements TimeConstants{
	private static final Logger log = LoggerFactory.getLogger(XmlBas.class);
	
	protected String xmlFile;
	protected Document document;
	protected Node hauptNode;			// Enthält alle Daten
	protected Node neuerHauptNode;		// xml document, das nur ggf. fehlende Kinder erhält.
	protected boolean aktDatVeraendert = false;
	protected IXMLHolder xmlHolder;

	public XmlBas(IXMLHolder xmlHolder){
		this.xmlHolder = xmlHolder;
	}
	
	public void setXmlFile(String xmlFile) {
		this.xmlFile = xmlFile;
	}

	public Node getHauptNode() {
		return hauptNode;
	}
	
	/**
	 * Splits at the first dot and weighs the part before it by 60: "1.30" gives 30 + 60*1 = 90,
	 * "45" gives 45 and "" gives 0. A part that is not a number throws NumberFormatException.
	 */
	protected int getZeit(String stri) {
		if (stri.length()==0) return 0;
		int p = stri.indexOf(".");
		if (p==-1) {
			return Integer.parseInt(stri);
		} else {
			return Integer.parseInt(stri.substring(p+1)) + 60 * Integer.parseInt(stri.substring(0, p));
		}
	}
	
	/**
	 * @param wie wie>0: Meldung ausgeben | wie=-1: falls nicht gefunden, Element einfügen | wie=-2: falls nicht gefunden, Textknoten einfügen
	 */
	public Node getNodeName(Node aNode, String name, int wie) {
		// Only direct children are searched, and the first one whose name matches is returned. Any
		// other wie value, such as 0, returns null without logging when nothing matches.
		NodeList aList = aNode.getChildNodes();
		int anz = aList.getLength();
		for (int a=0; a<anz; a++) {
			Node bNode = aList.item(a);
			if (bNode.getNodeName().equals(name)) return bNode;
		}
		if (wie>0) log.info("{} nicht gefunden in {}", name, aNode.getNodeName());
		if (wie == -1) {
			Node bNode = document.createElement(name);
			aNode.appendChild(bNode);
			return bNode;			
		}
		// With -2 the name becomes the data of a new text node, whose node name is then "#text",
		// not the given name.
		if (wie == -2) {
			Node bNode = document.createTextNode(name);
			aNode.appendChild(bNode);
			return bNode;			
		}
		return null;
	}

	/**
	 * Matches only direct children named AzzEntry whose datum attribute equals tag under
	 * DateUtil.equals. With wie -1 it appends a new AzzEntry whose datum is tag formatted by
	 * admXmlTransferFormaterDate.
	 */
	protected Node getNodeAzzEntry(Node aNode, int wie, DateUtil tag) {
		NodeList aList = aNode.getChildNodes();
		int anz = aList.getLength();
		for (int a=0; a<anz; a++) {
			Node bNode = aList.item(a);
			if (bNode.getNodeName().equals("AzzEntry")) {
				DateUtil date = XmlUtils.getAttrDate(bNode, "datum");
				if (DateUtil.equals(tag, date)) return bNode;
			}
		}
		if (wie>0) log.info("AzzEntry vom {} nicht gefunden in {}", tag, aNode.getNodeName());
		if (wie == -1) {
			Node bNode = document.createElement("AzzEntry");
			setAttr(bNode, "datum", XmlUtils.admXmlTransferFormaterDate.format(tag));	
			aNode.appendChild(bNode);
			return bNode;			
		}
		return null;
	}

	protected void setAttr(Node aNode, String name, String stri) {
		// Null or empty text removes the attribute rather than writing an empty one. Every typed
		// overload below also deletes the attribute when its value is null.
		if(stri == null || stri.isEmpty()) {
			XmlUtils.delAttr(aNode, name);
			return;
		} 
		
		NamedNodeMap at = aNode.getAttributes();
		// Nodes that are not elements, such as text nodes, have no attribute map, so nothing is
		// written.
		if (at==null) {
			log.info("Knoten ist null (set)");
			return;
		}
		// The attribute is created by document, so aNode must belong to it. setNamedItem replaces
		// any existing attribute of the same name.
		Node att2 = document.createAttribute(name);
		att2.setNodeValue(stri);
		at.setNamedItem(att2);
	}

	protected void setAttr(Node aNode, String name, Integer integer) {
		if(integer != null) {
			setAttr(aNode, name, integer+"");
		} else {
			XmlUtils.delAttr(aNode, name);
		}
	}

	protected void setAttr(Node aNode, String name, Long l) {
		if(l != null) {			
			setAttr(aNode, name, l+"");
		} else {
			XmlUtils.delAttr(aNode, name);
		}
	}

	protected void setAttr(Node aNode, String name, Duration dauer) {
		if(dauer != null) {
			// Durations are stored as their getMinutenAbsolut value in decimal, not as formatted
			// text.
			setAttr(aNode, name, dauer.getMinutenAbsolut() + "");	
		} else {
			XmlUtils.delAttr(aNode, name);
		}
	}
	
	protected void setAttr(Node aNode, String name, Boolean bool) {
		if(bool != null) {			
			setAttr(aNode, name, bool+"");
		} else {
			XmlUtils.delAttr(aNode, name);
		}
	}

	protected void setAttr(Node aNode, String name, TimeUtil zeit) {
		if(zeit != null) {			
			// Like the Duration overload, times are stored as their getMinutenAbsolut value.
			setAttr(aNode, name, zeit.getMinutenAbsolut() + "");
		} else {
			XmlUtils.delAttr(aNode, name);
		}
	}
	
	public void fromStream(InputStream in) throws XmlException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Externe Entitäten nicht auflösen
		try {
			// External entities and external DTD loading are switched off. A parser that rejects
			// one of these features only logs a warning, and parsing still goes ahead.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			log.warn("XML Parser Feature nicht unterstützt", e);
		}
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(in);
			// hauptNode is taken as the document's first child node.
			hauptNode = document.getChildNodes().item(0);
			aktDatVeraendert = false;
		} catch (SAXParseException sax) {
			// Malformed XML does not fail the load: a document with a root holding empty Projekte
			// and Dienstreisen elements replaces it. The stream is closed only on this path, and
			// errors here are only logged.
			try {
				DocumentBuilder builder = factory.newDocumentBuilder();
				document = builder.parse(new ByteArrayInputStream("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><root><Projekte /><Dienstreisen/></root>".getBytes()));
				hauptNode = document.getChildNodes().item(0);
				aktDatVeraendert = false;
				in.close();
			} catch (Exception e) {
				log.error("Caught Exception", e);
			}
		} catch (Exception e) {
			// Any other failure, such as an I/O error, is rethrown as XmlException carrying only
			// the cause's message.
			throw new XmlException("XML Stream konnte nicht gelesen werden. (" + e.getMessage() + ")");
		}
	}
	
	/**
	 * @return das Dokument als Stream
	 */
	public ByteArrayOutputStream toStream() throws XmlException{
		ByteArrayOutputStream os =  new ByteArrayOutputStream();
		try {				
			// A default identity transformer writes the whole document into a fresh in-memory
			// stream.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			DOMSource domSource = new DOMSource(document);
			StreamResult result = new StreamResult(os);
			transformer.transform(domSource, result);		
	        return os;
		} catch (Exception e) {
			throw new XmlException("XML Stream konnte nicht als Datei gespeichert werden. ("+e.getMessage() + ")");
		}
	}
	
	/**
	 * Kopiert den Baum ab nHier rekursiv in den anderen Baum.
	 */
	protected void copyBaum(Node nHier) {
		// The walk is pre-order: each node's counterpart is ensured before its children are
		// visited, so every child finds its parent's counterpart already in place.
		getNodeImAnderenBaum(nHier);
		NodeList lHier = nHier.getChildNodes();
		int anz = lHier.getLength();
		for (int a=0; a<anz; a++) {
			Node nHierUnter = lHier.item(a);
			copyBaum(nHierUnter);
		}
	}

	/**
	 * Liefert Knoten Node2 aus anderem Baum, der Node1 entspricht. Wenn nicht vorhanden, wird einer eingefügt.
	 */
	protected Node getNodeImAnderenBaum(Node Node1) {
		// Resolves the parent's counterpart first, recursing up to the document node, which maps
		// to the parent of neuerHauptNode.
		Node oNode1 = Node1.getParentNode();
		if (oNode1==null) return neuerHauptNode.getParentNode();	// Ober-oberknoten
		Node oNode2 = getNodeImAnderenBaum(oNode1);
		if (oNode2==null) return null;
		NodeList list2 = oNode2.getChildNodes();
		for (int a=0; a<list2.getLength(); a++) {
			Node Node2 = list2.item(a);
			if (Node2.getNodeName().equals(Node1.getNodeName())) {	// Namen passen
				// AzzEntry and Tag nodes match on an equal datum, and all others match on an equal
				// ID. So siblings with the same name and no ID, text nodes included, all map to
				// the first such node in the other tree.
				if (Node1.getNodeName().equals("AzzEntry") || Node1.getNodeName().equals("Tag")) {
					DateUtil date1 = XmlUtils.getAttrDate(Node1, "datum");
					DateUtil date2 = XmlUtils.getAttrDate(Node2, "datum");
					if (DateUtil.equals(date1, date2))	return Node2;	// passt
				} else 	{
					String id1 = XmlUtils.getAttr(Node1, "ID", 0);
					String id2 = XmlUtils.getAttr(Node2, "ID", 0);
					if (id1.length()==0 && id2.length()==0) 		return Node2;	// passt
					if (id1.equals(id2)) 								return Node2;	// passt
				}
			}
		}
		// nichts passendes gefunden
		Node Node2 = document.importNode(Node1, true);
		// When nothing matches, a deep copy owned by document is appended. The later recursion
		// into Node1's children then finds their copies already present.
		oNode2.appendChild(Node2);
		log.info("{} eingefügt", Node2.getNodeName());
		return Node2;
	}
	
}
