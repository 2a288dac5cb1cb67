/*
 * Serves as the rootDoc element: a version string plus the links inherited from XmlLinkList.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "rootDoc", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "RootDoc", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDoc extends XmlLinkList
{

    /**
     * The same namespace string that the annotations across these classes spell out as a literal,
     * so the constant and those literals must be changed together.
     */
    public final static String ns = "urn:com.emc.nw.restapi";

    public final static String extRel = "http://api.example/rel/";

    private String             version;

    @XmlElement(name = "version", required = true)
    public String getRev1Version()
    {
        return version;
    }

    public void setRev1Version(String version)
    {
        this.version = version;
    }

}
