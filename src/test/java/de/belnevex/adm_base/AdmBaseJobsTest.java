/*
 * Runs one test for each task of the library on the fixture built by TestDaten, using the real
 * classes wired as a client would wire them. It covers lookups in the system data, person data and
 * contracts, the month's data for a day, writing work packages and a day's time capture, the
 * credited time, booking rules, helpers and the fallback for unreadable input. Every test that
 * uses the fixture builds its own TestDaten, so changes made in one test do not reach another.
 * Tests that write reload through daten.neuLaden, so the checks after it see only what survived
 * the XML round trip.
 */
package de.belnevex.adm_base;

import static de.belnevex.adm_base.TestDaten.tag;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.belnevex.adm_base.bean.IBreaks;
import de.belnevex.adm_base.bean.IDailymodel;
import de.belnevex.adm_base.bean.IManuelleBuchung;
import de.belnevex.adm_base.bean.ITimeBooking;
import de.belnevex.adm_base.bean.IUrlaub;
import de.belnevex.adm_base.object.AP;
import de.belnevex.adm_base.object.AdmAbwesenheitsartAnTag;
import de.belnevex.adm_base.object.AdmBalanceDay;
import de.belnevex.adm_base.object.AdmManuelleBuchung;
import de.belnevex.adm_base.object.AdmPerson;
import de.belnevex.adm_base.object.AdmStundenbuchung;
import de.belnevex.adm_base.object.AdmTimeBooking;
import de.belnevex.adm_base.object.AdmXTagesMerkmalPerson;
import de.belnevex.adm_base.object.TagErfSchnittstelle;
import de.belnevex.adm_base.object.ZeiterfassungErfassXml;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.DurationFormat;
import de.belnevex.base.util.TimeUtil;
import de.belnevex.base.util.xml.XmlUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Node;

/**
 * Je Aufgabe der Bibliothek ein Test, über die echten Klassen wie der Client sie verbindet.
 */
class AdmBaseJobsTest {

	/**
	 * Looks up activities, absence types, languages, countries and day features by id, plus typed
	 * configuration entries.
	 */
	@Test
	void systemdaten() throws Exception {
		XmlSystemDaten sys = new TestDaten().sysDaten;
		assertEquals("Kundendienst", sys.getTaetigkeiten().get(2L).getName());
		AdmAbwesenheitsartAnTag dienstreise = sys.getAllAbwesenheitsartAnTag().get(3L);
		AdmAbwesenheitsartAnTag krank = sys.getAllAbwesenheitsartAnTag().get(4L);
		AdmAbwesenheitsartAnTag urlaub = sys.getAllAbwesenheitsartAnTag().get(9L);
		// Holiday counts as holiday but not as an absence, while sickness counts as both.
		assertTrue(urlaub.isUrlaub() && !urlaub.isAbwesenheit() && !urlaub.isKrank());
		assertTrue(krank.isKrank() && krank.isAbwesenheit());
		// ColorWrapper uses Integer.decode, so both the "0x" and "#" hex forms parse, and equality
		// compares the resulting rgb int.
		assertEquals(ColorWrapper.makeColorFromString("0x3366FF"), dienstreise.getFarbeAsColor());
		assertEquals(ColorWrapper.makeColorFromString("#00FF00"), urlaub.getFarbeAsColor());
		assertNull(krank.getFarbeAsColor());
		assertEquals("en", sys.getAllSprachen().get(2L).getIso2());
		assertEquals("Oesterreich", sys.getAllCountries().get(43L).getName());
		assertEquals("Baustelle", sys.getTagesMerkmale().get(2L).getName());
		// A configuration entry exposes typed getters; the text entry "firma" has no boolean
		// value, so getBool is null.
		assertEquals("Belnevex", sys.getKonfigMap().get("firma").getText());
		assertNull(sys.getKonfigMap().get("firma").getBool());
		assertEquals(14L, sys.getKonfigMap().get("tage").getZahl());
		assertTrue(sys.getKonfigMap().get("tage").getBool());
		// "ab" carries both a date and a time of day; TimeUtil counts minutes since midnight, so
		// 450 is 07:30.
		assertEquals(tag(1), sys.getKonfigMap().get("ab").getZeit());
		assertEquals(new TimeUtil(450), sys.getKonfigMap().get("ab").getUhrzeit());
		assertArrayEquals("hallo".getBytes(), sys.getKonfigMap().get("logo").getByteArray());
		assertTrue(sys.getTkSchluesselAktiv());
	}

