/**
 * Places the XML types of this package in one shared namespace.
 */
@XmlSchema(namespace = "urn:com.emc.nw.restapi")
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlSchema;
