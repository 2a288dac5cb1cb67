/*
 * A response of a hardware expansion.
 */
package com.emc.nw.model.vmexpansion;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Response {
}
