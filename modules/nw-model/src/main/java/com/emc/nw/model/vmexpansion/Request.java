/*
 * A request of a disk expansion layout.
 */
package com.emc.nw.model.vmexpansion;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Request {
}
