/*
 * Converts backend message objects (alerts, server messages, save sets, index entries, volumes,
 * library slots, drives, devices, operation status, VMware VMs and save-set data) into values for
 * the web API's XML model, with one enum constant per exposed property. Each constant overrides
 * getXmlValue, casts its rv argument to the message type it reads, and either returns a getter's
 * value unchanged or reshapes it: enum mapping, bit or flag decoding, size wrapping, id
 * shortening, JSON parsing, or expansion of embedded MSG strings. Three static GenericConvEngine
 * instances let BACKUP_INSTANCES, SLOT_DATA_INSTANCE and DEVICE_DATA_INSTANCE convert nested
 * objects into XmlBackupInstance, XmlSlotData and XmlDeviceData lists. The static helpers
 * getXmlMsgValue, convertIds and getAttributeValue are shared by several constants and keep no
 * state between calls.
 */
package com.emc.nw.webapi.conv.generic;

import com.emc.nw.comm.msg.AlertMsg;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.DeviceData;
import com.emc.nw.comm.msg.DriveData;
import com.emc.nw.comm.msg.Index;
import com.emc.nw.comm.msg.LgUid;
import com.emc.nw.comm.msg.LibraryData;
import com.emc.nw.comm.msg.OpStatus;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.comm.msg.SaveSetClone;
import com.emc.nw.comm.msg.SaveSetStatus;
import com.emc.nw.comm.msg.SaveSetType;
import com.emc.nw.comm.msg.SaveSetWithCloneIndex;
import com.emc.nw.comm.msg.SavesetData;
import com.emc.nw.comm.msg.ServerMsg;
import com.emc.nw.comm.msg.SlotData;
import com.emc.nw.comm.msg.VMwareProtectedVm;
import com.emc.nw.comm.msg.VMwareVm;
import com.emc.nw.comm.msg.Volume;
import com.emc.nw.webapi.conv.json.JsonConvEngine;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlAttr;
import com.emc.nw.webapi.xml.XmlBackupInstance;
import com.emc.nw.webapi.xml.XmlDeviceData;
import com.emc.nw.webapi.xml.XmlEnumBackupStatus;
import com.emc.nw.webapi.xml.XmlEnumBackupType;
import com.emc.nw.webapi.xml.XmlEnumIndexType;
import com.emc.nw.webapi.xml.XmlEnumLevel;
import com.emc.nw.webapi.xml.XmlEnumMediaType;
import com.emc.nw.webapi.xml.XmlEnumVolumeAvailability;
import com.emc.nw.webapi.xml.XmlEnumVolumeFlag;
import com.emc.nw.webapi.xml.XmlEnumVolumeMode;
import com.emc.nw.webapi.xml.XmlEnumVolumeState;
import com.emc.nw.webapi.xml.XmlResourceId;
import com.emc.nw.webapi.xml.XmlSize;
import com.emc.nw.webapi.xml.XmlSizeUnit;
import com.emc.nw.webapi.xml.XmlSlotData;
import com.emc.nw.webapi.xml.XmlVMwareVmBackupInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Every constant ignores propName and depends only on rv, so a constant must only be given an
 * object of the type it casts to; any other type throws ClassCastException before a getter runs.
 * Several constants read the same source field in different forms, such as long versus short ids,
 * or percent as int versus float.
 */
