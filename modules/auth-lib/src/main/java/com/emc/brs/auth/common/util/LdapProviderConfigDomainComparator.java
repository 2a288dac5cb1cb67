/*
 * Reuses LdapNameComparator's null-first, case-insensitive ordering without change.
 */
package com.emc.brs.auth.common.util;

public class LdapProviderConfigDomainComparator extends LdapNameComparator
{
	private static final long serialVersionUID = 1L;
}
