/*
 * Converts local user password strings to and from an encoded form.
 */
package com.emc.brs.auth.common.admin.security.password;

public interface LocalUserPasswordEncoder {
    String encode(String value);
    String decode(String value);
}
