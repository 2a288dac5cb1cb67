/*
 * Label resource exchanged as XML or JSON: name, fields, comment, next, tenant, separator and
 * resource id, each mapped through a JAXB element name and a RapFieldInfo converter. On create,
 * validatePost requires name and fields. Through ItemId and TenantId, shared code can use the name
 * as the item key and read or set the tenant without knowing this type.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.TenantId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "label", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Label", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder (alphabetic = true)
public class XmlLabel extends XmlLinkList implements InputValidationV2, ItemId, TenantId {
  // Element name constants; the tenant element maps to the RAP attribute "restricted data zone".
  private static final String TENANT  = "tenant";
  private static final String COMMENT = "comment";
  private static final String FIELDS  = "fields";
  private static final String NAME    = "name";
  private static final String NEXT_LABEL    = "next";
  private static final String RESOURCEID = "resourceId";
  private static final String SEPARATOR = "separator";

  private String         comment;
  // Converted with STRING_ARRAY; POST requires the array to be non-null, but an empty array
  // passes.
  private String[]       field;
  private String         name;
  private String         next;
  private String         tenant;
  private XmlEnumLabelSeparator separator;
  // Its RapFieldInfo has no attr and sets queryable to false, unlike every other property here.
  private XmlResourceId  resId;

  
  // -- rev1:

  /**
   * Comment text for this instance.
   */
  @XmlElement(name = COMMENT)
  @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
  public String getRev1Comment() {
    return comment;
  }

  public void setRev1Comment(String v) {
    this.comment = v;
  }
  
  @XmlElement(name = FIELDS)
  @RapFieldInfo(attr = "fields", conv = RapConv.STRING_ARRAY)
  public String[] getRev1Field() {
    return field;
  }

  public void setRev1Field(String[] v) {
    this.field = v;
  }
  
  @XmlElement(name = NAME)
  @RapFieldInfo(attr = "name", conv = RapConv.STRING)
  public String getRev1Name() {
    return name;
  }

  public void setRev1Name(String v) {
    this.name = v;
  }
  
  @XmlElement(name = NEXT_LABEL)
  @RapFieldInfo(attr = "next", conv = RapConv.STRING)
  public String getRev1Next() {
    return next;
  }

  public void setRev1Next(String v) {
    this.next = v;
  }
  
  @XmlElement(name = TENANT)
  @RapFieldInfo(attr = "restricted data zone", conv = RapConv.STRING)
  public String getRev1Tenant() {
    return tenant;
  }

  public void setRev1Tenant(String v) {
    this.tenant = v;
  }
  
  @XmlElement(name = SEPARATOR)
  @RapFieldInfo(attr = "separator", conv = RapConv.ENUM_LABEL_SEPARATOR)
  public XmlEnumLabelSeparator getRev1Separator() {
    return separator;
  }

  public void setRev1Separator(XmlEnumLabelSeparator sep) {
    separator = sep;
  }
  
  @XmlElement(name = RESOURCEID)
  @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
  public XmlResourceId getRev1ResId() {
    return resId;
  }

  public void setRev1ResId( XmlResourceId a ) {
    resId = a;
  }
  

  @Override
  public void validatePost() throws BadRequestException { 
    // Only null is rejected, so an empty name or an empty fields array passes; the message lists
    // both names whichever one is missing.
    if (name == null || field == null) {
      throw BadRequestException.create("i18n_webapi_0378", "Mandatory fields are not specified. The mandatory fields are {0}, and {1}.", FIELDS, NAME);
    }
  }

  @Override
  public String getItemId() {
	  // The name serves as the item id, so the id is null until a name is set.
	  return name; 
	  }
	
  @Override
  @XmlTransient
  public String getTenantId() {
	  // Delegates to the rev1 accessor so both views share one field; XmlTransient keeps the
	  // tenant from being written out a second time.
	  return getRev1Tenant();
	  }
  
	 @Override
	  public void setTenantId(String tenant) {
	  setRev1Tenant(tenant);
	 }

}
