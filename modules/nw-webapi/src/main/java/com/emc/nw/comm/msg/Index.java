/*
 * Holds one index entry as plain fields, set and read through paired accessors, with toString
 * listing all of them. Some accessor names differ from their fields: getFileOffset and
 * setFileOffset use offset, and getId and setId use fileid.
 */
package com.emc.nw.comm.msg;

import java.util.Date;

/**
 *The purpose of this class is to store an index entry: save time, offset,
 *size, namespace, file name, file id, client attribute and modification time.
 */
public class Index
{
    /**
     * The two dates are stored as the Date objects passed in, so a caller that later changes one
     * changes this entry too.
     */
    private Date saveTime;
    private long offset;
    private long size;
    private int namespace;
    private String nsrFilename;
    private String fileid;
    private String clientattr;
    private java.util.Date mTime;

    public long getFileOffset()
    {
        return offset;
    }

    public void setFileOffset(long offset)
    {
        this.offset = offset;
    }
    
    public long getSize()
    {
        return size;
    }

    public void setSize(long size)
    {
        this.size = size;
    }
    
    public int getNamespace()
    {
        return namespace;
    }

    public void setNamespace(int namespace)
    {
        this.namespace = namespace;
    }

    public String getNsrFilename()
    {
        return nsrFilename;
    }

    public void setNsrFilename(String path)
    {
        this.nsrFilename = path;
    }

    public String getClientAttr()
    {
        return clientattr;
    }

    public void setClientAttr(String clientattr)
    {
        this.clientattr = clientattr;
    }
    
    public String getId()
    {
        return fileid;
    }

    public void setId(String id)
    {
        this.fileid= id;
    } 
    
    public Date getSaveTime()
    {
        return saveTime;
    }

    public void setSaveTime(Date saveTime)
    {
        this.saveTime = saveTime;
    }
    
    
    public java.util.Date getmTime()
    {
        return mTime;
    }

    public void setmTime(java.util.Date mTime)
    {
        this.mTime = mTime;
    }

    @Override
    public String toString() {
			// Dates print through Date.toString, and unset fields print as null or 0.
			return "Index [saveTime=" + saveTime + ", offset=" + offset + ", size=" + size + ", namespace="
							+ namespace + ", nsrFilename=" + nsrFilename + ", fileid=" + fileid + ", clientattr="
							+ clientattr + ", mTime=" + mTime + "]";
		}
   
}
