/*
 * Answers backup (save set) queries from the media database, always scoped to one Azure
 * subscription. Every query gets a *AZURE_SUBSCRIPTION_NAME attribute. The filters for custom
 * attributes, saveTime and name are taken out of the QueryParam and turned into an attribute list,
 * an MmdbRange and a name argument for getSaveSetRange, and whatever remains in the QueryParam
 * goes to the converter. Results become XmlBackup items, sorted newest first. An optional
 * volumeID, set through setInternalFilterAttributes before getItems is called, narrows the shortId
 * filter to the save sets on that volume.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.LgUid;
import com.emc.nw.comm.msg.MmdbRange;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.comm.msg.Volume;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.conv.common.CompStringIgnoreCase;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryNestedFilterList;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.common.QueryRangeFilter;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlBackup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Manages MMDB searches for Azure.
 */

public class AzureBackupDataAdapter extends DataAdapter<XmlBackup,Object> {
    private static final GenericConvEngine<SaveSet,XmlBackup> conv = new GenericConvEngine<>(XmlBackup.class);
    /**
     * Compared case-insensitively; saveTime is the only field that validation accepts as a range.
     */
    private static final Set<String> rangeFieldNames = new TreeSet<>(new CompStringIgnoreCase());
    public static final String FILTER_ATTR_VOLUMEID = "volumeID";
    public static final String FILTER_ATTR_SHORTID = "shortId";
    static {
        rangeFieldNames.add("saveTime");
    }

    private String subscriptionName;
    private Mmdb mmdb;
    /**
     * Filters supplied by the caller in code rather than in the query string; getItems reads only
     * the volumeID key.
     */
    private Map<String, String> internalFilterAttributes = new HashMap<String, String>();

    public AzureBackupDataAdapter(String subsName, Mmdb mmdb, NsrdbWrapper nsrdb) {
        this.subscriptionName = subsName;
        this.mmdb = mmdb;
    }

