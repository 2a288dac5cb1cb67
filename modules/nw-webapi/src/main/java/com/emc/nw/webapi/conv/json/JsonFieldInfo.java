/*
 * Declares a method annotation kept at runtime that carries a key, a value, list and query flags,
 * and a conversion kind, all optional.
 */
package com.emc.nw.webapi.conv.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonFieldInfo {
    public String key() default "";
    public String value() default "";
    public boolean inList() default true;
    public boolean queryable() default true;
    public JsonConv conv() default JsonConv.NOTSUPPORTED;
}
