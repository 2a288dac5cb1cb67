/*
 * Describes a rule as both the root element rule and a Jackson bean, made of a name, comment, data
 * source type, match type, an array of item definitions, a tenant and a resource id. Most getters
 * also carry a JsonFieldInfo entry that pairs a key constant with a converter. The name doubles as
 * the item identifier through getItemId. validatePost requires the name and the data source type,
 * and validatePut clears the name, so call order matters: after validatePut, getName and getItemId
 * both return null.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.json.JsonConv;
import com.emc.nw.webapi.conv.json.JsonFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "rule",
                namespace = "urn:com.emc.nw.restapi")
@XmlType(name =  "Rule",
    namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlRule extends XmlLinkList implements InputValidationV2, ItemId
{
    /**
     * Key constants used in the JsonFieldInfo annotations, which differ in text from the element
     * names below.
     */
    public static final String RULE_NAME = "ruleName";
    public static final String RULE_COMMENT = "ruleComment";
    public static final String RULE_DATASOURCE_TYPE = "ruleDataSourceType";
    public static final String RULE_MATCH_TYPE = "ruleMatchType";
    public static final String RULE_ITEM_DEFINITIONS = "ruleItem_Definitions";
    public static final String RESOURCE_ID = "ResourceId";

    /**
     * Element names; TENANT and RESOURCEID are public, but their getters spell the same element
     * names as literals instead of using them.
     */
    public static final String TENANT = "tenant";
    public static final String NAME = "name";
    public static final String RESOURCEID = "resourceId";
    private static final String COMMENT = "comment";
    private static final String DATASOURCE_TYPE = "dataSourceType";
    private static final String DEFINITIONS = "definitions";
    private static final String MATCH_TYPE = "matchType";

    private String name;
    private String comment;
    private XmlEnumRuleDataSourceType dataSourceType;
    private XmlEnumRuleMatchType matchType;
    /**
     * The setter and getter pass the same array reference through, so changes made by a caller
     * after setting are visible here.
     */
    private XmlRuleItemDefinition[] ruleItemDefinitions;
    private String tenant;
    private XmlResourceId resId;

    /**
     * The name uses the STRING_TRIM converter, while the comment below uses plain STRING.
     */
    @XmlElement(name = NAME)
    @JsonFieldInfo(key = RULE_NAME, queryable = true, conv = JsonConv.STRING_TRIM)
    public String getName()
    {
        return name;
    }

    public void setName(String val)
    {
        name = val;
    }

    @XmlElement(name = COMMENT)
    @JsonFieldInfo(key = RULE_COMMENT, queryable = true, conv = JsonConv.STRING)
    public String getComment()
    {
        return comment;
    }

    public void setComment(String val)
    {
        comment = val;
    }

    @XmlElement(name = DATASOURCE_TYPE)
    @JsonFieldInfo(key = RULE_DATASOURCE_TYPE, queryable = true, conv = JsonConv.ENUM_XML_RULE_DATASOURCE_TYPE)
    public XmlEnumRuleDataSourceType getDataSourceType()
    {
        return dataSourceType;
    }

    public void setDataSourceType(XmlEnumRuleDataSourceType val)
    {
        dataSourceType = val;
    }

    @XmlElement(name = MATCH_TYPE)
    @JsonFieldInfo(key = RULE_MATCH_TYPE, queryable = true, conv = JsonConv.ENUM_XML_RULE_MATCH_TYPE)
    public XmlEnumRuleMatchType getMatchType()
    {
        return matchType;
    }

    public void setMatchType(XmlEnumRuleMatchType val)
    {
        matchType = val;
    }

    @XmlElement(name = DEFINITIONS)
    @JsonFieldInfo(key = RULE_ITEM_DEFINITIONS, queryable = true, conv = JsonConv.XML_RULE_ITEM_DEFINITION_ARRAY)
    public XmlRuleItemDefinition[] getRuleItemDefinitions()
    {
        return ruleItemDefinitions;
    }

    public void setRuleItemDefinitions(XmlRuleItemDefinition[] val)
    {
        ruleItemDefinitions = val;
    }

    @XmlElement(name = "tenant")
    public String getTenant()
    {
        return tenant;
    }

    public void setTenant(String val)
    {
        tenant = val;
    }

    /**
     * Unlike the other keyed fields, the resource id is marked not queryable and uses the IGNORE
     * converter; the tenant has no JsonFieldInfo at all.
     */
    @XmlElement(name = "resourceId")
    @JsonFieldInfo(key = RESOURCE_ID, queryable = false, conv = JsonConv.IGNORE)
    public XmlResourceId getResId()
    {
        return resId;
    }

    public void setResId(XmlResourceId val)
    {
        resId = val;
    }

    /**
     * Specifies the name as the item identifier.
     */
    @Override
    public String getItemId()
    {
        // Returns null once validatePut has cleared the name.
        return name;
    }

    /**
     * Validates the fields on a POST request. Not all fields are required, but
     * the ones that are, are validated here.
     *
     * @throws WebApiException when a field has something wrong with it.
     */
    @Override
    public void validatePost() throws WebApiException
    {
        // Only these two fields are checked, so comment, match type, definitions, tenant and
        // resource id may all be null, and an empty name passes because only null is tested.
        if (name == null || dataSourceType == null)
        {
            // The message always names both fields, even when only one is missing, and the second
            // argument is the key ruleDataSourceType rather than the element name dataSourceType.
            throw BadRequestException.create("i18n_webapi_0415", "Mandatory fields {0} and {1} are not specified.", NAME,
                                             RULE_DATASOURCE_TYPE);
        }
    }

    /**
     * Validates the fields on a PUT request. The fields that are unchangeable
     * will be cleared.
     *
     * @throws WebApiException when a field has something wrong with it.
     */
    @Override
    public void validatePut() throws WebApiException
    {
        // The name cannot be changed, so just ignore it if it was sent.
        name = null;
    }
}
