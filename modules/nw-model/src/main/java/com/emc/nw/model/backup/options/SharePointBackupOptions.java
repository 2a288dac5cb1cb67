/*
 * Carries one plugin's backup settings as a JAXB-bindable subclass of the shared options root:
 * farm credentials and parallel-run settings held in private fields behind unchecked setters and
 * getters, plus constants identifying the plugin.
 */
package com.emc.nw.model.backup.options;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SharePointBackupOptions extends BackupOptions
{
   /**
    * Strings default to "" and the pool to 0, so getters never return null unless a setter was
    * handed null.
    */
   private String _farmUsername = "";
   private String _farmPassword = "";
   private boolean _parallel = false;
   private int _parallelPool = 0;
   private String _parallelType = "";

   public static final String PLUGIN_NUMBER = "3026";
   public static final String NAME = "SharePoint VSS";
   public static final String DESCRIPTION = "Windows SharePoint VSS";

   /**
    * No-argument constructor that JAXB uses when unmarshalling.
    */
   public SharePointBackupOptions () {
   }

   public void setFarmUsername(String value)
   {
      this._farmUsername = value;
   }
   public String getFarmUsername()
   {
      return this._farmUsername;
   }
   public void setFarmPassword(String value)
   {
      this._farmPassword = value;
   }
   public String getFarmPassword()
   {
      return this._farmPassword;
   }
   public void setParallel(boolean value)
   {
      this._parallel = value;
   }
   public boolean getParallel()
   {
      return this._parallel;
   }
   public void setParallelPool(int value)
   {
      this._parallelPool = value;
   }
   public int getParallelPool()
   {
      return this._parallelPool;
   }
   public void setParallelType(String value)
   {
      this._parallelType = value;
   }
   public String getParallelType()
   {
      return this._parallelType;
   }
}
