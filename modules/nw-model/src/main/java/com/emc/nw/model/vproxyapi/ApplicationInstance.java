/*
 * Holds an application instance name and its databases as read from JSON, URL-decoding the name
 * whenever it is set through the setter or the one-argument constructor; unknown JSON keys are
 * skipped.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URLDecoder;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplicationInstance {
    private static final Log log = LogFactory.getLog(ApplicationInstance.class);

    @JsonProperty(value = "ApplicationInstance")
    private String applicationInstance;

    @JsonProperty(value = "Databases")
    private List<Database> databases;

    public ApplicationInstance() {
        // Empty constructor
    }

    public ApplicationInstance(String applicationInstance) {
        setApplicationInstance(applicationInstance);
    }

    public String getApplicationInstance() {
        return this.applicationInstance;
    }

    public String getName() {
        return this.applicationInstance;
    }

    /* decode applicationInstance: replace ‘+’ with ‘%2B’, then run URLDecoder.decode() */
    public void setApplicationInstance(String applicationInstance) {
        // Escaping '+' first keeps it a literal plus: "a+b%20c" becomes "a%2Bb%20c", then "a+b c"
        // rather than "a b c".
        try {
            applicationInstance = applicationInstance.replace("+", "%2B");
            applicationInstance = URLDecoder.decode(applicationInstance, "UTF-8");
        } catch (Exception e) {
            log.error("Exception trying to URL decode the applicationInstance name '" +
                    applicationInstance + "': " + e);
        }
        // Decode failures, from a null name or a bad escape like "50%", are only logged; the value
        // reached so far is stored, so null stays null.
        this.applicationInstance = applicationInstance;
    }

    public List<Database> getDatabases() {
        return this.databases;
    }

    public void setDatabases(List<Database> databases) {
        this.databases = databases;
    }
}
