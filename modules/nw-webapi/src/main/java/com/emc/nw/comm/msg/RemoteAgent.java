/*
 * Holds per-job data for a remote agent: job id, an encryption key and IV kept as strings, an
 * encryption version number, host name and executable. There are only plain accessors with no
 * checks, and fields start as 0 or null.
 */
package com.emc.nw.comm.msg;

public class RemoteAgent {
	  private long jobid;
	  private String keyEncrypt;
	  private String ivEncrypt;
	  private int encryptVersion;
	  private String raHostname;
	  private String raExecutable;
	  
	  public long getJobid() {
	  	return jobid;
	  }
	  
	  public void setJobid (long jobid) {
	  	this.jobid = jobid;
	  }
	  
	  public String getKeyEncrypt() {
	  	return keyEncrypt;
	  }
	  
	  public void setKeyEncrypt(String keyEncrypt) {
	  	this.keyEncrypt = keyEncrypt;
	  }
	  
	  public String getIvEncrypt() {
	  	return ivEncrypt;
	  }
	  
	  public void setIvEncrypt(String ivEncrypt) {
	  	this.ivEncrypt = ivEncrypt;
    }
	  public int getEncryptVersion() {
	  	return encryptVersion;
	  }
	  
	  /**
	   * This overload takes an int and stores it in encryptVersion; it is the only method here
	   * that sets that field.
	   */
	  public void getEncryptVersion(int encryptVersion) {
	  	this.encryptVersion = encryptVersion;
	  }
	  
	  public String getRaHostname() {
	  	return raHostname;
	  }
	  
	  public void setRaHostname(String raHostname) {
	  	this.raHostname = raHostname;
	  }
	  
	  public String getRaExecutable() {
	  	return raExecutable;
	  }
	  
	  public void setRaExecutable(String raExecutable) {
	  	this.raExecutable = raExecutable;
	  }
}
