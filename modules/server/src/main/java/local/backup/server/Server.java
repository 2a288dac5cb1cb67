/*
 * Boots the auth server: missing system properties are filled with defaults under catalina.base,
 * the PostgreSQL database is created if absent, and conf/ is prepared with a key store, a
 * properties file, the local config and a banner. Then one Tomcat is built with an HTTPS
 * connector, the /auth-server context and, when its files exist, /nwrestapi. The order matters:
 * createDatabase reads the properties set just before it, and prepareBase must write the key store
 * and the properties file before httpsConnector reads the password and NwRestApiApp reads the key
 * store. start returns the running Tomcat, or stops it and throws when /auth-server did not come
 * up.
 */
package local.backup.server;

import com.emc.brs.auth.common.util.InetAddressUtil;
import com.emc.brs.auth.server.config.WebConfig;
import com.emc.brs.auth.server.sso.LoginServlet;
import com.emc.brs.auth.server.sso.SSOCallbackServlet;
import com.emc.brs.auth.util.ServiceConfigurator;
import com.emc.brs.auth.util.ServicePropertyDecoder;
import com.emc.brs.auth.util.impl.DefaultKeyStoreGenerator;

import jakarta.servlet.Servlet;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletRegistration;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;

import org.apache.catalina.Context;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.net.SSLHostConfig;
import org.apache.tomcat.util.net.SSLHostConfigCertificate;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.filter.DelegatingFilterProxy;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Starts one embedded Tomcat with an HTTPS connector (key alias emcauthctomcat) and the /auth-server
 * web app. Settings are system properties: catalina.base (default ${java.io.tmpdir}/authc-server),
 * authc.tcport (9090), authc.db.url (jdbc:postgresql://127.0.0.1:5432/authc), authc.db.user (postgres),
 * authc.db.password (empty), authc.localadmin.password (the administrator's password written to
 * authc-local-config.json on first start of a catalina.base or with a new database), keystore.password
 * (the password of the key store made on first start; random when not given).
 */
public final class Server {

    /**
     * Used only when authc.localadmin.password is unset, and only when prepareBase writes the
     * local config.
     */
    private static final String DEFAULT_ADMIN_PASSWORD = "Authc#Admin1";

    private Server() {
    }

    public static void main(String[] args) throws Exception {
        // await blocks the main thread until Tomcat's shutdown command arrives.
        start().getServer().await();
    }

    /** Prepares catalina.base and the database, then starts Tomcat; stop it with tomcat.stop() and destroy(). */
    public static Tomcat start() throws Exception {
        // getAbsoluteFile resolves a relative catalina.base once against the working directory, so
        // every path derived from it below is absolute.
        File base = new File(System.getProperty("catalina.base",
                new File(System.getProperty("java.io.tmpdir"), "authc-server").getPath())).getAbsoluteFile();
        File conf = new File(base, "conf");
        // Written back as a property so later readers see the same base, even when it was
        // defaulted.
        setDefault("catalina.base", base.getPath());
        setDefault("authc.server.property.file", new File(conf, "authc-server-app.properties").getPath());
        setDefault("authc.server.local.config.file", new File(conf, "authc-local-config.json").getPath());
        setDefault("authc.server.banner.location", conf.getPath());
        setDefault("authc.db.url", "jdbc:postgresql://127.0.0.1:5432/authc");
        setDefault("authc.db.user", "postgres");
        setDefault("authc.db.password", "");
        // createDatabase runs first, because its result decides whether prepareBase rewrites the
        // local config.
        prepareBase(conf, createDatabase());

        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(base.getPath());
        // Integer.getInteger reads a system property and yields 9090 when it is absent or not an
        // integer.
        tomcat.setConnector(httpsConnector(Integer.getInteger("authc.tcport", 9090),
                new File(conf, "authc.keystore").getPath()));
        Context authServer = addAuthServer(tomcat);
        // Added before tomcat.start(), because it sets the connector's keyAlias and system
        // properties that must be in place when the contexts start.
        NwRestApiApp.add(tomcat);
        tomcat.start();
        // A failed context does not make tomcat.start() throw, so its state is checked here.
        // Stopping and destroying the server before throwing frees the port.
        if (!authServer.getState().isAvailable()) {
            tomcat.stop();
            tomcat.destroy();
            throw new IllegalStateException("/auth-server failed to start, see the log");
        }
        return tomcat;
    }

    /** /auth-server: root context (services, DAOs, security), MVC on /api/v1/*, the SSO servlets. */
    private static Context addAuthServer(Tomcat tomcat) {
        File docBase = new File(tomcat.getServer().getCatalinaBase(), "webapps/auth-server");
        docBase.mkdirs();
        Context context = tomcat.addContext("/auth-server", docBase.getPath());
        // Runs when the context starts. It builds a root Spring context and a separate MVC context
        // that holds WebConfig; the DispatcherServlet makes the root context that
        // ContextLoaderListener publishes the parent of the MVC one.
        context.addServletContainerInitializer((classes, servletContext) -> {
            AnnotationConfigWebApplicationContext root = new AnnotationConfigWebApplicationContext();
            root.register(AuthServerRootConfig.class, AuthServerSecurityConfig.class);
            servletContext.addListener(new ContextLoaderListener(root));
            // The proxy forwards to the bean named springSecurityFilterChain in the root context.
            // Null dispatcher types means plain requests only, and false puts this filter before
            // any filters declared in a descriptor.
            servletContext.addFilter("springSecurityFilterChain", new DelegatingFilterProxy("springSecurityFilterChain"))
                    .addMappingForUrlPatterns(null, false, "/*");
            AnnotationConfigWebApplicationContext web = new AnnotationConfigWebApplicationContext();
            web.register(WebConfig.class);
            // Load on startup 1 builds the MVC context while Tomcat starts, whereas the two SSO
            // servlets are only initialised on their first request.
            addServlet(servletContext, "dispatcher", new DispatcherServlet(web), "/api/v1/*").setLoadOnStartup(1);
            addServlet(servletContext, "ssoLogin", new LoginServlet(), "/sso/login");
            addServlet(servletContext, "ssoCallback", new SSOCallbackServlet(), "/sso/callback");
        }, null);
        return context;
    }

    private static ServletRegistration.Dynamic addServlet(ServletContext servletContext, String name, Servlet servlet,
                                                          String mapping) {
        ServletRegistration.Dynamic registration = servletContext.addServlet(name, servlet);
        registration.addMapping(mapping);
        return registration;
    }

    private static Connector httpsConnector(int port, String keystore) throws Exception {
        Connector connector = new Connector("HTTP/1.1");
        connector.setPort(port);
        connector.setScheme("https");
        connector.setSecure(true);
        connector.setProperty("SSLEnabled", "true");
        SSLHostConfig sslHostConfig = new SSLHostConfig();
        SSLHostConfigCertificate certificate = new SSLHostConfigCertificate(sslHostConfig, SSLHostConfigCertificate.Type.RSA);
        certificate.setCertificateKeystoreFile(keystore);
        // The key store password comes from the properties file prepareBase wrote, which is why
        // prepareBase must run before this.
        certificate.setCertificateKeystorePassword(new ServicePropertyDecoder(System.getProperty("authc.server.property.file")).getProperty("keystore.password"));
        certificate.setCertificateKeyAlias("emcauthctomcat");
        certificate.setCertificateKeystoreType("JKS");
        sslHostConfig.addCertificate(certificate);
        connector.addSslHostConfig(sslHostConfig);
        return connector;
    }

    /**
     * First start of a catalina.base: the key store (aliases emcauthctomcat, emcauthcsaml), the server
     * properties and the banner; then, and with a new database, the local config with the
     * administrator's password.
     */
    private static void prepareBase(File conf, boolean newDatabase) throws Exception {
        File keystore = new File(conf, "authc.keystore");
        Configurator configurator = new Configurator();
        // A new database gets a fresh local config even when catalina.base already has a key
        // store, so the administrator entry is written again for that database.
        if (newDatabase || !keystore.exists()) {
            conf.mkdirs();
            configurator.writeLocalConfig(System.getProperty("authc.server.local.config.file"),
                    System.getProperty("authc.localadmin.password", DEFAULT_ADMIN_PASSWORD));
        }
        // With an existing key store, the key store, the properties file and the banner are left
        // untouched.
        if (keystore.exists()) {
            return;
        }
        String keystorePassword = System.getProperty("keystore.password");
        if (keystorePassword == null) {
            // 18 random bytes give exactly 24 Base64 characters with no padding, since 18 is a
            // multiple of 3.
            byte[] random = new byte[18];
            new SecureRandom().nextBytes(random);
            keystorePassword = Base64.getUrlEncoder().encodeToString(random);
        }
        new DefaultKeyStoreGenerator("BC").generateKeystore(keystore.getPath(), keystorePassword,
                InetAddressUtil.getLocalHostFQDN());
        configurator.writeServerProperties(System.getProperty("authc.server.property.file"), keystore.getPath(),
                keystorePassword);
        // Opened in append mode (true), so these three settings go after what
        // writeServerProperties wrote.
        try (FileWriter writer = new FileWriter(System.getProperty("authc.server.property.file"), true)) {
            writer.write("max.failure.login.attempts=5\nlocked.user.reset.time.in.hours=1\nbanner.max.length=2048\n");
        }
        try (InputStream banner = Server.class.getResourceAsStream("/banner.txt")) {
            Files.copy(banner, new File(conf, "banner.txt").toPath());
        }
    }

    /** Creates the database of authc.db.url when it is missing; true when it did. */
    private static boolean createDatabase() throws Exception {
        String url = System.getProperty("authc.db.url");
        String path = url.indexOf('?') < 0 ? url : url.substring(0, url.indexOf('?'));
        String name = path.substring(path.lastIndexOf('/') + 1);
        try (Connection connection = DriverManager.getConnection(path.substring(0, path.lastIndexOf('/') + 1) + "postgres"
                + url.substring(path.length()),
                System.getProperty("authc.db.user"), System.getProperty("authc.db.password"));
             PreparedStatement query = connection.prepareStatement("select 1 from pg_database where datname = ?")) {
            // The lookup binds the name as a parameter.
            query.setString(1, name);
            try (ResultSet result = query.executeQuery()) {
                if (result.next()) {
                    return false;
                }
            }
            // CREATE DATABASE takes no bind parameters, so the name is put in double quotes with
            // any double quotes removed from it, e.g. a"b becomes "ab".
            connection.createStatement().execute("create database \"" + name.replace("\"", "") + "\"");
            return true;
        }
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    /** The install tool's own writers of authc-server-app.properties and authc-local-config.json. */
    private static final class Configurator extends ServiceConfigurator {

        void writeServerProperties(String path, String keystore, String keystorePassword) throws Exception {
            setServerPropertyPath(path);
            // The key store password is passed for all three password arguments; emcauthcsaml
            // names the SAML key alias.
            generateServiceProperty(keystore, keystorePassword, keystorePassword, keystorePassword, "emcauthcsaml");
        }

        void writeLocalConfig(String path, String adminPassword) throws Exception {
            setLocalConfigPath(path);
            generateLocalConfig(adminPassword);
        }
    }
}
