/*
 * Wraps a VI Java ServiceInstance to query a vSphere inventory: listing entities below a folder,
 * datacenter, pool or host; finding entities by DNS name, IP, UUID or path through the
 * SearchIndex; building slash-separated paths in the "VMs and Templates" and "Hosts and Clusters"
 * trees; sorting virtual machines into kinds by annotation, product name and tags; and reading
 * host license expiry. Every remote call goes through getServiceInstance, which prefers an
 * instance passed to the constructor over the one from the injected provider. The local
 * appliance's VM, IP address and instance UUID are cached in fields guarded by synchronized
 * accessors, and isAve is only filled once getLocalAveInstanceUuid has run. Most lookups log
 * remote faults and return null, an empty list or an empty string instead of throwing. Path
 * builders climb parent links, collect names bottom-up, then reverse them so each path reads
 * top-down with a '/' after every segment.
 */
package com.emc.nw.common.vi;

import com.emc.nw.common.network.NetworkInfoApi;
import com.emc.nw.common.util.IPAddressUtility;
import com.emc.nw.common.util.SpringBeanProvider;
import com.emc.nw.common.util.VDRUtils;
import com.emc.nw.common.vi.util.ViJavaUtil;
import com.googlecode.ipv6.IPv6Address;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.CustomFieldDef;
import com.vmware.vim25.CustomFieldStringValue;
import com.vmware.vim25.CustomFieldValue;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.FaultToleranceConfigInfo;
import com.vmware.vim25.HostConnectInfo;
import com.vmware.vim25.InvalidProperty;
import com.vmware.vim25.KeyAnyValue;
import com.vmware.vim25.LicenseAssignmentManagerLicenseAssignment;
import com.vmware.vim25.LicenseManagerLicenseInfo;
import com.vmware.vim25.ManagedObjectNotFound;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PrivilegePolicyDef;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RetrieveOptions;
import com.vmware.vim25.RetrieveResult;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.Tag;
import com.vmware.vim25.VAppProductInfo;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConfigSummary;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualMachineRuntimeInfo;
import com.vmware.vim25.VirtualMachineSummary;
import com.vmware.vim25.VmConfigInfo;
import com.vmware.vim25.mo.AlarmManager;
import com.vmware.vim25.mo.AuthorizationManager;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.CustomFieldsManager;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.EventManager;
import com.vmware.vim25.mo.ExtensionManager;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.LicenseManager;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ManagedObject;
import com.vmware.vim25.mo.PropertyCollector;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.SearchIndex;
import com.vmware.vim25.mo.ServerConnection;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.TaskManager;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.util.PropertyCollectorUtil;

import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.iterators.ReverseListIterator;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Access to the vSphere inventory through VI Java.
 */
@Service
public class ViJavaAccess {

    /**
     * Case-insensitive substrings looked for in a VM's config annotation or product name by
     * isAvamarVmFromInfoAnnotation, isAvamarVmFromProductInfo and getAllVdpApplianceMorefs; each
     * of those methods checks its own subset of these constants, so a new identifier has to be
     * added to every matcher that should accept it.
     */
    public static final String VM_IDENT_EMC_AVAMAR_VIRTUAL_EDITION = "Avamar Virtual Edition";
    public static final String VM_IDENT_EMC_EBR_VIRTUAL_EDITION = "VM Backup and Recovery";
    public static final String VM_IDENT_EMC_AVAMAR_VDR_EDITION = "VMware Data Recovery";
    public static final String VM_IDENT_EMC_AVAMAR_PRODUCT_VDP = "vSphere Data Protection";
    public static final String VM_IDENT_EMC_AVAMAR_IMAGE_PROXY = "EMC Avamar virtual machine Image Backup proxy";
    public static final String VM_IDENT_EMC_AVAMAR_VDR_EDITION_ALT1 = "VMware Data Protection Appliance";
    public static final String VM_IDENT_EMC_AVAMAR_VDR_EDITION_ALT2 = "VMware vSphere Data Protection Appliance";
    /**
     * Matched with indexOf in isLegacyVDRMachine, so unlike the constants above the case must
     * match exactly.
     */
    public static final String VM_IDENT_LEGACY_VDR_20 = "VMware Data Recovery Module";
    /**
     * Compared with equals against VM tag keys in identifyVirtualMachineType, so the whole key
     * must match exactly, case included.
     */
    public static final String VM_IDENT_VMWARE_VCENTER = "SYSTEM/COM.VMWARE.VIM.VC";
    public static final String VM_IDENT_VMWARE_VDR = "SYSTEM/COM/VMWARE/DATARECOVERY";
    /**
     * Only the annotation matcher looks for this short tag; the product-name matcher uses
     * VM_IDENT_EXTERNAL_PROXY_PRODUCT instead.
     */
    public static final String VM_IDENT_EXTERNAL_PROXY = "external-proxy";
    public static final String VM_IDENT_EXTERNAL_PROXY_PRODUCT = "vSphere Data Protection External Proxy";
    public static final String AVAMAR_HISTORIC_CLIENT_NAME = "-Historic-";
    private static final Log log = LogFactory.getLog(ViJavaAccess.class);
    /**
     * Supplies the ServiceInstance when customServiceInstance is null; it stays null for objects
     * built through the public constructor, which is harmless because getServiceInstance then
     * never reads it.
     */
    @Autowired
    private ViJavaServiceInstanceProvider viJavaServiceInstanceProvider;

    /**
     * Injected by Spring, or fetched by bean name in the public constructor; only
     * getLocalAveIpAddress uses it.
     */
    @Autowired
    private NetworkInfoApi networkInfoApi;

    /**
     * Cached local appliance VM, filled by getAveVirtualMachine and re-resolved whenever it is
     * null or its config no longer yields an instance UUID; only touched inside synchronized
     * methods.
     */
    private VirtualMachine localAveVirtualMachine;
    /**
     * Cached once non-null; IPv6 values are rewritten to compressed form each time
     * getLocalAveIpAddress runs.
     */
    private String localAveIpAddress;
    /**
     * Filled once by getLocalAveInstanceUuid; while the VM cannot be found it stays null and the
     * next call tries again.
     */
    private String localAveInstanceUuid;

    /**
     * Managed object id of the VM that reinitializeAveVirtualMachine dropped from the cache, read
     * back by getRetiredAveVirtualMachineID.
     */
    private String retiredAveVirtualMachineID;

    /**
     * Written only by getLocalAveInstanceUuid; it is false until then, so getIsRealAvamarGrid
     * reports true before the first lookup.
     */
    private boolean isAve;    //is Avamar Virtual Machine

    /**
     * When non-null it replaces the injected provider for every vSphere call made by this object.
     */
    private ServiceInstance customServiceInstance;

    /**
     * Leaves customServiceInstance null, so all calls go through the injected provider.
     */
    private ViJavaAccess() {
    }

    /**
     * Binds this object to one ServiceInstance outside of injection; networkInfoApi is fetched by
     * bean name because Spring does not autowire objects created with new, and
     * viJavaServiceInstanceProvider stays null but is never consulted.
     */
    public ViJavaAccess(ServiceInstance customServiceInstance) {
        if (customServiceInstance == null) {
            throw new IllegalArgumentException("Null ViJava ServiceInstance Specified");
        }
        this.customServiceInstance = customServiceInstance;
        networkInfoApi = SpringBeanProvider.getBean("networkInfoApi", NetworkInfoApi.class);
    }

    /**
     * These accessors forward to whatever getServiceInstance returns on each call, so nothing is
     * cached here and they follow the provider if it hands out a new instance.
     */
    public ServerConnection getServerConnection() throws Exception {
        return getServiceInstance().getServerConnection();
    }

    public AlarmManager getAlarmManager() throws Exception {
        return getServiceInstance().getAlarmManager();
    }

    public EventManager getEventManager() throws Exception {
        return getServiceInstance().getEventManager();
    }

    public TaskManager getTaskManager() throws Exception {
        return getServiceInstance().getTaskManager();
    }

    public ExtensionManager getExtensionManager() throws Exception {
        return getServiceInstance().getExtensionManager();
    }

    public LicenseManager getLicenseManager() throws Exception {
        return getServiceInstance().getLicenseManager();
    }

    public AuthorizationManager getAuthorizationManager() {
        return getServiceInstance().getAuthorizationManager();
    }

    public CustomFieldsManager getCustomFieldsManager() {
        return getServiceInstance().getCustomFieldsManager();
    }

    public AboutInfo getAboutInfo() {
        return getServiceInstance().getAboutInfo();
    }

    public Folder getRootFolder() throws Exception {
        return getServiceInstance().getRootFolder();
    }

    /**
     * Recursive search from the root folder, so every VM in every datacenter is returned.
     */
    public List<VirtualMachine> getAllVirtualMachines() throws Exception {
        return getDescendantVirtualMachines(getServiceInstance().getRootFolder());
    }

    public List<VirtualMachine> getFolderVirtualMachines(Folder folder) throws Exception {
        return getDescendantVirtualMachines(folder);
    }

    /**
     * Unlike getResourcePoolChildVirtualMachines, these searches recurse, so VMs in nested
     * folders, pools and vApps are included.
     */
    public List<VirtualMachine> getDatacenterVirtualMachines(Datacenter dc) throws Exception {
        return getDescendantVirtualMachines(dc);
    }

    public List<VirtualMachine> getResourcePoolVirtualMachines(ResourcePool rsrcPool) throws Exception {
        return getDescendantVirtualMachines(rsrcPool);
    }

    /**
     * Returns only the VMs attached directly to this pool through ResourcePool.getVMs; a null pool
     * or a remote fault gives an empty list, never null.
     */
    public List<VirtualMachine> getResourcePoolChildVirtualMachines(ResourcePool rsrcPool) {
        List<VirtualMachine> vmList = new ArrayList<VirtualMachine>();
        if (rsrcPool != null) {
            VirtualMachine rsrcPoolVms[] = null;
            try {
                rsrcPoolVms = rsrcPool.getVMs();
            } catch (InvalidProperty ipEx) {
                // The three catches log the same message; any other runtime exception still
                // reaches the caller.
                log.error("getResourcePoolChildVirtualMachines cannot get Virtual Machines from ResourcePool (name=" + rsrcPool.getName() + ")", ipEx);
            } catch (RuntimeFault rtEx) {
                log.error("getResourcePoolChildVirtualMachines cannot get Virtual Machines from ResourcePool (name=" + rsrcPool.getName() + ")", rtEx);
            } catch (RemoteException rtEx) {
                log.error("getResourcePoolChildVirtualMachines cannot get Virtual Machines from ResourcePool (name=" + rsrcPool.getName() + ")", rtEx);
            }
            if (rsrcPoolVms != null) {
                for (int i = 0; i < rsrcPoolVms.length; i++) {
                    vmList.add(rsrcPoolVms[i]);
                }
            }
        }
        return vmList;
    }

    /**
     * Lists the VMs registered on the host through HostSystem.getVms; a null host or a remote
     * fault gives an empty list, never null.
     */
    public List<VirtualMachine> getHostSystemVirtualMachines(HostSystem host) {
        List<VirtualMachine> vmList = new ArrayList<VirtualMachine>();
        if (host != null) {
            VirtualMachine hostVms[] = null;
            try {
                hostVms = host.getVms();
            } catch (InvalidProperty ipEx) {
                log.error("getHostSystemVirtualMachines cannot get Virtual Machines from HostSystem (name=" + host.getName() + ")", ipEx);
            } catch (RuntimeFault rtEx) {
                log.error("getHostSystemVirtualMachines cannot get Virtual Machines from HostSystem (name=" + host.getName() + ")", rtEx);
            } catch (RemoteException rtEx) {
                log.error("getHostSystemVirtualMachines cannot get Virtual Machines from HostSystem (name=" + host.getName() + ")", rtEx);
            }
            if (hostVms != null) {
                for (int i = 0; i < hostVms.length; i++) {
                    vmList.add(hostVms[i]);
                }
            }
        }
        return vmList;
    }

    /**
     * Entities of every type below the given one, without the entity itself; a null entity gives
     * an empty list.
     */
    public List<ManagedEntity> getDescendantEntities(ManagedEntity entity) throws Exception {
        return retrieveDescendantEntities(entity, null);
    }

    /**
     * The casts hold because the search is limited to the VirtualMachine type; a null entity gives
     * an empty list.
     */
    public List<VirtualMachine> getDescendantVirtualMachines(ManagedEntity entity) throws Exception {
        List<VirtualMachine> vmList = new ArrayList<VirtualMachine>();
        List<ManagedEntity> entityList = retrieveDescendantEntities(entity, "VirtualMachine");
        if (entityList != null) {
            for (ManagedEntity descendantEntity : entityList) {
                vmList.add((VirtualMachine) descendantEntity);
            }
        }
        return vmList;
    }

    /**
     * Keeps only descendants whose Hosts-and-Clusters parent (a VM's resource pool, otherwise
     * getParent) is this entity, turning a deep search into one level of children; it costs one
     * remote parent read per descendant.
     */
    public List<ManagedEntity> getHostAndClustersChildEntities(ManagedEntity entity) throws Exception {
        List<ManagedEntity> descendantEntities = getDescendantEntities(entity);
        return retrieveHostAndClustersChildEntities(entity, descendantEntities);
    }

    /**
     * Same filtering starting from VM descendants only; for a pool holding VM A directly and VM B
     * in a child pool, only A is returned.
     */
    public List<VirtualMachine> getHostAndClustersChildVirtualMachines(ManagedEntity entity) throws Exception {
        List<VirtualMachine> vmDescendantList = getDescendantVirtualMachines(entity);
        List<ManagedEntity> childEntityList = retrieveHostAndClustersChildEntities(entity, vmDescendantList);
        List<VirtualMachine> vmChildList = new ArrayList<VirtualMachine>();
        for (ManagedEntity childEntity : childEntityList) {
            if (childEntity instanceof VirtualMachine) {
                vmChildList.add((VirtualMachine) childEntity);
            }
        }
        return vmChildList;
    }

    /**
     * Maps the entity to the node whose children the Hosts-and-Clusters view shows: a host or
     * compute resource shows its compute resource's root resource pool and a datacenter shows its
     * host folder. Anything else, including a host whose parent is not a ComputeResource, is used
     * as it is.
     */
    public List<ManagedEntity> getHostAndClustersDisplayChildEntities(ManagedEntity entity) throws Exception {
        if (entity instanceof HostSystem) {
            ManagedEntity hostSystemParentEntity = entity.getParent();
            if (hostSystemParentEntity instanceof ComputeResource) {
                return getHostAndClustersChildEntities(((ComputeResource) hostSystemParentEntity).getResourcePool());
            }
        } else if (entity instanceof ComputeResource) {
            return getHostAndClustersChildEntities(((ComputeResource) entity).getResourcePool());
        } else if (entity instanceof Datacenter) {
            return getHostAndClustersChildEntities(((Datacenter) entity).getHostFolder());
        }

        return getHostAndClustersChildEntities(entity);
    }

    public List<VirtualMachine> getHostAndClustersDisplayChildVirtualMachines(ManagedEntity entity) throws Exception {
        List<ManagedEntity> childEntityList = getHostAndClustersDisplayChildEntities(entity);
        List<VirtualMachine> vmChildList = new ArrayList<VirtualMachine>();
        for (ManagedEntity childEntity : childEntityList) {
            if (childEntity instanceof VirtualMachine) {
                vmChildList.add((VirtualMachine) childEntity);
            }
        }
        return vmChildList;
    }

    /**
     * Two nulls are equal and one null never is; otherwise the morefs are compared by type and
     * value, so two separate Java wrappers of the same server object count as equal.
     */
    public boolean isEntityEqual(ManagedEntity entity1, ManagedEntity entity2) {
        boolean retval = false;
        if (entity1 == null && entity2 == null) {
            retval = true;
        } else if (entity1 != null && entity2 != null) {
            retval = isEntityEqual(entity1.getMOR(), entity2.getMOR());
        }
        return retval;
    }

    /**
     * StringUtils.equals treats two null strings as equal, so references with null type and value
     * on both sides also match.
     */
    public boolean isEntityEqual(ManagedObjectReference entity1Moref, ManagedObjectReference entity2Moref) {
        boolean retval = false;
        if (entity1Moref == null && entity2Moref == null) {
            retval = true;
        } else if (entity1Moref != null && entity2Moref != null) {
            if (StringUtils.equals(entity1Moref.getType(), entity2Moref.getType()) &&
                    StringUtils.equals(entity1Moref.getVal(), entity2Moref.getVal())) {
                retval = true;
            }
        }
        return retval;
    }

