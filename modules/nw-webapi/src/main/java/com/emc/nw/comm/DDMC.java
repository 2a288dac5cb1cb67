/*
 * Reads system pools, network groups, pool access IPs, mobile units, mobile boost users and
 * retention lock info for a NetWorker server through a management host, using native methods. The
 * constructors and setters fill in the connection settings: server, host, port, user, password and
 * certificate. They can also set the optional systemPool and networkGroup filters. Each public
 * fetch method reads the current field values and passes them all to its private native
 * counterpart. Nothing is cached between calls, so a setter changes what the next call sends.
 * Native failures reach the caller as ErrinfoException.
 */
package com.emc.nw.comm;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.MobileBoostUser;
import com.emc.nw.comm.msg.MobileUnit;
import com.emc.nw.comm.msg.MsuRetentionLockInfo;
import com.emc.nw.comm.msg.NetworkGroup;
import com.emc.nw.comm.msg.PoolAccessIP;
import com.emc.nw.comm.msg.SystemPool;
import com.emc.nw.comm.util.NsrUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Native access to a management host for system pools, network groups,
 * pool access IPs, mobile units, mobile boost users and retention lock info.
 * 
 * Sample of Usage:
 *    DDMC ddmc = new DDMC(serverName, managementHost, managementPort, managementUser, managementPassword, managementCertificate);
 *    SystemPool[] systemPools = ddmc.fetchAppliancePools();
 *    for (SystemPool systemPool : systemPools) {
 *       // do something
 *    }
 * 
 */
public class DDMC {

    private static final Logger logger =
            LoggerFactory.getLogger(DDMC.class);

    /**
     * NW server name.
     */
    private String server;

    /**
     * management host
     */
    private String managementHost;

    /**
     * user name of management host
     */
    private String managementUser;

    /**
     * password of management host
     */
    private String managementPassword;

    /**
     * management port
     */
    private String managementPort;

    /**
     * management certificate data
     */
    private String managementCertificate;

    /**
     * Optional filter sent with fetchNetworkGroups and fetchPoolAccessIPs. It stays null unless a
     * constructor or setSystemPool sets it, and a null value is passed to native code unchanged.
     */
    private String systemPool;
    /**
     * Sent only by fetchPoolAccessIPs, together with systemPool, and null unless set by the
     * eight-argument constructor or setNetworkGroup.
     */
    private String networkGroup;

    /**
     * Constructor
     * @param server Networker server
     * @param managementHost management host
     * @param managementPort management port
     * @param managementUser the login user name of management host
     * @param managementPassword the login password of management host
     * @param managementCertificate management certificate data
     */
    public DDMC(String server, String managementHost, String managementPort,
                String managementUser, String managementPassword,
                String managementCertificate) {
        // Every value is stored as passed, with no null or format checks, so a bad port or host
        // only shows up when a fetch call fails in native code.
        this.server = server;
        this.managementHost = managementHost;
        this.managementPort = managementPort;
        this.managementUser = managementUser;
        this.managementPassword = managementPassword;
        this.managementCertificate = managementCertificate;
    }

    /**
     * Constructor. This version allows the user to indicate if the password is encrypted.
     * @param server Networker server
     * @param managementHost management host
     * @param managementPort management port
     * @param managementUser the login user name of management host
     * @param managementPassword the login password of management host
     * @param encrypted flag to indicate if the password is encrypted or not
     * @param managementCertificate management certificate data
     */
    public DDMC(String server, String managementHost, String managementPort,
                String managementUser, String managementPassword,
                boolean encrypted,
                String managementCertificate) {
        // Any decryption runs once here, before delegating, so the stored field and
        // getManagementPassword hold whatever rapDecrypt returns. With encrypted false the
        // password is stored unchanged. A later setManagementPassword call stores its argument
        // with no decryption step.
        this(server, managementHost, managementPort, managementUser,
             encrypted ? NsrUtils.rapDecrypt(managementPassword) : managementPassword,
             managementCertificate);
    }

    /**
     * Takes the password as given, with no encrypted flag, and adds the pool filter used by
     * fetchNetworkGroups and fetchPoolAccessIPs. The networkGroup field stays null.
     */
    public DDMC(String server, String managementHost, String managementPort,
                String managementUser, String managementPassword,
                String managementCertificate, String systemPool) {
        this(server, managementHost, managementPort, managementUser,
             managementPassword,
             managementCertificate);
        this.systemPool = systemPool;
    }

    /**
     * Sets both filters, so fetchPoolAccessIPs can be narrowed by pool and by network group. Like
     * the pool-only constructor, it takes the password as given.
     */
    public DDMC(String server, String managementHost, String managementPort,
                String managementUser, String managementPassword,
                String managementCertificate, String systemPool,
                String networkGroup) {
        this(server, managementHost, managementPort, managementUser, managementPassword,
             managementCertificate);
        this.systemPool = systemPool;
        this.networkGroup = networkGroup;
    }


