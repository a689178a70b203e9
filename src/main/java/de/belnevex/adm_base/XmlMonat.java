/*
 * Reads and edits a monthly time-recording XML document held by the parent class. The AZ section
 * holds one TAZ node per day, keyed by its day-of-month ID, and the AP section holds one
 * TimedResourceLink node per work package, with AzzEntry bookings per date. laden parses the
 * stream and then copies every day's balance, daily models, manual bookings and holiday exceptions
 * into the already loaded person. The read methods build domain objects from nodes on demand. The
 * write methods change the DOM in place, mark changed parts with iNet, set aktDatVeraendert and
 * never save. getTag caches one TagErfSchnittstelle per date.
 */
package de.belnevex.adm_base;

import de.belnevex.adm_base.bean.IBuchungsart;
import de.belnevex.adm_base.bean.ITaetigkeit;
import de.belnevex.adm_base.bean.ITimeBooking;
import de.belnevex.adm_base.exceptions.XmlException;
import de.belnevex.adm_base.object.AP;
import de.belnevex.adm_base.object.AdmBalanceDay;
import de.belnevex.adm_base.object.AdmDailymodel;
import de.belnevex.adm_base.object.AdmManuelleBuchung;
import de.belnevex.adm_base.object.AdmPerson;
import de.belnevex.adm_base.object.AdmStundenbuchung;
import de.belnevex.adm_base.object.AdmTimeBooking;
import de.belnevex.adm_base.object.AdmUrlaubAusnahme;
import de.belnevex.adm_base.object.AdmXTagesMerkmalPerson;
import de.belnevex.adm_base.object.TagErfSchnittstelle;
import de.belnevex.adm_base.object.ZeiterfassungErfassXml;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.xml.XmlUtils;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * Diese Klasse dient dem Auslesen und Beschreiben eines Monatsdump Files, welches
 * die Zeiterfassungsinformationen enthält.
 */
public class XmlMonat extends XmlBas {
	private static final Logger log = LoggerFactory.getLogger(XmlMonat.class);

	private final static CharSequence XML_ZEILEN_UMBRUCH = XmlUtils.XML_ZEILEN_UMBRUCH;

	/**
	 * Project numbers without their dot suffix, filled by testNeueProjekte; it is never cleared,
	 * so repeated loads add to it.
	 */
	private final Vector<String> alleProjekte;
	/**
	 * Maps a project number from alleProjekte to the text of its PS-Projekt child.
	 */
	private final HashMap<String, String> alleProjektNamen;
	/**
	 * Cache of per-day interfaces keyed by date without time; getTag fills it, and
	 * readTagErfSchnittstelle writes into the cached entries.
	 */
	private final TreeMap<DateUtil, TagErfSchnittstelle> tageImMonat = new TreeMap<DateUtil, TagErfSchnittstelle>();
	/**
	 * Person that laden fills with per-day data; it is taken from the holder's person data after
	 * parsing.
	 */
	private AdmPerson person;

	public XmlMonat(IXMLHolder xmlHolder) {
		super(xmlHolder);
		this.alleProjekte = new Vector<String>();
		this.alleProjektNamen = new HashMap<String, String>();
	}
	/**
	 * 
	 * @param datum egal welcher tag im monat
	 */
	public void laden(InputStream in, DateUtil datum) throws XmlException {
		log.info("laden");
		// The stream must be parsed first, because every lookup below starts from hauptNode.
		super.fromStream(in);
		setPerson((AdmPerson) xmlHolder.getXmlPersData().getPerson());
		// The person must come from data loaded earlier, because this document only adds per-day
		// values to it.
		if (getPerson()==null) throw new RuntimeException("Person muss bereits geladen sein");
		
		DateUtil ersteTagImMonat = datum.getOnlyDate().getErsteTagImMonat();
		DateUtil letzteTagImMonat = datum.getLetzterTagImMonat();
		// Walks the month inclusively from the first to the last day. getOnlyDate after addDay
		// keeps each key free of a time part, so the same day always maps to the same entry. Any
		// getter here may return null for a day that has no TAZ node, and that null is stored as
		// is.
		for(DateUtil current=ersteTagImMonat; !current.afterDate(letzteTagImMonat); current =current.addDay(1).getOnlyDate()) {
			person.putBalanceDay(current, getAdmBalanceDay(current));
			person.putDailymodel(current, getDailyModel(current));
			person.putManuelleBuchung(current, getManuelleBuchung(current));
			person.putDailymodelAD(current, getDailyModelAD(current));
			person.putUrlaubAusnahme(current, getAdmUrlaubAusnahme(current));
		}

		testNeueProjekte();
	}

	private void testNeueProjekte()
	{   
		// The result of mode 2 is used without a null check, so the document must contain an AP
		// section.
		Node nHauptnode = getNodeName(hauptNode, 
				"AP", 2);
		NodeList lHauptnode = nHauptnode.getChildNodes();
		for (int i = 0; i < lHauptnode.getLength(); i++) {
			Node nAP = lHauptnode.item(i);
			if (nAP.getNodeName().equals("TimedResourceLink")) {
				String projNr =XmlUtils. getAttr(nAP, "apID",1);
				// Keeps only the part before the first dot, so apIDs "4711.01" and "4711.02" both
				// become project "4711".
				int dotIndex = projNr.indexOf(".");
				if (dotIndex !=  -1)
					projNr = projNr.substring(0, dotIndex);
				// Linear duplicate check: a number already collected is blanked to "", which skips
				// it below.
				Enumeration<String> e = alleProjekte.elements();
				while (e.hasMoreElements()) {
					String projNr1 = e.nextElement();
					if (projNr1.equals(projNr)) {
						projNr = "";
						break;
					}
				}
				if (projNr.length() != 0) {
					NodeList timedResourceLinkList = nAP.getChildNodes();
					for (int k = 0; k < timedResourceLinkList.getLength(); k++) {
						Node ps_projekt = timedResourceLinkList.item(k);
						if (ps_projekt.getNodeName().equals("PS-Projekt")) {
							// If a link has several PS-Projekt children, the last one read wins.
							alleProjektNamen.put(projNr, ps_projekt.getTextContent());
						}
					}
					alleProjekte.add(projNr);
				}
			}
		}
	}

