/*
 * Runs a block backup mount asynchronously as an AsyncFlow whose result is an HTTP 201 response
 * pointing at the mounted job. call() records status, times and job id on the task state that
 * TaskEntry reads while polling, and isIdle lets a status poll flag a task that never started
 * running.
 */
package com.emc.nw.util.worker;

import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.common.UriUtils;
import com.emc.nw.webapi.remoteagent.BlockRA;

import jakarta.ws.rs.core.Response;

import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BbbMountTask<T> extends AsyncFlow<T, Response> {

    private static final Logger logger = LoggerFactory.getLogger(BbbMountTask.class);

    public BbbMountTask(T bbb, WorkerType type) {
        super(bbb, type);
    }

    @Override
    public boolean isIdle() {
        // A task still Pending more than 6000 ms after creation is marked Blocked and reported
        // idle; the status change is a side effect of the check.
        if (this.getStatus().equals(WorkerStatus.Pending)
                && (System.currentTimeMillis() - this.getCreationTime()) > 6000) {

            this.setStatus(WorkerStatus.Blocked);
            return true;
        }

        return this.getStatus().equals(WorkerStatus.Blocked);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" id: ").append(this.getId());
        return sb.toString();
    }

    @Override
    public Response call() throws Exception {

        if (this.logger.isTraceEnabled()) {
            this.logger.trace(this.getType() + "::Running the task with thread Id::" + Thread.currentThread().getId());
        }

        this.setStatus(WorkerStatus.Running);
        this.setStartTime(System.currentTimeMillis());
        // The wrapped object must be a BlockRA, or the cast fails. The job id is recorded before
        // mounting so a running task can already report it.
        BlockRA bbb = (BlockRA) this.getObject();
        this.setJobid(bbb.getJobid());
        try {
            // mountBackup runs even when debug logging is off, because the log argument is
            // evaluated before the call.
            logger.debug("The async mount task return mount path as {}.", bbb.mountBackup());
        } catch (Exception ex) {
            // The state is set before rethrowing, so the Future completes exceptionally and status
            // polling reports an error.
            this.setStatus(WorkerStatus.Completed);
            this.setState(WorkerState.FatalError);
            throw ex;
        }
        this.setEndTime(System.currentTimeMillis());
        this.setStatus(WorkerStatus.Completed);
        this.setState(WorkerState.Success);
        // The timeout setting is taken as seconds: a value of 300 sets expiry 300,000 ms after
        // completion.
        this.setExpiryTime(System.currentTimeMillis() + (Config.getAsyncWorkerMountTimeOut() * 1000));

        if (this.logger.isTraceEnabled()) {
            this.logger.trace(this.getType() + "::Completed the task with thread Id::" + Thread.currentThread().getId());
        }

        // The Location header is the mount URI combined with the job id.
        URI u = UriUtils.getUrlWithId(((BlockRA) this.getObject()).getMountUri(), Long.toString(((BlockRA) this.getObject()).getJobid()));
        return Response.created(u).build();
    }
}
