/*
 * Carries a log bundle's name, creation date, size in kilobytes, url and CIM object path, so that
 * JAXB can marshal it as an XML root element.
 */
package com.emc.nw.model.cim;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Avamar logbundle model
 */
@XmlRootElement
public class AvamarLogBundle {

    private String name;
    /**
     * Kept as plain text, so no parsing or date-format check happens here.
     */
    private String createdDate;
    /**
     * A long, so sizes beyond Integer.MAX_VALUE kilobytes still fit; it is 0 until set.
     */
    private long sizeKb;
    private String cimObjectPath;
    private String url;

    public String getName() {
        return name;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getSizeKb() {
        return sizeKb;
    }

    public String getCimObjectPath() {
        return cimObjectPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(final String sUrl) {
        this.url = sUrl;
    }

    public void setName(final String sName) {
        this.name = sName;
    }

    public void setCreatedDate(final String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCimObjectPath(String in) {
        this.cimObjectPath = in;
    }

    public void setSizeKb(final long lSizeKb) {
        this.sizeKb = lSizeKb;
    }
    
    /**
     * Wraps every value in single quotes; unset fields print as null.
     */
    @Override
    public String toString(){
        return "AvamarLogBundle [ createdDate='" + this.getCreatedDate() + "', name='" + this.getName() + "', sizeKb='"
                + this.getSizeKb() + "', url='" + this.getUrl() + "', cimObjectPath='" + this.getCimObjectPath() + "' ]";
    }


}
