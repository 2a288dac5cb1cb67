/*
 * Sets up Spring MVC for the auth server. It scans the web package for controllers, loads
 * application.properties into the injected Environment, and defines the message source and request
 * mapping beans from it.
 */
package com.emc.brs.auth.server.config;

import jakarta.annotation.Resource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.core.env.Environment;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@Configuration
@ComponentScan("com.emc.brs.auth.server.web")
@EnableWebMvc
@PropertySource("classpath:application.properties")
public class WebConfig {

    @Resource
    private Environment _env;

    /**
     * Configures the message source using the basename from the "message.source.basename" property.
     */
    @Bean
    public ResourceBundleMessageSource messageSource() {
        ResourceBundleMessageSource source = new ResourceBundleMessageSource();
        // getRequiredProperty throws IllegalStateException when the key is missing, so startup
        // fails rather than running with no basename.
        source.setBasename(_env.getRequiredProperty("message.source.basename"));
        // An unknown message code is returned as the message text instead of raising
        // NoSuchMessageException.
        source.setUseCodeAsDefaultMessage(true);
        return source;
    }

    /**
     * Turns off suffix pattern matching for request mappings.
     */
    @Bean
    public RequestMappingHandlerMapping requestMappingHandlerMapping() {
        RequestMappingHandlerMapping handlerMapping = new RequestMappingHandlerMapping();
        // With suffix matching off, a mapping for /users does not also match /users.json.
        handlerMapping.setUseSuffixPatternMatch(false);
        return handlerMapping;
    }
}
