/*
 * JAXB bean for install settings: capacity as unparsed text, a provisionType string, disk
 * expansion specs, a runDat flag, a CPU count, memory in megabytes, a license key and phone-home
 * parameters. It carries the same sizing fields as ExpansionParameters and adds provisioning,
 * licensing and phone-home values; every setter stores its argument unchecked.
 */
package com.emc.nw.model;

import com.emc.nw.model.wrapper.DiskExpansionSpecListWrapper;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class InstallParameters {
  /**
   * Kept as a String, so any number parsing or unit handling happens wherever it is read.
   */
  private String capacityInTB;
  private String provisionType;
  private DiskExpansionSpecListWrapper diskExpansionSpecs;
  private boolean runDat;
  /**
   * Primitives default to 0 and false when absent from the input, so an unset value cannot be told
   * apart from an explicit 0.
   */
  private int numberOfCpus;
  private long memoryInMb;
  private String licenseKey;
  private PhoneHomeParameters phoneHomeParameters;

  public String getCapacityInTB() {
    return capacityInTB;
  }

  public void setCapacityInTB(String value) {
    capacityInTB = value;
  }

  public String getProvisionType() {
      return provisionType;
  }
    
  public void setProvisionType(String value) {
      provisionType = value;
  }

  public DiskExpansionSpecListWrapper getDiskExpansionSpecs() {
    return diskExpansionSpecs;
  }

  public void setDiskExpansionSpecs(DiskExpansionSpecListWrapper diskExpansionSpecs) {
    this.diskExpansionSpecs = diskExpansionSpecs;
  }

  public boolean isRunDat() {
    return runDat;
  }

  public void setRunDat(boolean value) {
    runDat = value;
  }

  public int getNumberOfCpus() {
    return numberOfCpus;
  }

  public void setNumberOfCpus(int numberOfCpus) {
    this.numberOfCpus = numberOfCpus;
  }

  public long getMemoryInMb() {
    return memoryInMb;
  }

  public void setMemoryInMb(long memoryInMb) {
    this.memoryInMb = memoryInMb;
  }

  public String getLicenseKey() {
    return licenseKey;
  }

  public void setLicenseKey(String value) {
    this.licenseKey = value;
  }

  public PhoneHomeParameters getPhoneHomeParameters() {
    return phoneHomeParameters;
  }

  public void setPhoneHomeParameters(PhoneHomeParameters value) {
    this.phoneHomeParameters = value;
  }
}
