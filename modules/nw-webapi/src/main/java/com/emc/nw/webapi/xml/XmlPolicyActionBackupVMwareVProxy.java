/*
 * Holds the settings of a vProxy VMware backup action as a bean that JAXB binds to XML and that
 * JsonFieldInfo maps to flat JSON keys, and checks those settings against API versions.
 * verifyConformance rejects any field that the requested version does not support, and for version
 * 3 it also runs validateProxyOptions. setDefaultsForCreate runs the same validation and then
 * fills in a quiesce timeout. forceConformance strips or defaults fields to fit a version instead
 * of rejecting them. Validation can rewrite appConsistentQuiesce from NONE to null, and it writes
 * getter names into the static quiesceFieldNames set, which every instance shares.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.Defaultable;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Jackson leaves out a property named quiesceSystemAdminPassword when it writes JSON, but
 * allowSetters lets it still accept that property when it reads.
 */
@SuppressWarnings("PMD.AtLeastOneConstructor")
@JsonIgnoreProperties(value = { "quiesceSystemAdminPassword" }, allowSetters = true)
@XmlType(name = "PolicyActionBackupVMwareVProxy", namespace = "urn:com.emc.nw.restapi")
public class XmlPolicyActionBackupVMwareVProxy implements Defaultable , Versionable {

    // Values starting with ab are the JsonFieldInfo keys used on the getters below;
    // ACTION_BACKUP_SUBTYPE carries the fixed backup type.
    public static final String ACTION_BACKUP_SUBTYPE = "abBackupSubtype";
    public static final String ACTION_BACKUP_VPROXY_NAME = "abvProxyName";

    public static final String ACTION_BACKUP_VPROXY_QUIESCE_APPLICATION = "abvProxyQuiesceApp";
    public static final String ACTION_BACKUP_VPROXY_DESTINATION_POOL = "abvProxyDestinationPool";
    public static final String ACTION_BACKUP_VPROXY_APP_CONSISTENT_QUIESCE_TYPE = "abvProxyVmAppConsistentBackup";
    public static final String ACTION_BACKUP_VPROXY_QUIESCE_TIMEOUT = "abvProxyQuiesceTimeout";
    public static final String ACTION_BACKUP_VPROXY_SYSADMIN_UNAME = "abvProxySysAdminUserName";
    public static final String ACTION_BACKUP_VPROXY_SYSADMIN_PASSWD = "abvProxySysAdminPassword";
    public static final String ACTION_BACKUP_VPROXY_TRANSACTION_LOG = "abvProxyTransactionLogBackup";
    public static final String ACTION_BACKUP_VPROXY_ENABLE_DD_RETENTION_LOCK = "abvProxyZEnableDDRetentionLock";
    public static final String ACTION_BACKUP_VPROXY_DD_RETENTION_LOCK_TIME = "abvProxyZDDRetentionLockTime";
    public static final String ACTION_BACKUP_VPROXY_PARALLELISM = "abvProxyParallelism";
    public static final String ACTION_BACKUP_VPROXY_TRANSPORT_MODE = "abvProxyTransportMode";
    // The plain names from here on are the field names reported in BadRequestException messages
    // and in the list of unsupported properties built by verifyConformance.
    public static final String DESTINATION_POOL = "destinationPool";
    public static final String QUIESCE_APP = "quiesceApp";
    public static final String APP_CONSISTENT_QUIESCE = "appConsistentQuiesce";
    public static final String TRANSACTION_LOG_BACKUP = "transactionLogBackup";
    public static final String QUIESCE_TIMEOUT_IN_MINUTES = "quiesceTimeoutInMinutes";
    public static final String QUIESCE_SYSTEM_ADMIN_USERNAME = "quiesceSystemAdminUsername";
    public static final String QUIESCE_SYSTEM_ADMIN_PASSWORD = "quiesceSystemAdminPassword";
    // These five equal the names of this class's quiesce getters, and they are what
    // validateProxyOptions adds to quiesceFieldNames.
    public static final String GET_APP_CONSISTENT_QUIESCE_APP = "getAppConsistentQuiesceApp";
    public static final String GET_QUIESCE_TIMEOUT = "getQuiesceTimeout";
    public static final String GET_SYS_ADMIN_USERNAME = "getSysAdminUsername";
    public static final String GET_SYS_ADMIN_PASSWORD = "getSysAdminPassword";
    public static final String GET_TRANSACTION_LOG_BACKUP = "getTransactionLogBackup";
    public static final String ENABLE_DD_RETENTION_LOCK = "enableDDRetentionLock";
    public static final String DD_RETENTION_LOCK_TIME = "ddRetentionLockTime";
    public static final String BACKUP_PARALLELISM ="backupParallelism";
    public static final String TRANSPORT_MODE ="transportMode";
    // Static and mutable, so every instance shares one set; each validateProxyOptions call either
    // clears it or adds names to whatever earlier calls left, so its contents depend on the order
    // of validations across all instances.
    public static Set<String> quiesceFieldNames = new HashSet<>();

