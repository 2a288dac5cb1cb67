/*
 * Describes one entry of an application listing: its name, type, size, timestamp and an embedded
 * JSON string of application data. When the ApplicationData key is bound, Jackson goes through
 * setApplicationData. That setter parses the string into an ApplicationInstance and keeps it
 * beside the raw text. The four-argument constructor instead takes a ready ApplicationInstance and
 * skips the parse. Unknown JSON keys are ignored.
 */
package com.emc.nw.model.vproxyapi;

import com.emc.nw.model.CustomJsonDateDeserializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplicationInstanceEntry{

    private static final Log log = LogFactory.getLog( ApplicationInstanceEntry.class );
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Type")
    private String type;
    @JsonProperty("Size")
    private long size;
    /**
     * The Timestamp value is converted by CustomJsonDateDeserializer instead of Jackson's default
     * date handling.
     */
    @JsonDeserialize(using = CustomJsonDateDeserializer.class)
    @JsonProperty("Timestamp")

    private Date timeStamp;
    @JsonProperty("ApplicationData")
    private String applicationData;
    private ApplicationInstance applicationInstance;


    public ApplicationInstanceEntry() {
    }

    public ApplicationInstanceEntry( String name, String type, long size, ApplicationInstance applicationInstance) {
        this.setName( name );
        this.setType( type );
        this.setSize( size );
        this.setApplicationInstance(applicationInstance);
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType( String type ) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize( long size ) {
        this.size = size;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp( Date timeStamp ) {
        this.timeStamp = timeStamp;
    }

    public String getApplicationData() {
        return applicationData;
    }

    /**
     * Stores the raw string first and then tries to parse it; a null argument skips the parse, and
     * any earlier applicationInstance stays.
     */
    public void setApplicationData( String applicationData ) {
        this.applicationData = applicationData;
        if ( applicationData != null ) {
            try {
                log.debug("Convert applicationInstances string to json classes");
                ObjectMapper mapper = new ObjectMapper();
                ApplicationInstance appInstance = mapper.readValue(applicationData, ApplicationInstance.class);
                // A parsed object whose name is null or empty is discarded; for example, a Name of
                // "" leaves applicationInstance unchanged.
                if (appInstance.getName() != null && appInstance.getName().length() > 0) {
                    setApplicationInstance(appInstance);
                }
            } catch( Exception e ) {
                log.info( "applicationData = " + applicationData );
                log.error( "Unable to convert applicationData from string to ApplicationInstance: ", e );
            }
        }
    }

    public ApplicationInstance getApplicationInstance() {
        return applicationInstance;
    }

    public void setApplicationInstance(ApplicationInstance applicationInstance) {
        this.applicationInstance = applicationInstance;
    }
}
