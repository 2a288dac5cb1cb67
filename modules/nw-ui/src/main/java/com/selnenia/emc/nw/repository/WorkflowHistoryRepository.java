/*
 * Spring Data repository that derives WorkflowHistory queries from method names. It finds the
 * record for an exact start time and Workflow id, the newest record for a Workflow, or all of a
 * Workflow's records newest first.
 */
package com.selnenia.emc.nw.repository;

import com.selnenia.emc.nw.entity.WorkflowHistory;

import java.util.Date;
import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface WorkflowHistoryRepository extends CrudRepository<WorkflowHistory, Long>{
	public WorkflowHistory findByStartTimeAndWorkflow_Id(Date startTime, Long workflowId);
	public WorkflowHistory findFirstByWorkflow_IdOrderByStartTimeDesc(Long workflowId);
	public List<WorkflowHistory> findByWorkflow_IdOrderByStartTimeDesc(Long workflowId);
}
