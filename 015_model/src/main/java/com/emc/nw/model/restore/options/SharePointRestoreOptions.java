/*
 * SharePoint farm restore settings built on RestoreOptions. Every field starts null, unlike the
 * Exchange and SQL Server options, whose text fields start empty, so any getter here can return
 * null until its matching setter runs. Each setter stores its argument unchanged, with no checks
 * and no links between fields.
 */
package com.emc.nw.model.restore.options;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SharePointRestoreOptions extends RestoreOptions {

	/**
     * Client where the files are to be restored to
     */
    private String _clientDestination = null;
	
	/**
     * Username of the SharePoint farm.
     */
    private String _farmUsername = null;
	
	/**
     * Password of the SharePoint farm.
     */
    private String _farmPassword = null;
	
	/**
     * The ID of the Internet Information Server
     * application pool to use during the restore
     */
    private String _applicationPoolId = null;
	
	/**
     * Whether the data stream should be encrypted on the client
     */
    private String _encrypt = null;
	
	/**
     * The encryption strength to use for encrypting the data stream on the client
     */
    private String _encryptStrength = null;
	
	/**
     * Specifies the type of objects in the SharePoint
     * farm to restore.
     */
    private String _target = null;

	
	/**
	 * JAXB creates the object through this no-argument constructor before it sets the properties.
	 */
	public SharePointRestoreOptions() {
	}

	/**
     * Client where the files are to be restored to
     * @param _clientDestination
     */
    public void setClientDestination(String _clientDestination) {
        // This value is separate from the clientDestination in RestoreRequest, and setting one
        // does not change the other.
        this._clientDestination = _clientDestination;
    }
    /**
     * Client where the files are to be restored to
     * @return clientDestination
     */
    public String getClientDestination() {
        return this._clientDestination;
    }

	/**
     * Username of the SharePoint farm.
     * @param _farmUsername
     */
    public void setFarmUsername(String _farmUsername) {
        // Passing null puts the field back to its starting value.
        this._farmUsername = _farmUsername;
    }
    /**
     * Username of the SharePoint farm.
     * @return farmUsername
     */
    public String getFarmUsername() {
        return this._farmUsername;
    }

	/**
     * Password of the SharePoint farm.
     * @param _farmPassword
     */
    public void setFarmPassword(String _farmPassword) {
        this._farmPassword = _farmPassword;
    }
    /**
     * Password of the SharePoint farm.
     * @return farmPassword
     */
    public String getFarmPassword() {
        return this._farmPassword;
    }

	/**
     * The ID of the Internet Information Server
     * application pool to use during the restore
     * @param _applicationPoolId
     */
    public void setApplicationPoolId(String _applicationPoolId) {
        // Stored exactly as passed, with no check on the ID's format.
        this._applicationPoolId = _applicationPoolId;
    }
    /**
     * The ID of the Internet Information Server
     * application pool to use during the restore
     * @return applicationPoolId
     */
    public String getApplicationPoolId() {
        return this._applicationPoolId;
    }

	/**
     * Whether the data stream should be encrypted on the client
     * @param _encrypt
     */
    public void setEncrypt(String _encrypt) {
        // The flag is kept as a String rather than a boolean, so any text is accepted and returned
        // unchanged. Nothing here parses it or limits it to true or false.
        this._encrypt = _encrypt;
    }
    /**
     * Whether the data stream should be encrypted on the client
     * @return encrypt
     */
    public String getEncrypt() {
        return this._encrypt;
    }

	/**
     * The encryption strength to use for encrypting the data stream on the client
     * @param _encryptStrength
     */
    public void setEncryptStrength(String _encryptStrength) {
        // No check ties this value to _encrypt, so a strength can be set while _encrypt is null,
        // and each is returned as stored.
        this._encryptStrength = _encryptStrength;
    }
    /**
     * The encryption strength to use for encrypting the data stream on the client
     * @return encryptStrength
     */
    public String getEncryptStrength() {
        return this._encryptStrength;
    }

	/**
     * Specifies the type of objects in the SharePoint
     * farm to restore.
     * @param _target
     */
    public void setTarget(String _target) {
        // Any text is accepted, and the allowed object types are neither listed nor enforced in
        // this class.
        this._target = _target;
    }
    /**
     * Specifies the type of objects in the SharePoint
     * farm to restore.
     * @return target
     */
    public String getTarget() {
        return this._target;
    }
}
