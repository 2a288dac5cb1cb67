/*
 * Keeps one process-wide registry of asynchronous worker jobs, runs them on a shared scaling
 * thread pool, and periodically recycles stale entries. getOrCreateWorker turns the request
 * object's string form and auth id into a numeric resource id. It reuses a live task already
 * registered under that id, or builds a mount, browse or retired-VM task, submits it and records
 * it in two maps:
 * resource id to TaskEntry, and queue id to resource id. Callers later resolve a queue id with
 * getWorkerTaskEntry or cancelTask, then a resource id with getResourceTaskEntry. A single-thread
 * scheduler started by the private constructor aborts or removes stale entries and shuts the pool
 * down when its queue is empty; every submit path rebuilds the pool if it finds it shut down.
 */
package com.emc.nw.util.worker;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.remoteagent.BlockRA;
import com.emc.nw.webapi.remoteagent.FSRA;
import com.emc.nw.webapi.xml.XmlListGeneric;
import com.emc.nw.webapi.xml.XmlVMwareProtectedVmList;
import com.emc.nw.webapi.xml.inf.XmlToString;

import jakarta.ws.rs.core.Response;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class manages the Worker jobs that are currently executing or were executed in recent past.
 * It periodically clears the worker queue of dangling tasks that have grown too old, where
 * 'old' means idle for longer than the configured async worker idle time.
 */
public class WorkerManager {
    private static final Logger logger = LoggerFactory.getLogger(WorkerManager.class);
    /**
     * Volatile so that the unlocked first check in getInstance never sees a partly constructed
     * manager.
     */
    private static volatile WorkerManager instance;
    private final static Object instanceLock = new Object();

    /**
     * Retired VM tasks are stored here under two keys, the timestamped resource id and the bare
     * unique id, and both keys share one TaskEntry.
     */
    private final ConcurrentHashMap<String, TaskEntry<?>> asyncFlowTasksMap; // Contains resource Id and corresponding task.
    /**
     * Keys are normally the queue ids returned to callers; updateWorker instead uses the
     * caller-supplied ObjId as the key.
     */
    private final ConcurrentHashMap<String, String> queueTasksMap;// Contains Queue id and corresponding resource Id.
    private static final int THREAD_POOL_SIZE = Config.getAsyncWorkerMaxThreadCount();
    private static final int CORE_POOL_SIZE = Config.getAsyncWorkerThreadCount();
    private static final int KEEP_ALIVE_TIME = Config.getAsyncWorkerKeepAliveTime();
    /**
     * The configured value is in seconds and is multiplied into milliseconds, e.g. 300 becomes
     * 300000, because isIdleEntry compares it with millisecond timestamps.
     */
    private static final int TASK_ENTRY_IDLE_TIME = Config.getAsyncWorkerIdleTime() * 1000; // Timeout to recycle queue DAOs.
    private final DanglingTasksCleanupExecutor danglingTasksCleanupExecutor;
    /**
     * Public and static; it is reassigned whenever a submit path finds it shut down or terminated,
     * and the cleanup task shuts it down when the queue is empty.
     */
    public  static  ExecutorService executorService=null;
    /**
     * One queue is shared by every pool this class builds; each call to newScalingThreadPool
     * rebinds it to the newest executor.
     */
    private static ScalingQueue<Runnable> queue = new ScalingQueue<>();


    /**
     * Creates a new instance of a scaling executor service using the shared scaling queue.
     *
     * @param min the number of threads in the pool
     * @param max the maximum number of threads to allow in the pool
     * @param keepAliveTime when the number of threads is greater than the minimum, this is the
     *        maximum time in seconds that excess idle threads will wait for new tasks before
     *        terminating.
     * @return a new executor service backed by a scaling threadpool
     */
    public ExecutorService newScalingThreadPool(int min, int max, long keepAliveTime) {
        // The executor and the queue refer to each other. Rejected tasks go to ForceQueuePolicy,
        // and the queue is then bound to this executor, so it always points at the most recently
        // created pool.
        ThreadPoolExecutor executor = new ScalingThreadPoolExecutor(min, max, keepAliveTime, TimeUnit.SECONDS, queue);
        executor.setRejectedExecutionHandler(new ForceQueuePolicy());
        queue.setThreadPoolExecutor(executor);
        return executor;
    }

