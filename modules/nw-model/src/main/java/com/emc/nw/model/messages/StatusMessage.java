/*
 * A status message of an appliance operation.
 */
package com.emc.nw.model.messages;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class StatusMessage {
}
