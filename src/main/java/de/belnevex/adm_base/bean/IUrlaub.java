/*
 * Declares an absence request with its day-type, request state, cancellation state and validity.
 * Its nested enums convert between enum values and stored integer codes that differ from their
 * ordinals.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.IUrlaubKonstanten;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface IUrlaub extends IAbstractPersistentEMPSObject2, IUrlaubKonstanten {
	/**
	 * Both fields hold equal medium-style date formats for the default locale.
	 */
	public static final DateFormat df = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM);
	public static final DateFormat datumFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM);
	
	
	enum Zustand {GEPLANT, ZURKENNTNIS, BEANTRAGT, GENEHMIGT, ABGELEHNT;
		
		/**
		 * Linear search by ordinal; any value outside 0–4 returns null.
		 */
		public static Zustand getByOrdinal(int value) {
			for (Zustand zustand : Zustand.values()) {
				if (zustand.ordinal() == value) {
					return zustand;
				}
			}
			
			return null;
		}

	/**
	 * Legacy codes do not follow ordinal order: BEANTRAGT has ordinal 2 but code 0, and code 2 is
	 * not used. A null argument throws NullPointerException at the switch.
	 */
	public static int getOldIntegerConstant(Zustand zustand) {
		switch (zustand) {
		case ABGELEHNT:
			return 3;
		case BEANTRAGT:
			return 0;
		case GENEHMIGT:
			return 4;
		case GEPLANT:
			return 1;
		case ZURKENNTNIS:
			return 5;
		}
		
		return -1;
	}
	
	/**
	 * @param oldConstant
	 * @return Liefert den Zustand, wenn eine bekannte für den Zustand existiert, sonst null.
	 */
	public static Zustand getZustandByOldIntegerConstant(int oldConstant) {
		// Inverse of getOldIntegerConstant; codes 2, negative values and codes above 5 give null.
		switch (oldConstant) {
		case 3:
			return ABGELEHNT;
		case 0:
			return BEANTRAGT;
		case 4:
			return GENEHMIGT;
		case 1:
			return GEPLANT;
		case 5:
			return ZURKENNTNIS;
		}
		
		return null;
	}
	}
	
	enum StornoZustand {
		KEIN, BEANTRAGT, GENEHMIGT, ABGELEHNT;

		/**
		 * KEIN has no legacy code and maps to null; a null argument throws NullPointerException.
		 */
		public static Integer getOldIntegerConstant(StornoZustand zustand) {
			switch (zustand) {
			case ABGELEHNT:
				return 1;
			case BEANTRAGT:
				return 0;
			case GENEHMIGT:
				return 2;
			case KEIN:
				return null;
			}

			return null;
		}

		/**
		 * @param oldConstant
		 * @return Liefert den Zustand, wenn eine bekannte für den Zustand existiert, sonst KEIN.
		 */
		public static StornoZustand getZustandByOldIntegerConstant(int oldConstant) {
			// Any code other than 0–2 falls back to KEIN, the inverse of the null produced for
			// KEIN.
			switch (oldConstant) {
			case 1:
				return ABGELEHNT;
			case 0:
				return BEANTRAGT;
			case 2:
				return GENEHMIGT;
			}

			return KEIN;
		}

	}
	
	enum FremdsystemZustand {
		BEANTRAGT_UND_BEREITS_UEBERTRAGEN,
		ZURKENNTNIS_ODER_GENEHMIGT_UND_NICHT_UEBERTRAGEN,
		NICHT_BESTAETIGT
	}
	
	
	IAbwesenheitsartAnTag getAbwesenheitsartAnTag();
	Zustand getZustandEnum();
	StornoZustand getStornoZustandEnum();
	boolean isGueltig();
}
