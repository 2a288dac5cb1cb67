/*
 * Bridges REST API operations onto a backend RAP service for one resource type T. A RapConvEngine
 * translates between REST items and RAP Resource objects, and a RapDataInterface makes the backend
 * calls. Every operation follows the same path: copy this adapter's locale into the RAP helper,
 * convert the item or look up its identifier, call the backend, then convert the result back. List
 * queries also validate the QueryParam, move complete date-range filters into RAP range fields,
 * build query and show attribute lists, and sort the converted items with the subclass's sort.
 * Subclasses supply id parsing, sorting and, if they need them, the shared range field names.
 */
package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.l10n.Localization;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.conv.common.CompStringIgnoreCase;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.common.QueryRangeFilter;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This abstract class has implementation for all REST adapter invocations from a REST API
 * server into the RAP backend server. It communicates with a backend RAP server to perform
 * useful work, and communicates with a remotr REST adapter endpoint to retrieve REST API
 * requests, and return REST API resopnses. When a REST API request needs to be transformed
 * into a corresponding (and identical) RAP protocol invocation and the resources need to be
 * returned into the REST API format, this class provides all the corresponding logics.
 *
 * @param <T> identifies the resource type to be returned by the REST API and within RAP.
 */
public abstract class RapDataAdapterLogic<T> extends DataAdapter<T, T> {

    private static final Logger logger = LoggerFactory.getLogger(RapDataAdapterLogic.class);
    /**
     * Works in both directions: it converts items to RAP and back. It also supplies the valid
     * field names for validation and the attribute lists sent to RAP.
     */
    private RapConvEngine<T> conv;
    /**
     * The helper keeps its own locale, so the methods below overwrite it with this adapter's
     * locale before they call into it.
     */
    private RapDataInterface rap;
    /**
     * Starts at Localization.defaultLocale until setLocale is called, and reaches the backend only
     * when a method copies it into rap.
     */
    private Locale locale = Localization.defaultLocale;
    /**
     * Static, so one set is shared by every instance of every subclass, and the
     * CompStringIgnoreCase comparator decides both ordering and which names count as duplicates.
     * While the set stays empty, list queries skip range validation and range filtering entirely.
     */
    protected static final Set<String> rangeFieldNames = new TreeSet<String>(new CompStringIgnoreCase());

