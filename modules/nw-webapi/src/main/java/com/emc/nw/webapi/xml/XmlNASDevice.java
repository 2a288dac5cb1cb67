/*
 * Describes a NAS device resource as an nasDevice root element: a name, a comment, a management
 * name, management credentials and a resource id. Each getter pairs a JAXB element name with a
 * RapFieldInfo mapping that ties the property to an attribute and a conversion. The name doubles
 * as the item id. Creating a device requires it, while updates accept any combination of fields.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "nasDevice", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "NASDevice", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlNASDevice extends XmlLinkList implements ItemId, InputValidationV2 {

    /**
     * These element names are shared by the XmlElement annotations and the validation message, so
     * a reported field name matches the name the client sent.
     */
    private static final String COMMENT = "comment";
    private static final String NAME = "name";
    private static final String NASDEVICEMANAGEMENTNAME = "nasDeviceManagementName";
    private static final String NASMANAGEMENTPASSWORD = "nasManagementPassword";
    private static final String NASMANAGEMENTUSER = "nasManagementUser";
    private static final String RESOURCEID = "resourceId";

    private String comment;
    private String name;
    private String nasDeviceManagementName;
    private String nasManagementUser;
    private String nasManagementPassword;
    private XmlResourceId resId;

    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr="comment",conv=RapConv.STRING)
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
    
    @XmlElement(name = NAME)
    @RapFieldInfo(attr="name",conv=RapConv.STRING)
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Here and for the credentials, the mapped attribute names contain spaces and differ from the
     * element names.
     */
    @XmlElement(name = NASDEVICEMANAGEMENTNAME)
    @RapFieldInfo(attr="NAS device management name",conv=RapConv.STRING)
    public String getNasDeviceManagementName() {
        return nasDeviceManagementName;
    }

    public void setNasDeviceManagementName(String nasDeviceManagementName) {
        this.nasDeviceManagementName = nasDeviceManagementName;
    }
    
    @XmlElement(name = NASMANAGEMENTUSER)
    @RapFieldInfo(attr="NAS management user",conv=RapConv.STRING)
    public String getNasManagementUser() {
        return nasManagementUser;
    }

    public void setNasManagementUser(String nasManagementUser) {
        this.nasManagementUser = nasManagementUser;
    }

    /**
     * Uses the PASSWORD conversion, unlike the other text fields, which use STRING.
     */
    @XmlElement(name = NASMANAGEMENTPASSWORD)
    @RapFieldInfo(attr="NAS management password",conv=RapConv.PASSWORD)
    public String getNasManagementPassword() {
        return nasManagementPassword;
    }

    public void setNasManagementPassword(String nasManagementPassword) {
        this.nasManagementPassword = nasManagementPassword;
    }

    /**
     * Mapped with the RESOURCEID conversion, given no attr and marked as not queryable.
     */
    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv=RapConv.RESOURCEID, queryable=false)
    public XmlResourceId getResId() {
        return resId;
    }

    public void setResId(XmlResourceId resourceId) {
        this.resId=resourceId;
    }

    /**
     * The item id is the name, so it stays null until a name is set.
     */
    @Override
    public String getItemId() {
        return name;
    }

    /**
     * Updates run no checks, so any mix of fields passes, including a missing name.
     */
    @Override
    public void validatePut() {
    }

    /**
     * On create, a null name is rejected with a bad-request error whose {0} is filled with name;
     * an empty string still passes.
     */
    @Override
    public void validatePost() throws WebApiException {
        if (name == null) {
            throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.", NAME);
        }
    }
}
