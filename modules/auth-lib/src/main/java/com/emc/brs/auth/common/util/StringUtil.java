/*
 * Static string helpers: comma-separated id lists to sets of Long and back, joining non-empty
 * arguments between markers, cutting strings to a width with a marker, removing surrounding
 * quotes, and testing for an int.
 */
package com.emc.brs.auth.common.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

public class StringUtil
{
	public static final String ARGUMENT_SEPARATOR_EMPTY = "";
	public static final String ARGUMENT_SEPARATOR_BEGIN = "[";
	public static final String ARGUMENT_SEPARATOR_END = "]";
	public static final String ARGUMENT_EMPTY = "empty";
	public static final String ARGUMENT_SEPARATOR_OR = " or ";
	public static final String ARGUMENT_SEPARATOR_SET = ",";
	public static final String ARGUMENT_SEPARATOR_SLASH = "/";
	public static final String ARGUMENT_ABBREVIATE_MARKER = "...";
	
	public static Set<Long> getUsersSet(String users)
	{
		return stringToSet(users);
	}
	
	public static Set<Long> getGroupsSet(String groups)
	{
		return stringToSet(groups);
	}
	
	public static String getUsersString(Set<Long> users)
	{
		return setToString(users);
	}
	
	public static String getGroupsString(Set<Long> groups)
	{
		return setToString(groups);
	}
	
	public static String getArgumentsAsString(String... args)
	{
		return getArgumentsAsStringBase(ARGUMENT_SEPARATOR_BEGIN,
			ARGUMENT_SEPARATOR_END, ARGUMENT_SEPARATOR_OR, ARGUMENT_EMPTY, args);
	}
	
	public static String getArgumentsAsStringWithSlashSep(String... args)
	{
		return getArgumentsAsStringBase(ARGUMENT_SEPARATOR_BEGIN,
			ARGUMENT_SEPARATOR_END, ARGUMENT_SEPARATOR_SLASH, ARGUMENT_EMPTY, args);
	}
	
	public static String getArgumentsAsStringWithOnlySlashSep(String... args)
	{
		return getArgumentsAsStringBase(ARGUMENT_SEPARATOR_EMPTY,
			ARGUMENT_SEPARATOR_EMPTY, ARGUMENT_SEPARATOR_SLASH, ARGUMENT_EMPTY, args);
	}
	
	/**
	 * Skips null and empty arguments. For example, getArgumentsAsString("a", null, "", "b") gives
	 * "[a or b]", and no usable argument gives "[empty]". With the empty markers of the
	 * OnlySlashSep form, the result is "a/b" or plain "empty".
	 */
	public static String getArgumentsAsStringBase(String sepBegin, String sepEnd,
		String sepArg, String sepEmpty, String... args)
	{
		StringBuilder builder = new StringBuilder();
		
		if (args != null)
		{
			for (String arg : args)
			{
				if ((arg != null) && !arg.isEmpty())
				{
					if (builder.length() == 0)
					{ // first argument
						builder.append(sepBegin);
					}
					else
					{
						builder.append(sepArg);
					}
					
					builder.append(arg);
				}
			}
		}
		
		if (builder.length() == 0)
		{ // no arguments
			builder.append(sepBegin);
			builder.append(sepEmpty);
			builder.append(sepEnd);
		}
		else
		{ // last argument
			builder.append(sepEnd);
		}
		
		return builder.toString();
	}
	
	/**
	 * The marker takes the last characters of maxWidth: ("...", "abcdefgh", 5) gives "ab...". When
	 * maxWidth is no larger than the marker, only the marker's start is kept, so a width of 2
	 * gives "..".
	 */
	public static String abbreviate(String abrevMarker, String str, int maxWidth)
	{
		if (str == null)
		{
			return ARGUMENT_SEPARATOR_EMPTY;
		}
		
		if (str.length() <= maxWidth)
		{
			return str;
		}
		
		int abrevMarkerLen = abrevMarker.length();
		
		if (maxWidth <= abrevMarkerLen)
		{
			return abrevMarker.substring(0, maxWidth);
		}
		else
		{
			return str.substring(0, (maxWidth - abrevMarkerLen)) +
				abrevMarker;
		}
	}
	
	public static String abbreviate(String str, int maxWidth)
	{
		return abbreviate(ARGUMENT_ABBREVIATE_MARKER, str, maxWidth);
	}
	
	public static class Fixes
	{
		/**
		 * Removes one pair of double quotes only when both ends have one. A quoted abc becomes
		 * abc, two quotes alone become empty, and a single quote character is left as is.
		 */
		public static String stripLeadingAndTrailingQuotes(String str)
		{
			if (str != null)
			{
				final int length = str.length();
				if ((length > 1) && str.startsWith("\"") &&
					str.endsWith("\""))
				{
					str = str.substring(1, length - 1);
				}
			}
			
			return str;
		}
	}
	
	/**
	 * Relies on Integer.parseInt, so null, surrounding spaces, decimals and values outside the int
	 * range all return false.
	 */
	public static boolean isInteger(String str)
	{
		try
		{
			Integer.parseInt(str);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
	
	/**
	 * StringTokenizer skips empty tokens and the set drops duplicates, so "3,,5,3" gives {3, 5}.
	 * str must not be null, and a token that is not a whole number makes Long.valueOf throw
	 * NumberFormatException.
	 */
	private static Set<Long> stringToSet(String str)
	{
		Set<Long> groupSet = new HashSet<>();
		
		StringTokenizer st = new StringTokenizer(str, ARGUMENT_SEPARATOR_SET);
		
		while (st.hasMoreElements())
		{
			groupSet.add(Long.valueOf((String) st.nextElement()));
		}
		
		return groupSet;
	}
	
	/**
	 * Joins with commas and no spaces, in the set's iteration order, which for a HashSet is not
	 * fixed. An empty set gives an empty string.
	 */
	private static String setToString(Set<Long> theSet)
	{
		StringBuilder builder = new StringBuilder();
		
		Iterator<Long> iter = theSet.iterator();
		
		while (iter.hasNext())
		{
			builder.append(iter.next().toString());
			
			if (iter.hasNext())
				builder.append(ARGUMENT_SEPARATOR_SET);
			else
				break;
		}
		
		return builder.toString();
	}
}
