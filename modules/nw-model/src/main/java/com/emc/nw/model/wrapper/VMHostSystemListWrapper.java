/*
 * Wraps a list of host systems as one JAXB document.
 */
package com.emc.nw.model.wrapper;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VMHostSystemListWrapper {
}
