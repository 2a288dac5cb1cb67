/*
 * Decides whether a tenant and domain pair is local. The tenant must equal a name in the tenant
 * list and the domain a name in the domain list, both ignoring case. The two-argument form takes
 * its lists from Constants, and any null argument gives false.
 */
package com.emc.brs.auth.common.util;

import com.emc.brs.auth.common.common.Constants;

import java.util.Comparator;
import java.util.List;

public class UserUtil
{
	private static Comparator<String> _domainNameComparator =
		new DomainNameComparator();

    private static Comparator<String> _tenantNameComparator =
        new TenantNameComparator();

	public static boolean isLocal(
		final String tenantName,
		final String domainName)
	{
		return isLocal(tenantName,
			domainName,
			Constants.LOCAL_TENANT_NAMES,
			Constants.LOCAL_DOMAIN_NAMES);
	}

	public static boolean isLocal(
		final String tenantName,
		final String domainName,
		final List<String> localTenantNames,
		final List<String> localDomainNames)
	{
		boolean is_local = false;

		if ((tenantName != null) && (domainName != null) &&
			(localTenantNames != null) && (localDomainNames != null))
		{
			// It must be one of the local tenants to be local
			for (String localTenantName : localTenantNames)
			{
				// Tenant names are case insensitive
				if (_tenantNameComparator.compare(localTenantName, tenantName) == 0)
				{
					is_local = true;
					break;
				}
			}

			// Resetting the flag lets the domain loop alone settle the result, so a local tenant
			// with a non-local domain returns false. A null entry in either list never matches a
			// name.
			if (is_local)
			{
				is_local = false;
				for (String localDomainName : localDomainNames)
				{
					// Domain names are case insensitive
					if (_domainNameComparator.compare(localDomainName, domainName) == 0)
					{
						is_local = true;
						break;
					}
				}
			}
		}

		return is_local;
	}
}
