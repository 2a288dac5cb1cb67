/*
 * Holds the body of a VMware VM recover request and checks that the properties sent fit the chosen
 * recover mode. JAXB binds the request to and from XML through the annotations on the getters. A
 * caller is expected to run verifyConformance first, which records the request's API version and
 * rejects properties newer than that version. validatePost comes next, and some of its rules and
 * error texts depend on that recorded version. validatePost branches on recoverMode: each branch
 * null-checks a list of required properties, counts the set properties in a forbidden list, and
 * some branches also check nested objects. Every failure is a BadRequestException, mostly with
 * text built by getErrorMessage from the templates declared at the top.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.emc.nw.webapi.xml.recover.RecoveryAttributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * This XMLElement is used to specify a VM recover operation for VMware backups.
 */

@XmlRootElement(name="VMwareVmOpRecover",namespace="urn:com.emc.nw.restapi")
@XmlType(name="VMwareVmOpRecover",namespace="urn:com.emc.nw.restapi")
public class XmlVMwareVmOpRecover implements Versionable, InputValidationV2
{
    public static final String APPLICATION_DATA = "applicationData";
    public static final String APPLICATION_NAME = "applicationName";
    public static final String APPLICATION_RESTORE_SAVESETS = "applicationRestoreSavesets";
    public static final String CLUSTER_COMPUTE_RESOURCE_MOREF = "clusterComputeResourceMoref";
    public static final String COMPUTE_RESOURCE_MOREF = "computeResourceMoref";
    public static final String DATACENTER_MOREF = "datacenterMoref";
    public static final String DATASTORE_MOREF = "datastoreMoref";
    public static final String DELETE_EXISTING_BACKING_FILE = "deleteExistingBackingFile";
    public static final String DEBUG_LEVEL = "debugLevel";
    public static final String DISKS = "disks";
    public static final String HOST_MOREF = "hostMoref";
    public static final String JOB_NAME = "jobName";
    public static final String MOUNT_JOB_ID = "mountJobId";
    public static final String POWER_ON = "powerOn";
    public static final String RECOVER_PARALLELISM = "recoverParallelism";
    public static final String RECONNECT_NIC = "reconnectNic";
    public static final String RECOVER_MODE = "recoverMode";
    public static final String RESOURCE_POOL_MOREF = "resourcePoolMoref";
    public static final String REVERT_CONFIGURATION = "revertConfiguration";
    public static final String STAGING_POOL = "stagingPool";
    public static final String VM_GUEST_LOGIN = "vmGuestLogin";
    public static final String VM_MOREF = "vmMoref";
    public static final String VM_NAME = "vmName";
    public static final String VCENTER_HOSTNAME = "vCenterHostname";
    public static final String VM_EMERGENCY_RECOVER_CLEANUP_OPTIONS = "vmEmergencyRecoverCleanupOptions";
    public static final String VM_FOLDER_MOREF = "vmFolderMoref";
    public static final String VMWARE_VM_FLR_OPTIONS = "vmwareVmFlrOptions";
    public static final String VPROXY_HOSTNAME = "vProxyHostname";
    public static final String VMWARE_VPROXY_TERMINATE_MOUNT_SESSION = "terminateMountSession";
    public static final String VMWARE_VPROXY_OVERWRITE = "overwrite";
    public static final String VMWARE_VPROXY_ELEVATE_USER = "elevateUser";
    /**
     * Format templates with two %s slots, which getErrorMessage fills with the literal recoverMode
     * and the mode's attribute value. The property names are then appended after the trailing
     * space.
     */
    public static final String PROPERTIES_REQUIRED = "When '%s' is set to '%s', the following properties are required: ";
    public static final String ONLY_PROPERTIES_ALLOWED = "When '%s' is set to '%s', only the following properties are allowed: ";
    /**
     * Filled by checkComputeResource with the two compute resource element names,
     * computeResourceMoref first.
     */
    public static final String ONE_IS_REQUIRED = "You need to provide '%s' or '%s' but no both";

    /**
     * Every property is a nullable reference or wrapper type, so null means the property was not
     * sent. The required and forbidden checks in validatePost depend on that, which is why the
     * flags are Boolean rather than boolean.
     */
    private String applicationData;
    private String applicationName;
    private XmlVMwareApplicationRecoverSavesetInfo[] applicationRestoreSavesets;
    private String clusterComputeResourceMoref;
    private String computeResourceMoref;
    private String datacenterMoref;
    private String datastoreMoref;
    private Integer debugLevel;
    private Boolean deleteExistingBackingFile;
    private XmlVMwareVmdkRecoverInfo[] disks;
    private String hostMoref;
    private String jobName;
    private String mountJobId;
    private Boolean powerOn;
    private Boolean recoverParallelism;
    private Boolean reconnectNic;
    /**
     * Picks which branch of validatePost applies. validatePost rejects a null value before any
     * branch runs.
     */
    private XmlEnumVMwareVmRecoverMode recoverMode;
    private String resourcePoolMoref;
    private Boolean revertConfiguration;
    private String stagingPool;
    private String vCenterHostname;
    private XmlVMwareVmEmergencyRecoverCleanupOptions vmEmergencyRecoverCleanupOptions;
    private String vmFolderMoref;
    private XmlVMwareVmGuestInfo vmGuestLogin;
    private String vmMoref;
    private String vmName;
    private XmlVMwareVmFlrOptions vmwareVmFlrOptions;
    private String vProxyHostname;

