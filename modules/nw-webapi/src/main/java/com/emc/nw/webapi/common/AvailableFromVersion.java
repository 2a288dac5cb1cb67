package com.emc.nw.webapi.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model getter with the first API version that offers the property; WebUtils rejects it
 * in requests of older versions and clears it in their responses.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AvailableFromVersion {
    int value();
}