	/**
	 * Checks the person's name, number and language, the absences on a day, and which work
	 * contract applies on a given date.
	 */
	@Test
	void personendaten() throws Exception {
		TestDaten daten = new TestDaten();
		AdmPerson person = (AdmPerson) daten.persDaten.getPerson();
		assertEquals("Muster, Max", person.getName());
		assertEquals("4711", person.getPersonelnumber());
		assertEquals("Englisch", person.getSprache().getName());
		List<? extends IUrlaub> urlaube = person.getUrlaube(tag(10));
		assertEquals(1, urlaube.size());
		// The absence on day 10 is an approved business trip; day 11 has none.
		assertEquals("Dienstreise", urlaube.get(0).getAbwesenheitsartAnTag().getName());
		assertEquals(IUrlaub.Zustand.GENEHMIGT, urlaube.get(0).getZustandEnum());
		assertTrue(urlaube.get(0).isGueltig());
		assertTrue(person.getUrlaube(tag(11)).isEmpty());
		assertEquals(1L, person.getWorkContract(tag(5)).getId());
		assertTrue(person.getWorkContract(tag(5)).getAussendienst());
		assertEquals(2L, person.getWorkcontractVerleih(tag(5)).getId());
		// With the second argument true, the lookup gives contract 2 on day 30 and no contract on
		// day 31.
		assertEquals(2L, daten.persDaten.getWorkcontract(tag(30), true).getId());
		assertNull(daten.persDaten.getWorkcontract(tag(31), true));
		// offener Vertrag ab 01.06.2026 ohne Ende; der datierte Vertrag 2026 geht vor
		DateUtil maerz2027 = new DateUtil(XmlUtils.admXmlTransferFormaterDate.parse("15.03.2027"));
		assertEquals(3L, person.getWorkContract(maerz2027).getId());
		assertEquals(3L, daten.persDaten.getWorkcontract(maerz2027, false).getId());
		// A date before every contract yields null rather than a default contract.
		assertNull(person.getWorkContract(new DateUtil(XmlUtils.admXmlTransferFormaterDate.parse("01.03.2025"))));
	}