    /**
     * The maps are created before the cleanup executor because the cleanup task holds these same
     * map instances. The scheduler is started last, and its first run comes one interval later.
     */
    private WorkerManager() {
        //  Initialize the scaling thread pool
        executorService= newScalingThreadPool(CORE_POOL_SIZE, THREAD_POOL_SIZE, KEEP_ALIVE_TIME);

        // Initialize the concurrent hash maps
        asyncFlowTasksMap = new ConcurrentHashMap<>();
        queueTasksMap= new ConcurrentHashMap<>();

        // Initialize the dangling tasks cleanup task/executor
        danglingTasksCleanupExecutor = new DanglingTasksCleanupExecutor(asyncFlowTasksMap, queueTasksMap);
        danglingTasksCleanupExecutor.startExecutor();

    }

    /**
     * Builds one "queueId::resourceId" line per entry. The text is built even when trace is off,
     * but the only caller invokes this inside a trace guard.
     */
    private void dumpQueueMap () {
        StringBuilder sb = new StringBuilder();
        for (String key : queueTasksMap.keySet()) {
            sb.append(key).append("::").append(queueTasksMap.get(key)).append("\n");
        }
        if (logger.isTraceEnabled()) {
            logger.trace ("Async worker manager has Queue Map as {}", sb.toString());
        }
    }

    /**
     * Same format as dumpQueueMap, using TaskEntry.toString for the value side.
     */
    private void dumpAsyncTask () {
        StringBuilder sb = new StringBuilder();
        for (String key : asyncFlowTasksMap.keySet()) {
            sb.append(key).append("::").append(asyncFlowTasksMap.get(key).toString()).append("\n");
        }
        if (logger.isTraceEnabled()) {
            logger.trace ("Async worker manager has Task Map as {}", sb.toString());
        }
    }

    /**
     * Scans every entry and compares the task's job id. The browse tasks of a mount carry the
     * mount's job id too, so a block-based backup mount task comes first; otherwise, when several
     * entries share a job id, as a retired VM task registered under two keys does, either may be
     * returned. Returns null when nothing matches.
     */
    public TaskEntry<?> getTaskFromJobId(long jobid) {
        Map.Entry<?, ?> task = asyncFlowTasksMap.entrySet().stream()
                .filter(entry -> entry.getValue().getTask().getJobid() == jobid)
                .sorted((a, b) -> Boolean.compare(b.getValue().getTask() instanceof BbbMountTask,
                        a.getValue().getTask() instanceof BbbMountTask))
                .findFirst().orElse(null);
        if (task!=null){
           return (TaskEntry<?>) task.getValue();
        }
        return null;
    }

