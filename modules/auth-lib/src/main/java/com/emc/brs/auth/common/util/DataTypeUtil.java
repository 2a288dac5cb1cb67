package com.emc.brs.auth.common.util;

public class DataTypeUtil
{
	public static final String TRUE_REGEX =  // match any single value that is case insensitive
		"[Yy]|[Yy][Ee][Ss]|[Tt]|[Tt][Rr][Uu][Ee]|1";
	public static final String FALSE_REGEX = // match any single value that is case insensitive
		"[Nn]|[Nn][Oo]|[Ff]|[Ff][Aa][Ll][Ss][Ee]|0";

	public static Boolean stringToBoolean(final String value)
	{
		return value.matches(TRUE_REGEX);
	}
	
	public static Boolean isStringEmpty(final String value)
	{
		return ((value == null) || (value.trim().length() == 0));
	}
	
	public static boolean isStringBoolean(final String value)
	{
		if (value != null)
		{
			if (value.matches(TRUE_REGEX) || value.matches(FALSE_REGEX))
			{
				return true;
			}
		}
		return false;
	}
}
