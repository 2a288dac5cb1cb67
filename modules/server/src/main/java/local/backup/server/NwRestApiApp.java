package local.backup.server;

import com.emc.brs.auth.common.admin.util.ServicePropertyManager;
import com.emc.brs.auth.common.util.InetAddressUtil;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;

import org.apache.catalina.Context;
import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.descriptor.web.FilterDef;
import org.apache.tomcat.util.descriptor.web.FilterMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The /nwrestapi web app: WebApiServlet (a CXFServlet reading WEB-INF/nwrestapi-cxf.xml) on /* behind
 * WebApiSecurityFilter, in ${catalina.base}/webapps/nwrestapi, which the server module's build
 * assembles in target/catalina-base (WEB-INF/api.xml, the Spring XML, lib/librestapi64.so). A
 * catalina.base without that folder gets no /nwrestapi. The REST API signs users in at the
 * /auth-server of the same Tomcat, found by the connector's port and this host's name (the name in
 * the TLS certificate), and decrypts its tokens with the auth server's SAML key.
 */
public final class NwRestApiApp {

    private static final Logger logger = LoggerFactory.getLogger(NwRestApiApp.class);

    private NwRestApiApp() {
    }

    /** Adds /nwrestapi to a Tomcat whose connector and catalina.base (conf/ of the auth server) are set up. */
    public static void add(Tomcat tomcat) throws Exception {
        File base = tomcat.getServer().getCatalinaBase();
        File docBase = new File(base, "webapps/nwrestapi");
        if (!new File(docBase, "WEB-INF/lib/librestapi64.so").exists()) {
            logger.warn("No /nwrestapi: {} holds no WEB-INF/lib/librestapi64.so", docBase);
            return;
        }
        setDefault("nwrestapi.log.dir", new File(base, "logs").getPath());
        LoggerContext logging = (LoggerContext) LoggerFactory.getILoggerFactory();
        JoranConfigurator configurator = new JoranConfigurator();
        configurator.setContext(logging);
        configurator.doConfigure(NwRestApiApp.class.getResource("/nwrestapi-logback.xml"));
        if (System.getenv("NWRESTAPI_NWSERVER") == null) {
            setDefault("NWRESTAPI_NWSERVER", InetAddressUtil.getLocalHostFQDN());
        }
        provideAuthcKeys(new File(base, "conf"));
        // the REST API finds the auth server's port by the Connector MBean whose keyAlias is
        // emcauthctomcat; Tomcat 10.1 keeps the alias in the SSLHostConfig, so the connector also
        // carries it as a plain attribute
        tomcat.getConnector().setProperty("keyAlias", "emcauthctomcat");

        Context context = tomcat.addContext("/nwrestapi", docBase.getPath());
        Wrapper servlet = Tomcat.addServlet(context, "nwrestapi", "com.emc.nw.webapi.WebApiServlet");
        servlet.addInitParameter("config-location", "/WEB-INF/nwrestapi-cxf.xml");
        servlet.setLoadOnStartup(1);
        context.addServletMappingDecoded("/*", "nwrestapi");
        FilterDef filter = new FilterDef();
        filter.setFilterName("security");
        filter.setFilterClass("com.emc.nw.comm.WebApiSecurityFilter");
        filter.addInitParameter("allowHead", "false");
        filter.addInitParameter("maxAge", "31536000");
        filter.addInitParameter("contentSecurityPolicy", "default-src 'self'");
        context.addFilterDef(filter);
        FilterMap mapping = new FilterMap();
        mapping.setFilterName("security");
        mapping.addURLPattern("/*");
        context.addFilterMap(mapping);
    }

    /**
     * The auth server encrypts its tokens for the certificate of authc.client.file.certificate, and the
     * REST API decrypts them with the key of authc.client.file.privatekey (AuthcDefaultCerts): both get
     * the auth server's SAML key (samlkey.alias of its key store) as PEM files in conf/keystore. The
     * REST API calls the auth server with the JVM trust store: conf/nwrestapi.truststore, the JDK's
     * CAs and the auth server's TLS certificate (emcauthctomcat).
     */
    private static void provideAuthcKeys(File conf) throws Exception {
        ServicePropertyManager properties = new ServicePropertyManager(System.getProperty("authc.server.property.file"));
        properties.readResource();
        char[] password = properties.getDecodedProperty("keystore.password").toCharArray();
        KeyStore keystore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(properties.getProperty("keystore.filepath"))) {
            keystore.load(in, password);
        }
        String alias = properties.getProperty("samlkey.alias");
        File dir = new File(conf, "keystore");
        dir.mkdirs();
        File certificate = new File(dir, "client_public.pem");
        File key = new File(dir, "client_private.pem");
        writePem(certificate, "CERTIFICATE", keystore.getCertificate(alias).getEncoded());
        writePem(key, "PRIVATE KEY", keystore.getKey(alias,
                properties.getDecodedProperty("samlkey.password").toCharArray()).getEncoded());
        setDefault("authc.client.file.certificate", certificate.getPath());
        setDefault("authc.client.file.privatekey", key.getPath());

        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            KeyStore truststore = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"),
                    (char[]) null);
            truststore.setCertificateEntry("emcauthctomcat", keystore.getCertificate("emcauthctomcat"));
            File file = new File(conf, "nwrestapi.truststore");
            try (OutputStream out = new FileOutputStream(file)) {
                truststore.store(out, "changeit".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", truststore.getType());
        }
    }

    private static void writePem(File file, String type, byte[] der) throws Exception {
        Files.writeString(file.toPath(), "-----BEGIN " + type + "-----\n"
                + Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(der)
                + "\n-----END " + type + "-----\n", StandardCharsets.US_ASCII);
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }
}
