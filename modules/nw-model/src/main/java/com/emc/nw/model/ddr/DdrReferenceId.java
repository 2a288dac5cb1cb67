/*
 * Reference to a Data Domain system: an NwReferenceId, so it fits wherever one is expected.
 */
package com.emc.nw.model.ddr;

import com.emc.nw.model.NwReferenceId;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DdrReferenceId extends NwReferenceId {
}
