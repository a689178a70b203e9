package de.belnevex.adm_base;

import static de.belnevex.adm_base.TestDaten.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.belnevex.adm_base.bean.IPerson2;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Regeln von IPerson2.PersonUtil.angerechneteStundenBerechnen, je Tag des Testmonats eine Regel.
 */
class AngerechneteZeitTest {
	/**
	 * Each test gets its own freshly loaded copy of the test month.
	 */
	private TestDaten daten;

	@BeforeEach
	void laden() throws Exception {
		daten = new TestDaten();
	}

	private static Duration h(int stunden, int minuten) {
		// Durations are counted in minutes, so h(7, 30) is 450 minutes.
		return new Duration(stunden * 60 + minuten);
	}

	@Test
	void pausentypen() {
		// 08:00-12:00, 12:15-16:00; im Fenster 11:30-13:30 nur 15 von 30 Minuten Pause gemacht
		assertEquals(h(7, 30), daten.angerechnet(3));
		// 08:00-12:00, 12:20-17:00; ab 6 h 30 Minuten Pause, die 20 Minuten Unterbrechung zählen mit
		assertEquals(h(8, 30), daten.angerechnet(4));
		// dieselben Buchungen, Unterbrechungen zählen nicht
		assertEquals(h(8, 10), daten.angerechnet(5));
		// Außendienst 07:00-15:00: Pause nach dem Außendienstmodell (45 Minuten ab 6 h), nicht die feste Pause des Innendienstes
		assertEquals(h(7, 15), daten.angerechnet(16));
	}

	@Test
	void pauschalePauseOhneTagesmodell() {
		assertEquals(h(7, 15), daten.angerechnet(6));
		assertEquals(h(8, 0), daten.angerechnet(7));
	}

	@Test
	void flexRahmenUndMaximaleArbeitszeit() {
		// 06:00-19:00 im Rahmen 07:00-18:00
		assertEquals(h(11, 0), daten.angerechnet(8));
		// 06:00-18:00, höchstens 10 h; die Dienstreise an diesem Tag ist abgelehnt
		assertEquals(h(10, 0), daten.angerechnet(9));
		// derselbe Tag mit genehmigter Dienstreise: die Grenze gilt nicht
		assertEquals(h(12, 0), daten.angerechnet(10));
	}

	@Test
	void manuelleBuchungenNurMitBuchungspflicht() {
		// 08:00-12:00, dazu 60 Minuten mit und 30 Minuten ohne Buchungspflicht
		assertEquals(h(5, 0), daten.angerechnet(11));
	}

	@Test
	void falschGebuchterTagUndAktuellerTag() {
		// Without a current date, day 12 gives no time at all.
		assertNull(daten.angerechnet(12));
		// When the current date is that same day, the caller's value of 3:00 is returned
		// unchanged.
		assertEquals(h(3, 0), daten.angerechnet(12, tag(12), h(3, 0)));
		// Day 7 as the current date also returns the caller's 9:00, not the computed 8:00.
		assertEquals(h(9, 0), daten.angerechnet(7, tag(7), h(9, 0)));
		// A current date on another day leaves the computed 8:00.
		assertEquals(h(8, 0), daten.angerechnet(7, tag(6), h(9, 0)));
		// 08:00-12:00, Kommen 13:00 noch offen: nicht korrekt gebucht, am aktuellen Tag der Wert des Aufrufers,
		// ohne Prüfung zählt das geschlossene Paar
		assertNull(daten.angerechnet(17));
		assertEquals(h(3, 0), daten.angerechnet(17, tag(17), h(3, 0)));
		// This call has no day models, manual bookings or flat pause, and the two flags that
		// TestDaten.angerechnet passes as true are false, so the closed 08:00-12:00 pair counts as
		// 4 h.
		DateUtil tag = tag(17);
		assertEquals(h(4, 0), IPerson2.PersonUtil.angerechneteStundenBerechnen(tag, null, null, daten.monat.getTimeBookings(tag),
				null, null, null, false, null, false, false, false, null, daten.monat.getPerson()));
	}

	@Test
	void festeArbeitszeit() {
		assertEquals(h(8, 30), daten.angerechnet(13));
	}

	@Test
	void groovyCodeDesTagesmodells() {
		// angerechnet + 30 Minuten
		assertEquals(h(4, 30), daten.angerechnet(14));
		// Code, der nicht kompiliert, liefert keine Zeit
		assertNull(daten.angerechnet(15));
	}
}
