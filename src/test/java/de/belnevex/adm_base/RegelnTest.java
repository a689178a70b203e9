/*
 * Covers the branches of the AdmBaseUtils helpers and of the absence states one value at a time.
 * It checks break thresholds per location, time formatting and parsing, date comparison and its
 * error codes, and how request and cancellation states decide whether an absence counts.
 */
package de.belnevex.adm_base;

import static de.belnevex.adm_base.TestDaten.tag;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.belnevex.adm_base.bean.IUrlaub;
import de.belnevex.adm_base.bean.IUrlaub.StornoZustand;
import de.belnevex.adm_base.bean.IUrlaub.Zustand;
import de.belnevex.base.util.Duration;

import java.security.MessageDigest;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Zweige der Hilfsmethoden und der Abwesenheitszustände.
 */
class RegelnTest {

	@Test
	void pauseJeStandort() {
		// Each location has its own thresholds: in Minden 239 minutes gives no break and 250 gives
		// 10; in Mannheim 370 gives 25 and 390 gives 45; in Berlin 300 gives 30 and 395 gives 35.
		assertEquals(0, AdmBaseUtils.getPause("Minden", 239));
		assertEquals(10, AdmBaseUtils.getPause("Minden", 250));
		assertEquals(40, AdmBaseUtils.getPause("Minden", 520));
		assertEquals(60, AdmBaseUtils.getPause("Minden", 540));
		assertEquals(10, AdmBaseUtils.getPause("Mannheim", 250));
		assertEquals(25, AdmBaseUtils.getPause("Mannheim", 370));
		assertEquals(45, AdmBaseUtils.getPause("Mannheim", 390));
		assertEquals(0, AdmBaseUtils.getPause("Berlin", 200));
		assertEquals(30, AdmBaseUtils.getPause("Berlin", 300));
		assertEquals(35, AdmBaseUtils.getPause("Berlin", 395));
	}

	@Test
	void zeitformate() throws Exception {
		// A negative value keeps its sign on the hours: -119 minutes is "-1:59".
		assertEquals("-1:59", AdmBaseUtils.timeFormat(-119));
		// Zero and null give an empty string; an int is padded as "01:30", unlike the Duration
		// form "1:30".
		assertEquals("", AdmBaseUtils.timeFormatNull(0));
		assertEquals("01:30", AdmBaseUtils.timeFormatNull(90));
		assertEquals("", AdmBaseUtils.timeFormatNull((Duration) null));
		assertEquals("", AdmBaseUtils.timeFormatNull(Duration.ZERO_DURATION));
		assertEquals(-119, AdmBaseUtils.getTimeFormat("-1:59"));
		// A value without a colon counts as minutes, and unparseable or empty text gives 0.
		assertEquals(59, AdmBaseUtils.getTimeFormat("59"));
		assertEquals(0, AdmBaseUtils.getTimeFormat("1:x"));
		assertEquals(0, AdmBaseUtils.getTimeFormat(""));
		// The expected value is the SHA digest of the password bytes, turned into a String with
		// the default charset.
		assertEquals(new String(MessageDigest.getInstance("SHA").digest("geheim".getBytes())), AdmBaseUtils.passwortVerschl("geheim"));
	}

	@Test
	void datumsvergleicheUndFehlercodes() {
		// A two-digit year compares as 2027 against 2026; a one-digit day gives the error value
		// -2.
		assertEquals(1, AdmBaseUtils.vergleichDaten("01.01.27", "31.12.2026"));
		assertEquals(0, AdmBaseUtils.vergleichDaten("01.11.2026", "01.11.26"));
		assertEquals(-2, AdmBaseUtils.vergleichDaten("1.11.2026", "01.11.2026"));
		assertFalse(AdmBaseUtils.testZeitraum("31.10.2026", "01.11.2026", "30.11.2026"));
		assertFalse(AdmBaseUtils.testZeitraum("01.12.2026", "01.11.2026", "30.11.2026"));
		assertFalse(AdmBaseUtils.testZeitraum("1.11.2026", "01.11.2026", "30.11.2026"));
		// Each error code names the part that failed: 1 no dot, 2 a missing second dot, 3 the day,
		// 4 the month, 5 the year; "01.01.99" gives -1.
		assertEquals(1, AdmBaseUtils.testDatum("01112026"));
		assertEquals(2, AdmBaseUtils.testDatum("01.112026"));
		assertEquals(3, AdmBaseUtils.testDatum("32.11.2026"));
		assertEquals(4, AdmBaseUtils.testDatum("01.13.2026"));
		assertEquals(5, AdmBaseUtils.testDatum("01.11.026"));
		assertEquals(3, AdmBaseUtils.testDatum("ab.11.2026"));
		assertEquals(4, AdmBaseUtils.testDatum("01..2026"));
		assertEquals(5, AdmBaseUtils.testDatum("01.11.20ab"));
		assertEquals(-1, AdmBaseUtils.testDatum("01.01.99"));
	}

	/**
	 * Loads the absences of day 20 and checks how the request state and the cancellation state
	 * decide validity, then round-trips every enum value through its old integer constant.
	 */
	@Test
	void abwesenheitszustaendeUndGueltigkeit() throws Exception {
		Map<Long, ? extends IUrlaub> urlaube = new TestDaten().persDaten.getUrlaube(tag(20)).stream()
				.collect(Collectors.toMap(IUrlaub::getId, Function.identity()));
		// abgelehnt
		assertEquals(Zustand.ABGELEHNT, urlaube.get(2L).getZustandEnum());
		// A rejected request is not valid, and neither is an approved one whose cancellation was
		// approved.
		assertFalse(urlaube.get(2L).isGueltig());
		// genehmigt, Storno genehmigt
		assertEquals(StornoZustand.GENEHMIGT, urlaube.get(3L).getStornoZustandEnum());
		assertFalse(urlaube.get(3L).isGueltig());
		// zur Kenntnis, Storno abgelehnt
		assertEquals(Zustand.ZURKENNTNIS, urlaube.get(4L).getZustandEnum());
		// Taken note of with a rejected cancellation stays valid.
		assertTrue(urlaube.get(4L).isGueltig());

		for (Zustand zustand : Zustand.values()) {
			assertEquals(zustand, Zustand.getZustandByOldIntegerConstant(Zustand.getOldIntegerConstant(zustand)));
			assertEquals(zustand, Zustand.getByOrdinal(zustand.ordinal()));
		}
		// The old constant 2 maps to no Zustand, and ordinal 9 to none.
		assertNull(Zustand.getZustandByOldIntegerConstant(2));
		assertNull(Zustand.getByOrdinal(9));
		// KEIN is left out of the loop because it has no old integer constant.
		for (StornoZustand zustand : new StornoZustand[] { StornoZustand.BEANTRAGT, StornoZustand.GENEHMIGT, StornoZustand.ABGELEHNT }) {
			assertEquals(zustand, StornoZustand.getZustandByOldIntegerConstant(StornoZustand.getOldIntegerConstant(zustand)));
		}
		assertNull(StornoZustand.getOldIntegerConstant(StornoZustand.KEIN));
		// Unlike Zustand, an unknown old constant such as 7 maps to KEIN rather than null.
		assertEquals(StornoZustand.KEIN, StornoZustand.getZustandByOldIntegerConstant(7));
	}
}
