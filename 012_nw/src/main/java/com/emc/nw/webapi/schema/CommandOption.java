/*
 * Holds one command-line option definition read from a schema and renders it as text. Properties
 * are filled by name through setAttribute, then format joins option, prefix, delimiter and,
 * optionally, the parameter.
 */
package com.emc.nw.webapi.schema;

import org.springframework.beans.PropertyAccessor;
import org.springframework.beans.PropertyAccessorFactory;

public class CommandOption {
  /**
   * Each field is a raw string; the prifix field is exposed as the prefix property, so
   * setAttribute with the name prefix reaches it.
   */
  private String option, prifix, order, delim, transformer, param, constant;

  public String getPrefix() {
    return prifix;
  }

  public void setPrefix(String prefix) {
    this.prifix = prefix;
  }

  public String getDelim() {
    return delim;
  }

  public void setDelim(String delim) {
    this.delim = delim;
  }

  public String getTransformer() {
    return transformer;
  }

  public void setTransformer(String transformFunction) {
    this.transformer = transformFunction;
  }

  public String getOrder() {
    return order;
  }

  public void setOrder(String orderIndex) {
    this.order = orderIndex;
  }

  public String getParam() {
    return param;
  }

  public void setParam(String param) {
    this.param = param;
  }

  public String getConstant() {
    return constant;
  }

  public void setConstant(String constant) {
    this.constant = constant;
  }

  public String getOption() {
    return option;
  }

  public void setOption(String option) {
    this.option = option;
  }

  public void setAttribute(String attrName, String value) throws SchemaProcessingException {
    PropertyAccessor pa = PropertyAccessorFactory.forBeanPropertyAccess(this);
    if (pa.isWritableProperty(attrName)) {
      // The literal text null counts as no value and leaves the property unchanged; all double
      // quotes are stripped, so a quoted "-l" is stored as -l.
      if (!"null".equals(value)) {
        pa.setPropertyValue(attrName, value.replaceAll("\"", ""));
      }
    } else {
      throw new SchemaProcessingException("Unable to find the setter for the property: " + attrName);
    }
  }

  public String format(boolean... excludeParam) {
    boolean paramNotIncluded = false;

    if (excludeParam.length == 1 && excludeParam[0]) {
      paramNotIncluded = true;
    }

    // Null parts become empty strings; for example, option -b, prefix null, delim = and param 5
    // give "-b =5", and passing a single true gives "-b =". Only exactly one true argument omits
    // the parameter.
    return String.format("%s %s%s%s", option, getEmptyifNull(prifix), getEmptyifNull(delim),
        paramNotIncluded ? "" : getEmptyifNull(param));
  }

  private String getEmptyifNull(final String str) {
    return str == null ? "" : str;
  }

}
