package com.selnenia.emc.nw.entity;

public class Policy
{
    private Long id;
    private String name;
}
