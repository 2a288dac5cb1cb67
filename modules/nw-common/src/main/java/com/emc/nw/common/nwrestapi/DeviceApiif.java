/*
 * Declares the storage administration calls: devices, pools, storage nodes and their folders, NAS
 * devices, labels, Data Domain systems with their storage units and folders, DD SmartScale systems
 * and their sub-resources, jukeboxes, and volumes. Every method takes an NwRestApiInfo first and
 * declares McuiException, so one catch clause covers the whole interface. Most resources share one
 * shape: a list call, a get by name or id, an add taking the model object, an update taking the
 * key plus the object, and a delete by key. Data Domain storage unit and folder calls pass a user
 * name and password on each call.
 */
package com.emc.nw.common.nwrestapi;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.StorageNodeBrowse;
import com.emc.nw.model.nwrestapi.DDSmartScaleCertificateList;
import com.emc.nw.model.nwrestapi.DDSmartScaleDataAcessIpList;
import com.emc.nw.model.nwrestapi.DDSmartScaleGroupList;
import com.emc.nw.model.nwrestapi.DDSmartScaleMBUList;
import com.emc.nw.model.nwrestapi.DDSmartScaleMSUList;
import com.emc.nw.model.nwrestapi.DDSmartScalePoolList;
import com.emc.nw.model.nwrestapi.DDSmartScaleSystem;
import com.emc.nw.model.nwrestapi.DDSmartScaleSystemList;
import com.emc.nw.model.nwrestapi.DataDomainSystem;
import com.emc.nw.model.nwrestapi.DataDomainSystemList;
import com.emc.nw.model.nwrestapi.DdFolderList;
import com.emc.nw.model.nwrestapi.DdInspect;
import com.emc.nw.model.nwrestapi.DdStorageUnitList;
import com.emc.nw.model.nwrestapi.Device;
import com.emc.nw.model.nwrestapi.DeviceList;
import com.emc.nw.model.nwrestapi.FileFolderList;
import com.emc.nw.model.nwrestapi.Jukebox;
import com.emc.nw.model.nwrestapi.JukeboxList;
import com.emc.nw.model.nwrestapi.Label;
import com.emc.nw.model.nwrestapi.LabelList;
import com.emc.nw.model.nwrestapi.NASDevice;
import com.emc.nw.model.nwrestapi.NASDeviceList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Pool;
import com.emc.nw.model.nwrestapi.PoolList;
import com.emc.nw.model.nwrestapi.ResourceInfo;
import com.emc.nw.model.nwrestapi.StorageNode;
import com.emc.nw.model.nwrestapi.StorageNodeList;
import com.emc.nw.model.nwrestapi.StorageUnitInformation;
import com.emc.nw.model.nwrestapi.Volume;

import java.util.List;
import java.util.Map;

