/*
 * String constants for the workcontract table and its columns, kept in one place so that all code
 * using them agrees on the spelling. The interface holds only constants and has no behaviour.
 * Several columns come in pairs that mark the ends of a period: entry and separation date, HR
 * first and last date, and valid_from and valid_to.
 */
package de.belnevex.adm_base.bean.konstanten;

public interface IWorkcontractKonstanten
{
	public static final String TABLE_NAME = "workcontract";

	public static final String SPALTE_ID = "id";
	public static final String SPALTE_PERSON_ID = "person_id";
	public static final String SPALTE_WORKINGTIMEMODEL_ID = "workingtimemodel_id";
	/**
	 * ENTRYDATE and SEPARATIONDATE form one date pair.
	 */
	public static final String SPALTE_ENTRYDATE = "entrydate";
	public static final String SPALTE_SEPARATIONDATE = "separationdate";
	/**
	 * HR_FIRST_DATE pairs with HR_LAST_DATE.
	 */
	public static final String SPALTE_HR_FIRST_DATE = "hr_first_date";
	public static final String SPALTE_A_ABWESENHEITSART_IM_VERTRAG_ID = "a_abwesenheitsart_im_vertrag_id";
	public static final String SPALTE_HR_LAST_DATE = "hr_last_date";
	public static final String SPALTE_BUCHUNGSPFLICHT ="buchungspflicht";
	public static final String SPALTE_ACTIVITY_ID ="activity_id";
	public static final String SPALTE_LOCATION_ID = "location_id";
	public static final String SPALTE_VALID_FROM = "valid_from"; // Der Zeitraum, für den die Datensätze aufgrund von Änderungen gültig sind
	/**
	 * VALID_TO is the closing end of the period that starts at VALID_FROM.
	 */
	public static final String SPALTE_VALID_TO = "valid_to";
	public static final String SPALTE_SCHICHTPLAN_ID = "schichtplan_id";
	/**
	 * TEAM_ID and ANGESTELLT_TEAM_ID name two different columns, so code must pick the one it
	 * needs.
	 */
	public static final String SPALTE_TEAM_ID ="team_id";
	/**
	 * MANUELL_BUCHEN_STUNDEN and MANUELL_BUCHEN_ZEIT are separate columns.
	 */
	public static final String SPALTE_MANUELL_BUCHEN_STUNDEN = "manuell_buchen_stunden";
	public static final String SPALTE_AUSSENDIENST = "aussendienst";
	public static final String SPALTE_BEMERKUNG = "bemerkung";
	public static final String SPALTE_DAILYMODEL_AUSSENDIENST_ID = "dailymodel_aussendienst_id";
	public static final String SPALTE_STAND = "stand";
	public static final String SPALTE_A_PERSONEN_STATUS_ID = "a_personen_status_id";
	public static final String SPALTE_IS_ARBEITNEHMERUEBERLASSUNG = "is_arbeitnehmerueberlassung";
	public static final String SPALTE_MANUELL_BUCHEN_ZEIT = "manuell_buchen_zeit";
	/**
	 * ZEITERFASSUNG and EXTERNE_ZEITERFASSUNG are separate columns.
	 */
	public static final String SPALTE_ZEITERFASSUNG = "zeiterfassung";
	public static final String SPALTE_EXTERNE_ZEITERFASSUNG = "externe_zeiterfassung";
	public static final String SPALTE_ANGESTELLT_TEAM_ID ="angestellt_team_id";
	public static final String SPALTE_ARBEITSZEIT_LAUT_SOLLZEIT ="arbeitszeit_laut_sollzeit";
	public static final String SPALTE_FLM_COSTCENTRE_ID="flm_costcentre_id";
	public static final String SPALTE_GLEITZEIT_AKTIV ="gleitzeit_aktiv";
	public static final String SPALTE_IS_VERLEIH_STATUS ="is_verleih_status";


}
