package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *          Map to JSON structure:        { "storageNodes": [{ ... }, { ... }] }          
 * 
 * 
 * <p>Java class for storageNodeList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="storageNodeList">
 *   &lt;complexContent>
 *     &lt;extension base="listBase">
 *       &lt;sequence>
 *         &lt;element name="storageNodes" type="storageNode" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "storageNodeList", propOrder = {
    "storageNodes"
})
public class StorageNodeList
    extends ListBase
{

    protected List<StorageNode> storageNodes;

    /**
     * Gets the value of the storageNodes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the storageNodes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getStorageNodes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StorageNode }
     * 
     * 
     */
    public List<StorageNode> getStorageNodes() {
        if (storageNodes == null) {
            storageNodes = new ArrayList<StorageNode>();
        }
        return this.storageNodes;
    }

}
