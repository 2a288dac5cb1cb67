/*
 * Keeps one shared TTLCache of UserInfo keyed by string, created lazily under a lock, with the
 * entry lifetime taken from the config's authc cache TTL.
 */
package com.emc.nw.webapi.auth;

import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.common.TTLCache;

public class UserInfoPool extends TTLCache<String, UserInfo> {
    private static final Config config = Config.getInstance();

    private UserInfoPool() {
        super(config.getAuthcCacheTtl());
    }

    private static UserInfoPool instance;
    public static synchronized UserInfoPool getInstance() {
        if (instance == null) instance = new UserInfoPool();

        return instance;
    }
}
