/*
 * Builds a vSphere Extension record from values set through chained setters. build() turns those
 * values into the description and the client, server, resource, task, event and fault entries.
 * Each create helper returns null when its inputs are blank or empty, and build() adds nothing for
 * a null result. The server entry needs an HTTPS connection to the configured url, because
 * getSSLThumbprint reads the server's certificates and turns one into a colon-separated SHA-1
 * thumbprint. Resource entries come from properties bundles found on the classpath under
 * vcenterIl8nMsgsPath, one entry per bundle file and locale, grouped by module.
 */
package com.emc.nw.common.extension;

import com.vmware.vim25.Description;
import com.vmware.vim25.ExtExtendedProductInfo;
import com.vmware.vim25.Extension;
import com.vmware.vim25.ExtensionClientInfo;
import com.vmware.vim25.ExtensionEventTypeInfo;
import com.vmware.vim25.ExtensionFaultTypeInfo;
import com.vmware.vim25.ExtensionResourceInfo;
import com.vmware.vim25.ExtensionServerInfo;
import com.vmware.vim25.ExtensionTaskTypeInfo;
import com.vmware.vim25.KeyValue;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Holds mutable builder state with no synchronization; every setter returns this so calls can be
 * chained, and build() reads the fields only at the moment it runs.
 */
public class ExtensionBuilder {

    public static final String SERVER_TYPE_HTTP = "HTTP";

    public static final String CLIENT_TYPE_VSPHERE_PLUGIN = "vsphere-client-serenity";

    public static final String CLIENT_TYPE_VSPHERE_PLUGIN_REMOTE = "vsphere-client-remote";

    /**
     * Added as the only admin email of the server entry.
     */
    public static final String ADMIN_EMAIL = "";

    private static final Log log = LogFactory.getLog(ExtensionBuilder.class);

    private String key;

    private String label;

    private String description;

    private String url;

    private String version;

    private String company;

    private String vcenterIl8nMsgsPath;

    /**
     * Each id becomes one task type entry in list order; the list is kept by reference, so changes
     * made to it before build() are picked up.
     */
    private List<String> taskIds;

    private List<String> eventIds;

    private List<String> faultIds;

    /**
     * Type string for the single client entry, such as one of the CLIENT_TYPE constants; when
     * blank, build() adds no client entry.
     */
    private String clientType;

    /**
     * Throws only what the helpers let escape; certificate and resource loading failures are
     * logged inside the helpers and yield empty or missing entries rather than an exception.
     */
    public Extension build() throws Exception {
        Description extensionDescription = createDescription(label, description);
        ExtensionClientInfo[] extensionClientInfos = createExtensionClientInfos(company, url, version, clientType, extensionDescription);
        // Connects to url to read its certificates, so this step can block on the network and
        // depends on the server being reachable.
        ExtensionServerInfo[] extensionServerInfos = createExtensionServerInfos(company, url, extensionDescription);
        ExtensionResourceInfo[] extensionResourceInfos = createExtensionResourceInfos(vcenterIl8nMsgsPath);
        ExtensionTaskTypeInfo[] extensionTaskTypeInfos = createExtensionTaskTypeInfos(taskIds);
        ExtensionEventTypeInfo[] extensionEventTypeInfos = createExtensionEventTypeInfos(eventIds);
        ExtensionFaultTypeInfo[] extensionFaultTypeInfos = createExtensionFaultTypeInfos(faultIds);
        Extension extension = new Extension();
        extension.setCompany(company);
        extension.setKey(key);
        extension.setVersion(version);
        extension.setDescription(extensionDescription);
        // The helpers return null for blank or empty input, so each null is replaced with an empty
        // array and the list gains nothing.
        extension.setClient((extensionClientInfos != null ? extensionClientInfos : new ExtensionClientInfo[] {}));
        extension.setServer((extensionServerInfos != null ? extensionServerInfos : new ExtensionServerInfo[] {}));
        // Fails with a NullPointerException when the XML datatype factory cannot be created.
        extension.setLastHeartbeatTime(getLastHeartbeatTime().toGregorianCalendar());
        extension.setResourceList(
                 (extensionResourceInfos != null ? extensionResourceInfos : new ExtensionResourceInfo[] {}));
        extension.setTaskList((extensionTaskTypeInfos != null ? extensionTaskTypeInfos : new ExtensionTaskTypeInfo[] {}));
        extension.setEventList(
                 (extensionEventTypeInfos != null ? extensionEventTypeInfos : new ExtensionEventTypeInfo[] {}));
        extension.setFaultList(
                 (extensionFaultTypeInfos != null ? extensionFaultTypeInfos : new ExtensionFaultTypeInfo[] {}));

        // Company and product URLs are fixed here and do not come from the builder fields.
        ExtExtendedProductInfo extExtendedProductInfo = new ExtExtendedProductInfo();
        extExtendedProductInfo.setCompanyUrl("http://www.vendor.example");
        extExtendedProductInfo.setProductUrl("http://www.vendor.example");

        extension.setExtendedProductInfo(extExtendedProductInfo);
        return extension;
    }

