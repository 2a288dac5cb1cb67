/*
 * Holds the SAP HANA backup settings of a client, filled either by the setters or by
 * processHanaBackupConfig from a loosely typed map whose keys must all appear in
 * BACKUP_CONFIG_VALID_ATTRIBUTES. Three validators enforce the rules between fields. validatePost
 * and validatePut check a complete object and both end in validateConfigurations, while
 * validatePrePut lets any field be null and checks only the combinations that are present.
 * updateConfigParams fills the fields still null here from another instance, so a partial object
 * can be completed from a stored one. valueToString flattens the fields into separator-terminated
 * key/value pairs, followed by three fixed HANA config records.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@JsonPropertyOrder(alphabetic = true)
public class XmlSAPBackupConfig extends XmlLinkList implements XmlClient.IBackupConfig, InputValidationV2 {

    public static final String DEBUG_LEVEL = "debug";
    public static final String HANA_DATABASES = "databases";
    public static final String HANA_NAME = "name";
    public static final String HANA_TYPES = "types";
    public static final String HANA_EXEC_PATH = "hanaBin";
    public static final String HANA_INSTANCE = "instance";
    public static final String HANA_SID = "sid";
    public static final String HANA_USR = "user";
    public static final String HANA_PASS = "password";
    public static final String HANA_KEY = "keyEnabled";
    public static final String HANA_HDB_SQL_USR = "hdbsqlUser";
    public static final String HANA_STORE_KEY = "storeKey";
    public static final String HANA_BACKUP_FILE_PREFIX = "backupFilePrefix";
    public static final String HANA_TIMESTAMP_PREFIX = "appendTimestampToBackupPrefix";
    public static final String HANA_MDC = "mdc";
    public static final String HANA_TENANT_ADMIN = "tenantAdmin";
    public static final String LINKS = "links";
    /**
     * Whitelist for processHanaBackupConfig: a single key outside this list rejects the whole map.
     * name, types and links pass the check but are never copied into a field by that method. The
     * list comes from Arrays.asList and is fixed-size.
     */
    public static final List<String> BACKUP_CONFIG_VALID_ATTRIBUTES = Arrays.asList(new String[]{DEBUG_LEVEL, HANA_DATABASES, HANA_NAME, HANA_TYPES,
            HANA_EXEC_PATH, HANA_INSTANCE, HANA_SID, HANA_USR, HANA_PASS, HANA_KEY, HANA_HDB_SQL_USR, HANA_STORE_KEY, HANA_BACKUP_FILE_PREFIX,
            HANA_TIMESTAMP_PREFIX, HANA_MDC, HANA_TENANT_ADMIN, LINKS});

    /**
     * Flags and the debug level use wrapper types so that null can mean "not supplied". The
     * validators treat a null flag as false, updateConfigParams copies only into null fields, and
     * valueToString writes "false" for each of the four null flags.
     */
    private String[] databases;
    private String name;
    private String[] types;
    private String hanaBin;
    private String backupFilePrefix;
    private Boolean appendTimestampToBackupPrefix;
    private String sid;
    private String instance;
    private Boolean mdc;
    private Boolean tenantAdmin;
    private String user;
    private String password;
    private Boolean keyEnabled;
    private String hdbsqlUser;
    @JsonIgnore
    private String storeKey;
    /**
     * Written by valueToString as NSR_DEBUG_LEVEL, and read from the "debug" map key, which must
     * hold an Integer.
     */
    private Integer debug;

    @XmlElement(name = "databases")
    @JsonFieldInfo(key = "DATABASES", queryable = true, conv = JsonConv.STRING_ARRAY)
    public String[] getDatabases() {
        return databases;
    }

    public void setHanaDatabases(String[] databases) {
        this.databases = databases;
    }

    @XmlElement(name = "name")
    @JsonFieldInfo(key = "name", queryable = true, conv = JsonConv.STRING)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @XmlElement(name = "types")
    @JsonFieldInfo(key = "type", queryable = true, conv = JsonConv.STRING_ARRAY)
    public String[] getTypes() {
        return types;
    }

    public void setTypes(String[] types) {
        this.types = types;
    }

    @XmlElement(name = "hanaBin")
    @JsonFieldInfo(key = "HANA_BIN", queryable = true, conv = JsonConv.STRING)
    public String getHanaBin() {
        return hanaBin;
    }

    public void setHanaBin(String hanaBin) {
        this.hanaBin = hanaBin;
    }

    @XmlElement(name = "instance")
    @JsonFieldInfo(key = "HANA_INSTANCE", queryable = true, conv = JsonConv.STRING)
    public String getInstance() {
        return instance;
    }

    public void setInstance(String hanaInstance) {
        this.instance = hanaInstance;
    }

    @XmlElement(name = "sid")
    @JsonFieldInfo(key = "HANA_SID", queryable = true, conv = JsonConv.STRING)
    public String getSid() {
        return sid;
    }

    public void setSid(String hanaSid) {
        this.sid = hanaSid;
    }

    @XmlElement(name = "mdc")
    @JsonFieldInfo(key = "HANA_MDC", queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getMDC() {
        return mdc;
    }

    public void setMDC(Boolean isMDC) {
        this.mdc = isMDC;
    }

    @XmlElement(name = "backupFilePrefix")
    @JsonFieldInfo(key = "HANA_BACKUP_PREFIX", queryable = true, conv = JsonConv.STRING)
    public String getBackupFilePrefix() {
        return backupFilePrefix;
    }

    public void setBackupFilePrefix(String backupFilePrefix) {
        this.backupFilePrefix = backupFilePrefix;
    }

    @XmlElement(name = "appendTimestampToBackupPrefix")
    @JsonFieldInfo(key = "HANA_DYNAMIC_PREFIX", queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getAppendTimestampToBackupPrefix() {
        return appendTimestampToBackupPrefix;
    }

    public void setAppendTimestampToBackupPrefix(Boolean appendTimestampToBackupPrefix) {
        this.appendTimestampToBackupPrefix = appendTimestampToBackupPrefix;
    }

    @XmlElement(name = "tenantAdmin")
    @JsonFieldInfo(key = "TENANT_ADMIN", queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getTenantAdmin() {
        return tenantAdmin;
    }

    public void setTenantAdmin(Boolean isTenantAdmin) {
        this.tenantAdmin = isTenantAdmin;
    }

    @XmlElement(name = "hdbsqlUser")
    @JsonFieldInfo(key = "HANA_HDB_SQL_USR", queryable = true, conv = JsonConv.STRING)
    public String getHdbsqlUser() {
        return hdbsqlUser;
    }

    public void setHdbsqlUser(String hdbsqlUser) {
        this.hdbsqlUser = hdbsqlUser;
    }

    @XmlElement(name = "password")
    @JsonFieldInfo(key = "HANA_USR_PASSWD", queryable = true, conv = JsonConv.STRING)
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @XmlElement(name = "keyEnabled")
    @JsonFieldInfo(key = "hana_key_used", queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getKeyEnabled() {
        return keyEnabled;
    }

    public void setKeyEnabled(Boolean keyEnabled) {
        this.keyEnabled = keyEnabled;
    }

    @XmlElement(name = "user")
    @JsonFieldInfo(key = "HANA_USR", queryable = true, conv = JsonConv.STRING)
    public String getUser() {
        return user;
    }

    public void setUser(String hanaUser) {
        this.user = hanaUser;
    }

    @XmlElement(name = "storeKey")
    @JsonFieldInfo(key = "HANA_USR_KEY", queryable = true, conv = JsonConv.STRING)
    public String getStoreKey() {
        return storeKey;
    }

    public void setStoreKey(String storeKey) {
        this.storeKey = storeKey;
    }

    @XmlElement(name = "debug")
    public Integer getDebug() {
        return debug;
    }

    public void setDebug(Integer debug) {
        this.debug = debug;
    }

    /**
     * Full check for creating a configuration, and instance must be absent. With mdc and
     * tenantAdmin both true, databases must be given with at most one entry: ["DB1","DB2"] fails
     * with 0417, while an empty array passes. With mdc null or false, any databases or a true
     * tenantAdmin is refused. The SID and credential rules in validateConfigurations run last, so
     * MDC errors are reported first.
     */
    @Override
    public void validatePost() throws WebApiException {
        if (instance != null) {
            throw BadRequestException.create("i18n_webapi_0360", "The {0} attribute is read-only.", "instance");
        }
        // Testing for null before using the value avoids unboxing a null Boolean, which would
        // throw NullPointerException.
        if (mdc != null && mdc) {
            if (tenantAdmin != null && tenantAdmin) {
                if (databases == null) {
                    throw BadRequestException.create("i18n_webapi_0416", "Specify the databases if the tenant administrator is enabled.");
                }
                if (databases.length > 1) {
                    throw BadRequestException.create("i18n_webapi_0417", "Specify a single database if the tenant administrator is enabled.");
                }
            }
        } else if (mdc == null || !mdc) {
            if (databases != null) {
                throw BadRequestException.create("i18n_webapi_0418", "The {0} is an invalid attribute for non-MDC clients.", "databases");
            }
            if (tenantAdmin != null && tenantAdmin) {
                throw BadRequestException.create("i18n_webapi_0419", "The {0} attribute is invalid for non-MDC clients.", "tenantAdmin");
            }
        }
        validateConfigurations();
    }

    /**
     * Shared tail of validatePost and validatePut. sid is mandatory and must be exactly 3
     * characters, so "AB" or "ABCD" fails with 0421. keyEnabled chooses one of two exclusive
     * credential modes. When it is null or false, user and password are both required and storeKey
     * and hdbsqlUser must be absent. When it is true, the reverse applies.
     */
    private void validateConfigurations() throws WebApiException {
        if (sid == null) {
            throw BadRequestException.create("i18n_webapi_0420", "The {0} attribute is mandatory.", "sid");
        }
        if (sid.length() != 3) {
            throw BadRequestException.create("i18n_webapi_0421", "The specified {0} is invalid.", "sid");
        }
        if (keyEnabled == null || !keyEnabled) {
            if (user == null || password == null) {
                throw BadRequestException.create("i18n_webapi_0424", "Provide the backup user credentials. A valid username and password must be specified.");
            }
            if (storeKey != null || hdbsqlUser != null) {
                throw BadRequestException.create("i18n_webapi_0425",
                        "Specify a valid username and password (instead of user store key and hdbsql user).");
            }
        } else {
            if (storeKey == null || hdbsqlUser == null) {
                throw BadRequestException.create("i18n_webapi_0422", "Specify a valid user store key and hdbsql user if the user store key is enabled.");
            }
            if (user != null || password != null) {
                throw BadRequestException.create("i18n_webapi_0423",
                        "Specify a valid user store key and hdbsql user (instead of username and password) if the user store key is enabled.");
            }
        }
    }

    /**
     * Applies the same MDC checks as validatePost, with two differences. instance is not checked
     * here, and for non-MDC clients only databases is refused (0426), so a true tenantAdmin passes
     * when mdc is false or null. Ends with validateConfigurations, so sid and one complete
     * credential mode are still required.
     */
    @Override
    public void validatePut() throws WebApiException {
        if (mdc != null && mdc) {
            if (tenantAdmin != null && tenantAdmin) {
                if (databases == null) {
                    throw BadRequestException.create("i18n_webapi_0416", "Specify the databases if the tenant administrator is enabled.");
                }
                if (databases.length > 1) {
                    throw BadRequestException.create("i18n_webapi_0417", "Specify a single database if the tenant administrator is enabled.");
                }
            }
        } else if (mdc == null || !mdc) {
            if (databases != null) {
                throw BadRequestException.create("i18n_webapi_0426", "The databases is an invalid attribute for non-MDC clients.");
            }
        }
        validateConfigurations();
    }

    /**
     * Lighter check in which every field may be null. instance must be absent, and sid, if given,
     * must have 3 characters. A true keyEnabled forbids user and password. Any of storeKey or
     * hdbsqlUser given together with any of user or password is refused whatever keyEnabled says:
     * storeKey plus user fails with 0430.
     */
    public void validatePrePut() throws WebApiException {
        if (instance != null) {
            throw BadRequestException.create("i18n_webapi_0427", "{0} is read only attribute", "instance");
        }

        if (sid != null) {
            if (sid.length() != 3) {
                throw BadRequestException.create("i18n_webapi_0428", "{0} is invalid", "sid");
            }
        }
        if (keyEnabled != null && keyEnabled) {
            if (user != null || password != null) {
                throw BadRequestException.create("i18n_webapi_0429", "Provide valid storeKey and hdbsqlUser if keyEnabled is true instead of user/password");
            }
        }
        if ((storeKey != null || hdbsqlUser != null) && (user != null || password != null)) {

            throw BadRequestException.create("i18n_webapi_0430", "Provide either storeKey and  hdbsqlUser or user and password  details");

        }
        // Only more than one database is refused here. A true tenantAdmin with no databases
        // passes, unlike in validatePost.
        if (tenantAdmin != null && tenantAdmin) {
            if (databases != null) {
                if (databases.length > 1) {
                    throw BadRequestException.create("i18n_webapi_0431", "Single database should be specified if tenantAdmin is true.");
                }
            }
        }
        // With mdc true nothing further is checked. Otherwise the non-MDC rules of validatePost
        // apply, and the else-if test is always true when reached.
        if (mdc != null && mdc) {
            return;
        } else if (mdc == null || !mdc) {
            if (databases != null) {
                throw BadRequestException.create("i18n_webapi_0418", "The {0} is an invalid attribute for non-MDC clients.", "databases");
            }
            if (tenantAdmin != null && tenantAdmin) {
                throw BadRequestException.create("i18n_webapi_0419", "The {0} attribute is invalid for non-MDC clients.", "tenantAdmin");
            }
        }

    }

    @Override
    public void updateBackupConfig(String attrvalue) {

    }

    /**
     * Builds one text block from the fields, each pair made by formString. Most fields are written
     * only when non-null, but HANA_DYNAMIC_PREFIX, HANA_MDC, TENANT_ADMIN and hana_key_used are
     * always written, with "false" standing in for null. password and types are not written. Keys
     * here differ from the map keys: hdbsqlUser, for example, goes out as HANA_OS_USR.
     */
    @Override
    public String valueToString() {
        StringBuilder attrVal = new StringBuilder();

        if (hanaBin != null) {
            attrVal.append(formString("HANA_BIN", hanaBin));
        }
        if (instance != null) {
            attrVal.append(formString("HANA_INSTANCE", instance));
        }
        if (backupFilePrefix != null) {
            attrVal.append(formString("HANA_BACKUP_PREFIX", backupFilePrefix));
        }
        // All databases go into one quoted value joined by commas: ["A","B"] gives DATABASES, the
        // COLON separator, "A,B", then the SEMICOLON separator. dbs[0] is read without a length
        // check, so a non-null array must hold at least one entry.
        if (databases != null) {
            attrVal.append("DATABASES").append(XmlEnumLabelSeparator.COLON.getAttrValue());
            attrVal.append("\"");
            String[] dbs = databases;
            attrVal.append(dbs[0]);
            for (int i = 1; i < dbs.length; i++) {
                attrVal.append(",");
                attrVal.append(dbs[i]);
            }
            attrVal.append("\"");
            attrVal.append(XmlEnumLabelSeparator.SEMICOLON.getAttrValue());
        }
        if (debug != null) {
            attrVal.append(formString("NSR_DEBUG_LEVEL", debug.toString()));
        }
        if (user != null) {
            attrVal.append(formString("HANA_USR", user));
        }
        if (sid != null) {
            attrVal.append(formString("HANA_SID", sid));
        }
        if (appendTimestampToBackupPrefix != null) {
            attrVal.append(formString("HANA_DYNAMIC_PREFIX", appendTimestampToBackupPrefix.toString()));
        } else {
            attrVal.append(formString("HANA_DYNAMIC_PREFIX", "false"));
        }
        if (name != null) {
            attrVal.append(formString("name", name));
        }
        if (mdc != null) {
            attrVal.append(formString("HANA_MDC", mdc.toString()));
        } else {
            attrVal.append(formString("HANA_MDC", "false"));
        }
        if (tenantAdmin != null) {
            attrVal.append(formString("TENANT_ADMIN", tenantAdmin.toString()));
        } else {
            attrVal.append(formString("TENANT_ADMIN", "false"));
        }
        if (keyEnabled != null) {
            attrVal.append(formString("hana_key_used", keyEnabled.toString()));
        } else {
            attrVal.append(formString("hana_key_used", "false"));
        }
        if (storeKey != null) {
            attrVal.append(formString("HANA_USR_KEY", storeKey));
        }
        if (hdbsqlUser != null) {
            attrVal.append(formString("HANA_OS_USR", hdbsqlUser));
        }
        // Closes the first record, whose pairs were written above, with name HANA and its type.
        // Each of the two records that follow carries only a name and a type, and a blank line
        // follows every record.
        attrVal.append(formString("name", "HANA"));
        attrVal.append("type:\"").append("NSR HANA Config").append("\";");
        attrVal.append("\n\n");
        attrVal.append(formString("name", "HANA"));
        attrVal.append("type:\"").append("NSR HANA Internal Config").append("\";");
        attrVal.append("\n\n");
        attrVal.append(formString("name", "HANA"));
        attrVal.append("type:\"").append("NSR HANA Extended Config").append("\";");
        attrVal.append("\n\n");
        return attrVal.toString();
    }

    /**
     * Produces the key, the COLON separator, the value in double quotes and then the SEMICOLON
     * separator. The value is inserted as given.
     */
    private String formString(String key, String value) {
        return key + XmlEnumLabelSeparator.COLON.getAttrValue() + "\"" + value + "\"" + XmlEnumLabelSeparator.SEMICOLON.getAttrValue();
    }

    /**
     * Converts item into a HashMap with a new Jackson ObjectMapper, so item must be a Map or a
     * bean Jackson can turn into one. A null result is refused with 0432, and any key outside the
     * whitelist with 0433. Each key with a non-null value overwrites its field, while absent or
     * null keys leave the field unchanged. Values are cast directly, so a wrong JSON type, such as
     * a string for mdc, throws ClassCastException instead of BadRequestException.
     */
    @SuppressWarnings("unchecked")
    public XmlSAPBackupConfig processHanaBackupConfig(Object item) throws BadRequestException {

        ObjectMapper mapper = new ObjectMapper();
        HashMap<String, Object> map = mapper.convertValue(item, HashMap.class);
        if (map == null) {
            throw BadRequestException.create("i18n_webapi_0432",
                    "Unable to configure the SAP HANA client. The backup configuration is missing.");

        }
        // validating the config
        if (!BACKUP_CONFIG_VALID_ATTRIBUTES.containsAll(map.keySet())) {
            throw BadRequestException.create("i18n_webapi_0433",
                    "Unable to configure the SAP HANA client. The backup configuration includes invalid attributes.");
        }

        if (map.get(HANA_INSTANCE) != null) {
            this.instance = (String) map.get(HANA_INSTANCE);
        }
        if (map.get(HANA_SID) != null) {
            this.sid = (String) map.get(HANA_SID);
        }
        if (map.get(HANA_EXEC_PATH) != null) {
            this.hanaBin = (String) map.get(HANA_EXEC_PATH);
        }
        if (map.get(HANA_MDC) != null) {
            this.mdc = (Boolean) map.get(HANA_MDC);
        }
        if (map.get(HANA_TENANT_ADMIN) != null) {
            this.tenantAdmin = (Boolean) map.get(HANA_TENANT_ADMIN);
        }
        if (map.get(HANA_TIMESTAMP_PREFIX) != null) {
            this.appendTimestampToBackupPrefix = (Boolean) map.get(HANA_TIMESTAMP_PREFIX);
        }

        // Jackson's untyped mapping turns a JSON integer that fits in an int into an Integer,
        // which this cast expects. A larger number arrives as a Long.
        if (map.get(DEBUG_LEVEL) != null) {
            this.debug = (Integer) map.get(DEBUG_LEVEL);
        }
        if (map.get(HANA_USR) != null) {
            this.user = (String) map.get(HANA_USR);
        }
        if (map.get(HANA_HDB_SQL_USR) != null) {
            this.hdbsqlUser = (String) map.get(HANA_HDB_SQL_USR);
        }
        if (map.get(HANA_PASS) != null) {
            this.password = (String) map.get(HANA_PASS);
        }
        if (map.get(HANA_KEY) != null) {
            this.keyEnabled = (Boolean) map.get(HANA_KEY);
        }
        if (map.get(HANA_BACKUP_FILE_PREFIX) != null) {
            this.backupFilePrefix = (String) map.get(HANA_BACKUP_FILE_PREFIX);
        }
        if (map.get(HANA_STORE_KEY) != null) {
            this.storeKey = (String) map.get(HANA_STORE_KEY);
        }

        // Jackson's untyped mapping turns JSON arrays into ArrayList. Each element goes through
        // String.valueOf, so [1,"B"] becomes {"1","B"}, and an empty list is taken as absent.
        if (map.get(HANA_DATABASES) != null && !((ArrayList<?>) map.get(HANA_DATABASES)).isEmpty()) {
            ArrayList<String> obj = (ArrayList<String>) map.get(HANA_DATABASES);
            Object[] values = obj.toArray();
            this.databases = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                this.databases[i] = String.valueOf(values[i]);
            }
        }
        return this;
    }

    /**
     * Completes this object from backupConf, which must not be null. Each listed field is copied
     * only while it is null here, so values already set win, and instance, name, types and
     * password are never taken over. tenantAdmin is merged before databases: if this.tenantAdmin
     * is null and backupConf's is true, the inherited true also lets databases come from
     * backupConf. If tenantAdmin ends up false or null, databases stays as it is.
     */
    public void updateConfigParams(XmlSAPBackupConfig backupConf) throws BadRequestException {

        if (this.sid == null) {
            this.sid = backupConf.getSid();
        }
        if (this.user == null) {
            this.user = backupConf.getUser();
        }
        if (this.mdc == null) {
            this.mdc = backupConf.getMDC();
        }
        if (this.tenantAdmin == null) {
            this.tenantAdmin = backupConf.getTenantAdmin();
        }
        if (this.appendTimestampToBackupPrefix == null) {
            this.appendTimestampToBackupPrefix = backupConf.getAppendTimestampToBackupPrefix();
        }
        if (this.debug == null) {
            this.debug = backupConf.getDebug();
        }
        if (this.hanaBin == null) {
            this.hanaBin = backupConf.getHanaBin();
        }
        if (this.keyEnabled == null) {
            this.keyEnabled = backupConf.getKeyEnabled();
        }
        if (this.backupFilePrefix == null) {
            this.backupFilePrefix = backupConf.getBackupFilePrefix();
        }
        if (this.tenantAdmin != null && this.tenantAdmin) {
            if (this.databases == null) {
                this.databases = backupConf.getDatabases();
            }
        }
        if (this.storeKey == null) {
            this.storeKey = backupConf.getStoreKey();
        }
        if (this.hdbsqlUser == null) {
            this.hdbsqlUser = backupConf.getHdbsqlUser();
        }
    }
}
