/*
 * Describes one recover entry for JSON and XML binding. Jackson maps fields through @JsonProperty
 * and skips unknown keys, and JAXB binds the fields directly in propOrder order. The class keeps
 * its own links list and overrides getLinks to return it, and both list properties are created
 * lazily on first access. toString reports every field except links and falls back to a fixed
 * error text if the builder fails.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Java class for recover complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="recover"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="linkCollection"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="destinationClientResID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="itemsToRecover" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/&gt;
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="recoveryStartTime" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/&gt;
 *         &lt;element name="recoveryType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="sourceClient" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "recover", propOrder = {
    "destinationClientResID",
    "itemsToRecover",
    "links",
    "name",
    "recoveryStartTime",
    "recoveryType",
    "sourceClient" })
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("all")
public class Recover extends
    LinkList {
    // Being static, this field is bound by neither JAXB nor Jackson. Only toString uses it.
    private static final Log               log             =
                                                               LogFactory
                                                                   .getLog(Recover.class);

    @JsonProperty("destinationClientResID")
    protected String                       destinationClientResID;
    // Unlike the other list properties in these files, this one has a setter that replaces the
    // list reference outright. The code does not check how many entries the list holds.
    @JsonProperty("itemsToRecover")
    protected List<String>                 itemsToRecover;
    // Declared in this class and named in propOrder. The getLinks override below reads and lazily
    // creates only this field.
    @JsonProperty("links")
    protected List<Link>                   links;
    @JsonProperty("name")
    protected String                       name;
    // @XmlSchemaType marks the field as xsd:dateTime, so JAXB writes the full date-and-time
    // lexical form. A null value leaves the element out.
    @JsonProperty("recoveryStartTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar         recoveryStartTime;
    @JsonProperty("recoveryType")
    protected String                       recoveryType;
    @JsonProperty("sourceClient")
    protected String                       sourceClient;

    /**
     * Gets the value of the destinationClientResID property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getDestinationClientResID() {
        return destinationClientResID;
    }

    /**
     * Sets the value of the destinationClientResID property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setDestinationClientResID(String value) {
        this.destinationClientResID = value;
    }

    /**
     * Gets the value of the itemsToRecover property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getItemsToRecover().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     *
     *
     */
    public List<String> getItemsToRecover() {
        // Lazy creation keeps this getter from returning null, even after setItemsToRecover(null).
        if (itemsToRecover == null) {
            itemsToRecover = new ArrayList<String>();
        }
        // Returns the stored list itself, so callers can add items directly.
        return itemsToRecover;
    }

    // Stores the caller's list itself, so later changes by the caller show through. Passing null
    // makes the next getItemsToRecover create a fresh empty list.
    public void setItemsToRecover(List<String> itemsToRecover) {
        this.itemsToRecover = itemsToRecover;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }
    
    // Overrides the inherited accessor, so code holding a LinkList reference reads this class's
    // own links field. That field is created empty on first access and does not consult the
    // superclass.
    @Override
    public List<Link> getLinks() {
        if (links == null) {
            links = new ArrayList<Link>();
        }
        return this.links;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the recoveryStartTime property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getRecoveryStartTime() {
        return recoveryStartTime;
    }

    /**
     * Sets the value of the recoveryStartTime property.
     *
     * @param value allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setRecoveryStartTime(
        XMLGregorianCalendar value) {
        // Keeps the caller's calendar object. XMLGregorianCalendar is mutable, so changing that
        // object afterwards changes this value too.
        this.recoveryStartTime = value;
    }

    /**
     * Gets the value of the recoveryType property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getRecoveryType() {
        return recoveryType;
    }

    /**
     * Sets the value of the recoveryType property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setRecoveryType(String value) {
        this.recoveryType = value;
    }

    /**
     * Gets the value of the sourceClient property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSourceClient() {
        return sourceClient;
    }

    /**
     * Sets the value of the sourceClient property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSourceClient(String value) {
        this.sourceClient = value;
    }

    @Override
    public String toString() {
        // This start value is overwritten on both paths below.
        String string = ""; //$NON-NLS-1$
        try {
            // Reports the six fields other than links, reading them directly. itemsToRecover
            // therefore shows null until its getter or setter has given it a list.
            string =
                new ObjectToStringBuilder()
                    .append("destinationClientResID",
                            this.destinationClientResID)
                    .append("itemsToRecover", this.itemsToRecover)
                    .append("name", this.name)
                    .append("recoveryStartTime", this.recoveryStartTime)
                    .append("recoveryType", this.recoveryType)
                    .append("sourceClient", this.sourceClient)
                    .toString();
        }
        catch (Exception e) {
            // A builder failure is logged at warn level and replaced by text naming the runtime
            // class, so toString does not throw from here.
            log.warn(e);
            string =
                "[Error in " + getClass().getName() + ".toString()]"; //$NON-NLS-1$
        }
        return string;
    }

}
