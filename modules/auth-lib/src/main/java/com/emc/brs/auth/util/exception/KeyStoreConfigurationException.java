package com.emc.brs.auth.util.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * An exception class used when a key store is not able to be created,
 * populated or written, or its security provider is not supported
 */
public class KeyStoreConfigurationException extends BRException {
	private static final long serialVersionUID = 1;
	
	public KeyStoreConfigurationException(String message)
	{
		super(message);
	}
}
