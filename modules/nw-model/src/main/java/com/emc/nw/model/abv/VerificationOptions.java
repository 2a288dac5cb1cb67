/*
 * Options of a backup verification job.
 */
package com.emc.nw.model.abv;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VerificationOptions {
}
