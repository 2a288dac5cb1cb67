/*
 * Holds a snapshot of server statistics under the serverStatistics root element. It records counts
 * of saves and recovers (total, current, maximum and failed), their sizes as XmlSize, the time the
 * server came up and a version string. Each getter carries a Rev1 prefix in its Java name. Its
 * XmlElement annotation pins the plain element name instead. Every field is a boxed or reference
 * type, so an unset value stays null rather than zero.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name = "serverStatistics", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ServerStatistics", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlStatistics extends XmlLinkList {
    /**
     * The counters are Long rather than long, so null can mean the value was not supplied. JAXB
     * leaves a null element out of the XML by default.
     */
    private Long badRecovers;
    private Long badSaves;
    private Long currentRecovers;
    private Long currentSaves;
    private Long maxRecovers;
    private Long maxSaves;
    private Long recovers;
    /**
     * Sizes use XmlSize instead of a plain number, unlike the counters.
     */
    private XmlSize recoverSize;
    private Long saves;
    private XmlSize saveSize;

    /**
     * JAXB writes java.util.Date as an xsd:dateTime value.
     */
    private Date upSince;
    private String version;

    /**
     * Without this name, JAXB would derive the element name rev1BadRecovers from the getter. The
     * annotation keeps the element as badRecovers, and each accessor below follows the same
     * pattern.
     */
    @XmlElement(name = "badRecovers")
    public Long getRev1BadRecovers() {
        return badRecovers;
    }

    public void setRev1BadRecovers(Long badRecovers) {
        this.badRecovers = badRecovers;
    }

    @XmlElement(name = "badSaves")
    public Long getRev1BadSaves() {
        return badSaves;
    }

    public void setRev1BadSaves(Long badSaves) {
        this.badSaves = badSaves;
    }

    @XmlElement(name = "currentRecovers")
    public Long getRev1CurrentRecovers() {
        return currentRecovers;
    }

    public void setRev1CurrentRecovers(Long currentRecovers) {
        this.currentRecovers = currentRecovers;
    }

    @XmlElement(name = "currentSaves")
    public Long getRev1CurrentSaves() {
        return currentSaves;
    }

    public void setRev1CurrentSaves(Long currentSaves) {
        this.currentSaves = currentSaves;
    }

    @XmlElement(name = "maxRecovers")
    public Long getRev1MaxRecovers() {
        return maxRecovers;
    }

    public void setRev1MaxRecovers(Long maxRecovers) {
        this.maxRecovers = maxRecovers;
    }

    @XmlElement(name = "maxSaves")
    public Long getRev1MaxSaves() {
        return maxSaves;
    }

    public void setRev1MaxSaves(Long maxSaves) {
        this.maxSaves = maxSaves;
    }

    @XmlElement(name = "recovers")
    public Long getRev1Recovers() {
        return recovers;
    }

    public void setRev1Recovers(Long recovers) {
        this.recovers = recovers;
    }

    @XmlElement(name = "recoverSize")
    public XmlSize getRev1RecoverSize() {
        return recoverSize;
    }

    public void setRev1RecoverSize(XmlSize recoverSize) {
        this.recoverSize = recoverSize;
    }

    @XmlElement(name = "saves")
    public Long getRev1Saves() {
        return saves;
    }

    public void setRev1Saves(Long saves) {
        this.saves = saves;
    }

    @XmlElement(name = "saveSize")
    public XmlSize getRev1SaveSize() {
        return saveSize;
    }

    public void setRev1SaveSize(XmlSize saveSize) {
        this.saveSize = saveSize;
    }

    @XmlElement(name="upSince")
    public Date getRev1UpSince() {
        return upSince;
    }

    public void setRev1UpSince(Date upSince) {
        this.upSince = upSince;
    }

    /**
     * The version is copied into the output as a free-form string and is not parsed.
     */
    @XmlElement(name = "version")
    public String getRev1Version() {
        return version;
    }

    public void setRev1Version(String version) {
        this.version = version;
    }
}