    /**
     * Leaves managementUser, managementPassword, managementCertificate and both filters null. The
     * caller must fill them through the setters before a fetch, otherwise nulls are passed to the
     * native methods.
     */
    public DDMC(String server, String managementHost, String managementPort) {
        this.server = server;
        this.managementHost = managementHost;
        this.managementPort = managementPort;
    }

    public String getManagementCertificate() {
        return managementCertificate;
    }

    /**
     * Each setter only updates a field. The new value is used from the next public fetch call on,
     * because those calls read the fields at call time.
     */
    public void setManagementCertificate(String managementCertificate) {
        this.managementCertificate = managementCertificate;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }


    public String getManagementHost() {
        return managementHost;
    }

    public void setManagementHost(String managementHost) {
        this.managementHost = managementHost;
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

    public String getSystemPool() {
        return systemPool;
    }

    public void setSystemPool(String systemPool) {
        this.systemPool = systemPool;
    }

    public String getNetworkGroup() {
        return networkGroup;
    }

    public void setNetworkGroup(String networkGroup) {
        this.networkGroup = networkGroup;
    }

    /**
     * Native call with no session kept on the Java side: every connection value is passed again on
     * each call. The public wrapper for it is fetchAppliancePools.
     */
    private native SystemPool[] fetchPools(String server,
                                           String managementHost,
                                           String managementPort,
                                           String managementUser,
                                           String managementPassword,
                                           String managementCertificate) throws
            ErrinfoException;

    /**
     * Overloaded with the public no-argument fetchNetworkGroups. Java picks this private one by
     * its parameter list, and the extra last argument is the systemPool filter.
     */
    private native NetworkGroup[] fetchNetworkGroups(String server,
                                                     String managementHost,
                                                     String managementPort,
                                                     String managementUser,
                                                     String managementPassword,
                                                     String managementCertificate,
                                                     String systemPool) throws
            ErrinfoException;

    /**
     * The spelling differs from the public fetchPoolAccessIPs only in letter case, so the two are
     * separate methods rather than overloads. The last two arguments are the pool and
     * network-group filters.
     */
    private native PoolAccessIP[] fetchPoolAccessIps(String server,
                                                     String managementHost,
                                                     String managementPort,
                                                     String managementUser,
                                                     String managementPassword,
                                                     String managementCertificate,
                                                     String systemPool,
                                                     String networkGroup) throws
            ErrinfoException;

    private native MobileUnit[] fetchMobileUnits(String server,
                                                 String managementHost,
                                                 String managementPort,
                                                 String managementUser,
                                                 String managementPassword,
                                                 String managementCertificate) throws
            ErrinfoException;

    private native MobileBoostUser[] fetchMBUs(String server,
                                               String managementHost,
                                               String managementPort,
                                               String managementUser,
                                               String managementPassword,
                                               String managementCertificate) throws
            ErrinfoException;

    /**
     * Argument order differs from the other native methods: msuName comes second, between server
     * and managementHost. The public readUnit wrapper must keep this order.
     */
    private native MsuRetentionLockInfo readUnit(String server, String msuName,
                                                 String managementHost,
                                                 String managementPort,
                                                 String managementUser,
                                                 String managementPassword,
                                                 String managementCertificate) throws
            ErrinfoException;

    /**
     * The public name differs from the native fetchPools. The stored connection settings are
     * passed in the same order the native signature declares, and any ErrinfoException is rethrown
     * unchanged.
     */
    public SystemPool[] fetchAppliancePools() throws ErrinfoException {
        return fetchPools(server, managementHost, managementPort, managementUser,
                          managementPassword, managementCertificate);
    }

    /**
     * Passes the current systemPool field, which may be null when no pool was set.
     */
    public NetworkGroup[] fetchNetworkGroups() throws ErrinfoException {
        return fetchNetworkGroups(server, managementHost, managementPort,
                                  managementUser, managementPassword,
                                  managementCertificate, systemPool);
    }

    /**
     * Passes both systemPool and networkGroup. Either may be null, depending on which constructor
     * or setters were used.
     */
    public PoolAccessIP[] fetchPoolAccessIPs() throws ErrinfoException {
        return fetchPoolAccessIps(server, managementHost, managementPort,
                                  managementUser, managementPassword,
                                  managementCertificate, systemPool, networkGroup);
    }

    /**
     * Takes only the connection settings, with no filters; the result is whatever array the native
     * call returns.
     */
    public MobileUnit[] fetchMobileUnits() throws ErrinfoException {
        return fetchMobileUnits(server, managementHost, managementPort, managementUser,
                                managementPassword, managementCertificate);
    }

    /**
     * Same argument list as fetchMobileUnits, so the two differ only in which native method runs.
     */
    public MobileBoostUser[] fetchMBUs() throws ErrinfoException {
        return fetchMBUs(server, managementHost, managementPort, managementUser,
                         managementPassword, managementCertificate);
    }

    /**
     * The msuName argument is the only value given per call. It is not stored on the object, so
     * consecutive calls can read different units with the same settings.
     */
    public MsuRetentionLockInfo readUnit(String msuName) throws ErrinfoException {
        return readUnit(server, msuName, managementHost, managementPort,
                        managementUser,
                        managementPassword, managementCertificate);
    }
}