    /**
     * Wraps the object in a BbbMountTask and marks it Pending before submission, so the cleanup
     * pass and getOrCreateWorker see a status from the start. The TaskEntry is stored under key,
     * and its queue id is returned as a string. Any exception, including a failed submit, becomes
     * i18n_util_0001.
     */
    private  <T extends XmlToString> String processMountTask(T object, WorkerType type, String key)
            throws InternalServerErrorException {
        try {
            AsyncFlow<T, Response> workerTask = new BbbMountTask<>(object, type);
            workerTask.setStatus(WorkerStatus.Pending);
            // The cleanup task shuts the pool down whenever the queue is empty. This check lets a
            // submission after an idle period reach a live pool instead of the rejection handler
            // of a shut-down one.
            if (executorService.isShutdown() || executorService.isTerminated()) {
                executorService= newScalingThreadPool(CORE_POOL_SIZE, THREAD_POOL_SIZE, KEEP_ALIVE_TIME);
                logger.debug("Executor service is restarted.");
            }
            if (logger.isTraceEnabled()) {
                logger.trace("Worker queue size before task submission::" + queue.size());
            }
            // TaskEntry pairs the Future from submit with the task. The map is updated only after
            // submit returns, so a failing submit leaves no entry behind.
            TaskEntry<Response> taskEntry  = new TaskEntry<>(executorService.submit(workerTask),workerTask);
            if (logger.isTraceEnabled()) {
                logger.trace("Worker queue size after task submission::" + queue.size());
            }
            asyncFlowTasksMap.put(key, taskEntry);
            if (logger.isTraceEnabled()) {
                logger.trace("Created new BBB Mount worker job {} and added to worker queue.", key);
            }
            return String.valueOf(taskEntry.getQueueId());
        } catch (Exception bBBBrowseTaskException) {
            logger.error("processBrowseTask: {}", bBBBrowseTaskException);
            throw InternalServerErrorException.create("i18n_util_0001",
                    "Couldn't process the mount task of BBB.");
        }
    }

    /**
     * Same flow as processMountTask but with a BbbBrowseTask producing XmlListGeneric. Used for
     * BlockRA in BROWSE state, for FSRA and by updateWorker; failures become i18n_util_0002.
     */
    private  <T extends XmlToString> String processBrowseTask(T object, WorkerType type, String key)
             throws InternalServerErrorException {
        try {
            AsyncFlow<T, XmlListGeneric> workerTask = new BbbBrowseTask<>(object, type);
            workerTask.setStatus(WorkerStatus.Pending);
            if (executorService.isShutdown() || executorService.isTerminated()) {
                executorService= newScalingThreadPool(CORE_POOL_SIZE, THREAD_POOL_SIZE, KEEP_ALIVE_TIME);
                logger.debug("Executor service is restarted.");
            }
            if (logger.isTraceEnabled()) {
                logger.trace("Worker queue size before task submission::" + queue.size());
            }
            TaskEntry<XmlListGeneric> taskEntry  = new TaskEntry<>(executorService.submit(workerTask),workerTask);
            if (logger.isTraceEnabled()) {
                logger.trace("Worker queue size after task submission::" + queue.size());
            }
            asyncFlowTasksMap.put(key, taskEntry);
            if (logger.isTraceEnabled()) {
                logger.trace("Created new BBB Browse worker job {} and added to worker queue.", key);
            }
            return String.valueOf(taskEntry.getQueueId());
        } catch (Exception BBBBrowseTaskException) {
            logger.error("processBrowseTask: {}", BBBBrowseTaskException);
            throw InternalServerErrorException.create("i18n_util_0002",
                    "Couldn't process the browse task of BBB.");
        }
    }

    /**
     * Always submits a new browse task; an existing task under resId is cancelled and its entry
     * overwritten. Only REMOTE_AGENT is accepted; any other type throws i18n_util_0003.
     */
    public synchronized <T extends XmlToString> void updateWorker(T object,String ObjId, WorkerType type,WebAuth auth)
            throws InternalServerErrorException {
        String resId = getResourceId(object.getString() + "\n" + auth.getAuthId(),type);
        switch (type) {
            case REMOTE_AGENT:
                TaskEntry<?> oldEntry = asyncFlowTasksMap.get(resId);
                if (oldEntry != null) {
                    oldEntry.cancelTask();
                }
                processBrowseTask(object,type,resId);
                // The queue id from processBrowseTask is not kept; ObjId is mapped instead, so
                // later lookups by ObjId reach this resource id.
                queueTasksMap.put(ObjId,resId);
                break;
            default:
                throw InternalServerErrorException.create("i18n_util_0003",
                        "Unable to create worker task of unsupported type.");
        }
    }

