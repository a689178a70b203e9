package de.belnevex.adm_base.object;

import de.belnevex.base.util.Duration;

import org.w3c.dom.Node;

/**
 * Work package value object. The String getters return "" for unset fields, except getAPName and
 * toString, which return the raw name and may return null.
 */
public class AP
{
	private String start;
	private String end;
	private Duration minuten;
	/**
	 * Stored with every single quote replaced by a backtick. setKomentar needs a non-null value,
	 * because replace is called on it directly.
	 */
	private String komentar;
	private String apid;
	private String apStatus;
	/**
	 * Kept separately from apStatus, and setting one never updates the other; getApStatusInt
	 * parses apStatus, not this field.
	 */
	private int statusWert;
	private String erledigt;
	private String psProject;
	private String pspName;
	private String apName;
	private String hLimit;
	private Integer aktuellerPlan;
	private int istMinuten;
	/**
	 * Stored as text. setNochZuLeistenInt and getNochZuLeistenInt convert it, and an unset or
	 * empty value reads as 0.
	 */
	private String nochZuLeisten;
	private Integer aktuellePlanAP;
	private int summeIstMinuten;
	/**
	 * Stored as text. The int setter and getter convert it, and an unset or empty value reads as
	 * 0.
	 */
	private String summeRestMinuten;
	private String fehlerFeld;
	private boolean iNet;
	private Node nd;
	private Long tkId;

	
	/**
	 * Fixed at construction; no setter exists for it.
	 */
	private final long id;


	/**
	 * Konstruktor
	 * 
	 * @param id
	 * 		ID für das dazugehörige AP
	 */
	public AP(long id) {

		this.id = id;
	}


	/**
	 * Setter für den Start
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setStart(String wert) { start = wert; }

	/**
	 * Setter für das Ende
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setEnd(String wert) { end = wert; }

	/**
	 * Setter für die vorgesehenen Minuten
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setMinuten(Duration wert) { minuten = wert;	}

	/**
	 * Setter für den Kommentar
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setKomentar(String wert) { komentar = wert.replace('\'', '`'); }
	
	/**
	 * Setter für die AP ID
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setApID(String wert) { apid = wert;	}

	/**
	 * Setter für den Status des APs (String)
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setApStatus(String wert) { apStatus = wert;	}

	/**
	 * Setter für den Status des APs (int)
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setStatusWert(int wert) { statusWert = wert; }

	/**
	 * Setter für "erledigt" 
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setErledigt(String wert) { erledigt = wert; }
	/**
	 * Setter für "erledigt" als Boolean-Wert
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setErledigtBoolean(Boolean wert) {
		// Stored as the string "true" or "false". A null argument fails on unboxing.
		if(wert) setErledigt("true");
		else setErledigt("false");
	}

	/**
	 * Setter für das PSProject
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setPSProject(String wert) { psProject = wert; }

	/**
	 * Setter für PspName
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setPspName(String wert) { pspName = wert; }

	/**
	 * Setter für den Namen des AP
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setAPName(String wert) { apName = wert;	}

	/**
	 * Setter für das H-Limit
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setHLimit(String wert) { hLimit = wert;	}

	/**
	 * Setter für den aktuellen Plan
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setAktuellerPlan(Integer wert) { aktuellerPlan = wert;	}

	/**
	 * Setter für die Istminuten
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setIstMinuten(int wert)	{ istMinuten = wert; }

	/**
	 * Setter für "noch zu leisten"
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setNochZuLeisten(String wert) { nochZuLeisten = wert; }
	/**
	 * Setter für "noch zu leisten" als int-Wert
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setNochZuLeistenInt(int wert) {
		setNochZuLeisten(Integer.toString(wert));
	}

	/**
	 * Setter für den aktuellen GesamtPlan
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setAktuellePlanAP(Integer wert) { aktuellePlanAP = wert;}

	/**
	 * Setter für die aktuelle Summe der Istminuten
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setSummeIstMinuten(int wert) { summeIstMinuten = wert; }

	/**
	 * Setter für die aktuelle Summe der Rest Zeit
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setSummeRestMinuten(String wert) { summeRestMinuten = wert; }
	/**
	 * Setter für die aktuelle Summe der Rest Zeit als int-Wert
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setSummeRestMinutenInt(int wert) {
		setSummeRestMinuten(Integer.toString(wert));
	}

	/**
	 * Setter für die Fehler
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setFehler(String wert) { fehlerFeld = wert;	}

	/**
	 * Setter für iNet
	 * 
	 * @param wert
	 * 		zu setzender Wert
	 */
	public void setiNet(boolean wert) { iNet = wert; }