    /**
     * API version of the request, overwritten by verifyConformance. If that is never called it
     * stays 3, which selects the longer allowed-property messages and permits EMERGENCY mode.
     */
    private int version = 3;

    /**
     * JAXB binds through these annotated getters, so each getter, its setter and its name constant
     * must stay consistent for the element to round-trip.
     */
    @XmlElement (name=APPLICATION_DATA)
    public String getApplicationData()
    {
        return applicationData;
    }

    /**
     * @param applicationData the applicationData to set
     */
    public void setApplicationData(String applicationData)
    {
        this.applicationData = applicationData;
    }

    @XmlElement (name=APPLICATION_NAME)
    public String getApplicationName()
    {
        return applicationName;
    }

    /**
     * @param applicationName the applicationName to set
     */
    public void setApplicationName(String applicationName)
    {
        this.applicationName = applicationName;
    }

    /**
     * JAXB maps the array to repeated elements. The setter stores the array reference it is given,
     * and the getter returns that same reference.
     */
    @XmlElement (name=APPLICATION_RESTORE_SAVESETS)
    public XmlVMwareApplicationRecoverSavesetInfo[] getApplicationRestoreSavesets()
    {
        return applicationRestoreSavesets;
    }

    public void setApplicationRestoreSavesets(XmlVMwareApplicationRecoverSavesetInfo[] applicationRestoreSavesets)
    {
        this.applicationRestoreSavesets = applicationRestoreSavesets;
    }

    @XmlElement (name=CLUSTER_COMPUTE_RESOURCE_MOREF)
    public String getClusterComputeResourceMoref()
    {
        return clusterComputeResourceMoref;
    }

    public void setClusterComputeResourceMoref(String clusterComputeResourceMoref)
    {
        this.clusterComputeResourceMoref = clusterComputeResourceMoref;
    }

    @XmlElement (name=COMPUTE_RESOURCE_MOREF)
    public String getComputeResourceMoref()
    {
        return computeResourceMoref;
    }

    public void setComputeResourceMoref(String computeResourceMoref)
    {
        this.computeResourceMoref = computeResourceMoref;
    }

    @XmlElement (name=DATACENTER_MOREF)
    public String getDatacenterMoref()
    {
        return datacenterMoref;
    }

    public void setDatacenterMoref(String datacenterMoref)
    {
        this.datacenterMoref = datacenterMoref;
    }

    @XmlElement (name=DATASTORE_MOREF)
    public String getDatastoreMoref()
    {
        return datastoreMoref;
    }

    public void setDatastoreMoref(String datastoreMoref)
    {
        this.datastoreMoref = datastoreMoref;
    }

    /**
     * @return the debugLevel
     */
    @AvailableFromVersion(3)
    @XmlElement (name=DEBUG_LEVEL)
    public Integer getDebugLevel()
    {
        return debugLevel;
    }

    /**
     * @param debugLevel the debugLevel to set
     */
    public void setDebugLevel(Integer debugLevel)
    {
        this.debugLevel = debugLevel;
    }

    /**
     * @return the deleteExistingBackingFile
     */
    @AvailableFromVersion(3)
    @XmlElement (name=DELETE_EXISTING_BACKING_FILE)
    public Boolean getDeleteExistingBackingFile()
    {
        // verifyConformance rejects a non-null value when the recorded version is 1 or 2. Every
        // mode except REVERT lists this property as forbidden.
        return deleteExistingBackingFile;
    }

    /**
     * @param deleteExistingBackingFile the deleteExistingBackingFile to set
     */
    public void setDeleteExistingBackingFile(Boolean deleteExistingBackingFile)
    {
        this.deleteExistingBackingFile = deleteExistingBackingFile;
    }

    /**
     * The disks array is checked as a whole: a null array counts as not sent in the required and
     * forbidden lists. An empty array counts as sent but gives the per-disk loops nothing to
     * check.
     */
    @XmlElement (name=DISKS)
    public XmlVMwareVmdkRecoverInfo[] getDisks()
    {
        return disks;
    }

    public void setDisks(XmlVMwareVmdkRecoverInfo[] disks)
    {
        this.disks = disks;
    }

    @XmlElement (name=HOST_MOREF)
    public String getHostMoref()
    {
        return hostMoref;
    }

    public void setHostMoref(String hostMoref)
    {
        this.hostMoref = hostMoref;
    }

    @XmlElement (name=JOB_NAME)
    public String getJobName()
    {
        return jobName;
    }

    public void setJobName(String jobName)
    {
        this.jobName = jobName;
    }

    @XmlElement (name=MOUNT_JOB_ID)
    public String getMountJobId()
    {
        return mountJobId;
    }

    public void setMountJobId(String mountJobId)
    {
        this.mountJobId = mountJobId;
    }

    @XmlElement (name=POWER_ON)
    public Boolean getPowerOn()
    {
        return powerOn;
    }

    public void setPowerOn(Boolean powerOn)
    {
        this.powerOn = powerOn;
    }

    /**
     * @return the recoverParallelism
     */
    @AvailableFromVersion(3)
    @XmlElement (name=RECOVER_PARALLELISM)
    public Boolean getRecoverParallelism()
    {
        return recoverParallelism;
    }

    /**
     * @param recoverParallelism the recoverParallelism to set
     */
    public void setRecoverParallelism(Boolean recoverParallelism)
    {
        this.recoverParallelism = recoverParallelism;
    }

    @XmlElement (name=RECONNECT_NIC)
    public Boolean getReconnectNic()
    {
        return reconnectNic;
    }

    public void setReconnectNic(Boolean reconnectNic)
    {
        this.reconnectNic = reconnectNic;
    }

