/*
 * Statistics of one backup job.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NwJobStatistics {
}
