/*
 * Declares two operations on a local user picked by a specifier string: changing the password
 * given the current one, and reading the user's base details.
 */
package com.emc.brs.auth.common.service;

import com.emc.brs.auth.common.persistence.model.AuthUserBaseDetails;
import com.emc.brs.auth.common.persistence.model.AuthUserOpResult;

public interface BRLocalUserOpService
{
	AuthUserOpResult updateLocalUserPassword(String specifier,
		String currentPassword, String newPassword);
	AuthUserBaseDetails getLocalUserBaseDetailsByUserName(String specifier);
}
