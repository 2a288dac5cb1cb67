/*
 * Holds a certificate in two string forms, encoded and rendered, with no conversion or check that
 * they agree.
 */
package com.emc.nw.model.nwrestapi;

public class DDCertificate
{
	protected String encoded;
	protected String rendered;
	public String getEncoded()
	{
		return encoded;
	}
	public void setEncoded(String encoded)
	{
		this.encoded = encoded;
	}
	public String getRendered()
	{
		return rendered;
	}
	public void setRendered(String rendered)
	{
		this.rendered = rendered;
	}
	
}
