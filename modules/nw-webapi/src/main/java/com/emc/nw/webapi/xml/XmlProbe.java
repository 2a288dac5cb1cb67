/*
 * Carries one probe's comment, command, command options, name and resource id between XML or JSON
 * and a resource attribute mapping, where each getter names both its element and its mapped
 * attribute with a conversion kind. The validation hooks decide what an incoming body may hold:
 * validatePost demands a name and probe command, while validatePut clears the name, so getItemId
 * returns null once it has run.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidation;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "probe", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Probe", namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)
public class XmlProbe extends XmlLinkList implements InputValidation, ItemId {

    private String comment;
    private static final String COMMENT = "comment";
    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getRev1Comment() {
        return comment;
    }

    public void setRev1Comment(String comment) {
        this.comment = comment;
    }

    private String probeCommand;
    private static final String PROBE_CMD = "probeCommand";
    @XmlElement(name = PROBE_CMD)
    @RapFieldInfo(attr = "probe command", conv = RapConv.STRING)
    public String getRev1ProbeCommand() {
        return probeCommand;
    }

    public void setRev1ProbeCommand(String probeCommand) {
        this.probeCommand = probeCommand;
    }

    private String commandOptions;
    private static final String PROBE_CONFIG = "commandOptions";
    @XmlElement(name = PROBE_CONFIG)
    @RapFieldInfo(attr = "command options", conv = RapConv.STRING)
    public String getRev1CommandOptions() {
        return commandOptions;
    }

    public void setRev1CommandOptions(String commandOptions) {
        this.commandOptions = commandOptions;
    }

    private String name;
    private static final String NAME = "name";
    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getRev1Name() {
        return name;
    }

    public void setRev1Name(String name) {
        this.name = name;
    }

    private XmlResourceId resId;
    private static final String RESOURCEID = "resourceId";
    /**
     * The resource id uses its own conversion rather than the string one and is marked not
     * queryable, unlike the string fields above.
     */
    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResId() {
        return resId;
    }

    public void setRev1ResId(XmlResourceId resId) {
        this.resId = resId;
    }

    @Override
    public String validatePost() {
        // Only null is tested, so an empty name or command passes; the result is an error message
        // naming both fields, or null when the input is acceptable.
        if(name == null || probeCommand == null) {
            return "Mandatory fields '" + NAME + "' and '" + PROBE_CMD +  "' are not specified.";
        }
        return null;
    }

    @Override
    public String validatePut() {
        // Clearing the name drops any name sent with an update from this object, and this check
        // never reports an error.
        name = null;
        return null;
    }

    @Override
    public String getItemId() {
        return name;
    }
}
