/*
 * Sits between the UI-facing callers and the server's REST API. Each public method does one of two
 * things: it copies a UI model onto a fresh REST model and hands it to the shared GlobalApi
 * adapter, or it fetches REST models through that adapter and converts them back into UI models.
 * Conversion is done by private generate* helpers, one read and one write helper per resource. The
 * user group and notification helpers also translate names through lookup maps in McuiConstants:
 * key to value on read, value to key on write. Every adapter failure arrives as McuiException and
 * leaves as RestException with the same message and code, and asynchronous device-creation tasks
 * are routed by task name to the injected NwDeviceBusiness.
 */
package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.common.McuiConstants;
import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.model.Auditlog;
import com.emc.nw.model.CreateAsyncTaskModel;
import com.emc.nw.model.Lockbox;
import com.emc.nw.model.NSRCloneConfiguration;
import com.emc.nw.model.NotificationResource;
import com.emc.nw.model.Registration;
import com.emc.nw.model.ServerMessage;
import com.emc.nw.model.Telemetry;
import com.emc.nw.model.Usergroup;
import com.emc.nw.model.nwrestapi.AlertList;
import com.emc.nw.model.nwrestapi.AlertMessage;
import com.emc.nw.model.nwrestapi.AuditLogConfiguration;
import com.emc.nw.model.nwrestapi.AuditLogConfigurationList;
import com.emc.nw.model.nwrestapi.AuditLogRenderedService;
import com.emc.nw.model.nwrestapi.AuditLogSeverity;
import com.emc.nw.model.nwrestapi.License;
import com.emc.nw.model.nwrestapi.LicenseConfiguration;
import com.emc.nw.model.nwrestapi.LicenseList;
import com.emc.nw.model.nwrestapi.LockboxList;
import com.emc.nw.model.nwrestapi.MediaConfiguration;
import com.emc.nw.model.nwrestapi.Message;
import com.emc.nw.model.nwrestapi.Notification;
import com.emc.nw.model.nwrestapi.NotificationList;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.SecurityConfiguration;
import com.emc.nw.model.nwrestapi.ServerConfiguration;
import com.emc.nw.model.nwrestapi.ServerMessageList;
import com.emc.nw.model.nwrestapi.UpdateServerConfig;
import com.emc.nw.model.nwrestapi.UserGroup;
import com.emc.nw.model.nwrestapi.UserGroupList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("NwServerBusiness")
public class NwServerBusiness {

    /**
     * Shared logger passed to LoggerUtils.logError on the read paths that log a failure before
     * rethrowing it.
     */
    private static final Log log = LogFactory.getLog(NwServerBusiness.class);

    /**
     * Receives the asynchronous task calls from addEntities, getAsyncTask and deleteAsyncTask, and
     * only for the four device-creation task names those methods check.
     */
    @Autowired
    @Qualifier("NwDeviceBusiness")
    private NwDeviceBusiness nwDeviceBusiness;

    /**
     * the global adapter
     */
    private final GlobalApi globalAdapter = new GlobalApi();

