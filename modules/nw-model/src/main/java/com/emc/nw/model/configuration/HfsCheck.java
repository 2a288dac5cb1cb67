/*
 * Records the result of one hfscheck run as attributes of an hfscheck element, which Checkpoint
 * nests inside its checkpoint element. validcheck is a Boolean and may be absent. The times and
 * the error count are primitives that are always written and default to 0. toString supplies the
 * text Checkpoint prints for its hfscheck.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * As in Checkpoint, every name in propOrder must match a property derived from an accessor, or
 * JAXB context creation fails.
 */
@XmlRootElement(name = "hfscheck")
@XmlType( propOrder = { "validcheck", "type", "checks", "starttime", "nodestarttime", "nodefinishedtime", "errors" })
public class HfsCheck {

	// Nullable, so leaving it unset drops the attribute instead of writing false.
	private Boolean validcheck;
	private String type;
    // Free text; its contents are not parsed or checked here.
    private String checks;
    // The three time fields are raw longs with no formatting, unlike Checkpoint.getCpDateString,
    // so they marshal exactly as set.
    private long starttime;
    private long nodestarttime;
    private long nodefinishedtime;
    private int errors;

	// Writes each label next to its value; a null validcheck, type or checks prints as null.
	@Override
	public String toString(){

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Validcheck: ");
		stringBuilder.append(validcheck);
		stringBuilder.append("Type:");
		stringBuilder.append(type);
		stringBuilder.append("Checks: ");
		stringBuilder.append(checks);
		stringBuilder.append("StartTime: ");
		stringBuilder.append(starttime);
		stringBuilder.append("Nodestarttime: ");
		stringBuilder.append(nodestarttime);
		stringBuilder.append("Nodefinishedtime: ");
		stringBuilder.append(nodefinishedtime);
		stringBuilder.append("errors: ");
		stringBuilder.append(errors);
		return stringBuilder.toString();

	}


	@XmlAttribute
    public Boolean getValidcheck() {
        return validcheck;
    }
    public void setValidcheck(Boolean validcheck) {
        this.validcheck = validcheck;
    }
	@XmlAttribute
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    @XmlAttribute
	public String getChecks() {
		return checks;
	}
    public void setChecks(String checks) {
		this.checks = checks;
	}
	@XmlAttribute
	public long getStarttime() {
		return starttime;
	}
    public void setStarttime(long starttime) {
		this.starttime = starttime;
	}
    @XmlAttribute
	public long getNodestarttime() {
		return nodestarttime;
	}
    public void setNodestarttime(long nodestarttime) {
		this.nodestarttime = nodestarttime;
	}
    @XmlAttribute
	public long getNodefinishedtime() {
		return nodefinishedtime;
	}
    public void setNodefinishedtime(long nodefinishedtime) {
		this.nodefinishedtime = nodefinishedtime;
	}
    // A plain count; negative values are not rejected.
    @XmlAttribute
	public int getErrors() {
		return errors;
	}
    public void setErrors(int errors) {
		this.errors = errors;
	}


}
