/*
 * Spring Data CRUD repository for Workflow entities keyed by Long, with no added queries.
 */
package com.selnenia.emc.nw.repository;

import com.selnenia.emc.nw.entity.Workflow;

import org.springframework.data.repository.CrudRepository;

public interface WorkflowRepository extends CrudRepository<Workflow, Long>
{

}
