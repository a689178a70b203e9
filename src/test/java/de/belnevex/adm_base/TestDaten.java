/*
 * Test fixture that loads system, person and month data from classpath XML resources and computes
 * the credited time of a day in November 2026. The constructor loads system and person data before
 * the month, and each loader gets this object as its IXMLHolder. neuLaden and mitLeerraum build
 * fresh months from serialized or whitespace-padded text. angerechnet collects one day's data from
 * the loaded month and its person and passes it to the client's calculation.
 */
package de.belnevex.adm_base;

import de.belnevex.adm_base.bean.IPerson2;
import de.belnevex.adm_base.object.AdmPerson;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;

/**
 * Der Teil des Aufrufers: hält System- und Personendaten und lädt den Testmonat November 2026.
 */
class TestDaten implements IXMLHolder {
	final XmlSystemDaten sysDaten = new XmlSystemDaten(this);
	final XmlPersonDaten persDaten = new XmlPersonDaten(this);
	final XmlMonat monat = new XmlMonat(this);

	TestDaten() throws Exception {
		sysDaten.load(datei("system.xml"));
		persDaten.load(datei("person.xml"));
		monat.laden(datei("monat.xml"), tag(1));
	}

	/** lädt den gespeicherten Monat neu */
	XmlMonat neuLaden(XmlMonat alt) throws Exception {
		XmlMonat neu = new XmlMonat(this);
		// Serializes the old month and parses the bytes again, with 1 November as the reference
		// day.
		neu.laden(new ByteArrayInputStream(alt.toStream().toByteArray()), tag(1));
		return neu;
	}

	/** lädt den Testmonat mit Leerraum vor jedem Vorkommen von anfang, wie in einer eingerückten Datei */
	XmlMonat mitLeerraum(String anfang) throws Exception {
		// Prepends a newline and tab to each occurrence of anfang in the UTF-8 text.
		String text = new String(datei("monat.xml").readAllBytes(), StandardCharsets.UTF_8).replace(anfang, "\n\t" + anfang);
		XmlMonat neu = new XmlMonat(this);
		neu.laden(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), tag(1));
		return neu;
	}

	@Override
	public IXmlSystemDaten getXmlSysData() {
		return sysDaten;
	}

	@Override
	public IXmlPersonDaten getXmlPersData() {
		return persDaten;
	}

	static InputStream datei(String name) {
		// The leading slash resolves the name from the classpath root; a missing resource yields
		// null.
		return TestDaten.class.getResourceAsStream("/" + name);
	}

	static DateUtil tag(int tagImNovember) {
		Calendar c = Calendar.getInstance();
		// Clearing drops the current time of day, so tag(1) is 1 November 2026 at 00:00 local
		// time.
		c.clear();
		c.set(2026, Calendar.NOVEMBER, tagImNovember);
		return new DateUtil(c.getTime());
	}

	/** angerechnete Zeit eines Tages, wie der Client sie aus dem geladenen Monat berechnet */
	Duration angerechnet(int tagImNovember, Date aktuellesDatum, Duration retAmAktuellenDatum) {
		DateUtil tag = tag(tagImNovember);
		AdmPerson person = monat.getPerson();
		return IPerson2.PersonUtil.angerechneteStundenBerechnen(tag, person.getDailymodel(tag), person.getDailymodelAussendienst(tag),
				monat.getTimeBookings(tag), person.getManuelleBuchungen(tag), aktuellesDatum, retAmAktuellenDatum, false,
				monat.getPauschalePause(tag), false, true, true, person.getUrlaube(tag), person);
	}

	Duration angerechnet(int tagImNovember) {
		return angerechnet(tagImNovember, null, null);
	}
}
