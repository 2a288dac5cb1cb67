/*
 * Carries one tenant for the REST API: its name, resource id, comment, member lists such as
 * clients, devices, pools and users, counts, and privileges. Each getter pairs an XML element name
 * from the constants with a RapFieldInfo entry naming an attribute and a converter, so one bean
 * serves both mappings. validatePost requires a name and validatePut checks nothing. getItemId
 * takes the identity from the resource id, not from the name.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.rap.RapConv;
import com.emc.nw.webapi.conv.rap.RapFieldInfo;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Extends XmlLinkList and implements both InputValidationV2 and ItemId, so the same bean is
 * checked on POST and PUT and can report its own id.
 */
@XmlRootElement(
        name = "tenant",
        namespace = "urn:com.emc.nw.restapi")
@XmlType(
        name = "Tenant",
        namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlTenant extends XmlLinkList implements InputValidationV2, ItemId {

    /**
     * XML element names, which often differ from the field and attribute names; for example, the
     * client field is published as clientHostnames but mapped to the RapFieldInfo attribute
     * "client".
     */
    private static final String CLIENTHOSTNAMES = "clientHostnames";
    private static final String COMMENT = "comment";
    private static final String DEVICES = "devices";
    private static final String DIRECTIVES = "directives";
    private static final String EXTERNAL_ROLES = "externalRoles";
    private static final String JUKEBOXES = "jukeboxes";
    private static final String LABELS = "labels";
    /**
     * The count element names start with numberOf, while the matching RapFieldInfo attributes use
     * spaced words; for example, NUM_OF_JB pairs with "number of jukeboxes".
     */
    private static final String NUM_OF_CLIENTS = "numberOfClients";
    private static final String NUM_OF_DEVICES = "numberOfDevices";
    private static final String NUM_OF_JB = "numberOfJukeboxes";
    private static final String NUM_OF_SNODES = "numberOfStorageNodes";
    private static final String POOLS = "pools";
    private static final String PRIVILEGES = "privileges";
    private static final String PROTECTION_GROUPS = "protectionGroups";
    private static final String PROTECTION_POLICIES = "protectionPolicies";
    private static final String RECOVERS = "recovers";
    private static final String SNODES = "storageNodes";
    private static final String USERS = "users";
    private static final String NAME = "name";
    private static final String RESOURCEID = "resourceId";

    
    /**
     * Every array field keeps the caller's array as it is, because the setters copy nothing, so
     * later writes into that array change this tenant. Null means the field was not given.
     */
    private String[] client;
    private String comment;
    private String[] device;
    private String[] directive;
    private String[] externalRole;
    private String[] jukebox;    
    private String[] label;
    /**
     * Counts are Integer rather than int, so an absent count stays null instead of becoming 0.
     */
    private Integer numberOfClients;
    private Integer numberOfDevices;
    private Integer numberOfJukeboxes;
    private Integer numberOfStorageNodes;
    private String[] policy;
    private String[] pool;
    /**
     * Privileges use the XmlEnumPrivilege enum and the ENUM_PRIVILEGE_ARRAY converter, unlike the
     * other lists, which are plain string arrays.
     */
    private XmlEnumPrivilege[] privileges;
    private String[] protectionGroups;
    private String[] recover;
    private String[] storageNode;
    private String[] user;
    /** Name of the tenant. */
    private String name;
    /** Resource id of the tenant. */
    private XmlResourceId resId;

    /**
     * @return the client
     */
    @XmlElement(name=CLIENTHOSTNAMES)
    @RapFieldInfo(attr = "client", conv = RapConv.STRING_ARRAY)
    public String[] getRev1Client() {
        // Returns the stored array itself, so a caller holding it can change this tenant's client
        // list.
        return client;
    }

    /**
     * @param client the client to set
     */
    public void setRev1Client(final String[] client) {
        this.client = client;
    }
    
    /**
     * @return the comment
     */
    @XmlElement(name=COMMENT)
    @RapFieldInfo(attr = "comment", conv = RapConv.STRING)
    public String getRev1Comment() {
        return comment;
    }

    /**
     * @param comment the comment to set
     */
    public void setRev1Comment(final String comment) {
        this.comment = comment;
    }
    
    /**
     * @return the device
     */
    @XmlElement(name=DEVICES)
    @RapFieldInfo(attr = "device", conv = RapConv.STRING_ARRAY)
    public String[] getRev1Device() {
        return device;
    }
    
    /**
     * @param device the device to set
     */
    public void setRev1Device(final String[] device) {
        this.device = device;
    }
    
    /**
     * @return the directive
     */
    @XmlElement(name=DIRECTIVES)
    @RapFieldInfo(attr = "directive", conv = RapConv.STRING_ARRAY)
    public String[] getRev1Directive() {
        return directive;
    }
    
    /**
     * @param directive the directive to set
     */
    public void setRev1Directive(final String[] directive) {
        this.directive = directive;
    }
    
    /**
     * @return the externalRole
     */
    @XmlElement(name=EXTERNAL_ROLES)
    @RapFieldInfo(attr = "external roles", conv = RapConv.STRING_ARRAY)
    public String[] getRev1ExternalRole() {
        // The RapFieldInfo attribute here is "external roles", with a space, while the element is
        // externalRoles; both spellings have to be kept when either one changes.
        return externalRole;
    }
    
    /**
     * @param externalRole the externalRole to set
     */
    public void setRev1ExternalRole(final String[] externalRole) {
        this.externalRole = externalRole;
    }
    
    /**
     * @return the jukebox
     */
    @XmlElement(name=JUKEBOXES)
    @RapFieldInfo(attr = "jukebox", conv = RapConv.STRING_ARRAY)
    public String[] getRev1Jukebox() {
        return jukebox;
    }
    
    /**
     * @param jukebox the jukebox to set
     */
    public void setRev1Jukebox(final String[] jukebox) {
        this.jukebox = jukebox;
    }

    /**
     * @return the label
     */
    @XmlElement(name=LABELS)
    @RapFieldInfo(attr = "label", conv = RapConv.STRING_ARRAY)
    public String[] getRev1Label() {
        return label;
    }
    
    /**
     * @param label the label to set
     */
    public void setRev1Label(final String[] label) {
        this.label = label;
    }    
    
    /**
     * @return the numberOfClients
     */
    @XmlElement(name=NUM_OF_CLIENTS)
    @RapFieldInfo(attr = "number of clients", conv = RapConv.INTEGER)
    public Integer getRev1NumberOfClients() {
        // Null when no count was given; nothing here ties it to the number of entries in the
        // client list.
        return numberOfClients;
    }
    
    /**
     * @param numberOfClients the numberOfClients to set
     */
    public void setRev1NumberOfClients(final Integer numberOfClients) {
        this.numberOfClients = numberOfClients;
    } 
    
    /**
     * @return the numberOfDevices
     */
    @XmlElement(name=NUM_OF_DEVICES)
    @RapFieldInfo(attr = "number of devices", conv = RapConv.INTEGER)
    public Integer getRev1NumberOfDevices() {
        return numberOfDevices;
    }
    
    /**
     * @param numberOfDevices the numberOfDevices to set
     */
    public void setRev1NumberOfDevices(final Integer numberOfDevices) {
        this.numberOfDevices = numberOfDevices;
    } 
    
    /**
     * @return the numberOfJukeboxes
     */
    @XmlElement(name=NUM_OF_JB)
    @RapFieldInfo(attr = "number of jukeboxes", conv = RapConv.INTEGER)
    public Integer getRev1NumberOfJukeboxes() {
        return numberOfJukeboxes;
    }
    
    /**
     * @param numberOfJukeboxes the numberOfJukeboxes to set
     */
    public void setRev1NumberOfJukeboxes(final Integer numberOfJukeboxes) {
        this.numberOfJukeboxes = numberOfJukeboxes;
    }  
    
    /**
     * @return the numberOfStorageNodes
     */
    @XmlElement(name=NUM_OF_SNODES)
    @RapFieldInfo(attr = "number of storage nodes", conv = RapConv.INTEGER)
    public Integer getRev1NumberOfStorageNodes() {
        return numberOfStorageNodes;
    }

    /**
     * @param numberOfStorageNodes the numberOfStorageNodes to set
     */
    public void setRev1NumberOfStorageNodes(final Integer numberOfStorageNodes) {
        this.numberOfStorageNodes = numberOfStorageNodes;
    }

    /**
     * @return the policy
     */
    @XmlElement(name=PROTECTION_POLICIES)
    @RapFieldInfo(attr = "protection policy", conv = RapConv.STRING_ARRAY)
    public String[] getRev1Policy() {
        // Published as protectionPolicies, though the field is named policy and the attribute is
        // "protection policy".
        return policy;
    }

    /**
     * @param policy the policy to set
     */
    public void setRev1Policy(final String[] policy) {
        this.policy = policy;
    }

    /**
     * @return the pool
     */
    @XmlElement(name=POOLS)
    @RapFieldInfo(attr = "pool", conv = RapConv.STRING_ARRAY)
    public String[] getRev1Pool() {
        return pool;
    }

    /**
     * @param pool the pool to set
     */
    public void setRev1Pool(final String[] pool) {
        this.pool = pool;
    }
    
    /**
     * @return the privileges.
     */
    @XmlElement(name = PRIVILEGES)
    @RapFieldInfo(attr = "privileges", conv = RapConv.ENUM_PRIVILEGE_ARRAY)
    public XmlEnumPrivilege[] getRev1Privileges() {
        return privileges;
    }

    /**
     * @param privileges the privileges to set
     */
    public void setRev1Privileges(final XmlEnumPrivilege[] privileges) {
        this.privileges = privileges;
    }

    /**
     * Get list of Protection Groups.
     * @return list of Protection Groups
     */
    @XmlElement(name = PROTECTION_GROUPS)
    @RapFieldInfo(attr = "group", conv = RapConv.STRING_ARRAY)
    public String[] getProtectionGroups() {
        // Unlike its neighbours, this accessor has no Rev1 prefix; its attribute is "group" and
        // its element is protectionGroups.
        return protectionGroups;
    }

    /**
     * Set the list of Protection Groups.
     * @param protectionGroups Protection Groups
     */
    public void setProtectionGroups(final String[] protectionGroups) {
        this.protectionGroups = protectionGroups;
    }

    /**
     * @return the recover
     */
    @XmlElement(name=RECOVERS)
    @RapFieldInfo(attr = "recover", conv = RapConv.STRING_ARRAY)
    public String[] getRev1Recover() {
        return recover;
    }

    /**
     * @param recover the recover to set
     */
    public void setRev1Recover(final String[] recover) {
        this.recover = recover;
    }
    
    /**
     * @return the storageNode
     */
    @XmlElement(name=SNODES)
    @RapFieldInfo(attr = "storage node", conv = RapConv.STRING_ARRAY)
    public String[] getRev1StorageNode() {
        return storageNode;
    }

    /**
     * @param storageNode the storageNode to set
     */
    public void setRev1StorageNode(final String[] storageNode) {
        this.storageNode = storageNode;
    }


    /**
     * @return the user
     */
    @XmlElement(name=USERS)
    @RapFieldInfo(attr = "users", conv = RapConv.STRING_ARRAY)
    public String[] getRev1User() {
        // The attribute name "users" is plural, unlike most attributes here, which are singular,
        // such as "device" or "pool".
        return user;
    }

    /**
     * @param user the user to set
     */
    public void setRev1User(final String[] user) {
        this.user = user;
    }
    /**
     * Get the name.
     * @return the name
     */
    @XmlElement(name = NAME)
    @RapFieldInfo(attr = "name", conv = RapConv.STRING)
    public String getRev1Name() {
        // The name is the only field validatePost requires, but it is not the item id, because
        // getItemId uses the resource id instead.
        return name;
    }

    /**
     * Set the name.
     * @param name the name to set
     */
    public void setRev1Name(final String name) {
        this.name = name;
    }

    /**
     * Get resource id.
     * @return the resId
     */
    @XmlElement(name = RESOURCEID)
    @RapFieldInfo(conv = RapConv.RESOURCEID, queryable = false)
    public XmlResourceId getRev1ResId() {
        // The resource id has no attribute name, is converted with RapConv.RESOURCEID and is
        // marked queryable = false, unlike every other field here.
        return resId;
    }

    /**
     * Set resource id.
     * @param resId the resId to set
     */
    public void setRev1ResId(final XmlResourceId resId) {
        this.resId = resId;
    }

    /**
     * Rejects a create request that lacks a name by throwing BadRequestException with key
     * i18n_webapi_0442 and the argument "name"; every other field may be absent. Only null is
     * tested, so an empty string passes.
     */
    @Override
    public void validatePost() throws WebApiException {
        if (name == null) {
            throw BadRequestException.create(
                "i18n_webapi_0442", "Mandatory field, {0}, is not specified.",
                NAME);
        }
    }

    /**
     * Updates pass without any check, so a PUT body is accepted even with no name.
     */
    @Override
    public void validatePut() throws WebApiException { }

    /**
     * Returns the resource number read from the resource id, or null when no resource id was set.
     * For example, a freshly posted tenant whose resId is still null yields null.
     */
    @Override
    public String getItemId() {
        return (resId != null) ? resId.getRev1ResNum() : null;
    }
    
    
}
