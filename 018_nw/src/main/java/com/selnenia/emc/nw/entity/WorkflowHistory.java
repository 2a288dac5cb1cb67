package com.selnenia.emc.nw.entity;

import java.util.Date;

public class WorkflowHistory
{
    private Long id;
    private Date startTime;
    private Workflow workflow;
}
