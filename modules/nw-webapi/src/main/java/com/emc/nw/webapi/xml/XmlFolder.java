/*
 * Holds a remote folder description: file server, path, remote user, password and name.
 * validatePost requires a path only when a file server is given, and otherwise adjusts a leading
 * or trailing separator on the path in place. Callers should therefore read path after validation.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;

import jakarta.xml.bind.annotation.XmlElement;

/**
 * This is a Mutable model class for remoteFolder.
 * 
 */

public class XmlFolder implements InputValidationV2 {

    private String fileServer;
    private String path;
    private String remoteUser;
    private String password;
    private String name;

    @XmlElement(name = "fileServer")
    public String getFileServer() {
        return fileServer;
    }

    public void setFileServer(String fileServer) {
        this.fileServer = fileServer;
    }

    @XmlElement(name = "path")
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @XmlElement(name = "remoteUser")
    public String getRemoteUser() {
        return remoteUser;
    }

    /**
     * Writes the remoteUser field that getRemoteUser returns.
     */
    public void setUsername(String remoteUsername) {
        this.remoteUser = remoteUsername;
    }

    public void setRemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }

    @XmlElement(name = "password")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    @XmlElement(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void validatePost() throws WebApiException {
        // A missing or blank path is accepted when no file server is set, and it is left
        // unchanged.
        if (path == null || path.trim().isEmpty()) {
            if (isRemoteStorage()) {
                // Give the client a helpful error message about path
                // they need to supply when nsr_storage is used
                throw BadRequestException.create("i18n_webapi_0373", "Provide the path details.");
            }
        } else {
            // Any forward slash in the path selects "/", otherwise backslash is used. For example,
            // "/data/" becomes "/data" and "data/x" becomes "/data/x".
            String pathSeparator = path.contains("/") ? "/" : "\\";
            // a path that is only the separator is not truncated
            if (!pathSeparator.equals(path.trim()) && path.endsWith(pathSeparator)) {
                // remove ending slash
                path = path.substring(0, path.length() - 1);
            } else if (!path.startsWith(pathSeparator)) {
                // add it to start
                path = new StringBuilder(pathSeparator).append(path).toString();
            }
        }
    }

    /**
     * True only when fileServer has non-whitespace text. Null or blank counts as not remote.
     */
    public boolean isRemoteStorage() {
        return fileServer != null && !fileServer.trim().isEmpty();
    }
}
