/*
 * Request body for startPolicy, naming a client and a policy and passing a retry flag, written in
 * that order in the urn:quariren namespace.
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
    "clientName",
    "policyName",
    "retry"
})
@XmlRootElement(name = "startPolicy")
public class StartPolicy {

    // Optional: null leaves clientName out, and the JAXBElement form also allows an explicit nil;
    // policyName behaves the same way.
    @XmlElementRef(name = "clientName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> clientName;
    @XmlElementRef(name = "policyName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> policyName;
    // Plain boolean, so retry is always written and is false if never set.
    protected boolean retry;

    public JAXBElement<String> getClientName() {
        return clientName;
    }

    public void setClientName(JAXBElement<String> value) {
        this.clientName = value;
    }

    public JAXBElement<String> getPolicyName() {
        return policyName;
    }

    public void setPolicyName(JAXBElement<String> value) {
        this.policyName = value;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean value) {
        this.retry = value;
    }

}
