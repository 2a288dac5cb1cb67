/*
 * Lets a request model check itself before a POST or PUT by throwing WebApiException on failure.
 * Both checks do nothing by default, so an implementer that does not override one always passes
 * it.
 */
package com.emc.nw.webapi.xml.inf;

import com.emc.nw.webapi.exception.WebApiException;

import jakarta.xml.bind.annotation.XmlTransient;

@XmlTransient
public interface InputValidationV2 {
    /**
    *
    * to be called before the POST operation. Throws appropritate exception on failure
    */
    public default void validatePost() throws WebApiException {}
    /**
     *
     * to be called before the PUT operation. Throws appropritate exception on failure
     */
    public default void validatePut() throws WebApiException{}

}
