/*
 * Base type for the REST model's resources. It holds the list of links a resource carries and is
 * extended by many of the document and list classes, which JAXB learns about through the see-also
 * set. Field access means JAXB reads and writes the links field directly, so the field stays null
 * after unmarshalling a document with no links elements. The getter then creates an empty list on
 * first use, and callers add or remove entries through that live list, since there is no setter.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for linkList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="linkList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="links" type="{}Link" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linkList", propOrder = {
    "links"
})
@XmlSeeAlso({
    // Listing the subclasses here puts them into any JAXB context built from this base type, so a
    // value declared as this type can be marshalled or unmarshalled as one of them.
    Client.class,
    BackupIntance.class,
    LinkDoc.class,
    Tenant.class,
    Directive.class,
    VCenter.class,
    Job.class,
    Label.class,
    DbSession.class,
    VmwareVm.class,
    Session.class,
    Policy.class,
    RootDoc.class,
    Statistics.class,
    Probe.class,
    Pool.class,
    Notification.class,
    Backup.class,
    StorageNode.class,
    JobIndication.class,
    Message.class,
    UserCache.class,
    ProtectionGroup.class,
    UserGroup.class,
    Volume.class,
    Device.class,
    PolicyWorkflow.class,
    ListBase.class
})
public class LinkList {

    protected List<Link> links;

    /**
     * Gets the value of the links property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the links property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLinks().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Link }
     * 
     * 
     */
    public List<Link> getLinks() {
        // Lazy creation means the getter never returns null; an empty list created here is
        // marshalled as no links elements at all.
        if (links == null) {
            links = new ArrayList<Link>();
        }
        return this.links;
    }

}
