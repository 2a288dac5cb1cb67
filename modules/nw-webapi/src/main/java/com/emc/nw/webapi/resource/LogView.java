/*
 * Downloads the log file of one job as an octet stream. The job record is fetched through an
 * adapter over the caller's jobdb session, its log path is checked on disk, and files under 60 MB
 * are read whole and rewritten by JobMessageParser before sending. Larger files skip rendering and
 * the path string itself is sent as the body. A null path or a missing file yields
 * NotFoundException.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.comm.builder.JobMessageParser;
import com.emc.nw.comm.builder.MessageParser;
import com.emc.nw.webapi.WebApiSessions;
import com.emc.nw.webapi.adapter.DataAdapter;
import com.emc.nw.webapi.adapter.JobDataAdapter;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.common.WebLogic;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlJob;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.HeaderParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.ResponseBuilder;
import jakarta.ws.rs.core.UriInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class LogView {

    private DataAdapter<XmlJob, XmlJob> adapter;
    private WebAuth auth;
    private Long jobId;

    private static int MAX_FILE_LENGTH_FOR_RENDERING = 60*1024*1024; // 60MB
    private static int MIN_FILE_LENGTH_FOR_INC_BUFFER_SIZE = 10*1024*1024; // 10MB
    private static int INCREASED_BUFFER_SIZE = 64*1024; // 64KB
   
    public LogView(WebAuth auth, Long jobId) throws WebApiException {
        this.auth = auth;
        this.jobId = jobId;
        adapter = new JobDataAdapter(WebApiSessions.getJobdb(auth));
    }

    @GET
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    public Response get(@Context UriInfo ui,
            @HeaderParam("EMC-NWRESTAPI-Verbose") String verbose) throws WebApiException {
        XmlJob result = WebLogic.getItem(jobId.toString(), auth, adapter);
        String rawLog = result.getLogFile();
        if (rawLog != null) {
            File file = new File(rawLog);
            if (!file.exists()) {
                throw NotFoundException.create("i18n_webapi_0254","LogFile not found", (Object) null);
            }
            // Example: a 5 MB file is rendered with the default buffer, a 12 MB file with the 64
            // KB buffer, and a 70 MB file is not rendered, so rawLog becomes the body.
            String renderedMsg = (file.length() < MAX_FILE_LENGTH_FOR_RENDERING) ?renderLogMessages(rawLog, file.length()) : rawLog ;
            ResponseBuilder response = Response.ok(renderedMsg);
            response.header("Content-Type", MediaType.APPLICATION_OCTET_STREAM);
            // The filename value is File.toString(), which is the path exactly as stored in the
            // job record.
            response.header("Content-Disposition", "attachment;filename=" + file);
            return response.build();
        } else {
            throw NotFoundException.create("i18n_webapi_0254","LogFile not found", (Object) null);
        }
    }

    private String renderLogMessages(String logFile, long fileLength) throws WebApiException{
        Scanner sc = null;
        String renderedMsg;
        try {
    
            // Below 10 MB the BufferedReader default buffer size is used; at 10 MB or more the 64
            // KB buffer means fewer underlying reads.
            BufferedReader in = fileLength<MIN_FILE_LENGTH_FOR_INC_BUFFER_SIZE ? 
                    new BufferedReader(new InputStreamReader(new FileInputStream(logFile), StandardCharsets.UTF_8)):
                    new BufferedReader(new InputStreamReader(new FileInputStream(logFile), StandardCharsets.UTF_8), INCREASED_BUFFER_SIZE);
                    
            sc = new Scanner(in);

            // \Z matches only at the end of input, before any final line terminator, so next()
            // returns the whole file as one token.
            sc.useDelimiter("\\Z");
            String rawInput = sc.hasNext() ? sc.next() : "";
            MessageParser parser = new JobMessageParser();
            renderedMsg = parser.constructMessage(rawInput);
        } catch (FileNotFoundException e) {
            // FileInputStream throws this if the file vanished after the exists() check; it
            // becomes NotFoundException with the message filled in.
            throw NotFoundException.create("i18n_webapi_0256","LogFile not found: {0}", e.getMessage());
        } finally {
            if (sc != null)
                sc.close();
        }
        return renderedMsg;
    }

}
