/*
 * Request body for validateVbaCredentials, carrying a host name, user name and password as
 * optional strings in urn:quariren. The validateVbaCredentialsResponse element carries the Boolean
 * output.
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
    "vbaHostName",
    "ebrUserName",
    "ebrPassword"
})
@XmlRootElement(name = "validateVbaCredentials")
public class ValidateVbaCredentials {

    @XmlElementRef(name = "vbaHostName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vbaHostName;
    // The XML names EBRUserName and EBRPassword start in upper case while the fields are lower
    // case, so a wrapper built for these fields must use the upper-case element names.
    @XmlElementRef(name = "EBRUserName", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ebrUserName;
    @XmlElementRef(name = "EBRPassword", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ebrPassword;

    public JAXBElement<String> getVbaHostName() {
        return vbaHostName;
    }

    public void setVbaHostName(JAXBElement<String> value) {
        this.vbaHostName = value;
    }

    // The accessors keep the EBR prefix in upper case, matching the element names rather than the
    // field names.
    public JAXBElement<String> getEBRUserName() {
        return ebrUserName;
    }

    public void setEBRUserName(JAXBElement<String> value) {
        this.ebrUserName = value;
    }

    public JAXBElement<String> getEBRPassword() {
        return ebrPassword;
    }

    public void setEBRPassword(JAXBElement<String> value) {
        this.ebrPassword = value;
    }

}
