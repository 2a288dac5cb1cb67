/*
 * Checks sign-in at sec/authenticate and the tokens it issues, plus the public endpoints, through
 * TestServer's admin, call and send helpers. The SAML test fetches the server certificate as PEM
 * and verifies the XML signature on a sign-in's token against its public key, using the JDK XML
 * digital signature API. The JWT test carries the token and the issuer header from the sign-in
 * into a refresh, a secured request and a validation, then alters the signature or the issuer to
 * see the token refused. The banner test rewrites conf/banner.txt under the server's base
 * directory between requests and expects each request to read it anew.
 */
package local.backup.server;

import static local.backup.server.TestServer.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** Sign-in and tokens (SAML, JWT, refresh, validation), the banner, the certificate, server info and versions. */
@ExtendWith(TestServer.class)
class AuthTokensTest {

    /** The SAML token of a sign-in is signed with the certificate the server publishes. */
    @Test
    void samlTokenSignedWithPublishedCertificate() throws Exception {
        Reply pem = admin("GET", "pub/cert/pem/servercert", null);
        assertEquals(200, pem.status());
        String certificate = pem.data().path("certificate").asText();
        // The same certificate is served as JSON and as plain text, and the two must match once
        // trimmed.
        assertEquals(certificate.trim(), admin("GET", "pub/cert/pemtext/servercert", null).response().body().trim());
        // US-ASCII is enough because PEM is base64 text between ASCII armour lines.
        X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(certificate.getBytes(StandardCharsets.US_ASCII)));

        Reply signIn = admin("POST", "sec/authenticate", null);
        assertEquals(201, signIn.status());
        // The sign-in reply carries an enabledMFA header, which must be false for this account.
        assertEquals("false", signIn.response().headers().firstValue("enabledMFA").orElse(null));
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is required, because the Signature element is found through the XML
        // Signature namespace.
        factory.setNamespaceAware(true);
        Document token = factory.newDocumentBuilder().parse(new InputSource(new StringReader(signIn.data().path("token").asText())));
        Element response = token.getDocumentElement();
        // The signature's reference points at the root's ID attribute. DOM does not treat ID as an
        // identifier without a schema, so it is marked here; otherwise the reference would not
        // resolve during validation.
        response.setIdAttribute("ID", true);
        DOMValidateContext context = new DOMValidateContext(x509.getPublicKey(),
                response.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
        // validate checks both the signature over the signed info and the digests of its
        // references.
        assertTrue(XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(context).validate(context));
    }

    /** A JWT sign-in, its refresh, its use and its validation into a SAML token; a forged token or another issuer is refused. */
    @Test
    void jwtSignInRefreshAndValidate() throws Exception {
        // The Token-Type header asks for a JWT. The issuer comes back as a response header and has
        // to accompany every later use of the token.
        Reply signIn = call("POST", "sec/authenticate", null, ADMIN, PASSWORD, "Token-Type", "JWT");
        assertEquals(201, signIn.status());
        String jwt = signIn.data().path("token").asText();
        String issuer = signIn.response().headers().firstValue("issuer").orElseThrow();
        // A JWT has three dot-separated parts: header, payload and signature.
        assertEquals(3, jwt.split("\\.").length);

        Reply refreshed = send("GET", "sec/refreshtoken", null, "Authorization", "JWTBearer " + jwt, "issuer", issuer);
        assertEquals(200, refreshed.status());
        assertEquals(3, refreshed.data().path("token").asText().split("\\.").length);

        assertEquals(200, send("GET", "sec/users", null, "Authorization", "JWTBearer " + jwt, "issuer", issuer).status());
        Reply validated = send("GET", "sec/validateToken", null, "Authorization", "JWTBearer " + jwt, "issuer", issuer);
        assertEquals(200, validated.status());
        assertTrue(validated.data().path("token").asText().startsWith("<?xml"));

        String[] parts = jwt.split("\\.");
        // Reversing only the signature part keeps the header and payload intact, so only the
        // signature check can refuse the token.
        String forged = parts[0] + "." + parts[1] + "." + new StringBuilder(parts[2]).reverse();
        Reply refused = send("GET", "sec/validateToken", null, "Authorization", "JWTBearer " + forged, "issuer", issuer);
        assertEquals(401, refused.status());
        assertEquals("error.request.unauthorized.token", refused.code());
        // The genuine token is also refused when the issuer header does not match.
        assertEquals(401, send("GET", "sec/validateToken", null, "Authorization", "JWTBearer " + jwt, "issuer", issuer + "x").status());
    }

    /** Without credentials the secured requests are denied. */
    @Test
    void anonymousDenied() throws Exception {
        Reply anonymous = send("GET", "sec/users", null);
        assertEquals(403, anonymous.status());
        assertEquals("error.sec.access.denied", anonymous.code());
    }

    /** The banner comes from conf/banner.txt; one longer than banner.max.length, or none, is an error. */
    @Test
    void banner() throws Exception {
        Path file = base.resolve("conf/banner.txt");
        Files.writeString(file, "Only for testers.\n");
        Reply banner = send("GET", "pub/banner", null);
        assertEquals(200, banner.status());
        assertEquals("Only for testers.\n", banner.data().path("banner").asText());

        // A banner of 2049 characters must exceed banner.max.length as the test server configures
        // it.
        Files.writeString(file, "x".repeat(2049));
        Reply tooLong = send("GET", "pub/banner", null);
        assertEquals(400, tooLong.status());
        assertTrue(tooLong.message().contains("Banner Max Size Exceeded"), tooLong.message());

        // The file stays deleted after this test, and the last request must report the banner as
        // unavailable.
        Files.delete(file);
        Reply missing = send("GET", "pub/banner", null);
        assertEquals(400, missing.status());
        assertTrue(missing.message().contains("Banner file not available"), missing.message());
    }

    @Test
    void serverInfoAndVersions() throws Exception {
        Reply info = send("GET", "pub/info", null);
        assertEquals(200, info.status());
        assertTrue(info.data().path("server_info_list").toString().contains("\"value\":\"3.1.0.0\""), info.json().toString());
        Reply versions = send("GET", "pub/version", null);
        assertEquals(200, versions.status());
        // The first version entry is "1", and the API base path appears somewhere in the data.
        assertEquals("1", versions.data().path("version_list").path(0).path("version").asText());
        assertTrue(versions.data().toString().contains("auth-server/api/v1"));
    }
}