	public KalSchnittstelle getKalender()
	{
		KalSchnittstelle kalender= new KalSchnittstelle();

		Node aNode =getNodeName(hauptNode,
				"AZ", 2);
		NodeList aList = aNode.getChildNodes();
		// Indices are assigned consecutively in document order, counting TAZ elements only, so
		// index 0 is the first TAZ and not necessarily day 1. setKalender relies on this dense
		// numbering.
		int tazCount=0;
		for (int i =0; i < aList.getLength();i++) {
			Node bNode = aList.item(i);
			if (bNode.getNodeName().equals("TAZ")) {
				kalender.setNode(tazCount, bNode);
				kalender.setID(tazCount, XmlUtils.getAttr(bNode, "ID",1));
				kalender.setAF(tazCount,XmlUtils.getAttr(bNode, "AF",1));
				kalender.setBuchungspflicht(tazCount, XmlUtils.getAttrBool(bNode, "buchungspflicht"));
				kalender.setDD(tazCount,XmlUtils.getAttr(bNode, "DD",1));
				kalender.setBem(tazCount,XmlUtils.getAttr(bNode, "Bem",1));
				kalender.setAZ(tazCount, XmlUtils.getAttr(bNode, "AZ",1));
				tazCount++;
			}
		}
		return kalender;
	}

	/**
	 * Erzeugt eine Liste mit allen APs, deren Laufzeit das übergebene Datum einschließt.
	 */
	public List<AP> getAzvNeu(DateUtil datum) {

		// Date string in the document's format, later compared with an entry's iNet attribute to
		// tell whether it was changed on that day.
		String tag = XmlUtils.getDatum4Xml(datum);
		long theStartDay = 0, 
				theEndDay = 0,
				theDay = 0;
		List<AP> ret = new LinkedList<AP>();
		Node nodeAP = getNodeName(hauptNode,
				"AP", 2);
		NodeList aList = nodeAP.getChildNodes();
		for (int i =0; i < aList.getLength();i++) {
			Node nodeUnterAP = aList.item(i);
			if (nodeUnterAP.getNodeName().equals("TimedResourceLink")) {
				Node nodeTimedResourceLink = nodeUnterAP;
				// A new AP object is built for every link, but it is only added when its Laufzeit
				// covers the day.
				AP ap = new AP(XmlUtils.getAttrLong(nodeTimedResourceLink,"ID"));
				ap.setNode(nodeTimedResourceLink);

				Node cNode =getNodeName(nodeTimedResourceLink, 
						"Laufzeit", 2);
				ap.setStart(XmlUtils.getAttr(cNode, "start",1));
				ap.setEnd(XmlUtils.getAttr(cNode, "end",1)); 
				DateFormat dateInstance = XmlUtils.admXmlTransferFormaterDate;
				theDay = datum.getTime();
				// A start date that cannot be parsed becomes 0, which places no lower bound on the
				// date. An end date that cannot be parsed also becomes 0, which is before any real
				// day, so that AP is left out.
				try {
					theStartDay = dateInstance.parse(ap.getStart()).getTime();
				} catch (ParseException e) {
					log.error("Caught Exception", e);
					theStartDay = 0;
				}
				try {
					theEndDay = dateInstance.parse(ap.getEnd()).getTime();
				} catch (ParseException e) {
					log.error("Caught Exception", e);
					theEndDay = 0;
				}
				// Inclusive range check in milliseconds. The day's value comes from
				// datum.getTime(), so any time part of datum takes part in the comparison.
				if (theStartDay<=theDay && theEndDay>=theDay)
				{
					// Values from this day's AzzEntry are only filled when such an entry exists;
					// otherwise minutes, error and comment stay unset.
					cNode = getNodeAzzEntry(nodeTimedResourceLink, 0, datum);
					if (cNode != null)
					{
						// iNet is true only when the entry's iNet attribute holds exactly this
						// day's date string.
						ap.setiNet(XmlUtils.getAttr(cNode, "iNet",1).equals(tag));
						ap.setMinuten(XmlUtils.getAttrDuration(cNode, "minuten"));
						ap.setFehler(XmlUtils.getAttr(cNode, "fehler",1));
						Node dNode = getNodeName(cNode, 
								"Text", 0);
						if (dNode != null)
						{
							Node eNode = getNodeName(dNode, 
									"#text", 0);
							if (eNode != null)
							{
								String kommentarTmp = eNode.getNodeValue();
								if (kommentarTmp != null){
									// Turns the stored line-break marker back into "\n"; setAP
									// does the reverse when writing.
									kommentarTmp = kommentarTmp.replace(XmlUtils.XML_ZEILEN_UMBRUCH,"\n");
								}
								ap.setKomentar(kommentarTmp);
							}
						}
					}
					ap.setApID(XmlUtils.getAttr(nodeTimedResourceLink, "apID",1));
					cNode = getNodeName(nodeTimedResourceLink, 
							"AP-Status", 2);
					// AP-Status, StatusWert and Erledigt are required, since mode 2 results are
					// dereferenced directly. StatusWert must hold an integer, or parseInt throws
					// and aborts the whole list.
					Node dNode = getNodeName(cNode, 
							"#text", 2);
					ap.setApStatus(dNode.getNodeValue());
					cNode = getNodeName(nodeTimedResourceLink, 
							"StatusWert", 2);
					dNode = getNodeName(cNode, 
							"#text", 2);
					ap.setStatusWert(Integer.parseInt(dNode.getNodeValue()));
					cNode = getNodeName(nodeTimedResourceLink, 
							"Erledigt", 2);
					dNode = getNodeName(cNode, 
							"#text", 2);
					ap.setErledigt(dNode.getNodeValue());
					cNode = getNodeName(nodeTimedResourceLink, 
							"PS-Projekt", 2);
					// PS-Projekt must exist, but its text may be empty; a missing text node simply
					// leaves the value unset.
					dNode = getNodeName(cNode, 
							"#text", 0);
					if (dNode != null) {
						ap.setPSProject(dNode.getNodeValue());
					}
					cNode = getNodeName(nodeTimedResourceLink, 
							"PSP-Name", 2);
					dNode = getNodeName(cNode, 
							"#text", 0);
					if (dNode != null) {
						ap.setPspName(dNode.getNodeValue());
					}
					cNode = getNodeName(nodeTimedResourceLink, 
							"AP-Name", 0);
					if (cNode != null) {
						dNode = getNodeName(cNode, 
								"#text", 0);
						if (dNode != null) {
							ap.setAPName(dNode.getNodeValue());
						}
					}
					// h-Limit (Plan h)
					cNode = getNodeName(nodeTimedResourceLink, 
							"h-Limit", 2);
					// The plan limit is the value of the first child of h-Limit, which must exist.
					NodeList cList = cNode.getChildNodes();
					dNode = cList.item(0);
					ap.setHLimit(dNode.getNodeValue());
					ap.setAktuellerPlan(XmlUtils.getAttrInteger(nodeTimedResourceLink,
							"aktuellerPlan"));
					
					// summe Istzeit dieses AP
					Integer istminuten = XmlUtils.getAttrInteger(nodeTimedResourceLink, "Istminuten");
					// A missing Istminuten attribute counts as 0 minutes.
					if (istminuten == null){
						istminuten = 0;
					}
					ap.setIstMinuten(istminuten);
					cNode = getNodeName(nodeTimedResourceLink, 
							"nochZuLeistenMinuten", 0);
					if (cNode != null) {
						cList = cNode.getChildNodes();
						dNode = cList.item(0);
						ap.setNochZuLeisten(dNode.getNodeValue());                         
					}

					// Information, ob Arbeitspaket als erledigt markiert wurde.
					cNode = getNodeName(nodeTimedResourceLink, 
							"Erledigt", 0);
					if (cNode != null) {
						cList = cNode.getChildNodes();
						dNode = cList.item(0);
						ap.setErledigt(dNode.getNodeValue());                         
					}
					// gesamter AP-Plan und gesamte Istzeit in Minuten
					cNode = getNodeName(nodeTimedResourceLink, 
							"AP-Plan", 2);
					ap.setAktuellePlanAP(XmlUtils.getAttrInteger(cNode,
							"aktuellePlanMinuten"));
					Integer SummeIstMinuten = XmlUtils.getAttrInteger(cNode,
							"summeIstMinuten");
					// A missing summeIstMinuten counts as 0, while summeRestMinuten is passed
					// through as a string.
					if (SummeIstMinuten==null){
						SummeIstMinuten=0;
					}
					ap.setSummeIstMinuten(SummeIstMinuten);
					ap.setSummeRestMinuten(XmlUtils.getAttr(cNode,
							"summeRestMinuten",1));
					ret.add(ap);
				}
			}
		}
		return ret;
	}

