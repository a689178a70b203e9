/*
 * Command-line client that loads the system, person and month XML files and prints one day's
 * bookings and credited time. The class is itself the IXMLHolder: the XmlMonat is built on this
 * holder and reaches the loaded system and person data through getXmlSysData and getXmlPersData.
 * main parses the day, loads the three streams, then reads the person and that day's Kommen and
 * Gehen bookings from the month. It passes them to ITimeBooking.TimeBookingUtil for the activity
 * text and to IPerson2.PersonUtil for the credited time.
 */
import de.belnevex.adm_base.IXMLHolder;
import de.belnevex.adm_base.IXmlPersonDaten;
import de.belnevex.adm_base.IXmlSystemDaten;
import de.belnevex.adm_base.XmlMonat;
import de.belnevex.adm_base.XmlPersonDaten;
import de.belnevex.adm_base.XmlSystemDaten;
import de.belnevex.adm_base.bean.IPerson2;
import de.belnevex.adm_base.bean.ITimeBooking;
import de.belnevex.adm_base.object.AdmPerson;
import de.belnevex.adm_base.object.AdmTimeBooking;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.xml.XmlUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Beispiel: spielt den Aufrufer (die Client-App). Lädt System-, Personen- und Monatsdaten aus
 * beispiel/ und gibt für einen Tag (dd.MM.yyyy, Vorgabe 02.11.2026) die Buchungen und die
 * angerechnete Arbeitszeit aus.
 */
public class Beispiel implements IXMLHolder {
	/**
	 * Created with this holder and filled later in main; the month reads it through getXmlSysData.
	 */
	private final XmlSystemDaten sysDaten = new XmlSystemDaten(this);
	private final XmlPersonDaten persDaten = new XmlPersonDaten(this);

	@Override
	public IXmlSystemDaten getXmlSysData() {
		return sysDaten;
	}

	@Override
	public IXmlPersonDaten getXmlPersData() {
		return persDaten;
	}

	public static void main(String[] args) throws Exception {
		// Only the first argument is read, and it must match the dd.MM.yyyy transfer format;
		// without one the fixed default day is used.
		DateUtil tag = new DateUtil(XmlUtils.admXmlTransferFormaterDate.parse(args.length > 0 ? args[0] : "02.11.2026"));
		Beispiel holder = new Beispiel();
		XmlMonat monat = new XmlMonat(holder);
		try (InputStream sys = new FileInputStream("beispiel/systemdaten.xml");
				InputStream pers = new FileInputStream("beispiel/personendaten.xml");
				InputStream mon = new FileInputStream("beispiel/monat.xml")) {
			// The three streams close when the try block ends, even if a load fails.
			holder.sysDaten.load(sys);
			holder.persDaten.load(pers);
			monat.laden(mon, tag);
		}
		AdmPerson person = monat.getPerson();
		System.out.println("Person: " + person.getName() + " (" + person.getPersonelnumber() + ")");
		System.out.println("Tag: " + XmlUtils.getDatum4Xml(tag));
		List<AdmTimeBooking> kommen = monat.getAllTimeBookingKommen(tag);
		List<AdmTimeBooking> gehen = monat.getAllTimeBookingGehen(tag);
		// The i-th Kommen booking is printed with the i-th Gehen booking, and the loop runs over
		// the number of Kommen bookings.
		for (int i = 0; i < kommen.size(); i++) {
			System.out.println("  " + kommen.get(i).getUhrzeit() + " - " + gehen.get(i).getUhrzeit() + "  "
					+ ITimeBooking.TimeBookingUtil.getStringTaetigkeitVonBuchungspaar(kommen, gehen, i, true));
		}
		// Takes the inner and field-service daily models, the stamped bookings, the manual
		// bookings, the flat break and the absences of the day.
		Duration angerechnet = IPerson2.PersonUtil.angerechneteStundenBerechnen(tag, person.getDailymodel(tag),
				person.getDailymodelAussendienst(tag), monat.getTimeBookings(tag), person.getManuelleBuchungen(tag), null, null,
				false, monat.getPauschalePause(tag), false, true, true, person.getUrlaube(tag), person);
		// getDailymodel is called twice here; a day without a daily model prints "-".
		System.out.println("Pausenmodell: " + (person.getDailymodel(tag) != null ? person.getDailymodel(tag).getName() : "-"));
		System.out.println("Angerechnet: " + angerechnet + " h");
	}
}
