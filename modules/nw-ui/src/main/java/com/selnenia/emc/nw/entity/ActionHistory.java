/*
 * JPA entity that records one start time of an Action; many records can point at the same Action.
 */
package com.selnenia.emc.nw.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class ActionHistory
{
    @Id
    private Long id;
    private Date startTime;
    @ManyToOne
    private Action action;
}
