/*
 * Wraps a list of subscription info entries under ListBase, exposed in JSON as "azSubscriptions".
 * The list is created on first access.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AzSubscriptionList", propOrder = {
    "subscriptions"
})
public class AzSubscriptionList
    extends ListBase
{

    // The annotation maps the field subscriptions to the JSON key "azSubscriptions", which matches
    // the getter name getAzSubscriptions.
    @JsonProperty("azSubscriptions")
    protected List<AzSubscriptionInfo> subscriptions;

    public List<AzSubscriptionInfo> getAzSubscriptions() {
        // Creates the list on first access, so this getter never returns null, and because there
        // is no setter, callers add entries to the returned list.
        if(subscriptions == null) {
            subscriptions = new ArrayList<AzSubscriptionInfo>();
        }
        return this.subscriptions;
    }

   
}
