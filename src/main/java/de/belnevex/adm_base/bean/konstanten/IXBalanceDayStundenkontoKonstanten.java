/*
 * Names the x_balance_day_stundenkonto table and its columns, which link a balance_day row to a
 * stundenkonto row with minutes and a comment.
 */
package de.belnevex.adm_base.bean.konstanten;

public interface IXBalanceDayStundenkontoKonstanten
{
	public static final String TABLE_NAME = "x_balance_day_stundenkonto";

	public static final String SPALTE_ID = "id";
	public static final String SPALTE_BALANCE_DAY_ID = "balance_day_id";
	public static final String SPALTE_STUNDENKONTO_ID = "stundenkonto_id";
	public static final String SPALTE_MINUTEN = "minuten";
	public static final String SPALTE_KOMMENTAR = "kommentar";

}
