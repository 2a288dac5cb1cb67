package com.emc.nw.webapi.xml.inf;

import com.emc.nw.webapi.exception.BadRequestException;

/**
 * Interface for setting default fields
 */
public interface Defaultable {
    void setDefaultsForCreate() throws BadRequestException;
}
