/*
 * Spring Data repository for Policy entities, with one derived lookup of a single Policy by name.
 */
package com.selnenia.emc.nw.repository;

import com.selnenia.emc.nw.entity.Policy;

import org.springframework.data.repository.CrudRepository;

public interface PolicyRepository extends CrudRepository<Policy, Long>
{
    public Policy findByName(String policyName);
}
