/*
 * Represents a directive resource with a name, comment, directive text, tenant and resource id,
 * bound to XML and JSON and mapped to RAP attributes. All bound getters and setters carry a Rev1
 * prefix, while getItemId and the TenantId methods expose the name and tenant under the interface
 * names. Input checks follow InputValidation: POST requires a name and PUT accepts any content.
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

/**
 * This is a simple wrapper class to Directive.
 */

@XmlRootElement(name=XmlDirective.DIRECTIVE, namespace="urn:com.emc.nw.restapi")
@XmlType(name="Directive",namespace="urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic=true)

public class XmlDirective extends XmlLinkList implements InputValidation, ItemId, TenantId {

	private static final String COMMENT = "comment";
	/**
	 * Package-private rather than private because the class annotation refers to it as
	 * XmlDirective.DIRECTIVE; the root element and the directive child element therefore share one
	 * name.
	 */
	static final String DIRECTIVE = "directive";
	private static final String NAME= "name";
	private static final String RESOURCEID = "resourceId";
	private static final String TENANT = "tenant";
	
	private String comment;
	private String directive;
	private String tenant;
	private String name;
	private XmlResourceId resId;
	
	 /**
     * Gets Comment property for the request
     */
    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
	public String getRev1Comment() {
		return comment;
	}

	public void setRev1Comment(String comment) {
		this.comment = comment;
	}
	
	@XmlElement(name = DIRECTIVE)
	@RapFieldInfo(attr = "directive", conv = RapConv.STRING)
	public String getRev1Directive() {
		return directive;
	}

	public void setRev1Directive(String directive) {
		this.directive = directive;
	}
	
	/**
	 * The RAP attribute for the tenant is restricted data zone; getTenantId and setTenantId route
	 * to this same field.
	 */
	@XmlElement(name = TENANT)
    @RapFieldInfo(attr = "restricted data zone", conv = RapConv.STRING)
    public String getRev1Tenant() {
		return tenant;
	}

	public void setRev1Tenant(String tenant) {
		this.tenant = tenant;
	}

	@XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
	public String getRev1Name() {
		return name;
	}

	public void setRev1Name(String name) {
		this.name = name;
	}
	
	/**
	 * The only non-string property; it uses the RESOURCEID converter and has queryable set to
	 * false, unlike the other fields.
	 */
	@XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResId() {
        return resId;
    }

    public void setRev1ResId(XmlResourceId resId) {
        this.resId = resId;
    }


	
    /**
	 * Implementation of InputValidation for a POST request.
	 * Subclass can override this method to add extra validation.
	 * @return an error message if the name is missing, otherwise null
	 * @see com.emc.nw.webapi.xml.inf.InputValidation#validatePost()
	 */
	@Override
	public String validatePost() {
		// Only null is rejected, so an empty or blank name passes; for a missing name the message
		// reads Mandatory field 'name' is not specified.
		if (name == null) {
			return String.format("Mandatory field '%s' is not specified.", NAME);
		}
		return null;
	}

	/**
	 * Implementation of InputValidation for a PUT request.
	 * Subclass can override this method to add extra validation.
	 * @return null
	 * @see com.emc.nw.webapi.xml.inf.InputValidation#validatePut()
	 */
	@Override
	public String validatePut() {
		// No field is required on PUT, so a request without a name is accepted.
		return null;
	}
	
    
    /**
	 * Method getItemId.
	 * @return String
	 * @see com.emc.nw.webapi.xml.inf.ItemId#getItemId() */
	@Override
	public String getItemId() {
		return name;
	}
	
	/**
	 * XmlTransient keeps this public getter from being bound as a second tenant property alongside
	 * the tenant element.
	 */
	@XmlTransient
	@Override
	public String getTenantId() {
		return getRev1Tenant();
	}

	@Override
	public void setTenantId(String tenant) {
		setRev1Tenant(tenant);
	}
}
