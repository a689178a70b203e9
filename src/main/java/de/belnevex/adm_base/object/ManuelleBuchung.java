/*
 * Mutable manual booking holding a duration, a booking-obligation flag and a remark; the no-arg
 * constructor leaves everything to the setters.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.bean.IManuelleBuchung;
import de.belnevex.base.util.Duration;

public class ManuelleBuchung implements IManuelleBuchung {
	/**
	 * Protected and without a setter here, so only subclasses or this package can assign it.
	 */
	protected Long id;
	private Duration duration;
	private boolean buchungspflicht;
	private String bemerkung;

	public ManuelleBuchung() {
	}

	public ManuelleBuchung(Duration duration, boolean buchungspflicht) {
		setArbeitszeit(duration);
		setBuchungspflicht(buchungspflicht);
	}

	@Override
	public long getId() {
		// Neither constructor sets id, so unless it is assigned elsewhere the unboxing throws
		// NullPointerException.
		return this.id;
	}

	@Override
	public String getName() {
		// Always null; a manual booking has no display name.
		return null;
	}

	@Override
	public Duration getArbeitszeit() {
		return this.duration;
	}

	@Override
	public boolean getBuchungspflicht() {
		return this.buchungspflicht;
	}

	public void setBuchungspflicht(boolean buchungspflicht) {
		this.buchungspflicht = buchungspflicht;
	}

	public void setArbeitszeit(Duration duration) {
		this.duration = duration;
	}

	public String getBemerkung() {
		return bemerkung;
	}

	public void setBemerkung(String bemerkung) {
		this.bemerkung = bemerkung;
	}
}
