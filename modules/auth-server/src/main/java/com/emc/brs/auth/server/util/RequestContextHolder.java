package com.emc.brs.auth.server.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds named values for the request being processed by the current thread.
 */
public final class RequestContextHolder {

    private static final ThreadLocal<Map<String, String>> _context = ThreadLocal.withInitial(HashMap::new);

    private RequestContextHolder() {
    }

    public static void set(String key, String value) {
        _context.get().put(key, value);
    }

    public static String get(String key) {
        return _context.get().get(key);
    }

    public static void reset() {
        _context.remove();
    }
}
