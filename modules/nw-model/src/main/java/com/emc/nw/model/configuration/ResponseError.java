/*
 * Carries one error reported back to a caller as XML: a code string, a human-readable message and
 * an optional list of extra strings. JAXB reads and writes all three through the getter and setter
 * pairs. The code and message become attributes of an error root element, and each list entry
 * becomes a child element. The public constants are the code values callers pass to setErrorCode.
 * Nothing in the class checks that a stored code is one of them, so the constants only help if
 * callers use them consistently.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.List;

@XmlRootElement(name = "error")
@XmlType(name = "error", propOrder = {
        "errorCode",
        "errorMessage",
        "attributes"
})
public class ResponseError {

    // Both strings start non-null, so a freshly built error returns a code and a message even
    // before any setter runs. They change only when a setter stores something else, which may be
    // null.
    private String errorMessage = "";
    private String errorCode = "";
    // Stays null until setAttributes is called, and the getter returns the stored list itself.
    // Callers must handle null, and any change made to the returned list changes this error.
    private List<String> attributes;

    // Codes from RE1000 to RE1019 are named after client, host, datastore, task and restore-job
    // conditions, and RE1050 to RE1053 after license operations. They are plain strings compared
    // as text, so the exact value, prefix included, is what a client receives and matches on.
    public static final String RE_CLIENT_NOT_FOUND = "RE1000";
    public static final String RE_VMNAME_CONFLICT = "RE1001";
    public static final String RE_VMXPATH_CONFLICT = "RE1002";
    public static final String RE_INVALID_MC_STATE = "RE1003";
    public static final String RE_DATASTORE_NOT_FOUND = "RE1004";
    public static final String RE_DESTINATION_NOT_FOUND = "RE1005";
    public static final String RE_DATACENTER_NOT_FOUND = "RE1006";
    public static final String RE_HOST_NOT_FOUND = "RE1007";
    public static final String RE_HOST_NOT_CONNECTED = "RE1008";
    public static final String RE_MC_TASK_CANNOT_BE_CREATED = "RE1009";
    public static final String RE_INTERNAL_SERVER_ERROR = "RE1010";
    public static final String RE_HOST_LOGIN_ERROR = "RE1011";
    public static final String RE_NOT_VDP_HOST_ERROR = "RE1012";
    public static final String RE_NULL_DOMAIN_ERROR = "RE1013";
    public static final String RE_HOST_ADD_ERROR = "RE1014";
    public static final String RE_HOST_STILL_ASSOCIATED = "RE1015";
    public static final String RE_HOST_HAS_NO_ACCESSIBLE_DATASTORES = "RE1016";
    public static final String RE_MC_CLIENT_NAME_CONFLICT = "RE1017";
    public static final String RE_HOST_UPDATE_ERROR = "RE1018";
    public static final String RE_ACTIVE_RESTORE_JOB_BY_OTHER = "RE1019";
    public static final String RE_LICENSE_GET_VDPA = "RE1050";
    public static final String RE_LICENSE_DECODE_VDPA = "RE1051";
    public static final String RE_LICENSE_UPGRADE_TO_VDPA = "RE1052";
    public static final String RE_LICENSE_GET_SUPPORTED_FEATURES = "RE1053";

    // Storage operations use RE1060 to RE1078, followed by two configuration codes, RE1080 and
    // RE1081. Each value must stay unique across the whole class. A duplicate would make two
    // different conditions indistinguishable to anything that matches on errorCode.
    public static final String RE_STORAGE_GET_DATASTORES = "RE1060";
    public static final String RE_STORAGE_GET_CAPACITIES = "RE1061";
    public static final String RE_STORAGE_GET_HARDWARE_INFO  = "RE1062";
    public static final String RE_STORAGE_POST_DATASTORES = "RE1063";
    public static final String RE_STORAGE_ADD_DISKS_DATASTORES = "RE1064";
    public static final String RE_STORAGE_ADD_DISKS_APPLIANCE = "RE1065";
    public static final String RE_STORAGE_ADD_DISKS_STATUS = "RE1066";
    public static final String RE_STORAGE_START_DAT = "RE1067";
    public static final String RE_STORAGE_SET_HARDWARE_INFO = "RE1068";
    public static final String RE_STORAGE_GET_DISK_EXIST = "RE1069";
    public static final String RE_STORAGE_VALIDATE_DISK_ALLOCATION = "RE1070";
    public static final String RE_STORAGE_BROWSE_DATASTORE = "RE1071";
    public static final String RE_STORAGE_GET_VDP_DISK_SPEC = "RE1072";
    public static final String RE_STORAGE_GET_CURR_HARDWARE_INFO = "RE1073";
    public static final String RE_STORAGE_HOTSWAP_CHECK = "RE1074";
    public static final String RE_STORAGE_VALIDATE_EXPAND_DS = "RE1075";
    public static final String RE_STORAGE_GET_DS_WITH_DISKS = "RE1076";
    public static final String RE_STORAGE_GET_DS_WITH_DAT = "RE1077";
    public static final String RE_STORAGE_GET_DS_WITH_DAT_INSUFFICIENT_SPACE = "RE1078";
    public static final String RE_CONFIGURATION_INITIALIZE_VCENTER = "RE1080";
    public static final String RE_RESUBMIT_IMPORT_PW = "RE1081";

    //DDR related Error codes
    public static final String RE_DDR_GET_ALL_ERROR = "E2000";
    // Like the rest of this group, these use a bare E prefix instead of RE. A client that filters
    // codes by prefix must therefore check for both forms.
    public static final String RE_DDR_INVALID_INPUT = "E2001";
    public static final String RE_DDR_RUNTIME_ERROR = "E2002";
    public static final String RE_DDR_CHECKPOINT_ERROR = "E2003";
    public static final String RE_DDR_CHECKPOINT_IN_PROGRESS = "E2004";

    // These two share the E prefix with the DDR codes but sit in a separate numeric run. Their
    // names describe a state rather than a failure, yet they travel through the same errorCode
    // field as every other constant.
    public static final String RE_DDR_STATE_ACTIVE = "E22645"; 
    public static final String RE_DDR_STATE_INACTIVE = "E22646";

    // The run from E30936 to E31029 is named after add, update and delete outcomes, SSH key
    // handling, SNMP trap hosts, NFS exports, users and backups on the DDR side. The numbers are
    // only labels, and nothing derives one code from another.
    public static final String RE_DDR_DELETED = "E30936";
    public static final String RE_DDR_ADD_FAILED = "E30937";
    public static final String RE_DDR_UPDATE_FAILED = "E30938";
    public static final String RE_DDR_DELETE_FAILED = "E30939";
    public static final String RE_DDR_EXISTS = "E30940";
    public static final String RE_DDR_FAILED_TO_CONNECT = "E30941";
    public static final String RE_DDR_UNSUPPORTED_DDOS = "E30942";
    public static final String RE_DDR_DOES_NOT_EXIST = "E30943";
    public static final String RE_DDR_NON_DDBOOST_USER_EDIT_ERROR = "E30944";
    public static final String RE_DDR_UNABLE_TO_RETRIEVE_SSH_KEY_FILE = "E30947";
    public static final String RE_DDR_INVALID_STREAMS_VALUE_MIN = "E30948";
    public static final String RE_DDR_INVALID_STREAMS_VALUE_MAX = "E30949";
    public static final String RE_DDR_DEFAULT_REPL_STOR_REQUIRED = "E30950";
    public static final String RE_DDR_ADD_BUT_NO_SSH_KEY_FILE = "E30952";
    public static final String RE_DDR_UPDATE_BUT_NO_SSH_KEY_FILE = "E30953";
    public static final String RE_DDR_ADD_BUT_FAILED_TO_START_DDR_SNMP = "E30954";
    public static final String RE_DDR_UPDATE_BUT_FAILED_TO_START_DDR_SNMP = "E30955";
    public static final String RE_DDR_DELETE_BUT_FAILED_TO_START_DDR_SNMP = "E30956";
    public static final String RE_DDR_DELETE_BUT_FAILED_TO_STOP_DDR_SNMP = "E30957";
    public static final String RE_DDR_NO_OST_USER = "E30958";
    public static final String RE_DDR_OST_IS_DISABLED = "E30959";
    public static final String RE_DDR_OST_USER_IS_DISABLED = "E30960"; 
    public static final String RE_DDR_SSH_KEY_FAILS = "E30961"; 
    public static final String RE_DDR_UNABLE_TO_ADD_SSH_PUBLIC_KEY = "E30962";
    public static final String RE_DDR_USER_DOES_NOT_EXIST = "E30963";
    public static final String RE_DDR_USER_IS_DISABLED = "E30964";
    public static final String RE_DDR_USER_IS_NOT_AN_ADMIN = "E30965";
    public static final String RE_DDR_UNABLE_TO_DELETE_SSH_PUBLIC_KEY = "E30966";
    public static final String RE_DDR_ADD_SSH_PUBLIC_KEY = "E30967";
    public static final String RE_DDR_ADD_TRAP_HOST = "E30969";
    public static final String RE_DDR_UNABLE_TO_ADD_TRAP_HOST = "E30970";
    public static final String RE_DDR_TRAP_HOST_INSTALLED = "E30971";
    public static final String RE_DDR_TRAP_HOST_NOT_INSTALLED = "E30972";
    public static final String RE_DDR_FILE_SYS_IS_DISABLED = "E30973";
    public static final String RE_DDR_UNKNOWN_HOST = "E30974";
    public static final String RE_DDR_UNREACHABLE_HOST = "E30975";
    public static final String RE_DDR_ADD_FQN_INVALID = "E31004";
    public static final String RE_DDR_UPDATE_FQN_INVALID = "E31005";
    public static final String RE_DDR_IN_USE = "E31006";
    public static final String RE_DDR_UNABLE_TO_GET_STREAMS_VALUE_MAX = "E31007";
    public static final String RE_DDR_UNABLE_TO_ENABLE_SNMP = "E31010";
    public static final String RE_DDR_UNABLE_TO_ADD_SNMP_COMMUNITY = "E31011";
    public static final String RE_DDR_UNABLE_TO_DELETE_TRAP_HOST = "E31012";
    public static final String RE_DDR_FAILED_TO_ADD_NFS = "E31016";
    public static final String RE_DDR_ADD_NFS = "E31017";
    public static final String RE_DDR_FAILED_TO_DELETE_NFS = "E31020";
    public static final String RE_DDR_DELETE_NFS = "E31021";
    public static final String RE_DDR_FAILED_TO_DELETE_VMDS = "E31022";
    public static final String RE_DDR_DELETE_VMDS = "E31023";
    public static final String RE_DDR_NFS_DOES_NOT_EXIST = "E31024";
    public static final String RE_DDR_NFS_EXISTS = "E31025";
    public static final String RE_DDR_REACH_IR_LIMIT = "E31026";
    public static final String RE_DDR_GSAN_BACKUP_START = "E31028";
    public static final String RE_DDR_GSAN_BACKUP_START_FAIL = "E31029";

    // These values are text, so the zero after the E prefix is part of the code and must be
    // reproduced exactly when a client compares codes.
    public static final String RE_FAILED_VC_HOST_SYSTEMS = "E02010";
    public static final String RE_FAILED_HOST_SYSTEMS = "E02011";
    public static final String RE_FAILED_HOST_NETWORKS = "E02012";

    // Because the annotation sits on the getter, JAXB reads and writes errorMessage through this
    // getter and setter pair as an attribute of the same name on the error element.
    @XmlAttribute
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    // This is written as the errorCode attribute. setErrorCode below accepts any string, including
    // null or a value that matches none of the constants, without checking it.
    @XmlAttribute
    public String getErrorCode () {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

	// The empty annotation keeps JAXB defaults, so every list entry is written as its own
	// attributes element with no wrapper. A null list produces no such elements.
	@XmlElement()
	public List<String> getAttributes() {
		return attributes;
	}

	// Keeps the caller's list reference rather than a copy, so later changes the caller makes to
	// that list show up when this error is marshalled.
	public void setAttributes(List<String> attributes) {
		this.attributes = attributes;
	}
    
}
