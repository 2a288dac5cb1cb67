/*
 * Contract for producing a T by inspection, which may throw WebApiException.
 */
package com.emc.nw.webapi.remoteagent;

import com.emc.nw.webapi.exception.WebApiException;

public interface Inspectable<T> {

   T inspect() throws WebApiException;
}
