/*
 * Inspects a Data Domain system for the web API and manages the credentials used to reach it,
 * working on inherited fields for user name, password and management host, user, password and
 * port. inspect first makes sure user name and password are set, reading them from RAP when either
 * is missing. It then fetches the system information, turns capacities into unit strings and, when
 * asked, adds certificates. Management settings come either from a caller's storage unit item or
 * from RAP, and RAP only fills fields that are still null. The encryption flags record whether a
 * password came from RAP or was given in plain form by a caller.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.comm.DDSM;
import com.emc.nw.comm.converter.UnitConvertor;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.DDResourceInfo;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataDomainSystemsAdapter;
import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlDDInspect;
import com.emc.nw.webapi.xml.XmlStorageUnitInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper class for inspecting the Data Domain system
 *
 */
public class DataDomain extends DDSM implements Inspectable<XmlDDInspect> {
    /**
     * Attribute names matched in, or requested from, RAP resources.
     */
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String MANAGEMENT_HOST = "management host";
    private static final String MANAGEMENT_USER = "management user";
    private static final String MANAGEMENT_PASSWORD = "management password";
    private static final String MANAGEMENT_PORT = "management port";
    private static final String CLOUD_UNIT = "cloud unit";

    private static final Logger logger = LoggerFactory.getLogger(DataDomain.class);

    /**
     * Supplies the session from which every RAP lookup in this class is opened.
     */
    private WebAuth auth;
    /**
     * Null counts as false. fetchCertificates asks for certificates, and performHidden also asks
     * for a rendered form; performHidden is only accepted together with fetchCertificates.
     */
    private Boolean fetchCertificates;
    private Boolean performHidden;
    /**
     * Filled from RAP only while still null; never taken from a storage unit item.
     */
    private String cloudUnit;


    public DataDomain(String remoteHost, String server){
        super(remoteHost, server);
    }

    public WebAuth getAuth() {
        return auth;
    }

    public void setAuth(WebAuth auth) {
        this.auth = auth;
    }

    public String getCloudUnit() {
        return cloudUnit;
    }
    public void setCloudUnit(String cloudUnit) {
        this.cloudUnit = cloudUnit;
    }
    public Boolean getFetchCertificates() {
        return fetchCertificates;
    }
    public void setFetchCertificates(Boolean fetchCertificates) {
        this.fetchCertificates = fetchCertificates;
    }
    public Boolean getPerformHidden() {
        return performHidden;
    }
    public void setPerformHidden(Boolean performHidden) {
        this.performHidden = performHidden;
    }

    /**
     * Performs inspection of the Data Domain system
     *
     * @return Returns inspection details of Data Domain system
     * @throws WebApiException
     *             , if failures
     */
    @Override
    public XmlDDInspect inspect() throws WebApiException {
        // Fetches the credentials of Data Domain system.
        // If resource uses credentials stored in RAP, it will be visible here.
        if (userName == null || password == null) {
            // Reached when either credential is missing; a matching RAP resource then replaces
            // both. If none matches they stay as they were, and validateCredentials rejects the
            // request.
            this.fetchCredentials(new DataDomainSystemsAdapter(WebApiSessions.getNsrdb(auth)));
            validateCredentials();
        }

        // Fetches the information of DD-system.
        DDResourceInfo ddresInfo = fetchDDSystemInfo();

        // Converts the system-information into XmlDDInspect object.
        XmlDDInspect xmlDDInpect = new XmlDDInspect();
        xmlDDInpect.setModel(ddresInfo.getModel());
        xmlDDInpect.setOsVersion(ddresInfo.getOsVersion());

        // Converts capacity values into units.
        xmlDDInpect.setUsedCapacity(UnitConvertor.convertValueToUnits(ddresInfo.getUsedCapacity()));
        // Raw capacity numbers are turned into unit strings by UnitConvertor before they reach the
        // response.
        xmlDDInpect.setTotalCapacity(UnitConvertor.convertValueToUnits(ddresInfo.getTotalCapacity()));
        xmlDDInpect.setAvailableCapacity(UnitConvertor.convertValueToUnits(ddresInfo.getAvailableCapacity()));

        xmlDDInpect.setSecureMultiTenancy(ddresInfo.isSMT());
        xmlDDInpect.setSecureStorageUnits(ddresInfo.getStorageUnits());

        // Device errors while reading certificates are logged and dropped. A BadRequestException
        // from the flag check or from missing management host and port still fails the inspection.
        if (isValidParamsToFetchCertificates()) {
            try {
                xmlDDInpect.setCertificates(retrieveCertificates());
            } catch (ErrinfoException | JniErrorinfoException e) {
                // Failures in retrieving certificates should not fail the whole inspection-process.
                // Hence, catching here, logging and proceed.
                logger.info("Unable to retrieve certificates");
            }
        }

        return xmlDDInpect;
    }

