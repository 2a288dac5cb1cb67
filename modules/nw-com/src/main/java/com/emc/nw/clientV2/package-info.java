/**
 * Binds every type in clientV2 to the urn:rallaro namespace, with qualified local elements.
 */
@XmlSchema(namespace = "urn:rallaro", elementFormDefault = XmlNsForm.QUALIFIED)
package com.emc.nw.clientV2;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
