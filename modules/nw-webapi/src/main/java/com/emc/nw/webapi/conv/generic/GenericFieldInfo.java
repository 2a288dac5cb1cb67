/*
 * Declares a method annotation kept at runtime, so reflection can read a method's conversion kind,
 * list and query flags, and tag.
 */
package com.emc.nw.webapi.conv.generic;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GenericFieldInfo {
    public GenericConv conv() default GenericConv.NOTSUPPORTED;
    public boolean inList() default true;
    public boolean queryable() default true;
    public String tag() default "";
}
