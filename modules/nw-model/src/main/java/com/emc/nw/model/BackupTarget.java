/*
 * Names one item to back up, paired with the ClientPlugin that handles it and an optional cid; the
 * empty constructor gives JAXB the no-argument form it requires.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupTarget {

	private String target;
	private ClientPlugin plugin;
	private String cid;
	public static final String ALL = "ALL";

	public BackupTarget() {
		// Intentionally left blank
	}

	/**
	 * Leaves cid null; use the three-argument form when a cid is known.
	 */
	public BackupTarget(String aTarget, ClientPlugin aPlugin) {
		target = aTarget;
		plugin = aPlugin;
	}

	public BackupTarget(String aTarget, ClientPlugin aPlugin, String cid) {
		target = aTarget;
		plugin = aPlugin;
		this.cid = cid;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public ClientPlugin getPlugin() {
		return plugin;
	}

	public void setPlugin(ClientPlugin plugin) {
		this.plugin = plugin;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
