/*
 * Carries the settings of one subscription: name, subscription, tenant and client ids, client
 * secret, endpoint, command, comment and resource id. Each getter pairs its element name with a
 * @RapFieldInfo attribute and a RapConv converter, so the same object can be filled from attribute
 * data and written as XML. The name serves as the ItemId identity, and the InputValidationV2 and
 * Versionable hooks do nothing.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.Versionable;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "azSubscription", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "AzSubscription", namespace = "urn:com.emc.nw.restapi")
public class XmlAzSubscription extends XmlLinkList implements InputValidationV2, ItemId, Versionable {

	private final static String USER_NAME = "userName";
	private final static String USER_PASSWORD = "userPassword";
	private final static String NAME = "name";
	private final static String SUBSCRIPTION_ID = "subscriptionId";
	private final static String CLIENT_ID = "clientId";
	private final static String CLIENT_SECRET = "clientSecret";
	private final static String AZ_ENDPOINT = "azEndpoint";
	private final static String COMMAND = "command";
	private final static String TENANT_ID = "tenantId";
	private final static String COMMENT = "comment";

	/**
	 * Every value except resId is a plain string, and an element missing from input leaves its
	 * field null.
	 */
	private String name;
	private String clientId;
	private String clientSecret;
	private String azEndpoint;
	private String command;
	private String tenantId;
	private String subscriptionId;
	private String comment;
	private XmlResourceId resId;

	public XmlAzSubscription() {
		// nothing to do
	}

	@XmlElement(name = NAME)
	@RapFieldInfo(attr = "name", conv = RapConv.STRING)
	public String getRev1Name() {
		return name;
	}

	public void setRev1Name(String name) {
		this.name = name;
	}

	@XmlElement(name = SUBSCRIPTION_ID)
	@RapFieldInfo(attr = "subscription id", conv = RapConv.STRING)
	public String getRev1SubscriptionId() {
		return subscriptionId;
	}

	public void setRev1SubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	@XmlElement(name = COMMENT)
	@RapFieldInfo(attr = "comment", conv = RapConv.STRING)
	public String getRev1Comment() {
		return comment;
	}

	public void setRev1Comment(String comment) {
		this.comment = comment;
	}

	@XmlElement(name = CLIENT_ID)
	@RapFieldInfo(attr = "client id", conv = RapConv.STRING)
	public String getRev1ClientId() {
		return clientId;
	}

	public void setRev1ClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * The secret uses the PASSWORD converter; it is the only field here with a converter other
	 * than STRING or RESOURCEID.
	 */
	@XmlElement(name = CLIENT_SECRET)
	@RapFieldInfo(attr = "client secret", conv = RapConv.PASSWORD)
	public String getRev1ClientSecret() {
		return clientSecret;
	}

	public void setRev1ClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	@XmlElement(name = TENANT_ID)
	@RapFieldInfo(attr = "tenant id", conv = RapConv.STRING)
	public String getRev1TenantId() {
		return tenantId;
	}

	public void setRev1TenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	/**
	 * The command is stored and returned exactly as given; nothing in this class runs or checks
	 * it.
	 */
	@XmlElement(name = COMMAND)
	@RapFieldInfo(attr = "command", conv = RapConv.STRING)
	public String getRev1Command() {
		return command;
	}

	public void setRev1Command(String command) {
		this.command = command;
	}

	@XmlElement(name = AZ_ENDPOINT)
	@RapFieldInfo(attr = "endpoint", conv = RapConv.STRING)
	public String getRev1AzEndpoint() {
		return this.azEndpoint;
	}

	public void setRev1AzEndpoint(String azEndpoint) {
		this.azEndpoint = azEndpoint;
	}

	/**
	 * The resource id is left out of queries through queryable = false, has no attribute name, and
	 * is not used by getItemId.
	 */
	@XmlElement(name = "resourceId")
	@RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
	public XmlResourceId getRev1ResId() {
		return this.resId;
	}

	public void setRev1ResId(XmlResourceId resId) {
		this.resId = resId;
	}

	/**
	 * The empty conformance hooks leave the object unchanged and reject nothing, whatever the
	 * version.
	 */
	@Override
	public void forceConformance(int version) throws WebApiException {
	}

	@Override
	public void verifyConformance(int version) throws BadRequestException {
	}

	/**
	 * The name, not the resource id, identifies the item, so two subscriptions with the same name
	 * give the same id, and a null name gives null.
	 */
	@Override
	public String getItemId() {
		return name;
	}

}