	public Duration getSummeAktuelleBuchungen(DateUtil datum) {
		// Adds the minuten values of every AzzEntry for the given date across all work packages.
		// For example, entries of 90 and 30 minutes in two packages give 120 minutes.
		Duration summe = Duration.ZERO_DURATION;
		Node aNode =getNodeName(hauptNode,
				"AP", 2);
		NodeList aList = aNode.getChildNodes();
		for (int i =0; i < aList.getLength();i++) {
			Node bNode = aList.item(i);
			if (bNode.getNodeName().equals("TimedResourceLink")) {
				NodeList nodelist1 = bNode.getChildNodes();
				for (int j=0; j<nodelist1.getLength();j++)
				{
					Node cNode = nodelist1.item(j);
					if (cNode.getNodeName().equals("AzzEntry")) { 
						DateUtil date = XmlUtils.getAttrDate(cNode, "datum");
						if (DateUtil.equals(datum, date)) {
							try {
								Duration sum = XmlUtils.getAttrDuration(cNode, "minuten");
								summe = summe.plus(sum);
							}
							catch (IllegalArgumentException e) {
							}
						}
					}
				}
			}
		}
		return summe;
	}

	/**
	 * Diese Funktion liest die Werte eines spezifischen Tags des XMLS Monatsdumps in eine
	 * Schnittstellen-Struktur ein.
	 */
	public TagErfSchnittstelle readTagErfSchnittstelle(DateUtil datum, Node tazNode) {
		// getTag calls this method for an uncached date after it has stored the new interface, so
		// the call made here returns the cached object and the recursion stops. The values read
		// below go into that cached object.
		TagErfSchnittstelle schnittstelle = getTag(datum);
		Node dailyModelADNode = getNodeName(tazNode, "dailyModelAD", -1);
		// The pause model is set before the date check, so it is already written even when the
		// method later returns null.
		schnittstelle.setFaPausenModel(XmlUtils.getAttr(dailyModelADNode, "pausenmodel", 1));
		String attrYD = XmlUtils.getAttr(tazNode, "YD");

		if (attrYD != null) {
			// YD holds four year digits followed by the day of the year; for example, digits
			// ending in 032 mean day 32 of that year.
			String jahrStr = attrYD.substring(0, 4);
			int jahr = Integer.parseInt(jahrStr);
			String tagImJahrStr = attrYD.substring(4);
			int tagImJahr = Integer.parseInt(tagImJahrStr);
			DateUtil dateUtil = new DateUtil().getOnlyDate();
			dateUtil.set(Calendar.YEAR, jahr);
			dateUtil.set(Calendar.DAY_OF_YEAR, tagImJahr);
			// If the node belongs to another day, the method returns null, but the interface
			// already created by getTag stays in the cache.
			if (!datum.equals(dateUtil)) {
				log.info("Datum und Node stimmen nicht Über" +
						"ein");
				return null;
			}
		}
		Node zbNode = getNodeName(tazNode, "ZB", 0);
		if (zbNode != null) {
			schnittstelle.setPause(XmlUtils.getAttrDuration(zbNode, "pauschalePause"));
			for (int j = 0; j < zbNode.getChildNodes().getLength(); j++) {
				if (zbNode.getChildNodes().item(j).getNodeName().equals("TD")) {
					Node tdNode = zbNode.getChildNodes().item(j);
					// Each TD needs a numeric ID, because the value is unboxed to int and selects
					// the booking pair to fill.
					int xmlId = XmlUtils.getAttrInteger(tdNode, "ID");
					ZeiterfassungErfassXml erfass = schnittstelle.getBuchungspaerchen(xmlId);
					erfass.setiNet(XmlUtils.getAttrBool(tdNode, "iNet"));
					// The same TD node yields both the arrival booking (true) and the departure
					// booking (false).
					erfass.setKommt(new AdmTimeBooking(tdNode, datum, true, xmlHolder));
					erfass.setGeht(new AdmTimeBooking(tdNode, datum, false, xmlHolder));
					Long attr = XmlUtils.getAttrLong(tdNode, "la");
					if (attr!=null){
						// The activity is looked up by the la id in the system data; a missing la
						// attribute leaves the activity unset.
						erfass.setTaetigkeit(xmlHolder.getXmlSysData().getTaetigkeiten().get(attr));
					}
					erfass.setGeloescht(false);
					erfass.setAussendiensttool(XmlUtils.getAttrBool(tdNode, "aussendiensttool"));
					schnittstelle.add(erfass);
				}
			}
		}

		// Clears earlier day features so that reading the same day twice does not duplicate them.
		schnittstelle.getXTagesMerkmalePerson().clear();
		Node tagesMerkmaleNode = getNodeName(tazNode, "TagesMerkmale", 0);
		if (tagesMerkmaleNode != null) {

			for (int i=0; i<tagesMerkmaleNode.getChildNodes().getLength(); i++) {
				Node tagesMerkmalNode = tagesMerkmaleNode.getChildNodes().item(i);
				if (tagesMerkmalNode.getNodeName().equalsIgnoreCase("TagesMerkmal")) {
					schnittstelle.getXTagesMerkmalePerson().add(new AdmXTagesMerkmalPerson(tagesMerkmalNode, datum, xmlHolder));
				}
			}

		}
		return schnittstelle;
	}

