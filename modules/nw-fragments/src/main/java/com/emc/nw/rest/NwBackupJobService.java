/*
 * REST endpoints under /networker/backupJob; each is a POST that takes XML and answers in XML or
 * JSON. Every method logs its call, passes its input to NwBackupJobBusiness and returns that
 * result as is. The one exception is backupJobStartMultiple, which loops over its inputs, picks a
 * start method for each input and merges the outputs.
 */
package com.emc.nw.rest;

import com.emc.nw.business.NwBackupJobBusiness;
import com.emc.nw.model.BackupJob;
import com.emc.nw.model.NwReferenceId;
import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.parameters.backupjob.BackupJobEditInput;
import com.emc.nw.model.parameters.backupjob.BackupJobStartInput;
import com.emc.nw.model.parameters.backupjob.BackupJobStartSingleClientInput;
import com.emc.nw.model.parameters.base.NwOutput;
import com.emc.nw.model.parameters.base.NwOutputMultipleList;
import com.sun.jersey.spi.container.servlet.PerSession;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * The backup jobs (the backup server's policy workflows) of the vCenter named in the connection:
 * lists them, starts them and edits their selection, through NwBackupJobBusiness.
 */
@Service
@Scope("request")
@PerSession
@Path(value = "/networker/backupJob")
public class NwBackupJobService {

	private static final Log log = LogFactory.getLog(NwBackupJobService.class);

	/**
	 * The qualifier selects the business bean registered under the name NwBackupJobBusiness.
	 */
	@Autowired
	@Qualifier("NwBackupJobBusiness")
	private NwBackupJobBusiness nwBackupJobBusiness;

	@POST
	@Path("/jobs")
	@Consumes(MediaType.APPLICATION_XML)
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public List<BackupJob> backupJobGetJobs(final NwRestApiInfo connInfo) {
		log.info("backupJobGetJobs");
		// The false flag is the only difference from the /jobs/refresh endpoint below, which
		// passes true to the same getJobs call.
		return nwBackupJobBusiness.getJobs(false, connInfo);
	}

	@POST
	@Path("/jobs/refresh")
	@Consumes(MediaType.APPLICATION_XML)
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public List<BackupJob> backupJobGetJobsRefresh(final NwRestApiInfo connInfo) {
		log.info("backupJobGetJobsRefresh");
		return nwBackupJobBusiness.getJobs(true, connInfo);
	}

	/**
	 * One output per job, in the order given; a job to start for its out-of-date sources only adds
	 * the outputs of that start.
	 */
	@POST
	@Path("/startMultiple")
	@Consumes(MediaType.APPLICATION_XML)
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public NwOutputMultipleList<NwReferenceId> backupJobStartMultiple(final List<BackupJobStartInput> backupJobStartInputList) {
		log.debug("backupJobStartMultiple start");
		final NwOutputMultipleList<NwReferenceId> nwOutputMultipleList = new NwOutputMultipleList<NwReferenceId>();
		for (BackupJobStartInput backupJobStartInput : backupJobStartInputList) {
			// Boolean.TRUE.equals treats a null onlyOutOfDate like false, so an input that leaves
			// the flag unset takes the plain start in the else branch.
			if (Boolean.TRUE.equals(backupJobStartInput.getOnlyOutOfDate())) {
				// A job named Gold gets the task id Gold-MultipleVmBackupTask; two inputs with the
				// same job name share that id.
				String multipleVmBackupTaskId = backupJobStartInput.getBackupJobName() + "-MultipleVmBackupTask";
				// All outputs of that start are copied in, so one such input may add none or
				// several entries.
				for (NwOutput<NwReferenceId> nwOutput : nwBackupJobBusiness
						.backupJobStartForOutOfDateSources(backupJobStartInput, multipleVmBackupTaskId).getOutputList()) {
					nwOutputMultipleList.addNwOutput(nwOutput);
				}
			} else {
				// A plain start adds exactly one output; an empty input list yields an empty
				// result.
				nwOutputMultipleList.addNwOutput(nwBackupJobBusiness.backupJobStart(backupJobStartInput));
			}
		}
		log.debug("backupJobStartMultiple end");
		return nwOutputMultipleList;
	}

	@POST
	@Path("/startSingleClientPolicy")
	@Consumes(MediaType.APPLICATION_XML)
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public NwOutput<NwReferenceId> backupJobStartSingleClientPolicy(final BackupJobStartSingleClientInput input) {
		log.info("backupJobStartSingleClientPolicy " + input.getBackupJobName());
		return nwBackupJobBusiness.backupJobStartSingleClientPolicy(input);
	}

	@POST
	@Path("/startPolicies")
	@Consumes(MediaType.APPLICATION_XML)
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public NwOutputMultipleList<NwReferenceId> backupJobStartPolicies(final List<BackupJobStartInput> backupJobStartInputList) {
		log.info("backupJobStartPolicies");
		// Unlike startMultiple, the whole list goes to the business layer in one call, and its
		// combined result is returned as is.
		return nwBackupJobBusiness.backupJobStartPolicies(backupJobStartInputList);
	}

	@POST
	@Path("/edit")
	@Consumes(MediaType.APPLICATION_XML)
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public VdrOperationResult backupJobEdit(final BackupJobEditInput editedJob) throws Exception {
		// Any exception from backupJobEdit leaves this method unchanged, since it declares throws
		// Exception, and is left to the JAX-RS container.
		log.info("backupJobEdit " + editedJob.getName());
		return nwBackupJobBusiness.backupJobEdit(editedJob);
	}
}
