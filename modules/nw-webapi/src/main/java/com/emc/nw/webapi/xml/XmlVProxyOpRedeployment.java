/*
 * Carries the options for redeploying a vProxy: comments, a debug level, a timeout and the choice
 * of root password. It is accepted only as a POST body. validatePost checks the debug range and
 * that the root password comes either from rootPassword or rootPasswd or from adminPasswordAsRoot;
 * validatePut always refuses.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "VProxyRedeployment", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VProxyRedeployment", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlVProxyOpRedeployment implements InputValidationV2 {

  /**
   * Inclusive bounds for debugLevel, so 0 and 9 are both accepted. A null debugLevel skips the
   * range check.
   */
  public final static int DEBUG_MIN_LEVEL = 0;
  public final static int DEBUG_MAX_LEVEL = 9;

  private String comments;
  private Integer debugLevel;
  /**
   * No check is made on the timeout here, so any value, including zero or a negative one, is
   * accepted.
   */
  private Integer timeoutInMins;
  /**
   * The root password is accepted under two spellings, and validatePost treats both the same way:
   * either one being non-empty counts as a root password given.
   */
  private String rootPassword;
  private String rootPasswd;
  private Boolean adminPasswordAsRoot;

  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  public Integer getDebugLevel() {
    return debugLevel;
  }

  public void setDebugLevel(Integer debugLevel) {
    this.debugLevel = debugLevel;
  }

  public Integer getTimeoutInMins() {
    return timeoutInMins;
  }

  public void setTimeoutInMins(Integer timeoutInMins) {
    this.timeoutInMins = timeoutInMins;
  }

  public String getRootPassword() {
    return rootPassword;
  }

  public void setRootPassword(String rootPassword) {
    this.rootPassword = rootPassword;
  }

  public String getRootPasswd() {
    return rootPasswd;
  }

  public void setRootPasswd(String rootPasswd) {
    this.rootPasswd = rootPasswd;
  }

  public Boolean getAdminPasswordAsRoot() {
    return adminPasswordAsRoot;
  }

  public void setAdminPasswordAsRoot(Boolean adminPasswordAsRoot) {
    this.adminPasswordAsRoot = adminPasswordAsRoot;
  }

  @Override
  public void validatePost() throws WebApiException {
    // debugLevel value should only be between 0 and 9
    if (debugLevel != null && (debugLevel < DEBUG_MIN_LEVEL || debugLevel > DEBUG_MAX_LEVEL)) {
      throw BadRequestException.create("i18n_webapi_0459", "Supported debug values are 0 to 9.");
    }

    // Because && binds tighter than ||, this condition means rootPassword is non-empty or
    // rootPasswd is non-empty. For example, rootPasswd "x" together with adminPasswordAsRoot true
    // is rejected.
    if (rootPassword != null && !rootPassword.isEmpty() || rootPasswd != null && !rootPasswd.isEmpty()) {
      if (adminPasswordAsRoot != null && adminPasswordAsRoot == true) {
        // adminPasswordAsRoot must not be true when a root password is given
        throw BadRequestException.create("i18n_webapi_0460", "Specify either {0} or {1}.", "rootPasswd",
            "adminPasswordAsRoot");
      }
    }

    // When adminPasswordAsRoot is explicitly false, at least one of the two password fields must
    // be non-empty. When it is null, neither rule applies, so an empty body passes validation.
    if (adminPasswordAsRoot != null && adminPasswordAsRoot == false) {
      // If false, password should specified
      if (rootPassword == null || rootPassword.isEmpty()) {
        if (rootPasswd == null || rootPasswd.isEmpty()) {
          // root password should be specified
          throw BadRequestException.create("i18n_webapi_0460", "Specify either {0} or {1}.", "rootPasswd",
              "adminPasswordAsRoot");
        }
      }
    }
  }

  /**
   * Redeployment cannot be updated, so every PUT fails with a method-not-allowed error.
   */
  @Override
  public void validatePut() throws WebApiException {
    throw MethodNotAllowedException.create("i18n_webapi_0195", "Not supported");
  }
}
