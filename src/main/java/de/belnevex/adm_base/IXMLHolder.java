package de.belnevex.adm_base;

/**
 * Access to the system data and the person data held by the implementer.
 */
public interface IXMLHolder {
	/**
     * @return der xmlSysDaten
     */
    public IXmlSystemDaten getXmlSysData();

    /**
     * @return der xmlPersDaten
     */
    public IXmlPersonDaten getXmlPersData();
}
