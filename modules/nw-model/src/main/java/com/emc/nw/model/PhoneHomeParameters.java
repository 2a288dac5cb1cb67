/*
 * Phone-home settings of an appliance installation or import.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PhoneHomeParameters {
}
