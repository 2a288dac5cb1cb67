/*
 * Request of an NDMP file system browse: the NDMP client, its credentials and the directory to list.
 * The reply echoes it, without the credentials, with the listing in fileList.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * With alphabetic order the JSON properties come out as dir, fileList, hostname, password and
 * userName.
 */
@XmlType(name = "FsNDMPInfo", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlFsNDMPInfo {
    private String hostname;
    private String userName;
    /**
     * The password getter carries XmlElement like the other getters, so a set password is written
     * out, and keeping it out of a reply depends on clearing the field before serializing.
     */
    private String password;
    private String dir;
    /**
     * fileList wraps the XmlNDMPFile entries in XmlListGeneric, whereas XmlNDMPClientInspect holds
     * its entries in a plain array.
     */
    private XmlListGeneric<XmlNDMPFile> fileList;

    @XmlElement(name = "hostname")
    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    @XmlElement(name = "userName")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @XmlElement(name = "password")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @XmlElement(name = "dir")
    public String getDir() {
        return dir;
    }

    /**
     * dir is stored as given, and nothing here checks or normalizes the path.
     */
    public void setDir(String dir) {
        this.dir = dir;
    }

    @XmlElement(name = "fileList")
    public XmlListGeneric<XmlNDMPFile> getFileList() {
        return fileList;
    }

    public void setFileList(XmlListGeneric<XmlNDMPFile> fileList) {
        this.fileList = fileList;
    }
}
