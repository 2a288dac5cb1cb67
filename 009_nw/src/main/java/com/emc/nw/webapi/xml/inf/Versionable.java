/*
 * Defines the contract for objects that are checked against, or forced to, a minimum field
 * version. Both methods report failure by throwing WebApiException.
 */
package com.emc.nw.webapi.xml.inf;

import com.emc.nw.webapi.exception.WebApiException;

public interface Versionable {
    /**
     * Verify that the object conforms to the version
     * @param version minimum field version to accept
     * @throws WebApiException an appropriate exception
     */
    void verfiyConformance(int version) throws WebApiException;

    /**
     * Force a minimum version conformance
     *
     * @param version minimum field version to accept
     * @throws WebApiException an appropriate exception
     */
    void forceConformance(int version) throws WebApiException;
}
