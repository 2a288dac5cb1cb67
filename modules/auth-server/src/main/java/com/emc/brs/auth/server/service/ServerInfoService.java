package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServerInfoContainer;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;

import org.springframework.security.access.prepost.PreAuthorize;

public interface ServerInfoService {

	/**
	 * Retrieve a {@link AuthServerInfoContainer} object that is applied to
	 * serverInfo and versions for the <code>ServiceResponse</code>.
	 * 
	 * @return An <code>AuthServiceResponse</code> object containing a <code>AuthServerInfoContainer</code> object.
	 */
	@PreAuthorize("hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
            "DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Server info\"), \"EVERYONE_CONTROL\")")
	AuthServiceResponse<AuthServerInfoContainer> getServerInfoDetails();

}
