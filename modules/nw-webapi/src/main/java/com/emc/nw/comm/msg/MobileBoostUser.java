package com.emc.nw.comm.msg;

/**
 * A mobile boost user of a SmartScale management host, as the native layer reports it.
 */
public class MobileBoostUser
{
    private String name;

    public MobileBoostUser(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
