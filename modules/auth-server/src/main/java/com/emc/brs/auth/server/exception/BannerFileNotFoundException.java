/*
 * Signals a missing banner file with a fixed message; the constructor takes no arguments and
 * attaches no cause.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class BannerFileNotFoundException extends BRException {

    private static final long serialVersionUID = 1L;

    public BannerFileNotFoundException() {
        super(String.format("Banner file not available"));
    }
}
