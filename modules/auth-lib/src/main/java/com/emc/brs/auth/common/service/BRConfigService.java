/*
 * Declares the configuration contract, with no implementation here. Tenants, LDAP provider
 * configs, permissions and options each get add, delete, modify and list calls, and tenants,
 * permissions and options can also be fetched by a long id. The last four calls take no arguments
 * and return API versions, the certificate and server info.
 */
package com.emc.brs.auth.common.service;

import com.emc.brs.auth.common.persistence.model.AuthOption;
import com.emc.brs.auth.common.persistence.model.AuthOptionContainer;
import com.emc.brs.auth.common.persistence.model.AuthPermission;
import com.emc.brs.auth.common.persistence.model.AuthPermissionContainer;
import com.emc.brs.auth.common.persistence.model.AuthServerInfoContainer;
import com.emc.brs.auth.common.persistence.model.Certificate;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfig;
import com.emc.brs.auth.common.persistence.model.LdapProviderConfigContainer;
import com.emc.brs.auth.common.persistence.model.Tenant;
import com.emc.brs.auth.common.persistence.model.TenantContainer;
import com.emc.brs.auth.common.persistence.model.VersionContainer;

public interface BRConfigService
{
	Tenant addTenant(Tenant tenantAdd);
	void deleteTenant(Tenant tenantDelete);
	Tenant modifyTenant(Tenant tenantModify);
	TenantContainer getTenantList();
	LdapProviderConfig addConfig(LdapProviderConfig configAdd);
	void deleteConfig(LdapProviderConfig configDelete);
	LdapProviderConfig modifyConfig(LdapProviderConfig configModify);
	LdapProviderConfigContainer getConfigList();
	AuthPermission addPermission(AuthPermission permissionAdd);
	void deletePermission(AuthPermission permissionDelete);
	AuthPermission modifyPermission(AuthPermission permissionModify);
	AuthPermissionContainer getPermissionList();
	AuthPermission getPermissionById(long id);
	Tenant getTenantById(long id);
	AuthOption addOption(AuthOption option);
	void deleteOption(AuthOption optionDelete);
	AuthOption modifyOption(AuthOption modify);
	AuthOptionContainer getOptionList();
	AuthOption getOptionById(long id);
	VersionContainer getApiVersionList();
	/**
	 * The certificate is offered twice: as a Certificate model here, and as a plain String by the
	 * next method.
	 */
	Certificate getCertPem();
	String getCertPemText();
	AuthServerInfoContainer getServerInfoList();
}
