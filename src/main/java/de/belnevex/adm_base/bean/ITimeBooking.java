/*
 * Defines a timestamped booking (stamp time, booking-kind constant, activity, field-service flag),
 * two comparators, and a static helper class that checks and describes a day's bookings.
 * isTagKorrektGebucht sorts the caller's list in place with comparatorTimebooking, regroups
 * bookings that share a stamp through sortMehreKommtGehtMitGleicherUhrzeit, then requires strict
 * in/out pairs. The other helpers read the i-th element of separate come and go lists to build an
 * activity text or a field-service flag, and format a Duration. Lists passed to the checks are
 * reordered, so they must be modifiable.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.ITimeBookingKonstanten;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.DurationFormat;
import de.belnevex.base.util.IntUtils;
import de.belnevex.base.util.TimeUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ITimeBooking extends IAbstractPersistentEMPSObject2, ITimeBookingKonstanten {
	/**
	 * Arrow prefixes for getStringTaetigkeitVonBuchungspaar: CHAR_KOMMEN marks the come activity,
	 * CHAR_GEHEN the go activity, and CHAR_KOMMEN_GEHEN one name shared by both.
	 */
	public static final char CHAR_GEHEN = '\u21D0';
	public static final char CHAR_KOMMEN = '\u21D2';
	public static final char CHAR_KOMMEN_GEHEN = '\u21D4';
	/**
	 * Medium-style formats for the default locale, created once when the interface is initialised
	 * and shared by every user.
	 */
	public static final DateFormat fdate = DateFormat.getDateInstance(DateFormat.MEDIUM);
	public static final DateFormat ftime = DateFormat.getTimeInstance(DateFormat.MEDIUM);
	
	DateUtil getStempelzeit();
	
	Integer getABuchungsartConstante();
	boolean getAussendiensttool();
	TimeUtil getUhrzeit();
	void setStempelzeit(DateUtil stempelzeit);
	void setTaetigkeit(ITaetigkeit taetigkeit);
	ITaetigkeit getTaetigkeit();

	/**
	 * Sortiert nach Stempelzeit. Achtung mehrere Elemente können die gleiche Stempelzeit haben!
	 */
	public static final Comparator<ITimeBooking> comparatorZeit = new Comparator<ITimeBooking>() {
		// Returns 0 whenever either booking or either stamp is null; otherwise orders by the
		// stamps' millisecond values.
		public int compare(ITimeBooking timebooking1, ITimeBooking timebooking2) {
			if (timebooking1 != null && timebooking2 != null) {
				if (timebooking1.getStempelzeit() != null && timebooking2.getStempelzeit() != null) {
					return Long.compare(timebooking1.getStempelzeit().getTime(), timebooking2.getStempelzeit().getTime());
				} else {
					return 0;
				}
			} else {
				return 0;
			}
		}
	};

	/**
	 * Sortiert nach Stempelzeit, gleiche Stempelzeiten werden nach ID und Buchungsart sortiert
	 */
	public static final Comparator<ITimeBooking> comparatorTimebooking = new Comparator<ITimeBooking>() {
		public int compare(ITimeBooking timebooking1, ITimeBooking timebooking2) {
			if (timebooking1 != null && timebooking2 != null) {
				if (timebooking1.getStempelzeit() != null && timebooking2.getStempelzeit() != null) {
					int i = Long.compare(timebooking1.getStempelzeit().getTime(), timebooking2.getStempelzeit().getTime());

					if (i != 0) {
						return i;
					}
					else {
						// Same id means the same booking, so it ranks equal; only then is the
						// booking kind consulted.
						if (timebooking1.getId() == timebooking2.getId()) {
							return 0;
						}
						else if (IntUtils.equals(timebooking1.getABuchungsartConstante(), IBuchungsart.GEHEN) && !IntUtils.equals(timebooking2.getABuchungsartConstante(), IBuchungsart.GEHEN)) {
							return -1;
						}
						else if (IntUtils.equals(timebooking2.getABuchungsartConstante(), IBuchungsart.GEHEN) && !IntUtils.equals(timebooking1.getABuchungsartConstante(), IBuchungsart.GEHEN)) {
							return 1;
						}
						else {
							// Last tie-break is the id difference cast to int, e.g. ids 5 and 9
							// give -4, so the lower id comes first.
							return (int) (timebooking1.getId() - timebooking2.getId());
						}

					}
				} else {
					return 0;
				}
			} else {
				return 0;
			}
		}
	};
	
	class TimeBookingUtil {
		
		 public static boolean isTagKorrektGebucht (List<? extends ITimeBooking> timeBookings) {
			 Collections.sort(timeBookings, comparatorTimebooking);
			 // The raw cast lets the wildcard list reach a method that takes List<ITimeBooking>;
			 // it reorders the same list object.
			 sortMehreKommtGehtMitGleicherUhrzeit((List) timeBookings);
			 
			 if (timeBookings.size() > 0) {
				 // An empty list skips this block and counts as correct; an odd count cannot form
				 // complete pairs.
				 if (timeBookings.size() % 2 != 0)
					 return false;
				 
				 // After the odd check the bound equals size, so i visits 0, 2, 4…; the even slot
				 // must not be GEHEN and the odd slot must not be KOMMEN, while other kinds pass
				 // in either slot. A null constant throws NullPointerException at intValue.
				 for (int i = 0; i < timeBookings.size() - timeBookings.size() % 2; i += 2) {
					 ITimeBooking elementVon = timeBookings.get(i); 
					 
					 if (elementVon.getABuchungsartConstante().intValue() == IBuchungsart.GEHEN) {
						 return false;
					 }
					 
					 ITimeBooking elementBis = timeBookings.get(i + 1);
					 
					 if (elementBis.getABuchungsartConstante().intValue() == IBuchungsart.KOMMEN) {
						 return false;
					 }
				 }
			 }
			 
			 return true;
		 }
		 
		 /**
		  * First pass groups bookings by stamp in a HashMap, using DateUtil's equality as the key.
		  */
		 public static void sortMehreKommtGehtMitGleicherUhrzeit(List<ITimeBooking> timeBookings) {
			 
			 Map<DateUtil, List<ITimeBooking>> gefundene = new HashMap<DateUtil, List<ITimeBooking>>();
			 
			 for (int i = 0; i < timeBookings.size(); i++) {
				 ITimeBooking timeBooking = timeBookings.get(i);
				 
				 DateUtil stempelzeit = timeBooking.getStempelzeit();
				 
				 List<ITimeBooking> list = gefundene.get(stempelzeit);
				 if (list == null)
					 list = new ArrayList<ITimeBooking>();
				 
				 list.add(timeBooking);
				 
				 gefundene.put(stempelzeit, list);
			 }

			 Set<Map.Entry<DateUtil, List<ITimeBooking>>> entrySet = gefundene.entrySet();
			 gruppen:
			 for (Map.Entry<DateUtil, List<ITimeBooking>> entry : entrySet) {
				 List<ITimeBooking> list = entry.getValue();
				 
				 // Only groups of three or more are reordered, and any member that is neither
				 // KOMMEN nor GEHEN leaves its whole group as is.
				 if (list.size() > 2) {
					 List<ITimeBooking> kommen = new ArrayList<ITimeBooking>();
					 List<ITimeBooking> gehen = new ArrayList<ITimeBooking>();
					 
					 for (ITimeBooking timeBooking : list) {
						 if (isBuchungsart(timeBooking.getABuchungsartConstante(), IBuchungsart.KOMMEN)) {
							 kommen.add(timeBooking);
						 }
						 else if (isBuchungsart(timeBooking.getABuchungsartConstante(), IBuchungsart.GEHEN)) {
							 gehen.add(timeBooking);
						 } else {
							 //Gleicher Zeitstempel aber nicht Geht/Kommt
							 continue gruppen;
						 }
					 }
					 
					 List<ITimeBooking> kommenUndGehen = new ArrayList<ITimeBooking>();
					 
					 while (!kommen.isEmpty() || !gehen.isEmpty()) {
						 // The group size picks the start: three members (two GEHEN, one KOMMEN)
						 // become GEHEN, KOMMEN, GEHEN; an even group starts with KOMMEN. When one
						 // list runs out, the rest are appended.
						 if (list.size() % 2 == 1) {
							 //geht, kommt, geht
							 
							 if (!gehen.isEmpty()) {
								 kommenUndGehen.add(gehen.get(0));
								 gehen.remove(0);
							 }
							 if (!kommen.isEmpty()) {
								 kommenUndGehen.add(kommen.get(0));
								 kommen.remove(0);
							 }
						 } else {
							 //kommt, geht, kommt
							 if (!kommen.isEmpty()) {
								 kommenUndGehen.add(kommen.get(0));
								 kommen.remove(0);
							 }
							 if (!gehen.isEmpty()) {
								 kommenUndGehen.add(gehen.get(0));
								 gehen.remove(0);
							 }
						 }
					 }
					 
					 // Writes the group back from the first member's position, which needs the
					 // group to be contiguous; sorting by stamp beforehand provides this.
					 int indexOf = timeBookings.indexOf(list.get(0));
					 
					 for (int i = 0; i < list.size(); i++) {
						 ITimeBooking iTimeBooking = kommenUndGehen.get(i);
						 timeBookings.set(indexOf + i, iTimeBooking);
					 }
				 }
			 }
			 
			 //Folgt auf Buchungsart 4 eine andere als 2 und danach eine 2, werden die beiden letzten getauscht
			 if (timeBookings.size() >= 3) {
				 // Sliding window of three: DIENSTGANG, GEHEN, KOMMEN becomes DIENSTGANG, KOMMEN,
				 // GEHEN. The scan continues over the swapped elements.
				 for (int i = 0; i < timeBookings.size() - 2; i++) {
					 ITimeBooking dienstgang = timeBookings.get(i);
					 ITimeBooking kommen = timeBookings.get(i + 1);
					 ITimeBooking gehen = timeBookings.get(i + 2);
					 
					 if (isBuchungsart(dienstgang.getABuchungsartConstante(), IBuchungsart.DIENSTGANG)) {
						 
						 if ( ! isBuchungsart(kommen.getABuchungsartConstante(), IBuchungsart.KOMMEN)
								 && isBuchungsart(gehen.getABuchungsartConstante(), IBuchungsart.KOMMEN)) {
							 
							 timeBookings.set(i + 1, gehen);
							 timeBookings.set(i + 2, kommen);
						 }
					 }
				 }
			 }
		 }
			 
		 public static boolean isBuchungsart(Integer buchungsartConstante, int javaConstant) {
			 return IntUtils.equals(buchungsartConstante, javaConstant);
		 }


		 /**
		  * Either side's name is null if its list is shorter than i+1, its booking is null, or it
		  * has no activity; the result is null if both are null. Equal names give
		  * CHAR_KOMMEN_GEHEN + " Montage"; simple drops all arrows, so different names are just
		  * joined by a space.
		  */
		 public static String getStringTaetigkeitVonBuchungspaar(List<? extends ITimeBooking> allTimeBookingKommen, 
				 List<? extends ITimeBooking> allTimeBookingGehen, int i, boolean simple) 
		 {
			 String taetigkeit = null;
			 String taetigkeitKommen = null;
			 
			 if(allTimeBookingKommen.size() > i)
			 {
				 ITimeBooking tb = allTimeBookingKommen.get(i);
				 if(tb!=null)
				 {
					 ITaetigkeit t = tb.getTaetigkeit();
					 if(t != null)
					 {
						 taetigkeitKommen = t.getName();
					 }
				 }
			 }
			 
			 String taetigkeitGehen = null;
			 if(allTimeBookingGehen.size() > i)
			 {
				 ITimeBooking tb = allTimeBookingGehen.get(i);
				 if(tb != null)
				 {
					 ITaetigkeit t = tb.getTaetigkeit();
					 if(t != null)
					 {
						 taetigkeitGehen = t.getName();
					 }
				 }
			 }
			 
			 if (taetigkeitKommen != null || taetigkeitGehen != null)
			 {
				 if(taetigkeitKommen != null && taetigkeitGehen != null)
				 {
					 if(taetigkeitKommen.equals(taetigkeitGehen))
						taetigkeit = (simple ? "" : CHAR_KOMMEN_GEHEN + " ") + taetigkeitKommen;
					 else
						taetigkeit = (simple ? "" : CHAR_KOMMEN + " ") + taetigkeitKommen + " " + (simple ? "" : CHAR_GEHEN + " ") + taetigkeitGehen;
				 }
				 else if(taetigkeitKommen != null)
					taetigkeit = (simple ? "" : CHAR_KOMMEN + " ") + taetigkeitKommen;
				 else
					taetigkeit = (simple ? "" : CHAR_GEHEN + " ") + taetigkeitGehen;
			 }
			 return taetigkeit;
		 }
		 


		/**
		 * The passed aussendienst is only a default: the come booking at i overrides it, and if
		 * the value is then false, the go booking at i decides. A null left at the check throws
		 * NullPointerException on unboxing.
		 */
		public static Boolean isAussendienst(List<? extends ITimeBooking> allTimeBookingKommen, List<? extends ITimeBooking> allTimeBookingGehen, int i, Boolean aussendienst) {
			if(allTimeBookingKommen.size() > i)
			{
				ITimeBooking tb = allTimeBookingKommen.get(i);
				if(tb != null)
				{
					aussendienst = tb.getAussendiensttool();
				}
			}
			
			if((aussendienst)? false : true)//wenn aussendienst == false
			{
				if(allTimeBookingGehen.size() > i)
				{
					ITimeBooking tb = allTimeBookingGehen.get(i);
					if(tb != null)
					{
						aussendienst = tb.getAussendiensttool();
					}
				}
			}
			
			return aussendienst;
		}
		
		public static String formatiere(Duration du, DurationFormat format)
		{
			// A null duration gives an empty string instead of calling the format.
			if(du == null)
				return "";
			
			return format.format(du);
		}

	}
}
