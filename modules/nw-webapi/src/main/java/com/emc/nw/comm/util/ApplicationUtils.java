/*
 * Validates the save set names sent to the web API for SQL Server and Exchange backups, throwing a
 * BadRequestException with a message key and default text at the first rule that fails. Both
 * validators begin with the same null and empty checks, which always end in the exception from
 * reportSavesetsValidationError. The SQL validator also uses extractInstanceFromSqlSaveset to
 * require that all listed databases share one instance.
 */
package com.emc.nw.comm.util;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.Arrays;
import java.util.List;

public class ApplicationUtils {
	
	public static void validateSqlSaveset(String[] savesets) throws WebApiException {
		// reportSavesetsValidationError always throws, so a null array never reaches Arrays.asList
		// below.
		if (savesets == null) {
			reportSavesetsValidationError();
		}
		
		List<String> savesetsList = Arrays.asList(savesets);
		if (savesets.length == 0 || savesetsList.contains(null)) {
			reportSavesetsValidationError();
		}
		
		// The prefix check ignores letter case and the colon may appear anywhere, so
		// "mssql$inst:db" passes while "MSSQL_db" fails.
		boolean patternMatches = savesetsList.stream().allMatch( t -> t.toLowerCase().startsWith("mssql") && t.contains(":") );
		if (!patternMatches) {
			 throw BadRequestException.create("i18n_comm_0014", "Save set format is invalid. Specify the save set in the following format: MSSQL:<database)> or MSSQL$<instance_Name>:<database)> or MSSQL#<availability_group_Name>:<database)>.");
		}
		
		if (savesets.length > 1) {
			// validate if "MSSQL:" or "MSSQL$<instance_Name>:" is included with other savesets
			boolean invalidSavesets = 
					savesetsList.stream().anyMatch( t-> t.endsWith(":") && !t.contains("#") );
			if(invalidSavesets) {
				throw BadRequestException.create("i18n_comm_0015", "Save set format is invalid. Unable to include \"MSSQL:\" or \"MSSQL$<instance_Name>:\" or \"MSSQL$<instance_Name>#<aag_name>:\" with other savesets.");
			}
			
			// validate if databases of multiple instances are selected
			String referenceInstance = extractInstanceFromSqlSaveset (savesets[0]);
			if (referenceInstance != null) {
				boolean allSame = 
						Arrays.asList(savesets).stream().allMatch( t -> referenceInstance.equals(extractInstanceFromSqlSaveset (t) ) );
				if (!allSame)
					throw BadRequestException.create("i18n_comm_0016", "Backup and recovery of databases from multiple instances is not supported. Specify the database from a single instance.");
			}
		}
	}
	
	public static void validateExchangeSaveset(String[] savesets) throws WebApiException {
		if (savesets == null) {
			reportSavesetsValidationError();
		}
		List<String> savesetsList = Arrays.asList(savesets);
		if (savesets.length == 0 || savesetsList.contains(null)) {
			reportSavesetsValidationError();
		}

		// A single "ALL" in any letter case is accepted without further checks; "ALL" inside a
		// longer list fails, because it lacks the prefix required below.
		if (savesets.length == 1 && savesetsList.get ( 0 ).equalsIgnoreCase ( "ALL" )){
			return;
		}

		// The Java literal is a single backslash, so each entry must begin with APPLICATIONS:\ in
		// any letter case.
		boolean patternMatches = savesetsList.stream().allMatch( t -> t.toLowerCase().startsWith("applications:\\") );
				
		if (!patternMatches)
			throw BadRequestException.create("i18n_comm_0017", "Save set format is invalid. Specify the save set in the following format: \"APPLICATIONS:\\<Microsoft Exchange Server version qualifier>\" or  \"APPLICATIONS:\\<Exchange Server version qualifier>\\<database>\" or \"All\".");
	}

	/**
	 * Takes the text after the first '$', ending at '#' when one is present and otherwise at the
	 * first ':'; "MSSQL$sql2#ag1:db" gives "sql2", and a name without '$' gives an empty string.
	 */
	public static String extractInstanceFromSqlSaveset(String saveset) {
		if (saveset.indexOf("$") == -1) {
			return "";
		}
		if (saveset.contains("#")) {
			// MSSQL$vdi1#<AGname>:
			return saveset.substring(saveset.indexOf("$") + 1, saveset.indexOf("#"));
		} else {
			// MSSQL$vdi1:
			return saveset.substring(saveset.indexOf("$") + 1, saveset.indexOf(":"));
		}	
	}
	
	private static void reportSavesetsValidationError() throws BadRequestException {
		throw BadRequestException.create("i18n_comm_0018", "No save sets are specified.");
	}
}
