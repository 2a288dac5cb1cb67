/*
 * Models one operation status for the REST API, written by JAXB as operationStatus and by Jackson
 * with properties in alphabetic order. Each getter carries an XmlElement name from the constants
 * below and a RapFieldInfo giving the attribute and RapConv converter for that value, and every
 * getter is marked available from version 3. The setters store values as given with no checks, and
 * the operation instance doubles as the item id.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

/**
 * Operation status.
 * <p>Added in API version 3
 */
@XmlRootElement(name = "operationStatus", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "OperationStatus", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlOperationStatus extends XmlLinkList implements ItemId, InputValidationV2 {
    /**
     * These strings are the XML element names; the RapFieldInfo attr strings on the getters are
     * spelled separately, often with spaces, so changing one does not change the other.
     */
    private static final String CANCELLATION = "cancellation";
    private static final String COMMAND = "command";
    private static final String COMPLETION_CODE = "completionCode";
    private static final String ERROR_MSG = "errorMessage";
    private static final String LAST_UPDATE = "lastUpdate";
    private static final String NAME = "name";
    private static final String OPERATION_INSTANCE = "operationInstance";
    private static final String OPERATION_SOURCE = "operationSource";
    private static final String PROGRESS = "progress";
    private static final String PROGRESS_I18N = "progressI18n";
    private static final String PROMPT = "prompt";
    /**
     * Same string as in XmlOpStatus, so both types use one element name for the prompt response.
     */
    private static final String PROMPT_RESPONSE = "promptRepsonse";
    private static final String PROMPT_I18N = "promptI18n";
    private static final String START_TIME = "startTime";
    private static final String STATUS = "status";

    /**
     * Every field starts null and nothing here sets defaults, so an element absent from the input
     * stays null and its getter returns null.
     */
    private XmlEnumOpStatCancellation cancellation;
    private String command;
    /**
     * completionCode, errorMessage, progress and progressI18n keep the very arrays the setters
     * receive and hand them back from the getters, so a caller changing a returned array changes
     * this object.
     */
    private String[] completionCode;
    private String[] errorMessage;
    /**
     * lastUpdate and startTime map through RapConv.DATE_NSR; java.util.Date is mutable and is
     * returned as stored.
     */
    private Date lastUpdate;
    private String name;
    private String operationInstance;
    /**
     * operationSource, cancellation and status are enum types, each converted by its own RapConv
     * entry rather than as a string.
     */
    private XmlEnumOpSource operationSource;
    private String[] progress;
    private String[] progressI18n;
    private String prompt;
    /**
     * Holds the reply to prompt; both are stored independently, and no link between them is
     * checked.
     */
    private String promptResponse;
    private String promptI18n;
    private Date startTime;
    /**
     * Status is set without regard to cancellation or completionCode; the class keeps no
     * consistency between these fields.
     */
    private XmlEnumOpStatus status;

    /**
     * Cancellation state of the operation.
     *
     * @return cancellation
     */
    @AvailableFromVersion(3)
    @XmlElement(name = CANCELLATION)
    @RapFieldInfo(attr = "cancellation", conv = RapConv.ENUM_OP_STAT_CANCELLATION)
    public XmlEnumOpStatCancellation getCancellation() {
        return cancellation;
    }

    public void setCancellation(XmlEnumOpStatCancellation cancellation) {
        this.cancellation = cancellation;
    }

    /**
     * Command that produced the operation.
     *
     * @return command
     */
    @AvailableFromVersion(3)
    @XmlElement(name = COMMAND)
    @RapFieldInfo(attr = "command", conv = RapConv.STRING)
    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * The completion code of the operation.
     *
     * @return completionCode
     */
    @AvailableFromVersion(3)
    @XmlElement(name = COMPLETION_CODE)
    @RapFieldInfo(attr = "completion code", conv = RapConv.STRING_ARRAY)
    public String[] getCompletionCode() {
        return completionCode;
    }

    public void setCompletionCode(String[] completionCode) {
        this.completionCode = completionCode;
    }

    /**
     * The error message of the operation.
     *
     * @return errorMessage
     */
    @AvailableFromVersion(3)
    @XmlElement(name = ERROR_MSG)
    @RapFieldInfo(attr = "error message", conv = RapConv.STRING_ARRAY)
    public String[] getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String[] errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Time of the last update.
     *
     * @return lastUpdate
     */
    @AvailableFromVersion(3)
    @XmlElement(name = LAST_UPDATE)
    @RapFieldInfo(attr = "last update", conv = RapConv.DATE_NSR)
    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * The operation name.
     *
     * @return name
     */
    @AvailableFromVersion(3)
    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * The operation instance; also used as the item id.
     *
     * @return operationInstance
     */
    @AvailableFromVersion(3)
    @XmlElement(name = OPERATION_INSTANCE)
    @RapFieldInfo(attr = "operation instance", conv = RapConv.STRING)
    public String getOperationInstance() {
        return operationInstance;
    }

    /**
     * Setting this also changes what getItemId returns, since both read the same field.
     */
    public void setOperationInstance(String operationInstance) {
        this.operationInstance = operationInstance;
    }

    /**
     * Source of the operation.
     *
     * @return operationSource
     */
    @AvailableFromVersion(3)
    @XmlElement(name = OPERATION_SOURCE)
    @RapFieldInfo(attr = "operation source", conv = RapConv.ENUM_OP_STAT_SOURCE)
    public XmlEnumOpSource getOperationSource() {
        return operationSource;
    }

    public void setOperationSource(XmlEnumOpSource operationSource) {
        this.operationSource = operationSource;
    }

    /**
     * The progress messages of the operation.
     *
     * @return progress
     */
    @AvailableFromVersion(3)
    @XmlElement(name = PROGRESS)
    @RapFieldInfo(attr = "progress", conv = RapConv.STRING_ARRAY)
    public String[] getProgress() {
        return progress;
    }

    public void setProgress(String[] progress) {
        this.progress = progress;
    }

    /**
     * Parallel to progress but under its own element and the RAP attribute progress_I18N, using
     * the same STRING_ARRAY converter.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = PROGRESS_I18N)
    @RapFieldInfo(attr = "progress_I18N", conv = RapConv.STRING_ARRAY)
    public String[] getProgressI18n() {
        return progressI18n;
    }

    public void setProgressI18n(String[] progressI18n) {
        this.progressI18n = progressI18n;
    }

    /**
     * The prompt message of the operation.
     *
     * @return prompt
     */
    @AvailableFromVersion(3)
    @XmlElement(name = PROMPT)
    @RapFieldInfo(attr = "prompt", conv = RapConv.STRING)
    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * User response to the prompt.
     *
     * @return promptResponse
     */
    @AvailableFromVersion(3)
    @XmlElement(name = PROMPT_RESPONSE)
    @RapFieldInfo(attr = "prompt response", conv = RapConv.STRING)
    public String getPromptResponse() {
        return promptResponse;
    }

    public void setPromptResponse(String promptResponse) {
        this.promptResponse = promptResponse;
    }

    /**
     * A single string under the RAP attribute prompt_I18N, unlike progressI18n, which is an array.
     */
    @AvailableFromVersion(3)
    @XmlElement(name = PROMPT_I18N)
    @RapFieldInfo(attr = "prompt_I18N", conv = RapConv.STRING)
    public String getPromptI18n() {
        return promptI18n;
    }

    public void setPromptI18n(String promptI18n) {
        this.promptI18n = promptI18n;
    }

    /**
     * Start time of the operation.
     *
     * @return startTime
     */
    @AvailableFromVersion(3)
    @XmlElement(name = START_TIME)
    @RapFieldInfo(attr = "start time", conv = RapConv.DATE_NSR)
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * Operation status.
     *
     * @return status
     */
    @AvailableFromVersion(3)
    @XmlElement(name = STATUS)
    @RapFieldInfo(attr = "status", conv = RapConv.ENUM_OP_STATUS)
    public XmlEnumOpStatus getStatus() {
        return status;
    }

    public void setStatus(XmlEnumOpStatus status) {
        this.status = status;
    }

    /**
     * Returns operationInstance, so an operation is identified by its instance string rather than
     * by its name; null until setOperationInstance is called.
     */
    @Override
    public String getItemId() {
        return operationInstance;
    }
}
