/*
 * Maps each link relation constant to the lowercase value written in XML, so CREATE_FORM appears
 * as create-form.
 */
package com.emc.nw.webapi.xml;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Supported link relations
 */
@XmlType(name = "linkRelation", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlLinkRel {
  @XmlEnumValue("create-form")
  CREATE_FORM,
  @XmlEnumValue("item")
  ITEM,
  @XmlEnumValue("related")
  RELATED;
}
