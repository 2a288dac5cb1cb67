/*
 * Wraps a list of XmlDDInspect.XmlCertificate items under the CertificateList root element, with
 * JSON properties in alphabetical order. The ItemList getItems and setItems methods only read and
 * replace the held list reference.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "CertificateList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "CertificateList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder( alphabetic = true )
public class XmlSmartscaleCertificateList implements ItemList<XmlDDInspect.XmlCertificate> {

    /**
     * The list is null until setItems is called. getItems returns the very list that was set, with
     * no copy, so later changes by the caller show through.
     */
    private List<XmlDDInspect.XmlCertificate> items;

    @Override
    @XmlAttribute(name = "certificates")
    public List<XmlDDInspect.XmlCertificate> getItems() {
        return this.items;
    }

    @Override
    public void setItems(List<XmlDDInspect.XmlCertificate> items) {
        this.items = items;
    }
}
