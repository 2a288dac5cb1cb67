/**
 * Places the JAXB-mapped types of this package in the given XML namespace.
 */
@XmlSchema(namespace = "urn:com.emc.nw.restapi")
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.annotation.XmlSchema;
