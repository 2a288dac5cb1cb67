/*
 * A PropertiesLoader whose values are read again once they are older than a given number of
 * seconds, so that edits of the bundles show after that time. The names are classpath resource
 * names of properties files without their ".properties" ending; a name that begins with "/" is
 * taken from the classpath root.
 */
package com.emc.nw.common.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class ScheduledPropertiesLoader extends PropertiesLoader
{
   private final long reloadMillis;

   private final String[] propertyResourceNames;

   private long loadedAt;

   /**
    * Loads the named properties now; they are loaded again when read after reloadSeconds.
    */
   public ScheduledPropertiesLoader( long reloadSeconds, String[] propertyResourceNames )
   {
      super( propertyResourceNames );
      this.reloadMillis = reloadSeconds * 1000L;
      this.propertyResourceNames = propertyResourceNames;
      this.loadedAt = System.currentTimeMillis();
   }

   @Override
   public synchronized Map<String, String> getPropertiesAsMap()
   {
      if ( System.currentTimeMillis() - loadedAt >= reloadMillis )
      {
         properties.clear();
         loadProperties( propertyResourceNames );
         loadedAt = System.currentTimeMillis();
      }
      return super.getPropertiesAsMap();
   }

   /**
    * Reads the bundle of the default locale straight from the resource of that name, read as
    * UTF-8, and keeps it no longer than the reload time.
    */
   @Override
   protected ResourceBundle.Control getControl()
   {
      return new ResourceBundle.Control()
      {
         @Override
         public List<String> getFormats( String baseName )
         {
            return ResourceBundle.Control.FORMAT_PROPERTIES;
         }

         @Override
         public List<Locale> getCandidateLocales( String baseName, Locale locale )
         {
            return Collections.singletonList( Locale.ROOT );
         }

         @Override
         public long getTimeToLive( String baseName, Locale locale )
         {
            return reloadMillis;
         }

         @Override
         public ResourceBundle newBundle( String baseName, Locale locale, String format, ClassLoader loader,
               boolean reload ) throws IOException
         {
            InputStream in = ScheduledPropertiesLoader.class.getResourceAsStream( baseName + ".properties" );
            if ( in == null )
            {
               return null;
            }
            try ( InputStreamReader reader = new InputStreamReader( in, StandardCharsets.UTF_8 ) )
            {
               return new PropertyResourceBundle( reader );
            }
         }
      };
   }
}
