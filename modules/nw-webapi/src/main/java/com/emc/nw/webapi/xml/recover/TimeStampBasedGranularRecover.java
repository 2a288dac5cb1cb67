/*
 * Selects a granular recover by the save time of a backup and the resource id of the client that
 * made it, as in the client's TimeStampBasedGranularRecover type.
 */
package com.emc.nw.webapi.xml.recover;

import jakarta.xml.bind.annotation.XmlElement;

public class TimeStampBasedGranularRecover implements ValuesSupplierBean {

	private String sourceClientResId;
	private String timeStamp;

	@XmlElement(name = RecoveryAttributes.SOURCE_CLIENT_RES_ID)
	public String getSourceClientResId() {
		return sourceClientResId;
	}

	public void setSourceClientResId(String sourceClientResId) {
		this.sourceClientResId = sourceClientResId;
	}

	@XmlElement(name = RecoveryAttributes.TIMESTAMP)
	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
}
