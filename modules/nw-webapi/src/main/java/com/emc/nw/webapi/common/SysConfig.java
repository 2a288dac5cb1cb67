/*
 * Works out the OS and the install, home and web-app directories once, at class load, from JVM
 * properties and one environment variable, then serves them and paths built from them through
 * static getters. Most paths join with getDirSep, which gives backslashes on Windows.
 */
package com.emc.nw.webapi.common;

import java.util.Properties;

public class SysConfig {
    private static String nwHomeDir;
    private static String nwInstDir;
    private static String webAppDir;
    private static String osname;
    private static String osarch;
    private static boolean is32;
    private static boolean isWin;

    static {
        // OS
        Properties props = System.getProperties();
        osname = props.getProperty("os.name");
        osarch = props.getProperty("os.arch");
        // "x86" counts as 32-bit; "amd64" and "x86_64" do not.
        is32 = (osarch.indexOf("86") >= 0 && osarch.indexOf("64") < 0);
        // The match is case-insensitive, so "Windows 10" lowercases to a match.
        isWin = (osname.toLowerCase().indexOf("win") >= 0);

        // isWindows reads isWin, so isWin must be set above this line.
        if (SysConfig.isWindows()) {
            // Windows installation folder: two levels above catalina.base
            nwInstDir = String.format("%s%s%s%s%s", props.getProperty("catalina.base"), SysConfig.getDirSep(), Const.DIRUP, SysConfig.getDirSep(), Const.DIRUP);

            // fall back to the installation folder if NSR_HOME_DIR is not set
            nwHomeDir = System.getenv(Const.NSR_HOMEDIR_ENV_NAME);
            if (nwHomeDir == null) {
                nwHomeDir = nwInstDir;
            }
        } else {
            // other systems use fixed installation and home directories
            nwInstDir = Const.NSR_INSTDIR_LINUX;
            nwHomeDir = Const.NSR_HOMEDIR_LINUX;
        }

        // web archive installation dir
        webAppDir = String.format("%s/webapps/%s", props.getProperty("catalina.base"), WebConst.WEBAPP_NAME);
    }

    public static boolean is32bit() {
        return is32;
    }

    public static boolean isWindows() {
        return isWin;
    }

    public static String getOsName() { return osname; }

    public static String getOsArch() { return osarch; }

    public static String getNwHomeDir() {
        return nwHomeDir;
    }

    public static String getWebAppDir() {
        return webAppDir;
    }

    public static String getWebInfDir() {
        return webAppDir + "/WEB-INF";
    }

    public static String getDirSep() {
        return (isWindows()) ? "\\" : "/";
    }

    public static String getNsrLogDir() {
        return String.format("%s%s%s", nwHomeDir, getDirSep(), Const.NWLOGSDIR);
    }

    public static String getBinDir() {
        return String.format("%s%s%s", nwInstDir, getDirSep(), Const.RESTAPI);
    }

    public static String getCaCertPath() {
        return String.format("%s%s%s%s%s%s%s", nwInstDir, getDirSep(), Const.AUTHC, getDirSep(), Const.CONFDIR, getDirSep(), Const.CA_CERT_FILE);
    }
}
