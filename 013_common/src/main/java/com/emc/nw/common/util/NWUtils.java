package com.emc.nw.common.util;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.nwrestapi.Job;
import com.emc.nw.model.vcenter.VCenter;
import com.google.common.collect.Table;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.GenericType;

import java.util.List;
import java.util.Map;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class NWUtils {
    private static VCenter vCenterTree;
    private final static Log log = LogFactory.getLog(NWUtils.class);
    public enum JobVmStatus{ERROR,COMPLETE,UNKNOWN}
    private static Table<String,String,Job> jobsHashTable;

    public static JobVmStatus getVmBackupStatus(String uuid) {
        JobVmStatus retVal = JobVmStatus.UNKNOWN;

        if (jobsHashTable.containsRow(uuid)) {
            XMLGregorianCalendar latestDate = null;
            Job latestJob = null;
            Map<String,Job> uuidMap = jobsHashTable.row(uuid);

            for (Map.Entry<String, Job> currJob : uuidMap.entrySet()) {

                if (latestDate == null) {
                    latestDate = currJob.getValue().getEndTime();
                    latestJob = currJob.getValue();
                }
                else if (currJob != null && currJob.getValue().getEndTime() != null &&
                      currJob.getValue().getEndTime().compare(latestDate) == DatatypeConstants.GREATER) {
                    {
                        latestDate = currJob.getValue().getEndTime();
                        latestJob = currJob.getValue();
                    }
                }
            }
            if (latestJob != null) {
                if (latestJob.getCompletionStatus() != null && latestJob.getCompletionStatus().toLowerCase().contains("succ")) {
                    retVal = JobVmStatus.COMPLETE;
                } else if (latestJob.getCompletionStatus() == null) {
                    retVal = JobVmStatus.UNKNOWN;
                } else {
                    retVal = JobVmStatus.ERROR;
                }
            }
        }
        return retVal;
    }

    public static XMLGregorianCalendar getLatestEndTime(String uuid) {

        XMLGregorianCalendar latestDate = null;
        if (jobsHashTable.containsRow(uuid)) {
            Map<String,Job> uuidMap = jobsHashTable.row(uuid);

            for (Map.Entry<String, Job> currJob : uuidMap.entrySet()) {

                if (latestDate == null) {
                    latestDate = currJob.getValue().getEndTime();
                }
                else if (currJob != null && currJob.getValue().getEndTime() != null &&
                      currJob.getValue().getEndTime().compare(latestDate) == DatatypeConstants.GREATER) {
                    {
                        latestDate = currJob.getValue().getEndTime();
                    }
                }
            }
        }
        return latestDate;
    }

    public static XMLGregorianCalendar getLatestStartTime(String uuid) {

        XMLGregorianCalendar latestDate = null;
        if (jobsHashTable.containsRow(uuid)) {
            Map<String,Job> uuidMap = jobsHashTable.row(uuid);

            for (Map.Entry<String, Job> currJob : uuidMap.entrySet()) {

                if (latestDate == null) {
                    latestDate = currJob.getValue().getStartTime();
                }
                else if (currJob != null && currJob.getValue().getStartTime() != null &&
                      currJob.getValue().getStartTime().compare(latestDate) == DatatypeConstants.GREATER) {
                    {
                        latestDate = currJob.getValue().getStartTime();
                    }
                }
            }
        }
        return latestDate;
    }

    private static void buildJobInfo(List<Job> jobs, String vCenter){

        for (Job currJob : jobs){
            String[] nameParts = currJob.getName().split(":");
            if (nameParts.length == 3 && nameParts[2].equalsIgnoreCase(vCenter)){
                jobsHashTable.put(nameParts[1],currJob.getId().toString(),currJob);
            }
        }
    }

    public static String findInResponse(String property, ClientResponse response ) throws Exception{
        String errorMessage = null;

        if (response==null) return errorMessage;

        String responseStr = response.getEntity(new GenericType<String>() {});
        if (responseStr != null) {
        	JSONObject obj = new JSONObject(responseStr);
        	errorMessage = obj.getString(property);				
        }

        return errorMessage;
    }

    public static McuiException getExceptionFromResponse(ClientResponse response, String defaultMessage) {
        String errorMessage = null;
        int errorCode = 500;
        try {
        	String responseStr = response.getEntity(new GenericType<String>() {});
        	if (responseStr != null) {
            	JSONObject obj = new JSONObject(responseStr);
            	errorMessage = obj.getString("message");
                errorCode = obj.getJSONObject("status").getInt("code");
        	}
        }
        catch (Exception e) {
            //do nothing
        }
        if (errorMessage != null) {
            return new McuiException(errorMessage,errorCode);
        } else {
            return new McuiException(defaultMessage,errorCode);
        }
    }

    public static McuiException getBrowseExceptionFromResponse(ClientResponse response, String defaultMessage) {
        String errorMessage = null;
        int errorCode = 500;     
        String responseStr = null;
        try {
        	responseStr = response.getEntity(new GenericType<String>() {});
        	if (responseStr != null) {
        		if (responseStr.isEmpty()) {
        			errorCode = response.getStatus();
        		} else {
        			JSONObject obj = new JSONObject(responseStr);
        			errorMessage = obj.getString("message");
                    errorCode = obj.getJSONObject("status").getInt("code");
        		}
        	}
        }
        catch (JSONException e) {
            try {
            	JSONObject obj = new JSONObject(responseStr);
            	errorMessage = obj.getString("error");
    		} catch (Exception e1) {}
        }
        if (errorMessage != null) {
            return new McuiException(errorMessage,errorCode);
        } else {
            return new McuiException(defaultMessage,errorCode);
        }
    }

    public static McuiException getBrowseSessionExceptionFromResponse(ClientResponse response, String defaultMessage) {
        String errorMessage = null;
        int errorCode = 500;
        String responseStr = null;
        try {
            errorCode = response.getStatus();
        	responseStr = response.getEntity(new GenericType<String>() {});
        	if (responseStr != null) {
            	JSONObject obj = new JSONObject(responseStr);
            	errorMessage = obj.getJSONObject("status").getString("description");
        	}
        }
        catch (Exception e) {
        }
        if (errorMessage != null && !errorMessage.isEmpty()) {
            return new McuiException(errorMessage,errorCode);
        } else {
            return new McuiException(defaultMessage,errorCode);
        }
    }

    public static McuiException getPluginRegisterExceptionFromResponse(
    		ClientResponse response, String defaultMessage, String logLocationMsg) {
        String errorMessage = null;
        int errorCode = 500;
        try {
        	String responseStr = response.getEntity(new GenericType<String>() {});
        	if (responseStr != null) {
            	JSONObject obj = new JSONObject(responseStr);
            	errorMessage = defaultMessage + obj.getString("message") +
            			logLocationMsg;
            	errorCode = obj.getJSONObject("status").getInt("code");
        	}
        }
        catch (Exception e) {
            //do nothing
        }
        if (errorMessage != null) {
            return new McuiException(errorMessage,errorCode);
        } else {
            return new McuiException(defaultMessage + logLocationMsg,errorCode);
        }    	
    }

}
