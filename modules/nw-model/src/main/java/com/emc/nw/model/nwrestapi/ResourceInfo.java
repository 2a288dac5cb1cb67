package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <p>Java class for resourceInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="resourceInfo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{}linkList"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="attrclass" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="attrsubclass" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="attrweight" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="choices" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="defaults" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="flags" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="help" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="rangemin" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="rangemax" type="{http://www.w3.org/2001/XMLSchema}int"/&gt;
 *         &lt;element name="ri_private" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="ri_public" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resourceInfo", propOrder = {
    "attrclass",
    "attrsubclass",
    "attrweight",
    "choices",
    "defaults",
    "flags",
    "help",
    "name",
    "rangemin",
    "rangemax",
    "ri_private",
    "ri_public",
    "type"
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceInfo
    extends LinkList
{
	@JsonProperty("attrclass")
    protected String attrclass;
	@JsonProperty("attrsubclass")
    protected String attrsubclass;
	@JsonProperty("attrweight")
    protected Long attrweight;
	@JsonProperty("choices")
    protected List<String> choices;
	@JsonProperty("defaults")
    protected List<String> defaults;
	@JsonProperty("flags")
    protected Integer flags;
	@JsonProperty("help")
    protected String help;
	@JsonProperty("name")
    protected String name;
	@JsonProperty("rangemax")
    protected Integer rangemax;
	@JsonProperty("rangemin")
    protected Integer rangemin;
	@JsonProperty("ri_private")
    protected String ri_private;
	@JsonProperty("ri_public")
    protected String ri_public;
	@JsonProperty("type")
    protected String type;
    
    /**
     * Gets the value of the attrClass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAttrClass() {
        return attrclass;
    }

    /**
     * Sets the value of the attrClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAttrClass(String value) {
        this.attrclass = value;
    }

    /**
     * Gets the value of the attrsubclass property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAttrSubClass() {
        return attrsubclass;
    }

    /**
     * Sets the value of the attrsubclass property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAttrsubclass(String value) {
        this.attrsubclass = value;
    }

    /**
     * Gets the value of the attrweight property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getAttrweight() {
        return attrweight;
    }

    /**
     * Sets the value of the attrweight property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setAttrweight(Long value) {
        this.attrweight = value;
    }

    /**
     * Gets the value of the choices property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the choices property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChoices().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getChoices() {
        if (choices == null) {
            choices = new ArrayList<String>();
        }
        return this.choices;
    }

    /**
     * Gets the value of the defaults property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the defaults property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDefaults().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getDefaults() {
        if (defaults == null) {
            defaults = new ArrayList<String>();
        }
        return this.defaults;
    }

    /**
     * Gets the value of the flags property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getFlags() {
        return flags;
    }

    /**
     * Sets the value of the flags property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setFlags(Integer value) {
        this.flags = value;
    }

    /**
     * Gets the value of the help property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHelp() {
        return help;
    }

    /**
     * Sets the value of the help property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHelp(String value) {
        this.help = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the rangemax property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRangemax() {
        return rangemax;
    }

    /**
     * Sets the value of the rangemax property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRangemax(Integer value) {
        this.rangemax = value;
    }

    /**
     * Gets the value of the rangemin property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRangemin() {
        return rangemin;
    }

    /**
     * Sets the value of the rangemin property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRangemin(Integer value) {
        this.rangemin = value;
    }

    /**
     * Gets the value of the ri_private property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRi_private() {
        return ri_private;
    }

    /**
     * Sets the value of the ri_private property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRi_private(String value) {
        this.ri_private = value;
    }

    /**
     * Gets the value of the ri_public property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRi_public() {
        return ri_public;
    }

    /**
     * Sets the value of the ri_public property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRi_public(String ri_public) {
        this.ri_public = ri_public;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setType(String value) {
        this.type = value;
    }

}
