package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.business.NwVcenterBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.RestService;
import com.emc.nw.model.FlrContents;
import com.emc.nw.model.TreeModel;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.VMFolder;
import com.emc.nw.model.VcenterResource;
import com.emc.nw.model.vcenter.Datastore;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.servlet.HandlerMapping;

@RestController
public class VCenterController extends BaseController {
    Logger logger = LoggerFactory.getLogger(getClass().getName());

    @Autowired
    RestTemplate restTemplate;

    @Autowired
    RestService restService;

    @Autowired
    @Qualifier("NwVcenterBusiness")
    private NwVcenterBusiness nwVcenterBusiness;

    /**
     * Get the list of available vCenters
     *
     * @param req request from client
     * @return all NW managed vCenters
     * @throws RestException vCenter retrieval failure
     */
    @RequestMapping(value = "/api/vcenters", method = RequestMethod.GET,
            produces = "application/json")
    public RestResponse<?> getvCenters(@Context HttpServletRequest req)
            throws RestException {
        logger.debug("GET /api/vcenters/");

        List<VcenterResource> vcenters = nwVcenterBusiness.getVcenters(restService.getConnInfo(req));
        return new RestResponse<>(vcenters);
    }

    /**
     * Get list of all the datastores under a particular vCenter
     *
     * @param req request from client
     * @param name    VCenter name
     * @return list of datastores under a vCenter
     * @throws RestException if an error occurs
     */
    @RequestMapping(value = "/api/vcenter/{name}/datastores",
            method = RequestMethod.GET, produces = "application/json")
    public
    RestResponse<?> getvCenterDatastores(@Context HttpServletRequest req,
                                         @PathVariable String name) throws RestException {
        logger.debug("GET /api/vcenter/" + name + "/datastores");

        List<Datastore> datastores = nwVcenterBusiness.getVCenterDatastores(restService.getConnInfo(req), name);
        return new RestResponse<>(datastores);
    }

    /**
     * Get VCenter details for specified VCenter
     *
     * @param req     request from client
     * @param name    VCenter name
     * @return vCenter resource
     * @throws RestException vCenter retrieval failure
     */
    @RequestMapping(value = "/api/vmware/vcenters/{name}",
            method = RequestMethod.GET, produces = "application/json")
    public
    RestResponse<?> getVCenterProperties(@Context HttpServletRequest req,
                                         @PathVariable(name = "name",
                                                 required = true) String name)
            throws RestException {
        logger.debug("GET /api/vmware/vcenters/" + name);

        VcenterResource vc = nwVcenterBusiness.getVCenterProperties(restService.getConnInfo(req), name);
        return new RestResponse<>(vc);
    }

    /**
     * Create a new vCenter in NW
     *
     * @param req     request from client
     * @param vCenterInfo vCenter details
     * @param refreshNow whether to refresh the vCenter right away
     * @throws RestException vCenter creation failure
     */
    @RequestMapping(value = "/api/vmware/vcenters",
            method = RequestMethod.POST, produces = "application/json")
    @ResponseStatus(value = HttpStatus.CREATED)
    public void createVcenter(@Context HttpServletRequest req,
                              @RequestBody Map<String, Object> vCenterInfo,
                              @RequestParam(name = "refreshNow", required = false,
                                      defaultValue = "false") boolean refreshNow) throws RestException {
        logger.debug("POST /api/vmware/vcenters/");
        nwVcenterBusiness.createVcenter(restService.getConnInfo(req), vCenterInfo, refreshNow);
    }

    /**
     * Edit VCenter details for specified VCenter
     *
     * @param req     request from client
     * @throws RestException vCenter update failure
     */
    @RequestMapping(value = "/api/vmware/vcenters/{name}/{isVCCredentialsModified}", method =
            RequestMethod.PUT, produces = "application/json")
    @ResponseStatus(value = HttpStatus.OK)
    public void editVcenterProperties(
            @Context HttpServletRequest req,
            @PathVariable(name = "name",
                    required = true) String name,
            @PathVariable(name = "isVCCredentialsModified",
                    required = true) boolean isVCCredentialsModified,
            @RequestBody String vCenterInfo)
            throws RestException {
        logger.debug("PUT /api/vmware/vcenters/" + name);
        nwVcenterBusiness.editVcenterProperties(restService.getConnInfo(req), name,
                isVCCredentialsModified, vCenterInfo);
    }

