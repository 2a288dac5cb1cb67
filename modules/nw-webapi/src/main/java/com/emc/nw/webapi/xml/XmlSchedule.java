/*
 * Models one schedule resource for the REST API and maps it onto RAP attributes. Plain fields
 * convert one to one. levels and override are kept as enum and object arrays and exchanged with
 * RAP as strings through getRapAction/setRapAction and getRapOverride/setRapOverride. validatePost
 * and validatePut check every level against the set allowed for activityType. forceConformance and
 * verifyConformance use a static table of predefined schedule names to fill in the flag, or to
 * strip it when it matches, and any other flag value is rejected.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSetter;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * This <code>XmlSchedule</code> class extends the {@link XmlLinkList} class and includes implementations
 * of the {@link ItemId}, {@link InputValidationV2} and {@link Versionable} interfaces.
 *
 * @see ItemId
 * @see InputValidationV2
 * @see Versionable
 *
 * Based on the activity type the backup levels and the override levels are validated during POST and PUT.
 */
@XmlRootElement(name = "schedule", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Schedule", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlSchedule extends XmlLinkList implements ItemId, InputValidationV2, Versionable {
    private static final String ACTIVITY_TYPE = "activityType";
    private static final String COMMENT = "comment";

    private static final String LEVELS = "levels";
    private static final String NAME = "name";
    private static final String OVERRIDES = "overrides";
    private static final String PERIOD = "period";
    private static final String RESOURCEID = "resourceId";
    private static final String FLAG = "flag";

    private XmlEnumActivityType   activityType;
    private String                comment;
    private XmlEnumFlag           flag;
    private String                name;
    private XmlScheduleOverride[] override;
    private XmlEnumBackupLevel[]  levels;
    private String                period;
    private XmlResourceId         resId;
    
    //create a HashMap to populate the initial Schedule list
    //<"Schedule Name", "Schedule Flag">
    private static final Map<String, String> scheduleMap = createMap();
    
    /**
     * Builds the fixed table from predefined schedule name to flag code. Keys must match name
     * exactly, case included, because lookups use containsKey. The values are resolved through
     * XmlEnumFlag.findDisplayValue. Wrapping the map in unmodifiableMap keeps this shared static
     * table from being changed at runtime.
     */
    private static Map<String, String> createMap(){
    	Map<String, String> schedulesList = new HashMap<String, String>();
    	schedulesList.put("Default", "E");
    	schedulesList.put("Synthetic Full 1st Friday of Month", "D");
    	schedulesList.put("Synthetic Full on 1st of Month", "D");
    	schedulesList.put("Full Every Day", "D");
    	schedulesList.put("Full on 1st Friday of Month", "D");
    	schedulesList.put("Quarterly", "D");
    	schedulesList.put("Full Every Friday", "E");
    	schedulesList.put("Full on 1st of Month", "E");
    	schedulesList.put("Quarterly", "D");
    	schedulesList.put("Synthetic Full Quarterly", "D");
    	schedulesList.put("Synthetic Full Every Friday", "D");
    	schedulesList.put("Forever Incremental", "D");
        return Collections.unmodifiableMap(schedulesList);
    }

    // =====================================================
    // Getter/Setter methods for the Schedule stuctures
    // =====================================================
    /**
     * XML AttrName: {@link #ACTIVITY_TYPE}
     * RestXmlName: {@link XmlEnumActivityType}
     * RAPConversion: {@link RapConv#ENUM_ACTIVITY_TYPE}
     * Description:
     * 	Activity Type for which the schedule is created.
     *
     * @see {@link XmlEnumActivityType}
     * @see {@link RapConv#ENUM_ACTIVITY_TYPE}
     * @return <b>XmlEnumActivityType<b> object
     */
    @XmlElement(name = ACTIVITY_TYPE)
    @RapFieldInfo(attr = "activity type", conv = RapConv.ENUM_ACTIVITY_TYPE)
    public XmlEnumActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(XmlEnumActivityType activityType) {
        this.activityType = activityType;
    }

    /**
     * XML AttrName: {@link #COMMENT}
     * RestXmlName: String
     * RapConversion: {@link RapConv#STRING}
     * Description:
     * 	the comment of the configuration.
     *
     * @see {@link RapConv#STRING}
     * @return <b>String<b> object
     */
    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * XML AttrName: {@link #LEVELS}
     * RestXmlName: {@link XmlEnumBackupLevel}
     * RapConversion: none, stored through the RAP "action" attribute
     * Description:
     *             determines the level of backup which must be performed.
     *
     * @see {@link XmlEnumBackupLevel}
     * @return <b>XmlEnumBackupLevel<b> object
     */
    @XmlElement(name = LEVELS)
    public XmlEnumBackupLevel[] getLevels() {
        return levels;
    }

    public void setLevels(XmlEnumBackupLevel[] levels) {
        this.levels = levels;
    }

    /**
     * XML AttrName: {@link #NAME}
     * RestXmlName: String
     * RapConversion: {@link RapConv#STRING}
     * Description:
     * 	name of the schedule configuration.
     *
     * @see {@link RapConv#STRING}
     * @return <b>String<b> object
     */
    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * XML AttrName: {@link #OVERRIDES}
     * RestXmlName: {@link XmlScheduleOverride}
     * RapConversion: none, stored through the RAP "override" attribute
     * Description:
     *             backup level overrides, each with a date (MM/dd/yyyy) or a day pattern.
     *
     * @see {@link XmlScheduleOverride}
     * @return <b>XmlScheduleOverride<b> object
     */
    @XmlElement(name = OVERRIDES)
    public XmlScheduleOverride[] getOverride() {
        return override;
    }

    public void setOverride(XmlScheduleOverride[] override) {
        this.override = override;
    }

    /**
     * XML AttrName: {@link #PERIOD}
     * RestXmlName: String
     * RapConversion: {@link RapConv#STRING}
     * Description:
     * 	period of time when the Activity is executed.
     *
     * @see {@link RapConv#STRING}
     * @return <b>String<b> object
     */
    @XmlElement(name = PERIOD)
    @RapFieldInfo(attr = "period", conv = RapConv.STRING)
    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    // The levels joined by single spaces, as stored in the RAP "action" attribute
    @XmlElement(name = "rapAction")
    @RapFieldInfo(attr = "action", conv = RapConv.STRING)
    @JsonIgnore
    public String getRapAction() {
        // Returns null rather than an empty string when levels is null or empty. For levels A and
        // B the result is A's xml value, one space, then B's, with no trailing space because the
        // separator is skipped at the last index. Every element must be non-null. @JsonIgnore
        // keeps this string form out of JSON, so JSON shows only the array.
        String returnAction = null;
        if (levels != null && levels.length > 0) {
            StringBuffer actionToBeSavedInRAP = new StringBuffer();

            for (int i = 0; i < levels.length; i++) {
                actionToBeSavedInRAP.append(levels[i].getAttrValue());
                if (i != levels.length - 1) {
                    actionToBeSavedInRAP.append(" ");
                }
            }
            returnAction = actionToBeSavedInRAP.toString();
        }
        return returnAction;
    }

    @JsonSetter
    public void setRapAction(String rapAction) {
        // A null input sets levels to null; any other input produces one array slot per
        // whitespace-separated token.
        XmlEnumBackupLevel[] levelArray = null;
        if (rapAction != null) {
            // Trimming first stops leading spaces from producing an empty first token, so "  A   B
            // " gives the tokens A and B and therefore two levels.
            String[] splitedAction = rapAction.trim().split("\\s+"); /*
                                                                      * This split is to distinguish between invisible
                                                                      * single and multiple spaces
                                                                      */
            levelArray = new XmlEnumBackupLevel[splitedAction.length];

            for (int i = 0; i < splitedAction.length; i++) {
                // Tokens are resolved by attribute value, and an unknown token is not rejected
                // here. Level checks happen only in validatePost and validatePut.
                levelArray[i] = XmlEnumBackupLevel.findEnumByAttr(splitedAction[i]);
            }
        }
        levels = levelArray;
    }

    // Each entry is "<level> <date or pattern>", or only the date or pattern when no level is set
    @XmlElement(name = "rapOverride")
    @RapFieldInfo(attr = "override", conv = RapConv.STRING_ARRAY)
    @JsonIgnore
    public String[] getRapOverride() {
        // A null override gives null and an empty array gives an empty array, so the two cases
        // stay distinct. Otherwise each element yields one string at the same index.
        if (override != null) {
            String[] rapOverride = new String[override.length];
            if (override.length > 0) {
                for (int i = 0; i < override.length; i++) {
                    XmlScheduleOverride scheduleOverride = override[i];
                    // A null element becomes an empty string, so the indexes still line up with
                    // override.
                    String tempOverride = "";
                    if (scheduleOverride != null) {
                        // The level is written with getAttrValue, the form setRapOverride reads
                        // back with findEnumByAttr, and the trailing space is the separator that
                        // setRapOverride splits on.
                        if (scheduleOverride.getLevel() != null) {
                            tempOverride = tempOverride + scheduleOverride.getLevel().getAttrValue() + " ";
                        }
                        // The pattern takes precedence over the date. With level L and pattern P
                        // the entry is "L P", and with only a date D it is just "D".
                        if (scheduleOverride.getPattern() != null) {
                            tempOverride = tempOverride + scheduleOverride.getPattern();
                        } else {
                            tempOverride = tempOverride + scheduleOverride.getDate();
                        }
                    }
                    rapOverride[i] = tempOverride;
                }
            }
            return rapOverride;
        }
        return null;
    }

    /**
     * XML AttrName: {@link #FLAG}
     * RestXmlName: {@link XmlEnumFlag}
     * RapConversion: none
     * Description:
     * 	the flag of the configuration, read-only for the predefined schedules.
     *
     * @see {@link XmlEnumFlag}
     * @return <b>XmlEnumFlag<b> object
     */
    @XmlElement(name = FLAG)
    public XmlEnumFlag getFlag() {
        return flag;
    }

    public void setFlag(XmlEnumFlag flag) {
        this.flag = flag;
    }

    /**
     * XML AttrName: {@link #RESOURCEID}
     * RestXmlName: {@link XmlResourceId}
     * RapConversion: {@link RapConv#RESOURCEID}
     * Description:
     *             Primary and secondary ids for the resource.
     *
     * @see {@link XmlResourceId}
     * @see {@link RapConv#RESOURCEID}
     * @return <b>XmlResourceId<b> object
     */
    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getResId() {
        return resId;
    }

    public void setResId(XmlResourceId resId) {
        this.resId = resId;
    }

    @Override
    public String getItemId() {
        return name;
    }

    // Checks for a strict MM/dd/yyyy date
    Boolean isValidDate(String date) {
        // A new SimpleDateFormat is made on every call because that class keeps parse state and is
        // not thread-safe. Non-lenient parsing rejects out-of-range fields such as month 13
        // instead of rolling them over. DateFormat.parse(String) needs only a leading date, so
        // extra text after a valid date still counts as valid.
        DateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        format.setLenient(false);
        try {
            format.parse(date);
        } catch (ParseException e) {
            return false;
        }
        return true;
    }

    // Empty entries leave a null element
    public void setRapOverride(String[] rapOverrideArray) {
        // A null array leaves override unchanged instead of clearing it, unlike setRapAction,
        // which sets levels to null. Any other input replaces override with a new array of the
        // same length.
        if (rapOverrideArray != null) {
            override = new XmlScheduleOverride[rapOverrideArray.length];
            XmlScheduleOverride tempOverride = null;
            for (int i = 0; i < rapOverrideArray.length; i++) {
                String rapOverride = rapOverrideArray[i].trim();
                // The first space splits the entry: the level attribute comes before it, and the
                // trimmed date or pattern comes after it. "L every day" gives the type "L" and the
                // remainder "every day". When the first word is not a level, the whole entry is
                // read as the date or pattern with no level.
                if (!rapOverride.isEmpty()) {
                    tempOverride = new XmlScheduleOverride();
                    String remainder = rapOverride;
                    if (rapOverride.contains(" ")) {
                        String type = rapOverride.substring(0, rapOverride.indexOf(' ')).trim();
                        XmlEnumBackupLevel level = XmlEnumBackupLevel.findEnumByAttr(type);
                        if (level != null) {
                            tempOverride.setBackupLevel(level);
                            remainder = rapOverride.substring(rapOverride.indexOf(' ') + 1).trim();
                        }
                    }
                    // A remainder that parses as a strict MM/dd/yyyy date is stored as the date
                    // and anything else as the pattern, so each parsed override gets only one of
                    // the two.
                    if (isValidDate(remainder)) {
                        tempOverride.setDate(remainder);
                    } else {
                        tempOverride.setPattern(remainder);
                    }
                    override[i] = tempOverride;

                }
            }
        }
    }

    /*
     * Validates the levels and the override levels against the activity type of the schedule.
     */
    private void validateActionLevels() throws WebApiException {
        // Levels are compared by attribute value. The whole levels array is checked in one call
        // under the name "levels".
        if (levels != null) {
            validateLevel(LEVELS, new ArrayList<String>(Arrays.asList(levels).stream()
                    .map(element -> element.getAttrValue())
                    .collect(Collectors.toList())));
        }
        // Each override level is checked on its own under the name "level", and overrides without
        // a level are skipped.
        if (override != null) {
            for (XmlScheduleOverride tempOverride : override) {
                if (tempOverride.getLevel() != null) {
                    validateLevel("level", new ArrayList<String>(Arrays.asList(tempOverride.getLevel().getAttrValue())));
                }
            }
        }
    }

    public void validateLevel(String attribute, ArrayList<String> attrValue) throws WebApiException {
        // The allowed sets are rebuilt from attribute values on every call and compared with
        // containsAll. Every value must be allowed, duplicates are accepted, and an empty list
        // always passes.
        List<String> backupLevels = Arrays.asList(XmlEnumBackupLevel.LEVEL_1.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_FULL.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_INCR.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_INCR_SYNTH_FULL.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_SKIP.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_TXNLOG.getAttrValue());

        List<String> execLevels = Arrays.asList(
                XmlEnumBackupLevel.LEVEL_EXEC.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_SKIP.getAttrValue());

        List<String> serverDbBackupLevels = Arrays.asList(
                XmlEnumBackupLevel.LEVEL_FULL.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_INCR.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_1.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_SKIP.getAttrValue());

        List<String> vmwareLevels = Arrays.asList(
                XmlEnumBackupLevel.LEVEL_FULL.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_INCR.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_SKIP.getAttrValue(),
                XmlEnumBackupLevel.LEVEL_TXNLOG.getAttrValue());

        // A null activityType is checked as BACKUP. Activity types other than BACKUP, EXEC,
        // SERVER_DB_BACKUP and VMWARE get no level check at all.
        if (activityType == null || activityType.equals(XmlEnumActivityType.BACKUP)) {
            if (!backupLevels.containsAll(attrValue)) {
                // Every failure uses the same message code, filled with the attribute name passed
                // in and the allowed list for the activity type.
                throw BadRequestException.create("i18n_webapi_0434", "The value of attribute {0} is invalid. Possible " +
                        "values are: {1}.", attribute, backupLevels);
            }

        }
        if (activityType != null) {
            // For example, EXEC with LEVEL_FULL and LEVEL_SKIP fails because LEVEL_FULL's
            // attribute value is not in execLevels, and the message lists only the EXEC and SKIP
            // values.
            if (activityType.equals(XmlEnumActivityType.EXEC) &&
                    !execLevels.containsAll(attrValue)) {
                throw BadRequestException.create("i18n_webapi_0434", "The value of attribute {0} is invalid. Possible " +
                        "values are: {1}.", attribute, execLevels);
            }

            if (activityType.equals(XmlEnumActivityType.SERVER_DB_BACKUP) &&
                    !serverDbBackupLevels.containsAll(attrValue)) {
                throw BadRequestException.create("i18n_webapi_0434", "The value of attribute {0} is invalid. Possible " +
                        "values are: {1}.", attribute, serverDbBackupLevels);
            }

            if (activityType.equals(XmlEnumActivityType.VMWARE) &&
                    !vmwareLevels.containsAll(attrValue)) {
                throw BadRequestException.create("i18n_webapi_0434", "The value of attribute {0} is invalid. Possible " +
                        "values are: {1}.", attribute, vmwareLevels);
            }
        }
    }

    @Override
    public void validatePost() throws WebApiException {
        // POST and PUT run the same level check. Neither touches flag, which is left to the
        // conformance methods.
        validateActionLevels();
    }

    @Override
    public void validatePut() throws WebApiException {
        validateActionLevels();
    }

	@Override
	public void forceConformance(int version) throws WebApiException {
		// version is not used. For a predefined name the flag is overwritten with the table's
		// value whatever it held before. For any other name, including null, flag is left as is.
		if(scheduleMap.containsKey(this.name)) {
			this.flag = XmlEnumFlag.findDisplayValue(scheduleMap.get(this.name));
		}
	}

	@Override
	public void verifyConformance(int version) throws BadRequestException {
		// No flag means nothing to check. A flag equal to the predefined value is accepted and
		// then cleared to null, so it is not carried further. A different flag, or a table code
		// for which findDisplayValue gives null, fails with code 0435. Any flag on a name outside
		// the table fails with 0436. For "Default", only XmlEnumFlag.findDisplayValue("E") is
		// accepted.
		if(this.flag != null) {
			if(scheduleMap.containsKey(this.name)) {
				XmlEnumFlag default_flag = XmlEnumFlag.findDisplayValue(scheduleMap.get(this.name));
				if(default_flag != null && default_flag.equals(this.flag)) {
					this.flag = null;
				}else {
					throw BadRequestException.create("i18n_webapi_0435", "The flag is a read-only attribute.");
				}
			}else {
				throw BadRequestException.create("i18n_webapi_0436", "The flag is not valid attribute for this request.");
			}
			
		}
		
	}
}