    /**
     * Searches each datacenter in turn for a VM with this instance UUID (last argument TRUE
     * selects instance UUID over BIOS UUID) and returns the first VirtualMachine hit. Any
     * throwable is logged and gives null, the same result as no match.
     */
    public VirtualMachine findVMByInstanceUUID(String vmInstanceUUID) {
        VirtualMachine vm = null;
        try {
            Folder rootFolder = getServiceInstance().getRootFolder();
            SearchIndex sIdx = getServiceInstance().getSearchIndex();
            // Finds every datacenter below the root folder, fetching only its name during the
            // search.
            ManagedEntity[] dcs = new InventoryNavigator(rootFolder).searchManagedEntities(new String[][]{{"Datacenter", "name"}}, true);
            for (int i = 0; i < dcs.length; i++) {
                ManagedEntity entity = sIdx.findByUuid((Datacenter) dcs[i], vmInstanceUUID, true, Boolean.TRUE);
                if (entity != null) {
                    if (entity instanceof VirtualMachine) {
                        vm = (VirtualMachine) entity;
                        break;
                    }
                }
            }
        } catch (Throwable ex) {
            log.error("ViJavaAccess.findVMByInstanceUUID() error finding instanceUuid=\"" + vmInstanceUUID + "\"", ex);
        }
        return vm;
    }

    // -----------------------------------------------------------------------
    // find*(): Locates a single ManagedEntity through the SearchIndex. The
    // vmOnly flag passed to the SearchIndex restricts the match to virtual
    // machines; when false, a HostSystem may also match.
    // -----------------------------------------------------------------------

    public ManagedEntity getEntityByDnsName(String dnsName) {
        return findEntity(dnsName, VirtualMachineIdTypeEnum.DNS_NAME);
    }

    public ManagedEntity getHostEntityByDnsName(String dnsName) {
        return findEntity(dnsName, VirtualMachineIdTypeEnum.DNS_NAME, false);
    }

    public ManagedEntity getEntityByIpAddress(String ipAddress) {
        return findEntity(ipAddress, VirtualMachineIdTypeEnum.IP_ADDRESS);
    }

    /**
     * Inventory-path searches take no vmOnly flag, so a match here may be any entity type.
     */
    public ManagedEntity getEntityByInventoryPath(String inventoryPath) {
        return findEntity(inventoryPath, VirtualMachineIdTypeEnum.INVENTORY_PATH);
    }

    /**
     * A null or blank UUID is not searched and gives null.
     */
    public ManagedEntity getEntityByInstanceUuid(String instanceUuid) {
        return findEntity(instanceUuid, VirtualMachineIdTypeEnum.INSTANCE_UUID);
    }

    public ManagedEntity getEntityByBiosUuid(String biosUuid) {
        return findEntity(biosUuid, VirtualMachineIdTypeEnum.BIOS_UUID);
    }

    public ManagedEntity getEntityByDatastorePath(String datastorePath) {
        return findEntity(datastorePath, VirtualMachineIdTypeEnum.DATASTORE_PATH);
    }

    // -----------------------------------------------------------------------
    // findAll*(): 0 or more ManagedEntities are returned by the SearchIndex
    // "findAllBy*" methods.
    // -----------------------------------------------------------------------

    public ManagedEntity[] getAllEntitiesByDnsName(String dnsName) {
        return findAllEntities(dnsName, VirtualMachineIdTypeEnum.DNS_NAME);
    }

    public ManagedEntity[] getAllHostEntitiesByDnsName(String dnsName) {
        return findAllEntities(dnsName, VirtualMachineIdTypeEnum.DNS_NAME, false);
    }

    /**
     * Returns null when the search throws; getAllPoweredOnVmsByIpAddr treats a null array as a
     * failure.
     */
    public ManagedEntity[] getAllEntitiesByIpAddress(String ipAddress) {
        return findAllEntities(ipAddress, VirtualMachineIdTypeEnum.IP_ADDRESS);
    }

    /**
     * Unlike getEntityByInstanceUuid, a blank UUID is still passed on to the search here.
     */
    public ManagedEntity[] getAllEntitiesByInstanceUuid(String instanceUuid) {
        return findAllEntities(instanceUuid, VirtualMachineIdTypeEnum.INSTANCE_UUID);
    }

    public ManagedEntity[] getAllEntitiesByBiosUuid(String biosUuid) {
        return findAllEntities(biosUuid, VirtualMachineIdTypeEnum.BIOS_UUID);
    }

    /**
     * Each resolves one VM through findEntity with vmOnly true and then reads its
     * config.instanceUuid; no match or a failed read gives null.
     */
    public String getVmInstanceUuidByDnsName(String dnsName) {
        return getVmInstanceUuid(dnsName, VirtualMachineIdTypeEnum.DNS_NAME);
    }

    public String getVmInstanceUuidByIpAddress(String ipAddress) {
        return getVmInstanceUuid(ipAddress, VirtualMachineIdTypeEnum.IP_ADDRESS);
    }

    public String getVmInstanceUuidByInventoryPath(String inventoryPath) {
        return getVmInstanceUuid(inventoryPath, VirtualMachineIdTypeEnum.INVENTORY_PATH);
    }

    /**
     * Returns the stored instance UUID of the VM that matches, or null when none matches, so it
     * also works as an existence test.
     */
    public String getVmInstanceUuidByInstanceUuid(String instanceUuid) {
        return getVmInstanceUuid(instanceUuid, VirtualMachineIdTypeEnum.INSTANCE_UUID);
    }

    public String getVmInstanceUuidByBiosUuid(String biosUuid) {
        return getVmInstanceUuid(biosUuid, VirtualMachineIdTypeEnum.BIOS_UUID);
    }

    public String getVmInstanceUuidByDatastorePath(String datastorePath) {
        return getVmInstanceUuid(datastorePath, VirtualMachineIdTypeEnum.DATASTORE_PATH);
    }
    // -----------------------------------------------------------------------

    public String getVmInstanceUuid(VirtualMachine vm) {
        String instanceUuid = null;
        if (vm != null) {
            try {
                VirtualMachineConfigInfo vmConfigInfo = vm.getConfig();
                if (vmConfigInfo != null) {
                    instanceUuid = vmConfigInfo.getInstanceUuid();
                }
            } catch (Exception ex) {
                ManagedObjectReference badMoref = vm.getMOR();
                String errMsg = "getVmInstanceUuid failed to find vm associated with supplied moref=" +
                        dumpMorefTypeAndId(badMoref, true) + ")";
                log.error(errMsg, ex);
            }
        }
        return instanceUuid;
    }

    /**
     * Reads the same UUID from summary.config instead of config; null at any level of the summary,
     * or any failure, gives null.
     */
    public String getVmInstanceUuidAlt(VirtualMachine vm) {
        String instanceUuid = null;
        if (vm != null) {
            try {
                VirtualMachineSummary vmSummary = vm.getSummary();
                if (vmSummary != null) {
                    VirtualMachineConfigSummary vmConfigSummary = vmSummary.getConfig();
                    if (vmConfigSummary != null) {
                        instanceUuid = vmConfigSummary.getInstanceUuid();
                    }
                }
            } catch (Exception ex) {
                ManagedObjectReference badMoref = vm.getMOR();
                String errMsg = "getVmInstanceUuidAlt failed to find vm associated with supplied moref=" +
                        dumpMorefTypeAndId(badMoref, true) + ")";
                log.error(errMsg, ex);
            }
        }
        return instanceUuid;
    }

    /**
     * Null or any entity that is not a VirtualMachine gives null without a remote call.
     */
    public String getVmInstanceUuid(ManagedEntity entity) {
        if (entity != null && entity instanceof VirtualMachine) {
            return getVmInstanceUuid((VirtualMachine) entity);
        }
        return null;
    }

    /**
     * One PropertyCollector query over the whole inventory fetches just two properties of every
     * VM, instead of one round trip per VM, and keeps the morefs of VMs whose annotation contains
     * either appliance ALT string or whose product name contains the VDP string.
     */
    public List<ManagedObjectReference> getAllVdpApplianceMorefs() throws Exception {
        final String ConfigAnnotationProp = "config.annotation";
        final String SummaryConfigProductName = "summary.config.product.name";
        List<ManagedObjectReference> aveList = new ArrayList<ManagedObjectReference>();

        ServiceInstance serviceInstance = getServiceInstance();
        ServiceContent sc = serviceInstance.getServiceContent();
        PropertyCollector pc = serviceInstance.getPropertyCollector();

        PropertySpec pSpec = new PropertySpec();
        // setAll(false) limits retrieval to the two paths in the path set.
        pSpec.setAll(false);
        pSpec.setType("VirtualMachine");
        pSpec.setPathSet(new String[]{ConfigAnnotationProp, SummaryConfigProductName});

        ObjectSpec oSpec = new ObjectSpec();
        oSpec.setObj(sc.getRootFolder());
        // buildFullTraversal supplies the traversal specs that let the filter descend from the
        // root folder through datacenters and folders to every VM.
        oSpec.setSelectSet(PropertyCollectorUtil.buildFullTraversal());

        PropertyFilterSpec[] pfss = new PropertyFilterSpec[1];
        pfss[0] = new PropertyFilterSpec();
        pfss[0].setObjectSet(new ObjectSpec[]{oSpec});
        pfss[0].setPropSet(new PropertySpec[]{pSpec});

        // The default RetrieveOptions leave the batch size to the server.
        RetrieveResult retrieveResults = pc.retrievePropertiesEx(pfss, new RetrieveOptions());
        while (retrieveResults != null && retrieveResults.getObjects() != null && retrieveResults.getObjects().length > 0) {
            for (ObjectContent objectContent : retrieveResults.getObjects()) {
                if (objectContent != null) {
                    DynamicProperty[] props = objectContent.getPropSet();
                    if (props != null && props.length > 0) {
                        for (DynamicProperty property : props) {
                            // ObjectUtils.toString with a null default turns a missing value into
                            // null and containsIgnoreCase is false for null, so absent properties
                            // never match. The break stops after the first matching property, so a
                            // VM matching both properties is added only once.
                            if (property != null && StringUtils.equals(property.getName(), ConfigAnnotationProp) &&
                                    (StringUtils.containsIgnoreCase(ObjectUtils.toString(property.getVal(), null), VM_IDENT_EMC_AVAMAR_VDR_EDITION_ALT1) ||
                                            StringUtils.containsIgnoreCase(ObjectUtils.toString(property.getVal(), null), VM_IDENT_EMC_AVAMAR_VDR_EDITION_ALT2))) {
                                aveList.add(objectContent.getObj());
                                break;
                            } else if (property != null && StringUtils.equals(property.getName(), SummaryConfigProductName) &&
                                    (StringUtils.containsIgnoreCase(ObjectUtils.toString(property.getVal(), null), VM_IDENT_EMC_AVAMAR_PRODUCT_VDP))) {
                                aveList.add(objectContent.getObj());
                                break;
                            }
                        }
                    }
                }
            }
            String token = retrieveResults.getToken();
            retrieveResults = (token != null) ? pc.continueRetrievePropertiesEx(token) : null;
        }
        return aveList;
    }

    /**
     * No config is passed, so the VM's config is fetched from vSphere.
     */
    public boolean isAvamarVirtualMachine(VirtualMachine vm) {
        return isAvamarVirtualMachine(vm, null);
    }

    /**
     * Tests the annotation first and falls back to summary.config.product only when the annotation
     * does not match or the config is missing; passing a config already fetched saves one remote
     * read. An annotation containing "external-proxy" returns true without reading the summary.
     */
    public boolean isAvamarVirtualMachine(VirtualMachine vm, VirtualMachineConfigInfo vminfo) {
        boolean isAvamarVM = false;
        if (vm != null) {
            if (vminfo == null) {
                // Only fetched when the caller did not supply it; identifyVirtualMachineType
                // passes its own copy.
                vminfo = vm.getConfig();
            }

            if (vminfo != null) {
                String vmAnnotation = vminfo.getAnnotation();
                isAvamarVM = isAvamarVmFromInfoAnnotation(vmAnnotation);
            } else {
                log.info(this.getClass().getSimpleName()
                        + ".isAvamarVirtualMachine failed to obtain VirtualMachineConfigInfo"
                        + " for VirtualMachine "
                        + VDRUtils.toQuotedStringOrNull(vm.getName()));
            }

            if (!isAvamarVM) {
                VirtualMachineSummary vmSummary = vm.getSummary();
                if (vmSummary != null) {
                    VirtualMachineConfigSummary vmConfigSummary = vmSummary.getConfig();
                    if (vmConfigSummary != null) {
                        VAppProductInfo vmProductInfo = vmConfigSummary.getProduct();
                        isAvamarVM = isAvamarVmFromProductInfo(vmProductInfo);
                    }
                }
            }
        }
        return isAvamarVM;
    }

    /**
     * The two branches both return true; together they accept an annotation containing, in any
     * case, the image proxy, external proxy, virtual edition, VDR edition, EBR edition or either
     * ALT appliance string. A null annotation gives false.
     */
    public boolean isAvamarVmFromInfoAnnotation(String vmAnnotation) {
        if ((vmAnnotation != null) && ((StringUtils.containsIgnoreCase(vmAnnotation, VM_IDENT_EMC_AVAMAR_IMAGE_PROXY)) || (StringUtils.containsIgnoreCase(vmAnnotation, VM_IDENT_EXTERNAL_PROXY)))) {
            return true;
        } else if ((vmAnnotation != null) && (StringUtils.containsIgnoreCase(vmAnnotation, VM_IDENT_EMC_AVAMAR_VIRTUAL_EDITION)
                || StringUtils.containsIgnoreCase(vmAnnotation, VM_IDENT_EMC_AVAMAR_VDR_EDITION)
                || StringUtils.containsIgnoreCase(vmAnnotation, VM_IDENT_EMC_EBR_VIRTUAL_EDITION)
                || StringUtils.containsIgnoreCase(vmAnnotation, VM_IDENT_EMC_AVAMAR_VDR_EDITION_ALT1)
                || StringUtils.containsIgnoreCase(vmAnnotation, VM_IDENT_EMC_AVAMAR_VDR_EDITION_ALT2))) {
            return true;
        }
        return false;
    }

