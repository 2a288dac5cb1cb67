/*
 * Holds the vCenter entries of a list response, shaped like the sample JSON below, and bound by
 * Jackson through vCenters and by JAXB through fields. The list is created lazily on first read,
 * and toString renders it through ObjectToStringBuilder.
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
"vCenters": [
    {
        "id": {
            "id": "27d768b8-e8f4-4dc5-9827-6e16460744fd"
        },
        "enabled": true,
        "hostname": "192.168.14.5",
        "name": "vCenter 5.5u2v"
    },
    {
        "id": {
            "id": "3a812d0f-14d5-4225-8162-02e6a2d27a08"
        },
        "enabled": true,
        "hostname": "192.168.12.16",
        "name": "vCenter 6.5"
    }
]
*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "vCenterList", propOrder = {"vCenters" })
public class VCenterList extends ListBase {

    private static final Log log = LogFactory.getLog(VCenterList.class);

    @JsonProperty("vCenters")
    protected List<VcenterInfo> vCenters;

    // Never returns null: a missing list is replaced by an empty ArrayList that is kept, so adding
    // to the returned list changes this object.
    public List<VcenterInfo> getVCenters() {

        if (vCenters == null) {
            vCenters = new ArrayList<VcenterInfo>();
        }

        return this.vCenters;
    }

    @Override
    public String toString() {
        try {
            ObjectToStringBuilder builder = new ObjectToStringBuilder();
            builder.append("vCenters", vCenters);
            return builder.toString();
        }
        catch(Exception e) {
            // Any failure while building the text is logged as a warning and replaced by a marker
            // naming the class, so toString never throws.
            log.warn(e);
            return "[Error in " + this.getClass().getName() + ".toString()]";
        }
    }
}