	/**
	 * Reads the stored data of one day from the month: stamps, pairs, day features, manual
	 * bookings, flat break, daily models, balance, holiday exception and the calendar.
	 */
	@Test
	void tagesdatenDesMonats() throws Exception {
		TestDaten daten = new TestDaten();
		XmlMonat monat = daten.monat;
		AdmPerson person = monat.getPerson();
		DateUtil tag = tag(1);
		// getTimeBookings returns all stamps of the day in time order; the Kommen list holds 08:00
		// and 12:30, so the pairs are 08:00-12:00 and 12:30-17:00.
		assertEquals(Arrays.asList("08:00", "12:00", "12:30", "17:00"),
				monat.getTimeBookings(tag).stream().map(b -> b.getUhrzeit().toString()).collect(Collectors.toList()));
		assertEquals(Arrays.asList("08:00", "12:30"),
				monat.getAllTimeBookingKommen(tag).stream().map(b -> b.getUhrzeit().toString()).collect(Collectors.toList()));
		assertEquals("Kundendienst", monat.getAllTimeBookingGehen(tag).get(1).getTaetigkeit().getName());
		assertEquals("Homeoffice", monat.getXTagesMerkmalePerson(tag).get(0).getTagesMerkmal().getName());
		assertEquals(new Duration(60), monat.getManuelleBuchung(tag).get(0).getArbeitszeit());
		// Day 1 has no flat break, so the getter returns null; day 6, which has no daily model,
		// has 45 minutes.
		assertNull(monat.getPauschalePause(tag));
		assertEquals(new Duration(45), monat.getPauschalePause(tag(6)));
		assertEquals("Feste Pause", person.getDailymodel(tag).getName());
		assertEquals(IDailymodel.PausenTyp.FestePause, monat.getDailyModel(tag).getPausenTypEnum());
		assertEquals(5L, monat.getDailyModel(tag).getId());
		assertEquals("AD-Modell", person.getDailymodelAussendienst(tag).getName());
		assertTrue(monat.getDailyModelAD(tag).getIsAussendienst());
		assertNull(person.getDailymodel(tag(6)));
		AdmBalanceDay balance = (AdmBalanceDay) person.getBalanceDay(tag);
		// Target 480 minutes is 8 h; credited 450 is the value stored for the day, with a
		// 30-minute flat break.
		assertEquals(new Duration(480), balance.getSollAsDuration());
		assertEquals(new Duration(450), balance.getAngerechnetAsDuration());
		assertEquals(new Duration(30), monat.getAdmBalanceDay(tag).getPauschalePauseAsDuration());
		assertEquals(tag(1), person.getUrlaubAusnahme(tag).getDatum());
		assertEquals("28.10.2026", XmlUtils.getDatum4Xml(monat.getAdmUrlaubAusnahme(tag).getGenehmigtDatum()));
		assertEquals(1, person.getManuelleBuchungen(tag).size());
		KalSchnittstelle kalender = monat.getKalender();
		// The calendar is read by index; the test expects index 16 to carry the ID number 17.
		assertEquals("Notdienst", kalender.getBem(0));
		assertTrue(kalender.getBuchungspflicht(0));
		assertEquals(17, kalender.getIDZahl(16));
		assertEquals("", kalender.getID(17));
	}