    /**
     * Delete VCenter
     *
     * @param req     request from client
     * @throws RestException vCenter deletion failure
     */
    @RequestMapping(value = "/api/vmware/vcenters/{name}",
            method = RequestMethod.DELETE, produces = "application/json")
    @ResponseStatus(value = HttpStatus.NO_CONTENT)
    public void deleteVcenter(@Context HttpServletRequest req,
                              @PathVariable(name = "name",
                                      required = true) String name)
            throws RestException {
        logger.debug("PUT /api/vmware/vcenters/" + name);
        nwVcenterBusiness.deleteVcenter(restService.getConnInfo(req), name);
    }

    /**
     * Install VCenter Plugin for specified VCenter
     *
     * @param req     request from client
     * @throws RestException plugin installation failure
     */
    @RequestMapping(value = "/api/vmware/vcenters/{name}/plugins",
            method = RequestMethod.POST, produces = "application/json")
    @ResponseStatus(value = HttpStatus.OK)
    public void installVcenterPlugin(@Context HttpServletRequest req,
                                     @PathVariable(name = "name", required = true) String name,
                                     @RequestBody Map<String, Object> vCenterPluginInfo)
            throws InterruptedException, RestException {
        logger.debug("POST /api/vmware/vcenters/" + name + "/plugins");

        nwVcenterBusiness.installVcenterPlugin(restService.getConnInfo(req), name, vCenterPluginInfo);
    }

    /**
     * Get VCenter inventory details for specified VCenter
     *
     * @param req     request from client
     * @param name    VCenter name
     * @return vCenter inventory resource
     * @throws RestException vCenter retrieval failure
     */
    @RequestMapping(value = "/api/vcenter/{name}/inventorytree",
            method = RequestMethod.GET, produces = "application/json")
    public RestResponse<?> getvCenterInventoryTree(@Context HttpServletRequest req,
                                                   @PathVariable(name = "name", required = true) String name,
                                                   @RequestParam(name = "refreshCache", required = false,
                                                           defaultValue = "false") boolean refreshCache,
                                                   @RequestParam(name = "filterEntity", required = false)
                                                           String filterEntity)
            throws RestException {
        logger.debug("GET /api/vcenter/" + name + "/inventorytree?refreshCache=" +
                refreshCache + ((filterEntity == null) ? "" : "&filterEntity=" + filterEntity));

        TreeModel vCenterInventory = nwVcenterBusiness.getVcenterInventoryTree(restService.getConnInfo(req),
                name, filterEntity, refreshCache);
        return new RestResponse<>(vCenterInventory);
    }

    /**
     * Get VCenter Tag Categories inventory details for specified VCenter
     *
     * @param req     request from client
     * @param name    VCenter name
     * @return vCenter inventory resource
     * @throws RestException vCenter retrieval failure
     */
    @RequestMapping(value = "/api/vcenter/{name}/browseTagCategoriesTree",
            method = RequestMethod.GET, produces = "application/json")
    public RestResponse<?> getvCenterTagCategoriesTree(@Context HttpServletRequest req,
                                                       @PathVariable(name = "name", required = true) String name,
                                                       @RequestParam(name = "refreshCache",
                                                               required = false,
                                                               defaultValue = "false") boolean refreshCache)
            throws RestException {

        TreeModel vCenterInventory = nwVcenterBusiness.getvCenterTagCategoriesTree(restService.getConnInfo(req), name
                , refreshCache);
        return new RestResponse<>(vCenterInventory);
    }


