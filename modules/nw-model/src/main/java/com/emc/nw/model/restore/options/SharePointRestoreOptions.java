/*
 * Carries restore settings as a JAXB root element that extends RestoreOptions. It holds only
 * string fields, each with a plain public getter and setter, and has no checks or derived values.
 */
package com.emc.nw.model.restore.options;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SharePointRestoreOptions extends RestoreOptions {
    /**
     * Unlike the other option classes, every field here starts as null, so each getter returns
     * null until its setter runs. JAXB leaves null properties out when marshalling rather than
     * writing empty elements.
     */
    private String _clientDestination = null;
    private String _farmUsername = null;
    private String _farmPassword = null;
    private String _applicationPoolId = null;
    private String _encrypt = null;
    private String _encryptStrength = null;
    private String _target = null;

    public void setClientDestination(String clientDestination) {
        this._clientDestination = clientDestination;
    }

    public String getClientDestination() {
        return _clientDestination;
    }

    public void setFarmUsername(String farmUsername) {
        this._farmUsername = farmUsername;
    }

    public String getFarmUsername() {
        return _farmUsername;
    }

    public void setFarmPassword(String farmPassword) {
        this._farmPassword = farmPassword;
    }

    public String getFarmPassword() {
        return _farmPassword;
    }

    public void setApplicationPoolId(String applicationPoolId) {
        this._applicationPoolId = applicationPoolId;
    }

    public String getApplicationPoolId() {
        return _applicationPoolId;
    }

    /**
     * Encryption settings are held as free text, and neither value is parsed or checked against
     * the other.
     */
    public void setEncrypt(String encrypt) {
        this._encrypt = encrypt;
    }

    public String getEncrypt() {
        return _encrypt;
    }

    public void setEncryptStrength(String encryptStrength) {
        this._encryptStrength = encryptStrength;
    }

    public String getEncryptStrength() {
        return _encryptStrength;
    }

    public void setTarget(String target) {
        this._target = target;
    }

    public String getTarget() {
        return _target;
    }
}
