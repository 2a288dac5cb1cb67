/*
 * A client's group of log files.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ClientLogGroup {
}
