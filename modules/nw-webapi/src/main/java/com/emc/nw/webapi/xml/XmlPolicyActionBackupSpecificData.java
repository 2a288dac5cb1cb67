/*
 * Wraps exactly one backup-subtype object (snapshot, traditional, VMware VBA or vProxy) in an
 * untyped field, so each XML element name or JSON subtype value maps to its class. Versioning
 * first deals with vProxy data, which version 1 does not support: forceConformance drops it and
 * verifyConformance rejects it. Afterwards the call is passed to the held object if it is
 * Versionable. Validation is passed on the same way when the object implements InputValidationV2.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.conv.json.JsonFieldInfos;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(namespace = "urn:com.emc.nw.restapi", name = "PolicyActionBackupSpecificData")
public class XmlPolicyActionBackupSpecificData implements Versionable, InputValidationV2 {
    public static final String ACTION_BACKUP_SUBTYPE = "abBackupSubtype";
    public static final String ACTION_BACKUP_SUBTYPES = "backupSubtypes";
    public static final String ACTION_BACKUP_SUBTYPE_SNAPSHOT = "snapshot";
    public static final String ACTION_BACKUP_SUBTYPE_TRADITIONAL = "traditional";
    public static final String ACTION_BACKUP_SUBTYPE_VMWARE = "vmware";
    public static final String ACTION_BACKUP_SUBTYPE_WMWARE_VPROXY = "vmware-vproxy";

    public static final String BACKUP_SPECIFIC_DATA = "backupSpecificData";
    public static final String VMWARE_VPROXY ="vmwareVProxy";

    /**
     * Holds one of the subtype objects, or null; because it is typed Object, every method below
     * chooses its behavior with instanceof.
     */
    private Object data;

    /**
     * On XML input the element name chooses the class to create; the vProxy element is named
     * "vmwareVProxy", while the JSON mapping uses the value "vmware-vproxy" for the same subtype.
     */
    @JsonProperty("backupSpecificData")
    @XmlElements( {
            @XmlElement(name=ACTION_BACKUP_SUBTYPE_SNAPSHOT, type=XmlPolicyActionBackupSnapshot.class),
            @XmlElement(name=ACTION_BACKUP_SUBTYPE_TRADITIONAL, type=XmlPolicyActionBackupTraditional.class),
            @XmlElement(name=ACTION_BACKUP_SUBTYPE_VMWARE, type=XmlPolicyActionBackupVMwareVba.class),
            @XmlElement(name=VMWARE_VPROXY, type=XmlPolicyActionBackupVMwareVProxy.class)
    } )
    @JsonFieldInfos(
	containerKey = ACTION_BACKUP_SUBTYPES,
    key = ACTION_BACKUP_SUBTYPE,
    value = {
        @JsonFieldInfo(value=ACTION_BACKUP_SUBTYPE_SNAPSHOT, conv = JsonConv.POJO),
        @JsonFieldInfo(value=ACTION_BACKUP_SUBTYPE_TRADITIONAL, conv = JsonConv.POJO),
        @JsonFieldInfo(value=ACTION_BACKUP_SUBTYPE_VMWARE, conv = JsonConv.POJO),
        @JsonFieldInfo(value=ACTION_BACKUP_SUBTYPE_WMWARE_VPROXY, conv = JsonConv.POJO)
    }
    )
    public Object getBackupSpecificData(){
        return data;
    }

    /**
     * No type check is made here, so an object that implements none of the interfaces passes
     * through versioning and validation unchanged.
     */
    public void setBackupSpecificData(Object data){
        this.data=data;
    }


    @Override
    public void forceConformance(int ver) throws WebApiException {
        // vProxy data is removed before the call is passed on, so it is never asked to conform;
        // the wrapper is left holding null, and the instanceof check below is then false.
        if (ver == 1) {
            //remove if vmware vproxy...
            if (data instanceof  XmlPolicyActionBackupVMwareVProxy)
                data=null;
        }
        // instanceof is false for null, so a wrapper with no data is passed over without error.
        if (data instanceof Versionable) {
            ((Versionable)data).forceConformance(ver);
        }
    }

    @Override
    public void verifyConformance(int ver) throws BadRequestException {
        // The vProxy check runs before the call is passed on, so a version 1 request with vProxy
        // data fails with i18n_webapi_0389 before the subtype's own checks run.
        if (ver == 1) {
            if (data instanceof  XmlPolicyActionBackupVMwareVProxy)
                throw BadRequestException.create("i18n_webapi_0389","The property {0} of the {1} object is not supported by this version of the API", VMWARE_VPROXY, BACKUP_SPECIFIC_DATA);
        }
        if (data instanceof Versionable) {
            ((Versionable)data).verifyConformance(ver);
        }
    }

    @Override
    public void validatePost() throws WebApiException {
        // Subtype data that does not implement InputValidationV2, or null data, gets no POST
        // validation at all.
        if (data instanceof InputValidationV2){
            ((InputValidationV2)data).validatePost();
        }
    }

    @Override
    public void validatePut() throws WebApiException {
        // Updates use the POST rules unchanged.
        validatePost();
    }
}
