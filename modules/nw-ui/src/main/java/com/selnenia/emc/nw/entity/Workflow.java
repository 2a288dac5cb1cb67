package com.selnenia.emc.nw.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * JPA entity mapping only a Long key that callers assign.
 */
@Entity
public class Workflow
{
    @Id
    private Long id;
}
