/*
 * Signals a banner file that could not be read, with a fixed message and no cause attached.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class UnableToReadBannerFileException extends BRException {

    private static final long serialVersionUID = 1L;

    public UnableToReadBannerFileException() {
        super(String.format("Unable to read banner file"));
    }
}