    private XMLGregorianCalendar getLastHeartbeatTime() {

        // Captures the current time in the JVM's default time zone.
        GregorianCalendar c = (GregorianCalendar) Calendar.getInstance();

        XMLGregorianCalendar xmlcal = null;

        try {
            // A new DatatypeFactory is created on every call.
            xmlcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
        } catch (DatatypeConfigurationException e) {
            e.printStackTrace();
            // On failure the stack trace is printed and the heartbeat becomes null instead of an
            // exception reaching build().
            return null;
        }

        return xmlcal;
    }

    /**
     * Setters store the value as given without checking it; blank and null values are handled only
     * by build()'s helpers.
     */
    public ExtensionBuilder key(String key) {
        this.key = key;
        return this;
    }

    public ExtensionBuilder label(String label) {
        this.label = label;
        return this;
    }

    public ExtensionBuilder description(String description) {
        this.description = description;
        return this;
    }

    public ExtensionBuilder url(String url) {
        this.url = url;
        return this;
    }

    public ExtensionBuilder version(String version) {
        this.version = version;
        return this;
    }

    public ExtensionBuilder company(String company) {
        this.company = company;
        return this;
    }

    public ExtensionBuilder vcenterIl8nMsgsPath(String vcenterIl8nMsgsPath) {
        this.vcenterIl8nMsgsPath = vcenterIl8nMsgsPath;
        return this;
    }

    public ExtensionBuilder taskIds(List<String> taskIds) {
        this.taskIds = taskIds;
        return this;
    }

    public ExtensionBuilder eventIds(List<String> eventIds) {
        this.eventIds = eventIds;
        return this;
    }

    public ExtensionBuilder faultIds(List<String> faultIds) {
        this.faultIds = faultIds;
        return this;
    }

    public ExtensionBuilder clientType(String clientType) {
        this.clientType = clientType;
        return this;
    }

    /**
     * The returned connection is opened but not yet connected. For a non-https URL the cast throws
     * ClassCastException, which getSSLThumbprint catches and logs.
     */
    public HttpsURLConnection getHttpsURLConnectionFromUrl(String urlString) throws Exception {
        URL url = new URL(urlString);

        HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) url.openConnection();

