/*
 * Binds the linkDoc type, adding nothing to the links inherited from LinkList.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linkDoc")
public class LinkDoc extends LinkList {

}
