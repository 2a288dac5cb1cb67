/*
 * Carries one plugin's backup settings as a JAXB-bindable subclass of the shared options root. Its
 * fields hold strings, counts and flags behind setters and getters that store and return values
 * unchanged, and the static constants identify the plugin for callers.
 */
package com.emc.nw.model.backup.options;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SqlServerBackupOptions extends BackupOptions
{
   /**
    * Unset strings read as "" and counts as 0; a setter given null stores null, since nothing
    * checks the argument.
    */
   private String _brtype = "";
   private int _maxParallel = 0;
   private int _minSnapupSize = 0;
   private boolean _forceincremental = false;
   private String _skipOrPromSdm = "";
   private String _truncatelogTs = "";
   /**
    * A default object therefore marshals with forcefull true alongside forceincremental false, and
    * XML that omits this element leaves it true because the setter is never called.
    */
   private boolean _forcefull = true;    // default is true
   private String _ntorsqlauth = "";
   private String _sqllogin = "";
   private String _sqlpassword = "";
   private String _backupPreference = "";

   public static final String PLUGIN_NUMBER = "3006";
   public static final String NAME = "SQL";
   public static final String DESCRIPTION = "Windows SQL";

   public SqlServerBackupOptions () {
   }

   /**
    * Each parameter shares its field's name, so the this. qualifier is what reaches the field;
    * without it the assignment would write the parameter to itself and leave the field unchanged.
    */
   public void setBrtype(String _brtype)
   {
      this._brtype = _brtype;
   }
   public String getBrtype()
   {
      return _brtype;
   }
   public void setMaxParallel(int _maxParallel)
   {
      this._maxParallel = _maxParallel;
   }
   public int getMaxParallel()
   {
      return _maxParallel;
   }
   public void setMinSnapupSize(int _minSnapupSize)
   {
      this._minSnapupSize = _minSnapupSize;
   }
   public int getMinSnapupSize()
   {
      return _minSnapupSize;
   }
   public void setForceincremental(boolean _forceincremental)
   {
      this._forceincremental = _forceincremental;
   }
   public boolean getForceincremental()
   {
      return _forceincremental;
   }
   public void setSkipOrPromSdm(String _skipOrPromSdm)
   {
      this._skipOrPromSdm = _skipOrPromSdm;
   }
   public String getSkipOrPromSdm()
   {
      return _skipOrPromSdm;
   }
   public void setTruncatelogTs(String _truncatelogTs)
   {
      this._truncatelogTs = _truncatelogTs;
   }
   public String getTruncatelogTs()
   {
      return _truncatelogTs;
   }
   public void setForcefull(boolean _forcefull)
   {
      this._forcefull = _forcefull;
   }
   public boolean getForcefull()
   {
      return _forcefull;
   }
   public void setNtorsqlauth(String _ntorsqlauth)
   {
      this._ntorsqlauth = _ntorsqlauth;
   }
   public String getNtorsqlauth()
   {
      return _ntorsqlauth;
   }
   public void setSqllogin(String _sqllogin)
   {
      this._sqllogin = _sqllogin;
   }
   public String getSqllogin()
   {
      return _sqllogin;
   }
   public void setSqlpassword(String _sqlpassword)
   {
      this._sqlpassword = _sqlpassword;
   }
   public String getSqlpassword()
   {
      return _sqlpassword;
   }
   public void setBackupPreference(String _backupPreference)
   {
      this._backupPreference = _backupPreference;
   }
   public String getBackupPreference()
   {
      return _backupPreference;
   }
}
