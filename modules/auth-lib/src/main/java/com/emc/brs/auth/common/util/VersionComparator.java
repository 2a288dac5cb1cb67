/*
 * Orders version strings so that digit runs compare by value, through BigInteger with no length
 * limit, and other runs compare ignoring case; null sorts first. For example, "1.10" splits into
 * 1, ., 10 and so sorts after "1.9".
 */
package com.emc.brs.auth.common.util;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Comparator;

public class VersionComparator implements Comparator<String>,
	Serializable
{
	private static final long serialVersionUID = 1L;

	@Override
	public int compare(final String o1,
		final String o2)
	{
		if (o1 == null)
		{
			if (o2 == null)
			{
				return 0;
			}
			
			return -1;
		}
		
		if (o2 == null)
		{
			return 1;
		}
		
		// numbers in the versions compare as numbers, the text between them as text
		String[] parts1 = o1.split("(?<=\\d)(?=\\D)|(?<=\\D)(?=\\d)");
		String[] parts2 = o2.split("(?<=\\d)(?=\\D)|(?<=\\D)(?=\\d)");
		for (int i = 0; i < parts1.length && i < parts2.length; i++)
		{
			int result = parts1[i].matches("\\d+") && parts2[i].matches("\\d+")
				? new BigInteger(parts1[i]).compareTo(new BigInteger(parts2[i]))
				: parts1[i].compareToIgnoreCase(parts2[i]);
			if (result != 0)
			{
				return result;
			}
		}
		// When all shared parts tie, the version with more parts comes later, so "1.2" precedes
		// "1.2.1". Equal part counts fall back to whole-string order, which puts "1.01" before
		// "1.1".
		return parts1.length == parts2.length ? o1.compareToIgnoreCase(o2) : parts1.length - parts2.length;
	}
}