        // The default verifier is read once here, so later changes to the JVM default do not
        // affect this connection.
        final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        httpsUrlConnection.setHostnameVerifier(new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                log.info("Hostname verifier: " + hostname);
                // Only adds logging; the accept or reject decision stays with the default
                // verifier.
                return defaultHostnameVerifier.verify(hostname, session);
            }
        });

        return httpsUrlConnection;
    }

    /**
     * Returns null when label is blank, and the client and server entries then carry a null
     * description; summary is copied even when blank.
     */
    private Description createDescription(String label, String summary) {

        Description description = null;

        if (StringUtils.isNotBlank(label)) {
            description = new Description();
            description.setLabel(label);
            description.setSummary(summary);
        }

        return description;
    }

    private ExtensionClientInfo[] createExtensionClientInfos(String company, String url, String version, String clientType, Description description) {

        ExtensionClientInfo[] extensionClientInfos = null;

        // All three of company, url and clientType must be non-blank; version and description may
        // still be null.
        if (StringUtils.isNotBlank(company) && StringUtils.isNotBlank(url) && StringUtils.isNotBlank(clientType)) {
            ExtensionClientInfo extensionClientInfo = new ExtensionClientInfo();
            extensionClientInfo.setType(clientType);
            extensionClientInfo.setCompany(company);
            extensionClientInfo.setUrl(url);
            extensionClientInfo.setVersion(version);
            extensionClientInfo.setDescription(description);
            extensionClientInfos = new ExtensionClientInfo[] { extensionClientInfo };
        }

        return extensionClientInfos;
    }

    private ExtensionServerInfo[] createExtensionServerInfos(String company, String url, Description description) throws Exception {

        ExtensionServerInfo[] extensionServerInfos = null;

        // Needs only company and url, so a server entry can exist without a client entry when
        // clientType is blank.
        if (StringUtils.isNotBlank(company) && StringUtils.isNotBlank(url)) {
            ExtensionServerInfo extensionServerInfo = new ExtensionServerInfo();
            extensionServerInfo.setType(SERVER_TYPE_HTTP);
            // Set to an empty string when no thumbprint could be computed, and the entry is still
            // built.
            extensionServerInfo.setServerThumbprint(getSSLThumbprint(url));
            extensionServerInfo.setUrl(url);
            extensionServerInfo.setCompany(company);
            extensionServerInfo.setDescription(description);
            extensionServerInfo.setAdminEmail(new String[] {ADMIN_EMAIL});
            extensionServerInfos = new ExtensionServerInfo[] { extensionServerInfo };
        }

        return extensionServerInfos;
    }

    private ExtensionResourceInfo[] createExtensionResourceInfos(String vcenterIl8nMsgsPath) {

        ExtensionResourceInfo[] extensionResourceInfos = null;

        // A blank path skips the classpath scan; a path with no matching bundles yields an empty
        // array rather than null.
        if (StringUtils.isNotBlank(vcenterIl8nMsgsPath)) {
            List<ExtensionResourceInfo> extensionResourceInfoList = createExtensionResourceList(vcenterIl8nMsgsPath);
            extensionResourceInfos = extensionResourceInfoList.toArray(new ExtensionResourceInfo[extensionResourceInfoList.size()]);
        }

        return extensionResourceInfos;
    }

    private ExtensionTaskTypeInfo[] createExtensionTaskTypeInfos(List<String> taskIds) {

        ExtensionTaskTypeInfo[] extensionTaskTypeInfos = null;

        // Null and empty lists are treated the same and both give a null result.
        int taskIdCount = (taskIds != null ? taskIds.size() : 0);

        if (taskIdCount > 0) {
            extensionTaskTypeInfos = new ExtensionTaskTypeInfo[taskIdCount];
            for (int i = 0; i < taskIdCount; i++) {
                extensionTaskTypeInfos[i] = createExtensionTaskTypeInfo(taskIds.get(i));
            }
        }

        return extensionTaskTypeInfos;
    }

    /**
     * Works the same way as the task and fault variants: one entry per id, null when there are
     * none.
     */
    ExtensionEventTypeInfo[] createExtensionEventTypeInfos(List<String> eventIds) {

        ExtensionEventTypeInfo[] extensionEventTypeInfos = null;

        int eventIdCount = (eventIds != null ? eventIds.size() : 0);

        if (eventIdCount > 0) {
            extensionEventTypeInfos = new ExtensionEventTypeInfo[eventIdCount];
            for (int i = 0; i < eventIdCount; i++) {
                extensionEventTypeInfos[i] = createExtensionEventTypeInfo(eventIds.get(i));
            }
        }

        return extensionEventTypeInfos;
    }

    private ExtensionFaultTypeInfo[] createExtensionFaultTypeInfos(List<String> faultIds) {

        ExtensionFaultTypeInfo[] extensionFaultTypeInfos = null;

        int faultIdCount = (faultIds != null ? faultIds.size() : 0);

        if (faultIdCount > 0) {
            extensionFaultTypeInfos = new ExtensionFaultTypeInfo[faultIdCount];
            for (int i = 0; i < faultIdCount; i++) {
                extensionFaultTypeInfos[i] = createExtensionFaultTypeInfo(faultIds.get(i));
            }
        }

        return extensionFaultTypeInfos;
    }

    private ExtensionTaskTypeInfo createExtensionTaskTypeInfo(String taskId) {
        ExtensionTaskTypeInfo extensionTaskTypeInfo = new ExtensionTaskTypeInfo();
        extensionTaskTypeInfo.setTaskID(taskId);
        return extensionTaskTypeInfo;
    }

    private ExtensionEventTypeInfo createExtensionEventTypeInfo(String eventId) {
        ExtensionEventTypeInfo extensionEventTypeInfo = new ExtensionEventTypeInfo();
        extensionEventTypeInfo.setEventID(eventId);
        return extensionEventTypeInfo;
    }

    private ExtensionFaultTypeInfo createExtensionFaultTypeInfo(String faultId) {
        ExtensionFaultTypeInfo extensionFaultTypeInfo = new ExtensionFaultTypeInfo();
        extensionFaultTypeInfo.setFaultID(faultId);
        return extensionFaultTypeInfo;
    }

    /**
     * Returns an empty string when no certificate could be hashed; exceptions from the connection
     * are logged, not rethrown.
     */
    private String getSSLThumbprint(String url) throws Exception {

        String sha1 = "";

        HttpsURLConnection httpsURLConnection = null;

        log.debug("Acquiring SSL Certificates For URL: " + url);

        try {
            httpsURLConnection = getHttpsURLConnectionFromUrl(url);
            // Connecting performs the TLS handshake, which getServerCertificates needs before it
            // can return anything.
            httpsURLConnection.connect();
            Certificate[] certificates = httpsURLConnection.getServerCertificates();

            // Only the first certificate, which the connection returns as the server's own, is
            // hashed; the rest of the chain is not used.
            for (Certificate certificate : certificates) {
                log.debug("Certificate is: " + certificate);
                if (certificate instanceof X509Certificate) {
                    try {
                        ((X509Certificate) certificate).checkValidity();
                        MessageDigest md = MessageDigest.getInstance("SHA1");
                        md.update(((X509Certificate) certificate).getEncoded());
                        byte[] digest = md.digest();
                        // SHA-1 gives 20 bytes, which format as 20 hex pairs joined by 19 colons,
                        // 59 characters in all.
                        sha1 = toFormattedHexString(digest);

                        log.debug("Certificate thumbprint: " + sha1);
                    } catch (CertificateExpiredException cee) {
                        log.warn("Certificate is expired.");
                    }
                }
                break;
            }

            // Any certificate list left with no valid X.509 entry lands here with an empty result.
            if (sha1.length() < 1) {
                log.error("Unable to determine SHA1 thumbprint for provided url - will most likely cause vdp plugin download fail: " + url);
            }
        } catch (Exception e) {
            // Also catches ClassCastException from a non-https url and SSL handshake failures;
            // sha1 keeps its last value.
            log.fatal("Failed to read SSL certificates." + e);
        } finally {
            // Runs on both the success and failure paths so the connection is always released; a
            // failure while disconnecting is only logged.
            if (httpsURLConnection != null) {
                try {
                    httpsURLConnection.disconnect();
                } catch (Exception e) {
                    log.error("Failed To Disconnect HttpsURLConnection \"" + url + "\"", e);
                }
            }
        }

        return sha1;
    }

    // Formats bytes as colon-separated upper-case hex pairs, e.g. "0A:1B:2C"
    private String toFormattedHexString(byte[] bytes) {
        char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking before the shift keeps sign extension out of the index: byte 0xF3 (-13)
            // gives 0xF0 >> 4 = 15 ('F') and 0x3 ('3'), so "F3".
            stringBuilder.append(hexDigits[(bytes[i] & 0xf0) >> 4]);
            stringBuilder.append(hexDigits[bytes[i] & 0xf]);
            if (i < bytes.length - 1) {
                stringBuilder.append(':');
            }
        }

        return stringBuilder.toString();
    }

    private List<ExtensionResourceInfo> createExtensionResourceList(String resourcePath) {

        List<ExtensionResourceInfo> extensionResourceInfoList = new ArrayList<ExtensionResourceInfo>();

        HashMap<String, String[]> resourceTypes = new HashMap<String, String[]>();

        // Module key to bundle base names; both event-messages and status-messages files become
        // entries with module "event".
        resourceTypes.put("event", new String[] { "event-messages", "status-messages" });
        resourceTypes.put("alarm", new String[] { "alarm-messages" });
        resourceTypes.put("task", new String[] { "task-messages" });
        resourceTypes.put("fault", new String[] { "fault-messages" });

        // HashMap iteration order is unspecified, so the order of entries in the result is not
        // fixed.
        for (String resourceKey : resourceTypes.keySet()) {
            for (String bundleName : resourceTypes.get(resourceKey)) {

                // Each bundle is scanned separately, so one locale can produce several entries for
                // the same module.
                HashMap<String, String> availableResources = getAllResourcesByBundleName(resourcePath, bundleName);

                for (String locale : availableResources.keySet()) {
                    // Null entries, from files that failed to load or were empty, are dropped.
                    ExtensionResourceInfo extResourceInfo = createExtensionResourceInfo(availableResources.get(locale), locale, resourceKey);
                    if (extResourceInfo != null) {
                        extensionResourceInfoList.add(extResourceInfo);
                    }
                }
            }
        }

        return extensionResourceInfoList;
    }

    private HashMap<String, String> getAllResourcesByBundleName(String resourcePath, String bundleName) {

        HashMap<String, String> localeResourceMap = new HashMap<String, String>();

        try {

            PathMatchingResourcePatternResolver pathMatchingResourcePatternResolver = new PathMatchingResourcePatternResolver();

            // With resourcePath "msgs" and bundle "task-messages" the pattern is
            // msgs/task-messages*.properties, joined with the platform file separator.
            Resource[] resources = pathMatchingResourcePatternResolver.getResources(resourcePath + SystemUtils.FILE_SEPARATOR + bundleName + "*.properties");

            if (resources != null && resources.length > 0) {

                for (Resource resource : resources) {
                    if (resource != null) {
                        String fileName = resource.getFilename();
                        if (StringUtils.isNotBlank(fileName)) {
                            // The locale follows the first '_' in the file name; files without one default to "en"
                            if (fileName.indexOf('_') > -1) {
                                // The locale runs up to ".properties":
                                // "fault-messages_zh_CN.properties" gives "zh_CN". A later file
                                // with the same locale replaces the earlier one in the map.
                                String locale = fileName.substring(fileName.indexOf('_') + 1, fileName.indexOf(".properties"));
                                // The stored path is resourcePath plus the bare file name, later
                                // opened again through ClassPathResource, so it has to resolve on
                                // the classpath as well.
                                localeResourceMap.put(locale, resourcePath + SystemUtils.FILE_SEPARATOR + fileName);
                            } else {
                                // Only one file without '_' can be kept per bundle; any further
                                // one overwrites the "en" slot.
                                localeResourceMap.put("en", resourcePath + SystemUtils.FILE_SEPARATOR + fileName);
                            }
                        }
                    }
                }

            } else {
                log.info("No \"" + bundleName + "*.properties\" Files To Upload");
            }

        } catch (Exception e) {
            // An exception leaves whatever was collected before it, so the map may be partial or
            // empty but is never null.
            log.error("Failed To Load " + bundleName + " Resources From Class Path \"" + resourcePath + "\"", e);
        }

        if (log.isDebugEnabled() && localeResourceMap != null) {
            log.debug("Loaded The Following \"" + bundleName + "\" Resources...");
            for (String key : localeResourceMap.keySet()) {
                log.debug("\t" + localeResourceMap.get(key));
            }
        }

        return localeResourceMap;
    }

    private ExtensionResourceInfo createExtensionResourceInfo(String resourceFile, String locale, String moduleType) {

        ExtensionResourceInfo extensionResourceInfo = null;

        // Returns null when the file cannot be read.
        Properties properties = loadPropertiesFile(resourceFile);

        // Missing or empty files give null so the caller skips them; an entry is built only when
        // there is at least one key.
        if (properties != null && !properties.isEmpty()) {

            extensionResourceInfo = new ExtensionResourceInfo();
            extensionResourceInfo.setLocale(locale);
            extensionResourceInfo.setModule(moduleType);
            List<KeyValue> keyValueList = new ArrayList<KeyValue>();

            // stringPropertyNames returns only keys whose keys and values are both strings, in no
            // fixed order.
            for (String key : properties.stringPropertyNames()) {
                KeyValue keyValue = new KeyValue();
                keyValue.setKey(key);
                keyValue.setValue(properties.getProperty(key));
                keyValueList.add(keyValue);
            }

            // Always true here because properties is non-empty, so every built entry carries data.
            if (!keyValueList.isEmpty()) {
                KeyValue[] keyValues = keyValueList.toArray(new KeyValue[keyValueList.size()]);
                extensionResourceInfo.setData(keyValues);
            }

        }

        if (log.isDebugEnabled()) {
            log.debug("createExtensionResourceInfo()");
            log.debug("Resource File: " + resourceFile);
            log.debug("Locale: " + locale);
            log.debug("Module Type: " + moduleType);
            log.debug("Data Size: " + (extensionResourceInfo != null ? extensionResourceInfo.getData().length : 0));
        }

        return extensionResourceInfo;
    }

    private Properties loadPropertiesFile(String propertiesFileAbsoluteClassPath) {

        InputStream propertiesInputStream = null;

        try {
            // The argument is treated as a classpath location, not as a filesystem path.
            ClassPathResource propertiesClassPathResource = new ClassPathResource(propertiesFileAbsoluteClassPath);
            propertiesInputStream = propertiesClassPathResource.getInputStream();
            Properties properties = new Properties();
            // The reader decodes as UTF-8, so the bundles must be saved in that encoding rather
            // than the ISO-8859-1 that Properties.load(InputStream) expects.
            properties.load(new InputStreamReader(propertiesInputStream, "UTF8"));
            return properties;
        } catch (Exception e) {
            log.error("Failed To Load Properties File \"" + propertiesFileAbsoluteClassPath + "\"", e);
        } finally {
            // The finally block also runs after the return in the try block, so the stream is
            // closed on success as well as on failure.
            if (propertiesInputStream != null) {
                try {
                    propertiesInputStream.close();
                } catch (Exception e) {
                    log.error("Failed To Close Properties InputStream", e);
                }
            }
        }

        // Reached only after a load failure, which has already been logged.
        return null;
    }
}
