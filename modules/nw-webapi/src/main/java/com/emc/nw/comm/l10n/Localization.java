/*
 * Looks up user-facing messages by class and message number and renders them in a requested
 * locale. The first getInstance call runs init, which loads a UTF-8 NwRestApiMessages properties
 * bundle for each SupportedLocale into a shared static map. getLocalizedMessage builds an id from
 * the class name, takes the bundle text or else the English default stored as a
 * LocalizationMessageIds field, and fills in arguments with MessageFormat. The lookup methods are
 * static and only read the map, so before getInstance succeeds every call uses the English
 * defaults.
 */
package com.emc.nw.comm.l10n;

import com.emc.nw.webapi.common.SysConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Localization {
	
	private static final Logger logger = LoggerFactory.getLogger(Localization.class);
	private static Localization instance = null;
	/**
	 * Filled only by init; a locale whose bundle failed to load has no entry, so lookups for it
	 * use the default message.
	 */
	private static Map<SupportedLocale,ResourceBundle> resourceBundleMap = new HashMap<SupportedLocale,ResourceBundle>();
	public static final Locale defaultLocale = Locale.US;
	
	private static final String DEFAULT_MSG = "";
	private static final char SINGLE_QUOTE = '\'';
	
	private Localization(){
		init();
	}
	
	private void init(){
		String propertyDir = String.format("%s/%s", SysConfig.getWebInfDir(), "resources");
		logger.info("Loading locale specfic resource bundles from the location {} ...", propertyDir);
		URL resourceURL = null;
		File file = new File(propertyDir);
		
		try{
			resourceURL = file.toURI().toURL();
		}catch(MalformedURLException e){
			logger.warn("MalformedURLException : {}", e.getLocalizedMessage());
		}
		
		URL[] urls = new URL[] { resourceURL };
		// Bundles are found through this loader, which covers the resources folder, e.g.
		// NwRestApiMessages_ja_JP.properties for ja_JP.
		URLClassLoader urlLoader = new URLClassLoader(urls);
		
		Locale currentLocale = null;
		
		for(SupportedLocale key : SupportedLocale.values()){
			currentLocale = getLocaleObject(key.getAcceptLanuage());
			if(currentLocale != null){
				// Each parsed locale is used directly; the JVM-wide default locale is not changed.
				logger.info("Loading the property for the locale: {}", currentLocale);
				UTF8Control control = new UTF8Control();
				try {
					// With reload true, the control opens a fresh connection with caching turned
					// off.
					ResourceBundle value = control.newBundle("NwRestApiMessages", currentLocale, "properties", urlLoader, true);
					if(value != null)
						resourceBundleMap.put(key, value);
					else
						logger.warn("Unable to load the property for the locale {}", currentLocale);
				} catch (IllegalAccessException | InstantiationException | IOException e) {
					logger.warn("Unable to load property for the locale {}. Reason : {}", currentLocale, e.getLocalizedMessage());
				}
			}
			
		}
		logger.info("Locale specfic properties are loaded.");
	}
	
	/**
	 * "en_US" gives language en and country US, and "ja" gives language ja alone. Null input, or
	 * text such as "en_" that splits into fewer than two parts, returns null.
	 */
	public static Locale getLocaleObject(String acceptLanguage) {
		Locale locale = null;
		if(acceptLanguage != null) {
			if(acceptLanguage.contains("_")) {
				String[] splitLocale = acceptLanguage.split("_");
				if(splitLocale != null && splitLocale.length >= 2) {
					locale = new Locale(splitLocale[0], splitLocale[1]);
				}
			} else {
				locale = new Locale(acceptLanguage);
			}
		}
		return locale;
	}
	
	/**
	 * This returns the singleton instance of Localization class
	 * @return
	 */
	public synchronized static Localization getInstance(){
		// If construction throws, null is returned and the next call tries again.
		try{
			if(instance == null)
				instance = new Localization();
		}catch(Exception e){
			logger.warn("Localization instance creation failed: {}" , e.getLocalizedMessage());
			instance = null; 
		}
		return instance; 
	}
	
	/**
	 * This returns the given locale specific message
	 * @param locale
	 * @param computedMsgId
	 * @param defaultMessage
	 * @param args
	 * @return
	 */
	private static String getLocalizedMessageFromResourceBundle(Locale locale, String computedMsgId, String defaultMessage, Object...args){
		// The locale must print as a SupportedLocale name such as en_US or ja; any other, e.g. fr,
		// has no bundle and uses the default message.
		ResourceBundle bundle = null;
		try {
			bundle = resourceBundleMap.get(SupportedLocale.valueOf(locale.toString()));
		} catch (IllegalArgumentException e) {
			logger.debug("No resource bundle for the locale {}", locale);
		}
		String msg = null;
		
		if(bundle != null && bundle.containsKey(computedMsgId)){
			msg = bundle.getString(computedMsgId);
		}else{
			msg = defaultMessage;
		}
		// MessageFormat always runs, so {0}, {1} take args in order, and a single quote in the
		// text starts quoted literal text.
		return new MessageFormat(msg, locale).format(args);
	}
	
	/**
	 * This method handles different types of localization
	 * messages.
	 * 
	 * @param locale
	 * @param clazz
	 * @param msgId
	 * @param args
	 * @return
	 */
	public static String getLocalizedMessage(Locale locale, Class clazz, String msgId, Object...args){
		// For DeviceDataAdapter and "0001" the id is
		// com_emc_nw_webapi_adapter_DeviceDataAdapter_0001; with no bundle entry the result is
		// "Pool {0} is not found." with args[0] in place of {0}.
		String computedMsgId = getExternalizedMessageId(clazz, msgId);
		return getLocalizedMessageFromResourceBundle(locale, computedMsgId, getDefaultMessage(computedMsgId), args);
	}
	
	/**
	 * This returns the default english string message that is hardcoded in java 
	 * class - LocalizationMessageIds 
	 * 
	 * @param computedMsgId
	 * @return
	 */
	private static String getDefaultMessage(String computedMsgId){
		try {
			// A missing field makes getDeclaredField throw, which the catch below turns into an
			// empty message.
			Field field = LocalizationMessageIds.class.getDeclaredField(computedMsgId);
			if(field == null || field.getType() != String.class)
				return DEFAULT_MSG;
			
			return (String)field.get(null);
		} catch (SecurityException | IllegalArgumentException | NoSuchFieldException | IllegalAccessException e) {
			logger.warn("Not able to get default message for {}", computedMsgId);
		}
		return DEFAULT_MSG;
	}
	
	/**
	 * This returns the externalized msgId which is a combination of package path and
	 * message Id details.
	 * Package path is separated by underscore
	 * @param clazz
	 * @param msgId
	 * @return
	 */
	private static String getExternalizedMessageId(Class clazz, String msgId){
		StringBuilder externalizedMessageId = new StringBuilder();
		if(clazz != null && clazz.getName() != null){
			externalizedMessageId.append(clazz.getName().replaceAll("\\.","_"));
			if(msgId != null){
				externalizedMessageId.append("_").append(msgId);
			}
		}else{
			// With no class the id is msgId alone; StringBuilder writes a null msgId as the text
			// "null".
			externalizedMessageId.append(msgId);
		}
		return externalizedMessageId.toString();
	}
	
	/**
	 * Reads properties files through a UTF-8 reader, so they can hold non-ASCII text such as
	 * Japanese directly.
	 */
	private class UTF8Control extends ResourceBundle.Control{
		@Override
		public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload) throws IllegalAccessException, InstantiationException, IOException {
			 String bundleName = toBundleName(baseName, locale);
		     String resourceName = toResourceName(bundleName, "properties");
		     ResourceBundle bundle = null;
		     InputStream stream = null;
		     if (reload) {
		            URL url = loader.getResource(resourceName);
		            if (url != null) {
		                URLConnection connection = url.openConnection();
		                if (connection != null) {
		                    connection.setUseCaches(false);
		                    stream = connection.getInputStream();
		                }
		            }
		        } else {
		            stream = loader.getResourceAsStream(resourceName);
		        }
		     
		     // A missing file gives a null bundle, which init logs and leaves out of the map; the
		     // stream is closed even if parsing fails.
		     if (stream != null) {               
		                try {
		                    bundle = new PropertyResourceBundle(new InputStreamReader(
		                                                stream, "UTF-8"));
		                } finally {
		                    stream.close();
		                }
		     }
		    return bundle;             
		 }
	}
	/**
	 * This will enclose the given input string with single quotes
	 * @param inStr
	 * @return
	 */
	public static String encloseSingleQuotes(String inStr){
		// Null gives an empty string; "pool1" gives "'pool1'".
		StringBuilder outStr = new StringBuilder();
		if(inStr != null){
			outStr.append(SINGLE_QUOTE).append(inStr).append(SINGLE_QUOTE);
		}
		return outStr.toString();
	}
}
