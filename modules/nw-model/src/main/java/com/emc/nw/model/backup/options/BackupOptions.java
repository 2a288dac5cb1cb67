/*
 * Common JAXB root type for backup options; its @XmlSeeAlso list makes any context built from this
 * class also bind the three option subclasses it names.
 */
package com.emc.nw.model.backup.options;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlSeeAlso({ExchangeBackupOptions.class, SqlServerBackupOptions.class, SharePointBackupOptions.class})
public class BackupOptions
{
   // Marked as a class for jaxb.  Each implementing class implements type-specific backup options
}
