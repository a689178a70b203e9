// Stand-in for the maker's base library de.belnevex.base, which is not available here.
package de.belnevex.base.util;

import java.io.Serializable;

/** A length of time with millisecond precision. */
public class Duration implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final long MINUTE = 60_000L;

	public static final Duration ZERO_DURATION = new Duration(0);

	private final long millis;

	/** @param minuten length in minutes */
	public Duration(long minuten) {
		this(minuten, MINUTE);
	}

	/** @param anzahl count of units of einheitInMs milliseconds each */
	public Duration(long anzahl, long einheitInMs) {
		this.millis = anzahl * einheitInMs;
	}

	/** The time from von to bis. */
	public Duration(TimeUtil von, TimeUtil bis) {
		this.millis = bis.millis - von.millis;
	}

	/** null counts as zero */
	public Duration plus(Duration other) {
		return other == null ? this : new Duration(millis + other.millis, 1);
	}

	/** null counts as zero */
	public Duration minus(Duration other) {
		return other == null ? this : new Duration(millis - other.millis, 1);
	}

	public boolean lessThan(Duration other) {
		return millis < other.millis;
	}

	/** The longest of the durations; null entries are ignored, null if there is none. */
	public static Duration max(Duration... dauern) {
		Duration ret = null;
		for (Duration d : dauern) {
			if (d != null && (ret == null || ret.lessThan(d))) {
				ret = d;
			}
		}
		return ret;
	}

	/** The shortest of the durations; null entries are ignored, null if there is none. */
	public static Duration min(Duration... dauern) {
		Duration ret = null;
		for (Duration d : dauern) {
			if (d != null && (ret == null || d.lessThan(ret))) {
				ret = d;
			}
		}
		return ret;
	}

	/** whole minutes */
	public long getMinutenAbsolut() {
		return millis / MINUTE;
	}

	public long getMilliSekundenAbsolut() {
		return millis;
	}

	/** the same duration without seconds and milliseconds */
	public Duration getNurMinutenGenau() {
		return new Duration(getMinutenAbsolut());
	}

	/** hours:minutes, e.g. 7:30 or -0:45 */
	public String getName() {
		long minuten = Math.abs(getMinutenAbsolut());
		return (millis < 0 ? "-" : "") + minuten / 60 + ":" + String.format("%02d", minuten % 60);
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Duration && ((Duration) obj).millis == millis;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(millis);
	}
}
