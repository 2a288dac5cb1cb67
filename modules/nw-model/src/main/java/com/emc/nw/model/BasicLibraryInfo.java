/*
 * A tape library as the UI lists it.
 */
package com.emc.nw.model;

public class BasicLibraryInfo {
}
