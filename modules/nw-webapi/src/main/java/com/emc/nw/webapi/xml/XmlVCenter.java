/*
 * Defines the request and response body for a vCenter registration, carrying hostname,
 * credentials, an optional cloud-deployment flag and two snapshot free-space thresholds. JAXB
 * binds the getters to XML elements, and each RapFieldInfo maps a property to a RAP attribute and
 * a RapConv converter. The callers of the interface methods pick the order: forceConformance or
 * verifyConformance handles the API version, and validatePost or validatePut checks the body. The
 * snapshot threshold check is shared by POST and PUT. Hostname doubles as the item id, so the PUT
 * path blanking it also changes what getItemId returns.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.Versionable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "vCenter", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VCenter", namespace = "urn:com.emc.nw.restapi")
public class XmlVCenter extends XmlLinkList implements InputValidationV2, ItemId, Versionable {

    /**
     * These constants serve both as XML element names and as the names printed in validation error
     * messages, so renaming one changes the wire format and the error text together.
     */
    private static final String CLOUD_DEPLOYMENT = "cloudDeployment";
    private static final String USER_NAME = "userName";
    private static final String USER_PASSWORD = "userPassword";
    private static final String HOSTNAME = "hostname";
    private static final String SNAPSHOT_FREESPACE_WARNING_THRESHOLD = "snapshotFreeSpaceWarningThreshold";
    private static final String SNAPSHOT_FREESPACE_FAILURE_THRESHOLD = "snapshotFreeSpaceFailureThreshold";
    /**
     * Boxed types let null mean the client left the element out, which the validation and
     * conformance checks rely on.
     */
    private Boolean cloudDeployment;
    private String comment;
    private String hostname;
    private String userName;
    private String userPassword;
    private XmlResourceId resId;

    /**
     * Both thresholds are optional, must lie in 0 to 100 inclusive when present, and the failure
     * value may not exceed the warning value.
     */
    private Integer snapshotFreeSpaceWarningThreshold;
    private Integer snapshotFreeSpaceFailureThreshold;

    /**
     * Marked as available from version 3, and the conformance methods below enforce that for
     * versions 1 and 2.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = CLOUD_DEPLOYMENT)
    @RapFieldInfo(attr = "cloud", conv = RapConv.YESNO)
    public Boolean getCloudDeployment() {
        return this.cloudDeployment;
    }

    public void setCloudDeployment(final Boolean cloudDeployment) {
        this.cloudDeployment = cloudDeployment;
    }

    @XmlElement(name = "comment")
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getRev1Comment() {
        return this.comment;
    }

    public void setRev1Comment(String comment) {
        this.comment = comment;
    }

    @XmlElement(name = XmlVCenter.HOSTNAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getRev1Hostname() {
        return this.hostname;
    }

    public void setRev1Hostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * Not queryable, so this property is left out of attribute queries even though it is
     * serialized.
     */
    @XmlElement(name = "resourceId")
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResId() {
        return this.resId;
    }

    public void setRev1ResId(XmlResourceId resId) {
        this.resId = resId;
    }

    @XmlElement(name = XmlVCenter.USER_NAME)
    @RapFieldInfo(attr = "username", conv = RapConv.STRING)
    public String getRev1UserName() {
        return this.userName;
    }

    public void setRev1UserName(String userName) {
        this.userName = userName;
    }

    /**
     * Uses the PASSWORD converter and is not queryable, unlike the plain STRING fields around it.
     */
    @XmlElement(name = XmlVCenter.USER_PASSWORD)
    @RapFieldInfo(attr = "password", conv = RapConv.PASSWORD, queryable = false)
    public String getRev1UserPassword() {
        return this.userPassword;
    }

    public void setRev1UserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @XmlElement(name = XmlVCenter.SNAPSHOT_FREESPACE_WARNING_THRESHOLD)
    @RapFieldInfo(attr = "Snapshot FreeSpace Warning Threshold", conv = RapConv.INTEGER)
    public Integer getSnapshotFreeSpaceWarningThreshold() {
        return this.snapshotFreeSpaceWarningThreshold;
    }

    public void setSnapshotFreeSpaceWarningThreshold(Integer snapshotFreeSpaceWarningThreshold) {
        this.snapshotFreeSpaceWarningThreshold = snapshotFreeSpaceWarningThreshold;
    }

    @XmlElement(name = XmlVCenter.SNAPSHOT_FREESPACE_FAILURE_THRESHOLD)
    @RapFieldInfo(attr = "Snapshot FreeSpace Failure Threshold", conv = RapConv.INTEGER)
    public Integer getSnapshotFreeSpaceFailureThreshold() {
        return this.snapshotFreeSpaceFailureThreshold;
    }

    public void setSnapshotFreeSpaceFailureThreshold(Integer snapshotFreeSpaceFailureThreshold) {
        this.snapshotFreeSpaceFailureThreshold = snapshotFreeSpaceFailureThreshold;
    }

    /**
     * The item id is the hostname, so it is null whenever no hostname was sent and after
     * validatePut has run.
     */
    @Override
    public String getItemId() {
        return this.hostname;
    }

    @Override
    public void forceConformance(int version) throws WebApiException {
        if (version == 1 || version == 2) {
            if (this.cloudDeployment != null) {
                this.cloudDeployment = null;
            }
        }
    }

    @Override
    public void verifyConformance(int version) throws BadRequestException {
        // Names are gathered into a list so one error can report every unsupported property at
        // once.
        List<String> propertyNames = new ArrayList<>();
        if (version == 1 || version == 2) {
            if (this.cloudDeployment != null) {
                propertyNames.add(XmlVCenter.CLOUD_DEPLOYMENT);
            }
        }

        if (!propertyNames.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0397",
                    "The properties {0} are not supported by this version of the API.",
                    propertyNames.toString());
        }

    }

    @Override
    public void validatePost() throws BadRequestException {
        List<String> mandatoryFields = new ArrayList<>();
        if (this.hostname == null) {
            mandatoryFields.add(HOSTNAME);
        }

        if (this.userName == null) {
            mandatoryFields.add(USER_NAME);
        }

        if (this.userPassword == null) {
            mandatoryFields.add(USER_PASSWORD);
        }

        if (!mandatoryFields.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0443",
                    "Mandatory attributes {0} not specified.",
                    mandatoryFields);
        }
        freeSpaceRangeValidationForSnapshot();
    }

    private void freeSpaceRangeValidationForSnapshot() throws BadRequestException {
        // Range errors are reported before the ordering check, so warning 150 and failure 200
        // yield only the range error naming the warning threshold.
        List<String> rangeValidationFields = new ArrayList<>();
        if (this.snapshotFreeSpaceWarningThreshold != null) {
            if (this.snapshotFreeSpaceWarningThreshold < 0
                    || this.snapshotFreeSpaceWarningThreshold > 100) {
                rangeValidationFields.add(SNAPSHOT_FREESPACE_WARNING_THRESHOLD);
            }
        }
        if (this.snapshotFreeSpaceFailureThreshold != null) {
            if (this.snapshotFreeSpaceFailureThreshold < 0
                    || this.snapshotFreeSpaceFailureThreshold > 100) {
                rangeValidationFields.add(SNAPSHOT_FREESPACE_FAILURE_THRESHOLD);
            }
        }
        if (!rangeValidationFields.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0444",
                    "Value of attributes {0} must be in the range of 0 - 100.", rangeValidationFields);
        }
        // Runs only when both values are set. Warning 80 with failure 90 throws; 90 with 80
        // passes, and equal values such as 80 and 80 also pass because only a strictly greater
        // failure value is rejected.
        if (this.snapshotFreeSpaceWarningThreshold != null && this.snapshotFreeSpaceFailureThreshold != null
                && this.snapshotFreeSpaceFailureThreshold > this.snapshotFreeSpaceWarningThreshold) {
            throw BadRequestException.create("i18n_webapi_0445",
                    "Value of attribute {0} must be greater than attribute {1}. ", SNAPSHOT_FREESPACE_WARNING_THRESHOLD,
                    SNAPSHOT_FREESPACE_FAILURE_THRESHOLD);
        }

    }

    @Override
    public void validatePut() throws BadRequestException {
        // Any hostname sent in a PUT body is discarded before the threshold check, so it never
        // leaves this object, and the item id becomes null.
        this.hostname = null;
        freeSpaceRangeValidationForSnapshot();
    }
}
