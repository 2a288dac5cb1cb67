/*
 * Holds email report settings as a JAXB bean: server, login, sender and recipients, a send time,
 * one flag per weekday, and locales. The string setters turn null into an empty string and trim
 * spaces, so those getters never return null. Recipients live in one comma-joined string that
 * passes through csvToList and listToCsv on every read and write. getCopy builds a fresh instance
 * through the same setters.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class EmailConfig {
    private boolean _enabled = false;
    private String _mailServer = "";
    private boolean _loginRequired = false;
    private String _username = "";
    private String _password = "";
    private String _fromAdrs = "";
    /**
     * Stored already normalized, with entries trimmed and joined by commas with no spaces.
     */
    private String _toAdrs = "";
    private int _sendTime = 0;
    private boolean _sendMonday = false;
    private boolean _sendTuesday = false;
    private boolean _sendWednesday = false;
    private boolean _sendThursday = false;
    private boolean _sendFriday = false;
    private boolean _sendSaturday = false;
    private boolean _sendSunday = false;
    private String _locale = "en_US";
    /**
     * Null until set; getCopy hands the same list reference to the copy.
     */
    private List<String> _supportedLocales = null;
    private boolean _csvEnabled = true;
    
    public EmailConfig() {
        
    }
    
    public boolean getEnabled() {
        return _enabled;
    }
    
    public void setEnabled(boolean value) {
        _enabled = value;
    }
    
    public String getMailServer() {
        return _mailServer;
    }
    
    /**
     * Keeps at most a host and one port. " host:25 " becomes "host:25", "host:" becomes "host"
     * because split drops trailing empty tokens, and "a:b:c" becomes "a:b". Only the outer spaces
     * are trimmed.
     */
    public void setMailServer(String value) {
        if(value == null) {
            _mailServer = "";
        } else {
            String[] tok = value.trim().split(":");
            _mailServer = tok[0];
            if(tok.length > 1) {
                if(tok[1].length() > 0) {
                    _mailServer += ":" + tok[1];
                }
            }
        }
    }
    
    public boolean getLoginRequired() {
        return _loginRequired;
    }
    
    public void setLoginRequired(boolean value) {
        _loginRequired = value;
    }
    
    public String getUsername() {
        return _username;
    }
    
    public void setUsername(String value) {
        if(value == null) {
            _username = "";
        } else {
            _username = value.trim();
        }
    }
    
    public String getPassword() {
        return _password;
    }
    
    public void setPassword(String value) {
        if(value == null) {
            _password = "";
        } else {
            _password = value.trim();
        }
    }
    
    public String getFromAdr() {
        return _fromAdrs;
    }
    
    public void setFromAdr(String value) {
        if(value == null) {
            _fromAdrs = "";
        } else {
            _fromAdrs = value.trim();
        }
    }
    
    /**
     * Normalizes again on read; a stored empty string comes back empty because it splits to one
     * empty entry.
     */
    public String getToAdrs() {
        return listToCsv(csvToList(_toAdrs));
    }

    /**
     * An empty store yields a one-element list holding "", not an empty list.
     */
    public List<String> getToAdrsAsList() {
        return csvToList(_toAdrs);
    }
    
    public void setToAdrs(List<String> value) {
        _toAdrs = listToCsv(value);
    }
    
    /**
     * csv must not be null; " a@x , b@y " is stored as "a@x,b@y".
     */
    public void setToAdrs(String csv) {
        _toAdrs = listToCsv(csvToList(csv));
    }

    public int getSendTime() {
        return _sendTime;
    }

    public void setSendTime(int value) {
        _sendTime = value;
    }

    public boolean getSendMonday() {
        return _sendMonday;
    }
    
    public void setSendMonday(boolean value) {
        _sendMonday = value;
    }
    
    public boolean getSendTuesday() {
        return _sendTuesday;
    }
    
    public void setSendTuesday(boolean value) {
        _sendTuesday = value;
    }
    
    public boolean getSendWednesday() {
        return _sendWednesday;
    }
    
    public void setSendWednesday(boolean value) {
        _sendWednesday = value;
    }
    
    public boolean getSendThursday() {
        return _sendThursday;
    }
    
    public void setSendThursday(boolean value) {
        _sendThursday = value;
    }
    
    public boolean getSendFriday() {
        return _sendFriday;
    }
    
    public void setSendFriday(boolean value) {
        _sendFriday = value;
    }
    
    public boolean getSendSaturday() {
        return _sendSaturday;
    }
    
    public void setSendSaturday(boolean value) {
        _sendSaturday = value;
    }
    
    public boolean getSendSunday() {
        return _sendSunday;
    }
    
    public void setSendSunday(boolean value) {
        _sendSunday = value;
    }
    
    public String getLocale() {
        return _locale;
    }
    
    /**
     * Null gives an empty locale, not the en_US default.
     */
    public void setLocale(String value) {
        if(value == null) {
            _locale = "";
        } else {
            _locale = value.trim();
        }
    }
    
    public List<String> getSupportedLocales() {
        return _supportedLocales;
    }
    
    public void setSupportedLocales(List<String> value) {
        _supportedLocales = value;
    }
    
    /**
     * Routes each value through its setter, so strings are re-trimmed and recipients
     * re-normalized; the supported-locales list is shared with the copy, not duplicated.
     */
    public EmailConfig getCopy() {
        EmailConfig copy = new EmailConfig();
        
        copy.setEnabled(getEnabled());
        copy.setMailServer(getMailServer());
        copy.setLoginRequired(getLoginRequired());
        copy.setUsername(getUsername());
        copy.setPassword(getPassword());
        copy.setFromAdr(getFromAdr());
        copy.setToAdrs(getToAdrs());
        copy.setSendTime(getSendTime());
        copy.setSendMonday(getSendMonday());
        copy.setSendTuesday(getSendTuesday());
        copy.setSendWednesday(getSendWednesday());
        copy.setSendThursday(getSendThursday());
        copy.setSendFriday(getSendFriday());
        copy.setSendSaturday(getSendSaturday());
        copy.setSendSunday(getSendSunday());
        
        copy.setLocale(getLocale());
        copy.setSupportedLocales(getSupportedLocales());
        copy.setCsvEnabled(getCsvEnabled());
        
        return copy;
    }
    
    /**
     * Joins entries in order with commas and no spaces; the list must be non-null, and an empty
     * list gives an empty string.
     */
    public static String listToCsv(List<String> list) {
        StringBuilder csv = new StringBuilder();
        for(int idx=0; idx<list.size(); ++idx) {
            if(idx > 0) {
                csv.append(',');
            }
            csv.append(list.get(idx));
        }
        return csv.toString();
    }

    /**
     * Splits on commas and trims each entry. Empty entries inside or at the start are kept ("a,,b"
     * gives a, "", b), but String.split drops trailing ones; csv must be non-null.
     */
    public static List<String> csvToList(String csv) {
        ArrayList<String> list = new ArrayList<String>();
        String[] adrs = csv.split(",");
        for(String adr : adrs) {
            list.add(adr.trim());
        }
        return list;
    }

    public boolean getCsvEnabled() {
        return _csvEnabled;
    }

    public void setCsvEnabled(boolean enabled) {
        _csvEnabled = enabled;
    }
}
