/*
 * Wraps a resource ID and an array of named attributes, each holding string values, and reads
 * those values as typed results. getAttr finds an attribute by name, getStringArray returns its
 * values and getString returns the first one. Every typed getter builds on these and returns null
 * when the attribute or its first value is absent.
 */
package com.emc.nw.comm.msg;

import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.comm.util.NsrUtils;

import java.text.ParseException;
import java.util.Collection;
import java.util.Date;

public class Resource
{
  private ResourceId resId;
  private Attr[] attrs;

  public Resource() {
  }

  public Resource(ResourceId resId, Attr[] attrs) {
    this.resId = resId;
    this.attrs = attrs;
  }

  public Resource(ResourceId resId, Collection<Attr> attrs) {
    this.resId = resId;
    // The collection is turned into an array through CommUtils so every lookup can walk one array.
    this.attrs = CommUtils.toArray(attrs);
  }

  public Attr[] getAttrs() {
    return attrs;
  }

  public void setAttrs(Attr[] attrs) {
    this.attrs = attrs;
  }

  public ResourceId getResId() {
    return resId;
  }

  public void setResId(ResourceId resId) {
    this.resId = resId;
  }

  @Override
  public String toString() {
    StringBuffer result = new StringBuffer("Id: ").append(resId);
    if (attrs != null) {
      for (Attr attr : attrs) {
        result.append(", ");
        result.append(attr.toString());
      }
    }
    return result.toString();
  }

  /**
   * Linear search that returns the first attribute whose name matches exactly; name must be
   * non-null, as name.equals is called on it.
   */
  public Attr getAttr(String name) {
    if (attrs != null) {
      for (Attr attr : attrs) {
        if (name.equals(attr.getName())) {
          return attr;
        }
      }
    }
    return null;
  }

  public Boolean getBoolean(String name) {
    String v = getString(name);
    // Boolean.valueOf gives true only for true in any letter case; any other present value gives
    // false.
    return v != null ? Boolean.valueOf(v) : null;
  }

  public Date getDateInNsr(String name) throws ParseException {
    String v = getString(name);
    return v != null ? NsrUtils.parseNsrDate(v) : null;
  }

  /**
   * Each element is parsed in order, so one bad date throws ParseException and no array is
   * returned.
   */
  public Date[] getDateArrayInNsr(String name) throws ParseException {
    String[] array = getStringArray(name);
    Date[] result = null;
    if (array != null) {
      result = new Date[array.length];
      for (int i = 0; i < array.length; i++) {
        result[i] = NsrUtils.parseNsrDate(array[i]);
      }
    }
    return result;
  }

  public Date getDateInUnixTime(String name) throws NumberFormatException {
    Long seconds = getLong(name);
    if (seconds != null) {
      // The attribute holds whole seconds, which are scaled to milliseconds: a value of 90 becomes
      // 90000 milliseconds after the epoch.
      return new Date(seconds.longValue() * 1000L);
    }
    return null;
  }

  public Double getDouble(String name) throws NumberFormatException {
    String v = getString(name);
    return v != null ? Double.valueOf(v) : null;
  }

  public Boolean getEnabled(String name) {
    String value = getString(name);
    if (value != null) {
      // Matches Enabled in any letter case; any other present value, such as Disabled, gives
      // false.
      return value.equalsIgnoreCase("Enabled");
    }
    return null;
  }

  public Integer getInteger(String name) throws NumberFormatException {
    String v = getString(name);
    return v != null ? Integer.valueOf(v) : null;
  }

  public Long getLong(String name) throws NumberFormatException {
    String v = getString(name);
    return v != null ? Long.valueOf(v) : null;
  }

  public Long[] getLongArray(String name) throws NumberFormatException {
    String[] array = getStringArray(name);
    Long[] result = null;
    if (array != null) {
      result = new Long[array.length];
      for (int i = 0; i < array.length; i++) {
        // A non-numeric element throws NumberFormatException from Long.valueOf.
        result[i] = Long.valueOf(array[i]);
      }
    }
    return result;
  }

  public Boolean getSessionCompleted(String name) {
    String v = getString(name);
    // Only the exact string 1 counts as completed; 0, true or an empty string give false.
    return v != null ? Boolean.valueOf(v.equals("1")) : null;
  }

  public String getString(String name) {
    String[] values = getStringArray(name);
    // An attribute with an empty value array gives null, the same as a missing one.
    if (values != null && values.length >= 1) {
      return values[0];
    }
    return null;
  }

  public String[] getStringArray(String name) {
    Attr attr = getAttr(name);
    if (attr != null) {
      return attr.getValues();
    }
    return null;
  }

  public Boolean getTrueFalse(String name) {
    String value = getString(name);
    if (value != null) {
      return value.equalsIgnoreCase("True");
    }
    return null;
  }

  public Boolean getYesNo(String name) {
    String value = getString(name);
    if (value != null) {
      return value.equalsIgnoreCase("Yes");
    }
    return null;
  }
}
