/*
 * Read-only name, host and username record, bound by Jackson 1 for JSON and by javax JAXB for XML,
 * adding these three fields to what LinkList supplies. JAXB reads the fields directly, and
 * propOrder fixes their XML element order.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cBApplianceInfo", propOrder = {
        "name",
        "host",
        "username"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class CBApplianceInfo extends LinkList {

    @JsonProperty("name")
    protected String name;
    @JsonProperty("host")
    protected String host;
    @JsonProperty("username")
    protected String username;

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public String getUsername() {
        return username;
    }

}
