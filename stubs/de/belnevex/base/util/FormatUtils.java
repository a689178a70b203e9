// Stand-in for the maker's base library de.belnevex.base, which is not available here.
package de.belnevex.base.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class FormatUtils {
	public static final DateFormat DATE_FORMAT_DMY_MEDIUM = new SimpleDateFormat("dd.MM.yyyy");
}
