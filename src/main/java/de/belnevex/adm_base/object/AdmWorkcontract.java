/*
 * Holds a work contract's validity period and its field-service and lending flags, read once from
 * XML attributes; the name renders the period.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.IXMLHolder;
import de.belnevex.adm_base.bean.IWorkcontract;
import de.belnevex.adm_base.bean.konstanten.IWorkcontractKonstanten;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.FormatUtils;
import de.belnevex.base.util.xml.XmlUtils;

import org.w3c.dom.Node;

public class AdmWorkcontract implements IWorkcontract, IWorkcontractKonstanten {
	private final Long id;
	private final DateUtil validFrom;
	private final DateUtil validTo;
	private final boolean aussendienst;
	private final boolean verleihStatus;

	public AdmWorkcontract(Node node, IXMLHolder xmlHolder) {
		id = XmlUtils.getAttrLong(node, "id");
		validFrom = XmlUtils.getAttrDate(node, "valid_from");
		validTo = XmlUtils.getAttrDate(node, "valid_to");
		aussendienst = XmlUtils.getAttrBool(node, "aussendienst");
		verleihStatus = XmlUtils.getAttrBool(node, "is_verleih_status");
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public long getId() {
		// id is a Long unboxed here, so a null id throws NullPointerException.
		return id;
	}

	@Override
	public String getName() {
		// Contracts without valid_to show only the start date; with both dates the result is start
		// " - " end, both in FormatUtils.DATE_FORMAT_DMY_MEDIUM.
		String von = null;
		String bis = null;

		if (getValidFrom() != null) {
			von = FormatUtils.DATE_FORMAT_DMY_MEDIUM.format(getValidFrom());
		}

		if (getValidTo() != null) {
			bis = FormatUtils.DATE_FORMAT_DMY_MEDIUM.format(getValidTo());
		}

		if (bis != null) {
			return von + " - " + bis;
		} else {
			return von;
		}

	}

	public DateUtil getValidFrom() {
		return validFrom;
	}

	public DateUtil getValidTo() {
		return validTo;
	}

	@Override
	public boolean getAussendienst() {
		return this.aussendienst;
	}


	@Override
	public Boolean isVerleihStatus() {
		// Boxes the primitive flag, so the result is never null.
		return this.verleihStatus;
	}

}
