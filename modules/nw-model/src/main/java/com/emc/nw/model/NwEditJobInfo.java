/*
 * Progress of a backup job edit.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NwEditJobInfo {
}
