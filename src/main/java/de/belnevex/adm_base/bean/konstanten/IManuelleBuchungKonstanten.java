/*
 * Empty interface that declares no constants or methods, only a type.
 */
package de.belnevex.adm_base.bean.konstanten;

public interface IManuelleBuchungKonstanten
{
}
