/*
 * Wraps the host systems of a vCenter as one JAXB document.
 */
package com.emc.nw.model.wrapper;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VCenterHostSystemListWrapper {
}
