/*
 * Maps XML elements in the urn:com.emc.nw.restapi namespace to the model classes of this package,
 * for JAXB. Each no-argument method returns a new, empty model object. Those return types are the
 * classes that a JAXBContext built from this package learns as bound. Each one-argument method is
 * tagged with @XmlElementDecl: it ties one global element name to one class and wraps a given
 * value in a JAXBElement that carries that name. The class keeps no instance state, and its only
 * shared data are the static QName constants, each used by exactly one declaration, so one
 * instance can serve any number of callers.
 */
package com.emc.nw.model.nwrestapi;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
    /**
     * This is a compile-time constant, so it can appear both in the annotation attributes below
     * and in the QName constants. Because both use this one value, the namespace a declaration
     * reads and the namespace a wrapper writes always agree. Changing it moves every element to
     * the new namespace at once, and documents written under the old value would no longer match.
     */
    private static final String NAMESPACEURI = "urn:com.emc.nw.restapi";

	private final static QName _DbSessionList_QNAME = new QName(NAMESPACEURI, "dbSessionList");
	private final static QName _Pool_QNAME = new QName(NAMESPACEURI, "pool");
	/**
	 * The local part is vCenterList, with a lower-case v and an upper-case C. XML names are
	 * case-sensitive, so a root element spelled VCenterList would not match this declaration.
	 */
	private final static QName _VCenterList_QNAME = new QName(NAMESPACEURI, "vCenterList");
	private final static QName _UserCacheList_QNAME = new QName(NAMESPACEURI, "userCacheList");
	private final static QName _PolicyList_QNAME = new QName(NAMESPACEURI, "policyList");
	private final static QName _ProtectionGroupList_QNAME = new QName(NAMESPACEURI, "protectionGroupList");
	private final static QName _Backup_QNAME = new QName(NAMESPACEURI, "backup");
	private final static QName _Notification_QNAME = new QName(NAMESPACEURI, "notification");
	private final static QName _ServerMessageList_QNAME = new QName(NAMESPACEURI, "serverMessageList");
	private final static QName _LabelList_QNAME = new QName(NAMESPACEURI, "labelList");
	private final static QName _Statistics_QNAME = new QName(NAMESPACEURI, "statistics");
	private final static QName _PoolList_QNAME = new QName(NAMESPACEURI, "poolList");
	private final static QName _Probe_QNAME = new QName(NAMESPACEURI, "probe");
	private final static QName _ServerMessage_QNAME = new QName(NAMESPACEURI, "serverMessage");
	private final static QName _UserCache_QNAME = new QName(NAMESPACEURI, "userCache");
	private final static QName _ProtectionGroup_QNAME = new QName(NAMESPACEURI, "protectionGroup");
	private final static QName _UserGroup_QNAME = new QName(NAMESPACEURI, "userGroup");
	private final static QName _Message_QNAME = new QName(NAMESPACEURI, "message");
	private final static QName _DirectiveList_QNAME = new QName(NAMESPACEURI, "directiveList");
	private final static QName _BackupInstanceList_QNAME = new QName(NAMESPACEURI, "backupInstanceList");
	private final static QName _Device_QNAME = new QName(NAMESPACEURI, "device");
	private final static QName _Volume_QNAME = new QName(NAMESPACEURI, "volume");
	private final static QName _PolicyWorkflow_QNAME = new QName(NAMESPACEURI, "policyWorkflow");
	private final static QName _BackupOpVmMount_QNAME = new QName(NAMESPACEURI, "backupOpVmMount");
	private final static QName _SessionList_QNAME = new QName(NAMESPACEURI, "sessionList");
	private final static QName _StorageNode_QNAME = new QName(NAMESPACEURI, "storageNode");
	private final static QName _JobIndication_QNAME = new QName(NAMESPACEURI, "jobIndication");
	/**
	 * The element name is apiNetworkStats, while the class paired with it further down is
	 * ApiNetwokStats. Only this string decides the element name written to XML, so renaming the
	 * class would not change documents.
	 */
	private final static QName _ApiNetworkStats_QNAME = new QName(NAMESPACEURI, "apiNetworkStats");
	private final static QName _ServerConfiguration_QNAME = new QName(NAMESPACEURI, "serverConfiguration");
	private final static QName _AlertMessage_QNAME = new QName(NAMESPACEURI, "alertMessage");
	private final static QName _NotificationList_QNAME = new QName(NAMESPACEURI, "notificationList");
	private final static QName _VolumeList_QNAME = new QName(NAMESPACEURI, "volumeList");
	private final static QName _PolicyWorkflowOpBackup_QNAME = new QName(NAMESPACEURI, "policyWorkflowOpBackup");
	private final static QName _StorageNodeList_QNAME = new QName(NAMESPACEURI, "storageNodeList");
	private final static QName _Tenant_QNAME = new QName(NAMESPACEURI, "tenant");
	private final static QName _LinkDoc_QNAME = new QName(NAMESPACEURI, "linkDoc");
	private final static QName _VCenter_QNAME = new QName(NAMESPACEURI, "vCenter");
	private final static QName _TenantList_QNAME = new QName(NAMESPACEURI, "tenantList");
	private final static QName _DeviceList_QNAME = new QName(NAMESPACEURI, "deviceList");
	private final static QName _Directive_QNAME = new QName(NAMESPACEURI, "directive");
	private final static QName _VmwareVmList_QNAME = new QName(NAMESPACEURI, "vmwareVmList");
	private final static QName _Client_QNAME = new QName(NAMESPACEURI, "client");
	/**
	 * This constant is paired with the class BackupIntance in createBackupInstance, and the XML
	 * element is named backupInstance whatever the class is called.
	 */
	private final static QName _BackupInstance_QNAME = new QName(NAMESPACEURI, "backupInstance");
	private final static QName _UserGroupList_QNAME = new QName(NAMESPACEURI, "userGroupList");
	private final static QName _ProbeList_QNAME = new QName(NAMESPACEURI, "probeList");
	private final static QName _Session_QNAME = new QName(NAMESPACEURI, "session");
	private final static QName _DeviceOpMount_QNAME = new QName(NAMESPACEURI, "deviceOpMount");
	private final static QName _VmwareVm_QNAME = new QName(NAMESPACEURI, "vmwareVm");
	private final static QName _DeviceOpStatus_QNAME = new QName(NAMESPACEURI, "deviceOpStatus");
	private final static QName _ApiStats_QNAME = new QName(NAMESPACEURI, "apiStats");
	private final static QName _JobOpCancel_QNAME = new QName(NAMESPACEURI, "jobOpCancel");
	private final static QName _AlertList_QNAME = new QName(NAMESPACEURI, "alertList");
	private final static QName _ClientList_QNAME = new QName(NAMESPACEURI, "clientList");
	private final static QName _JobList_QNAME = new QName(NAMESPACEURI, "jobList");
	private final static QName _Policy_QNAME = new QName(NAMESPACEURI, "policy");
	private final static QName _RootDoc_QNAME = new QName(NAMESPACEURI, "rootDoc");
	private final static QName _BackupList_QNAME = new QName(NAMESPACEURI, "backupList");
	private final static QName _ClientOpBackup_QNAME = new QName(NAMESPACEURI, "clientOpBackup");
	private final static QName _DeviceOpLabel_QNAME = new QName(NAMESPACEURI, "deviceOpLabel");
	private final static QName _AuditLogConfiguration_QNAME = new QName(NAMESPACEURI, "auditLogConfiguration");
	private final static QName _DbSession_QNAME = new QName(NAMESPACEURI, "dbSession");
	private final static QName _PolicyWorkflowList_QNAME = new QName(NAMESPACEURI, "policyWorkflowList");
	/**
	 * A caller that unmarshals a body whose root is not known in advance can compare the returned
	 * JAXBElement's name with these constants. For example, errorResponse versus job tells it
	 * which model type it received.
	 */
	private final static QName _ErrorResponse_QNAME = new QName(NAMESPACEURI, "errorResponse");
	private final static QName _Job_QNAME = new QName(NAMESPACEURI, "job");
	private final static QName _Label_QNAME = new QName(NAMESPACEURI, "label");
	private final static QName _JobIndicationList_QNAME = new QName(NAMESPACEURI, "jobIndicationList");

	/**
	 * Each no-argument creator returns a brand-new object on every call, never a cached one, so
	 * the caller owns it and may fill it in freely. Listing a return type here also puts that
	 * class into a JAXBContext built from this package, even when no element declaration below
	 * names it. These creators share their names with the one-argument wrappers further down, and
	 * Java picks the method by argument count. So createUserGroupList() builds an object, while
	 * createUserGroupList(list) wraps one.
	 */
	public UserGroupList createUserGroupList() {
		return new UserGroupList();
	}

	public VmwareVmList createVmwareVmList() {
		return new VmwareVmList();
	}

	public Client createClient() {
		return new Client();
	}

	/**
	 * This creator keeps the class name, createBackupIntance, while the wrapper that takes a
	 * BackupIntance is named createBackupInstance. Unlike most pairs here, the two are therefore
	 * not overloads of one name, and searching for one will not find the other.
	 */
	public BackupIntance createBackupIntance() {
		return new BackupIntance();
	}

	public ProbeList createProbeList() {
		return new ProbeList();
	}

	public LinkDoc createLinkDoc() {
		return new LinkDoc();
	}

	public Tenant createTenant() {
		return new Tenant();
	}

	public TenantList createTenantList() {
		return new TenantList();
	}

	public DeviceList createDeviceList() {
		return new DeviceList();
	}

	public Directive createDirective() {
		return new Directive();
	}

	public VCenter createVCenter() {
		return new VCenter();
	}

	public DeviceOpLabel createDeviceOpLabel() {
		return new DeviceOpLabel();
	}

	public AuditLogConfiguration createAuditLogConfiguration() {
		return new AuditLogConfiguration();
	}

	public ClientOpBackup createClientOpBackup() {
		return new ClientOpBackup();
	}

	public BackupList createBackupList() {
		return new BackupList();
	}

	public ErrorResponse createErrorResponse() {
		return new ErrorResponse();
	}

	public Job createJob() {
		return new Job();
	}

	public Label createLabel() {
		return new Label();
	}

	public JobIndicationList createJobIndicationList() {
		return new JobIndicationList();
	}

	public DbSession createDbSession() {
		return new DbSession();
	}

	public PolicyWorkflowList createPolicyWorkflowList() {
		return new PolicyWorkflowList();
	}

	public VmwareVm createVmwareVm() {
		return new VmwareVm();
	}

	public Session createSession() {
		return new Session();
	}

	public DeviceOpMount createDeviceOpMount() {
		return new DeviceOpMount();
	}

	public AlertList createAlertList() {
		return new AlertList();
	}

	public ClientList createClientList() {
		return new ClientList();
	}

	public JobList createJobList() {
		return new JobList();
	}

	public Policy createPolicy() {
		return new Policy();
	}

	public RootDoc createRootDoc() {
		return new RootDoc();
	}

	public DeviceOpStatus createDeviceOpStatus() {
		return new DeviceOpStatus();
	}

	public ApiStats createApiStats() {
		return new ApiStats();
	}

	public JobOpCancel createJobOpCancel() {
		return new JobOpCancel();
	}

	public ServerMessageList createServerMessageList() {
		return new ServerMessageList();
	}

	public ServerMessage createServerMessage() {
		return new ServerMessage();
	}

	public LabelList createLabelList() {
		return new LabelList();
	}

	public Statistics createStatistics() {
		return new Statistics();
	}

	public PoolList createPoolList() {
		return new PoolList();
	}

	public Probe createProbe() {
		return new Probe();
	}

	public UserCacheList createUserCacheList() {
		return new UserCacheList();
	}

	public PolicyList createPolicyList() {
		return new PolicyList();
	}

	public DbSessionList createDbSessionList() {
		return new DbSessionList();
	}

	public Pool createPool() {
		return new Pool();
	}

	public VCenterList createVCenterList() {
		return new VCenterList();
	}

	public Notification createNotification() {
		return new Notification();
	}

	public ProtectionGroupList createProtectionGroupList() {
		return new ProtectionGroupList();
	}

	public Backup createBackup() {
		return new Backup();
	}

	public StorageNode createStorageNode() {
		return new StorageNode();
	}

	public SessionList createSessionList() {
		return new SessionList();
	}

	public NotificationList createNotificationList() {
		return new NotificationList();
	}

	public VolumeList createVolumeList() {
		return new VolumeList();
	}

	public PolicyWorkflowOpBackup createPolicyWorkflowOpBackup() {
		return new PolicyWorkflowOpBackup();
	}

	public StorageNodeList createStorageNodeList() {
		return new StorageNodeList();
	}

	public JobIndication createJobIndication() {
		return new JobIndication();
	}

	/**
	 * This has the same split as BackupIntance: the creator is createApiNetwokStats, and the
	 * wrapper for the same class is createApiNetworkStats.
	 */
	public ApiNetwokStats createApiNetwokStats() {
		return new ApiNetwokStats();
	}

	public AlertMessage createAlertMessage() {
		return new AlertMessage();
	}

	public ServerConfiguration createServerConfiguration() {
		return new ServerConfiguration();
	}

	public Message createMessage() {
		return new Message();
	}

	public DirectiveList createDirectiveList() {
		return new DirectiveList();
	}

	public BackupInstanceList createBackupInstanceList() {
		return new BackupInstanceList();
	}

	public UserCache createUserCache() {
		return new UserCache();
	}

	public ProtectionGroup createProtectionGroup() {
		return new ProtectionGroup();
	}

	public UserGroup createUserGroup() {
		return new UserGroup();
	}

	public Volume createVolume() {
		return new Volume();
	}

	public Device createDevice() {
		return new Device();
	}

	public BackupOpVmMount createBackupOpVmMount() {
		return new BackupOpVmMount();
	}

	public PolicyWorkflow createPolicyWorkflow() {
		return new PolicyWorkflow();
	}

	public PolicyAction createPolicyAction() {
		return new PolicyAction();
	}

	public PolicyActionWorkItemFilter createPolicyActionWorkItemFilter() {
		return new PolicyActionWorkItemFilter();
	}

	public PolicyActionBackupArchive createPolicyActionBackupArchive() {
		return new PolicyActionBackupArchive();
	}

	public PolicyActionExpire createPolicyActionExpire() {
		return new PolicyActionExpire();
	}

	/**
	 * Objects from these creators are normally set into a parent object before marshalling.
	 * Marshalling one on its own needs either a JAXBElement with a chosen name or a root-element
	 * annotation on its class, and this factory supplies no element name for any of them.
	 */
	public HttpHeader createHttpHeader() {
		return new HttpHeader();
	}

	public ResourceId createResourceId() {
		return new ResourceId();
	}

	public Time createTime() {
		return new Time();
	}

	public PolicyActionGenerateIndex createPolicyActionGenerateIndex() {
		return new PolicyActionGenerateIndex();
	}

	public PolicyActionExecute createPolicyActionExecute() {
		return new PolicyActionExecute();
	}

	public LinkList createLinkList() {
		return new LinkList();
	}

	public Attr createAttr() {
		return new Attr();
	}

	public PolicyActionVbaCheckpointBackup createPolicyActionVbaCheckpointBackup() {
		return new PolicyActionVbaCheckpointBackup();
	}

	public PolicyActionBackupVmware createPolicyActionBackupVmware() {
		return new PolicyActionBackupVmware();
	}

	public PolicyActionBackupIndex createPolicyActionBackupIndex() {
		return new PolicyActionBackupIndex();
	}

	public Link createLink() {
		return new Link();
	}

	public PolicyActionAutoStage createPolicyActionAutoStage() {
		return new PolicyActionAutoStage();
	}

	public PolicyActionServerBackup createPolicyActionServerBackup() {
		return new PolicyActionServerBackup();
	}

	public PolicyActionBackupSnapshot createPolicyActionBackupSnapshot() {
		return new PolicyActionBackupSnapshot();
	}

	public PolicyActionBackup createPolicyActionBackup() {
		return new PolicyActionBackup();
	}

	public PolicyActionRecoverSpace createPolicyActionRecoverSpace() {
		return new PolicyActionRecoverSpace();
	}

	public HttpRequest createHttpRequest() {
		return new HttpRequest();
	}

	public PolicyActionDiscover createPolicyActionDiscover() {
		return new PolicyActionDiscover();
	}

	public PolicyActionVbaCheckpointDiscover createPolicyActionVbaCheckpointDiscover() {
		return new PolicyActionVbaCheckpointDiscover();
	}

	public PolicyActionBackupTraditional createPolicyActionBackupTraditional() {
		return new PolicyActionBackupTraditional();
	}

	public MsgRate createMsgRate() {
		return new MsgRate();
	}

	public HttpStatus createHttpStatus() {
		return new HttpStatus();
	}

	/**
	 * Because ListBase has its own creator, a plain ListBase can be instantiated and is registered
	 * with the context alongside the list types above.
	 */
	public ListBase createListBase() {
		return new ListBase();
	}

	public PolicyActionClone createPolicyActionClone() {
		return new PolicyActionClone();
	}

	public PolicyActionProbe createPolicyActionProbe() {
		return new PolicyActionProbe();
	}

	public PolicyActionCheckConnectivity createPolicyActionCheckConnectivity() {
		return new PolicyActionCheckConnectivity();
	}

	public Size createSize() {
		return new Size();
	}

	public PolicyNotification createPolicyNotification() {
		return new PolicyNotification();
	}

	public BitRate createBitRate() {
		return new BitRate();
	}

	public PolicyActionSpecificData createPolicyActionSpecificData() {
		return new PolicyActionSpecificData();
	}

	public PolicyActionBackupSpecificData createPolicyActionBackupSpecificData() {
		return new PolicyActionBackupSpecificData();
	}

	/**
	 * Each wrapper follows the same pattern. The annotation tells JAXB that the global element
	 * {urn:com.emc.nw.restapi}dbSessionList holds a DbSessionList, so an unmarshaller that meets
	 * that root can build one and hand it back inside a JAXBElement. The method body works the
	 * other way, naming a given object so it can be marshalled as that element. The annotation's
	 * name and namespace must match the QName used in the body, or objects would be written under
	 * one name and read back under another.
	 */
	@XmlElementDecl(namespace = NAMESPACEURI, name = "dbSessionList")
	public JAXBElement<DbSessionList> createDbSessionList(DbSessionList value) {
		// The constructor arguments are the element name, the declared type, the scope and the
		// value. A null scope gives the element global scope rather than tying it to an enclosing
		// class. The value may itself be null, in which case isNil() returns true and the element
		// is written as nil.
		return new JAXBElement<DbSessionList>(_DbSessionList_QNAME, DbSessionList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "pool")
	public JAXBElement<Pool> createPool(Pool value) {
		// As a traced example, createPool(p) returns an element whose getName() is
		// {urn:com.emc.nw.restapi}pool, whose getDeclaredType() is Pool.class and whose getValue()
		// is p. A marshaller then writes p's content inside a pool element in that namespace.
		// createPool(null) resolves to this overload, not the no-argument one, and yields a nil
		// pool element.
		return new JAXBElement<Pool>(_Pool_QNAME, Pool.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "vCenterList")
	public JAXBElement<VCenterList> createVCenterList(VCenterList value) {
		return new JAXBElement<VCenterList>(_VCenterList_QNAME, VCenterList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "userCacheList")
	public JAXBElement<UserCacheList> createUserCacheList(UserCacheList value) {
		return new JAXBElement<UserCacheList>(_UserCacheList_QNAME, UserCacheList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "policyList")
	public JAXBElement<PolicyList> createPolicyList(PolicyList value) {
		return new JAXBElement<PolicyList>(_PolicyList_QNAME, PolicyList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "protectionGroupList")
	public JAXBElement<ProtectionGroupList> createProtectionGroupList(ProtectionGroupList value) {
		return new JAXBElement<ProtectionGroupList>(_ProtectionGroupList_QNAME, ProtectionGroupList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "backup")
	public JAXBElement<Backup> createBackup(Backup value) {
		// The declared type stays Backup.class even if the value is a subclass instance. When the
		// actual class differs and is known to the context, the marshaller records it with
		// xsi:type.
		return new JAXBElement<Backup>(_Backup_QNAME, Backup.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "notification")
	public JAXBElement<Notification> createNotification(Notification value) {
		return new JAXBElement<Notification>(_Notification_QNAME, Notification.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "serverMessageList")
	public JAXBElement<ServerMessageList> createServerMessageList(ServerMessageList value) {
		return new JAXBElement<ServerMessageList>(_ServerMessageList_QNAME, ServerMessageList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "labelList")
	public JAXBElement<LabelList> createLabelList(LabelList value) {
		return new JAXBElement<LabelList>(_LabelList_QNAME, LabelList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "statistics")
	public JAXBElement<Statistics> createStatistics(Statistics value) {
		return new JAXBElement<Statistics>(_Statistics_QNAME, Statistics.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "poolList")
	public JAXBElement<PoolList> createPoolList(PoolList value) {
		return new JAXBElement<PoolList>(_PoolList_QNAME, PoolList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "probe")
	public JAXBElement<Probe> createProbe(Probe value) {
		return new JAXBElement<Probe>(_Probe_QNAME, Probe.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "serverMessage")
	public JAXBElement<ServerMessage> createServerMessage(ServerMessage value) {
		return new JAXBElement<ServerMessage>(_ServerMessage_QNAME, ServerMessage.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "userCache")
	public JAXBElement<UserCache> createUserCache(UserCache value) {
		return new JAXBElement<UserCache>(_UserCache_QNAME, UserCache.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "protectionGroup")
	public JAXBElement<ProtectionGroup> createProtectionGroup(ProtectionGroup value) {
		return new JAXBElement<ProtectionGroup>(_ProtectionGroup_QNAME, ProtectionGroup.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "userGroup")
	public JAXBElement<UserGroup> createUserGroup(UserGroup value) {
		return new JAXBElement<UserGroup>(_UserGroup_QNAME, UserGroup.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "message")
	public JAXBElement<Message> createMessage(Message value) {
		// The type parameter and the Class argument must name the same class. The compiler checks
		// that the value fits the parameter, but because generics are erased, JAXB reads only the
		// Class literal at run time.
		return new JAXBElement<Message>(_Message_QNAME, Message.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "directiveList")
	public JAXBElement<DirectiveList> createDirectiveList(DirectiveList value) {
		return new JAXBElement<DirectiveList>(_DirectiveList_QNAME, DirectiveList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "backupInstanceList")
	public JAXBElement<BackupInstanceList> createBackupInstanceList(BackupInstanceList value) {
		return new JAXBElement<BackupInstanceList>(_BackupInstanceList_QNAME, BackupInstanceList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "device")
	public JAXBElement<Device> createDevice(Device value) {
		return new JAXBElement<Device>(_Device_QNAME, Device.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "volume")
	public JAXBElement<Volume> createVolume(Volume value) {
		return new JAXBElement<Volume>(_Volume_QNAME, Volume.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "policyWorkflow")
	public JAXBElement<PolicyWorkflow> createPolicyWorkflow(PolicyWorkflow value) {
		// The usual order is to build an object with the no-argument createPolicyWorkflow(), fill
		// in its fields, wrap it here, and then pass the JAXBElement to a Marshaller. Wrapping
		// does not freeze the object, so changes made after this call but before marshalling still
		// appear in the output.
		return new JAXBElement<PolicyWorkflow>(_PolicyWorkflow_QNAME, PolicyWorkflow.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "backupOpVmMount")
	public JAXBElement<BackupOpVmMount> createBackupOpVmMount(BackupOpVmMount value) {
		return new JAXBElement<BackupOpVmMount>(_BackupOpVmMount_QNAME, BackupOpVmMount.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "sessionList")
	public JAXBElement<SessionList> createSessionList(SessionList value) {
		return new JAXBElement<SessionList>(_SessionList_QNAME, SessionList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "storageNode")
	public JAXBElement<StorageNode> createStorageNode(StorageNode value) {
		return new JAXBElement<StorageNode>(_StorageNode_QNAME, StorageNode.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "jobIndication")
	public JAXBElement<JobIndication> createJobIndication(JobIndication value) {
		return new JAXBElement<JobIndication>(_JobIndication_QNAME, JobIndication.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "apiNetworkStats")
	public JAXBElement<ApiNetwokStats> createApiNetworkStats(ApiNetwokStats value) {
		// The method name, element name and QName all use the apiNetworkStats spelling, while the
		// value type is ApiNetwokStats. Documents therefore always carry apiNetworkStats as the
		// element name.
		return new JAXBElement<ApiNetwokStats>(_ApiNetworkStats_QNAME, ApiNetwokStats.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "serverConfiguration")
	public JAXBElement<ServerConfiguration> createServerConfiguration(ServerConfiguration value) {
		return new JAXBElement<ServerConfiguration>(_ServerConfiguration_QNAME, ServerConfiguration.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "alertMessage")
	public JAXBElement<AlertMessage> createAlertMessage(AlertMessage value) {
		return new JAXBElement<AlertMessage>(_AlertMessage_QNAME, AlertMessage.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "notificationList")
	public JAXBElement<NotificationList> createNotificationList(NotificationList value) {
		return new JAXBElement<NotificationList>(_NotificationList_QNAME, NotificationList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "volumeList")
	public JAXBElement<VolumeList> createVolumeList(VolumeList value) {
		return new JAXBElement<VolumeList>(_VolumeList_QNAME, VolumeList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "policyWorkflowOpBackup")
	public JAXBElement<PolicyWorkflowOpBackup> createPolicyWorkflowOpBackup(PolicyWorkflowOpBackup value) {
		return new JAXBElement<PolicyWorkflowOpBackup>(_PolicyWorkflowOpBackup_QNAME, PolicyWorkflowOpBackup.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "storageNodeList")
	public JAXBElement<StorageNodeList> createStorageNodeList(StorageNodeList value) {
		return new JAXBElement<StorageNodeList>(_StorageNodeList_QNAME, StorageNodeList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "tenant")
	public JAXBElement<Tenant> createTenant(Tenant value) {
		return new JAXBElement<Tenant>(_Tenant_QNAME, Tenant.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "linkDoc")
	public JAXBElement<LinkDoc> createLinkDoc(LinkDoc value) {
		return new JAXBElement<LinkDoc>(_LinkDoc_QNAME, LinkDoc.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "vCenter")
	public JAXBElement<VCenter> createVCenter(VCenter value) {
		// As an example, reading a vCenter element in this namespace yields a JAXBElement whose
		// getValue() is a VCenter and whose getName().getLocalPart() is "vCenter".
		return new JAXBElement<VCenter>(_VCenter_QNAME, VCenter.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "tenantList")
	public JAXBElement<TenantList> createTenantList(TenantList value) {
		return new JAXBElement<TenantList>(_TenantList_QNAME, TenantList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "deviceList")
	public JAXBElement<DeviceList> createDeviceList(DeviceList value) {
		return new JAXBElement<DeviceList>(_DeviceList_QNAME, DeviceList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "directive")
	public JAXBElement<Directive> createDirective(Directive value) {
		return new JAXBElement<Directive>(_Directive_QNAME, Directive.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "vmwareVmList")
	public JAXBElement<VmwareVmList> createVmwareVmList(VmwareVmList value) {
		return new JAXBElement<VmwareVmList>(_VmwareVmList_QNAME, VmwareVmList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "client")
	public JAXBElement<Client> createClient(Client value) {
		return new JAXBElement<Client>(_Client_QNAME, Client.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "backupInstance")
	public JAXBElement<BackupIntance> createBackupInstance(BackupIntance value) {
		// Unmarshalling a backupInstance element produces a BackupIntance value, and this wrapper
		// writes one back under that same element name.
		return new JAXBElement<BackupIntance>(_BackupInstance_QNAME, BackupIntance.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "userGroupList")
	public JAXBElement<UserGroupList> createUserGroupList(UserGroupList value) {
		return new JAXBElement<UserGroupList>(_UserGroupList_QNAME, UserGroupList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "probeList")
	public JAXBElement<ProbeList> createProbeList(ProbeList value) {
		return new JAXBElement<ProbeList>(_ProbeList_QNAME, ProbeList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "session")
	public JAXBElement<Session> createSession(Session value) {
		return new JAXBElement<Session>(_Session_QNAME, Session.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "deviceOpMount")
	public JAXBElement<DeviceOpMount> createDeviceOpMount(DeviceOpMount value) {
		return new JAXBElement<DeviceOpMount>(_DeviceOpMount_QNAME, DeviceOpMount.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "vmwareVm")
	public JAXBElement<VmwareVm> createVmwareVm(VmwareVm value) {
		return new JAXBElement<VmwareVm>(_VmwareVm_QNAME, VmwareVm.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "deviceOpStatus")
	public JAXBElement<DeviceOpStatus> createDeviceOpStatus(DeviceOpStatus value) {
		return new JAXBElement<DeviceOpStatus>(_DeviceOpStatus_QNAME, DeviceOpStatus.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "apiStats")
	public JAXBElement<ApiStats> createApiStats(ApiStats value) {
		return new JAXBElement<ApiStats>(_ApiStats_QNAME, ApiStats.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "jobOpCancel")
	public JAXBElement<JobOpCancel> createJobOpCancel(JobOpCancel value) {
		return new JAXBElement<JobOpCancel>(_JobOpCancel_QNAME, JobOpCancel.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "alertList")
	public JAXBElement<AlertList> createAlertList(AlertList value) {
		return new JAXBElement<AlertList>(_AlertList_QNAME, AlertList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "clientList")
	public JAXBElement<ClientList> createClientList(ClientList value) {
		return new JAXBElement<ClientList>(_ClientList_QNAME, ClientList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "jobList")
	public JAXBElement<JobList> createJobList(JobList value) {
		return new JAXBElement<JobList>(_JobList_QNAME, JobList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "policy")
	public JAXBElement<Policy> createPolicy(Policy value) {
		return new JAXBElement<Policy>(_Policy_QNAME, Policy.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "rootDoc")
	public JAXBElement<RootDoc> createRootDoc(RootDoc value) {
		return new JAXBElement<RootDoc>(_RootDoc_QNAME, RootDoc.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "backupList")
	public JAXBElement<BackupList> createBackupList(BackupList value) {
		return new JAXBElement<BackupList>(_BackupList_QNAME, BackupList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "clientOpBackup")
	public JAXBElement<ClientOpBackup> createClientOpBackup(ClientOpBackup value) {
		return new JAXBElement<ClientOpBackup>(_ClientOpBackup_QNAME, ClientOpBackup.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "deviceOpLabel")
	public JAXBElement<DeviceOpLabel> createDeviceOpLabel(DeviceOpLabel value) {
		return new JAXBElement<DeviceOpLabel>(_DeviceOpLabel_QNAME, DeviceOpLabel.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "auditLogConfiguration")
	public JAXBElement<AuditLogConfiguration> createAuditLogConfiguration(AuditLogConfiguration value) {
		return new JAXBElement<AuditLogConfiguration>(_AuditLogConfiguration_QNAME, AuditLogConfiguration.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "dbSession")
	public JAXBElement<DbSession> createDbSession(DbSession value) {
		return new JAXBElement<DbSession>(_DbSession_QNAME, DbSession.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "policyWorkflowList")
	public JAXBElement<PolicyWorkflowList> createPolicyWorkflowList(PolicyWorkflowList value) {
		return new JAXBElement<PolicyWorkflowList>(_PolicyWorkflowList_QNAME, PolicyWorkflowList.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "errorResponse")
	public JAXBElement<ErrorResponse> createErrorResponse(ErrorResponse value) {
		// Error bodies use the same mechanism as data elements. Wrapping an ErrorResponse here
		// produces an errorResponse root, which a reader can tell apart from data roots by the
		// element name alone.
		return new JAXBElement<ErrorResponse>(_ErrorResponse_QNAME, ErrorResponse.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "job")
	public JAXBElement<Job> createJob(Job value) {
		return new JAXBElement<Job>(_Job_QNAME, Job.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "label")
	public JAXBElement<Label> createLabel(Label value) {
		return new JAXBElement<Label>(_Label_QNAME, Label.class, null, value);
	}

	@XmlElementDecl(namespace = NAMESPACEURI, name = "jobIndicationList")
	public JAXBElement<JobIndicationList> createJobIndicationList(JobIndicationList value) {
		// This is the last declaration. Adding a new element takes a QName constant, a matching
		// @XmlElementDecl wrapper that uses it with the same name, and usually a no-argument
		// creator so the class is registered.
		return new JAXBElement<JobIndicationList>(_JobIndicationList_QNAME, JobIndicationList.class, null, value);
	}

}
