/*
 * Immutable day feature made of an id and a name; toString returns the name, so a list of features
 * shows the names.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.bean.ITagesMerkmal;

public class AdmTagesMerkmal implements ITagesMerkmal {
	private final String name;
	private final long identNumber;

	public AdmTagesMerkmal(long ID, String Name) {
		this.name = Name;
		this.identNumber = ID;
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public long getId() {
		return identNumber;
	}

	@Override
	public String getName() {
		return name;
	}

}
