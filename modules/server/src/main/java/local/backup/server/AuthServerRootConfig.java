/*
 * Spring root context of /auth-server, which Server.addAuthServer registers together with
 * AuthServerSecurityConfig. The component scan takes the auth server's services and DAOs but
 * leaves out the web package and WebConfig, which the dispatcher's child context loads, and
 * DefaultSSOUserRoleMappingService, which is declared here by hand. One DataSource built from the
 * authc.db.* properties feeds the JdbcTemplate, the transaction manager and the schema
 * initializer. LocalConfigTask is made to run after that initializer. The remaining beans supply
 * password hashing, JWT verifiers, system properties and the SSO role mapping.
 */
package local.backup.server;

import com.emc.brs.auth.server.config.WebConfig;
import com.emc.brs.auth.server.core.SystemPropertyService;
import com.emc.brs.auth.server.core.impl.DefaultSystemPropertyService;
import com.emc.brs.auth.server.jwt.JwTokenVerifier;
import com.emc.brs.auth.server.jwt.impl.ESVerifierImpl;
import com.emc.brs.auth.server.jwt.impl.HMACVerifierImpl;
import com.emc.brs.auth.server.jwt.impl.RSAVerifierImpl;
import com.emc.brs.auth.server.persistence.setup.DefaultDataSourceInitializer;
import com.emc.brs.auth.server.persistence.task.LocalConfigTask;
import com.emc.brs.auth.server.saml.SAMLBootstrap;
import com.emc.brs.auth.server.service.impl.DefaultSSOUserRoleMappingService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.context.annotation.FilterType;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.security.access.hierarchicalroles.RoleHierarchyImpl;
import org.springframework.security.access.vote.RoleHierarchyVoter;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.crypto.password.Pbkdf2PasswordEncoder;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * Root context of /auth-server: the annotated services and DAOs of the auth server, and the beans
 * they inject that no class of the code base declares.
 */
@Configuration
@EnableTransactionManagement(proxyTargetClass = true)
@PropertySource("classpath:application.properties")
@ComponentScan(basePackages = "com.emc.brs.auth.server", excludeFilters = {
        @ComponentScan.Filter(type = FilterType.REGEX, pattern = "com\\.emc\\.brs\\.auth\\.server\\.web\\..*"),
        @ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE,
                classes = {WebConfig.class, DefaultSSOUserRoleMappingService.class})})
public class AuthServerRootConfig {

    // Also exposed as the String bean named algorithm; it names the same PBKDF2 variant that
    // passwordEncoder uses.
    private static final String ALGORITHM = "PBKDF2WithHmacSHA512";

    // Declared static, so Spring can create this bean without first instantiating the
    // configuration class.
    @Bean
    public static SAMLBootstrap samlBootstrap() {
        return new SAMLBootstrap();
    }

    @Bean
    public DataSource dataSource(Environment env) {
        // URL and user are required, and context start fails if either is missing; the password
        // falls back to empty. Server.start sets all three as system properties, which the
        // Environment reads. DriverManagerDataSource opens a new connection on each request and
        // keeps no pool.
        return new DriverManagerDataSource(env.getRequiredProperty("authc.db.url"),
                env.getRequiredProperty("authc.db.user"), env.getProperty("authc.db.password", ""));
    }

    @Bean
    public JdbcTemplate jdbcOperations(DataSource dataSource) {
        return new JdbcTemplate(dataSource);
    }

    @Bean
    public DataSourceTransactionManager transactionManager(DataSource dataSource) {
        return new DataSourceTransactionManager(dataSource);
    }

    @Bean
    public DefaultDataSourceInitializer dataSourceInitializer(DataSource dataSource) {
        DefaultDataSourceInitializer initializer = new DefaultDataSourceInitializer();
        initializer.setDataSource(dataSource);
        // The list order is kept: tables are created before the insert script fills them.
        initializer.setScripts(List.of("database/create_tables.sql", "database/insert_data.sql"));
        return initializer;
    }

    // Spring calls run once the bean is made; @DependsOn makes the schema initializer bean come
    // first, so run works on created tables.
    @Bean(initMethod = "run")
    @DependsOn("dataSourceInitializer")
    public LocalConfigTask localConfigTask() {
        return new LocalConfigTask();
    }

    @Bean
    public SystemPropertyService systemPropertyService() {
        Map<String, String> properties = new HashMap<>();
        // A snapshot: system properties set after this bean is created are not seen. Server.start
        // sets its defaults before Tomcat starts, so those are included.
        System.getProperties().stringPropertyNames().forEach(key -> properties.put(key, System.getProperty(key)));
        DefaultSystemPropertyService service = new DefaultSystemPropertyService();
        service.setSystemPropertyMap(properties);
        return service;
    }

    @Bean
    public String algorithm() {
        return ALGORITHM;
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        // Empty secret, 16-byte salt, 310000 iterations, HMAC-SHA512 as the PRF.
        return new Pbkdf2PasswordEncoder("", 16, 310000, Pbkdf2PasswordEncoder.SecretKeyFactoryAlgorithm.PBKDF2WithHmacSHA512);
    }

    /** JWT verifiers by the first two letters of the signature algorithm (DefaultJwtVerificationManager). */
    @Bean
    public JwTokenVerifier rs() {
        return new RSAVerifierImpl();
    }

    @Bean
    public JwTokenVerifier es() {
        return new ESVerifierImpl();
    }

    @Bean
    public JwTokenVerifier hs() {
        return new HMACVerifierImpl();
    }

    /** SSO: an identity provider role grants the local group of the same name. */
    @Bean
    public RoleHierarchyVoter roleHierarchyVoter() {
        // An empty hierarchy makes each authority reach only itself, so an identity provider role
        // grants only the equally named group. The empty prefix lets the voter judge every
        // attribute, not only those starting with ROLE_.
        RoleHierarchyVoter voter = new RoleHierarchyVoter(RoleHierarchyImpl.fromHierarchy(""));
        voter.setRolePrefix("");
        return voter;
    }

    @Bean
    public List<String> nwRoles() {
        // The single group name handed to the SSO role mapping.
        return List.of("Administrators");
    }

    /** Declared here because by type a List<String> would be filled with every String bean (algorithm). */
    @Bean
    public DefaultSSOUserRoleMappingService defaultSSOUserRoleMappingService(RoleHierarchyVoter roleHierarchyVoter) {
        // Calling nwRoles() inside a @Configuration class goes through Spring's proxy and returns
        // the nwRoles singleton, not a new list.
        return new DefaultSSOUserRoleMappingService(roleHierarchyVoter, nwRoles());
    }
}
