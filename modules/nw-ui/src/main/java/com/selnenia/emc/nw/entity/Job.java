/*
 * JPA entity storing ssname and a start time, with many-to-one links so many jobs share one Client
 * or ActionHistory.
 */
package com.selnenia.emc.nw.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Job
{
    @Id
    private Long id;
    private String ssname;
    @ManyToOne
    private Client client;
    private Date startTime;
    @ManyToOne
    private ActionHistory actionHistory;
}
