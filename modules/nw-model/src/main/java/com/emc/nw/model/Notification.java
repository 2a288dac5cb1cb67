/*
 * Holds a command string and an executeOn string for a notification, with plain accessors and no
 * checks; both stay null until set.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Notification {
    protected String command;
    protected String executeOn;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getExecuteOn() {
        return executeOn;
    }

    public void setExecuteOn(String executeOn) {
        this.executeOn = executeOn;
    }
}
