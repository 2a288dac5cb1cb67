/*
 * Wraps a list of audit log configurations under ListBase, with JAXB reading the field directly.
 * There is no setter, so callers fill the list through the getter.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "auditLogConfigurationList", propOrder = {
    "auditLogConfigs"
})
public class AuditLogConfigurationList
    extends ListBase
{

    protected List<AuditLogConfiguration> auditLogConfigs;

    public List<AuditLogConfiguration> getAuditLogConfigs() {
        // Creates the list on first access, so this getter never returns null, and callers add
        // entries straight into the returned list.
        if(auditLogConfigs == null) {
            auditLogConfigs = new ArrayList<AuditLogConfiguration>();
        }
        return this.auditLogConfigs;
    }


  
}