	/**
	 * Reads the work packages of a day, then changes those of day 3, writes them into the month
	 * and checks them again after a reload.
	 */
	@Test
	void arbeitspaketeBuchenUndSpeichern() throws Exception {
		TestDaten daten = new TestDaten();
		XmlMonat monat = daten.monat;
		List<AP> aps = monat.getAzvNeu(tag(2));
		assertEquals(2, aps.size());
		AP ap = aps.get(0);
		// The first package on day 2 has id 11 and 90 minutes, and its comment keeps the line
		// break; its completion is 20 percent of the package and 25 percent overall.
		assertEquals(11L, ap.getId());
		assertEquals(new Duration(90), ap.getMinutenDuration());
		assertTrue(ap.getiNet());
		assertEquals("Halle 2\nTor 3", ap.getKomentar());
		assertEquals(20.0, ap.getFertigstellung());
		assertEquals(25.0, ap.getFertigstellungGes());
		assertEquals("100", ap.getRootProjektNummer());
		assertEquals("3", ap.getArbeitspaketNummer());
		assertEquals("Projekt X", ap.getRootProjektName());
		assertEquals(480, ap.getNochZuLeistenInt());
		assertEquals(new Duration(90), monat.getSummeAktuelleBuchungen(tag(2)));
		// Bookings per project number are grouped by day, so the day-2 entry of project 100 holds
		// the 90 minutes.
		HashMap<DateUtil, List<AdmStundenbuchung>> buchungen = monat.getProjektBuchungen("100");
		assertEquals(new Duration(90), buchungen.get(tag(2)).get(0).getArbeitszeit());
		assertEquals("Halle 2\nTor 3", buchungen.get(tag(2)).get(0).getKommentar());
		assertEquals("12", monat.getProjektNode("200").getAttributes().getNamedItem("ID").getNodeValue());
		// A package without booked minutes reports null, not a zero duration.
		assertTrue(monat.getAzvNeu(tag(1)).get(0).getMinutenDuration() == null);
		// eingerückte Datei: Leerraum zwischen den Arbeitspaketen
		XmlMonat eingerueckt = daten.mitLeerraum("<TimedResourceLink");
		assertEquals(new Duration(90), eingerueckt.getProjektBuchungen("100").get(tag(2)).get(0).getArbeitszeit());
		assertEquals("12", eingerueckt.getProjektNode("200").getAttributes().getNamedItem("ID").getNodeValue());

		// 100.2.3 mit allen Kindern, 100.4 ohne <Istminuten> und <nochZuLeistenMinuten>
		for (AP neu : monat.getAzvNeu(tag(3))) {
			// The minutes depend on the id, so the two packages stay distinct: 135 + 11 = 146 and
			// 135 + 13 = 148.
			neu.setMinuten(new Duration(135 + neu.getId()));
			neu.setKomentar("Zeile 1\nZeile " + neu.getId());
			neu.setiNet(true);
			neu.setIstMinuten(270);
			neu.setNochZuLeistenInt(330);
			// Only package 13 is marked done, so the reload can tell whether the flag was written
			// per package.
			neu.setErledigtBoolean(neu.getId() == 13L);
			neu.setSummeIstMinuten(435);
			// Each package is written separately for day 3; the third argument is null.
			monat.setAP(neu, tag(3), null);
		}

		// Serializes and reparses the month, so every check below reads the written XML, not the
		// objects changed above.
		XmlMonat geladen = daten.neuLaden(monat);
		List<AP> gelesen = geladen.getAzvNeu(tag(3));
		List<AdmStundenbuchung> gebucht = geladen.getProjektBuchungen("100").get(tag(3));
		for (int i = 0; i < 2; i++) {
			long id = gelesen.get(i).getId();
			assertEquals(new Duration(135 + id), gelesen.get(i).getMinutenDuration());
			assertEquals("Zeile 1\nZeile " + id, gelesen.get(i).getKomentar());
			assertTrue(gelesen.get(i).getiNet());
			assertEquals(270, gelesen.get(i).getIstMinutenInt());
			assertEquals(330, gelesen.get(i).getNochZuLeistenInt());
			assertEquals(id == 13L, gelesen.get(i).getErledigtBoolean());
			assertEquals(435, gelesen.get(i).getSummeIstMinutenInt());
			assertEquals(new Duration(135 + id), gebucht.get(i).getArbeitszeit());
			assertEquals("Zeile 1\nZeile " + id, gebucht.get(i).getKommentar());
		}
		// Completion was not set in the loop, so 45.0 is the value kept from the file.
		assertEquals(45.0, gelesen.get(0).getFertigstellung());
		// 146 + 148 = 294 minutes for day 3, while day 2 still sums to its original 90, so writing
		// day 3 left day 2 alone.
		assertEquals(new Duration(135 + 11 + 135 + 13), geladen.getSummeAktuelleBuchungen(tag(3)));
		assertEquals(new Duration(90), geladen.getSummeAktuelleBuchungen(tag(2)));
	}

