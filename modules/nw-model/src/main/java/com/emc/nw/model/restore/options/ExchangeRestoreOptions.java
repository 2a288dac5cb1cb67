/*
 * Carries a group of restore settings (destination and path strings, on/off flags, and a user name
 * and password) as a mutable JAXB root element that extends RestoreOptions. Every field is private
 * and is reached only through its own public accessor pair, so under JAXB's default access type
 * the XML properties come from those accessors, not from the underscored field names. No
 * constructor is declared, so the implicit no-argument constructor serves JAXB. No setter
 * validates its argument or relates one field to another, so callers may set values in any order.
 */
package com.emc.nw.model.restore.options;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ExchangeRestoreOptions extends RestoreOptions {
    private boolean _restoreAlternate = false;
    /**
     * String settings start as empty strings rather than null, so a new object returns "" from
     * each getter. Passing null to a setter replaces that default, because no setter checks its
     * argument.
     */
    private String _clientDestination = "";
    private String _locationPath = "";
    private boolean _allowoverwrite = false;
    private boolean _rsgrestore = false;
    private boolean _deleteexistingrsgrdb = false;
    private String _rsgname = "";
    private String _dbpath = "";
    private String _logpath = "";
    /**
     * This is the only flag here that defaults to true. A new object reports isAttachdb() as true
     * until setAttachdb(false) is called.
     */
    private boolean _attachdb = true;
    private String _targetSmtpAddr = "";
    private boolean _nologreplay = false;
    private String _movelogspath = "";
    private String _restoreExchangeuser = "";
    private String _restoreExchangepassword = "";
    private boolean _autosuspend = false;

    public void setRestoreAlternate(boolean restoreAlternate) {
        this._restoreAlternate = restoreAlternate;
    }

    public boolean isRestoreAlternate() {
        return _restoreAlternate;
    }

    public void setClientDestination(String clientDestination) {
        this._clientDestination = clientDestination;
    }

    public String getClientDestination() {
        return _clientDestination;
    }

    public void setLocationPath(String locationPath) {
        this._locationPath = locationPath;
    }

    public String getLocationPath() {
        return _locationPath;
    }

    /**
     * The bean property name follows the accessor spelling, so this pair yields the property
     * allowoverwrite, with no capital inside the word.
     */
    public void setAllowoverwrite(boolean allowoverwrite) {
        this._allowoverwrite = allowoverwrite;
    }

    public boolean isAllowoverwrite() {
        return _allowoverwrite;
    }

    public void setRsgrestore(boolean rsgrestore) {
        this._rsgrestore = rsgrestore;
    }

    public boolean isRsgrestore() {
        return _rsgrestore;
    }

    public void setDeleteexistingrsgrdb(boolean deleteexistingrsgrdb) {
        this._deleteexistingrsgrdb = deleteexistingrsgrdb;
    }

    public boolean isDeleteexistingrsgrdb() {
        return _deleteexistingrsgrdb;
    }

    public void setRsgname(String rsgname) {
        this._rsgname = rsgname;
    }

    public String getRsgname() {
        return _rsgname;
    }

    public void setDbpath(String dbpath) {
        this._dbpath = dbpath;
    }

    public String getDbpath() {
        return _dbpath;
    }

    public void setLogpath(String logpath) {
        this._logpath = logpath;
    }

    public String getLogpath() {
        return _logpath;
    }

    public void setAttachdb(boolean attachdb) {
        this._attachdb = attachdb;
    }

    public boolean isAttachdb() {
        return _attachdb;
    }

    public void setTargetSmtpAddr(String targetSmtpAddr) {
        this._targetSmtpAddr = targetSmtpAddr;
    }

    public String getTargetSmtpAddr() {
        return _targetSmtpAddr;
    }
    
    public void setNologreplay(boolean nologreplay) {
        this._nologreplay = nologreplay;
    }

    public boolean isNologreplay() {
        return _nologreplay;
    }

    public void setMovelogspath(String movelogspath) {
        this._movelogspath = movelogspath;
    }

    public String getMovelogspath() {
        return _movelogspath;
    }

    /**
     * Getters and setters are paired by name, not by position, so listing the getter first here
     * has no effect on binding.
     */
    public String getRestoreExchangeuser() {
        return _restoreExchangeuser;
    }

    public void setRestoreExchangeuser(String restoreExchangeuser) {
        this._restoreExchangeuser = restoreExchangeuser;
    }

    public String getRestoreExchangepassword() {
        return _restoreExchangepassword;
    }

    public void setRestoreExchangepassword(String restoreExchangepassword) {
        this._restoreExchangepassword = restoreExchangepassword;
    }

    public void setAutosuspend(boolean autosuspend) {
        this._autosuspend = autosuspend;
    }

    public boolean isAutosuspend() {
        return _autosuspend;
    }



}
