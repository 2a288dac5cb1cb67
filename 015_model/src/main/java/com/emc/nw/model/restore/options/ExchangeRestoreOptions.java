/*
 * Exchange restore settings built on RestoreOptions, which supplies advancedOptions. Each field
 * has one setter and one getter that store and return the value as given, with no checks and no
 * links between fields. Text fields start as empty strings rather than null, and flags start false
 * except _attachdb, so an untouched object reads as empty text and switched-off flags.
 */
package com.emc.nw.model.restore.options;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ExchangeRestoreOptions extends RestoreOptions {
	/**
	 * Boolean getters here use the is prefix, unlike SqlServerRestoreOptions, whose boolean
	 * getters use get.
	 */
	private boolean _restoreAlternate = false;
	/**
	 * Starts as an empty string, but the setter accepts null, so the getter returns null after a
	 * null is passed in. The same holds for every text field below.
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
	 * This is the only flag that starts true. A new object reports isAttachdb() as true until
	 * setAttachdb(false) is called.
	 */
	private boolean _attachdb = true;
	private String _targetSmtpAddr = "";
	private boolean _nologreplay = false;
	private String _movelogspath = "";
	private String _restoreExchangeuser = "";
	private String _restoreExchangepassword = "";
	private boolean _autosuspend = false;

	public ExchangeRestoreOptions() {
	}

	public void setRestoreAlternate(boolean value) {
		this._restoreAlternate = value;
	}

	public boolean isRestoreAlternate() {
		return this._restoreAlternate;
	}

	/**
	 * This value is separate from the clientDestination in RestoreRequest, and setting one leaves
	 * the other unchanged.
	 */
	public void setClientDestination(String value) {
		this._clientDestination = value;
	}

	public String getClientDestination() {
		return this._clientDestination;
	}

	public void setLocationPath(String value) {
		this._locationPath = value;
	}

	public String getLocationPath() {
		return this._locationPath;
	}

	public void setAllowoverwrite(boolean value) {
		this._allowoverwrite = value;
	}

	public boolean isAllowoverwrite() {
		return this._allowoverwrite;
	}

	public void setRsgrestore(boolean value) {
		this._rsgrestore = value;
	}

	public boolean isRsgrestore() {
		return this._rsgrestore;
	}

	public void setDeleteexistingrsgrdb(boolean value) {
		this._deleteexistingrsgrdb = value;
	}

	public boolean isDeleteexistingrsgrdb() {
		return this._deleteexistingrsgrdb;
	}

	public void setRsgname(String value) {
		this._rsgname = value;
	}

	public String getRsgname() {
		return this._rsgname;
	}

	public void setDbpath(String value) {
		this._dbpath = value;
	}

	public String getDbpath() {
		return this._dbpath;
	}

	public void setLogpath(String value) {
		this._logpath = value;
	}

	public String getLogpath() {
		return this._logpath;
	}

	public void setAttachdb(boolean value) {
		this._attachdb = value;
	}

	public boolean isAttachdb() {
		return this._attachdb;
	}

	public void setTargetSmtpAddr(String value) {
		this._targetSmtpAddr = value;
	}

	public String getTargetSmtpAddr() {
		return this._targetSmtpAddr;
	}

	public void setNologreplay(boolean value) {
		this._nologreplay = value;
	}

	public boolean isNologreplay() {
		return this._nologreplay;
	}

	public void setMovelogspath(String value) {
		this._movelogspath = value;
	}

	public String getMovelogspath() {
		return this._movelogspath;
	}

	public String getRestoreExchangeuser() {
		return this._restoreExchangeuser;
	}

	public void setRestoreExchangeuser(String value) {
		this._restoreExchangeuser = value;
	}

	public String getRestoreExchangepassword() {
		return this._restoreExchangepassword;
	}

	public void setRestoreExchangepassword(String value) {
		this._restoreExchangepassword = value;
	}

	public void setAutosuspend(boolean value) {
		this._autosuspend = value;
	}

	public boolean isAutosuspend() {
		return this._autosuspend;
	}
}
