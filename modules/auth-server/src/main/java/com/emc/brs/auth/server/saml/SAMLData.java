/*
 * Mutable holder for SAML-related values: issuer, subject name fields, confirmation method,
 * session id, start time and timeout, plus multi-valued attributes. Setters store their input as
 * given except the confirmation method, which is completed to a full SAML 2.0 URN. The start time
 * is reported shifted by a minute delta.
 */
package com.emc.brs.auth.server.saml;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class SAMLData {
	private String _issuer;
	private String _nameId;
	private String _nameIdFormat;
	private String _nameQualifier;
	private String _confirmationMethod;
	private String _sessionId;
	private DateTime _startTime;
	
	private int _startTimeDeltaInMinutes;
	private int _sessionTimeoutInMinutes;
	
	private Map<String, List<String>> _attributes;
	
	private static final String _SAML20_CM_PREFIX = "urn:oasis:names:tc:SAML:2.0:cm:";
	
	/**
	 * Defaults are issuer "localhost", start time set to construction time, a delta of -5 minutes
	 * and a session timeout of 480 minutes (8 hours); name fields, session id and attributes stay
	 * null.
	 */
	public SAMLData() {
		_issuer = "localhost";
		_startTime = new DateTime();
		
		_startTimeDeltaInMinutes = -5;
		_sessionTimeoutInMinutes = 60 * 8 ;
	}
	
	public String getIssuer() {
		return _issuer;
	}
	
	public void setIssuer(String issuer) {
		_issuer = issuer;
	}
	
	public String getNameId() {
		return _nameId;
	}
	
	public void setNameId(String nameId) {
		_nameId = nameId;
	}
	
	public String getNameIdFormat() {
		return _nameIdFormat;
	}
	
	public void setNameIdFormat(String nameIdFormat) {
		_nameIdFormat = nameIdFormat;
	}

	public String getNameQualifier() {
		return _nameQualifier;
	}
	
	public void setNameQualifier(String nameQualifier) {
		_nameQualifier = nameQualifier;
	}
	
	public String getConfirmationMethod() {
		return _confirmationMethod;
	}
	
	public void setConfirmationMethod(String confirmationMethod) {
		// Null is stored as null, and a value that already carries the prefix is kept; otherwise
		// "bearer" becomes the prefix followed by "bearer".
		if(confirmationMethod != null) {
			if(!confirmationMethod.startsWith(_SAML20_CM_PREFIX)) {
				confirmationMethod = _SAML20_CM_PREFIX + confirmationMethod;
			}
		}
		_confirmationMethod = confirmationMethod;
	}
	
	public String getSessionId() {
		return _sessionId;
	}
	
	public void setSessionId(String sessionId) {
		_sessionId = sessionId;
	}
	
	public DateTime getStartTime() {
		// The shift is applied on each read and never stored: with the default -5 delta a start of
		// 10:00 reads as 9:55, and a null start time throws here.
		return _startTime.plusMinutes(getStartTimeDeltaInMinutes());
	}
	
	public void setStartTime(DateTime startTime) {
		_startTime = startTime;
	}
	
	public int getStartTimeDeltaInMinutes() {
		return _startTimeDeltaInMinutes;
	}
	
	public void setStartTimeDeltaInMinutes(int startTimeDeltaInMinutes) {
		_startTimeDeltaInMinutes = startTimeDeltaInMinutes;
	}
	
	public int getSessionTimeoutInMinutes() {
		return _sessionTimeoutInMinutes;
	}
	
	public void setSessionTimeoutInMinutes(int sessionTimeoutInMinutes) {
		_sessionTimeoutInMinutes = sessionTimeoutInMinutes;
	}
	
	public Map<String, List<String>> getAttributes() {
		return _attributes;
	}
	
	public void setAttributes(Map<String, List<String>> attributes) {
		_attributes = attributes;
	}
}
