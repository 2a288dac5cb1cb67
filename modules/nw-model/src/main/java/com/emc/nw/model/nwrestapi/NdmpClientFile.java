/*
 * Carries an NDMP client host name, a directory and a Collections value, along with three more
 * settings for debug level, cluster and DR flags. Unknown JSON properties are skipped on read, and
 * every accessor passes its value through unchanged.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ndmpClientFile", propOrder = {
    "collections",
    "dir",
    "hostname",
    "debugLevel",
    "isCluster",
    "isDR"
})
@JsonIgnoreProperties(ignoreUnknown = true)

public class NdmpClientFile {

    // Collections here refers to the class of that name in this package, since java.util is not
    // imported in this file.
    @JsonProperty("collections")
    private Collections collections;

    @JsonProperty("dir")
    private String            dir;

    @JsonProperty("hostname")
    private String            hostname;
    
    // These three fields carry no JsonProperty, unlike the three above; as primitives they read as
    // 0 or false until set.
    private int debugLevel;
    
    // The setter names drop the is prefix, setCluster and setDR, while the getters keep it,
    // isCluster and isDR.
    private boolean isCluster;
    
    private boolean isDR;

    public Collections getCollections() {
        return collections;
    }

    public void setCollections( Collections collections ) {
        this.collections = collections;
    }

    public String getDir() {
        return dir;
    }

    public void setDir( String dir ) {
        this.dir = dir;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname( String hostname ) {
        this.hostname = hostname;
    }

    public int getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel( int debugLevel ) {
        this.debugLevel = debugLevel;
    }

    public boolean isCluster() {
        return isCluster;
    }

    public void setCluster( boolean isCluster ) {
        this.isCluster = isCluster;
    }

    public boolean isDR() {
        return isDR;
    }

    public void setDR( boolean isDR ) {
        this.isDR = isDR;
    }
}
