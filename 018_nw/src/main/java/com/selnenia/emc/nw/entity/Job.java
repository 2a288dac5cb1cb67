package com.selnenia.emc.nw.entity;

import java.util.Date;

public class Job
{
    private Long id;
    private String ssname;
    private Client client;
    private Date startTime;
    private ActionHistory actionHistory;
}
