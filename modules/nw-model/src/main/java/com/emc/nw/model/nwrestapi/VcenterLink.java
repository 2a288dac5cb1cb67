/*
 * Every JSON property is ignored, so any object maps to an empty instance.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VcenterLink {

}
