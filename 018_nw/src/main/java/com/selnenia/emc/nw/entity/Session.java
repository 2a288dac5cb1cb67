package com.selnenia.emc.nw.entity;

public class Session
{
    private Long id;
    private String ssid;
    private boolean completed;
}
