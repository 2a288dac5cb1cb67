/*
 * Binds the SaveSetClone XML type: one clone of a save set with its id, backup type, access host,
 * accessibility flag, volume list and error message, written in that order. Elements beyond the
 * known ones are kept in the any list, so they survive a read followed by a write.
 */
package com.emc.nw.client;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SaveSetClone", propOrder = {
    "cloneId",
    "backupType",
    "accessHost",
    "accessible",
    "array",
    "errorMsg",
    "any"
})
public class SaveSetClone {

    protected long cloneId;
    // Required enum, written using the schema string type.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected BackupType backupType;
    // Optional: a null field leaves accessHost out, while a JAXBElement marked nil sends an
    // explicit nil value; errorMsg works the same way.
    @XmlElementRef(name = "accessHost", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> accessHost;
    // Primitive, so an absent accessible element reads as false.
    protected boolean accessible;
    // Plain optional field: null omits the element, otherwise it holds the SaveSetVolumeArray for
    // this clone.
    protected SaveSetVolumeArray array;
    @XmlElementRef(name = "errorMsg", namespace = "urn:quariren", type = JAXBElement.class, required = false)
    protected JAXBElement<String> errorMsg;
    // With lax set, an unknown trailing element becomes a bound object when the JAXB context knows
    // its name, and a DOM element otherwise.
    @XmlAnyElement(lax = true)
    protected List<Object> any;

    public long getCloneId() {
        return cloneId;
    }

    public void setCloneId(long value) {
        this.cloneId = value;
    }

    public BackupType getBackupType() {
        return backupType;
    }

    public void setBackupType(BackupType value) {
        this.backupType = value;
    }

    public JAXBElement<String> getAccessHost() {
        return accessHost;
    }

    public void setAccessHost(JAXBElement<String> value) {
        this.accessHost = value;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean value) {
        this.accessible = value;
    }

    public SaveSetVolumeArray getArray() {
        return array;
    }

    public void setArray(SaveSetVolumeArray value) {
        this.array = value;
    }

    public JAXBElement<String> getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(JAXBElement<String> value) {
        this.errorMsg = value;
    }

    // Live list, created on first call; callers append to it directly.
    public List<Object> getAny() {
        if (any == null) {
            any = new ArrayList<Object>();
        }
        return this.any;
    }

}
