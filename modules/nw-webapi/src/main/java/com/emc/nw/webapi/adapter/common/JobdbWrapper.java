/*
 * Adapts a Jobdb connection to the web API by forwarding each call and turning any
 * ErrinfoException or IOException into an InternalServerErrorException, so callers only handle
 * WebApiException. The wrapper takes the Jobdb's key and SAML token as its own Session identity,
 * and open and close go straight to the wrapped Jobdb, so both share one lifecycle. The remote
 * agent methods form a sequence. remoteAgentJobBootstrap creates an RCMD_JOB and returns a
 * RemoteAgent carrying its job id. remoteAgentJob sends GtObject messages under that id, and
 * remoteAgentjobTerminate disconnects it. In all three, a timeout of 0 becomes 120.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.Jobdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.msg.QueryNodeList;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.gt.GtObject;
import com.emc.nw.comm.session.Session;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * Wrapper around {@link Jobdb} that maps its errors to web API exceptions.
 */
public class JobdbWrapper extends Session{

	/**
	 * Assigned only in the constructor; every method delegates to this one connection.
	 */
	private Jobdb jobdb;
	public JobdbWrapper(Jobdb jobdb) {
		// The Session identity is copied from the wrapped Jobdb, so jobdb must be non-null here.
		super(jobdb.getKey(), jobdb.getSamlToken());
		this.jobdb = jobdb;
	}

	@Override
	public void close() {
		jobdb.close();
	}

