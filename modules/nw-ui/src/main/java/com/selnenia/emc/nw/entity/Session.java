/*
 * JPA entity mapping a Long key, an ssid and a completed flag.
 */
package com.selnenia.emc.nw.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Session
{
    @Id
    private Long id;
    private String ssid;
    private boolean completed;
}
