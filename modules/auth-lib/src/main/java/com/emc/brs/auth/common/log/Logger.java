/*
 * Logging contract with four levels, debug, warn, info and error, each offering an enabled check,
 * a plain message, placeholder forms with one, two or any number of arguments, and a message with
 * a throwable.
 */
package com.emc.brs.auth.common.log;

/**
 * Logger
 */
public interface Logger {

    boolean isDebugEnabled();

    void debug(String msg);

    /**
     * Calls with three or more arguments, such as the tenant, domain and reason messages of the
     * LDAP DAO, bind to this varargs form.
     */
    void debug(String format, Object... arguments);

    void debug(String format, Object arg);

    void debug(String format, Object arg1, Object arg2);

    void debug(String msg, Throwable t);

    boolean isWarnEnabled();

    void warn(String msg);

    void warn(String format, Object... arguments);

    void warn(String format, Object arg);

    void warn(String format, Object arg1, Object arg2);

    void warn(String msg, Throwable t);

    boolean isInfoEnabled();

    void info(String msg);

    void info(String format, Object... arguments);

    void info(String format, Object arg);

    void info(String format, Object arg1, Object arg2);

    void info(String msg, Throwable t);

    boolean isErrorEnabled();

    void error(String msg);

    void error(String format, Object... arguments);

    void error(String format, Object arg);

    void error(String format, Object arg1, Object arg2);

    void error(String msg, Throwable t);

}
