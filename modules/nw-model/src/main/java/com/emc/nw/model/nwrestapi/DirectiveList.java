/*
 * Carries a list of Directive objects, extending ListBase with one repeated element, directives.
 * JAXB fills the list while reading, adding one entry per directives element in document order.
 * When marshalling it writes one element per entry, with no wrapper element around them.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for directiveList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="directiveList"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="listBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="directives" type="directive" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "directiveList", propOrder = {
		"directives" })
public class DirectiveList extends ListBase {

	protected List<Directive> directives;

	/**
	 * Gets the value of the directives property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the directives property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDirectives().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Directive }
	 * 
	 * 
	 */
	public List<Directive> getDirectives() {
		// Creating the list on first call means callers never see null, even for a response with
		// no directives. That empty case yields an empty list, and writing an empty list produces
		// no directives elements.
		if (directives == null) {
			directives = new ArrayList<Directive>();
		}
		return this.directives;
	}

}
