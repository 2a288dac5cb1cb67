/*
 * Contract for reaching the admin user service and the local user operation service. It also
 * exposes the tenant, domain, user and password the connection uses.
 */
package com.emc.brs.auth.cli.util;

import com.emc.brs.auth.common.service.BRAdminUserService;
import com.emc.brs.auth.common.service.BRLocalUserOpService;

public interface AdminUserServiceProxy {
    BRAdminUserService getAdminUserService();
    BRLocalUserOpService getLocalUserOpService();
    
    String getTenant();
    String getDomain();
    String getUser();
    String getPasswd();
}
