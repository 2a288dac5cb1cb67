/*
 * Pairs the Future of a submitted task with its AsyncFlow so callers can cancel it, fetch its
 * result and build an XmlWorkerTask status report. The Future decides whether the task is done,
 * cancelled or failed, while the AsyncFlow supplies times, the job id and the idle check used for
 * tasks not yet done.
 */
package com.emc.nw.util.worker;

import com.emc.nw.webapi.adapter.common.ExceptionTranslatorUtils;
import com.emc.nw.webapi.common.WebConst;
import com.emc.nw.webapi.xml.XmlWorkerTask;

import jakarta.ws.rs.core.Response;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Represents a task entry
 * 
 *
 * @param <T>
 *            type of the task
 */
public class TaskEntry<T> {

	private Future<T> promise;
	private AsyncFlow<?, ?> task;
	
	private static String ABORTED_TEXT = "Task is aborted.";
	private static String COMPLETED_TEXT = "Task is complete.";
	private static String NOT_COMPLETE_TEXT = "Task is in-progress.";
	private static String ASSOCIATED_JOBID = "Task is associated with job ID \'%d\'.";

	public TaskEntry(Future<T> promise, AsyncFlow<?, ?> task) {

		this.promise = promise;
		this.task = task;
	}

	/**
	 * Gets the task object
	 * 
	 * @return {@link AsyncFlow}
	 */
	public AsyncFlow<?, ?> getTask() {
		return task;
	}

	/**
	 * Cancels the task
	 */
	public void cancelTask() {
		// cancel(true) interrupts a running task; the end time is recorded only on the first
		// cancellation.
		if(!promise.isCancelled()){
		promise.cancel(true);
		this.getTask().setEndTime(System.currentTimeMillis());
		}
	}

	/**
	 * Checks the task is cancelled or not
	 * 
	 * @return true if it is cancelled or else false
	 */
	public boolean isCancelled() {
		if (promise.isCancelled()) {
			return true;
		}
		return false;
	}

	/**
	 * Gets the identifier of the task object
	 * 
	 * @return queueID of the task
	 */
	public Long getQueueId() {
		// Creation time in whole seconds, e.g. 12,345 ms gives 12, so tasks created within the
		// same second share an id.
		return (this.getTask().getCreationTime() / 1000);

	}

	/**
	 * Returns status of the task
	 * 
	 * @return {@link XmlWorkerTask}
	 */
	public XmlWorkerTask getTaskStatus() {
		XmlWorkerTask result = new XmlWorkerTask();
		result.setStartTime(this.task.getCreationTime());
		if(this.task.getEndTime() != 0)
			result.setEndTime(this.task.getEndTime());
		StatusCode error = new StatusCode();
		// For a done Future, get() returns at once and is called only to tell success,
		// cancellation and failure apart.
		if (promise.isDone()) {
			try {
				promise.get();
			} catch (Exception e) {
				// Cancelled tasks report code 460 with Aborted text; any other failure reports 500
				// with the formatted message of the exception's cause.
				if (promise.isCancelled()) {
					result.setDescription(TaskEntry.ABORTED_TEXT);
					error.setText(WorkerState.Aborted.toString());
					result.setState(WorkerStatus.Completed);
					result.setError(error);
					error.setCode((long) WebConst.HTTP_RESPONSE_ABORT);
					return result;
				} else {
					error.setText(ExceptionTranslatorUtils
							.formatErrorText(e.getCause().getMessage()));
					error.setCode((long) Response.Status.INTERNAL_SERVER_ERROR
							.getStatusCode());
					result.setState(WorkerStatus.Completed);
					result.setDescription(TaskEntry.COMPLETED_TEXT);
					result.setError(error);
					return result;
				}
			}
			error.setText(WorkerState.Success.toString());
			result.setState(WorkerStatus.Completed);
			result.setError(error);
			error.setCode((long) Response.Status.OK.getStatusCode());
			return result;
		}
		result.setDescription(TaskEntry.NOT_COMPLETE_TEXT);
		// isIdle may change the task's status, e.g. a BbbMountTask pending over 6000 ms becomes
		// Blocked; such tasks are reported Pending with a new, unfilled StatusCode.
		if (task.isIdle()) {
			result.setState(WorkerStatus.Pending);
			result.setError(error);
			return result;
		} else {

			result.setState(WorkerStatus.Running);
			// A running task reports its job id both in the text and as the error code.
			error.setText(String.format(TaskEntry.ASSOCIATED_JOBID,task.getJobid()));
			error.setCode(task.getJobid());
			result.setError(error);
			return result;
		}
	}

	/**
	 * Returns the result of a task
	 * 
	 * @return the result, or null if the task is not done or is cancelled
	 *  
	 * @throws ExecutionException
	 * @throws InterruptedException
	 */
	public T getResult() throws ExecutionException, InterruptedException {
		// A failed task makes get() throw ExecutionException instead of returning null.
		if (promise.isDone() && !promise.isCancelled()) {
			return promise.get();
		}
		return null;
	}
}
