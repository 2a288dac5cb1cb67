/*
 * vCenter functions of the UI: the vCenters known to the server, their inventory and tag trees,
 * properties of inventory objects, VM folders and datastores, backed-up VMs, and the mount and
 * browse of a VM backup. Everything goes through VcenterApi to the REST API server. The inventory
 * of a vCenter is the environment XML the server keeps for it: elements under root, and elements
 * nested in them (the datacenter tree), each naming its parent by moref id. It is fetched once per
 * vCenter and kept in memory until a caller asks for a refresh.
 */
package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.common.AsyncWorkerService;
import com.selnenia.emc.nw.common.McuiConstants;
import com.selnenia.emc.nw.common.XPathParser;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.impl.VcenterApi;
import com.emc.nw.model.FlrContents;
import com.emc.nw.model.FlrObject;
import com.emc.nw.model.TreeModel;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.VMFolder;
import com.emc.nw.model.VcenterResource;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VCenterList;
import com.emc.nw.model.nwrestapi.VcenterEnvironment;
import com.emc.nw.model.nwrestapi.VcenterInfo;
import com.emc.nw.model.nwrestapi.VmwareVm;
import com.emc.nw.model.nwrestapi.VmwareVmList;
import com.emc.nw.model.vcenter.Datastore;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@Service("NwVcenterBusiness")
public class NwVcenterBusiness
{
    private static final Log log = LogFactory.getLog(NwVcenterBusiness.class);
    private final VcenterApi vcenterAdapter;

    /**
     * Environment of each vCenter by name, as last fetched from the server.
     */
    private final Map<String, VcenterEnvironment> environments = new ConcurrentHashMap<String, VcenterEnvironment>();

    @Autowired
    private AsyncWorkerService asyncWorkerService;

    public NwVcenterBusiness()
    {
        vcenterAdapter = new VcenterApi();
    }

    public List<VcenterResource> getVcenters(NwRestApiInfo connInfo) throws RestException
    {
        List<VcenterResource> vcenters = new ArrayList<VcenterResource>();
        try
        {
            VCenterList vcList = vcenterAdapter.getVCenters(connInfo);
            if (vcList != null && vcList.getVCenters() != null)
            {
                for (VcenterInfo vcInfo : vcList.getVCenters())
                {
                    vcenters.add(generateVcenterObj(vcInfo));
                }
            }
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RestException(e.getMessage());
        }
        return vcenters;
    }

