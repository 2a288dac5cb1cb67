/*
 * Represents one directive resource: a name, directive text, comment, tenant and resource id, plus
 * the links inherited from XmlLinkList. The name is the only field that POST requires, and it is
 * also the value returned as the item id. The tenant field backs both the tenant element and the
 * TenantId accessors. PUT bodies are accepted with no checks.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.TenantId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "directive", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Directive", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDirective extends XmlLinkList implements InputValidationV2,
        ItemId, TenantId
{

    private static final String COMMENT = "comment";
    private static final String DIRECTIVE = "directive";
    private static final String NAME = "name";
    private static final String RESOURCEID = "resourceId";
    private static final String TENANT = "tenant";

    private String comment;
    private String directive;
    private String tenant;
    private String name;
    private XmlResourceId resId;

    @XmlElement(name = COMMENT)
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getRev1Comment()
    {
        return comment;
    }

    public void setRev1Comment(String comment)
    {
        this.comment = comment;
    }

    @XmlElement(name = DIRECTIVE)
    @RapFieldInfo(attr = "directive", conv = RapConv.STRING)
    public String getRev1Directive()
    {
        return directive;
    }

    public void setRev1Directive(String directive)
    {
        this.directive = directive;
    }

    @XmlElement(name = TENANT)
    @RapFieldInfo(attr = "restricted data zone", conv = RapConv.STRING)
    public String getRev1Tenant()
    {
        return tenant;
    }

    public void setRev1Tenant(String tenant)
    {
        this.tenant = tenant;
    }

    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getRev1Name()
    {
        return name;
    }

    public void setRev1Name(String name)
    {
        this.name = name;
    }

    /**
     * queryable = false appears on the resource id only, unlike the other directive fields.
     */
    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResId()
    {
        return resId;
    }

    public void setRev1ResId(XmlResourceId resId)
    {
        this.resId = resId;
    }

    @Override
    public void validatePost() throws WebApiException
    {
        // Only a null name fails this check, so an empty name passes, and that same name then
        // becomes the item id through getItemId.
        if (name == null)
        {
            throw BadRequestException.create("i18n_webapi_0216",
                    "Mandatory field {0} is not specified.", NAME);
        }
    }

    /**
     * PUT runs no checks, so an update body may leave the name out.
     */
    @Override
    public void validatePut()
    {
        // nop
    }

	/**
	 * Returns name directly, so the item id stays null until a name is set.
	 */
	@Override
	public String getItemId()
	{
		return this.name;
	}

    @XmlTransient
    @Override
    public String getTenantId()
    {
        return getRev1Tenant();
    }

    /**
     * Writes through setRev1Tenant, so the TenantId interface and the tenant element share one
     * field.
     */
    @Override
    public void setTenantId(String tenantId)
    {
        setRev1Tenant(tenantId);
    }

}
