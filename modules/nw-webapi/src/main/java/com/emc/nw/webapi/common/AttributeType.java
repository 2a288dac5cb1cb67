package com.emc.nw.webapi.common;

import com.emc.nw.webapi.xml.XmlEnumAttributeOpt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model getter with the attribute level it belongs to; WebUtils clears the properties
 * above the level a request asks for.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AttributeType {
    XmlEnumAttributeOpt value();
}
