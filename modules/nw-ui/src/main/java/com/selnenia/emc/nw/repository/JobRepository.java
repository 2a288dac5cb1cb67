/*
 * Spring Data repository for Job entities that finds one Job by ssname, Client and start time, or
 * all Jobs linked to an ActionHistory id.
 */
package com.selnenia.emc.nw.repository;

import com.selnenia.emc.nw.entity.Client;
import com.selnenia.emc.nw.entity.Job;

import java.util.Date;
import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface JobRepository extends CrudRepository<Job, Long> {
	
	public Job findBySsnameAndClientAndStartTime(String ssName,Client client,Date jobStartTime);
	public List<Job> findByActionHistory_Id(Long actionHistoryId);
}
