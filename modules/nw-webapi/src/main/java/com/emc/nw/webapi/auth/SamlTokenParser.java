/*
 * Turns a SAML 2.0 Response XML string into a SamlTokenInfo holding user attributes and an expiry
 * time. parse(String) parses the text into a DOM document, unmarshals it into OpenSAML objects and
 * passes a Response to the private parse overloads. Those check the status, walk the plain
 * assertions and then the decrypted ones, and write each attribute into one shared result.
 * OpenSAML's global setup runs at most once per JVM, under a static lock, and the constructor must
 * finish it before it fetches the unmarshaller factory.
 */
package com.emc.nw.webapi.auth;

import com.emc.nw.webapi.exception.InternalServerErrorException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.shibboleth.utilities.java.support.component.ComponentInitializationException;
import net.shibboleth.utilities.java.support.xml.BasicParserPool;
import net.shibboleth.utilities.java.support.xml.XMLParserException;

import org.joda.time.DateTime;
import org.opensaml.core.config.InitializationException;
import org.opensaml.core.config.InitializationService;
import org.opensaml.core.xml.XMLObject;
import org.opensaml.core.xml.config.XMLObjectProviderRegistrySupport;
import org.opensaml.core.xml.io.Unmarshaller;
import org.opensaml.core.xml.io.UnmarshallerFactory;
import org.opensaml.core.xml.io.UnmarshallingException;
import org.opensaml.core.xml.schema.XSString;
import org.opensaml.saml.saml2.core.Assertion;
import org.opensaml.saml.saml2.core.Attribute;
import org.opensaml.saml.saml2.core.AttributeStatement;
import org.opensaml.saml.saml2.core.Conditions;
import org.opensaml.saml.saml2.core.EncryptedAssertion;
import org.opensaml.saml.saml2.core.Response;
import org.opensaml.saml.saml2.core.Status;
import org.opensaml.saml.saml2.core.StatusCode;
import org.opensaml.saml.saml2.core.StatusMessage;
import org.opensaml.saml.saml2.encryption.Decrypter;
import org.opensaml.security.credential.Credential;
import org.opensaml.xmlsec.encryption.support.DecryptionException;
import org.opensaml.xmlsec.encryption.support.InlineEncryptedKeyResolver;
import org.opensaml.xmlsec.keyinfo.impl.StaticKeyInfoCredentialResolver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * SAML token parser
 */
public class SamlTokenParser {
    private static final Logger logger = LoggerFactory.getLogger(SamlTokenParser.class);

    /**
     * Attribute names are compared with String.equals, so a match must be exact and
     * case-sensitive; parse(Attribute) ignores any name not listed here.
     */
    private static final String CN = "CN";
    private static final String DESC = "Description";
    private static final String DN = "Full DN name";
    private static final String DOMAIN = "Domain";
    private static final String EMAIL = "Mail";
    private static final String ENABLED = "Enabled";
    private static final String GROUPS = "Groups";
    private static final String TENANT = "Tenant";

    /**
     * Class-wide lock, because the OpenSAML configuration is global; it keeps
     * InitializationService.initialize from running concurrently or repeating after a success.
     */
    private static final Object openSamlInitLock = new Object();
    private static Boolean openSamlInited = Boolean.FALSE;

    private BasicParserPool parser;
    /**
     * Fetched only after OpenSAML initialization, because that initialization fills the registry
     * this factory comes from.
     */
    private UnmarshallerFactory ufactory;

    /**
     * With no data-key resolver, the symmetric key must come from an EncryptedKey inside the
     * encrypted data, unwrapped with the static decrypt credential. Any DecryptionException
     * becomes error i18n_webapi_0067 carrying its message.
     */
    private Assertion decrypt(EncryptedAssertion encryptedAssertion) throws InternalServerErrorException {
        Credential cred = AuthcDefaultCerts.getDecryptCredential();
        StaticKeyInfoCredentialResolver resolver = new StaticKeyInfoCredentialResolver(cred);
        Decrypter decrypter = new Decrypter(null, resolver, new InlineEncryptedKeyResolver());

        try {
            return decrypter.decrypt(encryptedAssertion);
        } catch (DecryptionException e) {
            throw InternalServerErrorException.create("i18n_webapi_0067",
                                                      "Unable to decrypt assertions in SAML token: {0}",
                                                      e.getMessage());
        }
    }

    /**
     * Only XSString values are accepted; any other value type raises an unchecked
     * IllegalArgumentException. Through getStringList, a single such value aborts the whole
     * parse(String) call.
     */
    private String getString(XMLObject xmlObject) {
        if (xmlObject instanceof XSString) {
            return ((XSString) xmlObject).getValue();
        } else {
            throw new IllegalArgumentException(String.format("Specified XMLObject is not an instance of XSString."));
        }
    }

    private ArrayList<String> getStringList(List<XMLObject> list) {
        ArrayList<String> result = new ArrayList<>();

        for (XMLObject item : list) {
            result.add(getString(item));
        }

        return result;
    }

    private static void initOpensaml() throws InternalServerErrorException {
        synchronized (openSamlInitLock) {
            if (!openSamlInited) {
                try {
                    InitializationService.initialize();
                } catch (InitializationException e) {
                    throw InternalServerErrorException.create("i18n_webapi_0068",
                                                              "Failed to initialize the authentication Module: {0}",
                                                              e.getMessage());
                }
                // The flag is set only after initialize returns, so a failed attempt leaves it
                // false and the next constructor call tries again.
                openSamlInited = true;
            }
        }
    }

