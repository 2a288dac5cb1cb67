/*
 * Request body for saveSetExists, sending a save set id plus vbaPrecTime and vbaClientId, all
 * optional and all in the urn:quariren namespace. The saveSetExistsResponse element carries the
 * Boolean output.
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
    "saveSetId",
    "vbaPrecTime",
    "vbaClientId"
})
@XmlRootElement(name = "saveSetExists")
public class SaveSetExists {

    // Each field is null when its element is absent; a JAXBElement set here must carry the element
    // name declared on its field, because JAXB matches element references by name.
    @XmlElementRef(name = "saveSetId", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> saveSetId;
    // vbaPrecTime is carried as a string, not a number, so any formatting is left to the caller.
    @XmlElementRef(name = "vbaPrecTime", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vbaPrecTime;
    @XmlElementRef(name = "vbaClientId", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> vbaClientId;

    public JAXBElement<String> getSaveSetId() {
        return saveSetId;
    }

    public void setSaveSetId(JAXBElement<String> value) {
        this.saveSetId = value;
    }

    public JAXBElement<String> getVbaPrecTime() {
        return vbaPrecTime;
    }

    public void setVbaPrecTime(JAXBElement<String> value) {
        this.vbaPrecTime = value;
    }

    public JAXBElement<String> getVbaClientId() {
        return vbaClientId;
    }

    public void setVbaClientId(JAXBElement<String> value) {
        this.vbaClientId = value;
    }

}
