/*
 * Wraps a list of advanced licences as one JAXB document.
 */
package com.emc.nw.model.wrapper;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VdpAdvancedLicenseInfoListWrapper {
}
