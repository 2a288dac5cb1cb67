package com.emc.nw.comm.msg;

/**
 * A network group of a SmartScale system pool, as the native layer reports it.
 */
public class NetworkGroup
{
    private String name;
    private String state;

    public NetworkGroup(String name, String state)
    {
        this.name = name;
        this.state = state;
    }

    public String getName()
    {
        return name;
    }

    public String getState()
    {
        return state;
    }
}