	/**
	 * Edits a day's capture, writes it into the day's calendar node, changes the calendar, then
	 * reloads the month and checks what was kept.
	 */
	@Test
	void tagErfassenSchreibenUndNeuLesen() throws Exception {
		TestDaten daten = new TestDaten();
		XmlMonat monat = daten.monat;
		TagErfSchnittstelle tag = monat.getTag(tag(1));
		// The pairs are keyed by their TD ids 1 and 2, in that order.
		assertEquals(new ArrayList<>(Arrays.asList(1, 2)), new ArrayList<>(tag.getBuchungspaerchen().keySet()));
		assertEquals("Montage", tag.getBuchungspaerchen(1).getTaetigkeit().getName());
		assertEquals(1, tag.getXTagesMerkmalePerson().size());
		// offenes Kommen um 13:00: das Gehen hat keine Uhrzeit
		assertEquals("", monat.getTag(tag(17)).getBuchungspaerchen(2).getGeht().getName());
		// eingerückte Tagesmerkmale
		XmlMonat eingerueckt = daten.mitLeerraum("<TagesMerkmal ");
		TagErfSchnittstelle eingerueckterTag = eingerueckt.getTag(tag(1));
		assertEquals(1, eingerueckterTag.getXTagesMerkmalePerson().size());
		// This write has no assertion; the test only needs it to finish without an exception for
		// the indented file.
		eingerueckt.writeTagErfSchnittstelle(eingerueckt.getKalender().getNode(tag(1)), eingerueckterTag);

		// Pair 1 is marked deleted, so after the reload only key 2 is left.
		tag.getBuchungspaerchen(1).setGeloescht(true);
		ZeiterfassungErfassXml paar = tag.getBuchungspaerchen(2);
		DateUtil siebzehnDreissig = new DateUtil(tag(1));
		// 1050 minutes after midnight sets the Gehen of pair 2 to 17:30 while keeping the date of
		// day 1.
		siebzehnDreissig.setTimeKeepDate(new TimeUtil(1050));
		paar.getGeht().setStempelzeit(siebzehnDreissig);
		// Activity 1 is the one read back as "Montage" after the reload.
		paar.setTaetigkeit(daten.sysDaten.getTaetigkeiten().get(1L));
		paar.setiNet(true);
		tag.setPause(new Duration(15));
		// A second day feature is appended, so the reload returns Homeoffice first and then
		// Baustelle.
		tag.getXTagesMerkmalePerson().add(new AdmXTagesMerkmalPerson(tag(1), daten.sysDaten.getTagesMerkmale().get(2L)));
		Node tagNode = monat.getKalender().getNode(tag(1));
		// The iNet flag is read from the day node; it changes from false to true only once
		// writeTagErfSchnittstelle has run.
		assertFalse(monat.getErfassiNet(tagNode, tag(1)));
		monat.writeTagErfSchnittstelle(tagNode, tag);
		assertTrue(monat.getErfassiNet(tagNode, tag(1)));
		KalSchnittstelle kalender = monat.getKalender();
		// The calendar is a copy that is changed here; only setKalender puts the value 510 into
		// the month before the reload.
		kalender.setAZZahl(0, 510);
		monat.setKalender(kalender);

		XmlMonat geladen = daten.neuLaden(monat);
		TagErfSchnittstelle gelesen = geladen.getTag(tag(1));
		assertEquals(Arrays.asList(2), new ArrayList<>(gelesen.getBuchungspaerchen().keySet()));
		ZeiterfassungErfassXml gelesenesPaar = gelesen.getBuchungspaerchen(2);
		// The Kommen time of pair 2 was not touched, so it stays 12:30, which is 750 minutes.
		assertEquals(new TimeUtil(750), gelesenesPaar.getKommt().getUhrzeit());
		assertEquals(new TimeUtil(1050), gelesenesPaar.getGeht().getUhrzeit());
		assertEquals("Montage", gelesenesPaar.getTaetigkeit().getName());
		assertEquals(new Duration(15), gelesen.getPause());
		assertEquals(Arrays.asList("Homeoffice", "Baustelle"), gelesen.getXTagesMerkmalePerson().stream()
				.map(m -> m.getTagesMerkmal().getName()).collect(Collectors.toList()));
		assertEquals(510, geladen.getKalender().getAZZahl(0));
		// Writes the reloaded day once more, so the data read back can also be written back.
		geladen.writeTagErfSchnittstelle(geladen.getKalender().getNode(tag(1)), gelesen);
	}

	/**
	 * Trace: 07:30-12:00 is 270 minutes and 12:00-16:30 is 270 more, 540 in total; the fixed break
	 * of 30 minutes leaves 510.
	 */
	@Test
	void angerechneteZeitAusDemGeladenenMonat() throws Exception {
		// 07:30-12:00 und 12:00-16:30 (Gehen und Kommen um 12:00), feste Pause 12:00-12:30
		assertEquals(new Duration(510), new TestDaten().angerechnet(2));
	}

