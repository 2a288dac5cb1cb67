package com.emc.brs.auth.util.exception;

import com.emc.brs.auth.common.exception.BRException;

/**
 * An exception class used when a required system property is missing
 */
public class RequiredPropertyMissingException extends BRException {
	private static final long serialVersionUID = 1;

	public RequiredPropertyMissingException(String message)
	{
		super(message);
	}
}
