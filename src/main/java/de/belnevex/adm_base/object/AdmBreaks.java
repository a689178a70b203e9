/*
 * Holds one break slot of a daily model, read from the attributes of a single XML element. Start
 * and end are whole-number times wrapped in TimeUtil; duration and deduction threshold are
 * optional Durations; the deduction variant is an integer. A null or non-element node leaves every
 * value unset. The owning model is kept for navigation back from the break, and getName joins the
 * parts that are present into a label.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.bean.IBreaks;
import de.belnevex.adm_base.bean.IDailymodel;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.TimeUtil;

import org.w3c.dom.Node;

public class AdmBreaks implements IBreaks {
	private TimeUtil ende;
	private TimeUtil start;
	private Duration duration;
	private int abzugsvariante;
	private Duration abzug_ab;
	private final IDailymodel admDailymodel;

	/**
	 * Missing attributes leave their field null, or 0 for abzugsvariante. Non-numeric values throw
	 * NumberFormatException from the parse calls.
	 */
	public AdmBreaks(final Node theBreakNode, final IDailymodel admDailymodel)
	{
		this.admDailymodel = admDailymodel;

		if(theBreakNode != null && theBreakNode.getAttributes() != null)
		{
			if(theBreakNode.getAttributes().getNamedItem("start") != null)
			{
				start = new TimeUtil(Integer.parseInt(theBreakNode.getAttributes().getNamedItem("start").getNodeValue()));
			}
			if(theBreakNode.getAttributes().getNamedItem("ende") != null)
			{
				ende = new TimeUtil(Integer.parseInt(theBreakNode.getAttributes().getNamedItem("ende").getNodeValue()));
			}
			// The literal text "null", in any case, counts as absent here and for abzug_ab. Start
			// and end have no such check.
			if(theBreakNode.getAttributes().getNamedItem("duration") != null && !theBreakNode.getAttributes().getNamedItem("duration").getNodeValue().equalsIgnoreCase("null"))
			{
				duration = new Duration(Long.parseLong(theBreakNode.getAttributes().getNamedItem("duration").getNodeValue()));
			}
			if(theBreakNode.getAttributes().getNamedItem("abzug_ab") != null && !theBreakNode.getAttributes().getNamedItem("abzug_ab").getNodeValue().equalsIgnoreCase("null"))
			{
				abzug_ab = new Duration(Long.parseLong(theBreakNode.getAttributes().getNamedItem("abzug_ab").getNodeValue()));
			}
			if(theBreakNode.getAttributes().getNamedItem("abzugsvariante") != null)
			{
				abzugsvariante = Integer.parseInt(theBreakNode.getAttributes().getNamedItem("abzugsvariante").getNodeValue());
			}
		}
	}

	@Override
	public int getAbzugsvariante()
	{
		return abzugsvariante;
	}

	@Override
	public Duration getDurationAsDuration() {
		return this.duration;
	}

	@Override
	public TimeUtil getStart()
	{
		return start;
	}

	@Override
	public TimeUtil getEnde()
	{
		return ende;
	}

	@Override
	public Duration getAbzugAbAsDuration() {
		return this.abzug_ab;
	}

	@Override
	public IDailymodel getDailymodel() {
		return admDailymodel;
	}

	@Override
	public long getId() {
		throw new RuntimeException();
	}

	/**
	 * Builds "start-end (duration)" from whichever parts exist. For example, only an end gives "-"
	 * plus the end's text, and no parts at all give "".
	 */
	@Override
	public String getName() {
		String result = "";

		if(getStart() != null){
			result += getStart();
		}

		if(getEnde() != null){
			result += "-" +  getEnde();
		}

		if(getDurationAsDuration() != null){
			result += " (" +  getDurationAsDuration().getName() + ")";
		}

		return result;
	}

}
