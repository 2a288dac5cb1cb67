package com.emc.nw.comm.msg;

/**
 * An access address of a SmartScale system pool, as the native layer reports it.
 */
public class PoolAccessIP
{
    private String name;

    public PoolAccessIP(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
