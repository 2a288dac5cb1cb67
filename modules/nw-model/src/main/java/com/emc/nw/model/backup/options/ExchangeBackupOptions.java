/*
 * Holds one plugin's backup settings as a JAXB-bindable bean extending the shared options root.
 * Each value lives in a private field behind a plain setter and getter, none of which validates or
 * transforms its input, and the static constants identify the plugin. Callers may set values in
 * any order, and a marshaller reads them back through the getters.
 */
package com.emc.nw.model.backup.options;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ExchangeBackupOptions extends BackupOptions
{
   /**
    * String fields start as empty strings rather than null, so a new or partly unmarshalled object
    * returns "" from its getters until a setter stores something else, null included.
    */
   private String _brtype = "";
   private boolean _parallel = false;
   private int _parallelPool = 0;
   /**
    * The only flag here that starts true; when unmarshalled XML lacks this value the setter is
    * never called, so true remains.
    */
   private boolean _circularPromote = true;
   private boolean _circularOnly = false;
   private boolean _circularSkip = false;
   private String _backupExchangeuser = "";
   private String _backupExchangepassword = "";
   private String _serverorderlist = "";
   private String _federatedBackupPolicy = "";
   private boolean _disableCc = false;
   private String _backupType = "";

   /**
    * Static constants shared by every instance that identify the plugin by number, name and
    * description.
    */
   public static final String PLUGIN_NUMBER = "3018";
   public static final String NAME = "Exchange VSS Writer 2007";
   public static final String DESCRIPTION = "Windows Exchange VSS";

   /**
    * JAXB needs a no-argument constructor to create instances while unmarshalling; all starting
    * state comes from the field initializers.
    */
   public ExchangeBackupOptions () {
   }

   public void setBrtype(String value)
   {
      this._brtype = value;
   }
   public String getBrtype()
   {
      return this._brtype;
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
   public void setCircularPromote(boolean value)
   {
      this._circularPromote = value;
   }
   public boolean getCircularPromote()
   {
      return this._circularPromote;
   }
   public void setCircularOnly(boolean value)
   {
      this._circularOnly = value;
   }
   public boolean getCircularOnly()
   {
      return this._circularOnly;
   }
   public void setCircularSkip(boolean value)
   {
      this._circularSkip = value;
   }
   public boolean getCircularSkip()
   {
      return this._circularSkip;
   }
   public void setBackupExchangeuser(String value)
   {
      this._backupExchangeuser = value;
   }
   public String getBackupExchangeuser()
   {
      return this._backupExchangeuser;
   }
   public void setBackupExchangepassword(String value)
   {
      this._backupExchangepassword = value;
   }
   public String getBackupExchangepassword()
   {
      return this._backupExchangepassword;
   }
   public void setServerorderlist(String value)
   {
      this._serverorderlist = value;
   }
   public String getServerorderlist()
   {
      return this._serverorderlist;
   }
   public void setFederatedBackupPolicy(String value)
   {
      this._federatedBackupPolicy = value;
   }
   public String getFederatedBackupPolicy()
   {
      return this._federatedBackupPolicy;
   }
   public void setDisableCc(boolean value)
   {
      this._disableCc = value;
   }
   public boolean getDisableCc()
   {
      return this._disableCc;
   }
   public void setBackupType(String value)
   {
      this._backupType = value;
   }
   public String getBackupType()
   {
      return this._backupType;
   }
}
