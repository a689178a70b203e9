/*
 * Holds one person's identity plus per-date data in hash maps keyed by DateUtil; the put methods
 * fill them and the matching getters read them back, so a date that was never put yields null.
 * Vacations and work contracts are not stored here but fetched from the person data of the
 * IXMLHolder on every call. Role checks and several extras return fixed values: every admin-style
 * check is false, the working day model and tooltip are null, and creating a target-time exception
 * throws.
 */
package de.belnevex.adm_base.object;

import de.belnevex.adm_base.IXMLHolder;
import de.belnevex.adm_base.bean.IBalanceDay;
import de.belnevex.adm_base.bean.IDailymodel;
import de.belnevex.adm_base.bean.IManuelleBuchung;
import de.belnevex.adm_base.bean.IPerson2;
import de.belnevex.adm_base.bean.ISollzeitAusnahme;
import de.belnevex.adm_base.bean.ISprachen;
import de.belnevex.adm_base.bean.IUrlaub;
import de.belnevex.adm_base.bean.IUrlaubAusnahme;
import de.belnevex.base.util.DateUtil;
import de.belnevex.base.util.Duration;
import de.belnevex.base.util.WorkingDayModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdmPerson implements IPerson2 {
	private final long id;
	private final String surname;
	private final String firstname;
	/**
	 * Each map finds an entry only when the lookup key equals the key used in the put, by
	 * DateUtil's equals and hashCode.
	 */
	private final Map<DateUtil, AdmBalanceDay> balanceDays = new HashMap<>();
	private final Map<DateUtil, AdmDailymodel> dailymodels = new HashMap<>();
	private final Map<DateUtil, List<AdmManuelleBuchung>> manuelleBuchungen = new HashMap<>();
	/**
	 * Kept apart from dailymodels so that getDailymodel and getDailymodelAussendienst answer from
	 * separate entries for the same date.
	 */
	private final Map<DateUtil, AdmDailymodel> dailymodelADs = new HashMap<>();
	private final Map<DateUtil, ISollzeitAusnahme> sollzeitAusnahmen = new HashMap<>();
	private final Map<DateUtil, AdmUrlaubAusnahme> urlaubAusnahmen = new HashMap<>();
	private final String personelnumber;
	private final AdmSprachen sprache;
	private final IXMLHolder conn;

	public AdmPerson(long id, String personelnumber, String surname, String firstname, AdmSprachen sprache, IXMLHolder conn) {
		this.id = id;
		this.personelnumber = personelnumber;
		this.surname = surname;
		this.firstname = firstname;
		this.sprache = sprache;
		this.conn = conn;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getName() {
		// Example: surname "Muster" and firstname "Erika" give "Muster, Erika"; a null part prints
		// as the text null.
		return getSurname() + ", " + getFirstname();
	}

	@Override
	public String getSurname() {
		return surname;
	}

	@Override
	public String getFirstname() {
		return firstname;
	}

	@Override
	public IBalanceDay getBalanceDay(DateUtil datum) {
		return balanceDays.get(datum);
	}

	@Override
	public ISollzeitAusnahme getSollzeitAusnahme(DateUtil datum) {
		return sollzeitAusnahmen.get(datum);
	}

	@Override
	public IUrlaubAusnahme getUrlaubAusnahme(DateUtil datum) {
		return urlaubAusnahmen.get(datum);
	}

	public void putBalanceDay(DateUtil datum, AdmBalanceDay balanceDay) {
		balanceDays.put(datum, balanceDay);
	}

	public void putDailymodel(DateUtil datum, AdmDailymodel dailymodel) {
		dailymodels.put(datum, dailymodel);
	}

	/**
	 * Stores the given list itself under the date; a second put for the same date replaces the
	 * earlier list instead of appending to it.
	 */
	public void putManuelleBuchung(DateUtil datum, List<AdmManuelleBuchung> manuelleBuchungList) {
		manuelleBuchungen.put(datum, manuelleBuchungList);
	}

	public void putDailymodelAD(DateUtil datum, AdmDailymodel dailymodelAD) {
		dailymodelADs.put(datum, dailymodelAD);
	}

	public void putSollzeitAusnahme(DateUtil datum, ISollzeitAusnahme sollzeitAusnahme) {
		sollzeitAusnahmen.put(datum, sollzeitAusnahme);
	}

	public void putUrlaubAusnahme(DateUtil datum, AdmUrlaubAusnahme urlaubAusnahme) {
		urlaubAusnahmen.put(datum, urlaubAusnahme);
	}

	@Override
	public IDailymodel getDailymodel(DateUtil date) {
		return dailymodels.get(date);
	}

	@Override
	public IDailymodel getDailymodelAussendienst(DateUtil date) {
		return dailymodelADs.get(date);
	}

	@Override
	public String getPersonelnumber() {
		return this.personelnumber;
	}

	@Override
	public ISollzeitAusnahme createSollzeitAusnahme(DateUtil datum, Duration duration, String text) {
		// Always throws, so nothing is added to sollzeitAusnahmen; IllegalAccessError is an Error,
		// which a catch of Exception does not catch.
		throw new IllegalAccessError("Sollzeitausnahme geht bisher nicht mit android-client");
	}

	@Override
	public Boolean getIsAdmin() {
		return false;
	}

	@Override
	public ISprachen getSprache() {
		return sprache;
	}

	@Override
	public WorkingDayModel getWorkingDayModel() {
		return null;
	}

	@Override
	public boolean getIsAscAdmin() {
		return false;
	}

	@Override
	public boolean isSystemUser() {
		return false;
	}

	@Override
	public boolean isKundenAdmin() {
		return false;
	}

	@Override
	public void removeAllFavoriten(String moduleName) {
	}

	@Override
	public boolean isFLM(DateUtil serverDate) {
		return false;
	}

	@Override
	public boolean isAdministrator() {
		// Both operands are fixed to false in this class, so the result is always false.
		return getIsAdmin() || getIsAscAdmin();
	}

	@Override
	public List<? extends IUrlaub> getUrlaube(DateUtil theDate) {
		// Not cached: each call asks the holder's current person data.
		return conn.getXmlPersData().getUrlaube(theDate);
	}

	@Override
	public AdmWorkcontract getWorkContract(DateUtil theDate) {
		// The flag false selects the regular contract; getWorkcontractVerleih asks for the same
		// date with true.
		return conn.getXmlPersData().getWorkcontract(theDate, false);
	}

	@Override
	public AdmWorkcontract getWorkcontractVerleih(DateUtil theDate) {
		return conn.getXmlPersData().getWorkcontract(theDate, true);
	}

	@Override
	public List<? extends IManuelleBuchung> getManuelleBuchungen(Date datum) {
		// The map is keyed by DateUtil but the parameter is a Date, so a list comes back only when
		// the argument matches a stored key under the map's hash and equals rules; otherwise null.
		return manuelleBuchungen.get(datum);
	}

	@Override
	public DateUtil getServerDate() {
		// A new DateUtil is built on each call, so two calls need not return the same instant.
		return new DateUtil();
	}

	@Override
	public String getToolTipText() {
		return null;
	}
}
