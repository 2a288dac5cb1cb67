/*
 * JAXB bean for import settings: a password, CPU and memory sizing, a PartitionDescriptor kept for
 * validation, a wrapped list of disk config specs, and phone-home parameters. Setters store
 * references as given, with no copying or checks.
 */
package com.emc.nw.model;

import com.emc.nw.model.storage.PartitionDescriptor;
import com.emc.nw.model.wrapper.DiskConfigSpecListWrapper;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ImportParameters {

  /**
   * Protected, so subclasses and same-package classes can use these fields without going through
   * the accessors.
   */
  protected String password;
  protected int numberOfCpus;
  protected long memoryInMb;

  protected PartitionDescriptor descriptorForValidation;
  protected DiskConfigSpecListWrapper configSpecList;

  /**
   * Private, unlike the fields above, so subclasses reach it only through its accessors.
   */
  private PhoneHomeParameters phoneHomeParameters;

  public String getPassword() {
    return password;
  }

  public void setPassword(String value) {
    this.password = value;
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

  public DiskConfigSpecListWrapper getConfigSpecList() {
      return configSpecList;
  }

  public void setConfigSpecList(DiskConfigSpecListWrapper diskExpansionSpecs) {
      this.configSpecList = diskExpansionSpecs;
  }

  public PartitionDescriptor getDescriptorForValidation() {
      return descriptorForValidation;
  }

  public void setDescriptorForValidation(PartitionDescriptor descriptor) {
      this.descriptorForValidation = descriptor;
  }

  public PhoneHomeParameters getPhoneHomeParameters() {
    return phoneHomeParameters;
  }

  public void setPhoneHomeParameters(PhoneHomeParameters value) {
    this.phoneHomeParameters = value;
  }
}
