/*
 * Wraps one action-type-specific payload in an untyped field and forwards version and input checks
 * to whatever object it holds. The XML binding picks the payload class from the element name. The
 * JSON mapping keys the payload on the actionType value inside the actions container, so each
 * payload type appears once in each list. Each Versionable and validation call is passed on only
 * when the payload implements the matching interface; otherwise nothing happens, including when
 * data is null.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.conv.json.JsonFieldInfos;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidation;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "PolicyActionSpecificData", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlPolicyActionSpecificData implements Versionable, InputValidationV2 {
    /**
     * Key under which the JSON mapping reads the payload's type; the VAL_ constants are the values
     * it matches.
     */
    public static final String ACTION_TYPE = "actionType";

    public static final String VAL_ACTION_TYPE_BACKUP = "backup";
    public static final String VAL_ACTION_TYPE_CHECK_CONNECTIVITY = "check connectivity";
    public static final String VAL_ACTION_TYPE_CLONE = "clone";
    public static final String VAL_ACTION_TYPE_DISCOVER = "discover";
    public static final String VAL_ACTION_TYPE_EXPIRE = "expire";
    public static final String VAL_ACTION_TYPE_GENERATE_INDEX = "generate index";
    public static final String VAL_ACTION_TYPE_PROBE = "probe";
    public static final String VAL_ACTION_TYPE_SERVER_BACKUP = "server backup";
    public static final String VAL_ACTION_TYPE_VBA_CHECKPOINT_BACKUP = "VBA checkpoint backup";
    public static final String VAL_ACTION_TYPE_VBA_CHECKPOINT_DISCOVER = "VBA checkpoint discover";
    public static final String VAL_ACTION_TYPE_DD_REPLICATION = "dd replication";

    /**
     * Holds one of the payload classes listed on getData, or null; its runtime type decides which
     * delegated checks run.
     */
    private Object data;

    /**
     * XML element names and JSON actionType values are separate vocabularies: the XML list names a
     * class for each element, while the JSON list gives only the accepted actionType values with
     * POJO conversion, so a new payload type must be added to both.
     */
    @JsonProperty("actionSpecificData")
    @XmlElements({
        @XmlElement(name = "backup", type = XmlPolicyActionBackup.class),
        @XmlElement(name = "clone", type = XmlPolicyActionClone.class),
        @XmlElement(name = "discover", type = XmlPolicyActionDiscover.class),
        @XmlElement(name = "expire", type = XmlPolicyActionExpire.class),
        @XmlElement(name = "generateIndex", type = XmlPolicyActionGenerateIndex.class),
        @XmlElement(name = "probe", type = XmlPolicyActionProbe.class),
        @XmlElement(name = "serverBackup", type = XmlPolicyActionServerBackup.class),
        @XmlElement(name = "testConnectivity", type = XmlPolicyActionCheckConnectivity.class),
        @XmlElement(name = "vbaCheckpointBackup", type = XmlPolicyActionVbaCheckpointBackup.class),
        @XmlElement(name = "vbaCheckpointDiscover", type = XmlPolicyActionVbaCheckpointDiscover.class),
        @XmlElement(name = "dd replication", type = XmlPolicyActionDDReplication.class)
    })
    @JsonFieldInfos(containerKey = "actions", key = ACTION_TYPE, value = {
        @JsonFieldInfo(value = VAL_ACTION_TYPE_BACKUP, conv = JsonConv.POJO),
        @JsonFieldInfo(value = VAL_ACTION_TYPE_CLONE, conv = JsonConv.POJO),
        @JsonFieldInfo(value = VAL_ACTION_TYPE_DISCOVER, conv = JsonConv.POJO),
        @JsonFieldInfo(value = VAL_ACTION_TYPE_EXPIRE, conv = JsonConv.POJO),
        @JsonFieldInfo(value = VAL_ACTION_TYPE_GENERATE_INDEX, conv = JsonConv.POJO),
        @JsonFieldInfo(value = VAL_ACTION_TYPE_PROBE, conv = JsonConv.POJO),
        @JsonFieldInfo(value = VAL_ACTION_TYPE_SERVER_BACKUP, conv = JsonConv.POJO),
        @JsonFieldInfo(value = VAL_ACTION_TYPE_CHECK_CONNECTIVITY, conv = JsonConv.POJO),
        @JsonFieldInfo(value = VAL_ACTION_TYPE_VBA_CHECKPOINT_BACKUP, conv = JsonConv.POJO),
        @JsonFieldInfo(value = VAL_ACTION_TYPE_VBA_CHECKPOINT_DISCOVER, conv = JsonConv.POJO),
        @JsonFieldInfo(value = VAL_ACTION_TYPE_DD_REPLICATION, conv = JsonConv.POJO)
    })
    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void forceConformance(int ver) throws WebApiException {
        // instanceof is false for null, so a missing payload skips version handling without error.
        if (this.data instanceof Versionable) {
            ((Versionable) this.data).forceConformance(ver);
        }
    }

    @Override
    public void verifyConformance(int ver) throws BadRequestException {
        if (this.data instanceof Versionable) {
            ((Versionable) this.data).verifyConformance(ver);
        }
    }

    @Override
    public void validatePost() throws WebApiException {
        // InputValidationV2 is tested first, so a payload implementing both interfaces is
        // validated only through its throwing variant.
        if (this.data instanceof InputValidationV2) {
            ((InputValidationV2) this.data).validatePost();
        } else if (this.data instanceof InputValidation) {
            // Legacy validators return an error text instead of throwing; null, empty or
            // whitespace-only text means valid, and anything else, such as "pool missing", becomes
            // a BadRequestException carrying that text.
            String err = ((InputValidation) this.data).validatePost();
            if (err != null && !err.trim().isEmpty()) {
                throw new BadRequestException(err);
            }
        }
    }

    @Override
    public void validatePut() throws WebApiException {
        // Same dispatch as validatePost, applied to the update path.
        if (this.data instanceof InputValidationV2) {
            ((InputValidationV2) this.data).validatePut();
        } else if (this.data instanceof InputValidation) {
            String err = ((InputValidation) this.data).validatePut();
            if (err != null && !err.trim().isEmpty()) {
                throw new BadRequestException(err);
            }
        }
    }
}
