/*
 * Base for resource bodies that carry hypermedia links, written under the element "links", and a
 * locale that starts at Localization.defaultLocale. The locale is JsonIgnore'd, so JSON never
 * reads or writes it. Subclasses inherit both.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.l10n.Localization;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Collection;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LinkList", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLinkList {
	/**
	 * Null until setLinks is called; the getter returns the stored collection itself, not a copy.
	 */
	private Collection<XmlLink> links;
    private Locale locale = Localization.defaultLocale;

    @JsonIgnore
    public Locale getLocale() {
        return locale;
    }

    @JsonIgnore
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    @XmlElement(name = "links")
    public Collection<XmlLink> getLinks() {
        return this.links;
    }

    public void setLinks(Collection<XmlLink> links) {
        this.links = links;
    }
}
