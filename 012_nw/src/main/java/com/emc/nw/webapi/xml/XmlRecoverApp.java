/*
 * Accepts any recover POST by skipping the parent's validation.
 */
package com.emc.nw.webapi.xml;

/**
 * validatePut is still inherited, so a PUT still clears name, recoveryType and sourceClient.
 */
public class XmlRecoverApp extends XmlRecover {
    @Override
    public String validatePost() {
        return null;
    }
}