    public synchronized <T extends XmlToString> String getOrCreateWorker(T object, WorkerType type, WebAuth auth)
            throws InternalServerErrorException {
        try {
            String queueId;
            String uniqueId = getUniqueId(object.getString() + "\n" + auth.getAuthId());
            TaskEntry<?> mapEntry = asyncFlowTasksMap.get(uniqueId);
            // An existing entry is reused unless it is Completed and its expiry time has passed.
            // For example, a Running task is reused, a Completed task expiring in one minute is
            // reused, and a Completed task whose expiry is past gets a new task. The lookup uses
            // the bare unique id, which is why retired VM tasks are also stored under it.
            if (mapEntry != null && (!mapEntry.getTask().getStatus().equals(WorkerStatus.Completed) ||
                    !(new Date(mapEntry.getTask().getExpiryTime()).before(new Date())))) {
                queueId = String.valueOf(mapEntry.getQueueId());
            } else {
                // For REMOTE_AGENT the resource id equals the unique id looked up above. For
                // RETIREDVM it carries a timestamp, so every new retired VM task gets a distinct
                // key.
                String resId = getResourceId(object.getString() + "\n" + auth.getAuthId(), type);
                switch (type) {
                    case REMOTE_AGENT:
                        // A BlockRA's state decides between a mount task and a browse task; any
                        // other state throws i18n_util_0004.
                        if (object instanceof BlockRA bbb) {
                            switch (bbb.getState()) {
                                case MOUNT:
                                    queueId = processMountTask(object, type, resId);
                                    break;
                                case BROWSE:
                                    queueId = processBrowseTask(object, type, resId);
                                    break;
                                default:
                                    throw InternalServerErrorException.create("i18n_util_0004",
                                            "Unable to create BBB task of unknown state.");
                            }
                        } else if (object instanceof FSRA) {
                            queueId = processBrowseTask(object, type, resId);
                        } else{
                            throw InternalServerErrorException.create("i18n_util_0005",
                                    "Unable to create remote agent task.");
                        }
                        break;
                    case RETIREDVM:
                        queueId = processRetiredVmTask(object, type, resId, auth);
                        break;
                    default:
                        throw InternalServerErrorException.create("i18n_util_0003",
                                "Unable to create worker task of unsupported type.");
                }
                // Only newly created tasks are mapped here; the reuse branch returns a queue id
                // taken from the existing entry.
                if (mapEntry != null) {
                    queueTasksMap.remove(String.valueOf(mapEntry.getQueueId()), resId);
                }
                queueTasksMap.put(queueId, resId);
            }
            // The dumps walk both maps in full, so they run only when trace logging is on.
            if (logger.isTraceEnabled()) {
                dumpQueueMap();
                dumpAsyncTask();
            }
            return queueId;
        } catch (Exception getOrCreateWorkerException) {
            logger.error("getOrCreateWorkerException: {}", getOrCreateWorkerException );
            throw InternalServerErrorException.create("i18n_util_0006", "Could not create/get worker task.");
        }
    }

    /**
     * Builds a RetiredVmTask that carries auth, submits it the same way as the other process
     * methods, and maps failures to i18n_util_0007.
     */
    private <T extends XmlToString> String processRetiredVmTask(T object, WorkerType type, String key, WebAuth auth) throws InternalServerErrorException {
        try {
            AsyncFlow<T, XmlVMwareProtectedVmList> workerTask = new RetiredVmTask<>(object, type, auth);
            workerTask.setStatus(WorkerStatus.Pending);
            if (executorService.isShutdown() || executorService.isTerminated()) {
                executorService= newScalingThreadPool(CORE_POOL_SIZE, THREAD_POOL_SIZE, KEEP_ALIVE_TIME);
                logger.debug("Executer service is restarted.");
            }
            if (logger.isTraceEnabled()) {
                logger.trace("Worker queue size before task submission::" + queue.size());
            }
            TaskEntry<XmlVMwareProtectedVmList> pair  = new TaskEntry<>(executorService.submit(workerTask),workerTask);
            if (logger.isTraceEnabled()) {
                logger.trace("Worker queue size after task submission::" + queue.size());
            }
            asyncFlowTasksMap.put(key, pair);
            // The second key is the bare unique id that getOrCreateWorker looks up; without it a
            // retired VM task would never be found for reuse, because its resource id carries a
            // timestamp.
            asyncFlowTasksMap.put(getUniqueId(object.getString() + "\n" + auth.getAuthId()), pair);
            if (logger.isTraceEnabled()) {
                logger.trace("Created new retired vm worker job {} and added to worker queue.", key);
            }
            return String.valueOf(pair.getQueueId());
        } catch (Exception processRetiredVmTaskException) {
            logger.error("processRetiredVmTaskException: {}", processRetiredVmTaskException );
            throw InternalServerErrorException.create("i18n_util_0007", "Couldn't process the retired VM task.");
        }
    }

