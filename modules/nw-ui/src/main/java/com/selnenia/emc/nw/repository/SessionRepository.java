/*
 * Spring Data repository for Session entities that finds one Session by ssid, or every Session
 * with the given completed flag.
 */
package com.selnenia.emc.nw.repository;

import com.selnenia.emc.nw.entity.Session;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface SessionRepository extends CrudRepository <Session, Long>{
	Session findBySsid(String ssid);
	List<Session> findByCompleted(boolean completed);
}
