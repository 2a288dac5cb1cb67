/*
 * Maps one page of backup instances from the REST API to a Java object through JAXB field access,
 * adding a single item list to whatever the ListBase parent carries. Callers read or fill the
 * items only through getBackupInstances, which creates the list on first use, so code that walks a
 * page never has to test for null. The XmlType propOrder names only backupInstances, so renaming
 * that field needs the same change there in one edit, or JAXB rejects the class when the context
 * is built.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/*
 * This class corresponds to the <b>backupInstanceList</b> XML document.
 * <p/>
 * <b>backupInstanceList</b> XML example from the REST API:
 * 
 * <pre>
 * 	&lt;backupInstanceList&gt;
 *  &lt;page&gt;
 *     &lt;pageNumber&gt;2&lt;/pageNumber&gt;
 *      &lt;pageSize&gt;100&lt;/pageSize&gt;
 *      &lt;pageLimit&gt;1000&lt;/pageLimit&gt;
 *      &lt;totalRecords&gt;575&lt;/totalRecords&gt;
 *   &lt;/page&gt;
 *    &lt;links&gt;
 *     &lt;link rel="self" href="https://localhost/api/rest/backupInstances?page=pageNumber:2,pageSize:100,totalRecords:575,pageKey:1506562404,pageLimit:1000" /&gt;
 *     &lt;link rel="next" href="https://localhost/api/rest/backupInstances?page=pageNumber:3,pageSize:100,totalRecords:575,pageKey:1506562404,pageLimit:1000" /&gt;
 *     &lt;link rel="first" href="https://localhost/api/rest/backupInstances?page=pageNumber:1,pageSize:100,totalRecords:575,pageKey:1506562404,pageLimit:1000" /&gt;
 *     &lt;link rel="last" href="https://localhost/api/rest/backupInstances?page=pageNumber:6,pageSize:100,totalRecords:575,pageKey:1506562404,pageLimit:1000" /&gt;
 *      &lt;link rel="previous" href="https://localhost/api/rest/backupInstances?page=pageNumber:1,pageSize:100,totalRecords:575,pageKey:1506562404,pageLimit:1000" /&gt;
 *   &lt;/links&gt;
 *     &lt;backupInstance&gt;
 *       &lt;clone&gt;false&lt;/clone&gt;
 *      &lt;id&gt;1520515448&lt;/id&gt;
 *      &lt;status&gt;RECOVERABLE&lt;/status&gt;
 *      &lt;volumeIds&gt;
 *      &lt;/volumeIds&gt;
 *    &lt;/backupInstance&gt;
 *     ...
 * &lt;/backupInstanceList&gt;
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "backupInstanceList", propOrder = {
		"backupInstances"
})
public class BackupInstanceList
    extends ListBase{

    // The unmarshaller leaves this null when a page carries no items, and only the getter replaces
    // it with an empty ArrayList; code that reads the field directly, as a subclass could, sees
    // that null.
    protected List<BackupIntance> backupInstances;

    /**
     * Gets the value of the backupInstances property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the backupInstances property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBackupInstances().add(newItem);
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
        // The null check makes the first call allocate the list and every later call return that
        // same instance, so items added by one caller are seen by the next; on an empty page the
        // result is an empty list, never null.
        if (backupInstances == null) {
            backupInstances = new ArrayList<BackupIntance>();
        }
        return this.backupInstances;
    }

}
