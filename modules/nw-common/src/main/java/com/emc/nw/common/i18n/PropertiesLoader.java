/*
 * Gathers string key/value pairs from classpath resource bundles or plain properties files into
 * one Properties object, then serves them through getters that trim values and turn them into
 * booleans, ints or lists. Every load call adds to the same object, so on a duplicate key the last
 * source loaded wins. The object is created only on the first load call; a loader built with no
 * names has null properties until load is called. An optional static main loader lets the whole
 * program share one instance. Subclasses can steer bundle lookup through getControl and
 * isCacheCleared.
 */
package com.emc.nw.common.i18n;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads properties from a properties file as a resource bundle, or as a file.
 *
 * @see java.util.ResourceBundle#getBundle(String)
 */
public class PropertiesLoader
{
   /**
    * Shared by all instances; loaded sources go to info, full property dumps to debug.
    */
   private static final Log log = LogFactory.getLog( PropertiesLoader.class );

   /**
    * Created lazily by createProperties and shared by the resource-bundle and file loads;
    * subclasses read it directly.
    */
   protected Properties properties;

   /**
    * Process-wide instance, written only inside the two static synchronized methods; getMainLoader
    * reads it without locking.
    */
   private static PropertiesLoader mainLoader = null;

   /**
    * Initializes the single mainLoader for the entire project. Note this will create and return a mainLoader even if a mainLoader already exists.
    *
    * @param propertyResourceNames
    * @return
    *       a new main properties loader
    *
    * @deprecated use loadOnMainLoader instead
    */
   @Deprecated
   public static synchronized PropertiesLoader initializeMainLoader( String... propertyResourceNames )
   {
      // The assert runs only when assertions are enabled; otherwise an existing main loader is
      // silently replaced.
      assert mainLoader == null : "only one main loader allowed";
      return mainLoader = new PropertiesLoader( propertyResourceNames );
   }

   /**
    * Loads the specified properties file onto the main loader. If no main loader exists, one is created.
    *
    * @param propertyResourceNames
    * @return
    *       existing main loader with property source added.
    */
   public static synchronized PropertiesLoader loadOnMainLoader( String... propertyResourceNames )
   {
      // rv starts as the current main loader and is reassigned only when a new one is created, so
      // either way it refers to the loader that received the names.
      PropertiesLoader rv = mainLoader;
      if ( mainLoader == null )
      {
         mainLoader = rv = new PropertiesLoader();
      }
      // Names are added to the existing loader, not a fresh one, so earlier sources stay and later
      // ones override matching keys.
      mainLoader.loadProperties( propertyResourceNames );
      return rv;
   }

   public static PropertiesLoader getMainLoader()
   {
      return mainLoader;
   }

   @Override
   public String toString()
   {
      String ml = ( mainLoader == this ? "mainLoader" : "notMainLoader" );
      // The result reads like "PropertiesLoader@1b6d3586[mainLoader,numberOfProperties=12]".
      return toStringHelper( this, ml, "numberOfProperties=" + ( properties == null ? 0 : properties.size() ) );
   }

   public PropertiesLoader( String... propertyResourceNames )
   {
      loadProperties( propertyResourceNames );
   }

   /**
    * Loads the named properties files
    *
    * @param propertyResourceNames
    * @return
    *       true if any loads succeeded
    */
   public boolean loadProperties( String... propertyResourceNames )
   {
      // Each name is tried independently, so one missing bundle does not stop the others from
      // loading.
      boolean aLoad = false;
      for ( String propertyResourceName : propertyResourceNames )
      {
         if ( load( propertyResourceName ) )
         {
            aLoad = true;
         }
      }
      if ( aLoad )
      {
         // The full sorted dump is logged only after at least one source loaded.
         log.debug( getPropertiesDescription() );
      }
      return aLoad;
   }

   /**
    * Returns a printable description of name=value lines
    */
   public String getPropertiesDescription()
   {
      StringBuilder sb = new StringBuilder();
      // Keys are copied into a list so they can be ordered by StringComparator before printing,
      // one tab-indented "key=value" line each.
      List<Object> keys = new ArrayList<Object>( properties.keySet() );
      Collections.sort( keys, StringComparator.instance );
      sb.append( "Property settings for " + this + ":" );
      for ( Object key : keys )
      {
         sb.append( "\n\t" + key + "=" + properties.get( key ) );
      }
      return sb.toString();
   }

   /**
    * Loads property values from a property resource, which is the base name of a properties file in the classpath. For example, 'my' is the
    * base name of 'my.properties'.
    *
    * @param propertyResourceName
    *       base name of a properties file in the classpath
    * @return
    *       true if loading was successful
    */
   public boolean load( String propertyResourceName )
   {
      // Ensures the shared object exists before the two-argument load writes into it.
      createProperties();
      return load( properties, propertyResourceName );
   }

   protected synchronized Properties createProperties()
   {
      if ( properties == null )
      {
         properties = new Properties();
      }
      return properties;
   }