	/**
	 * Ändert Buchungszeiten der Node, die für diesen Tag gefunden wurden,
	 * in dem XML-Dokument nach den gegebenen Bendingungen. Speichert nicht!
	 * 
	 */
	public void writeTagErfSchnittstelle(Node tazNode, TagErfSchnittstelle schnittstelle) {
		// Marks the day as changed online before its content is replaced.
		setAttr(tazNode, "iNet", true);
		Node zbNode = getNodeName(tazNode, "ZB", -1);
		Node tdNode;
		// Removes every existing TD, then writes back the pairs that are not marked as deleted.
		// Deleted pairs therefore disappear from the document.
		while ((tdNode = getNodeName(zbNode, "TD", 0)) != null) {
			zbNode.removeChild(tdNode);
		}
		for (ZeiterfassungErfassXml erfassxml : schnittstelle.getBuchungspaerchen().values()) {
			if (!erfassxml.isGeloescht()) {
				tdNode = document.createElement("TD");
				setAttr(tdNode, "ID", erfassxml.getId());
				setAttr(tdNode, "iNet", erfassxml.getiNet());
				setAttr(tdNode, "k", erfassxml.getKommt().getUhrzeit()); // kommt
				setAttr(tdNode, "g", erfassxml.getGeht().getUhrzeit()); // geht
				ITaetigkeit taetigkeit = erfassxml.getTaetigkeit();
				if (taetigkeit!=null){
					setAttr(tdNode, "la", taetigkeit.getId());
				}
				setAttr(tdNode, "aussendiensttool", erfassxml.isAussendiensttool()); 
				zbNode.appendChild(tdNode);
			}
		}
		Duration pause = schnittstelle.getPause();
		setAttr(zbNode, "pauschalePause", pause);

		// The TagesMerkmale container is always rebuilt from scratch from the interface's list.
		Node nodeTagesMerkmale = getNodeName(tazNode, "TagesMerkmale", 0);

		if (nodeTagesMerkmale != null) {
			//bestehende Merkmale entfernen
			tazNode.removeChild(nodeTagesMerkmale);
			nodeTagesMerkmale=null;
		}

		for (AdmXTagesMerkmalPerson admXTagesMerkmalPerson  : schnittstelle.getXTagesMerkmalePerson()) {
			// A feature is written when it is not deleted, or when it is deleted but changed; in
			// the second case it carries geloescht=true so the deletion is kept.
			if (!admXTagesMerkmalPerson.isGeloescht() || admXTagesMerkmalPerson.isGeaendert()) { 
				if (nodeTagesMerkmale == null){
					// The container is created lazily, so a day without features to write gets no
					// TagesMerkmale node.
					nodeTagesMerkmale = document.createElement("TagesMerkmale");
				}

				Element tagesMerkmalNode = document.createElement("TagesMerkmal");
				setAttr(tagesMerkmalNode, "geaendert", admXTagesMerkmalPerson.isGeaendert());
				setAttr(tagesMerkmalNode, "id", admXTagesMerkmalPerson.getTagesMerkmal().getId());
				if (admXTagesMerkmalPerson.isGeloescht()) {
					setAttr(tagesMerkmalNode, "geloescht", admXTagesMerkmalPerson.isGeloescht()); // boolean
				}

				Element tagesMerkmalNodeName = document.createElement("Name");
				tagesMerkmalNodeName.setTextContent(admXTagesMerkmalPerson.getTagesMerkmal().getName());
				tagesMerkmalNode.appendChild(tagesMerkmalNodeName);

				Element tagesMerkmalNodeId = document.createElement("id");
				// The id is stored twice: as an attribute and as a child element's text.
				tagesMerkmalNodeId.setTextContent(admXTagesMerkmalPerson.getTagesMerkmal().getId()+"");
				tagesMerkmalNode.appendChild(tagesMerkmalNodeId);

				nodeTagesMerkmale.appendChild(tagesMerkmalNode);
			}
		}

		//Wenn keine Merkmale existieren, wird nichts geschrieben
		if (nodeTagesMerkmale !=null){
			tazNode.appendChild(nodeTagesMerkmale);
		}


		// An existing sollzeit_ausnahme node is removed and not written back.
		Node nodeSollzeitAusnahme = getNodeName(tazNode, "sollzeit_ausnahme", 0);

		if (nodeSollzeitAusnahme != null) {
			//bestehende Sollzeit-Ausnahme entfernen
			tazNode.removeChild(nodeSollzeitAusnahme);
			nodeSollzeitAusnahme=null;
		}

		Node aNode = getNodeName(hauptNode,
				"AZ", 2);
		// Sets the iNet marker on the AZ section as well, so a change is visible at section level.
		setAttr(aNode, "iNet", true);
		
		// Only flags the document as modified; writing it out is left to the caller.
		aktDatVeraendert = true;
	}