	/**
	 * The createJob overloads differ only in how extra attributes are passed (none, a Collection
	 * or an array); each returns Jobdb's long result unchanged.
	 */
	public long createJob(JobType jobType, String jobName, String jobCmd) throws WebApiException {
		try {
			return jobdb.createJob(jobType, jobName, jobCmd);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public long createJob(JobType jobType, String jobName, String jobCmd, Collection<Attr> attrs) throws WebApiException {
		try {
			return jobdb.createJob(jobType, jobName, jobCmd, attrs);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public long createJob(JobType jobType, String jobName, String jobCmd, Attr[] attrs) throws WebApiException {
		try {
			return jobdb.createJob(jobType, jobName, jobCmd, attrs);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * These variants add a host argument; remoteAgentJobBootstrap uses them to create the RCMD_JOB
	 * on the agent's host.
	 */
	public long createJobWithParent(JobType jobType, String jobName, String jobCmd, String host)
			throws WebApiException {
		try {
			return jobdb.createJobWithParent(jobType, jobName, jobCmd, host);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public long createJobWithParent(JobType jobType, String jobName, String jobCmd, String host,
			Collection<Attr> attrs) throws WebApiException {
		try {
			return jobdb.createJobWithParent(jobType, jobName, jobCmd, host, attrs);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public long createJobWithParent(JobType jobType, String jobName, String jobCmd, String host, Attr[] attrs)
			throws WebApiException {
		try {
			return jobdb.createJobWithParent(jobType, jobName, jobCmd, host, attrs);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	@Override
	public void open() throws IOException, IllegalStateException {
		jobdb.open();
	}

	/**
	 * numRes is passed through untouched, so any limit or meaning of its value comes from Jobdb.
	 */
	public List<Resource> query(Collection<Attr> query, Collection<Attr> show, int numRes) throws WebApiException {
		try {
			return jobdb.query(query, show, numRes);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public Resource[] query(Attr[] query, Attr[] show, int numRes) throws WebApiException {
		try {
			return jobdb.query(query, show, numRes);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * Same contract as query, but the call goes to Jobdb.queryWithDecrypt.
	 */
	public List<Resource> queryWithDecrypt(Collection<Attr> query, Collection<Attr> show, int numRes)
			throws WebApiException {
		try {
			return jobdb.queryWithDecrypt(query, show, numRes);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public Resource[] queryWithDecrypt(Attr[] query, Attr[] show, int numRes) throws WebApiException {
		try {
			return jobdb.queryWithDecrypt(query, show, numRes);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public List<Resource> queryJobTree(long jobid, String jobtype, Collection<String> childTypes) throws WebApiException {
		try {
			return jobdb.queryJobTree(jobid, jobtype, childTypes);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public Resource[] queryJobTree(long jobid, String jobtype, String[] childTypes) throws WebApiException {
		try {
			return jobdb.queryJobTree(jobid, jobtype, childTypes);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public Resource querySingle(Collection<Attr> query, Collection<Attr> show) throws WebApiException {
		try {
			return jobdb.querySingle(query, show);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public Resource querySingle(Attr[] query, Attr[] show) throws WebApiException {
		try {
			return jobdb.querySingle(query, show);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public List<Resource> queryWithRange(QueryNodeList query, Collection<Attr> show, int numRes) throws WebApiException {
		try {
			return jobdb.queryWithRange(query, show, numRes);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * The timeout here is forwarded as given, unlike the remote agent methods, which replace 0
	 * with 120.
	 */
	public void terminateJob(long jobId, int timeout, String reason) throws WebApiException {
		try {
			jobdb.terminateJob(jobId, timeout, reason);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public RemoteAgent remoteAgentJobBootstrap(String remoteHostname, String jobName, String remoteAgentExe, boolean encryptData, 
			int timeout) throws WebApiException {
		// Job id -1 marks "no job created yet", so the catch block can tell whether cleanup is
		// needed.
		RemoteAgent ra = new RemoteAgent();
		ra.setJobid(-1L);
		try {
			// A null hostname falls back to "localhost", and the same fallback is repeated for the
			// job's host so the record and the job agree.
			ra.setRaHostname(remoteHostname!=null ? remoteHostname : "localhost");
			ra.setRaExecutable(remoteAgentExe);

			// With encryption, the key and IV each come from NsrUtils.getComsslRand(16L). They are
			// kept on ra and also sent as the GST_ENCRYPT_KEY and GST_ENCRYPT_IV job attributes,
			// so the caller holds the same pair the job was created with.
			if( encryptData ) {
				Attr[] attrs = new Attr[2];
				attrs[0] = new Attr("GST_ENCRYPT_KEY");
				String key = NsrUtils.getComsslRand(16L);
				String iv = NsrUtils.getComsslRand(16L);
				ra.setKeyEncrypt(key);

				String [] keys = {key};
				attrs[0].setValues(keys);
				attrs[1] = new Attr("GST_ENCRYPT_IV");
				String [] ivs = {iv};
				attrs[1].setValues(ivs);
				ra.setIvEncrypt(iv);
				ra.setJobid(jobdb.createJobWithParent(JobType.RCMD_JOB, jobName, 
						remoteAgentExe, remoteHostname!=null ? remoteHostname : "localhost", attrs));
			}else {
				ra.setJobid(jobdb.createJobWithParent(JobType.RCMD_JOB, jobName, 
						remoteAgentExe, remoteHostname!=null ? remoteHostname : "localhost"));
			}

			// Must run after the job is created, because it bootstraps using ra.getJobid(); the
			// result of bootstrapRemoteAgent is handed to ra.getEncryptVersion.
			ra.getEncryptVersion(jobdb.bootstrapRemoteAgent(ra.getJobid(), (timeout!=0 ? timeout:120)));
			return ra;
		} catch (ErrinfoException | IOException | JniErrorinfoException e) {
			// Cleanup runs only when job creation succeeded. If createJobWithParent threw, the id
			// is still -1 and nothing is disconnected; if bootstrap threw after creating, say, job
			// 42, that job is disconnected with the 120 default timeout. A failure of that cleanup
			// is added to the original, which is the error reported.
			if( ra.getJobid()>0L ) {
				try {
					remoteAgentjobTerminate(ra.getJobid(), 0);
				} catch (WebApiException cleanupError) {
					e.addSuppressed(cleanupError);
				}
			}
			throw new InternalServerErrorException(e);
		}
	}

	public GtObject[] remoteAgentJob(long jobid, GtObject gtObj , int timeout ) throws WebApiException {
		try {
			// Example: timeout 0 sends with 120, while timeout 30 sends with 30.
			return jobdb.sendRemoteMsg(jobid, gtObj, (timeout!=0 ? timeout:120));
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public void remoteAgentjobTerminate(long jobid, int timeout) throws WebApiException {
		try {
			jobdb.disconnectRemoteAgent(jobid, timeout!=0 ? timeout:120);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * The key and IV would typically be the ones stored on a RemoteAgent by
	 * remoteAgentJobBootstrap; enc is passed to Jobdb unchanged.
	 */
	public byte[] encryptRaData(byte[] data, String key, String iv, boolean enc) throws WebApiException {
		try {
			return jobdb.encryptRaData(data, key, iv, enc);
		} catch (ErrinfoException | IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public void addAttrsToJob(long jobId, Attr[] attrs) throws WebApiException {
		try {
			jobdb.addAttrsToJob(jobId, attrs);
		} catch (ErrinfoException | IOException e) {
			// Only the localized message is wrapped here, so the original exception is not kept as
			// the cause, unlike every other method.
			throw new InternalServerErrorException(e.getLocalizedMessage());
		}		
	}

}
