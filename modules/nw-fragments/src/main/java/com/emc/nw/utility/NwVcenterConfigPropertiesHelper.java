/*
 * Reads and writes the vCenter configuration values kept in
 * ${catalina.base}/conf/vcenter-config.properties. Each call reads the file afresh, so edits made
 * outside are seen; an update writes the whole file back.
 */
package com.emc.nw.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class NwVcenterConfigPropertiesHelper {

	private static final String CONFIG_FILE = "vcenter-config.properties";
	private static final NwVcenterConfigPropertiesHelper instance = new NwVcenterConfigPropertiesHelper();
	private final File configFile = new File(System.getProperty("catalina.base") + File.separator + "conf"
			+ File.separator + CONFIG_FILE);

	public static NwVcenterConfigPropertiesHelper getInstance() {
		return instance;
	}

	/**
	 * Sets key to value and saves the file; true once saved.
	 */
	public synchronized boolean updateConfigProperty(String key, String value) throws IOException {
		Properties properties = load();
		properties.setProperty(key, value);
		try (OutputStream out = new FileOutputStream(configFile)) {
			properties.store(out, null);
		}
		return true;
	}

	/**
	 * The value of key, or null when the file has none.
	 */
	public synchronized String getVcenterConfigProperty(String key) throws IOException {
		return load().getProperty(key);
	}

	/**
	 * The file's values; none while the file does not exist yet.
	 */
	private Properties load() throws IOException {
		Properties properties = new Properties();
		if (configFile.exists()) {
			try (InputStream in = new FileInputStream(configFile)) {
				properties.load(in);
			}
		}
		return properties;
	}
}
