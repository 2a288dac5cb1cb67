package com.selnenia.emc.nw.entity;

public class Action
{
    private Long id;
}
