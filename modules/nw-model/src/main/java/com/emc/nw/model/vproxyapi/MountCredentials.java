/*
 * Credentials for mounting a backup in a browse request.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MountCredentials {
}
