/*
 * Wraps a list of Version objects for JSON under the "version_list" key. Both the list constructor
 * and the copy constructor store the list reference directly. A copy therefore shares its list
 * with the source, and changes through one appear in the other; a null source leaves the list
 * null. Equality and hashCode defer to the list's own methods.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The VersionContainer represents a model for list of Versions.
 */
public class VersionContainer implements Serializable {
  private List<Version> _versionList;
  
  /**
   * Default constructor.
   */
  protected VersionContainer() {
  }

  /**
   * Constructor with one parameter.
   * 
   * @param versionList - list of Versions
   */
  public VersionContainer(List<Version> versionList) {
    setVersionList(versionList);
  }

  /**
   * Copy constructor.
   * 
   * @param src - source VersionContainer object
   */
  public VersionContainer(VersionContainer src) {
    if (src != null) {
      setVersionList(src.getVersionList());
    }
  }

  /**
   * Returns list of Versions.
   * 
   * @return list of Versions
   */
  @JsonProperty("version_list")
  public List<Version> getVersionList() {
    return _versionList;
  }

  /**
   * Sets list of Versions.
   * 
   * @param versionList - list of Versions
   */
  @JsonProperty("version_list")
  public void setVersionList(List<Version> versionList) {
    this._versionList = versionList;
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
    result = prime * result + ((getVersionList() == null) ? 0 : getVersionList().hashCode());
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
    VersionContainer other = (VersionContainer) obj;
    // Null lists equal only each other. Otherwise List.equals compares the elements pairwise in
    // order, so [a, b] differs from [b, a].
    if (getVersionList() == null) {
      if (other.getVersionList() != null) {
        return false;
      }
    } else if (!getVersionList().equals(other.getVersionList())) {
      return false;
    }
    return true;
  }

  private static final long serialVersionUID = 1L;
}
