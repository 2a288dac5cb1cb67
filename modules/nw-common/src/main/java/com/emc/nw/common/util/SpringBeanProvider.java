/*
 * Keeps the Spring ApplicationContext in a static field when Spring calls setApplicationContext,
 * so code outside the container can look up beans through static methods. Callers can poll
 * isInitialized or block in waitForSpringContext before calling getBean. Both getBean forms log
 * failures and return null instead of throwing.
 */
package com.emc.nw.common.util;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class SpringBeanProvider implements ApplicationContextAware {
	private static ApplicationContext applicationContext;
	private static final Log log = LogFactory.getLog(SpringBeanProvider.class);

	/* (non-Javadoc)
	 * @see org.springframework.context.ApplicationContextAware#setApplicationContext(org.springframework.context.ApplicationContext)
	 */
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		SpringBeanProvider.applicationContext = applicationContext;
		log.info("Spring ApplicationContext Initialization Complete");
	}

	public static boolean isInitialized() {
		return (applicationContext != null);
	}

	/**
	 * Polls every 500 ms with no time limit. On interrupt it restores the thread's interrupt flag
	 * and returns, possibly before the context is set, so getBean may still return null
	 * afterwards.
	 */
	public static void waitForSpringContext()
	{
		while (!isInitialized())
		{
			try
			{
				log.info("Waiting For Spring ApplicationContext Initialization");
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				log.error("Interrupted While Waiting For Spring ApplicationContext", e);
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/**
	 * Any failure, including an unset context or an unknown name, yields null.
	 */
	public static Object getBean(String beanName) {
		Object bean = null;

		try {
			if (applicationContext == null)
			{
				throw new Exception("Spring ApplicationContext Is Null!");
			}
			
			bean = applicationContext.getBean(beanName);
		}
		catch (Exception e)
		{
			log.error("Failed To Get Bean \"" + beanName + "\" From Spring ApplicationContext", e);
		}

		return bean;
	}

	public static <T> T getBean(String beanName, Class<T> requiredType) {
		T bean = null;

		try
		{
			if (applicationContext == null)
			{
				throw new Exception("Spring ApplicationContext Is Null!");
			}
			
			bean = applicationContext.getBean(beanName, requiredType);
		}
		catch (NoSuchBeanDefinitionException e)
		{
			// Reached only when the context is non-null, since the null case throws a plain
			// Exception that is caught below. Listing all bean names helps spot a misspelled name.
			String allBeanNames = StringUtils.join(applicationContext.getBeanDefinitionNames(), ',');
			log.error("Failed To Get Bean \"" + beanName + "\", \"" + requiredType +
					"\" From Spring ApplicationContext (all-bean-names: " + allBeanNames + ")", e);
		}
		catch (Exception e)
		{
			log.error("Failed To Get Bean \"" + beanName + "\", \"" + requiredType + 
					"\" From Spring ApplicationContext", e);
		}

		return bean;
	}

}
