/*
 * Registers the XML element names of the urn:com.emc.nw.restapi REST model with JAXB and builds
 * model objects for code that reads or writes that XML. A JAXBContext built on this class or its
 * package finds it through @XmlRegistry and reads each @XmlElementDecl to learn which global
 * element name maps to which model class. The no-argument methods each return a fresh,
 * default-constructed model object. The one-argument overloads take an object the caller has
 * already filled and wrap it in a JAXBElement carrying one of the static QNames, which tells a
 * marshaller which element name to write. The class holds only static constants and has an empty
 * constructor, so its methods can be called in any order on any instance.
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.emc.nw.model.nwrestapi package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static String NAMESPACEURI="urn:com.emc.nw.restapi"; 
    /**
     * Each QName pairs the shared namespace with one element's local part. It is built once when
     * the class loads and reused by every call to its wrapper, since QName is immutable. For
     * example, createDbSessionList(value) yields an element named
     * {urn:com.emc.nw.restapi}dbSessionList.
     */
    private final static QName _DbSessionList_QNAME = new QName(NAMESPACEURI, "dbSessionList");
    /**
     * Read only by createPool(Pool). The no-argument createPool() never touches it, because that
     * overload builds the object while this one names it as an element.
     */
    private final static QName _Pool_QNAME = new QName(NAMESPACEURI, "pool");
    /**
     * Local parts are case-sensitive XML names, so this one matches only an element spelled
     * vCenterList, with a lower-case v and a capital C. The literal in the annotation on
     * createVCenterList(VCenterList) uses the same spelling.
     */
    private final static QName _VCenterList_QNAME = new QName(NAMESPACEURI, "vCenterList");
    private final static QName _UserCacheList_QNAME = new QName(NAMESPACEURI, "userCacheList");
    private final static QName _PolicyList_QNAME = new QName(NAMESPACEURI, "policyList");
    private final static QName _ProtectionGroupList_QNAME = new QName(NAMESPACEURI, "protectionGroupList");
    /**
     * The singular backup element and the backupList element further down are distinct names with
     * distinct wrappers. Wrapping a Backup always yields backup, never backupList.
     */
    private final static QName _Backup_QNAME = new QName(NAMESPACEURI, "backup");
    private final static QName _Notification_QNAME = new QName(NAMESPACEURI, "notification");
    private final static QName _ServerMessageList_QNAME = new QName(NAMESPACEURI, "serverMessageList");
    private final static QName _LabelList_QNAME = new QName(NAMESPACEURI, "labelList");
    /**
     * Private and read in just one place, createStatistics(Statistics), like every QName in this
     * class. Renaming the local part here changes only that one element.
     */
    private final static QName _Statistics_QNAME = new QName(NAMESPACEURI, "statistics");
    private final static QName _PoolList_QNAME = new QName(NAMESPACEURI, "poolList");
    private final static QName _Probe_QNAME = new QName(NAMESPACEURI, "probe");
    /**
     * serverMessage here and message and alertMessage further down are three distinct elements.
     * Each wrapper accepts only its own class, so ServerMessage, Message and AlertMessage cannot
     * be passed to one another's wrapper without a compile error.
     */
    private final static QName _ServerMessage_QNAME = new QName(NAMESPACEURI, "serverMessage");
    private final static QName _UserCache_QNAME = new QName(NAMESPACEURI, "userCache");
    private final static QName _ProtectionGroup_QNAME = new QName(NAMESPACEURI, "protectionGroup");
    private final static QName _UserGroup_QNAME = new QName(NAMESPACEURI, "userGroup");
    private final static QName _Message_QNAME = new QName(NAMESPACEURI, "message");
    private final static QName _DirectiveList_QNAME = new QName(NAMESPACEURI, "directiveList");
    /**
     * The list element uses the class BackupInstanceList, while the singular backupInstance
     * element further down wraps the class BackupIntance. The two spellings are kept exactly as
     * the classes are declared.
     */
    private final static QName _BackupInstanceList_QNAME = new QName(NAMESPACEURI, "backupInstanceList");
    private final static QName _Device_QNAME = new QName(NAMESPACEURI, "device");
    private final static QName _Volume_QNAME = new QName(NAMESPACEURI, "volume");
    /**
     * Pairs with createPolicyWorkflow(PolicyWorkflow). The policyWorkflowList and
     * policyWorkflowOpBackup names further down are separate elements with their own classes.
     */
    private final static QName _PolicyWorkflow_QNAME = new QName(NAMESPACEURI, "policyWorkflow");
    private final static QName _BackupOpVmMount_QNAME = new QName(NAMESPACEURI, "backupOpVmMount");
    private final static QName _SessionList_QNAME = new QName(NAMESPACEURI, "sessionList");
    private final static QName _StorageNode_QNAME = new QName(NAMESPACEURI, "storageNode");
    private final static QName _JobIndication_QNAME = new QName(NAMESPACEURI, "jobIndication");
    /**
     * The local part is apiNetworkStats, while the class it is paired with in
     * createApiNetworkStats is ApiNetwokStats. The XML name comes from this string, not from the
     * class name.
     */
    private final static QName _ApiNetworkStats_QNAME = new QName(NAMESPACEURI, "apiNetworkStats");
    private final static QName _ServerConfiguration_QNAME = new QName(NAMESPACEURI, "serverConfiguration");
    private final static QName _AlertMessage_QNAME = new QName(NAMESPACEURI, "alertMessage");
    private final static QName _NotificationList_QNAME = new QName(NAMESPACEURI, "notificationList");
    private final static QName _VolumeList_QNAME = new QName(NAMESPACEURI, "volumeList");
    /**
     * Paired with createPolicyWorkflowOpBackup(PolicyWorkflowOpBackup), which splits its
     * constructor call over two lines. Only the local part differs from the other constants.
     */
    private final static QName _PolicyWorkflowOpBackup_QNAME = new QName(NAMESPACEURI, "policyWorkflowOpBackup");
    private final static QName _StorageNodeList_QNAME = new QName(NAMESPACEURI, "storageNodeList");
    private final static QName _Tenant_QNAME = new QName(NAMESPACEURI, "tenant");
    private final static QName _LinkDoc_QNAME = new QName(NAMESPACEURI, "linkDoc");
    /**
     * Singular counterpart of vCenterList above, with the same case rule: the local part is
     * vCenter, matched exactly as written.
     */
    private final static QName _VCenter_QNAME = new QName(NAMESPACEURI, "vCenter");
    private final static QName _TenantList_QNAME = new QName(NAMESPACEURI, "tenantList");
    private final static QName _DeviceList_QNAME = new QName(NAMESPACEURI, "deviceList");
    private final static QName _Directive_QNAME = new QName(NAMESPACEURI, "directive");
    private final static QName _VmwareVmList_QNAME = new QName(NAMESPACEURI, "vmwareVmList");
    private final static QName _Client_QNAME = new QName(NAMESPACEURI, "client");
    /**
     * Used by createBackupInstance(BackupIntance). The no-argument creator for the same class is
     * named createBackupIntance, so the two methods do not share a name even though they concern
     * one class.
     */
    private final static QName _BackupInstance_QNAME = new QName(NAMESPACEURI, "backupInstance");
    private final static QName _UserGroupList_QNAME = new QName(NAMESPACEURI, "userGroupList");
    private final static QName _ProbeList_QNAME = new QName(NAMESPACEURI, "probeList");
    /**
     * session here and dbSession further down are separate local names bound to the separate
     * classes Session and DbSession. A reader must not treat either element as a variant of the
     * other.
     */
    private final static QName _Session_QNAME = new QName(NAMESPACEURI, "session");
    private final static QName _DeviceOpMount_QNAME = new QName(NAMESPACEURI, "deviceOpMount");
    private final static QName _VmwareVm_QNAME = new QName(NAMESPACEURI, "vmwareVm");
    private final static QName _DeviceOpStatus_QNAME = new QName(NAMESPACEURI, "deviceOpStatus");
    private final static QName _ApiStats_QNAME = new QName(NAMESPACEURI, "apiStats");
    /**
     * Local part jobOpCancel, paired with createJobOpCancel(JobOpCancel). Like every QName here it
     * leaves the prefix empty, so the prefix written for the namespace is the marshaller's choice.
     */
    private final static QName _JobOpCancel_QNAME = new QName(NAMESPACEURI, "jobOpCancel");
    private final static QName _AlertList_QNAME = new QName(NAMESPACEURI, "alertList");
    private final static QName _ClientList_QNAME = new QName(NAMESPACEURI, "clientList");
    private final static QName _JobList_QNAME = new QName(NAMESPACEURI, "jobList");
    private final static QName _Policy_QNAME = new QName(NAMESPACEURI, "policy");
    /**
     * Names the rootDoc element, which createRootDoc(RootDoc) puts on the object it wraps.
     */
    private final static QName _RootDoc_QNAME = new QName(NAMESPACEURI, "rootDoc");
    private final static QName _BackupList_QNAME = new QName(NAMESPACEURI, "backupList");
    private final static QName _ClientOpBackup_QNAME = new QName(NAMESPACEURI, "clientOpBackup");
    private final static QName _DeviceOpLabel_QNAME = new QName(NAMESPACEURI, "deviceOpLabel");
    private final static QName _AuditLogConfiguration_QNAME = new QName(NAMESPACEURI, "auditLogConfiguration");
    private final static QName _DbSession_QNAME = new QName(NAMESPACEURI, "dbSession");
    private final static QName _PolicyWorkflowList_QNAME = new QName(NAMESPACEURI, "policyWorkflowList");
    /**
     * Names the errorResponse element. Its wrapper, createErrorResponse(ErrorResponse), works
     * exactly like all the others.
     */
    private final static QName _ErrorResponse_QNAME = new QName(NAMESPACEURI, "errorResponse");
    private final static QName _Job_QNAME = new QName(NAMESPACEURI, "job");
    private final static QName _Label_QNAME = new QName(NAMESPACEURI, "label");
    private final static QName _JobIndicationList_QNAME = new QName(NAMESPACEURI, "jobIndicationList");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.emc.nw.model.nwrestapi
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UserGroupList }
     * 
     */
    public UserGroupList createUserGroupList() {
        // Returns a new object on every call and keeps no reference to it, so the caller owns the
        // result. Nothing is cached or pooled, and two calls never return the same instance.
        return new UserGroupList();
    }

    /**
     * Create an instance of {@link VmwareVmList }
     * 
     */
    public VmwareVmList createVmwareVmList() {
        // Pairs with createVmwareVmList(VmwareVmList) further down. A caller can build the list
        // here, fill it, and then pass it to that overload to get the named element for
        // marshalling.
        return new VmwareVmList();
    }

    /**
     * Create an instance of {@link Client }
     * 
     */
    public Client createClient() {
        // createClient(Client) shares this name. Java picks between the two by argument count, so
        // this call always yields a bare Client and never a JAXBElement.
        return new Client();
    }

    /**
     * Create an instance of {@link BackupIntance }
     * 
     */
    public BackupIntance createBackupIntance() {
        // This method is spelled createBackupIntance, but the element wrapper for the same class
        // is spelled createBackupInstance. They are therefore not overloads of each other, and a
        // rename or search must cover both spellings.
        return new BackupIntance();
    }

    /**
     * Create an instance of {@link ProbeList }
     * 
     */
    public ProbeList createProbeList() {
        return new ProbeList();
    }

    /**
     * Create an instance of {@link LinkDoc }
     * 
     */
    public LinkDoc createLinkDoc() {
        return new LinkDoc();
    }

    /**
     * Create an instance of {@link Tenant }
     * 
     */
    public Tenant createTenant() {
        // No field is set here, so the Tenant holds whatever its own no-argument constructor
        // leaves. Any values must be set by the caller before the object is wrapped or marshalled.
        return new Tenant();
    }

    /**
     * Create an instance of {@link TenantList }
     * 
     */
    public TenantList createTenantList() {
        return new TenantList();
    }

    /**
     * Create an instance of {@link DeviceList }
     * 
     */
    public DeviceList createDeviceList() {
        return new DeviceList();
    }

    /**
     * Create an instance of {@link Directive }
     * 
     */
    public Directive createDirective() {
        return new Directive();
    }

    /**
     * Create an instance of {@link VCenter }
     * 
     */
    public VCenter createVCenter() {
        return new VCenter();
    }

    /**
     * Create an instance of {@link DeviceOpLabel }
     * 
     */
    public DeviceOpLabel createDeviceOpLabel() {
        // Builds the object that createDeviceOpLabel(DeviceOpLabel) can later wrap as
        // deviceOpLabel. The same build-then-wrap split applies to every class that has an element
        // declared here.
        return new DeviceOpLabel();
    }

    /**
     * Create an instance of {@link AuditLogConfiguration }
     * 
     */
    public AuditLogConfiguration createAuditLogConfiguration() {
        return new AuditLogConfiguration();
    }

    /**
     * Create an instance of {@link ClientOpBackup }
     * 
     */
    public ClientOpBackup createClientOpBackup() {
        return new ClientOpBackup();
    }

    /**
     * Create an instance of {@link BackupList }
     * 
     */
    public BackupList createBackupList() {
        return new BackupList();
    }

    /**
     * Create an instance of {@link ErrorResponse }
     * 
     */
    public ErrorResponse createErrorResponse() {
        // Returns an empty ErrorResponse. Building one here declares no error; it becomes the
        // errorResponse element only after it is passed to the matching wrapper.
        return new ErrorResponse();
    }

    /**
     * Create an instance of {@link Job }
     * 
     */
    public Job createJob() {
        return new Job();
    }

    /**
     * Create an instance of {@link Label }
     * 
     */
    public Label createLabel() {
        return new Label();
    }

    /**
     * Create an instance of {@link JobIndicationList }
     * 
     */
    public JobIndicationList createJobIndicationList() {
        return new JobIndicationList();
    }

    /**
     * Create an instance of {@link DbSession }
     * 
     */
    public DbSession createDbSession() {
        return new DbSession();
    }

    /**
     * Create an instance of {@link PolicyWorkflowList }
     * 
     */
    public PolicyWorkflowList createPolicyWorkflowList() {
        return new PolicyWorkflowList();
    }

    /**
     * Create an instance of {@link VmwareVm }
     * 
     */
    public VmwareVm createVmwareVm() {
        return new VmwareVm();
    }

    /**
     * Create an instance of {@link Session }
     * 
     */
    public Session createSession() {
        // Returns a Session, not a DbSession. The two classes have separate creators here,
        // createSession and createDbSession, and separate elements.
        return new Session();
    }

    /**
     * Create an instance of {@link DeviceOpMount }
     * 
     */
    public DeviceOpMount createDeviceOpMount() {
        return new DeviceOpMount();
    }

    /**
     * Create an instance of {@link AlertList }
     * 
     */
    public AlertList createAlertList() {
        return new AlertList();
    }

    /**
     * Create an instance of {@link ClientList }
     * 
     */
    public ClientList createClientList() {
        return new ClientList();
    }

    /**
     * Create an instance of {@link JobList }
     * 
     */
    public JobList createJobList() {
        return new JobList();
    }

    /**
     * Create an instance of {@link Policy }
     * 
     */
    public Policy createPolicy() {
        return new Policy();
    }

    /**
     * Create an instance of {@link RootDoc }
     * 
     */
    public RootDoc createRootDoc() {
        // Same pattern as every other no-argument creator: a direct constructor call with no
        // arguments and no side effects on this factory.
        return new RootDoc();
    }

    /**
     * Create an instance of {@link DeviceOpStatus }
     * 
     */
    public DeviceOpStatus createDeviceOpStatus() {
        return new DeviceOpStatus();
    }

    /**
     * Create an instance of {@link ApiStats }
     * 
     */
    public ApiStats createApiStats() {
        return new ApiStats();
    }

    /**
     * Create an instance of {@link JobOpCancel }
     * 
     */
    public JobOpCancel createJobOpCancel() {
        return new JobOpCancel();
    }

    /**
     * Create an instance of {@link ServerMessageList }
     * 
     */
    public ServerMessageList createServerMessageList() {
        return new ServerMessageList();
    }

    /**
     * Create an instance of {@link ServerMessage }
     * 
     */
    public ServerMessage createServerMessage() {
        return new ServerMessage();
    }

    /**
     * Create an instance of {@link LabelList }
     * 
     */
    public LabelList createLabelList() {
        return new LabelList();
    }

    /**
     * Create an instance of {@link Statistics }
     * 
     */
    public Statistics createStatistics() {
        // Statistics, ApiStats and ApiNetwokStats each have their own creator here and their own
        // element declaration; none of them is built from another.
        return new Statistics();
    }

    /**
     * Create an instance of {@link PoolList }
     * 
     */
    public PoolList createPoolList() {
        return new PoolList();
    }

    /**
     * Create an instance of {@link Probe }
     * 
     */
    public Probe createProbe() {
        return new Probe();
    }

    /**
     * Create an instance of {@link UserCacheList }
     * 
     */
    public UserCacheList createUserCacheList() {
        return new UserCacheList();
    }

    /**
     * Create an instance of {@link PolicyList }
     * 
     */
    public PolicyList createPolicyList() {
        return new PolicyList();
    }

    /**
     * Create an instance of {@link DbSessionList }
     * 
     */
    public DbSessionList createDbSessionList() {
        return new DbSessionList();
    }

    /**
     * Create an instance of {@link Pool }
     * 
     */
    public Pool createPool() {
        return new Pool();
    }

    /**
     * Create an instance of {@link VCenterList }
     * 
     */
    public VCenterList createVCenterList() {
        return new VCenterList();
    }

    /**
     * Create an instance of {@link Notification }
     * 
     */
    public Notification createNotification() {
        return new Notification();
    }

    /**
     * Create an instance of {@link ProtectionGroupList }
     * 
     */
    public ProtectionGroupList createProtectionGroupList() {
        return new ProtectionGroupList();
    }

    /**
     * Create an instance of {@link Backup }
     * 
     */
    public Backup createBackup() {
        return new Backup();
    }

    /**
     * Create an instance of {@link StorageNode }
     * 
     */
    public StorageNode createStorageNode() {
        return new StorageNode();
    }

    /**
     * Create an instance of {@link SessionList }
     * 
     */
    public SessionList createSessionList() {
        return new SessionList();
    }

    /**
     * Create an instance of {@link NotificationList }
     * 
     */
    public NotificationList createNotificationList() {
        return new NotificationList();
    }

    /**
     * Create an instance of {@link VolumeList }
     * 
     */
    public VolumeList createVolumeList() {
        return new VolumeList();
    }

    /**
     * Create an instance of {@link PolicyWorkflowOpBackup }
     * 
     */
    public PolicyWorkflowOpBackup createPolicyWorkflowOpBackup() {
        return new PolicyWorkflowOpBackup();
    }

    /**
     * Create an instance of {@link StorageNodeList }
     * 
     */
    public StorageNodeList createStorageNodeList() {
        return new StorageNodeList();
    }

    /**
     * Create an instance of {@link JobIndication }
     * 
     */
    public JobIndication createJobIndication() {
        return new JobIndication();
    }

    /**
     * Create an instance of {@link ApiNetwokStats }
     * 
     */
    public ApiNetwokStats createApiNetwokStats() {
        // This method is spelled createApiNetwokStats, after the class, while the element wrapper
        // is createApiNetworkStats, after the XML name. They differ by one letter and so do not
        // overload each other.
        return new ApiNetwokStats();
    }

    /**
     * Create an instance of {@link AlertMessage }
     * 
     */
    public AlertMessage createAlertMessage() {
        return new AlertMessage();
    }

    /**
     * Create an instance of {@link ServerConfiguration }
     * 
     */
    public ServerConfiguration createServerConfiguration() {
        return new ServerConfiguration();
    }

    /**
     * Create an instance of {@link Message }
     * 
     */
    public Message createMessage() {
        // Message, ServerMessage and AlertMessage each get their own creator here. The returned
        // objects do not share state, because each call constructs a separate instance.
        return new Message();
    }

    /**
     * Create an instance of {@link DirectiveList }
     * 
     */
    public DirectiveList createDirectiveList() {
        return new DirectiveList();
    }

    /**
     * Create an instance of {@link BackupInstanceList }
     * 
     */
    public BackupInstanceList createBackupInstanceList() {
        return new BackupInstanceList();
    }

    /**
     * Create an instance of {@link UserCache }
     * 
     */
    public UserCache createUserCache() {
        return new UserCache();
    }

    /**
     * Create an instance of {@link ProtectionGroup }
     * 
     */
    public ProtectionGroup createProtectionGroup() {
        return new ProtectionGroup();
    }

    /**
     * Create an instance of {@link UserGroup }
     * 
     */
    public UserGroup createUserGroup() {
        return new UserGroup();
    }

    /**
     * Create an instance of {@link Volume }
     * 
     */
    public Volume createVolume() {
        return new Volume();
    }

    /**
     * Create an instance of {@link Device }
     * 
     */
    public Device createDevice() {
        return new Device();
    }

    /**
     * Create an instance of {@link BackupOpVmMount }
     * 
     */
    public BackupOpVmMount createBackupOpVmMount() {
        return new BackupOpVmMount();
    }

    /**
     * Create an instance of {@link PolicyWorkflow }
     * 
     */
    public PolicyWorkflow createPolicyWorkflow() {
        return new PolicyWorkflow();
    }

    /**
     * Create an instance of {@link PolicyAction }
     * 
     */
    public PolicyAction createPolicyAction() {
        // This factory declares no element for PolicyAction, so it has no QName and no
        // one-argument wrapper here. Within this class, this creator is the only method that
        // produces it.
        return new PolicyAction();
    }

    /**
     * Create an instance of {@link PolicyActionWorkItemFilter }
     * 
     */
    public PolicyActionWorkItemFilter createPolicyActionWorkItemFilter() {
        // Like PolicyAction, this class has no element declaration in this factory; only the bare
        // object can be obtained here.
        return new PolicyActionWorkItemFilter();
    }

    /**
     * Create an instance of {@link PolicyActionBackupArchive }
     * 
     */
    public PolicyActionBackupArchive createPolicyActionBackupArchive() {
        // No element declaration exists here for this class either. From this point to the end of
        // the no-argument creators, none of the classes built has a QName in this factory.
        return new PolicyActionBackupArchive();
    }

    /**
     * Create an instance of {@link PolicyActionExpire }
     * 
     */
    public PolicyActionExpire createPolicyActionExpire() {
        return new PolicyActionExpire();
    }

    /**
     * Create an instance of {@link HttpHeader }
     * 
     */
    public HttpHeader createHttpHeader() {
        // HttpHeader has no element of its own in this factory, so it cannot be turned into a
        // named JAXBElement through any method here.
        return new HttpHeader();
    }

    /**
     * Create an instance of {@link ResourceId }
     * 
     */
    public ResourceId createResourceId() {
        // Returns a new ResourceId with no element declaration here; nothing in this class ties it
        // to a QName.
        return new ResourceId();
    }

    /**
     * Create an instance of {@link Time }
     * 
     */
    public Time createTime() {
        // Time has a creator but no element declaration here; the caller receives only the bare
        // object.
        return new Time();
    }

    /**
     * Create an instance of {@link PolicyActionGenerateIndex }
     * 
     */
    public PolicyActionGenerateIndex createPolicyActionGenerateIndex() {
        return new PolicyActionGenerateIndex();
    }

    /**
     * Create an instance of {@link PolicyActionExecute }
     * 
     */
    public PolicyActionExecute createPolicyActionExecute() {
        return new PolicyActionExecute();
    }

    /**
     * Create an instance of {@link LinkList }
     * 
     */
    public LinkList createLinkList() {
        // LinkList has no element declaration here, unlike linkDoc, which has both a creator and a
        // wrapper in this factory.
        return new LinkList();
    }

    /**
     * Create an instance of {@link Attr }
     * 
     */
    public Attr createAttr() {
        // Attr likewise has no QName in this factory; this plain constructor call is its only
        // appearance in the class.
        return new Attr();
    }

    /**
     * Create an instance of {@link PolicyActionVbaCheckpointBackup }
     * 
     */
    public PolicyActionVbaCheckpointBackup createPolicyActionVbaCheckpointBackup() {
        return new PolicyActionVbaCheckpointBackup();
    }

    /**
     * Create an instance of {@link PolicyActionBackupVmware }
     * 
     */
    public PolicyActionBackupVmware createPolicyActionBackupVmware() {
        return new PolicyActionBackupVmware();
    }

    /**
     * Create an instance of {@link PolicyActionBackupIndex }
     * 
     */
    public PolicyActionBackupIndex createPolicyActionBackupIndex() {
        return new PolicyActionBackupIndex();
    }

    /**
     * Create an instance of {@link Link }
     * 
     */
    public Link createLink() {
        // Link has no element declaration in this factory; only createLinkDoc pairs a related name
        // with a QName.
        return new Link();
    }

    /**
     * Create an instance of {@link PolicyActionAutoStage }
     * 
     */
    public PolicyActionAutoStage createPolicyActionAutoStage() {
        return new PolicyActionAutoStage();
    }

    /**
     * Create an instance of {@link PolicyActionServerBackup }
     * 
     */
    public PolicyActionServerBackup createPolicyActionServerBackup() {
        return new PolicyActionServerBackup();
    }

    /**
     * Create an instance of {@link PolicyActionBackupSnapshot }
     * 
     */
    public PolicyActionBackupSnapshot createPolicyActionBackupSnapshot() {
        return new PolicyActionBackupSnapshot();
    }

    /**
     * Create an instance of {@link PolicyActionBackup }
     * 
     */
    public PolicyActionBackup createPolicyActionBackup() {
        return new PolicyActionBackup();
    }

    /**
     * Create an instance of {@link PolicyActionRecoverSpace }
     * 
     */
    public PolicyActionRecoverSpace createPolicyActionRecoverSpace() {
        return new PolicyActionRecoverSpace();
    }

    /**
     * Create an instance of {@link HttpRequest }
     * 
     */
    public HttpRequest createHttpRequest() {
        // HttpRequest, HttpHeader and HttpStatus are each built by their own creator, and none of
        // them has an element declared in this factory.
        return new HttpRequest();
    }

    /**
     * Create an instance of {@link PolicyActionDiscover }
     * 
     */
    public PolicyActionDiscover createPolicyActionDiscover() {
        return new PolicyActionDiscover();
    }

    /**
     * Create an instance of {@link PolicyActionVbaCheckpointDiscover }
     * 
     */
    public PolicyActionVbaCheckpointDiscover createPolicyActionVbaCheckpointDiscover() {
        return new PolicyActionVbaCheckpointDiscover();
    }

    /**
     * Create an instance of {@link PolicyActionBackupTraditional }
     * 
     */
    public PolicyActionBackupTraditional createPolicyActionBackupTraditional() {
        return new PolicyActionBackupTraditional();
    }

    /**
     * Create an instance of {@link MsgRate }
     * 
     */
    public MsgRate createMsgRate() {
        // MsgRate has no element declaration here and is returned with default state, the same as
        // BitRate further down.
        return new MsgRate();
    }

    /**
     * Create an instance of {@link HttpStatus }
     * 
     */
    public HttpStatus createHttpStatus() {
        return new HttpStatus();
    }

    /**
     * Create an instance of {@link ListBase }
     * 
     */
    public ListBase createListBase() {
        // ListBase gets a creator here but no element. Each list class that does have an element
        // is built by its own creator.
        return new ListBase();
    }

    /**
     * Create an instance of {@link PolicyActionClone }
     * 
     */
    public PolicyActionClone createPolicyActionClone() {
        return new PolicyActionClone();
    }

    /**
     * Create an instance of {@link PolicyActionProbe }
     * 
     */
    public PolicyActionProbe createPolicyActionProbe() {
        return new PolicyActionProbe();
    }

    /**
     * Create an instance of {@link PolicyActionCheckConnectivity }
     * 
     */
    public PolicyActionCheckConnectivity createPolicyActionCheckConnectivity() {
        return new PolicyActionCheckConnectivity();
    }

    /**
     * Create an instance of {@link Size }
     * 
     */
    public Size createSize() {
        // Size has no element declaration in this factory; the caller fills it after construction.
        return new Size();
    }

    /**
     * Create an instance of {@link PolicyNotification }
     * 
     */
    public PolicyNotification createPolicyNotification() {
        // PolicyNotification is distinct from Notification, which has both a creator and the
        // notification element here. This one has no element.
        return new PolicyNotification();
    }

    /**
     * Create an instance of {@link BitRate }
     * 
     */
    public BitRate createBitRate() {
        return new BitRate();
    }

    /**
     * Create an instance of {@link PolicyActionSpecificData }
     * 
     */
    public PolicyActionSpecificData createPolicyActionSpecificData() {
        // PolicyActionSpecificData and PolicyActionBackupSpecificData, which follows, are separate
        // classes with separate creators, and neither has an element declared here.
        return new PolicyActionSpecificData();
    }

    /**
     * Create an instance of {@link PolicyActionBackupSpecificData }
     * 
     */
    public PolicyActionBackupSpecificData createPolicyActionBackupSpecificData() {
        // Last no-argument creator. Everything after this point builds a JAXBElement around an
        // object the caller supplies, rather than a new model object.
        return new PolicyActionBackupSpecificData();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DbSessionList } {@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "dbSessionList")
    public JAXBElement<DbSessionList> createDbSessionList(DbSessionList value) {
        // Passes four arguments to the JAXBElement constructor: the shared QName, the fixed
        // declared type DbSessionList.class, null as the scope, which JAXBElement treats as global
        // scope, and the caller's value. For a value v, the result's getName() is
        // {urn:com.emc.nw.restapi}dbSessionList and getValue() is v. The name and declared type
        // are never null here, so the constructor's argument check never fails.
        return new JAXBElement<DbSessionList>(_DbSessionList_QNAME, DbSessionList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Pool }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "pool")
    public JAXBElement<Pool> createPool(Pool value) {
        // A null value is accepted and does not throw. The resulting JAXBElement reports isNil()
        // as true, because its value is null.
        return new JAXBElement<Pool>(_Pool_QNAME, Pool.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link VCenterList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "vCenterList")
    public JAXBElement<VCenterList> createVCenterList(VCenterList value) {
        // The declared type is always VCenterList.class. If the value's runtime class is a
        // subclass, getDeclaredType() still returns VCenterList.class, because the declared type
        // is fixed here.
        return new JAXBElement<VCenterList>(_VCenterList_QNAME, VCenterList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UserCacheList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "userCacheList")
    public JAXBElement<UserCacheList> createUserCacheList(UserCacheList value) {
        // Every call creates a new JAXBElement, even for the same value. Wrapping one
        // UserCacheList twice gives two element objects with the same name and value.
        return new JAXBElement<UserCacheList>(_UserCacheList_QNAME, UserCacheList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PolicyList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "policyList")
    public JAXBElement<PolicyList> createPolicyList(PolicyList value) {
        // The namespace and name in the annotation above must match _PolicyList_QNAME, so that the
        // element JAXB registers and the name on the returned object are the same.
        return new JAXBElement<PolicyList>(_PolicyList_QNAME, PolicyList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ProtectionGroupList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "protectionGroupList")
    public JAXBElement<ProtectionGroupList> createProtectionGroupList(ProtectionGroupList value) {
        // Same four-argument pattern as above. Only the QName constant and the class literal
        // change from one wrapper to the next.
        return new JAXBElement<ProtectionGroupList>(_ProtectionGroupList_QNAME, ProtectionGroupList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Backup }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "backup")
    public JAXBElement<Backup> createBackup(Backup value) {
        // Always yields an element named backup, even if the value would also fit inside a
        // backupList. The element name comes solely from _Backup_QNAME.
        return new JAXBElement<Backup>(_Backup_QNAME, Backup.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Notification }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "notification")
    public JAXBElement<Notification> createNotification(Notification value) {
        return new JAXBElement<Notification>(_Notification_QNAME, Notification.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ServerMessageList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "serverMessageList")
    public JAXBElement<ServerMessageList> createServerMessageList(ServerMessageList value) {
        // The value's contents are not inspected or checked here. Any ServerMessageList, empty or
        // filled, is wrapped as it is.
        return new JAXBElement<ServerMessageList>(_ServerMessageList_QNAME, ServerMessageList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LabelList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "labelList")
    public JAXBElement<LabelList> createLabelList(LabelList value) {
        return new JAXBElement<LabelList>(_LabelList_QNAME, LabelList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Statistics }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "statistics")
    public JAXBElement<Statistics> createStatistics(Statistics value) {
        // createStatistics() and this method share a name and are told apart by the single
        // Statistics parameter. Calling it with an argument always yields the wrapped element.
        return new JAXBElement<Statistics>(_Statistics_QNAME, Statistics.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PoolList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "poolList")
    public JAXBElement<PoolList> createPoolList(PoolList value) {
        return new JAXBElement<PoolList>(_PoolList_QNAME, PoolList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Probe }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "probe")
    public JAXBElement<Probe> createProbe(Probe value) {
        // The element name is probe and the declared type is Probe.class; the probeList element
        // further down is wrapped by a different method.
        return new JAXBElement<Probe>(_Probe_QNAME, Probe.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ServerMessage }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "serverMessage")
    public JAXBElement<ServerMessage> createServerMessage(ServerMessage value) {
        return new JAXBElement<ServerMessage>(_ServerMessage_QNAME, ServerMessage.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UserCache }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "userCache")
    public JAXBElement<UserCache> createUserCache(UserCache value) {
        // Follows the same rule as every wrapper: one fixed QName, one fixed class, and a null
        // scope, which means global scope.
        return new JAXBElement<UserCache>(_UserCache_QNAME, UserCache.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ProtectionGroup }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "protectionGroup")
    public JAXBElement<ProtectionGroup> createProtectionGroup(ProtectionGroup value) {
        return new JAXBElement<ProtectionGroup>(_ProtectionGroup_QNAME, ProtectionGroup.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UserGroup }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "userGroup")
    public JAXBElement<UserGroup> createUserGroup(UserGroup value) {
        // Wraps a UserGroup as userGroup. The list form, userGroupList, is wrapped further down by
        // createUserGroupList(UserGroupList).
        return new JAXBElement<UserGroup>(_UserGroup_QNAME, UserGroup.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Message }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "message")
    public JAXBElement<Message> createMessage(Message value) {
        // Tied to the element message; a ServerMessage or AlertMessage cannot be passed here,
        // because the parameter type is Message.
        return new JAXBElement<Message>(_Message_QNAME, Message.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DirectiveList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "directiveList")
    public JAXBElement<DirectiveList> createDirectiveList(DirectiveList value) {
        return new JAXBElement<DirectiveList>(_DirectiveList_QNAME, DirectiveList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BackupInstanceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "backupInstanceList")
    public JAXBElement<BackupInstanceList> createBackupInstanceList(BackupInstanceList value) {
        // The declared type is BackupInstanceList.class, while the singular wrapper further down
        // declares BackupIntance.class. Each matches the class its parameter takes.
        return new JAXBElement<BackupInstanceList>(_BackupInstanceList_QNAME, BackupInstanceList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Device }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "device")
    public JAXBElement<Device> createDevice(Device value) {
        return new JAXBElement<Device>(_Device_QNAME, Device.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Volume }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "volume")
    public JAXBElement<Volume> createVolume(Volume value) {
        // The returned element holds whatever the caller passed, and the factory keeps no
        // reference to it after returning.
        return new JAXBElement<Volume>(_Volume_QNAME, Volume.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PolicyWorkflow }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "policyWorkflow")
    public JAXBElement<PolicyWorkflow> createPolicyWorkflow(PolicyWorkflow value) {
        return new JAXBElement<PolicyWorkflow>(_PolicyWorkflow_QNAME, PolicyWorkflow.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BackupOpVmMount }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "backupOpVmMount")
    public JAXBElement<BackupOpVmMount> createBackupOpVmMount(BackupOpVmMount value) {
        // Wraps a BackupOpVmMount under the element backupOpVmMount, using the same namespace as
        // every other element in this factory.
        return new JAXBElement<BackupOpVmMount>(_BackupOpVmMount_QNAME, BackupOpVmMount.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SessionList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "sessionList")
    public JAXBElement<SessionList> createSessionList(SessionList value) {
        return new JAXBElement<SessionList>(_SessionList_QNAME, SessionList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StorageNode }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "storageNode")
    public JAXBElement<StorageNode> createStorageNode(StorageNode value) {
        // The name comes from _StorageNode_QNAME, set once when the class loads, so repeated calls
        // always produce the same element name.
        return new JAXBElement<StorageNode>(_StorageNode_QNAME, StorageNode.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link JobIndication }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "jobIndication")
    public JAXBElement<JobIndication> createJobIndication(JobIndication value) {
        return new JAXBElement<JobIndication>(_JobIndication_QNAME, JobIndication.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ApiNetwokStats }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "apiNetworkStats")
    public JAXBElement<ApiNetwokStats> createApiNetworkStats(ApiNetwokStats value) {
        // The method and element are spelled apiNetworkStats, while the parameter and declared
        // type are ApiNetwokStats. The element written therefore reads apiNetworkStats, whatever
        // the class is called.
        return new JAXBElement<ApiNetwokStats>(_ApiNetworkStats_QNAME, ApiNetwokStats.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ServerConfiguration }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "serverConfiguration")
    public JAXBElement<ServerConfiguration> createServerConfiguration(ServerConfiguration value) {
        return new JAXBElement<ServerConfiguration>(_ServerConfiguration_QNAME, ServerConfiguration.class, null,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AlertMessage }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "alertMessage")
    public JAXBElement<AlertMessage> createAlertMessage(AlertMessage value) {
        // alertMessage is its own global element, separate from the alertList element, which is
        // wrapped by createAlertList(AlertList).
        return new JAXBElement<AlertMessage>(_AlertMessage_QNAME, AlertMessage.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link NotificationList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "notificationList")
    public JAXBElement<NotificationList> createNotificationList(NotificationList value) {
        return new JAXBElement<NotificationList>(_NotificationList_QNAME, NotificationList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link VolumeList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "volumeList")
    public JAXBElement<VolumeList> createVolumeList(VolumeList value) {
        // Wraps a VolumeList as volumeList. The plain createVolumeList() builds the object, and
        // this overload names it for marshalling.
        return new JAXBElement<VolumeList>(_VolumeList_QNAME, VolumeList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PolicyWorkflowOpBackup }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "policyWorkflowOpBackup")
    public JAXBElement<PolicyWorkflowOpBackup> createPolicyWorkflowOpBackup(PolicyWorkflowOpBackup value) {
        return new JAXBElement<PolicyWorkflowOpBackup>(_PolicyWorkflowOpBackup_QNAME, PolicyWorkflowOpBackup.class,
                null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link StorageNodeList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "storageNodeList")
    public JAXBElement<StorageNodeList> createStorageNodeList(StorageNodeList value) {
        // The declared type StorageNodeList.class is passed as a class literal, so it is never
        // null and the JAXBElement constructor accepts it.
        return new JAXBElement<StorageNodeList>(_StorageNodeList_QNAME, StorageNodeList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Tenant }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "tenant")
    public JAXBElement<Tenant> createTenant(Tenant value) {
        return new JAXBElement<Tenant>(_Tenant_QNAME, Tenant.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link LinkDoc }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "linkDoc")
    public JAXBElement<LinkDoc> createLinkDoc(LinkDoc value) {
        // linkDoc is the only link-related element declared in this factory; neither Link nor
        // LinkList has a wrapper here.
        return new JAXBElement<LinkDoc>(_LinkDoc_QNAME, LinkDoc.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link VCenter }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "vCenter")
    public JAXBElement<VCenter> createVCenter(VCenter value) {
        return new JAXBElement<VCenter>(_VCenter_QNAME, VCenter.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TenantList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "tenantList")
    public JAXBElement<TenantList> createTenantList(TenantList value) {
        // Builds the tenantList element. Its value can be any TenantList, including one returned
        // straight from createTenantList() with no fields set.
        return new JAXBElement<TenantList>(_TenantList_QNAME, TenantList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeviceList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "deviceList")
    public JAXBElement<DeviceList> createDeviceList(DeviceList value) {
        return new JAXBElement<DeviceList>(_DeviceList_QNAME, DeviceList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Directive }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "directive")
    public JAXBElement<Directive> createDirective(Directive value) {
        // Overloads createDirective() by parameter count; this form returns
        // JAXBElement<Directive>, not Directive.
        return new JAXBElement<Directive>(_Directive_QNAME, Directive.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link VmwareVmList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "vmwareVmList")
    public JAXBElement<VmwareVmList> createVmwareVmList(VmwareVmList value) {
        return new JAXBElement<VmwareVmList>(_VmwareVmList_QNAME, VmwareVmList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Client }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "client")
    public JAXBElement<Client> createClient(Client value) {
        // For a Client c, the result has name {urn:com.emc.nw.restapi}client, declared type
        // Client.class, global scope and value c.
        return new JAXBElement<Client>(_Client_QNAME, Client.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BackupIntance }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "backupInstance")
    public JAXBElement<BackupIntance> createBackupInstance(BackupIntance value) {
        // Method named createBackupInstance, element backupInstance, class BackupIntance. The
        // three spellings are kept exactly as declared, and the XML name is taken from the QName
        // alone.
        return new JAXBElement<BackupIntance>(_BackupInstance_QNAME, BackupIntance.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UserGroupList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "userGroupList")
    public JAXBElement<UserGroupList> createUserGroupList(UserGroupList value) {
        return new JAXBElement<UserGroupList>(_UserGroupList_QNAME, UserGroupList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ProbeList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "probeList")
    public JAXBElement<ProbeList> createProbeList(ProbeList value) {
        // Element probeList, declared type ProbeList.class, global scope, the caller's value.
        return new JAXBElement<ProbeList>(_ProbeList_QNAME, ProbeList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Session }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "session")
    public JAXBElement<Session> createSession(Session value) {
        // Wraps a Session as session; a DbSession must go through createDbSession(DbSession)
        // instead, because the parameter types differ.
        return new JAXBElement<Session>(_Session_QNAME, Session.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeviceOpMount }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "deviceOpMount")
    public JAXBElement<DeviceOpMount> createDeviceOpMount(DeviceOpMount value) {
        return new JAXBElement<DeviceOpMount>(_DeviceOpMount_QNAME, DeviceOpMount.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link VmwareVm }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "vmwareVm")
    public JAXBElement<VmwareVm> createVmwareVm(VmwareVm value) {
        return new JAXBElement<VmwareVm>(_VmwareVm_QNAME, VmwareVm.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeviceOpStatus }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "deviceOpStatus")
    public JAXBElement<DeviceOpStatus> createDeviceOpStatus(DeviceOpStatus value) {
        // Same construction as every wrapper: no checks, no side effects, and a new JAXBElement
        // returned on each call.
        return new JAXBElement<DeviceOpStatus>(_DeviceOpStatus_QNAME, DeviceOpStatus.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ApiStats }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "apiStats")
    public JAXBElement<ApiStats> createApiStats(ApiStats value) {
        return new JAXBElement<ApiStats>(_ApiStats_QNAME, ApiStats.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link JobOpCancel }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "jobOpCancel")
    public JAXBElement<JobOpCancel> createJobOpCancel(JobOpCancel value) {
        // Wraps a JobOpCancel as jobOpCancel; what the value holds is not looked at here.
        return new JAXBElement<JobOpCancel>(_JobOpCancel_QNAME, JobOpCancel.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AlertList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "alertList")
    public JAXBElement<AlertList> createAlertList(AlertList value) {
        return new JAXBElement<AlertList>(_AlertList_QNAME, AlertList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ClientList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "clientList")
    public JAXBElement<ClientList> createClientList(ClientList value) {
        return new JAXBElement<ClientList>(_ClientList_QNAME, ClientList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link JobList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "jobList")
    public JAXBElement<JobList> createJobList(JobList value) {
        // The element name is jobList. The singular job element is wrapped by createJob(Job)
        // further down.
        return new JAXBElement<JobList>(_JobList_QNAME, JobList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Policy }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "policy")
    public JAXBElement<Policy> createPolicy(Policy value) {
        return new JAXBElement<Policy>(_Policy_QNAME, Policy.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RootDoc }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "rootDoc")
    public JAXBElement<RootDoc> createRootDoc(RootDoc value) {
        // Wraps a RootDoc under the rootDoc element, the same way as every other element in this
        // factory.
        return new JAXBElement<RootDoc>(_RootDoc_QNAME, RootDoc.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link BackupList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "backupList")
    public JAXBElement<BackupList> createBackupList(BackupList value) {
        return new JAXBElement<BackupList>(_BackupList_QNAME, BackupList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ClientOpBackup }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "clientOpBackup")
    public JAXBElement<ClientOpBackup> createClientOpBackup(ClientOpBackup value) {
        // Element clientOpBackup, paired through _ClientOpBackup_QNAME; the value is wrapped as
        // given.
        return new JAXBElement<ClientOpBackup>(_ClientOpBackup_QNAME, ClientOpBackup.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DeviceOpLabel }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "deviceOpLabel")
    public JAXBElement<DeviceOpLabel> createDeviceOpLabel(DeviceOpLabel value) {
        return new JAXBElement<DeviceOpLabel>(_DeviceOpLabel_QNAME, DeviceOpLabel.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AuditLogConfiguration }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "auditLogConfiguration")
    public JAXBElement<AuditLogConfiguration> createAuditLogConfiguration(AuditLogConfiguration value) {
        // The constructor call is split over two lines only for length; its arguments follow the
        // same order as every other wrapper.
        return new JAXBElement<AuditLogConfiguration>(_AuditLogConfiguration_QNAME, AuditLogConfiguration.class, null,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DbSession }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "dbSession")
    public JAXBElement<DbSession> createDbSession(DbSession value) {
        // For a DbSession d, the result has name {urn:com.emc.nw.restapi}dbSession and value d.
        // This is separate from dbSessionList, the first wrapper in this class.
        return new JAXBElement<DbSession>(_DbSession_QNAME, DbSession.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PolicyWorkflowList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "policyWorkflowList")
    public JAXBElement<PolicyWorkflowList> createPolicyWorkflowList(PolicyWorkflowList value) {
        return new JAXBElement<PolicyWorkflowList>(_PolicyWorkflowList_QNAME, PolicyWorkflowList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ErrorResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "errorResponse")
    public JAXBElement<ErrorResponse> createErrorResponse(ErrorResponse value) {
        // Wraps the caller's ErrorResponse as errorResponse. A null value gives an element whose
        // isNil() is true, as with every wrapper here.
        return new JAXBElement<ErrorResponse>(_ErrorResponse_QNAME, ErrorResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Job }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "job")
    public JAXBElement<Job> createJob(Job value) {
        // Element job, declared type Job.class. Like the others, it relies on _Job_QNAME matching
        // the annotation above it.
        return new JAXBElement<Job>(_Job_QNAME, Job.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Label }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "label")
    public JAXBElement<Label> createLabel(Label value) {
        return new JAXBElement<Label>(_Label_QNAME, Label.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link JobIndicationList }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:com.emc.nw.restapi", name = "jobIndicationList")
    public JAXBElement<JobIndicationList> createJobIndicationList(JobIndicationList value) {
        // Last element wrapper, reading the last QName constant. With this method, every constant
        // in the class has exactly one reader.
        return new JAXBElement<JobIndicationList>(_JobIndicationList_QNAME, JobIndicationList.class, null, value);
    }

}
