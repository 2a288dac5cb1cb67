/*
 * Runs OpenSAML initialization as a Spring bean factory post-processor, which Spring invokes
 * before creating ordinary beans, so the builders are registered early. Any failure is rethrown as
 * FatalBeanException, which stops context startup.
 */
package com.emc.brs.auth.server.saml;

import org.opensaml.core.config.InitializationService;
import org.springframework.beans.BeansException;
import org.springframework.beans.FatalBeanException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

public class SAMLBootstrap implements BeanFactoryPostProcessor
{
    @Override
    public void postProcessBeanFactory( ConfigurableListableBeanFactory beanFactory ) throws BeansException
    {
        try
        {
            InitializationService.initialize();
        }
        catch ( Exception e )
        {
            throw new FatalBeanException( "Error invoking OpenSAML bootstrap", e );
        }
    }
}
