/*
 * Describes a file system browse request in one of two modes: file browsing uses cluster, DR,
 * debug level and critical volume flags, and index browsing uses a time range with savesetPath,
 * path and pattern. validatePost picks the mode from which fields are set, rejects mixes and bad
 * ranges, and normalizes dir, savesetPath and path in place for index browsing. validatePut
 * records the index attributes in a per-thread map, read back through
 * getImmutableAttributesForIndexList, and normalizes dir. The string constants serve both as XML
 * element names and as keys in that map.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.common.AvailableFromVersion;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSetter;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@XmlRootElement(name = "fsinfo", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Fsinfo", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlFsInfo implements InputValidationV2 {

    public static final String HOSTNAME = "hostname";
    public static final String DIR = "dir";
    public static final String IS_CLUSTER = "isCluster";
    public static final String IS_DR_SUPPORTED = "isDR";
    public static final String DEBUG_LEVEL = "debugLevel";
    public static final String COLLECTIONS = "collections";
    public static final String IS_CRITICAL_VOL = "isCriticalVolume";
    public static final String SAVESET_PATH = "savesetPath";
    public static final String PATH = "path";
    public static final String PATTERN = "pattern";
    public static final String DIR_SEPARATOR = "/";
    public static final String DIR_SEPARATOR_WIN = "\\";
    private static final String WIN_DRIVE_INDICATOR = ":";

    /**
     * The alternatives are ":\", a single "\", ":" followed by slashes, or a run of slashes, and
     * each match becomes "/". For example, "/C:\Users" becomes "/C/Users".
     */
    private static final String WINDOWS_DIR_PATH_REGEX = WIN_DRIVE_INDICATOR + "\\\\|\\\\|:/+|/+";

    private String hostname;
    private String dir;
    private Boolean isCluster;
    private Boolean isDR;
    private Integer debugLevel;
    private XmlListGeneric<?> fileList;
    private Boolean isCriticalVolume;
    private Date startTime;
    private Date endTime;
    private String savesetPath;
    private String path;
    private String pattern;

    /**
     * Kept per thread. It holds whatever the most recent validatePut on the calling thread
     * stored, and it is null until the first such call there.
     */
    private static final ThreadLocal<Map<String, Object>> unmodifiableAttributes = new ThreadLocal<Map<String, Object>>();

    @XmlElement(name = HOSTNAME)
    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    @XmlElement(name = DIR)
    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    @XmlElement(name = IS_CLUSTER)
    public Boolean getIsCluster() {
        return isCluster;
    }

    public void setIsCluster(Boolean isCluster) {
        this.isCluster = isCluster;
    }

    @XmlElement(name = IS_DR_SUPPORTED)
    public Boolean getIsDR() {
        return isDR;
    }

    public void setIsDR(Boolean isDR) {
        this.isDR = isDR;
    }

    @XmlElement(name = DEBUG_LEVEL)
    public Integer getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel(Integer debugLevel) {
        this.debugLevel = debugLevel;
    }

    @XmlElement(name = COLLECTIONS)
    public XmlListGeneric<?> getFileList() {
        return fileList;
    }

    public void setFileList(XmlListGeneric<?> fileList) {
        this.fileList = fileList;
    }

    /**
     * Jackson reads this property through the annotated setter but leaves it out of JSON output,
     * while XML still writes it.
     */
    @JsonIgnore
    @XmlElement(name = IS_CRITICAL_VOL)
    public Boolean getIsCriticalVolume() {
        return isCriticalVolume;
    }

    @JsonSetter
    public void setIsCriticalVolume(Boolean isCriticalVolume) {
        this.isCriticalVolume = isCriticalVolume;
    }

    @XmlElement(name = "startTime")
    @AvailableFromVersion(3)
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    @XmlElement(name = "endTime")
    @AvailableFromVersion(3)
    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    @XmlElement(name = SAVESET_PATH)
    @AvailableFromVersion(3)
    public String getSavesetPath() {
        return savesetPath;
    }

    public void setSavesetPath(String savesetPath) {
        this.savesetPath = savesetPath;
    }

    @XmlElement(name = PATH)
    @AvailableFromVersion(3)
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @XmlElement(name = PATTERN)
    @AvailableFromVersion(3)
    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public void validatePost() throws BadRequestException {
        //Supported attributes for these functionality:
        //1.) fsinfo operation for FS Browsing, which has hostname, dir, isCluster, isDR, debugLevel and isCriticalVolume.
        //2.) fsinfo for Index Browsing, which has hostname, dir(optional), startTime, endTime, savesetPath (optional), path, pattern(optional).
        final boolean isIndexBrowsing = (startTime != null || endTime != null);
        // Neither flag counts hostname or dir. When neither flag is true, no check or
        // normalization runs.
        final boolean isFileBrowsing =  (isCriticalVolume != null || isCluster != null || isDR != null || debugLevel != null);
        
        //isIndexBrowsing and isFileBrowsing should not be true at the same time.
        if(isIndexBrowsing && isFileBrowsing){
            throw BadRequestException.create("i18n_webapi_0461", "The valid set of attributes for file"
                    + " browsing is : {0}, {1}, {2}, {3}, {4} and {5}; and for index browsing is: {0}, {1}, {6} and {7}.",
                    HOSTNAME, DIR, IS_CRITICAL_VOL, IS_CLUSTER, IS_DR_SUPPORTED, DEBUG_LEVEL,
                    "startTime", "endTime");
        }else if(isIndexBrowsing){
            // Range checks apply only when endTime is present, so startTime alone passes. Equal
            // times also pass, because Date.after is strict.
            if (endTime != null) {
                //startTime is only mandatory if endTime is present
                if (startTime == null) {
                    throw BadRequestException.create("i18n_webapi_0374", "{0} attribute is mandatory for range based index browsing.","startTime");
                }
                //startTime should be earlier than endTime
                if (startTime.after(endTime)) {
                    throw BadRequestException.create("i18n_webapi_0375", "{0} should be earlier than {1}.","startTime","endTime");
                }
            }
            // These calls overwrite the fields themselves, so later reads see the normalized
            // values.
            dir = handleDirValue(this.dir);
            savesetPath = handleSavesetPathValue(this.savesetPath);
            path = handlePathValue(this.path);
        }
    }

    @Override
    public void validatePut() throws BadRequestException {
        // The snapshot is taken from the current values and does not include dir, which is
        // normalized afterwards.
        unmodifiableAttributes.set(getImmutableAttributesMap());
        dir = handleDirValue(this.dir);
    }

    /**
     * Null values go into the map as they are, because HashMap accepts nulls.
     */
    private Map<String, Object> getImmutableAttributesMap() {
        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put(HOSTNAME, hostname);
        attrMap.put("startTime", startTime);
        attrMap.put("endTime", endTime);
        attrMap.put(SAVESET_PATH, savesetPath);
        attrMap.put(PATH, path);
        attrMap.put(PATTERN, pattern);
        return attrMap;
    }
    
    /**
     * Null or blank becomes "/". A value without a leading "/" gets one and then runs through the
     * regex, so "C:" becomes "/C:" (a lone ":" is not matched) and then loses its trailing ":" to
     * give "/C". A value that already starts with "/" skips the regex, so "/a\b/" only loses its
     * final "/".
     */
    private String handleDirValue(String dir) {
        if(dir==null || dir.trim().isEmpty()) {
            dir = DIR_SEPARATOR;
        } else {
            if(!dir.startsWith(DIR_SEPARATOR)) {
                dir = DIR_SEPARATOR + dir;
                dir = dir.replaceAll(WINDOWS_DIR_PATH_REGEX, DIR_SEPARATOR);
            }
            if(!DIR_SEPARATOR.equals(dir) && (dir.endsWith(DIR_SEPARATOR) || dir.endsWith(WIN_DRIVE_INDICATOR)))
                dir = dir.substring(0, dir.length() - 1);
        }
        return dir;
    }
    
    /**
     * Null stays null. Otherwise the same leading-"/" and regex rewrite as dir applies, followed
     * by dropping one trailing "/", so "a\b\" becomes "/a\b\", then "/a/b/", then "/a/b". An empty
     * string becomes "/", and unlike dir a trailing ":" is kept.
     */
    private String handleSavesetPathValue(String dir) {
        if(dir!=null && !dir.startsWith(DIR_SEPARATOR)) {
            dir = DIR_SEPARATOR + dir;
            dir = dir.replaceAll(WINDOWS_DIR_PATH_REGEX, DIR_SEPARATOR);
        }
        if(dir !=null && !dir.trim().isEmpty() && !DIR_SEPARATOR.equals(dir) && dir.endsWith(DIR_SEPARATOR))
            dir = dir.substring(0, dir.length() - 1);
        return dir;
    }

    /**
     * This follows the opposite convention: "a/b" becomes "a/b/". No leading "/" is added and no
     * regex runs, and null, blank and "/" are returned unchanged.
     */
    private String handlePathValue(String path) {
        if(path !=null && !path.trim().isEmpty() && !DIR_SEPARATOR.equals(path) && !path.endsWith(DIR_SEPARATOR))
            path = path + DIR_SEPARATOR;
        return path;
    }

    /**
     * Returns the calling thread's map itself, not a copy.
     */
    public static Map<String, Object> getImmutableAttributesForIndexList() {
        return unmodifiableAttributes.get();
    }
}
