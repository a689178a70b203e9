/*
 * Reads a daily working-time model from the attributes of one XML element. These cover core and
 * flexible time bounds, fixed-time and outer-service flags, maximum working time, break type,
 * minimum break length, descriptive text and an optional Base64-encoded code text. Time bounds
 * pass through checkSize before wrapping. The first three child nodes, by position, become
 * AdmBreaks that point back to this model. isDynamischePausenregelung reports whether the first
 * break lacks a fixed start.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.bean.IBreaks;
import de.belnevex.adm_base.bean.IDailymodel;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.TimeUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.w3c.dom.Node;

public class AdmDailymodel implements IDailymodel
{
	private TimeUtil coreEnd;
	private TimeUtil coreStart;
	private TimeUtil flexEnd;
	private TimeUtil flexStart;
	private boolean fixTime;
	private IBreaks pause1;
	private IBreaks pause2;
	private IBreaks pause3;
	private Long maxWorkingTime;
	private Long dailymodel_aussendienst_id;
	private boolean is_aussendienst;
	private long id;
	private PausenTyp pausenTyp;
	private String name;
	private String identifier;
	private String description;
	private boolean beiDienstreiseMaxArbeitszeitIgnorieren = false;
	private Long minPausenLaenge;

	private String javaCode;

	/**
	 * A null node leaves every field at its default: null, false or 0. Numeric attributes must
	 * parse as numbers or the constructor throws.
	 */
	public AdmDailymodel(final Node aDayNode)
	{
		if(aDayNode != null)
		{
			if(aDayNode.getAttributes().getNamedItem("pausenmodel") != null)
			{
				name = aDayNode.getAttributes().getNamedItem("pausenmodel").getNodeValue();
			}
			if (aDayNode.getAttributes().getNamedItem("identifier") != null) {
				this.identifier = aDayNode.getAttributes().getNamedItem("identifier").getNodeValue();
			}
			if (aDayNode.getAttributes().getNamedItem("description") != null) {
				this.description = aDayNode.getAttributes().getNamedItem("description").getNodeValue();
			}
			if(aDayNode.getAttributes().getNamedItem("coreend") != null)
			{
				// The parsed value is capped by checkSize before wrapping. For example, 1500
				// becomes 1439, while values at or below 1439 pass unchanged.
				this.coreEnd = new TimeUtil(checkSize(Integer.parseInt(aDayNode.getAttributes().getNamedItem("coreend").getNodeValue())));
			}
			if(aDayNode.getAttributes().getNamedItem("corestart") != null)
			{
				this.coreStart = new TimeUtil(checkSize(Integer.parseInt(aDayNode.getAttributes().getNamedItem("corestart").getNodeValue())));

			}
			if(aDayNode.getAttributes().getNamedItem("flexend") != null)
			{
				this.flexEnd = new TimeUtil(checkSize(Integer.parseInt(aDayNode.getAttributes().getNamedItem("flexend").getNodeValue())));
			}
			if(aDayNode.getAttributes().getNamedItem("flexstart") != null)
			{
				this.flexStart = new TimeUtil(checkSize(Integer.parseInt(aDayNode.getAttributes().getNamedItem("flexstart").getNodeValue())));

			}
			// An absent attribute, or the exact text "null", gives a null maximum. Unlike
			// AdmBreaks, this match is case-sensitive.
			if(aDayNode.getAttributes().getNamedItem("maxworkingtime") != null &&
					!aDayNode.getAttributes().getNamedItem("maxworkingtime").getNodeValue().equals("null"))
			{
				maxWorkingTime = Long.parseLong(aDayNode.getAttributes().getNamedItem("maxworkingtime").getNodeValue());
			}
			else
			{
				maxWorkingTime = null;
			}
			if(aDayNode.getAttributes().getNamedItem("id") != null &&
					!aDayNode.getAttributes().getNamedItem("id").getNodeValue().equals("null"))
			{
				// One id attribute fills both fields. When it is absent or "null", the nullable
				// field is null and id stays 0.
				dailymodel_aussendienst_id = Long.parseLong(aDayNode.getAttributes().getNamedItem("id").getNodeValue());
				id = dailymodel_aussendienst_id;
			}
			else
			{
				dailymodel_aussendienst_id = null;
			}
			if(aDayNode.getAttributes().getNamedItem("is_aussendienst") != null)
			{
				// Only "true", in any case, sets the flag. Any other text clears it, and an absent
				// attribute leaves it false.
				if(aDayNode.getAttributes().getNamedItem("is_aussendienst").getNodeValue().equalsIgnoreCase("true"))
				{
					is_aussendienst = true;
				}
				else
				{
					is_aussendienst = false;
				}
			}
			if(aDayNode.getAttributes().getNamedItem("fixtime") != null)
			{
				if(aDayNode.getAttributes().getNamedItem("fixtime").getNodeValue().equalsIgnoreCase("true"))
				{
					fixTime = true;
				}
				else
				{
					fixTime = false;
				}
			}
			if(aDayNode.getAttributes().getNamedItem("pausentyp") != null &&
					!aDayNode.getAttributes().getNamedItem("pausentyp").getNodeValue().equals("null"))
			{
				final String pausenTypString = aDayNode.getAttributes().getNamedItem("pausentyp").getNodeValue();
				// valueOf needs the exact constant name, so any other text throws
				// IllegalArgumentException.
				pausenTyp = PausenTyp.valueOf(pausenTypString);
			}
			else
			{
				pausenTyp = null;
			}

			if(aDayNode.getAttributes().getNamedItem("bei_dienstreise_max_arbeitszeit_ignorieren") != null)
			{
				if(aDayNode.getAttributes().getNamedItem("bei_dienstreise_max_arbeitszeit_ignorieren").getNodeValue().equalsIgnoreCase("true"))
				{
					beiDienstreiseMaxArbeitszeitIgnorieren = true;
				}
				else
				{
					beiDienstreiseMaxArbeitszeitIgnorieren = false;
				}
			}
			if(aDayNode.getAttributes().getNamedItem("min_pausen_laenge") != null &&
					!aDayNode.getAttributes().getNamedItem("min_pausen_laenge").getNodeValue().equals("null")) {
				this.minPausenLaenge = Long.parseLong(aDayNode.getAttributes().getNamedItem("min_pausen_laenge").getNodeValue());
			}
			else
			{
				this.minPausenLaenge = null;
			}

			// Breaks are taken by position, not by name, so whitespace text nodes count too and
			// yield empty AdmBreaks. When a first child exists, pause2 and pause3 are always
			// created, empty if their siblings are missing. With no children at all, all three
			// stay null.
			Node theBreakNode = aDayNode.getFirstChild();
			if(theBreakNode != null)
			{
				pause1 = new AdmBreaks (theBreakNode, this);
				theBreakNode = theBreakNode.getNextSibling();
				pause2 = new AdmBreaks (theBreakNode, this);
				// Guards against a missing second sibling so that pause3 receives null instead of
				// failing.
				theBreakNode = theBreakNode != null ? theBreakNode.getNextSibling() : null;
				pause3 = new AdmBreaks (theBreakNode, this);
			}
			if(aDayNode.getAttributes().getNamedItem("java_code") != null) {
				final String nodeValue = aDayNode.getAttributes().getNamedItem("java_code").getNodeValue();
				// The attribute is Base64-decoded and read as UTF-8 text. Malformed Base64 makes
				// the decoder throw IllegalArgumentException.
				final byte[] contentInBytes = Base64.getDecoder().decode(nodeValue);
				javaCode = new String(contentInBytes, StandardCharsets.UTF_8);
			}
		}
	}

	/**
	 * Caps only from above. For example, 2000 gives 1439 and -5 stays -5.
	 */
	private Integer checkSize(final Integer aInt)
	{
		if(aInt > 1439)
		{
			return 1439;
		}
		return aInt;
	}
	@Override
	public TimeUtil getCoreend() {
		return coreEnd;
	}

	@Override
	public TimeUtil getCorestart() {
		return coreStart;
	}

	@Override
	public TimeUtil getFlexend() {
		return flexEnd;
	}

	@Override
	public TimeUtil getFlexstart() {
		return flexStart;
	}

	@Override
	public boolean getFixtime() {
		return fixTime;
	}

	@Override
	public IBreaks getAbstractBreak1() {
		return pause1;
	}

	@Override
	public IBreaks getAbstractBreak2() {
		return pause2;
	}

	@Override
	public IBreaks getAbstractBreak3() {
		return pause3;
	}

	@Override
	public Long getMaxWorkingtime() {
		return maxWorkingTime;
	}

	/**
	 * False when there is no first break, for example when the element had no children. Otherwise
	 * true only when that break has no start time.
	 */
	@Override
	public boolean isDynamischePausenregelung(){
		if(getAbstractBreak1() == null){
			return false;
		}
		return getAbstractBreak1().getStart() == null;
	}

	@Override
	public boolean getIsAussendienst() {
		return is_aussendienst;
	}

	@Override
	public long  getId() {
		return id;
	}

	/**
	 * Same number as getId, but null instead of 0 when the id attribute is absent or "null".
	 */
	public Long getDailymodel_aussendienst_id() {
		return dailymodel_aussendienst_id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public PausenTyp getPausenTypEnum() {
		return pausenTyp;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getIdentifier() {
		return identifier;
	}

	@Override
	public Duration getMinWorkingtimeDuration() {
		return null;
	}

	@Override
	public boolean getBeiDienstreiseMaxArbeitszeitIgnorieren() {
		return beiDienstreiseMaxArbeitszeitIgnorieren;
	}

	@Override
	public Long getMinPausenLaenge() {
		return minPausenLaenge;
	}

	@Override
	public String getJavaCode() {
		return javaCode;
	}

}
