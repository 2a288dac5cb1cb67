/*
 * Generic list wrapper that stores items of any type T behind the ItemList accessors, uses the XML
 * type name items, and extends XmlListBase.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.xml.inf.ItemList;

import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlType(name = "items", namespace = "urn:com.emc.nw.restapi")
public class XmlListGeneric<T> extends XmlListBase implements ItemList<T>
{
    private List<T>     list;

    @Override
    public List<T> getItems()
    {
        return list;
    }

    @Override
    public void setItems(List<T> items)
    {
        this.list = items;
    }
}