public enum GenericConv {
    /**
     * The four ALERT_ constants pass AlertMsg fields through unchanged, with no formatting or null
     * handling.
     */
    ALERT_CATEGORY {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (AlertMsg) rv ).getCategory();
        }
    },
    ALERT_MSG {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (AlertMsg) rv ).getMsg();
        }
    },
    ALERT_PRIORITY {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (AlertMsg) rv ).getPriority();
        }
    },
    ALERT_TIMESTAMP {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (AlertMsg) rv ).getTimestamp();
        }
    },
    /**
     * Builds one XmlAttr per save-set attribute in array order, copying the name to the key and
     * the full value list, so multi-valued attributes keep every value.
     */
    BACKUP_ATTRIBUTES {
        @Override
        public Object getXmlValue(Object rv, String propName) throws WebApiException {
            SaveSet ss = (SaveSet) rv;
            Attr[] attributes = ss.getAttrs();
            // The list is presized to the attribute count; an empty attribute array gives an empty
            // list rather than null, unlike convertIds.
            ArrayList<XmlAttr> result = new ArrayList<XmlAttr>(attributes.length);
            for (Attr attr : attributes) {
                XmlAttr xmlAttr = new XmlAttr();
                xmlAttr.setKey(attr.getName());
                xmlAttr.setValues(attr.getValues());
                result.add(xmlAttr);
            }
            return result;
        }
    },
    BACKUP_BROWSETIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SaveSet) rv ).getBrowseTime();
        }
    },
    BACKUP_CLIENTID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SaveSet) rv ).getClientId();
        }
    },
    BACKUP_CLIENTNAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SaveSet) rv ).getClientName();
        }
    },
    BACKUP_COMPLETION_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SaveSet) rv ).getCompletionTime();
        }
    },
    BACKUP_CREATION_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SaveSet) rv ).getCreationTime();
        }
    },
    BACKUP_FILE_COUNT {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SaveSet) rv ).getFileCount();
        }
    },
    /**
     * BACKUP_ID_LONG and BACKUP_ID_SHORT read the same LgUid and differ only in the form returned;
     * a missing id yields null instead of throwing.
     */
    BACKUP_ID_LONG {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            LgUid id = ( (SaveSet) rv ).getId();
            return id != null ? id.getLongId() : null;
        }
    },
    BACKUP_ID_SHORT {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            LgUid id = ( (SaveSet) rv ).getId();
            return id != null ? id.getShortId() : null;
        }
    },
    /**
     * Produces one XmlBackupInstance per clone of the save set, so a save set with three clones
     * becomes a list of three instances.
     */
    BACKUP_INSTANCES {
        @Override
        public Object getXmlValue(Object rv, String propName) throws WebApiException {

            SaveSet ss = (SaveSet) rv;
            SaveSetClone[] clones = ss.getClones();
            ArrayList<XmlBackupInstance> result = new ArrayList<XmlBackupInstance>(clones.length);

            // An index loop is used because the index itself is carried into each wrapper; the
            // constants that cast to SaveSetWithCloneIndex (CLONE_RET_TIME and the BACKUP_INST_
            // ones) read the clone through it.
            for (int i = 0; i < clones.length; i++) {
                SaveSetWithCloneIndex sci = new SaveSetWithCloneIndex(ss, i);
                // A WebApiException from the nested conversion propagates out of this method, so
                // one failing clone fails the whole list, unlike the slot and device lists, which
                // log and skip failures.
                result.add(conv.convertToXml(sci));
            }

            return result;
        }
    },
    /**
     * The raw level string is translated through XmlEnumLevel's attribute dictionary, so the
     * returned value is whatever that lookup gives for the string.
     */
    BACKUP_LEVEL {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            String level = ( (SaveSet) rv ).getLevel();
            return XmlEnumLevel.dict.getByAttr(level);
        }
    },
    BACKUP_NAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SaveSet) rv ).getName();
        }
    },
    BACKUP_RETENTION_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SaveSet) rv ).getRetentionTime();
        }
    },
    BACKUP_SAVE_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SaveSet) rv ).getSaveTime();
        }
    },
    /**
     * The raw number is never scaled; only the unit changes with isSizeInKB, e.g. size 2048
     * becomes 2048 KB when the flag is set and 2048 Byte otherwise.
     */
    BACKUP_SIZE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            SaveSet ss = (SaveSet) rv;
            return new XmlSize(ss.getSize(), ss.isSizeInKB() ? XmlSizeUnit.KB : XmlSizeUnit.Byte);
        }
    },
    BACKUP_TENANT {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SaveSet) rv ).getRdz();
        }
    },
    /**
     * Maps each SaveSetType one to one onto XmlEnumBackupType, and any type without a case here
     * falls to UNKNOWN; the type must be non-null, since switching on a null enum throws
     * NullPointerException.
     */
    BACKUP_TYPE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            SaveSetType type = ( (SaveSet) rv ).getType();

            switch (type) {

            case COVERSET:
                return XmlEnumBackupType.COVERSET;
            case DSA:
                return XmlEnumBackupType.DSA;
            case FILE:
                return XmlEnumBackupType.FILE;
            case NDMP:
                return XmlEnumBackupType.NDMP;
            case RAW:
                return XmlEnumBackupType.RAW;
            case SNAPSHOT:
                return XmlEnumBackupType.SNAPSHOT;
            default:
                return XmlEnumBackupType.UNKNOWN;
            }
        }
    },
    /**
     * Reads the retention time of the clone selected by the wrapper's index, not of the save set
     * as a whole.
     */
    CLONE_RET_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            SaveSetWithCloneIndex ss = (SaveSetWithCloneIndex) rv;
            return ss.getClone().getRetentionTime();
        }
    },
    /**
     * Clone index 0 reports false and every other index reports true, so the first entry of the
     * clones array is treated as the non-clone instance.
     */
    BACKUP_INST_CLONE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            SaveSetWithCloneIndex ss = (SaveSetWithCloneIndex) rv;
            return ss.getCloneIndex() != 0;
        }
    },
    /**
     * String.valueOf turns the clone id into text, so the XML value is always a string whatever
     * type getId returns.
     */
    BACKUP_INST_ID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            SaveSetWithCloneIndex ss = (SaveSetWithCloneIndex) rv;
            return String.valueOf(ss.getClone().getId());
        }
    },
    /**
     * Status is looked up on the parent save set for this clone's index, so instances of one save
     * set can report different statuses.
     */
    BACKUP_INST_STATUS {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            SaveSetWithCloneIndex ss = (SaveSetWithCloneIndex) rv;
            SaveSetStatus status = ss.getSaveSet().getStatus(ss.getCloneIndex());
            // Each SaveSetStatus maps to the XmlEnumBackupStatus constant of the same name; the
            // default branch covers any status added later without an explicit case.
            switch (status) {
            case ABORTED:
                return XmlEnumBackupStatus.ABORTED;
            case BROWSABLE:
                return XmlEnumBackupStatus.BROWSABLE;
            case INPROGRESS:
                return XmlEnumBackupStatus.INPROGRESS;
            case RECOVERABLE:
                return XmlEnumBackupStatus.RECOVERABLE;
            case RECYCLABLE:
                return XmlEnumBackupStatus.RECYCLABLE;
            case UNKNOWN:
                return XmlEnumBackupStatus.UNKNOWN;
            default:
                return XmlEnumBackupStatus.UNKNOWN;
            }
        }
    },
    /**
     * Volume ids of this clone go through convertIds, so no volumes gives null and otherwise a
     * list of short ids in array order.
     */
    BACKUP_INST_VOLUME_IDS {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            SaveSetWithCloneIndex ss = (SaveSetWithCloneIndex) rv;
            return convertIds(ss.getClone().getVolumeIds());
        }
    },
    /**
     * Looks up the save-set attribute named "*vm_info" and parses its value as JSON into an
     * XmlVMwareVmBackupInfo; a save set without that attribute yields null.
     */
    BACKUP_VM_INFORMATION {
        @Override
        public Object getXmlValue(Object rv, String propName) throws InternalServerErrorException {
            String vmJson = getAttributeValue(rv, "*vm_info");
            if (vmJson == null)
                return null;
            // A new JsonConvEngine is created on every call, so nothing is cached between save
            // sets.
            JsonConvEngine<XmlVMwareVmBackupInfo> engine = new JsonConvEngine<XmlVMwareVmBackupInfo>(
                    XmlVMwareVmBackupInfo.class);
            // Only conversion can raise the checked InternalServerErrorException declared here; it
            // reaches the caller unhandled.
            return engine.convert(vmJson);
        }
    },
    INDEX_FILE_OFFSET {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Index) rv ).getFileOffset();
        }
    },
    INDEX_SAVE_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Index) rv ).getSaveTime();
        }
    },
    INDEX_FILE_SIZE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Index) rv ).getSize();
        }
    },
    INDEX_NSR_FILE_NAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Index) rv ).getNsrFilename();
        }
    },
    /**
     * The Integer namespace is turned into its decimal text for the dictionary lookup, e.g. 2
     * becomes "2"; a null Integer becomes "null" through String.valueOf(Object).
     */
    INDEX_NAMESPACE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            Integer i = ( (Index) rv ).getNamespace();
            XmlEnumIndexType namespace = XmlEnumIndexType.dict.getByAttr(String.valueOf( i ));
            // Unlike the level and media-type lookups, this returns the matched constant's
            // getXmlValue() rather than the constant, and null when the lookup finds nothing.
            return namespace != null ? namespace.getXmlValue() : null;
        }
    },
    INDEX_ATTRIBUTE
    {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Index) rv ).getClientAttr();
        }
    },
    /**
     * The literal "Not Available" is turned into null so no placeholder text is exposed; any other
     * id, including an empty one, is returned as is, and a null id throws at equals.
     */
    INDEX_FILE_ID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            String id = ( (Index) rv ).getId();
            if (id.equals( "Not Available" )) {
                id = null;
            }
            return id;
        }
    },
    INDEX_MTIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Index) rv ).getmTime();
        }
    },

    /**
     * Has no body, so it inherits the base getXmlValue and always yields null for any property
     * mapped to it.
     */
    NOTSUPPORTED,
    /**
     * The SERVERMSG_ constants pass ServerMsg fields through unchanged.
     */
    SERVERMSG_CATEGORY {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (ServerMsg) rv ).getCategory();
        }
    },
    SERVERMSG_ID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (ServerMsg) rv ).getId();
        }
    },
    SERVERMSG_MSG {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (ServerMsg) rv ).getMsg();
        }
    },
    SERVERMSG_PRIORITY {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (ServerMsg) rv ).getPriority();
        }
    },
    SERVERMSG_TIMESTAMP {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (ServerMsg) rv ).getTimestamp();
        }
    },
    SERVERMSG_SOURCE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (ServerMsg) rv ).getSource();
        }
    },
    /**
     * The VMWARE_VM_ constants mostly cast to VMwareVm; the two below that read backup details
     * cast to VMwareProtectedVm and need that type.
     */
    VMWARE_VM_ANNOTATION {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getAnnotation();
        }
    },
    VMWARE_VM_CONNECTION_STATE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getConnectionState();
        }
    },
    /**
     * Requires a VMwareProtectedVm; passing a plain VMwareVm throws ClassCastException.
     */
    VMWARE_VM_HAS_APP_CONSISTENCY_BACKUP {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareProtectedVm) rv ).getHasAppConsistencyBackup();
        }
    },
    VMWARE_VM_VPROXY_USED_FOR_LAST_SUCCESSFUL_BACKUP {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareProtectedVm) rv ).getvProxyUsedForLastBackup();
        }
    },
    VMWARE_VM_HOSTNAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getHostname();
        }
    },
    VMWARE_VM_IP_ADDRESS {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getIpAddress();
        }
    },
    /**
     * VMWARE_VM_IP_ADDRESS and VMWARE_VM_IP_ADDRESSES are read independently, so one address and
     * the full list can both be exposed.
     */
    VMWARE_VM_IP_ADDRESSES {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getIpAddresses();
        }
    },
    VMWARE_VM_MOREF_ID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getMorefId();
        }
    },
    VMWARE_VM_NAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getName();
        }
    },
    VMWARE_VM_OS_ID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getOsId();
        }
    },
    VMWARE_VM_OS_NAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getOsName();
        }
    },
    VMWARE_VM_POWER_STATE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getPowerState();
        }
    },
    VMWARE_VM_STATE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getState();
        }
    },
    VMWARE_VM_STATUS {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getStatus();
        }
    },
    VMWARE_VM_TYPE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getType();
        }
    },
    VMWARE_VM_UUID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getUuid();
        }
    },
    VMWARE_VM_VCENTER_HOSTNAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getVCenterHostname();
        }
    },
    VMWARE_VM_VERSION {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (VMwareVm) rv ).getVersion();
        }
    },
    /**
     * Most VOLUME_ constants pass Volume getters through; the ones below that reshape data are
     * sizes, ids, modes and flag sets.
     */
    VOLUME_ACCESSTIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getAccessTime();
        }
    },
    /**
     * Declares a narrower return type than the base method, as Java allows for overrides, so
     * callers holding this constant's type get a typed collection.
     */
    VOLUME_AVAIL_FLAGS {
        @Override
        public Collection<XmlEnumVolumeAvailability> getXmlValue(Object rv, String propName) {
            // Each bit is tested on its own, so several can be reported together; e.g. avail 5
            // (0x1 | 0x4) gives [NEARLINE, CLOUD], 0 gives an empty list, and bits above 0x4 are
            // ignored.
            long avail = ( (Volume) rv ).getAvail();
            ArrayList<XmlEnumVolumeAvailability> result = new ArrayList<XmlEnumVolumeAvailability>();

            if ((avail & 0x1L) != 0) {
                result.add(XmlEnumVolumeAvailability.NEARLINE);
            }

            if ((avail & 0x2L) != 0) {
                result.add(XmlEnumVolumeAvailability.OPENVAULT);
            }

            if ((avail & 0x4L) != 0) {
                result.add(XmlEnumVolumeAvailability.CLOUD);
            }

            return result;
        }
    },
    VOLUME_BARCODE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getBarcode();
        }
    },
    /**
     * A capacity of 0 is reported as null rather than as a zero size; any other value is wrapped
     * as kilobytes.
     */
    VOLUME_CAPACITY {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            long size = ( (Volume) rv ).getCapacity();
            return size != 0 ? new XmlSize(size, XmlSizeUnit.KB) : null;
        }
    },
    VOLUME_EXPIRATION_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getExpirationTime();
        }
    },
    VOLUME_FAMILY {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getFamily();
        }
    },
    /**
     * Only the short form of the volume id is exposed, and a missing id gives null.
     */
    VOLUME_ID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            LgUid id = ( (Volume) rv ).getId();
            return id != null ? id.getShortId() : null;
        }
    },
    VOLUME_LATEST_LABEL_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getLatestLabelTime();
        }
    },
    VOLUME_LOCATION {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getLocation();
        }
    },
    VOLUME_MOUNTS {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getMounts();
        }
    },
    VOLUME_NAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getName();
        }
    },
    VOLUME_ORIGINAL_LABEL_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getOriginalLabelTime();
        }
    },
    VOLUME_POOL {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getPool();
        }
    },
    /**
     * Unlike VOLUME_CAPACITY, this always returns an XmlSize in KB, even when the value is 0;
     * VOLUME_WRITTEN behaves the same way.
     */
    VOLUME_RECOVER {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return new XmlSize(( (Volume) rv ).getRecover(), XmlSizeUnit.KB);
        }
    },
    VOLUME_RECYCLED {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getRecycled();
        }
    },
    /**
     * Passes getPercentUsed through unchanged under the percent-written property, with no unit or
     * rounding.
     */
    VOLUME_PERCENT_WRITTEN_DOUBLE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getPercentUsed();
        }
    },
    /**
     * Derives a single mode from several volume predicates, checked in a fixed order: isScanNeeded
     * first, then isEligible, then isReadOnlyOrFull, then isReadOnly.
     */
    VOLUME_MODE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            Volume v = ( (Volume) rv );
            // When a scan is needed, eligibility wins: an eligible volume is
            // SCAN_NEEDED_RECYCLABLE, and one that is not eligible and not read-only-or-full is
            // SCAN_NEEDED_APPENDABLE.
            if (v.isScanNeeded()) {
                if (v.isEligible()) {
                    return XmlEnumVolumeMode.SCAN_NEEDED_RECYCLABLE;
                } else if (!v.isReadOnlyOrFull()) {
                    return XmlEnumVolumeMode.SCAN_NEEDED_APPENDABLE;
                }
            } else {
                // Without a pending scan the same order applies, and READ_ONLY is reported only
                // when the volume is neither eligible nor writable and isReadOnly is true.
                if (v.isEligible()) {
                    return XmlEnumVolumeMode.RECYCLABLE;
                } else if (!v.isReadOnlyOrFull()) {
                    return XmlEnumVolumeMode.APPENDABLE;
                } else if (v.isReadOnly()) {
                    return XmlEnumVolumeMode.READ_ONLY;
                }
            }
            // Reached by every combination not matched above, for example a volume that needs a
            // scan, is not eligible and has isReadOnlyOrFull true, or one with isReadOnlyOrFull
            // true but isReadOnly false.
            return XmlEnumVolumeMode.APPENDABLE; // default
        }
    },
    VOLUME_SAVESET_EXPIRATION_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getSaveSetExpirationTime();
        }
    },
    VOLUME_SAVESET_IDS {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return convertIds(( (Volume) rv ).getSaveSetIds());
        }
    },
    VOLUME_TENANT {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getRdz();
        }
    },
    VOLUME_TYPE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (Volume) rv ).getType();
        }
    },
    VOLUME_WRITTEN {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return new XmlSize(( (Volume) rv ).getUsed(), XmlSizeUnit.KB);
        }
    },
    /**
     * Collects every flag that is set, not just the first, in the order DIRTY, READ_ONLY,
     * SCAN_NEEDED, FULL; a volume with none set yields an empty list.
     */
    VOLUME_FLAGS {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            Volume v = ( (Volume) rv );
            ArrayList<XmlEnumVolumeFlag> result = new ArrayList<XmlEnumVolumeFlag>();
            if (v.isDirty()) {
                result.add(XmlEnumVolumeFlag.DIRTY);
            }
            if (v.isReadOnly()) {
                result.add(XmlEnumVolumeFlag.READ_ONLY);
            }
            if (v.isScanNeeded()) {
                result.add(XmlEnumVolumeFlag.SCAN_NEEDED);
            }
            if (v.isFull()) {
                result.add(XmlEnumVolumeFlag.FULL);
            }
            return result;
        }
    },
    /**
     * Like VOLUME_FLAGS, states are independent and can appear together, e.g. an archived WORM
     * volume gives [ARCHIVE, WORM], and no state gives an empty list.
     */
    VOLUME_STATES {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            Volume v = ( (Volume) rv );
            ArrayList<XmlEnumVolumeState> result = new ArrayList<XmlEnumVolumeState>();

            if (v.isArchive()) {
                result.add(XmlEnumVolumeState.ARCHIVE);
            }

            if (v.isManualRecycle()) {
                result.add(XmlEnumVolumeState.MANUAL_RECYCLE);
            }

            if (v.isRecyclable()) {
                result.add(XmlEnumVolumeState.RECYCLABLE);
            }

            if (v.isWorm()) {
                result.add(XmlEnumVolumeState.WORM);
            }

            return result;
        }
    },
    /**
     * The SlotData constants take their object as sd and read library slot fields, mostly
     * unchanged.
     */
    HAS_VOLUME {
        @Override
        public Object getXmlValue(Object sd, String propName) {
            return ( (SlotData) sd ).getHas_volume();
        }
    },
    VOLUME_ACCESS_SLOTDATA {
        @Override
        public Object getXmlValue(Object sd, String propName) {
            return ( (SlotData) sd ).getVolume_access();
        }
    },
    WORM_VOLUME {
        @Override
        public Object getXmlValue(Object sd, String propName)
        {
            return ( (SlotData) sd ).isWorm_volume();
        }
    },
    READ_ONLY_SLOTDATA {
        @Override
        public Object getXmlValue(Object sd, String propName)
        {
            return ( (SlotData) sd ).isRead_only();
        }
    },
    VOLUME_SCAN_NEEDED {
        @Override
        public Object getXmlValue(Object sd, String propName)
        {
            return ( (SlotData) sd ).isVolume_scan_needed();
        }
    },
    /**
     * A null mode passes through as null; any other value goes through getXmlMsgValue, which
     * returns plain text unchanged and expands only strings that begin with "<MSG id=".
     */
    MODE_SLOTDATA {
        @Override
        public Object getXmlValue(Object sd, String propName)
        {
            String xmlString = ( (SlotData) sd ).getMode();
            if (xmlString != null) {
                return getXmlMsgValue(xmlString);
            }
            return xmlString;
        }
    },
    /**
     * PERCENT_INT_SLOTDATA and PERCENT_FLOAT_SLOTDATA expose the same usage in two forms; the int
     * getter's name marks it as the percentage multiplied by ten.
     */
    PERCENT_INT_SLOTDATA {
        @Override
        public Object getXmlValue(Object sd, String propName)
        {
            return ( (SlotData) sd ).getPercent_used_X10_as_int();
        }
    },
    PERCENT_FLOAT_SLOTDATA {
        @Override
        public Object getXmlValue(Object sd, String propName)
        {
            return ( (SlotData) sd ).getPercent_used_as_float();
        }
    },
    VOLUME_POOL_SLOTDATA {
        @Override
        public Object getXmlValue(Object sd, String propName) {
            return ( (SlotData) sd ).getVolume_pool();
        }
    },
    /**
     * The slot's volume id is reduced to its short form; an empty slot with no id yields null.
     */
    VOLUME_ID_SLOTDATA {
        @Override
        public Object getXmlValue(Object sd, String propName) {
            LgUid id = ( (SlotData) sd ).getVolume_id();
            return id != null ? id.getShortId() : null;
        }
    },
    /**
     * The volume name may arrive as a MSG string, so it gets the same null check and expansion as
     * MODE_SLOTDATA.
     */
    VOLUME_NAME_SLOTDATA {
        @Override
        public Object getXmlValue(Object sd, String propName){
            String xmlString = ( (SlotData) sd ).getVolume_name();
            if (xmlString != null) {
                return getXmlMsgValue(xmlString);
            }
            return xmlString;
        }
    },
    /**
     * Casts to DeviceData, not SlotData, although it sits among the slot constants; it applies the
     * same MSG expansion to the device's volume name.
     */
    VOLUME_NAME_DEVICEDATA {
        @Override
        public Object getXmlValue(Object dd, String propName){
            String xmlString = ( (DeviceData) dd ).getVolume_name();
            if (xmlString != null) {
                return getXmlMsgValue(xmlString);
            }
            return xmlString;
        }
    },
    STL_BARCODE {
        @Override
        public Object getXmlValue(Object sd, String propName){
            return ( (SlotData) sd ).getSTL_barcodes();
        }
    },
    SLOT_NAME {
        @Override
        public Object getXmlValue(Object sd, String propName) {
            return ( (SlotData) sd ).getSlot_name();
        }
    },
    SLOT_DATA_STATUS {
        @Override
        public Object getXmlValue(Object sd, String propName) {
            return ( (SlotData) sd ).getStatus();
        }
    },
    /**
     * The DRIVE_ constants pass DriveData fields through unchanged, including the device
     * collections read by DRIVE_DEVICES and DRIVE_DEVICES_CONFIGURED_IN_LIB.
     */
    DRIVE_NAME {
        @Override
        public Object getXmlValue(Object dd, String propName) {
            return ( (DriveData) dd ).getName();
        }
    },
    DRIVE_DEVICE_TYPE {
        @Override
        public Object getXmlValue(Object dd, String propName) {
            return ( (DriveData) dd ).getDeviceType();
        }
    },
    DRIVE_NUMBER {
        @Override
        public Object getXmlValue(Object dd, String propName) {
            return ( (DriveData) dd ).getDriveNumber();
        }
    },
    DRIVE_SERIAL_NUMBER {
        @Override
        public Object getXmlValue(Object dd, String propName) {
            return ( (DriveData) dd ).getDriveSerialNumber();
        }
    },
    DRIVE_SHARED {
        @Override
        public Object getXmlValue(Object dd, String propName) {
            return ( (DriveData) dd ).isShared();
        }
    },
    DRIVE_CONFIGURED {
        @Override
        public Object getXmlValue(Object dd, String propName) {
            return ( (DriveData) dd ).isConfigured();
        }
    },
    DRIVE_TYPE {
        @Override
        public Object getXmlValue(Object dd, String propName) {
            return ( (DriveData) dd ).getDriveType();
        }
    },
    DRIVE_NUMBER_OF_DEVICES {
        @Override
        public Object getXmlValue(Object dd, String propName) {
            return ( (DriveData) dd ).getNumberOfDevices();
        }
    },
    DRIVE_ELEMENT_ADDR {
        @Override
        public Object getXmlValue(Object dd, String propName) {
            return ( (DriveData) dd ).getElementAddress();
        }
    },
    DRIVE_WORM_SUPPPORT {
        @Override
        public Object getXmlValue(Object dd, String propName){
            return ( (DriveData) dd ).getDriveWORMSupport();
        }
    },
    DRIVE_DLT_WORM_SUPPORT {
        @Override
        public Object getXmlValue(Object dd, String propName){
            return ( (DriveData) dd ).getDriveDLTWORMSupport();
        }
    },
    DRIVE_DEVICES {
        @Override
        public Object getXmlValue(Object dd, String propName){
            return ( (DriveData) dd ).getDevices();
        }
    },
    DRIVE_DEVICES_CONFIGURED_IN_LIB {
        @Override
        public Object getXmlValue(Object dd, String propName){
            return ( (DriveData) dd ).getDeviceConfiguredInLib();
        }
    },
    /**
     * Expands every slot of a LibraryData into an XmlSlotData through the static convslot engine.
     */
    SLOT_DATA_INSTANCE {
        @Override
        public Object getXmlValue(Object dd, String propName){
            SlotData[] slotdata = ((LibraryData) dd).getSlotdata();
            // A missing or empty slot array yields null rather than an empty list.
            if (slotdata == null || slotdata.length == 0) {
                return null;
            }
            ArrayList<XmlSlotData> result = new ArrayList<XmlSlotData>(slotdata.length);
            // Null slots are skipped and slots whose conversion throws are logged and skipped, so
            // the list can be shorter than the array; e.g. four slots with one null and one
            // failing give two entries.
            for (int i = 0; i < slotdata.length; i++) {
                try {
                    if (slotdata[i] != null) {
                        result.add(convslot.convertToXml(slotdata[i]));
                    }
                } catch (WebApiException ex) {
                    logger.error("Unable to convert slot data to xml");
                }
            }
            return result;
        }
    },
    /**
     * Mirrors SLOT_DATA_INSTANCE for device data, using the convdevice engine, with the same
     * null-on-empty and skip-on-failure rules.
     */
    DEVICE_DATA_INSTANCE {
        @Override
        public Object getXmlValue(Object dd, String propName){
            DeviceData[] devicedata = ((LibraryData) dd).getDevicedata();
            if (devicedata == null || devicedata.length == 0) {
                return null;
            }
            ArrayList<XmlDeviceData> result = new ArrayList<XmlDeviceData>(devicedata.length);
            for (int i = 0; i < devicedata.length; i++) {
                try {
                    if (devicedata[i] != null) {
                        result.add(convdevice.convertToXml(devicedata[i]));
                    }
                } catch (WebApiException ex) {
                    logger.error("Unable to convert device data to xml");
                }
            }
            return result;
        }
    },
    /**
     * The DEVICE_DATA_ constants read DeviceData fields and pass them through unchanged, except
     * for the message, which may need expansion.
     */
    DEVICE_DATA_NAME{
        @Override
        public Object getXmlValue(Object dd, String propName){
            return ((DeviceData) dd).getName();
        }
    },
    DEVICE_DATA_ENABLED {
        @Override
        public Object getXmlValue(Object dd, String propName){
            return ((DeviceData) dd).getEnabled();
        }
    },
    DEVICE_DATA_WRITE_ENABLED {
        @Override
        public Object getXmlValue(Object dd, String propName){
            return ((DeviceData) dd).getWriteEnabled();
        }
    },
    DEVICE_DATA_EXPIRE {
        @Override
        public Object getXmlValue(Object dd, String propName)
        {
            return ((DeviceData) dd).getExpire();
        }
    },
    DEVICE_DATA_STL_RESERVED {
        @Override
        public Object getXmlValue(Object dd, String propName)
        {
            return ((DeviceData) dd).getStlReserved();
        }
    },
    /**
     * The device message may be a MSG string; null passes through, and anything else goes through
     * getXmlMsgValue for expansion.
     */
    DEVICE_DATA_MESSAGE {
        @Override
        public Object getXmlValue(Object dd, String propName)
        {
            String xmlString = ((DeviceData) dd).getMessage();
            if (xmlString != null) {
                return getXmlMsgValue(xmlString);
            }
            return xmlString;
        }
    },
    DEVICE_DATA_STATUS
    {
        @Override
        public Object getXmlValue(Object dd, String propName)
        {
            return ( (DeviceData) dd ).getStatus();
        }
    },
    DEVICE_STL_BARCODE {
        @Override
        public Object getXmlValue(Object dd, String propName)
        {
            return ( (DeviceData) dd ).getSTL_barcodes();
        }
    },
    DEVICE_SLOT_NAME {
        @Override
        public Object getXmlValue(Object dd, String propName)
        {
            return ( (DeviceData) dd ).getSlot_name();
        }
    },
    DEVICE_DATA_HAS_VOLUME{
        @Override
        public Object getXmlValue(Object dd, String propName)
        {
            return ((DeviceData)dd).getHas_volume();
        }
    },
    /**
     * The OPSTAT_ constants read operation status; the prompt response is passed through
     * unchanged.
     */
    OPSTAT_PROMPT_RESPONSE {
        @Override
        public Object getXmlValue(Object op, String propName) {
            return ( (OpStatus) op ).getPromptResponse();
        }
    },
    /**
     * Splits the resource id into its resource number and sequence number for XmlResourceId;
     * getResID must be non-null, or the getter calls throw.
     */
    OPSTAT_RESOURCEID {
        @Override
        public Object getXmlValue(Object op, String propName) {
            ResourceId rid = ( (OpStatus) op ).getResID();
            return new XmlResourceId(rid.getResNum(), rid.getSeqNum());
        }
    },
    /**
     * The SAVESET_DATA_ constants read SavesetData, a different type from the SaveSet read by the
     * BACKUP_ constants, so they cannot be swapped even where the property names match.
     */
    SAVESET_DATA_BROWSE_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getBrowseTime();
        }
    },
    SAVESET_DATA_CHECKPOINT_ID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getCheckpointId();
        }
    },
    SAVESET_DATA_CHECKPOINT_SEQUENCE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv). getCheckpointSequence();
        }
    },
    SAVESET_DATA_CLIENT_NAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SavesetData) rv ).getClientName();
        }
    },
    SAVESET_DATA_CLONE_ID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv). getCloneId();
        }
    },
    SAVESET_DATA_CLONE_RETENTION_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv). getCloneRetentionTime();
        }
    },
    SAVESET_DATA_FILE_COUNT {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getFileCount();
        }
    },
    SAVESET_DATA_FLAGS {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getFlags();
        }
    },
    SAVESET_DATA_GROUP {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getGroup();
        }
    },
    /**
     * Exposes the long form of the id; SAVESET_DATA_SHORT_ID reads the same LgUid in short form,
     * and both return null when the id is missing.
     */
    SAVESET_DATA_ID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            LgUid id = ((SavesetData)rv).getId();
            return id != null ? id.getLongId() : null;
        }
    },
    SAVESET_DATA_INSERTION_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getInsertionTime();
        }
    },
    SAVESET_DATA_IS_VBA_BACKUP {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).isVbaBackup();
        }
    },
    SAVESET_DATA_IS_NDMP {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ( (SavesetData) rv ).isNDMP();
        }
    },
    /**
     * Level and media type are translated through the XmlEnumLevel and XmlEnumMediaType attribute
     * dictionaries, as BACKUP_LEVEL does, so the result is whatever the lookup gives for the raw
     * string.
     */
    SAVESET_DATA_LEVEL {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            String level = ((SavesetData)rv).getLevel();
            return XmlEnumLevel.dict.getByAttr(level);
        }
    },
    SAVESET_DATA_MEDIA_TYPE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            String mediaType = ((SavesetData)rv).getMediaType();
            return XmlEnumMediaType.dict.getByAttr(mediaType);
        }
    },
    SAVESET_DATA_NAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getName();
        }
    },
    SAVESET_DATA_POLICY_NAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getPolicyName();
        }
    },
    SAVESET_DATA_WORKFLOW_NAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv). getPolicyWorkflowName();
        }
    },
    SAVESET_DATA_ACTION_NAME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv). getPolicyActionName();
        }
    },
    SAVESET_DATA_POLICY_PROTECTION_PERIOD {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv). getPolicyProtectionPeriod();
        }
    },
    SAVESET_DATA_RETENTION_LOCK_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getRetentionLockTime();
        }
    },
    SAVESET_DATA_SAVESET_TIME {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getSavesetTime();
        }
    },
    SAVESET_DATA_VM_APP_CONSISTENT {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).isSavesetVMAppConsistent();
        }
    },
    SAVESET_DATA_SHORT_ID {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            LgUid id = ( (SavesetData) rv ).getId();
            return id != null ? id.getShortId() : null;
        }
    },
    SAVESET_DATA_SIZE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getSize();
        }
    },
    /**
     * Uses the same status mapping as BACKUP_INST_STATUS, but the status comes straight from the
     * save-set data instead of being chosen by clone index; a null status throws at the switch.
     */
    SAVESET_DATA_STATUS {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            SavesetData ss = (SavesetData) rv;
            SaveSetStatus status = ss.getSavesetStatus();
            switch (status) {
                case ABORTED:
                return XmlEnumBackupStatus.ABORTED;
                case BROWSABLE:
                return XmlEnumBackupStatus.BROWSABLE;
                case INPROGRESS:
                return XmlEnumBackupStatus.INPROGRESS;
                case RECOVERABLE:
                return XmlEnumBackupStatus.RECOVERABLE;
                case RECYCLABLE:
                return XmlEnumBackupStatus.RECYCLABLE;
                case UNKNOWN:
                return XmlEnumBackupStatus.UNKNOWN;
            default:
                return XmlEnumBackupStatus.UNKNOWN;
            }
        }
    },
    SAVESET_DATA_TYPE {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getType();
        }
    },
    SAVESET_DATA_VOLUME_POOL {
        @Override
        public Object getXmlValue(Object rv, String propName) {
            return ((SavesetData)rv).getVolumePool();
        }
    };

    /**
     * Static engines are shared by all constants and calls. Enum constants are constructed before
     * static fields are initialized, so these engines may only be used inside getXmlValue calls,
     * never during constant construction.
     */
    private static GenericConvEngine<SaveSetWithCloneIndex, XmlBackupInstance> conv = new GenericConvEngine<SaveSetWithCloneIndex, XmlBackupInstance>(
            XmlBackupInstance.class);

    /**
     * Used only by SLOT_DATA_INSTANCE to convert each slot.
     */
    private static GenericConvEngine<SlotData, XmlSlotData> convslot = new GenericConvEngine<SlotData, XmlSlotData>(
            XmlSlotData.class);

    /**
     * Used only by DEVICE_DATA_INSTANCE to convert each device entry.
     */
    private static GenericConvEngine<DeviceData, XmlDeviceData> convdevice = new GenericConvEngine<DeviceData, XmlDeviceData>(
            XmlDeviceData.class);

    /**
     * Receives the errors logged by the nested slot and device conversions and by failed MSG
     * expansion.
     */
    private static final Logger logger = LoggerFactory.getLogger(GenericConv.class);

    /**
     * Expands a "&lt;MSG id=...&gt;" message: its "form" attribute is used as format string
     * and the "arg" attributes of the MSGARG elements as its arguments.
     */
    private static String getXmlMsgValue(String xmlString) {
        // Only strings with the exact "<MSG id=" prefix are parsed; anything else, including MSG
        // text with leading whitespace, is returned untouched. Callers check for null first, since
        // startsWith on null throws.
        if (!xmlString.startsWith("<MSG id=")) {
            return xmlString;
        }
        // The fallback result depends on where a failure occurs: a parse failure returns an empty
        // string, and a formatting failure after the form attribute is read returns the raw form
        // text.
        String xmlResultString = "";
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // A document containing a DOCTYPE is rejected and entity references are not expanded,
            // so such input ends in the catch block; if the parser implementation does not
            // recognise this feature, setFeature throws and the method returns an empty string.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The string is encoded as UTF-8 bytes before parsing, so non-ASCII characters in
            // arguments survive.
            Document doc = builder.parse(new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8)));
            Element element = doc.getDocumentElement();
            // The root element's form attribute is the format pattern; if it is absent, DOM
            // returns an empty string and the result is empty.
            String formValue = element.getAttribute("form");
            xmlResultString = formValue;
            // getElementsByTagName searches the whole tree in document order, so MSGARG elements
            // are collected at any depth, not only as direct children of the root.
            NodeList nodeList = doc.getElementsByTagName("MSGARG");
            if (nodeList != null) {
                // Arguments keep document order, e.g. form "%s of %s" with MSGARG args "3" and
                // "10" gives "3 of 10"; an element without arg contributes an empty string.
                String[] result = new String[nodeList.getLength()];
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element msgArg = (Element)nodeList.item(i);
                    String argValue = msgArg.getAttribute("arg");
                    result[i] = argValue;
                }
                // The cast to Object[] spreads the array as the varargs arguments; too few
                // arguments for the pattern throws, and the result stays the raw form, while extra
                // arguments are ignored.
                xmlResultString = String.format(formValue, (Object[])result);
            }
        } catch (Exception e) {
            // Every exception is caught and logged, never rethrown, so callers always get a string
            // back.
            logger.error("Unable to retrieve library detail from xml value {}", xmlString, e);
        }
        return xmlResultString;
    }

    /**
     * Returns null for a null or empty array, not an empty list, so a volume or clone with no ids
     * yields null. Each entry must be non-null and keeps its array order.
     */
    private static Collection<String> convertIds(LgUid[] ids) {
        if (ids == null || ids.length == 0) {
            return null;
        }

        ArrayList<String> result = new ArrayList<String>(ids.length);
        for (LgUid i : ids) {
            result.add(i.getShortId());
        }
        return result;
    }

    /**
     * Default for constants without a body, such as NOTSUPPORTED, and the signature that every
     * constant overrides. The throws clause lets overrides raise WebApiException or subclasses
     * such as InternalServerErrorException.
     */
    public Object getXmlValue(Object rv, String propName) throws WebApiException {
        return null;
    }

    /**
     * rv must be a SaveSet. Attribute names are matched exactly and case-sensitively, the first
     * match wins, and its single getValue is returned, unlike BACKUP_ATTRIBUTES, which copies full
     * value lists. No match gives null.
     */
    private static String getAttributeValue(Object rv, String attributeName) {
        SaveSet ss = (SaveSet) rv;

        for (Attr attr : ss.getAttrs()) {
            if (attributeName.equals(attr.getName())) {
                return attr.getValue();
            }
        }

        return null;
    }
}
