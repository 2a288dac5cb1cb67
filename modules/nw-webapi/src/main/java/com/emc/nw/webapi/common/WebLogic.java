/*
 * Shared REST helpers that turn a decoded request into a DataAdapter call and a JAX-RS result.
 * Every method picks its scope the same way: the unscoped adapter overload when the caller has a
 * global view, otherwise the tenant-qualified overload using the effective tenant name from
 * WebAuth. Reads are passed through WebUtils API-version conformance for the URL version,
 * optionally narrowed by attribute type, and list results are copied into the caller-supplied list
 * wrapper. Writes validate the input first and answer with 201 Created plus a Location URI, or
 * with 204 No Content.
 */
package com.emc.nw.webapi.common;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlEnumAttributeOpt;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkDoc;
import com.emc.nw.webapi.xml.XmlLinkList;
import com.emc.nw.webapi.xml.XmlListBase;
import com.emc.nw.webapi.xml.inf.InputValidation;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.ws.rs.core.GenericType;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class WebLogic {
    /**
     * Returns the decoded id so the caller can reuse it after the check. The adapter's return
     * value is ignored, so a missing item can only surface as an exception thrown from the
     * adapter.
     */
    public static <I> String checkItemExist(String encId, WebAuth auth, 
            DataAdapter<I, ?> adapter) throws WebApiException {
        String id = UriUtils.decode(encId);
        if (auth.isGlobalView()) {
            adapter.checkItemExist(id);
        } else {
            String tenant = auth.getEffectiveTenantName();
            adapter.checkItemExist(tenant, id);
        }
        return id;
    }

    /**
     * Copies the varargs into a mutable ArrayList before wrapping it; called with no links, the
     * document gets an empty list rather than null.
     */
    public static XmlLinkDoc createLinkDoc(XmlLink... links) {
        ArrayList<XmlLink> array = new ArrayList<XmlLink>();
        for (XmlLink i : links) {
            array.add(i);
        }
        XmlLinkDoc result = new XmlLinkDoc();
        result.setLinks(array);
        return result;
    }
    
    /**
     * Answers 204 No Content whenever the adapter call returns without throwing; nothing from the
     * adapter is checked.
     */
    public static <I> Response delete(String encId, WebAuth auth,
            DataAdapter<I, ?> adapter) throws WebApiException {
        String id = UriUtils.decode(encId);
        if (auth.isGlobalView()) {
            adapter.deleteItem(id);
        } else {
            String tenant = auth.getEffectiveTenantName();
            adapter.deleteItem(tenant, id);
        }
        return Response.noContent().build();
    }

    public static <I extends XmlLinkList> I getItem(String encId, WebAuth auth,
            DataAdapter<I, ?> adapter) throws WebApiException {
        String id = UriUtils.decode(encId);
        I result;
        if (auth.isGlobalView()) {
            result = adapter.getItem(id);
        } else {
            String tenant = auth.getEffectiveTenantName();
            result = adapter.getItem(tenant, id);
        }
        // Conformance runs before the links are replaced. Links are then always reset to a fresh
        // empty list, so a single item is returned without links even if the adapter filled them.
        WebUtils.forceApiVersionConfomance(result, auth.getUrlVersion());
        ArrayList<XmlLink> links = new ArrayList<XmlLink>();
        result.setLinks(links); 
        return result;
    }

    /**
     * Runs the plain getItem first, then forces attribute types on the result to the requested
     * type option.
     */
    public static <I extends XmlLinkList> I getItem(String encId, WebAuth auth,
            DataAdapter<I, ?> adapter, XmlEnumAttributeOpt type)
            throws WebApiException {
        I result = getItem(encId, auth, adapter);
        WebUtils.forceAttributeTypeConformance(result, type);
        return result;
    }

    /**
     * Same lookup and version conformance as getItem, but leaves the adapter's links untouched and
     * does not need the item to carry links.
     */
    public static <I> I getItemNoLink(String encId, WebAuth auth,
            DataAdapter<I, ?> adapter) throws WebApiException {
        String id = UriUtils.decode(encId);
        I result;
        if (auth.isGlobalView()) {
            result = adapter.getItem(id);
        } else {
            String tenant = auth.getEffectiveTenantName();
            result = adapter.getItem(tenant, id);
        }
        WebUtils.forceApiVersionConfomance(result, auth.getUrlVersion());
        return result;
    }

    /**
     * Convenience overload that passes null query attributes to the typed variant.
     */
    public static <I extends XmlLinkList & ItemId, L extends XmlListBase & ItemList<I>> L getItemList(
            UriInfo ui, String verbose, QueryFilterParser q, QueryFieldParser fl, 
            XmlEnumAttributeOpt type, WebAuth auth,
            DataAdapter<I, ?> adapter, L list) throws WebApiException {
        return getItemList(ui, verbose, q, fl, type, auth, adapter, null, list);
    }

    /**
     * The inner call already fills list and returns it, so items is the same object as list. The
     * items are then type-conformed, and the list base is set again from those items.
     */
    public static <I extends XmlLinkList & ItemId, L extends XmlListBase & ItemList<I>> L getItemList(
           UriInfo ui,  String verbose, QueryFilterParser q, QueryFieldParser fl,  
           XmlEnumAttributeOpt type, WebAuth auth, DataAdapter<I, ?> adapter, 
           List<Attr> qattrs, L list) throws WebApiException {
        L items = getItemList(ui, verbose, q, fl, auth, adapter, qattrs, list);
        WebUtils.forceAttributeTypeConformance(items.getItems(), type);
        WebUtils.setListBase(list, items.getItems());
        return list;
    }
    
    /**
     * Convenience overload without query attributes and without attribute-type conformance.
     */
    public static <I extends XmlLinkList & ItemId, L extends XmlListBase & ItemList<I>> L getItemList(
            UriInfo ui, String verbose, QueryFilterParser q, QueryFieldParser fl, 
            WebAuth auth, DataAdapter<I, ?> adapter, L list) throws WebApiException {
        return getItemList(ui, verbose, q, fl, auth, adapter, null, list);
    }

    /**
     * The query parameter is built from the filter and field parsers. Per-item links are added
     * only when WebUtils.isVerbose accepts the verbose flag, and this happens after version
     * conformance, so the links describe the conformed items.
     */
    public static <I extends XmlLinkList & ItemId, L extends XmlListBase & ItemList<I>> L getItemList(
            UriInfo ui, String verbose, QueryFilterParser q, QueryFieldParser fl, 
            WebAuth auth, DataAdapter<I, ?> adapter, List<Attr> qattrs, L list) throws WebApiException {
        List<I> items;
        if (auth.isGlobalView()) {
            items = adapter.getItems(qattrs, WebUtils.buildQueryParam(q, fl));
        } else {
            String tenant = auth.getEffectiveTenantName();
            items = adapter.getItems(tenant, qattrs, WebUtils.buildQueryParam(q, fl));
        }
        WebUtils.forceApiVersionConfomance(items, auth.getUrlVersion());
        if (WebUtils.isVerbose(verbose)) {
            WebUtils.setItemLink(items, ui);
        }
        WebUtils.setListBase(list, items);
        return list;
    }

    /**
     * Always passes null query attributes and never adds links, so the item type need not carry
     * links or ids.
     */
    public static <I, L  extends XmlListBase & ItemList<I>> L getItemListNoLink(
            QueryFilterParser q, QueryFieldParser fl,  WebAuth auth, 
            DataAdapter<I, ?> adapter, L list) throws WebApiException {
        List<I> items;
        if (auth.isGlobalView()) {
            items = adapter.getItems(null, WebUtils.buildQueryParam(q, fl));
        } else {
            String tenant = auth.getEffectiveTenantName();
            items = adapter.getItems(tenant, null, WebUtils.buildQueryParam(q, fl));
        }
        WebUtils.forceApiVersionConfomance(items, auth.getUrlVersion());
        WebUtils.setListBase(list, items);
        return list;
    }

    /**
     * Same flow as the core getItemList, but fetches through the adapter's decrypting getItems
     * variant.
     */
    public static <I extends XmlLinkList & ItemId, L extends XmlListBase & ItemList<I>> L getItemListWithDecrypt(
            UriInfo ui, String verbose, QueryFilterParser q, QueryFieldParser fl, 
            WebAuth auth, DataAdapter<I, ?> adapter, List<Attr> qattrs, L list) throws WebApiException {
        List<I> items;
        if (auth.isGlobalView()) {
            items = adapter.getItemsWithDecrypt(qattrs, WebUtils.buildQueryParam(q, fl));
        } else {
            String tenant = auth.getEffectiveTenantName();
            items = adapter.getItemsWithDecrypt(tenant, qattrs, WebUtils.buildQueryParam(q, fl));
        }
        WebUtils.forceApiVersionConfomance(items, auth.getUrlVersion());
        if (WebUtils.isVerbose(verbose)) {
            WebUtils.setItemLink(items, ui);
        }
        WebUtils.setListBase(list, items);
        return list;
    }
    
    /**
     * Validation against the URL version comes before any create, so invalid input never reaches
     * the adapter. The new id from the adapter is appended to the request URI for the Location
     * header.
     */
    public static <I extends InputValidationV2> Response post(UriInfo ui, I item,
            WebAuth auth, DataAdapter<?, I> adapter) throws WebApiException {
        WebUtils.validatePost(item, auth.getUrlVersion());
        String id;
        if (auth.isGlobalView()) {
            id = adapter.createItem(item);
        } else {
            id = adapter.createItem(auth.getEffectiveTenantName(), item);
        }
        URI u = UriUtils.getUrlWithId(ui, id);
        return Response.created(u).build();
    }

    public static <I extends InputValidation> Response post(UriInfo ui, I item,
            WebAuth auth, DataAdapter<?, I> adapter) throws WebApiException {
        // In offline application mode, validation and tenant scoping are skipped. The unscoped
        // createItem result is returned as a 200 body instead of a 201 Location.
        if("APP_OFFLINE_MODE".equals(Config.getInstance().getAppMode())) {
            String cmd = adapter.createItem(item);
            return Response.ok(cmd).build();
        }
        WebUtils.validatePost(item, auth.getUrlVersion());
        String id;
        if (auth.isGlobalView()) {
            id = adapter.createItem(item);
        } else {
            id = adapter.createItem(auth.getEffectiveTenantName(), item);
        }
        URI u = UriUtils.getUrlWithId(ui, id);
        return Response.created(u).build();
    }

    /**
     * Validation precedes decoding of the id, so a bad body is rejected before the path id is
     * used.
     */
    public static <I extends InputValidationV2> Response put(String encId, I item,
            WebAuth auth, DataAdapter<?, I> adapter) throws WebApiException {
        WebUtils.validatePut(item, auth.getUrlVersion());
        String id = UriUtils.decode(encId);
        if (auth.isGlobalView()) {
            adapter.updateItem(id, item);
        } else {
            String tenant = auth.getEffectiveTenantName();
            adapter.updateItem(tenant, id, item);
        }
        return Response.noContent().build();
    }

    /**
     * For adapters whose input type is Object. The swapped adapter and auth order gives it a
     * signature distinct from the other InputValidationV2 overload.
     */
    public static <I extends InputValidationV2> Response put(String encId, I item,
            DataAdapter<?, Object> adapter, WebAuth auth) throws WebApiException {
        WebUtils.validatePut(item, auth.getUrlVersion());
        String id = UriUtils.decode(encId);
        if (auth.isGlobalView()) {
            adapter.updateItem(id, item);
        } else {
            String tenant = auth.getEffectiveTenantName();
            adapter.updateItem(tenant, id, item);
        }
        return Response.noContent().build();
    }

    /**
     * Same update flow for items that use the first validation interface.
     */
    public static <I extends InputValidation> Response put(String encId, I item,
            WebAuth auth, DataAdapter<?, I> adapter) throws WebApiException {
        WebUtils.validatePut(item, auth.getUrlVersion());
        String id = UriUtils.decode(encId);
        if (auth.isGlobalView()) {
            adapter.updateItem(id, item);
        } else {
            String tenant = auth.getEffectiveTenantName();
            adapter.updateItem(tenant, id, item);
        }
        return Response.noContent().build();
    }

    /**
     * Here the adapter builds the whole Response. Only a 200 response is unpacked, conformed and
     * rewrapped in list; any other status is returned unchanged.
     */
    public static  <I, L extends XmlListBase & ItemList<I>> Response getItemListOneLink(
        UriInfo ui, QueryFilterParser q, QueryFieldParser fl,HttpHeaders headers,
        WebAuth auth, DataAdapter<I, ?> adapter, L list) throws WebApiException {
        Response result;
        if (auth.isGlobalView()) {
            result = adapter.getItemsWithOneLink(null, WebUtils.buildQueryParam(q, fl), headers);
        } else {
            String tenant = auth.getEffectiveTenantName();
            result = adapter.getItemsWithOneLink(tenant, null, WebUtils.buildQueryParam(q, fl), headers);
        }
        if (result.getStatus() == Response.Status.OK.getStatusCode()) {
            // The headers are captured before the response is rebuilt, so that headers set by the
            // adapter survive on the new 200 response.
            MultivaluedMap<String, Object> resultHeaders = result.getHeaders();
            List<I> items = result.readEntity(new GenericType<List<I>>() {});
            WebUtils.forceApiVersionConfomance(items, auth.getUrlVersion());
            WebUtils.setListBase(list, items);
            result = Response.ok(list).build();
            result.getHeaders().putAll(resultHeaders);
        }
        return result;
    }
}
