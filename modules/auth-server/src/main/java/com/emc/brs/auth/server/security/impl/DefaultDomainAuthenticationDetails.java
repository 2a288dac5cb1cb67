/*
 * Holds the tenant, domain and user name that identify an authenticated principal, plus an
 * optional tenant-details object. The constructor routes each value through its setter, so a null
 * tenant, domain or name throws IllegalArgumentException at construction as well as on later
 * calls. Equality is decided by three replaceable comparators, one per field, while the hash uses
 * only tenant and domain.
 */
package com.emc.brs.auth.server.security.impl;

import com.emc.brs.auth.common.util.DomainNameComparator;
import com.emc.brs.auth.common.util.TenantNameComparator;
import com.emc.brs.auth.common.util.UserNameComparator;
import com.emc.brs.auth.server.security.DomainAuthenticationDetails;

import java.util.Comparator;

public class DefaultDomainAuthenticationDetails implements DomainAuthenticationDetails {
    private String _tenant;
    private String _domain;
    private String _name;

    /**
     * Optional and unchecked; stays null until setTenantDetails is called, and takes no part in
     * equals or hashCode.
     */
    private Object _tenantDetails = null;

    /**
     * These comparators are the defaults used by equals; the setters below replace them without a
     * null check, and a null comparator makes equals throw NullPointerException once it reaches
     * that field.
     */
    private Comparator<String> _tenantNameComparator = new TenantNameComparator();
    private Comparator<String> _domainNameComparator = new DomainNameComparator();
    private Comparator<String> _userNameComparator = new UserNameComparator();

    private static final long serialVersionUID = 1L;

    public DefaultDomainAuthenticationDetails(String tenant, String domain, String name) {
        setTenant(tenant);
        setDomain(domain);
        setName(name);
    }

    public void setTenant(String tenant) {
        if (tenant == null) throw new IllegalArgumentException("tenant cannot be null");
        _tenant = tenant;
    }

    public void setDomain(String domain) {
        if (domain == null) throw new IllegalArgumentException("domain cannot be null");
        _domain = domain;
    }

    public void setName(String name) {
        if (name == null) throw new IllegalArgumentException("name cannot be null");
        _name = name;
    }

    public void setTenantDetails(Object tenantDetails) {
        _tenantDetails = tenantDetails;
    }

    public void setTenantNameComparator(Comparator<String> tenantNameComparator) {
        _tenantNameComparator = tenantNameComparator;
    }

    public void setDomainNameComparator(Comparator<String> domainNameComparator) {
        _domainNameComparator = domainNameComparator;
    }

    public void setUserNameComparator(Comparator<String> userNameComparator) {
        _userNameComparator = userNameComparator;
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
    public String getName() {
        return _name;
    }

    @Override
    public Object getTenantDetails() {
        return _tenantDetails;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Adds the tenant and domain hashes after one multiplication by the prime. For example,
        // tenant "a" (97) and domain "b" (98) give 31 + 97 + 98 = 226. The name is not included,
        // so details that differ only by name share a hash.
        result = prime * result + getTenant().hashCode() + getDomain().hashCode();
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a subclass instance never equals this one, even with
        // identical fields.
        if (getClass() != obj.getClass())
            return false;
        DefaultDomainAuthenticationDetails other = (DefaultDomainAuthenticationDetails) obj;
        // Fields are compared with this instance's comparators, not the other object's, in the
        // order tenant, domain, name, and the method returns false at the first non-zero result.
        if (_tenantNameComparator.compare(getTenant(), other.getTenant()) != 0)
            return false;
        if (_domainNameComparator.compare(getDomain(), other.getDomain()) != 0)
            return false;
        if (_userNameComparator.compare(getName(), other.getName()) != 0)
            return false;
        return true;
    }
}
