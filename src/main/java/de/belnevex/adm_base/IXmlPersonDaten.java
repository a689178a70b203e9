/*
 * Read access to one person's data: the person, their vacations from a start date, and the work
 * contract valid on a given day, with a testTool switch passed in.
 */
package de.belnevex.adm_base;

import de.belnevex.adm_base.bean.IPerson2;
import de.belnevex.adm_base.bean.IUrlaub;
import de.belnevex.adm_base.object.AdmWorkcontract;
import de.belnevex.base.util.DateUtil;

import java.util.List;

public interface IXmlPersonDaten {

	List<? extends IUrlaub> getUrlaube(DateUtil von);

	AdmWorkcontract getWorkcontract(DateUtil tag, boolean testTool);

	IPerson2 getPerson();

}
