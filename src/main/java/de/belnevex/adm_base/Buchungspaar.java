/*
 * Start and end time of a booking, with an aussendiensttool flag and a changeable link to a
 * BuchungsBlock. equals and hashCode compare only the two times and the flag, and they handle
 * nulls. So pairs with equal values count as duplicates in BuchungsBlock.add, whatever block they
 * point to.
 */
package de.belnevex.adm_base;

import de.belnevex.base.util.TimeUtil;

import java.util.Arrays;

public class Buchungspaar
{
	public final TimeUtil vonZeit;
	public final Boolean aussendiensttool;
	public final TimeUtil bisZeit;
	/**
	 * Not final. It is left out of equals, hashCode and toString, and is set through
	 * setBuchungsBlock.
	 */
	public BuchungsBlock lastBuchungsBlock;
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((aussendiensttool == null) ? 0 : aussendiensttool.hashCode());
		result = prime * result
				+ ((bisZeit == null) ? 0 : bisZeit.hashCode());
		result = prime * result
				+ ((vonZeit == null) ? 0 : vonZeit.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Buchungspaar other = (Buchungspaar) obj;
		if (aussendiensttool == null) {
			if (other.aussendiensttool != null)
				return false;
		} else if (!aussendiensttool.equals(other.aussendiensttool))
			return false;
		if (bisZeit == null) {
			if (other.bisZeit != null)
				return false;
		} else if (!bisZeit.equals(other.bisZeit))
			return false;
		if (vonZeit == null) {
			if (other.vonZeit != null)
				return false;
		} else if (!vonZeit.equals(other.vonZeit))
			return false;
		return true;
	}

	public Buchungspaar(TimeUtil vonZeit, TimeUtil bisZeit, Boolean aussendiensttool) {
		this.vonZeit = vonZeit;
		this.bisZeit = bisZeit;
		this.aussendiensttool = aussendiensttool;
	}

	@Override
	public String toString() {
		// Shows only the two times, as [von, bis], without the flag or the block.
		return Arrays.asList(vonZeit, bisZeit).toString();
	}

	public void setBuchungsBlock(BuchungsBlock lastBuchungsBlock) {
		this.lastBuchungsBlock = lastBuchungsBlock;
	}


	
	
}
