/*
 * Holds the path, credential and pool access values for a storage unit request as plain fields.
 * The class has only the implicit no-argument constructor, so each field is null until its setter
 * runs. Values pass through unchanged, with no checks or conversion.
 */
package com.emc.nw.comm.msg;

/**
 * The purpose of this class is to contains fields that are required
 * to create sUnit request for storage unit.
 * 
 *
 */
public class SUInfo
{

    private String currentPath;
    private String ssMsu;
    private String ssPath;
    private String username;
    /**
     * Returned exactly as set. toString is not overridden, so this value does not appear in the
     * object's default string form.
     */
    private String password;
    /**
     * The setter stores the caller's array and the getter returns it, so both sides share one
     * array.
     */
    private String[] ssPoolAccessIPs;
    
    /**
     * This method is to get current path.
     * 
     * @return the current path.
     */
    public String getCurrentPath()
    {
        return currentPath;
    }

    /**
     * This method is to set current path.
     * 
     * @param 
     *                : current path
     */
    public void setCurrentPath(String currentPath)
    {
        this.currentPath = currentPath;
    }

    /**
     * This method is to get ssMsu.
     * 
     * @return the ssMsu.
     */
    public String getSsMsu()
    {
        return ssMsu;
    }

    /**
     * This method is to set ssMsu.
     * 
     * @param 
     *                : ssMsu
     */
    public void setSsMsu(String ssMsu)
    {
        this.ssMsu = ssMsu;
    }

    /**
     * This method is to get ssPath.
     * 
     * @return the ssPath.
     */
    public String getSsPath()
    {
        return ssPath;
    }

    /**
     * This method is to set ssPath.
     * 
     * @param 
     *                : ssPath
     */
    public void setSsPath(String ssPath)
    {
        this.ssPath = ssPath;
    }

    /**
     * This method is to get username.
     * 
     * @return the username.
     */
    public String getUsername()
    {
        return username;
    }

    /**
     * This method is to set username.
     * 
     * @param 
     *                : username
     */
    public void setUsername(String username)
    {
        this.username = username;
    }

    /**
     * This method is to get password.
     * 
     * @return the password.
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * This method is to set password.
     * 
     * @param 
     *                : password
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * This method is to get ssPoolAccessIPs.
     * 
     * @return the ssPoolAccessIPs.
     */
    public String[] getSsPoolAccessIPs()
    {
        return ssPoolAccessIPs;
    }

    /**
     * This method is to set ssPoolAccessIPs.
     * 
     * @param 
     *                : ssPoolAccessIPs
     */
    public void setSsPoolAccessIPs(String[] ssPoolAccessIPs)
    {
        this.ssPoolAccessIPs = ssPoolAccessIPs;
    }

}
