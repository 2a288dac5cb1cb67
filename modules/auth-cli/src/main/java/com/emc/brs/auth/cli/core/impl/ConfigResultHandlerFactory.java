/*
 * Turns the result of an auth config CLI operation into a ResultHandler that prints it.
 * getResultHandler matches the operation name and passes the Result to one private builder. Each
 * builder casts result.getEntity() to the type that operation returns and copies its fields into
 * rows. A single entity becomes label/value pairs for MapResultHandler. A container becomes a
 * header row plus one row per element for ListResultHandler or StringListResultHandler, and
 * certificate queries pass text to TextResultHandler. Every handler receives the OutputUtil given
 * to the constructor.
 */
package com.emc.brs.auth.cli.core.impl;

import com.emc.brs.auth.cli.core.Result;
import com.emc.brs.auth.cli.core.ResultHandler;
import com.emc.brs.auth.cli.core.ResultHandlerFactory;
import com.emc.brs.auth.cli.util.Attribute;
import com.emc.brs.auth.cli.util.AttributeStringListContainer;
import com.emc.brs.auth.cli.util.OutputUtil;
import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.persistence.model.AuthOptionContainer;
import com.emc.brs.auth.common.persistence.model.AuthPermission;
import com.emc.brs.auth.common.persistence.model.AuthPermissionContainer;
import com.emc.brs.auth.common.persistence.model.AuthServerInfo;
import com.emc.brs.auth.common.persistence.model.AuthServerInfoContainer;
import com.emc.brs.auth.common.persistence.model.Certificate;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;
import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.common.persistence.model.TenantContainer;
import com.emc.brs.auth.common.persistence.model.Version;
import com.emc.brs.auth.common.persistence.model.VersionContainer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Factory that returns Auth ResultHandler implementation for Auth Config operations
 * Internal implementation of ResultHandlerFactory for use with Auth Client Config implementation
 */
public class ConfigResultHandlerFactory implements ResultHandlerFactory {

	/**
	 * Set once in the constructor and handed to every handler built here; the List, Map and
	 * StringList handlers print nothing when it is null.
	 */
	private OutputUtil _outputUtil;
	
	/**
	 * Constructor requires instance of OutputUtil
	 */
	public ConfigResultHandlerFactory(OutputUtil outputUtil) {
		_outputUtil = outputUtil;
	}

	/**
	 * Method returned ResultHandler based on operation
	 */
	public ResultHandler getResultHandler(String operation, Result result) {
		// Matching is exact and case-sensitive, and a null operation throws NullPointerException
		// from equals; the entity type each branch casts to must match what that operation
		// returns, or the builder throws ClassCastException.
		if (operation.equals("find-tenant")) {
			return getTenantDetail(result);
		} else if (operation.equals("find-config")) {
			return getConfigDetail(result);
		} else if (operation.equals("find-permission")) {
			return getPermissionDetail(result);
		} else if (operation.equals("find-option")) {
			return getOptionDetail(result);
		} else if (operation.equals("find-all-tenants")) {
			return getTenantList(result);
		} else if (operation.equals("find-all-configs")) {
			return getConfigList(result);
		} else if (operation.equals("find-all-permissions")) {
			return getPermissionList(result);
		} else if (operation.equals("find-all-options")) {
			return getOptionList(result);
		} else if (operation.equals("query-api-versions")) {
			return getVersionList(result);
		} else if (operation.equals("query-cert-pem")) {
			return getCertPem(result);
		} else if (operation.equals("query-cert-pemtext")) {
			return getCertPemText(result);
		} else if (operation.equals("query-server-info")) {
			return getServerInfoList(result);
		}
		// Reached for any operation name not matched above, so callers of this factory can get
		// null back.
		return null;
	}

	/**
	 * Prints the PEM body held by a Certificate entity; when the entity is null, the
	 * TextResultHandler is given a null string.
	 */
	private ResultHandler getCertPem(Result result) {
		String pem = null;
		Certificate cert = (Certificate) result.getEntity();
		if (cert != null) {
			pem = cert.getCertificate();
		}
		return new TextResultHandler(_outputUtil, pem);
	}

