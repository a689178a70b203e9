/*
 * Reads one person's XML and lazily builds cached views of it: vacation and work-contract entries
 * keyed by their id attribute, the person record, and per-date lookups over those maps. Each cache
 * is filled on first use and is not rebuilt, so load must come before the first getter.
 */
package de.belnevex.adm_base;

import de.belnevex.adm_base.exceptions.XmlException;
import de.belnevex.adm_base.object.AdmPerson;
import de.belnevex.adm_base.object.AdmSprachen;
import de.belnevex.adm_base.object.AdmUrlaub;
import de.belnevex.adm_base.object.AdmWorkcontract;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.xml.XmlUtils;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlPersonDaten extends XmlBas implements IXmlPersonDaten{
	 
	private Map<Long, AdmUrlaub> urlaube ;
	private Map<Long, AdmWorkcontract> workcontracts;
	private AdmPerson person;

	public XmlPersonDaten(IXMLHolder ixmlHolder) {
		super(ixmlHolder);
	}

	public void load(InputStream xml) throws XmlException {
		super.fromStream(xml);
	}

	private Map<Long, AdmUrlaub> getUrlaube() {
		if(hauptNode == null) {
			hauptNode = super.getHauptNode();
		}
		if(urlaube == null) {
			urlaube = new HashMap<>();
			Node nHauptnode = getNodeName(hauptNode, "urlaub", 2);
			// Children of the urlaub element that yield no id are skipped, and a repeated id keeps
			// the later entry; work contracts follow the same rule.
			NodeList lHauptnode = nHauptnode.getChildNodes();
			for (int a=0; a < lHauptnode.getLength(); a++) {
				if (lHauptnode.item(a)!=null){
					Long attr = XmlUtils.getAttrLong(lHauptnode.item(a), "id");
					if(attr != null) {
						AdmUrlaub value = new AdmUrlaub(lHauptnode.item(a), this.xmlHolder);
						urlaube.put(attr, value);
					}
				}
			}
		}
		return urlaube;
	}

	private Map<Long, AdmWorkcontract> getWorkcontracts() {
		if(hauptNode == null) {
			hauptNode = super.getHauptNode();
		}
		if(workcontracts == null) {
			workcontracts = new HashMap<>();
			Node nHauptnode = getNodeName(hauptNode, "workcontract", 2);
			NodeList lHauptnode = nHauptnode.getChildNodes();
			for (int a=0; a < lHauptnode.getLength(); a++) {
				if (lHauptnode.item(a)!=null){
					Long attr = XmlUtils.getAttrLong(lHauptnode.item(a), "id");
					if(attr != null) {
						AdmWorkcontract value = new AdmWorkcontract( lHauptnode.item(a), xmlHolder);
						workcontracts.put(attr, value);
					}
				}
			}
		}
		return workcontracts;
	}
	
	/**
	 * Caches the vacation list for each queried date, empty lists included. The same list object
	 * is returned on every call, so a caller's changes show up in later results.
	 */
	private final Map<DateUtil, List<AdmUrlaub>> urlaubeMap = new HashMap<>();
	@Override
	public List<AdmUrlaub> getUrlaube(DateUtil datum) {
		// A null date returns null without touching the cache.
		if(datum == null) {
			return null;
		}
		if(urlaubeMap.get(datum) == null) {
			List<AdmUrlaub> ret = new LinkedList<>();
			Collection<AdmUrlaub> values = getUrlaube().values();
			for(AdmUrlaub admUrlaub : values) {
				if(DateUtil.between(datum, admUrlaub.getDatumVon(), admUrlaub.getDatumBis())) {
					ret.add(admUrlaub);
				}
			}
			this.urlaubeMap.put(datum, ret);
		}
		return this.urlaubeMap.get(datum);
	}

	@Override
	public AdmPerson getPerson() {
		if(person == null) {
			if(hauptNode == null) {
				hauptNode = super.getHauptNode();
			}
			Node nHauptnode = getNodeName(hauptNode, "person", 2);
			// The id attribute is unboxed into a long, so it must be present. The language is
			// looked up by sprachen_id in the system data's language map, and an id missing there
			// gives a null language.
			long id = XmlUtils.getAttrLong(nHauptnode, "id");
			String personelnumber = XmlUtils.getAttr(nHauptnode, "personelnumber", 1);
			String mitarbeiterNachname = XmlUtils.getAttr(nHauptnode, "surname", 1);
			String mitarbeiterVorname = XmlUtils.getAttr(nHauptnode, "firstname", 1);
			Long attrLong = XmlUtils.getAttrLong(nHauptnode, "sprachen_id");
			AdmSprachen sprache = xmlHolder.getXmlSysData().getAllSprachen().get(attrLong);
			
			this.person = new AdmPerson(id, personelnumber, mitarbeiterNachname, mitarbeiterVorname, sprache, xmlHolder);
		}
		return person;
	}

	@Override
	public AdmWorkcontract getWorkcontract(DateUtil theDate, boolean verleihstatus) {
		// Only contracts whose verleih status equals the argument count. A contract with both
		// bounds is returned at once if the date lies within them, both ends included. A contract
		// with only a start on or before the date is kept as a fallback, and the last one iterated
		// wins. Contracts without a start are ignored. Example: for 15.03, with A running
		// 01.01–31.12 and B open from 01.02, A is returned whatever the order.
		Collection<AdmWorkcontract> workcontracts = getWorkcontracts().values();
		AdmWorkcontract workcontractOffen = null;
		
		for(AdmWorkcontract admWorkcontract : workcontracts) {
			if(admWorkcontract.isVerleihStatus() != verleihstatus) continue;
			
			DateUtil validFrom = admWorkcontract.getValidFrom();
			DateUtil validTo = admWorkcontract.getValidTo();
			if(validFrom != null && validTo != null) {
				// Vertrag mit Laufzeit
				if(!theDate.before(validFrom) && !theDate.after(validTo)) {
					return admWorkcontract;
				}
			} else if(validFrom != null && !theDate.before(validFrom)) {
				// offener Vertrag ohne Ende
				workcontractOffen = admWorkcontract;
			}
		}
		return workcontractOffen;
	}
}
