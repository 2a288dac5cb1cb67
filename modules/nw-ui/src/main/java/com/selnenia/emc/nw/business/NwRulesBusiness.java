/*
 * Reads, creates, updates and deletes rules through the injected rules adapter, and finds the
 * VMware protection groups that use a given rule through the policy adapter. Two private mappers
 * convert field by field between the REST-model Rule and the UI-model Rule, so callers never
 * handle adapter types. Adapter McuiExceptions are rethrown as RestException with the same message
 * and code. The read methods also log any other exception and replace it with a keyed error
 * message. The write methods catch only McuiException.
 */
package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.impl.PolicyApi;
import com.emc.nw.common.nwrestapi.impl.RulesApi;
import com.emc.nw.model.Rule;
import com.emc.nw.model.RuleConsumer;
import com.emc.nw.model.RuleItemDefinition;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.ProtectionGroup;
import com.emc.nw.model.nwrestapi.ProtectionGroupList;
import com.emc.nw.model.nwrestapi.RuleList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The rules business object.
 */
@Service("NwRulesBusiness")
public class NwRulesBusiness {
    /**
     * Used only through LoggerUtils.logError, for unexpected failures in the read methods.
     */
    private static final Log log = LogFactory.getLog(NwRulesBusiness.class);
    
    /**
     * Handles every rule list, get, add, update and delete call.
     */
    @Autowired
    private RulesApi rulesAdapter;
    
    /**
     * Used only by getRuleAssociations, to list protection groups.
     */
    @Autowired
    private PolicyApi policyAdapter;
     
    /**
     * Get rules information.
     * 
     * @param connInfo connection info
     * @return rules
     * @throws RestException
     */
     public List<Rule> getRules(NwRestApiInfo connInfo) throws RestException {
        // Starts empty, so a null RuleList or a null inner list returns an empty list rather than
        // null.
        List<Rule> ruleObjs = new ArrayList<Rule>();

        try {
            RuleList rules = rulesAdapter.getRules(connInfo);

            if (rules != null && rules.getRules() != null) {
                for (com.emc.nw.model.nwrestapi.Rule rule : rules.getRules()) {
                    ruleObjs.add(generateRuleObj(rule));
                }
            }
            
            return ruleObjs;
        } catch (McuiException e) {
            // Must come before the generic catch so adapter errors keep their own message and code
            // instead of the generic key.
            throw new RestException(e.getMessage(), e.getExceptionCode());
        } catch (Exception e) {
            // Any other failure, such as an NPE during mapping, is logged and replaced by the
            // "business.rules.get" key plus the connection info. The original exception is not
            // passed to the new one.
            LoggerUtils.logError("business.rules.get", e.getMessage(), log);
            throw new RestException("business.rules.get", connInfo);
        }

    }
     
    /**
     * get rule details.
     * @param connInfo
     * @param ruleName
     * @return Rule details
     * @throws RestException
     */
    public Rule getRule(NwRestApiInfo connInfo, String ruleName) throws RestException {
    
        // Stays null when the adapter returns null, so a missing rule reaches the caller as null
        // rather than as an exception.
        Rule rule  = null;

        try {

            com.emc.nw.model.nwrestapi.Rule ruleObj = rulesAdapter.getRule(connInfo, ruleName);

            if (ruleObj != null) {
                rule = generateRuleObj(ruleObj);
            }
            
            return rule;
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        } catch (Exception e) {
            // The rule name fills the message parameters for both the log entry and the thrown
            // exception.
            String[] params = {ruleName};
            LoggerUtils.logError("business.rule.get.error", params, e.getMessage(), log);
            throw new RestException("business.rule.get.error", params, connInfo);
        }
    }

