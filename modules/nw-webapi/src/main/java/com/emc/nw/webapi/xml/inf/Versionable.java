/*
 * Defines the contract for objects that are checked against, or forced to, a minimum field
 * version. verifyConformance reports failure by throwing BadRequestException, forceConformance by
 * throwing WebApiException.
 */
package com.emc.nw.webapi.xml.inf;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.WebApiException;

public interface Versionable {
    /**
     * Verify that the object conforms to the version
     * @param version minimum field version to accept
     * @throws BadRequestException if the object does not conform
     */
    void verifyConformance(int version) throws BadRequestException;

    /**
     * Force a minimum version conformance
     *
     * @param version minimum field version to accept
     * @throws WebApiException an appropriate exception
     */
    void forceConformance(int version) throws WebApiException;
}
