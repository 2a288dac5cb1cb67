/*
 * Wraps a sequence of Pool records on top of ListBase, which JAXB binds through the pools field in
 * field-access mode. getPools lazily creates and returns the live list, and toString hands that
 * list to ObjectToStringBuilder with a fixed error fallback.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * List of pools.
 *
 *
 * <p>
 * Java class for poolList complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="poolList"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="listBase"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="pools" type="pool" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "poolList", propOrder = {
    "pools"
})
@SuppressWarnings("all")
public class PoolList
    extends ListBase
{

    // Stays null until getPools runs or JAXB unmarshals at least one pools element. Entries keep
    // document order.
    protected List<Pool> pools;

    /**
     * Gets the value of the pools property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the pools property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     * getPools().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Pool }
     *
     *
     */
    public List<Pool> getPools() {
        // Creating the list on first access spares callers a null check, but it turns a read into
        // a write.
        if (pools == null) {
            pools = new ArrayList<Pool>();
        }
        return this.pools;
    }

	private static final Log log = LogFactory.getLog(PoolList.class);

	@Override
	public String toString() {
		String string = "";
		try {
			// The list is reported under the label "Devices". The field is passed directly, so it
			// shows null if getPools was never called and nothing was unmarshalled.
			string = new ObjectToStringBuilder().append("Devices", this.pools)
					.toString();
		} catch (Exception e) {
			// A builder failure is logged and replaced by the error text naming the class, so
			// toString never throws from here.
			log.warn(e);
			string = "[Error in " + getClass().getName() + ".toString()]"; //$NON-NLS-1$
		}
		return string;
	}

}