    /**
     * Accepts a product name containing, in any case, any of seven identifiers; it uses the longer
     * external proxy product string rather than the short annotation tag. A null info object or
     * null name gives false.
     */
    public boolean isAvamarVmFromProductInfo(VAppProductInfo vmProductInfo) {
        if (vmProductInfo != null) {
            String vmProductName = vmProductInfo.getName();
            if (vmProductName != null && (StringUtils.containsIgnoreCase(vmProductName, VM_IDENT_EMC_AVAMAR_VIRTUAL_EDITION)
                    || StringUtils.containsIgnoreCase(vmProductName, VM_IDENT_EMC_AVAMAR_VDR_EDITION_ALT1)
                    || StringUtils.containsIgnoreCase(vmProductName, VM_IDENT_EMC_AVAMAR_VDR_EDITION_ALT2)
                    || StringUtils.containsIgnoreCase(vmProductName, VM_IDENT_EMC_EBR_VIRTUAL_EDITION)
                    || StringUtils.containsIgnoreCase(vmProductName, VM_IDENT_EMC_AVAMAR_VDR_EDITION)
                    || StringUtils.containsIgnoreCase(vmProductName, VM_IDENT_EMC_AVAMAR_IMAGE_PROXY)
                    || StringUtils.containsIgnoreCase(vmProductName, VM_IDENT_EXTERNAL_PROXY_PRODUCT)
            )) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the annotation contains the legacy module string with exactly matching case;
     * a config that cannot be read is logged and gives false.
     */
    public boolean isLegacyVDRMachine(VirtualMachine vm, VirtualMachineConfigInfo vminfo) {
        boolean isOldVdr = false;
        if (vm != null) {
            if (vminfo == null) {
                vminfo = vm.getConfig();
            }

            if (vminfo != null) {
                String vmAnnotation = vminfo.getAnnotation();
                if (vmAnnotation != null && vmAnnotation.indexOf(VM_IDENT_LEGACY_VDR_20) != -1) {
                    isOldVdr = true;
                }
            } else {
                log.info(this.getClass().getSimpleName()
                        + ".isLegacyVDRMachine failed to obtain VirtualMachineConfigInfo"
                        + " for VirtualMachine "
                        + VDRUtils.toQuotedStringOrNull(vm.getName()));
            }
        }
        return (isOldVdr);
    }

    /**
     * True when the first vApp product entry has a non-blank vendor starting with "vmware" in any
     * case and a name equal to "vsa" in any case; later product entries are never looked at.
     */
    public boolean isVSAMachine(VirtualMachine vm, VirtualMachineConfigInfo vminfo) {
        boolean isVSA = false;
        if (vm != null) {
            if (vminfo == null) {
                vminfo = vm.getConfig();
            }

            if (vminfo != null) {
                VmConfigInfo vmConfigInfo = vminfo.getVAppConfig();
                if (vmConfigInfo != null) {
                    VAppProductInfo[] vAppProductInfos = vmConfigInfo.getProduct();
                    if (vAppProductInfos != null && vAppProductInfos.length > 0) {
                        VAppProductInfo vAppProductInfo = vAppProductInfos[0];
                        if (vAppProductInfo != null) {
                            String vendor = vAppProductInfo.getVendor();
                            String name = vAppProductInfo.getName();

                            if (StringUtils.isNotBlank(vendor) && StringUtils.isNotBlank(name) && vendor.toLowerCase().startsWith("vmware") && name.equalsIgnoreCase("vsa")) {
                                return true;
                            }
                        }
                    }
                }
            } else {
                log.info(this.getClass().getSimpleName()
                        + ".isVSAMachine failed to obtain VirtualMachineConfigInfo"
                        + " for VirtualMachine "
                        + VDRUtils.toQuotedStringOrNull(vm.getName()));
            }
        }
        return (isVSA);
    }

    /**
     * Returns a new list and leaves the input untouched; each VM costs at least one config read,
     * and the input list must not be null.
     */
    public List<VirtualMachine> removeAvamarVirtualMachines(List<VirtualMachine> vmList) {
        List<VirtualMachine> vmFilteredList = new ArrayList<VirtualMachine>();
        for (VirtualMachine vm : vmList) {
            if (!isAvamarVirtualMachine(vm)) {
                vmFilteredList.add(vm);
            }
        }
        return vmFilteredList;
    }

    /**
     * Kinds returned by identifyVirtualMachineType; UNKNOWN means the VM's config could not be
     * read.
     */
    public enum VirtualMachineTypeDescription {
        STANDARD,
        TEMPLATE,
        VIRTUAL_CENTER,
        AVAMAR_VIRTUAL_EDITION,
        VDR_20,
        VDP_APPLIANCE,
        VSA_APPLIANCE,
        FAULT_TOLERANT_NODE,
        UNKNOWN
    }

    /**
     * The first test that matches wins, so a legacy module that is also a template reports VDR_20
     * and a fault-tolerant template reports TEMPLATE. The config is read once and shared with the
     * helpers, tags are checked last, and vm must not be null.
     */
    public VirtualMachineTypeDescription identifyVirtualMachineType(VirtualMachine vm) {
        VirtualMachineConfigInfo vminfo = vm.getConfig();
        if (vminfo == null) {
            return VirtualMachineTypeDescription.UNKNOWN;
        }
        if (isLegacyVDRMachine(vm, vminfo)) {
            return VirtualMachineTypeDescription.VDR_20;
        }
        if (isAvamarVirtualMachine(vm, vminfo)) {
            return VirtualMachineTypeDescription.AVAMAR_VIRTUAL_EDITION;
        }
        if (isVSAMachine(vm, vminfo)) {
            return VirtualMachineTypeDescription.VSA_APPLIANCE;
        }
        if (vminfo.isTemplate()) {
            return VirtualMachineTypeDescription.TEMPLATE;
        }

        // Any non-null ftInfo is enough; its contents are not looked at.
        FaultToleranceConfigInfo ftInfo = vminfo.getFtInfo();
        if (ftInfo != null) {
            return VirtualMachineTypeDescription.FAULT_TOLERANT_NODE;
        }

        // Tags are scanned in order and the first key equal to either constant decides the kind;
        // keys matching neither fall through to STANDARD.
        Tag[] tagVals = vm.getTag();
        if (tagVals != null && tagVals.length > 0) {
            for (int i = 0; i < tagVals.length; i++) {
                String tagKey = tagVals[i].getKey();
                if (tagKey != null) {
                    if ((tagKey.equals(VM_IDENT_VMWARE_VCENTER))) {
                        return VirtualMachineTypeDescription.VIRTUAL_CENTER;
                    } else if ((tagKey.equals(VM_IDENT_VMWARE_VDR))) {
                        return VirtualMachineTypeDescription.VDR_20;
                    }
                }
            }
        }

        return VirtualMachineTypeDescription.STANDARD;
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    // Datacenter "Up" locators
    // -----------------------------------------------------------------------
    public Datacenter getEntityDatacenter(ManagedEntity managedEntity) {
        Datacenter dc = null;
        if (managedEntity != null) {
            ManagedEntity next = managedEntity.getParent();
            if (next == null) {
                if (managedEntity instanceof VirtualMachine) {
                    // A VM without a parent folder is walked up through its resource pool.
                    try {
                        next = ((VirtualMachine) managedEntity).getResourcePool();
                    } catch (InvalidProperty ipEx) {
                        log.error("getEntityDatacenter cannot get ResourcePool for " + managedEntity.getClass().getSimpleName() + " (name=" + managedEntity.getName() + ")", ipEx);
                    } catch (RuntimeFault rtEx) {
                        log.error("getEntityDatacenter cannot get ResourcePool for " + managedEntity.getClass().getSimpleName() + " (name=" + managedEntity.getName() + ")", rtEx);
                    } catch (RemoteException rtEx) {
                        log.error("getEntityDatacenter cannot get ResourcePool for " + managedEntity.getClass().getSimpleName() + " (name=" + managedEntity.getName() + ")", rtEx);
                    }
                }
            }
            // Stops at the first Datacenter, so for a nested chain the nearest datacenter ancestor
            // is returned.
            while (next != null) {
                if (next instanceof Datacenter) {
                    dc = (Datacenter) next;
                    break;
                }
                next = next.getParent();
            }
        }
        return dc;
    }

    /**
     * Collects every host below the datacenter's host folder; if that folder cannot be read the
     * list stays empty.
     */
    public List<HostSystem> getHostSystemsInDatacenter(Datacenter datacenter) {
        ArrayList<HostSystem> hostList = new ArrayList<HostSystem>();
        if (datacenter != null) {
            Folder hostFolder = null;
            try {
                hostFolder = datacenter.getHostFolder();
            } catch (InvalidProperty ipEx) {
                log.error("getHostSystemsInDatacenter cannot get Host Folder for Datacenter (name=" + datacenter.getName() + ")", ipEx);
            } catch (RuntimeFault rtEx) {
                log.error("getHostSystemsInDatacenter cannot get Host Folder for Datacenter (name=" + datacenter.getName() + ")", rtEx);
            } catch (RemoteException rtEx) {
                log.error("getHostSystemsInDatacenter cannot get Host Folder for Datacenter (name=" + datacenter.getName() + ")", rtEx);
            }
            // A null host folder is ignored by getHostSystemsInFolder, so a failed lookup above
            // just yields no hosts.
            getHostSystemsInFolder(hostFolder, hostList);
        }
        return hostList;
    }

    /**
     * Scans hosts in list order and stops at the first host whose VM list contains a moref equal
     * to the VM's; each host costs one remote read, and a host whose VMs cannot be read is logged
     * and skipped.
     */
    public HostSystem findVirtualMachineInHostSystemList(List<HostSystem> hostList, VirtualMachine vm) {
        HostSystem associatedHost = null;
        if (hostList != null && vm != null) {
            ManagedObjectReference vmMOR = vm.getMOR();
            Iterator hostIterator = hostList.iterator();
            while (hostIterator.hasNext()) {
                HostSystem host = (HostSystem) hostIterator.next();
                VirtualMachine hostVms[] = null;
                try {
                    hostVms = host.getVms();
                } catch (InvalidProperty ipEx) {
                    log.error("findVirtualMachineInHostSystemList cannot get Virtual Machines from HostSystem (name=" + host.getName() + ")", ipEx);
                } catch (RuntimeFault rtEx) {
                    log.error("findVirtualMachineInHostSystemList cannot get Virtual Machines from HostSystem (name=" + host.getName() + ")", rtEx);
                } catch (RemoteException rtEx) {
                    log.error("findVirtualMachineInHostSystemList cannot get Virtual Machines from HostSystem (name=" + host.getName() + ")", rtEx);
                }
                if (hostVms != null) {
                    for (int i = 0; i < hostVms.length; i++) {
                        if (vmMOR.equals(hostVms[i].getMOR())) {
                            associatedHost = host;
                            break;
                        }
                    }
                }
                // Leaves the outer loop once the inner one found the VM; the inner break only
                // exits the VM scan.
                if (associatedHost != null) {
                    break;
                }
            }
        }
        return associatedHost;
    }

    /**
     * Finds the VM's host by scanning all hosts of its datacenter; null when the datacenter or the
     * host cannot be found.
     */
    public HostSystem getVirtualMachineHost(VirtualMachine vm) {
        HostSystem associatedHost = null;
        Datacenter vmDatacenter = getEntityDatacenter(vm);
        if (vmDatacenter != null) {
            List<HostSystem> datacenterHosts = getHostSystemsInDatacenter(vmDatacenter);
            associatedHost = findVirtualMachineInHostSystemList(datacenterHosts, vm);
        }
        return associatedHost;
    }


    /**
     * ManagedEntity acquired must be of subtype ComputeResource, or else null will be returned.
     */
    public ComputeResource getEntityComputeResource(ManagedEntity managedEntity) {
        // For a VM the walk starts at its resource pool, since the VM's own parent is a folder in
        // the VM tree; if the pool cannot be read the walk starts at the VM itself. Then parents
        // are climbed to the first ComputeResource, and clusters count because they subclass it.
        ManagedEntity candidate = managedEntity;
        if (managedEntity instanceof VirtualMachine) {
            try {
                candidate = ((VirtualMachine) managedEntity).getResourcePool();
            } catch (InvalidProperty ipEx) {
                log.error("getEntityComputeResource cannot get ComputeResource for " + managedEntity.getClass().getSimpleName() + " (name=" + managedEntity.getName() + ")", ipEx);
            } catch (RuntimeFault rtEx) {
                log.error("getEntityComputeResource cannot get ComputeResource for " + managedEntity.getClass().getSimpleName() + " (name=" + managedEntity.getName() + ")", rtEx);
            } catch (RemoteException rtEx) {
                log.error("getEntityComputeResource cannot get ComputeResource for " + managedEntity.getClass().getSimpleName() + " (name=" + managedEntity.getName() + ")", rtEx);
            }
        }
        for (; candidate != null; candidate = candidate.getParent()) {
            if (candidate instanceof ComputeResource) {
                return (ComputeResource) candidate;
            }
        }
        return null;
    }

    /**
     * Returns the entity itself if it is a cluster, otherwise recurses up the parent chain; null
     * input or reaching the top without a cluster gives null, and recursion depth equals the
     * entity's depth in the tree.
     */
    public ManagedEntity getEntityCluster(ManagedEntity desc) {
        ManagedEntity parent = null;
        ManagedEntity me = null;
        if (desc == null) {
            return null;
        }
        if (desc instanceof ClusterComputeResource) {
            return desc;
        }
        me = desc.getParent();
        if (me == null) {
            return null;
        }
        if (me instanceof ClusterComputeResource) {
            return me;
        }
        parent = getEntityCluster(me);

        return parent;
    }

    /**
     * Resolves a single host: a VM through getVirtualMachineHost, a resource pool through its
     * owning compute resource, a compute resource only when it has exactly one host, a folder
     * through the first VM found level by level, and a host as itself. Any other type, such as
     * Datacenter, gives null.
     */
    public HostSystem getEntityHost(ManagedEntity managedEntity) {
        if (managedEntity == null) {
            return null;
        }

        if (managedEntity instanceof VirtualMachine) {
            return getVirtualMachineHost((VirtualMachine) managedEntity);
        }

        HostSystem host = null;
        try {
            if ((managedEntity instanceof ResourcePool) || (managedEntity instanceof ComputeResource)) {
                ComputeResource computeRsrc = null;
                if (managedEntity instanceof ResourcePool) {
                    // The owner is the compute resource or cluster the pool belongs to.
                    computeRsrc = ((ResourcePool) managedEntity).getOwner();
                } else {
                    computeRsrc = (ComputeResource) managedEntity;
                }
                if (computeRsrc != null) {
                    HostSystem hosts[] = computeRsrc.getHosts();
                    if (hosts != null && hosts.length > 0) {
                        // Ambiguous with more than one host: a three-host cluster logs a warning
                        // and gives null instead of picking one.
                        if (hosts.length > 1) {
                            log.warn("getEntityHost cannot select single HostSystem from " +
                                    computeRsrc.getClass().getSimpleName() + " (name=" + computeRsrc.getName() + ")" +
                                    " that is associated with " + hosts.length + " HostSystems" +
                                    " (type=" +
                                    managedEntity.getClass().getSimpleName() +
                                    " name=" + managedEntity.getName() + ")");
                        } else {
                            host = hosts[0];
                        }
                    }
                }
            } else if (managedEntity instanceof Folder) {
                // If object is a Folder, obtain the Host of the first VM
                // found in the folder hierarchy, searching level by level.
                VirtualMachine vmInFolder = null;
                ManagedEntity childArray[] = ((Folder) managedEntity).getChildEntity();
                List<ManagedEntity> children = null;
                if (childArray != null) {
                    children = Arrays.asList(childArray);
                }
                // Each pass checks one level for a VM, then replaces the list with the children of
                // that level's folders; the loop ends when a VM is found or a level has no
                // children. Only Folders are descended, so VMs inside vApps below the folder are
                // not reached.
                while (vmInFolder == null && children != null) {
                    for (int i = 0; i < children.size(); i++) {
                        ManagedEntity child = (ManagedEntity) children.get(i);
                        if (child instanceof VirtualMachine) {
                            vmInFolder = (VirtualMachine) child;
                            break;
                        }
                    }
                    if (vmInFolder == null) {
                        // Collect the children of all folders on the current level.
                        ArrayList<ManagedEntity> moreChildren = new ArrayList<ManagedEntity>();
                        for (int i = 0; i < children.size(); i++) {
                            ManagedEntity child = (ManagedEntity) children.get(i);
                            if (child instanceof Folder) {
                                childArray = ((Folder) child).getChildEntity();
                                if (childArray != null) {
                                    moreChildren.addAll(Arrays.asList(childArray));
                                }
                            }
                        }
                        // Setting children to null ends the loop when the next level turned out
                        // empty.
                        children = null;
                        if (moreChildren.size() > 0) {
                            children = moreChildren;
                        }
                    }
                }
                // The host then comes from a datacenter-wide scan, so a folder whose VMs sit on
                // different hosts reports the host of the first VM found.
                if (vmInFolder != null) {
                    host = getVirtualMachineHost(vmInFolder);
                }

            } else if (managedEntity instanceof HostSystem) {
                host = (HostSystem) managedEntity;
            }
        } catch (InvalidProperty ipEx) {
            log.error("getEntityHost cannot get Host for " + managedEntity.getClass().getSimpleName() + " (name=" + managedEntity.getName() + ")", ipEx);
        } catch (RuntimeFault rtEx) {
            log.error("getEntityHost cannot get Host for " + managedEntity.getClass().getSimpleName() + " (name=" + managedEntity.getName() + ")", rtEx);
        } catch (RemoteException rtEx) {
            log.error("getEntityHost cannot get Host for " + managedEntity.getClass().getSimpleName() + " (name=" + managedEntity.getName() + ")", rtEx);
        }
        return host;
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    // Datacenter paths
    // -----------------------------------------------------------------------

    public String getDatacenterPath(Datacenter dc) {
        // Path of the datacenter below the root folder, each segment followed by '/'; a datacenter
        // DC1 in folder "EU" gives "EU/DC1/". Errors are logged and give null.
        return getDatacenterPath(dc, false, null);
    }

    public String getDatacenterPath(Datacenter dc, boolean excludeDatacenterName) {
        return getDatacenterPath(dc, excludeDatacenterName, null);
    }

    /**
     * pathComponents, when given, receives the entities bottom-up, in the same order the names are
     * collected before reversal.
     */
    public String getDatacenterPath(Datacenter dc, boolean excludeDatacenterName,
                                    List<ManagedEntity> pathComponents) {
        String dcPath = null;
        try {
            dcPath = getDatacenterOrDatacenterFolderPath(dc, excludeDatacenterName, pathComponents);
        } catch (Exception ex) {
            log.error("getDatacenterPath failed for Datacenter (name=" + dc.getName() + ")", ex);
        }
        return dcPath;
    }

    // -----------------------------------------------------------------------
    // "VM and Templates" Tree
    // -----------------------------------------------------------------------

    public String getVmInventoryPath(VirtualMachine vm) {
        // Includes the VM, keeps the datacenter VM folder and omits the datacenter name: VM "web"
        // in folder "prod" of DC1 gives "vm/prod/web/".
        return getEntityVMAndTemplatesPath(vm, true, false, true);
    }

    public String getEntityInventoryPath(ManagedEntity managedEntityStart) {
        return getEntityVMAndTemplatesPath(managedEntityStart, true, false, true);
    }

    /**
     * Same walk with the datacenter VM folder dropped by name, so the example above becomes
     * "prod/web/".
     */
    public String getVmDisplayPath(VirtualMachine vm) {
        return getEntityVMAndTemplatesPath(vm, true, true, true);
    }

    public String getEntityDisplayPath(ManagedEntity managedEntityStart) {
        return getEntityVMAndTemplatesPath(managedEntityStart, true, true, true);
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    // "VM and Templates" Tree: start entity's ancestor folders
    // -----------------------------------------------------------------------

    /**
     * Returns the "VMs and Templates" path of the entity's ancestor folders,
     * excluding the entity itself.
     */
    public String getVmFolderPath(ManagedEntity managedEntityStart) {
        return getVmFolderPath(managedEntityStart, false);
    }

    /**
     * Excludes the start entity, so the VM above gives "vm/prod/" or "prod/" with
     * omitDatacenterVMFolder; includeDatacenterPath is false, so an entity without a Datacenter
     * ancestor gives null.
     */
    public String getVmFolderPath(ManagedEntity managedEntityStart, boolean omitDatacenterVMFolder) {
        return getEntityVMAndTemplatesPath(managedEntityStart, false, omitDatacenterVMFolder, false);
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    // "Hosts and Clusters" Tree
    // -----------------------------------------------------------------------

    public String getEntityHostAndClustersInventoryPath(ManagedEntity managedEntityStart) {
        // Full inventory path including the entity: VM "web" in pool "Resources" of cluster "C1"
        // under the datacenter's host folder "host" gives "host/C1/Resources/web/".
        return getEntityHostAndClustersPath(managedEntityStart, true, false, false, false, false, false, true, null);
    }

    public String getEntityParentHostAndClustersInventoryPath(ManagedEntity managedEntityStart) {
        // Same walk without the entity itself, giving "host/C1/Resources/" for the VM above.
        return getEntityHostAndClustersPath(managedEntityStart, false, false, false, false, false, false, true, null);
    }

    public String getEntityHostAndClustersDisplayPath(ManagedEntity managedEntityStart) {
        // Display form drops the compute resource's default pool, the compute resource above a
        // host, and the datacenter host folder: the VM above gives "C1/web/", and host "esx1" in
        // C1 gives "esx1/".
        return getEntityHostAndClustersPath(managedEntityStart, true, false, true, true, false, true, true, null);
    }

    public String getEntityHostAndClustersDisplayPath(ManagedEntity managedEntityStart, boolean omitCRForHostSystem) {
        // Passing false keeps the compute resource above a host, so host "esx1" in C1 gives
        // "C1/esx1/".
        return getEntityHostAndClustersPath(managedEntityStart, true, false, true, omitCRForHostSystem, false, true, true, null);
    }

    // -----------------------------------------------------------------------
    // "Host and Clusters" Tree: start entity's ancestor folders
    // -----------------------------------------------------------------------

    public String getEntityHostAndClustersFolderPath(ManagedEntity managedEntityStart) {
        // Defaults leave out the entity and keep every folder; for the VM above this gives
        // "host/C1/Resources/".
        return getEntityHostAndClustersFolderPath(managedEntityStart, false);
    }

    public String getEntityHostAndClustersFolderPath(ManagedEntity managedEntityStart, boolean managedEntityStartInclude) {
        return getEntityHostAndClustersFolderPath(managedEntityStart, managedEntityStartInclude, false);
    }

    public String getEntityHostAndClustersFolderPath(ManagedEntity managedEntityStart, boolean managedEntityStartInclude, boolean omitDatacenterHostFolder) {
        return getEntityHostAndClustersFolderPath(managedEntityStart, managedEntityStartInclude, omitDatacenterHostFolder, false);
    }

    public String getEntityHostAndClustersFolderPath(ManagedEntity managedEntityStart, boolean managedEntityStartInclude, boolean omitDatacenterHostFolder,
                                                     boolean omitCR) {
        return getEntityHostAndClustersFolderPath(managedEntityStart, managedEntityStartInclude, omitDatacenterHostFolder, omitCR, false);
    }

    public String getEntityHostAndClustersFolderPath(ManagedEntity managedEntityStart, boolean managedEntityStartInclude, boolean omitDatacenterHostFolder,
                                                     boolean omitCR, boolean omitCRResourcePoolFolder) {
        return getEntityHostAndClustersFolderPath(managedEntityStart, managedEntityStartInclude, omitDatacenterHostFolder, omitCR, omitCRResourcePoolFolder, false);
    }

    /**
     * The only overload in this chain that maps onto getEntityHostAndClustersPath, whose parameter
     * order differs; omitCRForHostSystem and includeDatacenterPath are false, so an entity outside
     * any datacenter gives null.
     */
    public String getEntityHostAndClustersFolderPath(ManagedEntity managedEntityStart, boolean managedEntityStartInclude, boolean omitDatacenterHostFolder,
                                                     boolean omitCR, boolean omitCRResourcePoolFolder, boolean includeResourcesPathOnly) {
        return getEntityHostAndClustersPath(managedEntityStart, managedEntityStartInclude, includeResourcesPathOnly,
                omitCRResourcePoolFolder, false, omitCR, omitDatacenterHostFolder, false, null);
    }

    public String getHostFolderPath(HostSystem host) {
        return getHostFolderPath(host, false);
    }

    public String getHostFolderPath(ComputeResource computeResource) {
        return getHostFolderPath(computeResource, false);
    }

    /**
     * Only folders above the host's compute resource appear: a host in cluster C1 under folder
     * "host" gives "host/", or an empty string when omitDatacenterHostFolder removes that one
     * folder. A compute resource argument gives the same folders.
     */
    public String getHostFolderPath(HostSystem host, boolean omitDatacenterHostFolder) {
        return getEntityHostAndClustersPath(host, false, false, true, true, false, omitDatacenterHostFolder, false, null);
    }

    public String getHostFolderPath(ComputeResource computeResource, boolean omitDatacenterHostFolder) {
        return getEntityHostAndClustersPath(computeResource, false, false, true, true, false, omitDatacenterHostFolder, false, null);
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    // "Host and Clusters" Tree: Resources
    // -----------------------------------------------------------------------

    public String getResourcesFolderPath(ManagedEntity managedEntityStart) {
        // Resources-only path: VM "web" in pool "RP1" below default pool "Resources" gives
        // "Resources/RP1/"; the walk stops at the compute resource without naming it.
        return getResourcesFolderPath(managedEntityStart, false);
    }

    public String getResourcesFolderPath(ManagedEntity managedEntityStart, boolean omitCRResourcePoolFolder) {
        // With omitCRResourcePoolFolder the default pool is removed, so the example above becomes
        // "RP1/" and a VM directly in the default pool gives an empty string.
        return getEntityHostAndClustersPath(managedEntityStart, false, true, omitCRResourcePoolFolder, true, false, true, false, null);
    }

    /**
     * Fills a list with the entity's ancestors bottom-up, matching
     * getEntityHostAndClustersParentInventoryPath. When no Datacenter is reached the helper clears
     * the list and refills it only for a Folder start entity.
     */
    public List<ManagedEntity> getEntityHostAndClustersInventoryPathAncestorEntities(ManagedEntity managedEntityStart) {
        List<ManagedEntity> pathComponents = new ArrayList<ManagedEntity>();
        getEntityHostAndClustersPath(managedEntityStart, false, false, false, false, false, false, true, pathComponents);
        return pathComponents;
    }

    /**
     * Same ancestors with the default pool, the compute resource above a host and the datacenter
     * host folder removed, mirroring the display path.
     */
    public List<ManagedEntity> getEntityHostAndClustersDisplayPathAncestorEntities(ManagedEntity managedEntityStart) {
        List<ManagedEntity> pathComponents = new ArrayList<ManagedEntity>();
        getEntityHostAndClustersPath(managedEntityStart, false, false, true, true, false, true, true, pathComponents);
        return pathComponents;
    }

    public String getParentPathFromEntityPath(String entityPath) {
        if (entityPath != null) {
            entityPath = entityPath.trim();
        }
        return null;
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    // ManagedEntity "Hosts and Clusters" Parent
    // -----------------------------------------------------------------------
    public ManagedEntity getEntityHostAndClustersPathParent(ManagedEntity entity) {
        // A VM's parent here is its resource pool; any other entity uses getParent. A failed read
        // is logged and gives null, the same as an entity at the top.
        if (entity == null) {
            return null;
        }

        ManagedEntity parent = null;
        try {
            if (entity instanceof VirtualMachine) {
                // A VM's parent in this tree is its Resource Pool.
                parent = ((VirtualMachine) entity).getResourcePool();
            } else {
                parent = entity.getParent();
            }
        } catch (Throwable ex) {
            log.error("getEntityHostAndClustersPathParent failed for Managed Entity" +
                    " (name=" + entity.getName() + " type=" + entity.getClass().getSimpleName() + ")", ex);
        }

        return parent;
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    // Resources
    // -----------------------------------------------------------------------
    public List<ResourcePool> getAllResourcePools() throws Exception {
        return getAllResourcePools(false);
    }

    /**
     * The search for type ResourcePool also returns VirtualApps, which subclass ResourcePool;
     * includeVirtualApps decides whether they are kept.
     */
    public List<ResourcePool> getAllResourcePools(boolean includeVirtualApps) throws Exception {
        List<ResourcePool> rsrcPoolList = new ArrayList<ResourcePool>();
        Folder rootFolder = getServiceInstance().getRootFolder();
        ManagedEntity rsrcPools[] = new InventoryNavigator(rootFolder).searchManagedEntities("ResourcePool");
        for (int i = 0; i < rsrcPools.length; i++) {
            ResourcePool rsrcPool = (ResourcePool) rsrcPools[i];
            if (rsrcPool != null) {
                if (includeVirtualApps || !(rsrcPool instanceof VirtualApp)) {
                    rsrcPoolList.add(rsrcPool);
                }
            }
        }
        return rsrcPoolList;
    }

    /**
     * Like the other getAll methods: a recursive search from the root folder by type name, copying
     * non-null results; remote faults reach the caller.
     */
    public List<Datastore> getAllDatastores() throws Exception {
        List<Datastore> datastoreList = new ArrayList<Datastore>();
        Folder rootFolder = getServiceInstance().getRootFolder();
        ManagedEntity datastores[] = new InventoryNavigator(rootFolder).searchManagedEntities("Datastore");
        for (int i = 0; i < datastores.length; i++) {
            Datastore datastore = (Datastore) datastores[i];
            if (datastore != null) {
                datastoreList.add(datastore);
            }
        }
        return datastoreList;
    }

    /**
     * On a remote fault it logs and returns an empty list; the result comes from Arrays.asList, so
     * callers cannot add to or remove from it, and hostVm must not be null because its name is
     * logged first.
     */
    public List<Datastore> getHostDatastores(HostSystem hostVm) {
        log.info("Searching datastores for host '" + hostVm.getName() + "'");
        Datastore[] viDatastores = new Datastore[0];
        try {
            viDatastores = hostVm.getDatastores();
            log.info("Number of datastores found for host: "
                    + viDatastores.length);
        } catch (Exception e) {
            log.error("Error getting datastore ", e);
        }
        return Arrays.asList(viDatastores);
    }

    public ManagedEntity getDatastoreEntity(HostSystem host, String dsName) throws Exception {
        for (Datastore ds : getHostDatastores(host)) {
            // Name comparison is exact and case-sensitive; the first datastore with that name is
            // returned, null when none matches.
            if (ds.getName().equals(dsName)) {
                log.info("Found datastore '" + dsName + "' for host "
                        + host.getName());
                return ds;
            }
        }
        return null;
    }

    public Datastore getDatastoreByName(String datastoreName) throws InvalidProperty, RuntimeFault, RemoteException {
        Datastore datastore = null;
        Folder rootFolder = getServiceInstance().getRootFolder();
        // Searches the whole inventory and returns the first Datastore with this name, so equal
        // names in different datacenters are not told apart.
        datastore = (Datastore) new InventoryNavigator(rootFolder).searchManagedEntity("Datastore", datastoreName);
        return datastore;
    }

    public List<VirtualApp> getAllVirtualApps() throws Exception {
        List<VirtualApp> vAppList = new ArrayList<VirtualApp>();
        Folder rootFolder = getServiceInstance().getRootFolder();
        ManagedEntity vApps[] = new InventoryNavigator(rootFolder).searchManagedEntities("VirtualApp");
        for (int i = 0; i < vApps.length; i++) {
            VirtualApp vApp = (VirtualApp) vApps[i];
            if (vApp != null) {
                vAppList.add(vApp);
            }
        }
        return vAppList;
    }

    public List<Folder> getAllFolders() throws Exception {
        List<Folder> folderList = new ArrayList<Folder>();
        Folder rootFolder = getServiceInstance().getRootFolder();
        ManagedEntity folders[] = new InventoryNavigator(rootFolder).searchManagedEntities("Folder");
        for (int i = 0; i < folders.length; i++) {
            Folder folder = (Folder) folders[i];
            if (folder != null) {
                folderList.add(folder);
            }
        }
        return folderList;
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    // ComputeResources, ClusterComputeResources
    // -----------------------------------------------------------------------
    public List<ComputeResource> getAllComputeResources() throws Exception {
        return getAllComputeResources(false);
    }

    /**
     * The ComputeResource search also returns clusters, which subclass it; they are dropped unless
     * includeClusterComputeResource is true.
     */
    public List<ComputeResource> getAllComputeResources(boolean includeClusterComputeResource) throws Exception {
        List<ComputeResource> computeResourceList = new ArrayList<ComputeResource>();
        Folder rootFolder = getServiceInstance().getRootFolder();
        ManagedEntity computeResources[] = new InventoryNavigator(rootFolder).searchManagedEntities("ComputeResource");
        for (int i = 0; i < computeResources.length; i++) {
            ComputeResource computeResource = (ComputeResource) computeResources[i];
            if (computeResource != null) {
                if (includeClusterComputeResource || !(computeResource instanceof ClusterComputeResource)) {
                    computeResourceList.add(computeResource);
                }
            }
        }
        return computeResourceList;
    }

    public List<ClusterComputeResource> getAllClusterComputeResources() throws Exception {
        List<ClusterComputeResource> clusterComputeResourceList = new ArrayList<ClusterComputeResource>();
        Folder rootFolder = getServiceInstance().getRootFolder();
        ManagedEntity clusterComputeResources[] = new InventoryNavigator(rootFolder).searchManagedEntities("ClusterComputeResource");
        for (int i = 0; i < clusterComputeResources.length; i++) {
            ClusterComputeResource clusterComputeResource = (ClusterComputeResource) clusterComputeResources[i];
            if (clusterComputeResource != null) {
                clusterComputeResourceList.add(clusterComputeResource);
            }
        }
        return clusterComputeResourceList;
    }

    public List<HostSystem> getAllHosts() throws Exception {
        List<HostSystem> hostList = new ArrayList<HostSystem>();
        Folder rootFolder = getServiceInstance().getRootFolder();
        ManagedEntity hosts[] = new InventoryNavigator(rootFolder).searchManagedEntities("HostSystem");
        for (int i = 0; i < hosts.length; i++) {
            HostSystem host = (HostSystem) hosts[i];
            if (host != null) {
                hostList.add(host);
            }
        }
        return hostList;
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    // Datacenters, ManagedEntities
    // -----------------------------------------------------------------------
    public List<Datacenter> getAllDatacenters() throws Exception {
        List<Datacenter> dcList = new ArrayList<Datacenter>();
        Folder rootFolder = getServiceInstance().getRootFolder();
        ManagedEntity dcs[] = new InventoryNavigator(rootFolder).searchManagedEntities("Datacenter");
        for (int i = 0; i < dcs.length; i++) {
            Datacenter dc = (Datacenter) dcs[i];
            if (dc != null) {
                dcList.add(dc);
            }
        }
        return dcList;
    }

    /**
     * The type name ManagedEntity matches every entity below the root folder.
     */
    public List<ManagedEntity> getAllEntities() throws Exception {
        List<ManagedEntity> entityList = new ArrayList<ManagedEntity>();
        Folder rootFolder = getServiceInstance().getRootFolder();
        ManagedEntity entities[] = new InventoryNavigator(rootFolder).searchManagedEntities("ManagedEntity");
        for (int i = 0; i < entities.length; i++) {
            ManagedEntity entity = entities[i];
            if (entity != null) {
                entityList.add(entity);
            }
        }
        return entityList;
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    // Hosts and Hosts related
    // -----------------------------------------------------------------------

    /*
     * Is Host Available or Not
     */
    public boolean isHostAvailable(String aveIpAddress) {
        // True when exactly one powered-on VM has this address and its host is found; no VM,
        // several VMs, no host or any error gives false.
        try {
            log.info("Is HostAvailable:" + aveIpAddress);
            HostSystem hostSystem = getAveHostSytem(aveIpAddress);
            if (hostSystem == null) {
                log.info("host not found:" + aveIpAddress);
                return false;
            }
            log.info("host found:" + hostSystem.getName());
            return true;
        } catch (Exception ex) {
            log.error("Cannot perform isHostAvailable.", ex);
        }
        return false;
    }

    /*
     * Is Host: Licensed or not
     */

    @SuppressWarnings("deprecation")
    public String isHostLicensed(String aveIpAddress) {
        // Returns "LICENSED", "NO LICENSE" or null; null when no single powered-on VM has the
        // address, its host or the license manager is missing, no assignment comes back, or
        // anything throws. A license without an expiration date counts as licensed.
        log.info("isHostLicensed host addres:" + aveIpAddress);
        String isHostLicensed = null;
        final String LICENSED = "LICENSED";
        final String NO_LICENSE = "NO LICENSE";
        try {

            VirtualMachine vm = getPoweredOnVmByIpAddr(aveIpAddress);

            if (vm == null) {
                log.error("Unable to get virtual machine info for " + aveIpAddress);
                return isHostLicensed;
            }

            HostSystem hostSystem = getVirtualMachineHost(vm);

            if (hostSystem != null) {
                // config.host is the host's own moref; its value is the entity id that
                // queryAssignedLicenses expects.
                String hostEntity = hostSystem.getConfig().getHost().get_value();
                LicenseManager lm = getServiceInstance().getLicenseManager();

                if (lm == null) {
                    log.error("There is no License Manager available to perform this operation");
                    return isHostLicensed;
                }

                LicenseAssignmentManagerLicenseAssignment[] linfo = lm.getLicenseAssignmentManager().queryAssignedLicenses(hostEntity);

                if (linfo != null) {
                    // Only the first assignment returned for the host is examined.
                    LicenseManagerLicenseInfo li = linfo[0].getAssignedLicense();
                    Date expDate = getHostLicenseExpirationDate(lm, li);

                    if (expDate != null) {
                        DateFormat df = DateFormat.getInstance();
                        log.info("License Expires On: " + df.format(expDate));
                    }
                    if (expDate == null) {
                        isHostLicensed = LICENSED;
                    } else {
                        DateFormat df = DateFormat.getInstance();
                        log.debug("Current Date time: " + df.format(System.currentTimeMillis()));
                        // An expiry one hour in the past gives "NO LICENSE"; one a day ahead gives
                        // "LICENSED".
                        if (expDate.getTime() < System.currentTimeMillis()) {
                            isHostLicensed = NO_LICENSE;
                        } else {
                            isHostLicensed = LICENSED;
                        }
                    }
                }
            } else
                log.info("Host Not Found to perform license validation." + aveIpAddress);
        } catch (Exception ex) {
            log.error("Unable to validate host  license " + ex);
        }
        log.info("Is Host licensed: " + isHostLicensed);
        return isHostLicensed;
    }

    /**
     * Null when no single powered-on VM has the address or when that VM's host is not found in its
     * datacenter.
     */
    public HostSystem getAveHostSytem(String aveIpAddress) {

        HostSystem hostSystem = null;

        VirtualMachine vm = getPoweredOnVmByIpAddr(aveIpAddress);
        if (vm != null) {
            hostSystem = getVirtualMachineHost(vm);
        }

        return hostSystem;
    }

    public HostSystem getLocalAveHostSystem() {
        // Uses the cached or newly resolved local address, so the first call may query
        // networkInfoApi.
        return getAveHostSytem(getLocalAveIpAddress());

    }

    public HostConnectInfo getHostConnectionInfo(ManagedObjectReference hostMOR) {
        // Starts from an empty HostConnectInfo, so a failure returns an empty object rather than
        // null.
        HostConnectInfo connectionInfo = new HostConnectInfo();
        try {
            VimPortType service = getServerConnection().getVimService();
            connectionInfo = service.queryHostConnectionInfo(hostMOR);
        } catch (Exception e) {
            log.error("Cannot get host connection info", e);
        }
        return connectionInfo;
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    //
    // Avamar Virtual Machine
    //
    // -----------------------------------------------------------------------
    public synchronized String getLocalAveInstanceUuid() {
        // Computes and caches the UUID lazily, recording in isAve whether the local VM was found
        // on the last attempt; a failed attempt leaves the cache null so the next call retries,
        // including a fresh VM lookup.
        if (localAveInstanceUuid == null) {
            VirtualMachine aveVM = getAveVirtualMachine();
            if (aveVM != null) {
                isAve = true;
                localAveInstanceUuid = getVmInstanceUuid(aveVM);
            } else {
                isAve = false;
            }
            if (localAveInstanceUuid == null) {
                log.error("Failure to determine local AVE instance-uuid");
            }
        }
        return localAveInstanceUuid;
    }

    public synchronized boolean getIsRealAvamarGrid() {
        // Negation of isAve, so it only means something after getLocalAveInstanceUuid has run;
        // both use this object's monitor.
        return !isAve;
    }

    public synchronized String getLocalAveIpAddress() {
        // Order of resolution: cached value, the appliance IP from networkInfoApi, then the local
        // canonical host name.
        if (localAveIpAddress == null) {
            localAveIpAddress = networkInfoApi.getApplianceIPAddress();
        }
        // put ipv6 address in compressed format
        if (localAveIpAddress != null && IPAddressUtility.isIPv6Address(localAveIpAddress.trim())) {
            // IPv6 addresses are stored compressed, so "2001:db8:0:0:0:0:0:1" becomes
            // "2001:db8::1" and matches the form used by getPoweredOnVmByIpAddr.
            localAveIpAddress = IPv6Address.fromString(localAveIpAddress).toString();
        }
        // The fallback is a host name, which is then cached and used in IP searches like an
        // address.
        if (localAveIpAddress == null) {
            try {
                localAveIpAddress = InetAddress.getLocalHost().getCanonicalHostName();
            } catch (UnknownHostException e) {
                log.error("Couldn't set local ave ip address to inet address");
            }
        }
        return localAveIpAddress;
    }

    public synchronized VirtualMachine getAveVirtualMachine() {
        // Re-resolves when nothing is cached or the cached VM's config no longer yields an
        // instance UUID; the || short-circuit keeps isAveVirtualMachineActive from running on a
        // null cache. A failed resolution caches null, so the next call tries again.
        if (localAveVirtualMachine == null || !isAveVirtualMachineActive()) {
            String errMsg = "getAveVirtualMachine(): Unable to obtain local AVE virtual machine.";
            try {
                localAveVirtualMachine = doGetAveVirtualMachine();
                if (localAveVirtualMachine == null) {
                    log.error("getAveVirtualMachine(): Unable to obtain local AVE virtual machine. Might be an Avamar physical machine.");
                }
            } catch (Exception ex) {
                log.error("getAveVirtualMachine(): Unable to obtain local AVE virtual machine.", ex);
            }
        }
        return localAveVirtualMachine;
    }

    private boolean isAveVirtualMachineActive() {
        // Counts the VM as current when its config can be read and has an instance UUID; any
        // exception counts as inactive.
        boolean isVirtualMachineA = false;
        try {
            VirtualMachineConfigInfo virtualMachineConfigInfo = localAveVirtualMachine.getConfig();

            if (virtualMachineConfigInfo != null) {
                String instanceUUId = virtualMachineConfigInfo.getInstanceUuid();

                if (instanceUUId != null) {
                    isVirtualMachineA = true;
                }
            }
        } catch (Exception e) {
            log.error("isAveVirtualMachineActive Exception :: " + e);
            isVirtualMachineA = false;
        }
        return isVirtualMachineA;
    }

    private VirtualMachine doGetAveVirtualMachine() {
        // Accepts only a unique match: with two powered-on VMs at the local address it returns
        // null without its own log line, and getAveVirtualMachine logs the failure.
        String methodNameMsg = "doGetAveVirtualMachine(): ";
        String vmMsg = " local AVE virtual machine";

        VirtualMachine vm = null;
        String ipAddress = getLocalAveIpAddress();
        if (ipAddress != null) {
            List<VirtualMachine> vmsByIpAddr = getAllPoweredOnVmsByIpAddr(ipAddress);
            if (vmsByIpAddr == null || vmsByIpAddr.isEmpty()) {
                log.error(methodNameMsg + "Unable to obtain" + vmMsg
                        + " from its IP address [" + ipAddress + "]");
            } else if (vmsByIpAddr.size() == 1) {
                vm = vmsByIpAddr.get(0);
            }
        } else {
            log.error(methodNameMsg + "Unable to obtain IP address of" + vmMsg);
        }
        return vm;
    }

    public synchronized void reinitializeAveVirtualMachine() {
        // Records the current VM's moref id before forcing a fresh lookup, so a VM must already be
        // cached.
        retiredAveVirtualMachineID = localAveVirtualMachine.getMOR().getVal().toString();
        localAveVirtualMachine = null;
        getAveVirtualMachine();
    }

    public synchronized String getRetiredAveVirtualMachineID() {
        return retiredAveVirtualMachineID;
    }

    public synchronized void clearLocalAveVirtualMachine() {
        // Only the VM cache is cleared; the cached IP address and instance UUID remain.
        localAveVirtualMachine = null;
    }

    public List<VirtualMachine> getAllPoweredOnVmsByIpAddr(String ipAddress) {
        // Returns null when the search fails, otherwise a list, possibly empty, of powered-on VMs
        // with the address; each candidate costs one runtime read for its power state.
        String methodNameMsg = "getAllPoweredOnVmsByIpAddr(): ";
        String withIpAddressMsg = " with IP address [" + ipAddress + "]";
        List<VirtualMachine> vms = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug(methodNameMsg
                        + "Attempting to obtain all powered on virtual machines"
                        + withIpAddressMsg);
            }
            ManagedEntity matchingEntities[] = getAllEntitiesByIpAddress(ipAddress);
            // A null array is logged and gives null, while a non-null one always yields a list.
            if (matchingEntities != null) {
                vms = new ArrayList<VirtualMachine>(1);
                for (int entityIdx = 0; entityIdx < matchingEntities.length; entityIdx++) {
                    if (matchingEntities[entityIdx] instanceof VirtualMachine
                            && isVmPoweredOn((VirtualMachine) matchingEntities[entityIdx])) {
                        ViJavaUtil.addVmIfNotDuplicated((VirtualMachine) matchingEntities[entityIdx], vms);
                    }
                }
                if (log.isDebugEnabled()) {
                    log.debug(methodNameMsg
                            + "Found " + vms.size()
                            + " powered on virtual machine(s)"
                            + withIpAddressMsg + ": "
                            + dumpEntity(vms, ", "));
                }
            } else {
                log.error(methodNameMsg
                        + "Unable to obtain powered on virtual machines"
                        + withIpAddressMsg + " from entity search");
            }
            return vms;
        } catch (Exception ex) {
            log.error(methodNameMsg
                    + "Unable to obtain powered on virtual machines"
                    + withIpAddressMsg, ex);
            return null;
        }
    }

    /**
     * Given the IP address of an Avamar Virtual Edition node, returns the
     * single powered on VirtualMachine having that address, or null if none
     * or more than one is found.
     */
    public VirtualMachine getPoweredOnVmByIpAddr(String aveIpAddress) {
        // aveIpAddress must not be null because trim runs before the try block; IPv6 input in any
        // form is compressed so it compares like getLocalAveIpAddress's value.
        if (IPAddressUtility.isIPv6Address(aveIpAddress.trim())) {
            aveIpAddress = IPv6Address.fromString(aveIpAddress).toString();
        }
        String methodNameMsg = "getPoweredOnVmByIpAddr(): ";
        String vmMsg = "powered on AVE virtual machine with IP Address ["
                + aveIpAddress + "]";
        try {
            if (log.isDebugEnabled()) {
                log.debug(methodNameMsg + "Attempting to obtain "
                        + vmMsg);
            }
            VirtualMachine aVM = null;
            List<VirtualMachine> vms = getAllPoweredOnVmsByIpAddr(aveIpAddress);
            if (vms == null || vms.isEmpty()) {
                log.error(methodNameMsg + "Did not find " + vmMsg);
            } else if (vms.size() == 1) {
                aVM = vms.get(0);
                if (log.isDebugEnabled()) {
                    log.debug(methodNameMsg + "Found " + vmMsg
                            + ": "
                            + dumpEntity(aVM));
                }
            } else {
                // Several matches are logged with their descriptions and give null, the same as no
                // match.
                log.error(methodNameMsg + "Cannot determine appropriate "
                        + vmMsg
                        + " since there exist many of them ("
                        + vms.size()
                        + "): "
                        + dumpEntity(vms, ", "));
            }
            return aVM;
        } catch (Exception ex) {
            log.error(methodNameMsg + "Unable to get " + vmMsg, ex);
        }
        return null;
    }

    public boolean isVmWindowsGuest(VirtualMachine vm) {
        // Guest ids starting with "win" count as Windows; a null vm or config gives a null id, for
        // which StringUtils.startsWith is false.
        return StringUtils.startsWith(getVmGuestId(vm), "win");
    }

    public boolean isVmPoweredOn(VirtualMachine vm) {
        // Each power test reads runtime once; a null vm or runtime gives a null state, so all
        // three tests return false.
        return getVmPowerState(vm) == VirtualMachinePowerState.poweredOn;
    }

    public boolean isVmPoweredOff(VirtualMachine vm) {
        return getVmPowerState(vm) == VirtualMachinePowerState.poweredOff;
    }

    public boolean isVmSuspended(VirtualMachine vm) {
        return getVmPowerState(vm) == VirtualMachinePowerState.suspended;
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    //
    // ManagedObject / ManagedEntity
    //
    // -----------------------------------------------------------------------
    public ManagedObject getObject(
            String managedObjectTypeName,
            String managedObjectId) {
        // Builds a moref from type and id without asking the server; a wrong id only shows up when
        // the wrapper first reads a property, which doesEntityExist relies on.
        ManagedObjectReference moref = new ManagedObjectReference();
        moref.setType(managedObjectTypeName);
        moref.setVal(managedObjectId);
        return getObjectFromMoref(moref);
    }

    public ManagedObject getObject(ManagedObjectReference moref) {
        return getObjectFromMoref(moref);
    }

    public ManagedEntity getEntity(
            String managedObjectTypeName,
            String managedObjectId) {
        ManagedObjectReference moref = new ManagedObjectReference();
        moref.setType(managedObjectTypeName);
        moref.setVal(managedObjectId);
        return getEntityFromMoref(moref);
    }

    @SuppressWarnings("unchecked")
    public <T extends ManagedEntity> T getEntity(Class<T> managedObjectClass, String managedObjectId) {
        try {
            // The type name is the class's simple name, so HostSystem.class with id "host-12"
            // builds a HostSystem wrapper for that moref.
            return (T) getEntity(managedObjectClass.getSimpleName(), managedObjectId);
        } catch (ClassCastException e) {
            log.error("Failed To Cast ManagedEntity With MOID \"" + managedObjectId + "\" To " + managedObjectClass.getSimpleName(), e);
        }
        return null;
    }

    public ManagedObject getEntity(ManagedObjectReference moref) {
        return getEntityFromMoref(moref);
    }

    public ManagedObject getObjectFromMoref(ManagedObjectReference moref) {
        if (moref == null) {
            return null;
        }
        return createExactManagedObject(moref);
    }

    public ManagedEntity getEntityFromMoref(ManagedObjectReference moref) {
        if (moref == null) {
            return null;
        }
        // The cast throws ClassCastException when the moref names a managed object that is not an
        // entity, such as PropertyCollector.
        return (ManagedEntity) createExactManagedObject(moref);
    }

    public Boolean doesEntityExist(String managedObjectTypeName,
                                   String managedObjectId) {
        ManagedObjectReference moref = new ManagedObjectReference();
        moref.setType(managedObjectTypeName);
        moref.setVal(managedObjectId);
        return doesEntityExist(moref);
    }

    public Boolean doesEntityExist(ManagedObjectReference moref) {
        // Three outcomes: FALSE when no wrapper can be built or the server reports
        // ManagedObjectNotFound, directly or as the cause; null for any other failure; TRUE once
        // the name can be read.
        ManagedEntity entity = getEntityFromMoref(moref);
        if (entity == null) {
            return Boolean.FALSE;
        } else {
            try {
                // Reading the name is the first remote call on the wrapper, which is what proves
                // the object exists.
                entity.getName();
            } catch (Exception ex) {
                if (ex instanceof ManagedObjectNotFound ||
                        ex.getCause() instanceof ManagedObjectNotFound) {
                    return Boolean.FALSE;
                } else {
                    return null;
                }
            }
            return Boolean.TRUE;
        }
    }

    public String getEntityDescription(ManagedEntity me) {
        StringBuilder buff = new StringBuilder();
        if (me != null) {
            // Simple class name plus the name as formatted by VDRUtils.toQuotedStringOrNull; null
            // gives an empty string.
            buff.append(me.getClass().getSimpleName())
                    .append(" name=").append(VDRUtils.toQuotedStringOrNull(me));
        }
        return buff.toString();
    }

    public String getEntityPathDescription(ManagedEntity me) {
        StringBuilder buff = new StringBuilder();
        // Lists the entity and all its ancestors up to the root, such as VirtualMachine "web" ->
        // Folder "prod" -> Folder "vm" -> Datacenter "DC1", each step costing remote name and
        // parent reads.
        getEntityPathDescription(me, buff);
        return buff.toString();
    }

    // ---------------------------------------------------------------------------

    public String getVmxPath(VirtualMachine vm) {
        // e.g. "[datastore1] folder/vm/vm.vmx"
        String vmPathName = null;
        if (vm != null) {
            // Reads one property by path, so the full config is not fetched; null vm or missing
            // value gives null.
            Object vmPathNameObj = vm.getPropertyByPath("summary.config.vmPathName");
            if (vmPathNameObj != null) {
                vmPathName = vmPathNameObj.toString();
            }
        }
        return vmPathName;
    }

    public ManagedEntity searchEntityListByMoref(String targetManagedObjectTypeName,
                                                 String targetManagedObjectId,
                                                 Collection<ManagedEntity> entityList) {
        // Linear search of a local collection by moref type and id; no remote calls, entities with
        // a null moref are skipped, and the first match is returned.
        if (targetManagedObjectTypeName != null && targetManagedObjectId != null && entityList != null) {
            for (ManagedEntity entity : entityList) {
                ManagedObjectReference entityMoref = entity.getMOR();
                if (entityMoref != null) {
                    if (StringUtils.equals(targetManagedObjectTypeName, entityMoref.getType())) {
                        if (StringUtils.equals(targetManagedObjectId, entityMoref.getVal())) {
                            return entity;
                        }
                    }
                }
            }
        }
        return null;
    }

    public ManagedEntity searchEntityListByMoref(ManagedObjectReference targetMoref,
                                                 Collection<ManagedEntity> entityList) {
        if (targetMoref != null && entityList != null) {
            return searchEntityListByMoref(targetMoref.getType(), targetMoref.getVal(), entityList);
        }
        return null;
    }

    public String getManagedObjectTypeName(ManagedEntity managedEntity) {
        if (managedEntity == null) {
            return null;
        }
        // The moref is held by the wrapper, so no server call is made.
        ManagedObjectReference moref = managedEntity.getMOR();
        return (moref == null) ? null : moref.getType();
    }

    public String getManagedObjectId(ManagedEntity managedEntity) {
        if (managedEntity == null) {
            return null;
        }
        ManagedObjectReference moref = managedEntity.getMOR();
        return (moref == null) ? null : moref.getVal();
    }

    public String getCustomFieldStringValue(ManagedEntity managedEntity,
                                            CustomFieldDef fieldDef) {
        String fieldStringValue = null;

        if (managedEntity != null && fieldDef != null) {
            CustomFieldValue[] fieldVals = null;
            try {
                fieldVals = managedEntity.getValues();
            } catch (Exception ex) {
                log.error("Failed to retrieve custom field values for " + getEntityDescription(managedEntity), ex);
            }
            if (fieldVals != null) {
                for (int i = 0; i < fieldVals.length; i++) {
                    if (fieldVals[i].getKey() == fieldDef.getKey()) {
                        if (fieldVals[i] instanceof CustomFieldStringValue) {
                            fieldStringValue = ((CustomFieldStringValue) fieldVals[i]).getValue();
                        }
                        break;
                    }
                }
            }
        }
        return fieldStringValue;
    }

    /**
     * Scans the fields defined in the CustomFieldsManager. If a field of the
     * same name and type is found, it is returned; otherwise it is created.
     */
    public CustomFieldDef defineCustomField(String fieldName, String managedObjectType) {
        // Reuses a field with the same name whose managed object type is equal or null on both
        // sides, so asking twice for "backup" on VirtualMachine creates it once. A field with the
        // same name but another type does not match, and a new definition is requested.
        CustomFieldDef fieldDef = null;

        if (fieldName != null) {
            CustomFieldsManager cfm = null;
            try {
                cfm = getServiceInstance().getCustomFieldsManager();
            } catch (Exception ex) {
                log.error("defineCustomField failed to acquire CustomFieldsManager", ex);
                return fieldDef;
            }

            CustomFieldDef customDefs[] = cfm.getField();
            if (customDefs != null && customDefs.length > 0) {
                CustomFieldDef customDef = null;
                for (int i = 0; i < customDefs.length; i++) {
                    customDef = customDefs[i];
                    if (fieldName.equals(customDef.getName())) {
                        if (managedObjectType == null && customDef.getManagedObjectType() == null
                                || (managedObjectType != null && managedObjectType.equals(customDef.getManagedObjectType()))) {
                            fieldDef = customDef;
                            break;
                        }
                    }
                }
            }

            if (fieldDef == null) {
                // Both the definition and the values stored in the field need the
                // Global.ManageCustomFields privilege for create, read, update and delete.
                PrivilegePolicyDef fieldDefPolicy = new PrivilegePolicyDef();
                fieldDefPolicy.setCreatePrivilege("Global.ManageCustomFields");
                fieldDefPolicy.setDeletePrivilege("Global.ManageCustomFields");
                fieldDefPolicy.setUpdatePrivilege("Global.ManageCustomFields");
                fieldDefPolicy.setReadPrivilege("Global.ManageCustomFields");

                PrivilegePolicyDef fieldPolicy = new PrivilegePolicyDef();
                fieldPolicy.setCreatePrivilege("Global.ManageCustomFields");
                fieldPolicy.setDeletePrivilege("Global.ManageCustomFields");
                fieldPolicy.setUpdatePrivilege("Global.ManageCustomFields");
                fieldPolicy.setReadPrivilege("Global.ManageCustomFields");

                try {
                    // A failed add is logged and leaves fieldDef null, which the caller receives.
                    fieldDef = cfm.addCustomFieldDef(fieldName, managedObjectType, fieldDefPolicy, fieldPolicy);
                    log.info("defineCustomField created field definition"
                            + " name=" + VDRUtils.toQuotedStringOrNull(fieldDef.getName())
                            + " type=" + VDRUtils.toQuotedStringOrNull(fieldDef.getManagedObjectType()));
                } catch (Exception ex) {
                    log.error("defineCustomField failed to add field"
                            + " name=" + VDRUtils.toQuotedStringOrNull(fieldName)
                            + " type=" + VDRUtils.toQuotedStringOrNull(managedObjectType), ex);
                }
            }
        }

        return fieldDef;
    }
    // -----------------------------------------------------------------------

    // -----------------------------------------------------------------------
    // Diagnostics
    // -----------------------------------------------------------------------
    private void checkVmInstanceUuid(String vmInstanceUuid, VirtualMachine vm) {
        // A non-blank UUID logs nothing; a blank one logs what the VM summary holds for its
        // instance UUID, and read errors are appended to that message instead of thrown.
        if (StringUtils.isBlank(vmInstanceUuid)) {
            StringBuilder captureInfo = new StringBuilder();
            try {
                captureInfo.append("addAvamarVirtualMachineClient instance-uuid=")
                        .append(VDRUtils.toQuotedStringOrNull(vmInstanceUuid))
                        .append(" is invalid");
                VirtualMachineSummary vmSummary = vm.getSummary();
                if (vmSummary == null) {
                    captureInfo.append(" VirtualMachineSummary=<null>");
                } else {
                    VirtualMachineConfigSummary vmConfigSummary = vmSummary.getConfig();
                    if (vmConfigSummary == null) {
                        captureInfo.append(" VirtualMachineConfigSummary=<null>");
                    } else {
                        captureInfo.append(" VirtualMachineConfigSummary.getInstanceUuid()=")
                                .append(VDRUtils.toQuotedStringOrNull(vmConfigSummary.getInstanceUuid()));
                    }
                }
            } catch (Throwable ex) {
                captureInfo.append(" ").append(ex.getClass().getName())
                        .append(" - ").append(ex.getMessage());
            }
            log.error(captureInfo.toString());
        }
    }

    /**
     * Formats as "(VirtualMachine vm-42)" with parens or "VirtualMachine vm-42" without; a null
     * moref or id prints as <null>, and a failing id read prints the exception's simple class name
     * in angle brackets.
     */
    public String dumpMorefTypeAndId(ManagedObjectReference moref, boolean surroundWithParens) {
        StringBuilder buff = new StringBuilder();
        if (surroundWithParens) {
            buff.append('(');
        }
        if (moref == null) {
            buff.append("<null>");
        } else {
            buff.append(moref.getType());
            buff.append(' ');
            String entityId = null;
            try {
                entityId = moref.getVal();
            } catch (Throwable ex) {
                entityId = "<" + ex.getClass().getSimpleName() + ">";
            }
            buff.append((entityId == null) ? "<null>" : entityId);
        }
        if (surroundWithParens) {
            buff.append(')');
        }
        return buff.toString();
    }

    public String dumpEntityName(ManagedObject entity) {
        return dumpEntityName(entity, false);
    }

    public String dumpEntityName(ManagedObject entity, boolean quoteName) {
        // The type label always comes first in dumpEntityTypeAndName's output; quoteName only
        // affects the name.
        return dumpEntityTypeAndName(entity, false, quoteName);
    }

    public String dumpEntityTypeAndName(ManagedObject entity) {
        return dumpEntityTypeAndName(entity, false);
    }

    public String dumpEntityTypeAndName(ManagedObject entity, boolean surroundWithParens) {
        return dumpEntityTypeAndName(entity, surroundWithParens, false);
    }

    public String dumpEntity(ManagedObject entity) {
        return dumpEntity(entity, true);
    }

    /**
     * Produces e.g. "type=VirtualMachine name=web mor-id=vm-42". An unreadable name shows as the
     * exception's simple class name in angle brackets, and a plain RuntimeException wrapping
     * ManagedObjectNotFound is unwrapped so it reads <ManagedObjectNotFound>; objects that are not
     * entities get no name part.
     */
    public String dumpEntity(ManagedObject entity, boolean includeTypeLabel) {
        if (entity == null) {
            return "<null>";
        }
        StringBuilder buff = new StringBuilder();
        if (includeTypeLabel) {
            buff.append("type=");
        }
        buff.append(entity.getClass().getSimpleName());
        String entityName = null;
        boolean entityShouldHaveName = false;
        try {
            if (entity instanceof ManagedEntity) {
                entityShouldHaveName = true;
                entityName = ((ManagedEntity) entity).getName();
            }
        } catch (Throwable ex) {
            if (RuntimeException.class.equals(ex.getClass()) && ex.getCause() instanceof ManagedObjectNotFound) {
                ex = ex.getCause();
            }
            entityName = "<" + ex.getClass().getSimpleName() + ">";
        }
        if (entityShouldHaveName) {
            buff.append(" name=").append((entityName == null) ? "<null>" : entityName);
        }
        String morefVal = null;
        try {
            ManagedObjectReference moref = entity.getMOR();
            if (moref != null) {
                morefVal = moref.getVal();
            }
        } catch (Throwable ex) {
            morefVal = "<" + ex.getClass().getSimpleName() + ">";
        }
        buff.append(" mor-id=").append((morefVal == null) ? "<null>" : morefVal);
        return buff.toString();
    }

    public String dumpEntities(Collection<? extends ManagedEntity> entities) {
        return dumpEntity(entities);
    }

    public String dumpEntityList(Collection<? extends ManagedEntity> entities) {
        return dumpEntity(entities);
    }

    public String dumpEntity(Collection<? extends ManagedEntity> entities) {
        return dumpEntity(entities, "\n");
    }

    /**
     * Joins entries with the delimiter and no trailing delimiter; an empty collection gives an
     * empty string and null gives null.
     */
    public String dumpEntity(Collection<? extends ManagedEntity> entities, String delimiter) {
        if (entities == null) {
            return null;
        }
        int count = 0;
        StringBuilder buff = new StringBuilder();
        for (ManagedEntity entity : entities) {
            if (count > 0) {
                buff.append(delimiter);
            }
            buff.append(dumpEntity(entity));
            ++count;
        }
        return buff.toString();
    }

    public String dumpVirtualMachine(VirtualMachine vm) {
        StringBuilder buff = new StringBuilder();
        doDumpVirtualMachine(vm, buff);
        return buff.toString();
    }

    /**
     * One line per VM, separated by newlines; a null list gives null.
     */
    public String dumpVirtualMachineList(List<VirtualMachine> vmList) {
        StringBuilder buff = null;
        if (vmList != null) {
            buff = new StringBuilder();
            int idx = 0;
            for (VirtualMachine vm : vmList) {
                if (idx > 0) {
                    buff.append('\n');
                }
                doDumpVirtualMachine(vm, buff);
                ++idx;
            }
            return buff.toString();
        } else {
            return null;
        }
    }

    /**
     * Declares Exception because the tag and custom value reads inside are not wrapped.
     */
    public String dumpVirtualMachineVerbose(VirtualMachine vm) throws Exception {
        StringBuilder buff = new StringBuilder();
        doDumpVirtualMachineVerbose(vm, buff);
        return buff.toString();
    }

    public String dumpVirtualMachineListVerbose(List<VirtualMachine> vmList) throws Exception {
        StringBuilder buff = null;
        if (vmList != null) {
            buff = new StringBuilder();
            int idx = 0;
            for (VirtualMachine vm : vmList) {
                if (idx > 0) {
                    buff.append('\n');
                }
                doDumpVirtualMachineVerbose(vm, buff);
                ++idx;
            }
            return buff.toString();
        } else {
            return null;
        }
    }
    // -----------------------------------------------------------------------

    protected Date getHostLicenseExpirationDate(LicenseManager lm, LicenseManagerLicenseInfo li) {
        // Looks up the full license by key, then reads expirationDate from the assignment's
        // properties when the edition is "eval" and from the license's own properties otherwise;
        // null means no expiration date was found.
        Date expDate = null;
        LicenseManagerLicenseInfo lic = getHostLicenseInfo(lm, li.getLicenseKey());
        DateFormat df = DateFormat.getInstance();
        if ("eval".equalsIgnoreCase(lic.getEditionKey())) {
            expDate = getExpirationDate(li.getProperties());
            log.info("Expiry date set in evaluation: " + df.format(expDate));
        } else {
            expDate = getExpirationDate(lic.getProperties());
            if (expDate != null) {
                log.info("Expiry date set in license: " + df.format(expDate));
            } else {
                log.info("Expiry date set in license: NEVER ");
            }
        }
        return expDate;
    }

    /**
     * Scans for the key expirationDate, ignoring case; only a Calendar value is taken, any other
     * value is skipped and the scan goes on.
     */
    protected static Date getExpirationDate(KeyAnyValue[] kavs) {
        if (kavs != null) {
            for (KeyAnyValue kav : kavs) {
                if ("expirationDate".equalsIgnoreCase(kav.getKey())) {
                    Object val = kav.getValue();
                    if (val instanceof Calendar) {
                        Calendar expDate = (Calendar) val;
                        return expDate.getTime();
                    }
                }
            }
        }
        return null;
    }

    protected LicenseManagerLicenseInfo getHostLicenseInfo(LicenseManager lm,
                                                           String key) {

        // Exact key match over every license the manager knows; null when none matches.
        LicenseManagerLicenseInfo[] lics = lm.getLicenses();
        for (LicenseManagerLicenseInfo lic : lics) {
            if (lic.getLicenseKey().equals(key)) {
                return lic;
            }
        }
        return null;
    }

    // -----------------------------------------------------------------------
    // Private methods
    // -----------------------------------------------------------------------
    private ServiceInstance getServiceInstance() {
        // The custom instance wins; otherwise the provider is asked on every call, so each call
        // uses whatever instance the provider currently returns.
        if (customServiceInstance != null) {
            return customServiceInstance;
        }
        return viJavaServiceInstanceProvider.getViJavaServiceInstance();
    }

    private List<ManagedEntity> retrieveHostAndClustersChildEntities(ManagedEntity entity, List<? extends ManagedEntity> descendantEntities) throws Exception {
        // Keeps descendants whose Hosts-and-Clusters parent equals entity by moref; a null entity
        // or a null or empty list gives an empty result.
        List<ManagedEntity> entityList = new ArrayList<ManagedEntity>();
        if (entity != null && descendantEntities != null && descendantEntities.size() > 0) {
            for (ManagedEntity descendantEntity : descendantEntities) {
                ManagedEntity descendantEntityParentEntity = getEntityHostAndClustersPathParent(descendantEntity);
                if (isEntityEqual(entity, descendantEntityParentEntity)) {
                    entityList.add(descendantEntity);
                }
            }
        }
        return entityList;
    }

    private List<ManagedEntity> retrieveDescendantEntities(ManagedEntity entity, String entityType) throws Exception {
        List<ManagedEntity> entityList = new ArrayList<ManagedEntity>();
        if (entity != null) {
            // A null entityType becomes "ManagedEntity", which matches every type; the start
            // entity is removed by moref comparison should the search return it.
            ManagedEntity[] entities = new InventoryNavigator(entity).searchManagedEntities((entityType != null) ? entityType : "ManagedEntity");
            for (int i = 0; i < entities.length; i++) {
                ManagedEntity descendantEntity = entities[i];
                if (descendantEntity != null) {
                    if (!isEntityEqual(entity, descendantEntity)) {
                        entityList.add(descendantEntity);
                    }
                }
            }
        }
        return entityList;
    }

    /**
     * Chooses the SearchIndex query in findEntity and findAllEntities; findAllEntities has no
     * branch for DATASTORE_PATH or INVENTORY_PATH and returns null for them.
     */
    private static enum VirtualMachineIdTypeEnum {
        DNS_NAME,
        IP_ADDRESS,
        DATASTORE_PATH,
        INVENTORY_PATH,
        INSTANCE_UUID,
        BIOS_UUID
    }

    private String getVmInstanceUuid(String idValue, VirtualMachineIdTypeEnum idType) {
        return getVmInstanceUuid(findEntity(idValue, idType));
    }

    private ManagedEntity findEntity(String idValue, VirtualMachineIdTypeEnum idType) {
        return findEntity(idValue, idType, true);
    }

    private ManagedEntity findEntity(String idValue, VirtualMachineIdTypeEnum idType, boolean vmOnly) {
        // Dispatches on idType to the matching SearchIndex finder with a null datacenter, which
        // searches all datacenters. vmOnly applies to DNS, IP and UUID searches, not to datastore
        // or inventory paths, and exceptions are logged as warnings and give null.
        ManagedEntity matchingEntity = null;
        try {
            SearchIndex sIdx = getServiceInstance().getSearchIndex();
            if (idType.equals(VirtualMachineIdTypeEnum.DNS_NAME)) {
                matchingEntity = sIdx.findByDnsName(null, idValue, vmOnly);
            } else if (idType.equals(VirtualMachineIdTypeEnum.IP_ADDRESS)) {
                boolean vmSearch = vmOnly;
                matchingEntity = sIdx.findByIp(null, idValue, vmSearch);
            } else if (idType.equals(VirtualMachineIdTypeEnum.DATASTORE_PATH)) {
                matchingEntity = sIdx.findByDatastorePath(null, idValue);
            } else if (idType.equals(VirtualMachineIdTypeEnum.INVENTORY_PATH)) {
                matchingEntity = sIdx.findByInventoryPath(idValue);
            } else if (idType.equals(VirtualMachineIdTypeEnum.INSTANCE_UUID)) {
                // Blank uuids are not searched.
                if (0 < StringUtils.length(StringUtils.trim(idValue))) {
                    // The final argument true searches by instance UUID; the BIOS branch below
                    // passes false.
                    matchingEntity = sIdx.findByUuid(null, idValue, vmOnly, true);
                }
            } else if (idType.equals(VirtualMachineIdTypeEnum.BIOS_UUID)) {
                if (0 < StringUtils.length(StringUtils.trim(idValue))) {
                    matchingEntity = sIdx.findByUuid(null, idValue, vmOnly, false);
                }
            }
        } catch (Exception ex) {
            log.warn("Failed To Find Managed Entity", ex);
        }

        return matchingEntity;
    }

    private ManagedEntity[] findAllEntities(String idValue, VirtualMachineIdTypeEnum idType) {
        return findAllEntities(idValue, idType, true);
    }

    private ManagedEntity[] findAllEntities(String idValue, VirtualMachineIdTypeEnum idType, boolean vmOnly) {
        // Same dispatch as findEntity but for the findAll queries, with no blank-UUID check;
        // exceptions are logged and give null.
        ManagedEntity[] matchingEntities = null;
        try {
            SearchIndex sIdx = getServiceInstance().getSearchIndex();
            if (idType.equals(VirtualMachineIdTypeEnum.DNS_NAME)) {
                matchingEntities = sIdx.findAllByDnsName(null, idValue, vmOnly);
            } else if (idType.equals(VirtualMachineIdTypeEnum.IP_ADDRESS)) {
                boolean vmSearch = vmOnly;
                matchingEntities = sIdx.findAllByIp(null, idValue, vmSearch);
            } else if (idType.equals(VirtualMachineIdTypeEnum.INSTANCE_UUID)) {
                matchingEntities = sIdx.findAllByUuid(null, idValue, vmOnly, true);
            } else if (idType.equals(VirtualMachineIdTypeEnum.BIOS_UUID)) {
                matchingEntities = sIdx.findAllByUuid(null, idValue, vmOnly, false);
            }
        } catch (Exception ex) {
            log.warn("Failed To Find Managed Entities", ex);
        }
        return matchingEntities;
    }

    private void getHostSystemsInFolder(Folder folder, List<HostSystem> hostList) {
        // Recurses into sub-folders and adds every host of each compute resource, one for a
        // standalone host and all for a cluster, plus any HostSystem lying directly in a folder.
        // Appends to hostList in place, and a folder whose children cannot be read adds nothing.
        if (folder != null) {
            ManagedEntity folderContents[] = null;
            try {
                folderContents = folder.getChildEntity();
            } catch (InvalidProperty ipEx) {
                log.error("_getHostSystemsInFolder cannot get children of Folder (name=" + folder.getName() + ")", ipEx);
            } catch (RuntimeFault rtEx) {
                log.error("_getHostSystemsInFolder cannot get children of Folder (name=" + folder.getName() + ")", rtEx);
            } catch (RemoteException rtEx) {
                log.error("_getHostSystemsInFolder cannot get children of Folder (name=" + folder.getName() + ")", rtEx);
            }
            if (folderContents != null) {
                for (ManagedEntity entity : folderContents) {
                    if (entity instanceof ComputeResource) {
                        HostSystem hosts[] = ((ComputeResource) entity).getHosts();
                        if (hosts != null) {
                            for (int j = 0; j < hosts.length; j++) {
                                hostList.add(hosts[j]);
                            }
                        }
                    } else if (entity instanceof Folder) {
                        getHostSystemsInFolder((Folder) entity, hostList);
                    } else if (entity instanceof HostSystem) {
                        hostList.add((HostSystem) entity);
                    }
                }
            }
        }
    }

    private String getDatacenterFolderPath(Folder datacenterFolder, boolean excludeFolderName,
                                           List<ManagedEntity> pathComponents) {
        String dcFolderPath = null;
        try {
            dcFolderPath = getDatacenterOrDatacenterFolderPath(datacenterFolder, excludeFolderName, pathComponents);
        } catch (Exception ex) {
            log.error("getDatacenterFolderPath failed for Folder (name=" + datacenterFolder.getName() + ")", ex);
        }
        return dcFolderPath;
    }

    private String getDatacenterOrDatacenterFolderPath(ManagedEntity datacenterORdatacenterFolder,
                                                       boolean excludeEntityName,
                                                       List<ManagedEntity> pathComponents)
            throws Exception {
        // Climbs parents up to, but not including, the root folder, collecting names bottom-up,
        // then reverses them. Datacenter DC1 in folder "EU" gives "EU/DC1/", or "EU/" with
        // excludeEntityName; the root folder itself gives an empty string, or null with
        // excludeEntityName.
        if (datacenterORdatacenterFolder == null) {
            return null;
        }
        ArrayList<String> allFolders = new ArrayList<String>();
        String entityPath = "";
        ManagedEntity parent = null;
        String name = null;
        ManagedEntity parentParent = null;
        parent = datacenterORdatacenterFolder.getParent();
        if (parent == null) {
            // The entity is the root folder.
            if (excludeEntityName) {
                return null;
            }
        } else if (!excludeEntityName) {
            allFolders.add(datacenterORdatacenterFolder.getName());
            if (pathComponents != null) {
                pathComponents.add(datacenterORdatacenterFolder);
            }
        }
        while (null != parent) {
            name = parent.getName();
            parentParent = parent.getParent();

            // The root folder is not part of the path.
            if (null == parentParent && parent instanceof Folder) {
                break;
            }

            allFolders.add(name);
            if (pathComponents != null) {
                pathComponents.add(parent);
            }

            parent = parent.getParent();
        }
        StringBuilder pathBuff = new StringBuilder();
        if (allFolders.size() > 0) {
            // Reversal turns the bottom-up list into top-down order, and each segment is followed
            // by '/'.
            Collections.reverse(allFolders);
            for (String s : allFolders) {
                pathBuff.append(s);
                pathBuff.append('/');
            }
        }
        entityPath = pathBuff.toString();
        return entityPath;
    }

    /**
     * Builds the "VMs and Templates" path of the entity below its Datacenter,
     * each segment followed by '/'. Returns null for entities that have no
     * such path (HostSystem, ComputeResource, plain ResourcePool).
     */
    private String getEntityVMAndTemplatesPath(ManagedEntity managedEntityStart,
                                               boolean managedEntityStartInclude,
                                               boolean omitDatacenterVMFolder,
                                               boolean includeDatacenterPath) {
        if (managedEntityStart == null) {
            return null;
        }

        boolean entityHasNoVmTemplatesPath = false;
        boolean isVMEntity = (managedEntityStart instanceof VirtualMachine);
        // getClass().equals is exact, so a VirtualApp, which subclasses ResourcePool, is not taken
        // for a plain pool here but caught by isVAppEntity.
        boolean isResourcePoolEntity = (!isVMEntity) ? managedEntityStart.getClass().equals(ResourcePool.class) : false;
        boolean isVAppEntity = (!isVMEntity && !isResourcePoolEntity) ? (managedEntityStart instanceof VirtualApp) : false;
        // Hosts and compute resources have no place in the VM tree, so the walk is skipped and
        // null is returned.
        if (!isVMEntity && !isResourcePoolEntity && !isVAppEntity &&
                (managedEntityStart instanceof HostSystem || managedEntityStart instanceof ComputeResource)) {
            entityHasNoVmTemplatesPath = true;
        }

        ArrayList<ManagedEntity> pathElmtEntities = new ArrayList<ManagedEntity>();
        if (managedEntityStartInclude) {
            pathElmtEntities.add(managedEntityStart);
        }
        String datacenterDescendantPath = "";
        ManagedEntity parent = null;
        ManagedEntity managedEntityPrev = managedEntityStart;

        // stopAdding suppresses further segments once the walk reaches a ComputeResource through
        // resource pools; usingResourcePoolPath records that the path did not come through VM
        // folders, so the datacenter VM folder must be added at the end.
        boolean stopAdding = false;
        boolean usingResourcePoolPath = false;

        try {
            parent = managedEntityStart.getParent();
            if (parent == null && isVMEntity) {
                // A VM without a parent folder is walked up through its resource pool.
                parent = ((VirtualMachine) managedEntityStart).getResourcePool();
                usingResourcePoolPath = true;
            }
            while ((parent != null) && !(parent instanceof Datacenter) && !entityHasNoVmTemplatesPath) {
                if (!stopAdding) {
                    if (parent instanceof ComputeResource) {
                        // Reaching a ComputeResource means the walk went through resource pools;
                        // stop adding segments and drop the collected resource pools.
                        stopAdding = true;
                        usingResourcePoolPath = true;

                        // A plain resource pool has no VM-tree location, so unless a vApp turns up
                        // among the collected entities the result is null.
                        if (isResourcePoolEntity) {
                            entityHasNoVmTemplatesPath = true;
                        }

                        // Scans from the topmost collected entity downward, removing resource
                        // pools until the first vApp: for VM web in vApp App1 inside pool RP1,
                        // [web, App1, RP1] becomes [web, App1].
                        ReverseListIterator iter = new ReverseListIterator(pathElmtEntities);
                        while (iter.hasNext()) {
                            ManagedEntity ancestor = (ManagedEntity) iter.next();
                            if (ancestor instanceof VirtualApp) {
                                entityHasNoVmTemplatesPath = false;
                                break;
                            } else if (ancestor instanceof ResourcePool) {
                                // remove ResourcePools above the topmost vApp
                                iter.remove();
                            }
                        }

                        // Continue from the topmost vApp's parent folder.
                        if (!entityHasNoVmTemplatesPath && pathElmtEntities.size() > 0 && pathElmtEntities.get(pathElmtEntities.size() - 1) instanceof VirtualApp) {
                            // The vApp's parent folder puts it in the VM tree, so the folder is
                            // added and the walk resumes from it with adding turned back on;
                            // without a parent folder, adding stays off and the datacenter VM
                            // folder is added at the end. With App1 in folder "vm" the example
                            // gives "vm/App1/web/".
                            VirtualApp topVApp = (VirtualApp) pathElmtEntities.get(pathElmtEntities.size() - 1);
                            Folder nextVAppFolder = topVApp.getParentFolder();
                            if (nextVAppFolder != null && nextVAppFolder.getMOR() != null) {
                                usingResourcePoolPath = false;
                                stopAdding = false;
                                pathElmtEntities.add(nextVAppFolder);
                                parent = nextVAppFolder;
                            }
                        }
                    } else {
                        pathElmtEntities.add(parent);
                    }
                }
                // Because the vApp's folder was already added, advancing here moves on to that
                // folder's own parent.
                managedEntityPrev = parent;
                parent = parent.getParent();
            }
            if (entityHasNoVmTemplatesPath) {
                return null;
            }
            // dc is null when the walk reached the top without passing a Datacenter.
            Datacenter dc = (parent instanceof Datacenter) ? (Datacenter) parent : null;
            if (dc == null) {
                if (includeDatacenterPath) {
                    // Entities outside any datacenter, such as folders above datacenters, are
                    // described by their folder path from below the root instead.
                    return (managedEntityStart instanceof Datacenter) ? getDatacenterPath((Datacenter) managedEntityStart)
                            : getDatacenterFolderPath((Folder) managedEntityStart, false, null);
                } else {
                    return null;
                }
            } else {
                // A resource-pool walk never passed the datacenter VM folder, so it is added
                // unless omitted: a VM with no folder parent in pool Resources gives "vm/web/".
                if (usingResourcePoolPath) {
                    if (!omitDatacenterVMFolder) {
                        Folder dcVMFolder = dc.getVmFolder();
                        if (dcVMFolder != null) {
                            pathElmtEntities.add((ManagedEntity) dcVMFolder);
                        }
                    }
                } else if (omitDatacenterVMFolder) {
                    Folder dcVMFolder = dc.getVmFolder();
                    if (managedEntityPrev instanceof Folder &&
                            dcVMFolder != null &&
                            StringUtils.equals(managedEntityPrev.getName(), dcVMFolder.getName())) {
                        pathElmtEntities.remove(pathElmtEntities.size() - 1);
                    }
                }
            }
            // Names come out top-down with '/' after each, so the start entity's name, when
            // included, ends the path.
            if (pathElmtEntities.size() > 0) {
                StringBuilder pathBuff = new StringBuilder();
                ReverseListIterator iter = new ReverseListIterator(pathElmtEntities);
                while (iter.hasNext()) {
                    ManagedEntity nextEntity = (ManagedEntity) iter.next();
                    pathBuff.append(nextEntity.getName());
                    pathBuff.append('/');
                }
                datacenterDescendantPath = pathBuff.toString();
            }
        } catch (Throwable ex) {
            // Any failure logs the entity and returns the empty string, since the path is only
            // assigned after a complete build.
            String mesName = null;
            try {
                mesName = managedEntityStart.getName();
            } catch (Throwable ex2) {
                mesName = "<" + ex2.getClass().getName() + ">";
            }
            ManagedObjectReference mesMoref = managedEntityStart.getMOR();
            log.error("getEntityVMAndTemplatesPath failed for Managed Entity" +
                    " (name=" + mesName + " type=" + managedEntityStart.getClass().getSimpleName() +
                    " moref=" + dumpMorefTypeAndId(mesMoref, true) + ")", ex);
        }

        return datacenterDescendantPath;
    }

    /**
     * The single walker behind every Hosts-and-Clusters path: climbs from the entity (a VM through
     * its resource pool) to the Datacenter, collecting names bottom-up under the omit flags, then
     * reverses them into "a/b/c/". pathComponents mirrors pathElmts entry for entry, so removals
     * must touch both; the result is null when no Datacenter is reached and includeDatacenterPath
     * is false.
     */
    private String getEntityHostAndClustersPath(ManagedEntity managedEntityStart,
                                                boolean managedEntityStartInclude,
                                                boolean includeResourcesPathOnly,
                                                boolean omitCRResourcePoolFolder,
                                                boolean omitCRForHostSystem,
                                                boolean omitCR,
                                                boolean omitDatacenterHostFolder,
                                                boolean includeDatacenterPath,
                                                List<ManagedEntity> pathComponents) {
        if (managedEntityStart == null) {
            return null;
        }
        ArrayList<String> pathElmts = new ArrayList<String>();
        if (managedEntityStartInclude) {
            // With omitCR a compute resource start entity is left out even when inclusion is asked
            // for.
            if (!omitCR || !(managedEntityStart instanceof ComputeResource)) {
                pathElmts.add(managedEntityStart.getName());
                if (pathComponents != null) {
                    pathComponents.add(managedEntityStart);
                }
            }
        }
        String datacenterDescendantHostAndClustersPath = "";
        ManagedEntity parent = null;
        ManagedEntity managedEntityPrev = managedEntityStart;
        boolean eligibleForResourcesPathOnly = false;
        try {
            if (managedEntityStart instanceof VirtualMachine) {
                // A VM's parent in this tree is its Resource Pool.
                parent = ((VirtualMachine) managedEntityStart).getResourcePool();
                eligibleForResourcesPathOnly = true;
            } else if (managedEntityStart instanceof ResourcePool) {
                eligibleForResourcesPathOnly = true;
            }

            // A resources-only path for other entities requires a ComputeResource
            // (or a HostSystem below one) that has a resource pool.
            if (includeResourcesPathOnly && !eligibleForResourcesPathOnly) {
                // With the default pool omitted, a host or compute resource has no resources
                // segment left, so the result is an empty string.
                if (omitCRResourcePoolFolder) {
                    return "";
                }
                ManagedEntity crCandidate = managedEntityStart;
                if (crCandidate instanceof HostSystem) {
                    crCandidate = crCandidate.getParent();
                }
                if (!(crCandidate instanceof ComputeResource)) {
                    return "";
                }
                // A compute resource without a root resource pool has no resources path at all.
                if (((ComputeResource) crCandidate).getResourcePool() == null) {
                    return "";
                }
            }
            // Turns omitCRForHostSystem into omitCR, so a host's compute resource is skipped
            // during the walk.
            if (omitCRForHostSystem && (managedEntityStart instanceof HostSystem)) {
                omitCR = true;
            }

            if (parent == null) {
                parent = managedEntityStart.getParent();
            }
            if (parent != null) {
                boolean includeNext = true;
                boolean breakAfter = false;
                // includeNext is reset to true after each step, so an omission applies only to the
                // ComputeResource at hand.
                while (parent != null && !(parent instanceof Datacenter)) {
                    if (parent instanceof ComputeResource) {
                        // Drop the ComputeResource's default resource pool from the path if requested.
                        ResourcePool defaultResourcePool = ((ComputeResource) parent).getResourcePool();
                        // VM web in pool Resources of cluster C1 has collected [web, Resources];
                        // reaching C1, whose default pool is also named Resources, removes that
                        // last entry and leaves [web].
                        if (omitCRResourcePoolFolder &&
                                managedEntityPrev instanceof ResourcePool &&
                                defaultResourcePool != null &&
                                StringUtils.equals(managedEntityPrev.getName(), defaultResourcePool.getName())) {
                            pathElmts.remove(pathElmts.size() - 1);
                            if (pathComponents != null) {
                                pathComponents.remove(pathComponents.size() - 1);
                            }
                        }

                        if (omitCR) {
                            includeNext = false;
                        }
                        // Resources-only walks stop at the compute resource without naming it, so
                        // the result holds only pools, such as "Resources/RP1/".
                        if (includeResourcesPathOnly) {
                            breakAfter = true;
                            includeNext = false;
                        }
                    }
                    if (includeNext) {
                        pathElmts.add(parent.getName());
                        if (pathComponents != null) {
                            pathComponents.add(parent);
                        }
                    }
                    if (breakAfter) {
                        break;
                    }
                    // managedEntityPrev always holds the entity just before parent, which the
                    // host-folder check after the loop relies on.
                    managedEntityPrev = parent;
                    parent = parent.getParent();
                    includeNext = true;
                }
                Datacenter dc = (parent instanceof Datacenter) ? (Datacenter) parent : null;
                // A resources-only walk is expected to stop at a ComputeResource, so a missing
                // Datacenter only matters for full paths.
                if (dc == null && !includeResourcesPathOnly) {
                    if (pathComponents != null) {
                        // Datacenter was not found so pathComponents are invalidated
                        pathComponents.clear();
                    }
                    if (includeDatacenterPath) {
                        // Entities outside a datacenter that are not folders give an empty string,
                        // while folders get their path from below the root.
                        if (managedEntityStart instanceof Datacenter || !(managedEntityStart instanceof Folder)) {
                            return datacenterDescendantHostAndClustersPath;
                        }
                        return getDatacenterFolderPath((Folder) managedEntityStart, !managedEntityStartInclude, pathComponents);
                    } else {
                        return null;
                    }
                } else if (omitDatacenterHostFolder && !includeResourcesPathOnly) {
                    // Drops the datacenter host folder, which managedEntityPrev holds as the last
                    // step before the datacenter, by comparing names.
                    Folder defaultHostFolder = dc.getHostFolder();
                    if (managedEntityPrev instanceof Folder &&
                            defaultHostFolder != null &&
                            StringUtils.equals(managedEntityPrev.getName(), defaultHostFolder.getName())) {
                        pathElmts.remove(pathElmts.size() - 1);
                        if (pathComponents != null) {
                            pathComponents.remove(pathComponents.size() - 1);
                        }
                    }
                }
                if (pathElmts.size() > 0) {
                    // Reversal turns the bottom-up names into top-down order with '/' after each.
                    Collections.reverse(pathElmts);
                    StringBuilder pathBuff = new StringBuilder();
                    for (String s : pathElmts) {
                        pathBuff.append(s);
                        pathBuff.append('/');
                    }
                    datacenterDescendantHostAndClustersPath = pathBuff.toString();
                }
            }
        } catch (Throwable ex) {
            // Failures are logged and give the empty string, since the path is only assigned after
            // a complete build.
            String mesName = null;
            try {
                mesName = managedEntityStart.getName();
            } catch (Throwable ex2) {
                mesName = "<" + ex2.getClass().getName() + ">";
            }
            ManagedObjectReference mesMoref = managedEntityStart.getMOR();
            log.error("getEntityVMAndTemplatesPath failed for Managed Entity" +
                    " (name=" + mesName + " type=" + managedEntityStart.getClass().getSimpleName() +
                    " moref=" + dumpMorefTypeAndId(mesMoref, true) + ")", ex);
        }
        return datacenterDescendantHostAndClustersPath;
    }

    private String getVmGuestId(VirtualMachine vm) {
        // Null when vm or its config is null.
        if (vm != null) {
            VirtualMachineConfigInfo vmConfigInfo = vm.getConfig();
            if (vmConfigInfo != null) {
                return vmConfigInfo.getGuestId();
            }
        }
        return null;
    }

    private VirtualMachinePowerState getVmPowerState(VirtualMachine vm) {
        if (vm != null) {
            VirtualMachineRuntimeInfo vmRuntime = vm.getRuntime();
            if (vmRuntime != null) {
                return vmRuntime.getPowerState();
            }
        }
        return null;
    }

    private ManagedObject createExactManagedObject(ManagedObjectReference mor) {
        // Instantiates the VI Java wrapper named by the moref's type, so type "HostSystem" gives
        // com.vmware.vim25.mo.HostSystem, through its (ServerConnection, ManagedObjectReference)
        // constructor. The connection comes from the current ServiceInstance's root folder, and a
        // type without such a class is logged and gives null.
        String vimMOPackageName = "com.vmware.vim25.mo";

        if (mor == null) {
            return null;
        }

        String moType = mor.getType();
        try {
            Class<?> moClass = Class.forName(vimMOPackageName + "." + moType);
            Constructor<?> constructor = moClass.getConstructor(ServerConnection.class, ManagedObjectReference.class);
            return (ManagedObject) constructor.newInstance(getServiceInstance()
                    .getRootFolder().getServerConnection(), mor);
        } catch (Exception ex) {
            log.error("createExactManagedObject failed to instantiate ManagedObject"
                    + " for managed-object-type-name=" + mor.getType()
                    + " managed-object-id=" + mor.getVal(), ex);
            return null;
        }
    }

    private void getEntityPathDescription(ManagedEntity me, StringBuilder buff) {
        // Recurses up the parent chain, putting " -> " before each entity after the first;
        // recursion depth equals the tree depth, and each step reads the name and parent remotely.
        if (me != null) {
            if (buff.length() > 0) {
                buff.append(" -> ");
            }
            buff.append(me.getClass().getSimpleName())
                    .append(" \"").append(me.getName()).append('"');
            getEntityPathDescription(me.getParent(), buff);
        }
    }

    private String dumpEntityTypeAndName(ManagedObject entity, boolean surroundWithParens, boolean quoteName) {
        // Objects that are not entities use their moref id in place of a name; when reading fails,
        // quoting is turned off so the marker in angle brackets prints unquoted.
        StringBuilder buff = new StringBuilder();
        if (surroundWithParens) {
            buff.append('(');
        }
        if (entity == null) {
            buff.append("<null>");
        } else {
            buff.append(entity.getClass().getSimpleName());
            buff.append(' ');
            String entityName = null;
            try {
                if (entity instanceof ManagedEntity) {
                    entityName = ((ManagedEntity) entity).getName();
                } else {
                    ManagedObjectReference moref = entity.getMOR();
                    if (moref != null) {
                        entityName = moref.getVal();
                    }
                }
            } catch (Throwable ex) {
                quoteName = false;
                // A plain RuntimeException wrapping ManagedObjectNotFound is unwrapped so the
                // marker names the real cause.
                if (RuntimeException.class.equals(ex.getClass()) && ex.getCause() instanceof ManagedObjectNotFound) {
                    ex = ex.getCause();
                }
                entityName = "<" + ex.getClass().getSimpleName() + ">";
            }
            buff.append((entityName == null) ? "<null>" : (quoteName) ? VDRUtils.toQuotedStringOrNull(entityName) : entityName);
        }
        if (surroundWithParens) {
            buff.append(')');
        }
        return buff.toString();
    }

    private void doDumpVirtualMachine(VirtualMachine vm, StringBuilder buff) {
        // Appends one line with name, guest and instance UUID from a single config read; a null vm
        // appends nothing.
        if (vm == null) {
            return;
        }
        VirtualMachineConfigInfo vminfo = vm.getConfig();
        buff.append("name=").append(vminfo.getName());
        buff.append(" guestFullName=").append(vminfo.getGuestFullName());
        buff.append(" guestId=").append(vminfo.getGuestId());
        buff.append(" instanceUuid=").append(vminfo.getInstanceUuid());
    }

    private void doDumpVirtualMachineVerbose(VirtualMachine vm, StringBuilder buff) throws Exception {
        // Multi-line form with each field on its own indented line, followed by the datacenter,
        // then tags and custom values one per line; the annotation is escaped so line breaks in it
        // keep the layout intact.
        if (vm == null) {
            return;
        }
        VirtualMachineConfigInfo vminfo = vm.getConfig();

        buff.append("name=").append(vminfo.getName()).append('\n');
        buff.append("   guestFullName=").append(vminfo.getGuestFullName()).append('\n');
        buff.append("   guestId=").append(vminfo.getGuestId()).append('\n');
        buff.append("   instanceUuid=").append(vminfo.getInstanceUuid()).append('\n');
        buff.append("   template=").append(vminfo.isTemplate()).append('\n');
        // Passed through the escaping helper below, so embedded newlines and quotes print as
        // escape sequences.
        buff.append("   annotation=").append(decompileString(vminfo.getAnnotation())).append('\n');
        buff.append("   vmPathName=").append(vm.getPropertyByPath("summary.config.vmPathName")).append('\n');
        Datacenter dc = getEntityDatacenter(vm);
        if (dc != null) {
            buff.append("   datacenter=").append(dc.getName());
        } else {
            buff.append("   datacenter=null");
        }

        Tag[] tagVals = vm.getTag();
        if (tagVals != null && tagVals.length > 0) {
            buff.append('\n');
            for (int i = 0; i < tagVals.length; i++) {
                if (i > 0) {
                    buff.append('\n');
                }
                buff.append("   tagKey=").append(tagVals[i].getKey());
                buff.append(" type=").append(tagVals[i].getDynamicType());
                buff.append(" property=").append(
                        tagVals[i].getDynamicProperty() != null ? tagVals[i].getDynamicProperty() : "null");
            }
        }

        // String values print their text; other value kinds print only their class name.
        CustomFieldValue[] customVals = vm.getValues();
        if (customVals != null && customVals.length > 0) {
            buff.append('\n');
            for (int i = 0; i < customVals.length; i++) {
                if (i > 0) {
                    buff.append('\n');
                }
                buff.append("   customKey=").append(customVals[i].getKey());
                if (customVals[i] instanceof CustomFieldStringValue) {
                    buff.append("   customVal=").append(((CustomFieldStringValue) customVals[i]).getValue());
                } else {
                    buff.append("   customType=").append(customVals[i].getClass().getSimpleName());
                }
            }
        }
    }

    private String decompileString(String s) {
        // Null or empty input is returned unchanged. Otherwise backslash, double quote, newline,
        // form feed, carriage return and tab become two-character escape sequences, so a line
        // break turns into a backslash followed by n; every other character, including other
        // control characters, is copied as is.
        int len = (s == null) ? 0 : s.length();
        if (len == 0) {
            return s;
        }
        StringBuilder decompiled = new StringBuilder();
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    decompiled.append("\\\\");
                    // continue skips the default append for characters already written in escaped
                    // form.
                    continue;
                case '"':
                    decompiled.append("\\\"");
                    continue;
                case '\n':
                    decompiled.append("\\n");
                    continue;
                case '\f':
                    decompiled.append("\\f");
                    continue;
                case '\r':
                    decompiled.append("\\r");
                    continue;
                case '\t':
                    decompiled.append("\\t");
                    continue;
                default:
                    decompiled.append(c);
            }
        }
        return decompiled.toString();
    }
}
