/*
 * Base of Data Domain results.
 */
package com.emc.nw.model.ddr;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrBaseOutput {
}
