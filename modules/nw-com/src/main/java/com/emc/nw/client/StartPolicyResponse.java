/*
 * Root element startPolicyResponse with one optional Long called output.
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
@XmlRootElement(name = "startPolicyResponse")
public class StartPolicyResponse {

    // May be null when output is absent, and getValue may be null when it is nil, so make both
    // checks before unboxing to long.
    @XmlElementRef(name = "output", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<Long> output;

    public JAXBElement<Long> getOutput() {
        return output;
    }

    public void setOutput(JAXBElement<Long> value) {
        this.output = value;
    }

}
