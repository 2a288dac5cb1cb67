/*
 * A hyperlink in an API response: its href, and a relation or a title. Matches the link type of
 * the client model (href, rel and title attributes).
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "Link", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLink {

    private String href;
    private XmlLinkRel rel;
    private String title;

    public XmlLink() {}

    public XmlLink(String href) {
        this.href = href;
    }

    public XmlLink(String href, XmlLinkRel rel) {
        this.href = href;
        this.rel = rel;
    }

    public XmlLink(String href, String title) {
        this.href = href;
        this.title = title;
    }

    @XmlAttribute(name = "href", required = true)
    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    @XmlAttribute(name = "rel")
    public XmlLinkRel getRel() {
        return rel;
    }

    public void setRel(XmlLinkRel rel) {
        this.rel = rel;
    }

    @XmlAttribute(name = "title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
