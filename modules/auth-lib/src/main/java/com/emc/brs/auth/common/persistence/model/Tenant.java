/*
 * Models one tenant record with an id, a name, an alias and details. It maps to JSON with the name
 * under "tenant_name", and null fields are left out. Fields start as a constant invalid id and
 * empty strings, so a tenant built with fewer constructor arguments keeps those defaults for the
 * rest. Equality needs the same concrete class and equal ids; the name and alias are then compared
 * by two helper comparators, and details never take part. hashCode uses the id alone, which stays
 * consistent with equals because equal tenants always have equal ids.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.util.TenantAliasComparator;
import com.emc.brs.auth.common.util.TenantNameComparator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;

/**
 * The Tenant represents a model for one tenant record.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Tenant implements Serializable {
  /**
   * Default constructor.
   */
  protected Tenant() {
  }
  
  /**
   * Constructor with one parameter.
   * 
   * @param id - tenant record id
   */
  public Tenant(Long id) {
    setId(id);
  }

  /**
   * Constructor with two parameters.
   * 
   * @param id - tenant record id
   * @param name - tenant name
   */
  public Tenant(Long id, String name) {
    setId(id);
    setName(name);
  }

  /**
   * Constructor with three parameters.
   * 
   * @param id - tenant record id
   * @param name - tenant name
   * @param alias - tenant alias
   */
  public Tenant(Long id, String name, String alias) {
    setId(id);
    setName(name);
    setAlias(alias);
  }

  /**
   * Copy constructor.
   * 
   * @param src - source tenant object 
   */
  public Tenant(Tenant src) {
    // A null source gives a tenant that keeps the default invalid id and empty strings, rather
    // than failing.
    if (src != null) {
      setId(src.getId());
      setName(src.getName());
      setAlias(src.getAlias());
      setDetails(src.getDetails());
    }
  }

  /**
   * Returns tenant record id.
   * 
   * @return tenant record id
   */
  public Long getId() {
    return _id;
  }

  /**
   * Sets tenant record id.
   * 
   * @param id - tenant record id
   */
  public void setId(Long id) {
    this._id = id;
  }

  /**
   * Returns tenant name.
   * 
   * @return tenant name
   */
  @JsonProperty("tenant_name")
  public String getName() {
    return _name;
  }

  /**
   * Sets tenant name.
   * 
   * @param name - tenant name
   */
  @JsonProperty("tenant_name")
  public void setName(String name) {
    this._name = name;
  }

  /**
   * Returns tenant alias.
   * 
   * @return tenant alias
   */
  public String getAlias() {
    return _alias;
  }

  /**
   * Sets tenant alias.
   * 
   * @param alias - tenant alias
   */
  public void setAlias(String alias) {
    this._alias = alias;
  }

  /**
   * Returns tenant details.
   * 
   * @return tenant details
   */
  public String getDetails() {
    return _details;
  }

  /**
   * Sets tenant details.
   * 
   * @param details - tenant details
   */
  public void setDetails(String details) {
    this._details = details;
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
    result = prime * result + getId().hashCode();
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
    // Exact class check, so a subclass instance never equals a plain Tenant, even with identical
    // fields.
    if (getClass() != obj.getClass()) {
      return false;
    }
    Tenant other = (Tenant) obj;

    if (!(this.getId().equals(other.getId()))) {
      return false;
    }

    // Name and alias are compared through the comparator fields rather than String.equals, so
    // whatever those comparators treat as a match decides equality here.
    if (_nameComparator.compare(this.getName(), other.getName()) != 0) {
      return false;
    }

    if (_aliasComparator.compare(this.getAlias(), other.getAlias()) != 0) {
      return false;
    }

    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // Returns only the name, which is null if setName(null) was called.
    return getName();
  }

  private Long _id = Constants.Authc.AUTHC_TENANT_INVALID_ID;
  private String _name = "";
  private String _alias = "";
  private String _details = "";
  private Comparator<String> _nameComparator = new TenantNameComparator();
  private Comparator<String> _aliasComparator = new TenantAliasComparator();
  private static final long serialVersionUID = 1L;
}
