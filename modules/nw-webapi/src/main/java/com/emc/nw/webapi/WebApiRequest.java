/*
 * Runs before resource matching for every request: it stamps the start time, releases queued
 * sessions through WebApiSessions, stores the resolved locale there and logs the request. At trace
 * level it logs headers with credentials masked plus the body, rebuffering the entity stream so
 * the resource can still read it.
 */
package com.emc.nw.webapi;

import com.emc.nw.comm.exception.UnsupportedLocaleException;
import com.emc.nw.util.l10n.Localizer;

import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.container.PreMatching;
import jakarta.ws.rs.ext.Provider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.cxf.helpers.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
@PreMatching
public class WebApiRequest implements ContainerRequestFilter {
    private static final Logger logger = LoggerFactory.getLogger(WebApiRequest.class);

    @Override
    public void filter(ContainerRequestContext req) throws IOException {
        Long start = System.nanoTime();

        // Stored as a boxed System.nanoTime reading under "RequestTime"; nanoTime values are only
        // meaningful as differences from another nanoTime reading.
        req.setProperty("RequestTime", start);

        WebApiSessions.unreferenceQueuedSessions();
        // An unsupported locale becomes an IOException from localeFilter, so filter stops before
        // any logging.
        localeFilter(req);
        
        if (logger.isTraceEnabled()) {
            // Credentials in the Authorization header are masked before logging
            Map<String, List<String>> loggedHeaders = new HashMap<>(req.getHeaders());
            // The header map is copied first, so masking changes only what is logged and leaves
            // the real Authorization header for later code.
            loggedHeaders.replaceAll((name, values) ->
                    "Authorization".equalsIgnoreCase(name) ? List.of("****") : values);
            logger.trace("Request method '{}', URL '{}', headers '{}'.", req.getMethod(), 
                    req.getUriInfo().getPath(false), loggedHeaders);

            InputStream in = req.getEntityStream();
            if (in.available() > 0){
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Reading the body consumes the stream, so it is replaced by a new stream over the
                // same bytes; without this the resource would receive an empty body.
                IOUtils.copy(in, baos);
                logger.trace("Request payload '{}'.", baos.toString(StandardCharsets.UTF_8.toString()));
                req.setEntityStream(new ByteArrayInputStream(baos.toByteArray()));
            }
        } else {

            logger.info("Request method '{}', URL '{}", req.getMethod(),
                    req.getUriInfo().getPath(false));
        }
    }

    private void localeFilter(ContainerRequestContext req) throws IOException{
        List<Locale> localeList = req.getAcceptableLanguages();
        Locale locale = null;

        try {
            locale = Localizer.resolveLocale(localeList);
        } catch (UnsupportedLocaleException exception) {
            throw new IOException(exception);
        }

        // Only exactly Locale.ENGLISH stores null; any other resolved locale, including en-US, is
        // stored as it is.
        if (Locale.ENGLISH.equals(locale)) {
            WebApiSessions.setLocale(null);
        } else {
            WebApiSessions.setLocale(locale);
        } 
    }    
}
