/*
 * JAXB root-element bean pairing a hostname with a ddrIndex; both fields start null, and the
 * setters store values as given without checks.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Ddr {
    private String hostname;
    private Integer ddrIndex;

    public Ddr() {}

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public Integer getDdrIndex() {
        return ddrIndex;
    }

    public void setDdrIndex(Integer ddrIndex) {
        this.ddrIndex = ddrIndex;
    }
}
