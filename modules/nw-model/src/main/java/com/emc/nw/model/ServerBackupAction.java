/*
 * Extends BackupAction with two flags, bootstrap and clientFileIndexing, each behind a plain
 * getter and setter. Both read false until set.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ServerBackupAction extends BackupAction {
    private boolean bootstrap;
    private boolean clientFileIndexing;

    public boolean getBootstrap() {
        return bootstrap;
    }

    public void setBootstrap(boolean bootstrap) {
        this.bootstrap = bootstrap;
    }

    public boolean getClientFileIndexing() {
        return clientFileIndexing;
    }

    public void setClientFileIndexing(boolean clientFileIndexing) {
        this.clientFileIndexing = clientFileIndexing;
    }
}
