/*
 * Lists the time units the XML model exchanges; each constant is written in XML under its
 * capitalised name, for example SECOND as "Second".
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "timeUnit")
@XmlEnum
public enum TimeUnit {

    @XmlEnumValue("Microsecond")
    MICROSECOND,
    @XmlEnumValue("Millisecond")
    MILLISECOND,
    @XmlEnumValue("Second")
    SECOND

}