    public VcenterResource getVCenterProperties(NwRestApiInfo connInfo, String name) throws RestException
    {
        try
        {
            return generateVcenterObj(vcenterAdapter.getVCenterProperties(connInfo, name));
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Name, user and deployment of the vCenter; the password stays on the server.
     */
    private VcenterResource generateVcenterObj(VcenterInfo vcInfo)
    {
        VcenterResource vcenter = new VcenterResource();
        vcenter.setName(vcInfo.getName());
        vcenter.setUserName(vcInfo.getUserName());
        vcenter.setCloudDeployment(vcInfo.getCloudDeployment());
        return vcenter;
    }

    /**
     * Adds the vCenter (the server refreshes it right away). With refreshNow its inventory is
     * fetched in the background as well, so the first tree request finds it ready.
     */
    public void createVcenter(NwRestApiInfo connInfo, Map<String, Object> vCenterInfo, boolean refreshNow)
            throws RestException
    {
        try
        {
            vcenterAdapter.createVcenter(connInfo, vCenterInfo);
            if (refreshNow)
            {
                asyncWorkerService.fetchVcenterEnvironmentTask(connInfo, (String) vCenterInfo.get("hostname"), null, true);
            }
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
        catch (InterruptedException e)
        {
            throw new RestException(e.getMessage());
        }
    }

    public void editVcenterProperties(NwRestApiInfo connInfo, String name, boolean isVCCredentialsModified,
            String vCenterInfo) throws RestException
    {
        try
        {
            vcenterAdapter.editVcenterProperties(connInfo, name, isVCCredentialsModified, vCenterInfo);
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public void deleteVcenter(NwRestApiInfo connInfo, String name) throws RestException
    {
        try
        {
            vcenterAdapter.deleteVcenter(connInfo, name);
            environments.remove(name);
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public void installVcenterPlugin(NwRestApiInfo connInfo, String name, Map<String, Object> vCenterPluginInfo)
            throws RestException
    {
        try
        {
            vcenterAdapter.installVcenterPlugin(connInfo, name, vCenterPluginInfo);
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * The environment of the vCenter, fetched from the server when none is kept yet or when
     * refreshCache is set.
     */
    private VcenterEnvironment getEnvironment(NwRestApiInfo connInfo, String name, boolean refreshCache)
            throws RestException
    {
        VcenterEnvironment environment = environments.get(name);
        if (environment == null || refreshCache)
        {
            try
            {
                environment = vcenterAdapter.getVcenterInventoryTree(connInfo, name);
            }
            catch (McuiException e)
            {
                throw new RestException(e.getMessage(), e.getExceptionCode());
            }
            environments.put(name, environment);
        }
        return environment;
    }

    /**
     * Inventory tree of the vCenter under a root node for the vCenter itself. With filterEntity,
     * only the objects of that type and the objects on their way up to the root are kept.
     */
    public TreeModel getVcenterInventoryTree(NwRestApiInfo connInfo, String name, String filterEntity,
            boolean refreshCache) throws RestException
    {
        TreeModel root = buildTree(name, getEnvironment(connInfo, name, refreshCache).getData());
        if (filterEntity != null)
        {
            keepType(root, filterEntity);
        }
        return root;
    }

    /**
     * Tag categories of the vCenter with their tags below them.
     */
    public TreeModel getvCenterTagCategoriesTree(NwRestApiInfo connInfo, String name, boolean refreshCache)
            throws RestException
    {
        return buildTree(name, getEnvironment(connInfo, name, refreshCache).getCategorytaginfo());
    }

    /**
     * Refreshes the vCenter on the server, then reads its inventory again.
     */
    public TreeModel refreshVcInventory(NwRestApiInfo connInfo, String name) throws RestException
    {
        try
        {
            vcenterAdapter.refreshVcInventoryOnNetWorker(connInfo, name);
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RestException(e.getMessage());
        }
        return getVcenterInventoryTree(connInfo, name, null, true);
    }

    /**
     * Builds the tree from the XML: every element under root, and every element nested deeper
     * that has a moref-id, becomes a node of its element name, with its name, path and basic
     * attributes, below the node whose moref-id its parent names, or below the vCenter node when
     * there is none.
     */
    private TreeModel buildTree(String vcName, String xmlContent) throws RestException
    {
        TreeModel root = new TreeModel(vcName, vcName, McuiConstants.VC_VCENTER, "/" + vcName);
        root.setChildren(new ArrayList<TreeModel>());
        if (xmlContent == null || xmlContent.isEmpty())
        {
            return root;
        }
        Map<String, TreeModel> nodes = new LinkedHashMap<String, TreeModel>();
        Map<String, String> parents = new HashMap<String, String>();
        List<TreeModel> unnamed = new ArrayList<TreeModel>();
        Element top = parseXml(xmlContent).getDocumentElement();
        NodeList elements = top.getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); i++)
        {
            Element element = (Element) elements.item(i);
            String id = childText(element, McuiConstants.VC_ATTR_MOREF_ID);
            if (id == null && element.getParentNode() != top)
            {
                continue;
            }
            TreeModel node = new TreeModel(id, childText(element, McuiConstants.VC_ATTR_NAME), element.getNodeName(),
                    childText(element, McuiConstants.VC_ATTR_PATH));
            Map<String, String> attrs = new HashMap<String, String>();
            for (String attr : McuiConstants.VC_BASIC_ATTRS_INFO)
            {
                String value = childText(element, attr);
                if (value != null)
                {
                    attrs.put(attr, value);
                }
            }
            node.setAttrs(attrs);
            node.setChildren(new ArrayList<TreeModel>());
            if (id == null)
            {
                unnamed.add(node);
            }
            else
            {
                nodes.put(id, node);
                parents.put(id, childText(element, "parent"));
            }
        }
        for (Map.Entry<String, TreeModel> entry : nodes.entrySet())
        {
            TreeModel parent = nodes.get(parents.get(entry.getKey()));
            (parent != null ? parent : root).getChildren().add(entry.getValue());
        }
        root.getChildren().addAll(unnamed);
        return root;
    }

    /**
     * Drops the children that neither are of the type nor lead to one; true when the node keeps
     * any.
     */
    private boolean keepType(TreeModel node, String type)
    {
        boolean found = false;
        Iterator<TreeModel> it = node.getChildren().iterator();
        while (it.hasNext())
        {
            TreeModel child = it.next();
            if (keepType(child, type) || type.equalsIgnoreCase(child.getType()))
            {
                found = true;
            }
            else
            {
                it.remove();
            }
        }
        return found;
    }

    private Document parseXml(String xmlContent) throws RestException
    {
        try
        {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return docBuilderFactory.newDocumentBuilder().parse(new ByteArrayInputStream(xmlContent.getBytes("UTF8")));
        }
        catch (Exception e)
        {
            log.error("Could not read the vCenter inventory: " + e.getMessage());
            throw new RestException(e.getMessage());
        }
    }

    /**
     * Text of the first child element of that name, or null.
     */
    private String childText(Element element, String childName)
    {
        NodeList children = element.getElementsByTagName(childName);
        for (int i = 0; i < children.getLength(); i++)
        {
            if (children.item(i).getParentNode() == element)
            {
                return children.item(i).getTextContent();
            }
        }
        return null;
    }

    /**
     * Properties of the inventory object at the path, e.g. "/dc/vm/x" of vCenter vc1.
     */
    public Map<String, String> getVcInventoryObjProperties(NwRestApiInfo connInfo, String vcName, String path)
            throws RestException
    {
        try
        {
            return XPathParser.getVCInventoryProps("//" + McuiConstants.VC_ATTR_PATH, null, "/" + vcName + path,
                    getEnvironment(connInfo, vcName, false).getData(), connInfo);
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Properties of the VM with that uuid.
     */
    public Map<String, String> getVMattributes(NwRestApiInfo connInfo, String name, String uuid) throws RestException
    {
        try
        {
            return XPathParser.getVCInventoryProps("//" + McuiConstants.VC_ATTR_UUID, uuid, null,
                    getEnvironment(connInfo, name, false).getData(), connInfo);
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public List<VMFolder> getVcenterVMFoldersByDatacenter(NwRestApiInfo connInfo, String name, String dcMorefId,
            boolean cloudDeployment) throws RestException
    {
        try
        {
            List<VMFolder> folders = XPathParser.getVMFolderByDatacenter(dcMorefId,
                    getEnvironment(connInfo, name, false).getData());
            if (folders != null)
            {
                for (VMFolder folder : folders)
                {
                    folder.setVcenterName(name);
                }
            }
            return folders;
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * The datastore elements of the inventory.
     */
    public List<Datastore> getVCenterDatastores(NwRestApiInfo connInfo, String name) throws RestException
    {
        List<Datastore> datastores = new ArrayList<Datastore>();
        String xmlContent = getEnvironment(connInfo, name, false).getData();
        if (xmlContent == null || xmlContent.isEmpty())
        {
            return datastores;
        }
        NodeList elements = parseXml(xmlContent).getDocumentElement().getElementsByTagName("datastore");
        for (int i = 0; i < elements.getLength(); i++)
        {
            Element element = (Element) elements.item(i);
            Datastore datastore = new Datastore();
            datastore.setName(childText(element, McuiConstants.VC_ATTR_NAME));
            datastore.setMorefId(childText(element, McuiConstants.VC_ATTR_MOREF_ID));
            datastore.setUniqueId(datastore.getMorefId());
            datastore.setParentMorefId(childText(element, "parent"));
            datastores.add(datastore);
        }
        return datastores;
    }

    /**
     * VMs of the vCenter that have backups.
     */
    public List<VMClient> getAllBackedupVMs(String name, NwRestApiInfo connInfo) throws RestException
    {
        List<VMClient> vms = new ArrayList<VMClient>();
        try
        {
            VmwareVmList vmList = vcenterAdapter.getBackedUpVms(connInfo, name, "", false);
            if (vmList != null && vmList.getVms() != null)
            {
                for (VmwareVm vm : vmList.getVms())
                {
                    VMClient vmClient = new VMClient();
                    vmClient.setName(vm.getName());
                    vmClient.setUuid(vm.getUuid());
                    vmClient.setVmMoref(vm.getMorefId());
                    vmClient.setHost(vm.getHostname());
                    vmClient.setIpAddress(vm.getIpAddress());
                    vmClient.setPowerState(vm.getPowerState());
                    vmClient.setOS(vm.getOsName());
                    vmClient.setAnnotation(vm.getAnnotation());
                    vmClient.setType(vm.getType());
                    vmClient.setVcenterName(name);
                    vmClient.setVproxyUsedForLastBackup(vm.getvProxyUsedForLastBackup());
                    vms.add(vmClient);
                }
            }
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
        return vms;
    }

    public String mountVMBackup(NwRestApiInfo connInfo, String name, String vmId, String backupId,
            Map<String, Object> mountVMInfo) throws RestException
    {
        try
        {
            return vcenterAdapter.mountVMBackup(connInfo, name, vmId, backupId, mountVMInfo);
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    public String browseVMBackup(NwRestApiInfo connInfo, String name, String vmId, String backupId,
            String mountSessionId, boolean elevateUser) throws RestException
    {
        try
        {
            return vcenterAdapter.browseVMBackup(connInfo, name, vmId, backupId, mountSessionId, elevateUser);
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Moves the browse session to the directory of the payload (browseDestination,
     * currentWorkingDirectory, osType), then reads one page of it. The browse session id in use
     * afterwards, a new one when the old session had expired, comes back as browseSessionId.
     */
    public FlrContents getBackupObject(NwRestApiInfo connInfo, String name, String vmId, String backupId,
            String mountSessionId, String browseSessionId, Long pageSize, Long pageNo,
            Map<String, Object> fetchBkpPayload, boolean elevateUser) throws RestException
    {
        FlrContents contents = new FlrContents();
        try
        {
            String sessionId = vcenterAdapter.currentWorkingDir(connInfo, name, vmId, backupId, mountSessionId,
                    browseSessionId, fetchBkpPayload, elevateUser);
            FlrObject flrObject = vcenterAdapter.getbackupObject(connInfo, name, vmId, backupId, mountSessionId,
                    sessionId, pageSize, pageNo, new HashMap<String, Object>());
            String path = (String) fetchBkpPayload.get("currentWorkingDirectory");
            List<TreeModel> fileList = new ArrayList<TreeModel>();
            if (flrObject.getFileList() != null)
            {
                for (FlrObject.FlrFile file : flrObject.getFileList())
                {
                    TreeModel node = new TreeModel(file.getFileName(), file.getFileName(), file.getFileType(), path);
                    Map<String, String> attrs = new HashMap<String, String>();
                    attrs.put("fileSize", file.getFileSize());
                    attrs.put("fileModificationTime", file.getFileModificationTime());
                    node.setAttrs(attrs);
                    fileList.add(node);
                }
            }
            contents.setFileList(fileList);
            if (flrObject.getTotalObjects() != null)
            {
                contents.setTotalObjects(Long.parseLong(flrObject.getTotalObjects()));
            }
            contents.setAdditionalProperty("browseSessionId", sessionId);
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
        return contents;
    }
}
