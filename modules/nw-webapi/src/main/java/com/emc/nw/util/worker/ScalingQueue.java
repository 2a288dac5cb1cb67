package com.emc.nw.util.worker;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Task queue of a scaling thread pool. A plain ThreadPoolExecutor adds threads above its core
 * size only when the queue refuses a task, so this queue refuses a task while every thread is
 * busy; the executor then starts a new thread, and once it has its maximum number of threads the
 * ForceQueuePolicy puts the task into the queue after all.
 */
public class ScalingQueue<E> extends LinkedBlockingQueue<E> {

    private ThreadPoolExecutor executor;

    public void setThreadPoolExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean offer(E e) {
        int busy = executor.getActiveCount() + size();
        return busy < executor.getPoolSize() && super.offer(e);
    }
}
