/*
 * Carries the request body for mounting a backup onto a target virtual machine, bound to XML and
 * JSON through annotated getters whose element names differ from the Java field names. Validation
 * runs in two independent steps: validatePost checks credential and hostname values, and
 * verifyConformance rejects the vProxy field for API versions below 3. Each check throws a
 * BadRequestException whose argument names the offending element, and the first failing check ends
 * validation, so a request with several problems reports only one of them from validatePost.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.emc.nw.webapi.xml.recover.RecoveryAttributes;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement(name = "BackupOpVmMount", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "BackupOpVmMount", namespace = "urn:com.emc.nw.restapi")
public class XmlBackupOpVmMount implements InputValidationV2, Versionable {
    private String backupDeviceExportPath;
    private Boolean installFlrAgent;
    private Boolean uninstallFlrAgent;
    private String vCenterHostname;
    private String vmAdminUserId;
    private String vmAdminUserPassword;
    private String vmMoref;
    private String vmName;
    private String vmUserId;
    private String vmUserPassword;
    /**
     * Tagged as available from version 3; verifyConformance refuses any request below that version
     * that sets it.
     */
    private String vProxy;

    @XmlElement(name = "backupDeviceExportPath")
    public String getRev1BackupDeviceExportPath() {
        return backupDeviceExportPath;
    }

    public void setRev1BackupDeviceExportPath(String backupDeviceExportPath) {
        this.backupDeviceExportPath = backupDeviceExportPath;
    }

    @XmlElement(name = "installFlrAgent")
    public Boolean getRev1InstallFlrAgent() {
        return installFlrAgent;
    }

    public void setRev1InstallFlrAgent(Boolean installFlrAgent) {
        this.installFlrAgent = installFlrAgent;
    }

    @XmlElement(name = "uninstallFlrAgent")
    public Boolean getRev1UninstallFlrAgent() {
        return uninstallFlrAgent;
    }

    public void setRev1UninstallFlrAgent(Boolean uninstallFlrAgent) {
        this.uninstallFlrAgent = uninstallFlrAgent;
    }

    /**
     * The element name carries a target prefix and differs from the field name; the getter and
     * setter share the Rev1TargetVCenterHostname property name so the binding reads and fills the
     * same field.
     */
    @XmlElement(name = "targetVCenterHostname", required = true)
    public String getRev1TargetVCenterHostname() {
        return vCenterHostname;
    }

    public void setRev1TargetVCenterHostname(String vCenterHostname) {
        this.vCenterHostname = vCenterHostname;
    }

    @XmlElement(name = "targetVmAdminUserId")
    public String getRev1TargetVmAdminUserId() {
        return vmAdminUserId;
    }

    public void setRev1TargetVmAdminUserId(String vmAdminUserId) {
        this.vmAdminUserId = vmAdminUserId;
    }

    @XmlElement(name = "targetVmAdminUserPassword")
    public String getRev1TargetVmAdminUserPassword() {
        return vmAdminUserPassword;
    }

    public void setRev1TargetVmAdminUserPassword(String vmAdminUserPassword) {
        this.vmAdminUserPassword = vmAdminUserPassword;
    }

    @XmlElement(name = "targetVmMoref", required = true)
    public String getRev1TargetVmMoref() {
        return vmMoref;
    }

    public void setRev1TargetVmMoref(String vmMoref) {
        this.vmMoref = vmMoref;
    }

    @XmlElement(name = "targetVmName", required = true)
    public String getRev1TargetVmName() {
        return vmName;
    }

    public void setRev1TargetVmName(String vmName) {
        this.vmName = vmName;
    }

    @XmlElement(name = "targetVmUserId", required = true)
    public String getRev1TargetVmUserId() {
        return vmUserId;
    }

    public void setRev1TargetVmUserId(String vmUserId) {
        this.vmUserId = vmUserId;
    }

    @XmlElement(name = "targetVmUserPassword", required = true)
    public String getRev1TargetVmUserPassword() {
        return vmUserPassword;
    }

    public void setRev1TargetVmUserPassword(String vmUserPassword) {
        this.vmUserPassword = vmUserPassword;
    }

    /**
     * The version tag matches the explicit check in verifyConformance, which is what rejects this
     * field on older request versions.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = "vProxy", required = false)
    public String getvProxy() {
        return vProxy;
    }

    public void setvProxy(String vProxy) {
        this.vProxy = vProxy;
    }

    @Override
    public void validatePost() throws WebApiException {
        // Admin credentials are optional: null passes, but a value that is empty after trimming,
        // such as "  ", is rejected as invalid.
        if (vmAdminUserId != null) {
            if (vmAdminUserId.trim().isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0355",
                        "Value for '{0}' is invalid.", "targetVmAdminUserId");
            }
        }

        if (vmAdminUserPassword != null) {
            if (vmAdminUserPassword.trim().isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0355",
                        "Value for '{0}' is invalid.", "targetVmAdminUserPassword");
            }
        }

        // The guest user ID is the one credential that must be sent: null and blank both fail with
        // the same invalid-value message.
        if (vmUserId == null || vmUserId.trim().isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0355",
                    "Value for '{0}' is invalid.", "targetVmUserId");
        }

        // Like the admin fields, the guest password may be omitted, but if sent it must contain a
        // non-whitespace character.
        if (vmUserPassword != null) {
            if (vmUserPassword.trim().isEmpty()) {
                throw BadRequestException.create("i18n_webapi_0355",
                        "Value for '{0}' is invalid.", "targetVmUserPassword");
            }
        }

        // Host names are checked only when present, and RecoveryAttributes.isValidHostName decides
        // the accepted format. Because vProxy is tested first, a request with a bad vProxy and a
        // bad vCenter host reports only vProxy.
        if (vProxy != null && !RecoveryAttributes.isValidHostName(vProxy)) {
            throw BadRequestException.create("i18n_webapi_0355", "Value for '{0}' is invalid.", "vProxy");
        }

        if (vCenterHostname != null && !RecoveryAttributes.isValidHostName(vCenterHostname)) {
            throw BadRequestException.create("i18n_webapi_0355", "Value for '{0}' is invalid.", "targetVCenterHostname");
        }
    }

    @Override
    public void validatePut() throws WebApiException {

    }

    @Override
    public void forceConformance(int version) throws WebApiException {

    }

    @Override
    public void verifyConformance(int version) throws BadRequestException {
        // Collects every property unsupported at the given version so one exception can name them
        // all; version 2 with vProxy set yields the message argument "[vProxy]" from
        // List.toString.
        List<String> propertyNames = new ArrayList<>();

        // Versions 3 and above accept vProxy, and a null vProxy passes at any version.
        if (version < 3) {
            if (vProxy != null) {
                propertyNames.add("vProxy");
            }
        }

        if (!propertyNames.isEmpty()) {
            throw BadRequestException
                    .create("i18n_webapi_0090", "The property {0} is not supported by this version of the API.",
                            propertyNames.toString());
        }
    }
}
