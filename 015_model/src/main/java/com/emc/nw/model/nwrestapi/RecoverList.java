/*
 * Wraps a sequence of Recover records on top of ListBase for XML binding. The recovers list is
 * filled by JAXB from repeated recovers elements and created on demand by getRecovers.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * List of recovers.
 *
 *
 * <p>
 * Java class for recoverList complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="recoverList"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="listBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="recovers" type="recover" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recoverList", propOrder = {
    "recovers"
})
@SuppressWarnings("all")
public class RecoverList
    extends ListBase
{

    // Stays null until getRecovers runs or JAXB reads a recovers element. Entries keep document
    // order.
    protected List<Recover> recovers;

    /**
     * Gets the value of the recovers property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the recovers property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getRecovers().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Recover }
     *
     *
     */
    public List<Recover> getRecovers() {
        // Lazy creation means callers never get null, and every call returns the same live list,
        // so changes reach the next marshal.
        if (recovers == null) {
            recovers = new ArrayList<Recover>();
        }
        return this.recovers;
    }

}
