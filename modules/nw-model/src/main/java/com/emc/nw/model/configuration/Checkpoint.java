/*
 * Maps one checkpoint to a checkpoint XML element. Nearly every scalar is an attribute, and the
 * HfsCheck details go in a nested hfscheck element. Counts and times are primitives that default
 * to 0. The yes/no flags are Boolean, so an unset flag stays null and JAXB leaves its attribute
 * out. cpctime holds seconds, which getCpDateString turns into readable text on every read; the
 * stored cpDateString is read only by toString.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Every name in propOrder must match a property JAXB derives from the accessors. Renaming a getter
 * without updating this list makes creating the JAXB context fail.
 */
@XmlRootElement(name = "checkpoint")
@XmlType(name = "checkpoint", propOrder = { "tag","isvalid", "refcount", "cpctime", "cpDateString", "nodestotal", "stripestotal", "hfsctime", "hfscheck", "dirstotal", "deletable", "ddr", "sufficient", "complete", "checkable" })
public class Checkpoint {
	// A 12-hour clock with AM/PM, then the zone name and numeric offset; for example, cpctime 0
	// formatted under UTC gives 01/01/1970 12:00:00 AM, UTC +0000.
	private static final String DATE_FORMAT = "MM/dd/yyyy hh:mm:ss a, z Z";

	// Because the default is an empty string rather than null, the tag attribute is written even
	// when never set.
	private String tag = "";
	private Boolean isvalid;
	private int refcount = 0;
	// Seconds since the epoch; getCpDateString multiplies it by 1000 to get the milliseconds that
	// Date expects.
	private long cpctime = 0L;
	private int nodestotal = 0;
	private int stripestotal = 0;
	private long hfsctime = 0L;
	// No hfscheck element is written while this is null.
	private HfsCheck hfscheck = null;
    private int dirstotal = 0;
    private Boolean deletable;
    private Boolean ddr;
    private Boolean sufficient;
    private Boolean complete;
    private Boolean checkable;

    // Filled only through setCpDateString, for instance when JAXB unmarshals the attribute; the
    // getter never returns it.
    private String cpDateString ;

    // isvalid and nodestotal are not included. hfscheck is printed through HfsCheck.toString, or
    // as null.
    @Override
    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("Tag: ");
        stringBuilder.append(tag);
        stringBuilder.append("Refcount:");
        stringBuilder.append(refcount);
        stringBuilder.append("Cpctime: ");
        stringBuilder.append(cpctime);
        stringBuilder.append("CpDateString: ");
        stringBuilder.append(cpDateString);
        stringBuilder.append("Stripestotal: ");
        stringBuilder.append(stripestotal);
        stringBuilder.append("Hfsctime: ");
        stringBuilder.append(hfsctime);
        stringBuilder.append("HfsCheck: ");
        stringBuilder.append(hfscheck);
        stringBuilder.append("Dirstotal: ");
        stringBuilder.append(dirstotal);
        stringBuilder.append("Deletable: ");
        stringBuilder.append(deletable);
        stringBuilder.append("Ddr: ");
        stringBuilder.append(ddr);
        stringBuilder.append("Sufficient: ");
        stringBuilder.append(sufficient);
        stringBuilder.append("Complete: ");
        stringBuilder.append(complete);
        stringBuilder.append("Checkable: ");
        stringBuilder.append(checkable);

     return stringBuilder.toString();
    }

    @XmlAttribute
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
	}

    @XmlAttribute
	public int getRefcount() {
		return refcount;
	}

    public void setRefcount(int refcount) {
		this.refcount = refcount;
	}

    @XmlAttribute
	public long getCpctime() {
		return cpctime;
	}

    public void setCpctime(long cpctime) {
		this.cpctime = cpctime;
	}

    @XmlAttribute
	public int getStripestotal() {
		return stripestotal;
	}

    public void setStripestotal(int stripestotal) {
		this.stripestotal = stripestotal;
	}

    @XmlAttribute
    public long getHfsctime() {
        return hfsctime;
    }

    public void setHfsctime(long hfsctime) {
        this.hfsctime = hfsctime;
    }

    @XmlAttribute
    public int getDirstotal() {
        return dirstotal;
    }

    public void setDirstotal(int dirstotal) {
        this.dirstotal = dirstotal;
    }

    @XmlAttribute
    public Boolean getDeletable() {
        return deletable;
    }

    public void setDeletable(Boolean deletable) {
        this.deletable = deletable;
    }

    @XmlAttribute
    public Boolean getDdr() {
        return ddr;
    }

    public void setDdr(Boolean ddr) {
        this.ddr = ddr;
    }
    @XmlAttribute
    public Boolean getSufficient() {
        return sufficient;
    }

    public void setSufficient(Boolean sufficient) {
        this.sufficient = sufficient;
    }

    @XmlAttribute
    public Boolean getComplete() {
        return complete;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    @XmlAttribute
    public Boolean getCheckable() {
        return checkable;
    }

    public void setCheckable(Boolean checkable) {
        this.checkable = checkable;
    }

    @XmlAttribute
    public Boolean getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(Boolean isvalid) {
        this.isvalid = isvalid;
       }

    @XmlElement(type = HfsCheck.class, name = "hfscheck")
    public HfsCheck getHfscheck() {
        return hfscheck;
    }

    public void setHfscheck(HfsCheck hfscheckin) {
        this.hfscheck = hfscheckin;
       }

    @XmlAttribute
    public int getNodestotal() {
        return nodestotal;
    }

    public void setNodestotal(int nodestotal) {
        this.nodestotal = nodestotal;
    }
    // Recomputes the text from cpctime on every call in the JVM default time zone, so the
    // marshalled attribute depends on where the code runs. For example, cpctime 1 under UTC gives
    // 01/01/1970 12:00:01 AM, UTC +0000.
    @XmlAttribute
    public String getCpDateString()    {
        Calendar cal = Calendar.getInstance();
        // cpctime is a long, so the multiplication happens in long arithmetic and realistic second
        // counts scale to milliseconds without int overflow.
        Date date = new Date(this.cpctime*1000);
        cal.setTime(date);
        // Building a new formatter on each call means no SimpleDateFormat instance is shared
        // between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        return dateFormat.format(cal.getTime());
    }

    // Lets JAXB set the attribute on unmarshalling; the value stored here does not change what
    // getCpDateString returns.
    public void setCpDateString(String cpDateString) {
        this.cpDateString = cpDateString;
    }
}
