package com.emc.brs.auth.util.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * An exception class used when a key pair is not able to be generated
 */
public class KeyPairConfigurationException extends BRException {
	private static final long serialVersionUID = 1;
	
	public KeyPairConfigurationException(String message)
	{
		super(message);
	}
}
