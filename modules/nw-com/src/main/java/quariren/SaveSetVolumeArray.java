/*
 * Wraps a list of SaveSetVolume objects so that SaveSetClone can hold them as one optional array
 * element.
 */
package quariren;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * An array of volumes
 *
 *
 * <p>Java class for SaveSetVolumeArray complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SaveSetVolumeArray">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="volumes" type="{urn:quariren}SaveSetVolume" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SaveSetVolumeArray", propOrder = {
    "volumes"
})
public class SaveSetVolumeArray {

    // Left null until getVolumes is called; JAXB writes one volumes element per entry, in list
    // order.
    protected List<SaveSetVolume> volumes;

    /**
     * Gets the value of the volumes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the volumes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVolumes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SaveSetVolume }
     * 
     * 
     */
    public List<SaveSetVolume> getVolumes() {
        // Never returns null. An array with an empty list still writes the clone's array element
        // with no volumes inside, whereas a null array on the clone writes no element at all.
        if (volumes == null) {
            volumes = new ArrayList<SaveSetVolume>();
        }
        return this.volumes;
    }

}
