/*
 * Helpers for tenant scoping, where a resource's "restricted data zone" attribute names the tenant
 * that owns it and a null zone or a null tenant stands for global. addShowAttr makes sure that
 * attribute is requested in a query, and verifyTenantForCU enforces which caller may manage a
 * resource.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.util.AttrUtils;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.ArrayList;
import java.util.Collection;

public class RdzUtils {

    public static Collection<Attr> addRdzShowAttr(Collection<Attr> show) {
        return addShowAttr(show, "restricted data zone");
    }

    public static Collection<Attr> addShowAttr(Collection<Attr> show, String attrName) {
        // A new list is returned only when the attribute is missing, so the caller's collection is
        // left as it was; null is passed back unchanged.
        if (show != null && !AttrUtils.hasAttr(show, attrName)) {
            ArrayList<Attr> attrs = new ArrayList<Attr>(show);
            attrs.add(new Attr(attrName));
            return attrs;
        }
        return show;
    }

    public static boolean isResOwnedByTenant(Resource res, String tenant) {
        String rdz = res.getString("restricted data zone");
        return isSameTenant(rdz, tenant);
    }

    public static boolean isSameTenant(String first, String second) {
        // Two nulls count as the same tenant, so a global resource matches a global caller; a null
        // against any name does not match.
        return (first == null && second == null)
                || (first != null && second != null && first.equals(second));
    }

    /**
     * Verify if res is in of tenant's zone.
     * 
     * @param tenant
     * @param res
     * @return res 'restricted data zone' attr
     * @throws WebApiException
     */
    public static Attr verifyTenantForCU(String tenant, Resource res) throws WebApiException {
        Attr attr = res.getAttr("restricted data zone");
        String resTenant = attr != null ? attr.getValue() : null;

        // A global caller (null tenant) may not touch any zoned resource, while a tenant caller
        // may touch its own zone and resources with no zone. For example, tenant t1 is refused on
        // zone t2 but allowed on a resource with no zone, where isResOwnedByTenant would return
        // false.
        if (tenant == null) {
            if (resTenant != null) {
                throw ForbiddenException.create("i18n_webapi_0053", 
                		"Use tenants or global URI to manage tenant resources.");
            }
        } else {
            // Allow if no restricted data zone attribute, check restricted data
            // zone
            if (attr != null
                    && resTenant != null
                    && !tenant.equals(resTenant)) {
                throw ForbiddenException.create("i18n_webapi_0054", 
                		"Tenant {0} is not allowed to manage other tenant {1} resources.", tenant, resTenant);
            }
        }
        // The zone attribute, which may be null, is returned for callers that need it.
        return attr;
    }
}
