/*
 * Contract for a person with surname, first name, tooltip text, a server date and an isFLM check
 * that depends on the date.
 */
package de.belnevex.adm_base.bean;

import de.belnevex.adm_base.bean.konstanten.IPerson2Konstanten;
import de.belnevex.base.util.DateUtil;

public interface IPerson3 extends IAbstractPersistentEMPSObject2, IPerson2Konstanten {


	public DateUtil getServerDate();

	public String getSurname();

	public String getFirstname();

	public boolean isFLM(final DateUtil datum);



	public String getToolTipText();

}
