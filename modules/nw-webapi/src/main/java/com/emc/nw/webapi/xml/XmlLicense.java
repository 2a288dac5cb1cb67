/*
 * Represents one license resource for the REST API, exchanged as XML or JSON and mapped field by
 * field to RAP attributes through RapFieldInfo. Each getter pairs a camel-case element name with a
 * RAP attribute name that may differ, such as enablerCode with "enabler code". The links
 * collection comes from XmlLinkList, and getItemId derives the item identifier from the resource
 * id.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "license", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "License", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLicense extends XmlLinkList implements InputValidationV2, ItemId {

    private static final String NAME = "name";
    private static final String COMMENT = "comment";
    private static final String ENABLER_CODE = "enablerCode";
    private static final String HOST_ID = "hostId";
    private static final String EXPIRATION_DATE = "expirationDate";
    private static final String AUTH_CODE = "authCode";
    private static final String LICENSE_TYPE = "licenseType";
    /**
     * The constant and the XML element are named checksums, while the RAP attribute is the
     * singular checksum; changing one side needs the matching change on the other.
     */
    private static final String LICENSE_CHECKSUM = "checksums";
    private String licenseType;
    private String name;
    private String comment;
    private String enablerCode;
    private String hostId;
    private String expirationDate;
    private String authCode;
    private XmlResourceId resId;
    private String[] checksums;

    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The resource id is written as the element resourceId and is marked non-queryable. It uses
     * its own RESOURCEID conversion and has no attr name, unlike the plain string fields.
     */
    @XmlElement(name = "resourceId")
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getResId() {
        return resId;
    }

    public void setResId(final XmlResourceId resId) {
        this.resId = resId;
    }

    @XmlElement(name = ENABLER_CODE)
    @RapFieldInfo(attr = "enabler code", conv = RapConv.STRING)
    public String getEnablerCode() {
        return enablerCode;
    }

    public void setEnablerCode(String enablerCode) {
        this.enablerCode = enablerCode;
    }

    @XmlElement(name = HOST_ID)
    @RapFieldInfo(attr = "host id", conv = RapConv.STRING)
    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    /**
     * Kept as a String, with conversion to and from the RAP value going through DATE_NSR_LENIENT
     * rather than through a Java date type.
     */
    @XmlElement(name = EXPIRATION_DATE)
    @RapFieldInfo(attr = "expiration date", conv = RapConv.DATE_NSR_LENIENT)
    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    @XmlElement(name = AUTH_CODE)
    @RapFieldInfo(attr = "auth code", conv = RapConv.STRING)
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    @XmlElement(name = LICENSE_TYPE)
    @RapFieldInfo(attr = "license type", conv = RapConv.STRING)
    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String versionNo) {
        this.licenseType = versionNo;
    }

    /**
     * Multi-valued field, so the STRING_ARRAY conversion maps the RAP attribute onto this array.
     */
    @XmlElement(name = LICENSE_CHECKSUM)
    @RapFieldInfo(attr = "checksum", conv = RapConv.STRING_ARRAY)
    public String[] getChecksums() {
        return checksums;
    }

    public void setChecksums(String[] checksums) {
        this.checksums = checksums;
    }

    @Override
    public String getItemId() {
        // Returns null when no resource id is set and otherwise the resource id's rev1ResNum
        // value. For example, a license built from a request body without resourceId has no item
        // id.
        return this.resId != null ? this.resId.getRev1ResNum() : null;
    }
}
