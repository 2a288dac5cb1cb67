/*
 * Data Domain details handed to a backup job delete.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NwDdrInfo {
}
