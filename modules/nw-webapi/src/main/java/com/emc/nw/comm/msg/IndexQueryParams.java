/*
 * Collects the filters and paging limit for an index query: a filename, an NSR path, a product
 * bitmask pattern, an application namespace, two save-time strings and a page size. A new instance
 * starts with namespace 1 and page size 100. setPageSize is the only setter that alters its input,
 * clamping it to MAX_PAGE_SIZE. toString joins every field with colons into one line.
 */
package com.emc.nw.comm.msg;

public class IndexQueryParams {
    /**
     * Both limits are package-private and both equal 100. Raising MAX_PAGE_SIZE alone would let
     * callers ask for more than the default, while a zero request would still fall back to
     * DEFAULT_INDEX_PAGE_SIZE.
     */
    static final int MAX_PAGE_SIZE = 100;
    static final int DEFAULT_INDEX_PAGE_SIZE = 100;
    private String filename;        // RR_INDEX_FILENAME attribute
    private String path;        // RR_INDEX attrubte
    private String pattern;     // RR_INDEX_* bitmask (product specific)
    private int appNamespace;   // RR_INDEX_NS_ID attribute
    private int pageSize = DEFAULT_INDEX_PAGE_SIZE;       // max number of indices to display in one page
    /**
     * Save-time bounds stay as the strings passed in; nothing here parses or checks their format,
     * and both are null until set.
     */
    private String saveTime;
    private String hiSaveTime;

    /**
     * Only the namespace needs setting here; pageSize already holds its default from the field
     * initializer and the other filters stay null.
     */
    public IndexQueryParams() {
        this.appNamespace = 1;
    }

    /**
     * Get the filename for the index query
     *
     * @return String the search filename pattern
     */
    public String getQueryFileName() {
        return filename;
    }

    /**
     * Set the filename for the index query
     *
     * @param filename the filename patteren
     */
    public void setQueryFileName(String filename) {
        this.filename = filename;
    }

    /**
     * Get the path for the index query
     *
     * @return String the path query for indices
     */
    public String getPath() {
        return this.path;
    }

    /**
     * Set the path for the index query
     *
     * @param path the NSR file path pattern
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Get MSM product specific index bit mask that filters index query
     * And bit between mask returned with index record and the passed in query is used
     * to select records.
     *
     * @return String the index bit mask pattern
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * Set MSM product specific index bit mask that filters the index query
     * And bit between mask returned with index record and the passed in query is used
     * to select records.
     *
     * @param pattern the index bit mask pattern
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Get String version of the timestamp saveTime.
     *
     * @return String the timestamp saveTime string
     */
    public String getQuerySaveTime() {
        return this.saveTime;
    }

    /**
     * The passed saveTime is a high watermark timestamp and the query returns all indices with earlier saveTime values.
     *
     * @param saveTime the saveTime query timestamp
     */
    public void setQuerySaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Get String version of the timestamp whisSaveTime.
     *
     * @return String the timestamp whisSaveTime string
     */
    public String getHiSaveTime() {
        return this.hiSaveTime;
    }

    /**
     * The passed whisSaveTime is a high watermark timestamp and the query returns all indices with earlier saveTime values.
     *
     * @param whisSaveTime the whisSaveTime query timestamp
     */
    public void setHiSaveTime(String whisSaveTime) {
        this.hiSaveTime = whisSaveTime;
    }

    /**
     * Get the application namespace for index query
     *
     * @return int for the app namespace bitmask
     */
    public int getAppNamespace() {
        return appNamespace;
    }

    /**
     * Set the application namespace for index query
     * Use this constant: RR_NS_ALL for all namespace
     * See MsgType.java.
     *
     * @param appNamespace the app namespace
     */
    public void setAppNamespace(int appNamespace) {
        this.appNamespace = appNamespace;
    }

    /**
     * Get index query page limit
     *
     * @return int the page limit
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * This sets the limit on the number of indices enumerated per request.
     * The pageSize value cannot exceed default page size of 100.
     *
     * @param limit the pageSize  limit
     */
    public void setPageSize(int limit) {
        // Clamps the request: 250 becomes 100, 0 becomes the default 100, and 40 stays 40. Only
        // the upper bound and zero are tested, so any other value, a negative one included, is
        // stored unchanged.
        if (limit > MAX_PAGE_SIZE)
            this.pageSize = MAX_PAGE_SIZE;
        else if (limit == 0)
            this.pageSize = DEFAULT_INDEX_PAGE_SIZE;
        else this.pageSize = limit;
    }

    @Override
    public String toString() {
        // Fields are joined in declaration order with ':' separators, and null fields print as the
        // text null: with only filename "a" set on a new instance the result is
        // a:null:null:1:100:null:null.
        StringBuilder sb = new StringBuilder();
        sb.append(filename).append(':')
                .append(path).append(':')
                .append(pattern).append(':')
                .append(appNamespace).append(':')
        .append(pageSize).append(':')
        .append(this.saveTime).append(':').append(this.hiSaveTime);
        return sb.toString();
    }
}
