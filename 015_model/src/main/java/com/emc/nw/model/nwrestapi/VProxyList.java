/*
 * Wraps the vProxies JSON array of VProxy entries on top of the ListBase fields, and renders it as
 * text through ObjectToStringBuilder for logging.
 */
package com.emc.nw.model.nwrestapi;

import com.emc.nw.model.util.ObjectToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * List of NW virtual proxies (VProxy).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VProxyList extends ListBase {

    private static final Log log = LogFactory
             .getLog(VProxyList.class);

    @JsonProperty("vProxies")
    protected List<VProxy> vProxies;

    /**
     * Returns the list as bound or set, with no lazy creation, so it is null when the vProxies key
     * was absent.
     */
    public List<VProxy> getvProxies() {
        return vProxies;
    }


    public void setvProxies(List<VProxy> vProxies) {
        this.vProxies = vProxies;
    }


    @Override
    public String toString() {
        // An Exception thrown while formatting is logged at warn level, and a fixed string naming
        // the runtime class is returned instead of propagating.
        try {
            return new ObjectToStringBuilder()
                    .append("vProxies", vProxies)
                    .toString();
        } catch (Exception ex) {
            log.warn(ex);
        }

        return "[Error in " + this.getClass().getName() + ".toString()]";
    }
}
