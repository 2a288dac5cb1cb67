package com.emc.nw.common.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cached objects by key, with their keys listed per group.
 */
public class Cache {

    private final Map<String, List<String>> groupKeys = new HashMap<String, List<String>>();

    /**
     * Keys of the group's entries; empty for an unknown group.
     */
    public synchronized List<String> getGroupKeys(String group) {
        List<String> keys = groupKeys.get(group);
        return keys == null ? new ArrayList<String>() : new ArrayList<String>(keys);
    }
}
