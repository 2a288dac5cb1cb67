/*
 * Stores SSO clients: create, update and delete them by client id, look one up by client id,
 * numeric id or issuer, and list all; create and update take the metadata as a name-to-value map.
 */
package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.persistence.model.SSOClient;
import com.emc.brs.auth.common.persistence.model.SSOClientContainer;

import java.util.Map;

public interface SSOClientDao {

    SSOClient createSSOClient(Map<String, Object> metadataMap);

    void deleteSSOClientByClientId(String id);

    SSOClient getSSOClientById(Long id);

    SSOClientContainer getAllSSOClients();

    SSOClient getSSOClientByClientId(String id);

    SSOClient getSSOClientByIssuer(String issuer);

    SSOClient updateSSOClientByClientId(String id, Map<String, Object> metadataMap);
}
