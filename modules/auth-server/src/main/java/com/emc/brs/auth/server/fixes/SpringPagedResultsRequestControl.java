package com.emc.brs.auth.server.fixes;

import org.springframework.ldap.control.PagedResultsCookie;
import org.springframework.ldap.control.PagedResultsRequestControl;

/**
 * Paged results request control of Spring LDAP, as used by the paged searches of the auth server.
 */
public class SpringPagedResultsRequestControl extends PagedResultsRequestControl {

    public SpringPagedResultsRequestControl(int pageSize) {
        super(pageSize);
    }

    public SpringPagedResultsRequestControl(int pageSize, PagedResultsCookie cookie) {
        super(pageSize, cookie);
    }
}
