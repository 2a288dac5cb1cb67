package com.emc.brs.auth.util.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * An exception class used when a configuration file of the service is not able to be
 * read or written
 */
public class ServiceConfigurationException extends BRException {
	private static final long serialVersionUID = 1;

	public ServiceConfigurationException(String message)
	{
		super(message);
	}
}
