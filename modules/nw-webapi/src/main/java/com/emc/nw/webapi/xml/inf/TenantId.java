/*
 * Gives a model a tenant identifier that can be read and set.
 */
package com.emc.nw.webapi.xml.inf;

import jakarta.xml.bind.annotation.XmlTransient;

@XmlTransient
public interface TenantId {
	public String getTenantId();

	public void setTenantId(String tid);
}
