/*
 * Exposes only the linked ITagesMerkmal; unlike its siblings, it extends just its constants
 * interface.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.IXTagesMerkmalPersonKonstanten;

public interface IXTagesMerkmalPerson extends IXTagesMerkmalPersonKonstanten {
	ITagesMerkmal getTagesMerkmal();
}