    /**
     * The take helpers remove each filter they consume from qparam, so only the remaining filters
     * reach the conversion step. A non-null q passed in is changed in place by adding the
     * subscription attribute.
     */
    private List<SaveSet> getSaveSets(Collection<Attr> q, QueryParam qparam) throws WebApiException {
        Collection<Attr> attrs = takeAttrs(qparam);
        Attr subsAttr = new Attr ("*AZURE_SUBSCRIPTION_NAME", subscriptionName);
        if (q == null) {
            q = new ArrayList<Attr>();
        }
        q.add(subsAttr);
        // attrs is null when no attributes filter was given.
        q = AdapterUtils.combine(q, attrs);

        MmdbRange mr = takeMmdbRange(qparam);
        String saveSetName = takeSingleString(qparam, "name");
        try {
            return mmdb.getSaveSetRange(
                    null, saveSetName, q, mr, null, null, null, true);
        } catch (IllegalArgumentException e) {
            throw new BadRequestException(e.getMessage());
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * Expects the form attributes:"(key:*name AND values:value)"; each nested group becomes one
     * Attr. It returns null instead of an empty list when there are no groups.
     */
    private static Collection<Attr> takeAttrs(QueryParam qparam) throws BadRequestException {
        QueryFilter qf = qparam.getFilter("attributes");
        if (qf == null) return null;

        if (!(qf instanceof QueryNestedFilterList)) {
            throw BadRequestException.create(
                    "i18n_webapi_0009",
                    "Query filter for '{0}' requires a nested query filter in form of " +
                            "'{1}:\\\"({2}:{3} AND {4}:{5})\\\"'.",
                    "attributes", "attributes", "key", "<name>", "values", "<value>");
        }

        qparam.removeFilter("attributes");
        QueryNestedFilterList nf = (QueryNestedFilterList) qf;
        List<List<QueryFilter>> filters = nf.getNestedFilters();
        ArrayList<Attr> result = new ArrayList<>();
        for (List<QueryFilter> l : filters) {
            result.add(convert(l));
        }
        return result.isEmpty() ? null : result;
    }

    /**
     * A range filter gives its start and end dates. A single value d gives the range [d, d]. Any
     * other form is left in qparam untouched and the result is null.
     */
    private static MmdbRange takeMmdbRange(QueryParam qparam) throws WebApiException {
        QueryFilter f = qparam.getFilter("saveTime");

        MmdbRange result = null;
        if (f != null) {
            if (f instanceof QueryRangeFilter) {
                QueryRangeFilter rf = (QueryRangeFilter) f;
                result = new MmdbRange(rf.getStartDate(), rf.getEndDate(), 0L);
                qparam.removeFilter("saveTime");
            } else if (f.hasSingleValue()) {
                Date d = QueryRangeFilter.parseDate(f.getSingleValue());
                result = new MmdbRange(d, d, 0L);
                qparam.removeFilter("saveTime");
            }
        }
        return result;
    }

    /**
     * Throws a 400 when the field has more than one value; otherwise it returns that value and
     * consumes the filter.
     */
    private static String takeSingleString(QueryParam qparam, String field) throws BadRequestException {
        String result = null;
        QueryFilter f = qparam.getFilter(field);
        if (f != null) {
            if (!f.hasSingleValue()) {
                throw BadRequestException.create(
                        "i18n_webapi_0010",
                        "Query filter error: The '{0}' field can specify only a single value.",
                        field);
            }
            result = f.getSingleValue();
            qparam.removeFilter(field);
        }
        return result;
    }

    /**
     * Sorts by rev1 save time in descending order, newest first, because o2 is compared against
     * o1.
     */
    private static void sort(List<XmlBackup> list) {
        Collections.sort(list, new Comparator<XmlBackup>() {

            @Override
            public int compare(XmlBackup o1, XmlBackup o2) {
                return AdapterUtils.compareTo(o2.getRev1SaveTime(), o1.getRev1SaveTime());
            }
        });
    }

    private List<XmlBackup> convert (List<SaveSet> list, QueryParam qparam) throws WebApiException {
        List<XmlBackup> result = conv.convertToXmlList(list, qparam);
        sort(result);
        return result;
    }

    /**
     * Builds one Attr from a nested group. If a name repeats, the last one wins. A missing values
     * part leaves the values null, while a missing key fails. The key must start with '*', e.g.
     * key:*foo is accepted and key:foo is rejected with a 400.
     */
    private static Attr convert (List<QueryFilter> list) throws BadRequestException {
        String key = null;
        List<String> values = null;
        for (QueryFilter f : list) {
            String name = f.getName();
            if ("key".equalsIgnoreCase(name)) {
                key = f.getSingleValue();
            } else if ("values".equalsIgnoreCase(name)) {
                values = f.getValues();
            }
        }

        if (key == null) {
            throw BadRequestException.create(
                    "i18n_webapi_0011",
                    "Query filter error: '{0}' is not specified.", "key");
        }

        if (!key.startsWith("*")) {
            throw BadRequestException.create(
                    "i18n_webapi_0012",
                    "Query filter error: only '{0}' name starting with '*' is supported.",
                    "key");
        }

        return new Attr(key, values);
    }

    /**
     * Keeps only the save sets whose restricted data zone is null, that is, the global ones.
     */
    private List<SaveSet> filterOutRdz(List<SaveSet> list) {
        ArrayList<SaveSet> result = new ArrayList<SaveSet>(list.size());
        for (SaveSet i : list) {
            if (i.getRdz() == null) {
                result.add(i);
            }
        }
        return result;
    }

    /**
     * Tenant variant: with a tenant it copies the query before adding the *restricted data zone
     * attribute, so the caller's collection is not touched. Without a tenant it removes every
     * zoned save set from the result. The volume filter is not applied here.
     */
    @Override
    public List<XmlBackup> getItems(String tenant, Collection<Attr> query, QueryParam qparam)
            throws WebApiException {
        // Runs before the take helpers remove anything, so every filter the caller sent is
        // checked.
        qparam.validate(conv.getFieldNames(), rangeFieldNames);
        if (tenant != null) {
            query = query != null ? new ArrayList<Attr>(query) : new ArrayList<Attr>();
            query.add(new Attr("*restricted data zone", tenant));
        }
        List<SaveSet> list = getSaveSets(query, qparam);
        // leave only global items
        if (tenant == null) {
            list = filterOutRdz(list);
        }
        return convert(list , qparam);
    }

    @Override
    public List<XmlBackup> getItems(Collection<Attr> query, QueryParam qparam)
            throws WebApiException {
        qparam.validate(conv.getFieldNames(), rangeFieldNames);
        List<SaveSet> list = getSaveSets(query, qparam);
        // Getting the volume id from the internal filter attributes
        String volumeID = internalFilterAttributes.get(FILTER_ATTR_VOLUMEID);
        if (volumeID != null && !volumeID.isEmpty()) {
            List<String> volumeSavesetIds = getSsidsForVolume(volumeID);
            // A volume with no save sets gives an empty result, even though the database query has
            // already run.
            if(volumeSavesetIds == null || volumeSavesetIds.isEmpty()) {
                /**
                 * When no Saveset is found for a given Volume, the empty list shall be returned in response
                 **/
                return new ArrayList<>();
            }
            // An empty intersection means that no requested shortId is on the volume, so the
            // result is empty.
            List<String> intersectedSsIds = getIntersectingSsids(qparam, volumeSavesetIds);
            if(intersectedSsIds == null || intersectedSsIds.isEmpty()) {
                /**
                 * When no common Saveset is found b/w the provided volume's saveset id list & query param,
                 * an empty list is returned
                 **/
                return new ArrayList<>();
            }
            // The rebuilt parameters, carrying the intersected shortId filter, are what the
            // conversion receives in place of the original qparam.
            qparam = getModifiedQueryParams(intersectedSsIds, qparam);
        }
        return convert(list , qparam);
    }

    @Override
    public XmlBackup getItem(final String ssid) throws WebApiException {
        return conv.convertToXml(getSaveSet(mmdb, ssid));
    }

    public static SaveSet getSaveSet(Mmdb mmdb, final String ssid) throws WebApiException {
        SaveSet r = getSaveSetHelper(mmdb, ssid);
        if (r == null) {
            throw NotFoundException.create(ssid);
        }
        return r;
    }

    /**
     * Returns null only when the JNI error wraps an IllegalArgumentException, which the existing
     * comment ties to a wrong ID; getSaveSet then turns that null into a 404.
     */
    private static SaveSet getSaveSetHelper(Mmdb mmdb, final String ssid) throws WebApiException {
        try {
            return mmdb.queryBySsid(ssid);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            // this is not a supported exception, check for its class type
            if ("java/lang/IllegalArgumentException".equals(e.getExceptionClassType())) {
                // illegal arg exception is returned when wrong ID is provided
                return null;
            }

            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * Maps the save set IDs of the volume to their short ID strings. An unknown volume ID gives a
     * 400, and a null ID array gives an empty list.
     */
    private List<String> getSsidsForVolume(String volumeID) throws WebApiException {
        final LgUid[] ssIds;
        List<String> volumeSavesetIds = new ArrayList<>();
        try {
            Volume volume = mmdb.fetchVolumeById(volumeID, true);
            if (volume == null) {
                // no volume exists with the provided ID
                throw BadRequestException.create("i18n_webapi_0008", "The provided {0} - {1} is invalid", FILTER_ATTR_VOLUMEID, volumeID);
            }
            ssIds = volume.getSaveSetIds();
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        }
        if (ssIds != null) {
            volumeSavesetIds = Arrays.stream(ssIds)
                    .map(ssid -> ssid.getShortId())
                    .collect(Collectors.toList());
        }
        return volumeSavesetIds;
    }

    private QueryParam getModifiedQueryParams(List<String> intersectedSsIds, QueryParam qparam) throws WebApiException {
        // Removes any shortId filter first, so the new one built from the intersection is the only
        // shortId filter.
        qparam.removeFilter(FILTER_ATTR_SHORTID);
        QueryFilter ssidQueryFilter = new QueryFilter(FILTER_ATTR_SHORTID, intersectedSsIds);
        // When getFilters is null it starts a new list; the show fields are carried over unchanged
        // into the new QueryParam.
        List<QueryFilter> newFilters = qparam.getFilters() != null ? qparam.getFilters() : new ArrayList<>();
        newFilters.add(ssidQueryFilter);
        return new QueryParam(newFilters, qparam.getShowFields());
    }

    /**
     * This method provides the list of intersecting shortIds for a given volume & query params
     */
    private List<String> getIntersectingSsids(QueryParam qparam, List<String> volumeSavesetIds) {
        // Starts from the volume list and keeps only the IDs that are also values of the shortId
        // filter; retainAll changes the volume list itself. With no shortId filter or no values,
        // the whole volume list is returned. E.g. volume [a,b,c] and filter [b,d] give [b].
        List<String> querySaveSetIds = null;
        QueryFilter shortIDfilter = null;
        List<String> intersectedSsIds = volumeSavesetIds;
        List<QueryFilter> filters = qparam.getFilters();
        if (filters != null && !filters.isEmpty()) {
            shortIDfilter = qparam.getFilter(FILTER_ATTR_SHORTID);
            if (shortIDfilter != null) {
                querySaveSetIds = shortIDfilter.getValues();
                if (querySaveSetIds != null && !querySaveSetIds.isEmpty()) {
                    intersectedSsIds.retainAll(querySaveSetIds);
                }
            }
        }
        return intersectedSsIds;
    }

    public void setInternalFilterAttributes(String key, String value) {
        // Overwrites any earlier value for the same key; FILTER_ATTR_VOLUMEID is the key that
        // getItems reads.
        this.internalFilterAttributes.put(key, value);
    }
}
