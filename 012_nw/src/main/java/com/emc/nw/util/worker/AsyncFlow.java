/*
 * Base for asynchronous work run as a Callable: each item holds its input object, a worker type, a
 * random id and millisecond timestamps. Subclasses set status, state, start, end and expiry times
 * as call() proceeds, and callers read these fields to report progress while the result is still
 * pending.
 */
package com.emc.nw.util.worker;

import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.Callable;

public abstract class AsyncFlow<T,X> implements Callable<X> {
	private T object;
	private long startTime;
	private long endTime;
	private WorkerState state;
	private WorkerStatus status;
	private WorkerType type;
	/**
	 * Drawn from nextLong, so it may be any 64-bit value, including a negative one.
	 */
	private long id;
	/**
	 * Stays zero until a subclass sets it after success; it then holds an epoch-millisecond time.
	 */
	private long expiryTime;
	private long creationTime;
	//Random number generator for creating id of a task
	private static Random r = new SecureRandom();
	
	public AsyncFlow(T object, WorkerType type) {
		expiryTime = 0;
		this.object = object;
		this.type = type;
		this.creationTime = System.currentTimeMillis();
		//Creating an id for the task
		this.id = r.nextLong();
	}
	
	public WorkerState getState() {
		return state;
	}

	public void setState(WorkerState state) {
		this.state = state;
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public long getExpiryTime() {
		return expiryTime;
	}

	public void setExpiryTime(long expiryTime) {
		this.expiryTime = expiryTime;
	}

	public long getCreationTime() {
		return creationTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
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

	public abstract X call() throws Exception;

	public abstract boolean isIdle();

	@Override
	public abstract String toString();
}
