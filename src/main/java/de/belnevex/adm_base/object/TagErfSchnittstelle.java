/*
 * Holds one day's time capture as read from the month XML and written back to it. It keeps the
 * Kommen/Gehen pairs keyed by their TD id, a flat break and the person's day features. Callers
 * fetch a pair by id, change it in place, and register new pairs with add; the tests then hand the
 * whole object to XmlMonat.writeTagErfSchnittstelle.
 */
package de.belnevex.adm_base.object;

import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Die Zeiterfassung eines Tages: Kommen-/Gehen-Paare, pauschale Pause und Tagesmerkmale.
 */
public class TagErfSchnittstelle {
	private final DateUtil datum;
	private String faPausenModel;
	private Duration pause;
	/**
	 * A TreeMap keeps the pairs in ascending id order, so the tests read the keys as 1, 2.
	 */
	private final Map<Integer, ZeiterfassungErfassXml> buchungspaerchen = new TreeMap<Integer, ZeiterfassungErfassXml>();
	private final List<AdmXTagesMerkmalPerson> xTagesMerkmalePerson = new ArrayList<AdmXTagesMerkmalPerson>();

	public TagErfSchnittstelle(DateUtil datum) {
		this.datum = datum;
	}

	public void setFaPausenModel(String faPausenModel) {
		this.faPausenModel = faPausenModel;
	}

	public void setPause(Duration pause) {
		this.pause = pause;
	}

	public Duration getPause() {
		return pause;
	}

	/**
	 * @return das Paar mit dieser TD-ID, ein neues mit dieser ID, wenn es keines gibt
	 */
	public ZeiterfassungErfassXml getBuchungspaerchen(int id) {
		// A pair created here is not stored in the map; it reaches the map, and so the written
		// day, only through add.
		ZeiterfassungErfassXml erfass = buchungspaerchen.get(id);
		if (erfass == null) {
			erfass = new ZeiterfassungErfassXml(id);
		}
		return erfass;
	}

	public void add(ZeiterfassungErfassXml erfass) {
		// A pair whose id is already present replaces the earlier one.
		buchungspaerchen.put(erfass.getId(), erfass);
	}

	public Map<Integer, ZeiterfassungErfassXml> getBuchungspaerchen() {
		return buchungspaerchen;
	}

	public List<AdmXTagesMerkmalPerson> getXTagesMerkmalePerson() {
		return xTagesMerkmalePerson;
	}
}
