/*
 * Models the traditional backup subtype of a policy action. JAXB annotations bind it to XML
 * elements, and JsonFieldInfo annotations bind it to JSON keys, each with its own converter. Every
 * property is a nullable field behind a getter/setter pair, and null means the caller did not
 * supply it. setDefaultsForCreate fills the destination pool. forceConformance clears, and
 * verifyConformance rejects, properties that API versions 1 and 2 do not accept. validatePost and
 * validatePut both run the static retention-lock pair check.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.Defaultable;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlType(
    name = "PolicyActionBackupTraditional",
    namespace = "urn:com.emc.nw.restapi"
)
public class XmlPolicyActionBackupTraditional implements Defaultable, Versionable, InputValidationV2 {
    /**
     * These strings are the JSON property keys named in the JsonFieldInfo annotations below, so
     * changing a value renames that property in JSON input and output.
     */
    public static final String ACTION_BACKUP_SUBTYPE = "abBackupSubtype";
    public static final String ACTION_BACKUP_TRADITIONAL_DESTINATION_POOL = "abtDestinationPool";
    public static final String ACTION_BACKUP_TRADITIONAL_DD_RETENTION_LOCK_TIME = "abtDDRetentionLockTime";
    public static final String ACTION_BACKUP_TRADITIONAL_DD_RETENTION_LOCK_STATUS_ENABLE = "abtEnableDDRetentionLock";
    public static final String ACTION_BACKUP_TRADITIONAL_FORCE_BACKUP_LEVEL = "abForceBackupLevel";
    public static final String ACTION_BACKUP_TRADITIONAL_TIMESTAMP_FORMAT = "abtTimestampFormat";
    public static final String ACTION_BACKUP_TRADITIONAL_ESTIMATE = "abtEstimate";
    public static final String ACTION_BACKUP_TRADITIONAL_VERIFY_SYNTHETIC_FULL = "abtVerifySyntheticFull";
    public static final String ACTION_BACKUP_TRADITIONAL_REVERT_TO_FULL_WHEN_SYNTHETIC_FULL_FAILS = "abtRevertToFullWhenSyntheticFullFails";
    public static final String ACTION_BACKUP_TRADITIONAL_FILE_INACTIVITY_THRESHOLD = "abtFileInactivityThreshold";
    public static final String ACTION_BACKUP_TRADITIONAL_FILE_INACTIVITY_ALERT_THRESHOLD = "abtFileInactivityAlertThreshold";
    public static final String ACTION_BACKUP_TRADITIONAL_BROWSE_PERIOD = "abtBrowsePeriod";

    /**
     * All fields use boxed types so null can mean "absent", which the conformance checks and the
     * retention lock validation depend on.
     */
    private Boolean ddRetentionLockEnabled;
    private String ddRetentionLockTime;
    private String destinationPool;
    private String forceBackupLevel;
    private XmlEnumPolicyTimestampFormat timestampFormat;
    private Boolean estimate;
    private Boolean verifySyntheticFull;
    private Boolean revertToFullWhenSyntheticFullFails;
    private Integer fileInactivityThreshold;
    private Integer fileInactivityAlertThreshold;
    private String browsePeriod;

    /**
     * There is no field or setter here: the subtype is always TRADITIONAL. XmlTransient keeps it
     * out of XML while JSON still exposes it under abBackupSubtype through the enum converter.
     */
    @XmlTransient
    @JsonFieldInfo(
        key = ACTION_BACKUP_SUBTYPE,
        conv = JsonConv.ENUM_XML_POLICY_ACTION_BACKUP_TYPE
    )
    public XmlEnumPolicyActionBackupType getBackupType() {
        return XmlEnumPolicyActionBackupType.TRADITIONAL;
    }

    /**
     * The XML element name is fixed by the annotation, not by the getter name, so renaming the
     * getter does not change the wire format. The JSON value goes through a trimming converter.
     */
    @XmlElement(
        name = "destinationPool"
    )
    @JsonFieldInfo(
        key = ACTION_BACKUP_TRADITIONAL_DESTINATION_POOL,
        queryable = true,
        conv = JsonConv.STRING_TRIM
    )
    public String getRev1DestinationPool() {
        return destinationPool;
    }

    public void setRev1DestinationPool(String destinationPool) {
        this.destinationPool = destinationPool;
    }

    /**
     * Unlike the pool and level, this uses the plain STRING converter rather than STRING_TRIM.
     * validateRetentionLockOptions rejects only an empty value, not a blank one.
     */
    @XmlElement(
            name = "ddRetentionLockTime"
    )
    @JsonFieldInfo(
            key = ACTION_BACKUP_TRADITIONAL_DD_RETENTION_LOCK_TIME,
            queryable = true,
            conv = JsonConv.STRING
    )
    public String getDDRetentionLockTime() {
        return ddRetentionLockTime;
    }

    public void setDDRetentionLockTime(String ddRetentionLockTime) {
        this.ddRetentionLockTime = ddRetentionLockTime;
    }

    /**
     * The XML and error-message name is enableDDRetentionLock, while the field and getter omit
     * "enable". verifyConformance and the validation messages use the XML name.
     */
    @XmlElement(
            name = "enableDDRetentionLock"
    )
    @JsonFieldInfo(
            key = ACTION_BACKUP_TRADITIONAL_DD_RETENTION_LOCK_STATUS_ENABLE,
            queryable = true,
            conv = JsonConv.BOOLEAN
    )
    public Boolean getDDRetentionLockEnabled() {
        return ddRetentionLockEnabled;
    }

    public void setDDRetentionLockEnabled(Boolean ddRetentionLockEnabled) {
        this.ddRetentionLockEnabled = ddRetentionLockEnabled;
    }

    @XmlElement(
        name = "forceBackupLevel"
    )
    @JsonFieldInfo(
        key = ACTION_BACKUP_TRADITIONAL_FORCE_BACKUP_LEVEL,
        queryable = true,
        conv = JsonConv.STRING_TRIM
    )
    public String getForceBackupLevel() {
        return forceBackupLevel;
    }

    public void setForceBackupLevel(String forceBackupLevel) {
        this.forceBackupLevel = forceBackupLevel;
    }

    @XmlElement(
        name = "timestampFormat"
    )
    @JsonFieldInfo(
        key = ACTION_BACKUP_TRADITIONAL_TIMESTAMP_FORMAT,
        queryable = true,
        conv = JsonConv.ENUM_XML_POLICY_TIMESTAMP_FORMAT
    )
    public XmlEnumPolicyTimestampFormat getRev1TimestampFormat() {
        return timestampFormat;
    }

    public void setRev1TimestampFormat(XmlEnumPolicyTimestampFormat timestampFormat) {
        this.timestampFormat = timestampFormat;
    }

    @XmlElement(
        name = "estimate"
    )
    @JsonFieldInfo(
        key = ACTION_BACKUP_TRADITIONAL_ESTIMATE,
        queryable = true,
        conv = JsonConv.BOOLEAN
    )
    public Boolean getRev1Estimate() {
        return estimate;
    }

    public void setRev1Estimate(Boolean estimate) {
        this.estimate = estimate;
    }

    @XmlElement(
        name = "verifySyntheticFull"
    )
    @JsonFieldInfo(
        key = ACTION_BACKUP_TRADITIONAL_VERIFY_SYNTHETIC_FULL,
        queryable = true,
        conv = JsonConv.BOOLEAN
    )
    public Boolean getRev1VerifySyntheticFull() {
        return verifySyntheticFull;
    }

    public void setRev1VerifySyntheticFull(Boolean verifySyntheticFull) {
        this.verifySyntheticFull = verifySyntheticFull;
    }

    @XmlElement(
        name = "revertToFullWhenSyntheticFullFails"
    )
    @JsonFieldInfo(
        key = ACTION_BACKUP_TRADITIONAL_REVERT_TO_FULL_WHEN_SYNTHETIC_FULL_FAILS,
        queryable = true,
        conv = JsonConv.BOOLEAN
    )
    public Boolean getRev1RevertToFullWhenSyntheticFullFails() {
        return revertToFullWhenSyntheticFullFails;
    }

    public void setRev1RevertToFullWhenSyntheticFullFails(Boolean revertToFullWhenSyntheticFullFails) {
        this.revertToFullWhenSyntheticFullFails = revertToFullWhenSyntheticFullFails;
    }

    /**
     * The unit appears only in the XML element name (days). No range checking is done in this
     * class.
     */
    @XmlElement(
        name = "fileInactivityThresholdInDays"
    )
    @JsonFieldInfo(
        key = ACTION_BACKUP_TRADITIONAL_FILE_INACTIVITY_THRESHOLD,
        queryable = true,
        conv = JsonConv.INTEGER
    )
    public Integer getRev1FileInactivityThreshold() {
        return fileInactivityThreshold;
    }

    public void setRev1FileInactivityThreshold(Integer fileInactivityThreshold) {
        this.fileInactivityThreshold = fileInactivityThreshold;
    }

    /**
     * The unit appears only in the XML element name (percentage). Nothing here bounds it to 0–100.
     */
    @XmlElement(
        name = "fileInactivityAlertThresholdPercentage"
    )
    @JsonFieldInfo(
        key = ACTION_BACKUP_TRADITIONAL_FILE_INACTIVITY_ALERT_THRESHOLD,
        queryable = true,
        conv = JsonConv.INTEGER
    )
    public Integer getRev1FileInactivityAlertThreshold() {
        return fileInactivityAlertThreshold;
    }

    public void setRev1FileInactivityAlertThreshold(Integer fileInactivityAlertThreshold) {
        this.fileInactivityAlertThreshold = fileInactivityAlertThreshold;
    }

    @XmlElement(
        name = "browsePeriod"
    )
    @JsonFieldInfo(
        key = ACTION_BACKUP_TRADITIONAL_BROWSE_PERIOD,
        queryable = true,
        conv = JsonConv.STRING_TRIM
    )
    public String getBrowsePeriod() {
        return browsePeriod;
    }

    public void setBrowsePeriod(String browsePeriod) {
        this.browsePeriod = browsePeriod;
    }

    /**
     * Only the destination pool is defaulted, to the literal "Default". Every other unset property
     * stays null on create.
     */
    @Override
    public void setDefaultsForCreate() {
        if (destinationPool == null) {
            destinationPool = "Default";
        }
    }

    /**
     * Silently drops properties the given version cannot carry, instead of failing. Version 1
     * loses forceBackupLevel and both retention lock properties, version 2 loses only the
     * retention lock pair, and version 3 or higher is left untouched. For example, version 2 with
     * forceBackupLevel "full" and ddRetentionLockTime "7" keeps "full" and nulls the time.
     */
    @Override
    public void forceConformance( int version ) {
        if ( version == 1 && forceBackupLevel != null) {
            forceBackupLevel = null;
        }

        if ( version == 1 || version == 2 ) {
            if ( ddRetentionLockTime != null ) {
                ddRetentionLockTime = null;
            }
            if ( ddRetentionLockEnabled != null ) {
                ddRetentionLockEnabled = null;
            }
        }

    }

    /**
     * Applies the same version rules as forceConformance but collects every offending property
     * before throwing, so one error reports them all. Version 1 with forceBackupLevel and
     * ddRetentionLockTime set yields the argument "[forceBackupLevel, ddRetentionLockTime]" from
     * List.toString.
     */
    @Override
    public void verifyConformance( int version ) throws BadRequestException {
        List<String> propertyNames = new ArrayList<>();

        if ( version == 1 && forceBackupLevel != null) {
            propertyNames.add("forceBackupLevel");
        }

        if ( version == 1 || version == 2 ) {
            if ( ddRetentionLockTime != null ) {
                propertyNames.add("ddRetentionLockTime");
            }
            if ( ddRetentionLockEnabled != null ) {
                propertyNames.add("enableDDRetentionLock");
            }
        }

        if (! propertyNames.isEmpty() ) {
            // Property names in the message are the XML element names, so enableDDRetentionLock
            // appears rather than the field name.
            throw BadRequestException.create("i18n_webapi_0090", "The property {0} is not supported by this version of the API.", propertyNames.toString());
        }
    }

    /**
     * Checks that the lock flag and lock time are consistent. If both are null it passes. If the
     * flag is true, the time must be present (otherwise i18n_webapi_0390) and non-empty (otherwise
     * 0391). If the flag is false, the time must be null or empty. A time with no flag fails with
     * 0391 naming enableDDRetentionLock.
     */
    public static void validateRetentionLockOptions(Boolean ddRetentionLockEnabled, String ddRetentionLockTime) throws WebApiException {
        boolean hasBoolValue = ddRetentionLockEnabled != null;
        boolean hasLockTime = ddRetentionLockTime != null;

        // When neither value was supplied there is nothing to cross-check, so partial payloads
        // without retention lock settings pass.
        if ((hasBoolValue || hasLockTime) == false) {
            return;
        }

        // hasBoolValue is tested first so the short-circuit prevents unboxing a null Boolean.
        if (hasBoolValue && ddRetentionLockEnabled) {
            if (hasLockTime == false) {
                throw BadRequestException.create("i18n_webapi_0390", "The {0} can't be null if {1} is true", "ddRetentionLockTime", "enableDDRetentionLock");
            }
            else if (ddRetentionLockTime.isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0391", "Invalid value for property type {0}", "ddRetentionLockTime");
            }
        }
        else if (hasBoolValue && !ddRetentionLockEnabled) {
            // With the lock disabled, an empty string is accepted like null, but any non-empty
            // time such as "30" is rejected.
            if (hasLockTime == false || ddRetentionLockTime.isEmpty()) {
                return;
            }
            else {
                throw BadRequestException.create("i18n_webapi_0391", "Invalid value for property type {0}", "ddRetentionLockTime");
            }
        }
        else if (hasBoolValue == false) {
            throw BadRequestException.create("i18n_webapi_0391", "Invalid value for property type {0}", "enableDDRetentionLock");
        }
    }

    @Override
    public void validatePost() throws WebApiException {
        validateRetentionLockOptions(this.ddRetentionLockEnabled, this.ddRetentionLockTime);
    }
    /**
     * PUT enforces exactly the POST rules, so an update that sends a lock time must also send
     * enableDDRetentionLock.
     */
    @Override
    public void validatePut() throws WebApiException {
        validatePost();
    }
}
