/*
 * Wraps a list of XmlLicense items as the licenseList root element and writes each entry under the
 * licenses element name; it extends XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "licenseList", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "LicenseList", namespace = "urn:com.emc.nw.restapi")
public class XmlLicenseList extends XmlListBase implements ItemList<XmlLicense>
{
    /**
     * Element name used for each license entry in the serialized list.
     */
    public static final String LICENSES = "licenses";

    private List<XmlLicense> items;

    @XmlElement(name = LICENSES)
    @Override
    public List<XmlLicense> getItems()
    {
        return items;
    }

    @Override
    public void setItems(List<XmlLicense> items)
    {
        this.items = items;
    }
}
