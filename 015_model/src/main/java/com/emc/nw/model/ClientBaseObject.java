/*
 * The base for clients, adding an id, a fully qualified name, a directory, backups, plugins, a
 * primary plugin id and a vdr flag to VMBaseObject. The primary plugin is not stored as an object.
 * It is looked up by id in the plugin list on every call, so the id and the list must be kept in
 * step. Equality and hashing add only the fully qualified name to the superclass's rules.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlSeeAlso({ VMClient.class, AppClient.class, ClientPlugin.class })
public abstract class ClientBaseObject extends VMBaseObject {
	public static enum ClientType {
		Normal, VirtualMachine
	}

	private String cid;

	private String fqn;
	private String directory;

	private List<Backup> _backups;
	private List<ClientPlugin> plugins = null;
	private String _primaryPluginId = null;
	private boolean vdr;

	public abstract ClientType getClientType();

	public ClientBaseObject() {

	}

	// Copies the backup and plugin lists into new ArrayLists, so adding or removing on the copy
	// leaves the source lists alone. The Backup and ClientPlugin elements themselves are shared.
	public ClientBaseObject(ClientBaseObject clientBaseObject) {
		super(clientBaseObject);
		setCid(clientBaseObject.getCid());
		setFqn(clientBaseObject.getFqn());
		setDirectory(clientBaseObject.getDirectory());

		if (clientBaseObject.getBackups() == null) {
			setBackups(null);
		} else {
			setBackups(new ArrayList<Backup>(clientBaseObject.getBackups()));
		}

		if (clientBaseObject.getPlugins() == null) {
			setPlugins(null);
		} else {
			setPlugins(new ArrayList<ClientPlugin>(clientBaseObject.getPlugins()));
		}

		setPrimaryPluginId(clientBaseObject.getPrimaryPluginId());
		setVdr(clientBaseObject.isVdr());
	}

	public void setBackups(List<Backup> someBackups) {
		_backups = someBackups;
	}

	public List<Backup> getBackups() {
		return _backups;
	}

	public String getCid() {
		return this.cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getFqn() {
		return this.fqn;
	}

	public void setFqn(String fqn) {
		this.fqn = fqn;
	}

	public String getFqName() {
		return getFqn();
	}

	public void setFqName(String fqName) {
		setFqn(fqName);
	}

	public String getDirectory() {
		return this.directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public List<ClientPlugin> getPlugins() {
		// Creates and stores an empty list on first read, so callers can add plugins to the
		// returned list. setPlugins(null) resets this.
		if (plugins == null) {
			plugins = new ArrayList<>();
		}
		return plugins;
	}

	public void setPlugins(List<ClientPlugin> plugins) {
		this.plugins = plugins;
	}

	public void setPrimaryPluginId(String pluginId) {
		_primaryPluginId = pluginId;
	}

	public String getPrimaryPluginId() {
		return _primaryPluginId;
	}

	// return the primary protection plugin, or null if none is set
	public ClientPlugin getPrimaryPlugin() {
		// find the plugin by id
		if (getPrimaryPluginId() == null) {
			return null;
		}
		// Also returns null when the id is set but no plugin in the list carries it.
		return getPlugin(getPrimaryPluginId());
	}

	public ClientPlugin getPlugin(String pluginId) {
		// A linear scan that returns the first match, so with duplicate ids the earlier plugin
		// wins.
		for (ClientPlugin plugin : getPlugins()) {
			if (plugin.getPluginId().equals((pluginId))) {
				return plugin;
			}
		}
		return null;
	}

	public boolean isVdr() {
		return vdr;
	}

	public void setVdr(boolean vdr) {
		this.vdr = vdr;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Uses the same inputs as equals (superclass state plus fqn), so equal clients hash alike.
		// cid, backups and plugins are ignored.
		int result = super.hashCode();
		result = prime * result + ((fqn == null) ? 0 : fqn.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (this == obj) {
			return true; // same object
		}
		if (!super.equals(obj)) {
			return false;
		}
		// Requires exactly the same class, so clients of two different subclasses never compare
		// equal, even with the same fqn.
		if (getClass() != obj.getClass()) {
			return false;
		}
		String otherFqn = ((ClientBaseObject) obj).fqn;
		return fqn == null ? otherFqn == null : fqn.equals(otherFqn);
	}

	@Override
	public String toString() {
		StringBuilder buff = new StringBuilder();
		buff.append(super.toString());

		buff.append(" cid=").append(getCid());
		buff.append(" fqn=").append(getFqn());
		buff.append(" primary-plugin=").append((getPrimaryPlugin() == null) ? "<null>" : getPrimaryPlugin().getPluginId());

		return buff.toString();
	}
}
