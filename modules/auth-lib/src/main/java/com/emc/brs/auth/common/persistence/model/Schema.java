/*
 * Holds one schema record as a schema name, a ProductVersion and a description, and renders them
 * as a single name string. The three parts are joined with double underscores, and the version
 * parts with single underscores. The getters never hand back null: on first read each one replaces
 * a missing field with an empty string or a new ProductVersion. equals, hashCode and toString all
 * go through those getters. Equality and hashing use only the schema name and the product version;
 * the description appears in toString but never in comparison.
 */
package com.emc.brs.auth.common.persistence.model;

import java.io.Serializable;

/**
 * POJO object representing "schema" object.
 *
 * <p>
 * {@code name} of this object is in the following pattern:
 * {@code <schema_name>__<schema_version>__<description>}.
 * </p>
 * <p>
 * {@code schema_version} element of the {@code name} has the following pattern:
 * {@code <major>_<minor>_<patch>_<build>}.
 * </p>
 * <p>
 * See {@link java.io.Serializable} for the documented interface.
 * </p>
 */
public class Schema implements Serializable {
  /**
   * Default constructor
   */
  public Schema() {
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
    // Uses instanceof rather than a class check, so a subclass instance can equal a Schema when
    // name and version match.
    if (!(obj instanceof Schema)) {
      return false;
    }
    Schema other = (Schema) obj;
    // Both sides are read through the getters, so a null name is compared as an empty string and a
    // null version as a fresh ProductVersion. The description is never compared.
    if (!this.getSchemaName().equals(other.getSchemaName())) {
      return false;
    }
    if (!this.getProductVersion().equals(other.getProductVersion())) {
      return false;
    }
    return true;
  }

  /**
   * Retrieves {@code schema_name} part of {@code name}.
   *
   * @return the {@code schema_name} part of {@code name}
   */
  public String getSchemaName() {
    // Lazily replaces null with an empty string and stores it, so reading after
    // setSchemaName(null) changes the field itself.
    if (_schemaName == null) {
      _schemaName = "";
    }
    return _schemaName;
  }

  /**
   * Sets {@code schema_name} part of the {@code name}.
   *
   * @param schemaName
   *          the name to set
   */
  public void setSchemaName(String schemaName) {
    this._schemaName = schemaName;
  }

  /**
   * Gets the {@code description} of the schema.
   *
   * @return the {@code description} of the schema
   */
  public String getDescription() {
    if (_description == null) {
      _description = "";
    }
    return _description;
  }

  /**
   * Sets the {@code description} for this schema.
   *
   * @param description
   *          the description to set
   *
   */
  public void setDescription(String description) {
    this._description = description;
  }

  /**
   * Returns the product version.
   *
   * @return the product version
   */
  public ProductVersion getProductVersion() {
    // A missing version is created and kept, so later calls return the same instance, and callers
    // may change it in place.
    if (_productVersion == null) {
      _productVersion = new ProductVersion();
    }
    return _productVersion;
  }

  /**
   * Sets the product version parameters.
   *
   * @param productVersion
   *          the productVersion to set
   *
   */
  public void setProductVersion(ProductVersion productVersion) {
    this._productVersion = productVersion;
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
    // Uses the same two fields as equals, combined with the usual 31 multiplier, so equal schemas
    // always produce equal hashes.
    result = prime * result + getSchemaName().hashCode();
    result = prime * result + getProductVersion().hashCode();
    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Example: name "auth", version parts 1, 2, 3, 4 and an empty description give
    // "auth__1_2_3_4__". The trailing separator stays even when the description is empty.
    builder.append(getSchemaName()).append(COMPONENT_SEPARATOR). //
                                    append(versionToString(getProductVersion())). //
                                    append(COMPONENT_SEPARATOR). //
                                    append(getDescription());
    return builder.toString();
  }

  /**
   * Returns {@link String} representation of the {@link ProductVersion}.
   *
   * @param version
   *          {@link ProductVersion} to convert
   *
   * @return String representation of the {@link ProductVersion}
   */
  public String versionToString(ProductVersion version) {
    StringBuilder builder = new StringBuilder();

    // Formats the version passed in, which need not be this schema's own. Each part goes through
    // intToString, so a subclass can change how the numbers are written.
    builder.append(intToString(version.getMajor())). //
                          append(VERSION_PART_SEPARATOR).
                          append(intToString(version.getMinor())). //
                          append(VERSION_PART_SEPARATOR).
                          append(intToString(version.getPatch())). //
                          append(VERSION_PART_SEPARATOR).
                          append(intToString(version.getBuild()));
    return builder.toString();
  }

  /**
   * Returns {@link String} representation of the {@code int} value.
   *
   * @param number
   *          value to get string representation
   * @return a string representation of the specified integer
   *
   */
  protected String intToString(int number) {
    return Integer.toString(number);
  }

  /**
   * {@code name} componenets separator.
   */
  public static final String COMPONENT_SEPARATOR = "__";
  /**
   * Schema version components separator.
   */
  public static final String VERSION_PART_SEPARATOR = "_";

  private String _schemaName;
  private String _description;
  private ProductVersion _productVersion;

  private static final long serialVersionUID = 1L;
}
