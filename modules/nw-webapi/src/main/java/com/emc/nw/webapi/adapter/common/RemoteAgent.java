/*
 * Holds the settings for one remote agent run: job and parent job ids, encryption key, IV and
 * version, the agent host and executable, and the JobdbWrapper used to reach it. Fields are set
 * and read through accessors with no checks or defaults beyond Java's zero and null.
 */
package com.emc.nw.webapi.adapter.common;

/**
 * The Class RemoteAgent.
 */
public class RemoteAgent {
    private long jobid;
    private long parentJobid;
    /**
     * keyEncrypt and ivEncrypt are kept as strings and returned exactly as they were set.
     */
    private String keyEncrypt;
    private String ivEncrypt;
    private int encryptVersion;
    private String raHostname;
    private String raExecutable;
    /**
     * Exposed as getRemoteComm and setRemoteComm rather than under the field's own name.
     */
    private JobdbWrapper remoteCommWrapper;

    public long getJobid() {
        return this.jobid;
    }

    public void setJobid(long jobid) {
        this.jobid = jobid;
    }

    public long getParentJobid() {
        return this.parentJobid;
    }

    public void setParentJobid(long parentJobid) {
        this.parentJobid = parentJobid;
    }

    public String getKeyEncrypt() {
        return this.keyEncrypt;
    }

    public void setKeyEncrypt(String keyEncrypt) {
        this.keyEncrypt = keyEncrypt;
    }

    public String getIvEncrypt() {
        return this.ivEncrypt;
    }

    public void setIvEncrypt(String ivEncrypt) {
        this.ivEncrypt = ivEncrypt;
    }

    public int getEncryptVersion() {
        return this.encryptVersion;
    }

    /**
     * This one-argument overload stores its value in encryptVersion; the no-argument
     * getEncryptVersion reads it back.
     */
    public void getEncryptVersion(int encryptVersion) {
        this.encryptVersion = encryptVersion;
    }

    public String getRaHostname() {
        return this.raHostname;
    }

    public void setRaHostname(String raHostname) {
        this.raHostname = raHostname;
    }

    public String getRaExecutable() {
        return this.raExecutable;
    }

    public void setRaExecutable(String raExecutable) {
        this.raExecutable = raExecutable;
    }

    public JobdbWrapper getRemoteComm() {
        return remoteCommWrapper;
    }

    public void setRemoteComm(JobdbWrapper remoteCommWrapper) {
        this.remoteCommWrapper = remoteCommWrapper;
    }

}
