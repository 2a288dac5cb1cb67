/*
 * Groups several JsonFieldInfo entries on one method at runtime, with an optional container key
 * and key.
 */
package com.emc.nw.webapi.conv.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonFieldInfos {
    public String containerKey() default "";
    public String key() default "";
    /**
     * Has no default, so every use must supply it.
     */
    public JsonFieldInfo[] value();
}
