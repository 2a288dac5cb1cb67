package com.emc.brs.auth.common.util;

import com.emc.brs.auth.common.exception.BRException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil
{
	/**
	 * Returns a property of the server properties file named by the system property
	 * authc.server.property.file, or null if the file has no such property.
	 */
	public static String getServerProperty(String propName)
	{
		String serverPropertyFile = System.getProperty("authc.server.property.file");
		if (serverPropertyFile == null)
		{
			throw new BRException("System property authc.server.property.file is not set");
		}
		Properties props = new Properties();
		try (InputStream input = new FileInputStream(serverPropertyFile))
		{
			props.load(input);
		}
		catch (IOException e)
		{
			throw new BRException("Failed to load server properties from file '" + serverPropertyFile + "', reason: " + e.getMessage(), e);
		}
		return props.getProperty(propName);
	}
}
