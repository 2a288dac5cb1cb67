/*
 * One page of a VM backup browse as the REST API returns it: the files of the current directory
 * and how many objects the directory holds. Sizes, counts and times come as strings; the other
 * keys of the answer are skipped.
 */
package com.emc.nw.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlrObject {
    private String totalObjects;
    private List<FlrFile> fileList;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FlrFile {
        private String fileName;
        private String fileType;
        private String fileSize;
        private String fileModificationTime;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileModificationTime() {
            return fileModificationTime;
        }

        public void setFileModificationTime(String fileModificationTime) {
            this.fileModificationTime = fileModificationTime;
        }
    }

    public String getTotalObjects() {
        return totalObjects;
    }

    public void setTotalObjects(String totalObjects) {
        this.totalObjects = totalObjects;
    }

    public List<FlrFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<FlrFile> fileList) {
        this.fileList = fileList;
    }
}
