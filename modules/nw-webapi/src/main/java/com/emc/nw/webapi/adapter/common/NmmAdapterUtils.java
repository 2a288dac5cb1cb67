/*
 * Converts between an XmlNmmRecover request and the NMM recover command-line option string, in
 * both directions. getNmmCliOptions starts from AppsAdapterUtils' initial builder. It appends -x
 * path, the VSS snap type, the BBB transport flag for Exchange flat-file recovery, -D and -t, and
 * finally the quoted database name; only EXCHANGE_FLAT_FILE is accepted. buildCliXmlAttributes
 * reverses this, parsing an option string back into the item's fields. convertTimesToEpoch turns a
 * caller's timestamp into epoch form, reporting failure as BadRequestException.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.util.TextUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlNmmRecover;
import com.emc.nw.webapi.xml.recover.AppsRecoveryValidationUtils;

/**
 * This class contains mostly helper functions for
 * recover purpose.
 */
public class NmmAdapterUtils {

	public static final String SNAPTYPE = "NSR_SNAP_TYPE=vss";
	public static final String NSR_BBB_TRANSPORT_YES = "NSR_BBB_TRANSPORT=YES";
			
	// handle nmm specific flags
	/**
	 * Builds the NMM recover CLI options for the given item.
	 * @throws WebApiException if the recovery type is not supported
	 */
	public static String getNmmCliOptions(XmlNmmRecover item) throws WebApiException {
		// All common options are built before the type check, so an unsupported type discards them
		// and throws.
		StringBuilder cmd = commonInitCliOptionBuilder(item);
		switch(item.getRecoveryType()) {
		case EXCHANGE_FLAT_FILE:
		{
			// The name goes last, which is why buildCliXmlAttributes reads the database name with
			// getLastCliOption.
			cmd.append(NmmAdapterUtils.formatItemToBeRecovered(item.getDbName()));
			return cmd.toString();
		}
		default: 
			throw new BadRequestException(String.format("Recovery type '%s' is invalid.", item.getRecoveryType()));
		}
	}


	private static String formatPathToRecover(String path) {
		path = path.replace("//", "\\");
		if (path != null && path.endsWith("\\")) {
			path = path.substring(0,path.length()-1);
		}
		return TextUtils.escapeArg(path);
	}

	private static StringBuilder commonInitCliOptionBuilder(XmlNmmRecover item) {

		StringBuilder cmd = AppsAdapterUtils.getInitialStringBuilder(item);

		if (item.getPathToRecover() != null) {
			// The escaped path is wrapped in double quotes so spaces stay in one argument.
			cmd.append("-x").append(' ').append('"').append(
					formatPathToRecover(item.getPathToRecover())).append('"').append(' ');
		}
		// The snap type is added for every item, whatever its recovery type.
		cmd = setDefaultSnapType(cmd);

		// The null check lets items without a recovery type skip the BBB transport option.
		if (item.getRecoveryType() != null && item.getRecoveryType().equals(XmlEnumRecoverType.EXCHANGE_FLAT_FILE)) {		
			cmd.append("-A").append(' ').append(NSR_BBB_TRANSPORT_YES).append(' ');
		}
		if (item.getDebugLevel() != null) {
			cmd.append("-D").append(' ').append(item.getDebugLevel()).append(' ');
		}
		if (item.getEpochBackupTimeStamp() != null) {
			// Whatever getEpochBackupTimeStamp holds is emitted quoted after -t;
			// buildCliXmlAttributes later reads -t back through getDateFromEpochTime.
			cmd.append("-t").append(' ').append('"').append(item.getEpochBackupTimeStamp()).append('"').append(' ');
		}

		return cmd;

	}

	private static StringBuilder setDefaultSnapType(StringBuilder cmd) {
		cmd.append("-A").append(' ').append(SNAPTYPE).append(' ');
		return cmd;

	}

	/**
	 * Quotes and escapes the name of the item to be recovered, appending an
	 * escaped backslash when the name does not already end with one.
	 */
	public static String formatItemToBeRecovered(String itemName) {

		StringBuilder sb = new StringBuilder();
		sb.append('"');
		sb.append(TextUtils.escapeArg(itemName));
		// A trailing backslash is guaranteed. Example: "DB1" yields a quoted escaped "DB1" plus an
		// escaped backslash, while "DB1\" gets no second one.
		if(!itemName.endsWith(String.valueOf('\\'))) {
			// escapeArg takes a String, hence String.valueOf
			sb.append(TextUtils.escapeArg(String.valueOf('\\')));
		}
		sb.append('"');

		return sb.toString();

	}

	/**
	 * Function to convert time stamp to epoch time
	 * @return - epoch time
	 * @throws BadRequestException if the time stamp cannot be converted
	 */
	public static String convertTimesToEpoch(String backupTimestamp) throws BadRequestException {
		
		// Null passes through as null; any conversion failure is reported against the
		// backupTimeStamp property.
		if(backupTimestamp != null) {
			
			try {
				backupTimestamp = RecoverUtils.getEpochTimeFromDateTime(backupTimestamp);
			} catch (ValidationException e) {
				throw new BadRequestException(AppsRecoveryValidationUtils.getPropertiesInvalidValueErrorMessage("backupTimeStamp"));
			}
			
		}

		return backupTimestamp;
	}

	public static void buildCliXmlAttributes(XmlNmmRecover item) {
		
		if ((item != null) && (item.getRecoverOptions() != null)) {
			String singleValue = null;
			
			// Options are found by space-padded tokens such as " -t ", and each found value
			// replaces the matching item field.
			singleValue = AppsAdapterUtils.getSingleValue(item.getRecoverOptions(), " -t ");
			if (singleValue != null) {
				item.setBackupTimeStamp(RecoverUtils.getDateFromEpochTime(singleValue));
			}
			
			singleValue = AppsAdapterUtils.getSingleValue(item.getRecoverOptions(), " -D ");
			if (singleValue != null) {
				// Integer.valueOf throws NumberFormatException for a non-numeric -D value; nothing
				// here catches it.
				item.setDebugLevel(Integer.valueOf(singleValue));
			}
			
				
			singleValue = AppsAdapterUtils.getSingleValue(item.getRecoverOptions(), " -x ");
			if (singleValue != null) {
				item.setPathToRecover(AppsAdapterUtils.replaceAllFourSlashes(singleValue));
			}
			

		
			// The last option is taken as the database name, mirroring getNmmCliOptions, with
			// quotes removed and four-slash runs replaced.
			singleValue = AppsAdapterUtils.getLastCliOption(item.getRecoverOptions());
			if (singleValue != null) {
				item.setDbName(AppsAdapterUtils.replaceAllFourSlashes(AppsAdapterUtils.removeDoubleQuotes(singleValue)));
			}
			
			// The options carry no recovery type, so it is reset to null rather than left from
			// earlier input.
			item.setRecoveryType(null);
		}
	}

}
