/*
 * Data-zone variants of the shared REST helpers, in which every create, update and delete is
 * refused with a Forbidden error for tenant users, while reads stay open to them. Scope is chosen
 * as elsewhere: unscoped adapter calls under a global view, tenant-qualified calls otherwise.
 * Unlike WebLogic, reads here apply no API-version conformance. Creation always uses the
 * tenant-qualified createItem: under a global view the tenant comes from the item body, otherwise
 * from the authenticated context, and under a tenant view it is cross-checked against the body.
 */
package com.emc.nw.webapi.common;

import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkList;
import com.emc.nw.webapi.xml.XmlListBase;
import com.emc.nw.webapi.xml.inf.InputValidation;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.ItemList;
import com.emc.nw.webapi.xml.inf.TenantId;

import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class WebLogicDataZone {

    /**
     * Tenant users are refused before the id is even decoded, so no adapter call happens for them.
     */
    public static <I> Response delete(String encId, WebAuth auth,
            DataAdapter<I, I> adapter) throws WebApiException {
        if (!auth.isTenantUser()) {
            String id = UriUtils.decode(encId);
            if (auth.isGlobalView()) {
                adapter.deleteItem(id);
            } else {
                String tenant = auth.getEffectiveTenantName();
                adapter.deleteItem(tenant, id);
            }
        } else {
            throw getForbiddenException();
        }
        return Response.noContent().build();
    }

    /**
     * No version conformance is applied. The adapter result is returned with its links cleared to
     * a fresh empty list.
     */
    public static <I extends XmlLinkList> I getItem(String encId, WebAuth auth,
            DataAdapter<I, I> adapter) throws WebApiException {
        String id = UriUtils.decode(encId);
        I result = null;
        if (auth.isGlobalView()) {
            result = adapter.getItem(id);
        } else {
            result = adapter.getItem(auth.getEffectiveTenantName(), id);
        }
        ArrayList<XmlLink> links = new ArrayList<XmlLink>();
        result.setLinks(links); 
        return result;
    }

    /**
     * Returns the adapter result as is, with links and version left untouched.
     */
    public static <I> I getItemNoLink(String encId, WebAuth auth,
            DataAdapter<I, I> adapter) throws WebApiException {
        String id = UriUtils.decode(encId);
        I result = null;
        if (auth.isGlobalView()) {
            result = adapter.getItem(id);
        } else {
            result = adapter.getItem(auth.getEffectiveTenantName(), id);
        }
        return result;
    }

    /**
     * The query parameter is built once and shared by both branches; query attributes are always
     * null. Links are added only for verbose requests.
     */
    public static <I extends XmlLinkList & ItemId, L extends XmlListBase & ItemList<I>> L getItemList(
            UriInfo ui, String verbose, QueryFilterParser q, QueryFieldParser fl, 
            WebAuth auth, DataAdapter<I, I> adapter, L list) throws WebApiException {
        List<I> items;
        QueryParam qp = WebUtils.buildQueryParam(q, fl);
        if (auth.isGlobalView()) {
            items = adapter.getItems(null, qp);
        } else {
            items = adapter.getItems(auth.getEffectiveTenantName(), null, qp);
        }
        if (WebUtils.isVerbose(verbose)) {
            WebUtils.setItemLink(items, ui);
        }
        WebUtils.setListBase(list, items);
        return list;
    }

    /**
     * Example: under a tenant view with effective tenant A, a body tenantId of B fails with 400
     * i18n_webapi_0085, while a null body tenantId is accepted and A is used. Under a global view
     * the body's tenantId is passed through unchecked, even when it is null.
     */
    public static <I extends InputValidation & TenantId> Response post(
            UriInfo ui, I item, WebAuth auth, DataAdapter<I, I> adapter) throws WebApiException {
        if (!auth.isTenantUser()) {
            WebUtils.validatePost(item, auth.getUrlVersion());
            String tenant = null;
            if (auth.isGlobalView()) {
                tenant = item.getTenantId();
            } else {
                tenant = auth.getEffectiveTenantName();
                if (auth.isTenantView()) {
                    String t = item.getTenantId();
                    if (t != null && !tenant.equals(t)) {
                        throw BadRequestException.create("i18n_webapi_0085",
                                "Tenant ID {0} specified in the message does not match the tenant ID {1} in URL.",
                                t, tenant);
                    }
                }
            }
            String id = adapter.createItem(tenant, item);
            URI u = UriUtils.getUrlWithId(ui, id);
            return Response.created(u).build();
        } else {
            throw getForbiddenException();
        }
    }

    /**
     * Same tenant resolution and mismatch check as the other post, for items that use the V2
     * validation interface.
     */
    public static <I extends InputValidationV2 & TenantId> Response post(UriInfo ui, I item,
            WebAuth auth, DataAdapter<I, I> adapter) throws WebApiException {
        if (!auth.isTenantUser()) {
            WebUtils.validatePost(item, auth.getUrlVersion());
            String tenant = null;
            if (auth.isGlobalView()) {
                tenant = item.getTenantId();
            } else {
                tenant = auth.getEffectiveTenantName();
                if (auth.isTenantView()) {
                    String t = item.getTenantId();
                    if (t != null && !tenant.equals(t)) {
                        throw BadRequestException.create("i18n_webapi_0085",
                                "Tenant ID {0} specified in the message does not match the tenant ID {1} in URL.",
                                t, tenant);
                    }
                }
            }
            String id = adapter.createItem(tenant, item);
            URI u = UriUtils.getUrlWithId(ui, id);
            return Response.created(u).build();
        } else {
            throw getForbiddenException();
        }
    }

    /**
     * Tenant users are forbidden. For everyone else, validation against the URL version happens
     * before the id is decoded and the item is updated in the chosen scope.
     */
    public static <I extends InputValidationV2> Response put(String encId, I item,
            WebAuth auth, DataAdapter<I, I> adapter) throws WebApiException {
        if (!auth.isTenantUser()) {
            WebUtils.validatePut(item, auth.getUrlVersion());
            String id = UriUtils.decode(encId);
            if (auth.isGlobalView()) {
                adapter.updateItem(id, item);
            } else {
                String tenant = auth.getEffectiveTenantName();
                adapter.updateItem(tenant, id, item);
            }
            return Response.noContent().build();
        } else {
            throw getForbiddenException();
        }
    }

    /**
     * Same guarded update for items that use the first validation interface.
     */
    public static <I extends InputValidation> Response put(String encId, I item,
            WebAuth auth, DataAdapter<I, I> adapter) throws WebApiException {
        if (!auth.isTenantUser()) {
            WebUtils.validatePut(item, auth.getUrlVersion());
            String id = UriUtils.decode(encId);
            if (auth.isGlobalView()) {
                adapter.updateItem(id, item);
            } else {
                String tenant = auth.getEffectiveTenantName();
                adapter.updateItem(tenant, id, item);
            }
            return Response.noContent().build();
        } else {
            throw getForbiddenException();
        }
    }

    /**
     * Builds a new exception for each refusal. The same message key and text serve delete, post
     * and put alike.
     */
    private static ForbiddenException getForbiddenException(){
        return ForbiddenException.create("i18n_webapi_0086",
                "Permission denied. Only datazone users with sufficient privileges are able to delete this resource.");
    }
}
