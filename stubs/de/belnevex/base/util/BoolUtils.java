// Stand-in for the maker's base library de.belnevex.base, which is not available here.
package de.belnevex.base.util;

import java.util.Objects;

public class BoolUtils {
	public static boolean equals(Boolean a, Boolean b) {
		return Objects.equals(a, b);
	}
}
