/*
 * Static helpers shared by the web API resources. They turn parsed q and fl parameters into
 * QueryParam objects, attach item and title links to response entities, and submit workflow jobs
 * to the session job database. They also check or force request and response entities against an
 * API version or attribute level, by reflecting over AvailableFromVersion and AttributeType
 * annotations on public getters and nulling the matching setters. Further helpers find mounted
 * proxy jobs, read server and client configuration, build proxy URLs with filter parameters,
 * render PEM certificate text as a readable summary, and run an external command. The only shared
 * mutable state is the static certificateFactory, which getDecodedCertificate reassigns on every
 * call; all other methods work only on their arguments and the entities passed in.
 */
package com.emc.nw.webapi.common;

import com.emc.nw.comm.Jobdb;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.util.l10n.Localizer;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.JobDataAdapter;
import com.emc.nw.webapi.adapter.LocalAgentDataAdapter;
import com.emc.nw.webapi.adapter.ServerConfigDataAdapter;
import com.emc.nw.webapi.adapter.VCenterDataAdapter;
import com.emc.nw.webapi.adapter.VProxyDataAdapter;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.conv.common.ConvUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.resource.V2;
import com.emc.nw.webapi.resource.V3;
import com.emc.nw.webapi.xml.XmlEnumAttributeOpt;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlEnumVbaQueryType;
import com.emc.nw.webapi.xml.XmlJob;
import com.emc.nw.webapi.xml.XmlJobList;
import com.emc.nw.webapi.xml.XmlLink;
import com.emc.nw.webapi.xml.XmlLinkList;
import com.emc.nw.webapi.xml.XmlLinkRel;
import com.emc.nw.webapi.xml.XmlListBase;
import com.emc.nw.webapi.xml.XmlLocalAgent;
import com.emc.nw.webapi.xml.XmlMsg;
import com.emc.nw.webapi.xml.XmlRecover;
import com.emc.nw.webapi.xml.XmlServerConfig;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVm;
import com.emc.nw.webapi.xml.XmlVMwareVm;
import com.emc.nw.webapi.xml.XmlVProxy;
import com.emc.nw.webapi.xml.XmlVmBrowseSession;
import com.emc.nw.webapi.xml.XmlVmBrowseSessionList;
import com.emc.nw.webapi.xml.inf.InputValidation;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.emc.nw.webapi.xml.inf.ItemId;
import com.emc.nw.webapi.xml.inf.ItemList;
import com.emc.nw.webapi.xml.inf.Versionable;
import com.emc.nw.webapi.xml.recover.RecoveryAttributes;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.core.UriInfo;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.codec.binary.Hex;
import org.apache.cxf.transport.https.httpclient.InetAddressUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebUtils {

    /**
     * Bounds the polling in getJobId. The loop runs while retryCount is at most 5 and counts one
     * retry per empty result, so up to six empty queries and six 2000 ms sleeps can happen, about
     * 12 seconds in all.
     */
    private static final int NUMBER_OF_RETRY = 5;
    private static final long RETRY_WAIT_TIME_IN_MILLISECOND = 2000;
    private static final Logger logger = LoggerFactory.getLogger(WebUtils.class);
    /**
     * Reassigned by getDecodedCertificate on every call rather than created once; no other method
     * reads it.
     */
    private static CertificateFactory certificateFactory = null;
    private static final String CERTIFICATE_FORMAT = "X.509";
    /**
     * PEM delimiters. The end tag is used to split concatenated certificates, and both tags bound
     * the regex that pulls out the base64 body.
     */
    private static final String CERT_BEGIN_TAG = "-----BEGIN CERTIFICATE-----";
    public static final String CERT_END_TAG = "-----END CERTIFICATE-----";
    /**
     * Each rendered certificate entry is "key : value" followed by two CRLF pairs, so a blank line
     * separates entries.
     */
    private static final String CERT_FORMATTING_KEY_VALUE_SEPARATOR = " : ";
    private static final String CERT_FORMATTING_LINE_SEPRATOR = "\r\n";

    /**
     * A parse error recorded by the filter parser is rethrown before anything else, so a malformed
     * q never reaches a QueryParam. A null parser passes null filters or null fields through,
     * which is how getNWClientOS builds a parameter with neither.
     */
    public static QueryParam buildQueryParam(QueryFilterParser q, QueryFieldParser fl) throws WebApiException {
        if (q != null && q.hasParseError())
            throw q.getParseError();
        List<QueryFilter> filters = q != null ? q.getFilters() : null;
        SortedSet<String> fields = fl != null ? fl.getFields() : null;
        return new QueryParam(filters, fields);
    }

    /**
     * Produces "groups:clients" with each side comma-joined. For example, groups {"g1","g2"} and
     * clients {"c1"} give "g1,g2:c1", groups alone give "g1:", and clients alone give ":c1".
     * Returns null when both arrays are null or empty, which startPolicyWorkflow treats as no
     * override.
     */
    public static String buildWorkflowOverride(String[] groups, String[] clients) {
        if (isEmpty(groups) && isEmpty(clients)) {
            return null;
        }

        StringBuffer override = new StringBuffer();
        // The separator starts empty so the first element gets no leading comma; it is reset after
        // the colon so the client list starts the same way.
        String sep = "";
        if (groups != null) {
            for (String i : groups) {
                override.append(sep).append(i);
                sep = ",";
            }
        }
        // The colon is written even when one side is empty, so its position alone tells groups
        // from clients.
        override.append(":");
        sep = "";
        if (clients != null) {
            for (String i : clients) {
                override.append(sep).append(i);
                sep = ",";
            }
        }

        return override.toString();
    }

    private static boolean isEmpty(Object[] array) {
        return (array == null || array.length == 0);
    }

    /**
     * Shell-style single quoting: the value is wrapped in single quotes and each embedded quote
     * becomes '\'' (close, escaped quote, reopen). For example, ab'c becomes 'ab'\''c'.
     * String.valueOf turns a null value into the text 'null'.
     */
    private static String quoteArgument(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    /**
     * A missing parameter means verbose. Otherwise only a case-insensitive "true" gives true, so
     * values such as "yes" or "1" give false.
     */
    public static boolean isVerbose(String verbose) {
        return verbose == null || Boolean.parseBoolean(verbose);
    }

    /**
     * The title is a default message run through the session locale and MessageFormat with no
     * arguments, so single quotes and braces in the localized text follow MessageFormat's quoting
     * rules.
     */
    public static XmlLink makeTitleLink(String uri, String messageId, String title) {
        String localizedMessage = getLocalizedMessage(messageId, title);
        return new XmlLink(uri, localizedMessage);
    }

    /**
     * Localizes every title in one call for the session locale, then falls back per entry to the
     * default message when the localized text is null or empty. Each relative path is resolved
     * against the request's URI info.
     */
    public static Collection<XmlLink> makeTitleLinks(UriInfo base, List<LocalizerMessage> localizerMessages) {
        List<XmlLink> links = new ArrayList<>();
        // The parameter is replaced by the list returned from the Localizer, and the loop walks
        // that returned list.
        localizerMessages = updateLocalizedTitles(localizerMessages);
        for (LocalizerMessage localizerMessage : localizerMessages) {
            String localizedMessage = ((localizerMessage.getLocalizedMessage() != null) && (!localizerMessage
                    .getLocalizedMessage().isEmpty())) ? localizerMessage.getLocalizedMessage()
                    : localizerMessage.getDefaultMessage();
            links.add(new XmlLink(UriUtils.getUrlString(base, localizerMessage.getRelPath()), localizedMessage));
        }

        return links;
    }

    /**
     * Always throws; endpoints that accept neither q nor fl call it when either is present.
     */
    public static void queryNotSupported() throws ForbiddenException {
        throw ForbiddenException
                .create("i18n_webapi_0087", "Query parameters 'q' and 'fl' are not supported.");
    }

    /**
     * Each link is the request URL, exactly one slash, and the URL-encoded item id; for example,
     * .../jobs with id 42 gives .../jobs/42. Items whose id is null get no link. addLink keeps any
     * links an item already has. An empty list returns without reading the URI.
     */
    public static <T extends XmlLinkList & ItemId> void setItemLink(List<T> items, UriInfo ui) {
        if (items.size() > 0) {
            String abs = UriUtils.getUrlString(ui);

            // Each item is appended after a '/'. We should make sure that there's only
            // one /.
            abs = UriUtils.addTrailingSlash(abs);

            for (T t : items) {
                String id = ((ItemId) t).getItemId();
                if (id != null) {
                    String url = abs + UriUtils.encode(id);
                    addLink(t, new XmlLink(url, XmlLinkRel.ITEM));
                }
            }
        }
    }

    /**
     * The request URL is used as it stands and "/contents" is appended, so .../sessions/7 becomes
     * .../sessions/7/contents. The title goes through the same localization as makeTitleLink.
     */
    public static void setVmBrowseSessionContentsLink(XmlVmBrowseSession item, UriInfo ui) {
        String abs = UriUtils.getUrlString(ui);
        String url = abs + "/contents";
        addLink(item, makeTitleLink(url, "i18n_webapi_0009", "VM browse contents"));
    }

    public static <T extends XmlLinkList & ItemId> void setItemLinkFromBase(List<T> items, UriInfo ui, String path) {
        if (items.size() > 0) {
            String baseUri = ui.getBaseUri().toASCIIString();
            // Each item is appended after a '/'. We should make sure that there's only
            // one /.
            baseUri = UriUtils.removeTrailingSlash(baseUri) + path + "/";

            for (T t : items) {
                String id = ((ItemId) t).getItemId();
                if (id != null) {
                    String url = baseUri + UriUtils.encode(id);
                    addLink(t, new XmlLink(url, XmlLinkRel.ITEM));
                }
            }
        }
    }

    /**
     * The link is the base URI plus the vcenters URI for the caller's API version, then "/", the
     * encoded vcenter hostname, vmPath, "/", and the encoded id. vmPath is appended directly, so
     * it must carry its own leading slash. VMs missing either the hostname or the id keep their
     * links untouched. setLinks replaces any existing links with this single item link, unlike
     * addLink.
     */
    public static void setVmItemLink(List<XmlVMwareVm> items, UriInfo ui, WebAuth auth, String vmPath) {
        if (items.size() > 0) {
            String baseUri = ui.getBaseUri().toASCIIString();

            // Each item is appended after a '/'. We should make sure that there's only one /.
            baseUri = UriUtils.removeTrailingSlash(baseUri);

            for (XmlVMwareVm v : items) {
                String vcenter = v.getRev1VCenterHostname();
                String id = v.getItemId();
                if (vcenter != null && id != null) {
                    StringBuffer url = new StringBuffer();
                    url.append(baseUri);
                    url.append(WebPath.getVCentersUri(auth));
                    url.append("/");
                    url.append(UriUtils.encode(vcenter));
                    url.append(vmPath);
                    url.append("/");
                    url.append(UriUtils.encode(id));

                    v.setLinks(Arrays.asList(new XmlLink(url.toString(), XmlLinkRel.ITEM)));
                }
            }
        }
    }

    /**
     * Same URL layout and rules as setVmItemLink, for the protected VM type; existing links are
     * replaced, and entries without a vcenter hostname or id are skipped.
     */
    public static void setProtectedVmItemLink(List<XmlVMwareProtectedVm> items, UriInfo ui, WebAuth auth,
            String vmPath) {
        if (items.size() > 0) {
            String baseUri = ui.getBaseUri().toASCIIString();

            // Each item is appended after a '/'. We should make sure that there's only one /.
            baseUri = UriUtils.removeTrailingSlash(baseUri);

            for (XmlVMwareProtectedVm v : items) {
                String vcenter = v.getRev1VCenterHostname();
                String id = v.getItemId();
                if (vcenter != null && id != null) {
                    StringBuffer url = new StringBuffer();
                    url.append(baseUri);
                    url.append(WebPath.getVCentersUri(auth));
                    url.append("/");
                    url.append(UriUtils.encode(vcenter));
                    url.append(vmPath);
                    url.append("/");
                    url.append(UriUtils.encode(id));

                    v.setLinks(Arrays.asList(new XmlLink(url.toString(), XmlLinkRel.ITEM)));
                }
            }
        }
    }

    /**
     * The count is taken from items.size(), so items must not be null, and the count always
     * matches the list stored on the entity.
     */
    public static <T extends XmlListBase & ItemList<S>, S> void setListBase(T list, List<S> items) {
        list.setItems(items);
        list.setCount(items.size());
    }

    /**
     * Same as setListBase for the browse session list type, which is set up here directly instead
     * of through the generic bounds.
     */
    public static void setVmBrowseSessionList(XmlVmBrowseSessionList list, List<XmlVmBrowseSession> items) {
        list.setItems(items);
        list.setCount(items.size());
    }

    /**
     * When the entity has no link collection, a new ArrayList is stored on it before the add, so
     * later getLinks calls see the link. An existing collection is added to in place and must
     * accept additions.
     */
    private static void addLink(XmlLinkList links, XmlLink link) {
        Collection<XmlLink> c = links.getLinks();
        if (c == null) {
            c = new ArrayList<>();
            links.setLinks(c);
        }
        c.add(link);
    }

    /**
     * Rejects an override combined with restart=true. Restart wins over override, and a null
     * restart counts as false. The command is "nsrworkflow -p 'policy' -w 'workflow'" plus " -R
     * mostrecent" or " -O 'override'"; for example, policy Gold, workflow VMs and override ":c1"
     * give nsrworkflow -p 'Gold' -w 'VMs' -O ':c1'. The id returned by createJob is passed back to
     * the caller.
     */
    public static long startPolicyWorkflow(WebAuth auth, String tenant, String policy, String workflow, String override,
            Boolean restart) throws WebApiException {
        if (override != null && restart != null && restart) {
            throw BadRequestException
                    .create("i18n_webapi_0088", "Workflow override and restart should not be set together.");
        }

        StringBuffer cmd = new StringBuffer();
        cmd.append(String.format("nsrworkflow -p %s -w %s", quoteArgument(policy), quoteArgument(workflow)));
        if (restart != null && restart) {
            cmd.append(" -R mostrecent");
        } else if (override != null) {
            cmd.append(String.format(" -O %s", quoteArgument(override)));
        }

        // The tenant's job attributes are built by Jobdb, and the policy name and the full command
        // line are handed to createJob as a WORKFLOW_JOB.
        List<Attr> attrs = Jobdb.buildCreateJobAttrs(tenant, false);
        return WebApiSessions.getJobdb(auth).createJob(JobType.WORKFLOW_JOB, policy, cmd.toString(), attrs);
    }

    /**
     * Helper method to create an workflow job using nsrworkflow. The new job will
     * run for the specific client only.
     */
    public static long startPolicyWorkflow(WebAuth auth, String tenant, String policy, String workflow, String client)
            throws WebApiException {
        // The override ":client" has an empty group side and names one client. Restart is false,
        // so the override-and-restart check cannot fail here.
        return startPolicyWorkflow(auth, tenant, policy, workflow, String.format(":%s", client), false);
    }

    /**
     * Verifies that the entity passed in is not null and calls its validatePost
     * method.
     *
     * @param entity -
     *               An object that implements the InputValidationV2 interface.
     */
    public static void validatePost(InputValidationV2 entity, int version) throws WebApiException {

        // A null body fails with 400 before any check. Version conformance runs before the
        // entity's own validatePost, so a property the version does not support is reported first;
        // this V2 form expects validatePost to throw on bad input.
        if (entity == null)
            throw BadRequestException
                    .create("i18n_webapi_0089", "There was no entity supplied in the request body");

        verifyApiVersionConformance(entity, version);
        entity.validatePost();
    }

    /**
     * Verifies that the entity passed in is not null and calls its validatePost
     * method.
     *
     * @param entity -
     *               An object that implements the inputValidation interface.
     */
    public static void validatePost(InputValidation entity, int version) throws BadRequestException {

        // This form takes its verdict from the return value: null means valid, and any other
        // string becomes the text of a BadRequestException as it is, without localization.
        if (entity == null)
            throw BadRequestException
                    .create("i18n_webapi_0089", "There was no entity supplied in the request body");

        verifyApiVersionConformance(entity, version);
        String err = entity.validatePost();
        if (err != null)
            throw new BadRequestException(err);
    }

    /**
     * Verifies that the entity passed in is not null and calls its validatePut
     * method.
     *
     * @param entity -
     *               An object that implements the InputValidationV2 interface.
     */
    public static void validatePut(InputValidationV2 entity, int version) throws WebApiException {

        // Same order as validatePost: null check, then version conformance, then the entity's
        // validatePut, which reports errors by throwing.
        if (entity == null)
            throw BadRequestException
                    .create("i18n_webapi_0089", "There was no entity supplied in the request body");

        verifyApiVersionConformance(entity, version);
        entity.validatePut();
    }

    /**
     * Verifies that the entity passed in is not null and calls its validatePut
     * method.
     *
     * @param entity -
     *               An object that implements the inputValidation interface.
     */
    public static void validatePut(InputValidation entity, int version) throws BadRequestException {

        // A null return from validatePut means valid; a non-null message is thrown unchanged as a
        // BadRequestException.
        if (entity == null)
            throw BadRequestException
                    .create("i18n_webapi_0089", "There was no entity supplied in the request body");

        verifyApiVersionConformance(entity, version);
        String errorMessage = entity.validatePut();
        if (errorMessage != null)
            throw new BadRequestException(errorMessage);
    }

    /**
     * Scans every public method for an AvailableFromVersion value above the request version and
     * calls it as a no-argument getter. A non-null result means the client set a property newer
     * than its version, and a 400 names it. For example, a property annotated 3 and set in a
     * version 2 request is rejected, while the same property left null passes. A call that fails,
     * such as on an annotated method that takes arguments, is logged and treated as absent.
     */
    private static void verifyAnnotationConformance(Object target, int version) throws BadRequestException {
        for (Method m : target.getClass().getMethods()) {
            AvailableFromVersion afv = m.getAnnotation(AvailableFromVersion.class);
            if (afv != null && afv.value() > version) {
                Object value = null;
                try {
                    // Try to get the property
                    value = m.invoke(target);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    // Not worrying in this scenario -
                    // it doesn't matter why the invocation failed, it only matters if it didn't
                    // fail and returned a value
                    logger.warn("Unable to retrieve property value: {}", e.getMessage());
                }

                if (value != null) {
                    XmlElement element = m.getAnnotation(XmlElement.class);
                    // The name comes from the getter's XmlElement annotation, which gives the JAXB
                    // default "##default" when no name was declared, and "unknown" when there is
                    // no annotation.
                    String name = element != null ? element.name() : "unknown";
                    throw BadRequestException.create("i18n_webapi_0090",
                            "The property {0} is not supported by this version of the API.", name);
                }
            }
        }
    }

    /**
     * The annotation scan runs first; Versionable entities then apply their own verifyConformance
     * for rules that annotations cannot express. Either step throws on failure, and the second
     * runs only if the first passes.
     */
    public static void verifyApiVersionConformance(Object entity, int version) throws BadRequestException {

        // Verify annotation conformance
        verifyAnnotationConformance(entity, version);

        // If entity is versionable, call its verifyConformance
        if (entity instanceof Versionable) {
            ((Versionable) entity).verifyConformance(version);
        }
    }

    /**
     * Each getter annotated with a version above the requested one is mapped to its setter name by
     * ConvUtils and looked up among the public methods. Getters without a matching setter are
     * dropped, so those properties are not cleared.
     */
    private static List<Method> getUnsupportedPropertySetters(Class<? extends Object> c, int version) {
        List<Method> setters = new ArrayList<>();
        for (Method m : c.getMethods()) {
            AvailableFromVersion afv = m.getAnnotation(AvailableFromVersion.class);
            // get any properties that are not available in this version
            if (afv != null && afv.value() > version) {
                String setterName = ConvUtils.getSetterName(m.getName());
                Method setter = ConvUtils.getMethod(setterName, c.getMethods());
                if (setter != null) {
                    setters.add(setter);
                }
            }
        }
        return setters;
    }

    /**
     * Calls each setter with one null argument. Failures, such as a setter taking a primitive, are
     * only logged, and that value stays in place.
     */
    private static void clearUnsupportedProperties(Object target, List<Method> setters) {
        for (Method setter : setters) {
            try {
                // Wrapping null in an Object array passes one null argument; a bare null would be
                // taken as a null varargs array.
                setter.invoke(target, new Object[] { null });
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                // Not worrying in this scenario - the failure is only logged
                logger.warn("Unable to clear unsupported property: {}", e.getMessage());
            }
        }
    }

    /**
     * Used on outgoing entities. The setter list is built once from the first entity's class and
     * reused for every element, so the list is expected to hold one class. A NotFoundException
     * from forceConformance drops that entity through the iterator, so the caller's list must
     * support removal. Any other exception stops processing of the remaining elements.
     */
    public static void forceApiVersionConfomance(List<? extends Object> entities, int version)
            throws WebApiException {
        Iterator<?> iter = entities.iterator();
        List<Method> setters = null;

        while (iter.hasNext()) {
            Object entity = iter.next();

            try {
                // Try to get a list of unsupported properties
                if (setters == null) {
                    // Built lazily from the first element. Setters invoked on an element of
                    // another class fail with IllegalArgumentException inside
                    // clearUnsupportedProperties and are only logged.
                    setters = getUnsupportedPropertySetters(entity.getClass(), version);
                }

                // Clear unsupported properties
                clearUnsupportedProperties(entity, setters);

                // Try to make Versionable entity object conform to the specified version
                if (entity instanceof Versionable) {
                    ((Versionable) entity).forceConformance(version);
                }
            } catch (NotFoundException ex) {
                // remove the entity from the list and continue processing
                iter.remove();
            }
        }
    }

    /**
     * Single-entity form: the setters are looked up for this class on each call, and a
     * NotFoundException from forceConformance reaches the caller instead of removing anything.
     */
    public static void forceApiVersionConfomance(Object entity, int version) throws WebApiException {
        // Try to get a list of unsupported properties
        List<Method> setters = getUnsupportedPropertySetters(entity.getClass(), version);

        // Clear unsupported properties
        clearUnsupportedProperties(entity, setters);

        // Try to make Versionable entity object conform to the specified version
        if (entity instanceof Versionable) {
            ((Versionable) entity).forceConformance(version);
        }
    }

    /**
     * Compares the display value of each getter's AttributeType option with that of the requested
     * type, and collects the setters of properties ranked above it. For example, a property
     * annotated with an option whose display value is 2 is cleared for a request whose option has
     * display value 1. Getters without a matching setter are skipped.
     */
    private static List<Method> getUnsupportedAttribPropertySetters(Class<? extends Object> c,
            XmlEnumAttributeOpt type) {
        List<Method> setters = new ArrayList<>();
        for (Method m : c.getMethods()) {
            AttributeType attributeType = m.getAnnotation(AttributeType.class);
            // get any properties that are not available in this type
            if (attributeType != null && attributeType.value().getDisplayValue() > type.getDisplayValue()) {
                String setterName = ConvUtils.getSetterName(m.getName());
                Method setter = ConvUtils.getMethod(setterName, c.getMethods());
                if (setter != null) {
                    setters.add(setter);
                }
            }
        }
        return setters;
    }

    /**
     * Like the list form of forceApiVersionConfomance: the setter list comes from the first
     * element's class and is reused. There is no removal path here, so every entity stays in the
     * list.
     */
    public static void forceAttributeTypeConformance(List<? extends Object> entities, XmlEnumAttributeOpt type)
            throws WebApiException {
        Iterator<?> iter = entities.iterator();
        List<Method> setters = null;

        while (iter.hasNext()) {
            Object entity = iter.next();

            // Try to get a list of unsupported properties
            if (setters == null) {
                setters = getUnsupportedAttribPropertySetters(entity.getClass(), type);
            }

            // Clear unsupported properties
            clearUnsupportedProperties(entity, setters);
        }
    }

    /**
     * Single-entity form: finds and nulls the properties above the requested attribute level on
     * this one object.
     */
    public static void forceAttributeTypeConformance(Object entity, XmlEnumAttributeOpt type) throws WebApiException {
        // Try to get a list of unsupported properties
        List<Method> setters = getUnsupportedAttribPropertySetters(entity.getClass(), type);

        // Clear unsupported properties
        clearUnsupportedProperties(entity, setters);
    }

    /**
     * Used for getting the mounted vProxy job record, with decrypted credentials,
     * for a given mountSessionId
     *
     * @return the matching job
     * @throws WebApiException if no mounted job with a vProxy hostname is found
     */
    public static XmlJob getVproxyData(UriInfo ui, String verbose, String mountSessionId, WebAuth auth)
            throws WebApiException {
        // Looks up one job of type "vproxyflr mount job" in state Mounted with the given session
        // id, asking only for the target VM password, user id and proxy hostname, through the
        // decrypting list fetch. More than one match gives a 500. No match, or a match without a
        // hostname, gives a 404 naming the session id.
        XmlJob job = null;
        // Uri info query filter
        QueryFilterParser q = new QueryFilterParser(new LinkedList<QueryFilter>() {
            {
                // Double-brace initialization makes anonymous LinkedList subclasses that capture
                // mountSessionId; all three filters are passed together to the parser.
                add(new QueryFilter("vProxyMountState", new LinkedList<String>() {
                    {
                        add("Mounted");
                    }
                }));
                add(new QueryFilter("vProxyMountSessionId", new LinkedList<String>() {
                    {
                        add(mountSessionId);
                    }
                }));
                add(new QueryFilter("type", new LinkedList<String>() {
                    {
                        add("vproxyflr mount job");
                    }
                }));
            }
        });
        // A sorted set of field names becomes the fl parser, so only these three fields are
        // requested for the job.
        SortedSet<String> set = new TreeSet<String>();

        // Uri info query fields
        set.add("vProxyMountTargetVmPassword");
        set.add("vProxyMountTargetVmUserid");
        set.add("vProxyHostname");
        QueryFieldParser fl = new QueryFieldParser(set);
        XmlJobList jobListResp = WebLogic.getItemListWithDecrypt(ui, verbose, q, fl, auth,
                new JobDataAdapter(WebApiSessions.getJobdb(auth)), null, new XmlJobList());
        if (jobListResp != null) {
            List<XmlJob> xmlJobs = jobListResp.getItems();
            if (xmlJobs != null) {
                // Duplicates are rejected before any element is taken, so a hit is returned only
                // when it is unique.
                if (xmlJobs.size() > 1) {
                    throw InternalServerErrorException.create("i18n_webapi_0091",
                            "Multiple job entry for mountID {0} is retrieved", mountSessionId);
                }
                if (!xmlJobs.isEmpty()) {
                    job = xmlJobs.get(0);
                }
            }
        }

        // A job without a proxy hostname counts the same as no job, since callers cannot reach the
        // proxy without one.
        if (job != null && job.getVProxyHostname() != null) {
            return job;
        } else {
            throw NotFoundException.create(mountSessionId);
        }
    }

    /**
     * Used for getting the vProxy hostname from the mounted vProxy job record for
     * a given mountSessionId
     *
     * @return the vProxy hostname
     * @throws WebApiException if no mounted job with a vProxy hostname is found
     */
    public static String getVproxyHost(UriInfo ui, String verbose, String mountSessionId, WebAuth auth)
            throws WebApiException {
        // Uses the same three filters as getVproxyData, but a plain getItemList with no field list
        // and no decryption, and returns only the proxy hostname.
        String ip = null;
        // Uri info query filter
        QueryFilterParser q = new QueryFilterParser(new LinkedList<QueryFilter>() {
            {
                add(new QueryFilter("vProxyMountState", new LinkedList<String>() {
                    {
                        add("Mounted");
                    }
                }));
                add(new QueryFilter("vProxyMountSessionId", new LinkedList<String>() {
                    {
                        add(mountSessionId);
                    }
                }));
                add(new QueryFilter("type", new LinkedList<String>() {
                    {
                        add("vproxyflr mount job");
                    }
                }));
            }
        });
        XmlJobList jobListResp = WebLogic.getItemList(ui, verbose, q, null, auth,
                new JobDataAdapter(WebApiSessions.getJobdb(auth)), new XmlJobList());
        if (jobListResp != null) {
            List<XmlJob> xmlJobs = jobListResp.getItems();
            if (xmlJobs != null) {
                if (xmlJobs.size() > 1) {
                    throw InternalServerErrorException.create("i18n_webapi_0091",
                            "Multiple job entry for mountID {0} is retrieved", mountSessionId);
                }
                // The list holds at most one job at this point, so the first element read through
                // the raw iterator is the only one.
                Iterator iterator = xmlJobs.iterator();
                if (iterator.hasNext()) {
                    XmlJob xmlJobItr = (XmlJob) iterator.next();
                    ip = xmlJobItr.getVProxyHostname();
                }
            }
        }
        // A missing job and a job with a null hostname both end in the same 404.
        if (ip != null) {
            return ip;
        }

        else {
            throw NotFoundException.create(mountSessionId);
        }
    }

    /**
     * Fetches the proxy by identifier. A missing record, username, password or port gives a 500,
     * so a returned XmlVProxy always carries all four values.
     */
    public static XmlVProxy getVProxy(String vproxy_identifier, WebAuth auth)
            throws InternalServerErrorException, WebApiException {
        XmlVProxy xmlVProxy = WebLogic.getItem(vproxy_identifier, auth,
                new VProxyDataAdapter(WebApiSessions.getNsrdb(auth)));
        if (xmlVProxy == null || xmlVProxy.getUsername() == null || xmlVProxy.getPassword() == null
                || xmlVProxy.getRev1VProxyPort() == null) {
            throw InternalServerErrorException.create("i18n_webapi_0092",
                    "Unable to retrieve vProxy information");
        }
        return xmlVProxy;
    }

    /**
     * Queries the configuration database for the hypervisor resource with the given name. The
     * first list holds the match criteria; the second names only the attributes to return: name,
     * username and password. The result of querySingle is returned unchanged.
     */
    public static Resource getVCenterResource(WebAuth auth, String vCenter)
            throws InternalServerErrorException, WebApiException {
        ArrayList<Attr> q = new ArrayList<>(2);
        q.add(new Attr("type", "NSR hypervisor"));
        q.add(new Attr("name", vCenter));

        ArrayList<Attr> show = new ArrayList<>(2);
        show.add(new Attr("name"));
        show.add(new Attr("username"));
        show.add(new Attr("password"));
        return WebApiSessions.getNsrdb(auth).querySingle(q, show);
    }

    /**
     * Turns on ACCEPT_CASE_INSENSITIVE_PROPERTIES, so JSON property names bind to bean properties
     * regardless of case. The mapper passed in is changed and then returned.
     */
    public static ObjectMapper setObjectMapperCaseInSensitive(ObjectMapper mapper) {
        return mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
    }

    public static StringBuilder getVProxyUrl(String vProxy, String port, String mountOrBrowseUri) {
        String url = String.format("https://%s:%s", vProxy, port);
        return new StringBuilder(url).append(mountOrBrowseUri);
    }

    public static StringBuilder getVProxyUrlWithId(String vProxy, String port, String mountOrBrowseUri,
            String browseOrMountSessionId) {
        StringBuilder builder = getVProxyUrl(vProxy, port, mountOrBrowseUri);
        return builder.append("/").append(browseOrMountSessionId);
    }

    /**
     * Null-valued parameters are skipped. The first one written gets "?" and the rest get "&", in
     * the map's iteration order, and values are appended as they are, without URL encoding. Each q
     * filter is then added as "filter=Remote==value" after "?" or "&" chosen the same way, with
     * its name mapped and its value URL-encoded. For example,
     * {limit=10, offset=null} with filter fileName=a.txt gives bare?limit=10&filter=Name==a.txt.
     */
    public static String parameterizeUrl(String bareUrl, Map<String, Object> params, QueryFilterParser q)
            throws WebApiException {
        StringBuilder parameterizedUrl = new StringBuilder(bareUrl);
        boolean isFirst = true;
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            parameterizedUrl
                    .append(isFirst ? "?" : "&")
                    .append(e.getKey())
                    .append("=")
                    .append(e.getValue());
            isFirst = false;
        }

        // buildQueryParam rethrows any parse error in q; a null q yields null filters and nothing
        // is appended.
        Collection<QueryFilter> queryFilters = buildQueryParam(q, null).getFilters();
        if (queryFilters != null && queryFilters.size() > 0) {
            for (Iterator<QueryFilter> iterator = queryFilters.iterator(); iterator.hasNext();) {
                parameterizedUrl.append(isFirst ? "?" : "&").append("filter=");
                isFirst = false;
                QueryFilter filter = iterator.next();
                parameterizedUrl.append(queryFilterMapper(filter.getName())).append("==")
                        .append(URLEncoder.encode(String.valueOf(filter.getSingleValue()), StandardCharsets.UTF_8));
            }
        }

        return parameterizedUrl.toString();
    }

    /**
     * Maps the four API file fields, ignoring case, to the remote names Name, Type, Size and
     * Timestamp. Any other field gives a 400 naming it, so filters the remote side does not know
     * are never forwarded.
     */
    private static String queryFilterMapper(String queryFilter) throws WebApiException {
        if (queryFilter.equalsIgnoreCase("fileName")) {
            return "Name";
        } else if (queryFilter.equalsIgnoreCase("fileType")) {
            return "Type";
        } else if (queryFilter.equalsIgnoreCase("fileSize")) {
            return "Size";
        } else if (queryFilter.equalsIgnoreCase("fileModificationTime")) {
            return "Timestamp";
        }

        throw BadRequestException.create("i18n_webapi_0093",
                "Query filter error: The '{0}' field is not valid.", queryFilter);
    }

    /***
     * This utility retrieves the job ID of the first job matching the query,
     * retrying while the job list is empty
     *
     * @return job's jobId, or -1 if no job was found
     */
    public static long getJobId(QueryFilterParser q, UriInfo ui, String verbose, WebAuth auth)
            throws WebApiException {
        // jobId stays -1 unless a non-empty list is returned. Each empty result sleeps
        // RETRY_WAIT_TIME_IN_MILLISECOND and counts one retry, so the call can block for about 12
        // seconds.
        long jobId = -1;
        int retryCount = 0;
        while (retryCount <= NUMBER_OF_RETRY) {

            XmlJobList jobListResp = WebLogic.getItemList(ui, verbose, q, null, auth,
                    new JobDataAdapter(WebApiSessions.getJobdb(auth)),
                    new XmlJobList());

            if (jobListResp == null) {
                continue;
            }
            List<XmlJob> xmlJobs = jobListResp.getItems();
            if (xmlJobs == null) {
                continue;
            }
            if (xmlJobs.isEmpty()) {
                // An interrupt ends the wait early; it is logged, the flag is restored and polling
                // stops.
                try {
                    Thread.sleep(RETRY_WAIT_TIME_IN_MILLISECOND);
                } catch (InterruptedException e) {
                    String formatted = String
                            .format("The operation was interrupted while retrieving the job ID for the recover resource");
                    logger.error(formatted, e);
                    Thread.currentThread().interrupt();
                    return jobId;
                }
                retryCount += 1;
                continue;
            }
            // Only the first job's id is used, even when several jobs match.
            for (XmlJob xmlJob : xmlJobs) {
                jobId = xmlJob.getItemIdLong();
                break;
            }
            break;
        }

        return jobId;
    }

    /***
     * This utility is used to verify the value passed in the header
     * X-NW-VBA-QUERY : "BACKUP"
     *
     * @param vbaQueryStr
     * @param version
     * @return isVba - True, if header parameter is BACKUP
     */
    public static boolean isVbaBackupQueryType(String vbaQueryStr, int version) throws BadRequestException {
        // A missing header gives false for any version. A present header requires an API version
        // of at least V3.API_VERSION and an exact, case-sensitive match with the BACKUP XML value;
        // either failure gives a 400.
        boolean isVba = false;
        if (vbaQueryStr != null) {
            if (version < V3.API_VERSION) {
                throw BadRequestException.create("i18n_webapi_0094",
                        "Header parameter {0} is supported from REST API version {1} onwards.",
                        "X-NW-VBA-QUERY", V3.API_VERSION);

            }
            if (!vbaQueryStr.equals(XmlEnumVbaQueryType.BACKUP.getXmlValue())) {
                throw BadRequestException.create("i18n_webapi_0095",
                        "Invalid header parameter value for {0}.",
                        "X-NW-VBA-QUERY");
            }
            isVba = true;
        }

        return isVba;
    }

    /*** This utility is used to verify the KVP passed in the query "TYPE" = "BASIC" **/
    public static XmlEnumAttributeOpt validateTypeQuery(String typeQuery, int version) throws WebApiException {
        // A missing type defaults to BASIC for every version. A present type needs version
        // V3.API_VERSION or later and is then parsed by XmlEnumAttributeOpt.fromString.
        if (typeQuery != null) {
            if (version < V3.API_VERSION) {
                throw BadRequestException.create("i18n_webapi_0096",
                        "Query parameter {0} is supported from REST API version {1} onwards.", "type",
                        V3.API_VERSION);

            }
            return XmlEnumAttributeOpt.fromString(typeQuery);
        }
        return XmlEnumAttributeOpt.BASIC;
    }

    /**
     * This utility is used to verify whether given vcenter is managed or not
     */
    public static boolean isValidVcenter(WebAuth auth, String vcenter)
            throws InternalServerErrorException, WebApiException {
        // A null vcenter gives false. Otherwise the name must pass
        // RecoveryAttributes.isValidHostName and appear exactly, case-sensitively, in the managed
        // hypervisor hostnames, which are read from the database on each call.
        if (null != vcenter) {
            List<String> names = VCenterDataAdapter.getVCenterHostnames(WebApiSessions.getNsrdb(auth));
            if (RecoveryAttributes.isValidHostName(vcenter) && names.contains(vcenter))
                return true;
        }
        return false;
    }

    /**
     * This utility is used to verify whether given hostname is valid or not
     */
    public static boolean isValidHostName(String hostName) {
        // InetAddress.getByName may perform a DNS lookup and block. It returns the loopback
        // address for null or empty input, which is why the null and empty check comes after it
        // and gives false. Any resolved address is an Inet4Address or Inet6Address, so every
        // non-empty name that resolves gives true, and an UnknownHostException gives false.
        boolean retValue = false;
        try {
            // InetAddress object is used to validate the hostname
            InetAddress address = InetAddress.getByName(hostName);
            if (null == hostName || hostName.isEmpty())
                retValue = false;
            else if (address instanceof Inet4Address || address instanceof Inet6Address || InetAddress.getByName(hostName) != null)
                retValue = true;
        } catch (UnknownHostException e) {
            retValue = false;
        }
        return retValue;
    }

    /**
     * Adds one "recoveryType" filter per type, each holding that type's XML value; an empty list
     * gives a parser with no filters.
     */
    public static QueryFilterParser buildAppsQueryFilterParser(List<XmlEnumRecoverType> types) {
        return new QueryFilterParser(new LinkedList<QueryFilter>() {
            {
                for(XmlEnumRecoverType type : types) {
                    add(new QueryFilter("recoveryType", Arrays.asList(type.getXmlValue())));
                }
            }
        });
    }

    /**
     * This utility is used to add the link to the recover job record in XmlRecover record while creating recover job
     */
    public static void addRecoverJobLinks(XmlRecover recover, UriInfo ui, WebAuth auth, String verbose) throws WebApiException {
        // Runs only for verbose requests with a non-null recover. It finds the "recover job" whose
        // name equals the recover's name, and the recover's link collection must already exist
        // because the link is added to it directly.
        if(isVerbose(verbose) && recover != null) {
            Collection<XmlLink> links = recover.getLinks();

            // query filter to get jobId of recover job
            QueryFilterParser q = new QueryFilterParser(Arrays.asList(
                    new QueryFilter("name", Arrays.asList(recover.getName())),
                    new QueryFilter("type", Arrays.asList("recover job"))
            ));

            // getJobId polls while no job is listed, so this call can wait about 12 seconds; when
            // it returns -1, no link is added.
            long jobId = getJobId(q, ui, verbose, auth);
            if(jobId != -1) {
                URI uri = UriUtils.getUrlFromBase(ui, WebPath.getJobUri(auth, jobId));
                links.add(new XmlLink(uri.toString(), XmlLinkRel.ITEM));
            }
        }
    }

    /**
     * This utility is used to validate that if restricted attribute is present in query filter
     */
    public static void validateIfNotAllowedFilterAttributeExist(QueryFilterParser queryFilterParser, String notAllowedAttributeName) throws WebApiException {
        // A null parser passes. A parse error is rethrown first, then filter names are compared
        // with the forbidden name ignoring case, and the first match gives a 400.
        if (queryFilterParser != null) {
            if (queryFilterParser.hasParseError()) {
                throw queryFilterParser.getParseError();
            }
            List<QueryFilter> filters = queryFilterParser.getFilters();
            if (filters != null) {
                for (QueryFilter filter : filters) {
                    if (filter.getName() != null && filter.getName().equalsIgnoreCase(notAllowedAttributeName)) {
                        throw BadRequestException.create("i18n_webapi_0097",
                                "The attribute '{0}' is not allowed in query filter.",
                                notAllowedAttributeName);
                    }
                }
            }
        }
    }

    /**
     * Reads the single server configuration item, fetched with a null id, and returns its name;
     * null when no configuration item is returned.
     */
    public static String getNWServerVirtualIp(WebAuth auth) throws WebApiException {
        String virtualIp = null;
        ServerConfigDataAdapter serverConfigDataAdapter = new ServerConfigDataAdapter(WebApiSessions.getNsrdb(auth));
        if (serverConfigDataAdapter != null) {
            XmlServerConfig serverConfig = serverConfigDataAdapter.getItem(null);
            if (serverConfig != null) {
                virtualIp = serverConfig.getRev1Name();
            }
        }
        return virtualIp;
    }

    /**
     * Same lookup as getNWServerVirtualIp, returning the server's OS type instead of its name.
     */
    public static String getNWServerOS(WebAuth auth) throws WebApiException {
        String osName = null;
        ServerConfigDataAdapter serverConfigDataAdapter = new ServerConfigDataAdapter(WebApiSessions.getNsrdb(auth));
        if (serverConfigDataAdapter != null) {
            XmlServerConfig serverConfig = serverConfigDataAdapter.getItem(null);
            if (serverConfig != null) {
                osName = serverConfig.getRev1ServerOSType();
            }
        }
        return osName;
    }

    /**
     * Turns the resource number id into a hostname, opens the local agent database on that host,
     * and returns the OS type of the first local agent item. An empty or null item list gives
     * null. buildQueryParam(null, null) passes neither filters nor fields.
     */
    public static String getNWClientOS(WebAuth auth, String id) throws WebApiException {
        String osName = null;
        String hostname = AdapterUtils.getHostnameByResNum(WebApiSessions.getNsrdb(auth), id);
        LocalAgentDataAdapter localAgentDataAdapter = new LocalAgentDataAdapter(WebApiSessions.getLadb(auth, hostname));
        if (localAgentDataAdapter != null) {
            List<XmlLocalAgent> item = localAgentDataAdapter.getItems(null, buildQueryParam(null, null));
            osName = item == null || item.isEmpty() ? null : item.get(0).getOsType();
        }
        return osName;
    }

    /**
     * Get the full job record matching the query filter
     *
     * @return the first matching job, or null if there is none
     */
    public static XmlJob getJobMatchingQuery(WebAuth auth, QueryFilterParser q) throws WebApiException{
        // One query, without retries or links, that returns the first match or null. Unlike
        // getVproxyData, several matches are not treated as an error.
        XmlJobList jobListResp = WebLogic.getItemListNoLink(q, null, auth,
                new JobDataAdapter(WebApiSessions.getJobdb(auth)), new XmlJobList());
        if (jobListResp != null) {
            List<XmlJob> xmlJobs = jobListResp.getItems();
            if (xmlJobs != null) {
                if (xmlJobs.size() == 0) {
                    return null;
                }
                return xmlJobs.get(0);
            }
        }

        return null;
    }

    public static String getFormattedIPV6Addr(final String url) {
        String formattedUrl = url;
        int LENGTH_PORT_NUMBER_WITH_SEPERATOR = 5;
        if (isStringNotBlank(url)) {
            // Having both brackets is taken to mean the address is already formatted.
            if (!url.contains("[") || !url.contains("]")) {
                // the double slash signifies the start of the hostname in the URI.
                // check if there is a hostname (authority).
                if (url.contains("//") && (isStringNotBlank(url.split("//")[1]))) {
                    // the authority part would be between the double slash(//) and single slash(/)
                    String[] tokensOne = url.split("//");
                    // The first token after splitting the part following "//" on "/" is the host
                    // and port.
                    String[] tokensTwo = tokensOne[1].split("/");
                    String ipAddrWithPort = tokensTwo[0];
                    if (isStringNotBlank(ipAddrWithPort)) {

                        // A port, if present, follows the last colon; the whole text is used when
                        // stripping it does not leave an IPv6 address.
                        int portSeparator = ipAddrWithPort.lastIndexOf(':');
                        String ipAddr = portSeparator > 0 ? ipAddrWithPort.substring(0, portSeparator) : ipAddrWithPort;
                        if (!InetAddressUtils.isIPv6Address(ipAddr)) {
                            ipAddr = ipAddrWithPort;
                        }
                        if (isStringNotBlank(ipAddr)) {
                            if (InetAddressUtils.isIPv6Address(ipAddr)) {
                                StringBuilder builder = new StringBuilder();
                                builder.append("[")
                                        .append(ipAddr)
                                        .append("]");
                                // String.replace swaps every occurrence of the address text in the
                                // URL, not only the one in the authority.
                                formattedUrl = url.replace(ipAddr, builder.toString());
                            }
                        }
                    }
                }
            }
        }
        return formattedUrl;
    }

    /**
     * Only null, the empty string and a single space count as blank; a tab or two spaces count as
     * not blank.
     */
    private static boolean isStringNotBlank(String string){
        return (null != string) && !("").equals(string) && !(" ").equals(string);
    }

    /**
     * The return value is the builder's whole content so far; callers ignore it and keep using the
     * builder.
     */
    private static String formLineOfRenderedCert(StringBuilder builder, String key, String value) {
        builder.append(key)
                .append(CERT_FORMATTING_KEY_VALUE_SEPARATOR)
                .append(value)
                .append(CERT_FORMATTING_LINE_SEPRATOR)
                .append(CERT_FORMATTING_LINE_SEPRATOR);
        return builder.toString();
    }

    private static String formatDate(Date date) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. The
        // pattern gives month abbreviation, day, time, year and zone name in the JVM's default
        // locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd HH:mm:ss yyyy zzz");
        return dateFormat.format(date);
    }

    /**
     * SHA-1 over the certificate's DER encoding, written as 40 lowercase hex characters by
     * Hex.encodeHexString. If no SHA-1 digest is available, the error is logged and an empty
     * string is returned.
     */
    private static String generateFingerprint(X509Certificate cert) {
        final String FINGERPRINT_TYPE = "SHA-1";
        byte[] encoded = null;
        MessageDigest md = null;

        // Fingerprint is a 20 byte SHA1 value in string format
        try {
            md = MessageDigest.getInstance(FINGERPRINT_TYPE);
            encoded = cert.getEncoded();
        } catch (Exception e) {
            logger.info("Error while generating {} fingerprint for the certificate", FINGERPRINT_TYPE);
        }
        return (md != null) ? Hex.encodeHexString(md.digest(encoded)) : "";
    }

    /**
     * Writes five entries in a fixed order. Subject and issuer use X500Principal.getName, which
     * gives the RFC 2253 form.
     */
    private static String convertCerticateObjectToString(X509Certificate certificate) {
        StringBuilder stringBuilder = new StringBuilder();

        formLineOfRenderedCert(stringBuilder, "Subject", certificate.getSubjectX500Principal().getName());
        formLineOfRenderedCert(stringBuilder, "Issuer", certificate.getIssuerX500Principal().getName());
        formLineOfRenderedCert(stringBuilder, "Validity Not Before", formatDate(certificate.getNotBefore()));
        formLineOfRenderedCert(stringBuilder, "Validity Not After", formatDate(certificate.getNotAfter()));
        formLineOfRenderedCert(stringBuilder, "Finger print SHA-1", generateFingerprint(certificate));

        return stringBuilder.toString();
    }

    /**
     * Preprocesses the raw certificates received from the Data Domain , removes extra spaces in the starting of
     * certificate and segregates multiple certificates in a single entry of the list.
     *
     * @param result Array of string representing raw certificates fetched from the Data Domain
     * @return a list of string consisting of pre-processed raw certificates
     */
    public static List<String> preprocessRawCertificates(String[] result) {

        // Each entry containing the end tag is split on it, and each non-blank piece gets the tag
        // back and is trimmed. Blank pieces, such as whitespace after the last tag, become ""
        // entries, and entries without an end tag are dropped. For example, "A<END>\n B<END>"
        // gives "A<END>" and "B<END>". The array itself must not be null.
        List<String> preprocessedRawCert = new ArrayList<>();

        for (String rawCert : result) {
            if (rawCert != null && !rawCert.isEmpty() && rawCert.contains(CERT_END_TAG)) {
                preprocessedRawCert.addAll(
                        Stream.of(rawCert.split(CERT_END_TAG))
                                .map(s -> {
                                    return (s != null && !s.trim().isEmpty()) ? (s + CERT_END_TAG).trim() : "";
                                })
                                .collect(Collectors.toList()));
            }
        }

        return preprocessedRawCert;
    }

    /**
     * This function is used for decoding the raw certificate fetched from the Data Domain
     *
     * @param rawCertificate String representing raw certificate fetched from the Data Domain
     * @return Decoded certificate object
     */
    private static X509Certificate getDecodedCertificate(String rawCertificate) throws WebApiException {
        // Line terminators are removed first so that ".", which does not cross newlines, can span
        // the whole base64 body. The greedy group runs from the first begin tag to the last end
        // tag. Without both tags the whole string is decoded as base64. The basic Base64 decoder
        // rejects any character outside its alphabet, including spaces, and that failure is
        // reported as a 500 just like a CertificateException.
        String regex = CERT_BEGIN_TAG + "(.*)" + CERT_END_TAG;
        // Removing line terminators from the raw certificate
        rawCertificate = rawCertificate.replaceAll("(\\r\\n|\\n|\\r)", "");

        Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(rawCertificate);

        X509Certificate cert = null;
        String certificateToProcess = rawCertificate;
        if (matcher.find()) {
            certificateToProcess = matcher.group(1);
        }
        try {
            byte[] encodedCert = Base64.getDecoder().decode(certificateToProcess);
            InputStream targetStream = new ByteArrayInputStream(encodedCert);

            // Replaces the shared static factory on every call; the local result does not depend
            // on any earlier call.
            certificateFactory = CertificateFactory.getInstance(CERTIFICATE_FORMAT);
            cert = (X509Certificate) certificateFactory.generateCertificate(targetStream);
            return cert;
        } catch (IllegalArgumentException | CertificateException e) {
            logger.debug("Unable to process the certificate.", e);
            throw InternalServerErrorException.create("i18n_webapi_0098",
                    "Unable to process the certificate from Data Domain.");
        }
    }

    /**
     * This method encapsulates the logic of processing the raw certificate to a formatted string from the backend to
     * be returned as a response in the call
     *
     * @param rawCertificate String representing raw certificate fetched from the Data Domain
     * @return String representing the formatted certificate
     */
    public static String getProcessedCertificate(String rawCertificate) throws WebApiException {
        // Decoding failures are thrown as a 500 before formatting starts; otherwise the five-entry
        // summary is returned.
        X509Certificate cert = getDecodedCertificate(rawCertificate);
        return (cert != null)?convertCerticateObjectToString(cert) : "";
    }

    /**
     * The localized text with its placeholders filled is wrapped as the rev1 message of a new
     * XmlMsg.
     */
    public static XmlMsg getLocalisedRedirectionMessage(String msgId, String message, Object... attributes) {
        String msg = getLocalizedMessage(msgId, message, attributes);
        XmlMsg result = new XmlMsg();
        result.setRev1Msg(msg);
        return result;
    }

    /**
     * The Localizer picks the text for the session locale, falling back to the default message.
     * MessageFormat then fills {0}, {1} and so on from attributes, so default messages must follow
     * MessageFormat quoting, where a single quote escapes.
     */
    private static String getLocalizedMessage(String messageId, String defaultMessage, Object... attributes) {
        String requestedLanguage = WebApiSessions.getLocale();
        String localisedMessage = Localizer.getLocalizedMessage(requestedLanguage, messageId, defaultMessage);

        return MessageFormat.format(localisedMessage, attributes);
    }

    /**
     * Passes the session locale and the whole list to the Localizer in one call.
     */
    private static List<LocalizerMessage> updateLocalizedTitles(List<LocalizerMessage> localizedTitles) {
        String requestedLanguage = WebApiSessions.getLocale();
        return Localizer.updateLocalizedTitles(requestedLanguage, localizedTitles);
    }

    /**
     * Runs the given command, split on spaces, as a process and returns its combined output
     * @param command - Command to be executed
     * @return String representing the output of the command if exists/empty String.
     * @throws InternalServerErrorException -  If IOException is encountered while executing the command
     */
    public static String executeCommand(String command) throws InternalServerErrorException {

        // The command is split on single spaces and run without a shell, so quotes are not
        // interpreted, no argument can contain a space, and two spaces in a row produce an empty
        // argument. Output lines are joined with the platform line separator, read until the
        // stream ends, and trimmed; the exit status is not read.
        StringBuilder commandOutput = new StringBuilder();
        ProcessBuilder processBuilder = new ProcessBuilder();
        String[] commandArray = command.split(" ");
        processBuilder.command(commandArray);

        // stderr is merged into stdout, so one reader drains both streams and error text appears
        // in the returned output.
        processBuilder.redirectErrorStream(true);

        try (BufferedReader input = new BufferedReader(new InputStreamReader(
                processBuilder.start().getInputStream(), StandardCharsets.UTF_8))){
            input.lines().forEach(
                    line -> commandOutput.append(line).append(System.lineSeparator()));
        } catch (IOException e) {
            throw new InternalServerErrorException(e);
        }

        return commandOutput.toString().trim();
    }

    /**
     * Adds one link per volume id, pointing at that volume's URI under the base and titled with
     * the localized "Volume" message. Null ids add nothing, and links must be a mutable
     * collection.
     */
    public static void addVolumeUris(WebAuth auth, Collection<XmlLink> links, UriInfo ui,
            Collection<String> volumeIds) {
        if (volumeIds != null) {
            for (String i : volumeIds) {
                URI uri = UriUtils.getUrlFromBase(ui, WebPath.getVolumeUri(auth, i));
                links.add(WebUtils.makeTitleLink(uri.toString(), "i18n_webapi_0010", "Volume"));
            }
        }
    }

    public static boolean isAPIVersionSupported(WebAuth auth) {
        // True for URL versions 3 and above; the Boolean constants are unboxed to the primitive
        // result.
        return auth.getUrlVersion() > 2 ? Boolean.TRUE : Boolean.FALSE;
    }
}
