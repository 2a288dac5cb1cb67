/*
 * Starts restores through NwRestoreBusiness. The /api/restore/vmware endpoint launches a restore
 * from a RestoreConfiguration and returns its job URI. The file-system endpoint launches one
 * recover per backup instance and returns the job URIs that started. Connection info for each call
 * is taken from the request by RestService.
 */
package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.business.NwRestoreBusiness;
import com.selnenia.emc.nw.model.RestException;
import com.emc.nw.model.RestResponse;
import com.selnenia.emc.nw.services.RestService;
import com.selnenia.emc.nw.utils.LocaleTranslator;
import com.emc.nw.model.BackupInstance;
import com.emc.nw.model.Recover;
import com.emc.nw.model.restore.RestoreConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
public class RestoreController {

    Logger                 logger = LoggerFactory.getLogger(this.getClass().getName());

    @Autowired
    RestTemplate           restTemplate;

    @Autowired
    RestService            restService;

    @Autowired
    @Qualifier("NwRestoreBusiness")
    private NwRestoreBusiness nwRestoreBusiness;

    @RequestMapping(value = "/api/restore/vmware", method = RequestMethod.POST, produces = "application/json")
    public RestResponse<?> startRestore(@Context HttpServletRequest req, @RequestBody
    RestoreConfiguration restoreConfiguration) throws RestException {

        String jobUri = nwRestoreBusiness.startRestore(restService.getConnInfo(req), restoreConfiguration);

        return new RestResponse<String>(jobUri);
    }

    // resource restore filesystem
    @RequestMapping(value = "/api/restore/fs", method = RequestMethod.POST, produces = "application/json")
    public RestResponse<?> startRecover(@Context HttpServletRequest req, @RequestBody
    Recover recover) throws RestException {

        List<String> successList = new ArrayList<String>();

        // A null request, or one without backup instances, yields an empty list rather than an
        // error.
        if (recover != null && recover.getBackupInstances() != null) {
            // start a recover for each backup instance in the request
            for (BackupInstance backupInstance : recover.getBackupInstances()) {
                try {
                    // Connection info is read again for every instance.
                    String jobUri = nwRestoreBusiness.startRecover(restService.getConnInfo(req), recover, backupInstance);
                    successList.add(jobUri);
                } catch (RestException e) {
                    logger.error("Failed to start recover for backup instance {}", backupInstance, e);
                    // with a single backup instance its failure is reported as an error; otherwise it is skipped
                    if (recover.getBackupInstances().size() == 1) {
                        Locale userLocale = (Locale) req.getAttribute("userLocale");
                        // The locale comes from the request attribute userLocale.
                        String errorMessage = LocaleTranslator.getLocale("controller.saveset.recover.request.error", null, userLocale);
                        throw new RestException(errorMessage, 500);
                    }
                }
            }
        }
        return new RestResponse<List<String>>(successList);
    }
}
