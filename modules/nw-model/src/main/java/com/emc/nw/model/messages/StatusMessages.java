/*
 * The status messages of an appliance operation.
 */
package com.emc.nw.model.messages;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class StatusMessages {
}
