/*
 * Constants for the table name and column names that tie an a_tages_merkmal id to a person and a
 * date.
 */
package de.belnevex.adm_base.bean.konstanten;

public interface IXTagesMerkmalPersonKonstanten
{
	public static final String TABLE_NAME = "x_a_tages_merkma_person";

	public static final String SPALTE_ID = "id";
	public static final String SPALTE_A_TAGES_MERKMAL_ID = "a_tages_merkmal_id";
	public static final String SPALTE_PERSON_ID = "person_id";
	public static final String SPALTE_DATUM = "datum";
}
