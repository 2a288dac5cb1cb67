/*
 * Describes an authentication request by tenant and domain, plus a flag that marks it as an
 * account-update request. Both constructors go through the setters, so a null tenant or domain
 * throws IllegalArgumentException, and the two-argument form leaves the flag false. Equality
 * compares tenant and domain with replaceable comparators and the flag exactly, while the hash
 * covers only tenant and domain.
 */
package com.emc.brs.auth.server.security.impl;

import com.emc.brs.auth.common.util.DomainNameComparator;
import com.emc.brs.auth.common.util.TenantNameComparator;
import com.emc.brs.auth.server.security.DomainAuthenticationRequestDetails;

import java.util.Comparator;

public class DefaultDomainAuthenticationRequestDetails implements DomainAuthenticationRequestDetails {
    private String _tenant;
    private String _domain;
    private boolean _isAccountUpdateRequest = false;

    private Comparator<String> _tenantNameComparator = new TenantNameComparator();
    private Comparator<String> _domainNameComparator = new DomainNameComparator();

    private static final long serialVersionUID = 1L;

    public DefaultDomainAuthenticationRequestDetails(String tenant, String domain) {
        setTenant(tenant);
        setDomain(domain);
        // Sets the flag explicitly, so this constructor behaves exactly like the three-argument
        // form called with false.
        setAccountUpdateRequest(false);
    }

    public DefaultDomainAuthenticationRequestDetails(String tenant, String domain, boolean isAccountUpdateRequest) {
        setTenant(tenant);
        setDomain(domain);
        setAccountUpdateRequest(isAccountUpdateRequest);
    }

    public void setTenant(String tenant) {
        if (tenant == null) throw new IllegalArgumentException("tenant cannot be null");
        _tenant = tenant;
    }

    public void setDomain(String domain) {
        if (domain == null) throw new IllegalArgumentException("domain cannot be null");
        _domain = domain;
    }

    public void setAccountUpdateRequest(boolean isAccountUpdateRequest) {
        _isAccountUpdateRequest = isAccountUpdateRequest;
    }

    public void setTenantNameComparator(Comparator<String> tenantNameComparator) {
        _tenantNameComparator = tenantNameComparator;
    }

    public void setDomainNameComparator(Comparator<String> domainNameComparator) {
        _domainNameComparator = domainNameComparator;
    }

    @Override
    public String getTenant() {
        return _tenant;
    }

    @Override
    public String getDomain() {
        return _domain;
    }

    @Override
    public boolean isAccountUpdateRequest() {
        return _isAccountUpdateRequest;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same formula as the authentication details hash: 31 plus both string hashes.
        // Two requests that differ only in the flag therefore hash alike yet are unequal.
        result = prime * result + getTenant().hashCode() + getDomain().hashCode();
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
        DefaultDomainAuthenticationRequestDetails other = (DefaultDomainAuthenticationRequestDetails) obj;
        // Uses this object's comparators, so replacing one through a setter changes which tenant
        // or domain values count as equal.
        if (_tenantNameComparator.compare(getTenant(), other.getTenant()) != 0)
            return false;
        if (_domainNameComparator.compare(getDomain(), other.getDomain()) != 0)
            return false;
        // The flag must match exactly, so a plain request and an account-update request for the
        // same tenant and domain are not equal.
        if (this.isAccountUpdateRequest() != other.isAccountUpdateRequest())
            return false;
        return true;
    }
}
