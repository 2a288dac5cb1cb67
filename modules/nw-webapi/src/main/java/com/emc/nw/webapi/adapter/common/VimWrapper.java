/*
 * Passes VM preview requests to a Vim instance and turns its errors into Web API exceptions:
 * ErrinfoException and IOException become InternalServerErrorException with the cause kept, and
 * JniErrorinfoException goes through ExceptionTranslatorUtils.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.Vim;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

/**
 * This class is wrapper to VIM Service.
 *
 */
public class VimWrapper {
    private Vim vproxyInfrastructure;

    public VimWrapper(Vim vproxyInfrastructure) {
        this.vproxyInfrastructure = vproxyInfrastructure;
    }

    public JsonNode getMergedWorkItemsWithJsonRequest(String token, String ruleId, String staticList) throws WebApiException {
        JsonNode node = null;
        try {
            // The token, rule id and static list go to previewVMs unchanged; the JsonNode it
            // returns is passed back unchanged.
            node = vproxyInfrastructure.previewVMs(token, ruleId, staticList);
        } catch (ErrinfoException | IOException e) {
            throw new InternalServerErrorException(e);
        } catch (JniErrorinfoException e) {
            throw ExceptionTranslatorUtils.getTranslatedException(e);
        }
        return node;
    }
}
