package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for backupInstanceList complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="backupInstanceList">
 *   &lt;complexContent>
 *     &lt;extension base="{}listBase">
 *       &lt;sequence>
 *         &lt;element name="backupInstances" type="{}backupIntance" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "backupInstanceList", propOrder = { "backupInstances" })
public class BackupInstanceList extends ListBase {

	protected List<BackupIntance> backupInstances;

	/**
	 * Gets the value of the backupInstances property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the backupInstances property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getBackupInstances().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BackupIntance }
	 * 
	 * 
	 */
	public List<BackupIntance> getBackupInstances() {
		if (backupInstances == null) {
			backupInstances = new ArrayList<BackupIntance>();
		}
		return this.backupInstances;
	}

}
