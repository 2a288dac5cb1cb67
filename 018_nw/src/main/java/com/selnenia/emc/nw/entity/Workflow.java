package com.selnenia.emc.nw.entity;

public class Workflow
{
    private Long id;
}
