/*
 * Rewrites incoming GET requests so that a query string carried in the NW-QUERY-FILTER header is
 * appended to the request URI. Later resource matching and parameter parsing then see it as
 * ordinary query parameters. filter checks the method and reports conflicting or repeated headers
 * through buildErrorMessage, then hands the single header value to updateRequestURI.
 */
package com.emc.nw.webapi;

import com.emc.nw.webapi.misc.ApiInfo;
import com.emc.nw.webapi.xml.XmlEnumResponseType;
import com.emc.nw.webapi.xml.XmlErrorResponse;
import com.emc.nw.webapi.xml.XmlHttpRequest;
import com.emc.nw.webapi.xml.XmlHttpStatus;

import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.container.ContainerRequestContext;
import jakarta.ws.rs.container.ContainerRequestFilter;
import jakarta.ws.rs.container.PreMatching;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.UriInfo;
import jakarta.ws.rs.ext.Provider;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PreMatching makes the filter run before the request is matched to a resource, so the URI set
 * here is the one used for matching and for query parameter extraction.
 */
@Provider
@PreMatching
/**
 * This filter helps to redirect the query parameters specified to the header to the URL
 */
public class QueryFilterRemappingIntercepter implements ContainerRequestFilter {
    private static final Logger logger = LoggerFactory.getLogger(QueryFilterRemappingIntercepter.class);
    private final static String GET_METHOD = "GET";
    private final static Object QUERY_PARAM_SEPERATOR = "?";
    private static final Object QF_HEADER_NAME = "NW-QUERY-FILTER";

    @Override
    public void filter(ContainerRequestContext requestContext) throws IOException {
        // Requests other than GET, compared case-insensitively, pass through untouched even if
        // they carry the header.
        if (!GET_METHOD.equalsIgnoreCase(requestContext.getMethod())) {
            return;
        }

        UriInfo urlinfo = requestContext.getUriInfo();
        Map<String, List<String>> parameters = urlinfo.getQueryParameters();
        Map<String, List<String>> headers = requestContext.getHeaders();
        // A missing header yields an empty list, so the checks below need no null handling.
        List<String> filterHeader = headers.getOrDefault(QF_HEADER_NAME, Collections.emptyList());

        // Example: a GET to /jobs?type=x that also sends the header is given a 400 JSON error
        // response.
        if (!parameters.isEmpty() && !filterHeader.isEmpty()) {
            String error = "Either of query filters or query filter header can be specified.";
            buildErrorMessage(error, 400, requestContext);
            return;
        }

        if (!filterHeader.isEmpty()) {
            if (filterHeader.size() != 1) {
                String error = "Query filter header cannot have more than one value.";
                buildErrorMessage(error, 400, requestContext);
                return;
            }
            // The header value is taken as a raw query string without a leading question mark, for
            // example "type=x&state=y", because updateRequestURI adds the separator itself.
            updateRequestURI(requestContext, filterHeader.get(0));
        }
    }

    private void updateRequestURI(ContainerRequestContext context, String querypredicate) {
        try {
            logger.trace("Query filter referenced in the header: {}", querypredicate);

            final StringBuilder urlBuilder = new StringBuilder()
                    .append(context.getUriInfo().getRequestUri())
                    .append(QUERY_PARAM_SEPERATOR)
                    .append(querypredicate);
            context.setRequestUri(new URI(urlBuilder.toString()));
        } catch (URISyntaxException e) {
            logger.error(e.getMessage(), e);
            // A header value that cannot form a valid URI, such as one containing spaces, becomes
            // a 400 carrying the parser's message.
            throw new WebApplicationException(e.getMessage(), 400);
        }
    }

    private void buildErrorMessage(String message, int status, ContainerRequestContext context) {
        ApiInfo apiInfo = ApiInfo.getInstance();
        XmlErrorResponse err = new XmlErrorResponse(new XmlHttpStatus(XmlEnumResponseType.CLIENT_ERROR.getXmlValue(),
                status,
                "Unsupported option for query filtering."),
                message,
                apiInfo.getVersion());
        XmlHttpRequest request = new XmlHttpRequest();
        // The method is fixed to GET because filter only reaches this point for GET requests.
        request.setRev1Method("GET");
        request.setRev1Url(context.getUriInfo().getAbsolutePath().toString());
        err.setRev1UserAgentRequest(request);

        context.abortWith(Response.status(status)
                .entity(err)
                .type(MediaType.APPLICATION_JSON)
                .build());
    }
}
