/*
 * Holds one configuration value in several typed slots: text, number, boolean, date, time of day
 * and raw bytes, plus a description. All fields are final and set once by the constructor. The
 * byte array is kept and returned as the same array object.
 */
package de.belnevex.adm_base.object;

import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.TimeUtil;

public class AdmKonfig {

	private final String text;
	private final Long zahl;
	private final Boolean bool;
	private final DateUtil zeit;
	private final TimeUtil uhrzeit;
	private final byte[] byteArray;
	private final String beschreibung;

	/**
	 * The description comes before the byte array in this parameter order, which differs from the
	 * field order.
	 */
	public AdmKonfig(final String text,
			final Long zahl, final Boolean bool,
			final DateUtil zeit, final TimeUtil uhrzeit,
			final String beschreibung,
			final byte[] byteArray) {
		super();
		this.text = text;
		this.zahl = zahl;
		this.bool = bool;
		this.zeit = zeit;
		this.uhrzeit = uhrzeit;
		this.beschreibung = beschreibung;
		this.byteArray = byteArray;
	}

	public String getText() {
		return text;
	}

	public Long getZahl() {
		return zahl;
	}

	public Boolean getBool() {
		return bool;
	}

	public DateUtil getZeit() {
		return zeit;
	}

	public TimeUtil getUhrzeit() {
		return uhrzeit;
	}

	public byte[] getByteArray() {
		return byteArray;
	}

	public String getBeschreibung() {
		return beschreibung;
	}

}
