/*
 * Wraps a list of DDCertificate entries for JSON and XML binding under the key "certificates". The
 * getter hands out the live backing list, creating it empty on first access, so callers never see
 * null.
 */
package com.emc.nw.model.nwrestapi;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ddSmartScaleCertificateList", propOrder = {
        "certificates"
})
public class DDSmartScaleCertificateList extends ListBase {

    @JsonProperty("certificates")
    protected List<DDCertificate> certificates;

    public List<DDCertificate> getDdSmartScaleCertificates() {
        if (certificates == null) {
            certificates = new ArrayList<DDCertificate>();
        }
        return this.certificates;
    }
}
