/*
 * Supplies Logback with the REST API log directory as a property value, joining SysConfig's log
 * directory and separator with "restapi". Status and context calls are accepted and dropped, so no
 * Logback context is held.
 */
package com.emc.nw.webapi;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.spi.PropertyDefiner;
import ch.qos.logback.core.status.Status;

import com.emc.nw.webapi.common.SysConfig;

/**
 * Returns the full path where REST API log files are to be written.
 * 
 */
public class LogDir implements PropertyDefiner {

    @Override
    public String getPropertyValue() {
        // If the log directory were "/logs" with separator "/", the result would be
        // "/logs/restapi".
        return String.format("%s%s%s",
                SysConfig.getNsrLogDir(), SysConfig.getDirSep(), "restapi");
    }

    /**
     * Status reports are discarded, not recorded.
     */
    @Override
    public void addStatus(Status status) {}

    @Override
    public void addInfo(String msg) {}

    @Override
    public void addInfo(String msg, Throwable t) {}

    @Override
    public void addWarn(String msg) {}

    @Override
    public void addWarn(String msg, Throwable t) {}

    @Override
    public void addError(String msg) {}

    @Override
    public void addError(String msg, Throwable t) {}

    @Override
    public Context getContext() {
        // Null here because setContext stores nothing.
        return null;
    }

    @Override
    public void setContext(Context arg) {}
}
