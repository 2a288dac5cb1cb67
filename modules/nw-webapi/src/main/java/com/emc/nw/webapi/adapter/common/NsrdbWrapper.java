/*
 * Adapts an Nsrdb connection to the web API: each method forwards to the Nsrdb call of the same
 * purpose and converts its checked errors into WebApiException subclasses. JniErrorinfoException
 * always goes through ExceptionTranslatorUtils. ErrinfoException goes, depending on the method,
 * either through translate or straight to a 500; translate tells RAP access denials (403) apart
 * from other RAP errors (400). The Session base is built from the connection's key and SAML token,
 * and open and close are forwarded to the wrapped connection.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.Nsrdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.DriveData;
import com.emc.nw.comm.msg.LibOpResponse;
import com.emc.nw.comm.msg.LibraryData;
import com.emc.nw.comm.msg.LibraryOperationData;
import com.emc.nw.comm.msg.OpStatus;
import com.emc.nw.comm.msg.ProtectionDetail;
import com.emc.nw.comm.msg.ReconfigStorageNodeLibraryInput;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.msg.VMwareWorkItemSelection;
import com.emc.nw.comm.session.Session;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlStorageNodeScanConfInput;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper class for Nsrdb
 */
public class NsrdbWrapper extends Session {
    private static final Logger logger = LoggerFactory
            .getLogger(NsrdbWrapper.class);
    /**
     * This is the single backend connection every call goes through; wrappers made by the copy
     * constructor share this same object.
     */
    private Nsrdb nsrdb;

    /**
     * Constructor
     * 
     * @param nsrdb
     *            Nsrdb
     */
    public NsrdbWrapper(Nsrdb nsrdb) {
        // The Session identity is taken from the wrapped connection, so nsrdb must be non-null.
        super(nsrdb.getKey(), nsrdb.getSamlToken());
        this.nsrdb = nsrdb;
    }

    /**
     * Constructor to create a wrapper around an existing NsrdbWrapper.
     * 
     * @param nsrdbWrapper
     */
    public NsrdbWrapper(NsrdbWrapper nsrdbWrapper) {
        // No new connection is made: the new wrapper holds the same Nsrdb, so closing either
        // wrapper closes it for both.
        this(nsrdbWrapper.nsrdb);
    }