public abstract interface DeviceApiif
{
  /**
   * Takes no filter arguments; the overload below adds lists of media types and fields.
   */
  public abstract DeviceList getDevices(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  /**
   * Filter and fields are single strings here, while the four-argument overload below takes a
   * media type, a pool type and fields as a list.
   */
  public abstract PoolList getPools(NwRestApiInfo nwRestApiInfo, String filter, String fields)
    throws McuiException;

  public abstract StorageNodeList getStorageNodes(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract DeviceList getDevices(NwRestApiInfo nwRestApiInfo, List<String> mediaTypes, List<String> fields)
    throws McuiException;

  public abstract PoolList getPools(NwRestApiInfo nwRestApiInfo, String mediaType, String poolType, List<String> fields)
    throws McuiException;

  /**
   * Pools are keyed by name: get, update and delete take poolName, and update takes both the name
   * and the full Pool object.
   */
  public abstract Pool getPool(NwRestApiInfo nwRestApiInfo, String poolName)
    throws McuiException;

  public abstract void addPool(NwRestApiInfo nwRestApiInfo, Pool pool)
    throws McuiException;

  public abstract void updatePool(NwRestApiInfo nwRestApiInfo, String poolName, Pool pool)
    throws McuiException;

  public abstract void deletePool(NwRestApiInfo nwRestApiInfo, String poolName)
    throws McuiException;

  /**
   * Devices are keyed by a deviceId string rather than a name, and the label, mount, unmount and
   * erase calls below use the same key.
   */
  public abstract Device getDevice(NwRestApiInfo nwRestApiInfo, String deviceId)
    throws McuiException;

  public abstract void addDevice(NwRestApiInfo nwRestApiInfo, Device device)
    throws McuiException;

  public abstract void updateDevice(NwRestApiInfo nwRestApiInfo, String deviceId, Device device)
    throws McuiException;

  public abstract void deleteDevice(NwRestApiInfo nwRestApiInfo, String deviceId)
    throws McuiException;

  /**
   * Label settings travel as an untyped map of names to values, alongside a separate skipVerify
   * flag.
   */
  public abstract void labelDevice(NwRestApiInfo nwRestApiInfo, String deviceId, Map<String, Object> labelInfo, boolean skipVerify)
    throws McuiException;

  /**
   * Mount names the volume to load, while unmount and erase need only the device id.
   */
  public abstract void mountDevice(NwRestApiInfo nwRestApiInfo, String deviceId, String volumeName)
    throws McuiException;

  public abstract void unmountDevice(NwRestApiInfo nwRestApiInfo, String deviceId)
    throws McuiException;

  public abstract void eraseDevice(NwRestApiInfo nwRestApiInfo, String deviceId)
    throws McuiException;

  /**
   * The three schema calls share one signature and return a list of ResourceInfo; newResource and
   * diagnosticMode are their only inputs besides the server info.
   */
  public abstract List<ResourceInfo> getDeviceSchema(NwRestApiInfo nwRestApiInfo, boolean newResource, boolean diagnosticMode)
    throws McuiException;

  public abstract List<ResourceInfo> getStorageNodeSchema(NwRestApiInfo nwRestApiInfo, boolean newResource, boolean diagnosticMode)
    throws McuiException;

  public abstract List<ResourceInfo> getJukeboxSchema(NwRestApiInfo nwRestApiInfo, boolean newResource, boolean diagnosticMode)
    throws McuiException;

  /**
   * Storage nodes use a storageNodeId key, and the three folder calls below pair that id with a
   * StorageNodeBrowse object.
   */
  public abstract StorageNode getStorageNode(NwRestApiInfo nwRestApiInfo, String storageNodeId)
    throws McuiException;

  public abstract void addStorageNode(NwRestApiInfo nwRestApiInfo, StorageNode storageNode)
    throws McuiException;

  public abstract void updateStorageNode(NwRestApiInfo nwRestApiInfo, String storageNodeId, StorageNode storageNode)
    throws McuiException;

  public abstract void deleteStorageNode(NwRestApiInfo nwRestApiInfo, String storageNodeId)
    throws McuiException;

  /**
   * Listing returns a FileFolderList, whereas creating and deleting a folder return nothing and
   * report failure through McuiException.
   */
  public abstract FileFolderList getFolderContents(NwRestApiInfo nwRestApiInfo, String storageNodeId, StorageNodeBrowse browse)
    throws McuiException;

  public abstract void createFolderStorageNode(NwRestApiInfo nwRestApiInfo, String storageNodeId, StorageNodeBrowse browse)
    throws McuiException;

  public abstract void deleteFolderStorageNode(NwRestApiInfo nwRestApiInfo, String storageNodeId, StorageNodeBrowse browse)
    throws McuiException;

  /**
   * NAS devices follow the device calls with their own model types and are also keyed by deviceId.
   */
  public abstract NASDeviceList getNasDevices(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract NASDevice getNasDevice(NwRestApiInfo nwRestApiInfo, String deviceId)
    throws McuiException;

  public abstract void addNasDevice(NwRestApiInfo nwRestApiInfo, NASDevice nasDevice)
    throws McuiException;

  public abstract void updateNasDevice(NwRestApiInfo nwRestApiInfo, String deviceId, NASDevice nasDevice)
    throws McuiException;

  public abstract void deleteNasDevice(NwRestApiInfo nwRestApiInfo, String deviceId)
    throws McuiException;

  /**
   * Labels are keyed by labelName and managed as whole Label objects.
   */
  public abstract LabelList getLabels(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract Label getLabel(NwRestApiInfo nwRestApiInfo, String labelName)
    throws McuiException;

  public abstract void addLabel(NwRestApiInfo nwRestApiInfo, Label label)
    throws McuiException;

  public abstract void updateLabel(NwRestApiInfo nwRestApiInfo, String labelName, Label label)
    throws McuiException;

  public abstract void deleteLabel(NwRestApiInfo nwRestApiInfo, String labelName)
    throws McuiException;

  /**
   * Data Domain systems are keyed by ddName, and the storage unit and folder calls below take the
   * same ddName.
   */
  public abstract DataDomainSystemList getDatadomains(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract DataDomainSystem getDatadomain(NwRestApiInfo nwRestApiInfo, String ddName)
    throws McuiException;

  public abstract void addDatadomain(NwRestApiInfo nwRestApiInfo, DataDomainSystem dataDomainSystem)
    throws McuiException;

  public abstract void updateDatadomain(NwRestApiInfo nwRestApiInfo, String ddName, DataDomainSystem dataDomainSystem)
    throws McuiException;

  public abstract void deleteDatadomain(NwRestApiInfo nwRestApiInfo, String ddName)
    throws McuiException;

  /**
   * Besides the ddName, a user name and a password, inspection takes a fetchCertificates flag and
   * a separate management host and port, all strings except the flag.
   */
  public abstract DdInspect inspectDataDomain(NwRestApiInfo nwRestApiInfo, String ddName, String userName, String password, boolean fetchCertificates, String managementHost, String managementPort)
    throws McuiException;

  /**
   * Listing, adding and deleting storage units each take a user name and password on every call,
   * since nothing in the signatures carries credentials between calls.
   */
  public abstract DdStorageUnitList getDDStorageUnits(NwRestApiInfo nwRestApiInfo, String ddName, String userName, String password)
    throws McuiException;

  public abstract void addDdStorageUnit(NwRestApiInfo nwRestApiInfo, String ddName, String storageUnit, String userName, String password)
    throws McuiException;

  public abstract void deleteDdStorageUnit(NwRestApiInfo nwRestApiInfo, String ddName, String storageUnit, String userName, String password)
    throws McuiException;

  /**
   * Reading one storage unit's information takes no credentials, unlike the list, add and delete
   * calls around it.
   */
  public abstract StorageUnitInformation readDdStorageUnit(NwRestApiInfo nwRestApiInfo, String ddName, String storageUnit)
    throws McuiException;

  /**
   * Folder calls add a storage unit and, for add and delete, a folder name on top of ddName and
   * credentials.
   */
  public abstract DdFolderList getDDFolders(NwRestApiInfo nwRestApiInfo, String ddName, String storageUnit, String userName, String password)
    throws McuiException;

  public abstract void addDdStorageUnitFolder(NwRestApiInfo nwRestApiInfo, String ddName, String storageUnit, String folder, String userName, String password)
    throws McuiException;

  public abstract void deleteDdStorageUnitFolder(NwRestApiInfo nwRestApiInfo, String ddName, String storageUnit, String folder, String userName, String password)
    throws McuiException;

  /**
   * SmartScale systems are keyed by ddSsName in the get, update and delete calls.
   */
  public abstract DDSmartScaleSystemList getDDSmartScales(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract DDSmartScaleSystem getDDSmartScale(NwRestApiInfo nwRestApiInfo, String ddSsName)
    throws McuiException;

  public abstract void addDDSmartScale(NwRestApiInfo nwRestApiInfo, DDSmartScaleSystem ddSmartScaleSystem)
    throws McuiException;

  public abstract void updateDDSmartScale(NwRestApiInfo nwRestApiInfo, String ddSsName, DDSmartScaleSystem ddSmartScaleSystem)
    throws McuiException;

  public abstract void deleteDDSmartScale(NwRestApiInfo nwRestApiInfo, String ddSsName)
    throws McuiException;

  /**
   * Reading an MSU storage unit needs only msuName, while listing its folders also takes a user
   * name and password.
   */
  public abstract StorageUnitInformation readDdssStorageUnit(NwRestApiInfo nwRestApiInfo, String msuName)
    throws McuiException;

  public abstract DdFolderList getMSUFolders(NwRestApiInfo nwRestApiInfo, String msuName, String userName, String password)
    throws McuiException;

  /**
   * The six sub-resource queries below take a whole DDSmartScaleSystem rather than its name, so a
   * caller needs the system object first, for example one from getDDSmartScale.
   */
  public abstract DDSmartScalePoolList getDDSmartScalePools(NwRestApiInfo nwRestApiInfo, DDSmartScaleSystem system)
    throws McuiException;

  public abstract DDSmartScaleGroupList getDDSmartScaleNetworkGroups(NwRestApiInfo nwRestApiInfo, DDSmartScaleSystem system)
    throws McuiException;

  public abstract DDSmartScaleDataAcessIpList getDDSmartScaleAccessIPs(NwRestApiInfo nwRestApiInfo, DDSmartScaleSystem system)
    throws McuiException;

  public abstract DDSmartScaleMSUList getDDSmartScalesMSU(NwRestApiInfo nwRestApiInfo, DDSmartScaleSystem system)
    throws McuiException;

  public abstract DDSmartScaleCertificateList getDDSmartScalesCertificates(NwRestApiInfo nwRestApiInfo, DDSmartScaleSystem system)
    throws McuiException;

  public abstract DDSmartScaleMBUList getDDSmartScalesMBU(NwRestApiInfo nwRestApiInfo, DDSmartScaleSystem system)
    throws McuiException;

  /**
   * Jukeboxes are keyed by jukeboxId; this interface reads, updates and deletes them.
   */
  public abstract JukeboxList getJukeboxes(NwRestApiInfo nwRestApiInfo)
    throws McuiException;

  public abstract Jukebox getJukebox(NwRestApiInfo nwRestApiInfo, String jukeboxId)
    throws McuiException;

  public abstract void updateJukebox(NwRestApiInfo nwRestApiInfo, String jukeboxId, Jukebox jukebox)
    throws McuiException;

  public abstract void deleteJukebox(NwRestApiInfo nwRestApiInfo, String jukeboxId)
    throws McuiException;

  /**
   * Only getVolume accepts a fields list; the volume changes below are keyed by volumeId and
   * return nothing.
   */
  public abstract Volume getVolume(NwRestApiInfo nwRestApiInfo, String volumeId, List<String> fields)
    throws McuiException;

  public abstract void deleteVolume(NwRestApiInfo nwRestApiInfo, String volumeId)
    throws McuiException;

  /**
   * Each change call sets one volume property from a single string value, so changing several
   * properties takes one call per property.
   */
  public abstract void changeVolumeState(NwRestApiInfo nwRestApiInfo, String volumeId, String value)
    throws McuiException;

  public abstract void changeVolumeScan(NwRestApiInfo nwRestApiInfo, String volumeId, String value)
    throws McuiException;

  public abstract void changeVolumeLocation(NwRestApiInfo nwRestApiInfo, String volumeId, String value)
    throws McuiException;

  public abstract void changeVolumeRecycleType(NwRestApiInfo nwRestApiInfo, String volumeId, String value)
    throws McuiException;

  /**
   * Acts on the volume's file index entries by volumeId alone, with no value or field arguments.
   */
  public abstract void deleteFileIndexEntries(NwRestApiInfo nwRestApiInfo, String volumeId)
    throws McuiException;
}
