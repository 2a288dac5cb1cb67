/*
 * Carries the input for browsing a HANA database: the database name plus credentials, given either
 * as user with password or as hdbsqlUser with storeKey. validatePost rejects a request without a
 * database. It also requires that exactly one of the two credential sets is complete.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Arrays;

@XmlRootElement(name = "HanaOpBrowse", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "HanaOpBrowse", namespace = "urn:com.emc.nw.restapi")
public class XmlHanaOpBrowse implements InputValidationV2 {

	private String user;
    private String storeKey;
	private String password;
	private String database;
	private String hdbsqlUser;
	
	public String getUser(){
		return user;
	}
	
	public void setUser(String username){
		this.user = username;
	}
	
	public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

	public String getPassword(){
		return password;
	}
	
	public void setPassword(String password){
		this.password = password;
	}

    public String getHdbsqlUser() {
          return hdbsqlUser;
    }

    public void setHdbsqlUser(String hdbsqlUser) {
         this.hdbsqlUser = hdbsqlUser;
    }

    @Override
    public void validatePost() throws BadRequestException {
        if (!isSpecified(database)) {
            // Give the client a helpful error message about database	
            // they need to supply when browsing HANA instance
            throw BadRequestException.create("i18n_webapi_0376", "Please specify the {0} that you want to browse.", "database");
        }
     
        // exactly one of the credential pairs must be given
        if(!(isSpecified(user, password) ^ isSpecified(hdbsqlUser, storeKey))){
    		// The check is an exclusive-or over whether each set is complete. User plus password
    		// alone passes, and two complete sets or no complete set fail. A partial set next to a
    		// complete one still passes: user alone with hdbsqlUser and storeKey gives false ^
    		// true.
    		throw BadRequestException.create("i18n_webapi_0377", "Please specify either of {0}/{1} or {2}/{3}.", "username", "password", "storeKey", "hdbsqlUser");
    	}

    }

    /**
     * True only if every argument is non-null and non-empty. Whitespace-only text counts as
     * specified.
     */
    private boolean isSpecified(String... properties) {
        return Arrays.asList(properties).stream().allMatch(property -> property != null && !property.isEmpty());
    }

    public String getStoreKey() {
          return storeKey;
    }

    public void setStoreKey(String storeKey) {
        this.storeKey = storeKey;
    }
}
