/*
 * Runs storage operations on a remote host through native methods: system info, directories,
 * storage units, folder listings, path checks and raw certificate retrieval. The constructor sets
 * only the remote host and server, and the credentials and flags are filled in through setters.
 * Each public method passes the object itself to its private native counterpart, with an
 * encryption flag read from the current fields. Most calls pass isEncrypted. readStorageUnit
 * passes isManagementPasswordEncrypted instead, and certificate retrieval passes no flag. Failures
 * surface as ErrinfoException or JniErrorinfoException.
 */
package com.emc.nw.comm;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.DDResourceInfo;
import com.emc.nw.comm.msg.SUInfo;
import com.emc.nw.comm.msg.SUResourceInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DDSM {

    private static final Logger logger =
        LoggerFactory.getLogger(DDSM.class);

    protected String userName;    // user to connect to dd
    protected String password;
    protected String remoteHost;    // dd host
    protected String server;  // nw server
    protected boolean isEncrypted;
    /**
     * Defaults to false. getFolders and isDirHasInfo pass their own useDDSS parameter, which
     * shadows this field inside those methods, rather than reading it.
     */
    protected boolean useDDSS = false;

    /**
     * Management settings are kept apart from userName and password and have their own encryption
     * flag, which readStorageUnit passes to native code.
     */
    protected String managementHost;
    protected String managementUser;
    protected String managementPassword;
    protected String managementPort;

    // indicate if the management password is encrypted
    protected boolean isManagementPasswordEncrypted;
    /**
     * No Java method here reads this field besides its accessors. It reaches native code only
     * through the DDSM reference passed on each call.
     */
    protected String ddMTree;

    /**
     * Each native method receives the DDSM itself rather than single values, so every field set on
     * the object at call time is available to the call. The boolean gives the encryption state
     * separately.
     */
    private native DDResourceInfo getDDSystemInfoImpl(DDSM ddsm, boolean encrypted) throws
        ErrinfoException, JniErrorinfoException;

    private native boolean createDirectoryImpl(DDSM ddsm, String path, boolean encrypted) throws
        ErrinfoException,
        JniErrorinfoException;

    private native String[] getStorageUnitsImpl(DDSM ddsm, boolean encrypted) throws
        ErrinfoException,
        JniErrorinfoException;

    private native boolean createSecureStorageUnitImpl(DDSM ddsm,
                                                       String suName,
                                                       boolean encrypted) throws
        ErrinfoException,
        JniErrorinfoException;

    private native SUResourceInfo readStorageUnitImpl(DDSM ddsm,
                                                      boolean managementPasswordEncrypted) throws
        ErrinfoException,
        JniErrorinfoException;

    private native boolean deleteDirImpl(DDSM ddsm, String dir,
                                         boolean encrypted) throws
        ErrinfoException,
        JniErrorinfoException;

    private native boolean deleteStorageUnitImpl(DDSM ddsm, String suName,
                                                 boolean encrypted) throws
        ErrinfoException,
        JniErrorinfoException;

    private native String[] getFoldersImpl(DDSM ddsm, SUInfo suInfo,
                                           String dir, boolean useDDSS,
                                           boolean encrypted) throws
        ErrinfoException,
        JniErrorinfoException;

    private native boolean isDirHasInfoImpl(DDSM ddsm, SUInfo suInfo,
                                            String dir, boolean useDDSS,
                                            boolean encrypted) throws
        ErrinfoException,
        JniErrorinfoException;

    private native void validatePathImpl(DDSM ddsm, String suname, String dir,
                                         boolean encrypted) throws ErrinfoException,
        JniErrorinfoException;

    private native void validateStorageUnitImpl(DDSM ddsm, String suname,
                                                boolean encrypted) throws
        ErrinfoException,
        JniErrorinfoException;

    /**
     * Unlike the other native methods, this one takes no encryption flag and relies only on the
     * object passed in.
     */
    private native String[] fetchRawCertificatesImpl(DDSM ddsm) throws
        ErrinfoException, JniErrorinfoException;

    /**
     * Only host and server are set here. Both encryption flags start false, so passwords are
     * treated as not encrypted until setEncrypted or setManagementPasswordEncrypted is called.
     */
    public DDSM(String remoteHost, String server) {
        this.remoteHost = remoteHost;
        this.server = server;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * The flag is read at each call, so changing it affects only later operations.
     */
    public void setEncrypted(boolean encrypted) {
        isEncrypted = encrypted;
    }

    public boolean isManagementPasswordEncrypted() {
        return isManagementPasswordEncrypted;
    }

    public void setManagementPasswordEncrypted(boolean managementPasswordEncrypted) {
        isManagementPasswordEncrypted = managementPasswordEncrypted;
    }

    public String getManagementUser() {
        return managementUser;
    }

    public void setManagementUser(String managementUser) {
        this.managementUser = managementUser;
    }

    public String getManagementPassword() {
        return managementPassword;
    }

    public void setManagementPassword(String managementPassword) {
        this.managementPassword = managementPassword;
    }

    public String getManagementPort() {
        return managementPort;
    }

    public void setManagementPort(String managementPort) {
        this.managementPort = managementPort;
    }

    public String getManagementHost() {
        return managementHost;
    }

    public void setManagementHost(String managementHost) {
        this.managementHost = managementHost;
    }

    public String getDdMTree() {
        return ddMTree;
    }

    public void setDdMTree(String ddMTree) {
        this.ddMTree = ddMTree;
    }

    public DDResourceInfo getDDSystemInfo() throws ErrinfoException,
        JniErrorinfoException {
        // Passes isEncrypted, which describes the password field rather than the management
        // password.
        return getDDSystemInfoImpl(this, isEncrypted);
    }

    public String[] retrieveRawCertificates() throws
        ErrinfoException, JniErrorinfoException {
        // No flag is passed, so neither encryption setting affects this call from the Java side.
        return fetchRawCertificatesImpl(this);
    }

    /**
     * @param dir directory path to create
     */
    public boolean createDirectory(String dir) throws ErrinfoException,
        JniErrorinfoException {
        // The boolean result comes straight from native code. Errors may also come as either
        // exception type, so callers must handle both ways of failing.
        return createDirectoryImpl(this, dir, isEncrypted);
    }


    public String[] getStorageUnitList() throws ErrinfoException,
        JniErrorinfoException {
        // The array is returned as the native call produced it, with no copy or null check.
        return getStorageUnitsImpl(this, isEncrypted);
    }

    public boolean createSecureStorageUnit(String name) throws
        ErrinfoException, JniErrorinfoException {
        return createSecureStorageUnitImpl(this, name, isEncrypted);
    }

    public SUResourceInfo readStorageUnit() throws ErrinfoException,
        JniErrorinfoException {
        // The only call that passes isManagementPasswordEncrypted instead of isEncrypted, matching
        // its use of the management settings.
        return readStorageUnitImpl(this, isManagementPasswordEncrypted);
    }

    public boolean deleteDir(String dir) throws ErrinfoException,
        JniErrorinfoException {
        return deleteDirImpl(this, dir, isEncrypted);
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public boolean deleteStorageUnit(String suName) throws
        ErrinfoException, JniErrorinfoException {
        return deleteStorageUnitImpl(this, suName, isEncrypted);
    }

    public String[] getFolders(String dir) throws ErrinfoException,
        JniErrorinfoException {
        // Convenience form: suInfo is null and useDDSS is false, so the listing uses only the
        // object's own connection settings and the given directory.
        return getFolders(null, false, dir);
    }

    public String[] getFolders(SUInfo suInfo, boolean useDDSS,
                               String dir) throws
        ErrinfoException, JniErrorinfoException {
        // The parameter order is reordered for the native call: dir moves ahead of useDDSS, and
        // isEncrypted is appended.
        return getFoldersImpl(this, suInfo, dir, useDDSS, isEncrypted);
    }

    public boolean isDirHasInfo(SUInfo suInfo, boolean useDDSS,
                                String dir) throws
        ErrinfoException, JniErrorinfoException {
        // Same argument mapping as getFolders, but the native result is a boolean, not a listing.
        return isDirHasInfoImpl(this, suInfo, dir, useDDSS, isEncrypted);
    }

    public void validatePath(String suname, String dir) throws
        ErrinfoException, JniErrorinfoException {
        // Returns nothing: a valid path completes quietly, and an invalid one is reported only by
        // a thrown exception.
        validatePathImpl(this, suname, dir, isEncrypted);
    }

    public void validateStorageUnit(String suname) throws
        ErrinfoException, JniErrorinfoException {
        // Same contract as validatePath: success means no exception, and there is no return value
        // to check.
        validateStorageUnitImpl(this, suname, isEncrypted);
    }

}
