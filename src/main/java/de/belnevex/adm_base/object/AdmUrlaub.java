/*
 * One absence request parsed from XML: its period, a state code, a cancellation state code and an
 * absence type resolved by id through the system data. The codes are mapped to enums only when
 * asked for, and isGueltig combines both mappings to decide whether the request counts.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.IXMLHolder;
import de.belnevex.adm_base.bean.IUrlaub;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.xml.XmlUtils;

import org.w3c.dom.Node;

public class AdmUrlaub implements IUrlaub {
	private final Long id;
	private final DateUtil datumVon;
	private final DateUtil datumBis;
	private final AdmAbwesenheitsartAnTag abwesenheitsartAnTag;
	private final Integer zustand;
	private final Integer stornoZustand;

	public AdmUrlaub(Node node, IXMLHolder xmlHolder) {
		id = XmlUtils.getAttrLong(node, "id");
		datumVon = XmlUtils.getAttrDate(node, "datum_von");
		datumBis = XmlUtils.getAttrDate(node, "datum_bis");
		zustand = XmlUtils.getAttrInteger(node, "zustand");
		stornoZustand = XmlUtils.getAttrInteger(node, "storno_zustand");

		Long abwesenheitsartAnTagId = XmlUtils.getAttrLong(node, "a_abwesenheitsart_an_tag_id");
		abwesenheitsartAnTag = xmlHolder.getXmlSysData().getAllAbwesenheitsartAnTag().get(abwesenheitsartAnTagId);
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
		// Needs a resolved absence type; if it is null, the call on it throws
		// NullPointerException.
		return getAbwesenheitsartAnTag().getName() + " (" + IUrlaub.df.format(getDatumVon()) + " - " + IUrlaub.df.format(getDatumBis()) + ")";
	}

	@Override
	public AdmAbwesenheitsartAnTag getAbwesenheitsartAnTag() {
		return abwesenheitsartAnTag;
	}

	public DateUtil getDatumVon() {
		return datumVon;
	}

	public DateUtil getDatumBis() {
		return datumBis;
	}

	@Override
	public Zustand getZustandEnum() {
		// The Integer is unboxed by the switch, so a null state throws NullPointerException; codes
		// other than 0, 1, 3, 4 and 5, including 2, return null.
		switch (this.zustand) {
		case 0:
			return IUrlaub.Zustand.BEANTRAGT;
		case 1:
			return IUrlaub.Zustand.GEPLANT;
		case 3:
			return IUrlaub.Zustand.ABGELEHNT;
		case 4:
			return IUrlaub.Zustand.GENEHMIGT;
		case 5:
			return IUrlaub.Zustand.ZURKENNTNIS;
		default:
			return null;
		}
	}

	@Override
	public StornoZustand getStornoZustandEnum() {
		// A missing cancellation code counts as KEIN, just like an unknown code.
		if (this.stornoZustand != null) {
			switch (this.stornoZustand) {
			case 0: return IUrlaub.StornoZustand.BEANTRAGT;
			case 1: return IUrlaub.StornoZustand.ABGELEHNT;
			case 2: return IUrlaub.StornoZustand.GENEHMIGT;
			default: return IUrlaub.StornoZustand.KEIN;
			}
		} else {
			return IUrlaub.StornoZustand.KEIN;
		}
	}

	@Override
	public boolean isGueltig() {
		StornoZustand zustand = getStornoZustandEnum();
		// Counts when there is no cancellation or the cancellation was rejected, and the request
		// itself was not rejected. Example: zustand 4 with storno 1 gives GENEHMIGT and ABGELEHNT,
		// so true; with storno 2 it is false.
		return (zustand == IUrlaub.StornoZustand.KEIN || zustand == IUrlaub.StornoZustand.ABGELEHNT) && getZustandEnum() != IUrlaub.Zustand.ABGELEHNT;
	}
}
