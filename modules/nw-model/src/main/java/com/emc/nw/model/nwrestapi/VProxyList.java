/*
 * Binds the vProxies JSON array to a list of VProxy objects, on top of the members ListBase
 * supplies; unknown keys are skipped.
 */
package com.emc.nw.model.nwrestapi;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VProxyList extends ListBase{

    @JsonProperty("vProxies")
    protected List<VProxy> vProxies;

    /**
     * Unlike the list getters in other classes here, this one does not create the list, so it
     * returns null when the key was absent.
     */
    public List<VProxy> getvProxies() {
            return vProxies;
        }

	public void setvProxies(List<VProxy> vProxies) {
            this.vProxies = vProxies;
        }

}
