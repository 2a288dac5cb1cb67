/**
 * Puts every bound class of this package in urn:quariren, with qualified child elements.
 */
@XmlSchema(namespace = "urn:quariren", elementFormDefault = XmlNsForm.QUALIFIED)
package quariren;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
