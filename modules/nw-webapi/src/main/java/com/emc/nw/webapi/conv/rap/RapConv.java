/*
 * Converts values between RAP resource attributes and the web API's XML objects. It works in three
 * directions: resource to XML element, query-string filter to RAP attribute, and XML value back to
 * RAP attribute. Each constant is one conversion strategy. Callers pass it either the target
 * object with its setter Method and the Resource to read from, or an attribute name with query
 * strings or an XML value plus the Attr collection to append to. Every method returns null on
 * success or an error message string, and only a few paths throw. Constants built with an
 * EnumDictionary use the shared base methods, and the nested QueryToRap helper turns query strings
 * into RAP text and validates numbers.
 */
package com.emc.nw.webapi.conv.rap;

import com.emc.nw.comm.builder.JobMessageParser;
import com.emc.nw.comm.builder.JukeboxMessageParser;
import com.emc.nw.comm.builder.MessageParser;
import com.emc.nw.comm.converter.BackupConfigJsonGenerator;
import com.emc.nw.comm.converter.JsonGenerator;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.util.AttrUtils;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.xml.XmlBitRate;
import com.emc.nw.webapi.xml.XmlBitRateUnit;
import com.emc.nw.webapi.xml.XmlClient;
import com.emc.nw.webapi.xml.XmlEnumActivityType;
import com.emc.nw.webapi.xml.XmlEnumAuditLogRenderedService;
import com.emc.nw.webapi.xml.XmlEnumAuditLogSeverity;
import com.emc.nw.webapi.xml.XmlEnumAuthenticationProtocol;
import com.emc.nw.webapi.xml.XmlEnumBackupOptimizationType;
import com.emc.nw.webapi.xml.XmlEnumCdi;
import com.emc.nw.webapi.xml.XmlEnumClientCheckPointGranularity;
import com.emc.nw.webapi.xml.XmlEnumClientDataDomainInterface;
import com.emc.nw.webapi.xml.XmlEnumClientState;
import com.emc.nw.webapi.xml.XmlEnumCloudCompression;
import com.emc.nw.webapi.xml.XmlEnumCloudEncryption;
import com.emc.nw.webapi.xml.XmlEnumConfigurationType;
import com.emc.nw.webapi.xml.XmlEnumDataDomainRetentionLockMode;
import com.emc.nw.webapi.xml.XmlEnumDeploymentType;
import com.emc.nw.webapi.xml.XmlEnumDeviceAutoRecoverDtf;
import com.emc.nw.webapi.xml.XmlEnumDeviceBlockSize;
import com.emc.nw.webapi.xml.XmlEnumDeviceReserveRelease;
import com.emc.nw.webapi.xml.XmlEnumDeviceSharingMode;
import com.emc.nw.webapi.xml.XmlEnumDeviceStatus;
import com.emc.nw.webapi.xml.XmlEnumEvent;
import com.emc.nw.webapi.xml.XmlEnumIndexOperation;
import com.emc.nw.webapi.xml.XmlEnumJobCompletionStatus;
import com.emc.nw.webapi.xml.XmlEnumJobIndicationSeverity;
import com.emc.nw.webapi.xml.XmlEnumJobState;
import com.emc.nw.webapi.xml.XmlEnumJukeboxDevice;
import com.emc.nw.webapi.xml.XmlEnumJukeboxFeature;
import com.emc.nw.webapi.xml.XmlEnumLabelSeparator;
import com.emc.nw.webapi.xml.XmlEnumLevel;
import com.emc.nw.webapi.xml.XmlEnumMMOperation;
import com.emc.nw.webapi.xml.XmlEnumMSUState;
import com.emc.nw.webapi.xml.XmlEnumMediaFamily;
import com.emc.nw.webapi.xml.XmlEnumMediaType;
import com.emc.nw.webapi.xml.XmlEnumMinorMode;
import com.emc.nw.webapi.xml.XmlEnumMountType;
import com.emc.nw.webapi.xml.XmlEnumNdmpType;
import com.emc.nw.webapi.xml.XmlEnumNsrOperation;
import com.emc.nw.webapi.xml.XmlEnumLibraryTypes;
import com.emc.nw.webapi.xml.XmlEnumOpLabelState;
import com.emc.nw.webapi.xml.XmlEnumOpReportMode;
import com.emc.nw.webapi.xml.XmlEnumOpSource;
import com.emc.nw.webapi.xml.XmlEnumOpStatCancellation;
import com.emc.nw.webapi.xml.XmlEnumOpStatus;
import com.emc.nw.webapi.xml.XmlEnumOperationParallelism;
import com.emc.nw.webapi.xml.XmlEnumOperationResponse;
import com.emc.nw.webapi.xml.XmlEnumOperationTask;
import com.emc.nw.webapi.xml.XmlEnumOperationType;
import com.emc.nw.webapi.xml.XmlEnumOperationVolumeType;
import com.emc.nw.webapi.xml.XmlEnumPeriod;
import com.emc.nw.webapi.xml.XmlEnumPoolType;
import com.emc.nw.webapi.xml.XmlEnumPriority;
import com.emc.nw.webapi.xml.XmlEnumPrivacyProtocol;
import com.emc.nw.webapi.xml.XmlEnumPrivilege;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlEnumRemoteAgentBackupType;
import com.emc.nw.webapi.xml.XmlEnumResetClassType;
import com.emc.nw.webapi.xml.XmlEnumRetentionPolicy;
import com.emc.nw.webapi.xml.XmlEnumSaveSessionDistribution;
import com.emc.nw.webapi.xml.XmlEnumSessionMode;
import com.emc.nw.webapi.xml.XmlEnumSharedDevices;
import com.emc.nw.webapi.xml.XmlEnumSmartMediaSaveMount;
import com.emc.nw.webapi.xml.XmlEnumStorageNodeType;
import com.emc.nw.webapi.xml.XmlEnumVbaHostType;
import com.emc.nw.webapi.xml.XmlEnumVolOperation;
import com.emc.nw.webapi.xml.XmlEnumVolOperationValue;
import com.emc.nw.webapi.xml.XmlEnumVolumeOperation;
import com.emc.nw.webapi.xml.XmlEnumVolumePriority;
import com.emc.nw.webapi.xml.XmlEnumWorkItemSource;
import com.emc.nw.webapi.xml.XmlEnumWorkItemSubType;
import com.emc.nw.webapi.xml.XmlEnumWorkItemType;
import com.emc.nw.webapi.xml.XmlResourceId;
import com.emc.nw.webapi.xml.XmlSAPBackupConfig;
import com.emc.nw.webapi.xml.XmlSize;
import com.emc.nw.webapi.xml.XmlSizeUnit;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import jakarta.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Constant bodies override only the directions they support. Any method a body leaves out falls
 * through to the base implementation at the end of the enum. That implementation returns
 * "EnumRapDictionary is not set" whenever the constant was built without a dictionary, so a
 * missing override shows up as an error string, not an exception.
 */
