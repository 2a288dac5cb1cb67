/*
 * Describes one remote agent for XML and JSON binding: its name, backup type, versions, features,
 * executable, host name and resource id. RapFieldInfo links each getter to a named attribute.
 * getItemId builds the item id from the backup type rather than from the resource id.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "remoteAgent", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "RemoteAgent", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlRemoteAgent extends XmlLinkList implements ItemId
{
    /**
     * Each constant equals the XML element name of the matching getter, so callers can refer to
     * fields by element name; none of them is read inside this class.
     */
    public static final String
        NAME = "name",
        BACKUP_TYPE = "backupType",
        PROTOCOL_VERSION = "protocolVersion",
        PRODUCT_VERSION = "productVersion",
        FEATURES = "features",
        EXECUTABLE = "executable",
        HOSTNAME = "hostname",
        RESOURCEID = "resourceId";


    private String name, backupType, protocolVersion, productVersion;
    private String [] features;
    private String executable, hostname;
    private XmlResourceId resId;

    @XmlElement(name = "name")
    @RapFieldInfo(attr="name", conv=RapConv.STRING)
    public String getName () {return name;}
    public void setName (String name) {this.name = name;}
    @XmlElement(name = "backupType")
    @RapFieldInfo(attr="backup type", conv=RapConv.STRING)
    public String getBackupType () {return backupType;}
    public void setBackupType (String backupType) {this.backupType = backupType;}
    @XmlElement(name = "executable")
    @RapFieldInfo(attr="executable", conv=RapConv.STRING)
    public String getExecutable() {return executable;}
    public void setExecutable(String executable) {this.executable = executable;}
    /**
     * Uses the STRING_ARRAY converter and is the only multi-valued attribute in this type.
     */
    @XmlElement(name = "features")
    @RapFieldInfo(attr="features", conv=RapConv.STRING_ARRAY)
    public String [] getFeatures () {return features;}
    public void setFeatures (String [] features) {this.features = features;}
    /**
     * The accessor is spelled getHostName, while the element and the HOSTNAME constant are both
     * hostname.
     */
    @XmlElement(name = "hostname")
    @RapFieldInfo(attr="hostname", conv=RapConv.STRING)
    public String getHostName () {return hostname;}
    public void setHostName (String hostname) {this.hostname = hostname;}
    @XmlElement(name = "productVersion")
    @RapFieldInfo(attr="product version", conv=RapConv.STRING)
    public String getProductVersion () {return productVersion;}
    public void setProductVersion (String productVersion) {this.productVersion = productVersion;}
    @XmlElement(name = "protocolVersion")
    @RapFieldInfo(attr="remote agent protocol version", conv=RapConv.STRING)
    public String getProtocolVersion() {return protocolVersion;}
    public void setProtocolVersion (String protocolVersion) {this.protocolVersion = protocolVersion;}
    @XmlElement(name = "resourceId")
    @RapFieldInfo(conv=RapConv.RESOURCEID, queryable=false)
    public XmlResourceId getResId () {return resId;}
    public void setResId (XmlResourceId resId) {this.resId = resId;}
    /**
     * Removes every whitespace character from backupType, so "a b\tc" yields "abc"; a null backup
     * type gives a null id.
     */
    @Override
    public String getItemId () {return backupType != null ? backupType.replaceAll("\\s", "") : backupType;}
}