    /**
     * Get VCenter inventory object properties for specified VCenter inventory object
     *
     * @param req     request from client
     * @param vcName    VCenter name
     * @return properties of the inventory object at the request path
     * @throws RestException vCenter retrieval failure
     */
    @RequestMapping(value = "/api/vmware/vcenters/inventory/{name}/**",
            method = RequestMethod.GET, produces = "application/json")
    public RestResponse<?> getVcInventoryObjProperties(@Context HttpServletRequest req,
                                                       @PathVariable(name = "name", required = true) String vcName)
            throws RestException {

        String path = (String) req.getAttribute(HandlerMapping.PATH_WITHIN_HANDLER_MAPPING_ATTRIBUTE);
        logger.debug("GET " + path);

        Map<String, String> propMap = null;
        propMap = nwVcenterBusiness.getVcInventoryObjProperties(restService.getConnInfo(req),
                vcName, path.replaceAll("/api/vmware/vcenters/inventory/" + vcName, ""));
        return new RestResponse<>(propMap);
    }

    /**
     * get list of virtual machines with backups
     *
     * @param req
     * @param name VCenter name
     * @return backed up VMs of the vCenter
     * @throws RestException vCenter retrieval failure
     */
    @RequestMapping(value = "/api/vcenter/{name}/protectedvms",
            method = RequestMethod.GET, produces = "application/json")
    public RestResponse<?> getClientsWithBackups(@Context HttpServletRequest req,
                                                 @PathVariable(name = "name", required = true) String name)
            throws RestException {

        logger.debug("GET /api/vcenter/" + name + "/protectedvms");

        List<VMClient> vms = nwVcenterBusiness.getAllBackedupVMs(name, restService.getConnInfo(req));

        return new RestResponse<>(vms);
    }


    /**
     * get list of virtual machine folders by datacenter morefId
     *
     * @param req
     * @param name VCenter name
     * @param dcMorefId DataCenter MorefId
     * @return vCenter inventory List<VMFolder>
     * @throws RestException vCenter retrieval failure
     */
    @RequestMapping(value = "/api/vcenter/{name}/vmfolders",
            method = RequestMethod.GET, produces = "application/json")
    public RestResponse<?> getVMFodersByDatacenter(@Context HttpServletRequest req,
                                                   @PathVariable String name,
                                                   @RequestParam(value = "dcMorefId", required = true)
                                                           String dcMorefId,
                                                   @RequestParam(value = "cloudDeployment", required = true)
                                                           boolean cloudDeployment
    )
            throws RestException {
        logger.debug("GET /api/vcenter/" + name + "/vmfolders");

        List<VMFolder> dataCenterFolders = nwVcenterBusiness.getVcenterVMFoldersByDatacenter(restService.getConnInfo(req),
                name, dcMorefId, cloudDeployment);
        return new RestResponse<>(dataCenterFolders);
    }

    /**
     * This API refresh vCenter inventory
     *
     * @param req     request from client
     * @param name    VCenter name
     * @return vCenter inventory resource
     * @throws RestException vCenter retrieval failure
     */
    @RequestMapping(value = "/api/vmware/vcenters/refreshVcInventory/{name}",
            method = RequestMethod.GET, produces = "application/json")
    public RestResponse<?> refreshVcInventory(@Context HttpServletRequest req,
                                              @PathVariable(name = "name", required = true) String name)
            throws RestException {
        logger.debug("GET /api/vmware/vcenters/refreshVcInventory/" + name);

        TreeModel vCenterInventory = nwVcenterBusiness.refreshVcInventory(restService.getConnInfo(req),
                name);
        return new RestResponse<>(vCenterInventory);
    }

    /**
     * This API fetches attributes of VM
     *
     * @param req     request from client
     * @param name    VCenter name
     * @param uuid  VM instance UUID
     * @return VM properties
     * @throws RestException vCenter retrieval failure
     */
    @RequestMapping(value = "/api/vcenters/{name}/inventory/{uuid}/properties",
            method = RequestMethod.GET, produces = "application/json")
    public RestResponse<?> getVMattributes(@Context HttpServletRequest req,
                                           @PathVariable(name = "name", required = true) String name,
                                           @PathVariable(name = "uuid", required = true) String uuid)
            throws RestException {
        logger.debug("GET /api/vcenters/" + name + "/inventory" + uuid + "properties");

        Map<String, String> vmattrr = nwVcenterBusiness.getVMattributes(restService.getConnInfo(req),
                name, uuid);
        return new RestResponse<>(vmattrr);
    }

