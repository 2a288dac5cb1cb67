/*
 * Builds a command-line string of dash-prefixed options from the values of a request bean.
 * buildCLI runs a fixed order: customizeRequest, then every request value is wrapped as a
 * ParamValue under its request key, then the subclass's loadContext registers options, then
 * validateInputs, whose errors abort with a ValidationException, then preProcess, the build, and
 * postProcess. An option's values come from a cmdOptParams override when one exists, otherwise
 * from the request key that getCmdOptToReqKeyMappings maps it to. The option maps, the request
 * parameters and the output buffer are instance fields shared by the builder and its inner
 * Validator.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.util.TextUtils;
import com.emc.nw.webapi.adapter.common.ValidationUtil;
import com.emc.nw.webapi.exception.ConversionException;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlRecover;
import com.emc.nw.webapi.xml.recover.ValuesSupplierBean;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public abstract class AbstractCLIBuilder<T extends ValuesSupplierBean> {
	
	public AbstractCLIBuilder (T inputRequest) {
		this.inputRequest = inputRequest;
	}
	
	
	
	/**
	 * The Validator is an inner class, so it reads this builder's reqParams, and its results
	 * gather the errors of every check run on this builder.
	 */
	private AbstractCLIBuilder<T>.Validator validator = new Validator();	
	/**
	 * Output buffer reused across builds; buildAbstractCLI empties it before writing.
	 */
	private StringBuilder cli = new StringBuilder();
	private T inputRequest = null;
	
	
	/*
	 * Encapsulates the values supplied by the request payload.
	 * Single and multi values are not distinguished: a single value is held as a one-element
	 * array. An absent value is marked internally as an empty array.
	 */
	private static class ParamValue {

		@SuppressWarnings("rawtypes")
		protected ParamValue(Object val) {
			convertIncoming(val);
		}
		
		/**
		 * Set false only when the incoming value was null; the Validator uses it to ignore keys
		 * that were sent without a value.
		 */
		private boolean valueProvided = true;
		private Object value = null;
		/**
		 * Cached string form of value; values() reuses it unless a rebuild is asked for.
		 */
		private String[] stringArray = null;
		

		protected boolean isValueProvided() {
			return valueProvided;
		}
		
		
		/**
		 * Only the keys matter here: an instance of one of these classes keeps its own type in a
		 * one-element array, and any other non-array object is stored as its toString().
		 */
		@SuppressWarnings("rawtypes")
		private static final Map<Class,Boolean> TYPES = new HashMap<Class,Boolean>(){{
			put(String.class, true);
			put(Integer.class, true);
			put(Long.class, true);
			put(Boolean.class, true);
			put(Character.class, true);
		}};
		
		@SuppressWarnings("unchecked")
		private <S> void convertIncoming (Object val) {
			if (val == null) {
				this.valueProvided = false;
				this.value = new String[0]; 
			}
			
			else if (val.getClass().isArray()) {
				this.value = val;
				
			} else {
				Class klass = val.getClass();
				if (TYPES.containsKey(klass)) {
					S [] arr = (S[]) Array.newInstance(klass,1);
					arr[0] = (S) klass.cast(val);			// The cast could be eliminated but we're double-checking here.
					this.value = arr;
					
				} else {									// Just treat all the rest as a String.
					this.value = new String[]{val.toString()};	
				} 
			}
		}

		@SuppressWarnings("unchecked")
		private <S> String [] convertOutgoing(Object obj) {
			S[] items = null;
			// A null or empty array gives an empty result, and null elements become empty strings,
			// so Integer[]{5, null} gives {"5", ""}.
			if (obj == null || (items = (S[])obj).length == 0)  return new String[]{};
			String[] strArr = new String[items.length];
			for (int i = 0; i < items.length ; i++) {
				strArr[i] = (items[i]!=null) ? items[i].toString() : "";
			}
			return strArr;
		}
		
		protected String [] values(boolean reconstruct) {
			if (reconstruct || stringArray == null) {
				stringArray = convertOutgoing(value);
			}
			return stringArray;
		}
		
		protected String [] values() {
			return values(false);
		}
	}
	
	/**
	 * Runs first in setEnv, before the request values are read, so changes made to the request
	 * bean here are picked up.
	 */
	protected void customizeRequest () {}
	/**
	 * Runs after reqParams is filled, so it can read request values while it registers options and
	 * sets custom values.
	 */
	protected abstract void loadContext();
	protected abstract String getCmdExecutableName();
	/**
	 * Consulted on every request lookup for an option; an option missing from this map never takes
	 * a value from the request.
	 */
	protected abstract Map<CmdOpt.OPT,String> getCmdOptToReqKeyMappings();
	
	
	/**
	 * Insertion-ordered, so options are written in the order they were registered; registering a
	 * key again keeps its first position.
	 */
	private Map<CmdOpt.OPT,CmdOpt> cmdOptsMeta = new LinkedHashMap<>();
	private Map<CmdOpt.OPT,String[]> cmdOptParams = new HashMap<>();
	private Map<String, ParamValue> reqParams = new HashMap<>(); 
	
	
	/**
	 * Each entry replaces any earlier ParamValue under the same key; a null entry value yields an
	 * empty, not-provided ParamValue.
	 */
	private void readRequestParams () throws ConversionException {
		Map<String,Object> reqVals = inputRequest.getValues();
		
		for (Map.Entry<String,Object> e : reqVals.entrySet()) {
			reqParams.put(e.getKey(), new ParamValue (e.getValue()));
		}
	}
	
	
	/**
	 * Does nothing for an option that is not yet registered, so it must follow useCmdOpts. A
	 * mergeable option is made non-repeatable, and its separator defaults to a comma.
	 */
	private void setMergable (boolean mergable, CmdOpt.OPT opt, String mrgSep) {
		CmdOpt co = this.cmdOptsMeta.get(opt);
		if (co != null) {
			co.setRepeatable(!mergable);
			co.setMergeSepForMultOptVals((mrgSep != null) ? mrgSep : ",");
		}
	}
	
	protected  void setMergable (CmdOpt.OPT opt, String mrgSep) {
		setMergable(true, opt, mrgSep);
	}
	
	protected void setRepeatable (CmdOpt.OPT opt) {
		setMergable(false, opt, null);
	}
	
	private static final String[] EMPTY_STRING_ARRAY = new String[0];
	
	/**
	 * A null option gives an empty array. An override wins whenever its key exists, even if the
	 * stored array is null or empty.
	 */
	protected String [] getCmdOptValue (final CmdOpt.OPT cmdOpt) {
		if (cmdOpt == null) return EMPTY_STRING_ARRAY;
		return (cmdOptParams.containsKey(cmdOpt))
			? cmdOptParams.get(cmdOpt) : getCmdOptValueFromReq(cmdOpt);
	}
	

	/**
	 * Empty when the option has no mapped request key or the request lacks that key.
	 */
	protected String[] getCmdOptValueFromReq (final CmdOpt.OPT cmdOpt) {
		if (cmdOpt == null) return EMPTY_STRING_ARRAY;
		String reqKey = null;
		if ((reqKey = getCmdOptToReqKeyMappings().get(cmdOpt)) != null) {	// Then, it's a regular req attributes, neither custom nor default
			ParamValue pv = this.reqParams.get(reqKey);
			return (pv != null) ? pv.values() : EMPTY_STRING_ARRAY; 
		}
		return  EMPTY_STRING_ARRAY;
	}
	
	
	protected void setCustomValForCmdOpt (CmdOpt.OPT cmdOpt, String val) {
		setCustomValForCmdOpt(cmdOpt,val, null);
	}
	
	/**
	 * A null or empty val is replaced by dfltVal, which is still stored as a one-element array.
	 */
	protected void setCustomValForCmdOpt (CmdOpt.OPT cmdOpt, String val, String dfltVal) {
		cmdOptParams.put(cmdOpt, new String []{((val != null && !val.isEmpty()) ? val : dfltVal)});
	}
	
	/**
	 * A null or zero-length val is replaced by the dfltVal array as given, which may itself be
	 * null.
	 */
	protected void setCustomValForCmdOpt (CmdOpt.OPT cmdOpt, String [] val, String[] dfltVal) {
		cmdOptParams.put(cmdOpt, (val != null && val.length != 0) ? val : dfltVal);
	}
	
	
	protected CmdOpt getMeta(CmdOpt.OPT opt) {
		return (opt != null) ? cmdOptsMeta.get(opt) : null;
	}
	
	
	/**
	 * Copies only the value count, separator and repeatability onto options already registered;
	 * entries for unregistered options are ignored, whereas useCmdOpts(opt, CmdOpt) replaces the
	 * whole entry.
	 */
	protected void updateMeta(Map<CmdOpt.OPT,CmdOpt> meta) {
		if (meta == null) return;
		for (Map.Entry<CmdOpt.OPT, CmdOpt> e : meta.entrySet()) {
			 if (getMeta(e.getKey()) != null) {
				 getMeta(e.getKey()).setNumAllowedValues(e.getValue().getNumAllowedValues());
				 getMeta(e.getKey()).setMergeSepForMultOptVals(e.getValue().getMergeSepForMultOptVals());
				 getMeta(e.getKey()).setRepeatable(e.getValue().isRepeatable());
			 } 
		 }
	}
	
	/**
	 * Each call stores a fresh default CmdOpt, discarding any settings made earlier for that
	 * option.
	 */
	protected void useCmdOpts(CmdOpt.OPT ... optName) {
		 for (CmdOpt.OPT opt : optName) {
			 cmdOptsMeta.put(opt, new CmdOpt(opt));
		 }
	}
	protected void useCmdOpts(CmdOpt.OPT optName, CmdOpt opt) {
		cmdOptsMeta.put(optName,opt);
	}
	
	/**
	 * Removes both the option's metadata and any custom value, so neither reappears in the output.
	 */
	protected void dropCmdOpts (CmdOpt.OPT ... cmdOpts) {
		for (int i = 0; i < cmdOpts.length ; i++) {
			 cmdOptsMeta.remove(cmdOpts[i]);
			 cmdOptParams.remove(cmdOpts[i]);
		 }
	}
	
	protected T getInputRequest() {
		return inputRequest;
	}
	
	protected void preProcess ()  {};
	protected void postProcess()  {};
	
	protected String buildGenericCli() {
		return buildAbstractCLI();
	}
	
	/**
	 * The order matters: customizeRequest adjusts the bean, readRequestParams snapshots it, and
	 * loadContext then works from that snapshot.
	 */
	private void setEnv() throws ConversionException {
		customizeRequest();
		readRequestParams ();
		loadContext();
	}
	
	
	/**
	 * A null result from validateInputs counts as no errors.
	 */
	private void validate() throws WebApiException {
		ValidationResult valRes = validateInputs();
		if (valRes != null && valRes.hasErrors()) {
		  		throw new ValidationException(valRes.getErrorsAsString());
		}	
	}
	
	/**
	 * Validation runs before preProcess, so on any recorded error no command line is produced.
	 */
	public String buildCLI() throws ConversionException, WebApiException {
		setEnv();
		validate();
		preProcess();
		String cli = buildGenericCli();
		postProcess();
		return cli;
	}
	
	
	
	/*
	 * A mini-DSL to create CLI-options pairs.
	 */
	private void writeCLI(CmdOpt.OPT opt, String value, boolean isValReqd) {
		// For example, writing X with value v into an empty buffer gives "-X v", and then Y
		// without a value gives "-X v -Y".
		if (opt != null) {		// The framework internally deals with Opt types, not strings.
			cli.append ( (cli.length()==0) ? "" : " ").append("-").append(opt);		// Avoid a leading whitespace.
			if (isValReqd) cli.append(" ").append(value);		
		}				
	}
	
	/**
	 * Follower options are removed from the top-level list and are written only right after their
	 * lead, using the lead's repeat or merge mode.
	 */
	protected String buildAbstractCLI () {
		cli.setLength(0);		// clean up
		CmdOpt co;
		
		List<CmdOpt.OPT> opts = new ArrayList<CmdOpt.OPT>(this.cmdOptsMeta.keySet());
		for (CmdOpt lead : this.cmdOptsMeta.values()) {
			if (lead != null && lead.getFollowers() != null) opts.removeAll(lead.getFollowers());
		}
		Iterator<CmdOpt.OPT> itr = opts.iterator();
		
		
		while (itr.hasNext()) {

			co = cmdOptsMeta.get(itr.next());
			if (co == null) continue;
			// An option that takes no value is written bare, whatever the request holds.
			if (!co.isValueRequired()) {
				writeCLI(co.getName(),null,false);
				continue;
			} 

			String [] val = getCmdOptValue(co.getName());
			// A lead without values is skipped together with all its followers.
			if (val == null || val.length <= 0) continue;
			
			
			List<CmdOpt.OPT> followers = co.getFollowers();
			// For each lead value i, this writes the lead, then each follower with its i-th value,
			// or an empty value if it has fewer. Before quoting, lead {a, b} with follower F {x}
			// gives "-L a -F x -L b -F ".
			if (co.isRepeatable()) {									// A wrinkle here is where we distribute out followers' values.
				for (int i = 0; i < val.length; i++) {
					String v = val[i];
					writeCLI(co.getName(),TextUtils.doubleQuoteIfHasSpaces(v),co.isValueRequired());
					for (int k = 0; k < followers.size(); k++) {
						CmdOpt.OPT fOpt = followers.get(k);							
						String [] fVals = getCmdOptValue(fOpt);
						CmdOpt fco = cmdOptsMeta.get(fOpt);
						writeCLI(fOpt, 
								 (i < fVals.length) ? TextUtils.doubleQuoteIfHasSpaces(fVals[i]) : "", fco.isValueRequired());
					}
				}
			} else {
				// One buffer is reused for every merge; mergeIfOptHasMultVals empties it on each
				// call. Followers are joined with the lead's separator, not their own.
				StringBuilder sb = new StringBuilder();
				String sep = co.getMergeSepForMultOptVals();
				writeCLI(co.getName(),mergeIfOptHasMultVals(sb, sep, val), co.isValueRequired());			// In the case where a CMD option takes in multiple values...
				for (int k = 0; k < followers.size(); k++) {								// Each of them should be written, not just the first one.
					CmdOpt.OPT fOpt = followers.get(k);							
					String [] fVals = getCmdOptValue(fOpt) ;
					CmdOpt fco = cmdOptsMeta.get(fOpt);
					// A follower with no values is still written, with an empty merged value when
					// it requires one. Before quoting, lead {a, b} and follower {x, y} with ","
					// give "-L a,b -F x,y".
					writeCLI(fOpt, mergeIfOptHasMultVals(sb, sep,fVals),fco.isValueRequired());		
				}			
			}
		}
		return cli.toString();
	}


	/**
	 * The separator goes between values only, so {a, b, c} gives "a,b,c" and an empty array gives
	 * "".
	 */
	private String mergeIfOptHasMultVals(StringBuilder sb, String sep,String[] val) {
		sb.setLength(0);
		for (int i = 0; i < val.length; i++) {
			String v = val[i];
			sb.append(TextUtils.doubleQuoteIfHasSpaces(v)).append(i == val.length-1 ? "" : sep); 
			}
		return sb.toString();

	}

	/**
	 * Subclasses typically run validator() checks and return validationResults(); a null return
	 * lets the build continue.
	 */
	protected abstract ValidationResult  validateInputs() throws WebApiException;

	
	/*************** BEGIN VALIDATION SUPPORT **************************************/

	
	protected Validator validator () {
		return validator;
	}
	
	protected boolean anyValidationErrors () {
		return validator.getResults().hasErrors();
	}
	
	protected ValidationResult validationResults () {
		return validator.getResults();
	}
	

	protected class Validator {
		/*
		 * A set of convenience methods and routines.
		 */

		private static final String VALUES_REQUIRED_ERROR = "Attributes '%s' are required for the recovery operation.";
		private static final String EMPTY_VALUES_ERROR = "The values are missing for attributes '%s'.";
		private static final String OUTSIDE_ALLOWED_VALS_ERROR = "The value provided for attribute '%s' is invalid. Valid values are '%s'.";
		private static final String UNRECOGNIZED_ATTRS_ERROR = "Unrecognized attributes: '%s'.";
		
		
		private ValidationResult results = new ValidationResult();

		public ValidationResult getResults() {
			return results;
		}

		/*
		 * Convenience method. Will relieve the caller of having to check the
		 * attribute itself as well as its value. The goal is the attribute is
		 * there and has some usable value.
		 */
		protected boolean isValuePresentFor(String attr) {
			// A key that is absent from the request gives false, and no lookup is made for it.
			return (reqParams.get(attr) == null) ? false : ValidationUtil.hasSomeValue(reqParams.get(attr).values(),true, false);
		}

		protected void mandateValueFor(String... attrs) {
			assertValueRequired(Arrays.asList(attrs), VALUES_REQUIRED_ERROR);
		}

		
		/**
		 * All failing attributes are named in a single error joined by ", ", so failures on a and
		 * b give "Attributes 'a, b' are required for the recovery operation."; no error is
		 * recorded when every attribute passes.
		 */
		private void assertValueRequired(List<String> attrs, String msgFormat) {
			StringJoiner sj = new StringJoiner(", ");
			for (String attr : attrs) {
				boolean b = ValidationUtil.hasSomeValue(reqParams.get(attr).values(),true, true);
				if (!b) {
					sj.add(attr);
				}
			}
			if (sj.length() > 0) {
				results.recordError(String.format(msgFormat, sj.toString()));
			}
		}

		
		/**
		 * Records at most one error, stopping at the first value ValidationUtil.isNumber rejects;
		 * an empty value list also gets the required-value message.
		 */
		protected void allowOnlyNumberValsFor(String attr) {
			String[] vals = reqParams.get(attr).values();
			if (vals == null || vals.length == 0) {
				results.recordError(String.format(VALUES_REQUIRED_ERROR, attr));
				return;
			}
			boolean b = true;
			for (String v : vals) {
				b = ValidationUtil.isNumber(v);
				if (!b) {
					results.recordError(String.format(VALUES_REQUIRED_ERROR, attr));
					break;
				}
			}

		}

		
		
		/**
		 * A null array gets the required message and an empty one the allowed-values message;
		 * otherwise only the first value outside predefinedVals is reported.
		 */
		protected void allowOnlyPredefinedValsFor(String attr,
				List<String> predefinedVals) {
			String[] vals = reqParams.get(attr).values();
			if (vals == null) {
				results.recordError(String.format(VALUES_REQUIRED_ERROR, attr));
				return;
			} else if (vals.length == 0) { 
				// an empty array -> no multi-values supplied or an empty single-val
				results.recordError(String.format(OUTSIDE_ALLOWED_VALS_ERROR, attr,
						predefinedVals.toString()));
				return;
			}

			boolean b = true;
			for (String v : vals) {
				b = ValidationUtil.isFromKnownVals(v, predefinedVals);
				if (!b) {
					results.recordError(String.format(OUTSIDE_ALLOWED_VALS_ERROR,
							attr, predefinedVals.toString()));
					break;
				}
			}
		}

		
		
		protected void mandateAbsenceOf (String ... attrs) {
			mandateAbsenceOf (Arrays.asList(attrs));
		}
		
		/**
		 * A key counts as present when it exists and its values fail meetsMultiValsConstraint with
		 * bounds 0 and 0; every such key is named in one unrecognized-attributes error.
		 */
		protected void mandateAbsenceOf (List<String> attrs) {
			if (attrs == null || attrs.isEmpty()) return;
			StringJoiner sj = new StringJoiner(", ");
			for (int i = 0 ; i < attrs.size() ; i++) {
				boolean b = (reqParams.get(attrs.get(i)) == null) ? true :
							ValidationUtil.meetsMultiValsConstraint(reqParams.get(attrs.get(i)).values(),0,0);
				if (!b) {
					sj.add(attrs.get(i));
				}
			}
			if (sj.length() > 0) {
				results.recordError(String.format(UNRECOGNIZED_ATTRS_ERROR,
						sj.toString()));
			}
		}

		/**
		 * Only keys sent with a non-null value and missing from relevantList are passed on, so
		 * mandateAbsenceOf then flags those that carry values.
		 */
		protected void reportUnrecognizedAttrs (Collection<String> relevantList) {
			List<String> attrList = new ArrayList<>();
			
			for (Map.Entry<String, ParamValue> e : reqParams.entrySet()) {
				String attr = e.getKey();
				if (!relevantList.contains(attr) && e.getValue() != null && e.getValue().isValueProvided()) {
					attrList.add(attr);
				}
			}
			mandateAbsenceOf(attrList);
		}
		
		
		/**
		 * Checks only the listed attributes that the request sent with a non-null value, and
		 * reports those with empty values under EMPTY_VALUES_ERROR.
		 */
		protected void mandateValueForAttrsIfPartOfRqst(Collection<String> attrs) {
			List<String> attrList = new ArrayList<>();
			for (Map.Entry<String, ParamValue> e : reqParams.entrySet()) {
				String attr = e.getKey();
				if (attrs.contains(attr) && e.getValue() != null
					&& e.getValue().isValueProvided()) {
					attrList.add(attr);
				}
			}
			assertValueRequired(attrList, EMPTY_VALUES_ERROR);
		}

	}// Validator

	

	/*************** END VALIDATION SUPPORT **************************************/

	
	/*
	 * COMMON TASKS
	 */
	protected boolean isLocalHostRecovery(XmlRecover inputRequest) {
		// Works on the XmlRecover passed in, not on the builder's own request; a null source
		// client gives false.
		return (
				   ( (inputRequest.getSourceClient() != null) && (inputRequest.getSourceClient().equals(inputRequest.getDestClient())) )
			);
	}
	
}
