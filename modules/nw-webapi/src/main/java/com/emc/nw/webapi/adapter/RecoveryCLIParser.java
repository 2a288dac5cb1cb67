/*
 * Turns a recover request's CLI-style option string and its stdin text into the structured fields
 * of an XmlRecover. parseCliAndMergeWith is the entry point: parseCli tokenizes the options into a
 * map from CmdOpt.OPT to one string each, parseStdIn reads the item list and an optional browse
 * time from stdin, and the recovery type then selects handleForFS, handleForBBB or handleForNDMP.
 * Those handlers pick an option-to-request-field mapping, copy the options through setValues and
 * clear the request parts that do not apply to the chosen mode. The options map is shared and
 * changed along the way, so the stdin browse time and the -f and -v rewrites are applied before
 * values are copied.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.webapi.adapter.common.RecoverUtils;
import com.emc.nw.webapi.adapter.common.ValidationUtil;
import com.emc.nw.webapi.exception.ConversionException;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.xml.XmlEnumDuplicateFileAction;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlEnumRecoveryNamespace;
import com.emc.nw.webapi.xml.XmlRecover;
import com.emc.nw.webapi.xml.recover.TimeStampBasedGranularRecover;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A helper class to parse CLI string being set to xml recover object
 * 
 */
public class RecoveryCLIParser {

	private static final Logger logger = LoggerFactory.getLogger(RecoveryCLIParser.class);

	/**
	 * Marks an option token; a token that is exactly a lone hyphen is still read as a value by
	 * parseCli, not as an option.
	 */
	private static final String HYPHEN = "-";

	/**
	 * Bound to an XML stdin document whose root is xml, holding one browsetime element and
	 * repeated recoverpath elements that fill items.
	 */
	@XmlRootElement(name = "xml")
	private static class ItemsToRecover {

		private String browseTime;

		private String[] items;

		@XmlElement(name = "browsetime")
		public String getBrowseTime() {
			return browseTime;
		}

		public void setBrowseTime(String browseTime) {
			this.browseTime = browseTime;
		}

		public String[] getItems() {
			return items;
		}

		@XmlElement(name = "recoverpath")
		public void setItems(String[] files) {
			this.items = files;
		}

	}

	/**
	 * Returns null when the request has no stdin; XML stdin that fails to unmarshal throws
	 * ConversionException. The format is chosen by the first characters: a leading
	 * <xml> means XML, a leading { means a JSON object of string values, and anything else is one
	 * item per line.
	 */
	private static ItemsToRecover parseStdIn(XmlRecover rec) throws ConversionException {
		StringReader reader = null;
		ItemsToRecover filesToRec = null;
		if (rec.getRecoverStdin() != null) {
        	if (rec.getRecoverStdin().startsWith("<xml>")) {
	    		try {
	    			JAXBContext jaxbContext = JAXBContext.newInstance(ItemsToRecover.class);
		            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
		            filesToRec = (ItemsToRecover) jaxbUnmarshaller.unmarshal(reader = new StringReader(rec.getRecoverStdin()));
		            //Trim the browsetime
		            if(filesToRec != null) {
		            	// A missing browsetime becomes an empty string, which the caller treats
		            	// the same as absent.
		            	filesToRec.setBrowseTime(filesToRec.getBrowseTime() != null ? filesToRec.getBrowseTime().trim() : "");
		            }
	    		} catch (JAXBException e) {
	    			logger.error(e.getMessage());
	    			throw new ConversionException(e);
	    		} finally {
	    			if(reader != null) {
	    				reader.close();
	    			}
	    		}
        	} else if(rec.getRecoverStdin().startsWith("{")) {
	    		ObjectMapper mapper = new ObjectMapper();
	    		// LinkedHashMap keeps the JSON key order, so items come out in the order they were
	    		// written.
	    		TypeReference<LinkedHashMap<String,String>> typeRef  = new TypeReference<LinkedHashMap<String,String>>(){};
	    		Map<String, String> map;
	    		filesToRec = new ItemsToRecover();
	    		try {
					map = mapper.readValue(rec.getRecoverStdin(), typeRef);
				} catch (IOException e) {
					throw new ConversionException(e);
				}
	    		Iterator<Map.Entry<String, String>> i =  map.entrySet().iterator();
	    		int j = 0;
	    		String[] items = new String[map.size()];
	    		while (i.hasNext()) {
	    			Map.Entry<String, String> entry = i.next();
	    			// Each entry becomes its key=value text, so {"a":"b"} yields the single item
	    			// a=b.
	    			items[j] = entry.toString();
	    			j++;
	    		}
	    		filesToRec.setItems(items);
        	} else {
        		filesToRec = new ItemsToRecover();
        		// Lines are split on \n only; the trim below removes a trailing \r left by CRLF
        		// input.
        		filesToRec.setItems(rec.getRecoverStdin().split("\n"));
        	}
        	
        	if(filesToRec != null && filesToRec.getItems() != null) {
				for (int i = 0; i < filesToRec.getItems().length; i++) {
		        	// Writes back into the array that getItems returns, so the trimmed strings
		        	// replace the originals in place.
		        	filesToRec.getItems()[i] = (filesToRec.getItems()[i]).trim();
				}
        	}
        	
        }
	
		return filesToRec;
	}

