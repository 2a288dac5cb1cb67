/*
 * Runs on every response of the REST service, both as a response filter and as a writer
 * interceptor. The filter releases the database sessions that the request thread queued and clears
 * that thread's locale. It then records the response time from the request's "RequestTime"
 * property, adds no-cache headers to GET responses that set no caching header of their own, and
 * logs status and headers. The interceptor acts only at trace level, where it buffers the entity
 * bytes so they can be logged before they are copied to the real stream.
 */
package com.emc.nw.webapi;

import com.emc.nw.comm.session.SessionStats;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerResponseContext;
import jakarta.ws.rs.container.ContainerResponseFilter;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.ext.Provider;
import jakarta.ws.rs.ext.WriterInterceptor;
import jakarta.ws.rs.ext.WriterInterceptorContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class filters the responses, that it to say: all the responses, coming from the NW REST API server pass through this class.
 * We cleanup the database session related data, update stats, log the response headers and payload in
 * case logger is in the 'trace' level.
 *
 */
@Provider
public class WebApiResponse implements ContainerResponseFilter, WriterInterceptor
{
    private static final Logger logger = LoggerFactory.getLogger(WebApiResponse.class);

    // Holds stats info.
    private static final SessionStats stats = WebApiSessions.getStats();

    private static final String CACHE_CONTROL_VALUE = "no-cache,no-store,must-revalidate";
    private static final String PRAGMA_VALUE = "no-cache";

    private static final String PRAGMA = "Pragma";

    @Override
    public void filter(final ContainerRequestContext req,
                       final ContainerResponseContext res) throws IOException
    {
        // Mark unused session.
        WebApiSessions.unreferenceQueuedSessions();
        // Runs after the unreference step on the same thread, and clears the ThreadLocal locale so
        // a pooled worker thread does not carry this request's language into the next request.
        WebApiSessions.resetLocal();

        //
        // Update stats.
        //
        Long start = (Long) req.getProperty("RequestTime");
        // The property is set outside this class; when it is missing, no response time is
        // recorded.
        if (start != null) {
            stats.addResponseTime(start);
        }

        //
        // Don't allow any response entity to be cached
        // unless specified in the GET call by the API designer.
        //
        if (req.getRequest().getMethod().equals("GET")) {
            // Any one of these four headers counts as a caching decision by the resource, so all
            // four must be absent before the defaults are added.
            if (res.getHeaders().get(HttpHeaders.CACHE_CONTROL) == null &&
                res.getHeaders().get(PRAGMA) == null &&
                res.getHeaders().get(HttpHeaders.EXPIRES) == null &&
                res.getHeaders().get(HttpHeaders.ETAG) == null) {
                res.getHeaders().putSingle(HttpHeaders.CACHE_CONTROL, CACHE_CONTROL_VALUE);
                res.getHeaders().putSingle(PRAGMA, PRAGMA_VALUE);
                // HTTP treats an Expires value of 0 as a date already in the past, so the response
                // counts as expired at once.
                res.getHeaders().putSingle(HttpHeaders.EXPIRES, 0);
            }
        }

        //
        // Headers are directly available.
        //
        if (logger.isTraceEnabled()) {
            logger.trace("Response status '{}', headers '{}'.", res.getStatus(), res.getHeaders());
        } else {
            // Below trace level only the method, path and status are logged; getPath(false) keeps
            // the path percent-encoded as received.
            logger.info("Response status Method: '{}', URI:'{}', Status '{}' ", req.getMethod(), req.getUriInfo().getPath(false), res.getStatus());
        }
    }

    /**
     * Filter ensuring that the payload is logged.
     */
    @Override
    public void aroundWriteTo(final WriterInterceptorContext ctx) throws IOException, WebApplicationException
    {
        //
        // Content for payload is available in WriterInterceptor.
        //
        if (logger.isTraceEnabled()) {
            OutputStream orig = ctx.getOutputStream();
            // Hold payload in buffer.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Swapping in the buffer makes the message body writer write into memory instead of to
            // the client connection.
            ctx.setOutputStream(baos);

            try {
                ctx.proceed();
            } finally {
                // Runs in finally so whatever was written is still logged and forwarded even when
                // writing throws; the bytes are decoded as UTF-8 whatever the response charset is.
                logger.trace("Response payload: '{}'.", baos.toString(StandardCharsets.UTF_8.toString()));
                baos.writeTo(orig);
                baos.close();
                // Puts the original stream back so the stream seen after this interceptor is the
                // connection stream again.
                ctx.setOutputStream(orig);
            }
        } else {
            ctx.proceed();
        }
    }
}
