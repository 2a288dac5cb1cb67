/*
 * Represents a user group as a JAXB/Jackson bean with a name, comment, external roles, privileges,
 * users and a resource id. Each property is exposed through a getRev1-prefixed getter, and the
 * private constants supply the element names. The name doubles as the item id. Input validation
 * requires only the name on POST and accepts any content on PUT.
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

@XmlRootElement(name = "userGroup", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "UserGroup", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlUserGroup extends XmlLinkList implements InputValidationV2, ItemId{
    /**
     * These constants set the serialized element names; the Java property names, such as
     * Rev1Comment, do not match them.
     */
    private static final String COMMENT = "comment";
    private static final String EXTERNAL_ROLES = "externalRoles";
    private static final String PRIVILEGES = "privileges";
    private static final String USERS = "users";
    private static final String NAME = "name";
    private static final String RESOURCEID = "resourceId";

    private String comment;
    /**
     * The field names are singular but the element names are plural; for example, externalRole is
     * serialized as externalRoles and privilege as privileges.
     */
    private String [] externalRole;
    private XmlEnumPrivilege [] privilege;
    private String [] user;
    private String name;
    private XmlResourceId resId;

    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr="comment", conv=RapConv.STRING)
    public String getRev1Comment() {
        return comment;
    }

    public void setRev1Comment(String comment) {
        this.comment = comment;
    }

    @XmlElement(name = EXTERNAL_ROLES)
    @RapFieldInfo(attr="external roles", conv=RapConv.STRING_ARRAY)
    public String[] getRev1ExternalRole() {
        return externalRole;
    }

    public void setRev1ExternalRole(String[] externalRole) {
        this.externalRole = externalRole;
    }

    /**
     * Privileges are an enum array, converted with RapConv.ENUM_PRIVILEGE_ARRAY rather than the
     * STRING_ARRAY used for roles and users.
     */
    @XmlElement(name = PRIVILEGES)
    @RapFieldInfo(attr="privileges", conv=RapConv.ENUM_PRIVILEGE_ARRAY)
    public XmlEnumPrivilege[] getRev1Privilege() {
        return privilege;
    }

    public void setRev1Privilege(XmlEnumPrivilege[] privilege) {
        this.privilege = privilege;
    }

    @XmlElement(name = USERS)
    @RapFieldInfo(attr="users", conv=RapConv.STRING_ARRAY)
    public String[] getRev1User() {
        return user;
    }

    public void setRev1User(String[] user) {
        this.user = user;
    }

    @XmlElement (name=NAME)
    @RapFieldInfo(attr="name", conv=RapConv.STRING)
    public String getRev1Name() {
        return name;
    }

    public void setRev1Name(String name) {
        this.name = name;
    }

    /**
     * This is the only getter whose RapFieldInfo has no attr value and sets queryable to false.
     */
    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv=RapConv.RESOURCEID, queryable=false)
    public XmlResourceId getRev1ResId() {
        return resId;
    }

    public void setRev1ResId(XmlResourceId resId) {
        this.resId = resId;
    }

    /**
     * Returns the same field as getRev1Name, so the item id is null until a name is set.
     */
    @Override
    public String getItemId() {
        return name;
    }

    @Override
    public void validatePost() throws WebApiException {
        // Only null is rejected; an empty or blank name passes. The literal "name" fills the {0}
        // placeholder of the message.
        if (this.name == null){
            throw BadRequestException.create("i18n_webapi_0216","Mandatory field {0} is not specified.", "name");
        }
    }

    /**
     * Makes no checks, so a PUT body with any fields, or none, passes validation.
     */
    @Override
    public void validatePut() throws WebApiException {
    }
}
