/*
 * Declares a pair of operations that return the encoded and the decoded form of an
 * AuthUserUpdatePasswordOp, each taking the source object.
 */
package com.emc.brs.auth.common.persistence.factory;

import com.emc.brs.auth.common.persistence.model.AuthUserUpdatePasswordOp;

public interface AuthUserUpdatePasswordOpCoderFactory {
    AuthUserUpdatePasswordOp buildEncodedAuthUserUpdatePasswordOp(AuthUserUpdatePasswordOp src);

    AuthUserUpdatePasswordOp buildDecodedAuthUserUpdatePasswordOp(AuthUserUpdatePasswordOp src);
}
