/*
 * Fixed table of 32 rows. Each row holds an XML node, a booking-obligation flag and five text
 * cells, which the setters fill by row index and the getters read back. Text getters turn an unset
 * (null) cell into an empty string. The Zahl variants parse that text and give 0 for an empty
 * cell.
 */
package de.belnevex.adm_base;

import de.belnevex.base.util.DateUtil;

import org.w3c.dom.Node;

public class KalSchnittstelle
{
 private final Node nd[];
 private final String id[], af[], dd[], bem[], az[];
 private final boolean buchungspflicht[];

 /**
  * Rows are 0 to 31. Any other index throws ArrayIndexOutOfBoundsException.
  */
 private final int maxZeilen = 32;
 
 public KalSchnittstelle()
 {
 nd = new Node[maxZeilen];
 id = new String[maxZeilen];
 af = new String[maxZeilen];
 buchungspflicht = new boolean[maxZeilen];
 dd = new String[maxZeilen];
 bem = new String[maxZeilen];
 az = new String[maxZeilen];
 }

 public void setNode(int z, Node n) { nd[z] = n; }
 public void setID(int z, String w) { id[z] = w; }
 public void setAF(int z, String w) { af[z] = w; }
 public void setBuchungspflicht(int z, boolean w) { buchungspflicht[z] = w; }
 public void setDD(int z, String w) { dd[z] = w; }
 public void setBem(int z, String w) { bem[z] = w; }
 public void setAZ(int z, String w) { az[z] = w; }

 public Node getNode(int z) { return nd[z]; }
 /**
  * Maps a date to its row by day of month minus one, so the 1st is row 0 and the 31st is row 30. A
  * null date gives null.
  */
 public Node getNode(DateUtil z) { if(z != null){return getNode(z.getDayOfMonth()-1);}else{return null;} }
 public String getID(int z) { if (id[z] == null) return ""; else return id[z]; }
 public String getAF(int z) { if (af[z] == null) return ""; else return af[z]; }
 public boolean getBuchungspflicht(int z) { return buchungspflicht[z]; }
 public String getDD(int z) { if (dd[z] == null) return ""; else return dd[z]; }
 public String getBem(int z) { if (bem[z] == null) return ""; else return bem[z]; }
 public String getAZ(int z) { if (az[z] == null) return ""; else return az[z]; }

 /**
  * Non-numeric text throws NumberFormatException; it does not return 0.
  */
 public int getIDZahl(int z) { String stri = getID(z); if (stri.length() == 0) return 0; return Integer.parseInt(stri); }
 public int getAZZahl(int z) { String stri = getAZ(z); if (stri.length() == 0) return 0; return Integer.parseInt(stri); }
 
 public void setAZZahl(int z, int w) { setAZ(z,Integer.toString(w)); }
}