   protected synchronized ResourceBundle getResourceBundle( String propertyResourceName )
   {
      ResourceBundle rb = null;

      // Both hooks are read on every lookup, so an override can change behaviour between calls.
      ResourceBundle.Control control = getControl();
      if ( isCacheCleared() )
      {
         // Clearing the JDK-wide bundle cache makes getBundle read the file again, which picks up
         // edits but also drops cached bundles for every other caller.
         ResourceBundle.clearCache();
      }

      if ( control == null )
      {
         // With no control the default locale and standard lookup apply; a missing bundle throws
         // MissingResourceException, which the caller catches.
         rb = ResourceBundle.getBundle( propertyResourceName );
      }
      else
      {
         rb = ResourceBundle.getBundle( propertyResourceName, control );
      }

      return rb;
   }

   /**
    * Loads property values from a property resource, which is the base name of a properties file in the classpath. For example, 'my' is the
    * base name of 'my.properties'.
    *
    * @param inProperties
    * @param propertyResourceName
    *       base name of a properties file in the classpath
    * @return
    *       true if loading was successful
    */
   public boolean load( Properties inProperties, String propertyResourceName )
   {
      boolean rv = false;
      assert propertyResourceName != null : "null propertyResourceName";

      try
      {
         ResourceBundle rb = getResourceBundle( propertyResourceName );

         if ( rb != null )
         {
            // getKeys also returns keys inherited from parent bundles, so locale fallbacks are
            // merged in too.
            Enumeration<String> keys = rb.getKeys();
            while ( keys.hasMoreElements() )
            {
               String key = keys.nextElement();
               String value = rb.getString( key );
               // Values overwrite existing keys in inProperties; if an exception stops the loop
               // partway, keys already copied stay.
               inProperties.put( key, value );
            }
            rv = true;
            log.info( "Loaded properties: " + propertyResourceName );
         }
         else
         {
            log.info( "Not loading properties: " + propertyResourceName );
         }
      }
      catch ( Exception ex )
      {
         // Every failure, including a missing bundle, is logged at info and reported only through
         // the false result.
         log.info( "Not loading properties: " + propertyResourceName );
      }

      return rv;
   }

   public void load( File propertyResourceFile )
   {
      try
      {
         log.info( "Using file loader for: " + propertyResourceFile );
         // The file is parsed into a temporary object first, so a read or parse failure leaves the
         // shared properties untouched.
         Properties props = new Properties();
         try ( FileInputStream in = new FileInputStream( propertyResourceFile ) )
         {
            props.load( in );
         }
         createProperties();
         for ( Map.Entry<Object, Object> e : props.entrySet() )
         {
            // Keys and values are stored as strings so the typed getters, which call getProperty,
            // can see them.
            properties.put( e.getKey().toString(), e.getValue().toString() );
         }
      }
      catch ( Exception ex )
      {
         // The method returns nothing, so this log line is the only sign that the file failed.
         log.error( "Couldn't load properties from file: " + propertyResourceFile.getAbsolutePath() + "\n" + ex );
      }
   }

   public Properties getProperties()
   {
      // Returns the live shared object, so changes made by the caller affect every getter.
      return properties;
   }

   public Map<String, String> getPropertiesAsMap()
   {
      Map<String, String> result = new HashMap<String, String>();
      for ( Map.Entry<Object, Object> entry : properties.entrySet() )
      {
         Object value = entry.getValue();
         // Entries whose value is not a String, which can only get in through a direct put, are
         // left out of the map.
         if ( ( value != null ) && ( value instanceof String ) )
         {
            result.put( entry.getKey().toString(), value.toString() );
         }
      }
      return result;
   }

   public String get( String propertyName )
   {
      assert properties != null : "properties not initialized";
      String s = getProperties().getProperty( propertyName );
      // Values come back trimmed: a stored "  8080 " is returned as "8080".
      return ( s != null ) ? s.trim() : null;
   }

   public String get( String propertyName, String defaultValue )
   {
      String v = get( propertyName );
      // The default applies only when the key is absent; a blank value is still returned, trimmed.
      return ( v != null ) ? v : defaultValue;
   }

   public void set( String propertyName, String value )
   {
      assert properties != null : "properties not initialized";
      // The value is stored as given; trimming happens only when it is read back through get.
      properties.setProperty( propertyName, value );
   }

   public boolean getBoolean( String propertyName )
   {
      return getBoolean( propertyName, false );
   }

   public boolean getBoolean( String propertyName, boolean defaultValue )
   {
      String v = get( propertyName );
      // A present value that isTrue rejects, such as "on", gives false rather than the default.
      return ( v != null ) ? isTrue( v ) : defaultValue;
   }

   public int getInt( String propertyName )
   {
      return getInt( propertyName, 0 );
   }

