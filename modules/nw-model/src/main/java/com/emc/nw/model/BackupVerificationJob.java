/*
 * Describes a backup verification job (its options, destination and schedule) and sorts its
 * clients by operating system. getJobOsType scans the plugins of every item inherited from
 * JobBaseObject and reduces them to one OS label. isLinux, isWindows and isOsMixed each rerun that
 * scan on every call, so their results always follow the current items.
 */
package com.emc.nw.model;

import com.emc.nw.model.abv.VerificationDestination;
import com.emc.nw.model.abv.VerificationOptions;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

import java.util.HashSet;
import java.util.List;

@XmlRootElement
@XmlSeeAlso({ VerificationOptions.class })
public class BackupVerificationJob extends JobBaseObject {

	public static final String WINDOWS = "windows";
	public static final String LINUX = "linux";
	public static final String MIXED = "mixed";

	private VerificationOptions options;
	private VerificationDestination destination;
	private Schedule schedule;

	public VerificationOptions getOptions() {
		return options;
	}

	public void setOptions(VerificationOptions options) {
		this.options = options;
	}

	public VerificationDestination getDestination() {
		return destination;
	}

	public void setDestination(VerificationDestination destination) {
		this.destination = destination;
	}

	public Schedule getSchedule() {
		return schedule;
	}

	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	// Plugin "1016" marks a Linux client, "3016" a Windows client
	private String getJobOsType() {
		// A set keeps one entry per OS, however many clients or plugins report it.
		HashSet<String> jobSet = new HashSet<String>();
		for (VMBaseObject vmBaseObj : this.getItems()) {
			// Every item must be a VMClient; any other item type makes this cast throw.
			List<ClientPlugin> plugins = ((VMClient) vmBaseObj).getPlugins();
			for (ClientPlugin clientPlugin : plugins) {
				if (clientPlugin.getPluginId().equals("1016")) {
					jobSet.add(LINUX);
				} else if (clientPlugin.getPluginId().equals("3016")) {
					jobSet.add(WINDOWS);
				}
			}
		}
		// Only a single OS yields that OS. Both OSes, or none recognised at all (an empty set),
		// give MIXED. Example: plugins 1016, 1016 and 3016 give {linux, windows}, so the result is
		// MIXED.
		if (jobSet.size() == 1) {
			return jobSet.toArray(new String[1])[0];
		} else
			return MIXED;
	}

	public boolean isLinux() {
		return LINUX.equals(getJobOsType());
	}

	public boolean isWindows() {
		return WINDOWS.equals(getJobOsType());
	}

	public boolean isOsMixed() {
		return MIXED.equals(getJobOsType());
	}
}
