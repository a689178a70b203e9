package de.belnevex.adm_base;

/**
 * Farbe einer Abwesenheitsart, aus dem Text der XML-Datei (z.B. "#FF8000" oder "16744448").
 */
public class ColorWrapper {
	private final int rgb;

	private ColorWrapper(int rgb) {
		this.rgb = rgb;
	}

	/**
	 * @return die Farbe, null bei leerem Text
	 */
	public static ColorWrapper makeColorFromString(String farbe) {
		if (farbe == null || farbe.isEmpty()) {
			return null;
		}
		// Integer.decode takes #RRGGBB, 0x hex or decimal text; anything else throws
		// NumberFormatException.
		return new ColorWrapper(Integer.decode(farbe));
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hash code rest only on the RGB value.
		return obj instanceof ColorWrapper && ((ColorWrapper) obj).rgb == rgb;
	}

	@Override
	public int hashCode() {
		return rgb;
	}
}
