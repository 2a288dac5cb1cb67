package com.emc.brs.auth.util.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * An exception class used when a certificate is not able to be created,
 * extended or signed
 */
public class CertificateConfigurationException extends BRException {
	private static final long serialVersionUID = 1;
	
	public CertificateConfigurationException(String message)
	{
		super(message);
	}
}
