/*
 * Has no fields, so JAXB maps it to an element with no content, and Jackson, ignoring unknown
 * keys, reads any JSON object into it and drops every key.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "driveData")
@JsonIgnoreProperties(ignoreUnknown = true)
public class DriveData {

}
