/*
 * Credentials of a mobile storage unit's Data Domain user, sent to list its folders.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "MSUCredentials", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlMSUCredentials implements InputValidationV2 {
    /**
     * These constants serve both as element names and as the {0} argument of validation errors, so
     * renaming one changes the wire name and the message together.
     */
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";

    private String username;
    private String password;

    @XmlElement(name = USERNAME)
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @XmlElement(name = PASSWORD)
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public void validatePost() throws BadRequestException {
        // Username is checked first, so when both fields are missing only username is reported.
        // isEmpty tests length only, so a value made of spaces passes.
        if (username == null || username.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0356", "The {0} is a mandatory attribute.", USERNAME);
        }
        // This uses the same message key as the username check, with password as {0}.
        if (password == null || password.isEmpty()) {
            throw BadRequestException.create("i18n_webapi_0356", "The {0} is a mandatory attribute.", PASSWORD);
        }
    }
}
