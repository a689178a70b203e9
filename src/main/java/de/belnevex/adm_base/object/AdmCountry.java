/*
 * Country read from the id and name attributes of an XML node. Both toString and compareTo use the
 * name, so countries print and sort by name.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.bean.ICountry;
import de.belnevex.base.util.xml.XmlUtils;

import org.w3c.dom.Node;

public class AdmCountry implements ICountry {
	private final Long id;
	private final String name;

	public AdmCountry(Node node) {
		id = XmlUtils.getAttrLong(node, "id");
		name = XmlUtils.getAttr(node, "name");
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int compareTo(Object o) {
		// The argument is cast to ICountry, and names are compared with String.compareTo.
		return getName().compareTo(((ICountry) o).getName());
	}
}
