/*
 * Adapts an SLF4J logger to the application's Logger interface, forwarding each call unchanged to
 * the wrapped instance. Four levels are exposed, debug, warn, info and error. Each has an enabled
 * check and overloads for a plain message, one or two format arguments, varargs arguments, and a
 * message with a Throwable. Apart from the wrapped logger no state is kept, so level filtering and
 * output format are decided entirely by the SLF4J backend in use.
 */
package com.emc.brs.auth.common.log.impl;

import com.emc.brs.auth.common.log.Logger;

/**
 * Default Logger
 */
public class DefaultLogger implements Logger {

    private org.slf4j.Logger _loggerImpl;

    /**
     * default constructor
     *
     * @param slf4jLogger
     */
    public DefaultLogger(org.slf4j.Logger slf4jLogger) {
        // Failing here, at construction, lets every forwarding method below use _loggerImpl
        // without its own null check.
        if (slf4jLogger == null) {
            throw new IllegalArgumentException("logger implementation cannot be null");
        }
        _loggerImpl = slf4jLogger;
    }

    /**
     * Callers can test this before building costly messages; the answer comes straight from the
     * SLF4J configuration.
     */
    @Override
    public boolean isDebugEnabled() {
        return _loggerImpl.isDebugEnabled();
    }

    @Override
    public void debug(String msg) {
        _loggerImpl.debug(msg);
    }

    @Override
    public void debug(String format, Object... arguments) {
        // The format uses SLF4J {} placeholders, filled from the arguments in order.
        _loggerImpl.debug(format, arguments);
    }

    /**
     * The one- and two-argument overloads avoid building a varargs array on each call.
     */
    @Override
    public void debug(String format, Object arg) {
        _loggerImpl.debug(format, arg);
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        _loggerImpl.debug(format, arg1, arg2);
    }

    @Override
    public void debug(String msg, Throwable t) {
        // The Throwable's stack trace is written along with msg.
        _loggerImpl.debug(msg, t);
    }

    /**
     * The warn, info and error methods below mirror the debug overloads one for one.
     */
    @Override
    public boolean isWarnEnabled() {
        return _loggerImpl.isWarnEnabled();
    }

    @Override
    public void warn(String msg) {
        _loggerImpl.warn(msg);
    }

    @Override
    public void warn(String format, Object... arguments) {
        _loggerImpl.warn(format, arguments);
    }

    @Override
    public void warn(String format, Object arg) {
        _loggerImpl.warn(format, arg);
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        _loggerImpl.warn(format, arg1, arg2);
    }

    @Override
    public void warn(String msg, Throwable t) {
        _loggerImpl.warn(msg, t);
    }

    @Override
    public boolean isInfoEnabled() {
        return _loggerImpl.isInfoEnabled();
    }

    @Override
    public void info(String msg) {
        _loggerImpl.info(msg);
    }

    @Override
    public void info(String format, Object... arguments) {
        _loggerImpl.info(format, arguments);
    }

    @Override
    public void info(String format, Object arg) {
        _loggerImpl.info(format, arg);
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        _loggerImpl.info(format, arg1, arg2);
    }

    @Override
    public void info(String msg, Throwable t) {
        _loggerImpl.info(msg, t);
    }

    @Override
    public boolean isErrorEnabled() {
        return _loggerImpl.isErrorEnabled();
    }

    @Override
    public void error(String msg) {
        _loggerImpl.error(msg);
    }

    @Override
    public void error(String format, Object... arguments) {
        _loggerImpl.error(format, arguments);
    }

    @Override
    public void error(String format, Object arg) {
        _loggerImpl.error(format, arg);
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        _loggerImpl.error(format, arg1, arg2);
    }

    @Override
    public void error(String msg, Throwable t) {
        _loggerImpl.error(msg, t);
    }

}
