// Stand-in for the maker's base library de.belnevex.base, which is not available here.
package de.belnevex.base.util;

import java.util.Calendar;

/** A time of day, held as milliseconds after midnight. */
public class TimeUtil {
	final long millis;

	/** @param minuten minutes after midnight */
	public TimeUtil(int minuten) {
		this.millis = minuten * 60_000L;
	}

	/** the time of day of that instant */
	public TimeUtil(DateUtil datum) {
		Calendar c = Calendar.getInstance();
		c.setTime(datum);
		this.millis = ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 1000 + c.get(Calendar.MILLISECOND);
	}

	/** the same time without seconds */
	public TimeUtil getMinutenOnly() {
		return new TimeUtil(getMinutenAbsolut());
	}

	public boolean before(TimeUtil other) {
		return millis < other.millis;
	}

	public boolean after(TimeUtil other) {
		return millis > other.millis;
	}

	public static TimeUtil max(TimeUtil a, TimeUtil b) {
		return a.after(b) ? a : b;
	}

	public static TimeUtil min(TimeUtil a, TimeUtil b) {
		return a.before(b) ? a : b;
	}

	/** the time from this to ende */
	public Duration getDifference(TimeUtil ende) {
		return new Duration(this, ende);
	}

	/** minutes after midnight */
	public int getMinutenAbsolut() {
		return (int) (millis / 60_000L);
	}

	@Override
	public String toString() {
		return String.format("%02d:%02d", getMinutenAbsolut() / 60, getMinutenAbsolut() % 60);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof TimeUtil && ((TimeUtil) obj).millis == millis;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(millis);
	}
}
