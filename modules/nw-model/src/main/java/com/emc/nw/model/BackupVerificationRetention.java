/*
 * Adds nothing to BackupRetention beyond registering verification retention as an XML root
 * element.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class BackupVerificationRetention extends BackupRetention {
}
