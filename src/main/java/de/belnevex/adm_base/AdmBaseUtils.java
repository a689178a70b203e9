/*
 * Static helpers for time recording. They compute the break due for a working time per site, hash
 * a password, convert between minutes and h:mm text, compare dd.mm.yy(yy) date strings and check
 * ranges of them, and validate a typed date. timeFormatNull builds on timeFormat, and testZeitraum
 * builds on vergleichDaten.
 */
package de.belnevex.adm_base;

import de.belnevex.base.util.Duration;

import java.security.MessageDigest;
import java.util.Calendar;

/**
 * Hilfsmethoden des Außendienst-Managers
 *
 *
 */
public class AdmBaseUtils {

	/**
	 * Returns break minutes for a total time in minutes. Between two thresholds the break grows
	 * minute by minute, so the net time stays flat. For Minden, 250 gives 10, 300 gives 30, 500
	 * gives 20 and 540 or more gives 60. Any site other than Minden or Mannheim takes the last
	 * branch.
	 */
	public static int getPause(String standort, int gesZeit)
	{
		if (standort.equals("Minden"))
		{
			if (gesZeit < 60 * 4) return 0;
			if (gesZeit < 4 * 60 + 30) return gesZeit - 240;
			if (gesZeit < 8 * 60 + 30) return 30;
			if (gesZeit < 9 * 60) return gesZeit - 480;
			return 60;
		}
		else if (standort.equals("Mannheim"))
		{
			if (gesZeit < 60 * 4) return 0;
			if (gesZeit < 4 * 60 + 15) return gesZeit - 240;
			if (gesZeit < 6 * 60) return 15;
			if (gesZeit < 6 * 60 + 30) return gesZeit - 345;
			return 45;
		}
		else
		{
			if (gesZeit < 60 * 4) return 0;
			if (gesZeit < 4 * 60 + 30) return gesZeit - 240;
			if (gesZeit < 6 * 60 + 30) return 30;
			if (gesZeit < 6 * 60 + 45) return gesZeit - 360;
			return 45;
		}
	}

	/**
	 * Hashes the text's bytes in the platform default charset with MessageDigest "SHA" and wraps
	 * the raw digest bytes in a String using that charset. Throws NoSuchAlgorithmException if the
	 * algorithm is unavailable.
	 */
	public static String passwortVerschl(String orgStri) throws Exception
	{
		MessageDigest schluessel = MessageDigest.getInstance("SHA");

		byte org[] = orgStri.getBytes();
		byte verschl[] = schluessel.digest(org);
		
		return new String(verschl);
	}

	/**
	 * The sign is removed first and added back to the hours, and a part is padded only when it is
	 * shorter than two characters. So 5 gives 00:05, and -5 gives -0:05.
	 */
	public static String timeFormat(int minutes)			// Minuten => hh:mm, z.B. -119 => -1:59
		{
			boolean negativ = false;
			if (minutes < 0) { minutes = 0-minutes; negativ = true; }
			String hrs = ""+minutes / 60;
			String min = ""+minutes % 60;
			
			if (negativ) { hrs = "-"+hrs; }
	
			if (min.length() < 2) { min = "0" + min; }
			if (hrs.length() < 2) { hrs = "0" + hrs; }
		
			return hrs+":"+min;
		}

