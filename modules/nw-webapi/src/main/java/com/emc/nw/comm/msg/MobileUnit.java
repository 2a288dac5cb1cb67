/*
 * Holds the name, pool, network groups, pool access addresses and user for a storage unit request.
 * All are set together by the constructor and can be changed one by one. Arrays are stored and
 * returned by reference, so changes to an array passed in or returned show up in this object.
 */
package com.emc.nw.comm.msg;

/**
 * The purpose of this class is that it contains fields 
 * that are required to create sUnit request for add mobile
 * unit or unregister the mobile unit.
 * 
 *
 */
public class MobileUnit
{

    private String name;
    private String systemPool;
    private String[] networkGroup;
    private String[] poolAccessIP;
    private String user;
    
    /**
     * The constructor of this class.
     * 
     * @param 
     *             : name, systemPool, networkGroup, poolAccessIP and user
     */
    public MobileUnit(String name, String systemPool, String[] networkGroup,
            String[] poolAccessIP, String user)
    {
        // No argument is checked, so null values are stored as given and returned by the getters.
        this.name = name;
        this.systemPool = systemPool;
        this.networkGroup = networkGroup;
        this.poolAccessIP = poolAccessIP;
        this.user = user;
    }

    /**
     * This method is to get the sUnit name.
     *
     * @return the sUnit name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * This method is to set the sUnit name.
     *
     * @param 
     *                : sUnitName 
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * This method is to get the SysNPool.
     * 
     * @return the SysNPool.
     */
    public String getSystemPool()
    {
        return systemPool;
    }

    /**
     * This method is to set the SysNPool.
     * 
     * @param 
     *                : SysNPool 
     */
    public void setSystemPool(String systemPool)
    {
        this.systemPool = systemPool;
    }

    /**
     * This method is to get the NetwNGroup IP.
     * 
     * @return the NetwNGroup IP.
     */
    public String[] getNetworkGroup()
    {
        // Returns the stored array itself, so modifying its elements modifies this unit.
        return networkGroup;
    }

    /**
     * This method is to set the NetwNGroupIP.
     * 
     * @param 
     *                : NetwNGroup 
     */
    public void setNetworkGroup(String[] networkGroup)
    {
        this.networkGroup = networkGroup;
    }

    /**
     * This method is to get the PoolAccess IP.
     * 
     * @return the PoolAccess IP.
     */
    public String[] getPoolAccessIP()
    {
        return poolAccessIP;
    }

    /**
     * This method is to set the PoolAccess IP.
     * 
     * @param 
     *                : PoolAccess IP 
     */
    public void setPoolAccessIP(String[] poolAccessIP)
    {
        this.poolAccessIP = poolAccessIP;
    }

    /**
     * This method is to get the user.
     * 
     * @return the user.
     */
    public String getUser()
    {
        return user;
    }

    /**
     * This method is to set the user.
     * 
     * @param 
     *                : user
     */
    public void setUser(String user)
    {
        this.user = user;
    }

}
