/*
 * Builds one day's balance record from an XML element. It finds the element's first balance_day
 * child and copies that child's sub-element texts into the fields. Sub-elements are indexed by
 * name. The id text and an inner- or outer-service model id then form an XPath query over the
 * whole owning document. The query finds a dailymodel element under /AZ/TAZ, which is wrapped in
 * an AdmDailymodel and stored through the setters. Minute values are parsed as whole numbers, the
 * date is parsed in the German short-date, medium-time style, and the getters return what was
 * stored.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.bean.IBalanceDay;
import de.belnevex.adm_base.bean.IDailymodel;
import de.belnevex.adm_base.bean.IXBalanceDayStundenkonto;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AdmBalanceDay implements IBalanceDay
{
	private final static Logger log = LoggerFactory.getLogger(AdmBalanceDay.class);

	long id;

	//  Referenz auf das Dailymodel
	Long  dailymodel_innendienst_id;
	/**
	 * Filled only by setDailymodelInnendienst, which the constructor calls after a successful
	 * XPath lookup.
	 */
	IDailymodel dailymodel_innendienst;

	// Gesamtbetrag in Minuten
	Duration saldo;

	//Startdatum der Saldierung
	DateUtil datum;

	// Referenz auf das Dailymodel
	Long  dailymodel_aussendienst_id;
	/**
	 * Filled only by setDailymodelAussendienst, which the constructor calls after a successful
	 * XPath lookup.
	 */
	IDailymodel dailymodel_aussendienst;

	// Pauschale Pause in Minuten die von der Arbeitszeit abgezogen wird
	Duration pauschale_pause;

	// Sollarbeitszeit des Tages in Minuten
	Duration soll;

	// Überstunden des Tages in Minuten
	Duration ueberstungen;

	// Erfasste Zeit des Tages (brutto)in Minuten
	Duration erfasst;

	// Angerechnet nach allen Regeln netto
	Duration angerechnet;

	// Überstunden über der Maximalen Arbeitszeit
	Duration ueberstunden;

	/**
	 * Expects the_XmlNode to be the parent of a balance_day element. Any field whose sub-element
	 * is absent or has no text child stays null, or 0 for id. Non-numeric text in a minute or id
	 * field throws NumberFormatException out of the constructor. XPath and date-parse failures are
	 * only logged.
	 */
	public AdmBalanceDay(Node the_XmlNode)
	{
		// A new XPath object is made for each construction and is used only for the two dailymodel
		// lookups.
		XPathFactory factory = XPathFactory.newInstance();
		XPath xpath = factory.newXPath();
		Node theBalanceNode = null;
		NodeList theBalanceDayNodelist = the_XmlNode.getChildNodes();
		for(int i = 0; i < theBalanceDayNodelist.getLength(); i++)
		{
			if(theBalanceDayNodelist.item(i).getNodeName().equalsIgnoreCase("balance_day"))
			{
				theBalanceNode = theBalanceDayNodelist.item(i);
				// Setting i to the length ends the loop, so the first child named balance_day in
				// any case wins and later ones are ignored.
				i = theBalanceDayNodelist.getLength();
			}
		}
		// In DOM only Element nodes return non-null attributes, so this test also rules out a text
		// or comment node that happens to carry the name.
		if(theBalanceNode != null && theBalanceNode.getAttributes() != null)
		{
			NodeList theBalanceChildNodeList = theBalanceNode.getChildNodes();
			// Maps each child's node name to its position so that later steps can reach a
			// sub-element by name. Whitespace text nodes are added under "#text". With duplicate
			// names the last index overwrites earlier ones, so the last occurrence is read.
			HashMap<String, Integer> theBalPos = new HashMap<String, Integer>();
			for(int j = 0; j < theBalanceChildNodeList.getLength(); j++)
			{
				theBalPos.put(theBalanceChildNodeList.item(j).getNodeName(), j);
			}

			if(theBalPos.get("dailymodel_innendienst_id") != null)
			{
				Node theNode = theBalanceChildNodeList.item(theBalPos.get("dailymodel_innendienst_id"));
				if(theNode.getFirstChild() != null)
				{
					// The model id is the text of the first child node, so an element like
					// <dailymodel_innendienst_id>3</dailymodel_innendienst_id> yields "3".
					String theIdAsString = theNode.getFirstChild().getNodeValue();
					//TODO: könnte NPE sein
					Node theTempNode = theBalanceChildNodeList.item(theBalPos.get("id"));
					String theDayIdString = String.valueOf(theTempNode.getFirstChild().getNodeValue());
					// Both texts are inserted verbatim. For example, day id 17 and model id 3 give
					// /AZ/TAZ[@ID='17']/dailymodel[@id='3'].
					String theSearchString = "/AZ/TAZ[@ID='" + theDayIdString + "']/dailymodel[@id='" + theIdAsString + "']";
					try {
						// Evaluated against the owner document, so the absolute path starts at the
						// document root rather than at the balance node. With no match,
						// selectedNode is null and AdmDailymodel builds an empty model that is
						// still stored.
						Node selectedNode = (Node)xpath.evaluate(	theSearchString,
								theBalanceNode.getOwnerDocument(),
								XPathConstants.NODE);
						AdmDailymodel theDailyModel = new AdmDailymodel(selectedNode);
						this.setDailymodelInnendienst(theDailyModel);
					}
					catch (XPathExpressionException e) {
						// On a bad expression the inner-service model is left unset and
						// construction continues.
						log.error("Caught Exception", e);
					}
				}
			}

			// Same lookup as the inner-service branch, against the same /AZ/TAZ path, but the
			// result goes to the outer-service setter.
			if(theBalPos.get("dailymodel_aussendienst_id") != null)
			{
				Node theNode = theBalanceChildNodeList.item(theBalPos.get("dailymodel_aussendienst_id"));
				if(theNode.getFirstChild() != null)
				{
					String theIdAsString = theNode.getFirstChild().getNodeValue();
					//TODO: könnte NPE sein
					Node theTempNode = theBalanceChildNodeList.item(theBalPos.get("id"));
					String theDayIdString = String.valueOf(theTempNode.getFirstChild().getNodeValue());
					String theSearchString = "/AZ/TAZ[@ID='" + theDayIdString + "']/dailymodel[@id='" + theIdAsString + "']";
					try {
						Node selectedNode = (Node)xpath.evaluate(	theSearchString,
								theBalanceNode.getOwnerDocument(),
								XPathConstants.NODE);
						AdmDailymodel theDailyModel = new AdmDailymodel(selectedNode);
						this.setDailymodelAussendienst(theDailyModel);
					}
					catch (XPathExpressionException e)
					{
						log.error("Caught Exception", e);
					}
				}
			}

			if(theBalPos.get("pauschale_pause") != null)
			{
				if(theBalanceChildNodeList.item(theBalPos.get("pauschale_pause")).getFirstChild() != null)
				{
					// The text is read as a whole number of minutes. For example, "30" becomes a
					// Duration of 30.
					setPauschalePause(new Duration(Long.parseLong(theBalanceChildNodeList.item(theBalPos.get("pauschale_pause")).getFirstChild().getNodeValue())));
				}
			}

			if(theBalPos.get("id") != null)
			{
				if(theBalanceChildNodeList.item(theBalPos.get("id")).getFirstChild() != null)
				{
					// Long.valueOf is unboxed into the primitive id, so a missing id sub-element
					// leaves it at 0.
					id = Long.valueOf(theBalanceChildNodeList.item(theBalPos.get("id")).getFirstChild().getNodeValue());
				}
			}

			if(theBalPos.get("datum") != null)
			{
				if(theBalanceChildNodeList.item(theBalPos.get("datum")).getFirstChild() != null)
				{
					// Locale.GERMANY with SHORT date and MEDIUM time means the text must be a
					// German date followed by a time with seconds, or a ParseException follows.
					DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, Locale.GERMANY);
					try {
						Date theDate = df.parse(theBalanceChildNodeList.item(theBalPos.get("datum")).getFirstChild().getNodeValue());
						this.setDatum(new DateUtil(theDate));
					}
					catch (DOMException e) {
						log.error("Caught Exception", e);
					}
					catch (ParseException e) {
						log.error("Caught Exception", e);
					}
				}
			}

			if(theBalPos.get("soll") != null)
			{
				if(theBalanceChildNodeList.item(theBalPos.get("soll")).getFirstChild() != null)
				{
					// Target working minutes for the day, parsed the same way as pauschale_pause.
					this.setSoll(new Duration(Long.parseLong(theBalanceChildNodeList.item(theBalPos.get("soll")).getFirstChild().getNodeValue())));
				}
			}

			if(theBalPos.get("ueberstunden") != null)
			{
				if(theBalanceChildNodeList.item(theBalPos.get("ueberstunden")).getFirstChild() != null)
				{
					// Stored in ueberstunden, the field that getUeberstundenAsDuration returns.
					this.setUeberstunden(new Duration(Long.parseLong(theBalanceChildNodeList.item(theBalPos.get("ueberstunden")).getFirstChild().getNodeValue())));
				}
			}

			if(theBalPos.get("erfasst") != null)
			{
				if(theBalanceChildNodeList.item(theBalPos.get("erfasst")).getFirstChild() != null)
				{
					// Gross recorded minutes. No rule is applied here; the value is stored as
					// given.
					this.setErfasst(new Duration(Long.parseLong(theBalanceChildNodeList.item(theBalPos.get("erfasst")).getFirstChild().getNodeValue())));
				}
			}

			if(theBalPos.get("angerechnet") != null)
			{
				if(theBalanceChildNodeList.item(theBalPos.get("angerechnet")).getFirstChild() != null)
				{
					// Net credited minutes, taken as delivered in the XML rather than computed
					// here.
					this.setAngerechnet(new Duration(Long.parseLong(theBalanceChildNodeList.item(theBalPos.get("angerechnet")).getFirstChild().getNodeValue())));
				}
			}
		}
	}

	@Override
	public Duration getAngerechnetAsDuration() {
		return angerechnet;
	}

	@Override
	public IDailymodel getDailymodelAussendienst() {
		if(dailymodel_aussendienst_id != null){
		}
		return null;
	}

	@Override
	public IDailymodel getDailymodelInnendienst() {
		if(dailymodel_innendienst_id != null){
		}
		return null;
	}

	public Duration getErfasstAsDuration() {

		return erfasst;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public Duration getPauschalePauseAsDuration() {
		return pauschale_pause;
	}

	@Override
	public Duration getSollAsDuration() {
		return soll;
	}

	public Duration getUeberstundenAsDuration() {
		return ueberstunden;
	}

	@Override
	public void setAngerechnet(Duration netto) {
		this.angerechnet = netto;
	}

	/**
	 * Stores only the model's id, not the model object. The object itself goes through
	 * setDailymodelInnendienst.
	 */
	public void setDailymodelInnendienstId(AdmDailymodel dailymodel) {
		this.dailymodel_innendienst_id = dailymodel.getId();

	}

	public void setErfasst(Duration brutto) {
		this.erfasst = brutto;
	}

	public void setSaldo(Duration aSaldo){
		this.saldo = aSaldo;
	}

	@Override
	public void setSoll(Duration aSoll) {
		this.soll = aSoll;
	}
	public void setUeberstunden(Duration ueNt) {
		this.ueberstunden = ueNt;
	}
	@Override
	public void setPauschalePause(Duration aPause) {
		this.pauschale_pause = aPause;
	}

	@Override
	public long getId() {
		return this.id;
	}

	@Override
	public DateUtil getDatum() {
		return this.datum;
	}

	public void setDatum(DateUtil aDatum){
		this.datum = aDatum;
	}

	@Override
	public void setDailymodelAussendienst(IDailymodel dailymodel) {
		this.dailymodel_aussendienst = dailymodel;

	}

	@Override
	public void setDailymodelInnendienst(IDailymodel dailymodel) {
		this.dailymodel_innendienst = dailymodel;
	}

	@Override
	public List<IXBalanceDayStundenkonto> getAllXBalanceDayStundenkonto()
	{
		throw new RuntimeException("getAllXBalanceDayStundenkonto nicht fertig");
	}
}
