// Stand-in for the maker's base library de.belnevex.base, which is not available here.
package de.belnevex.base.util;

import java.util.Calendar;
import java.util.Date;

/** A java.util.Date with calendar helpers; equals and hashCode are Date's own. */
public class DateUtil extends Date {
	private static final long serialVersionUID = 1L;

	/** now */
	public DateUtil() {
		super();
	}

	public DateUtil(Date datum) {
		super(datum.getTime());
	}

	/** the same day at 00:00:00.000 */
	public DateUtil getOnlyDate() {
		Calendar c = kalender(this);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new DateUtil(c.getTime());
	}

	public DateUtil getErsteTagImMonat() {
		Calendar c = kalender(this);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return new DateUtil(c.getTime());
	}

	public DateUtil getLetzterTagImMonat() {
		Calendar c = kalender(this);
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return new DateUtil(c.getTime());
	}

	/** true if this lies on a later calendar day than datum */
	public boolean afterDate(DateUtil datum) {
		return tagNummer(this) > tagNummer(datum);
	}

	public DateUtil addDay(int tage) {
		Calendar c = kalender(this);
		c.add(Calendar.DAY_OF_MONTH, tage);
		return new DateUtil(c.getTime());
	}

	public int getDayOfMonth() {
		return kalender(this).get(Calendar.DAY_OF_MONTH);
	}

	/** as Calendar.set, on this date */
	public void set(int calendarFeld, int wert) {
		Calendar c = kalender(this);
		c.set(calendarFeld, wert);
		setTime(c.getTimeInMillis());
	}

	/** sets the time of day and keeps the day */
	public void setTimeKeepDate(TimeUtil zeit) {
		Calendar c = kalender(this);
		c.set(Calendar.HOUR_OF_DAY, (int) (zeit.millis / 3_600_000L));
		c.set(Calendar.MINUTE, (int) (zeit.millis / 60_000L % 60));
		c.set(Calendar.SECOND, (int) (zeit.millis / 1000 % 60));
		c.set(Calendar.MILLISECOND, (int) (zeit.millis % 1000));
		setTime(c.getTimeInMillis());
	}

	/** null-safe: the same instant */
	public static boolean equals(Date a, Date b) {
		if (a == null || b == null) {
			return a == b;
		}
		return a.getTime() == b.getTime();
	}

	/** von <= tag <= bis by calendar day */
	public static boolean between(Date tag, Date von, Date bis) {
		return tagNummer(von) <= tagNummer(tag) && tagNummer(tag) <= tagNummer(bis);
	}

	private static Calendar kalender(Date datum) {
		Calendar c = Calendar.getInstance();
		c.setTime(datum);
		return c;
	}

	private static int tagNummer(Date datum) {
		Calendar c = kalender(datum);
		return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}
}