    /**
     * Only the exact string "0" means disabled; "1", "yes" or any other text yields true.
     */
    private boolean isTrue(String v) {
        return !v.equals("0");
    }

    /**
     * Order matters: initOpensaml must run before the unmarshaller factory is read, and the pool
     * must be initialized before parse(String) uses it.
     */
    public SamlTokenParser() throws InternalServerErrorException, ComponentInitializationException {
        initOpensaml();
        parser = new BasicParserPool();
        parser.initialize();
        ufactory = XMLObjectProviderRegistrySupport.getUnmarshallerFactory();
    }

    /**
     * The token is turned into UTF-8 bytes for the XML parser, and the unmarshaller is chosen by
     * the root element's qualified name. A root that is not a Response, such as a bare Assertion,
     * is rejected with i18n_webapi_0069.
     */
    public SamlTokenInfo parse(String token) throws XMLParserException, UnmarshallingException, InternalServerErrorException {
        // Parse the SAML token string and create a DOM document from it
        ByteArrayInputStream in = new ByteArrayInputStream(token.getBytes(StandardCharsets.UTF_8));
        Document doc = parser.parse(in);
        Element element = doc.getDocumentElement();

        // Parse the DOM document and create a SAML response object
        Unmarshaller unmarshaller = ufactory.getUnmarshaller(element);
        XMLObject obj = unmarshaller.unmarshall(element);

        if (obj instanceof Response) {
            SamlTokenInfo result = parse((Response) obj);
            result.setSamlToken(token);
            return result;
        } else {
            throw InternalServerErrorException.create("i18n_webapi_0069",
                                                      "Unable to parse authentication service response");
        }
    }

    /**
     * The status is checked first, so an unsuccessful response produces no partial result. Plain
     * assertions are applied before encrypted ones into the same SamlTokenInfo, so a single-valued
     * attribute found in both ends up with the decrypted value.
     */
    private SamlTokenInfo parse(Response response) throws InternalServerErrorException, UnmarshallingException {
        // Check the response status
        validateSuccessStatus(response);

        // Parse the assertions in the response
        SamlTokenInfo result = new SamlTokenInfo();
        List<Assertion> alist = response.getAssertions();

        if (alist != null) {
            for (Assertion assertion: alist) {
                parse(assertion, result);
            }
        }

        // Each encrypted assertion is decrypted just before it is parsed; one failed decryption
        // aborts the whole parse.
        List<EncryptedAssertion> elist = response.getEncryptedAssertions();
        if (elist != null) {
            for (EncryptedAssertion encryptedAssertion: elist) {
                parse(decrypt(encryptedAssertion), result);
            }
        }

        return result;
    }

    /**
     * Applies every attribute of every attribute statement, then the NotOnOrAfter condition.
     * Across several assertions, the last one that carries an expiry sets it; an assertion without
     * one leaves an earlier value in place.
     */
    private void parse(Assertion assertion, SamlTokenInfo out) {
        List<AttributeStatement> slist = assertion.getAttributeStatements();

        if (slist != null) {
            for (AttributeStatement statement: slist) {
                List<Attribute> alist = statement.getAttributes();

                if (alist != null) {
                    for (Attribute attribute: alist) {
                        parse(attribute, out);
                    }
                }
            }
        }

        Conditions conditions = assertion.getConditions();

        if (conditions != null) {
            DateTime exp = conditions.getNotOnOrAfter();

            if (exp != null) {
                out.setExpirationTime(exp.toDate());
            }
        }
    }

    /**
     * Single-valued fields take only the first value: Domain = ["d1", "d2"] sets domain "d1".
     * Groups adds every value and never resets, so groups accumulate across statements and
     * assertions.
     */
    private void parse(Attribute attribute, SamlTokenInfo out) {
        String name = attribute.getName();
        List<XMLObject> objs = attribute.getAttributeValues();
        List<String> values = getStringList(objs);

        logger.trace("SAML attribute '{}': '{}'.", name, values);

        // An attribute with no values changes nothing, even Enabled, and the early return avoids
        // calling get(0) on an empty list.
        if (values.isEmpty()) {
            return;
        }

        String val = values.get(0);

        if (name.equals(CN)) {
            out.setUserName(val);
        } else if (name.equals(DESC)) {
            out.setDesc(val);
        } else if (name.equals(DN)) {
            out.setDn(val);
        } else if (name.equals(DOMAIN)) {
            out.setDomain(val);
        } else if (name.equals(ENABLED)) {
            out.setEnabled(isTrue(val));
        } else if (name.equals(EMAIL)) {
            out.setEmail(val);
        } else if (name.equals(GROUPS)) {
            for (String value: values) {
                out.addGroup(value);
            }
        } else if (name.equals(TENANT)) {
            out.setTenant(val);
        }
    }

    // Build an exception using the status message in the response
    private static void validateSuccessStatus(Response response) throws InternalServerErrorException {
        Status status = response.getStatus();
        StatusCode statusCode = status.getStatusCode();

        // Only the top-level status code URI is compared with the SAML success URI. When the
        // status message is absent, an empty string fills {1}.
        if (!StatusCode.SUCCESS.equals(statusCode.getValue())) {
            StatusMessage statusMessage = status.getStatusMessage();
            String msg = (statusMessage != null) ? statusMessage.getMessage() : null;
            throw InternalServerErrorException.create("i18n_webapi_0070",
                                                      "Authentication response has unsuccessful status code: {0}. Message: {1}",
                                                      statusCode.getValue(),
                                                      msg != null ? msg : "");
        }
    }
}