    /**
     * REMOTE_AGENT yields the unique id unchanged, e.g. "42". RETIREDVM appends the current
     * milliseconds, e.g. "42" followed by the clock digits. Both an unsupported type and an empty
     * or null input raise BadRequestException, so both reach the first catch and surface as
     * i18n_util_0008 with the "Unsupported worker task" message.
     */
    public static  String getResourceId(String input, WorkerType type )
            throws InternalServerErrorException {
        String resourceId = null;
        try {
            switch (type) {
                case REMOTE_AGENT:
                    resourceId = getUniqueId(input);
                    break;
                case RETIREDVM:
                    resourceId = getUniqueId(input) + System.currentTimeMillis();
                    break;
                default:
                    throw BadRequestException.create("i18n_util_0008", "Unsupported worker task");
            }
        } catch (BadRequestException badRequestException) {
            throw InternalServerErrorException.create("i18n_util_0008", "Unsupported worker task");
        } catch (Exception workerTaskKeyCreationError) {
            logger.error("workerTaskKeyCreationError while creating resId key: " + workerTaskKeyCreationError.getMessage());
            throw InternalServerErrorException.create("i18n_util_0009", "Unable to create key for worker task.");
        }
        return resourceId;
    }

    /**
     * Rejects null or empty input with i18n_util_0010.
     */
    private static String getUniqueId(String input) throws BadRequestException {
        if (input == null || input.isEmpty()) {
            throw BadRequestException.create("i18n_util_0010", "Invalid Request");
        }
        // The hash is widened to long before Math.abs, so Integer.MIN_VALUE becomes 2147483648
        // instead of staying negative, and -42 becomes "42". Distinct strings can share an id:
        // equal hashes collide, and so do h and -h.
        return String.valueOf(Math.abs((long) input.hashCode()));
    }

    /**
     * Resolves a queue id to its resource id; throws i18n_util_0011 when no mapping exists, for
     * example after the cleanup task removed it.
     */
    public String getWorkerTaskEntry (String workerId) throws NotFoundException {
        if (queueTasksMap.get(workerId)!= null) {
            return queueTasksMap.get(workerId);
        }
        throw NotFoundException.create("i18n_util_0011", "Worker task doesn't exist");
    }

    /**
     * If the queue id is known but its resource id is no longer in the task map, the method
     * returns silently. Blocked, Running and Pending tasks are cancelled. Completed or Aborted
     * tasks are only traced. Any other combination throws i18n_util_0012.
     */
    public void cancelTask(String workerId) throws WebApiException {
        if (queueTasksMap.get(workerId) != null) {
            String resId = queueTasksMap.get(workerId);
            if (asyncFlowTasksMap.containsKey(resId)) {
                AsyncFlow<?, ?> task = asyncFlowTasksMap.get(resId).getTask();
                if (task != null) {
                    if (task.getStatus().equals(WorkerStatus.Blocked) ||
                            task.getStatus().equals(WorkerStatus.Running) ||
                            task.getStatus().equals(WorkerStatus.Pending)) {
                        // Status and state are set before the Future is cancelled. The cleanup
                        // pass then treats the entry as Aborted and removes it once it has been
                        // idle long enough since its end time.
                        task.setStatus(WorkerStatus.Completed);
                        task.setState(WorkerState.Aborted);
                        asyncFlowTasksMap.get(resId).cancelTask();
                    } else if (task.getStatus().equals(WorkerStatus.Completed) ||
                            task.getState().equals(WorkerState.Aborted)) {
                        if (logger.isTraceEnabled()) {
                            logger.trace("The task  {} of type {} is already completed", task.getId(), task.getType());
                        }
                    } else {
                        throw BadRequestException.create("i18n_util_0012", "Task is already completed");
                    }
                }
            }
        }else {
            throw NotFoundException.create("i18n_util_0011", "Worker task doesn't exist");
        }

    }

