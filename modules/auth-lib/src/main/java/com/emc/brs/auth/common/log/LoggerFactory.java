package com.emc.brs.auth.common.log;

import com.emc.brs.auth.common.log.impl.DefaultLogger;

/**
 * Logger Factory
 */
public class LoggerFactory {

    /**
     * get app logger
     *
     * @param name
     * @return
     */
    public static Logger getAppLogger(String name) {
        return new DefaultLogger(org.slf4j.LoggerFactory.getLogger(name));
    }

    /**
     * get app logger
     *
     * @param clazz
     * @return
     */
    public static Logger getAppLogger(Class<?> clazz) {
        return new DefaultLogger(org.slf4j.LoggerFactory.getLogger(clazz));
    }

    /**
     * get audit logger
     *
     * @return
     */
    public static Logger getAuditLogger() {
        return new DefaultLogger(org.slf4j.LoggerFactory.getLogger("auditLogger"));
    }

}
