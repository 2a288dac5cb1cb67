/*
 * Adds nothing to BackupDestination; its own root-element type distinguishes this destination
 * kind.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class GsanBackupDestination extends BackupDestination {}
