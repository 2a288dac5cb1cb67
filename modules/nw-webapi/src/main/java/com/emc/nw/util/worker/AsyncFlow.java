/*
 * Holds the shared bookkeeping for one unit of background work that an executor runs through
 * call(): the payload object, a kind, status and state values, a job id and timestamps in epoch
 * milliseconds. Subclasses do the work in call() and update status, state, start, end and expiry
 * times as it goes, and implement isIdle() to flag a queued task that has waited too long. Fields
 * are plain and unsynchronized, so this class gives no visibility guarantee between threads.
 */
package com.emc.nw.util.worker;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.Callable;

public abstract class AsyncFlow <T,X> implements Callable<X>   {
    private long id;
    private WorkerType type;
    private T object;
    private WorkerState state;
    private WorkerStatus status;
    private long jobid;
    /**
     * Stays zero until a subclass sets it after completion; expireNow() sets it to the current
     * time.
     */
    private long expiryTime=0;
    private long creationTime;
    /**
     * A value of -1 marks start and end as not yet recorded.
     */
    private long startTime=-1;
    private long endTime=-1;
    private static Random random = new SecureRandom();

    public long getStartTime() {
        return startTime;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public WorkerState getState() {
        return state;
    }

    public void setState(WorkerState state) {
        this.state = state;
    }
    public AsyncFlow(T object, WorkerType type) {
        this.object = object;
        this.type = type;
        this.creationTime=System.currentTimeMillis();
        // nextLong can return any long, so ids may be negative, and nothing here checks them for
        // uniqueness.
        this.id=random.nextLong();
    }

    public long getJobid() {
        return jobid;
    }

    public void setJobid(long jobid) {
        this.jobid = jobid;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void expireNow() {
        this.expiryTime=System.currentTimeMillis();
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public WorkerStatus getStatus() {
        return status;
    }

    public void setStatus(WorkerStatus status) {
        this.status = status;
    }

    public WorkerType getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public abstract boolean isIdle();

    @Override
    public abstract String toString();

    @Override
    public abstract X call() throws Exception;

}
