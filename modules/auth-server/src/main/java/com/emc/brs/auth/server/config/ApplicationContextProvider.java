package com.emc.brs.auth.server.config;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Keeps the Spring application context that created it, so that objects Spring does not create
 * (such as the SSO servlets) can get beans from it.
 */
@Component
public class ApplicationContextProvider implements ApplicationContextAware {

    private static ApplicationContext _applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        _applicationContext = applicationContext;
    }

    public static ApplicationContext getApplicationContext() {
        return _applicationContext;
    }
}
