/*
 * Abstract base for backup clients that adds client id, fully qualified name, directory, backups,
 * a vdr flag and plugins to the inherited VM fields. Identity is split between two fields:
 * getUniqueId returns cid, while equals and hashCode extend the base comparison with fqn only. The
 * copy constructor puts the backup and plugin lists into new ArrayLists, so adding to or removing
 * from the copy's lists leaves the source's lists unchanged, though the elements themselves are
 * shared.
 */
package com.emc.nw.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Base entity describing a backup client.
 *
 */
@XmlRootElement
@XmlSeeAlso({ VMClient.class, AppClient.class, ClientPlugin.class })
abstract public class ClientBaseObject extends VMBaseObject {
    private String cid; // client Id
    private String fqn; // fully qualified client name (i.e. hostname.domain)
    private String directory;
    private List<Backup> _backups;
    private boolean vdr;
    // Stays null until getPlugins or setPlugins assigns it, and only getPlugins replaces null with
    // an empty list.
    private List<ClientPlugin> plugins = null;

    public enum ClientType {
        Normal,
        VirtualMachine
    };

    public ClientBaseObject() {
        super();
    }

    public ClientBaseObject(ClientBaseObject clientBaseObject) {
        super(clientBaseObject);
        setCid(clientBaseObject.getCid());
        setFqn(clientBaseObject.getFqn());
        setDirectory(clientBaseObject.getDirectory());
        if (clientBaseObject.getBackups() == null) {
            setBackups(null);
        } else {
            setBackups(new ArrayList<Backup>(clientBaseObject.getBackups()));
        }
        setVdr(clientBaseObject.isVdr());
        // Reads the field directly rather than calling getPlugins, so copying does not create an
        // empty list on the source. A null source list leaves the copy's field null.
        if (clientBaseObject.plugins != null) {
            setPlugins(new ArrayList<ClientPlugin>(clientBaseObject.plugins));
        }
    }

    public List<ClientPlugin> getPlugins() {
        // Creates and stores an empty list on first read, so callers can add plugins to the
        // returned list.
        if (plugins == null) {
            plugins = new ArrayList<>();
        }
        return plugins;
    }

    public void setPlugins(List<ClientPlugin> plugins) {
        this.plugins = plugins;
    }

    public void setBackups(List<Backup> someBackups) {
        _backups = someBackups;
    }

    public List<Backup> getBackups() {
        return _backups;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getFqn() {
        return this.fqn;
    }

    public void setFqn(String fqn) {
        this.fqn = fqn;
    }

    public String getFqName() {
        return getFqn();
    }

    public void setFqName(String fqName) {
        setFqn(fqName);
    }

    public String getDirectory() {
        return this.directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public boolean isVdr() {
        return vdr;
    }

    public void setVdr(boolean vdr) {
        this.vdr = vdr;
    }

    @Override
    public String getUniqueId() {
        return this.cid;
    }

    /**
     * Returns the type of this client.
     *
     * @return {@link ClientType#Normal} or {@link ClientType#VirtualMachine}
     */
    abstract public ClientType getClientType();

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the base hash and mixes in fqn with multiplier 31. For a base hash of 7 and
        // a null fqn, the result is 31*7+0 = 217.
        int result = super.hashCode();
        result = prime * result + ((fqn == null) ? 0 : fqn.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (this == obj)
            return true;

        // The base comparison runs before the class check, so objects of different subclasses are
        // rejected by whichever check fails first. The cast below is reached only when both
        // objects have the same concrete class.
        if (!super.equals(obj))
            return false;

        if (getClass() != obj.getClass())
            return false;

        String otherFqn = ((ClientBaseObject)obj).fqn;

        if (fqn == null)
            return otherFqn == null;

        return fqn.equals(otherFqn);
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder(super.toString());

        buff.append(" cid=").append(getCid()).append(" fqn=").append(getFqn());

        return buff.toString();
    }
}