		public static String timeFormatNull(int minutes)		// 0 => ""  sonst => hh:mm
		{
			if (minutes == 0)
			{
				return "";
			}
		
			return timeFormat(minutes);
		}
		public static String timeFormatNull(Duration minutes)		// null oder 0 => ""  sonst => Text der Dauer
		{
			if (minutes == null || minutes.equals(Duration.ZERO_DURATION))
			{
				return "";
			}
		
			return minutes + "";
		}

		
	// Umwandlung vom String (Minuten oder h:mm) in Minuten: 59 => 59, 1:5 => 65, -1:59 => -119; ungültig => 0
	public static int getTimeFormat(String stri)
	{
		if (stri.length() == 0)
		{
			return 0;
		}
		
		boolean negativ = false;
		if (stri.substring(0,1).equals("-"))
		{
			negativ = true;
			stri = stri.substring(1);
		}
		int p = stri.indexOf(":");
	
		int ret = 0;
		
		try
		{
			// Without a colon the text is plain minutes; with one, the result is hours times 60
			// plus minutes, so 2:30 gives 150. A parse failure, for example a lone "-" or "1:x",
			// yields 0.
			if (p == -1) ret = Integer.parseInt(stri);
			else ret = 60 * Integer.parseInt(stri.substring(0,p)) + Integer.parseInt(stri.substring(p+1));
		
			if (negativ) ret = 0 - ret;
		}
		catch (Exception e)
		{
			ret = 0;
		}
		
		return ret;
	}
	
	public static int vergleichDaten(String d1, String d2) // -1 (d1 < d2), 0 (d1 = d2), 1 (d1 > d2), -2 (sonstwas)
	{
		// A ten-character date such as 05.03.2024 loses its century digits and becomes 05.03.24.
		if (d1.length() == 10) { d1 = d1.substring(0,6)+d1.substring(8); }
		if (d2.length() == 10) { d2 = d2.substring(0,6)+d2.substring(8); }
	
		if (d1.length() != 8) return -2;
		if (d2.length() != 8) return -2;
		
		// Compares year, month and day position by position. For example, 05.03.24 against
		// 01.04.24 ties on the year and returns -1 at the month's second digit, because 3 < 4.
		int[] p = new int[] {6,7,3,4,0,1};
		for (int a=0;a<6;a++)
		{
			if (d1.charAt(p[a]) < d2.charAt(p[a])) return -1;
			if (d1.charAt(p[a]) > d2.charAt(p[a])) return 1;
		}
	
		return 0;
	}
	
	public static boolean testZeitraum(String tag, String anf, String ende) // true, wenn: anfang <= tag <= ende
	{
		int a = vergleichDaten(tag, anf);
		int b = vergleichDaten(tag, ende);
		
		// An unparsable day or bound counts as outside the period.
		if (a == -2 || b == -2) return false;
		if (a == -1) return false;
		if (b == 1) return false;
		
		return true;
	}
	
	public static int testDatum(String datum)
		{
			int p1 = datum.indexOf(".");
			if (p1 == -1) { return 1; }									// Falsches Format
			
			int p2 = datum.indexOf(".",p1+1);
			if (p2 == -1) { return 2; }									// Falsches Format
			
			int t;
			try {
				t = Integer.parseInt(datum.substring(0,p1));
			} catch (NumberFormatException e) { return 3; }				// Tag falsch
			if (t < 1) { return 3; }										// Tag falsch
			if (t > 31) { return 3; }										// Tag Falsch
			
			int m;
			try {
				m = Integer.parseInt(datum.substring(p1+1,p2));
			} catch (NumberFormatException e) { return 4; }				// Monat falsch
			if (m < 1) { return 4; }										// Monat falsch
			if (m > 12) { return 4; }										// Monat falsch
	
			String j = datum.substring(p2+1);
			if (j.length() != 2 && j.length() != 4) { return 5; }			// Jahr falsch
			// A two-digit year gets the prefix 20, so 1.2.25 is checked as 1 February 2025.
			if (j.length() == 2) { j = "20"+j; }
			int jahr;
			try {
				jahr = Integer.parseInt(j);
			} catch (NumberFormatException e) { return 5; }				// Jahr falsch
			
			Calendar c,d;
			c = Calendar.getInstance();
			d = (Calendar) c.clone();
			
			// The copy keeps the current time of day, so today's date is not after now and returns
			// 0. Calendar is lenient by default, so 31.04 rolls over to 1 May instead of failing.
			d.set(jahr, m-1,t);
			
			if (c.before(d)) { return -1; }								// Datum liegt in der Zukunft
			
			return 0;
		}

}
