/*
 * Holds media settings for JSON binding with Jackson, each private field mapped by its
 * JsonProperty name, with no XML annotations. The four string lists start as null and their
 * getters create empty lists on first read. The Integer timeouts stay null when absent, so callers
 * can tell an unset value from zero.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class MediaConfiguration {

  @JsonProperty("mmOperation")
  private String mmOperation;
  @JsonProperty("mmOpMessage")
  private String mmOpMessage;
  /**
   * The explicit null is the same as the default value; the getter is what replaces it with an
   * empty list.
   */
  @JsonProperty("mmOperationId")
  private List<String> mmOperationId = null;
  @JsonProperty("mmOperationValue")
  private List<String> mmOperationValue = null;
  /**
   * Timeouts are boxed Integers with no unit or range checked here; unboxing a null one throws
   * NullPointerException.
   */
  @JsonProperty("nsrmmdControlTimeout")
  private Integer nsrmmdControlTimeout;
  @JsonProperty("nsrmonInfo")
  private List<String> nsrmonInfo = null;
  /**
   * The cut-off size is text, so any unit suffix or number format passes through unparsed.
   */
  @JsonProperty("ssCutOffSize")
  private String ssCutOffSize;
  @JsonProperty("storageNodeTimeout")
  private Integer storageNodeTimeout;


  public String getMmOperation() {
    return mmOperation;
  }

  public void setMmOperation(String mmOperation) {
    this.mmOperation = mmOperation;
  }

  public String getMmOpMessage() {
    return mmOpMessage;
  }

  public void setMmOpMessage(String mmOpMessage) {
    this.mmOpMessage = mmOpMessage;
  }

  public List<String> getMmOperationId() {
    if (mmOperationId == null) {
      mmOperationId = new ArrayList<String>();
    }
    return mmOperationId;
  }

  public void setMmOperationId(List<String> mmOperationId) {
    this.mmOperationId = mmOperationId;
  }

  public List<String> getMmOperationValue() {
    if (mmOperationValue == null) {
      mmOperationValue = new ArrayList<String>();
    }
    return mmOperationValue;
  }

  public void setMmOperationValue(List<String> mmOperationValue) {
    this.mmOperationValue = mmOperationValue;
  }

  public Integer getNsrmmdControlTimeout() {
    return nsrmmdControlTimeout;
  }

  public void setNsrmmdControlTimeout(Integer nsrmmdControlTimeout) {
    this.nsrmmdControlTimeout = nsrmmdControlTimeout;
  }

  public String getSsCutOffSize() {
    return ssCutOffSize;
  }

  public void setSsCutOffSize(String ssCutOffSize) {
    this.ssCutOffSize = ssCutOffSize;
  }

  public Integer getStorageNodeTimeout() {
    return storageNodeTimeout;
  }

  public void setStorageNodeTimeout(Integer storageNodeTimeout) {
    this.storageNodeTimeout = storageNodeTimeout;
  }

  public List<String> getNsrmonInfo() {
    if (nsrmonInfo == null) {
      nsrmonInfo = new ArrayList<String>();
    }
    return nsrmonInfo;

  }

  /**
   * Storing null here is allowed; the next getNsrmonInfo call then puts a new empty list in its
   * place.
   */
  public void setNsrmonInfo(List<String> nsrmonInfo) {
    this.nsrmonInfo = nsrmonInfo;
  }


  }