	/**
	 * Setter für den Node
	 * 
	 * @param n
	 * 		zu setzender Wert
	 */
	public void setNode(Node n)	{ nd = n; }




	/**
	 * Getter für den Start
	 * 
	 * @return
	 * 		als String
	 */
	public String getStart() {
		if(start == null) return "";
		return start;
	}

	/**
	 * Getter für das Ende
	 * 
	 * @return
	 * 		als String
	 */
	public String getEnd() {
		if(end == null) return "";
		return end; 
	}

	/**
	 * Getter für den Kommentar
	 * 
	 * @return
	 * 		als String
	 */
	public String getKomentar() { 
		if(komentar == null) return "";
		return komentar; 
	}

	/**
	 * Getter für die AP ID
	 * 
	 * @return
	 * 		als String
	 */
	public String getAPID() {
		if(apid == null) return "";
		return apid; 
	}

	/**
	 * Getter für den Status des AP als String
	 * 
	 * @return
	 * 		als String
	 */
	public String getApStatus() { 
		if(apStatus == null) return ""; 
		return apStatus; 
	}

	/**
	 * Getter für den Status des AP
	 * 
	 * @return
	 * 		als int
	 */
	public int getStatusWert() { return statusWert; }

	/**
	 * Getter für "erledigt"
	 * 
	 * @return
	 * 		als String
	 */
	public String getErledigt() {
		if(erledigt == null) return "";
		return erledigt;
	}
	/**
	 * Getter für "erledigt"
	 * 
	 * @return
	 * 		als boolean
	 */
	public boolean getErledigtBoolean() {
		// Only the exact, case-sensitive text "true" counts; getHLimitBool, by contrast, ignores
		// case.
		if(getErledigt().equals("true")) return true;
		else return false;
	}

	/**
	 * Getter für das PSProject
	 * 
	 * @return
	 * 		als String
	 */
	public String getPSProject() { 
		if(psProject == null) return "";
		return psProject; 
	}

	/**
	 * Getter für den PspName
	 * 
	 * @return
	 * 		als String
	 */
	public String getPspName() { 
		if(pspName == null) return "";
		return pspName; 
	}

	/**
	 * Getter für den AP Namen
	 * 
	 * @return
	 * 		als String
	 */
	public String getAPName() {	return apName; }

	/**
	 * Getter für das H Limit
	 * 
	 * @return
	 * 		als String
	 */
	public String getHLimit() {
		if(hLimit == null) return "";
		return hLimit;
	}

	/**
	 * Getter für noch zu leisten
	 * 
	 * @return
	 * 		als String
	 */
	public String getNochZuLeisten() {
		if(nochZuLeisten == null) return "";
		return nochZuLeisten;
	}

	/** 
	 * Getter für die Fertigstellung
	 * 
	 * @return
	 * 		als Double
	 */
	public Double getFertigstellung() {
		// Null when no plan is set or the plan is zero, so no division by zero happens.
		if(aktuellerPlan != null && !aktuellerPlan.equals(0)) {
			// Math.rint rounds halves to even: 45 of 60 minutes gives 75.0, while 1 of 8 gives
			// 12.5, which becomes 12.0.
			double i = ((double)istMinuten)/aktuellerPlan;
			i = Math.rint(i*100);//Prozentwert, auf ganze Zahl gerundet.
			return i;
		}
		else return null;
	}

	/**
	 * Getter für den Rest der gesamt Summe
	 * 
	 * @return
	 * 		als String
	 */
	public String getSummeRestMinuten() {
		if(summeRestMinuten == null) return "";
		return summeRestMinuten;
	}

	/**
	 * Getter für die gesamte Fertigstellung
	 * 
	 * @return
	 * 		als Double 
	 */
	public Double getFertigstellungGes() {
		// Same rule as getFertigstellung, applied to the summed actual minutes and the total plan.
		if(aktuellePlanAP != null && !aktuellePlanAP.equals(0)) {
			double i = ((double)summeIstMinuten)/aktuellePlanAP;
			i = Math.rint(i*100);//Prozentwert, auf ganze Zahl gerundet.
			return i;
		}
		else return null;
	}

	/**
	 * Getter für Fehlermeldungen
	 * 
	 * @return
	 * 		als String
	 */
	public String getFehler() {
		if(fehlerFeld == null) return "";
		return fehlerFeld;
	}

	/**
	 * Getter für iNet
	 * 
	 * @return
	 * 		als boolean
	 */
	public boolean getiNet() { return iNet; }