public enum RapConv {
    /**
     * Reads a numeric RAP attribute and exposes it as a bit rate in KB. Queries are accepted, but
     * writes are always refused.
     */
    BIT_RATE_KB
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            // A null from getLong skips the setter entirely, so the XML element keeps whatever
            // value the object already held instead of receiving a null bit rate.
            Long v = res.getLong(attr);
            if (v != null)
                setter.invoke(obj, new XmlBitRate(v.longValue(), XmlBitRateUnit.KB));
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Every query value must parse as a long; the strings are then added unchanged, with
            // no unit conversion, so "512" is sent as "512". On an error nothing is added to
            // output.
            String err = QueryToRap.validateLong(qvalues);
            if (err == null)
                output.add(new Attr(attr, qvalues));
            return err; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            return "Not supported: BitRate is not modifiable.";
        }
    },
    /**
     * Maps a RAP date string, parsed through Resource.getDateInNsr, to a java.util.Date element
     * and back.
     */
    DATE_NSR
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            String err = null;
            try
            {
                // A ParseException is turned into the returned error message, and the setter is
                // not called in that case.
                Date v = res.getDateInNsr(attr);
                setter.invoke(obj, v);
            }
            catch (ParseException pe)
            {
                err = pe.getMessage();
            }
            return err;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            try
            {
                // getNsrDate reformats every query value and throws IllegalArgumentException
                // naming the first bad value; catching it here returns that message before
                // anything is added to output.
                output.add(new Attr(attr, QueryToRap.getNsrDate(qvalues)));
            }
            catch (IllegalArgumentException iae)
            {
                return iae.getMessage();
            }
            return null; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // The XML value must be a Date, because the cast fails for any other type; it is
            // reformatted into RAP date text before being added.
            String v = NsrUtils.toNsrDateString((Date)val);
            AttrUtils.addAttr(output, attr, v);
            return null;
        }
    },
    /**
     * Date variant for string-typed XML elements: a value that parses as a date is reformatted,
     * and one that does not is passed through as raw text instead of failing.
     */
    DATE_NSR_LENIENT
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            try
            {
                Date v = res.getDateInNsr(attr);
                // A new SimpleDateFormat is built on every call, so no instance of that
                // non-thread-safe class is shared between requests. The trailing Z pattern letter
                // emits a numeric zone offset such as +0000.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                // A null date becomes the empty string, so the setter receives "" rather than
                // null.
                String date = (v != null) ? dateFormat.format(v) : "";
                setter.invoke(obj, date);
            }
            catch (ParseException pe)
            {
                // When the text cannot be parsed as a date, the original attribute string is
                // copied to the element unchanged and success is still returned.
                setter.invoke(obj, res.getString(attr));
            }
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            try
            {
                // Query values are passed through exactly as received, with no date parsing or
                // validation.
                output.add(new Attr(attr, qvalues));
            }
            catch (IllegalArgumentException iae)
            {
                return iae.getMessage();
            }
            return null; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // The value is stored via toString, mirroring the string-typed element this constant
            // fills.
            String v = val.toString();
            AttrUtils.addAttr(output, attr, v);
            return null;
        }
    },
    /**
     * Handles attributes that hold a date as a Unix time, read through Resource.getDateInUnixTime.
     */
    DATE_UNIX
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            String err = null;
            try
            {
                Date v = res.getDateInUnixTime(attr);
                setter.invoke(obj, v);
            }
            catch (NumberFormatException nfe)
            {
                // A NumberFormatException from reading the Unix time becomes the returned message,
                // and the setter is skipped.
                err = nfe.getMessage();
            }
            return err;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            try
            {
                // Query dates are converted to whole seconds since the epoch; a
                // BadRequestException for an unparsable value is caught and its message returned,
                // leaving output unchanged.
                output.add(new Attr(attr, QueryToRap.getUnixSeconds(qvalues)));
            }
            catch (BadRequestException e)
            {
                return e.getMessage();
            }
            return null; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // The reverse direction formats with NsrUtils.toNsrDateString, exactly as DATE_NSR
            // does, rather than producing seconds.
            String v = NsrUtils.toNsrDateString((Date)val);
            AttrUtils.addAttr(output, attr, v);
            return null;
        }        
    },
    DOUBLE
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            // The value from getDouble is passed to the setter as is, including null.
            setter.invoke(obj, res.getDouble(attr));
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // All query values must parse as doubles before the raw strings are appended.
            String err = QueryToRap.validateDouble(qvalues);
            if (err == null)
                output.add(new Attr(attr, qvalues));
            return err; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // The XML value must be a Double; it is written using Double.toString, so 2 becomes
            // "2.0".
            AttrUtils.addAttr(output, attr, ((Double)val).toString());
            return null;
        }
    },
    /**
     * Boolean element backed by a RAP attribute read through Resource.getEnabled.
     */
    ENABLED
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            Boolean v = res.getEnabled(attr);
            setter.invoke(obj, v);
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Each query value becomes "Enabled" or "Disabled"; Boolean.parseBoolean ignores case,
            // so "TRUE" gives "Enabled" and "yes" gives "Disabled". This path never reports an
            // error.
            output.add(new Attr(attr, QueryToRap.getEnabled(qvalues)));
            return null; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // The Boolean is handed to AttrUtils.addAttrEnabled, the counterpart of the
            // Enabled/Disabled reading.
            AttrUtils.addAttrEnabled(output, attr, (Boolean)val);
            return null;
        }
    },
    /**
     * Dictionary-backed constants have no body. All three directions run through the base methods,
     * which translate between RAP text and the enum type through the given EnumDictionary.
     */
    ENUM_ACTIVITY_TYPE(XmlEnumActivityType.dict),
    ENUM_AUDIT_LOG_RENDERED_SERVICE(XmlEnumAuditLogRenderedService.dict),
    ENUM_AUDIT_LOG_SEVERITY(XmlEnumAuditLogSeverity.dict),
    ENUM_BACKUP_OPTIMIZATION(XmlEnumBackupOptimizationType.dict),
    ENUM_CDI(XmlEnumCdi.dict),
    ENUM_CLOUD_COMPRESSION(XmlEnumCloudCompression.dict),
    ENUM_CLOUD_ENCRYPTION(XmlEnumCloudEncryption.dict),
    ENUM_DATA_DOMAIN_DEVICE_RETENTION_LOCK_MODE(XmlEnumDataDomainRetentionLockMode.dict),
    ENUM_DEVICE_SHARING_MODE(XmlEnumDeviceSharingMode.dict),
    ENUM_DEVICE_STATUS(XmlEnumDeviceStatus.dict),
    /**
     * The extra true argument marks a multi-valued attribute, so the XML side uses an array of the
     * enum type instead of a single value.
     */
    ENUM_EVENT_ARRAY(XmlEnumEvent.dict, true),
    ENUM_INDEX_OPERATION(XmlEnumIndexOperation.dict),
    ENUM_JOB_COMPLETION_STATUS(XmlEnumJobCompletionStatus.dict),
    ENUM_JOB_INDICATION_SEVERITY(XmlEnumJobIndicationSeverity.dict),
    ENUM_JOB_STATE(XmlEnumJobState.dict),
    ENUM_LEVEL(XmlEnumLevel.dict),
    ENUM_LEVEL_ARRAY(XmlEnumLevel.dict, true),
    ENUM_MEDIA_FAMILY(XmlEnumMediaFamily.dict),
    ENUM_CLIENT_STATE(XmlEnumClientState.dict),
    ENUM_MEDIA_TYPE(XmlEnumMediaType.dict),
    ENUM_POOL(XmlEnumPoolType.dict),
    ENUM_PRIORITY_ARRAY(XmlEnumPriority.dict, true),
    ENUM_PRIVILEGE_ARRAY(XmlEnumPrivilege.dict, true),
    ENUM_RETENTION_POLICY(XmlEnumRetentionPolicy.dict),
    ENUM_LABEL_SEPARATOR(XmlEnumLabelSeparator.dict),
    ENUM_SAVE_SESSION_DISTRIBUTION(XmlEnumSaveSessionDistribution.dict),
    ENUM_SESSION_MODE(XmlEnumSessionMode.dict),
    ENUM_STORAGE_NODE(XmlEnumStorageNodeType.dict),
    ENUM_VBA_HOST_TYPE(XmlEnumVbaHostType.dict),
    ENUM_VOLUME_PRIORITY(XmlEnumVolumePriority.dict),
    ENUM_VOLUME_OPERATION(XmlEnumVolumeOperation.dict),
    ENUM_VOL_OPERATION(XmlEnumVolOperation.dict),
    ENUM_VOL_OPERATION_VALUE(XmlEnumVolOperationValue.dict),
    ENUM_WORK_ITEM_SOURCE(XmlEnumWorkItemSource.dict),
    ENUM_WORK_ITEM_SUB_TYPE(XmlEnumWorkItemSubType.dict),
    ENUM_WORK_ITEM_TYPE(XmlEnumWorkItemType.dict),
    ENUM_RECOVERY_TYPE(XmlEnumRecoverType.dict),
    ENUM_DATA_DOMAIN_INTERFACE_TYPE(XmlEnumClientDataDomainInterface.dict),
    ENUM_CLIENT_CHECKPOINT_GRANULARITY(XmlEnumClientCheckPointGranularity.dict),
    ENUM_PERIOD(XmlEnumPeriod.dict),
    ENUM_NSR_OPERATION(XmlEnumNsrOperation.dict),
    ENUM_MINOR_MODE(XmlEnumMinorMode.dict),
    ENUM_DEVICE_BLOCK_SIZE(XmlEnumDeviceBlockSize.dict),
    ENUM_DEVICE_RESERVE_RELEASE(XmlEnumDeviceReserveRelease.dict),
    ENUM_DEVICE_AUTORECOVER_DTF(XmlEnumDeviceAutoRecoverDtf.dict),
    ENUM_SHARED_DEVICES(XmlEnumSharedDevices.dict),
    ENUM_JUKE_BOX_DEVICE(XmlEnumJukeboxDevice.dict),
    ENUM_NDMP_TYPE(XmlEnumNdmpType.dict),
    ENUM_OP_VOLUME_TYPE(XmlEnumOperationVolumeType.dict),
    ENUM_OPERATION(XmlEnumOperationType.dict),
    ENUM_RESET_CLASS_TYPE(XmlEnumResetClassType.dict),
    ENUM_OP_REPORT_MODE(XmlEnumOpReportMode.dict),
    ENUM_OP_LABEL_STATE(XmlEnumOpLabelState.dict),
    ENUM_MOUNT_TYPE(XmlEnumMountType.dict),
    ENUM_OP_RESPONSE(XmlEnumOperationResponse.dict),
    ENUM_OP_TASK(XmlEnumOperationTask.dict),
    ENUM_OP_STATUS(XmlEnumOpStatus.dict),
    ENUM_OP_STAT_CANCELLATION(XmlEnumOpStatCancellation.dict),
    ENUM_OP_STAT_SOURCE(XmlEnumOpSource.dict),
    ENUM_LIBRARY_TYPES(XmlEnumLibraryTypes.dict),
    ENUM_CONFIGURATION_TYPE(XmlEnumConfigurationType.dict),
    ENUM_SMARTMEDIA_SAVE_MOUNT(XmlEnumSmartMediaSaveMount.dict),
    ENUM_DEPLOYMENT_TYPE(XmlEnumDeploymentType.dict),
    ENUM_AUTHENTICATION_PROTOCOL(XmlEnumAuthenticationProtocol.dict),
    ENUM_PRIVACY_PROTOCOL(XmlEnumPrivacyProtocol.dict),
    ENUM_OPERATION_PARALLELISM(XmlEnumOperationParallelism.dict),
    ENUM_MM_OPERATION(XmlEnumMMOperation.dict),
    ENUM_MSU_STATE(XmlEnumMSUState.dict),
    /**
     * Reads a multi-valued attribute into an XmlEnumJukeboxFeature array. Only the read direction
     * is overridden, and with no dictionary set the query and write directions return the "not
     * set" message.
     */
    JUKEBOX_FEATURE
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            String[] v = res.getStringArray(attr);
            XmlEnumJukeboxFeature[] items = (v != null) ? this.getEnumeratedItems(v) : null;
            // The array is wrapped in an Object[] because Method.invoke takes varargs; passing the
            // array directly would spread its elements as separate arguments.
            Object[] args = {items};
            setter.invoke(obj, args);
            return null;
        }
        
        // Builds a same-length array, mapping each RAP string in order with the feature
        // dictionary's getByAttr.
        private XmlEnumJukeboxFeature[] getEnumeratedItems(String[] values)
        {
            XmlEnumJukeboxFeature[] features = new XmlEnumJukeboxFeature[values.length];
            int i = 0;
            for (String item : values)
               features[i++] = XmlEnumJukeboxFeature.dict.getByAttr(item);
            return features;
        }
    },
    /**
     * Integer element: the value from getInteger, null included, goes straight to the setter.
     */
    INTEGER
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            Integer v = res.getInteger(attr);
            setter.invoke(obj, v);
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Each query value must parse as an int, so "3000000000" is rejected here even though
            // LONG would accept it.
            String err = QueryToRap.validateInteger(qvalues);
            if (err == null)
                output.add(new Attr(attr, qvalues));
            return err; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // The XML value must be an Integer and is written in its decimal string form.
            AttrUtils.addAttr(output, attr, ((Integer)val).toString());
            return null;
        }
    },
    /**
     * Long element: the value from getLong, including null, is passed to the setter.
     */
    LONG
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            Long v = res.getLong(attr);
            setter.invoke(obj, v);
            return null;
        }   
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            String err = QueryToRap.validateLong(qvalues);
            if (err == null)
                output.add(new Attr(attr, qvalues));
            return err; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Uses the addAttr overload that takes a Long, so the value is not converted to a
            // string here.
            AttrUtils.addAttr(output, attr, ((Long)val));
            return null;
        }        
    },
    /**
     * Multi-valued numeric attribute mapped to a Long[] element.
     */
    LONG_ARRAY
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            Long[] v = res.getLongArray(attr);
            // The Object[] wrapper keeps Method.invoke from treating the Long[] as the varargs
            // argument list.
            Object[] arg = {v};
            setter.invoke(obj, arg);
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Every query value is checked as a long; a single bad entry rejects the whole set.
            String err = QueryToRap.validateLong(qvalues);
            if (err == null)
                output.add(new Attr(attr, qvalues));
            return err; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // The XML value must be a Long[] and is handed to the array overload of addAttr.
            AttrUtils.addAttr(output, attr, ((Long[])val));
            return null;
        }
    },
    /**
     * Marks attributes with no conversion in any direction; each method only returns an error
     * message naming the attribute and never touches the object or output.
     */
    NOTSUPPORTED {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs)
        {
            return String.format("Converting attribute '%s' is not supported.", attr);
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) 
        {
            return String.format("Querying on attribute '%s' is not supported.", attr);
        }        
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            return String.format("Converting XML element to RAP attribute '%s' is not supported.", attr);
        }
    },
    /**
     * Secret attribute: its value is never copied to the XML side, but it can still be written
     * from XML.
     */
    PASSWORD
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            String v = res.getString(attr);
            // When any value exists, the element receives a fixed mask string instead of the real
            // text; when the attribute is absent, the setter is not called.
            if (v != null)
                setter.invoke(obj, "*******");
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output)
        {
            // Unlike the other unsupported paths, this one throws UnsupportedOperationException
            // instead of returning a message, so callers see an exception.
            throw new UnsupportedOperationException(String.format("Querying on attribute '%s' is not supported.", attr));
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Writes pass the plain string from the XML value straight into the RAP attribute.
            AttrUtils.addAttr(output, attr, (String)val);
            return null;
        }
    },
    /**
     * Fills the element from the resource's own identifier; the attr argument is ignored in the
     * read direction.
     */
    RESOURCEID
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            ResourceId rid = res.getResId();
            // The resource number and sequence number of the ResourceId are copied into a new
            // XmlResourceId.
            setter.invoke(obj, new XmlResourceId(rid.getResNum(), rid.getSeqNum()));
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output)
        {
            return String.format("Querying on attribute '%s' is not supported.", attr);
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Adds nothing to output and reports success.
            return null;
        }
    },
    /**
     * Boolean element whose value comes from Resource.getSessionCompleted.
     */
    SESSION_COMPLETED
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            setter.invoke(obj, res.getSessionCompleted(attr));
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Query booleans become "1" or "0"; for example "true" gives "1" and "false" gives
            // "0".
            output.add(new Attr(attr, QueryToRap.getSessionCompleted(qvalues)));
            return null; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            return "Not supported: Session completed is not modifiable.";
        }
    },
    /**
     * Numeric attribute exposed as a size in bytes; read-only from the XML side.
     */
    SIZE_BYTE
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            Long v = res.getLong(attr);
            // A missing value leaves the setter uncalled instead of building an XmlSize from null.
            if (v != null)
                setter.invoke(obj, new XmlSize(v.longValue(), XmlSizeUnit.Byte));
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Query values are validated as longs and sent unchanged, with no unit scaling.
            String err = QueryToRap.validateLong(qvalues);
            if (err == null)
                output.add(new Attr(attr, qvalues));
            return err; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            return "Not supported: Size is not modifiable.";
        }
    },
    /**
     * Same as SIZE_BYTE but tags the value with the KB unit.
     */
    SIZE_KB
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            Long v = res.getLong(attr);
            // Only a non-null long produces an XmlSize; otherwise the element keeps its prior
            // value.
            if (v != null)
                setter.invoke(obj, new XmlSize(v.longValue(), XmlSizeUnit.KB));
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            String err = QueryToRap.validateLong(qvalues);
            if (err == null)
                output.add(new Attr(attr, qvalues));
            return err; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            return "Not supported: Size is not modifiable.";
        }
    },
    /**
     * Converts an interval stored as "<number> <unit>" text into a whole number of hours and
     * writes hours back. There is no query override, so queries get the base "not set" message.
     */
    INTERVAL_IN_HOURS
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            String v = res.getString(attr);
            
            if (v != null)
            {
                // The split is on a single space, so exactly two tokens are required: "2 Days"
                // passes, while "2  Days" (double space) yields three tokens and returns the
                // format error.
                String[] tokens = v.split(" ");
                if (tokens.length != 2)
                {
                    return "Unsupported value format.";
                }
                
                // Integer.parseInt throws NumberFormatException for a non-numeric first token, and
                // that exception propagates rather than being returned as a message.
                Integer interval = Integer.parseInt(tokens[0]);
                // Only the exact, case-sensitive unit "Days" is scaled: "2 Days" becomes 48, while
                // "5 Hours" or "2 days" keeps the bare number.
                if ("Days".equals(tokens[1]))
                    interval = interval * 24;
                
                setter.invoke(obj, interval);
            }
            return null;
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            if (val != null)
            {
                String rapIntervalValue;
                 
                // Zero is written as "now"; any other value becomes "<n> hours", for example 6
                // gives "6 hours". A null value adds nothing and still returns success.
                if ((Integer) val == 0)
                    rapIntervalValue = "now";
                else
                    rapIntervalValue = String.format("%s hours", (Integer) val);
                
                AttrUtils.addAttr(output, attr, rapIntervalValue);
            }
            return null;
        }
    },
    /**
     * Plain text attribute with optional fallback attributes for reading.
     */
    STRING
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            String v = res.getString(attr);
            // The fallback names are tried only when the primary attribute is null, in array
            // order, and the first non-null one wins; if all are null the setter receives null.
            if (v == null && auxattrs != null)
            {
                for (String auxVal : auxattrs)
                {
                    v = res.getString(auxVal);
                    if (v != null)
                    {
                        logger.debug(MessageFormat.format("Reading attribute value from auxiliary attribute : {0}.", auxVal));
                        break;
                    }
                }
            }
            
            setter.invoke(obj, v);
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Query values are appended verbatim, with no validation.
            output.add(new Attr(attr, qvalues));
            return null; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            String v = (String)val;
            // An empty string selects the value-less addAttr overload instead of sending "" as a
            // value.
            if (v.isEmpty())
              AttrUtils.addAttr(output, attr);
            else
                AttrUtils.addAttr(output, attr, (String)val);
            return null;
        }
    },
    /**
     * Read-only text attribute whose stored message is passed through
     * JobMessageParser.constructMessage before reaching the element; other directions fall to the
     * base "not set" message.
     */
    JOB_LOG_MESSAGE
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException, InternalServerErrorException
        {
            String v = res.getString(attr);
            // A new parser is made on every call, so no parser state is carried between
            // conversions.
            MessageParser parser = new JobMessageParser();
            v = parser.constructMessage(v);
            setter.invoke(obj, v);
            return null;
        }
    },
    /**
     * Same as JOB_LOG_MESSAGE but uses JukeboxMessageParser for a single value.
     */
    JUKEBOX_MESSAGE
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException, InternalServerErrorException
        {
            String v = res.getString(attr);
            MessageParser parser = new JukeboxMessageParser();
            v = parser.constructMessage(v);
            setter.invoke(obj, v);
            return null;
        }
    },
    JUKEBOX_MESSAGE_ARRAY
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException, InternalServerErrorException
        {
            String[] v = res.getStringArray(attr);
            // For a null array the parser is not used, and the setter still receives null.
            if(v != null)
            {
                MessageParser parser = new JukeboxMessageParser();
              
                // Each element of the array obtained from getStringArray is overwritten in place
                // with its constructed message.
                for(int i = 0; i < v.length; i++)
                    v[i] = parser.constructMessage(v[i]);
            }
            // The Object[] wrapper makes Method.invoke pass the String[] as one argument.
            Object[] arg = {v};
            setter.invoke(obj, arg);
            return null;            
        }
    },
    /**
     * Multi-valued text attribute mapped to a String[] element.
     */
    STRING_ARRAY
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            String[] v = res.getStringArray(attr);
            Object[] arg = {v};
            setter.invoke(obj, arg);
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            output.add(new Attr(attr, qvalues));
            return null; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            String[] vals = (String[])val;
            // An empty array, or one holding a single empty string, clears the attribute through
            // the value-less addAttr; ["a", ""] is still sent as two values.
            if (vals.length == 0 || (vals.length == 1 && vals[0].isEmpty()))
                AttrUtils.addAttr(output, attr);
            else
                AttrUtils.addAttr(output, attr, vals);
            
            return null;
        }
    },
    /**
     * Text attribute that, for XmlClient objects with certain backup types, is parsed into a map
     * through BackupConfigJsonGenerator instead of being copied as a string.
     */
    STRING_JSON
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException, InternalServerErrorException
        {
            String v = res.getString(attr);
            if (v != null)
            {
                try
                {
                    // The JSON handling applies only to XmlClient targets.
                    if (obj instanceof XmlClient) 
                    {
                        ObjectMapper mapper = new ObjectMapper();
                        JsonGenerator backConfig = new BackupConfigJsonGenerator();
                        JsonNode schemaNode = null;
                        // The resource's "backup type" attribute, not the converted attribute,
                        // decides whether JSON parsing is used.
                        String backupType = res.getString("backup type");
                        
                        // Backup types outside XmlClient.VALID_BACKUP_TYPES_FOR_BACKUPCONFIG_ATTR
                        // take the else branch and receive the raw string.
                        if  (XmlClient.VALID_BACKUP_TYPES_FOR_BACKUPCONFIG_ATTR.contains(backupType))
                        {
                            HashMap<String , Object> map = null;
                            // The SAP HANA branch is taken either when the backup type matches
                            // SAP_HANA, or when converting "backup config" and the text contains
                            // the SAP_HANA configuration type. The second test lets the content
                            // alone select the schema.
                            if ((backupType != null && XmlEnumRemoteAgentBackupType.SAP_HANA.getAttrValue().equals(backupType)) ||
                                    ("backup config".equals(attr) && v.contains(XmlEnumRemoteAgentBackupType.SAP_HANA.getNsrConfType()))) 
                            {
                                ((XmlClient)obj).setRev1BackupType(XmlEnumRemoteAgentBackupType.SAP_HANA.getAttrValue());
                                // The SAP_HANA.json schema is read from the classpath root; a
                                // failure to read or parse it raises IOException, which is handled
                                // below.
                                schemaNode = mapper.readTree(getClass().getResourceAsStream("/SAP_HANA.json"));
                            }
                            else if (XmlEnumRemoteAgentBackupType.SYBASE.getAttrValue().equals(backupType))
                            {
                                ((XmlClient)obj).setRev1BackupType(XmlEnumRemoteAgentBackupType.SYBASE.getAttrValue());
                            }
                            
                            // For SYBASE, schemaNode stays null, so toJSONContent receives no
                            // schema; the resulting map, not a string, is passed to the setter.
                            map = backConfig.toJSONContent(v, schemaNode);
                            setter.invoke(obj, map);
                        }
                        else
                            setter.invoke(obj, v);
                    }
                }
                catch (IOException e)
                {
                    // Any IOException from schema loading or JSON conversion is rethrown as
                    // InternalServerErrorException, so the caller sees a server error rather than
                    // a returned message.
                    throw InternalServerErrorException.create("RESTAPI_DEF_MSG_ID", "Couldn't deserialize the input");
                }
            }
            else
            {
                // A null attribute value is passed to the setter as null, whatever the target
                // type.
                setter.invoke(obj, v);
            }
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            output.add(new Attr(attr, qvalues));
            return null; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException, InternalServerErrorException
        {
            // A null value becomes "", which later selects the value-less addAttr overload.
            String str = (val != null) ? val.toString(): "";
            
            // An XmlSAPBackupConfig is serialized with its own valueToString rather than toString.
            if (val != null && val instanceof XmlSAPBackupConfig) {
                XmlSAPBackupConfig backupConfig = (XmlSAPBackupConfig)val;
                str = backupConfig.valueToString();
            }
            
            if (str.isEmpty())
                AttrUtils.addAttr(output, attr);
            else
                AttrUtils.addAttr(output, attr, str);
            return null;
        }
    },
    /**
     * Text attribute whose surrounding whitespace is removed on the way to XML.
     */
    STRING_TRIM
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            String v = res.getString(attr);
            if (v != null)
            {
                // Trimming can leave nothing, and such a value is replaced by null; for example "
                // abc " becomes "abc" and "   " becomes null.
                v = v.trim();
                if (v.isEmpty())
                    v = null;
            }
            setter.invoke(obj, v);
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            output.add(new Attr(attr, qvalues));
            return null; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            String v = (String)val;
            // The empty test runs before trimming, so only a truly empty string uses the
            // value-less overload; other text is trimmed and sent.
            if (v.isEmpty())
                AttrUtils.addAttr(output, attr);
            else
                AttrUtils.addAttr(output, attr, v.trim());
            return null;
        }
    },
    /**
     * Attribute that exists only on the XML side: reading is a successful no-op, while queries and
     * writes return error messages.
     */
    TRANSIENT
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output)
        {
            return String.format("Querying on attribute '%s' is not supported.", attr);
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            return String.format("Converting XML element to RAP attribute '%s' is not supported.", attr);
        }
    },
    /**
     * Boolean element read through Resource.getTrueFalse.
     */
    TRUE_FALSE
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            Boolean v = res.getTrueFalse(attr);
            setter.invoke(obj, v);
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Query values become "True" or "False" using Boolean.parseBoolean, so "True" or
            // "TRUE" gives "True" and anything else gives "False".
            output.add(new Attr(attr, QueryToRap.getTrueFalse(qvalues)));
            return null; 
        }

        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Writes delegate to AttrUtils.addAttrTrueFalse with the Boolean from the XML value.
            AttrUtils.addAttrTrueFalse(output, attr, (Boolean)val);
            return null;
        }
    },
    /**
     * Boolean element read through Resource.getYesNo.
     */
    YESNO
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            Boolean v = res.getYesNo(attr);
            setter.invoke(obj, v);
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Each query value becomes "Yes" or "No"; "true" in any case gives "Yes".
            output.add(new Attr(attr, QueryToRap.getYesNo(qvalues)));
            return null; 
        }
        
        @Override
        public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            // Writes delegate to AttrUtils.addAttrYesNo with the XML Boolean.
            AttrUtils.addAttrYesNo(output, attr, (Boolean)val);
            return null;
        }
    },
    /**
     * Multi-valued text read into a String[] with empty entries dropped; only reading and querying
     * are overridden, so XML writes get the base "not set" message.
     */
    STRING_ARRAY_TRIM
    {
        @Override
        public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException
        {
            String[] v = res.getStringArray(attr);
            if (v == null)
            {
                setter.invoke(obj, (Object) null);
                return null;
            }
            // Entries equal to the empty string are filtered out while order is kept, so ["a", "",
            // "b"] becomes ["a", "b"].
            List<String> values = Arrays.asList(v).stream().filter((t) -> !t.isEmpty()).collect(Collectors.toList());
            // Converting back to a String[] keeps the argument type matching the setter's array
            // parameter.
            Object[] arg = {values.toArray(new String[values.size()])};
            setter.invoke(obj, arg);
            return null;
        }
        
        @Override
        public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
        {
            output.add(new Attr(attr, qvalues));
            return null; 
        }
    };
    
    /**
     * Shared by all constants; it is used for debug and trace output in the STRING fallback and in
     * setXmlEnum.
     */
    private static final Logger logger = LoggerFactory.getLogger(RapConv.class);
    
    /**
     * Set only by the dictionary constructors; it stays null for constants with their own bodies,
     * and that null is how the base methods detect an unsupported direction.
     */
    private EnumDictionary<?> dict;
    /**
     * Selects array handling in the base methods; false unless the two-argument constructor was
     * used with true.
     */
    private boolean array;
    
    // Private  constructor
    RapConv() { }
    
    <T extends EnumInterface> RapConv(EnumDictionary<T> dict)
    {
        // Single-valued dictionary constant; array keeps its default of false.
        this.dict = dict;
    }
    
    <T extends EnumInterface> RapConv(EnumDictionary<T> dict, boolean array)
    {
        this.dict = dict;
        // A true value routes reads to setXmlEnumArray and writes through ConvUtils.getAttrValue
        // for arrays.
        this.array = array;
    }
    
    // Service methods
    private static <T extends EnumInterface> String convertEnum(Collection<Attr> output, String attr, String[] vals, EnumDictionary<T> dict)
    {
        // Translates each XML enum literal in the query into its RAP attribute value. A null query
        // array yields an empty Attr value list, not an error.
        int len = getLength(vals);
        String[] values = new String[len];

        for (int i = 0; i < len; i++)
        {
            // Lookup goes by XML literal; for example a literal known to the dictionary is
            // replaced by that entry's getAttrValue text.
            T t = dict.getByXml(vals[i]);
            if (t == null)
                return String.format("Query value '%s' is not valid. It must be one of the following literals: '%s'.", vals[i], dict.getXmlLiterals());
            values[i] = t.getAttrValue();
        }
        
        // All values are appended as one Attr only after every literal has been translated.
        output.add(new Attr(attr, values));
        return null;
    }

    
    private static int getLength(Object[] array)
    {
        // Treats a null array as zero-length so the loops above need no separate null check.
        return (array != null) ? array.length : 0;
    }
    
    // Public methods
    public String setXmlElement(Object obj, Method setter, Resource res, String attr, String[] auxattrs) throws IllegalAccessException, InvocationTargetException, InternalServerErrorException
    {
        // Base read path for dictionary constants; single values and arrays are looked up by RAP
        // attribute text.
        if (dict == null )
            return "Not supported: EnumRapDictionary is not set.";
        else if (!array)
            return setXmlEnum(obj, setter, res, attr, dict);
        else
            return setXmlEnumArray(obj, setter, res, attr, dict);
    }
    
    public String setRapAttrFromQueryValue(String attr, String[] auxattrs, String[] qvalues, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException
    {
        // Query translation ignores the array flag; a single- or multi-valued attribute takes the
        // same list of literals.
        if (dict == null )
            return "Not supported: EnumRapDictionary is not set.";
        else 
            return convertEnum(output, attr, qvalues, dict);
    }
    
    public String setRapAttrFromXmlValue(String attr, String[] auxattrs, Object val, Collection<Attr> output) throws IllegalAccessException, InvocationTargetException, InternalServerErrorException
    {
        if (dict == null )
            return "Not supported: EnumRapDictionary is not set.";
        else
        {
            // A single value must be an EnumInterface and is written as its attribute value; the
            // array form expects an EnumInterface[] and is converted through
            // ConvUtils.getAttrValue.
            if (!array)
                AttrUtils.addAttr(output, attr, ((EnumInterface)val).getAttrValue());
            else
            {
                AttrUtils.addAttr(output, attr, ConvUtils.getAttrValue((EnumInterface[])val));
            }
            return null;
        }
    }
    
    private static <T extends EnumInterface> String setXmlEnum(Object obj, Method setter, Resource res, String attr, EnumDictionary<T> dict) throws IllegalAccessException, InvocationTargetException
    {
        String err = null;
        // The raw RAP text is looked up in the dictionary; a null attribute leaves the element
        // untouched and returns success.
        String attrValue = res.getString(attr);
        
        logger.trace("Setting \"{}\" to attribute \"{}\" of resource \"{}\".", attrValue, attr, obj.getClass());
        
        if (attrValue != null)
        {
            // Lookup goes by RAP attribute text, the reverse of the XML-literal lookup used for
            // queries.
            T val = dict.getByAttr(attrValue);
            logger.trace("Fetched \"{}\" from the dictionary for attribute value \"{}\".", val, attrValue);

            // An unknown RAP value leaves the setter uncalled and returns a message naming the
            // value and attribute.
            if (val != null)
                setter.invoke(obj, val);
            else
                err = String.format("Found unknown value '%s' in RAP attribute '%s'.", attrValue, attr);
        }
        else
        {
             logger.trace("Attribute value is found to be null.");
        }
        return err;
    }
    
    @SuppressWarnings("unchecked")
    private static <T extends EnumInterface> String setXmlEnumArray(Object obj, Method setter, Resource res, String attr, EnumDictionary<T> dict) throws IllegalAccessException, InvocationTargetException
    {
        // Reads every value of a multi-valued attribute and maps each one through the dictionary.
        String[] attrValues = res.getStringArray(attr);
        
        if (attrValues != null)
        {
            // The array is created with the dictionary's concrete enum class so its runtime type
            // matches the setter parameter; a plain Object[] would fail Method.invoke with an
            // argument type mismatch.
            T[] vals = (T[])Array.newInstance(dict.getEnumClass(), attrValues.length);
            for (int i = 0; i < attrValues.length; i++)
            {
                vals[i] = dict.getByAttr(attrValues[i]);
                // The first unknown value returns an error before the setter runs, so the element
                // is never partly filled.
                if (vals[i] == null)
                    return String.format("Found unknown value '%s' in RAP attribute '%s'.", attrValues[i], attr);
            }
            // The Object[] wrapper keeps invoke from spreading the enum array into separate
            // arguments.
            Object[] arg = {vals};
            setter.invoke(obj, arg);
        }
        return null;
    }
    
    /**
     * Helpers that turn query-string values into RAP attribute text or check that they parse. Each
     * one treats a null input array as empty.
     */
    private static class QueryToRap {
        public static String[] getEnabled(String[] vals)
        {
            int len = getLength(vals);
            String[] result = new String[len];
            
            for (int i = 0; i < len; i++)
                result[i] = Boolean.parseBoolean(vals[i]) ? "Enabled"
                                                          : "Disabled";
            return result;
        }

        /**
         * Each value is parsed as an XML Schema dateTime through DatatypeConverter and reformatted
         * as RAP date text.
         */
        public static String[] getNsrDate(String[] vals) throws IllegalArgumentException
        {
            int len = getLength(vals);
            String[] result = new String[len];
            

            for (int i = 0; i < len; i++)
            {
                try
                {
                    Date date = DatatypeConverter.parseDateTime(vals[i]).getTime();
                    result[i] = NsrUtils.toNsrDateString(date);
                }
                catch (IllegalArgumentException iae)
                {
                    // The rethrown exception carries a message naming the offending query value,
                    // and the caller returns that message.
                    throw new IllegalArgumentException(String.format("Query value '%s' is not a valid date.", vals[i]));
                }
            }
            return result;
        }
        
        /**
         * Maps each boolean query value to "1" or "0".
         */
        public static String[] getSessionCompleted(String[] vals)
        {
            int len = getLength(vals);
            String[] result = new String[len];
              
            for (int i = 0; i < len; i++)
                result[i] = Boolean.parseBoolean(vals[i]) ? "1" : "0";
            return result;
        }

        public static String[] getUnixSeconds(String[] vals) throws BadRequestException
        {
            int len = getLength(vals);
            String[] result = new String[len];
            

            for (int i = 0; i < len; i++)
            {
                try
                {
                    Date date = DatatypeConverter.parseDateTime(vals[i]).getTime();
                    // Milliseconds are divided by 1000 with integer division, so an instant 1500
                    // ms after the epoch gives "1" and any fraction of a second is dropped.
                    result[i] = Long.toString(date.getTime() / 1000);
                }
                catch (IllegalArgumentException iae)
                {
                    // This failure is raised as BadRequestException rather than
                    // IllegalArgumentException, so DATE_UNIX catches a different type than
                    // DATE_NSR does.
                    throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Query value '{0}' is not a valid date.", vals[i]);
                }
            }
            return result;
        }
        
        /**
         * Maps each boolean query value to "True" or "False".
         */
        public static String[] getTrueFalse(String[] vals)
        {
            int len = getLength(vals);
            String[] result = new String[len];
            
            for (int i = 0; i < len; i++)
                result[i] = Boolean.parseBoolean(vals[i]) ? "True" : "False";
            return result;
        }
        
        /**
         * Maps each boolean query value to "Yes" or "No".
         */
        public static String[] getYesNo(String[] vals)
        {
            int len = getLength(vals);
            String[] result = new String[len];
            
            for (int i = 0; i < len; i++)
                result[i] = Boolean.parseBoolean(vals[i]) ? "Yes" : "No";
            return result;
        }
        
        public static String validateDouble(String[] vals)
        {
            // A null array counts as valid; only present values are checked.
            if (vals == null)
                return null;
            
            String v = null;
            try
            {
                for (int i = 0; i < vals.length; i++)
                {
                    // v holds the value being parsed, so when parsing fails the message names that
                    // exact entry; for ["1.5", "x"] it reports 'x'.
                    v = vals[i];
                    Double.valueOf(v);
                }
            }
            catch (NumberFormatException e)
            {
                return String.format("Query value '%s' cannot be parsed as double.", v);
            }
            return null;
        }
        
        /**
         * Same shape as validateDouble, but with int parsing, so values beyond the int range are
         * rejected.
         */
        public static String validateInteger(String[] vals)
        {
            if (vals == null)
                return null;
            
    
            String v = null;
            try
            {
                for (int i = 0; i < vals.length; i++)
                {
                    v = vals[i];
                    Integer.valueOf(v);
                }
            }
            catch (NumberFormatException e)
            {
                return String.format("Query value '%s' cannot be parsed as integer.", v);
            }
            return null;
        }
        
        /**
         * Each value must parse as a long; the first failure stops the loop and its text is
         * reported.
         */
        public static String validateLong(String[] vals)
        {
            if (vals == null)
                return null;
            
            String v = null;
            try
            {
                for (int i = 0; i < vals.length; i++)
                {
                    v = vals[i];
                    Long.valueOf(v);
                }
            }
            catch (NumberFormatException e)
            {
                 return String.format("Query value '%s' cannot be parsed as long.", v);
            }
            return null;
        }
    }
}
