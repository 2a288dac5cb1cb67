/*
 * Exposes a job database to the web API through the Session type, forwarding every call to a
 * wrapped Jobdb. Each job operation turns the two checked failures, ErrinfoException and
 * IOException, into InternalServerErrorException, so callers handle only WebApiException. Only
 * open and close are passed through without this translation. The wrapper keeps no state of its
 * own beyond the Jobdb reference and the identity handed to Session.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.Jobdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.JobType;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.session.Session;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public class JobdbWrapper extends Session {

	/**
	 * Single delegate for every method below; set once in the constructor and never replaced.
	 */
	private Jobdb jobdb;

	public JobdbWrapper(Jobdb db) {
		// Session is built from the same key and SAML token that the wrapped Jobdb carries, so
		// both present one identity.
		super(db.getKey(), db.getSamlToken());
		this.jobdb = db;
	}

	@Override
	public void close() {
		// Closing the wrapper closes the underlying Jobdb, so the wrapper must not be used
		// afterwards.
		jobdb.close();
	}

	public long createJob(JobType jobType, String jobName, String jobCmd)
			throws WebApiException {
		// The same try/catch shape repeats in every job method: the original exception is passed
		// as the cause, so its detail stays reachable from the web-level error.
		try {
			return jobdb.createJob(jobType, jobName, jobCmd);
		} catch (ErrinfoException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * Same as the three-argument form, but also hands the caller's attributes through as a
	 * collection.
	 */
	public long createJob(JobType jobType, String jobName, String jobCmd,
			Collection<Attr> attrs) throws WebApiException {
		try {
			return jobdb.createJob(jobType, jobName, jobCmd, attrs);
		} catch (ErrinfoException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * Array form of the attribute overload; behaves the same as the collection form.
	 */
	public long createJob(JobType jobType, String jobName, String jobCmd,
			Attr[] attrs) throws WebApiException {
		try {
			return jobdb.createJob(jobType, jobName, jobCmd, attrs);
		} catch (ErrinfoException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	@Override
	public void open() throws IOException, IllegalStateException {
		jobdb.open();
	}

	/**
	 * numRes is forwarded unchanged; any limiting it implies is done by Jobdb, not here.
	 */
	public List<Resource> query(Collection<Attr> query,
			Collection<Attr> show, int numRes) throws WebApiException {
		try {
			return jobdb.query(query, show, numRes);
		} catch (ErrinfoException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public Resource[] query(Attr[] query, Attr[] show, int numRes)
			throws WebApiException {
		try {
			return jobdb.query(query, show, numRes);
		} catch (ErrinfoException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * Forwards the job id, its type and the child types to Jobdb and returns its list unchanged.
	 */
	public List<Resource> queryJobTree(long jobid, String jobtype,
			Collection<String> childTypes) throws WebApiException {
		try {
			return jobdb.queryJobTree(jobid, jobtype, childTypes);
		} catch (ErrinfoException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public Resource[] queryJobTree(long jobid, String jobtype, String[] childTypes)
			throws WebApiException {
		try {
			return jobdb.queryJobTree(jobid, jobtype, childTypes);
		} catch (ErrinfoException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * Returns exactly what Jobdb.querySingle yields; no null or not-found check is made here.
	 */
	public Resource querySingle(Collection<Attr> query, Collection<Attr> show)
			throws WebApiException {
		try {
			return jobdb.querySingle(query, show);
		} catch (ErrinfoException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public Resource querySingle(Attr[] query, Attr[] show)
			throws WebApiException {
		try {
			return jobdb.querySingle(query, show);
		} catch (ErrinfoException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * Timeout and reason are forwarded untouched; a failure surfaces as
	 * InternalServerErrorException.
	 */
	public void terminateJob(long jobId, int timeout, String reason)
			throws WebApiException {
		try {
			jobdb.terminateJob(jobId, timeout, reason);
		} catch (ErrinfoException e) {
			throw new InternalServerErrorException(e);
		} catch (IOException e) {
			throw new InternalServerErrorException(e);
		}
	}
}
