/**
 * Puts every bound class of this package in urn:rallaro, with qualified child elements.
 */
@XmlSchema(namespace = "urn:rallaro", elementFormDefault = XmlNsForm.QUALIFIED)
package rallaro;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
