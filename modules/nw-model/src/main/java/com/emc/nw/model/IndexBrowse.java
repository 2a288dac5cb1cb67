/*
 * A browse of a client file index between two times (epoch milliseconds), optionally in an
 * existing browse session.
 */
package com.emc.nw.model;

public class IndexBrowse extends Browse {
    private Long browseId;
    private String dir;
    private Long endTime;
    private String hostName;
    private String pattern;
    private String savesetPath;
    private Long startTime;

    public Long getBrowseId() {
        return browseId;
    }

    public String getDir() {
        return dir;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getHostName() {
        return hostName;
    }

    public String getPattern() {
        return pattern;
    }

    public String getSavesetPath() {
        return savesetPath;
    }

    public Long getStartTime() {
        return startTime;
    }
}