    /**
     * Update a rule.
     * @param connInfo
     * @param ruleName
     * @param rule
     * @throws RestException
     */
    public void updateRule(NwRestApiInfo connInfo, String ruleName, Rule rule) throws RestException {

        try {
            // Mapping runs inside the try, but only McuiException is caught, so runtime errors
            // from mapping or the adapter reach the caller unwrapped.
            com.emc.nw.model.nwrestapi.Rule restRuleObj = generateRuleRestObj(rule);

            // ruleName is passed apart from the body to address the existing rule; the body's own
            // name comes from rule.getName().
            rulesAdapter.updateRule(connInfo, ruleName, restRuleObj);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }
    
    /**
     * Add a new rule.
     * @param connInfo
     * @param rule
     * @throws RestException
     */
    public void addRule(NwRestApiInfo connInfo, Rule rule) throws RestException {
        try {
            com.emc.nw.model.nwrestapi.Rule restRuleObj = generateRuleRestObj(rule);
            // Same conversion as updateRule; the new rule's name is taken from the mapped body.
            rulesAdapter.addRule(connInfo, restRuleObj);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }
    
    /**
     * Delete a rule from Networker server.
     * @param connInfo
     * @param ruleName
     * @throws RestException
     */
    public void deleteRule(NwRestApiInfo connInfo, String ruleName) throws RestException {
        try {
            // Only the name is needed; no mapping is done, so only adapter errors are translated.
            rulesAdapter.deleteRule(connInfo, ruleName);
        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }
    
    /**
     * Get rule associations.
     * @param connInfo
     * @param ruleName
     * @return association list
     * @throws RestException
     */
    public List<RuleConsumer> getRuleAssociations(NwRestApiInfo connInfo, String ruleName) throws RestException {
        List<RuleConsumer> ruleConsumers = new ArrayList<RuleConsumer>();
        Map<String, Object> queryFilters = new HashMap<String, Object>();

        try {         
            // Only VMware groups are requested, so groups of other work item types are never
            // reported as consumers, even if they reference the rule.
            queryFilters.put("workItemType", "VMware");
            ProtectionGroupList retList = policyAdapter.getGroups(connInfo, queryFilters, null);

            // A null list or null group list would throw an NPE here; the generic catch reports it
            // as the associations error.
            for (ProtectionGroup group : retList.getProtectionGroups()) {
                String rule = group.getRule();
                // Case-sensitive exact match, with groups that have no rule skipped: for ruleName
                // "vmRule", a group whose rule is "vmRule" matches but "VMRule" does not.
                if (rule != null && rule.equals(ruleName)) {
                    RuleConsumer consumer = new RuleConsumer();
                    consumer.setName(group.getName());
                    // Always "Group", because protection groups are the only consumers searched.
                    consumer.setType("Group");
                    
                    ruleConsumers.add(consumer);
                }
            }                       

        } catch (McuiException e) {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        } catch (Exception e) {
            String[] params = {ruleName};
            LoggerUtils.logError("business.rule.associations.get.error", params, e.getMessage(), log);
            throw new RestException("business.rule.associations.get.error", params, connInfo);
        }
        
        // Returned after the try; empty when no group matches.
        return ruleConsumers;
    }
    
    // Generate rule object
    private Rule generateRuleObj(com.emc.nw.model.nwrestapi.Rule rule) {
        // Builds new objects, including a new RuleItemDefinition for each definition, so the
        // result holds no REST-model definition objects.
        Rule ruleObj = new Rule();
        
        ruleObj.setComment(rule.getComment());
        ruleObj.setDataSourceType(rule.getDataSourceType());
        
        // Definition
        if (rule.getDefinitions() != null && rule.getDefinitions().size() > 0) {
            List<RuleItemDefinition> ruleDefs = new ArrayList<RuleItemDefinition>();
            
            for (com.emc.nw.model.nwrestapi.RuleItemDefinition def : rule.getDefinitions()) {
                RuleItemDefinition ruleDef = new RuleItemDefinition();
                ruleDef.setOperator(def.getOperator());
                ruleDef.setProperty(def.getProperty());
                ruleDef.setType(def.getType());
                ruleDef.setValue(def.getValue());
                
                ruleDefs.add(ruleDef);
            }
            ruleObj.setDefinitions(ruleDefs);
        }
        
        ruleObj.setMatchType(rule.getMatchType());
        ruleObj.setName(rule.getName());
        // The REST tenant field becomes Rdz; generateRuleRestObj maps Rdz back to tenant, so the
        // value survives a read-then-update round trip.
        ruleObj.setRdz(rule.getTenant());
        return ruleObj;
    }
    
    // Generate rule REST object
    private com.emc.nw.model.nwrestapi.Rule generateRuleRestObj(Rule rule) {
        // Inverse of generateRuleObj with the same fields and the same rule for null or empty
        // definitions.
        com.emc.nw.model.nwrestapi.Rule ruleObj = new com.emc.nw.model.nwrestapi.Rule();
        
        ruleObj.setComment(rule.getComment());
        ruleObj.setDataSourceType(rule.getDataSourceType());
        
        // Definition
        if (rule.getDefinitions() != null && rule.getDefinitions().size() > 0) {
            List<com.emc.nw.model.nwrestapi.RuleItemDefinition> ruleDefs = new ArrayList<com.emc.nw.model.nwrestapi.RuleItemDefinition>();
            
            for (RuleItemDefinition def : rule.getDefinitions()) {
                com.emc.nw.model.nwrestapi.RuleItemDefinition ruleDef = new com.emc.nw.model.nwrestapi.RuleItemDefinition();
                ruleDef.setOperator(def.getOperator());
                ruleDef.setProperty(def.getProperty());
                ruleDef.setType(def.getType());
                ruleDef.setValue(def.getValue());
                
                ruleDefs.add(ruleDef);
            }
            ruleObj.setDefinitions(ruleDefs);
        }
        
        ruleObj.setMatchType(rule.getMatchType());
        ruleObj.setName(rule.getName());
        // Rdz goes back into the REST tenant field, matching the mapping in generateRuleObj.
        ruleObj.setTenant(rule.getRdz());
        return ruleObj;
    }
}
