/*
 * Runs asynchronous worker jobs for retired VM and remote agent browse requests on a shared
 * scaling thread pool, with one lazily created instance per process. getOrCreateWorker takes the
 * request string with the user's auth id as a unique id and reuses that user's live job, or builds
 * a resource id, submits a new task, stores its TaskEntry under both ids and maps the returned
 * queue id to the resource id.
 * Callers then resolve a queue id through getWorkerTaskEntry, then getResourceTaskEntry, or stop
 * it with cancelTask. A scheduled cleanup aborts stale jobs, drops old finished ones and shuts the
 * pool down when its queue is empty. The submit paths recreate the pool whenever they find it shut
 * down.
 */
package com.emc.nw.util.worker;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.exception.GoneException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.xml.XmlListGeneric;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVmList;
import com.emc.nw.webapi.xml.inf.XmlToString;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.ws.rs.BadRequestException;
import javax.ws.rs.InternalServerErrorException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkerManager {

    private static final Logger logger = LoggerFactory.getLogger(WorkerManager.class);

    /** Handle to singleton instance of the worker manager */
    private static volatile WorkerManager instance = null;

    /** Object used for synchronization of singleton instance creation.  */
    private static Object instanceLock = new Object();
    /**
     * Shared by every instance and replaced by the submit paths after cleanup shuts it down, so
     * always read it just before use rather than caching it.
     */
    public static ExecutorService executorService;
    /** Thread count for submitting worker tasks */
    private static final int THREAD_POOL_SIZE = Config.getAsyncWorkerMaxThreadCount();
    /**
     * Minimum thread count passed as the pool's core size; the keep-alive below is in seconds, per
     * newScalingThreadPool.
     */
    private static final int CORE_POOL_SIZE = Config.getAsyncWorkerThreadCount();
    private static final int KEEP_ALIVE_TIME = Config.getAsyncWorkerKeepAliveTime();
    /** Time duration for idle worker task entries markforRecycle  */
    private static final int TASK_ENTRY_IDLE_TIME = Config.getAsyncWorkerIdleTime() * 1000;

    /**
     * ConcurrentMap of uniqueidentifier and Worker Tasks
     */
    private final ConcurrentHashMap<String, TaskEntry<?>> asyncFlowTasksMap;

    /**
     * Concurrentmap of queueid and resourceId
     * queueId is unique id for each worker job and returned to user
     * resourceId generated based on worker quests for grouping
     */
    private final ConcurrentHashMap<String, String> queueTasksMap;
    /**
     * Built once in the constructor; its scheduled run keeps going for the life of the instance.
     */
    private final DanglingTasksCleanupExecutor danglingTasksCleanupExecutor;
    /**
     * Replaced with each new pool and read only for trace logging of the backlog size.
     */
    private ScalingQueue<Runnable> queue;
    /**
     * The queue and the executor refer to each other: the executor is built on the queue, and the
     * queue only gets the executor once it exists. Rejected submissions go to ForceQueuePolicy
     * instead of the default handler.
     */
    public ExecutorService newScalingThreadPool(int min, int max, long keepAliveTime) {
        queue = new ScalingQueue<Runnable>();
        ThreadPoolExecutor executor = new ScalingThreadPoolExecutor(min, max, keepAliveTime, TimeUnit.SECONDS, queue);
        executor.setRejectedExecutionHandler(new ForceQueuePolicy());
        queue.setThreadPoolExecutor(executor);
        return executor;
    }
    /**
     * Private so instances come only from getInstance; the cleanup schedule starts here, so it
     * runs from the first use of the manager.
     */
    private WorkerManager() {
        //Create a thread pool for running worker jobs with min value
        executorService = newScalingThreadPool(CORE_POOL_SIZE, THREAD_POOL_SIZE, KEEP_ALIVE_TIME);
        asyncFlowTasksMap = new ConcurrentHashMap<>();
        queueTasksMap = new ConcurrentHashMap<>();
        // Gives the cleanup the same map objects, so its removals are seen at once by the lookup
        // methods.
        danglingTasksCleanupExecutor = new DanglingTasksCleanupExecutor(asyncFlowTasksMap, queueTasksMap);
        danglingTasksCleanupExecutor.startExecuter();
    }

    /**
     * Holds the shared maps and schedules DanglingTasksCleanupTask on a private single-thread
     * scheduler.
     */
    private static class DanglingTasksCleanupExecutor {

        private ScheduledExecutorService danglingExecutorService;
        /** Time interval between each dangling tasks cleanup run */
        private static final int danglingTaskCleanupIntervalSec = Config.getAsyncWorkerDanglingCleanupTime();
        private ConcurrentHashMap<String, TaskEntry<?>> asyncFlowTasksMap = null;
        private ConcurrentHashMap<String, String> queueTasksMap = null;

        private DanglingTasksCleanupExecutor(
                        ConcurrentHashMap<String, TaskEntry<?>> asyncFlowTasksMap,
                        ConcurrentHashMap<String, String> queueTasksMap) {
            this.asyncFlowTasksMap = asyncFlowTasksMap;
            this.queueTasksMap = queueTasksMap;
        }

        private void startExecuter() {
            // One thread is enough, since fixed-rate runs of the same task do not overlap.
            danglingExecutorService = new ScheduledThreadPoolExecutor(1);
            danglingExecutorService.scheduleAtFixedRate(new DanglingTasksCleanupTask(
                            asyncFlowTasksMap, queueTasksMap), danglingTaskCleanupIntervalSec,
                            danglingTaskCleanupIntervalSec, TimeUnit.SECONDS);
        }

    }

    /**
     * One cleanup pass over the task map, run on each scheduled tick.
     */
    private static class DanglingTasksCleanupTask implements Runnable {

        private ConcurrentHashMap<String, TaskEntry<?>> asyncFlowTasksMap;
        private ConcurrentHashMap<String, String> queueTasksMap;

        private DanglingTasksCleanupTask(
                        ConcurrentHashMap<String, TaskEntry<?>> asyncFlowTasksMap,
                        ConcurrentHashMap<String, String> queueTasksMap) {
            this.queueTasksMap = queueTasksMap;
            this.asyncFlowTasksMap = asyncFlowTasksMap;
        }

        @Override
        public void run() {
            cleanUpMapEntries();
        }

        /**
         * True when at least TASK_ENTRY_IDLE_TIME ms have passed since the given ms timestamp;
         * e.g. with 300000 a timestamp 400000 ms old is idle, one 100000 ms old is not, and a
         * future timestamp never is.
         */
        private boolean isIdleEntry(long time) {
            return ((new Date().getTime()) - new Date(time).getTime()) >= TASK_ENTRY_IDLE_TIME;

        }

        /**
         * Each task is stored under both a resource id and a unique id, and only the resource id
         * is a value in queueTasksMap, so the queue mapping normally goes only when the
         * resource-id key is processed.
         */
        private void markForRecycle(String queueId, String key) {
            if (queueTasksMap.containsValue(key)) {
                queueTasksMap.remove(queueId);
            }
            asyncFlowTasksMap.remove(key);
        }

        /**
         * Cancels the future and marks the task Aborted and Completed but keeps it in the map; a
         * later pass can remove it through the Aborted branch once its end time is idle long
         * enough.
         */
        private void processRecycle(TaskEntry<?> taskEntry) {
            taskEntry.cancelTask();
            taskEntry.getTask().setState(WorkerState.Aborted);
            taskEntry.getTask().setStatus(WorkerStatus.Completed);
        }

        /**
         * Each task appears twice in the map, so each pass visits it under both keys. Removing
         * entries during the loop is allowed by the ConcurrentHashMap iterator.
         */
        private void cleanUpMapEntries() {
            if (logger.isTraceEnabled()) {
                logger.trace("Running DanglingTasksCleanupTask thread of worker task queue with size::"
                                + asyncFlowTasksMap.size());
            }
            for (@SuppressWarnings("rawtypes") Map.Entry mapEntry : asyncFlowTasksMap.entrySet()) {
                @SuppressWarnings("unchecked")
                TaskEntry<?> taskEntry = (TaskEntry<?>) mapEntry.getValue();
                // Active entries are judged by status, finished ones by state, and each branch
                // measures idleness from a different timestamp.
                WorkerState taskState = taskEntry.getTask().getState();
                // pending or blocked entries idle for too long
                if ((taskEntry.getTask().getStatus().equals(WorkerStatus.Pending)
                                || taskEntry.getTask().getStatus().equals(WorkerStatus.Blocked))
                                && isIdleEntry(taskEntry.getTask().getCreationTime())) {
                    processRecycle(taskEntry);
                }
                else if (taskEntry.getTask().getStatus().equals(WorkerStatus.Running)
                                && isIdleEntry(taskEntry.getTask().getStartTime())) {
                    processRecycle(taskEntry);
                }
                // completed tasks and expired
                else if ((taskState.equals(WorkerState.Aborted) || taskState.equals(WorkerState.FatalError))
                                && isIdleEntry(taskEntry.getTask().getEndTime())) {
                    markForRecycle(String.valueOf(taskEntry.getQueueId()), (String) mapEntry.getKey());
                }
                else if (taskState.equals(WorkerState.Success) && isIdleEntry(taskEntry.getTask().getExpiryTime())) {
                    markForRecycle(String.valueOf(taskEntry.getQueueId()), (String) mapEntry.getKey());
                }
            }
            if (logger.isTraceEnabled()) {
                logger.trace("Ended DanglingTasksCleanupTask thread of worker task queue with size::"
                                + asyncFlowTasksMap.size());
            }
            // An empty queue can still leave tasks running; shutdown lets them finish but rejects
            // new ones, which is why the submit paths check for a shut-down pool.
            synchronized (instanceLock) {
                if (executorService instanceof ThreadPoolExecutor
                                && ((ThreadPoolExecutor) executorService).getQueue().isEmpty()) {
                    logger.debug("Shut down the executer service");
                    executorService.shutdown();
                }
            }
        }
    }

    /**
     * Marks the task Pending before submitting so lookups see a status at once, then stores the
     * entry under the resource id (for queue-id lookups) and the unique id (for reuse by
     * getOrCreateWorker). Any failure becomes a generic server error.
     */
    private <T extends XmlToString> String processBrowseTask(T object, WorkerType type, String key,
                    WebAuth extCatWebAuth) {
        try {
            AsyncFlow<T, XmlListGeneric> workerTask = new BbbBrowseTask<T>(object, type, extCatWebAuth);
            TaskEntry<XmlListGeneric> taskEntry = null;
            workerTask.setStatus(WorkerStatus.Pending);
            synchronized (instanceLock) {
                // The pool may have been shut down by the last cleanup pass.
                if (executorService.isShutdown() || executorService.isTerminated()) {
                    executorService = newScalingThreadPool(CORE_POOL_SIZE, THREAD_POOL_SIZE, KEEP_ALIVE_TIME);
                    logger.debug("Executer service is restarted");
                }
                logger.trace("Worker queue size before task submission::" + queue.size());
                taskEntry = new TaskEntry<XmlListGeneric>(executorService.submit(workerTask), workerTask);
            }
            logger.trace("Worker queue size after task submission::" + queue.size());
            asyncFlowTasksMap.put(key, taskEntry);
            asyncFlowTasksMap.put(getUniqueId(object.getString()) + "\n" + extCatWebAuth.getAuthId(), taskEntry);
            logger.trace("Created new BBB Browse worker job {} and added to worker queue", key);
            // The queue id comes from the TaskEntry, and getOrCreateWorker maps it to the resource
            // id.
            return String.valueOf(taskEntry.getQueueId());
        }
        catch (Exception BBBBrowseTaskException) {
            logger.error("processBrowseTask: " + BBBBrowseTaskException.getMessage());
            throw new InternalServerErrorException("Couldn't process the task");
        }
    }

    /**
     * An entry is reused unless it is Completed and its expiry time has passed; e.g. a Running
     * task, or one completed but not yet expired, returns its existing queue id. Every failure,
     * including a null or empty request string, comes out as the same generic server error.
     */
    public <T extends XmlToString> String getOrCreateWorker(T object, WorkerType type, WebAuth extCatWebAuth)
                    throws InternalServerErrorException {
        String resId = null;
        String queueId = null;
        try {

            String uniqueId = getUniqueId(object.getString()) + "\n" + extCatWebAuth.getAuthId();
            TaskEntry<?> mapEntry = asyncFlowTasksMap.get(uniqueId);

            // If there is no usable mapping in the task map, create new worker task and return job id
            if (mapEntry == null || (mapEntry.getTask().getStatus().equals(WorkerStatus.Completed)
                            && (new Date(mapEntry.getTask().getExpiryTime()).before(new Date())))) {
                resId = getResourceId(object.getString(), type);

                if (WorkerType.RETIREDVM.equals(type)) {
                    queueId = processRetiredVmTask(object, type, resId, extCatWebAuth);
                }
                else if (WorkerType.REMOTE_AGENT.equals(type)) {
                    queueId = processBrowseTask(object, type, resId, extCatWebAuth);
                }
                else {
                    // PROTECTION_GROUP_PREVIEW and any other type land here, and the catch below
                    // replaces this message.
                    throw new InternalServerErrorException("Could not create worker task of unsupported type");
                }

                // Links the id handed to callers with the resource id that getWorkerTaskEntry and
                // cancelTask resolve.
                queueTasksMap.put(queueId, resId);
            }
            else {
                queueId = String.valueOf(mapEntry.getQueueId());
            }
            return queueId;
        }
        catch (Exception getOrCreateWorkerException) {
            logger.error("getOrCreateWorkerException: " + getOrCreateWorkerException.getMessage());
            throw new InternalServerErrorException("Could not create/get worker task.");
        }
    }

    /**
     * Same sequence as processBrowseTask, but with a RetiredVmTask producing a protected VM list.
     */
    private <T extends XmlToString> String processRetiredVmTask(T object, WorkerType type, String key,
                    WebAuth extCatWebAuth) {
        try {
            AsyncFlow<T, XmlVMwareProtectedVmList> workerTask = new RetiredVmTask<T>(object, type, extCatWebAuth);
            TaskEntry<XmlVMwareProtectedVmList> taskEntry = null;
            workerTask.setStatus(WorkerStatus.Pending);
            synchronized (instanceLock) {
                if (executorService.isShutdown() || executorService.isTerminated()) {
                    executorService = newScalingThreadPool(CORE_POOL_SIZE, THREAD_POOL_SIZE, KEEP_ALIVE_TIME);
                    logger.debug("Executer service is restarted");
                }
                // Guarded so the string and queue size are only built when trace logging is on.
                if (logger.isTraceEnabled()) logger.trace("Worker queue size before task submission::" + queue.size());
                taskEntry = new TaskEntry<XmlVMwareProtectedVmList>(executorService.submit(workerTask), workerTask);
            }
            if (logger.isTraceEnabled()) logger.trace("Worker queue size after task submission::" + queue.size());
            asyncFlowTasksMap.put(key, taskEntry);
            asyncFlowTasksMap.put(getUniqueId(object.getString()) + "\n" + extCatWebAuth.getAuthId(), taskEntry);
            if (logger.isTraceEnabled()) logger.trace("Created new retired vm worker job {} and added to worker queue", key);
            return String.valueOf(taskEntry.getQueueId());
        }
        catch (Exception processRetiredVmTaskException) {
            logger.error("processRetiredVmTaskException: " + processRetiredVmTaskException.getMessage());
            throw new InternalServerErrorException("Couldn't process the task");
        }
    }

    /**
     * Hash of the input followed by the current time in ms; e.g. an input hashing to -12345 at
     * time 1000 gives "-123451000". The time suffix makes each new job get a fresh key even for
     * the same input.
     */
    public static String getResourceId(String input, WorkerType type) throws InternalServerErrorException {
        String resourceId = null;
        try {
            switch (type) {
                case RETIREDVM:
                    resourceId = getUniqueId(input).hashCode() + String.valueOf(System.currentTimeMillis());
                    break;
                case REMOTE_AGENT:
                    // The absolute value gives the same result as the retired VM branch for a
                    // non-negative clock.
                    resourceId = getUniqueId(input).hashCode() + String.valueOf(Math.abs(System.currentTimeMillis()));
                    break;
                default:
                    throw new BadRequestException("Unsupported worker task");
            }

            return resourceId;
        }
        catch (BadRequestException e) {
            // This also catches the BadRequestException from getUniqueId on null or empty input,
            // which is then reported as an unsupported task.
            throw new InternalServerErrorException("Unsupported worker task");
        }
        catch (Exception workerTaskKeyCreationError) {
            logger.error("workerTaskKeyCreationError while creating resId key: "
                            + workerTaskKeyCreationError.getMessage());
            throw new InternalServerErrorException("Could not create key for worker task");
        }

    }

    /**
     * The input itself, so equal inputs always map to the same id and different inputs never
     * share one. Null or empty input throws BadRequestException.
     */
    private static String getUniqueId(String input) throws UnsupportedEncodingException {
        String returnVal = null;
        if (input != null && !(input.isEmpty())) {
            returnVal = input;
        }
        else {
            throw new BadRequestException("Invalid Request");
        }
        return returnVal;
    }

    /**
     * Returns the resource id for a queue id; an unknown id, or one whose mapping cleanup has
     * removed, gives NotFoundException.
     */
    public String getWorkerTaskEntry(String workerId) throws NotFoundException {
        if (queueTasksMap.get(workerId) != null) {
            return queueTasksMap.get(workerId);
        }
        else
            throw new NotFoundException("Worker task doesn't exist");
    }

    /**
     * Resolves queue id to resource id to entry; only Blocked, Running or Pending tasks can be
     * aborted, and finished ones give BadRequestException. If the mapping exists but cleanup has
     * removed the entry, it returns without doing anything.
     */
    public void cancelTask(String workerId) throws NotFoundException, BadRequestException {
        if (queueTasksMap.get(workerId) != null) {
            String resId = queueTasksMap.get(workerId);
            if (asyncFlowTasksMap.containsKey(resId)) {
                // Type arguments are erased at run time, so this cast also passes for browse task
                // entries.
                TaskEntry<XmlVMwareProtectedVmList> resource = (TaskEntry<XmlVMwareProtectedVmList>) asyncFlowTasksMap
                                .get(resId);
                if (resource.getTask().getStatus().equals(WorkerStatus.Blocked)
                                || resource.getTask().getStatus().equals(WorkerStatus.Running)
                                || resource.getTask().getStatus().equals(WorkerStatus.Pending)) {
                    // Status and state are set before the future is cancelled, so a reader already
                    // sees the task as Aborted.
                    resource.getTask().setStatus(WorkerStatus.Completed);
                    resource.getTask().setState(WorkerState.Aborted);
                    resource.cancelTask();
                }
                else {
                    throw new BadRequestException("Task is already completed");
                }
            }
        }
        else
            throw new NotFoundException("Worker task doesn't exist");
    }

    /**
     * Looks up by resource id or unique id and returns null when neither matches.
     */
    public TaskEntry<?> getResourceTaskEntry(String resId) throws GoneException, NotFoundException {
        TaskEntry<?> resource = null;
        if (asyncFlowTasksMap.containsKey(resId)) {
            resource = asyncFlowTasksMap.get(resId);
        }

        return resource;
    }

    /**
     * Gets the singleton instance of WorkerManager and will create one if required.
     *
     * @return WorkerManager instance.
     */
    public static WorkerManager getInstance() {
        // Double-checked locking; the volatile field makes sure a thread skipping the lock sees a
        // fully built instance.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new WorkerManager();
                }
            }
        }
        return instance;
    }
}
