package com.emc.brs.auth.server.service;

import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.VersionContainer;

import org.springframework.security.access.prepost.PreAuthorize;

public interface VersionService {

	/**
	 * Retrieve a {@link VersionContainer} object that is applied to the
	 * <code>ServiceResponse</code>.
	 * 
	 * @return An <code>AuthServiceResponse</code> object containing a <code>VersionContainer</code> object.
	 */
	@PreAuthorize("hasPermission(new com.emc.brs.auth.server.persistence.factory.impl." +
            "DefaultTargetHarmonyObjectFactory().buildTargetHarmonyObjectForReadAction(\"Version\"), \"EVERYONE_CONTROL\")")
	AuthServiceResponse<VersionContainer> getSupportedVersions();
}
