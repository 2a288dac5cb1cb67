/*
 * Runs an AuthUserUpdatePasswordOp with a String who and returns an AuthUserOpResult.
 */
package com.emc.brs.auth.server.dataaccess;

import com.emc.brs.auth.common.persistence.model.AuthUserOpResult;
import com.emc.brs.auth.common.persistence.model.AuthUserUpdatePasswordOp;

public interface UserOpDao {

    AuthUserOpResult updatePassword(String who, AuthUserUpdatePasswordOp op);
}