    /**
     * JAXB does not enforce required=true during unmarshalling unless schema validation is on, so
     * validatePost still rejects a null mode before anything else.
     */
    @XmlElement (name=RECOVER_MODE, required=true)
    public XmlEnumVMwareVmRecoverMode getRecoverMode()
    {
        return recoverMode;
    }

    public void setRecoverMode(XmlEnumVMwareVmRecoverMode recoverMode)
    {
        this.recoverMode = recoverMode;
    }

    @XmlElement (name=RESOURCE_POOL_MOREF)
    public String getResourcePoolMoref()
    {
        return resourcePoolMoref;
    }

    public void setResourcePoolMoref(String resourcePoolMoref)
    {
        this.resourcePoolMoref = resourcePoolMoref;
    }

    /**
     * @return the revertConfiguration
     */
    @AvailableFromVersion(3)
    @XmlElement (name=REVERT_CONFIGURATION)
    public Boolean getRevertConfiguration()
    {
        // verifyConformance rejects a non-null value for versions 1 and 2. Only REVERT leaves it
        // unforbidden, and the allowed list in the version 3 REVERT messages includes it.
        return revertConfiguration;
    }

    /**
     * @param revertConfiguration the revertConfiguration to set
     */
    public void setRevertConfiguration(Boolean revertConfiguration)
    {
        this.revertConfiguration = revertConfiguration;
    }

    @XmlElement (name=STAGING_POOL)
    public String getStagingPool()
    {
        return stagingPool;
    }

    public void setStagingPool(String stagingPool)
    {
        this.stagingPool = stagingPool;
    }

    @XmlElement (name=VM_GUEST_LOGIN)
    public XmlVMwareVmGuestInfo getVmGuestLogin()
    {
        return vmGuestLogin;
    }

    public void setVmGuestLogin(XmlVMwareVmGuestInfo vmGuestLogin)
    {
        this.vmGuestLogin = vmGuestLogin;
    }

    @XmlElement (name=VM_MOREF)
    public String getVmMoref()
    {
        return vmMoref;
    }

    public void setVmMoref(String vmMoref)
    {
        this.vmMoref = vmMoref;
    }

    @XmlElement (name=VM_NAME)
    public String getVmName()
    {
        return vmName;
    }

    public void setVmName(String vmName)
    {
        this.vmName = vmName;
    }

    @XmlElement (name=VCENTER_HOSTNAME)
    public String getVCenterHostname()
    {
        return vCenterHostname;
    }

    /**
     * The parameter is spelled vcenterHostname, so the field is assigned without this. If the
     * parameter is renamed to match the field, this. must be added or the line assigns the
     * parameter to itself.
     */
    public void setVCenterHostname(String vcenterHostname)
    {
        vCenterHostname = vcenterHostname;
    }

    /**
     * Accepted only in EMERGENCY mode, where deleteVproxy set to true excludes
     * vCenterHostnameForVproxy. Every other mode lists it as forbidden.
     */
    @AvailableFromVersion(3)
    @XmlElement (name=VM_EMERGENCY_RECOVER_CLEANUP_OPTIONS)
    public XmlVMwareVmEmergencyRecoverCleanupOptions getVmEmergencyRecoverCleanupOptions()
    {
        return vmEmergencyRecoverCleanupOptions;
    }

    public void setVmEmergencyRecoverCleanupOptions(XmlVMwareVmEmergencyRecoverCleanupOptions vmEmergencyRecoverCleanupOptions)
    {
        this.vmEmergencyRecoverCleanupOptions = vmEmergencyRecoverCleanupOptions;
    }

    /**
     * verifyConformance rejects a non-null value for versions 1 and 2. Among the modes, only NEW
     * leaves it unforbidden and names it in its allowed list.
     */
    @AvailableFromVersion(3)
    @XmlElement (name=VM_FOLDER_MOREF)
    public String getVmFolderMoref()
    {
        return vmFolderMoref;
    }

    public void setVmFolderMoref(String vmFolderMoref)
    {
        this.vmFolderMoref = vmFolderMoref;
    }

    @XmlElement (name=VMWARE_VM_FLR_OPTIONS)
    public XmlVMwareVmFlrOptions getVmwareVmFlrOptions()
    {
        return vmwareVmFlrOptions;
    }

    public void setVmwareVmFlrOptions(XmlVMwareVmFlrOptions vmwareVmFlrOptions)
    {
        this.vmwareVmFlrOptions = vmwareVmFlrOptions;
    }

    /**
     * @return the vProxyHostname
     */
    @AvailableFromVersion(3)
    @XmlElement (name=VPROXY_HOSTNAME)
    public String getVProxyHostname()
    {
        // verifyConformance rejects a non-null value for versions 1 and 2. EMERGENCY is the only
        // mode that requires it, and the other version 3 allowed lists mention it.
        return vProxyHostname;
    }

    /**
     * @param vProxyHostname the vProxyHostname to set
     */
    public void setVProxyHostname(String vProxyHostname)
    {
        this.vProxyHostname = vProxyHostname;
    }

    /**
     * Formats the template with the literal recoverMode and recoverMode.getAttrValue(), then
     * appends the property names joined by ", " with no trailing separator. For example,
     * PROPERTIES_REQUIRED with POWER_ON and RECONNECT_NIC ends in "required: powerOn,
     * reconnectNic". With no names, as in the disk checks, only the formatted template is
     * returned. recoverMode must be non-null because getAttrValue is called on it.
     */
    private String getErrorMessage(String template, XmlEnumVMwareVmRecoverMode recoverMode, String... properties)
    {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format(template, RECOVER_MODE, recoverMode.getAttrValue()));

