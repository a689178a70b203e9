/*
 * Immutable activity holding an id and a label; toString returns the label so the object can be
 * shown directly in lists.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.bean.ITaetigkeit;

public class AdmTaetigkeiten implements ITaetigkeit {
	private final String name;
	private final long identNumber;

	public AdmTaetigkeiten(long ID, String Bezeichnung) {
		this.name = Bezeichnung;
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
