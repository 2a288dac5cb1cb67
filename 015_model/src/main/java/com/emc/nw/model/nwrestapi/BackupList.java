/*
 * Maps one page of the backups collection to a Java object, adding a list of Backup items to the
 * ListBase parent. The list is bound by JAXB field access and by Jackson under the name backups,
 * is created on demand by getBackups, and is printed by toString, which never throws.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * This class corresponds to the <b>backupList</b> XML document.
 * <p/>
 * <b>backupList</b> XML example from the REST API:
 * 
 * <pre>
 * 	&lt;backupList&gt;
 * 		&lt;page&gt;
 *       &lt;pageNumber&gt;6&lt;/pageNumber&gt;
 *       &lt;pageSize&gt;100&lt;/pageSize&gt;
 *       &lt;pageLimit&gt;1000&lt;/pageLimit&gt;
 *       &lt;totalRecords&gt;575&lt;/totalRecords&gt;
 *     &lt;/page&gt;
 *     &lt;links&gt;
 *       &lt;link rel="self" href="http://localhost/api/rest/backups?page=pageNumber:6,pageSize:100,totalRecords:575,pageKey:2624583927,pageLimit:1000" /&gt;
 *       &lt;link rel="last" href="http://localhost/api/rest/backups?page=pageNumber:6,pageSize:100,totalRecords:575,pageKey:2624583927,pageLimit:1000" /&gt;
 *       &lt;link rel="first" href="http://localhost/api/rest/backups?page=pageNumber:1,pageSize:100,totalRecords:575,pageKey:2624583927,pageLimit:1000" /&gt;
 *       &lt;link rel="previous" href="http://localhost/api/rest/backups?page=pageNumber:5,pageSize:100,totalRecords:575,pageKey:2624583927,pageLimit:1000" /&gt;
 *     &lt;/links&gt;
 * 		&lt;backups&gt;
 * 	    ...
 * 		&lt;/backups&gt;
 * &lt;/backupList&gt;
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "backupList", propOrder = {
    "backups"
})
public class BackupList
    extends ListBase {

    private static final Log log = LogFactory.getLog(BackupList.class);

    // Null after reading a page that has no backups element; getBackups is the only path here that
    // replaces it with a list.
    @JsonProperty("backups")
    protected List<Backup> backups;

    /**
     * Gets the value of the backups property.
     * 
     * @return
     *     possible object is
     *     {@link Backup }
     *     
     */
    public List<Backup> getBackups() {
        // Creates the list on the first call and returns that same live instance afterwards, so
        // additions through the result change this object.
        if (backups == null) {
            backups = new ArrayList<Backup>();
        }
        return backups;
    }

    public String toString() {

        try {
            // Prints the field itself, so a list nobody has asked for shows as null; any failure
            // falls back to the fixed error text built from the runtime class name.
            return (new ObjectToStringBuilder())
                .append("Backups", backups)
                .toString();
        } catch (Exception ex) {
            log.warn(ex);
        }
        return "[Error in " + this.getClass().getName() + ".toString()]";
    }

}
