/*
 * Static helpers that read the type and id from a VM object's managed object reference, wrap
 * values in quotes for log text, test whether a timestamp has aged past a window of hours, load
 * Properties from a file path or a classpath resource, and ping the NetWorker web service with one
 * retry. The methods share no state except the logger, and no call order is required.
 */
package com.emc.nw.common.util;

import com.emc.nw.client.NsrvmwsPortType;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.services.NWServiceInstance;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VDRUtils {
     private static final Log log = LogFactory.getLog(VDRUtils.class);
     
     /**
      * Both moref getters return null when either the object or its provider reference is null, so
      * callers get null instead of an exception.
      */
     public static String getManagedObjectTypeName(VMBaseObject vmBaseObj) {
         if(vmBaseObj == null) {
             return null;
         }
         ManagedObjectReference moref = vmBaseObj.getProvider_();
         return (moref == null)? null: moref.getType();
     }
     
     public static String getManagedObjectId(VMBaseObject vmBaseObj) {
         if(vmBaseObj == null) {
             return null;
         }
         ManagedObjectReference moref = vmBaseObj.getProvider_();
         return (moref == null)? null: moref.getValue();
     }
     
     public static String toQuotedStringOrNull(Object src) {
         StringBuilder buff = new StringBuilder();
         toQuotedStringOrNull(buff, src, "<null>");
         return buff.toString();
     }
     
     public static void toQuotedStringOrNull(StringBuilder buff, Object src) {
         toQuotedStringOrNull(buff, src, "<null>");
     }
     
     /**
      * A non-null value's toString is wrapped in double quotes, so abc becomes "abc", and null
      * writes nullStr unquoted; the shorter overloads pass "<null>".
      */
     public static void toQuotedStringOrNull(StringBuilder buff, Object src, String nullStr) {
         if(src == null) {
             buff.append(nullStr);
         } else {
             buff.append('\"').append(src).append('\"');
         }
     }

    /**
     * Adds rangeHours to the epoch-millisecond time and reports outdated when that sum is still
     * before now; for example, 10:00 with a range of 2 gives 12:00, so the result is true at 13:00
     * and false at 11:30.
     */
    public static boolean isOutdated(long time, int rangeHours) {
        Date date = new Date(time);
        Calendar givenCal = Calendar.getInstance();
        givenCal.setTime(date);
        givenCal.add(Calendar.HOUR, rangeHours);
        Calendar curCal = Calendar.getInstance();
        if (givenCal.before(curCal)) {
            log.debug("Given time '" + time + "' is outdated - not within '" + rangeHours + "' hours of current time of " + curCal.getTime());
            return true;
        }
        log.debug("Given time '" + time + "' is within '" + rangeHours + "' hours of current time of " + curCal.getTime());
        return false;
    }

     
     public static Properties readProperties(String filename) {
		 Properties props = null;
		 // Returns null when the file cannot be opened; if loading fails after opening, the partly
		 // filled Properties is returned; either failure is only logged.
		 try (InputStream is = FileUtils.openInputStream(new File(filename))) {
             props = new Properties();
             props.load(is);
         } catch (IOException ie) {
        	 log.info("Cannot read properties from '" + filename + "': " + ie.getMessage());
         }
		 return props;
     }
     
     public static Properties readPropertiesFromResource(String filename) {
		 Properties props = new Properties();
		 // A missing resource gives a null stream, so load throws; the exception is logged and the
		 // empty Properties is returned, so the result is never null.
		 try (InputStream is = VDRUtils.class.getResourceAsStream(filename)){
             props.load(is);
         } catch (Exception ie) {
        	 log.info("Cannot read properties from resource '" + filename + "': " + ie.getMessage());
         }
		 return props;
     }
     
     public static boolean pingNetworker(final NsrvmwsPortType nsrvmwsPortType) {
    	 log.info("nw ping using " + NWServiceInstance.getHostname() + "\t" + NWServiceInstance.getPort() + "\t" + NWServiceInstance.getUsername());
    	 boolean pingSucceeded = false;
    	 //If ping failed, retry once
    	 for(int i=0;i<2 && !pingSucceeded ;i++) {
    		 try {
    			 // Attempts are logged as 0 and 1, and the method returns false only when both
    			 // calls throw.
    			 nsrvmwsPortType.ping();
    			 pingSucceeded=true;
    		 }catch(Exception ex) {
    			 log.info("Attempt "+i+" of ping to networker Failed"+ NWServiceInstance.getHostname(),ex);
    			 pingSucceeded=false;
    		 }
    	 }
    	 return pingSucceeded;
     }

     
}
