/*
 * Status is built from the Future's completion state together with the task's own timestamps and
 * idle check.
 */
package com.emc.nw.util.worker;

import com.emc.nw.webapi.xml.XmlWorkerTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** 
 *	Holds a submitted task together with the future of its result
 *	
 */
public class TaskEntry<T> {
	private Future<T> promise;
	private AsyncFlow<?,?> task;

	private static String ABORTED_TEXT = "Task is aborted.";
	private static String COMPLETED_TEXT = "Task is complete.";
	private static String NOT_COMPLETE_TEXT = "Task is not complete.";
	public TaskEntry(Future<T> promise, AsyncFlow<?,?> task) {
		this.promise = promise;
		this.task = task;
	}

	public AsyncFlow<?,?> getTask() {
		return task;
	}
	
	public void cancelTask() {
		if (promise.isCancelled() == false) {
			// Passing true interrupts the running thread; the end time is stamped here so that
			// status reports a finish time, unless the task already finished with its own.
			if (promise.cancel(true) || this.getTask().getEndTime() == 0) {
				this.getTask().setEndTime(System.currentTimeMillis());
			}
		}
	}
	
	public boolean isCancelled() {
		if (promise.isCancelled()) {
			return true;
		} else {
			return false;
		}
	}
	
	public Long getQueueId() {
		// Creation time in whole seconds, e.g. 1234567 ms gives 1234, so tasks created within the
		// same second share this value.
		return (this.getTask().getCreationTime()/1000);
	}

	public XmlWorkerTask getTaskStatus() {
		XmlWorkerTask result = new XmlWorkerTask();
		
		// The reported start is the creation time, not the moment call() began.
		result.setStartTime(task.getCreationTime());
		
		if (task.getEndTime() != 0) result.setEndTime(task.getEndTime());
		
		StatusCode error = new StatusCode();
		if (promise.isDone()) {
			try {
				// Called only to surface a failure: a cancelled future throws
				// CancellationException and a failed one throws ExecutionException, and both are
				// caught below.
				promise.get();
			}
			//Task had exception during execution
			catch (Exception e){
				if (promise.isCancelled()) {
					result.setDescription(ABORTED_TEXT);
					error.setText(WorkerState.Aborted.toString());
					result.setState(WorkerStatus.Completed);
					result.setError(error);
					return result;
				} else {
					error.setText(e.getMessage());
					result.setState(WorkerStatus.Completed);
					result.setDescription(COMPLETED_TEXT);
					result.setError(error);
					return result;
				}
			}
				
			error.setText(WorkerState.Success.toString());
			result.setState(WorkerStatus.Completed);
			result.setError(error);
			return result;
				
		} else {
			result.setDescription(NOT_COMPLETE_TEXT);
			// isIdle may itself switch the task to Blocked once it has waited over 6000 ms.
			if (task.isIdle()) {
				result.setState(WorkerStatus.Pending);
				result.setError(error);
			} else {
				result.setState(WorkerStatus.Running);
				result.setError(error);
			}
		}	
		return result;
	}

	public T getResult() throws ExecutionException, InterruptedException {
		// Returns null both for unfinished and for cancelled tasks; for a task that threw, get()
		// throws ExecutionException.
		if (promise.isDone() && !promise.isCancelled()) {
			return promise.get();
		} else {
			return null;
		}
	}
}
