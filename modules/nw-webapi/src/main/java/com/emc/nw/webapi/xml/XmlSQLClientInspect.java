/*
 * Describes the result of inspecting a client for SQL: flags for federated and failover-cluster
 * setups, the cluster node names, and a list of instances. Each instance holds its databases, and
 * each database has a name and a group. Every getter is marked available from version 3.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

@JsonPropertyOrder(alphabetic = true)
public class XmlSQLClientInspect extends XmlBrowse {
	/**
	 * Primitive flags default to false when never set.
	 */
	private boolean isFederated;
	private boolean isFailoverClusterInstance;

	private List<String> nodes;
	private List<XmlSQLInstance> instances;

	public void setInstances(List<XmlSQLInstance> instances) {
		this.instances = instances;
	}

	@AvailableFromVersion(3)
	public List<XmlSQLInstance> getInstances() {
		return instances;
	}

	@AvailableFromVersion(3)
	public List<String> getNodes() {
		return nodes;
	}

	public void setNodes(List<String> nodes) {
		this.nodes = nodes;
	}

	@AvailableFromVersion(3)
	public boolean isFailoverClusterInstance() {
		return isFailoverClusterInstance;
	}

	public void setFailoverClusterInstance(boolean isFCI) {
		isFailoverClusterInstance = isFCI;
	}

	@AvailableFromVersion(3)
	public boolean isFederated() {
		return isFederated;
	}

	public void setFederated(boolean isFederated) {
		this.isFederated = isFederated;
	}

	public static class XmlSQLInstance {
		public static final String INSTANCE_NAME = "name";
		public static final String DATABASES = "databases";

		private String name;
		/**
		 * Starts as an empty list, so addDatabase and hasDatabase work without a call to
		 * setDatabases. Passing null to setDatabases makes both of them throw
		 * NullPointerException.
		 */
		private List<XmlSQLDatabase> databases = new ArrayList<>();

		@AvailableFromVersion(3)
		@XmlElement(name = INSTANCE_NAME)
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		@AvailableFromVersion(3)
		@XmlElement(name = DATABASES)
		public List<XmlSQLDatabase> getDatabases() {
			return databases;
		}

		public void addDatabase(XmlSQLDatabase database) {
			databases.add(database);
		}

		public void setDatabases(List<XmlSQLDatabase> databases) {
			this.databases = databases;
		}

		/**
		 * Matches by name only and ignores group: with an entry named "db1", any database named
		 * "db1" matches. Entries with a null name never match, and an argument with a null name
		 * matches nothing.
		 */
		public boolean hasDatabase(XmlSQLDatabase database) {
			return databases.stream().anyMatch(p -> p.getName() != null && p.getName().equals(database.getName()));
		}
	}

	public static class XmlSQLDatabase {
		private static final String SQL_DB_NAME = "name";
		private static final String SQL_DB_GROUP = "group";

		private String name;
		private String group;

		@AvailableFromVersion(3)
		@XmlElement(name = SQL_DB_NAME)
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		@AvailableFromVersion(3)
		@XmlElement(name = SQL_DB_GROUP)
		public String getGroup() {
			return group;
		}

		public void setGroup(String group) {
			this.group = group;
		}
	}
}
