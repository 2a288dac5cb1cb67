/*
 * Base type holding a collection of XmlLink entries, serialized under the links element, for
 * resources that embed links such as XmlLicense and XmlLinkDoc.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Collection;

@XmlType(name = "LinkList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLinkList {
    private Collection<XmlLink> links;

    @XmlElement(name = "links")
    public Collection<XmlLink> getLinks() {
        return links;
    }

    public void setLinks(Collection<XmlLink> links) {
        this.links = links;
    }
}