	/**
	 * Checks whether days are booked correctly, the activity text of a pair, field service,
	 * duration formatting, break overlap and the sum of manual bookings.
	 */
	@Test
	void buchungsregeln() throws Exception {
		XmlMonat monat = new TestDaten().monat;
		List<AdmTimeBooking> buchungen = monat.getTimeBookings(tag(12));
		assertFalse(ITimeBooking.TimeBookingUtil.isTagKorrektGebucht(buchungen));
		assertTrue(ITimeBooking.TimeBookingUtil.isTagKorrektGebucht(monat.getTimeBookings(tag(2))));
		// offenes Kommen um 13:00 (TD ohne g): nur Buchungen mit Uhrzeit
		assertEquals(3, monat.getTimeBookings(tag(17)).size());
		assertFalse(ITimeBooking.TimeBookingUtil.isTagKorrektGebucht(monat.getTimeBookings(tag(17))));
		List<AdmTimeBooking> kommen = monat.getAllTimeBookingKommen(tag(1));
		List<AdmTimeBooking> gehen = monat.getAllTimeBookingGehen(tag(1));
		// Pair 0 with the last flag true gives only the activity name.
		assertEquals("Montage", ITimeBooking.TimeBookingUtil.getStringTaetigkeitVonBuchungspaar(kommen, gehen, 0, true));
		// While Kommen and Gehen of pair 1 do not name different activities, one combined marker
		// precedes the name; once Kommen carries Montage, both markers appear, each with its own
		// activity.
		assertEquals(ITimeBooking.CHAR_KOMMEN_GEHEN + " Kundendienst",
				ITimeBooking.TimeBookingUtil.getStringTaetigkeitVonBuchungspaar(kommen, gehen, 1, false));
		kommen.get(1).setTaetigkeit(gehen.get(0).getTaetigkeit());
		assertEquals(ITimeBooking.CHAR_KOMMEN + " Montage " + ITimeBooking.CHAR_GEHEN + " Kundendienst",
				ITimeBooking.TimeBookingUtil.getStringTaetigkeitVonBuchungspaar(kommen, gehen, 1, false));
		// Pair 0 of day 1 is not field service; pair 0 of day 16 is.
		assertFalse(ITimeBooking.TimeBookingUtil.isAussendienst(kommen, gehen, 0, false));
		assertTrue(ITimeBooking.TimeBookingUtil.isAussendienst(monat.getAllTimeBookingKommen(tag(16)),
				monat.getAllTimeBookingGehen(tag(16)), 0, false));
		// 435 minutes is 7 h 15 min, formatted without a leading zero; null formats as an empty
		// string.
		assertEquals("7:15", ITimeBooking.TimeBookingUtil.formatiere(new Duration(435), new DurationFormat()));
		assertEquals("", ITimeBooking.TimeBookingUtil.formatiere(null, new DurationFormat()));

		IBreaks festePause = monat.getDailyModel(tag(2)).getAbstractBreak1();
		assertEquals(0, festePause.getAbzugsvariante());
		// The credited break is the overlap of the work span with the fixed break: from the values
		// below the break is 12:00-12:30 (720-750), so 740-900 overlaps 10 minutes, 600-740
		// overlaps 20, 725-735 overlaps 10, and 800-900 does not overlap.
		assertEquals(new Duration(30), IBreaks.BreaksUtil.angerechnetePausenDauer(festePause, new TimeUtil(600), new TimeUtil(900)));
		assertEquals(new Duration(10), IBreaks.BreaksUtil.angerechnetePausenDauer(festePause, new TimeUtil(740), new TimeUtil(900)));
		assertEquals(new Duration(20), IBreaks.BreaksUtil.angerechnetePausenDauer(festePause, new TimeUtil(600), new TimeUtil(740)));
		assertEquals(new Duration(10), IBreaks.BreaksUtil.angerechnetePausenDauer(festePause, new TimeUtil(725), new TimeUtil(735)));
		assertEquals(Duration.ZERO_DURATION, IBreaks.BreaksUtil.angerechnetePausenDauer(festePause, new TimeUtil(800), new TimeUtil(900)));
		IBreaks fensterPause = monat.getDailyModel(tag(3)).getAbstractBreak1();
		// For the window break of day 3 this method credits nothing, even over 10:00-15:00.
		assertEquals(Duration.ZERO_DURATION, IBreaks.BreaksUtil.angerechnetePausenDauer(fensterPause, new TimeUtil(600), new TimeUtil(900)));

		List<IManuelleBuchung> manuelle = new ArrayList<>(monat.getManuelleBuchung(tag(11)));
		// Day 11 sums to 60 minutes; an added booking with a null duration leaves the sum at 60,
		// and an empty list gives null, not zero.
		assertEquals(new Duration(60), IManuelleBuchung.ManuelleBuchungUtil.getSummeManuelleBuchungen(manuelle));
		manuelle.add(new AdmManuelleBuchung(null, true));
		assertEquals(new Duration(60), IManuelleBuchung.ManuelleBuchungUtil.getSummeManuelleBuchungen(manuelle));
		assertNull(IManuelleBuchung.ManuelleBuchungUtil.getSummeManuelleBuchungen(new ArrayList<>()));
	}

