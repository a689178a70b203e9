/*
 * Contract for a manual booking with a working-time Duration and a booking-duty flag, plus a
 * helper that sums these bookings.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.IManuelleBuchungKonstanten;
import de.belnevex.base.util.Duration;

import java.util.List;

public interface IManuelleBuchung extends IAbstractPersistentEMPSObject2, IManuelleBuchungKonstanten {

	public boolean getBuchungspflicht();
	public Duration getArbeitszeit();
	
	public static class ManuelleBuchungUtil {
		public static Duration getSummeManuelleBuchungen(final List<? extends IManuelleBuchung> buchungen) {
			// The result stays null for a null or empty list. A non-empty list with no flagged
			// entry gives ZERO_DURATION. Entries of 1h flagged and 2h unflagged sum to 1h.
			Duration ret = null;
			if (buchungen != null && buchungen.size() > 0) {
				ret = Duration.ZERO_DURATION;
			}

			if (buchungen != null) {
				for (final IManuelleBuchung buchung : buchungen) {
					if (buchung.getBuchungspflicht()) {
						ret =ret.plus(buchung.getArbeitszeit());
					}
				}
			}

			return ret;
		}

	}
}
