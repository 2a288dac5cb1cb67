/*
 * Turns a dot-separated hostname into an LDAP name of dc components, returning an empty name when
 * the hostname is null or empty.
 */
package com.emc.brs.auth.server.util.impl;

import com.emc.brs.auth.server.util.DNConverter;

import org.springframework.ldap.core.DistinguishedName;

public class DefaultDNConverter implements DNConverter {

	@Override
	public DistinguishedName convertHostnameToDN(String hostname) {
		DistinguishedName dn = new DistinguishedName();
		
		if (hostname != null && !hostname.isEmpty()) {
			String data = hostname.trim();
			
			String[] valueList = data.split("\\.");
			if (valueList != null) {
				// Labels are added from last to first, so "a.example.com" adds dc=com, then
				// dc=example, then dc=a.
				for (int i = valueList.length - 1; i >= 0; --i) {
					dn.add("dc", valueList[i]);
				}
			}
		}
		
		return dn;
	}

}
