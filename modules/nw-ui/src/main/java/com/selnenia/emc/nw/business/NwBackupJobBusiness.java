/*
 * Wraps the backup adapter's policy calls for the service layer: starting a workflow inside a
 * named policy, and fetching one policy or one workflow by identifier. Each method passes the
 * connection info straight to the adapter. On any failure, it logs a keyed error message with the
 * identifying names. It then rethrows the failure as a RestException that carries only the
 * original message.
 */
package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.common.nwrestapi.impl.BackupApi;
import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.model.VMBaseObject;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.Policy;
import com.emc.nw.model.nwrestapi.PolicyWorkflow;
import com.emc.nw.model.parameters.backupjob.BackupJobStartInput;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service("NwBackupJobBusiness")
public class NwBackupJobBusiness {
	private static final Log log = LogFactory.getLog(NwBackupJobBusiness.class);

	private final GlobalApi globalAdapter = new GlobalApi();
	/**
	 * Built directly rather than injected, so all calls made on this instance share it; each of
	 * the three methods below goes through it.
	 */
	private final BackupApi backupAdapter = new BackupApi();

	@SuppressWarnings("unused")
	private int failCount = 0;
	@SuppressWarnings("unused")
	private int successCount = 0;

	@SuppressWarnings("unused")
	private List<VMBaseObject> failedItems = null;

	
	/**
	 * Start the policy.
	 * This will start the given workflow of the backup job policy.
	 * The policy name as well as the workflow name within that policy will need to be provided.
	 * 
	 * @param backupJobStartParameters
	 * @throws RestException 
	 */
	public Boolean backupJobStartPolicy(BackupJobStartInput backupJobStartParameters) throws RestException {
		// Starts the backup job policy
		LoggerUtils.logInfo("business.backup.job.policy.start.init.log", log);
		// This value is only returned when startWorkflow returns without throwing, so the caller
		// gets true; every failure leaves through the RestException in the catch block instead.
		Boolean success = true;
		try {
			String policy = backupJobStartParameters.getBackupJobPolicyName();
			String workflow = backupJobStartParameters.getBackupJobName();
			// The only-out-of-date flag is passed to startWorkflow as its restart argument.
			boolean restart = backupJobStartParameters.getOnlyOutOfDate();
			NwRestApiInfo connInfo = backupJobStartParameters.getConnInfo();

			// The keyed log message gets the workflow name first and the policy name second.
			String[] params = new String[]{backupJobStartParameters.getBackupJobName(),
			backupJobStartParameters.getBackupJobPolicyName()};
			LoggerUtils.logInfo("business.backup.job.policy.start.log", params, log);
			backupAdapter.startWorkflow(connInfo, policy, workflow, restart);
		} catch (Exception e) {
			String[] params = new String[]{backupJobStartParameters.getBackupJobName()};
			LoggerUtils.logError("business.backup.job.policy.start.error.log", params, e, log);
			// Only the message is carried on; the cause and its stack trace reach only the error
			// log above.
			throw new RestException(e.getMessage());
		}
		return success;
	}

	/**
	 * Fetches one policy by its identifier; any adapter failure is logged with that identifier and
	 * surfaces as a RestException.
	 */
	public Policy getPolicyInfo(NwRestApiInfo connInfo, String policyId) throws Exception {
		Policy policy = null;
		try{
			policy = backupAdapter.getPolicy(connInfo, policyId);
		} catch (Exception e) {
			String[] params = new String[]{policyId};
			LoggerUtils.logError("business.backup.job.policy.info.error.log", params, e, log);
			throw new RestException(e.getMessage());
		}	
		return policy;
	}
	
	/**
	 * Looks up workflowId within the given policy; both values go into the error log, so a failed
	 * lookup shows which pair was asked for.
	 */
	public PolicyWorkflow getWorkflowInfo(NwRestApiInfo connInfo, String policy, String workflowId) throws Exception {
		PolicyWorkflow workflow = null;
		try{
			workflow = backupAdapter.getWorkflow(connInfo, policy, workflowId);
		} catch (Exception e) {
			String[] params = new String[]{policy,workflowId};
			LoggerUtils.logError("business.backup.job.workflow.info.error.log", params, e, log);
			throw new RestException(e.getMessage());
		}	
		return workflow;
	}
}
