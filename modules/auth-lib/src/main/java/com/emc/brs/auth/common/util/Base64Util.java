/*
 * Converts strings to and from Base64 by turning them into UTF-8 bytes and passing those to Spring
 * Security's codec. Null input yields null from encode and decode, and false from isBase64. Any
 * exception is swallowed with the same result, so a caller cannot tell bad input from null.
 */
package com.emc.brs.auth.common.util;

import org.springframework.security.crypto.codec.Base64;

public class Base64Util
{
	public static String encode(String source)
	{
		String encoded = null;
		
		if (source != null)
		{
			try
			{
				// For example, "hi" becomes "aGk=".
				encoded = new String(Base64.encode(source.getBytes("UTF-8")), "UTF-8");
			}
			catch (Exception e)
			{
				// suppress exception
			}
		}
		
		return encoded;
	}
	
	public static String decode(String source)
	{
		String decoded = null;
		
		if (source != null)
		{
			try
			{
				decoded = new String(Base64.decode(source.getBytes("UTF-8")), "UTF-8");
			}
			catch (Exception e)
			{
				// suppress exception
			}
		}
		
		return decoded;
	}
	
	public static boolean isBase64(String source)
	{
		boolean isBase64 = false;
		
		if (source != null)
		{
			try
			{
				isBase64 = Base64.isBase64(source.getBytes("UTF-8"));
			}
			catch (Exception e)
			{
				// suppress exception
			}
		}
		
		return isBase64;
	}
}
