/*
 * A browse of a storage node's file server as the UI shows it. The password (pd, as the UI sends
 * it) goes to the REST API as password, the name it reads.
 */
package com.emc.nw.model;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class StorageNodeBrowse {
    private String fileServer;
    private String name;
    private String path;
    @JsonProperty("password")
    @JsonAlias("pd")
    private String pd;
    private String remoteUser;

    public void setFileServer(String fileServer) {
        this.fileServer = fileServer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPd(String pd) {
        this.pd = pd;
    }

    public void setRemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }
}
