/*
 * Empty response for registerVbaNode: the reply element has no content, so the element itself is
 * the whole answer.
 */
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "registerVbaNodeResponse")
public class RegisterVbaNodeResponse {


}
