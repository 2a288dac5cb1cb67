package com.emc.brs.auth.common.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressUtil
{
	/**
	 * Returns the fully qualified domain name of the local host, or null if the local host name
	 * cannot be resolved.
	 */
	public static String getLocalHostFQDN()
	{
		try
		{
			return InetAddress.getLocalHost().getCanonicalHostName();
		}
		catch (UnknownHostException e)
		{
			return null;
		}
	}
}
