// Stand-in for the maker's base library de.belnevex.base, which is not available here.
package de.belnevex.base.util;

import java.util.Objects;

public class IntUtils {
	public static boolean equals(Integer a, Integer b) {
		return Objects.equals(a, b);
	}
}