    /**
     * Asks the server at applianceHost for its version. The port arrives as text and is parsed
     * with Long.valueOf, so a null or non-numeric port throws NumberFormatException. That
     * exception is unchecked and is not caught by the McuiException handler below, so it reaches
     * the caller unconverted.
     */
    public String getVersion(String applianceHost, String port, Locale userLocale)
            throws RestException {

        // The empty default is never returned on failure, because every failure path throws; on
        // success the adapter's result replaces it.
        String retVal = "";

        try {
            retVal = globalAdapter.getVersion(applianceHost, Long.valueOf(port), userLocale);
        } catch (McuiException e) {
            // Logs under a message key before converting, so the failure is recorded here even if
            // the caller later handles the RestException.
            LoggerUtils.logError("business.global.get.nw.server.version.get.error.log", e.getMessage(), log);
            // Keeps the adapter's message and exception code, so callers can map the failure to a
            // response without depending on McuiException; every other method in this class
            // converts failures the same way.
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return retVal;
    }

    /**
     * Sends a server configuration update that carries only the alert clear interval. A fresh
     * UpdateServerConfig is built, so no other field of model reaches the adapter.
     * updateServerProperties sends the remaining server fields and leaves this one out.
     */
    public void updateConfiguration(NwRestApiInfo connInfo, UpdateServerConfig model)
            throws RestException {
        try {
            UpdateServerConfig newConfig = new UpdateServerConfig();
            newConfig.setAlertClearIntervalInHours(new Integer(model.getAlertClearIntervalInHours()));
            globalAdapter.updateServerConfig(connInfo, newConfig);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Copies the general server settings, WORM and device settings, VMware web service settings,
     * customer contact details and deployment fields onto a fresh UpdateServerConfig, and sends
     * them in one update call. The alert clear interval is not among the copied fields, so it
     * stays at the new object's default; updateConfiguration sends that field on its own.
     */
    public void updateServerProperties(NwRestApiInfo connInfo, UpdateServerConfig model)
            throws RestException {
        try {

            // Building a new object instead of forwarding model limits the request to the fields
            // listed below; anything else model carries is dropped.
            UpdateServerConfig newConfig = new UpdateServerConfig();

            newConfig.setParallelism(new Integer(model.getParallelism()));
            newConfig.setSaveSessionDistribution(new String(model.getSaveSessionDistribution()));
            newConfig.setManualSaves(new Boolean(model.getManualSaves()));
            newConfig.setPublicArchives(new Boolean(model.getPublicArchives()));
            newConfig.setJobsdbRetentionInHours(new Integer(model.getJobsdbRetentionInHours()));
            newConfig.setJobInactivityTimeout(new Integer(model.getJobInactivityTimeout()));
            newConfig.setDatazonePassPhrase(new String(model.getDatazonePassPhrase()));
            newConfig.setKeepIncompleteBackups(new Boolean(model.getKeepIncompleteBackups()));
            newConfig.setDisableRpsClone(new Boolean(model.getDisableRpsClone()));
            newConfig.setAclPassthrough(new Boolean(model.getAclPassthrough()));
            newConfig.setVmwarePolicyAllowed(new Boolean(model.getVmwarePolicyAllowed()));

            newConfig.setNasDevicePolicyAllowed(new Boolean(model.getNasDevicePolicyAllowed()));
            newConfig.setDeviceSharingMode(new String(model.getDeviceSharingMode()));
            newConfig.setVolumePriority(new String(model.getVolumePriority()));
            newConfig.setWormPoolsOnlyHoldWormTapes(new Boolean(model.getWormPoolsOnlyHoldWormTapes()));
            newConfig.setWormTapesOnlyInWormPools(new Boolean(model.getWormTapesOnlyInWormPools()));

            newConfig.setVmwsEnable(new Boolean(model.getVmwsEnable()));
            newConfig.setVmwsPort(new Integer(model.getVmwsPort()));
            newConfig.setVmwsUserName(new String(model.getVmwsUserName()));
            newConfig.setVmwsUserPassword(new String(model.getVmwsUserPassword()));
            newConfig.setComment(new String(model.getComment()));
            newConfig.setServerOSType(new String(model.getServerOSType()));
            newConfig.setProductSerialNumber(new String(model.getProductSerialNumber()));
            newConfig.setPurchaseDate(new String(model.getPurchaseDate()));

            newConfig.setContactName(new String(model.getContactName()));
            newConfig.setCompany(new String(model.getCompany()));
            newConfig.setStreetAddress(new String(model.getStreetAddress()));
            newConfig.setCityOrTown(new String(model.getCityOrTown()));
            newConfig.setStateOrProvince(new String(model.getStateOrProvince()));
            newConfig.setZipOrPostalCode(new String(model.getZipOrPostalCode()));
            newConfig.setCountry(new String(model.getCountry()));
            newConfig.setPhone(new String(model.getPhone()));
            newConfig.setFax(new String(model.getFax()));
            newConfig.setEmailAddress(new String(model.getEmailAddress()));
            newConfig.setSiteId(new String(model.getSiteId()));
            newConfig.setSupportEmailAddress(new String(model.getSupportEmailAddress()));

            // Administrators are copied only when the list is non-null and non-empty. An empty
            // list from the caller therefore leaves the field at the new object's default instead
            // of sending an empty list.
            if ((model.getAdministrators() != null) && (!model.getAdministrators().isEmpty())) {
                newConfig.setAdministrators(model.getAdministrators());
            }

            newConfig.setSmartMediaSaveMount(new String(model.getSmartMediaSaveMount()));
            newConfig.setDiskSpaceMonitoringDZ(new Boolean(model.getDiskSpaceMonitoringDZ()));
            newConfig.setDeploymentType(new String(model.getDeploymentType()));

            newConfig.setConfigurationType(new String(model.getConfigurationType()));
            newConfig.setMonitorRAPEnabled(new Boolean(model.getMonitorRAPEnabled()));
            newConfig.setDeviceConnectivityCheckEnabled(new Boolean(model.getDeviceConnectivityCheckEnabled()));
            newConfig.setDeviceConnectivityCheckInterval(new Integer(model.getDeviceConnectivityCheckInterval()));
            newConfig.setNveDeploymentPlatform(new String(model.getNveDeploymentPlatform()));
            newConfig.setOperationParallelism(new String(model.getOperationParallelism()));

            globalAdapter.updateServerConfig(connInfo, newConfig);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Copies the session-acceptance flags, authentication service ports and database,
     * authentication method, protocol and key fields, and the encryption-at-rest flag onto a fresh
     * SecurityConfiguration, then sends it. Fields of model outside this list are not sent, and
     * the copied values pass through without wrapping or checks.
     */
    public void updateSecurityConfig(NwRestApiInfo connInfo, SecurityConfiguration model) throws RestException {
        try {

            SecurityConfiguration newConfig = new SecurityConfiguration();

            newConfig.setAcceptNewRecoverSessions(model.getAcceptNewRecoverSessions());
            newConfig.setAcceptNewSessions(model.getAcceptNewSessions());
            newConfig.setAuthenticationServicePort(model.getAuthenticationServicePort());
            newConfig.setAuthenticationServiceDatabase(model.getAuthenticationServiceDatabase());
            newConfig.setAuthenticationProxyPort(model.getAuthenticationProxyPort());
            newConfig.setAuthenticationConfigDate(model.getAuthenticationConfigDate());
            newConfig.setAuthenticationMethod(model.getAuthenticationMethod());
            newConfig.setUserName(model.getUserName());
            newConfig.setEngineId(model.getEngineId());
            newConfig.setAuthenticationProtocol(model.getAuthenticationProtocol());
            newConfig.setPrivacyProtocol(model.getPrivacyProtocol());
            newConfig.setAuthenticationKey(model.getAuthenticationKey());
            newConfig.setPrivacyKey(model.getPrivacyKey());
            newConfig.setEncryptionAtRestEnabled(model.getEncryptionAtRestEnabled());

            globalAdapter.updateSecurityConfig(connInfo, newConfig);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    /**
     * Sends the unit of measure and the refresh setting every time. The license text is sent only
     * when it is non-null and non-empty, so a blank text leaves that field unset in the request.
     */
    public void updateLicenseConfig(NwRestApiInfo connInfo, LicenseConfiguration model) throws RestException {
        try {

            LicenseConfiguration newConfig = new LicenseConfiguration();

            newConfig.setClpUOM(model.getClpUOM());
            newConfig.setClpRefresh(model.getClpRefresh());
            if ((model.getClpLicenseText() != null) && (!model.getClpLicenseText().isEmpty())) {
                newConfig.setClpLicenseText(model.getClpLicenseText());
            }

            globalAdapter.updateLicenseConfig(connInfo, newConfig);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    /**
     * Copies the media operation fields and the three timeouts and size values onto a fresh
     * MediaConfiguration. The operation id and the nsrmon info are copied only when non-null and
     * non-empty, so an empty value from the caller leaves them unset instead of sending a blank.
     */
    public void updateMediaConfig(NwRestApiInfo connInfo, MediaConfiguration model) throws RestException {
        try {

            MediaConfiguration newConfig = new MediaConfiguration();

            newConfig.setMmOperation(model.getMmOperation());
            newConfig.setMmOpMessage(model.getMmOpMessage());
            newConfig.setMmOperationValue(model.getMmOperationValue());
            newConfig.setNsrmmdControlTimeout(model.getNsrmmdControlTimeout());
            newConfig.setSsCutOffSize(model.getSsCutOffSize());
            newConfig.setStorageNodeTimeout(model.getStorageNodeTimeout());
            if ((model.getMmOperationId() != null) && (!model.getMmOperationId().isEmpty())) {
                newConfig.setMmOperationId(model.getMmOperationId());
            }
            if ((model.getNsrmonInfo() != null) && (!model.getNsrmonInfo().isEmpty())) {
                newConfig.setNsrmonInfo(model.getNsrmonInfo());
            }

            globalAdapter.updateMediaConfig(connInfo, newConfig);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    /**
     * Reads the server configuration, passing filterType to the adapter untouched. The adapter's
     * result, including null, is returned as it is.
     */
    public ServerConfiguration getConfiguration(NwRestApiInfo connInfo, String filterType) throws RestException {
        ServerConfiguration serverConfiguration = null;

        try {
            serverConfiguration = globalAdapter.getServerConfig(connInfo, filterType);
        } catch (McuiException e) {
            LoggerUtils.logError("business.global.get.nw.server.configuration.get.error.log", e.getMessage(), log);
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return serverConfiguration;

    }

    /**
     * Same read pattern as getConfiguration, applied to the security configuration; filterType is
     * passed through unchanged.
     */
    public SecurityConfiguration getSecurity(NwRestApiInfo connInfo, String filterType) throws RestException {
        SecurityConfiguration securityConfiguration = null;

        try {
            securityConfiguration = globalAdapter.getSecurityConfig(connInfo, filterType);
        } catch (McuiException e) {
            LoggerUtils.logError("business.global.get.nw.server.configuration.get.error.log", e.getMessage(), log);
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return securityConfiguration;
    }

    /**
     * Same read pattern as getConfiguration, applied to the license configuration.
     */
    public LicenseConfiguration getLicenseConfig(NwRestApiInfo connInfo, String filterType) throws RestException {
        LicenseConfiguration licenseConfiguration = null;

        try {
            licenseConfiguration = globalAdapter.getLicenseConfig(connInfo, filterType);
        } catch (McuiException e) {
            LoggerUtils.logError("business.global.get.nw.server.configuration.get.error.log", e.getMessage(), log);
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return licenseConfiguration;

    }

    /**
     * Asks the server to validate its license and returns a new Message holding only the text of
     * the reply. A null reply gives an empty Message rather than null, so the result is never null
     * when no exception is thrown.
     */
    public Message licenseValidation(NwRestApiInfo connInfo) throws RestException {
        Message info;
        Message licenseValidateInfo = new Message();
        try {
            info = globalAdapter.licenseValidateOpration(connInfo);
            if (info != null) {
                licenseValidateInfo.setText(info.getText());
            }
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
        return licenseValidateInfo;
    }

    /**
     * Reads the media configuration with filterType passed through, and logs under its own media
     * key before converting a failure.
     */
    public MediaConfiguration getMediaConfig(NwRestApiInfo connInfo, String filterType) throws RestException {
        MediaConfiguration mediaConfiguration = null;

        try {
            mediaConfiguration = globalAdapter.getMediaConfig(connInfo, filterType);
        } catch (McuiException e) {
            LoggerUtils.logError("business.global.get.nw.media.configuration.get.error.log", e.getMessage(), log);
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return mediaConfiguration;

    }

    /**
     * Lists the user groups, converting each REST UserGroup into a UI Usergroup through
     * generateUsergroupObj. A null list object or a null inner list gives an empty list, never
     * null.
     */
    public List<Usergroup> getUsergroups(NwRestApiInfo connInfo)
            throws RestException {

        List<Usergroup> usergroupObjs = new ArrayList<>();

        try {
            UserGroupList usergroups = globalAdapter.getUsergroups(connInfo);

            if ((usergroups != null) && (usergroups.getUserGroups() != null)) {
                for (UserGroup usergroup : usergroups.getUserGroups()) {
                    usergroupObjs.add(this.generateUsergroupObj(usergroup));
                }
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return usergroupObjs;
    }

    /**
     * Looks up one group by name and returns null when the adapter returns null; otherwise returns
     * the converted group.
     */
    public Usergroup getUsergroup(NwRestApiInfo connInfo, String usergroupName)
            throws RestException {

        Usergroup usergroup = null;

        try {
            UserGroup usergroupObj = globalAdapter.getUsergroup(connInfo, usergroupName);

            if (usergroupObj != null) {
                usergroup = this.generateUsergroupObj(usergroupObj);
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return usergroup;
    }

    /**
     * The group on the server is addressed by usergroupName, not by the name inside usergroup. The
     * body is rebuilt by generateUsergroupRestObj, which maps privilege display values back to
     * their keys.
     */
    public void updateUsergroup(NwRestApiInfo connInfo, String usergroupName,
                                Usergroup usergroup) throws RestException {

        try {
            UserGroup restUsergroupObj = this.generateUsergroupRestObj(usergroup);
            globalAdapter.updateUsergroup(connInfo, usergroupName, restUsergroupObj);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    /**
     * Converts the UI group into a REST UserGroup, mapping privileges from value back to key, and
     * creates it on the server.
     */
    public void addUsergroup(NwRestApiInfo connInfo, Usergroup usergroup) throws RestException {
        try {
            UserGroup restUsergroupObj = this.generateUsergroupRestObj(usergroup);
            globalAdapter.addUsergroup(connInfo, restUsergroupObj);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    /**
     * Deletes the group with the given name; adapter failures are converted like everywhere else.
     */
    public void deleteUsergroup(NwRestApiInfo connInfo, String usergroupName) throws RestException {
        try {
            globalAdapter.deleteUsergroup(connInfo, usergroupName);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Converts a REST group for the UI. Comment and name are always copied, while external roles
     * and users are copied only when non-empty, so an empty list from the server leaves the UI
     * field at its default. Each privilege is looked up as a key in privilegeLevelMapping and
     * replaced by the mapped value. A privilege with no entry is kept as it arrived, so the output
     * has the same length and order as the input.
     */
    private Usergroup generateUsergroupObj(UserGroup usergroup) {
        Usergroup usergroupObj = new Usergroup();
        usergroupObj.setComment(usergroup.getComment());
        usergroupObj.setName(usergroup.getName());

        if ((usergroup.getExternalRoles() != null) && (!usergroup.getExternalRoles().isEmpty())) {
            usergroupObj.setExternalRoles(usergroup.getExternalRoles());
        }
        if ((usergroup.getUsers() != null) && (!usergroup.getUsers().isEmpty())) {
            usergroupObj.setUsers(usergroup.getUsers());
        }

        if ((usergroup.getPrivileges() != null) && (!usergroup.getPrivileges().isEmpty())) {
            List<String> privs = new ArrayList<String>();
            for (String priv : usergroup.getPrivileges()) {
                // For example, with one entry mapping key K to value V, the input [K, Z] with no
                // entry for Z becomes [V, Z].
                String val = McuiConstants.privilegeLevelMapping.get(priv);
                if (val == null) {
                    val = priv;
                }
                privs.add(val);
            }
            usergroupObj.setPrivileges(privs);
        }
        return usergroupObj;
    }

    /**
     * Reverse of generateUsergroupObj, used for create and update. External roles, users and
     * privileges are added into the lists the new UserGroup already holds, which relies on those
     * getters returning live, modifiable lists rather than null.
     */
    private UserGroup generateUsergroupRestObj(Usergroup usergroup) {
        UserGroup usergroupObj = new UserGroup();
        usergroupObj.setComment(usergroup.getComment());
        usergroupObj.setName(usergroup.getName());

        if ((usergroup.getExternalRoles() != null) && (!usergroup.getExternalRoles().isEmpty())) {
            usergroupObj.getExternalRoles().addAll(usergroup.getExternalRoles());
        }
        if ((usergroup.getUsers() != null) && (!usergroup.getUsers().isEmpty())) {
            usergroupObj.getUsers().addAll(usergroup.getUsers());
        }

        if ((usergroup.getPrivileges() != null) && (!usergroup.getPrivileges().isEmpty())) {
            for (String privilege : usergroup.getPrivileges()) {
                // Reverse lookup that scans the map for an entry whose value equals the UI
                // privilege and takes that entry's key. If several keys share the value, the first
                // one in the map's iteration order wins; Objects.equals lets a null privilege
                // match only an entry whose value is null.
                Optional<String> firstKey = McuiConstants.privilegeLevelMapping.entrySet().stream()
                        .filter(entry -> Objects.equals(entry.getValue(), privilege)).map(Map.Entry::getKey)
                        .findFirst();
                // A privilege with no matching value is dropped, whereas the read direction keeps
                // unknown names. With only K mapped to V, the UI list [V, Z] is therefore sent as
                // [K].
                if (firstKey.isPresent()) {
                    usergroupObj.getPrivileges().add(firstKey.get());
                }
            }
        }
        return usergroupObj;
    }

    /**
     * Lists notifications as UI resources through generateNotificationObj, and returns an empty
     * list when the adapter returns nothing.
     */
    public List<NotificationResource> getNotifications(NwRestApiInfo connInfo)
            throws RestException {

        List<NotificationResource> notificationObjs = new ArrayList<>();

        try {
            NotificationList notifications = globalAdapter.getNotifications(connInfo);

            if ((notifications != null) && (notifications.getNotifications() != null)) {
                for (Notification notification : notifications.getNotifications()) {
                    notificationObjs.add(this.generateNotificationObj(notification));
                }
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return notificationObjs;
    }

    /**
     * Returns null when no notification comes back for the name, otherwise the converted resource.
     */
    public NotificationResource getNotification(NwRestApiInfo connInfo, String notificationName)
            throws RestException {

        NotificationResource notification = null;

        try {
            Notification notificationObj = globalAdapter.getNotification(connInfo, notificationName);

            if (notificationObj != null) {
                notification = this.generateNotificationObj(notificationObj);
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return notification;
    }

    /**
     * Builds the REST body with isUpdate set to true, which leaves events and priorities out of
     * it. An update here therefore changes action, recipient, comment, enabled and name, but not
     * events or priorities. The notification is addressed by notificationName.
     */
    public void updateNotification(NwRestApiInfo connInfo, String notificationName,
                                   NotificationResource notification) throws RestException {

        try {
            Notification notificationObj = this.generateNotificationRestObj(notification, true);
            globalAdapter.updateNotification(connInfo, notificationName, notificationObj);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    /**
     * Builds the REST body with isUpdate set to false, so events are mapped back to server names,
     * and events and priorities are always present, as empty lists when none were given.
     */
    public void addNotification(NwRestApiInfo connInfo, NotificationResource notification) throws RestException {
        try {
            Notification notificationObj = this.generateNotificationRestObj(notification, false);
            globalAdapter.addNotification(connInfo, notificationObj);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    public void deleteNotification(NwRestApiInfo connInfo, String notificationName) throws RestException {
        try {
            globalAdapter.deleteNotification(connInfo, notificationName);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Converts a server notification for the UI. The enabled flag is unboxed only when present, so
     * a null value keeps the UI default. Events are translated through notificationEventMapping
     * from key to value, with unknown events kept as they are, and priorities are copied only when
     * non-empty.
     */
    private NotificationResource generateNotificationObj(
            Notification notification) {
        NotificationResource notificationObj = new NotificationResource();
        notificationObj.setAction(notification.getAction());
        notificationObj.setAdditionalEmailRecipient(notification.getAdditionalEmailRecipient());
        notificationObj.setComment(notification.getComment());
        if (notification.isEnabled() != null) {
            notificationObj.setEnabled(notification.isEnabled().booleanValue());
        }

        if ((notification.getEvents() != null) && (!notification.getEvents().isEmpty())) {
            List<String> events = new ArrayList<String>();
            for (String event : notification.getEvents()) {
                String val = McuiConstants.notificationEventMapping.get(event);
                if (val == null) {
                    val = event;
                }
                events.add(val);
            }
            notificationObj.setEvents(events);
        }
        notificationObj.setName(notification.getName());
        if ((notification.getPriorities() != null) && (!notification.getPriorities().isEmpty())) {
            notificationObj.setPriorities(notification.getPriorities());
        }

        return notificationObj;
    }

    /**
     * Builds the REST notification for an add (isUpdate false) or an update (isUpdate true).
     * Action, recipient, comment, name and enabled are always set, with enabled boxed from the UI
     * value. Events and priorities are set only on add.
     */
    private Notification generateNotificationRestObj(
            NotificationResource notification, boolean isUpdate) {
        Notification notificationObj = new Notification();
        notificationObj.setAction(notification.getAction());
        notificationObj.setAdditionalEmailRecipient(notification.getAdditionalEmailRecipient());
        notificationObj.setComment(notification.getComment());
        notificationObj.setEnabled(new Boolean(notification.getEnabled()));

        if (!isUpdate) {
            if ((notification.getEvents() != null) && (!notification.getEvents().isEmpty())) {
                List<String> notificationEvents = new ArrayList<>();
                for (String event : notification.getEvents()) {
                    // Same reverse value-to-key lookup as for privileges: each UI event is
                    // replaced by the first map key whose value equals it, and events with no
                    // match are dropped.
                    Optional<String> firstKey = McuiConstants.notificationEventMapping.entrySet().stream()
                            .filter(entry -> Objects.equals(entry.getValue(), event)).map(Map.Entry::getKey)
                            .findFirst();
                    if (firstKey.isPresent()) {
                        notificationEvents.add(firstKey.get());
                    }
                }
                // If every event was dropped, setEvents is never called, so the field stays at the
                // new object's default instead of becoming an empty list. For example, events [Z]
                // with Z not a mapped value leaves events unset, while events null or [] sends an
                // empty list.
                if ((notificationEvents != null) && (!notificationEvents.isEmpty())) {
                    notificationObj.setEvents(notificationEvents);
                }
            } else {
                List<String> notificationEvents = new ArrayList<String>();
                notificationObj.setEvents(notificationEvents);
            }
            // Priorities are sent as given when non-empty and as an empty list otherwise, so an
            // add always carries a priorities field.
            if ((notification.getPriorities() != null) && (!notification.getPriorities().isEmpty())) {
                notificationObj.setPriorities(notification.getPriorities());
            } else {
                List<String> priorities = new ArrayList<String>();
                notificationObj.setPriorities(priorities);
            }
        }

        notificationObj.setName(notification.getName());

        return notificationObj;
    }

    /**
     * Lists the audit log configurations through generateAuditlogObj, and returns an empty list
     * when the adapter returns nothing.
     */
    public List<Auditlog> getAuditlogs(NwRestApiInfo connInfo)
            throws RestException {

        List<Auditlog> auditlogs = new ArrayList<>();

        try {
            AuditLogConfigurationList auditlogConfigs = globalAdapter.getAuditlogs(connInfo);

            if ((auditlogConfigs != null) && (auditlogConfigs.getAuditLogConfigs() != null)) {
                for (AuditLogConfiguration config : auditlogConfigs.getAuditLogConfigs()) {
                    auditlogs.add(this.generateAuditlogObj(config));
                }
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return auditlogs;
    }

    /**
     * Fetches one audit log configuration by id, returning null when the adapter returns null.
     */
    public Auditlog getAuditlog(NwRestApiInfo connInfo, String id)
            throws RestException {

        Auditlog auditlog = null;

        try {
            AuditLogConfiguration auditlogObj = globalAdapter.getAuditlog(connInfo, id);

            if (auditlogObj != null) {
                auditlog = this.generateAuditlogObj(auditlogObj);
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return auditlog;
    }

    /**
     * The configuration is addressed by the id argument. The resId held in the UI Auditlog is not
     * written into the REST body by generateAuditlogRestObj, so it cannot redirect the update.
     */
    public void updateAuditlog(NwRestApiInfo connInfo, Auditlog auditlog, String id)
            throws RestException {

        try {
            AuditLogConfiguration auditlogObj = this.generateAuditlogRestObj(auditlog);
            globalAdapter.updateAuditlog(connInfo, id, auditlogObj);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    /**
     * Converts a server audit log configuration for the UI. Max file size and max version are
     * copied only when non-null, so a missing value keeps the UI default, and administrators are
     * copied only when non-empty. resId is taken from the nested resource id object when that
     * object is present.
     */
    private Auditlog generateAuditlogObj(AuditLogConfiguration configuration) {
        Auditlog auditlogObj = new Auditlog();

        auditlogObj.setAuditLogFilePath(configuration.getAuditLogFilePath());
        auditlogObj.setAuditLogHostname(configuration.getAuditLogHostname());
        if (configuration.getAuditLogMaxFileSizeInMB() != null) {
            auditlogObj.setAuditLogMaxFileSizeInMB(configuration.getAuditLogMaxFileSizeInMB());
        }
        if (configuration.getAuditLogMaxFileVersion() != null) {
            auditlogObj.setAuditLogMaxFileVersion(configuration.getAuditLogMaxFileVersion());
        }
        auditlogObj.setAuditLogRenderedLocale(configuration.getAuditLogRenderedLocale());
        auditlogObj.setAuditLogRenderedService(configuration.getAuditLogRenderedService() == null ? null : configuration.getAuditLogRenderedService().value());
        auditlogObj.setAuditLogSeverity(configuration.getAuditLogSeverity() == null ? null : configuration.getAuditLogSeverity().value());
        auditlogObj.setName(configuration.getName());

        if ((configuration.getAdministrators() != null) && (!configuration.getAdministrators().isEmpty())) {
            auditlogObj.setAdministrators(configuration.getAdministrators());
        }
        if (configuration.getResourceId() != null) {
            auditlogObj.setResId(configuration.getResourceId().getId());
        }

        return auditlogObj;
    }

    /**
     * Builds the REST audit log body. Size and version are always sent, boxed from the UI values,
     * and administrators only when non-empty. No resource id is set on the body.
     */
    private AuditLogConfiguration generateAuditlogRestObj(Auditlog configuration) {
        AuditLogConfiguration auditlogObj = new AuditLogConfiguration();

        auditlogObj.setAuditLogFilePath(configuration.getAuditLogFilePath());
        auditlogObj.setAuditLogHostname(configuration.getAuditLogHostname());
        auditlogObj.setAuditLogMaxFileSizeInMB(new Integer(configuration.getAuditLogMaxFileSizeInMB()));
        auditlogObj.setAuditLogMaxFileVersion(new Integer(configuration.getAuditLogMaxFileVersion()));
        auditlogObj.setAuditLogRenderedLocale(configuration.getAuditLogRenderedLocale());
        auditlogObj.setAuditLogRenderedService(configuration.getAuditLogRenderedService() == null ? null : AuditLogRenderedService.fromValue(configuration.getAuditLogRenderedService()));
        auditlogObj.setAuditLogSeverity(configuration.getAuditLogSeverity() == null ? null : AuditLogSeverity.fromValue(configuration.getAuditLogSeverity()));
        auditlogObj.setName(configuration.getName());

        if ((configuration.getAdministrators() != null) && (!configuration.getAdministrators().isEmpty())) {
            auditlogObj.setAdministrators(configuration.getAdministrators());
        }
        return auditlogObj;
    }

    public List<Telemetry> getTelemetries(NwRestApiInfo connInfo)
            throws RestException {

        List<Telemetry> telemetries = new ArrayList<>();
        Telemetry telemetry = new Telemetry();
        telemetry.setName("Telemetry");
        telemetry.setComment("This is ESRS Resource");
        telemetry.setEnableAlerts(true);
        telemetry.setTelemetry("MailHome");
        telemetry.setMailProgram("smtpmail -h mailhost");
        telemetry.setSenderEmail("test@test.example");
        telemetry.setEmail("NetWorkerProfile@profile.example");
        List<String> additionalEmailRecipients = new ArrayList<>();
        additionalEmailRecipients.add("test1@test.example");
        additionalEmailRecipients.add("test2@test.example");
        telemetry.setAdditionalEmailRecipients(additionalEmailRecipients);
        telemetry.setEsrsHostname("esrshost.example");
        telemetry.setEsrsPort(9443);
        telemetry.setUserName("Administrator");
        telemetry.setPd("*****");
        telemetry.setProductKey("12345678");
        telemetry.setEsrsInstanceId("E12345678");
        telemetry.setEsrsEmailContact("Administrator@nwserver.example");
        telemetry.setFrequencyInWeeks(2);
        telemetry.setDayOfWeek("Monday");
        telemetry.setHour(8);
        List<String> excludeAttributes = new ArrayList<>();
        excludeAttributes.add("hostname");
        excludeAttributes.add("datazone pass phrase");
        excludeAttributes.add("password");
        excludeAttributes.add("user id");
        telemetry.setExcludeAttributes(excludeAttributes);
        List<String> excludeResources = new ArrayList<>();
        excludeResources.add("NSR lockbox");
        telemetry.setExcludeResources(excludeResources);
        List<String> administrators = new ArrayList<>();
        administrators.add("group=Administrators,host=nwserver.example");
        telemetry.setAdministrators(administrators);
        telemetry.setResId("166.0.16.16.0.0.0.0.246.100.217.95.10.125.155.56");
        telemetries.add(telemetry);
        return telemetries;
    }

    public Telemetry getTelemetry(NwRestApiInfo connInfo, String id)
            throws RestException {

        Telemetry telemetry = new Telemetry();
        telemetry.setName("Telemetry");
        telemetry.setComment("This is ESRS Resource");
        telemetry.setEnableAlerts(true);
        telemetry.setTelemetry("MailHome");
        telemetry.setMailProgram("smtpmail -h mailhost");
        telemetry.setSenderEmail("test@test.example");
        telemetry.setEmail("NetWorkerProfile@profile.example");
        List<String> additionalEmailRecipients = new ArrayList<>();
        additionalEmailRecipients.add("test1@test.example");
        additionalEmailRecipients.add("test2@test.example");
        telemetry.setAdditionalEmailRecipients(additionalEmailRecipients);
        telemetry.setEsrsHostname("esrshost.example");
        telemetry.setEsrsPort(9443);
        telemetry.setUserName("Administrator");
        telemetry.setPd("*****");
        telemetry.setProductKey("12345678");
        telemetry.setEsrsInstanceId("E12345678");
        telemetry.setEsrsEmailContact("Administrator@nwserver.example");
        telemetry.setFrequencyInWeeks(2);
        telemetry.setDayOfWeek("Monday");
        telemetry.setHour(8);
        List<String> excludeAttributes = new ArrayList<>();
        excludeAttributes.add("hostname");
        excludeAttributes.add("datazone pass phrase");
        excludeAttributes.add("password");
        excludeAttributes.add("user id");
        telemetry.setExcludeAttributes(excludeAttributes);
        List<String> excludeResources = new ArrayList<>();
        excludeResources.add("NSR lockbox");
        telemetry.setExcludeResources(excludeResources);
        List<String> administrators = new ArrayList<>();
        administrators.add("group=Administrators,host=nwserver.example");
        telemetry.setAdministrators(administrators);
        telemetry.setResId("166.0.16.16.0.0.0.0.246.100.217.95.10.125.155.56");
        return telemetry;
    }

    public void updateTelemetry(NwRestApiInfo connInfo, Telemetry telemetry, String id)
            throws RestException {

    }

    /**
     * Lists lockboxes. The REST Lockbox type is written fully qualified because the imported
     * Lockbox is the UI model with the same simple name.
     */
    public List<Lockbox> getLockboxes(NwRestApiInfo connInfo)
            throws RestException {

        List<Lockbox> lockboxObjs = new ArrayList<>();

        try {
            LockboxList lockboxes = globalAdapter.getLockboxes(connInfo);

            if ((lockboxes != null) && (lockboxes.getLockboxes() != null)) {
                for (com.emc.nw.model.nwrestapi.Lockbox lockbox : lockboxes.getLockboxes()) {
                    lockboxObjs.add(this.generateLockboxObj(lockbox));
                }
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return lockboxObjs;
    }

    /**
     * Returns null when the named lockbox does not come back, otherwise the converted UI Lockbox.
     */
    public Lockbox getLockbox(NwRestApiInfo connInfo, String lockboxName)
            throws RestException {

        Lockbox lockbox = null;

        try {
            com.emc.nw.model.nwrestapi.Lockbox lockboxObj = globalAdapter.getLockbox(connInfo, lockboxName);

            if (lockboxObj != null) {
                lockbox = this.generateLockboxObj(lockboxObj);
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return lockbox;
    }

    /**
     * lockboxName addresses the lockbox on the server, and the body is rebuilt from lockbox by
     * generateLockboxRestObj.
     */
    public void updateLockbox(NwRestApiInfo connInfo, String lockboxName, Lockbox lockbox)
            throws RestException {

        try {
            com.emc.nw.model.nwrestapi.Lockbox restLockboxObj = this.generateLockboxRestObj(lockbox);
            globalAdapter.updateLockbox(connInfo, lockboxName, restLockboxObj);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    /**
     * Creates a lockbox on the server from the converted REST body.
     */
    public void addLockbox(NwRestApiInfo connInfo, Lockbox lockbox) throws RestException {
        try {
            com.emc.nw.model.nwrestapi.Lockbox restLockboxObj = this.generateLockboxRestObj(lockbox);
            globalAdapter.addLockbox(connInfo, restLockboxObj);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    /**
     * Deletes the lockbox with the given name; failures are converted like the other calls.
     */
    public void deleteLockbox(NwRestApiInfo connInfo, String lockboxName) throws RestException {
        try {
            globalAdapter.deleteLockbox(connInfo, lockboxName);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Converts a REST lockbox for the UI. Client and name are always copied; external roles and
     * users only when non-empty, so empty lists keep the UI defaults.
     */
    private Lockbox generateLockboxObj(
            com.emc.nw.model.nwrestapi.Lockbox lockbox) {
        Lockbox lockboxObj = new Lockbox();
        lockboxObj.setClient(lockbox.getClient());
        lockboxObj.setName(lockbox.getName());

        if ((lockbox.getExternalRoles() != null) && (!lockbox.getExternalRoles().isEmpty())) {
            lockboxObj.setExternalRoles(lockbox.getExternalRoles());
        }
        if ((lockbox.getUsers() != null) && (!lockbox.getUsers().isEmpty())) {
            lockboxObj.setUsers(lockbox.getUsers());
        }

        return lockboxObj;
    }

    /**
     * Builds the REST lockbox, adding roles and users into the lists the new object already holds.
     * Those getters must therefore return modifiable, non-null lists.
     */
    private com.emc.nw.model.nwrestapi.Lockbox generateLockboxRestObj(Lockbox lockbox) {
        com.emc.nw.model.nwrestapi.Lockbox lockboxObj = new com.emc.nw.model.nwrestapi.Lockbox();
        lockboxObj.setClient(lockbox.getClient());
        lockboxObj.setName(lockbox.getName());

        if ((lockbox.getExternalRoles() != null) && (!lockbox.getExternalRoles().isEmpty())) {
            lockboxObj.getExternalRoles().addAll(lockbox.getExternalRoles());
        }
        if ((lockbox.getUsers() != null) && (!lockbox.getUsers().isEmpty())) {
            lockboxObj.getUsers().addAll(lockbox.getUsers());
        }
        return lockboxObj;
    }

    /**
     * Builds one UI ServerMessage from either a server message or an alert. When serverMessage is
     * non-null it is used and alert is ignored; otherwise alert must be non-null. Alerts carry no
     * id of their own, so the caller's counter becomes the id, and no source is set for them. Both
     * branches require a non-null timestamp, which is turned into text with toString.
     */
    private ServerMessage generateServerMessage(
            com.emc.nw.model.nwrestapi.ServerMessage serverMessage,
            AlertMessage alert, int id) {
        ServerMessage serverMessageObj = new ServerMessage();

        if (serverMessage != null) {
            serverMessageObj.setCategory(serverMessage.getCategory());
            serverMessageObj.setId(serverMessage.getId());
            serverMessageObj.setMessage(serverMessage.getMessage());
            serverMessageObj.setPriority(serverMessage.getPriority());
            serverMessageObj.setSource(serverMessage.getSource());
            serverMessageObj.setTimestamp(serverMessage.getTimestamp().toString());
        } else {
            serverMessageObj.setCategory(alert.getCategory());
            serverMessageObj.setId(Integer.toString(id));
            serverMessageObj.setMessage(alert.getMessage());
            serverMessageObj.setPriority(alert.getPriority());
            serverMessageObj.setTimestamp(alert.getTimestamp().toString());
        }

        return serverMessageObj;
    }

    /**
     * Lists server messages. Each one goes through the serverMessage branch of
     * generateServerMessage, so the id argument 0 passed alongside is ignored.
     */
    public List<ServerMessage> getServermessages(NwRestApiInfo connInfo)
            throws RestException {

        List<ServerMessage> serverMessageObjs = new ArrayList<>();

        try {
            ServerMessageList servermessages = globalAdapter.getServerMessages(connInfo);

            if ((servermessages != null) && (servermessages.getServerMessages() != null)) {
                for (com.emc.nw.model.nwrestapi.ServerMessage serverMessage : servermessages.getServerMessages()) {
                    serverMessageObjs.add(this.generateServerMessage(serverMessage, null, 0));
                }
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return serverMessageObjs;
    }

    /**
     * Lists alerts, passing null as the adapter's second argument. Ids are assigned by position
     * starting at 1 on every call, so the third alert in a response gets id 3. The same alert can
     * get a different id on a later call if the list has changed.
     */
    public List<ServerMessage> getAlerts(NwRestApiInfo connInfo) throws RestException {
        List<ServerMessage> alertObjs = new ArrayList<>();

        try {
            AlertList alerts = globalAdapter.getAlerts(connInfo, null);

            if ((alerts != null) && (alerts.getAlerts() != null)) {
                int i = 1;
                for (AlertMessage alert : alerts.getAlerts()) {
                    alertObjs.add(this.generateServerMessage(null, alert, i));
                    i++;
                }
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return alertObjs;
    }

    /**
     * Lists the license registrations as UI Registration objects, returning an empty list when
     * none come back.
     */
    public List<Registration> getRegistrations(NwRestApiInfo connInfo)
            throws RestException {

        List<Registration> registrationObjs = new ArrayList<>();

        try {
            LicenseList licenses = globalAdapter.getRegistrations(connInfo);

            if ((licenses != null) && (licenses.getLicenses() != null)) {
                for (License license : licenses.getLicenses()) {
                    registrationObjs.add(this.generateRegistrationObj(license));
                }
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return registrationObjs;
    }

    /**
     * Fetches one registration by id, returning null when the adapter returns null.
     */
    public Registration getRegistration(NwRestApiInfo connInfo, String id)
            throws RestException {

        Registration registration = null;

        try {
            License licenseObj = globalAdapter.getRegistration(connInfo, id);

            if (licenseObj != null) {
                registration = this.generateRegistrationObj(licenseObj);
            }

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

        return registration;
    }

    /**
     * Sends an update addressed by id; the body is whatever generateRegistrationRestObj fills in.
     */
    public void updateRegistration(NwRestApiInfo connInfo, String id, Registration registration)
            throws RestException {

        try {
            License licenseObj = this.generateRegistrationRestObj(registration, true);
            globalAdapter.updateRegistration(connInfo, id, licenseObj);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    /**
     * Creates a registration from the body generateRegistrationRestObj builds.
     */
    public void addRegistration(NwRestApiInfo connInfo, Registration registration) throws RestException {
        try {
            License licenseObj = this.generateRegistrationRestObj(registration, true);
            globalAdapter.addRegistration(connInfo, licenseObj);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }

    }

    public void deleteRegistration(NwRestApiInfo connInfo, String id) throws RestException {
        try {
            globalAdapter.deleteRegistration(connInfo, id);

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Copies the descriptive license fields for display. resId comes from the nested resource id
     * when that object is present, and checksums are copied only when non-empty.
     */
    private Registration generateRegistrationObj(License license) {

        Registration registration = new Registration();

        registration.setName(license.getName());
        registration.setAuthCode(license.getAuthCode());
        registration.setEnablerCode(license.getEnablerCode());
        registration.setExpirationDate(license.getExpirationDate());
        registration.setHostId(license.getHostId());
        registration.setLicenseType(license.getLicenseType());
        registration.setComment(license.getComment());
        if (license.getResourceId() != null) {
            registration.setResId(license.getResourceId().getId());
        }

        if ((license.getChecksums() != null) && (!license.getChecksums().isEmpty())) {
            registration.setChecksums(license.getChecksums());
        }

        return registration;
    }

    /**
     * Only the auth code, comment and name are placed on the REST license. Other Registration
     * fields, such as the enabler code or expiration date, are not sent.
     */
    private License generateRegistrationRestObj(Registration registration, boolean isUpdate) {
        License licenseObj = new License();
        licenseObj.setAuthCode(registration.getAuthCode());
        licenseObj.setComment(registration.getComment());
        licenseObj.setName(registration.getName());
        return licenseObj;
    }

    // ASYNC Tasks
    public void addEntities(NwRestApiInfo connInfo, CreateAsyncTaskModel taskModel)
            throws RestException {
        // The task name is matched, ignoring case, against the four device-creation tasks and
        // handed to NwDeviceBusiness; any other name is ignored without error. getTaskName must be
        // non-null, since equalsIgnoreCase is called on its result.
        if (taskModel.getTaskName().equalsIgnoreCase("createDDDevice")
                || taskModel.getTaskName().equalsIgnoreCase("createDdctDevice")
                || taskModel.getTaskName().equalsIgnoreCase("createDDSSDevice")
                || taskModel.getTaskName().equalsIgnoreCase("createAftdDevice")) {
            nwDeviceBusiness.addDevices(connInfo, taskModel);
        }
    }

    // ASYNC Tasks
    public CreateAsyncTaskModel getAsyncTask(NwRestApiInfo connInfo, String requestTime, String taskName)
            throws RestException {
        // Stays null, and is returned as null, for any task name outside the device-creation set.
        CreateAsyncTaskModel model = null;

        if (taskName.equalsIgnoreCase("createDDDevice")
                || taskName.equalsIgnoreCase("createDdctDevice")
                || taskName.equalsIgnoreCase("createDDSSDevice")
                || taskName.equalsIgnoreCase("createAftdDevice")) {
            // requestTime is the key the device business uses to find the cached state of a task
            // started through addEntities.
            model = nwDeviceBusiness.getDeviceTasksCache(connInfo, requestTime);
        }

        return model;
    }

    /**
     * Removes the cached task for requestTime, again only for the device-creation task names;
     * other names do nothing. No connection info is passed to the device business, so the entry is
     * identified by requestTime alone.
     */
    public void deleteAsyncTask(String requestTime, String taskName) {

        if (taskName.equalsIgnoreCase("createDDDevice")
                || taskName.equalsIgnoreCase("createDdctDevice")
                || taskName.equalsIgnoreCase("createDDSSDevice")
                || taskName.equalsIgnoreCase("createAftdDevice")) {
            nwDeviceBusiness.deleteDeviceTasksCache(requestTime);
        }

    }

    /**
     * Copies the clone debug level, the AMS slice settings, the thread and save set limits, the
     * reservation timeout, the IP, VSR and RPS flags, the pool and buffer sizes and the
     * performance-logging flag onto a fresh NSRCloneConfiguration, then sends it. Values pass
     * through unchanged.
     */
    public void updateNSRCloneConfiguration(NwRestApiInfo connInfo, NSRCloneConfiguration model) throws RestException {
        try {

            NSRCloneConfiguration newConfig = new NSRCloneConfiguration();

            newConfig.setName(model.getName());
            newConfig.setCloneDebugLevel(model.getCloneDebugLevel());
            newConfig.setEnableAms(model.getEnableAms());
            newConfig.setAmsSliceSizeFactor(model.getAmsSliceSizeFactor());
            newConfig.setAmsPreferredSliceCount(model.getAmsPreferredSliceCount());
            newConfig.setAmsMinConcurrentSliceCount(model.getAmsMinConcurrentSliceCount());
            newConfig.setAmsMaxConcurrentSliceCount(model.getAmsMaxConcurrentSliceCount());
            newConfig.setMaxThreadsPerClient(model.getMaxThreadsPerClient());
            newConfig.setMaxSavesetsPerThread(model.getMaxSavesetsPerThread());
            newConfig.setMaxClientThreads(model.getMaxClientThreads());
            newConfig.setMmdReservationTimeout(model.getMmdReservationTimeout());
            newConfig.setEnableUseIP(model.getEnableUseIP());
            newConfig.setDisableVSR(model.getDisableVSR());
            newConfig.setRpsImmediateVerbose(model.getRpsImmediateVerbose());
            newConfig.setPoolSize(model.getPoolSize());
            newConfig.setBufferSize(model.getBufferSize());
            newConfig.setEnableLogPerformanceStats(model.getEnableLogPerformanceStats());
            globalAdapter.updateNSRCloneConfiguration(connInfo, newConfig);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }

    /**
     * Reads the clone configuration with filterType passed through, and logs under its own key
     * before converting a failure.
     */
    public NSRCloneConfiguration getNSRCloneConfiguration(NwRestApiInfo connInfo, String filterType)
            throws RestException {
        NSRCloneConfiguration nSRCloneConfiguration = null;
        try {
            nSRCloneConfiguration = globalAdapter.getNSRCloneConfiguration(connInfo, filterType);
        } catch (McuiException e) {
            LoggerUtils.logError("business.global.get.nsr.clone.configuration.get.error.log", e.getMessage(), log);
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
        return nSRCloneConfiguration;
    }

}
