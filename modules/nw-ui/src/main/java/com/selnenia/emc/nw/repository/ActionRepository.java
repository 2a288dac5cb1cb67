/*
 * Spring Data CRUD repository for Action entities keyed by Long, with no added queries.
 */
package com.selnenia.emc.nw.repository;

import com.selnenia.emc.nw.entity.Action;

import org.springframework.data.repository.CrudRepository;

public interface ActionRepository extends CrudRepository<Action, Long>
{

}
