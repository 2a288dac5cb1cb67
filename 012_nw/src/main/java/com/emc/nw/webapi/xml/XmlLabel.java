/*
 * Carries one label resource between the REST API and RAP. Each annotated getter pairs an XML/JSON
 * element name with the RAP attribute it maps to (attr) and the converter for that attribute
 * (conv). Links and locale come from XmlLinkList. validatePost checks a create body. getItemId and
 * the TenantId pair expose the name and tenant to generic code through the implemented interfaces.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.xml.inf.InputValidation;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.TenantId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "label", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Label", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlLabel extends XmlLinkList implements InputValidation, ItemId, TenantId {
	/**
	 * Most of these constants are used as both the element name and the RAP attr, so editing one
	 * changes both mappings at once.
	 */
	private static final String COMMENT="comment";
	private static final String FIELDS="fields";
	private static final String NAME="name";
	private static final String NEXT_LABEL="next";
	private static final String RESOURCEID="resourceId";
	private static final String SEPARATOR="separator";
	private static final String TENANT="tenant";

	private String comment;
	private String[] field;
	private String name;
	private String next;
	private String tenant;
	private XmlEnumLabelSeparator separator;
	private XmlResourceId resId;
	
	@XmlElement(name=COMMENT)
	@RapFieldInfo(attr=COMMENT, conv=RapConv.STRING)
	public String getRev1Comment() {
		return this.comment;
	}
	public void setRev1Comment(String comment) {
		this.comment = comment;
	}

	@XmlElement(name=FIELDS)
	@RapFieldInfo(attr=FIELDS, conv=RapConv.STRING_ARRAY)
	public String[] getRev1Field() {
		return this.field;
	}
	public void setRev1Field(String[] field) {
		this.field = field;
	}

	@XmlElement(name=NAME)
	@RapFieldInfo(attr=NAME, conv=RapConv.STRING)
	public String getRev1Name() {
		return this.name;
	}
	public void setRev1Name(String name) {
		this.name = name;
	}

	@XmlElement(name=NEXT_LABEL)
	@RapFieldInfo(attr=NEXT_LABEL, conv=RapConv.STRING)
	public String getRev1Next() {
		return this.next;
	}
	public void setRev1Next(String next) {
		this.next = next;
	}

	@XmlElement(name=TENANT)
	@RapFieldInfo(attr="restricted data zone", conv=RapConv.STRING)
	public String getRev1Tenant() {
		return this.tenant;
	}
	public void setRev1Tenant(String tenant) {
		this.tenant = tenant;
	}

	@XmlElement(name=SEPARATOR)
	@RapFieldInfo(attr=SEPARATOR, conv=RapConv.ENUM_LABEL_SEPARATOR)
	public XmlEnumLabelSeparator getRev1Separator() {
		return this.separator;
	}
	public void setRev1Separator(XmlEnumLabelSeparator separator) {
		this.separator = separator;
	}
	
	@XmlElement(name=RESOURCEID)
	@RapFieldInfo(conv=RapConv.RESOURCEID, queryable=false)
	public XmlResourceId getRev1ResId() {
		return this.resId;
	}
	public void setRev1ResId(XmlResourceId resId) {
		this.resId = resId;
	}
	
	
	/**
	 * Returns null when the body is valid. Otherwise one message names all three mandatory fields,
	 * e.g. a body with name and fields but no separator still lists fields, name and separator.
	 * Only null is tested, so an empty fields array passes.
	 */
	@Override
	public String validatePost() {
		return (this.name == null || this.field == null || this.separator == null) ?
				String.format("Mandatory fields are not specified. The mandatory fields are '%s', '%s', and '%s'.", FIELDS, NAME, SEPARATOR) :
					null;		
	}

	/**
	 * Accepts every PUT body; no field is mandatory on update.
	 */
	@Override
	public String validatePut() {
		return null;
	}
	
	/**
	 * The label name also serves as its item identifier, so a label without a name has a null id.
	 */
	@Override
	public String getItemId() {
		return this.name;
	}

	/**
	 * It is XmlTransient, so JAXB does not bind it as a second tenant element. It reads the same
	 * field as getRev1Tenant, so both views always agree.
	 */
	@Override
	@XmlTransient
	public String getTenantId() {
		return getRev1Tenant();
	}

	@Override
	public void setTenantId(String tenantId) {
		setRev1Tenant(tenantId);
		
	}
}
