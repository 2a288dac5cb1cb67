/*
 * JPA entity holding a caller-assigned Long key and a name column.
 */
package com.selnenia.emc.nw.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Policy
{
    @Id
    private Long id;
    private String name;
}
