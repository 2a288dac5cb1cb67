package com.emc.brs.auth.common.api;

/**
 * Auth Server
 */
public interface AuthServer {

    /**
     * get server root
     *
     * @return
     */
    String getServerRoot();

}
