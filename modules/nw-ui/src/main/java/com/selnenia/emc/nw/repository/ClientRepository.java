/*
 * Spring Data repository for Client entities, with one derived lookup of a single Client by name.
 */
package com.selnenia.emc.nw.repository;

import com.selnenia.emc.nw.entity.Client;

import org.springframework.data.repository.CrudRepository;

public interface ClientRepository extends CrudRepository<Client, Long> {
	public Client findDistinctByName(String nwClient);
}
