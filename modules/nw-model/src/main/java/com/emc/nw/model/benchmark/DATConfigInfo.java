/*
 * Holds four benchmark thresholds as a JAXB bean, each starting at a field default that stays in
 * place whenever the XML leaves the matching element out.
 */
package com.emc.nw.model.benchmark;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DATConfigInfo {
  /**
   * Defaults are read 60, write 30 and seek 320 per second, plus a disk size of 256; the disk size
   * is a long while the three rates are ints.
   */
  private int readInMibPerSec  = 60;
  private int writeInMibPerSec = 30;
  private int seekPerSec = 320;
  private long diskSizeInGiB = 256;
  
  public long getDiskSizeInGiB() {
    return diskSizeInGiB;
  }
  
  public void setDiskSizeInGiB(long diskSizeInGiB) {
    this.diskSizeInGiB = diskSizeInGiB;
  }
  
  public int getSeekPerSec() {
    return seekPerSec;
  }
  
  public void setSeekPerSec(int seekPerSec) {
    this.seekPerSec = seekPerSec;
  }
  
  public int getWriteInMibPerSec() {
    return writeInMibPerSec;
  }
  
  public void setWriteInMibPerSec(int writeInMibPerSec) {
    this.writeInMibPerSec = writeInMibPerSec;
  }
  
  public int getReadInMibPerSec() {
    return readInMibPerSec;
  }
  
  public void setReadInMibPerSec(int readInMibPerSec) {
    this.readInMibPerSec = readInMibPerSec;
  }
}