    /**
     * This API mounts a backup of a VM
     *
     * @param req     request from client
     * @param name VCenter name
     * @param vmId VM Mo ref
     * @param backupId Backup id
     * @return mount job id
     * @throws RestException If the backup couldn't be mounted
     */
    @RequestMapping(value = "/api/vcenter/{name}/vmmount",
            method = RequestMethod.POST, produces = "application/json")
    public RestResponse<?> mountVMBackup(@Context HttpServletRequest req,
                                         @PathVariable(name = "name", required = true) String name,
                                         @RequestParam("vmId") String vmId,
                                         @RequestParam("backupId") String backupId,
                                         @RequestBody Map <String, Object> mountVMInfo)
            throws RestException {
        logger.debug("POST /api/vmware/vcenters/" + name + "/vmmount?vmId=" + vmId +
                "&backupId=" + backupId);

        String mountJobId = nwVcenterBusiness.mountVMBackup(restService.getConnInfo(req), name, vmId,
                backupId, mountVMInfo);

        return new RestResponse<>(mountJobId);
    }

    /**
     * This API browses a backup of a VM
     *
     * @param req     request from client
     * @param name VCenter name
     * @param vmId VM Mo ref
     * @param backupId Backup id
     * @param mountSessionId Mount Session ID
     * @param elevateUser indicates whether protected bundle access required
     * @return browse job
     *
     * @throws RestException If the backup couldn't be browsed
     */
    @RequestMapping(value = "/api/vcenter/{name}/vmbrowse",
            method = RequestMethod.GET, produces = "application/json")
    public RestResponse<?> browseVMBackup(@Context HttpServletRequest req,
                                          @PathVariable(name = "name", required = true) String name,
                                          @RequestParam("vmId") String vmId,
                                          @RequestParam("backupId") String backupId,
                                          @RequestParam("mountSessionId") String mountSessionId,
                                          @RequestParam(name = "elevateUser", required = false,
                                                  defaultValue = "false") boolean elevateUser)
            throws RestException {
        logger.debug("POST /api/vmware/vcenters/" + name + "/vmbrowse?vmId=" + vmId +
                "&backupId=" + backupId +
                "&mountSessionId=" + mountSessionId);

        String browseJob = nwVcenterBusiness.browseVMBackup(restService.getConnInfo(req), name, vmId,
                backupId, mountSessionId, elevateUser);

        return new RestResponse<>(browseJob);
    }

    /**
     * This API fetches backup object details
     *
     * @param req     request from client
     * @param name VCenter name
     * @param vmId VM Mo ref
     * @param backupId Backup id
     * @param mountSessionId Mount Session ID
     * @param browseSessionId Browse Session ID
     * @param pageSize page size
     * @param pageNo page No
     * @param elevateUser indicates whether protected bundle access required
     * @return Backup object details
     *
     * @throws RestException If the backup object details couldn't be fetched
     */
    @RequestMapping(value = "/api/vcenter/{name}/browsebkp",
            method = RequestMethod.POST, produces = "application/json")
    public RestResponse<?> getBackupObject(@Context HttpServletRequest req,
                                           @PathVariable(name = "name", required = true) String name,
                                           @RequestParam("vmId") String vmId,
                                           @RequestParam("backupId") String backupId,
                                           @RequestParam("mountSessionId") String mountSessionId,
                                           @RequestParam("browseSessionId") String browseSessionId,
                                           @RequestParam("pageSize") Long pageSize,
                                           @RequestParam("pageNo") Long pageNo,
                                           @RequestParam(name = "elevateUser", required = false,
                                                   defaultValue = "false") boolean elevateUser,
                                           @RequestBody Map<String, Object> fetchBkpPayload)
            throws RestException {
        logger.debug("POST /api/vmware/vcenters/" + name + "/updateCwd?vmId=" + vmId +
                "&backupId=" + backupId +
                "&mountSessionId=" + mountSessionId +
                "&browseSessionId=" + browseSessionId +
                "&pageSize=" + pageSize +
                "&pageNo=" + pageNo);

        FlrContents browseJob = nwVcenterBusiness.getBackupObject(restService.getConnInfo(req), name, vmId,
                                backupId, mountSessionId, browseSessionId, pageSize, pageNo, fetchBkpPayload, elevateUser);

        return new RestResponse<>(browseJob);
    }
}
