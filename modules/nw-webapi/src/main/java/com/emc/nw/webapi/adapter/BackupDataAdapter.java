/*
 * Serves backup records (save sets) for the web API: it reads them from the media database through
 * Mmdb, deletes them through NsrdbWrapper and converts them to XmlBackup with one shared
 * conversion engine. Single-item calls look a save set up by id, and with a tenant they also
 * require its restricted data zone to match, so a missing or foreign save set becomes
 * NotFoundException. List calls take the attribute, saveTime and name filters out of the
 * QueryParam to build the database query, then let the engine apply the remaining filters and
 * fields and sort the result newest first. A volume ID set through setInternalFilterAttributes
 * narrows a list to that volume's save sets by rewriting the shortId filter. Deletes are refused
 * while a save set's retention lock time lies in the future.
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
import com.emc.nw.comm.util.AttrUtils;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.common.RdzUtils;
import com.emc.nw.webapi.conv.common.CompStringIgnoreCase;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryNestedFilterList;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.common.QueryRangeFilter;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlBackup;

import java.text.SimpleDateFormat;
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

public class BackupDataAdapter extends DataAdapter<XmlBackup, Object> {

    /**
     * Static, so every adapter instance shares it; its field names are also the allowed names when
     * a QueryParam is validated.
     */
    private static final GenericConvEngine<SaveSet, XmlBackup> conv = new GenericConvEngine<>(XmlBackup.class);

    /**
     * Case-insensitive set of the fields that validate accepts range filters on; only saveTime,
     * which takeMmdbRange turns into an MmdbRange.
     */
    private static final Set<String> rangeFieldNames = new TreeSet<>(new CompStringIgnoreCase());

    static {
        rangeFieldNames.add("saveTime");
    }

    public static final String FILTER_ATTR_VOLUMEID = "volumeID";
    public static final String FILTER_ATTR_SHORTID = "shortId";

    /**
     * Passed as the first argument of getSaveSetRange on every list query.
     */
    private String hostname;
    private Mmdb mmdb;

    private NsrdbWrapper nsrdb;

    /**
     * Filled through setInternalFilterAttributes and kept for the life of the instance; only the
     * volumeID key is read, and only by the tenant-less getItems.
     */
    private Map<String, String> internalFilterAttributes = new HashMap<>();

    public BackupDataAdapter(String hostname, Mmdb mmdb, NsrdbWrapper nsrdb) {
        this.hostname = hostname;
        this.mmdb = mmdb;
        this.nsrdb = nsrdb;
    }

    @Override
    public void checkItemExist(String ssid) throws WebApiException {
        // Only the lookup's side effect matters: getSaveSet throws NotFoundException when the id
        // is unknown, and the save set itself is discarded.
        getSaveSet(mmdb, ssid);
    }

    @Override
    public void checkItemExist(String tenant, String ssid) throws WebApiException {
        getSaveSet(mmdb, tenant, ssid);
    }

    @Override
    public void deleteItem(String id) throws WebApiException {
        // The lookup and the lock check both run before the delete, so an unknown id gives
        // NotFoundException and a locked save set gives ForbiddenException without anything being
        // deleted.
        validateDDRetentionLockTimeOnSaveSet(getSaveSet(mmdb, id));
        nsrdb.deleteSaveSet(id);
    }

    @Override
    public void updateItem(String id, Object item) throws WebApiException {
        updateSS(id, (XmlBackup) item);
    }

    @Override
    public void updateItem(String tenant, String id, Object item) throws WebApiException {
        // Looked up first so a save set of another tenant is reported as not found before any
        // update is attempted.
        getSaveSet(mmdb, tenant, id);
        updateSS(id, (XmlBackup) item);
    }

    private void updateSS(String id, XmlBackup item) throws WebApiException {
        try {
            // Sends the browse and retention times from the request body; updateItem's cast fails
            // with ClassCastException if the body is not an XmlBackup.
            mmdb.updateSS(id, item.getRev1BrowseTime(), item.getRev1RetentionTime());
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            // Format the epoch-second arguments as readable dates
            Object[] argList = e.getArgList();
            // The argument array is changed in place so the translated message shows readable
            // dates; its first two entries are taken as epoch-second strings, and a shorter array
            // passes through unchanged.
            if (argList.length >= 2) {
                argList[0] = formatJNIExceptionArgumentList((String) argList[0]);
                argList[1] = formatJNIExceptionArgumentList((String) argList[1]);
            }
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    private Object formatJNIExceptionArgumentList(String timeString){
        // Long.valueOf throws NumberFormatException on text that is not a whole number; for "90"
        // the Date is 90000 ms after the epoch, formatted in the JVM's default time zone and
        // locale.
        Long timeInSec = Long.valueOf(timeString);

        // Example format: Thu Mar 17 12:45:00 2022
        SimpleDateFormat dateFormat =  new SimpleDateFormat("E MMM dd HH:mm:ss yyyy");
        return dateFormat.format(new Date(timeInSec*1000));
    }

    @Override
    public void deleteItem(String tenant, String id) throws WebApiException {
        validateDDRetentionLockTimeOnSaveSet(getSaveSet(mmdb, tenant, id));
        nsrdb.deleteSaveSet(id);
    }

    @Override
    public XmlBackup getItem(String ssid) throws WebApiException {
        return conv.convertToXml(getSaveSet(mmdb, ssid));
    }

    @Override
    public XmlBackup getItem(String tenant, String ssid) throws WebApiException {
        return conv.convertToXml(getSaveSet(mmdb, tenant, ssid));
    }

    @Override
    public List<XmlBackup> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException {
        // Validation has to come first because getSaveSets removes the filters it consumes from
        // qparam.
        qparam.validate(conv.getFieldNames(), rangeFieldNames);
        // The database query runs with the caller's filters; the volume narrowing below only
        // changes the filters the conversion step applies.
        List<SaveSet> list = getSaveSets(query, qparam);
        String volumeID = internalFilterAttributes.get(FILTER_ATTR_VOLUMEID);
        if (volumeID != null && !volumeID.isEmpty()) {
            List<String> volumeSavesetIds = getSsidsForVolume(volumeID);
            // A volume with no save sets yields an empty list at once, with no conversion.
            if (volumeSavesetIds == null || volumeSavesetIds.isEmpty()) {
                return new ArrayList<>();
            }

            List<String> intersectedSsIds = getIntersectingSsids(qparam, volumeSavesetIds);

            if (intersectedSsIds == null || intersectedSsIds.isEmpty()) {
                return new ArrayList<>();
            }
            // Swaps in a QueryParam whose shortId filter holds just the intersection, so convert
            // keeps only save sets on the volume.
            qparam = getModifiedQueryParams(intersectedSsIds, qparam);
        }
        return convert(list, qparam);
    }
    
    private List<String> getSsidsForVolume(String volumeID) throws WebApiException {
        LgUid[] ssIds = null;
        List<String> volumeSavesetIds = new ArrayList<>();
        try {
            Volume volume = this.mmdb.fetchVolumeById(volumeID, true);
            if (volume == null) {
                // A volume ID the database does not know is a client error naming the volumeID
                // field.
                throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "The provided {0} - {1} is invalid", FILTER_ATTR_VOLUMEID, volumeID);
            }
            ssIds = volume.getSaveSetIds();
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        }
        if (ssIds != null) {
            // Short ids are kept because they are the values the shortId filter is matched
            // against.
            volumeSavesetIds = Arrays.stream(ssIds).map(ssid -> ssid.getShortId()).collect(Collectors.toList());
        }
        return volumeSavesetIds;
    }

    private QueryParam getModifiedQueryParams(List<String> intersectedSsIds, QueryParam qparam) throws WebApiException {
        // The old shortId filter is removed first so the intersection is the only shortId filter;
        // the new QueryParam carries only the filter list and the show-fields.
        qparam.removeFilter(FILTER_ATTR_SHORTID);
        QueryFilter ssidQueryFilter = new QueryFilter(FILTER_ATTR_SHORTID, intersectedSsIds);
        List<QueryFilter> newFilters = qparam.getFilters() != null ? qparam.getFilters() : new ArrayList<>();
        newFilters.add(ssidQueryFilter);
        return new QueryParam(newFilters, qparam.getShowFields());
    }

    private List<String> getIntersectingSsids(QueryParam qparam, List<String> volumeSavesetIds) {
        List<String> querySaveSetIds = null;
        QueryFilter shortIDfilter = null;
        // Aliases the volume list, so retainAll narrows it in place; e.g. volume [a, b, c] with a
        // shortId filter of [b, d] gives [b], and without a non-empty shortId filter the whole
        // volume list is returned.
        List<String> intersectedSsIds = volumeSavesetIds;
        List<QueryFilter> filters = qparam.getFilters();
        if (filters != null && !filters.isEmpty()) {
            shortIDfilter = qparam.getFilter(FILTER_ATTR_SHORTID);
            if (shortIDfilter != null && (querySaveSetIds = shortIDfilter.getValues()) != null && !querySaveSetIds.isEmpty()) {
                intersectedSsIds.retainAll(querySaveSetIds);
            }
        }
        return intersectedSsIds;
    }

    @Override
    public List<XmlBackup> getItems(String tenant, Collection<Attr> query, QueryParam qparam) throws WebApiException {
        qparam.validate(conv.getFieldNames(), rangeFieldNames);
        if (tenant != null) {
            // A copy is made so the caller's collection is never changed; a null query becomes a
            // fresh list holding just the tenant attribute.
            query = query != null ? new ArrayList<>(query) : new ArrayList<>();
            query.add(new Attr("*restricted data zone", tenant));
        }
        List<SaveSet> list = getSaveSets(query, qparam);
        if (tenant == null)
            list = filterOutRdz(list);
        return convert(list, qparam);
    }

    private static SaveSet getSaveSetHelper(Mmdb mmdb, String ssid) throws WebApiException {
        try {
            return mmdb.queryBySsid(ssid);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            // A native IllegalArgumentException is treated as "no such save set" and becomes null,
            // which both getSaveSet overloads turn into NotFoundException.
            if ("java/lang/IllegalArgumentException".equals(e.getExceptionClassType())) {
                return null;
            }
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    public static SaveSet getSaveSet(Mmdb mmdb, String ssid) throws WebApiException {
        SaveSet r = getSaveSetHelper(mmdb, ssid);
        if (r == null)
            throw NotFoundException.create(ssid);
        return r;
    }

    public static SaveSet getSaveSet(Mmdb mmdb, String tenant, String ssid) throws WebApiException {
        SaveSet r = getSaveSetHelper(mmdb, ssid);
        // A save set of another tenant is reported exactly like a missing one.
        if (r == null || !RdzUtils.isSameTenant(r.getRdz(), tenant))
            throw NotFoundException.create(tenant, ssid);
        return r;
    }

    /**
     * Common parts of retrieval of a list of Backup(of an BackupInstances) objects.
     */
    private List<SaveSet> getSaveSets(Collection<Attr> q, QueryParam qparam) throws WebApiException {
        // Each take step removes the filter it consumes from qparam, so the conversion engine does
        // not apply it again to the returned save sets.
        Collection<Attr> attrs = takeAttrs(qparam);
        q = AdapterUtils.combine(q, attrs);

        MmdbRange mr = takeMmdbRange(qparam);

        String saveSetName = takeSingleString(qparam, "name");

        try {
            // Only the name, the combined attributes and the save-time range are passed; the other
            // selection arguments stay null.
            return mmdb.getSaveSetRange(hostname, saveSetName, q, mr, null, null, null, true);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the query, such as one about the criteria, becomes
            // a 400 carrying its message.
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", e.getMessage());
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    private static Collection<Attr> takeAttrs(QueryParam qparam) throws BadRequestException {
        QueryFilter qf = qparam.getFilter("attributes");
        // No attributes filter means nothing extra to combine, signalled by null.
        if (qf == null)
            return null;
        // A plain filter on attributes is rejected; it must be a nested key/values filter.
        if (!(qf instanceof QueryNestedFilterList))
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "Query filter for '{0}' requires a nested query filter in form of '{1}:\\\"({2}:{3} AND {4}:{5})\\\"'.",
                    "attributes",
                    "attributes",
                    "key", "<name>", "values", "<value>");
        qparam.removeFilter("attributes");
        QueryNestedFilterList nf = (QueryNestedFilterList) qf;
        List<List<QueryFilter>> filters = nf.getNestedFilters();
        ArrayList<Attr> result = new ArrayList<>();
        // Each nested group becomes one Attr; e.g. (key:*foo AND values:x) gives Attr("*foo",
        // [x]).
        for (List<QueryFilter> l : filters) {
            Attr attr = convert(l);
            result.add(attr);
        }
        // An empty nested list yields null, like having no attributes filter at all.
        return result.isEmpty() ? null : result;
    }

    private static MmdbRange takeMmdbRange(QueryParam qparam) throws WebApiException {
        QueryFilter f = qparam.getFilter("saveTime");
        MmdbRange result = null;
        if (f != null) {
            if (f instanceof QueryRangeFilter) {
                QueryRangeFilter rf = (QueryRangeFilter) f;
                // A range filter maps directly to its start and end dates.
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

    private static String takeSingleString(QueryParam qparam, String field) throws BadRequestException {
        String result = null;
        QueryFilter f = qparam.getFilter(field);
        if (f != null) {
            // Only one save set name can be searched at a time, so lists of names are rejected.
            if (!f.hasSingleValue())
                throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                        "Query filter error: The '{0}' field can specify only a single value.", field);
            result = f.getSingleValue();
            qparam.removeFilter(field);
        }
        return result;
    }

    private static void sort(List<XmlBackup> list) {
        // Sorted after conversion, newest save time first, whatever order the database returned.
        Collections.sort(list, new Comparator<XmlBackup>() {

            @Override
            public int compare(XmlBackup o1, XmlBackup o2) {
                // descending order.
                return AdapterUtils.compareTo(o2.getRev1SaveTime(), o1.getRev1SaveTime());
            }
        });
    }

    private List<XmlBackup> convert(List<SaveSet> list, QueryParam qparam) throws WebApiException {
        // The engine applies the filters still left in qparam and the requested fields.
        List<XmlBackup> result = conv.convertToXmlList(list, qparam);
        sort(result);
        return result;
    }

    private static Attr convert(List<QueryFilter> list) throws BadRequestException {
        String key = null;
        List<String> values = null;
        for (QueryFilter f : list) {
            String name = f.getName();
            // Names match case-insensitively; if a name repeats, the last one wins, and values
            // stays null when no values filter is given.
            if ("key".equalsIgnoreCase(name))
                key = f.getSingleValue();
            else if ("values".equalsIgnoreCase(name))
                values = f.getValues();
        }
        if (key == null)
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "Query filter error: '{0}' is not specified.", "key");
        // Only keys starting with '*' are accepted.
        if (!key.startsWith("*"))
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID",
                    "Query filter error: only '{0}' name starting with '*' is supported.", "key");
        return new Attr(key, values);
    }

    private List<SaveSet> filterOutRdz(List<SaveSet> list) {
        ArrayList<SaveSet> result = new ArrayList<>(list.size());
        for (SaveSet i : list) {
            if (i.getRdz() != null)
                continue;
            result.add(i);
        }
        return result;
    }

    private void validateDDRetentionLockTimeOnSaveSet(SaveSet ss) throws WebApiException {
        // Check Data Domain retention lock on NetWorker policy level related to save set
        // Each value is split on colons:
        // First value: Data Domain retention lock time in unix time (seconds)
        // Second value: save set ID
        Boolean isUnderRetentionLock = false;
        // Five seconds are added to the current time, so a lock ending within the next five
        // seconds already counts as expired.
        long now = System.currentTimeMillis() + 5000;
        Attr[] attrs = ss.getAttrs();
        String[] policyDDRetentionTime = AttrUtils.getAttrValues(attrs, "*policy action DD retention time");

        // A save set without the lock attribute has no lock and can be deleted.
        if(policyDDRetentionTime == null){
            return;
        }

        String[] rlTime = null;
        try {
            // The loop stops at the first lock still in force, leaving rlTime holding that entry's
            // parts; e.g. "2000000000:123" is compared as 2000000000000 ms and, if still ahead,
            // gives a 403 naming the short id and 123.
            for (String rlSavesetPair : policyDDRetentionTime) {
                rlTime = rlSavesetPair.split(":");

                // check if the retention lock time of Data Domain is greater than the current time
                // use multiply by 1000 to convert seconds to the millisecond
                if (now < (Long.parseLong(rlTime[0]) * 1000)) {
                    isUnderRetentionLock = true;
                    break;
                }

            }
            // Case where the first value is not a number
        } catch (NumberFormatException err) {
            // A first part that is not a number, in any entry checked, aborts with a 500 instead
            // of allowing the delete.
            throw new InternalServerErrorException(String.format("NetWorker server has not returned the Data Domain retention lock time in a correct format."));
        }

        if(isUnderRetentionLock) {
            // Check that the split value has a second element and that it is not null
            if(rlTime != null && rlTime.length > 1 && rlTime[1] != null) {
                throw new ForbiddenException(String.format("The Data Domain retention lock is not expired for the '%s / %s' save set.", ss.getId().getShortId(), rlTime[1]));
            } else {
                throw new InternalServerErrorException(String.format("NetWorker server has not returned the Data Domain retention lock time in a correct format."));
            }
        }
    }

    /**
     * Entries stay set for all later getItems calls on this instance; setting volumeID limits
     * those lists to that volume.
     */
    public void setInternalFilterAttributes(String key, String value) {
        this.internalFilterAttributes.put(key, value);
    }
}
