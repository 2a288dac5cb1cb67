/*
 * Runs a vCenter inventory tree fetch on a Spring async thread and hands back a Future that
 * completes with true once the fetch returns; if the fetch throws, the Future carries the
 * exception instead of a result.
 */
package com.selnenia.emc.nw.common;

import com.selnenia.emc.nw.business.NwVcenterBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.util.concurrent.Future;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service("AsyncWorkerService")
@EnableAsync
public class AsyncWorkerService {

    private static final Log log = LogFactory.getLog(AsyncWorkerService.class);

    @Autowired
    private NwVcenterBusiness nwVcenterBusiness;

    @Async
    public Future<Boolean> fetchVcenterEnvironmentTask(NwRestApiInfo connInfo, String vcName,
            String filter, boolean refreshCache) throws InterruptedException, RestException {

        // Built once, so the end log repeats the start timestamp rather than recording the finish
        // time.
        Object[] params = {Thread.currentThread().getName(), System.currentTimeMillis()};
        LoggerUtils.logDebug("service.vcenter.environment.task.start.log", params, log);

        nwVcenterBusiness.getVcenterInventoryTree(connInfo, vcName, filter, refreshCache);

        LoggerUtils.logDebug("service.vcenter.environment.task.end.log", params, log);
        // The value is always true; callers learn of failure from the Future's exception, not from
        // this flag.
        return new AsyncResult<Boolean>(true);
    }
}
