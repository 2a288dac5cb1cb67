/*
 * Describes one save set copy by id, flag bits, the volumes it spans and an optional retention
 * time. toString gives a short summary of the id and flags.
 */
package com.emc.nw.comm.msg;

import java.util.Date;

/**
 * The purpose of this class is to contain the save set details that
 * required for recover.
 * 
 *
 */
public class SaveSetClone
{
    private int flags;
    private long id;
    /**
     * Not set by the constructor, so it stays null until setRetentionTime is called.
     */
    private Date retentionTime;
    
    public Date getRetentionTime() {
		return retentionTime;
	}

	public void setRetentionTime(Date retentionTime) {
		this.retentionTime = retentionTime;
	}

	private LgUid[] volumeIds;

    /**
     * The constructor of this class.
     * 
     * @param 
     *             : id, flags, volumeIds
     */
    public SaveSetClone(long id, int flags, LgUid[] volumeIds)
    {
        this.id = id;
        this.flags = flags;
        // The array is kept by reference, so the caller and this object share it.
        this.volumeIds = volumeIds;
    }

    /**
     * This method is to get the flags.
     * 
     * @return the flags.
     */
    public int getFlags()
    {
        return flags;
    }

    /**
     * This method is to set the flags.
     * 
     * @param 
     *                : flags
     */
    public void setFlags(int flags)
    {
        this.flags = flags;
    }

    /**
     * This method is to get the ID.
     * 
     * @return the ID.
     */
    public long getId()
    {
        return id;
    }

    /**
     * This method is to set the ID.
     * 
     * @param 
     *                : ID
     */
    public void setId(long id)
    {
        this.id = id;
    }

    /**
     * This method is to get the volume IDs.
     * 
     * @return the volume IDs.
     */
    public LgUid[] getVolumeIds()
    {
        return volumeIds;
    }

    /**
     * This method is to set the volume IDs.
     * 
     * @param 
     *                : volume IDs
     */
    public void setVolumeIds(LgUid[] volumeIds)
    {
        this.volumeIds = volumeIds;
    }
        
    @Override
    public String toString()
    {
        // Prints the id in decimal and the flags in hex, leaving out volumes and retention time.
        // For example, id 42 with flags 18 gives "SaveSetClone: id '42' flags '0x12'".
        return String.format("SaveSetClone: id '%d' flags '0x%x'", id, flags);
    }
    
}
