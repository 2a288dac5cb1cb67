/*
 * Web and method security of /auth-server. One authentication filter, placed before Spring's Basic
 * filter, passes credentials to a ProviderManager that tries the local-user, LDAP, SSO and JWT
 * providers in that order, and failures go to the shared entry point. URL rules admit every
 * request, so the filter and the method-level permission checks decide what a caller may do.
 * Sessions are stateless, so each request authenticates again.
 */
package local.backup.server;

import com.emc.brs.auth.server.dataaccess.PermissionDao;
import com.emc.brs.auth.server.security.AuthServerAuthenticationEntryPoint;
import com.emc.brs.auth.server.security.AuthServerPermissionEvaluator;
import com.emc.brs.auth.server.security.AuthenticationProviderProcessor;
import com.emc.brs.auth.server.security.JwtAuthenticationProvider;
import com.emc.brs.auth.server.security.LocalUserAuthenticationProvider;
import com.emc.brs.auth.server.security.SsoAuthenticationProvider;
import com.emc.brs.auth.server.web.authentication.DomainUsernamePasswordAuthenticationFilter;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;
import org.springframework.security.access.expression.method.DefaultMethodSecurityExpressionHandler;
import org.springframework.security.access.expression.method.MethodSecurityExpressionHandler;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.www.BasicAuthenticationFilter;

/**
 * Security of /auth-server: the authentication filter over the code's providers (local users, LDAP,
 * SSO, JWT), and the @PreAuthorize checks of the services with AuthServerPermissionEvaluator.
 */
@Configuration
@EnableWebSecurity
@EnableMethodSecurity(proxyTargetClass = true)
public class AuthServerSecurityConfig {

    @Bean
    public static MethodSecurityExpressionHandler methodSecurityExpressionHandler(@Lazy PermissionDao permissionDao) {
        DefaultMethodSecurityExpressionHandler handler = new DefaultMethodSecurityExpressionHandler();
        handler.setPermissionEvaluator(new AuthServerPermissionEvaluator(permissionDao));
        return handler;
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, LocalUserAuthenticationProvider localProvider,
            AuthenticationProviderProcessor ldapProvider, SsoAuthenticationProvider ssoProvider,
            JwtAuthenticationProvider jwtProvider, AuthServerAuthenticationEntryPoint entryPoint) throws Exception {
        // ProviderManager asks each provider in this order; the first one that returns an
        // authentication wins, and a provider's AuthenticationException does not stop the later
        // ones from being tried.
        ProviderManager authenticationManager = new ProviderManager(localProvider, ldapProvider, ssoProvider, jwtProvider);
        // CSRF protection is off and no HTTP session is created, so nothing carries over between
        // requests. anyRequest().permitAll() rejects nothing at URL level, which leaves refusal to
        // the filter, the entry point and @PreAuthorize.
        http.csrf(csrf -> csrf.disable())
                .sessionManagement(session -> session.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                .exceptionHandling(handling -> handling.authenticationEntryPoint(entryPoint))
                .addFilterBefore(new DomainUsernamePasswordAuthenticationFilter(authenticationManager, entryPoint),
                        BasicAuthenticationFilter.class)
                .authorizeHttpRequests(requests -> requests.anyRequest().permitAll());
        return http.build();
    }
}
