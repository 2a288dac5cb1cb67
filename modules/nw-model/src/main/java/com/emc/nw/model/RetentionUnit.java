/*
 * One unit of a retention setting.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class RetentionUnit {
}
