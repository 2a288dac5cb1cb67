/*
 * Builds the error strings used when validating recovery requests. Each public message helper
 * passes a fixed prefix and property names to one shared formatter. validateDebugLevel uses that
 * formatter to report an out-of-range debug level and returns null when the value passes.
 * validateAttributs reports whether any of a fixed set of recover fields, or any caller-supplied
 * value, is set.
 */
package com.emc.nw.webapi.xml.recover;

import com.emc.nw.webapi.xml.XmlRecover;

import java.util.Arrays;
import java.util.List;

/**
 * Utilities class for Recovery validation.
 */
public class AppsRecoveryValidationUtils {
    public static final String ONLY_PROPERTIES_ALLOWED = "The following properties are allowed: ";
    public static final String PROPERTIES_REQUIRED = "The following properties are required: ";
    public static final String ATTRIBUTE_MISSING = "Missing attributes: ";
    public static final String INVALID_ATTRIBUTE_VALUE = "Invalid value for the attribute: ";

	/**
	 * Forms a dynamic error message based on the properties provided
	 */
    private static String getErrorMessage(String template, String... properties) {
		// The last property is appended unquoted and followed by a period. The one before it is
		// quoted and ended with "'. ", prefixed by " and " unless there are exactly two. Earlier
		// ones are quoted and followed by a space. With no properties, only the template comes
		// back. E.g. (debugLevel, Allowed values are 1 to 9) gives "Invalid value for the
		// attribute:  'debugLevel'. Allowed values are 1 to 9."
		boolean first = true;
		StringBuilder sb = new StringBuilder();
		sb.append(String.format(template));
		int count=0;
		int numberOfAttributes = properties.length;
		for (String property : properties) {
			count++;
			//Adding famous comma correctly
			if (!first && (numberOfAttributes != count + 1 || numberOfAttributes == 2) && numberOfAttributes != count) {
				sb.append(",");
			}
			first = false;
			if (numberOfAttributes == count){
				sb.append(property).append(".");
			}else if (numberOfAttributes == count + 1) {
				if (numberOfAttributes != 2){
					sb.append(" and '").append(property).append("'. ");
				}else{
					sb.append(" '").append(property).append("'. ");
				}
			}else{
				sb.append("'").append(property).append("' ");
			}
		}
		return sb.toString();
	}

    public static boolean validateAttributs( XmlRecover recover, List attributes){

    	 // True when at least one listed getter on recover returns non-null, or any element of
    	 // attributes is non-null; an empty attributes list leaves the result to the getters
    	 // alone.
    	 return ( Arrays.asList( recover.getRev1ResId(),
                 recover.getTenantId(), recover.getPersistResource(), recover.getRecoverOptions(),
                 recover.getDestClient(), recover.getRecoverCommand(), recover.getRecoverStdin_mbt(),
                 recover.getRecoverApplicationInfo(), recover.getRecoverySchedule(), recover.getRecoveryStartTime(),
                 recover.getRecoveryDestination(), recover.getDuplicateFileAction(), recover.getBackupInstance(),
                 recover.getTimeStampBasedGranularRecover(), recover.getNameSpace(), recover.getTargetVolume(),
                 recover.getBbbStagingPool(), recover.getBbbStageingOnly(), recover.getNDMPOptions(),
                 recover.getLinks(), recover.getItemId() ).stream().anyMatch( e -> e != null) ||
                 attributes.stream().anyMatch(e -> e != null)
        );
    }

    public static String validateDebugLevel( XmlRecover recover ) {

        String errMsg = null;

        // Accepts only 1 through 9; a null debug level counts as valid, so the method returns
        // null.
        if ( errMsg == null && recover.getDebugLevel() != null &&
                    ( recover.getDebugLevel() <= 0 || recover.getDebugLevel() >= 10 ) ) {
            errMsg = AppsRecoveryValidationUtils.
                    getPropertiesInvalidValueErrorMessage(
                            RecoveryAttributes.DEBUG_LEVEL, "Allowed values are 1 to 9");
        }

        return errMsg;
    }

    public static String getOnlyPropertiesAllowed(String... properties) {
		return getErrorMessage(ONLY_PROPERTIES_ALLOWED, properties);
	}

	public static String getPropertiesInvalidValueErrorMessage(String... properties) {
		return getErrorMessage(INVALID_ATTRIBUTE_VALUE, properties);
	}

	public static String getPropertiesMissingErrorMessage(String... properties) {
		return getErrorMessage(ATTRIBUTE_MISSING, properties);
	}

	public static String getPropertiesRequiredMessage(String... properties) {
		return  getErrorMessage(PROPERTIES_REQUIRED, properties);
	}
}
