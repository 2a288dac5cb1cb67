/*
 * Signals a banner over its size limit; the fixed message carries neither the limit nor the actual
 * size.
 */
package com.emc.brs.auth.server.exception;

import com.emc.brs.auth.common.exception.BRException;

public class BannerMaxSizeExceededException extends BRException {

    private static final long serialVersionUID = 1L;

    public BannerMaxSizeExceededException() {
        super(String.format("Banner Max Size Exceeded"));
    }

}
