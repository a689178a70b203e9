/*
 * Ordered group of booking pairs. add keeps insertion order and skips pairs already present by
 * equals. The block's start time comes from its first pair and its end time from its last. When
 * the block is empty, both times are null and the tool flag is false.
 */
package de.belnevex.adm_base;

import de.belnevex.base.util.TimeUtil;

import java.util.LinkedList;

public class BuchungsBlock
{
	@Override
	public String toString() {
		return list.toString();
	}

	public final LinkedList<Buchungspaar> list= new LinkedList<Buchungspaar>();
	
	public void add(Buchungspaar buchungspaar) {
		if(!list.contains(buchungspaar)){
			list.add(buchungspaar);
		}
	}

	
	public boolean getAussendiensttool() {
		if(list.size()>0){
			return list.getFirst().aussendiensttool;
		}else{
			return false;
		}
	}

	public TimeUtil getVonZeit() {
		if(list.size()>0){
			return list.getFirst().vonZeit;
		}else{
			return null;
		}
	}

	public TimeUtil getBisZeit() {
		if(list.size()>0){
			return list.getLast().bisZeit;				
		}else{
			return null;
		}
	}
}