        // first suppresses the separator before the first name, so three names give exactly two
        // commas.
        boolean first = true;
        for (String property : properties)
        {
            if (first == false) {
                sb.append(", ");
            }
            sb.append(property);
            first = false;
        }
        return sb.toString();
    }

    /**
     * Returns an error message of the following form:
     * "When {recoverMode} is set to '{recoverModeValue}', the following properties are required:
     * {properties passed individually separated by commas}"
     * @param recoverMode
     * @param properties
     * @return Error message
     */
    private String getPropertiesRequiredMessage(XmlEnumVMwareVmRecoverMode recoverMode, String... properties)
    {
        // Used when a mode's mandatory list has a null. The message always lists every mandatory
        // name, not just the missing ones.
        return getErrorMessage(PROPERTIES_REQUIRED, recoverMode, properties);
    }

    /**
     * Returns an error message of the following form:
     * "When {recoverMode} is set to '{recoverModeValue}', only the following properties are allowed:
     * {properties passed individually separated by commas}"
     * @param recoverMode
     * @param properties
     * @return Error message
     */
    private String getOnlyPropertiesAllowed(XmlEnumVMwareVmRecoverMode recoverMode, String... properties)
    {
        // Used when a forbidden property is set. The message lists what is allowed instead of
        // naming the offending property.
        return getErrorMessage(ONLY_PROPERTIES_ALLOWED, recoverMode, properties);
    }

    /**
     * Checks whether at least one of clusterComputeResourceMoref or computeResourceMoref is set but not both.
     * @throws BadRequestException
     */
    public void checkComputeResource() throws BadRequestException
    {
        // At least one of clusterComputeResourceMoref or computeResourceMoref is set but not both.
        if ((computeResourceMoref == null && clusterComputeResourceMoref == null) ||
            (computeResourceMoref != null && clusterComputeResourceMoref != null)) {
            // Throws unless exactly one of the two is non-null. Both null and both set fail with
            // the same message, so a request naming both a cluster and a compute resource is
            // rejected just like one naming neither. INSTANT and NEW call this at the end, after
            // their own checks pass.
            throw new BadRequestException(String.format(ONE_IS_REQUIRED, COMPUTE_RESOURCE_MOREF, CLUSTER_COMPUTE_RESOURCE_MOREF));
        }
    }

    /**
     * Validates VmOpRecover properties for a POST request.
     * @param isVba is the recovery directed to a VBA machine?
     * @throws BadRequestException
     */
    public void validatePost(Boolean isVba) throws BadRequestException
    {
        // Checked first because every later step reads recoverMode, including getErrorMessage,
        // which dereferences it.
        if (this.recoverMode == null) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "{0} property is required.", RECOVER_MODE);
        }

        // A VBA target accepts only NEW and REVERT; for example, isVba true with INSTANT fails
        // here before any per-mode check. isVba is unboxed in this condition, so the caller must
        // pass a non-null value.
        if (isVba && (!(this.recoverMode.equals(XmlEnumVMwareVmRecoverMode.NEW) ||
                        (this.recoverMode.equals(XmlEnumVMwareVmRecoverMode.REVERT))))) {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Invalid value for recoverMode attribute.");
        }

        //check that vCenterHostname is a valid host name
        if (this.vCenterHostname != null) {
            // The format is checked only when the hostname is present. Modes that require
            // vCenterHostname report its absence through their own required lists.
            if (!RecoveryAttributes.isValidHostName(this.vCenterHostname)) {
                throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Value for 'vCenterHostname' is invalid.");
            }
        }

        /*
         * The following can be summarized by the following:
         *      - puts two lists:
         *          1) the list of properties mandatory for a recover mode;
         *          2) the list of properties forbidden for a recover mode;
         *      - loop over those lists by asserting on two conditions:
         *          1) all properties in list 1) must be present;
         *          2) one single property in list 2) being set prevents the recovery;
         */
        if (this.recoverMode == XmlEnumVMwareVmRecoverMode.REVERT)
        {
            //requirements for revert
            //both 'powerOn' and 'reconnectNic' are required
            if (Arrays.asList(this.powerOn, this.reconnectNic).contains(null))
            {
                // REVERT needs both powerOn and reconnectNic. contains(null) is true if either is
                // missing, and the message names both whichever one was absent.
                throw new BadRequestException(getPropertiesRequiredMessage(this.recoverMode, POWER_ON, RECONNECT_NIC));
            }
            //a VBA machine should NOT set any of the props down below
            if (isVba)
            {
                //cannot be set to VBA
                List<Object> listsRevertVBANotSupportValues = Arrays.asList(this.clusterComputeResourceMoref, this.computeResourceMoref, this.datacenterMoref,
                        this.datastoreMoref, this.hostMoref, this.resourcePoolMoref, this.vCenterHostname, this.vmFolderMoref,
                        this.vmEmergencyRecoverCleanupOptions, this.disks);
                // Counts how many of these placement properties were sent; a single non-null
                // value, for example only datastoreMoref, fails the request. For VBA, disks is in
                // this list too, so the allowed list in the message leaves out DISKS.
                long nonNullFields = listsRevertVBANotSupportValues.stream().filter(Objects::nonNull).count();
                if (nonNullFields > 0)
                {
                    throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, JOB_NAME, POWER_ON, RECONNECT_NIC, RECOVER_MODE, STAGING_POOL, REVERT_CONFIGURATION, DELETE_EXISTING_BACKING_FILE, VPROXY_HOSTNAME, VM_MOREF, VM_NAME));
                }
            }
            else
            {
                //forbiddens:
                List<Object> listsRevertNotSupportValues = Arrays.asList(this.clusterComputeResourceMoref, this.computeResourceMoref, this.datacenterMoref,
                        this.datastoreMoref, this.hostMoref, this.resourcePoolMoref, this.vCenterHostname, this.vmFolderMoref,
                        this.vmEmergencyRecoverCleanupOptions);
                // The same placement list as the VBA case but without disks, so a non-VBA revert
                // may name individual disks.
                long nonNullFields = listsRevertNotSupportValues.stream().filter(Objects::nonNull).count();
                if (nonNullFields > 0)
                {
                    // The message depends on the recorded version. At version 3 it also lists
                    // revertConfiguration, deleteExistingBackingFile and vProxyHostname, which
                    // verifyConformance already rejects for versions 1 and 2.
                    if (this.version == 3) {
                        throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, DISKS, JOB_NAME, POWER_ON, RECONNECT_NIC, RECOVER_MODE, STAGING_POOL, REVERT_CONFIGURATION, DELETE_EXISTING_BACKING_FILE, VPROXY_HOSTNAME, VM_MOREF, VM_NAME));
                    }
                    else {
                        throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, DISKS, JOB_NAME, POWER_ON, RECONNECT_NIC, RECOVER_MODE, STAGING_POOL, VM_MOREF, VM_NAME));
                    }
                }
            }
        }
        else if  (this.recoverMode == XmlEnumVMwareVmRecoverMode.INSTANT)
        {
            //requirements for instant mode
            //cannot be null
            if (Arrays.asList(datacenterMoref, this.powerOn, this.reconnectNic, this.recoverMode, this.vmName, this.vCenterHostname).contains(null))
            {
                // INSTANT needs a datacenter, a VM name and a vCenter as well as both flags.
                // recoverMode is in the list but is already known to be non-null here.
                throw new BadRequestException(getPropertiesRequiredMessage(this.recoverMode, DATACENTER_MOREF, POWER_ON, RECONNECT_NIC, RECOVER_MODE, VM_NAME, VCENTER_HOSTNAME));
            }
            //forbiddens:
            List<Object> listsInstantNotSupportValues = Arrays.asList(this.datastoreMoref, this.disks, this.vmMoref, this.vmFolderMoref,
                    this.revertConfiguration, this.deleteExistingBackingFile, this.vmEmergencyRecoverCleanupOptions);
            // INSTANT may not name a datastore, disks, a source vmMoref, a folder, or the revert
            // and cleanup options; any one of them set fails the request.
            long nonNullFields = listsInstantNotSupportValues.stream().filter(Objects::nonNull).count();
            if (nonNullFields > 0)
            {
                // At version 3 the allowed list in the message adds vProxyHostname; otherwise it
                // omits it.
                if (this.version == 3) {
                    throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, CLUSTER_COMPUTE_RESOURCE_MOREF, COMPUTE_RESOURCE_MOREF, DATACENTER_MOREF, HOST_MOREF, JOB_NAME, POWER_ON, RECONNECT_NIC, RECOVER_MODE, RESOURCE_POOL_MOREF, STAGING_POOL, VM_NAME, VCENTER_HOSTNAME, VPROXY_HOSTNAME));
                }
                else {
                    throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, CLUSTER_COMPUTE_RESOURCE_MOREF, COMPUTE_RESOURCE_MOREF, DATACENTER_MOREF, HOST_MOREF, JOB_NAME, POWER_ON, RECONNECT_NIC, RECOVER_MODE, RESOURCE_POOL_MOREF, STAGING_POOL, VM_NAME, VCENTER_HOSTNAME));
                }
            }
            // Runs last, so a request with a missing required property or a forbidden one reports
            // that before the compute resource rule.
            checkComputeResource();
        }
        else if (this.recoverMode == XmlEnumVMwareVmRecoverMode.NEW)
        {
            // The VBA and non-VBA paths of NEW differ mainly over disks. VBA must not send disks,
            // while non-VBA must send them and each descriptor is checked below. Both paths then
            // share the compute resource check.
            if (isVba)
            {
                // Requirements for new mode for VBA machines
                // cannot be null
                if (Arrays.asList(this.datacenterMoref, this.datastoreMoref, this.powerOn, this.reconnectNic, this.recoverMode, this.vmName, this.vCenterHostname).contains(null))
                {
                    throw new BadRequestException(getPropertiesRequiredMessage(this.recoverMode, DATACENTER_MOREF, DATASTORE_MOREF, POWER_ON, RECONNECT_NIC, RECOVER_MODE, VM_NAME, VCENTER_HOSTNAME));
                }

                // forbiddens:
                List<Object> listsNewNotSupportValues = Arrays.asList(this.vmMoref, this.revertConfiguration, this.deleteExistingBackingFile, this.vmEmergencyRecoverCleanupOptions, this.disks);
                // Any one non-null value among vmMoref, the revert options, the cleanup options or
                // disks fails a VBA NEW request.
                long nonNullFields = listsNewNotSupportValues.stream().filter(Objects::nonNull).count();
                if (nonNullFields > 0)
                {
                    throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, CLUSTER_COMPUTE_RESOURCE_MOREF, COMPUTE_RESOURCE_MOREF, DATACENTER_MOREF, DATASTORE_MOREF, HOST_MOREF, JOB_NAME, POWER_ON, RECONNECT_NIC, RECOVER_MODE, RESOURCE_POOL_MOREF, STAGING_POOL, VM_NAME, VCENTER_HOSTNAME, VM_FOLDER_MOREF, VPROXY_HOSTNAME));
                }
            }
            else
            {
                //requirements for new mode for NON-VBA machines
                //cannot be null
                if (Arrays.asList(this.datacenterMoref, this.datastoreMoref, this.disks, this.powerOn, this.reconnectNic, this.recoverMode, this.vmName, this.vCenterHostname).contains(null))
                {
                    throw new BadRequestException(getPropertiesRequiredMessage(this.recoverMode, DATACENTER_MOREF, DATASTORE_MOREF, DISKS, POWER_ON, RECONNECT_NIC, RECOVER_MODE, VM_NAME, VCENTER_HOSTNAME));
                }
                //forbiddens:
                List<Object> listsNewNotSupportValues = Arrays.asList(this.vmMoref, this.revertConfiguration, this. deleteExistingBackingFile, this.vmEmergencyRecoverCleanupOptions);
                // Same forbidden list as the VBA path except disks, which this path requires
                // instead.
                long nonNullFields = listsNewNotSupportValues.stream().filter(Objects::nonNull).count();
                if (nonNullFields > 0)
                {
                    // At version 3 the allowed list adds vmFolderMoref and vProxyHostname, so it
                    // matches the VBA message.
                    if (this.version == 3)
                    {
                        throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, CLUSTER_COMPUTE_RESOURCE_MOREF, COMPUTE_RESOURCE_MOREF, DATACENTER_MOREF, DATASTORE_MOREF, HOST_MOREF, JOB_NAME, POWER_ON, RECONNECT_NIC, RECOVER_MODE, RESOURCE_POOL_MOREF, STAGING_POOL, VM_NAME, VCENTER_HOSTNAME, VM_FOLDER_MOREF, VPROXY_HOSTNAME));
                    }
                    else
                    {
                        throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, CLUSTER_COMPUTE_RESOURCE_MOREF, COMPUTE_RESOURCE_MOREF, DATACENTER_MOREF, DATASTORE_MOREF, HOST_MOREF, JOB_NAME, POWER_ON, RECONNECT_NIC, RECOVER_MODE, RESOURCE_POOL_MOREF, STAGING_POOL, VM_NAME, VCENTER_HOSTNAME));
                    }
                }

                // Descriptors for disk should all have mandatory attributes filled
                for (XmlVMwareVmdkRecoverInfo d: disks) {
                    // Let's verify if any of the mandatory attributes are not set
                    List<String> reqValues = Arrays.asList(new String[] {
                            d.getName(),
                            d.getKey(),
                            d.getDatastoreMoref()
                    });
                    // Each disk needs name, key and datastoreMoref. disks is non-null here because
                    // the required check above has already thrown otherwise, and an empty array
                    // passes with no checks.
                    if (reqValues.contains(null)) {
                        // Called with no property names, so the message is only the formatted
                        // template with the mode filled in.
                        throw new BadRequestException(getErrorMessage("When '%s' is set to '%s' all disks properties are required.", this.recoverMode));
                    }
                }
            }
            // Runs for both VBA and non-VBA NEW requests after all their other checks have passed.
            checkComputeResource();
        }
        else if (this.recoverMode == XmlEnumVMwareVmRecoverMode.DISK)
        {
            //requirements for disk mode
            //cannot be null
            if (Arrays.asList(this.disks, this.powerOn, this.reconnectNic, this.recoverMode, this.vmMoref, this.vmName, this.vCenterHostname).contains(null))
            {
                // DISK requires the source vmMoref and disks. It forbids every placement property
                // below, including the top-level datastoreMoref, yet each disk must still carry
                // its own datastoreMoref.
                throw new BadRequestException(getPropertiesRequiredMessage(this.recoverMode, DISKS, POWER_ON, RECONNECT_NIC, RECOVER_MODE, VM_MOREF, VM_NAME, VCENTER_HOSTNAME));
            }
            //forbiddens:
            List<Object> listsDiskNotSupportValues = Arrays.asList(this.clusterComputeResourceMoref, this.computeResourceMoref, this.datacenterMoref,
                    this.datastoreMoref, this.hostMoref, this.resourcePoolMoref, this.vmFolderMoref, this.revertConfiguration,
                    this.deleteExistingBackingFile, this.vmEmergencyRecoverCleanupOptions);
            long nonNullFields = listsDiskNotSupportValues.stream().filter(Objects::nonNull).count();
            if (nonNullFields > 0)
            {
                // At version 3 the allowed list adds vProxyHostname. DISK does not call
                // checkComputeResource, because both compute resource fields are forbidden here.
                if (this.version == 3) {
                    throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, DISKS, JOB_NAME, POWER_ON, RECONNECT_NIC, RECOVER_MODE, STAGING_POOL, VM_MOREF, VM_NAME, VCENTER_HOSTNAME, VPROXY_HOSTNAME));
                }
                else {
                    throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, DISKS, JOB_NAME, POWER_ON, RECONNECT_NIC, RECOVER_MODE, STAGING_POOL, VM_MOREF, VM_NAME, VCENTER_HOSTNAME));
                }
            }

            // Descriptors for disk should all have mandatory attributes filled
            for (XmlVMwareVmdkRecoverInfo d: disks) {
                // Let's verify if any of the mandatory attributes are not set
                List<String> reqValues = Arrays.asList(new String[] {
                        d.getName(),
                        d.getKey(),
                        d.getDatastoreMoref()
                });
                // Same per-disk rule as in NEW: the first descriptor without a name, key or
                // datastoreMoref fails the whole request.
                if (reqValues.contains(null)) {
                    throw new BadRequestException(getErrorMessage("When '%s' is set to '%s' all disks properties are required.", this.recoverMode));
                }
            }
        }
        else if (this.recoverMode == XmlEnumVMwareVmRecoverMode.APPLICATION)
        {
            //requirements for application mode
            //cannot be null
            if (Arrays.asList(this.applicationName, this.mountJobId, this.vmGuestLogin, this.vmMoref, this.vmName).contains(null))
            {
                throw new BadRequestException(getPropertiesRequiredMessage(this.recoverMode, APPLICATION_NAME, MOUNT_JOB_ID, VM_GUEST_LOGIN, VM_MOREF, VM_NAME));
            }
            else
            {
                //forbiddens:
                List<Object> listAppNotSupportValues = Arrays.asList(this.clusterComputeResourceMoref, this.computeResourceMoref, this.datacenterMoref,
                        this.datastoreMoref, this.disks, this.hostMoref, this.powerOn, this.reconnectNic,
                        this.resourcePoolMoref, this.vCenterHostname, this.vmFolderMoref, this.revertConfiguration,
                        this.deleteExistingBackingFile, this.vmEmergencyRecoverCleanupOptions);
                // The forbidden list is only checked in this else branch, which runs when all five
                // required properties are present. It excludes every placement property and both
                // VM flags, since application recovery works from the mount job and guest login.
                long nonNullFields = listAppNotSupportValues.stream().filter(Objects::nonNull).count();
                if (nonNullFields > 0)
                {
                    // At version 3 the allowed list adds vProxyHostname; the rest is the same.
                    if (this.version == 3) {
                        throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, APPLICATION_DATA, APPLICATION_NAME, APPLICATION_RESTORE_SAVESETS, JOB_NAME, MOUNT_JOB_ID, RECOVER_MODE, STAGING_POOL, VM_GUEST_LOGIN, VM_MOREF, VM_NAME, VPROXY_HOSTNAME));
                    }
                    else {
                        throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, APPLICATION_DATA, APPLICATION_NAME, APPLICATION_RESTORE_SAVESETS, JOB_NAME, MOUNT_JOB_ID, RECOVER_MODE, STAGING_POOL, VM_GUEST_LOGIN, VM_MOREF, VM_NAME));
                    }
                }
            }

            //mandatory fields on vmGuestLogin
            if (Arrays.asList(this.vmGuestLogin.getTargetVmUserId(), this.vmGuestLogin.getTargetVmUserPassword()).contains(null))
            {
                // Both guest credentials must be non-null. The message is fixed and does not say
                // which one is missing.
                throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Fields targetVmUserId and targetVmUserPassword are mandatory for vmGuestLogin.");
            }

            // applicationRestoreSavesets is optional. When it is given, every entry needs a
            // backupId, and the first entry without one fails the request.
            if (this.applicationRestoreSavesets != null)
            {
                //mandatory fields on applicationRestoreSavesets.backupId
                for (XmlVMwareApplicationRecoverSavesetInfo appRecSaveInfo : this.applicationRestoreSavesets)
                {
                    if (appRecSaveInfo.getBackupId() == null)
                    {
                        throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Field backupId is mandatory for vMwareApplicationRecoverSavesetInfo.");
                    }
                }
            }
        }
        else if (this.recoverMode == XmlEnumVMwareVmRecoverMode.EMERGENCY)
        {
            // Rejected unless the recorded version is exactly 3. That is also the value left in
            // place when verifyConformance was never called.
            if (this.version != 3)
            {
                throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Emergency VM Recover mode is not supported by this version of the API.");
            }

            // Requirements for emergency mode
            // cannot be null
            if (Arrays.asList(this.datastoreMoref, this.disks, this.powerOn, this.reconnectNic, this.recoverMode, this.vmName, this.vCenterHostname, this.vProxyHostname).contains(null))
            {
                // EMERGENCY is the only mode that requires vProxyHostname. It also needs a
                // datastore, disks, a VM name, a vCenter and both flags.
                throw new BadRequestException(getPropertiesRequiredMessage(this.recoverMode, DATASTORE_MOREF, DISKS, POWER_ON, RECONNECT_NIC, RECOVER_MODE, VM_NAME, VCENTER_HOSTNAME, VPROXY_HOSTNAME));
            }
            // forbiddens:
            List<Object> listsEmergencyNotSupportValues = Arrays.asList(this.clusterComputeResourceMoref, this.computeResourceMoref, this.datacenterMoref, this.hostMoref,
                    this.resourcePoolMoref, this.vmFolderMoref, this.revertConfiguration, this.deleteExistingBackingFile,
                    this.applicationData, this.applicationName, this.applicationRestoreSavesets, this.vmMoref,
                    this.vmGuestLogin, this.vmwareVmFlrOptions);
            // EMERGENCY forbids all compute placement, the application and FLR properties, vmMoref
            // and vmGuestLogin; any one of them set fails the request.
            long nonNullFields = listsEmergencyNotSupportValues.stream().filter(Objects::nonNull).count();
            if (nonNullFields > 0)
            {
                throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, DATASTORE_MOREF, DISKS, POWER_ON,
                        RECONNECT_NIC, RECOVER_MODE, VM_NAME, VCENTER_HOSTNAME, VPROXY_HOSTNAME, STAGING_POOL, VM_EMERGENCY_RECOVER_CLEANUP_OPTIONS));
            }

            // deleteVproxy is a Boolean, so it is null-checked before unboxing. Only deleteVproxy
            // true together with a vCenterHostnameForVproxy is rejected; false or null allows that
            // hostname.
            if (vmEmergencyRecoverCleanupOptions != null
                    && vmEmergencyRecoverCleanupOptions.getDeleteVproxy() != null
                    && vmEmergencyRecoverCleanupOptions.getDeleteVproxy()
                    && vmEmergencyRecoverCleanupOptions.getVcenterHostnameForVproxy() != null) {
                throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "Field vCenterHostnameForVproxy can be used only if deleteVproxy field is not set to true.");
            }
        }
        else if (this.recoverMode == XmlEnumVMwareVmRecoverMode.FLR)
        {
            // FLR rules live in validateVMwareFlr, which reads the same fields and the recorded
            // version.
            validateVMwareFlr();
        }
    }

    /**
     * Validate VMware FLR recovery.
     * @throws BadRequestException
     */
    private void validateVMwareFlr() throws BadRequestException
    {
        //requirements for FLR mode
        //cannot be null
        List<Object> listsNotNull = Arrays.asList(this.mountJobId, this.vCenterHostname, this.vmwareVmFlrOptions,
                this.vmwareVmFlrOptions == null ? null : this.vmwareVmFlrOptions.getDestinationDirectory(),
                this.vmwareVmFlrOptions == null ? null : this.vmwareVmFlrOptions.getItemsToRecover());
        // The ternaries guard the nested getters, so a missing options object is reported through
        // the same required message rather than a dereference. In that message, the name
        // recoveryDestination is paired with getDestinationDirectory() and itemsToRecover with
        // getItemsToRecover().
        if (listsNotNull.contains(null))
        {
            throw new BadRequestException(getPropertiesRequiredMessage(this.recoverMode, MOUNT_JOB_ID, VCENTER_HOSTNAME, VMWARE_VM_FLR_OPTIONS, "recoveryDestination", "itemsToRecover"));
        }
        //forbiddens:
        List<Object> listFLRNotSupportValues = Arrays.asList(this.clusterComputeResourceMoref, this.computeResourceMoref, this.datacenterMoref,
                this.datastoreMoref, this.disks, this.hostMoref, this.powerOn,
                this.reconnectNic, this.resourcePoolMoref, this.applicationName, this.vmGuestLogin,
                this.vmMoref, this.vmName, this.vmFolderMoref, this.revertConfiguration,
                this.deleteExistingBackingFile, this.vmEmergencyRecoverCleanupOptions);
        // FLR forbids even vmName and vmMoref, as well as all placement, VM flag, application and
        // revert or cleanup properties.
        long nonNullFields = listFLRNotSupportValues.stream().filter(Objects::nonNull).count();
        if (nonNullFields > 0)
        {
            // At version 3 the allowed list adds vProxyHostname. Both messages also list the
            // overwrite and terminateMountSession names.
            if (this.version == 3) {
                throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, MOUNT_JOB_ID, VCENTER_HOSTNAME, VMWARE_VM_FLR_OPTIONS, "recoveryDestination", "itemsToRecover", VMWARE_VPROXY_OVERWRITE, VMWARE_VPROXY_TERMINATE_MOUNT_SESSION, VPROXY_HOSTNAME));
            }
            else {
                throw new BadRequestException(getOnlyPropertiesAllowed(this.recoverMode, MOUNT_JOB_ID, VCENTER_HOSTNAME, VMWARE_VM_FLR_OPTIONS, "recoveryDestination", "itemsToRecover", VMWARE_VPROXY_OVERWRITE, VMWARE_VPROXY_TERMINATE_MOUNT_SESSION));
            }
        }
    }

    /**
     * This method is called during an outgoing conformance enforcement.
     * Required by the implementation of Versionable interface.
     */
    @Override
    public void forceConformance(int version) throws WebApiException
    {
        // Empty.
    }

    /**
     * Verifies for incoming conformance during an input validation.
     * Check if new properties are available based on the version in the request.
     */
    @Override
    public void verifyConformance(int version) throws BadRequestException
    {
        // The version is stored first so that validatePost, run afterwards, sees it. The field
        // keeps this value even when the check below throws.
        this.version = version;

        List<String> nonConformProperties = new ArrayList<>();
        // Only versions 1 and 2 are checked here; any other value lets all four properties
        // through.
        if ((version == 1) || (version == 2))
        {
            // Properties available from version 3.
            if (this.deleteExistingBackingFile != null) {
                nonConformProperties.add(DELETE_EXISTING_BACKING_FILE);
            }
            if (this.vmFolderMoref != null) {
                nonConformProperties.add(VM_FOLDER_MOREF);
            }
            if (this.revertConfiguration != null) {
                nonConformProperties.add(REVERT_CONFIGURATION);
            }
            if (this.vProxyHostname != null) {
                nonConformProperties.add(VPROXY_HOSTNAME);
            }
        }

        // All offending properties are collected before failing, so one error names every one of
        // them. For example, version 2 with vmFolderMoref and vProxyHostname set passes
        // [vmFolderMoref, vProxyHostname] into the message, which is ArrayList's toString form.
        if (nonConformProperties.isEmpty() == false)
        {
            throw BadRequestException.create("RESTAPI_DEF_MSG_ID", "The property {0} is not supported by this version of the API.", nonConformProperties.toString());
        }
    }
}