	private ResultHandler getCertPemText(Result result) {
		// For this query the entity already is the text, so it is cast straight to String with no
		// conversion.
		String pemtext = (String) result.getEntity();
		return new TextResultHandler(_outputUtil, pemtext);
	}
	
	/**
	 * Builds a two-column table with a Version/URL header row, then one row per Version with its
	 * URI rendered by toString. A null container leaves attrList null, which ListResultHandler
	 * treats as nothing to print; the same rule holds for every builder below.
	 */
	private ResultHandler getVersionList(Result result) {
		ArrayList<Attribute> attrList = null;
		VersionContainer container = (VersionContainer) result.getEntity();
		if (container != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Version", "URL"));
			for (Version version : container.getVersionList()) {
				attrList.add(new Attribute(version.getVersion(), version
						.getUri().toString()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}

	/**
	 * Lists server info as name/value rows under a Name/Value header; ListResultHandler sizes both
	 * columns from the longest entry, header included, so no name or value may be null.
	 */
	private ResultHandler getServerInfoList(Result result) {
		ArrayList<Attribute> attrList = null;
		AuthServerInfoContainer container = (AuthServerInfoContainer) result
				.getEntity();
		if (container != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Name", "Value"));
			for (AuthServerInfo serverInfo : container.getAuthServerInfoList()) {
				attrList.add(new Attribute(serverInfo.getName(), serverInfo
						.getValue()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}

	/**
	 * Ids are rendered with toString, so each option must carry a non-null id; the option's value
	 * is left out of the list and shown only by find-option.
	 */
	private ResultHandler getOptionList(Result result) {
		ArrayList<Attribute> attrList = null;
		AuthOptionContainer container = (AuthOptionContainer) result
				.getEntity();
		if (container != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Option Id", "Name"));
			for (AuthOption option : container.getAuthOptionList()) {
				attrList.add(new Attribute(option.getId().toString(), option.getName()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}

	/**
	 * Permissions need four columns, so each row is an AttributeStringListContainer of strings
	 * rather than a key/value Attribute. Columns are matched by position, so the header's order
	 * must stay aligned with the order of the four values added per permission.
	 */
	private ResultHandler getPermissionList(Result result) {
		ArrayList<AttributeStringListContainer> attrContainerList = null;
		AuthPermissionContainer container = (AuthPermissionContainer) result
				.getEntity();
		if (container != null) {
			attrContainerList = new ArrayList<AttributeStringListContainer>();
			attrContainerList.add(new AttributeStringListContainer(Arrays
					.asList("Permission Id", "Permission Name",
							"Group DN Pattern", "Group DN")));
			for (AuthPermission permission : container.getAuthPermissionList()) {
				attrContainerList
						.add(new AttributeStringListContainer(Arrays
								.asList(permission.getId().toString(),
										permission.getPermission(),
										permission.getGroupDnPattern(),
										permission.getGroupDn())));
			}
		}
		// Column widths are fixed when this handler is constructed, from the header and all the
		// rows built above.
		return new StringListResultHandler(_outputUtil, attrContainerList);
	}

	/**
	 * Lists only the id and name of each LDAP provider config; the full settings come from the
	 * find-config detail.
	 */
	private ResultHandler getConfigList(Result result) {
		ArrayList<Attribute> attrList = null;
		LdapProviderConfigContainer container = (LdapProviderConfigContainer) result
				.getEntity();
		if (container != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Config Id", "Config Name"));
			for (LdapProviderConfig config : container
					.getLdapProviderConfigList()) {
				attrList.add(new Attribute(config.getId().toString(), config
						.getName()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}

	/**
	 * Two-column tenant table; each tenant must have a non-null id because it is rendered with
	 * toString.
	 */
	private ResultHandler getTenantList(Result result) {
		ArrayList<Attribute> attrList = null;
		TenantContainer container = (TenantContainer) result.getEntity();
		if (container != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Tenant Id", "Tenant Name"));
			for (Tenant tenant : container.getTenantList()) {
				attrList.add(new Attribute(tenant.getId().toString(), tenant
						.getName()));
			}
		}
		return new ListResultHandler(_outputUtil, attrList);
	}

	/**
	 * For a single entity, rows are label/value pairs in display order, printed by
	 * MapResultHandler; a null entity gives a handler that prints nothing.
	 */
	private ResultHandler getOptionDetail(Result result) {
		ArrayList<Attribute> attrList = null;
		AuthOption option = (AuthOption) result.getEntity();
		if (option != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Option Id", option.getId().toString()));
			attrList.add(new Attribute("Name", option.getName()));
			attrList.add(new Attribute("Value", option.getValue()));
		}
		return new MapResultHandler(_outputUtil, attrList);
	}

	/**
	 * Unlike the permission list, the detail view shows Group DN before Group DN Pattern.
	 */
	private ResultHandler getPermissionDetail(Result result) {
		ArrayList<Attribute> attrList = null;
		AuthPermission permission = (AuthPermission) result.getEntity();
		if (permission != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Permission Id", permission.getId()
					.toString()));
			attrList.add(new Attribute("Permission Name", permission
					.getPermission()));
			attrList.add(new Attribute("Group DN", permission.getGroupDn()));
			attrList.add(new Attribute("Group DN Pattern", permission
					.getGroupDnPattern()));
		}
		return new MapResultHandler(_outputUtil, attrList);
	}

	/**
	 * Emits one labelled row per LDAP provider setting, in the order they appear on screen; adding
	 * a setting means adding a row here.
	 */
	private ResultHandler getConfigDetail(Result result) {
		ArrayList<Attribute> attrList = null;
		LdapProviderConfig config = (LdapProviderConfig) result.getEntity();
		if (config != null) {
			attrList = new ArrayList<Attribute>();
			attrList
					.add(new Attribute("Config Id", config.getId().toString()));
			// Both the config id and the tenant id are rendered with toString, so neither may be
			// null.
			attrList.add(new Attribute("Config Tenant Id", config.getTenantId().toString()));
			attrList.add(new Attribute("Config Name", config.getName()));
			attrList.add(new Attribute("Config Domain", config.getDomain()));
			attrList.add(new Attribute("Config Server Address", config
					.getServerAddress()));
			attrList.add(new Attribute("Config User DN", config.getUserDn()));
			attrList.add(new Attribute("Config User Group Attribute", config
					.getUserGroupAttribute()));
			attrList.add(new Attribute("Config User ID Attribute", config
					.getUserIdAttribute()));
			attrList.add(new Attribute("Config User Object Class", config
					.getUserObjectClass()));
			attrList.add(new Attribute("Config User Search Filter", config
					.getUserSearchFilter()));
			attrList.add(new Attribute("Config User Search Path", config
					.getUserSearchPath()));
			attrList.add(new Attribute("Config Group Member Attribute", config
					.getGroupMemberAttribute()));
			attrList.add(new Attribute("Config Group Name Attribute", config
					.getGroupNameAttribute()));
			attrList.add(new Attribute("Config Group Object Class", config
					.getGroupObjectClass()));
			attrList.add(new Attribute("Config Group Search Filter", config
					.getGroupSearchFilter()));
			attrList.add(new Attribute("Config Group Search Path", config
					.getGroupSearchPath()));
			attrList.add(new Attribute("Config Object Class", config
					.getObjectClass()));
			// Attribute values are strings, so the boolean flags are wrapped and rendered as the
			// text true or false.
			attrList.add(new Attribute("Is Active Directory", new Boolean(
					config.getActiveDirectory()).toString()));
			attrList.add(new Attribute("Config Search Subtree", new Boolean(
					config.getSearchSubtree()).toString()));
		}
		return new MapResultHandler(_outputUtil, attrList);
	}

	/**
	 * Four labelled tenant rows; alias and details are passed as returned, and MapResultHandler
	 * calls length() on every value, so they must be non-null.
	 */
	private ResultHandler getTenantDetail(Result result) {
		ArrayList<Attribute> attrList = null;
		Tenant tenant = (Tenant) result.getEntity();
		if (tenant != null) {
			attrList = new ArrayList<Attribute>();
			attrList.add(new Attribute("Tenant Id", tenant.getId().toString()));
			attrList.add(new Attribute("Tenant Name", tenant.getName()));
			attrList.add(new Attribute("Tenant Alias", tenant.getAlias()));
			attrList.add(new Attribute("Tenant Details", tenant.getDetails()));
		}
		return new MapResultHandler(_outputUtil, attrList);
	}
}
