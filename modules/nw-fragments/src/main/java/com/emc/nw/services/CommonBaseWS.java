/*
 * Common base of the web-service business classes; its subclasses inherit nothing from it yet.
 */
package com.emc.nw.services;

public abstract class CommonBaseWS {
}
