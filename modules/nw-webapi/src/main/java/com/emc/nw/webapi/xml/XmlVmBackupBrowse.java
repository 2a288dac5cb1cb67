/*
 * Holds the settings for a browse session on a VM backup: mount session id, working directory,
 * timeouts, a destination flag, OS type and optional user credentials with an elevate flag. The
 * same validation runs for POST and PUT and requires idleTimeout and cacheRetentionSeconds to be
 * integer strings. toString depends on that check when it renders the settings as a JSON object
 * nested under "config". Both version conformance hooks are empty, so this class neither strips
 * nor rejects the version 3 fields.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.comm.util.TextUtils;
import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement(name = "VmBackupBrowse", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VmBackupBrowse", namespace = "urn:com.emc.nw.restapi")
public class XmlVmBackupBrowse extends XmlLinkList implements InputValidationV2, Versionable {
    private static final Logger logger = LoggerFactory.getLogger(XmlVmBackupBrowse.class);
    public static final String XML_CURRENT_WORKING_DIR = "currentWorkingDirectory";
    public static final String XML_IDLE_TIME_OUT = "idleTimeout";
    public static final String XML_CACHE_RETENTION_SECONDS = "cacheRetentionSeconds";
    public static final String XML_FLR_MOUNT_SESSION_ID = "flrMountSessionId";
    public static final String XML_BROWSE_DESTINATION = "browseDestination";
    public static final String XML_CONFIG_ATTRIBUTE_NAME = "config";
    public static final String XML_OS_TYPE = "osType";
    public static final String XML_CONFIG_ELEVATE_USER = "elevateUser";
    public static final String XML_CONFIG_USER_NAME = "userName";
    public static final String XML_CONFIG_USER_PASSWORD = "userPassword";

    private Boolean browseDestination;
    private String currentWorkingDir;
    /**
     * These two values are held as strings and parsed only in toString; validateInputs is what
     * ensures they will parse.
     */
    private String idleTimeout;
    private String cacheRetentionSeconds;

    private String flrMountSessionId;
    /**
     * Bound for XML and JSON, but never written into the JSON that toString builds.
     */
    private XmlEnumOSType osType;
    private Boolean elevateUser;
    private String userName;
    private String userPassword;


    /**
     * userName, userPassword and elevateUser are marked available from version 3, and toString
     * includes each of them only when it is non-null.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = XML_CONFIG_USER_NAME)
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = XML_CONFIG_USER_PASSWORD)
    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    @AvailableFromVersion(3)
    @XmlElement(name = XML_CONFIG_ELEVATE_USER)
    public Boolean getElevateUser() {
        return elevateUser;
    }

    public void setElevateUser(Boolean elevateUser) {
        this.elevateUser = elevateUser;
    }

    @XmlElement(name = XML_BROWSE_DESTINATION)
    public Boolean getBrowseDestination() {
        return browseDestination;
    }

    public void setBrowseDestination(Boolean browseDestination) {
        this.browseDestination = browseDestination;
    }

    @XmlElement(name = XML_CURRENT_WORKING_DIR)
    public String getCurrentWorkingDir() {
        return currentWorkingDir;
    }

    public void setCurrentWorkingDir(String currentWorkingDir) {
        this.currentWorkingDir = currentWorkingDir;
    }

    @XmlElement(name = XML_IDLE_TIME_OUT)
    public String getIdleTimeout() {
        return idleTimeout;
    }

    public void setIdleTimeout(String idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    @XmlElement(name = XML_CACHE_RETENTION_SECONDS)
    public String getCacheRetentionSeconds() {
        return cacheRetentionSeconds;
    }

    public void setCacheRetentionSeconds(String cacheRetentionSeconds) {
        this.cacheRetentionSeconds = cacheRetentionSeconds;
    }

    @XmlElement(name = XML_FLR_MOUNT_SESSION_ID)
    public String getFlrMountSessionId() {
        return flrMountSessionId;
    }

    public void setFlrMountSessionId(String flrMountSessionId) {
        this.flrMountSessionId = flrMountSessionId;
    }
    @XmlElement(name=XML_OS_TYPE)
    public XmlEnumOSType getOsType() {
		return osType;
	}

	public void setOsType(XmlEnumOSType osType) {
		this.osType = osType;
	}

	/**
	 * Empty, so a request keeps every field whatever version it declares.
	 */
	@Override
	public void forceConformance(int ver) throws WebApiException {
		// Ignore forceConformance
	}
	/**
	 * Empty, so no version is ever refused here.
	 */
	@Override
	public void verifyConformance(int ver) throws BadRequestException{
		// Ignore verifyConformance
	}
    /**
     * Builds {"config": {...}} with Jackson from a HashMap, so the key order in the output is not
     * fixed. For example, idleTimeout "30", cacheRetentionSeconds "600" and browseDestination
     * true, with nothing else set, give a config holding idleTimeout 30, cacheRetentionSeconds 600
     * and browseDestination true.
     */
    @Override
    public String toString() {
        String jsonString = "";
        ObjectMapper mapperObj = new ObjectMapper();
        Map<String, Map<String, Object>> outerJsonBody = new HashMap<String, Map<String, Object>>();
        Map<String, Object> configJsonBody = new HashMap<String, Object>();
        // flrMountSessionId and currentWorkingDir are left out when null, rather than written as
        // JSON null.
        if (flrMountSessionId != null) {
            configJsonBody.put(XML_FLR_MOUNT_SESSION_ID, flrMountSessionId);
        }
        if (currentWorkingDir != null) {
            configJsonBody.put(XML_CURRENT_WORKING_DIR, currentWorkingDir);
        }

        // Integer.valueOf throws NumberFormatException for null or non-integer text, so this step
        // must run only after validateInputs has accepted both values.
        configJsonBody.put(XML_IDLE_TIME_OUT, Integer.valueOf(idleTimeout));
        configJsonBody.put(XML_CACHE_RETENTION_SECONDS, Integer.valueOf(cacheRetentionSeconds));
        // Put into the map even when null, so an unset browseDestination appears in the output as
        // JSON null.
        configJsonBody.put(XML_BROWSE_DESTINATION, browseDestination);
        if(elevateUser !=null){
            configJsonBody.put(XML_CONFIG_ELEVATE_USER, elevateUser);
        }
        if(userName !=null){
            configJsonBody.put(XML_CONFIG_USER_NAME, userName);
        }
        if(userPassword !=null){
            configJsonBody.put(XML_CONFIG_USER_PASSWORD, userPassword);
        }
        outerJsonBody.put(XML_CONFIG_ATTRIBUTE_NAME, configJsonBody);

        // If serialization fails, the empty string set above is returned instead of an exception
        // being thrown.
        try {
            jsonString = mapperObj.writeValueAsString(outerJsonBody);
        } catch (JsonProcessingException e) {
            logger.error("Unable to convert into JSON object", e.getMessage(), e.getStackTrace());
        }
        return jsonString;
    }

    /**
     * Shares validateInputs with validatePut, so create and update accept exactly the same input.
     */
    @Override
    public void validatePost() throws BadRequestException {
        //This value cannot be null. User should pass the values as 0 if they don't want to set any values for this field
        //This check is not required for currentWorkingDir. This can be null
        validateInputs();
    }

    @Override
    public void validatePut() throws BadRequestException {
        //This value cannot be null. User should pass the values as 0 if they don't want to set any values for this field
        //This check is not required for currentWorkingDir. This can be null
        validateInputs();
    }

    /**
     * Both values must pass TextUtils.isStringInt. A failure in either one throws a single error
     * naming both attributes, for example idleTimeout "30" with cacheRetentionSeconds "abc".
     */
    private void validateInputs() throws BadRequestException {
        if (TextUtils.isStringInt(idleTimeout) && TextUtils.isStringInt(cacheRetentionSeconds))
            return;

        throw BadRequestException.create("i18n_webapi_0447", "The attributes {0} and {1} should be integer.",
                XML_IDLE_TIME_OUT, XML_CACHE_RETENTION_SECONDS);
    }
}
