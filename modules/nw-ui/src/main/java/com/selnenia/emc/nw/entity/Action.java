/*
 * JPA entity mapping one Long key, assigned by callers, not generated.
 */
package com.selnenia.emc.nw.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Action
{
    @Id
    private Long id;
}
