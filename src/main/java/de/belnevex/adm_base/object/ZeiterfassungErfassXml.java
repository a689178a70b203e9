/*
 * Mutable holder for one Kommen/Gehen pair of a day, identified by the id it is created with.
 * Besides the two bookings it carries the pair's activity, the iNet flag, a deleted mark and a
 * field-service-tool mark. The tests show that a pair marked deleted is missing once its day has
 * been written and reloaded.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.bean.ITaetigkeit;

/**
 * Ein Kommen-/Gehen-Paar eines Tages (TD-Knoten der XML-Datei).
 */
public class ZeiterfassungErfassXml {
	private final Integer id;
	/**
	 * Boxed, so it stays null until setiNet is called.
	 */
	private Boolean iNet;
	private AdmTimeBooking kommt;
	private AdmTimeBooking geht;
	private ITaetigkeit taetigkeit;
	private boolean geloescht;
	private boolean aussendiensttool;

	public ZeiterfassungErfassXml(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setiNet(boolean iNet) {
		this.iNet = iNet;
	}

	public Boolean getiNet() {
		return iNet;
	}

	public void setKommt(AdmTimeBooking kommt) {
		this.kommt = kommt;
	}

	public AdmTimeBooking getKommt() {
		return kommt;
	}

	public void setGeht(AdmTimeBooking geht) {
		this.geht = geht;
	}

	public AdmTimeBooking getGeht() {
		return geht;
	}

	public void setTaetigkeit(ITaetigkeit taetigkeit) {
		this.taetigkeit = taetigkeit;
	}

	public ITaetigkeit getTaetigkeit() {
		return taetigkeit;
	}

	public void setGeloescht(boolean geloescht) {
		this.geloescht = geloescht;
	}

	public boolean isGeloescht() {
		return geloescht;
	}

	public void setAussendiensttool(boolean aussendiensttool) {
		this.aussendiensttool = aussendiensttool;
	}

	public boolean isAussendiensttool() {
		return aussendiensttool;
	}
}