	/**
	 * Does nothing for a null request, and skips all option handling when the request has no
	 * option string, though the timestamp conversion at the end still runs. An option string that
	 * is blank or lacks a leading hyphen makes parseCli throw ConversionException.
	 */
	public static void parseCliAndMergeWith(XmlRecover rec, Mmdb mmdb) throws ConversionException {
		if (rec == null) {
			return;
		}
		Map<CmdOpt.OPT, String> optsValsMap = null;
		if (null != rec.getRecoverOptions()) {
			optsValsMap = parseCli(rec.getRecoverOptions(), RecoverUtils.ALL_COMMON_OPTS_META);
		}
		if (null != optsValsMap) {
			if (XmlEnumRecoverType.FILE_SYSTEM.equals(rec.getRecoveryType()) || XmlEnumRecoverType.BBB.equals(rec.getRecoveryType()) || XmlEnumRecoverType.NDMP.equals(rec.getRecoveryType())) {
				ItemsToRecover itemsToRec = parseStdIn(rec);
				if(itemsToRec != null) {
		    		rec.setItemsToRecover(itemsToRec.getItems());
		    		// The stdin browse time is only a fallback: an explicit -t on the command line
		    		// wins, and a blank browse time is ignored.
		    		if(!optsValsMap.containsKey(CmdOpt.OPT.t) && itemsToRec.getBrowseTime() != null && (!itemsToRec.getBrowseTime().trim().isEmpty())) {
		    			optsValsMap.put(CmdOpt.OPT.t, itemsToRec.getBrowseTime());
		    		}
		    	}
			} else if (XmlEnumRecoverType.VMWARE_FLR.equals(rec.getRecoveryType())) {
				ItemsToRecover itemsToRec = parseStdIn(rec);
				if(itemsToRec != null) {
		    		rec.setItemsToRecover(itemsToRec.getItems());
		    	}
			}
			// File-system requests go to handleForFS only when -i is given; without -i they take
			// the same path as NDMP.
			if (XmlEnumRecoverType.FILE_SYSTEM.equals(rec.getRecoveryType()) && optsValsMap.containsKey(CmdOpt.OPT.i)) {
				handleForFS(rec, optsValsMap);
			} else if (XmlEnumRecoverType.BBB.equals(rec.getRecoveryType())) {
				handleForBBB(rec, optsValsMap, mmdb);
			} else if (XmlEnumRecoverType.NDMP.equals(rec.getRecoveryType()) || (XmlEnumRecoverType.FILE_SYSTEM.equals(rec.getRecoveryType()) && !optsValsMap.containsKey(CmdOpt.OPT.i))) {
				handleForNDMP(rec, optsValsMap);
			}
			
			if (optsValsMap.containsKey(CmdOpt.OPT.J)) {
				rec.setStorageNode(optsValsMap.get(CmdOpt.OPT.J));
			}
			if (optsValsMap.containsKey(CmdOpt.OPT.D)) {
				// A non-numeric -D value makes Integer.parseInt throw NumberFormatException.
				rec.setDebug(Integer.parseInt(optsValsMap.get(CmdOpt.OPT.D)));
			}
			// The namespace is always overwritten, with null when -x is absent.
			rec.setNameSpace(optsValsMap.containsKey(CmdOpt.OPT.x) ? XmlEnumRecoveryNamespace.findEnum(optsValsMap.get(CmdOpt.OPT.x)) : null);
			
			if ((XmlEnumRecoverType.BBB).equals(rec.getRecoveryType()) || ((XmlEnumRecoverType.FILE_SYSTEM).equals(rec.getRecoveryType()) && optsValsMap.containsKey(CmdOpt.OPT.i))) {
				rec.setNDMPOptions(null);
			}
		}
		
		// Runs even when no options were given; the epoch-seconds string stored by
		// setTimeStampBasedGranularRecover, or one already on the request, is converted through
		// RecoverUtils.getDateFromEpochTime.
		if(rec.getTimeStampBasedGranularRecover() != null && rec.getTimeStampBasedGranularRecover().getTimeStamp() != null) {
			rec.getTimeStampBasedGranularRecover().setTimeStamp(RecoverUtils.getDateFromEpochTime(rec.getTimeStampBasedGranularRecover().getTimeStamp()));
		}
	}

