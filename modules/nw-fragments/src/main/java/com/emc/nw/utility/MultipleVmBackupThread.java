/*
 * Thread that follows one multiple-VM backup task.
 */
package com.emc.nw.utility;

public class MultipleVmBackupThread extends Thread {

	/**
	 * Asks the thread to stop once its task has finished.
	 */
	public void terminate() {
		interrupt();
	}
}
