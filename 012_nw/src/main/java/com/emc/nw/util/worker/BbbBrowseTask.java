/*
 * Lists the files of a mounted backup as an asynchronous task. call() finds the active
 * remote-command job tied to the backup id, points a BlockRA at that job's host and job id, and
 * returns the listing of the requested directory. Status and state are written to the inherited
 * fields so TaskEntry can report progress, and an expiry is set only on success.
 */
package com.emc.nw.util.worker;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.common.WebUtils;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.remoteagent.BlockRA;
import com.emc.nw.webapi.xml.XmlBBBBrowse;
import com.emc.nw.webapi.xml.XmlEnumJobState;
import com.emc.nw.webapi.xml.XmlJob;
import com.emc.nw.webapi.xml.XmlListGeneric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BbbBrowseTask<T> extends AsyncFlow<T, XmlListGeneric> {

	private static final Logger logger = LoggerFactory.getLogger(BbbBrowseTask.class);
	WebAuth auth;
	
	public BbbBrowseTask(T object, WorkerType type, WebAuth auth) {
		super(object, type);
		this.auth = auth;
	}
	
	@Override
	public boolean isIdle() {
		long currentSecs = System.currentTimeMillis();
		//if task is idle move it to blocked state
		if (this.getStatus().equals(WorkerStatus.Pending)) {
			// Times are in milliseconds: a task created at 10000 and checked at 16500 has waited
			// 6500 > 6000, so it becomes Blocked; later calls keep returning true until call starts it.
			if ((currentSecs - this.getCreationTime() > 6000)) {
				this.setStatus(WorkerStatus.Blocked);
				return true;
			}
		}
		return this.getStatus().equals(WorkerStatus.Blocked);
	}

	@Override
	public XmlListGeneric call() throws Exception {
		logger.trace(this.getType() + "::Running the task with thread Id::" + Thread.currentThread().getId());
		this.setStatus(WorkerStatus.Running);
		this.setStartTime(System.currentTimeMillis());
		XmlListGeneric res = null;
		XmlBBBBrowse item;
		
		BlockRA bbb = null;
		// The task object must be an XmlBBBBrowse, or this cast throws ClassCastException.
		item = (XmlBBBBrowse) this.getObject();
		
		// All four filters must match: an active generic remote command named nsrfsra_ plus the
		// backup id, whose save set id is that same id.
		List<QueryFilter> qf = new ArrayList<QueryFilter>();
		qf.add(new QueryFilter("type", Arrays.asList("generic remote command")));
		qf.add(new QueryFilter("state", Arrays.asList(XmlEnumJobState.ACTIVE.getAttrValue())));
		qf.add(new QueryFilter("name", Arrays.asList("nsrfsra_" + item.getBackupId())));
		qf.add(new QueryFilter("saveSetId", Arrays.asList(item.getBackupId())));
		QueryFilterParser q = new QueryFilterParser(qf);
		XmlJob j = WebUtils.getJobMatchingQuery(this.auth, q);
		// Without a matching job there is no host to contact, so the task is marked finished with
		// a fatal error before the exception propagates.
		if (j == null) {
			this.setStatus(WorkerStatus.Completed);
			this.setState(WorkerState.FatalError);
			throw new BadRequestException("Mount is not vaild.");
		}
		bbb = new BlockRA(this.auth, item.getBackupId(), j.getRev1RunOnHost(), null);
		bbb.setJobid(j.getItemIdLong());
		try {
			res = bbb.getFileList(item.getDir());
		} catch(Exception e) {
			this.setStatus(WorkerStatus.Completed);
			this.setState(WorkerState.FatalError);
			throw new InternalServerErrorException(e.getMessage());
		}
		// Expiry counts from completion: with a configured value of 300, the result expires 300000
		// ms after this point.
		this.setEndTime(System.currentTimeMillis());
		this.setStatus(WorkerStatus.Completed);
		this.setState(WorkerState.Success);

		/* compute the expiry time of the result and save it */
		this.setExpiryTime(System.currentTimeMillis() + (Config.getAsyncWorkerExpiryTime() * 1000));
		logger.trace(this.getType() + "::Completed the task with thread Id::" + Thread.currentThread().getId());

		return res;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(" id: ").append(this.getId());
		return sb.toString();
	}
}
