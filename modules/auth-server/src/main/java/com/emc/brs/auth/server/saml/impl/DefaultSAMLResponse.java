/*
 * Builds a SAML success response and serializes it to an XML string. getSuccessResponse gets an
 * assertion and a response from the SAMLBase. It then may encrypt the assertion with the client
 * certificate and sign the response with the server key pair, both obtained from the
 * SAMLServerKeyManager. Finally it marshals the response to DOM and transforms it to text. The
 * response config only switches encryption and signing, and both are on when no config is set.
 * Missing certificates or keys give an unencrypted or unsigned response with a log line instead of
 * an error.
 */
package com.emc.brs.auth.server.saml.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.security.PrivateKeyCache;
import com.emc.brs.auth.common.security.X509CertificateCache;
import com.emc.brs.auth.server.saml.SAMLBase;
import com.emc.brs.auth.server.saml.SAMLData;
import com.emc.brs.auth.server.saml.SAMLEncrypter;
import com.emc.brs.auth.server.saml.SAMLFactory;
import com.emc.brs.auth.server.saml.SAMLResponse;
import com.emc.brs.auth.server.saml.SAMLResponseConfig;
import com.emc.brs.auth.server.saml.SAMLServerKeyManager;
import com.emc.brs.auth.server.saml.SAMLSignature;

import java.io.StringWriter;
import java.security.NoSuchAlgorithmException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.opensaml.core.xml.io.MarshallingException;
import org.opensaml.saml.saml2.core.Assertion;
import org.opensaml.saml.saml2.core.EncryptedAssertion;
import org.opensaml.saml.saml2.core.Response;
import org.opensaml.saml.saml2.core.impl.ResponseMarshaller;
import org.opensaml.xmlsec.signature.support.SignatureException;

public class DefaultSAMLResponse implements SAMLResponse {

    private static Logger _logger = LoggerFactory.getAppLogger(DefaultSAMLResponse.class);

    private SAMLFactory _samlFactory;
    private SAMLResponseConfig _responseConfig;
    private SAMLServerKeyManager _serverKeyManager;
    private SAMLBase _samlBase;

    /**
     * Leaves every field null; getSuccessResponse needs _samlBase, which only the public
     * constructor sets.
     */
    protected DefaultSAMLResponse() {

    }

    public DefaultSAMLResponse(SAMLFactory samlFactory) throws
            NoSuchAlgorithmException {
        if (samlFactory == null) {
            throw new IllegalArgumentException("samlFactory cannot be null");
        }
        _responseConfig = null;
        _serverKeyManager = null;
        _samlFactory = samlFactory;
        // The SAMLBase is built once here and reused for every response.
        _samlBase = _samlFactory.buildSAMLBase();
    }

    /**
     * Returns true when no config is set, so signing is on by default; isEncryptAssertionRequired
     * follows the same rule.
     */
    private boolean isReponseSignatureRequired() {

        boolean result = true;

        if (_responseConfig != null) {
            result = _responseConfig.getSignResponse();
        }

        return result;
    }

    private boolean isEncryptAssertionRequired() {

        boolean result = true;

        if (_responseConfig != null) {
            result = _responseConfig.getEncryptAssertion();
        }

        return result;
    }

    @Override
    public void setServerKeyManager(SAMLServerKeyManager serverKeyManager) {
        _serverKeyManager = serverKeyManager;
    }

    @Override
    public void setResponseConfig(SAMLResponseConfig responseConfig) {
        _responseConfig = responseConfig;
    }

    @Override
    public String getSuccessResponse(SAMLData data, String inResponseTo) throws SignatureException,
            MarshallingException {

        Assertion assertion = _samlBase.createAssertion(data);

        Response response = _samlBase.createSuccessResponse(data, inResponseTo);

        // Without a key manager, neither encryption nor signing is attempted (see the else
        // branch).
        if (_serverKeyManager != null) {

            try {

                EncryptedAssertion ea = null;

                if (isEncryptAssertionRequired()) {

                    X509CertificateCache clientCertificate = _serverKeyManager.getClientX509Certificate();

                    if (clientCertificate != null) {
                        SAMLEncrypter encrypter = _samlFactory.buildSAMLEncrypter();

                        if (encrypter != null) {

                            encrypter.setClientX509Certificate(clientCertificate);

                            // A null result leaves ea null, and the check below then adds the
                            // plain assertion instead.
                            ea = encrypter.encrypt(assertion);

                            if (ea != null) {
                                response.getEncryptedAssertions().add(ea);
                            }
                        }
                    } else {
                        _logger.debug("Client certificate is not available, skipping assertion encryption");
                    }
                } else {
                    _logger.debug("Encryption of SAML assertion is not required, skipping");
                }

                // If encryption was not possible to execute, let's add unencrypted assertion
                if (ea == null) {
                    response.getAssertions().add(assertion);
                }

                // Signing comes after the assertion (encrypted or plain) is attached, so the
                // signature covers it; adding an assertion after signing would change the signed
                // content.
                if (isReponseSignatureRequired()) {

                    PrivateKeyCache serverPrivateKey = _serverKeyManager.getServerPrivateKey();
                    X509CertificateCache serverCertificate = _serverKeyManager.getServerX509Certificate();

                    if (serverPrivateKey != null && serverCertificate != null) {
                        SAMLSignature signature = _samlFactory.buildSAMLSignature();

                        signature.setServerX509Certificate(serverCertificate);
                        signature.setServerPrivateKey(serverPrivateKey);

                        signature.sign(response);
                    } else {
                        _logger.warn("No credentials for SAML signature specified, skipping SAML signature");
                    }
                }
            } catch (SignatureException e) {
                _logger.warn("Failed to sign SAML response. Reason: " + e.getMessage());
                // Signature errors are rethrown unchanged; any other failure, including encryption
                // or key lookup, is wrapped as a SignatureException carrying only the message.
                throw e;
            } catch (Exception e) {
                _logger.warn("Failed to process SAML response. Reason: " + e.getMessage());
                throw new SignatureException("Failed to process SAML response. Reason: " + e.getMessage());
            }
        } else {
            // With no key manager, the assertion always goes out unencrypted and unsigned.
            response.getAssertions().add(assertion);
            _logger.warn("No credentials for SAML signature specified, skipping SAML signature");
        }

        ResponseMarshaller marshaller = new ResponseMarshaller();

        StringWriter sw = new StringWriter();
        StreamResult result = new StreamResult(sw);
        try {
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // The marshaller turns the OpenSAML object tree into a DOM element; a transformer with
            // no stylesheet copies that DOM as-is into the StringWriter.
            DOMSource source = new DOMSource(marshaller.marshall(response));

            transformer.transform(source, result);

        } catch (Exception e) {
            _logger.error("Failed to transform SAML response. Reason: " + e.getMessage());
            // Any marshalling or transform failure becomes a MarshallingException with only the
            // message.
            throw new MarshallingException("Failed to transform SAML response. Reason: " + e.getMessage());
        }
        // The writer is sw, so this returns the serialized XML.
        return result.getWriter().toString();
    }
}
