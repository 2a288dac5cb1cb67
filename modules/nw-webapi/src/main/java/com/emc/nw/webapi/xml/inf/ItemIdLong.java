package com.emc.nw.webapi.xml.inf;

/**
 * This interface allows the ItemId functionality
 * to be returned either as a long or as a string.
 */
public interface ItemIdLong extends ItemId {
    Long getItemIdLong();

    @Override
    String getItemId();
}
