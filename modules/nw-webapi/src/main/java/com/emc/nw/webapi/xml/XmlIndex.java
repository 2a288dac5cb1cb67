/*
 * Describes one indexed file: its offset, size, file name, namespace, client file id, save time
 * and modification time. Each value is exposed as a JAXB element whose name is taken from the
 * public string constants, and the class is serialized as the root element job. Each getter also
 * tags its property with a GenericConv entry through GenericFieldInfo, which links the field to
 * the generic conversion code. The fields are plain storage: the setters assign values directly,
 * with no checks and no dependence on call order.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.generic.GenericConv;
import com.emc.nw.webapi.conv.generic.GenericFieldInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name = "job", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "Job", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlIndex extends XmlLinkList {

    /**
     * These constants are reused in the XmlElement annotations below, so changing one renames the
     * element on the wire.
     */
    public static final String FILE_OFFSET = "offset";
    public static final String FILE_SIZE = "fileSizeInBytes";
    public static final String NSR_FILE_NAME = "fileName";
    public static final String NAMESPACE = "namespace";
    public static final String CLIENT_SPECIFIC_ATTR_TYPE = "clientApplicationType";
    public static final String SAVE_TIME = "saveTime";
    public static final String CLIENT_FILE_ID = "clientFileId";
    public static final String MODIFIED_TIME = "mTime";

    private Date saveTime;
    /**
     * Offset and size are primitive longs, so they default to 0 and always produce an element. The
     * Date and String fields stay null until set, and JAXB omits null elements by default.
     */
    private long offset;
    private long size;
    private String namespace;
    private String nsrFilename;
    private String fileid;
    private Date mTime;

    /**
     * The conv value binds this property to GenericConv.INDEX_FILE_OFFSET; the other getters
     * follow the same pattern, each with its own constant.
     */
    @XmlElement(name = FILE_OFFSET)
    @GenericFieldInfo(conv = GenericConv.INDEX_FILE_OFFSET)
    public long getFileOffset() {
        return offset;
    }

    public void setFileOffset(long offset) {
        this.offset = offset;
    }

    @XmlElement(name = SAVE_TIME)
    @GenericFieldInfo(conv = GenericConv.INDEX_SAVE_TIME)
    public Date getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Date time) {
        saveTime = time;
    }

    @XmlElement(name = FILE_SIZE)
    @GenericFieldInfo(conv = GenericConv.INDEX_FILE_SIZE)
    public long getFileSize() {
        return size;
    }

    public void setFileSize(long size) {
        this.size = size;
    }

    @XmlElement(name = NSR_FILE_NAME)
    @GenericFieldInfo(conv = GenericConv.INDEX_NSR_FILE_NAME)
    public String getNsrFilename() {
        return nsrFilename;
    }

    public void setNsrFilename(String path) {
        nsrFilename = path;
    }

    @XmlElement(name = NAMESPACE)
    @GenericFieldInfo(conv = GenericConv.INDEX_NAMESPACE)
    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    @XmlElement(name = CLIENT_FILE_ID)
    @GenericFieldInfo(conv = GenericConv.INDEX_FILE_ID)
    public String getClientFileId() {
        return fileid;
    }

    public void setClientFileId(String fileid) {
        this.fileid = fileid;
    }

    @XmlElement(name = MODIFIED_TIME)
    @GenericFieldInfo(conv = GenericConv.INDEX_MTIME)
    public Date getmTime() {
        return mTime;
    }

    public void setmTime(Date mTime) {
        this.mTime = mTime;
    }
}
