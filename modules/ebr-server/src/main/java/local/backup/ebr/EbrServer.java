/*
 * The start of the /ebr-server web app (part 010's handlers): an embedded Tomcat 9 on HTTPS with
 * the server's keystore, Jersey 1's Spring servlet at /ebr-server over a Spring context made from
 * EbrServerConfig, and /nwrestapi beside it, which hands every request on to the REST API server,
 * since 010 calls the REST API on the host and port it was itself called on; at the root, the user
 * log of the backup appliance stand-in.
 */
package local.backup.ebr;

import com.sun.jersey.spi.spring.container.servlet.SpringServlet;

import java.io.File;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import local.backup.stub.ebr.UserLogServlet;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleState;
import org.apache.catalina.Wrapper;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.net.SSLHostConfig;
import org.apache.tomcat.util.net.SSLHostConfigCertificate;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.request.RequestContextListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

/**
 * Settings (-D): ebr.port (9090), ebr.address (the address to listen on; all when not given),
 * catalina.base (modules/ebr-server/target/catalina-base; conf/vcenter-config.properties is kept
 * there), ebr.keystore (modules/server/target/catalina-base/conf/authc.keystore, key alias
 * emcauthctomcat; its password in the environment variable EBR_KEYSTORE_PASSWORD),
 * ebr.nwrestapi.host and ebr.nwrestapi.port (127.0.0.1 and 9091: the REST API server). The calls
 * to /nwrestapi check the server's certificate with the JVM's trust store (javax.net.ssl.trustStore).
 */
public class EbrServer {

    public static void main(String[] args) throws Exception {
        start().getServer().await();
    }

    public static Tomcat start() throws Exception {
        int port = Integer.getInteger("ebr.port", 9090);
        File base = new File(System.getProperty("catalina.base", "modules/ebr-server/target/catalina-base")).getAbsoluteFile();
        new File(base, "conf").mkdirs();
        new File(base, "webapps").mkdirs();
        System.setProperty("catalina.base", base.getPath());
        String keystore = System.getProperty("ebr.keystore", "modules/server/target/catalina-base/conf/authc.keystore");
        String keystorePassword = System.getenv("EBR_KEYSTORE_PASSWORD");

        trustOwnAddress(System.getProperty("ebr.address"));

        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(base.getPath());
        tomcat.setConnector(httpsConnector(port, System.getProperty("ebr.address"), keystore, keystorePassword));

        AnnotationConfigWebApplicationContext applicationContext = new AnnotationConfigWebApplicationContext();
        applicationContext.register(EbrServerConfig.class);
        Context ebrServer = tomcat.addContext("/ebr-server", base.getPath());
        ebrServer.addServletContainerInitializer((classes, servletContext) -> {
            servletContext.addListener(new ContextLoaderListener(applicationContext));
            servletContext.addListener(new RequestContextListener());
        }, null);
        Wrapper jersey = Tomcat.addServlet(ebrServer, "jersey", new SpringServlet());
        jersey.addInitParameter("com.sun.jersey.api.json.POJOMappingFeature", "true");
        jersey.setLoadOnStartup(1);
        ebrServer.addServletMappingDecoded("/*", "jersey");

        // the appliance's user log (stand-in) at the root, where part 011 points the user
        Context root = tomcat.addContext("", base.getPath());
        Tomcat.addServlet(root, "userLog", new UserLogServlet());
        root.addServletMappingDecoded("/vdr-server-user.log", "userLog");

        Context nwrestapi = tomcat.addContext("/nwrestapi", base.getPath());
        Tomcat.addServlet(nwrestapi, "forward", new NwRestApiForwardServlet(System.getProperty("ebr.nwrestapi.host", "127.0.0.1"),
                Integer.getInteger("ebr.nwrestapi.port", 9091), keystore, keystorePassword));
        nwrestapi.addServletMappingDecoded("/*", "forward");

        tomcat.start();
        if (tomcat.getConnector().getState() != LifecycleState.STARTED) {
            tomcat.stop();
            throw new IllegalStateException("The HTTPS connector on port " + port + " did not start (see the log)");
        }
        return tomcat;
    }

    /**
     * 010's services call this server's /nwrestapi on the address they were called on; the
     * server's certificate names localhost and 127.0.0.1 alone, so a connection to the address
     * this server listens on is taken as one to this server. Every other name is checked as before.
     */
    private static void trustOwnAddress(String address) {
        if (address != null) {
            HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HttpsURLConnection.setDefaultHostnameVerifier(
                    (hostname, session) -> hostname.equals(address) || verifier.verify(hostname, session));
        }
    }

    private static Connector httpsConnector(int port, String address, String keystore, String keystorePassword) {
        Connector connector = new Connector("HTTP/1.1");
        connector.setPort(port);
        if (address != null) {
            connector.setProperty("address", address);
        }
        connector.setScheme("https");
        connector.setSecure(true);
        connector.setProperty("SSLEnabled", "true");
        SSLHostConfig sslHostConfig = new SSLHostConfig();
        SSLHostConfigCertificate certificate = new SSLHostConfigCertificate(sslHostConfig, SSLHostConfigCertificate.Type.RSA);
        certificate.setCertificateKeystoreFile(new File(keystore).getAbsolutePath());
        certificate.setCertificateKeystorePassword(keystorePassword);
        certificate.setCertificateKeyAlias("emcauthctomcat");
        certificate.setCertificateKeystoreType("JKS");
        sslHostConfig.addCertificate(certificate);
        connector.addSslHostConfig(sslHostConfig);
        return connector;
    }
}
