/*
 * Checks whether an exception's direct cause is an SQLException whose message mentions a given
 * constraint name, ignoring case. Only the immediate cause is examined, never deeper levels.
 */
package com.emc.brs.auth.server.util;

import java.sql.SQLException;
import java.util.regex.Pattern;

/**
 *
 * This class contains utilities for handling SQL exception.
 *
 */
public class SqlUtil {

	//prevent instances of this class
	private SqlUtil() {
	}

	public static boolean messageContainsConstraint(String inputString, String constraint) {

		boolean result = false;
		try {
			// The constraint is quoted so its characters match literally, and DOTALL lets the
			// surrounding wildcards span line breaks. Any failure, such as null input, leaves the
			// result false.
			Pattern constraintPattern = Pattern.compile(
					".*" + Pattern.quote(constraint) + ".*",
					Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
			result = constraintPattern.matcher(inputString).matches();
		}
		catch (Exception e) {

		}
		return result;
	}

	public static boolean exceptionContainsConstraint(Throwable inputException, String constraint) {

		boolean result = false;

		if (inputException != null) {
			Throwable originalCause = inputException.getCause();
			if (originalCause != null) {
				if (originalCause instanceof SQLException) {
					SQLException sqlException = (SQLException)originalCause;
					String message = sqlException.getMessage();
					if (message != null) {
						result = messageContainsConstraint(message, constraint);
					}
				}
			}
		}

		return result;
	}

}
