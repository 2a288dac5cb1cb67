/*
 * Contract for writing plain strings, name and value lists, properties and rows of columns, each
 * with or without explicit widths.
 */
package com.emc.brs.auth.cli.util;

import java.util.List;

public interface OutputUtil {
    /**
     * Interface constants are implicitly public, static and final, so these default widths are
     * shared by every implementer and caller.
     */
    static final int DEFAULT_LIST_COL1_WIDTH = 20;
    static final int DEFAULT_LIST_COL2_WIDTH = 50;
    static final int DEFAULT_LIST_COL_MAX_WIDTH = 40;
    static final int DEFAULT_STRING_WIDTH = 255;
    static final int DEFAULT_PROPERTY_NAME_WIDTH = 10;
    static final int DEFAULT_PROPERTY_VALUE_WIDTH = 55;
    static final int DEFAULT_STRING_LIST_COL_MAX_WIDTH = 40;
    
    void outputStringList(List<Integer> widthList, List<String> valueList);
    
    void outputString(String str);
    void outputString(String str, int width);
    void outputList(String name, String value);
    void outputList(String name, int col1Width, String value, int col2Width);
    void outputProperty(String name, String value);
    void outputProperty(String name, int col1Width, String value, int col2Width);
}
