/*
 * Parses a login token's string as a signed SAML Response, checks its signature against trusted
 * certificates, and decrypts the first encrypted assertion with trusted key pairs when one is
 * present. The constructor reports any failure by leaving the status INVALID instead of throwing,
 * except when OpenSAML bootstrap fails. validateToken then checks the response status code, the
 * assertion's time window and its subject confirmation, in that order. Issuer, subject, attribute
 * and dump accessors all read the chosen assertion and return null when it is missing.
 */
package com.emc.brs.auth.client.api.impl;

import com.emc.brs.auth.client.api.BRSecurityAdminToken;
import com.emc.brs.auth.client.api.BRSecurityToken;
import com.emc.brs.auth.client.api.BRSecurityTokenStatus;
import com.emc.brs.auth.client.exception.TokenCreationException;
import com.emc.brs.auth.common.admin.saml.impl.DefaultSAMLDecrypter;
import com.emc.brs.auth.common.admin.saml.impl.DefaultSAMLSignatureValidator;
import com.emc.brs.auth.common.admin.util.AssertionAttributeComparator;
import com.emc.brs.auth.common.security.KeyPair;
import com.emc.brs.auth.common.security.X509CertificateCache;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.opensaml.Configuration;
import org.opensaml.DefaultBootstrap;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.saml2.core.EncryptedAssertion;
import org.opensaml.saml2.core.Response;
import org.opensaml.saml2.core.SubjectConfirmation;
import org.opensaml.saml2.core.SubjectConfirmationData;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.io.Unmarshaller;
import org.opensaml.xml.io.UnmarshallerFactory;
import org.opensaml.xml.io.UnmarshallingException;
import org.opensaml.xml.parse.BasicParserPool;
import org.opensaml.xml.parse.XMLParserException;
import org.opensaml.xml.schema.XSString;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DefaultBRSecurityAdminToken extends DefaultBRSecurityToken implements BRSecurityAdminToken {

    /**
     * Static and shared by all instances, so OpenSAML bootstrap runs once per class load and is
     * skipped by later constructors.
     */
    private static boolean _opensamlBootstrap = false;
    /**
     * Starts INVALID; only a constructor that finishes every step sets VALID, and validateToken
     * can then only keep VALID or replace it with a failure status.
     */
    private BRSecurityTokenStatus _tokenStatus = BRSecurityTokenStatus.INVALID;

    private Response _response = null;
    private Assertion _assertion = null;
    private EncryptedAssertion _encryptedAssertion = null;
    private Assertion _decryptedAssertion = null;

    /**
     * Attribute names are matched with this comparator, not with String.equals.
     */
    private Comparator<String> _attributeComparator = new AssertionAttributeComparator();

    public DefaultBRSecurityAdminToken(BRSecurityToken token, List<X509CertificateCache> trustedX509CertificateList,
            List<KeyPair> trustedKeyPairList) throws TokenCreationException {
        // The passed token must be a DefaultBRSecurityToken; its access token is kept by the
        // parent so isValid and serializeToken keep working.
        super(((DefaultBRSecurityToken) token).getAccessToken());

        try {
            if (!_opensamlBootstrap) {
                DefaultBootstrap.bootstrap();
                _opensamlBootstrap = true;
            }
        } catch (Exception e) {
            throw new TokenCreationException(e.getMessage());
        }

        // Every exception in this block, including the TokenCreationException thrown inside it, is
        // caught below and turned into INVALID status.
        try {
            BasicParserPool basicParserPool = new BasicParserPool();
            basicParserPool.setNamespaceAware(true);
            // The access token string is the XML of a SAML Response, encoded as UTF-8 for the
            // namespace-aware parser.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(getAccessToken().getToken().getBytes("UTF-8"));
            Document document = basicParserPool.parse(inputStream);

            Element element = document.getDocumentElement();
            UnmarshallerFactory unmarshallerFactory = Configuration.getUnmarshallerFactory();
            Unmarshaller unmarshaller = unmarshallerFactory.getUnmarshaller(element);
            XMLObject responseXmlObject = unmarshaller.unmarshall(element);

            if (responseXmlObject == null) {
                throw new TokenCreationException("Failed to unmarshall token");
            }

            // A document whose root is not a Response fails this cast with ClassCastException,
            // which the RuntimeException catch turns into INVALID.
            _response = (Response) responseXmlObject;
            if (!_response.isSigned()) {
                throw new TokenCreationException("Token is not signed");
            }

            // Only the first plain and the first encrypted assertion are kept; any others are
            // ignored.
            if (_response.getAssertions() != null && _response.getAssertions().size() > 0) {
                _assertion = _response.getAssertions().get(0);
            }

            if (_response.getEncryptedAssertions() != null && _response.getEncryptedAssertions().size() > 0) {
                _encryptedAssertion = _response.getEncryptedAssertions().get(0);
            }

            // Signature checking runs before decryption, so an exception from the validator stops
            // the constructor before any key pair is used.
            DefaultSAMLSignatureValidator defaultSAMLSignatureValidator = new DefaultSAMLSignatureValidator();
            defaultSAMLSignatureValidator.setTrustedX509CertificateList(trustedX509CertificateList);
            defaultSAMLSignatureValidator.verifyResponseSignature(_response);

            // When an encrypted assertion exists, its decrypted form is used even if a plain
            // assertion is also present.
            if (_encryptedAssertion != null) {
                DefaultSAMLDecrypter defaultSAMLDecrypter = new DefaultSAMLDecrypter();
                defaultSAMLDecrypter.setTrustedKeyPairList(trustedKeyPairList);
                _decryptedAssertion = defaultSAMLDecrypter.decrypt(_encryptedAssertion);
            } else {
                _decryptedAssertion = _assertion;
            }

            if (_decryptedAssertion == null) {
                throw new TokenCreationException("Failed to obtain assertion");
            }

            // Reached only when parsing, signature checking and getting an assertion all succeed.
            _tokenStatus = BRSecurityTokenStatus.VALID;

        } catch (XMLParserException e) {
            // Each failure type gives the same INVALID status and the exception is dropped.
            _tokenStatus = BRSecurityTokenStatus.INVALID;
        } catch (UnmarshallingException e) {
            _tokenStatus = BRSecurityTokenStatus.INVALID;
        } catch (RuntimeException e) {
            _tokenStatus = BRSecurityTokenStatus.INVALID;
        } catch (Exception e) {
            _tokenStatus = BRSecurityTokenStatus.INVALID;
        }
    }

    @Override
    public BRSecurityTokenStatus validateToken() {
        // Checks run only while the status is still VALID, so a token that once fails keeps that
        // status; an EXPIRED token stays EXPIRED on later calls.
        if (_tokenStatus == BRSecurityTokenStatus.VALID) {
            _tokenStatus = validateResponse(_response);
        }
        // The assertion is checked only after the response status code passes.
        if (_tokenStatus == BRSecurityTokenStatus.VALID) {
            _tokenStatus = validateAssertion(_decryptedAssertion);
        }
        return _tokenStatus;
    }

    @Override
    public String getIssuer() {
        if (_decryptedAssertion != null && _decryptedAssertion.getIssuer() != null) {
            return _decryptedAssertion.getIssuer().getValue();
        }
        return null;
    }

    @Override
    public String getSubject() {
        // Returns the NameID value, or null when the assertion, subject or NameID is absent.
        if (_decryptedAssertion != null && _decryptedAssertion.getSubject() != null) {
            if (_decryptedAssertion.getSubject().getNameID() != null) {
                return _decryptedAssertion.getSubject().getNameID().getValue();
            }
        }
        return null;
    }

    @Override
    public String getAttributeValue(String name) {
        // A list that is null or empty, for example when none of the matched values are strings,
        // gives null here.
        List<String> values = getAttributeValueList(name);
        if (values != null && !values.isEmpty()) {
            return values.get(0);
        }
        return null;
    }

    @Override
    public List<String> getAttributeValueList(String name) {
        // Returns null when there is no assertion, no attribute statements or no matching
        // attribute; only the first attribute statement is searched.
        if (_decryptedAssertion != null && _decryptedAssertion.getAttributeStatements() != null) {
            List<String> values = null;
            if (!_decryptedAssertion.getAttributeStatements().isEmpty()) {
                for (Iterator<Attribute> itor = _decryptedAssertion.getAttributeStatements().get(0).getAttributes()
                        .iterator(); itor.hasNext();) {
                    Attribute attribute = itor.next();
                    if (_attributeComparator.compare(attribute.getName(), name) == 0) {
                        // Found the matching attribute
                        if (attribute.getAttributeValues() != null && !attribute.getAttributeValues().isEmpty()) {
                            // A list is created only when the matched attribute has values, so a
                            // match with no values still yields null.
                            values = new ArrayList<String>();
                            for (Iterator<XMLObject> itor2 = attribute.getAttributeValues().iterator(); itor2
                                    .hasNext();) {
                                XMLObject xmlObject = itor2.next();
                                // Values that are not XSString are skipped, so the list can end up
                                // empty.
                                if (xmlObject instanceof XSString) {
                                    values.add(((XSString) xmlObject).getValue());
                                }
                            }
                        }
                        // Stops at the first attribute whose name matches; later attributes with
                        // the same name are ignored.
                        break;
                    }
                }
            }
            return values;
        }
        return null;
    }

    /**
     * Returns the dump of the token.
     * <p>
     * @return A string dump.
     */
    @Override
    public String dump() {
        if (_decryptedAssertion != null) {
            StringBuilder s = new StringBuilder();
            // Unlike getAttributeValueList, this walks every attribute statement, writing one line
            // per attribute: its name followed by the value list's toString.
            for (Iterator<AttributeStatement> asitor = _decryptedAssertion.getAttributeStatements()
                    .iterator(); asitor.hasNext();) {
                AttributeStatement as = asitor.next();
                for (Iterator<Attribute> aitor = as.getAttributes().iterator(); aitor.hasNext();) {
                    Attribute a = aitor.next();
                    s.append(a.getName() + a.getAttributeValues().toString() + "\n");
                }
            }
            return s.toString();
        }
        return null;
    }

    /**
     * Anything other than the SAML 2.0 Success status code, including a missing status or code,
     * gives INVALID_STATUS; a null response gives INVALID.
     */
    public BRSecurityTokenStatus validateResponse(Response response) {
        BRSecurityTokenStatus status = BRSecurityTokenStatus.VALID;

        if (response == null) {
            status = BRSecurityTokenStatus.INVALID;
        } else if (response.getStatus() == null || response.getStatus().getStatusCode() == null
                || !"urn:oasis:names:tc:SAML:2.0:status:Success"
                        .equals(response.getStatus().getStatusCode().getValue())) {
            status = BRSecurityTokenStatus.INVALID_STATUS;
        }
        return status;
    }

    /**
     * A missing NotBefore counts as NOT_YET_VALID and a missing NotOnOrAfter as EXPIRED. For
     * example, NotBefore one minute ago and NotOnOrAfter in ten minutes pass on to the subject
     * check.
     */
    protected BRSecurityTokenStatus validateAssertion(Assertion assertion) {
        BRSecurityTokenStatus status = BRSecurityTokenStatus.VALID;
        if (assertion == null) {
            status = BRSecurityTokenStatus.INVALID;
        } else if (assertion.getConditions() == null) {
            status = BRSecurityTokenStatus.INVALID;
        } else if (assertion.getConditions().getNotBefore() == null
                || assertion.getConditions().getNotBefore().isAfterNow()) {
            // NotBefore is tested first, so a window set entirely in the future reports
            // NOT_YET_VALID, not EXPIRED.
            status = BRSecurityTokenStatus.NOT_YET_VALID;
        } else if (assertion.getConditions().getNotOnOrAfter() == null
                || assertion.getConditions().getNotOnOrAfter().isBeforeNow()) {
            status = BRSecurityTokenStatus.EXPIRED;
        } else {
            status = validateAssertionSubject(assertion);
        }

        return status;
    }

    /**
     * Requires a NameID and at least one subject confirmation; only the first confirmation's data
     * is checked, with the same NotBefore and NotOnOrAfter rules as the assertion conditions.
     */
    protected BRSecurityTokenStatus validateAssertionSubject(Assertion assertion) {
        BRSecurityTokenStatus status = BRSecurityTokenStatus.VALID;
        if (assertion == null) {
            status = BRSecurityTokenStatus.INVALID;
        } else if (assertion.getSubject() == null || assertion.getSubject().getNameID() == null
                || assertion.getSubject().getSubjectConfirmations() == null
                || assertion.getSubject().getSubjectConfirmations().size() == 0) {
            status = BRSecurityTokenStatus.INVALID;
        } else {
            SubjectConfirmation subjectConfirmation = assertion.getSubject().getSubjectConfirmations().get(0);
            if (subjectConfirmation == null) {
                status = BRSecurityTokenStatus.INVALID;
            } else {
                SubjectConfirmationData subjectConfirmationData = subjectConfirmation.getSubjectConfirmationData();
                if (subjectConfirmationData == null) {
                    status = BRSecurityTokenStatus.INVALID;
                } else if (subjectConfirmationData.getNotBefore() == null
                        || subjectConfirmationData.getNotBefore().isAfterNow()) {
                    status = BRSecurityTokenStatus.NOT_YET_VALID;
                } else if (subjectConfirmationData.getNotOnOrAfter() == null
                        || subjectConfirmationData.getNotOnOrAfter().isBeforeNow()) {
                    status = BRSecurityTokenStatus.EXPIRED;
                }
            }
        }

        return status;
    }
}
