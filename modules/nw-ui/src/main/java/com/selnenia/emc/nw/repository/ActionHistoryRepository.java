/*
 * Spring Data repository that derives ActionHistory queries from method names. It finds the record
 * for an exact start time and Action id, the newest record for an Action, or all of an Action's
 * records newest first.
 */
package com.selnenia.emc.nw.repository;

import com.selnenia.emc.nw.entity.ActionHistory;

import java.util.Date;
import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ActionHistoryRepository extends CrudRepository<ActionHistory, Long>{
	public ActionHistory findByStartTimeAndAction_Id(Date startTime, Long actionId);
	public ActionHistory findFirstByAction_IdOrderByStartTimeDesc(Long actionId);
	public List<ActionHistory> findByAction_IdOrderByStartTimeDesc(Long actionId);
}
