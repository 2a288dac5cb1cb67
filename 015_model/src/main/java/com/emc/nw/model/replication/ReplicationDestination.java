/*
 * The destination of a replication job.
 */
package com.emc.nw.model.replication;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ReplicationDestination {
    private String name;

    public String getName() {
        return name;
    }
}
