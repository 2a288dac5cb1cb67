/*
 * Models one vProxy as a REST resource. Each getter pairs an XML element name with a RapFieldInfo
 * attribute and converter, so the same fields serve both the request or response body and the RAP
 * attribute mapping. Links come from XmlLinkList, and the hostname doubles as the item id.
 * Requests are checked through InputValidationV2: validatePost enforces required and read-only
 * fields, while validatePut only clears the hostname. Password and forceRegister are write-only in
 * JSON, and some fields are marked available from version 3 or as advanced attributes.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AttributeType;
import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSetter;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "vProxy", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VProxy", namespace = "urn:com.emc.nw.restapi")
public class XmlVProxy extends XmlLinkList implements InputValidationV2, ItemId {
    /**
     * These names are used both in the XmlElement annotations and in the field lists of validation
     * errors, so renaming one changes the wire name and the reported name together.
     */
    private static final String COMMENT = "comment";
    private static final String DATASTORES = "datastores";
    private static final String ENABLED = "enabled";
    private static final String ENCRYPT_NBD_SESSIONS = "encryptNbdSessions";
    private static final String FORCE_REGISTER = "forceRegister";
    private static final String MAX_HOTADD_DISKS = "maxHotaddDisks";
    private static final String MAX_HOTADD_SESSIONS = "maxHotaddSessions";
    private static final String MAX_NBD_SESSIONS = "maxNbdSessions";
    private static final String HOSTNAME = "hostname";
    private static final String VCENTER = "vCenterHostname";
    private static final String VMPROXY_PORT = "vProxyPort";
    private static final String RESOURCEID = "resourceId";
    private static final String USER_NAME = "userName";
    private static final String PASSWORD = "password";
    private static final String VERSION = "version";
    private static final String CURRENT_HOTADD_SESSIONS = "currentHotaddSessions";
    private static final String CURRENT_NBD_SESSIONS = "currentNbdSessions";
    private static final String FALLBACK_TO_NBD_FOR_IDE_DISK = "fallbackToNBDForIDEDisk";
    private static final String DATASTORE_CONTAINS_WILDCARDS = "datastoreContainsWildcards";

    private String comment;
    private String[] datastores;
    private Boolean enabled;
    private Boolean encryptNbdSessions;
    private Boolean forceRegister;
    private Integer maxHotaddDisks;
    private Integer maxHotaddSessions;
    private Integer maxNbdSessions;
    private String hostname;
    private String vCenterHostname;
    private Integer vProxyPort;
    /**
     * Unlike the scalar fields, this is converted with RapConv.RESOURCEID and is marked not
     * queryable.
     */
    private XmlResourceId resId;
    private String username;
    private String password;
    private String version;

    /**
     * Session counters that clients only read; validatePost rejects a create request that sets
     * either of them.
     */
    private Integer currentHotaddSessions;
    private Integer currentNbdSessions;
    private Boolean fallbackToNBDForIDEDisk;
    private Boolean isDatastoreContainsWildcards;

    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr = COMMENT, conv = RapConv.STRING)
    public String getRev1Comment() {
        return comment;
    }

    public void setRev1Comment(String comment) {
        this.comment = comment;
    }

    /**
     * The XML name is userName but the RAP attribute is "user id", and it is marked not queryable.
     */
    @XmlElement(name = USER_NAME)
    @RapFieldInfo(attr = "user id", queryable = false, conv = RapConv.STRING)
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * JsonIgnore on the getter combined with JsonSetter on the setter lets Jackson read the
     * password from incoming JSON but leave it out of JSON output. The XML element is still
     * declared, and the RAP attribute is not queryable.
     */
    @XmlElement(name = PASSWORD)
    @RapFieldInfo(attr = "password", queryable = false, conv = RapConv.STRING)
    @JsonIgnore
    public String getPassword() {
        return password;
    }

    @JsonSetter
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Converted with STRING_ARRAY, so the RAP attribute holds several values rather than a single
     * string.
     */
    @XmlElement(name = DATASTORES)
    @RapFieldInfo(attr = DATASTORES, conv = RapConv.STRING_ARRAY)
    public String[] getRev1Datastores() {
        return datastores;
    }

    public void setRev1Datastores(String[] datastores) {
        this.datastores = datastores;
    }

    @XmlElement(name = ENABLED)
    @RapFieldInfo(attr = ENABLED, conv = RapConv.YESNO)
    public Boolean getRev1Enabled() {
        return enabled;
    }

    public void setRev1Enabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Marked as available from version 3 onward, as are forceRegister and version.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = ENCRYPT_NBD_SESSIONS)
    @RapFieldInfo(attr = "encrypt NBD sessions", conv = RapConv.YESNO)
    public Boolean getEncryptNbdSessions() {
        return encryptNbdSessions;
    }

    public void setEncryptNbdSessions(Boolean encryptNbdSessions) {
        this.encryptNbdSessions = encryptNbdSessions;
    }

    /**
     * Write-only in JSON, like password. Unlike the other fields it has no RapFieldInfo, so it has
     * no RAP attribute mapping.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = FORCE_REGISTER)
    @JsonIgnore
    public Boolean getForceRegister() {
        return forceRegister;
    }

    @JsonSetter
    public void setForceRegister(Boolean forceRegister) {
        this.forceRegister = forceRegister;
    }

    /**
     * The three maximum limits are converted as integers, and validatePost applies no range check
     * to them, so zero or negative values pass.
     */
    @XmlElement(name = MAX_HOTADD_DISKS)
    @RapFieldInfo(attr = "maximum hotadd disks", conv = RapConv.INTEGER)
    public Integer getRev1MaxHotaddDisks() {
        return maxHotaddDisks;
    }

    public void setRev1MaxHotaddDisks(Integer maxHotaddDisks) {
        this.maxHotaddDisks = maxHotaddDisks;
    }

    @XmlElement(name = MAX_HOTADD_SESSIONS)
    @RapFieldInfo(attr = "maximum hotadd sessions", conv = RapConv.INTEGER)
    public Integer getRev1MaxHotaddSessions() {
        return maxHotaddSessions;
    }

    public void setRev1MaxHotaddSessions(Integer maxHotaddSessions) {
        this.maxHotaddSessions = maxHotaddSessions;
    }

    @XmlElement(name = MAX_NBD_SESSIONS)
    @RapFieldInfo(attr = "maximum NBD sessions", conv = RapConv.INTEGER)
    public Integer getRev1MaxNbdSessions() {
        return maxNbdSessions;
    }

    public void setRev1MaxNbdSessions(Integer maxNbdSessions) {
        this.maxNbdSessions = maxNbdSessions;
    }

    /**
     * The hostname maps to the RAP attribute "name" and is also what getItemId returns.
     */
    @XmlElement(name = HOSTNAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getRev1Hostname() {
        return hostname;
    }

    public void setRev1Hostname(String hostname) {
        this.hostname = hostname;
    }

    @XmlElement(name = VCENTER)
    @RapFieldInfo(attr = "Vcenter", conv = RapConv.STRING)
    public String getRev1VCenterHostname() {
        return vCenterHostname;
    }

    public void setRev1VCenterHostname(String vCenterHostname) {
        this.vCenterHostname = vCenterHostname;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = VERSION)
    @RapFieldInfo(attr = "VM proxy version", conv = RapConv.STRING)
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @XmlElement(name = VMPROXY_PORT)
    @RapFieldInfo(attr = "VM proxy port", conv = RapConv.INTEGER)
    public Integer getRev1VProxyPort() {
        return vProxyPort;
    }

    public void setRev1VProxyPort(Integer vProxyPort) {
        this.vProxyPort = vProxyPort;
    }

    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResId() {
        return resId;
    }

    public void setRev1ResId(XmlResourceId resId) {
        this.resId = resId;
    }

    /**
     * Marked as an advanced attribute, as is currentNbdSessions.
     */
    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @XmlElement(name = CURRENT_HOTADD_SESSIONS)
    @RapFieldInfo(attr = "current hotadd sessions", conv = RapConv.INTEGER)
    public Integer getCurrentHotaddSessions() {
        return currentHotaddSessions;
    }

    public void setCurrentHotaddSessions(Integer currentHotaddSessions) {
        this.currentHotaddSessions = currentHotaddSessions;
    }

    @AttributeType(XmlEnumAttributeOpt.ADVANCED)
    @XmlElement(name = CURRENT_NBD_SESSIONS)
    @RapFieldInfo(attr = "current NBD sessions", conv = RapConv.INTEGER)
    public Integer getCurrentNbdSessions() {
        return currentNbdSessions;
    }

    public void setCurrentNbdSessions(Integer currentNbdSessions) {
        this.currentNbdSessions = currentNbdSessions;
    }

    @XmlElement(name = FALLBACK_TO_NBD_FOR_IDE_DISK)
    @RapFieldInfo(attr = "Fallback to NBD for IDE disk", conv = RapConv.YESNO)
    public Boolean getFallbackToNBDForIDEDisk() {
        return fallbackToNBDForIDEDisk;
    }

    public void setFallbackToNBDForIDEDisk(Boolean fallbackToNBDForIDEDisk) {
        this.fallbackToNBDForIDEDisk = fallbackToNBDForIDEDisk;
    }

    @XmlElement(name = DATASTORE_CONTAINS_WILDCARDS)
    @RapFieldInfo(attr = "datastore contains wildcards", conv = RapConv.YESNO)
    public Boolean getIsDatastoreContainsWildcards() {
        return isDatastoreContainsWildcards;
    }

    public void setIsDatastoreContainsWildcards(Boolean isDatastoreContainsWildcards) {
        this.isDatastoreContainsWildcards = isDatastoreContainsWildcards;
    }

    /**
     * Returns null once validatePut has run, because that call clears the hostname.
     */
    @Override
    public String getItemId() {
        return hostname;
    }

    /**
     * Checks in two stages. First, every missing required field (hostname, password,
     * vCenterHostname) is gathered and reported in a single error. Only if none are missing are
     * the read-only session counters checked. For example, a body that lacks a password and also
     * carries currentNbdSessions fails only with the mandatory-attribute error listing password.
     */
    @Override
    public void validatePost() throws WebApiException {
        List<String> mandatoryFields = new ArrayList<>();
        List<String> readOnlyFields = new ArrayList<>();
        if (hostname == null) {
            mandatoryFields.add(HOSTNAME);
        }
        if (password == null) {
            mandatoryFields.add(PASSWORD);
        }
        if (vCenterHostname == null) {
            mandatoryFields.add(VCENTER);
        }
        if (!mandatoryFields.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0443", "Mandatory attributes {0} not specified.",
                    mandatoryFields);
        }

        // Any non-null value counts as an attempt to write the counter, including zero.
        if (currentHotaddSessions != null) {
            readOnlyFields.add(CURRENT_HOTADD_SESSIONS);
        }
        if (currentNbdSessions != null) {
            readOnlyFields.add(CURRENT_NBD_SESSIONS);
        }
        if (!readOnlyFields.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0458", "Updating read-only attributes {0}.", readOnlyFields);
        }
    }

    /**
     * Because the hostname sent in an update is discarded, it cannot be changed through PUT, and
     * getItemId then returns null. No other field is checked on update.
     */
    @Override
    public void validatePut() throws WebApiException {
        // hostname is ignored in PUT
        hostname = null;
    }
}
