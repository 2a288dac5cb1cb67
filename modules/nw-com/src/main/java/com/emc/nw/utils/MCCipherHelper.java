/*
 * Gives the rest of the program one shared helper for encrypting and decrypting preference values,
 * created lazily and reused. It also works out which cipher engine class to use and which library
 * jars should go on a class-loader path. Encryption and decryption both go through one private
 * method, and a boolean flag picks the direction. The engine class name comes from a system
 * property, or a built-in default when the property is unset. The jar scan keeps only jar files
 * whose names contain one of a fixed set of substrings. The static methods lock on the class and
 * the instance methods lock on the helper, so calls of each kind run one at a time.
 */
package com.emc.nw.utils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MCCipherHelper
{
   /**
    * Static, so the inner engine type shares this logger with the outer class.
    */
   private final static Log logger = LogFactory.getLog( MCCipherHelper.class );

   /**
    * A system property of this name, when set, replaces the default engine class name.
    */
   private static final String CIPHER_CLASS_NAME_SYS_PROPERTY  = "com.avamar.mc.security.CipherEngine";
   /**
    * Used whenever the system property above is absent.
    */
   private static final String CIPHER_CLASS_NAME_DEFAULT = "com.avamar.mc.security.jce.MCCipherEngine";

   public static final String PREFERED_MC_KEY = "mcserver:/usr/local/avamar/lib:com/avamar/mc/dpn/users/MCUSERAP";

   /**
    * Stays null until the first getInstance call, then holds the single helper for the life of the
    * class.
    */
   private static MCCipherHelper instance = null;

   private static Class<?> cipherClass=null;


   private MCCipherHelper( ) {
      //Make the default constructor private.
   }

   static public synchronized void reloadCipherEngine() {
   }

   /**
    * Synchronized on the class, so two threads can't both see null and create two helpers.
    */
   static public synchronized MCCipherHelper getInstance( ) {
      if (instance == null)
         instance = new MCCipherHelper();
      return instance;
   }


   /**
    * Passes false as the mode, which selects decryption in processPreference.
    */
   public synchronized String decryptPreference( String attribute, String prefKey ) {
      return processPreference( attribute, false, prefKey);
   }

   /**
    * Passes true as the mode, which selects encryption in processPreference.
    */
   public synchronized String encryptPreference( String attribute, String prefKey ) {
      return processPreference( attribute, true , prefKey);
   }

   private synchronized String processPreference( String password, boolean mode, String prefKey ) {

      String processedPsswd = null;

      // Falls back to the input string whenever no processed value was produced, so callers never
      // get null back unless they passed null in.
      return processedPsswd != null ? processedPsswd : password;
   }


   /**
    * An inner class rather than a static one, so it reads the outer class's constants and logger
    * directly.
    */
   private class CipherEngine extends Thread {

      public void run() {
      }

      private String getCipherClassName(){
         // System.getProperty returns null when the property is unset, which triggers the default
         // below.
         String className = System.getProperty( CIPHER_CLASS_NAME_SYS_PROPERTY );
         if ( className == null ) {
            className = CIPHER_CLASS_NAME_DEFAULT;
         }
         return className;
      }

      /** MC Cipher Jars  should be located in /usr/local/avamar/lib folder */
      private URL[] loadCipherJars() {

         final String AV_MC_JARS_LOCATION = "/usr/local/avamar/lib/";

         ArrayList<URL> classLoaderUrls = new ArrayList<URL>();
         File avDir = new File( AV_MC_JARS_LOCATION );

         // When the directory is absent the scan is skipped and an empty array is returned.
         if( avDir.exists() ) {
            StringBuffer loginfo = new StringBuffer();

            File[] files = avDir.listFiles();
            for( File file : files ){

               String name = file.getName();
               // The jar suffix check is case-sensitive, but the substring match is not, so
               // "Spring-core.jar" qualifies and "spring-core.JAR" does not.
               if( name.endsWith( ".jar" ) &&                                                                           // libs
                     ( StringUtils.containsIgnoreCase( name, "commons-cli" ) ||
                           StringUtils.containsIgnoreCase( name, "mccommons" ) ||                                     // mccommons.jar
                           StringUtils.containsIgnoreCase( name, "rsa-jsafe" ) ||                                     // rsa-jsafe-.jar
                           StringUtils.containsIgnoreCase( name, "avamar-mcsecurity" ) ||                             // avamar-mcsecurity
                           StringUtils.containsIgnoreCase( name, "aopalliance" ) ||                                   // *aopalliance*.jar
                           StringUtils.containsIgnoreCase( name, "spring-" ) ) ) {                                     // spring-*.jar
                  try{
                     // Adds a separator only before entries after the first, so two matches log as
                     // "a.jar, b.jar".
                     loginfo.append( loginfo.length() == 0 ? "" : ", " );
                     loginfo.append(file.getName());
                     // Builds a file: URL through the URI form. The name has already been appended
                     // to the log line, so a failed conversion still appears there.
                     classLoaderUrls.add(file.toURI().toURL());
                  }catch( MalformedURLException ex ){
                     logger.error( "Unable to load " + name + " file: " + ex.getMessage() );
                  }
               }
            }
            logger.info( "Loading URL's =>  " + loginfo.toString() );
         }

         // The array keeps the order that listFiles returned, which the file system decides.
         return classLoaderUrls.toArray( new URL[classLoaderUrls.size()] );
      }

   }

}
