/*
 * Maps a data adapter's item operations onto one resource type reached through RapDataInterface.
 * Writes turn an item into a Resource with the conversion engine and pass it to the interface.
 * Reads fetch Resources and convert them back into items. Each tenant overload repeats its plain
 * counterpart and only swaps in the tenant-taking interface call. Subclasses decide how a created
 * item's id is derived and how query results are ordered.
 */
package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logic of data adapters. It is used to manage data interactions.
 * 
 * @param <T>
 *            the type of item values
 */
public abstract class RapDataAdapterLogic<T> extends DataAdapter<T, T>
{
    private static final Logger logger =
        LoggerFactory.getLogger(RapDataAdapterLogic.class);
    
    /**
     * Supplies conversions both ways, the attribute lists for queries and show fields, and the
     * valid field names; every operation below goes through it.
     */
    private RapConvEngine<T> conv;
    private RapDataInterface rap;

 

    /**
     * Both collaborators are kept for the adapter's lifetime; nothing in this class reassigns
     * them.
     */
    public RapDataAdapterLogic(
        RapConvEngine<T> conv,
        RapDataInterface rap)
    {
        this.conv = conv;
        this.rap = rap;
    }

    /**
     * Called by createItem after the new ResourceId has been stored on res, so implementations can
     * read it from there.
     */
    public abstract String parseCreatedItemId(T item, Resource res)
        throws WebApiException;

    /**
     * Orders the converted query results in place; getItems returns the same list afterwards.
     */
    public abstract void sort(List<T> items);

    @Override
    public void checkItemExist(String id) throws WebApiException
    {
        logger.debug("Check existence of resource '{}'.", id);
        // The returned id is discarded, so this check fails only if getResourceId throws.
        rap.getResourceId(id);
    }

    @Override
    public void checkItemExist(String tenant, String id) throws WebApiException
    {
        logger.debug("Check existence of resource '{}' of tenant '{}'.", id, tenant);
        rap.getResourceId(tenant, id);
    }
    
    @Override
    public String createItem(T item) throws WebApiException
    {
        // A null ResourceId is passed because a resource being created must not carry one yet.
        Resource res = conv.convertToRap(rap.getResourceType(), item, null);
        ResourceId resId = rap.createResource(res);
        // Stores the id on the converted Resource so parseCreatedItemId sees the created state.
        res.setResId(resId);
        return parseCreatedItemId(item, res);
    }

    @Override
    public String createItem(String tenant, T item) throws WebApiException
    {
        Resource res = conv.convertToRap(rap.getResourceType(), item, null);
        ResourceId resId = rap.createResource(tenant, res);
        res.setResId(resId);
        return parseCreatedItemId(item, res);
    }

    @Override
    public void deleteItem(String id) throws WebApiException
    {
        rap.deleteResource(id);
    }

    @Override
    public void deleteItem(String tenant, String id) throws WebApiException
    {
        rap.deleteResource(tenant, id);
    }

    @Override
    public T getItem(String id) throws WebApiException
    {
        // Only the attributes the engine marks for single-item display are requested; a null
        // result becomes NotFoundException.
        Resource res = rap.getResource(id, conv.getItemShowAttrs());
        if (res == null) {
            throw NotFoundException.create(id);
        }
        return conv.convertToXml(res);
    }

    @Override
    public T getItem(String tenant, String id) throws WebApiException
    {
        Resource res = rap.getResource(tenant, id, conv.getItemShowAttrs());
        if (res == null) {
            throw NotFoundException.create(tenant, id);
        }
        return conv.convertToXml(res);
    }

    /**
     * Get multiple records by accepting parameters.
     *
     * @param tenant
     *            tenant name
     * @param query
     *            query attributes
     * @param qparam
     *            other parameters including query and show fields
     *
     * @return list of matching items
     */
    @Override
    public List<T> getItems(String tenant, Collection<Attr> query,
        QueryParam qparam) throws WebApiException
    {
        // Requested fields are checked against the engine's known field names before any query is
        // built.
        qparam.validate(conv.getFieldNames());
        SortedSet<String> showfields = qparam.getShowFields();
        // Caller query attributes and the parameter filters are combined into one query list.
        List<Attr> q = conv.buildQueryAttrs(query, qparam.getFilters());
        List<Attr> s = conv.buildShowAttrs(showfields);
        List<Resource> rlist = rap.getResources(tenant, q, s);
        // The show fields are passed on so conversion fills only the requested fields.
        List<T> result = conv.convertToXmlList(rlist, showfields);
        sort(result);
        return result;
    }
    
    @Override
    public List<T> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException
    {
        qparam.validate(conv.getFieldNames());
        SortedSet<String> showfields = qparam.getShowFields();
        List<Attr> q = conv.buildQueryAttrs(query, qparam.getFilters());
        List<Attr> s = conv.buildShowAttrs(showfields);
        List<Resource> rlist = rap.getResources(q, s);
        List<T> result = conv.convertToXmlList(rlist, showfields);
        sort(result);
        return result;
    }

    @Override
    public void updateItem(String id, T item) throws WebApiException
    {
        // The existing ResourceId is looked up first so the converted Resource carries it into the
        // update.
        ResourceId resId = rap.getResourceId(id);
        Resource res = conv.convertToRap(rap.getResourceType(), item, resId);
        rap.updateResource(id, res);
    }

    @Override
    public void updateItem(String tenant, String id, T item)
        throws WebApiException
    {
        ResourceId resId = rap.getResourceId(tenant, id);
        Resource res = conv.convertToRap(rap.getResourceType(), item, resId);
        rap.updateResource(tenant, id, res);
    }

    /**
     * Get the Rap interface of this adapter. This is for implementing
     * customized logic.
     */
    public RapDataInterface getRap()
    {
        return rap;
    }
}