	/*
	 * Prüft, ob irgendeine Kommen-/Gehen-Buchung des Tages iNet==true ist
	 * oder eine Stundenbuchung des Tages heute geändert wurde.
	 * Es wird der Kalender-Knoten des Tages übergeben.
	 */
	public boolean getErfassiNet(Node bNode, DateUtil datum) {

		// Today's date in XML format, compared exactly with each AzzEntry's iNet attribute.
		String heute = XmlUtils.getDatum4Xml(datum);

		Node cNode = getNodeName(bNode, "ZB", -1);
		NodeList bList = cNode.getChildNodes();
		for (int j =0; j< bList.getLength();j++) {
			Node dNode = bList.item(j);
			// The first TD with iNet set ends the search with true.
			if (dNode.getNodeName().equals("TD") && XmlUtils.getAttrBool(dNode, "iNet")) {
				return true;
			}
		}

		Node aNode =getNodeName(hauptNode,
				"AP", 2);
		bList = aNode.getChildNodes();
		for (int j =0; j< bList.getLength();j++) {
			Node dNode = bList.item(j);
			if (dNode.getNodeName().equals("TimedResourceLink")) {
				// Only each work package's AzzEntry for this date is checked; with no entry the
				// package counts as unchanged.
				Node eNode = getNodeAzzEntry(dNode, 0, datum);
				if (eNode != null) {
					String iNet = XmlUtils.getAttr(eNode, "iNet",0);
					if (iNet.equals(heute))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	public void setKalender(KalSchnittstelle kalender)
	{
		// The loop stops at the first empty ID, so the entries must be filled from index 0 without
		// gaps, as getKalender does. Only the AZ attribute is written back.
		for (int i =0; kalender.getID(i).length()>0;i++) {
			Node bNode = kalender.getNode(i);
			setAttr(bNode, "AZ",kalender.getAZ(i));
		}
		aktDatVeraendert = true;
	}

	public void setAP(AP ap, DateUtil datum, String tkId)
	{
		String tag = XmlUtils.getDatum4Xml(datum);
		Node bNode = ap.getNode();
		// With no date string, only the package node itself is marked iNet "1" and no day entry is
		// touched.
		if (tag==null || tag.equals(""))
		{
			setAttr(bNode, "iNet","1");
		}
		if (tag!=null && !tag.equals(""))
		{
			// Gets the AzzEntry for this date and writes to it; the iNet date is only set when the
			// AP was flagged as changed.
			Node cNode = getNodeAzzEntry(bNode, -1, datum); 

			if (ap.getiNet() && !tag.equals("")) {
				setAttr(cNode, "iNet",tag);
			}

			// Writes the absolute minutes, or 0 when the AP has no duration; for example, a
			// duration of 1 h 30 gives "90".
			setAttr(cNode, "minuten",(ap.getMinutenDuration()!=null?ap.getMinutenDuration().getMinutenAbsolut():0) + "");
			// An empty or null comment leaves any stored Text as it is. Otherwise line breaks are
			// encoded with the XML marker that getAzvNeu decodes.
			if ((ap.getKomentar() != null) && (!ap.getKomentar().isEmpty())){
				Node dNode = getNodeName(cNode, "Text", -1);
				Node eNode = getNodeName(dNode, "#text", -2);
				eNode.setNodeValue(ap.getKomentar().replace("\n", XML_ZEILEN_UMBRUCH));
			}
		}

		setAttr(bNode, "Istminuten", ap.getIstMinutenInt() + "");

		//Plannachziehminuten Knoten
		Node cNode = getNodeName(bNode,"nochZuLeistenMinuten", -1);
		// Replaces the text of nochZuLeistenMinuten with the AP's remaining value.
		Node dNode = getNodeName(cNode, "#text", -2);
		dNode.setNodeValue(ap.getNochZuLeisten());       

		//erledigt
		cNode = getNodeName(bNode, "Erledigt", -1);
		NodeList cList = cNode.getChildNodes();
		// Erledigt must already have a first child, since its value is set directly.
		dNode = cList.item(0);
		dNode.setNodeValue(ap.getErledigt());        

		//gesamte IstZeit und Restzeit des AP in Minuten
		cNode = getNodeName(bNode, "AP-Plan", -1);
		setAttr(cNode, "summeIstMinuten",(ap.getSummeIstMinutenInt())+"");
		setAttr(cNode, "summeRestMinuten",ap.getSummeRestMinuten());
		Node aNode = getNodeName(hauptNode,"AP", 2); 
		// Also marks the AP section as changed with iNet "1".
		setAttr(aNode, "iNet","1");
		aktDatVeraendert = true;
	}

	/**
	 * Generiert Dailymodel für gesuchten Tag
	 */
	public AdmDailymodel getDailyModel(DateUtil datum)
	{
		// With a null date, -1 is used, which matches no day number.
		Integer aDate = -1;
		if (datum != null)
			aDate = datum.getDayOfMonth();
		Node theAzNode = getNodeName(hauptNode, "AZ", 2); //starting node
		NodeList aList = theAzNode.getChildNodes();
		for (int i = 0; i < aList.getLength(); i++) {
			Node theDayNode = aList.item(i);
			if (theDayNode.getAttributes() != null){
				if (theDayNode.getAttributes().getNamedItem("ID") != null) {
					// IDs are compared as strings with the day of the month, e.g. "7" for the 7th.
					// The first matching node decides the result.
					if (theDayNode.getAttributes().getNamedItem("ID").getNodeValue().equalsIgnoreCase(String.valueOf(aDate))) {
						Node nodeName = getNodeName(theDayNode, "dailyModel", 0);
						if (nodeName != null){
							return new AdmDailymodel(nodeName);
						}else{
							// A day without a dailyModel returns null right away, without looking
							// at further nodes.
							return null;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Generiert Dailymodel AD für gesuchten Tag
	 */
	public AdmDailymodel getDailyModelAD(DateUtil datum)
	{
		Integer aDate = -1;
		if (datum != null)
			aDate = datum.getDayOfMonth();
		Node theAzNode = getNodeName(hauptNode, "AZ", 2); //starting node
		NodeList aList = theAzNode.getChildNodes();
		for (int i = 0; i < aList.getLength(); i++) {
			Node theDayNode = aList.item(i);
			if (theDayNode.getAttributes() != null){
				if (theDayNode.getAttributes().getNamedItem("ID") != null) {
					if (theDayNode.getAttributes().getNamedItem("ID").getNodeValue().equalsIgnoreCase(String.valueOf(aDate))) {
						// Same lookup as getDailyModel, but for the dailyModelAD child.
						Node nodeName = getNodeName(theDayNode, "dailyModelAD", 0);
						if (nodeName != null){
							return new AdmDailymodel(nodeName);
						}else{
							return null;
						}
					}
				}
			}
		}
		return null;
	}

	public AdmBalanceDay getAdmBalanceDay(DateUtil datum)
	{
		Integer aDate = -1;
		if (datum != null)
			aDate = datum.getDayOfMonth();
		Node theAzNode = getNodeName(hauptNode, "AZ", 2); //starting node
		NodeList aList = theAzNode.getChildNodes();
		for (int i = 0; i < aList.getLength(); i++) {
			Node theDayNode = aList.item(i);
			if (theDayNode.getAttributes() != null){
				if (theDayNode.getAttributes().getNamedItem("ID") != null) {
					if (theDayNode.getAttributes().getNamedItem("ID").getNodeValue().equalsIgnoreCase(String.valueOf(aDate))) {
						// The balance is built from the whole day node; null is returned only when
						// no node matches the day.
						return new AdmBalanceDay(theDayNode);
					}
				}
			}
		}
		return null;
	}

	public AdmUrlaubAusnahme getAdmUrlaubAusnahme(DateUtil datum)
	{
		Integer aDate = -1;
		if (datum != null)
			aDate = datum.getDayOfMonth();
		Node theAzNode = getNodeName(hauptNode, "AZ", 2); //starting node
		NodeList aList = theAzNode.getChildNodes();
		for (int i = 0; i < aList.getLength(); i++) {
			Node theDayNode = aList.item(i);
			if (theDayNode.getAttributes() != null){
				if (theDayNode.getAttributes().getNamedItem("ID") != null) {
					if (theDayNode.getAttributes().getNamedItem("ID").getNodeValue().equalsIgnoreCase(String.valueOf(aDate))) {
						Node nodeName = getNodeName(theDayNode, "urlaub_ausnahme", 0);
						// Unlike the daily model lookup, a matching day without urlaub_ausnahme
						// does not end the search; later nodes with the same ID are still checked.
						if (nodeName != null){
							return new AdmUrlaubAusnahme(nodeName);
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Liefert alle Kommen- und Gehen-Buchungen des Tages, nach Uhrzeit sortiert.
	 * @param datum ein Tag
	 */
	public List<AdmTimeBooking> getTimeBookings(DateUtil datum){

		List<AdmTimeBooking> ret = new LinkedList<AdmTimeBooking>();
		Long aDate = null;
		if (datum != null){
			// Only the day of the month of this timestamp is used to pick the TAZ node.
			aDate = datum.getTime();
			Node theAzNode = getNodeName(hauptNode, "AZ", 2); //starting node
			NodeList aList = theAzNode.getChildNodes();
			for (int i = 0; i < aList.getLength(); i++) {
				Node theDayNode = aList.item(i);
				Calendar theCalendar = Calendar.getInstance();
				theCalendar.setTimeInMillis(aDate);
				if (theDayNode.getAttributes() != null){
					if (theDayNode.getAttributes().getNamedItem("ID") != null) {
						if (theDayNode.getAttributes().getNamedItem("ID").getNodeValue().equalsIgnoreCase(String.valueOf(theCalendar.get(java.util.Calendar.DAY_OF_MONTH)))) {
							// A matching day must have a ZB node, because the mode 2 result is
							// used directly.
							Node theZbNode = getNodeName(theDayNode, "ZB", 2);
							NodeList theTDNodeList= theZbNode.getChildNodes();
							for(int j = 0; j < theTDNodeList.getLength(); j++){
								Node theTbNode = theTDNodeList.item(j);
								if (theTbNode.getNodeName().equalsIgnoreCase("TD")) {
									// A TD yields an arrival booking if it has k and a departure
									// booking if it has g, so a half-filled pair gives one
									// booking.
									if (XmlUtils.getAttr(theTbNode, "k") != null)
										ret.add(new AdmTimeBooking(theTbNode,datum, true, xmlHolder));
									if (XmlUtils.getAttr(theTbNode, "g") != null)
										ret.add(new AdmTimeBooking(theTbNode,datum, false, xmlHolder));
								}
							}
						}
					}
				}
			}
			// Sorted by time, so mixed arrivals and departures come out in chronological order.
			Collections.sort(ret, ITimeBooking.comparatorZeit);
			return ret;
		}
		return ret;
	}

	public List<AdmXTagesMerkmalPerson> getXTagesMerkmalePerson(DateUtil datum){
		List<AdmXTagesMerkmalPerson> ret = new LinkedList<AdmXTagesMerkmalPerson>();

		if (datum == null){
			return ret;
		}

		Node azNode = getNodeName(hauptNode, "AZ", 2);

		for (int i=0; i<azNode.getChildNodes().getLength(); i++) {
			if (azNode.getChildNodes().item(i).getNodeName().equalsIgnoreCase("TAZ")){

				Node tazNode = azNode.getChildNodes().item(i);
				// Only TAZ elements with a numeric ID are considered; the ID is compared with the
				// day of the month.
				Integer dayOfMonth = XmlUtils.getAttrInteger(tazNode, "ID");


				if (dayOfMonth != null){

					if (dayOfMonth.equals(datum.getDayOfMonth())){

						Node tagesMerkmaleNode = getNodeName(tazNode, "TagesMerkmale", 0);

						if (tagesMerkmaleNode != null){

							NodeList theTDNodeList= tagesMerkmaleNode.getChildNodes();
							for(int j = 0; j < theTDNodeList.getLength(); j++){

								Node theTbNode = theTDNodeList.item(j);
								if (theTbNode.getNodeName().equalsIgnoreCase("TagesMerkmal")) {
									// Each TagesMerkmal child becomes one feature object for the
									// given date.
									ret.add(new AdmXTagesMerkmalPerson(theTbNode,datum, xmlHolder));
								}

							}


						}
					}
				}
			}
		}
		return ret;
	}

	public List<AdmManuelleBuchung> getManuelleBuchung(DateUtil datum){
		List<AdmManuelleBuchung> ret = new LinkedList<AdmManuelleBuchung>();

		if (datum == null){
			return ret;
		}

		Node azNode = getNodeName(hauptNode, "AZ", 2);
		for (int i=0; i<azNode.getChildNodes().getLength(); i++) {
			if (azNode.getChildNodes().item(i).getNodeName().equalsIgnoreCase("TAZ"))
			{
				Node tazNode = azNode.getChildNodes().item(i);
				Integer dayOfMonth = XmlUtils.getAttrInteger(tazNode, "ID");
				if (dayOfMonth != null)
				{
					if (dayOfMonth.equals(datum.getDayOfMonth()))
					{	
						// Looks for a manuelle_buchung container under the day and collects its
						// children that have the same name.
						Node tagesMerkmaleNode = getNodeName(tazNode, "manuelle_buchung", 0);

						if (tagesMerkmaleNode != null)
						{
							NodeList theTDNodeList= tagesMerkmaleNode.getChildNodes();
							for(int j = 0; j < theTDNodeList.getLength(); j++)
							{				
								Node theTbNode = theTDNodeList.item(j);
								if (theTbNode.getNodeName().equalsIgnoreCase("manuelle_buchung")) {
									ret.add(new AdmManuelleBuchung(theTbNode));
								}
							}
						}
					}
				}
			}
		}
		// Empty when the date is null, when no day matches or when the day has no manual bookings.
		return ret;
	}

	/**
	 * Pause eines einzelnen Tages
	 */
	public Duration getPauschalePause(DateUtil datum)
	{
		Node theAzNode = getNodeName(hauptNode, "AZ", 2); //starting node
		NodeList aList = theAzNode.getChildNodes();
		Duration thePauschalePauseAsDuration = null;
		for (int i = 0; i < aList.getLength(); i++) {
			Node theDayNode = aList.item(i);
			// datum must not be null, because its day of the month is read on every pass.
			String tag  = String.valueOf(datum.getDayOfMonth());
			if (theDayNode.getAttributes() != null){
				if (theDayNode.getAttributes().getNamedItem("ID") != null) {
					if (theDayNode.getAttributes().getNamedItem("ID").getNodeValue().equalsIgnoreCase(tag)) {
						Node theZbNode = getNodeName(theDayNode, "ZB", 2);
						// Returns the ZB pauschalePause of the first matching day; with no
						// matching day, null is returned.
						thePauschalePauseAsDuration = XmlUtils.getAttrDuration(theZbNode, "pauschalePause");
						i=aList.getLength();
						break;
					}
				}
			}
		}
		return thePauschalePauseAsDuration;
	}

	public HashMap<DateUtil, List<AdmStundenbuchung>> getProjektBuchungen(String aProjektnummer){
		Node theApNode = getNodeName(hauptNode, "AP", 2); //starting node
		// The project number must not be null, because it is trimmed before matching.
		aProjektnummer = aProjektnummer.trim();
		List<org.w3c.dom.Node> theBuchungenList = new ArrayList<org.w3c.dom.Node>();
		HashMap<DateUtil, List<AdmStundenbuchung>> theBuchungenMap = new HashMap<>();
		NodeList theList = theApNode.getChildNodes();
		for(int i = 0; i < theList.getLength(); i++){
			String theId = XmlUtils.getAttr(theList.item(i), "apID");
			// Matches the exact apID or a dotted sub-ID: "4711" matches "4711" and "4711.3" but
			// not "47110".
			if(theId != null && (theId.equals(aProjektnummer) || theId.startsWith(aProjektnummer + "."))){
				NodeList theProjektList = theList.item(i).getChildNodes();
				for(int j = 0; j < theProjektList.getLength(); j++){
					Node theProjektNode = theProjektList.item(j);
					if(theProjektNode.getNodeName().equalsIgnoreCase("AzzEntry")){
						theBuchungenList.add(theProjektNode);
						AdmStundenbuchung stundenbuchung = new AdmStundenbuchung(theProjektNode);
						// Groups entries by their booking date, so the map's keys depend on
						// equality of the DateUtil values. Several entries of one day, possibly
						// from different sub-packages, share one list.
						List<AdmStundenbuchung> list = theBuchungenMap.get(stundenbuchung.getDatum());
						if(list == null){
							list = new ArrayList<>();
						}
						list.add(stundenbuchung);
						theBuchungenMap.put(stundenbuchung.getDatum(), list);
					}
				}
			}
		}
		return theBuchungenMap;
	}

	public Node getProjektNode(String ProjektId){
		if(ProjektId==null){
			return null;
		}

		Node theAzNode = getNodeName(hauptNode, "AP", 2); //starting node
		NodeList aList = theAzNode.getChildNodes();

		for (int i = 0; i < aList.getLength(); i++) {
			String theId = XmlUtils.getAttr(aList.item(i), "apID");

			// Uses the same prefix rule as getProjektBuchungen, but returns only the first
			// matching node in document order.
			if(theId != null && (theId.equals(ProjektId.trim()) || theId.startsWith(ProjektId.trim() + "."))){
				return aList.item(i);
			}
		}

		return null;
	}

	public List<AdmTimeBooking> getAllTimeBookingKommen(DateUtil datum){
		List<AdmTimeBooking> timeBookingsKommen = new LinkedList<AdmTimeBooking>();
		List<AdmTimeBooking> timeBookings = getTimeBookings(datum);
		for(AdmTimeBooking abstractTimeBooking: timeBookings){
			// Keeps only arrivals; the time order from getTimeBookings is preserved.
			switch(abstractTimeBooking.getABuchungsartConstante()){
			case IBuchungsart.KOMMEN: {
				timeBookingsKommen.add(abstractTimeBooking);
				break;
			}
			default:
				break;
			}
		}

		return timeBookingsKommen;
	}

	public List<AdmTimeBooking> getAllTimeBookingGehen(DateUtil datum){
		List<AdmTimeBooking> timeBookingsGehen = new LinkedList<AdmTimeBooking>();
		List<AdmTimeBooking> timeBookings = getTimeBookings(datum);
		for(AdmTimeBooking abstractTimeBooking: timeBookings){
			// Keeps only departures; the time order from getTimeBookings is preserved.
			switch(abstractTimeBooking.getABuchungsartConstante()){
			case IBuchungsart.GEHEN: {
				timeBookingsGehen.add(abstractTimeBooking);
				break;
			}
			default:
				break;
			}
		}

		return timeBookingsGehen;
	}
	public TagErfSchnittstelle getTag(DateUtil datum) {
		// Removes the time part, so calls with different times on the same day share one cached
		// entry.
		datum = datum.getOnlyDate();
		TagErfSchnittstelle tagErfSchnittstelle = tageImMonat.get(datum); 
		if (tagErfSchnittstelle == null){
			tagErfSchnittstelle = new TagErfSchnittstelle(datum);
			// The entry is stored before it is read, because readTagErfSchnittstelle calls getTag
			// again and must find it in the cache. getKalender is rebuilt on every cache miss.
			tageImMonat.put(datum, tagErfSchnittstelle);
			readTagErfSchnittstelle(datum, getKalender().getNode(datum));
		}
		return tagErfSchnittstelle;
	}

	public void setPerson(AdmPerson admPerson) {
		this.person = admPerson;
	}

	public AdmPerson getPerson() {
		return person;
	}

}
