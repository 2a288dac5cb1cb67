/*
 * Declares the two operations that turn an AuthUser into its encoded form and back.
 */
package com.emc.brs.auth.common.persistence.factory;

import com.emc.brs.auth.common.persistence.model.AuthUser;

/**
 * User entity encoder/decoder.
 */
public interface AuthUserCoderFactory {
    AuthUser buildEncodedAuthUser(AuthUser src);

    AuthUser buildDecodedAuthUser(AuthUser src);
}
