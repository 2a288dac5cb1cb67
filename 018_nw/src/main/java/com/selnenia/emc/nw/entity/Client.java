package com.selnenia.emc.nw.entity;

public class Client
{
    private Long id;
    private String name;
}
