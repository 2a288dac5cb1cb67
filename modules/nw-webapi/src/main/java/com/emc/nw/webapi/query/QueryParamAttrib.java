/*
 * Bean form of the type query parameter, readable and replaceable through getType and setType.
 */
package com.emc.nw.webapi.query;

import com.emc.nw.webapi.xml.XmlEnumAttributeOpt;

import jakarta.ws.rs.QueryParam;

/**
 * A resource template that can be used as a REST resource parameter in order
 * to get attribute filtering through the "type" query parameter.
 */
public class QueryParamAttrib {
    /**
     * JAX-RS fills this from the query string as an XmlEnumAttributeOpt; it stays null when type
     * is absent.
     */
    @QueryParam("type")
    private XmlEnumAttributeOpt attrType;

    public XmlEnumAttributeOpt getType() {
        return attrType;
    }

    public void setType(XmlEnumAttributeOpt type) {
        this.attrType = type;
    }
}
