/*
 * JAXB bean carrying expansion request values: a capacity kept as unparsed text, disk expansion
 * specs, a runDat flag, a CPU count and memory in megabytes. Nothing is validated here; unset
 * primitives read as false or 0 and unset references as null.
 */
package com.emc.nw.model;

import com.emc.nw.model.wrapper.DiskExpansionSpecListWrapper;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ExpansionParameters {

  private String capacityInTB;
  private DiskExpansionSpecListWrapper diskExpansionSpecs;
  private boolean runDat;
  private int numberOfCpus;
  private long memoryInMb;

  public String getCapacityInTB() {
    return capacityInTB;
  }

  public void setCapacityInTB(String capacityInTB) {
    this.capacityInTB = capacityInTB;
  }

  /**
   * A primitive boolean getter with the is-prefix, which bean and JAXB property naming still map
   * to runDat.
   */
  public boolean isRunDat() {
    return runDat;
  }

  public void setRunDat(boolean runDat) {
    this.runDat = runDat;
  }

  public DiskExpansionSpecListWrapper getDiskExpansionSpecs() {
    return diskExpansionSpecs;
  }
  
  public void setDiskExpansionSpecs(DiskExpansionSpecListWrapper diskExpansionSpecs) {
    this.diskExpansionSpecs = diskExpansionSpecs;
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
}
