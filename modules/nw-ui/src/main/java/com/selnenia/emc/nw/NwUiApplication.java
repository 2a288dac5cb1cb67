package com.selnenia.emc.nw;

import com.selnenia.emc.nw.utils.LocaleChangeInterceptor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Starts the web UI back end (application.properties: HTTPS, context path /nwui). Beans: this
 * package, and the REST clients and utilities of com.emc.nw.common (ServerPropertyManager,
 * SpringBeanProvider, CommonLocaleTranslator, the API classes).
 */
@SpringBootApplication(scanBasePackages = { "com.selnenia.emc.nw", "com.emc.nw.common.nwrestapi",
		"com.emc.nw.common.util" })
@EnableAsync
@EnableScheduling
public class NwUiApplication implements WebMvcConfigurer {

	public static void main(String[] args) {
		SpringApplication.run(NwUiApplication.class, args);
	}

	@Bean
	public RestTemplate restTemplate() {
		return new RestTemplate();
	}

	/** The messages of the business, service, controller and API classes (messages.properties). */
	@Bean
	public ResourceBundleMessageSource messageSource() {
		ResourceBundleMessageSource messageSource = new ResourceBundleMessageSource();
		messageSource.setBasename("messages");
		messageSource.setDefaultEncoding("UTF-8");
		return messageSource;
	}

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		registry.addInterceptor(new LocaleChangeInterceptor()).addPathPatterns("/api/**");
	}
}
