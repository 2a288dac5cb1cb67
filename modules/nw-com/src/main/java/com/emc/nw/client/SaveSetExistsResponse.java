/*
 * Root element saveSetExistsResponse holding a single optional Boolean named output.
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
@XmlRootElement(name = "saveSetExistsResponse")
public class SaveSetExistsResponse {

    // Check for null before unwrapping: a missing output element leaves this null, and a nil one
    // yields a JAXBElement whose getValue is null.
    @XmlElementRef(name = "output", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<Boolean> output;

    public JAXBElement<Boolean> getOutput() {
        return output;
    }

    public void setOutput(JAXBElement<Boolean> value) {
        this.output = value;
    }

}
