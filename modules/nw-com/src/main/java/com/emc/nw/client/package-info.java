/**
 * Puts every element of this package in namespace urn:quariren, qualified.
 */
@XmlSchema(namespace = "urn:quariren", elementFormDefault = XmlNsForm.QUALIFIED)
package com.emc.nw.client;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