	private static void handleForFS(XmlRecover rec, Map<CmdOpt.OPT, String> optsValsMap) throws ConversionException {
		// -I together with -t selects the time-filtered granular path, which keeps the items and
		// timestamp recover and drops the backup instance; otherwise both granular parts are
		// dropped.
		if (optsValsMap.containsKey(CmdOpt.OPT.I) && optsValsMap.containsKey(CmdOpt.OPT.t)) {// TIME FILTER
			// -I and -p are left out of the copied values; the ignore list is matched on the
			// option key.
			setValues(rec, optsValsMap, RecoverUtils.getFsTimeStampFLROptsToReqMappings(), Arrays.asList(CmdOpt.OPT.I, CmdOpt.OPT.p));
			rec.setBackupInstance(null);
		} else {
			setValues(rec, optsValsMap, RecoverUtils.getFsOptsToReqMappings(), Arrays.asList(CmdOpt.OPT.p));
			rec.setTimeStampBasedGranularRecover(null);
			rec.setItemsToRecover(null);
		}
		if (optsValsMap.get(CmdOpt.OPT.i) != null) {
			rec.setDuplicateFileAction(XmlEnumDuplicateFileAction.findEnum(optsValsMap.get(CmdOpt.OPT.i)));
		}
	}

	private static void handleForBBB(XmlRecover rec, Map<CmdOpt.OPT, String> optsValsMap, Mmdb mmdb) throws ConversionException {
		// Three BBB modes in order of precedence: -k file-level recovery, -r image recovery, and
		// otherwise stage only, so -k wins when both -k and -r are given.
		if (optsValsMap.containsKey(CmdOpt.OPT.k)) { //FLR
			setValues(rec, optsValsMap, RecoverUtils.getBbbFlrRecOptsToReqMappings(), Arrays.asList(CmdOpt.OPT.k, CmdOpt.OPT.p));
			try {
				// The save set named by -S supplies the timestamp and source client; a
				// ValidationException from the lookup is rethrown as ConversionException with the
				// same message.
				SaveSet saveSet = RecoverUtils.fetchSaveset(mmdb, optsValsMap.get(CmdOpt.OPT.S));
				setTimeStampBasedGranularRecover(rec, saveSet);
			} catch (ValidationException e) {
				throw new ConversionException(e.getMessage());
			}
			rec.setBackupInstance(null);
		} else if (optsValsMap.containsKey(CmdOpt.OPT.r)) { //IMG
			setValues(rec, optsValsMap, RecoverUtils.getBbbImgRecOptsToReqMappings(), Arrays.asList(CmdOpt.OPT.p));
			rec.setTimeStampBasedGranularRecover(null);
			rec.setItemsToRecover(null);
		} else { // STAGE ONLY
			setValues(rec, optsValsMap, RecoverUtils.getBbbFlrStageOnlyOptsToReqMappings(), Arrays.asList(CmdOpt.OPT.b));
			try {
				/*
				 * For BBB/FLR stage only the items to recover stay null and the time stamp based
				 * granular recover is filled from the save set given by -ZS.
				 * The backup instance is null in this case as well.
				 */
				rec.setItemsToRecover(null);
				// Stage only reads the save set from -ZS instead of -S.
				SaveSet saveSet = RecoverUtils.fetchSaveset(mmdb, optsValsMap.get(CmdOpt.OPT.ZS));
				setTimeStampBasedGranularRecover(rec, saveSet);
			} catch (ValidationException e) {
				throw new ConversionException(e.getMessage());
			}
			rec.setBackupInstance(null);
		}
		if (optsValsMap.get(CmdOpt.OPT.i) != null) {
			rec.setDuplicateFileAction(XmlEnumDuplicateFileAction.findEnum(optsValsMap.get(CmdOpt.OPT.i)));
		}
	}

