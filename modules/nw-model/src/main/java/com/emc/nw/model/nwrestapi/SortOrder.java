/*
 * Two sort directions, bound to XML by their constant names.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "sortOrder")
@XmlEnum
public enum SortOrder {

    ASCENDING,
    DESCENDING

}
