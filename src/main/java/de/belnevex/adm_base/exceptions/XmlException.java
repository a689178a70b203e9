/*
 * Checked exception that carries only an error message.
 */
package de.belnevex.adm_base.exceptions;

public class XmlException extends Exception
{

	public XmlException(String errString)
	{
		super(errString);
	}

}
