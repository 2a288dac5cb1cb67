/*
 * Runtime-retained method annotation carrying field metadata readable by reflection: attribute
 * name, auxiliary attributes, list and query flags, and a conversion kind.
 */
package com.emc.nw.webapi.conv.rap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RapFieldInfo {
    String attr() default "";

    // Default is a one-element array, not an empty one, so its length is never zero when left
    // unset.
    String[] auxattrs() default {""};

    boolean inList() default true;

    boolean queryable() default true;

    RapConv conv() default RapConv.NOTSUPPORTED;
}
