/*
 * Request model for an NMM recovery that is read from XML or JSON and checked before it is
 * accepted. The four string fields here are added to the fields inherited from XmlRecover.
 * validatePost first runs a check that depends on the recovery type, and only runs the shared
 * debug-level check when that first check passes. The first error found is thrown as a
 * BadRequestException with that message.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.recover.AppsRecoveryValidationUtils;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Arrays;
import java.util.List;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "nmmRecover", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "NmmRecover", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlNmmRecover extends XmlRecover {
    private String backupTimeStamp;
    private String pathToRecover;
    private String dbName;
    private String epochBackupTimeStamp;

    @XmlElement(name = "dbName")
    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    @XmlElement(name = "backupTimeStamp")
    public String getBackupTimeStamp() {
        return backupTimeStamp;
    }

    public void setBackupTimeStamp(String backupTimeStamp) {
        this.backupTimeStamp = backupTimeStamp;
    }

    @XmlElement(name = "pathToRecover")
    public String getPathToRecover() {
        return pathToRecover;
    }

    public void setPathToRecover(String pathToRecover) {
        this.pathToRecover = pathToRecover;
    }

    public String getEpochBackupTimeStamp() {
        return epochBackupTimeStamp;
    }

    public void setEpochBackupTimeStamp(String epochBackupTimeStamp) {
        this.epochBackupTimeStamp = epochBackupTimeStamp;
    }

    @Override
    public void validatePost() throws BadRequestException {
        String errMsg = null;
        // EXCHANGE_FLAT_FILE is the only type accepted. Any other type gives an error such as
        // "Recovery type 'X' is invalid." and skips all later checks.
        switch (getRecoveryType()) {
            case EXCHANGE_FLAT_FILE:
                errMsg = exchangeInputValidation(this);
                break;
            default:
                errMsg = new StringBuilder("Recovery type ")
                        .append("'")
                        .append(getRecoveryType())
                        .append("'")
                        .append(" is invalid.")
                        .toString();
                break;
        }

        // commonValidation runs only after the type-specific checks pass, so one response never
        // carries two errors.
        if (errMsg == null) {
            errMsg = commonValidation(this);
        }
        if (errMsg != null) {
            throw new BadRequestException(errMsg);
        }
    }

    private static String commonValidation(XmlNmmRecover recover) {
        return AppsRecoveryValidationUtils.validateDebugLevel(recover);
    }

    private static String exchangeInputValidation(XmlNmmRecover recover) {
        String errMsg = null;
        // Arrays.asList accepts null elements, so a missing attribute shows up as a null entry
        // here. Empty strings are not null and pass this check.
        List<String> list = Arrays.asList(new String[] { recover.getBackupTimeStamp(), recover.getSourceClientResId(), recover.getDbName(), recover.getPathToRecover() });
        // A single null among the four values is enough to return the mandatory-attributes
        // message.
        if (list.stream()
                .anyMatch(attribute -> attribute == null)) {
            errMsg = AppsRecoveryValidationUtils.getPropertiesRequiredMessage("backupTimeStamp",
                    "sourceClientResID", "dbName", "pathToRecover",
                    "These are mandatory attributes.");
        } else if (AppsRecoveryValidationUtils.validateAttributs(recover, Arrays.asList(new String[] { recover.getRecoveryDestination() }))) {
            errMsg = AppsRecoveryValidationUtils.getOnlyPropertiesAllowed("backupTimeStamp",
                    "sourceClientResID", "dbName", "pathToRecover",
                    "debugLevel", "Provide these attributes.");
        }
        return errMsg;
    }
}
