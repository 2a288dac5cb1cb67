/*
 * Tracks the benchmark's lifecycle state, a coarse progress percentage derived from it, and the
 * names of the datastores under test. setStatus is the only writer of percentage, so the two
 * always agree. isStopped and isRunning split the states into the three STOPPED values and all the
 * rest.
 */
package com.emc.nw.model.benchmark;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlType(propOrder = {"status", "percentage", "datastoreNamesUnderTest"})
public class BenchmarkStatus {
  
  // setStatus ranks the running states by percentage: initialization 10, write 50, read 70, seek
  // 90; every STOPPED value gets 100.
  public static enum Status {
	  STOPPED_NEVER_RUN_BEFORE,
	  STOPPED_AFTER_FAILURE,
	  STOPPED_AFTER_SUCCESS,
	  RUNNING_WRITE_TEST,
	  RUNNING_READ_TEST,
	  RUNNING_SEEK_TEST,
	  RUNNING_INITIALIZATION
  }

  private Status status;
  private int percentage;
  private List<String> datastoreNamesUnderTest = new ArrayList<String>();
  
  // Going through setStatus rather than assigning the field also sets percentage, to 100.
  public BenchmarkStatus() {
    setStatus(Status.STOPPED_NEVER_RUN_BEFORE);
  }
  
  @XmlElement public Status getStatus() { return status; }

  // Switching on a null status throws NullPointerException after the field has been assigned, so
  // the object can be left with a null status.
  public void setStatus(Status status) {
    this.status = status;
    
    this.percentage = 100; // for all final statuses percentage is 100
    
    switch (this.status) {
      case RUNNING_READ_TEST:
        this.percentage = 70;
        break;
        
      case RUNNING_SEEK_TEST:
        this.percentage = 90;
        break;
        
      case RUNNING_INITIALIZATION:
        this.percentage = 10;
        break;
        
      case RUNNING_WRITE_TEST:
        this.percentage = 50;
        break;
        
      default:
        this.percentage = 100;
        break;
    }
  }

  @XmlElement public int getPercentage() { return percentage; } // returns the progress percent from 10 to 100
  
  // Also throws NullPointerException when status is null, since the switch reads it directly.
  public boolean isStopped() {
    boolean stopped;
    
    switch(getStatus()) {
      case STOPPED_NEVER_RUN_BEFORE:
      case STOPPED_AFTER_FAILURE:
      case STOPPED_AFTER_SUCCESS:
        stopped = true;
        break;
      
      default:
        stopped = false;
    }
    
    return stopped;
  }
  
  public boolean isRunning() {
    return !isStopped();
  }
  
  public List<String> getDatastoreNamesUnderTest() {
    return datastoreNamesUnderTest;
  }

  public void setDatastoreNamesUnderTest(List<String> datastoreNamesUnderTest) {
    this.datastoreNamesUnderTest = datastoreNamesUnderTest;
  }
}
