/*
 * Facts about this server's build: the build timestamp is read from the classpath resource
 * /ebr-server-build.properties (key maven.build.timestamp), which the build writes.
 */
package com.emc.nw.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.springframework.stereotype.Service;

@Service
public class VDRServer {

	private static final String BUILD_PROPERTIES = "/ebr-server-build.properties";

	/**
	 * The build timestamp, or null when the resource or the key is missing.
	 */
	public String getMavenBuildTimestamp() throws IOException {
		Properties properties = new Properties();
		try (InputStream in = VDRServer.class.getResourceAsStream(BUILD_PROPERTIES)) {
			if (in == null) {
				return null;
			}
			properties.load(in);
		}
		return properties.getProperty("maven.build.timestamp");
	}
}