	/**
	 * Spot checks of the static helpers and the enum conversions.
	 */
	@Test
	void hilfsmethoden() throws Exception {
		// The break depends on the location and the minutes worked: 480 in Minden gives 30, 300 in
		// Mannheim gives 15, 420 in Berlin gives 45.
		assertEquals(30, AdmBaseUtils.getPause("Minden", 8 * 60));
		assertEquals(15, AdmBaseUtils.getPause("Mannheim", 5 * 60));
		assertEquals(45, AdmBaseUtils.getPause("Berlin", 7 * 60));
		// timeFormat pads the hours to two digits, while timeFormatNull with a Duration does not;
		// getTimeFormat reads "1:5" as 65 minutes.
		assertEquals("01:05", AdmBaseUtils.timeFormat(65));
		assertEquals("1:30", AdmBaseUtils.timeFormatNull(new Duration(90)));
		assertEquals(65, AdmBaseUtils.getTimeFormat("1:5"));
		assertEquals(-1, AdmBaseUtils.vergleichDaten("31.10.2026", "01.11.2026"));
		// A two-digit year is accepted for the date being tested.
		assertTrue(AdmBaseUtils.testZeitraum("02.11.26", "01.11.2026", "30.11.2026"));
		assertEquals(0, AdmBaseUtils.testDatum("01.11.2026"));
		assertEquals(IUrlaub.Zustand.ABGELEHNT, IUrlaub.Zustand.getZustandByOldIntegerConstant(3));
		assertEquals(IUrlaub.StornoZustand.GENEHMIGT, IUrlaub.StornoZustand.getZustandByOldIntegerConstant(2));
		assertEquals("Feste Pause", IDailymodel.PausenTyp.FestePause.getBezeichungLang(null));
		// With no translator the plain label is returned; a given function is applied to it.
		assertEquals("[Feste Pause]", IDailymodel.PausenTyp.FestePause.getBezeichungLang(text -> "[" + text + "]"));
	}

	/**
	 * Unreadable text becomes a default document, while a stream that fails to read raises
	 * XmlException.
	 */
	@Test
	void kaputteDateiWirdLeeresDokument() throws Exception {
		XmlSystemDaten sys = new XmlSystemDaten(null);
		sys.load(new ByteArrayInputStream("kein XML".getBytes()));
		// The default document has the element root, with Projekte as its first child and
		// Dienstreisen as its last.
		assertEquals("root", sys.getHauptNode().getNodeName());
		assertEquals("Projekte", sys.getHauptNode().getFirstChild().getNodeName());
		assertEquals("Dienstreisen", sys.getHauptNode().getLastChild().getNodeName());

		InputStream defekt = new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("Lesefehler");
			}
		};
		// A read error is not turned into the default document; it surfaces as XmlException.
		assertThrows(de.belnevex.adm_base.exceptions.XmlException.class, () -> sys.load(defekt));
	}
}
