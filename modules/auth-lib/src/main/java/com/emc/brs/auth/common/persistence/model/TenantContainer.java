/*
 * Wraps a list of tenants for JSON under the "tenant_list" key, with an equality check that
 * ignores order. The list is stored as given and never copied, so changes made through the
 * caller's reference show up in the container.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

/**
 * The TenantContainer represents a model for list of Tenants.
 */
public class TenantContainer implements Serializable {
  private List<Tenant> _tenantList;
  
  /**
   * Default constructor.
   */
  protected TenantContainer() {
  }

  /**
   * Constructor with one parameter.
   * 
   * @param tenantList - list of Tenants
   */
  public TenantContainer(List<Tenant> tenantList) {
    setTenantList(tenantList);
  }

  /**
   * Returns list of Tenants.
   * 
   * @return list of Tenants
   */
  @JsonProperty("tenant_list")
  public List<Tenant> getTenantList() {
    return _tenantList;
  }

  /**
   * Sets list of Tenants.
   * 
   * @param tenantList - list of Tenants
   */
  @JsonProperty("tenant_list")
  public void setTenantList(List<Tenant> tenantList) {
    this._tenantList = tenantList;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    List<Tenant> tenantList = getTenantList();
    result = prime * result + (tenantList == null ? 0 : new HashSet<Tenant>(tenantList).hashCode());
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    TenantContainer other = (TenantContainer) obj;

    List<Tenant> thisTenantList = getTenantList();
    List<Tenant> otherTenantList = other.getTenantList();

    // Two null lists are equal, and a null list never equals a non-null one. Otherwise the sizes
    // must match and each list must contain every element of the other under Tenant.equals, so [a,
    // b] equals [b, a]. With duplicates the check is looser than counting: [a, a, b] and [a, b, b]
    // have the same size and contain each other's elements, so they compare equal.
    if (thisTenantList == null) {
      if (otherTenantList != null) {
        return false;
      }
    } else if (otherTenantList == null) {
      return false;
    } else if (thisTenantList.size() != otherTenantList.size()) {
      return false;
    } else if (!thisTenantList.containsAll(otherTenantList)) {
      return false;
    } else if (!otherTenantList.containsAll(thisTenantList)) {
      return false;
    }

    return true;
  }

  private static final long serialVersionUID = 1L;
}