    /**
     * This is the class constructor.
     *
     * @param conv identifies the conversion engine for the adapter.
     * @param rap identifies the RAP data interface, a helper class that implements calls
     * into the backend RAP service to retrieve resources.
     */
    public RapDataAdapterLogic(RapConvEngine<T> conv, RapDataInterface rap) {
        this.conv = conv;
        this.rap = rap;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * This method retrieves the resource identification from the resource in REST format and
     * the resource in RAP format.
     *
     * @param item identifies the resource in REST format.
     * @param res identifies the resoruce in RAP format.

     * @return the resource identification.
     * @throws WebApiException when there is an error in parsing the resource identification.
     */
    public abstract String parseCreatedItemId(T item, Resource res) throws WebApiException;

    /**
     * This method performs sorting among all resources.
     *
     * @param items identifies collection of resources to be sorted.
     */
    public abstract void sort(List<T> items);

    /**
     * This method checks whether the resource with the specified identification exists.
     *
     * @param id identifies the resource in question.
     * @throws WebApiException when the execution of this method fails.
     */
    @Override
    public void checkItemExist(String id) throws WebApiException {
        logger.debug("Check existence of resource '{}'.", id);
        rap.setLocale(getLocale());
        // The returned ResourceId is discarded. This method reports a missing resource only
        // through a WebApiException from getResourceId and otherwise returns normally.
        rap.getResourceId(id);
    }

    /**
     * This method checks whether the resource with the specified identification exists within a specific tenant.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param id identifies the resource in question.
     * @throws WebApiException when the execution of this method fails.
     */
    @Override
    public void checkItemExist(String tenant, String id) throws WebApiException {
        logger.debug("Check existence of resource '{}' of tenant '{}'.", id, tenant);
        rap.setLocale(getLocale());
        // Same check as the untenanted version, but the lookup is scoped to the given tenant.
        rap.getResourceId(tenant, id);
    }

    /**
     * This method create a resource into RAP.
     *
     * @param item identifies the resoruce in REST API format to be created.
     *
     * @return the resource identification in the resource.
     * @throws WebApiException when there is an error in creating the resource.
     */
    @Override
    public String createItem(T item) throws WebApiException {
        rap.setLocale(getLocale());
        // The ResourceId argument is null because the resource does not exist yet; createResource
        // returns the identifier the backend assigns.
        Resource res = conv.convertToRap(rap.getResourceType(), item, null);
        ResourceId resId = rap.createResource(res);
        // The assigned id is stored on the converted resource before parseCreatedItemId runs, so
        // the subclass can read it from res as well as from item.
        res.setResId(resId);
        return parseCreatedItemId(item, res);
    }

    /**
     * This method create a resource into RAP.
     *
     * @param tenant tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param item identifies the resoruce in REST API format to be created.
     *
     * @return the resource identification in the resource.
     * @throws WebApiException when there is an error in creating the resource.
     */
    @Override
    public String createItem(String tenant, T item) throws WebApiException {
        rap.setLocale(getLocale());
        Resource res = conv.convertToRap(rap.getResourceType(), item, null);
        // Same steps as createItem(T), except the backend creates the resource within the given
        // tenant.
        ResourceId resId = rap.createResource(tenant, res);
        res.setResId(resId);
        return parseCreatedItemId(item, res);
    }

    /**
     * This method deletes a resource from RAP.
     *
     * @param id identifies the resource to be deleted.
     * @throws WebApiException when there is an error in deleting the resource.
     */
    @Override
    public void deleteItem(String id) throws WebApiException {
        rap.setLocale(getLocale());
        rap.deleteResource(id);
    }

    /**
     * This method deletes a resource from RAP.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param id identifies the resource to be deleted.
     * @throws WebApiException when there is an error in deleting the resource.
     */
    @Override
    public void deleteItem(String tenant, String id) throws WebApiException {
        rap.setLocale(getLocale());
        rap.deleteResource(tenant, id);
    }

    /**
     * This method retrieves a resource from RAP.
     *
     * @param id identifies the resource to be retrieved.
     *
     * @return the resource in REST API format.
     * @throws WebApiException when there is an error in retrieving the resource.
     */
    @Override
    public T getItem(String id) throws WebApiException {
        rap.setLocale(getLocale());
        // A single-item read uses the engine's fixed item show attributes, while list queries
        // build the show list from the request's show fields.
        Resource res = rap.getResource(id, conv.getItemShowAttrs());
        // Only a null result becomes a NotFoundException; exceptions
        // thrown by the lookup itself propagate unchanged.
        if (res == null) {
            throw NotFoundException.create(id);
        }
        return conv.convertToXml(res);
    }

    /**
     * This method retrieves a resource from RAP.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param id identifies the resource to be retrieved.
     *
     * @return the resource in REST API format.
     * @throws WebApiException when there is an error in retrieving the resource.
     */
    @Override
    public T getItem(String tenant, String id) throws WebApiException {
        rap.setLocale(getLocale());
        Resource res = rap.getResource(tenant, id, conv.getItemShowAttrs());
        if (res == null) {
            // The tenant-scoped NotFoundException carries both tenant and id.
            throw NotFoundException.create(tenant, id);
        }
        return conv.convertToXml(res);
    }

    /**
     * This method retrieves specified group of resources from RAP.  It applies the query
     * filters, the range filters and the field view customization, and sorts the results.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param query identifies the filters data structure to request resources.
     * @param qparam identifies query parameters for general query.
     *
     * @return collection of resources in REST API format.
     * @throws WebApiException when there is an error in retrieving the resource.
     */
    @Override
    public List<T> getItems(String tenant, Collection<Attr> query, QueryParam qparam) throws WebApiException {
        rap.setLocale(getLocale());
        // With no range field names, only plain field validation runs. Otherwise the range names
        // are passed as well, so range filters on those fields validate, and complete ranges are
        // then moved out of qparam.
        if (rangeFieldNames.isEmpty()) {
            qparam.validate(conv.getFieldNames());
        } else {
            qparam.validate(conv.getFieldNames(), rangeFieldNames);
            // Must run after validate and before qparam.getFilters() below, because it removes the
            // moved filters from qparam; otherwise each range would also become a query attribute.
            this.filterQueryForRange(qparam);
        }
        // The same show-field set controls which attributes RAP returns and how convertToXmlList
        // shapes each item, so it is passed to both calls.
        SortedSet<String> showfields = qparam.getShowFields();

        // Combines the caller's fixed query attributes with the filters left in the request after
        // range extraction.
        List<Attr> q = conv.buildQueryAttrs(query, qparam.getFilters());
        List<Attr> s = conv.buildShowAttrs(showfields);

        List<Resource> rlist = rap.getResources(tenant, q, s);
        List<T> result = conv.convertToXmlList(rlist, showfields);
        // Sorting happens in memory on the converted list through the subclass's sort, which is
        // expected to reorder the list in place; that same list is returned.
        this.sort(result);
        return result;
    }

    /**
     * Hook for subclasses. This base version does nothing, so rangeFieldNames stays empty unless a
     * subclass fills it.
     */
    protected void populateRangeQuery() {
        /* by default, do nothing, defined rangeFieldNames has to be populated by derived class. */
    }

    /**
     * Moves complete date range filters (start and end date set) from the query parameters
     * into the RAP query range fields, as seconds since the epoch.
     */
    protected void filterQueryForRange(QueryParam qparam) throws WebApiException {
        // Iterates the static range names. Removing filters from qparam inside the loop does not
        // change this set, so the iterator stays valid.
        Iterator<String> it = rangeFieldNames.iterator();
        rap.setLocale(getLocale());
        while (it.hasNext()) {
            String queryStr = it.next();
            // Null names are skipped, and so are range fields the request has no filter for.
            if (null != queryStr && qparam.hasFilter(queryStr)) {
                QueryFilter qf = qparam.getFilter(queryStr);
                // Only a QueryRangeFilter is moved. Any other filter type on a range field stays
                // in qparam and becomes an ordinary query attribute.
                if (qf instanceof QueryRangeFilter) {
                    // Both bounds are required; a range with only a start or only an end is left
                    // in qparam untouched.
                    if (((QueryRangeFilter)qf).getStartDate() != null && ((QueryRangeFilter)qf).getEndDate() != null) {
                        // getTime gives milliseconds, and long division by 1000 truncates them to
                        // whole seconds, so 86400999 ms becomes "86400". The list always holds the
                        // start first, then the end.
                        rap.updateQueryRangeField(
                                queryStr,
                                Arrays.asList(Long.toString(((QueryRangeFilter)qf).getStartDate().getTime() / 1000),
                                        Long.toString(((QueryRangeFilter)qf).getEndDate().getTime() / 1000)));
                        // Removing the filter keeps the range from being sent twice, once as a RAP
                        // range field and once as a query attribute.
                        qparam.removeFilter(queryStr);
                    }
                }
            }
        }
    }

    /**
     * This method retrieves specified group of resources from RAP.  It applies the query
     * filters, the range filters and the field view customization, and sorts the results.
     *
     * @param query identifies the filters data structure to request resources.
     * @param qparam identifies query parameters for general query.
     *
     * @return collection of resources in REST API format.
     * @throws WebApiException when there is an error in retrieving the resource.
     */
    @Override
    public List<T> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException {
        // Same pipeline as the tenant-scoped getItems, but the final query is not limited to a
        // tenant.
        rap.setLocale(getLocale());
        if (rangeFieldNames.isEmpty()) {
            qparam.validate(conv.getFieldNames());
        } else {
            qparam.validate(conv.getFieldNames(), rangeFieldNames);
            this.filterQueryForRange(qparam);
        }
        SortedSet<String> showfields = qparam.getShowFields();

        List<Attr> q = conv.buildQueryAttrs(query, qparam.getFilters());
        List<Attr> s = conv.buildShowAttrs(showfields);

        List<Resource> rlist = rap.getResources(q, s);
        List<T> result = conv.convertToXmlList(rlist, showfields);
        this.sort(result);
        return result;
    }

    /**
     * This method retrieves specified group of resources from RAP.  It applies the query
     * filters, the range filters and the field view customization, and sorts the results.
     * When decryption is required by the underlay service, use this API instead.
     *
     * @param tenant tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param query identifies the filters data structure to request resources.
     * @param qparam identifies query parameters for general query.
     *
     * @return collection of resources in REST API format.
     * @throws WebApiException when there is an error in retrieving the resource.
     */
    @Override
    public List<T> getItemsWithDecrypt(String tenant, Collection<Attr> query, QueryParam qparam) throws WebApiException {
        // Same validation, range extraction and attribute building as getItems; only the backend
        // call differs.
        rap.setLocale(getLocale());
        if (rangeFieldNames.isEmpty()) {
            qparam.validate(conv.getFieldNames());
        } else {
            qparam.validate(conv.getFieldNames(), rangeFieldNames);
            this.filterQueryForRange(qparam);
        }
        SortedSet<String> showfields = qparam.getShowFields();

        List<Attr> q = conv.buildQueryAttrs(query, qparam.getFilters());
        List<Attr> s = conv.buildShowAttrs(showfields);

        // The decrypting fetch is scoped to the tenant; conversion and sorting are the same as for
        // plain queries.
        List<Resource> rlist = rap.getResourcesWithDecrypt(tenant, q, s);
        List<T> result = conv.convertToXmlList(rlist, showfields);
        this.sort(result);
        return result;
    }

    /* (non-Javadoc)
     * This method retrieves specified group of resources from RAP.  It applies the query
     * filters, the range filters and the field view customization, and sorts the results.
     * When decryption is required by the underlay service, use this API instead.
     *
     * @param query identifies the filters data structure to request resources.
     * @param qparam identifies query parameters for general query.
     *
     * @return returns the collection of resources matching the query.
     * @throws WebApiException when there is an error in querying resources.
     */
    @Override
    public List<T> getItemsWithDecrypt(Collection<Attr> query, QueryParam qparam) throws WebApiException {
        rap.setLocale(getLocale());
        if (rangeFieldNames.isEmpty()) {
            qparam.validate(conv.getFieldNames());
        } else {
            qparam.validate(conv.getFieldNames(), rangeFieldNames);
            this.filterQueryForRange(qparam);
        }
        SortedSet<String> showfields = qparam.getShowFields();

        List<Attr> q = conv.buildQueryAttrs(query, qparam.getFilters());
        List<Attr> s = conv.buildShowAttrs(showfields);

        // Decrypting fetch without a tenant scope.
        List<Resource> rlist = rap.getResourcesWithDecrypt(q, s);
        List<T> result = conv.convertToXmlList(rlist, showfields);
        this.sort(result);
        return result;
    }

    /**
     * This method updates a resource with the input configuration in RAP format.
     *
     * @param id identifies the resource to be updated.
     * @param item identifies the new set of configurations for the resource.
     * @throws WebApiException when there is an error in updating the resource.
     */
    @Override
    public void updateItem(String id, T item) throws WebApiException {
        rap.setLocale(getLocale());
        // The existing id is resolved first, so a failed lookup aborts before any conversion or
        // update. Passing it to convertToRap gives the new resource the identity of the one it
        // replaces.
        ResourceId resId = rap.getResourceId(id);
        Resource res = conv.convertToRap(rap.getResourceType(), item, resId);
        // The update is addressed by the id string, while the converted resource also carries the
        // resolved ResourceId.
        rap.updateResource(id, res);
    }

    /**
     * This method updates a resource with the input configuration in RAP format.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param id identifies the resource to be updated.
     * @param item identifies the new set of configurations for the resource.
     * @throws WebApiException when there is an error in updating the resource.
     */
    @Override
    public void updateItem(String tenant, String id, T item) throws WebApiException {
        rap.setLocale(getLocale());
        // Tenant-scoped lookup, so the update only proceeds for an id found within that tenant.
        ResourceId resId = rap.getResourceId(tenant, id);
        Resource res = conv.convertToRap(rap.getResourceType(), item, resId);
        rap.updateResource(tenant, id, res);
    }

    /**
     * This method returns the RAP data interface.
     *
     * @return the helper class to retrieve resources from RAP.
     */
    public RapDataInterface getRap() {
        // The adapter's current locale is copied in before the helper is handed out. A later
        // setLocale on the adapter is not seen by callers holding this reference until some
        // adapter method copies it again.
        rap.setLocale(getLocale());
        return rap;
    }
}
