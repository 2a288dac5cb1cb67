/*
 * Both directions pass the value straight to Base64Util with no added logic, so null or malformed
 * input is handled exactly as that utility handles it.
 */
package com.emc.brs.auth.common.admin.security.password.impl;

import com.emc.brs.auth.common.admin.security.password.LocalUserPasswordEncoder;
import com.emc.brs.auth.common.util.Base64Util;

public class DefaultLocalUserPasswordEncoder implements LocalUserPasswordEncoder {
    @Override
    public String encode(String value) {
        return Base64Util.encode(value);
    }

    @Override
    public String decode(String value) {
        return Base64Util.decode(value);
    }
}
