/*
 * Wraps the banner text as a JSON object with one property, banner; the protected no-arg
 * constructor lets Jackson create it before calling setBanner.
 */
package com.emc.brs.auth.common.persistence.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Sign-in banner text of the authentication server.
 */
public class Banner implements Serializable {

    private String _banner = null;

    private static final long serialVersionUID = 1L;

    protected Banner() {
    }

    public Banner(String banner) {
        setBanner(banner);
    }

    @JsonProperty("banner")
    public String getBanner() {
        return _banner;
    }

    @JsonProperty("banner")
    public void setBanner(String banner) {
        _banner = banner;
    }
}
