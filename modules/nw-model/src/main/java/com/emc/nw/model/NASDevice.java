/*
 * Extends Device with what managing a NAS device needs: a management name, user and password, a
 * password-change flag and a protected flag. It binds as a JavaBean through its getter and setter
 * pairs, so each property takes its name from the methods.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NASDevice extends Device {
    private String nasDeviceManagementName;
    private String nasManagementUser;
    private String nasManagementPassword;
    private boolean pwdChange;
    private boolean isProtected;

    public String getNasManagementUser() {
        return nasManagementUser;
    }

    public void setNasManagementUser(String nasManagementUser) {
        this.nasManagementUser = nasManagementUser;
    }

    public String getNasManagementPassword() {
        return nasManagementPassword;
    }

    public void setNasManagementPassword(String nasManagementPassword) {
        this.nasManagementPassword = nasManagementPassword;
    }

    public String getNasDeviceManagementName() {
        return nasDeviceManagementName;
    }

    public void setNasDeviceManagementName(String nasDeviceManagementName) {
        this.nasDeviceManagementName = nasDeviceManagementName;
    }

    /**
     * Second getter and setter for the same password field, under the property name
     * nasManagementPwd. A bean binder sees two properties, and whichever setter runs last decides
     * the stored value.
     */
    public String getNasManagementPwd() {
        return nasManagementPassword;
    }

    public void setNasManagementPwd(String nasManagementPwd) {
        this.nasManagementPassword = nasManagementPwd;
    }

    public boolean getPwdChange() {
        return pwdChange;
    }

    public void setPwdChange(boolean pwdChange) {
        this.pwdChange = pwdChange;
    }

    public boolean getIsProtected() {
        return isProtected;
    }

    public void setIsProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }
}