    /**
     * fetchCertificates true gives true whatever performHidden is, and both false or null gives
     * false. performHidden true without fetchCertificates throws BadRequestException naming
     * fetchCertificates.
     */
    private boolean isValidParamsToFetchCertificates() throws WebApiException {
        boolean isValid = false;
        boolean fetchRawCertificates = fetchCertificates != null && fetchCertificates;
        boolean fetchProcessedCertificates = performHidden != null && performHidden;

        if (!fetchRawCertificates && fetchProcessedCertificates) {
            throw BadRequestException.create("i18n_webapi_0134",
                    "Unable to process the certificate as the attribute {0} is false.", "fetchCertificates");
        }

        if (fetchRawCertificates) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Checks the user name before the password, so a request missing both reports only the user
     * name.
     */
    private void validateCredentials() throws BadRequestException {
        if (userName == null) {
            throw BadRequestException.create("i18n_webapi_0135", "Please provide {0} of Data Domain system.", "userName");
        }

        if (password == null) {
            throw BadRequestException.create("i18n_webapi_0135", "Please provide {0} of Data Domain system.", PASSWORD);
        }
    }

    /**
     * All four management settings are required together; any single null rejects the request.
     */
    private void validateManagementCredentials() throws BadRequestException {
        if (managementHost == null || managementUser == null || managementPassword == null
                || managementPort == null) {
            throw BadRequestException.create("i18n_webapi_0136", "To fetch DD Retention Lock information,"
                    + " ensure that the Management Host, Port, Username and Password are "
                    + "set for the selected Data Domain system");
        }
    }

    /**
     *
     * Fetching Data Domain system information.
     *
     * @throws WebApiException , if failures
     */
    private DDResourceInfo fetchDDSystemInfo() throws WebApiException {
        // A null result from the device becomes InternalServerErrorException. ErrinfoException is
        // wrapped as is, while JniErrorinfoException goes through ExceptionTranslatorUtils for its
        // translated form.
        DDResourceInfo ddresInfo = null;
        try {
            ddresInfo = getDDSystemInfo();
            if (ddresInfo == null) {
                throw InternalServerErrorException.create("i18n_webapi_0137",
                        "Unable to fetch the system information from Data Domain device.");
            }
        } catch (ErrinfoException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }

        return ddresInfo;
    }

    /**
     * Fetches Data Domain credentials from NSR-RAP
     *
     * @throws WebApiException, if failures
     */
    public void fetchCredentials(DataDomainSystemsAdapter adapter) throws WebApiException {
        // First looks up the resource whose name is the remote host, requesting only user name and
        // password.
        ArrayList<Attr> query = new ArrayList<Attr>(1);
        query.add(new Attr("name", remoteHost));

        ArrayList<Attr> show = new ArrayList<Attr>(2);
        show.add(new Attr(USERNAME));
        show.add(new Attr(PASSWORD));
        List<Resource> resources =  adapter.getRap().getResources(query, show);
        if (resources == null || resources.isEmpty()) {
            // With no match by name, it tries resources whose hosts attribute lists the remote
            // host. If that also finds nothing, the credentials are left unchanged.
            ArrayList<Attr> queryAliases = new ArrayList<Attr>(1);
            queryAliases.add(new Attr("hosts", remoteHost));
            resources = adapter.getRap().getResources(queryAliases, show);
            if (resources == null || resources.isEmpty()) {
                return;
            }
        }
        // Only the first match is used, and both fields are overwritten from it, including one
        // that was already set.
        if (resources.get(0) != null) {
            userName = resources.get(0).getAttr(USERNAME).getValue();
            password = resources.get(0).getAttr(PASSWORD).getValue();
            // A password read from RAP is marked encrypted; updateCredentials clears that mark for
            // a password a caller supplies.
            if (password != null) {
                isEncrypted = true;
            }
        }
    }

    /**
     * Fetches Data Domain management credentials from NSR-RAP
     *
     * @throws WebApiException, if failures
     */
    public void fetchManagementCredentials(DataDomainSystemsAdapter adapter) throws WebApiException {
        // Reads the management settings and cloud unit of the resource for the remote host; if
        // there is no such resource, nothing changes.
        Resource managementCred = adapter.getRap().getResource(remoteHost,
                Arrays.asList(new Attr(MANAGEMENT_HOST), new Attr(MANAGEMENT_USER),
                new Attr(MANAGEMENT_PASSWORD), new Attr(MANAGEMENT_PORT), new Attr(CLOUD_UNIT)));

        if (managementCred == null) {
            return;
        }

        // Each field is filled only while still null, so values a caller already set take
        // precedence over RAP.
        if (managementHost == null) {
            managementHost = managementCred.getAttr(MANAGEMENT_HOST).getValue();
        }

        if (managementUser == null) {
            managementUser = managementCred.getAttr(MANAGEMENT_USER).getValue();
        }

        // The encrypted mark is set whenever this field is taken from RAP here.
        if (managementPassword == null) {
            managementPassword = managementCred.getAttr(MANAGEMENT_PASSWORD).getValue();
            isManagementPasswordEncrypted = true;
        }

        if (managementPort == null) {
            managementPort = managementCred.getAttr(MANAGEMENT_PORT).getValue();
        }

        if (cloudUnit == null) {
            cloudUnit = managementCred.getAttr(CLOUD_UNIT).getValue();
        }
    }

    /**
     * Updates Data Domain credentials in the object with
     * the given credentials.
     *
     * @param user, User-name of Data Domain system
     * @param pwd, Password of Data Domain sytsem
     */
    public void updateCredentials(String user, String pwd){
        // A null argument leaves the current value. A new password is treated as plain text.
        if (user != null) {
            this.userName = user;
        }

        if (pwd != null) {
            this.password = pwd;
            isEncrypted = false;
        }
    }

    /**
     * Updates Data Domain management credentials in the object
     * from the given item when all of them are set, else
     * fetches the credentials from NSR-RAP
     *
     * @param item, XmlStorageUnitInfo that stores the required parameters
     *
     * @throws WebApiException, if failures
     */
    public void updateManagementCredentials(XmlStorageUnitInfo item) throws WebApiException {
        // The item's values are used only when all four are present. If any is missing, none of
        // them is copied: the existing fields stay and RAP fills those still null. Validation then
        // runs either way.
        if (item.getManagementHost() != null
                && item.getManagementUser() != null
                && item.getManagementPassword() != null
                && item.getManagementPort() != null) {

            managementHost = item.getManagementHost();
            managementUser = item.getManagementUser();
            managementPassword = item.getManagementPassword();
            managementPort = item.getManagementPort();
        } else {
            this.fetchManagementCredentials(new DataDomainSystemsAdapter(WebApiSessions.getNsrdb(auth)));
        }

        validateManagementCredentials();
    }

    /**
     * Fetches device certificates through the management host and port, consulting RAP only when
     * either is missing. It returns one entry per non-empty preprocessed certificate, and a null
     * or empty raw result gives an empty list.
     */
    public List<XmlDDInspect.XmlCertificate> retrieveCertificates()
            throws WebApiException, ErrinfoException, JniErrorinfoException {
        List<XmlDDInspect.XmlCertificate> certificates = new ArrayList<>();
        String[] result = null;

        //Check if Management Host and Port are not provided
        if (managementHost == null || managementPort == null) {
            logger.debug("Attributes {}, {} not provided. Hence retrieving the values from RAP.",
                    MANAGEMENT_HOST, MANAGEMENT_PORT);
            this.fetchManagementCredentials(new DataDomainSystemsAdapter(WebApiSessions.getNsrdb(auth)));
        }

        // RAP may not supply them either, so the check is repeated after the lookup.
        if (managementHost == null || managementPort == null) {
            throw BadRequestException.create("i18n_webapi_0138",
                    "Provide the necessary attributes of {0} and {1} for fetching the certificates",
                                                                        MANAGEMENT_HOST, MANAGEMENT_PORT);
        }

        result = retrieveRawCertificates();
        if (result != null && result.length > 0) {
            List<String> rawCertificates = WebUtils.preprocessRawCertificates(result);
            for (String rawCertificate: rawCertificates) {
                if (rawCertificate != null && !rawCertificate.isEmpty()) {
                    XmlDDInspect.XmlCertificate certificate = new XmlDDInspect.XmlCertificate();
                    certificate.setEncoded(rawCertificate);
                    // The encoded form is always set, while the rendered form is added only when
                    // performHidden is true.
                    if (performHidden != null && performHidden) {
                        certificate.setRendered(WebUtils.getProcessedCertificate(rawCertificate));
                    }
                    certificates.add(certificate);
                }
            }
        }

        return certificates;
    }
}
