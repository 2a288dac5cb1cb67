package com.emc.nw.comm.msg;

/**
 * A system pool of a SmartScale management host, as the native layer reports it.
 */
public class SystemPool
{
    private String name;
    private String uuid;
    private String state;

    public SystemPool(String name, String uuid, String state)
    {
        this.name = name;
        this.uuid = uuid;
        this.state = state;
    }

    public String getName()
    {
        return name;
    }

    public String getUuid()
    {
        return uuid;
    }

    public String getState()
    {
        return state;
    }
}
