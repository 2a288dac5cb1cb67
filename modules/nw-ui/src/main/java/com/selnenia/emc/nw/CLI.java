/*
 * Sends one GET request to the activities endpoint of a server at localhost port 8080 through the
 * injected RestTemplate and logs the response body as text, ignoring the command-line arguments
 * that Spring Boot passes to run.
 */
package com.selnenia.emc.nw;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.web.client.RestTemplate;

public class CLI implements CommandLineRunner {
	Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	private static String base= "http://localhost:8080";
	@Autowired
	RestTemplate restTemplate;
	@Override
	public void run(String... strings) throws Exception {
		logger.info("Starting Rest Calls...");
		
		String url = base +"/activities";
		logger.info("Call : "+url);
		logger.info("Activities :"+restTemplate.getForObject(url, String.class));
		
	}

}
