/*
 * An empty binding type named azResourceInfo with no fields. Reading JSON into it drops every key,
 * because unknown properties are ignored.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "azResourceInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
public class AzResourceInfo {

}