    /**
     * Returns resource ID
     * 
     * @param res
     *            Resource.
     * @return the res Id.
     * @exception WebApiException
     */
    public ResourceId create(Resource res) throws WebApiException {
        ResourceId result = null;
        try {
            result = nsrdb.create(res);
        } catch (ErrinfoException e) {
            // Routed through translate, so RAP access errors surface as 403 and other RAP errors
            // as 400.
            throw translate(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }

        return result;
    }

    /**
     * deletes resource
     * 
     * @param rid
     *            Resource ID
     * @exception WebApiException
     */
    public void delete(ResourceId rid) throws WebApiException {
        try {
            nsrdb.delete(rid);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the backend is reported as 404 carrying the
            // resource ID's text.
            throw NotFoundException.create(rid.toString());
        } catch (ErrinfoException e) {
            throw translate(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * delte clone
     * 
     * @param sid
     *            save Set ID
     * @param cid
     *            clone ID
     * @exception WebApiException
     */
    public void deleteClone(String sid, String cid) throws WebApiException {
        try {
            nsrdb.deleteClone(sid, cid);
        } catch (ErrinfoException e) {
            // Error number 19 is reported as 403 with the backend's message; every other
            // ErrinfoException becomes 500, bypassing translate.
            if (e.getErrNo() == 19) {
                throw new ForbiddenException(e.getMessage());
            }
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * delete saveset
     * 
     * @param sid
     *            saveset Id
     * @throws WebApiException
     */
    public void deleteSaveSet(String sid) throws WebApiException {
        try {
            nsrdb.deleteSaveSet(sid);
        } catch (ErrinfoException e) {
            // Unlike deleteClone and deleteVolume, no error number is singled out here: every
            // ErrinfoException becomes 500.
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * delete volume
     * 
     * @param vid
     *            volume id
     * @throws WebApiException
     */
    public void deleteVolume(String vid) throws WebApiException {
        try {
            nsrdb.deleteVolume(vid);
        } catch (ErrinfoException e) {
            // Same mapping as deleteClone: error number 19 gives 403, and anything else gives 500.
            if (e.getErrNo() == 19) {
                throw new ForbiddenException(e.getMessage());
            }
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * get vm protection details
     * 
     * @param vCenterHostname
     * @param vmUuid
     * @return ProtectionDetail array
     * @throws WebApiException
     */
    public ProtectionDetail[] getVmProtectionDetails(String vCenterHostname,
            String vmUuid) throws WebApiException {
        ProtectionDetail[] result = null;
        try {
            // The backend array is handed back exactly as returned; translate decides the status
            // when an ErrinfoException occurs.
            result = nsrdb.getVmProtectonDetails(vCenterHostname, vmUuid);
        } catch (ErrinfoException e) {
            throw translate(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
        return result;
    }

    /**
     * build vm group
     * 
     * @param vCenter
     * @param groupName
     * @param addList
     * @param delList
     * @param collapse
     * @return vmgroup
     * @throws WebApiException
     */
    public String buildVmGroupJson(String vCenter, String groupName,
            ArrayList<Attr> addList, ArrayList<Attr> delList, boolean collapse)
            throws WebApiException {
        String result = null;
        try {
            result = nsrdb.buildVmGroupJson(vCenter, groupName, addList,
                    delList, collapse);
        } catch (ErrinfoException e) {
            throw translate(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
        return result;
    }

    /**
     * build vm group attributes
     * 
     * @param vmgroup
     * @return VMwareWorkItemSelection
     * @throws WebApiException
     */
    public VMwareWorkItemSelection buildVmGroupAttrs(String vmgroup)
            throws WebApiException {
        // result needs no initial value because both catch branches throw, so it is definitely
        // assigned when the return is reached.
        VMwareWorkItemSelection result;
        try {
            result = nsrdb.buildVmGroupAttrs(vmgroup);
        } catch (ErrinfoException e) {
            throw translate(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }

        return result;
    }

    /**
     * Gets resource data
     * 
     * @param query
     * @param show
     * @param numRes
     * @return list of Resources
     * @throws WebApiException
     */
    public List<Resource> query(Collection<Attr> query, Collection<Attr> show,
            int numRes) throws WebApiException {
        try {
            // The query methods map every ErrinfoException to 500 without translate, so RAP access
            // or request errors here are not told apart from server errors.
            return nsrdb.query(query, show, numRes);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * get res id
     * 
     * @param resId
     * @param show
     * @return Resource
     * @throws WebApiException
     */
    public Resource query(ResourceId resId, Collection<Attr> show)
            throws WebApiException {
        try {
            return nsrdb.query(resId, show);
        } catch (IllegalArgumentException e) {
            // As in delete, an IllegalArgumentException becomes 404 carrying the ID's text.
            throw NotFoundException.create(resId.toString());
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * get res id with query
     * 
     * @param query
     * @return ResourceId
     * @throws WebApiException
     */
    public ResourceId queryId(Collection<Attr> query) throws WebApiException {
        try {
            return nsrdb.queryId(query);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * get res id list
     * 
     * @param query
     * @param numRes
     * @return List<ResourceId>
     * @throws WebApiException
     */
    public List<ResourceId> queryIds(Collection<Attr> query, int numRes)
            throws WebApiException {
        try {
            return nsrdb.queryIds(query, numRes);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * Gets the single resource or null for none.
     * 
     * @param query
     * @param show
     * @return Resource
     * @throws WebApiException
     */
    public Resource querySingle(Collection<Attr> query, Collection<Attr> show)
            throws WebApiException {
        try {
            // getClientIDByName in AppsAdapterUtils catches the WebApiException thrown from here
            // and turns it into a null client ID.
            return nsrdb.querySingle(query, show);
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * update resource
     * 
     * @param res
     *            resource
     * @throws WebApiException
     */
    public void update(Resource res) throws WebApiException {
        try {
            nsrdb.update(res);
        } catch (ErrinfoException e) {
            // Updates share create's mapping through translate.
            throw translate(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
    }

    /**
     * Logs Debug Messgae.
     * 
     * @param e
     *            {@link ErrinfoException}
     */
    protected void logDebug(ErrinfoException e) {
        // Logs the type and error number that translate branches on, together with severity and
        // message ID, so the chosen mapping can be traced at debug level.
        logger.debug(
                "ErrinfoException: type '{}', severity '{}', msgid '{}' errNo '{}'.",
                e.getType(), e.getSeverity(), e.getMsgId(), e.getErrNo());
    }

    /**
     * translate exception
     * 
     * @param e
     * @return WebApiException
     */
    protected WebApiException translate(ErrinfoException e) {
        logDebug(e);
        // Only RAP errors are split: the RAPERR_ACCESS number gives 403 and any other RAP number
        // gives 400, while every other type gives 500. The original exception is passed to the new
        // exception's constructor.
        switch (e.getType()) {
        case RAP:
            if (e.getErrNo() == ErrinfoException.RapErrNum.RAPERR_ACCESS
                    .getValue()) {
                return new ForbiddenException(e);
            } else {
                return new BadRequestException(e);
            }
        default:
            return new InternalServerErrorException(e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.emc.nw.comm.session.Session#close()
     */
    @Override
    public void close() {
        // Closes the wrapped connection, which is shared with any wrapper built from this one.
        nsrdb.close();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.emc.nw.comm.session.Session#open()
     */
    @Override
    public void open() throws JniErrorinfoException {
        // Opening is forwarded as is; a JniErrorinfoException here is not translated and reaches
        // the caller unchanged.
        nsrdb.open();
    }

    /**
     * 
     * Performs scan and configure devices and library.
     * 
     * @param storageNode
     *            Storage Node to be scanned for devices and library.
     * @param configInput
     *            Input Paramter required for the device and library scan.
     * @throws WebApiException
     * */

    public void scanOrConfigureForDevices(String storageNode,
            XmlStorageNodeScanConfInput configInput) throws WebApiException {
        try {
            logger.info("Initiating scan for devices on storage node");
            // Type and mode are passed as their XML and attribute string forms, so configInput and
            // both of its parts must be non-null.
            nsrdb.scanOrConfigForDevices(storageNode, configInput.getType()
                    .getXmlValue(), configInput.getMode().getAttrValue());
        } catch (JniErrorinfoException e) {
            // The library and device methods log the raw message at error level before mapping,
            // and they catch JniErrorinfoException first; both branches then use the same
            // translation as create.
            logger.error(e.getMessage());
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        } catch (ErrinfoException e) {
            logger.error(e.getMessage());
            throw translate(e);
        }
    }

    /**
     * Configures devices on an unconfigured library.
     * 
     * @param reconfigStorageNodeLibraryInput
     * @throws WebApiException
     * 
     * */
    public void configureDevices(
            ReconfigStorageNodeLibraryInput reconfigStorageNodeLibraryInput)
            throws WebApiException {
        try {
            logger.info("Initiating configuration for devices on unconfigured library");
            nsrdb.configForDevices(reconfigStorageNodeLibraryInput);
        } catch (JniErrorinfoException e) {
            logger.error(e.getMessage());
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        } catch (ErrinfoException e) {
            logger.error(e.getMessage());
            throw translate(e);
        }
    }

    /**
     * Retrieves slot and drive data from library.
     * 
     * @param hostname
     * @param auto_name
     *            Library name
     * @return LibraryData
     * @throws WebApiException
     * 
     * 
     * */
    public LibraryData getSlotAndDeviceData(String hostname, String auto_name)
            throws WebApiException {
        try {
            logger.info("Retrieving slot and devices data");
            return nsrdb.getSlotAndDeviceData(hostname, auto_name);
        } catch (JniErrorinfoException e) {
            logger.error(e.getMessage());
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        } catch (ErrinfoException e) {
            logger.error(e.getMessage());
            throw translate(e);
        }
    }

    /**
     * Retrieves drive data from library.
     * 
     * @param hostname
     * @param storagenodeName
     * @param libName
     *            Library name
     * @return DriveData[]
     * @throws WebApiException
     * 
     * 
     * */
    public DriveData[] getDriveData(String hostname, String storagenodeName,
            String libName) throws WebApiException {
        try {
            logger.info("Retrieving drive data for library {}", libName);
            return nsrdb.getDriveData(hostname, storagenodeName, libName);
        } catch (JniErrorinfoException e) {
            logger.error(e.getMessage());
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        } catch (ErrinfoException e) {
            logger.error(e.getMessage());
            throw translate(e);
        }
    }

    /**
     * Invokes library operation based on data passed.
     * 
     * 
     * @param hostname
     * 
     * @param libLabel
     *            LibraryOperationData containing configuration changes
     * @return LibOpResponse operational details
     * @throws WebApiException
     * 
     * 
     * */
    public LibOpResponse performLibraryOperation(String hostname,
            LibraryOperationData libLabel) throws WebApiException {
        try {

            logger.info(
                    "Performing library operation on drive/device/slot data for library {}",
                    libLabel.getJukeboxName());
            // libLabel must be non-null, since its jukebox name is read for the log line before
            // the call.
            return nsrdb.performLibraryOperation(hostname, libLabel);
        } catch (JniErrorinfoException e) {
            logger.error(e.getMessage());
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        } catch (ErrinfoException e) {
            logger.error(e.getMessage());
            throw translate(e);
        }
    }

    /**
     * Gets the status of a library operation instance.
     * 
     * 
     * @param hostname
     * 
     * @param opInstance
     *            Operation instance
     * @param operation
     * 
     * @return OpStatus operational details
     * @throws WebApiException
     * 
     * 
     * */
    public OpStatus startOpStat(String hostname, String opInstance,
            String operation) throws WebApiException {
        try {

            logger.info(
                    "Continuining operation of ID {} on drive data",
                    opInstance);
            // The operation instance and operation name are passed through unchanged; errors
            // follow the same log-then-translate pattern.
            return nsrdb.startOpStat(hostname, opInstance,operation);
        } catch (JniErrorinfoException e) {
            logger.error(e.getMessage());
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        } catch (ErrinfoException e) {
            logger.error(e.getMessage());
            throw translate(e);
        }
    }

    /**
     * Retrieves drive data from library.
     * 
     * @param hostname
     * @param libName
     *            Library name
     * @return DriveData[]
     * @throws WebApiException
     * 
     * 
     * */
    public DriveData[] getJukeBoxDriveData(String hostname, String libName)
            throws WebApiException {
        try {
            logger.info("Retrieving drive data for library {}", libName);
            // Same as getDriveData but without a storage node name, calling getJukeboxDriveData.
            return nsrdb.getJukeboxDriveData(hostname, libName);
        } catch (JniErrorinfoException e) {
            logger.error(e.getMessage());
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        } catch (ErrinfoException e) {
            logger.error(e.getMessage());
            throw translate(e);
        }
    }
}
