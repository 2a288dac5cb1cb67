/*
 * What inspecting an Exchange client reports: its databases and, for a DAG, the kind of DAG, the
 * cluster name and address and the member nodes.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "ExchangeClientInspect", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlExchangeClientInspect extends XmlBrowse {
    /**
     * Every field starts null, and nothing here links subType to the cluster fields, so
     * clusterName can be set without subType.
     */
    private String[] databases;
    private XmlEnumExchangeType subType;
    private String clusterName;
    private String clusterIP;
    private String[] nodes;

    @XmlElement(name = "databases")
    public String[] getDatabases() {
        return databases;
    }

    /**
     * The array is stored as passed, not copied, so later changes to the caller's array show in
     * the serialized result.
     */
    public void setDatabases(String[] databases) {
        this.databases = databases;
    }

    @XmlElement(name = "subType")
    public XmlEnumExchangeType getSubType() {
        return subType;
    }

    public void setSubType(XmlEnumExchangeType subType) {
        this.subType = subType;
    }

    @XmlElement(name = "clusterName")
    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    /**
     * clusterIP is a plain string, and no format check is made on the address.
     */
    @XmlElement(name = "clusterIP")
    public String getClusterIP() {
        return clusterIP;
    }

    public void setClusterIP(String clusterIP) {
        this.clusterIP = clusterIP;
    }

    @XmlElement(name = "nodes")
    public String[] getNodes() {
        return nodes;
    }

    public void setNodes(String[] nodes) {
        this.nodes = nodes;
    }
}
