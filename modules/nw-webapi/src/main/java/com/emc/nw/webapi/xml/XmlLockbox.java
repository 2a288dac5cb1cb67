/*
 * Represents a lockbox resource for the REST API, mapping each property to a RAP attribute through
 * @RapFieldInfo and to an XML or JSON element through @XmlElement. It inherits link handling from
 * XmlLinkList and checks incoming POST bodies itself: name must be present, and administrator,
 * hostname and the resource id, treated as read-only, must be absent. The name also serves as the
 * item id.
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

import java.util.Arrays;
import java.util.List;

@XmlRootElement(name = "lockbox", namespace = "urn:com.emc.nw.restapi")
@XmlType(namespace = "urn:com.emc.nw.restapi", name = "Lockbox")
@JsonPropertyOrder(alphabetic = true)
public class XmlLockbox extends XmlLinkList implements InputValidationV2, ItemId {

    private static final String NAME = "name";
    private static final String CLIENT = "client";
    private static final String USERS = "users";
    private static final String EXTERNAL_ROLES = "externalRoles";
    private static final String HOSTNAME = "hostname";
    private static final String ADMINISTRATOR = "administrator";
    private static final String RESOURCEID = "resourceId";

    private String name;
    private String client;
    private String hostname;
    private String[] users;
    private String[] administrator;
    private String[] externalRole;
    private XmlResourceId resId;

    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = CLIENT)
    @RapFieldInfo(attr = "client", conv = RapConv.STRING)
    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    @XmlElement(name = HOSTNAME)
    @RapFieldInfo(attr = "hostname", conv = RapConv.STRING)
    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    @XmlElement(name = USERS)
    @RapFieldInfo(attr = "users", conv = RapConv.STRING_ARRAY)
    public String[] getUsers() {
        return users;
    }

    public void setUsers(String[] users) {
        this.users = users;
    }

    @XmlElement(name = ADMINISTRATOR)
    @RapFieldInfo(attr = "administrator", conv = RapConv.STRING_ARRAY)
    public String[] getAdministrator() {
        return administrator;
    }

    public void setAdministrator(String[] administrator) {
        this.administrator = administrator;
    }

    @XmlElement(name = EXTERNAL_ROLES)
    @RapFieldInfo(attr = "external roles", conv = RapConv.STRING_ARRAY)
    public String[] getExternalRole() {
        return externalRole;
    }

    public void setExternalRole(String[] externalRole) {
        this.externalRole = externalRole;
    }

    /**
     * The resource id uses RapConv.RESOURCEID with no attr name and is the only property here
     * marked queryable = false.
     */
    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getResId() {
        return resId;
    }

    public void setResId(XmlResourceId resId) {
        this.resId = resId;
    }

    @Override

    public void validatePost() throws WebApiException {
        // Arrays.asList keeps null entries, so an attribute left null simply fails the anyMatch
        // test below; an empty administrator array is not null and still counts as supplied.
        List<Object> invalidPayloadAttributes = Arrays.asList(
                administrator,
                hostname,
                resId
        );

        // Checked first, so a body that lacks name and also carries hostname gets the
        // mandatory-attribute error, not the read-only one. Only null fails here: an empty string
        // name passes.
        if (name == null) {
            throw BadRequestException.create("i18n_webapi_0379", "The {0} is a mandatory attribute", NAME);
        }
        // Example: {name: lb1, hostname: h1} is rejected here, while {name: lb1, users: [u1],
        // client: c1} passes because users, client and externalRole are not in the list.
        if (invalidPayloadAttributes.stream().anyMatch(attr -> attr != null)) {
            throw BadRequestException.create("i18n_webapi_0357","The request includes read-only attributes.");
        }
    }

    @Override
    public void validatePut() throws WebApiException {
    }

    /**
     * Returns name, so an item is identified by the same value that validatePost requires on
     * creation.
     */
    @Override
    public String getItemId() {
        return name;
    }
}
