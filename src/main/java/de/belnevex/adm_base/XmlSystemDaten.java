/*
 * Reads system reference data from XML and exposes each section under the root as a map that is
 * built on first request and cached in its field: activities, day markers, countries, absence
 * types per day, languages and configuration entries, plus one cached flag. Each getter finds its
 * section among the root's direct children by name and turns that section's children into objects.
 * They are keyed by an id attribute whose spelling differs between sections, "ID" or "id". Since
 * nothing is rebuilt, load must come before the first getter.
 */
package de.belnevex.adm_base;

import de.belnevex.adm_base.bean.ICountry;
import de.belnevex.adm_base.bean.ITaetigkeit;
import de.belnevex.adm_base.bean.ITagesMerkmal;
import de.belnevex.adm_base.exceptions.XmlException;
import de.belnevex.adm_base.object.AdmAbwesenheitsartAnTag;
import de.belnevex.adm_base.object.AdmCountry;
import de.belnevex.adm_base.object.AdmKonfig;
import de.belnevex.adm_base.object.AdmSprachen;
import de.belnevex.adm_base.object.AdmTaetigkeiten;
import de.belnevex.adm_base.object.AdmTagesMerkmal;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.TimeUtil;
import de.belnevex.base.util.base64.BASE64Decoder;
import de.belnevex.base.util.xml.XmlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlSystemDaten extends XmlBas implements IXmlSystemDaten {
	private static final Logger log = LoggerFactory.getLogger(XmlSystemDaten.class);
	
	private Map<Long, ITaetigkeit> alleTaetigkeiten = null;
	private Map<Long, ITagesMerkmal> alleTagesMerkmale = null;
	private HashMap<Long, ICountry> alleCountries;
	private HashMap<Long, AdmAbwesenheitsartAnTag> alleAbwesenheitsartAnTag;
	private HashMap<Long, AdmSprachen> alleSprachen;
	private Boolean tkSchluesselAktiv;
	private Map<String, AdmKonfig> konfigMap;

	public XmlSystemDaten(IXMLHolder ixmlHolder) {
		super(ixmlHolder);
	}

	public void load(InputStream xml) throws XmlException{
		super.fromStream(xml);	
	}

	@Override
	public Map<Long, ITaetigkeit> getTaetigkeiten() {
		if(hauptNode == null) {
			hauptNode = super.getHauptNode();
		}
		if(alleTaetigkeiten == null) {
			alleTaetigkeiten = new HashMap<>();
			Node nHauptnode = getNodeName(hauptNode, "Taetigkeiten", 2);
			NodeList lHauptnode = nHauptnode.getChildNodes();
			for (int a=0; a < lHauptnode.getLength(); a++) {
				if (lHauptnode.item(a)!=null){
					// Activities use the upper-case ID attribute and need both it and Bezeichnung.
					// A child lacking either is dropped, and a repeated ID keeps the later entry.
					Long attr = XmlUtils.getAttrLong(lHauptnode.item(a), "ID");
					String bezeichnung = XmlUtils.getAttr(lHauptnode.item(a), "Bezeichnung", 1);
					if(attr != null && bezeichnung != null) {
						alleTaetigkeiten.put(attr, new AdmTaetigkeiten(attr, bezeichnung));
					}
				}
			}
		}
		return alleTaetigkeiten;
	}
	
	@Override
	public Map<Long, AdmAbwesenheitsartAnTag> getAllAbwesenheitsartAnTag() {
		if(hauptNode == null) {
			hauptNode = super.getHauptNode();
		}			
		if(alleAbwesenheitsartAnTag == null) {
			alleAbwesenheitsartAnTag = new HashMap<>();
			Node nHauptnode = getNodeName(hauptNode, "a_abwesenheitsart_an_tag", 2);
			NodeList lHauptnode = nHauptnode.getChildNodes();
			for (int a=0; a < lHauptnode.getLength(); a++) {
				if (lHauptnode.item(a)!=null){
					// Unlike activities, this section and the languages use a lower-case id.
					Long attr = XmlUtils.getAttrLong(lHauptnode.item(a), "id");
					if(attr != null) {
						alleAbwesenheitsartAnTag.put(attr, new AdmAbwesenheitsartAnTag(lHauptnode.item(a)));
					}
				}
			}
		}
		return alleAbwesenheitsartAnTag;
	}
	
	@Override
	public Map<Long, AdmSprachen> getAllSprachen() {
		if(hauptNode == null) {
			hauptNode = super.getHauptNode();
		}	
		if(alleSprachen == null) {
			alleSprachen = new HashMap<>();
			Node nHauptnode = getNodeName(hauptNode, "sprachen", 2);
			NodeList lHauptnode = nHauptnode.getChildNodes();
			for (int a=0; a < lHauptnode.getLength(); a++) {
				if (lHauptnode.item(a)!=null){
					Long attr = XmlUtils.getAttrLong(lHauptnode.item(a), "id");
					if(attr != null) {
						alleSprachen.put(attr, new AdmSprachen(lHauptnode.item(a)));
					}
				}
			}
		}
		return alleSprachen;
	}

	
	@Override
	public Map<Long, ICountry> getAllCountries() {
		if(hauptNode == null) {
			hauptNode = super.getHauptNode();
		}
		
		if(alleCountries == null) {
			alleCountries = new HashMap<>();
			Node nHauptnode = getNodeName(hauptNode, "Countries", 2);
			NodeList lHauptnode = nHauptnode.getChildNodes();
			for (int a=0; a < lHauptnode.getLength(); a++) {
				if (lHauptnode.item(a)!=null){
					// No child is filtered here: every child node becomes an AdmCountry and is
					// keyed by that object's own getId.
					AdmCountry admCountry = new AdmCountry(lHauptnode.item(a));
					alleCountries.put(admCountry.getId(), admCountry);
				}
			}
		}
		return alleCountries;
	}

	@Override
	public Map<Long, ITagesMerkmal> getTagesMerkmale() {
		if(hauptNode == null) {
			hauptNode = super.getHauptNode();
		}
		if(alleTagesMerkmale == null) {
			alleTagesMerkmale = new HashMap<>();
			Node nHauptnode = getNodeName(hauptNode, "TagesMerkmale", 2);
			NodeList lHauptnode = nHauptnode.getChildNodes();
			for (int a=0; a < lHauptnode.getLength(); a++) {
				if (lHauptnode.item(a)!=null){
					// Day markers use ID together with Name rather than Bezeichnung.
					Long attr = XmlUtils.getAttrLong(lHauptnode.item(a), "ID");
					String bezeichnung = XmlUtils.getAttr(lHauptnode.item(a), "Name", 1);
					if(attr != null && bezeichnung != null) {
						alleTagesMerkmale.put(attr, new AdmTagesMerkmal(attr, bezeichnung));
					}
				}
			}
		}
		return alleTagesMerkmale;
	}
	
	@Override
	public Map<String, AdmKonfig> getKonfigMap() {
		if(konfigMap== null) {
			if(hauptNode == null) {
				hauptNode = super.getHauptNode();
			}
			konfigMap = new HashMap<>();
			// With wie 0 a missing section is not logged, and the call yields null.
			Node nodeKonfig = getNodeName(hauptNode, "Tabelle_konfiguration", 0);
			NodeList childNodes = nodeKonfig.getChildNodes();
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node item = childNodes.item(i);
				// Entries are keyed by their name attribute, and a repeated name keeps the last
				// entry.
				String name = XmlUtils.getAttr(item, "name");
				String text = XmlUtils.getAttr(item, "text");
				Long zahl = XmlUtils.getAttrLong(item, "zahl");
				Boolean bool = null;
				// bool is parsed only when the attribute exists, so an absent attribute leaves it
				// null instead of taking getAttrBool's result.
				if(XmlUtils.getAttr(item, "bool") != null) {
					bool = XmlUtils.getAttrBool(item, "bool");
				}
				DateUtil zeit = XmlUtils.getAttrDate(item, "zeit");
				TimeUtil uhrzeit = XmlUtils.getAttrTime(item, "uhrzeit");
				String beschreibung = XmlUtils.getAttr(item, "beschreibung");
				String byteArrayBase64 = XmlUtils.getAttr(item, "byte_array");
				byte[] byteArray = null;
				// byte_array holds Base64 text. If decoding throws, the error is logged and the
				// entry keeps a null array.
				if(byteArrayBase64 != null) {
					BASE64Decoder decoder = new BASE64Decoder();					
					try {
						byteArray = decoder.decodeBuffer(byteArrayBase64);
					} catch (IOException e) {
						log.error("Caught Exception", e);
					}
				}
				AdmKonfig admKonfig = new AdmKonfig(text, zahl, bool, zeit, uhrzeit, beschreibung, byteArray);
				konfigMap.put(name, admKonfig);
			}
		}
		return konfigMap;
	}

	@Override
	public boolean getTkSchluesselAktiv() {
		// Read once from the Sonstiges section, which is looked up without logging, and cached;
		// later calls return the cached value.
		if(tkSchluesselAktiv== null) {
			if(hauptNode == null) {
				hauptNode = super.getHauptNode();
			}
			Node nodeSonstiges = getNodeName(hauptNode, "Sonstiges", 0);
			tkSchluesselAktiv = XmlUtils.getAttrBool(nodeSonstiges, "tkSchluesselAktiv");
		}
		return tkSchluesselAktiv;
	}	
}
