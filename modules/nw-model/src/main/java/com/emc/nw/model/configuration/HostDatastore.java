/*
 * A datastore of a host.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class HostDatastore {
}
