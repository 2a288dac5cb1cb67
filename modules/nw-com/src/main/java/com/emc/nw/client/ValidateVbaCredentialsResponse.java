/*
 * Root element validateVbaCredentialsResponse carrying one optional Boolean named output.
 */
package com.emc.nw.client;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "output"
})
@XmlRootElement(name = "validateVbaCredentialsResponse")
public class ValidateVbaCredentialsResponse {

    // Treat null as no answer: a missing element leaves this field null, and a nil element gives a
    // wrapper whose value is null, so unboxing without both checks can throw.
    @XmlElementRef(name = "output", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<Boolean> output;

    public JAXBElement<Boolean> getOutput() {
        return output;
    }

    public void setOutput(JAXBElement<Boolean> value) {
        this.output = value;
    }

}
