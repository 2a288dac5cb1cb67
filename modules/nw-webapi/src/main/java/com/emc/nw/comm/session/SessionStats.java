package com.emc.nw.comm.session;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A collection of statistics of sessions.
 */
public class SessionStats
{
    private Date start;
    private AtomicLong received;
    private AtomicLong sent;
    private AtomicLong responseCount;
    private AtomicLong totalResponseTime;  // nano seconds
    private AtomicLong maxResponseTime;    // nano seconds
    private AtomicLong minResponseTime;    // nano seconds

    /**
     * Statistics with all fields initialized to 0 except the start time.
     */
    public SessionStats() {
        reset();
    }

    /**
     * Reset the statistics to an initial state.
     */
    public void reset() {
        start = new Date();
        received = new AtomicLong();
        sent = new AtomicLong();
        responseCount = new AtomicLong();
        totalResponseTime = new AtomicLong();
        maxResponseTime = new AtomicLong();
        minResponseTime = new AtomicLong();
    }

    /**
     * Add the statistics to the statistics of this object.
     * The starting time will be the oldest of the objects compared.
     */
    public void add(SessionStats... stats) {
        for (SessionStats s: stats) {
            if (start.after(s.getStart()))
                start = s.getStart() ;
            received.addAndGet(s.getReceived());
            sent.addAndGet(s.getSent());
            responseCount.addAndGet(s.getResponseCount());
            totalResponseTime.addAndGet(s.getTotalResponseTime());

            long max = maxResponseTime.get();
            long t = s.getMaxResponseTime();
            maxResponseTime.compareAndSet(max < t ? max : 0L, t);

            long min = minResponseTime.get();
            t = s.getMinResponseTime();
            if (t > 0)
                minResponseTime.compareAndSet(min > t ? min : 0L, t);
        }
    }

    /**
     * Report the amount of data received.
     */
    public void addReceivedByte(long size) {
        received.addAndGet(size);
    }

    /**
     * Report the amount of data sent.
     */
    public void addSentByte(long size) {
        sent.addAndGet(size);
    }

    /**
     * Report a response time.
     * @param start
     *     starting time of a transaction given using {@link System#nanoTime()}
     */
    public void addResponseTime(long start) {
        long time = System.nanoTime() - start;

        totalResponseTime.addAndGet(time);

        long max;
        do {
            max = maxResponseTime.get();
        } while (max < time && !maxResponseTime.compareAndSet(max, time));

        long min;
        do {
            min = minResponseTime.get();
        } while ((min > time || min == 0L) && !minResponseTime.compareAndSet(min, time));

        responseCount.incrementAndGet();
    }

    /**
     * Return the time of the start of the measurements.
     * If the stats is the addition of multiple stats,
     * the oldest starting time found in those stats.
     */
    public Date getStart() {
        return start;
    }

    /**
     * Return the number of bytes received.
     */
    public long getReceived() {
        return received.get();
    }

    /**
     * Return the number of bytes sent.
     */
    public long getSent() {
        return sent.get();
    }

    /**
     * Return the number of response recorded.
     */
    public long getResponseCount() {
        return responseCount.get();
    }

    /**
     * Return the total or sum of all responses measured.
     */
    public long getTotalResponseTime() {
        return totalResponseTime.get();
    }

    /**
     * Return the maximum response time.
     */
    public long getMaxResponseTime() {
        return maxResponseTime.get();
    }

    /**
     * Return the minimum response time.
     */
    public long getMinResponseTime() {
        return minResponseTime.get();
    }
}
