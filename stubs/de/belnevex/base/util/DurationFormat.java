// Stand-in for the maker's base library de.belnevex.base, which is not available here.
package de.belnevex.base.util;

/** Formats a duration as hours:minutes. */
public class DurationFormat {
	public String format(Duration dauer) {
		return dauer.getName();
	}
}
