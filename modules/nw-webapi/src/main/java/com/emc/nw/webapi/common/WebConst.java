/*
 * Holds string and number constants shared across the REST API: auth header prefixes and the
 * realm, custom header names, a backup attribute name and value, query and paging parameter keys
 * with their limits, and a custom status code.
 */
package com.emc.nw.webapi.common;

/**
 * Web Constants.
 */
public class WebConst {
    /**
     * Both prefixes end with a space, so the scheme and its separator are matched together.
     */
    public static final String AUTH_BASIC_SPACE = "Basic ";
    public static final String AUTH_REALM = "Basic realm=\"NetWorker REST API\"";
    public static final String AUTH_BEARER_SPACE = "Bearer ";

    /**
     * Name and value go together: this attribute set to "yes".
     */
    public static final String VBA_BACKUP_TYPE_ATTRIBUTE_NAME = "*vba_backup";
    public static final String VBA_BACKUP_TYPE_ATTRIBUTE_VALUE = "yes";
    public static final String BLOCK_BASED_BACKUP_ATTRIBUTE_KEY = "*BlockBasedBackup";

    public static final String VERBOSE = "EMC-NWRESTAPI-Verbose";
    public static final String NWUI_INTERNAL = "X-NW-UI-INTERNAL";
    public static final String HEADER_PARAM_VBA_QUERY = "X-NW-VBA-QUERY";

    public static final String WEBAPP_NAME = "nwrestapi";

    public static final String QUERY_FILTER_KEY = "q";
    public static final String QUERY_FIELD_KEY = "fl";
    public static final String QUERY_ATTRIB_TYPE_KEY = "type";
    public static final String QUERY_FIELD_WILDCARD = "*";
    public static final String QUERY_PARAM_PAGE_SIZE_KEY = "PageSize";
    public static final String QUERY_PARAM_PAGE_NUMBER_KEY = "PageNumber";
    public static final String QUERY_PARAM_SORT_FIELD_KEY = "SortField";
    public static final String QUERY_PARAM_SORT_ASC_KEY = "SortAscending";
    /**
     * These are capitalised, so exact-case comparisons against them must use "Yes" and "No".
     */
    public static final String YES = "Yes";
    public static final String NO = "No";
    /**
     * A non-standard status in the 4xx range, used as the abort response code.
     */
    public static final int HTTP_RESPONSE_ABORT = 460;
    /**
     * The default of 500 lies within the cap of 1000, and page numbering starts at 1.
     */
    public static final int QUERY_PARAM_PAGE_SIZE_DEFAULT_VALUE = 500;
    public static final int QUERY_PARAM_PAGE_SIZE_MAX_VALUE = 1000;
    public static final int QUERY_PARAM_PAGE_NUM_DEFAULT_VALUE = 1;
    public static final String HTTP_POST_OPERATION = "HTTP POST";
    public static final String HTTP_GET_OPERATION = "HTTP GET";
}
