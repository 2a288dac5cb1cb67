/*
 * JPA entity that records one start time of a Workflow; many records can point at the same
 * Workflow.
 */
package com.selnenia.emc.nw.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class WorkflowHistory
{
    @Id
    private Long id;
    private Date startTime;
    @ManyToOne
    private Workflow workflow;
}
