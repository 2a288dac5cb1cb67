/*
 * The filter of a replication job.
 */
package com.emc.nw.model.replication;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ReplicationFilter {
}
