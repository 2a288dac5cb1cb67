/*
 * Carries a set of restore settings as a mutable JAXB root element that extends RestoreOptions:
 * location strings, authentication strings and several boolean switches. Each private field has
 * one public setter and one getter that store and return it unchanged, with no validation and no
 * dependency between fields. The implicit no-argument constructor lets JAXB create instances.
 */
package com.emc.nw.model.restore.options;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SqlServerRestoreOptions extends RestoreOptions {
    private boolean _restoreAlternate = false;
    /**
     * String fields default to empty strings, not null, so unset values read back as "". A null
     * passed to a setter is stored as given.
     */
    private String _restoreDestination = "";
    private String _sqlClientLoc = "";
    private String _appInstance = "";
    private String _altlog = "";
    private String _dblocation = "";
    private String _loglocation = "";
    private boolean _usesqlreplaceoption = false;
    /**
     * This defaults to true, as does _handlesqlservicesautomatically, while the remaining flags
     * start false. A new object therefore reports getLogtail() and
     * getHandlesqlservicesautomatically() as true and the rest as false.
     */
    private boolean _logtail = true;
    private boolean _restoresystem = false;
    /**
     * This is stored as free text, and nothing here limits it to a fixed set of values.
     */
    private String _ntorsqlauth = "";
    private String _sqllogin = "";
    private String _sqlpassword = "";
    private String _recoveryoperation = "";
    private boolean _handlesqlservicesautomatically = true;
    private boolean _recoveryprimaryonly = false;

    public void setRestoreAlternate(boolean restoreAlternate) {
        this._restoreAlternate = restoreAlternate;
    }

    /**
     * Boolean getters use the get prefix rather than is. The JavaBeans rules accept either prefix
     * for a primitive boolean, so JAXB still pairs each getter with its setter.
     */
    public boolean getRestoreAlternate() {
        return _restoreAlternate;
    }

    public void setRestoreDestination(String restoreDestination) {
        this._restoreDestination = restoreDestination;
    }

    public String getRestoreDestination() {
        return _restoreDestination;
    }

    public void setSqlClientLoc(String sqlClientLoc) {
        this._sqlClientLoc = sqlClientLoc;
    }

    public String getSqlClientLoc() {
        return _sqlClientLoc;
    }

    public void setAppInstance(String appInstance) {
        this._appInstance = appInstance;
    }

    public String getAppInstance() {
        return _appInstance;
    }

    public void setAltlog(String altlog) {
        this._altlog = altlog;
    }

    public String getAltlog() {
        return _altlog;
    }

    public void setDblocation(String dblocation) {
        this._dblocation = dblocation;
    }

    public String getDblocation() {
        return _dblocation;
    }

    public void setLoglocation(String loglocation) {
        this._loglocation = loglocation;
    }

    public String getLoglocation() {
        return _loglocation;
    }

    public void setUsesqlreplaceoption(boolean usesqlreplaceoption) {
        this._usesqlreplaceoption = usesqlreplaceoption;
    }

    public boolean getUsesqlreplaceoption() {
        return _usesqlreplaceoption;
    }

    public void setLogtail(boolean logtail) {
        this._logtail = logtail;
    }

    public boolean getLogtail() {
        return _logtail;
    }

    public void setRestoresystem(boolean restoresystem) {
        this._restoresystem = restoresystem;
    }

    public boolean getRestoresystem() {
        return _restoresystem;
    }

    public void setNtorsqlauth(String ntorsqlauth) {
        this._ntorsqlauth = ntorsqlauth;
    }

    public String getNtorsqlauth() {
        return _ntorsqlauth;
    }

    public void setSqllogin(String sqllogin) {
        this._sqllogin = sqllogin;
    }

    public String getSqllogin() {
        return _sqllogin;
    }

    public void setSqlpassword(String sqlpassword) {
        this._sqlpassword = sqlpassword;
    }

    public String getSqlpassword() {
        return _sqlpassword;
    }

    public void setRecoveryoperation(String recoveryoperation) {
        this._recoveryoperation = recoveryoperation;
    }

    public String getRecoveryoperation() {
        return _recoveryoperation;
    }

    public void setHandlesqlservicesautomatically(boolean handlesqlservicesautomatically) {
        this._handlesqlservicesautomatically = handlesqlservicesautomatically;
    }

    public boolean getHandlesqlservicesautomatically() {
        return _handlesqlservicesautomatically;
    }

    /**
     * The accessor spelling sets the property name, so this pair gives recoveryPrimaryOnly even
     * though the field is spelled _recoveryprimaryonly.
     */
    public void setRecoveryPrimaryOnly(boolean recoveryprimaryonly) {
        this._recoveryprimaryonly = recoveryprimaryonly;
    }

    public boolean getRecoveryPrimaryOnly() {
        return _recoveryprimaryonly;
    }
}
