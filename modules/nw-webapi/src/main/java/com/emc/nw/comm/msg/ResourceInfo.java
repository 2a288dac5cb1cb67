/*
 * Carries one attribute description passed in through a single fourteen-argument constructor.
 * Every field except restName is fixed after construction. restName is the only field with a
 * setter, so a caller can build the object with restName null and fill it in later.
 */
package com.emc.nw.comm.msg;

/**
 * Description of one attribute of a resource type, as the native layer reports it: class,
 * weight, choices, defaults, flags, help text, name, value range, private and public info and
 * type. restName holds the attribute's name in the REST API once the caller has mapped it.
 */
public class ResourceInfo
{
    private String attrclass;
    private String attrsubclass;
    private long attrweight;
    /**
     * choices and defaults are kept by reference and their getters return the same arrays without
     * copying, so changing an element changes this object.
     */
    private String[] choices;
    private String[] defaults;
    /**
     * flags is stored and returned as the raw int it was given. No bit is interpreted here.
     */
    private int flags;
    private String help;
    private String name;
    /**
     * rangemin and rangemax are stored as given, with no check that the minimum is at most the
     * maximum.
     */
    private int rangemin;
    private int rangemax;
    private String ri_private;
    private String ri_public;
    private String type;
    private String restName;

    /**
     * Several neighbouring parameters share a type: rangemin and rangemax, ri_private and
     * ri_public, and the runs of Strings. Swapping two of them still compiles, so check the
     * argument order at every call.
     */
    public ResourceInfo(String attrclass, String attrsubclass, long attrweight, String[] choices,
            String[] defaults, int flags, String help, String name, int rangemin, int rangemax,
            String ri_private, String ri_public, String type, String restName)
    {
        this.attrclass = attrclass;
        this.attrsubclass = attrsubclass;
        this.attrweight = attrweight;
        this.choices = choices;
        this.defaults = defaults;
        this.flags = flags;
        this.help = help;
        this.name = name;
        this.rangemin = rangemin;
        this.rangemax = rangemax;
        this.ri_private = ri_private;
        this.ri_public = ri_public;
        this.type = type;
        this.restName = restName;
    }

    public String getAttrclass()
    {
        return attrclass;
    }

    public String getAttrsubclass()
    {
        return attrsubclass;
    }

    public long getAttrweight()
    {
        return attrweight;
    }

    public String[] getChoices()
    {
        return choices;
    }

    public String[] getDefaults()
    {
        return defaults;
    }

    public int getFlags()
    {
        return flags;
    }

    public String getHelp()
    {
        return help;
    }

    public String getName()
    {
        return name;
    }

    public int getRangemin()
    {
        return rangemin;
    }

    public int getRangemax()
    {
        return rangemax;
    }

    public String getRi_private()
    {
        return ri_private;
    }

    public String getRi_public()
    {
        return ri_public;
    }

    public String getType()
    {
        return type;
    }

    public String getRestName()
    {
        return restName;
    }

    /**
     * setRestName is the only mutator, so the name can be replaced at any time, including with
     * null.
     */
    public void setRestName(String restName)
    {
        this.restName = restName;
    }
}
