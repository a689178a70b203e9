/*
 * Read access to system-wide reference data held in maps: languages, configuration entries keyed
 * by String, and absence kinds per day, countries, activities and day markers keyed by Long. It
 * also offers the getTkSchluesselAktiv flag.
 */
package de.belnevex.adm_base;

import de.belnevex.adm_base.bean.ICountry;
import de.belnevex.adm_base.bean.ITaetigkeit;
import de.belnevex.adm_base.bean.ITagesMerkmal;
import de.belnevex.adm_base.object.AdmAbwesenheitsartAnTag;
import de.belnevex.adm_base.object.AdmKonfig;
import de.belnevex.adm_base.object.AdmSprachen;

import java.util.Map;

public interface IXmlSystemDaten {

	Map<Long, AdmSprachen> getAllSprachen();

	Map<String, AdmKonfig> getKonfigMap();

	Map<Long, AdmAbwesenheitsartAnTag> getAllAbwesenheitsartAnTag();

	Map<Long, ICountry> getAllCountries();

	Map<Long, ITaetigkeit> getTaetigkeiten();

	boolean getTkSchluesselAktiv();

	Map<Long, ITagesMerkmal> getTagesMerkmale();

}
