/*
 * One Azure resource of an AzResourceList.
 */
package com.emc.nw.model;

public class AzResource {
}
