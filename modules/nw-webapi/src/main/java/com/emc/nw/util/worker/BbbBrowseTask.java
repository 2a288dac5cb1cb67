/*
 * Lists files from a remote agent's browse directory on a worker thread. call() casts the wrapped
 * object to RA, copies its job id, asks it for the file list of its browse directory and returns
 * that list. Along the way it moves the inherited AsyncFlow status from Running to Completed and
 * sets the state, timestamps and expiry. isIdle() lets a caller detect a task that has waited too
 * long in the queue.
 */
package com.emc.nw.util.worker;

import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.remoteagent.RA;
import com.emc.nw.webapi.xml.XmlListGeneric;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BbbBrowseTask<T> extends AsyncFlow<T, XmlListGeneric> {
    private static final Logger logger = LoggerFactory.getLogger(BbbBrowseTask.class);

    public BbbBrowseTask(T object, WorkerType type) {
        super(object, type);
    }

    @Override
    public boolean isIdle() {
        // A task still Pending more than 6 seconds after creation, for example checked 6001 ms
        // later, is switched to Blocked and reported idle; later calls keep reporting it idle
        // until call starts it.
        if ((this.getStatus().equals(WorkerStatus.Pending)) &&
                (System.currentTimeMillis() - this.getCreationTime() > 6 * 1000L)) {

            this.setStatus(WorkerStatus.Blocked);
            return true;
        }

        return this.getStatus().equals(WorkerStatus.Blocked);
    }

    @Override
    public XmlListGeneric<?> call() throws Exception {

        if (logger.isTraceEnabled()) {
            logger.trace(this.getType() + "::Running the task with thread Id::" + Thread.currentThread().getId());
        }

        this.setStatus(WorkerStatus.Running);
        this.setStartTime(System.currentTimeMillis());
        XmlListGeneric<?> res = null;
        // Any other object type throws ClassCastException here, before the try, so status stays
        // Running and no state is set.
        RA bbb = (RA)this.getObject();
        this.setJobid(bbb.getJobid());
        try {
            res = bbb.getFileList(bbb.getBrowseDir());
        } catch (Exception e) {
            this.setStatus(WorkerStatus.Completed);
            this.setState(WorkerState.FatalError);
            throw new InternalServerErrorException(e.getMessage());
        }
        this.setEndTime(System.currentTimeMillis());
        this.setStatus(WorkerStatus.Completed);
        this.setState(WorkerState.Success);
        // The setting is treated as seconds; for example 300 gives an expiry 300000 ms from now.
        this.setExpiryTime(System.currentTimeMillis() + (Config.getAsyncWorkerExpiryTime() * 1000));

        if(logger.isTraceEnabled()) {
            logger.trace(this.getType() + "::Completed the task with thread Id::" + Thread.currentThread().getId());
        }

        return res;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" id: ").append(this.getId());
        return sb.toString();
    }
}