	private static void handleForNDMP(XmlRecover rec, Map<CmdOpt.OPT, String> optsValsMap) throws ConversionException {
		// Forces -f to be present with the text true or false, so the mapping always receives an
		// explicit value for it.
		optsValsMap.put(CmdOpt.OPT.f, String.valueOf((optsValsMap.containsKey(CmdOpt.OPT.f))));// true if -f was given, false otherwise
		if (optsValsMap.containsKey(CmdOpt.OPT.I) && optsValsMap.containsKey(CmdOpt.OPT.t)) { //TIME FILTER
			setValues(rec, optsValsMap, RecoverUtils.getFsTimeStampFLROptsToReqMappings(), Arrays.asList(CmdOpt.OPT.I, CmdOpt.OPT.p));
			rec.setBackupInstance(null);
			rec.setNDMPOptions(null);
		} else {
			if (optsValsMap.containsKey(CmdOpt.OPT.v)) {
				/* The CLI uses "on" or "off" as value for verbosity (-v);
	 			* convert it to true or false.
	 			*/
				optsValsMap.put(CmdOpt.OPT.v, "on".equals(optsValsMap.get(CmdOpt.OPT.v)) ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
			}
			setValues(rec, optsValsMap, RecoverUtils.getNdmpOptsToReqMappings(), Arrays.asList(CmdOpt.OPT.p));
			rec.setItemsToRecover(null);
			rec.setTimeStampBasedGranularRecover(null);
		}
	}

	/**
	 * Builds a fresh map from request-field names to option values and hands it to rec.setValues,
	 * so values from an earlier call are not kept. Every option not in optsToIgnore is copied,
	 * including the alien entry that parseCli always adds, under the field name that
	 * optsToReqMappings gives for it.
	 */
	private static void setValues(XmlRecover rec, Map<CmdOpt.OPT, String> cmdOptParams, Map<CmdOpt.OPT, String> optsToReqMappings, List<CmdOpt.OPT> optsToIgnore) throws ConversionException {
		Map<String, String> valuesMap = new HashMap<>();
		for (Map.Entry<CmdOpt.OPT, String> e : cmdOptParams.entrySet()) {
			if (optsToIgnore != null && optsToIgnore.contains(e.getKey())) {
				continue;
			}
			valuesMap.put(optsToReqMappings.get(e.getKey()), cmdOptParams.get(e.getKey()));
		}
		rec.setValues(valuesMap);
	}

	/**
	 * Two passes: the first walks the tokens, treating each as an option and gathering the
	 * following non-option tokens as its raw values; the second folds each option's values into
	 * one string. With an option a that allows exactly one value, tokens -a x y give a=x and
	 * alien=y. An option given twice keeps only the values of its last occurrence.
	 */
	private static Map<CmdOpt.OPT, String> parseCli(String cli, Map<CmdOpt.OPT, CmdOpt> meta) throws ConversionException {
		if (ValidationUtil.isBlank(cli) || !cli.trim().startsWith(HYPHEN)) {
			throw new ConversionException("The recovery resource is invalid.");
		}
		Map<CmdOpt.OPT, String[]> tempMap = new HashMap<CmdOpt.OPT, String[]>();
		List<String> tokens = RecoverUtils.splitBySpaceExceptQuoted(cli.trim());
		for (int i = 0; i < tokens.size(); i++) {
			String optToken = tokens.get(i).trim();
			// substring(1) drops the leading hyphen, so -ZS looks up the option ZS.
			CmdOpt.OPT opt = CmdOpt.OPT.findOpt(optToken.substring(1));
			// Options without metadata are treated as taking values, so they also swallow the
			// non-option tokens that follow them.
			if (meta.get(opt) == null || meta.get(opt).isValueRequired()) {
				String value = null;
				List<String> vals = Collections.emptyList();
				do {
					// The next token trimmed, or null once the end of the list is reached, which
					// ends the loop.
					value = i < tokens.size() - 1 ? tokens.get(i + 1) != null ? tokens.get(i + 1).trim() : null : null;
					if (value != null && (HYPHEN.equals(value) || !value.startsWith(HYPHEN))) {
						// Advancing i here keeps the outer loop from reading the consumed value as
						// an option.
						i++;
						vals = vals.isEmpty() ? new ArrayList<String>(1) : vals;
						vals.add(value);
					}
				} while (value != null && (HYPHEN.equals(value) || !value.startsWith(HYPHEN)));
				tempMap.put(opt, vals.isEmpty() ? new String[0] : vals.toArray(new String[vals.size()]));
			} else {
				tempMap.put(opt, new String[0]);
			}
		}
		Map<CmdOpt.OPT, String> retMap = new HashMap<CmdOpt.OPT, String>();
		// alien is always in the result, as an empty string when no surplus values were found.
		retMap.put(CmdOpt.OPT.alien, "");
		for (Map.Entry<CmdOpt.OPT, String[]> e : tempMap.entrySet()) {
			CmdOpt.OPT opt = e.getKey();
			String[] vals = e.getValue();
			if (meta.get(opt) != null && meta.get(opt).getNumAllowedValues() == 0) {
				retMap.put(opt, "");
			} else if ((meta.get(opt) != null && meta.get(opt).getNumAllowedValues() != 1) || vals.length <= 1) {
				retMap.put(opt, RecoverUtils.merge(vals, meta.get(opt) != null ? meta.get(opt).getMergeSepForMultOptVals() : ","));
			} else {
				// Only the first value belongs to the option; the rest are collected as alien values
				retMap.put(opt, vals[0]);
				for (int i = 1; i < vals.length; i++) {
					retMap.put(CmdOpt.OPT.alien, (retMap.get(CmdOpt.OPT.alien).isEmpty() ? "" : (retMap.get(CmdOpt.OPT.alien) + ",")) + vals[i]);
				}
			}
		}
		return retMap;
	}

	private static void setTimeStampBasedGranularRecover(XmlRecover rec, SaveSet saveSet) {
		TimeStampBasedGranularRecover granularRecover = new TimeStampBasedGranularRecover();
		// A null save set still leaves an empty TimeStampBasedGranularRecover on the request, with
		// no timestamp or client.
		if (saveSet != null) {
			// getTime is in milliseconds and the integer division drops the fraction, so 5999 ms
			// gives the string 5.
			granularRecover.setTimeStamp(Long.toString(saveSet.getSaveTime().getTime() / 1000));
			granularRecover.setSourceClientResId(saveSet.getClientId());
		}
		rec.setTimeStampBasedGranularRecover(granularRecover);
	}

}
