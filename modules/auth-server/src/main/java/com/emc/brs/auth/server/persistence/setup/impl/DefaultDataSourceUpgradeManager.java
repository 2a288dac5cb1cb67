/*
 * Runs service upgrade tasks whose class names are listed in a UTF-8 text file on the classpath.
 * The upgrade method reads that file, keeps each non-blank line that does not start with '#' as a
 * class name, and drops duplicates while keeping the order of first appearance. It creates each
 * class through its no-argument constructor and then executes the tasks in that order against the
 * shared context. Every task is created before any task runs, and a missing file produces no
 * tasks.
 */
package com.emc.brs.auth.server.persistence.setup.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.server.persistence.model.ServiceUpgradeContext;
import com.emc.brs.auth.server.persistence.setup.DataSourceUpgradeManager;
import com.emc.brs.auth.server.persistence.task.ServiceUpgradeTask;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class DefaultDataSourceUpgradeManager implements DataSourceUpgradeManager {

	private static Logger _logger = LoggerFactory.getAppLogger(DefaultDataSourceUpgradeManager.class);

	private String _serviceUpgradeClassesFile;

	public DefaultDataSourceUpgradeManager() {
		// ClassPathResource resolves this path from the classpath root, so the leading slash does
		// not make it a file system path.
		setServiceUpgradeClassesFile("/database/upgrade/service-upgrade-classes.txt");
	}
	/**
	 * The path is read again on each upgrade call, so a change made here applies to the next run.
	 */
	public void setServiceUpgradeClassesFile(String serviceUpgradeClassesFile) {
		this._serviceUpgradeClassesFile = serviceUpgradeClassesFile;
	}
	public String getServiceUpgradeClassesFile() {
		return this._serviceUpgradeClassesFile;
	}

	@Override
	public void upgrade(ServiceUpgradeContext context) throws BRException {
		_logger.info("Starting the service upgrade...");
		
		try {
			List<ServiceUpgradeTask> serviceUpgradeTaskList = getServiceUpgradeTaskList();
			
			// A task that throws stops the loop, so later tasks do not run; this code does not
			// undo the work of earlier tasks.
			for (ServiceUpgradeTask upgradeTask : serviceUpgradeTaskList) {
				upgradeTask.execute(context);
			}
		}
		catch (BRException e) {
			// A BRException is rethrown unchanged, so it is not wrapped a second time by the catch
			// below.
			throw e;
		}
		catch (Throwable e) {
			// This wraps failures such as ClassNotFoundException, ClassCastException, IOException
			// or a task's runtime exception.
			throw new BRException(e.getMessage(), e);
		}
		
		_logger.info("The service upgrade completed successfully");
	}

	private List<ServiceUpgradeTask> getServiceUpgradeTaskList() throws Exception {
		List<ServiceUpgradeTask> serviceUpgradeTaskList = new ArrayList<>();
		
		// read the services configuration file list
		List<URL> configFileList = loadConfigFileList();
		
		_logger.debug("Found {} files in the classpath", configFileList.size());
		
		// read the service upgrade task class names from the files
		Set<String> serviceUpgradeTaskClassNameSet = readServiceUpgradeTaskClassNameSet(configFileList);
		
		_logger.debug("Found a total of {} service upgrade task class names", serviceUpgradeTaskClassNameSet.size());
		
		// instantiate the ServiceUpgradeTask objects and return the list
		for (String className : serviceUpgradeTaskClassNameSet) {
			Class<?> serviceUpgradeTaskClass = Class.forName(className);
			
			// The class needs an accessible no-argument constructor, and the cast throws
			// ClassCastException if the class does not implement ServiceUpgradeTask.
			serviceUpgradeTaskList.add((ServiceUpgradeTask)serviceUpgradeTaskClass.newInstance());
		}
		
		return serviceUpgradeTaskList;
	}
	
	/**
	 * The result holds either zero or one URL; an empty list leads to zero tasks, and upgrade
	 * still logs success.
	 */
	private List<URL> loadConfigFileList() throws IOException {
		List<URL> configFileList = new ArrayList<>();
		
		Resource resource = new ClassPathResource(getServiceUpgradeClassesFile());
		if (resource.exists()) {
			URL resourceURL = resource.getURL();
			_logger.debug("Found service upgrade class file {} in classpath", resourceURL);
			
			configFileList.add(resourceURL);
		}
		else {
			_logger.debug("Service upgrade class file '{}' does not exist in class path", getServiceUpgradeClassesFile());
		}
		
		return configFileList;
	}
	private Set<String> readServiceUpgradeTaskClassNameSet(List<URL> configFileList) throws IOException {
		// The LinkedHashSet merges the names from all files, keeping the first occurrence of each
		// name in its original position.
		Set<String> classNameSet = new LinkedHashSet<>();
		
		for (URL configFile : configFileList) {
			Set<String> classNames = readServiceUpgradeTaskClassNameSet(configFile);
			classNameSet.addAll(classNames);
		}
		
		return classNameSet;
	}
	private Set<String> readServiceUpgradeTaskClassNameSet(URL configFile) throws IOException {
		Set<String> classNameSet = new LinkedHashSet<>();
		
		// open the input stream to the file
		InputStream  inputStream  = null;
		Reader       reader       = null;
		BufferedReader bufferedReader = null;
		try {
			inputStream = configFile.openStream();
			reader    = new InputStreamReader(inputStream, "UTF-8");
			bufferedReader = new BufferedReader(reader);

			String className;
			while ( ((className = bufferedReader.readLine())!=null) ) {
				// Trimming comes before the checks, so " # note" is skipped and "  com.x.Task "
				// becomes "com.x.Task".
				className = className.trim();
				
				// skip empty lines and lines starting with '#', process the other lines 
				if ( (!className.isEmpty()) && (!className.startsWith("#")) ) {
					classNameSet.add(className);
					_logger.debug("Found {} class-name in {} file", className, configFile);
				}
			}
		}
		finally {
			// Each stream is closed separately, so a failure on one close still lets the others
			// close; any stream not yet opened is still null and is skipped.
			closeCloseable(bufferedReader);
			closeCloseable(reader);
			closeCloseable(inputStream);
		}
		
		_logger.debug("Found {} service upgrade task class names in {} file", classNameSet.size(), configFile);
		
		return classNameSet;
	}
	
	/**
	 * Close errors are only logged, so they never replace an exception already thrown while
	 * reading.
	 */
	private void closeCloseable(Closeable closeable) {
		try {
			if (closeable!=null) {
				closeable.close();
			}
		}
		catch (Throwable e) {
			_logger.error("Failed to close closable object: {}", e.getMessage());
		}
	}
}