    /**
     * Returns null when the resource id is not registered.
     */
    public TaskEntry<?> getResourceTaskEntry (String resId) {
        if (asyncFlowTasksMap.containsKey(resId)) {
            return asyncFlowTasksMap.get(resId);
        }
        return null;
    }
   
    /**
     * Double-checked locking: the unlocked check avoids synchronizing after creation, and the
     * second check inside the lock stops two threads from both constructing.
     */
    public static WorkerManager getInstance() {
        if (instance == null ) {
            synchronized (instanceLock) {
                if (instance == null ) {
                    instance = new WorkerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shares the manager's map instances rather than copies, so its cleanup task sees live
     * entries.
     */
    private static class DanglingTasksCleanupExecutor {
        private ScheduledExecutorService danglingExecutorService;
        /**
         * Read once when the class loads; changing the configuration later does not change the
         * schedule.
         */
        private static final int danglingTaskCleanupIntervalSec = Config.getAsyncWorkerDanglingCleanupTime(); // Seconds
        private ConcurrentHashMap<String, TaskEntry<?>> asyncFlowTasksMap = null;
        private ConcurrentHashMap<String, String> queueTasksMap = null;

        private  DanglingTasksCleanupExecutor (ConcurrentHashMap<String, TaskEntry<?>> asyncFlowTasksMap,
                                               ConcurrentHashMap<String, String> queueTasksMap) {
            this.asyncFlowTasksMap = asyncFlowTasksMap;
            this.queueTasksMap = queueTasksMap;
        }

        private void startExecutor() {
            // One thread, so runs never overlap. With an interval of 60 the first run happens at
            // 60 seconds and then every 60 seconds after that.
            danglingExecutorService = new ScheduledThreadPoolExecutor(1);
            danglingExecutorService.scheduleAtFixedRate(new DanglingTasksCleanupTask(asyncFlowTasksMap,
                            queueTasksMap),
                    danglingTaskCleanupIntervalSec ,
                    danglingTaskCleanupIntervalSec ,
                    TimeUnit.SECONDS);
        }
    }

    private static class DanglingTasksCleanupTask implements Runnable {
        private ConcurrentHashMap<String, TaskEntry<?>> asyncFlowTasksMap = null;
        private ConcurrentHashMap<String, String> queueTasksMap = null;

        private DanglingTasksCleanupTask (ConcurrentHashMap<String, TaskEntry<?>> asyncFlowTasksMap,
                                          ConcurrentHashMap<String, String> queueTasksMap) {
            this.queueTasksMap = queueTasksMap;
            this.asyncFlowTasksMap = asyncFlowTasksMap;
        }

        @Override
        public void run(){
            cleanUpMapEntries();
        }

        /**
         * True when at least TASK_ENTRY_IDLE_TIME milliseconds have passed since time. With
         * 300000, a time 250000 ms ago gives false and one 300000 ms ago gives true. For Success
         * entries time is the expiry time, so removal comes one idle period after expiry.
         */
        private boolean isIdleEntry(long time) {
            return (new Date().getTime() - new Date(time).getTime()) >= TASK_ENTRY_IDLE_TIME;
        }

        private void markForRecycle(String queueId , String key) {
           // The queue mappings are removed only if some queue id still points at this resource key,
           // and every id pointing at it is removed.
           if (queueTasksMap.containsValue(key)) {
               queueTasksMap.values().removeIf(key::equals);
           }
           // The task entry is removed first. For a BlockRA object its cleanup is then attempted,
           // and a failure is only logged, so the entry stays removed either way.
           TaskEntry<?> taskEntry = asyncFlowTasksMap.remove(key);
                if (taskEntry != null) {
                    Object obj = taskEntry.getTask().getObject();
                   if (obj instanceof com.emc.nw.webapi.remoteagent.BlockRA) {
                      try {
                       ((BlockRA) obj).cleanup();
                       logger.info("Successfully cleanup the resource corresponding to block based backup with job id '{}'.",
                               ((BlockRA) obj).getJobid());
                      } catch (WebApiException e) {
                         logger.info("Unable to cleanup resource corresponding to block based backup with job id '{}'." +
                                 " The error reported is {}", ((BlockRA) obj).getJobid(), e);
                      }
                   }
            }
        }

        /**
         * Cancels the Future and marks the task Aborted and Completed but leaves it in the map. A
         * later pass reaches the Aborted branch and removes it once isIdleEntry holds for its end
         * time.
         */
        private void processRecycle(TaskEntry<?> taskEntry) {
            taskEntry.cancelTask();
            taskEntry.getTask().setState(WorkerState.Aborted);
            taskEntry.getTask().setStatus(WorkerStatus.Completed);
        }

        /**
         * ConcurrentHashMap iteration is weakly consistent, so markForRecycle can remove entries
         * during this loop without a ConcurrentModificationException.
         */
        private void cleanUpMapEntries(){
            if (logger.isTraceEnabled()) {
                logger.trace("Running DanglingTasksCleanupTask thread of worker task queue with size::" + asyncFlowTasksMap.size());
            }
            for(Map.Entry<String, TaskEntry<?>> mapEntry: asyncFlowTasksMap.entrySet()){
                TaskEntry<?> taskEntry = mapEntry.getValue();
                WorkerState taskState = taskEntry.getTask().getState();
                // Waiting tasks are timed from creation and running tasks from their start time;
                // both are aborted but not yet removed.
                if ((taskEntry.getTask().getStatus().equals(WorkerStatus.Pending) ||
                        taskEntry.getTask().getStatus().equals(WorkerStatus.Blocked)) &&
                        isIdleEntry(taskEntry.getTask().getCreationTime())) {
                    processRecycle(taskEntry);
                } else if(taskEntry.getTask().getStatus().equals(WorkerStatus.Running) &&
                        isIdleEntry(taskEntry.getTask().getStartTime())) {
                    processRecycle(taskEntry);
                } else if ((taskState.equals(WorkerState.Aborted ) ||
                        taskState.equals(WorkerState.FatalError)) &&
                        isIdleEntry(taskEntry.getTask().getEndTime())) {
                    // Aborted or failed tasks are removed once idle since their end time.
                    // Completed tasks in any other state are left untouched.
                    markForRecycle(String.valueOf(taskEntry.getQueueId()), mapEntry.getKey());
                } else if (taskState.equals(WorkerState.Success) &&
                        isIdleEntry(taskEntry.getTask().getExpiryTime())) {
                    markForRecycle(String.valueOf(taskEntry.getQueueId()), mapEntry.getKey());
                }
            }
            if (logger.isTraceEnabled()) {
                logger.trace("Ended DanglingTasksCleanupTask thread of worker task queue with size::" + asyncFlowTasksMap.size());
            }
            // shutdown only stops new submissions, and tasks already running still finish. The
            // next submit path rebuilds the pool.
            synchronized (getInstance()) {
                if(queue.size() == 0 )
                { logger.debug("Shut down the executor service.");
                    executorService.shutdown();
                }
            }
        }
    }
}
