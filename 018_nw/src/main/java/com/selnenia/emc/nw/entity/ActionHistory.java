package com.selnenia.emc.nw.entity;

public class ActionHistory
{

}
