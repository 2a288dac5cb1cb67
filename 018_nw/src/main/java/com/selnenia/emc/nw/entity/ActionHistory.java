package com.selnenia.emc.nw.entity;

import java.util.Date;

public class ActionHistory
{
    private Long id;
    private Date startTime;
    private Action action;
}
