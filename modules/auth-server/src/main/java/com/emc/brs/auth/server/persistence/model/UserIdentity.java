/*
 * Identifies a user by tenant, domain and name. Equality sends each part to its own comparator,
 * while the hash lowercases each part before adding the part hashes. toString joins the three
 * parts through StringUtil with slash separators.
 */
package com.emc.brs.auth.server.persistence.model;

import com.emc.brs.auth.common.util.DomainNameComparator;
import com.emc.brs.auth.common.util.StringUtil;
import com.emc.brs.auth.common.util.TenantNameComparator;
import com.emc.brs.auth.common.util.UserNameComparator;

import java.util.Comparator;

public class UserIdentity {

	private String _tenant = "";

	private String _domain = "";

	private String _name = "";

	/**
	 * Each instance builds its own three comparators, and only equals uses them.
	 */
	private Comparator<String> _tenantNameComparator = new TenantNameComparator();
	private Comparator<String> _domainNameComparator = new DomainNameComparator();
	private Comparator<String> _userNameComparator = new UserNameComparator();

	/**
	 * The tenant and domain stay empty strings here, not null.
	 */
	public UserIdentity(String name) {
		_name = name;
	}

	public UserIdentity(String tenant, String domain, String name) {
		_tenant = tenant;
		_domain = domain;
		_name = name;
	}

	/**
	 * A null source leaves all three parts as empty strings.
	 */
	public UserIdentity(UserIdentity other) {

		if (other != null) {
			_tenant = other.getTenant();
			_domain = other.getDomain();
			_name = other.getName();
		}
	}

	public String getTenant() {
		return _tenant;
	}

	public String getDomain() {
		return _domain;
	}

	public String getName() {
		return _name;
	}

	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;

		// The three hashes are summed before any multiply. So tenant "a" with domain "b" and
		// tenant "b" with domain "a" both give 31 plus the same sum. A null part throws
		// NullPointerException here.
		result = prime * result
				+ getTenant().toLowerCase().hashCode()
				+ getDomain().toLowerCase().hashCode()
				+ getName().toLowerCase().hashCode();

		return result;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;

		if (obj == null)
			return false;

		if (getClass() != obj.getClass())
			return false;

		UserIdentity other = (UserIdentity) obj;

		// The checks run tenant, then domain, then name, and the first part that differs returns
		// false.
		if (_tenantNameComparator.compare(getTenant(), other.getTenant()) != 0)
			return false;

		if (_domainNameComparator.compare(getDomain(), other.getDomain()) != 0)
			return false;

		if (_userNameComparator.compare(getName(), other.getName()) != 0)
			return false;

		return true;
	}

	@Override
	public String toString() {
		return StringUtil.getArgumentsAsStringWithOnlySlashSep(new String[] { getTenant(), getDomain(), getName() });
	}
}