	/**
	 * Getter für den node
	 * 
	 * @return
	 * 		als Node
	 */
	public Node getNode() {	return nd;	}

	/**
	 * Getter für den APStatus
	 * 
	 * @return
	 * 		als int
	 */
	public int getApStatusInt()	{ 
		String stri = getApStatus();
		// An empty status gives 0; any other non-numeric text throws NumberFormatException.
		if(stri.length()==0) return 0;
		else return Integer.parseInt(stri);
	}

	/**
	 * Getter für H Limit als Boolean Wert
	 * 
	 * @return
	 * 		als boolean
	 */
	public boolean getHLimitBool() {
		String stri = getHLimit();
		// Compared without regard to case, and an unset limit reads as false.
		return stri.toLowerCase().equals("true");
	}

	/**
	 * Getter für die Minuten als Duration
	 * 
	 * @return
	 * 		als Duration
	 */
	public Duration getMinutenDuration() { return minuten; }



	/**
	 * Getter für den aktuellen Plan als int
	 * 
	 * @return
	 * 		als int
	 */
	public int getAktuellerPlanInt() {
		if(aktuellerPlan != null) return aktuellerPlan;
		else return 0; // Wenn nicht gesetzt, dann 0
	}

	/**
	 * Getter für die Istminuten als int
	 * 
	 * @return
	 * 		als int
	 */
	public int getIstMinutenInt() {	return istMinuten;}

	/**
	 * Getter für noch zu leisten als int
	 * 
	 * @return
	 * 		als int
	 */
	public int getNochZuLeistenInt() {
		String stri = getNochZuLeisten();
		// An empty value gives 0; any other non-numeric text throws NumberFormatException.
		if(stri.length()==0) return 0;
		else return Integer.parseInt(stri);
	}

	/**
	 * Getter für den Gesamtplan als int
	 * 
	 * @return
	 * 		als int
	 */
	public int getAktuellePlanAP() {
		if(aktuellePlanAP != null) return aktuellePlanAP;
		else return 0; // Wenn nicht gesetzt, dann 0
	}

	/**
	 * Getter für die Summe der Istminuten als int
	 * 
	 * @return
	 * 		als int
	 */
	public int getSummeIstMinutenInt() { return summeIstMinuten;}

	/**
	 * Getter für die Summe der Restzeiten als int
	 * 
	 * @return
	 * 		als int
	 */
	public int getSummeRestMinutenInt() {
		String stri = getSummeRestMinuten();
		// An empty value gives 0; any other non-numeric text throws NumberFormatException.
		if(stri.length()==0) return 0;
		else return Integer.parseInt(stri);
	}

	/**
	 * Getter TkId
	 * @return
	 * TkId
	 */
	public Long getTkId() {
		return tkId;
	}


	/**
	 * Setter TkId
	 * @param tkId Task-Id
	 */
	public void setTkId(Long tkId) {
		this.tkId = tkId;
	}


	/**
	 * Textdarstellung des AP (der AP-Name)
	 * 
	 * @return
	 * 		als String
	 */
	@Override
	public String toString() { return apName; }


	/**
	 * Das PSProject wird als Name des Projekts übernommen
	 * 
	 * @return
	 * 		als String
	 * Liefert die ProjektBezeichnung 
	 */
	public String getRootProjektName(){
		return getPSProject();
	}


	/**
	 * Der erste der mit '.' gesplitteten Element 
	 * der ApId wird als Nummer des Projekts übernommen 
	 * 
	 * @return
	 * 		als String
	 * Liefert die ProjektNummer
	 */
	public String getRootProjektNummer(){

		String apIDstri = getAPID();
		// split takes a regular expression, so the dot is escaped. Example: "12.3.4" gives "12",
		// and an ID without a dot is returned whole.
		String[] parts = apIDstri.split("\\.");

		return parts[0];
	}

	/**
	 * Der letzte der mit '.' gesplitteten Element 
	 * der ApId wird als Arbeitspaket Nr. übernommen
	 * 
	 * @return
	 * 		als String
	 * Liefert das Arbeitspaket Nr.
	 */
	public String getArbeitspaketNummer(){

		String apIDstri = getAPID();
		// Example: "12.3.4" gives "4", and an ID without a dot is returned whole.
		String[] parts = apIDstri.split("\\.");

		return parts[parts.length-1];
	}


	/**
	 * Getter für die ID
	 * 
	 * @return id
	 */
	public long getId() {
		return id;
	}
}