   public int getInt( String propertyName, int defaultValue )
   {
      String v = get( propertyName );
      if ( v != null )
      {
         try
         {
            // A value such as "12x" fails to parse, is logged, and falls back to defaultValue.
            return Integer.parseInt( v );
         }
         catch ( Exception e )
         {
            log.error( "Expected integer for property: " + propertyName + ".  Got '' instead." );
         }
      }
      return defaultValue;
   }

   public List<String> getList( String propertyName )
   {
      // A missing property yields a new empty list, so callers can add to it safely.
      return getList( propertyName, null, new ArrayList<String>() );
   }

   public List<String> getList( String propertyName, String delimiters )
   {
      return getList( propertyName, delimiters, new ArrayList<String>() );
   }

   public List<String> getList( String propertyName, List<String> defaultValue )
   {
      return getList( propertyName, null, defaultValue );
   }

   public List<String> getList( String propertyName, String delimiters, List<String> defaultValue )
   {
      if ( delimiters == null )
      {
         // The default delimiters are comma, space, tab, newline, carriage return and form feed.
         delimiters = ", \t\n\r\f";
      }
      String v = get( propertyName );
      return ( v != null ) ? getStringList( v, delimiters ) : defaultValue;
   }

   public List<String> getPropertyKeysWithPattern( String pattern )
   {
      List<String> result = new ArrayList<String>();
      for ( Object key : properties.keySet() )
      {
         if ( key != null )
         {
            String k = key.toString();
            // String.matches must match the whole key: "db\\..*" matches "db.url" but not
            // "my.db.url", and an invalid regex throws PatternSyntaxException.
            if ( k.matches( pattern ) )
            {
               result.add( k );
            }
         }
      }
      return result;
   }

   /**
    * Returns a control for properties loading.
    *
    * @return
    *       a control or null
    */
   protected ResourceBundle.Control getControl()
   {
      // Null makes getResourceBundle use the plain getBundle lookup.
      return null;
   }

   /**
    * @return
    *       true if resource bundle cache should be cleared before getting a bundle.
    */
   protected boolean isCacheCleared()
   {
      return false;
   }

   private String toStringHelper( Object o, Object... args )
   {
      StringBuilder sb = new StringBuilder();
      // Builds the same "SimpleName@hexHash" prefix that Object.toString uses, then adds the
      // arguments in brackets.
      sb.append( o.getClass().getSimpleName() ).append( '@' ).append( Integer.toHexString( o.hashCode() ) );
      if ( args.length > 0 )
      {
         sb.append( '[' );
         writeListToString( sb, ",", args );
         sb.append( ']' );
      }
      return sb.toString();
   }

   private void writeListToString( StringBuilder stringBuilder, String delimiter, Object... objects )
   {
      boolean first = true;

      if ( objects != null )
      {
         for ( Object o : objects )
         {
            if ( first )
            {
               first = false;
            }
            else
            {
               stringBuilder.append( delimiter );
            }

            // Null elements are written as "null"; a null array writes nothing.
            stringBuilder.append( o != null ? o.toString() : "null" );
         }
      }
   }

   /**
    * Runs of separators produce no empty entries: with the default delimiters, "a, b,,c" gives [a,
    * b, c].
    */
   private List<String> getStringList( String string, String separators )
   {
      assert string != null : "null string";
      List<String> result = new ArrayList<String>();
      StringBuilder sb = new StringBuilder();
      for ( int i = 0; i < string.length(); i++ )
      {
         char ch = string.charAt( i );
         if ( separators.indexOf( ch ) < 0 )
         {
            sb.append( ch );
         }
         else
         {
            if ( sb.length() > 0 )
            {
               result.add( sb.toString() );
               sb.setLength( 0 );
            }
         }
      }
      // Adds the last token, which has no separator after it.
      if ( sb.length() > 0 )
      {
         result.add( sb.toString() );
      }
      return result;
   }

   /**
    * Returns the list sorted with StringComparator.
    *
    * @param <T>
    * @param list
    * @return
    *       the sorted list
    */
   public static <T> List<T> sort( List<T> list )
   {
      // Sorts the given list in place and returns that same list.
      Collections.sort( list, StringComparator.instance );
      return list;
   }

   /**
    * Returns a new list of the set's elements sorted with StringComparator.
    *
    * @param <T>
    * @param set
    * @return
    *       the sorted list
    */
   public static <T> List<T> sort( Set<T> set )
   {
      // Copies the set first, so the set itself is never reordered.
      List<T> list = new ArrayList<T>( set );
      Collections.sort( list, StringComparator.instance );
      return list;
   }

   /**
    * Returns true if string matches <code>"y", "yes", "t" or "true"</code>, case insensitively.
    *
    * @param v
    *       a string or null
    * @return
    *       true or false
    */
   public static boolean isTrue( String v )
   {
      // The argument is not trimmed here, so " yes" passed directly is false; values read through
      // get are already trimmed.
      return ( v != null )
             && ( "y".equalsIgnoreCase( v ) || "yes".equalsIgnoreCase( v ) || "t".equalsIgnoreCase( v ) || "true".equalsIgnoreCase( v ) );
   }
}
