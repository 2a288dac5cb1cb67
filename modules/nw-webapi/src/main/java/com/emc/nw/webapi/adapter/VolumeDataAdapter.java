/*
 * Serves volume records from the media database as XmlVolume objects for the web API, optionally
 * limited to one tenant, and carries out volume operations and deletions. Single reads go through
 * fetchVolumeHelper and list reads through getVolumes; both turn backend errors into
 * InternalServerErrorException, and the results are converted to XML by the shared conv engine.
 * List results are sorted by descending item id. Tenant-scoped methods treat a volume owned by
 * another tenant exactly like a missing one. An operation is sent to mmdb, and then the volume is
 * read again so that its flags, state or location can be compared with the request to decide
 * success.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.SavesetData;
import com.emc.nw.comm.msg.Volume;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.common.RdzUtils;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumVolOperation;
import com.emc.nw.webapi.xml.XmlEnumVolumeFlag;
import com.emc.nw.webapi.xml.XmlEnumVolumeState;
import com.emc.nw.webapi.xml.XmlVolume;
import com.emc.nw.webapi.xml.XmlVolumeOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VolumeDataAdapter extends DataAdapter<XmlVolume, Object>{

    /**
     * Static, so one converter is shared by every adapter instance; its field names are also the
     * allowed names when getItems validates query parameters.
     */
    private static GenericConvEngine<Volume, XmlVolume>   conv   = new GenericConvEngine<>(XmlVolume.class);
    private final static Logger logger = LoggerFactory.getLogger(VolumeDataAdapter.class);
    private Mmdb                  mmdb;
    private NsrdbWrapper          nsrdb;

    public VolumeDataAdapter(Mmdb mmdb, NsrdbWrapper nsrdb) {
        this.mmdb = mmdb;
        this.nsrdb = nsrdb;
    }

    @Override
    public void checkItemExist(String id) throws WebApiException {
        // Called only for its exceptions: a missing volume raises NotFoundException and a backend
        // failure raises InternalServerErrorException.
        getVolume(id);
    }

    @Override
    public void checkItemExist(String tenant, String id) throws WebApiException {
        // Also raises NotFoundException when the volume exists but belongs to a different tenant.
        getVolume(tenant, id);
    }
    
    public void performVolumeOperation(String hostName, String vId, XmlEnumVolOperation volOperation, XmlVolumeOperation item) throws WebApiException {
        try {
            // Both enum attribute values must be numeric strings; a non-numeric value throws
            // NumberFormatException, which neither catch clause handles.
            int operation = Integer.parseInt(volOperation.getAttrValue());
            int operationValue = Integer.parseInt(item.getOperationValue().getAttrValue());
            logger.debug("Starting volume operation '{}' with value '{}'.", volOperation.getXmlValue(),item.getOperationValue().getXmlValue());
            // The location is passed as given and may be null; isVolumeOperationSuccessful treats
            // a null location as a request to clear it.
            mmdb.performVolumeOperation(hostName, vId, operation, operationValue, item.getLocation());

            // check if operation was successful
            XmlVolume targetVolume = getItem(vId);
            // The volume is fetched again after the call, and its resulting flags, state or
            // location decide success; if the volume has disappeared in the meantime,
            // NotFoundException propagates instead.
            if (!isVolumeOperationSuccessful(targetVolume, item, volOperation)) {
                // Reached when the reread volume does not show the requested change, for example
                // READ_ONLY is still set after VOV_MODE_APPENDABLE.
                throw InternalServerErrorException.create("RESTAPI_DEF_MSG_ID", "Volume operation failed.");
            }
            logger.debug("Volume operation completed successfully.");
        } catch (JniErrorinfoException e) {
            logger.error(e.getMessage());
            // Errors with message ids are mapped by ExceptionTranslatorUtils; other
            // ErrinfoExceptions become a generic 500 that carries the backend message.
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        } catch (ErrinfoException e) {
            logger.error(e.getMessage());
            throw InternalServerErrorException.create("RESTAPI_DEF_MSG_ID", e.getMessage());
        }
    }

    /**
     * Maps each operation value to the flag or state it should leave on the volume. For example,
     * VOV_RECYCLE_AUTO succeeds when MANUAL_RECYCLE is absent from rev1State, and VOV_SCAN_NEEDED
     * succeeds when SCAN_NEEDED is present in rev1Flag. Any value without a case returns false.
     */
    private boolean isVolumeOperationSuccessful(XmlVolume volume, XmlVolumeOperation item, XmlEnumVolOperation operation) {
        switch (item.getOperationValue()) {
        
            case VOV_MODE_APPENDABLE:
                if (!volume.getRev1Flag().contains(XmlEnumVolumeFlag.READ_ONLY)) return true;
                break;
            case VOV_MODE_READONLY:
                if (volume.getRev1Flag().contains(XmlEnumVolumeFlag.READ_ONLY)) return true;
                break;
            case VOV_MODE_RECYCLABLE:
                if (volume.getRev1State().contains(XmlEnumVolumeState.RECYCLABLE)) return true;
                break;
            case VOV_RECYCLE_AUTO:
                if (!volume.getRev1State().contains(XmlEnumVolumeState.MANUAL_RECYCLE)) return true;
                break;
            case VOV_RECYCLE_MANUAL:
                if (volume.getRev1State().contains(XmlEnumVolumeState.MANUAL_RECYCLE)) return true;
                break;
            case VOV_SCAN_NEEDED:
                if (volume.getRev1Flag().contains(XmlEnumVolumeFlag.SCAN_NEEDED)) return true;
                break;
            case VOV_SCAN_NOT_NEEDED:
                if (!volume.getRev1Flag().contains(XmlEnumVolumeFlag.SCAN_NEEDED)) return true;
                break;
            case VOV_NONE:
                // no operation value, so the result depends on the operation itself
                if (operation.equals(XmlEnumVolOperation.VO_CHANGE_LOCATION)) {
                    // A null volume location counts as success when the request also had no
                    // location, because it was a clear.
                    if (volume.getRev1Location() == null && item.getLocation() == null) return true;

                    if (volume.getRev1Location() != null) {
                        // Otherwise the locations must be equal; for example, a volume at "A"
                        // after a request for "B" fails.
                        return volume.getRev1Location().equals(item.getLocation());
                    } 
                    return false;
                 } else if (operation.equals(XmlEnumVolOperation.VO_REMOVE_FROM_FILE_INDEX)
                         || operation.equals(XmlEnumVolOperation.VO_REMOVE_FROM_MEDIA_INDEX)) return true;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void deleteItem(String id) throws WebApiException {
        // Existence is checked first, so a missing id yields NotFoundException rather than
        // reaching deleteVolume.
        checkItemExist(id);
        nsrdb.deleteVolume(id);
    }

    @Override
    public void deleteItem(String tenant, String id) throws WebApiException {
        // The tenant check runs before deletion, so a volume of another tenant is never passed to
        // deleteVolume.
        checkItemExist(tenant, id);
        nsrdb.deleteVolume(id);
    }

    @Override
    public XmlVolume getItem(String id) throws WebApiException {
        return conv.convertToXml(getVolume(id));
    }

    @Override
    public XmlVolume getItem(String tenant, String id) throws WebApiException {
        return conv.convertToXml(getVolume(tenant, id));
    }

    @Override
    public List<XmlVolume> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException {
        // Rejects query parameters that name fields unknown to the converter before any volume is
        // fetched.
        qparam.validate(conv.getFieldNames());
        // Save set ids are requested from mmdb only when they will be shown; see showSsids.
        List<Volume> vols = getVolumes(showSsids(qparam));
        return convert(vols, qparam);
    }

    @Override
    public List<XmlVolume> getItems(String tenant, Collection<Attr> query, QueryParam qparam) throws WebApiException {
        qparam.validate(conv.getFieldNames());
        List<Volume> vols = getVolumes(showSsids(qparam));
        ArrayList<Volume> result = new ArrayList<>();
        // All volumes are fetched, and tenant filtering happens here in memory.
        for (Volume v : vols) {
            if (RdzUtils.isSameTenant(tenant, v.getRdz())) result.add(v);
        }
        return convert(result, qparam);
    }

    private static List<XmlVolume> convert(List<Volume> vols, QueryParam qparam) throws WebApiException {
        List<XmlVolume> result = conv.convertToXmlList(vols, qparam);
        // Sorted in descending order by item id; null ids end up last, because compareTo puts null
        // first and the comparison is reversed.
        AdapterUtils.sortBackwardsByItemId(result);
        return result;
    }

    private Volume fetchVolumeHelper(String id) throws InternalServerErrorException {
        try {
            // A null result means there is no volume with this id; both getVolume methods turn
            // that into NotFoundException.
            return mmdb.fetchVolumeById(id, true);
        } catch(ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch(JniErrorinfoException e) {
            throw InternalServerErrorException.create(e.getMsgId(),e.getMessage(),e.getArgList());
        }
    }

    /**
     * The save sets on a volume, as the media database on the given host reports them.
     */
    public List<SavesetData> getSavesetsForVolume(String hostname, String volumeId) throws WebApiException {
        try {
            return mmdb.getSaveSetsForVolume(hostname, volumeId);
        } catch(ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch(JniErrorinfoException e) {
            throw InternalServerErrorException.create(e.getMsgId(),e.getMessage(),e.getArgList());
        }
    }

    private Volume getVolume(String id) throws WebApiException {
        Volume v = fetchVolumeHelper(id);
        if (v == null) throw NotFoundException.create(id);
        return v;
    }

    private Volume getVolume(String tenant, String id) throws WebApiException {
        Volume v = fetchVolumeHelper(id);
        // Missing and foreign-tenant volumes produce the same NotFoundException, so a caller
        // cannot tell them apart.
        if (v != null && RdzUtils.isSameTenant(v.getRdz(), tenant)) return v;
        throw NotFoundException.create(tenant, id);
    }

    private List<Volume> getVolumes(boolean ssids) throws InternalServerErrorException {
        try {
            // Arrays.asList gives a fixed-size list backed by the returned array.
            return Arrays.asList(mmdb.fetchVolumes(ssids));
        } catch(ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch(JniErrorinfoException e) {
            throw InternalServerErrorException.create(e.getMsgId(),e.getMessage(),e.getArgList());
        }
    }

    private static boolean showSsids(QueryParam qparam) {
        SortedSet<String> showfields = qparam.getShowFields();
        // Without a show-field list all fields are shown, so ssids are fetched in that case too;
        // show fields {name} skip them, while {name, saveSetIds} include them.
        return showfields == null || showfields.contains("saveSetIds");
    }

}