    private String proxyName;
    private Boolean quiesceApp;
    private String destinationPool;
    private XmlEnumPolicyVproxyAppConsistentQuiesceType appConsistentQuiesce;
    private Boolean transactionLogBackup;
    private String sysAdminUsername;
    private String sysAdminPassword;
    private Integer quiesceTimeout;
    private Boolean enableDDRetentionLock;
    private String ddRetentionLockTime;
    private Boolean backupParallelism;
    // Starts as AUTO_MODE, and setTransportMode maps null back to AUTO_MODE, so this field never
    // holds null.
    private XmlEnumPolicyVProxyTransportMode transportMode = XmlEnumPolicyVProxyTransportMode.AUTO_MODE;

    // XmlTransient keeps this constant out of XML while the JSON mapping still exposes it under
    // abBackupSubtype; there is no setter, so it always reads VMWARE_VPROXY.
    @XmlTransient
    @JsonFieldInfo(key = ACTION_BACKUP_SUBTYPE, conv = JsonConv.ENUM_XML_POLICY_ACTION_BACKUP_TYPE)
    public XmlEnumPolicyActionBackupType getBackupType() {
        return XmlEnumPolicyActionBackupType.VMWARE_VPROXY;
    }

    // validateProxyOptions does not check this name; destinationPool is the only mandatory field.
    @XmlElement(name = "proxyName")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_NAME, queryable = true, conv = JsonConv.STRING_EMPTY_TO_NULL)
    public String getProxyName() {
        return proxyName;
    }

    public void setProxyName(String proxyName) {
        this.proxyName = proxyName;
    }

     /**
     * Gets the value of the quiesceApp property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    @XmlElement(name = "quiesceApp")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_QUIESCE_APPLICATION, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getQuiesceApp() {
        return quiesceApp;
    }

    /**
     * Sets the value of the quiesceApp property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setQuiesceApp(Boolean value) {
        this.quiesceApp = value;
    }

     /**
     * Gets the value of the destinationPool property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    @XmlElement(name = "destinationPool")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_DESTINATION_POOL, queryable = true,
    conv = JsonConv.STRING_TRIM)
    public String getDestinationPool() {
        return destinationPool;
    }

    /**
     * Sets the value of the destinationPool property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDestinationPool(String value) {
       this.destinationPool = value;
    }

    /**
     * Gets the value of the appConsistentQuiesce property.
     *
     * @return
     *     possible object is
     *     {@link XmlEnumPolicyVproxyAppConsistentQuiesceType }
     *
     */
    @XmlElement(name = "appConsistentQuiesce")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_APP_CONSISTENT_QUIESCE_TYPE, queryable = true,
    conv = JsonConv.ENUM_XML_POLICY_VPROXY_APP_CONSISTENT_QUIESCE_TYPE)
    public XmlEnumPolicyVproxyAppConsistentQuiesceType getAppConsistentQuiesceApp() {
        // The Java property is appConsistentQuiesceApp, but the XML element and the error name use
        // appConsistentQuiesce; once validateProxyOptions has run, this returns null instead of
        // NONE.
        return appConsistentQuiesce;
    }

    /**
     * Sets the value of the appConsistentQuiesce property.
     *
     * @param value
     *     allowed object is
     *     {@link XmlEnumPolicyVproxyAppConsistentQuiesceType }
     *
     */
    public void setAppConsistentQuiesceApp(XmlEnumPolicyVproxyAppConsistentQuiesceType value) {
        this.appConsistentQuiesce = value;
    }

    /**
     * Gets the value of the transactionLogBackup property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     *
     */
    @XmlElement(name = "transactionLogBackup")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_TRANSACTION_LOG, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getTransactionLogBackup() {
        return transactionLogBackup;
    }

    /**
     * Sets the value of the transactionLogBackup property.
     *
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *
     */
    public void setTransactionLogBackup(Boolean value) {
        this.transactionLogBackup = value;
    }

    // Accepted only together with the password, and only when the quiesce type is neither absent,
    // NONE nor FALSE; see validateProxyOptions.
    @XmlElement(name = "quiesceSystemAdminUsername")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_SYSADMIN_UNAME,
    queryable = true, conv = JsonConv.STRING_EMPTY_TO_NULL)
    public String getSysAdminUsername() {
        return sysAdminUsername;
    }

    public void setSysAdminUsername(String sysAdminUsername) {
        this.sysAdminUsername = sysAdminUsername;
    }

    // The XML element carries the password both ways; only the Jackson writer skips the JSON
    // property named in the class annotation.
    @XmlElement(name = "quiesceSystemAdminPassword")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_SYSADMIN_PASSWD, queryable = true, conv = JsonConv.STRING_EMPTY_TO_NULL)
    public String getSysAdminPassword() {
        return sysAdminPassword;
    }

    public void setSysAdminPassword(String sysAdminPassword) {
        this.sysAdminPassword = sysAdminPassword;
    }

    /**
     * Gets the value of the quiesceTimeout property.
     *
     * @return
     *     possible object is
     *     {@link Integer }
     *
     */
    @XmlElement(name = "quiesceTimeoutInMinutes")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_QUIESCE_TIMEOUT, queryable = true, conv = JsonConv.INTEGER)
    public Integer getQuiesceTimeout() {
        // Whole minutes; with quiesce type TRUE the value must lie within 5 to 240 inclusive, and
        // setDefaultsForCreate fills in 15 when it is absent.
        return quiesceTimeout;
    }

    /**
     * Sets the value of the quiesceTimeout property.
     *
     * @param value
     *     allowed object is
     *     {@link Integer }
     *
     */
    public void setQuiesceTimeout(Integer value) {
        this.quiesceTimeout = value;
    }

    /**
     * Gets the value of the Data Domain Retention Lock Mode property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     */
    @XmlElement(name = "enableDDRetentionLock")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_ENABLE_DD_RETENTION_LOCK, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getDataDomainRetentionLockMode() {
        // A false flag passes validation with or without a lock time; only a null flag with a
        // time, or a true flag without one, is rejected.
        return enableDDRetentionLock;
    }

    /**
     * Sets the value of the Data Domain Retention Lock Mode property.
     *
     * @param enableDDRetetnionLock the "ZEnableDDRetentionLock" property value
     */
    public void setDataDomainRetentionLockMode(Boolean enableDDRetetnionLock) {
       enableDDRetentionLock = enableDDRetetnionLock;
    }


    /**
     * Gets the value of the Data Domain Retention Lock Time property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    @XmlElement(name = "ddRetentionLockTime")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_DD_RETENTION_LOCK_TIME, queryable = true,
    conv = JsonConv.STRING_EMPTY_TO_NULL)
    public String getDataDomainRetentionLockTime() {
        // Kept as a plain string; validateProxyOptions checks only whether it is present, not its
        // format.
        return ddRetentionLockTime;
    }

    /**
     * Sets the value of the Data Domain Retention Lock Time property.
     *
     * @param dDRetentionLockTime the "ZDDRetentionLockTime" property value
     */
    public void setDataDomainRetentionLockTime(String dDRetentionLockTime) {
       ddRetentionLockTime = dDRetentionLockTime;
    }

    /**
     * Gets the value of the Data Domain Backup Parallelism property.
     *
     * @return
     *     possible object is
     *     {@link Boolean }
     */
    @XmlElement(name = "backupParallelism")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_PARALLELISM, queryable = true, conv = JsonConv.BOOLEAN)
    public Boolean getBackupParallelism() {
        // Versions 1 and 2 reject this flag in verifyConformance and clear it in forceConformance.
        return backupParallelism;
    }

    /**
     * Sets the value of the backupParallelism property.
     *
     * @param backupParallelism the "Parallelism" property value
     */
    public void setBackupParallelism(Boolean backupParallelism) {
       this.backupParallelism = backupParallelism;
    }

    /**
     * Gets the value of the transportMode property.
     *
     * @return
     *     possible object is
     *     {@link XmlEnumPolicyVProxyTransportMode }
     *
     */
    @XmlElement(name = "transportMode")
    @JsonFieldInfo(key = ACTION_BACKUP_VPROXY_TRANSPORT_MODE, queryable = true,
    conv = JsonConv.ENUM_XML_POLICY_VPROXY_TRANSPORT_MODE)
    public XmlEnumPolicyVProxyTransportMode getTransportMode() {
        return transportMode;
    }

    /**
     * Sets the value of the transportMode property.
     *
     * @param value
     *     allowed object is
     *     {@link XmlEnumPolicyVProxyTransportMode }
     *
     */
    public void setTransportMode(XmlEnumPolicyVProxyTransportMode value) {
        // A null argument resets the mode to AUTO_MODE instead of clearing it.
        if (value == null) {
            value = XmlEnumPolicyVProxyTransportMode.AUTO_MODE;
        }
        this.transportMode = value;
    }

    //validate the values passed on create and update
    private void validateProxyOptions(boolean isFromDefaultsCreate) throws BadRequestException {
        //the destination pool is mandatory
        if (destinationPool == null) {
            // Error 0216 names destinationPool; this check runs before all the others, so a
            // missing pool is reported even when the quiesce settings are also invalid.
            throw BadRequestException.create("i18n_webapi_0216", "Mandatory field {0} is not specified.",
            DESTINATION_POOL);
        }

        // NONE is turned into null so that the later checks treat it exactly like an absent type.
        // When isFromDefaultsCreate is false, the names of the getters that no longer apply are
        // added to the shared set: all five for NONE, and four for FALSE, because FALSE keeps the
        // type itself. A create-defaults call, any other type, or no type at all clears the set.
        if (appConsistentQuiesce != null) {
          if (appConsistentQuiesce.equals(XmlEnumPolicyVproxyAppConsistentQuiesceType.NONE)) {
            appConsistentQuiesce = null;
            if (!isFromDefaultsCreate) {
            quiesceFieldNames.add(GET_APP_CONSISTENT_QUIESCE_APP);
            quiesceFieldNames.add(GET_QUIESCE_TIMEOUT);
            quiesceFieldNames.add(GET_SYS_ADMIN_USERNAME);
            quiesceFieldNames.add(GET_SYS_ADMIN_PASSWORD);
            quiesceFieldNames.add(GET_TRANSACTION_LOG_BACKUP);
            } else {
                quiesceFieldNames.clear();
            }

          } else if (appConsistentQuiesce.equals(XmlEnumPolicyVproxyAppConsistentQuiesceType.FALSE)) {
              if (!isFromDefaultsCreate) {
                  quiesceFieldNames.add(GET_QUIESCE_TIMEOUT);
                  quiesceFieldNames.add(GET_SYS_ADMIN_USERNAME);
                  quiesceFieldNames.add(GET_SYS_ADMIN_PASSWORD);
                  quiesceFieldNames.add(GET_TRANSACTION_LOG_BACKUP);
              } else {
                  quiesceFieldNames.clear();
                  }
          } else {
              quiesceFieldNames.clear();
          }
        } else {
            quiesceFieldNames.clear();
        }

        // With no type, NONE or FALSE, any advanced quiesce setting is rejected with 0392; for
        // example, type FALSE with quiesceTimeout 30 fails here before the range check is reached.
        if( (appConsistentQuiesce == null
                || appConsistentQuiesce.equals(XmlEnumPolicyVproxyAppConsistentQuiesceType.FALSE))
                && (sysAdminUsername != null || sysAdminPassword != null
                || transactionLogBackup != null || quiesceTimeout != null)){
            throw BadRequestException.create("i18n_webapi_0392",
            "The Quiesce properties are only applicable when the Quiesce type is ADVANCED.");
        }

        // Username and password must arrive as a pair; error 0393 names whichever of the two is
        // missing.
        if ((sysAdminUsername != null) && (sysAdminPassword == null) ) {
            throw BadRequestException.create("i18n_webapi_0393", "Field {0} is not specified.",
            QUIESCE_SYSTEM_ADMIN_PASSWORD);
        }
        if ((sysAdminUsername == null) && (sysAdminPassword != null) ) {
            throw BadRequestException.create("i18n_webapi_0393", "Field {0} is not specified.",
            QUIESCE_SYSTEM_ADMIN_USERNAME);
        }

        // The range check applies only to type TRUE: a timeout of 4 or 241 throws 0394, 5 and 240
        // pass, and a null timeout is left for setDefaultsForCreate to fill.
        if(appConsistentQuiesce!= null
        && appConsistentQuiesce.equals(XmlEnumPolicyVproxyAppConsistentQuiesceType.TRUE)
        && quiesceTimeout != null
        && (quiesceTimeout < 5 || quiesceTimeout > 240)) {
              throw BadRequestException.create("i18n_webapi_0394",
                "Valid range of value for field {0} is between 5 and 240.",
                "quiesceTimeout"
            );
        }

        // A lock time without the flag gives error 0395 naming enableDDRetentionLock.
        if (enableDDRetentionLock == null && ddRetentionLockTime != null) {
            throw BadRequestException.create("i18n_webapi_0395",
            "Field {0} is not specified", ENABLE_DD_RETENTION_LOCK);
        }

        // A flag set to true without a lock time gives the same error code, this time naming
        // ddRetentionLockTime.
        if (enableDDRetentionLock != null && enableDDRetentionLock
        && (ddRetentionLockTime == null)) {
            throw BadRequestException.create("i18n_webapi_0395",
            "Field {0} is not specified", DD_RETENTION_LOCK_TIME);
        }

    }

    //CHECKSTYLE:OFF
    @Override
    public void setDefaultsForCreate() throws BadRequestException {
        // Validation runs first with isFromDefaultsCreate true, so NONE becomes null and
        // quiesceFieldNames is cleared rather than filled, and an invalid body fails before any
        // default is applied.
        validateProxyOptions(true);
        if (appConsistentQuiesce!= null
        && appConsistentQuiesce.equals(XmlEnumPolicyVproxyAppConsistentQuiesceType.TRUE)) {
            // Only type TRUE gets a default, and a timeout that was already given is kept, so 30
            // stays 30 while null becomes 15.
            if (quiesceTimeout == null) {
                quiesceTimeout = 15;
            }
        }
    }
    //CHECKSTYLE:ON

        @Override
    public void verifyConformance(int version) throws BadRequestException {
        // Set properties that the requested version does not know are collected and reported
        // together in a single 0396 error, for example [appConsistentQuiesce,
        // quiesceTimeoutInMinutes].
        List<String> propertyNames = new ArrayList<>();

        switch (version) {
            // Versions 1 and 2 accept quiesceApp but none of the quiesce, retention lock or
            // parallelism fields.
            case 1:
            case 2:
                if(appConsistentQuiesce != null) {
                    propertyNames.add(APP_CONSISTENT_QUIESCE);
                }
                if(transactionLogBackup != null) {
                    propertyNames.add(TRANSACTION_LOG_BACKUP);
                }
                if(sysAdminUsername != null) {
                    propertyNames.add(QUIESCE_SYSTEM_ADMIN_USERNAME);
                }
                if(sysAdminPassword != null) {
                    propertyNames.add(QUIESCE_SYSTEM_ADMIN_PASSWORD);
                }
                if(quiesceTimeout != null) {
                    propertyNames.add(QUIESCE_TIMEOUT_IN_MINUTES);
                }
                if(ddRetentionLockTime != null) {
                    propertyNames.add(DD_RETENTION_LOCK_TIME);
                }
                if(enableDDRetentionLock != null) {
                    propertyNames.add(ENABLE_DD_RETENTION_LOCK);
                }
                if(backupParallelism != null) {
                    propertyNames.add(BACKUP_PARALLELISM);
                }
                break;
            // Version 3 is the reverse for quiesceApp, and it also runs the full option
            // validation.
            case 3:
                if(quiesceApp != null) {
                    propertyNames.add(QUIESCE_APP);
                }

                // This runs before the list is checked, so a validation error is thrown in
                // preference to the unsupported quiesceApp error.
                validateProxyOptions(false);

                break;
            // Any other version is neither gated nor validated here.
            default:
                break;
        }

        if(!propertyNames.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0396",
            "The properties {0} is not supported by this version of the API", propertyNames.toString());
        }
    }

    // Brings the object into line with a version instead of rejecting it: versions 1 and 2 clear
    // every field they do not support, version 3 clears quiesceApp, and other versions are left
    // unchanged.
    @Override
    public void forceConformance(int version) throws WebApiException {
        switch (version) {
            case 1:
            case 2:
            if(appConsistentQuiesce != null) {
                appConsistentQuiesce = null;
            }
            if(transactionLogBackup != null) {
                transactionLogBackup = null;
            }
            if(sysAdminUsername != null) {
                sysAdminUsername = null;
            }
            if(sysAdminPassword != null) {
                sysAdminPassword = null;
            }
            if(quiesceTimeout != null) {
                quiesceTimeout = null;
            }
            if(enableDDRetentionLock != null) {
                enableDDRetentionLock = null;
            }
            if(ddRetentionLockTime != null) {
                ddRetentionLockTime = null;
            }
            if(backupParallelism != null) {
                backupParallelism = null;
            }
            break;
            case 3:
            if(quiesceApp != null) {
                quiesceApp = null;
            }

            // For version 3 an absent quiesce type becomes NONE; validateProxyOptions maps NONE
            // back to null, so both forms end up treated as no quiesce.
            if(appConsistentQuiesce == null) {
                appConsistentQuiesce = XmlEnumPolicyVproxyAppConsistentQuiesceType.NONE;
            }
            break;
            default:
            break;
        }
    }
}
