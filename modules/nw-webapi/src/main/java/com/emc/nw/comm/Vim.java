package com.emc.nw.comm;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Native access to the VMware infrastructure service of a NetWorker server: previews which VMs a
 * rule and a static selection of work items resolve to. The native call answers in JSON text.
 */
public class Vim {

    private static final Logger logger = LoggerFactory.getLogger(Vim.class);
    private static final ObjectMapper mapper = new ObjectMapper();

    /**
     * NW server name.
     */
    private String server;

    public Vim(String server) {
        this.server = server;
    }

    private native String previewVMsImpl(String server, String samlToken, String ruleId, String staticList)
            throws ErrinfoException, JniErrorinfoException;

    /**
     * Merged work items of the rule and the static list, parsed from the native JSON answer.
     */
    public JsonNode previewVMs(String samlToken, String ruleId, String staticList)
            throws ErrinfoException, JniErrorinfoException, IOException {
        logger.debug("PreviewVMs: server '{}', rule id '{}'.", server, ruleId);
        return mapper.readTree(previewVMsImpl(server, samlToken, ruleId, staticList));
    }
}
