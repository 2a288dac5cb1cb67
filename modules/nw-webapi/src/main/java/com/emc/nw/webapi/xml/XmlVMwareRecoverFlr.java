/*
 * Holds the input for a VMware file-level recovery. It adds a mount job id and three optional
 * flags to the inherited recover fields, and its POST check requires the mount job id to be
 * numeric.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.util.TextUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "recover", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Recover", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlVMwareRecoverFlr extends XmlRecover implements InputValidationV2 {

    /**
     * Kept as a string so a non-numeric value can reach validatePost and be reported as a bad
     * request instead of failing at binding.
     */
    private String mountJobId;
    private Boolean terminateMountSession;
    private Boolean overwrite;
    private Boolean elevateUser;

    @XmlElement(name = "mountJobId")
    public String getMountJobId() {
        return this.mountJobId;
    }

    public void setMountJobId(String mountJobId) {
        this.mountJobId = mountJobId;
    }

    @XmlElement(name = "terminateMountSession")
    public Boolean getTerminateMountSession() {
        return this.terminateMountSession;
    }

    public void setTerminateMountSession(Boolean terminateMountSession) {
        this.terminateMountSession = terminateMountSession;
    }

    @XmlElement(name = "overwrite")
    public Boolean getOverwrite() {
        return this.overwrite;
    }

    public void setOverwrite(Boolean overwrite) {
        this.overwrite = overwrite;
    }

    @XmlElement(name = "elevateUser")
    public Boolean getElevateUser() {
        return this.elevateUser;
    }

    public void setElevateUser(Boolean elevateUser) {
        this.elevateUser = elevateUser;
    }

    @Override
    public void validatePost() throws BadRequestException {

        // Only the mount job id is checked. Whether it passes rests entirely on
        // TextUtils.isStringInt, and the boolean flags and inherited fields are not checked here.
        if (!TextUtils.isStringInt(mountJobId)) {
            throw BadRequestException.create("i18n_webapi_0448",
                    "The attribute {0} should be numeric.",
                    "mountJobId");
        }
    }

}
