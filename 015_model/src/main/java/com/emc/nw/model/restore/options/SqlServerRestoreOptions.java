/*
 * SQL Server restore settings built on RestoreOptions, each stored and returned unchanged, with no
 * checks and no links between fields. Text fields start as empty strings and flags start false,
 * except _logtail and _handlesqlservicesautomatically, which start true.
 */
package com.emc.nw.model.restore.options;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SqlServerRestoreOptions extends RestoreOptions {
	private boolean _restoreAlternate = false;
	/**
	 * Starts as an empty string, but the setter accepts null, so the getter returns null after
	 * setRestoreDestination(null). The same applies to every text field here.
	 */
	private String _restoreDestination = "";
	private String _sqlClientLoc = "";
	private String _appInstance = "";
	private String _altlog = "";
	private String _dblocation = "";
	private String _loglocation = "";
	private boolean _usesqlreplaceoption = false;
	/**
	 * Starts true, so a new object reports getLogtail() as true until setLogtail(false) is called.
	 */
	private boolean _logtail = true;
	private boolean _restoresystem = false;
	private String _ntorsqlauth = "";
	private String _sqllogin = "";
	private String _sqlpassword = "";
	private String _recoveryoperation = "";
	/**
	 * Also starts true, while the remaining flags start false.
	 */
	private boolean _handlesqlservicesautomatically = true;
	private boolean _recoveryprimaryonly = false;

	public SqlServerRestoreOptions() {
	}

	public void setRestoreAlternate(boolean value) {
		this._restoreAlternate = value;
	}

	/**
	 * Boolean getters in this class use the get prefix instead of is. JavaBeans introspection
	 * accepts either prefix for a primitive boolean, so the property is still named
	 * restoreAlternate.
	 */
	public boolean getRestoreAlternate() {
		return this._restoreAlternate;
	}

	public void setRestoreDestination(String value) {
		this._restoreDestination = value;
	}

	public String getRestoreDestination() {
		return this._restoreDestination;
	}

	public void setSqlClientLoc(String value) {
		this._sqlClientLoc = value;
	}

	public String getSqlClientLoc() {
		return this._sqlClientLoc;
	}

	public void setAppInstance(String value) {
		this._appInstance = value;
	}

	public String getAppInstance() {
		return this._appInstance;
	}

	public void setAltlog(String value) {
		this._altlog = value;
	}

	public String getAltlog() {
		return this._altlog;
	}

	public void setDblocation(String value) {
		this._dblocation = value;
	}

	public String getDblocation() {
		return this._dblocation;
	}

	public void setLoglocation(String value) {
		this._loglocation = value;
	}

	public String getLoglocation() {
		return this._loglocation;
	}

	public void setUsesqlreplaceoption(boolean value) {
		this._usesqlreplaceoption = value;
	}

	public boolean getUsesqlreplaceoption() {
		return this._usesqlreplaceoption;
	}

	public void setLogtail(boolean value) {
		this._logtail = value;
	}

	public boolean getLogtail() {
		return this._logtail;
	}

	public void setRestoresystem(boolean value) {
		this._restoresystem = value;
	}

	public boolean getRestoresystem() {
		return this._restoresystem;
	}

	public void setNtorsqlauth(String value) {
		this._ntorsqlauth = value;
	}

	public String getNtorsqlauth() {
		return this._ntorsqlauth;
	}

	public void setSqllogin(String value) {
		this._sqllogin = value;
	}

	public String getSqllogin() {
		return this._sqllogin;
	}

	public void setSqlpassword(String value) {
		this._sqlpassword = value;
	}

	public String getSqlpassword() {
		return this._sqlpassword;
	}

	public void setRecoveryoperation(String value) {
		this._recoveryoperation = value;
	}

	public String getRecoveryoperation() {
		return this._recoveryoperation;
	}

	public void setHandlesqlservicesautomatically(boolean value) {
		this._handlesqlservicesautomatically = value;
	}

	public boolean getHandlesqlservicesautomatically() {
		return this._handlesqlservicesautomatically;
	}

	/**
	 * The method name capitalizes PrimaryOnly while the field name is all lower case. Bean
	 * property names come from the methods, so the property is recoveryPrimaryOnly.
	 */
	public void setRecoveryPrimaryOnly(boolean value) {
		this._recoveryprimaryonly = value;
	}

	public boolean getRecoveryPrimaryOnly() {
		return this._recoveryprimaryonly;
	}
}
