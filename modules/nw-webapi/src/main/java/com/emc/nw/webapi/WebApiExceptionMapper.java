/*
 * Converts every Throwable that reaches the JAX-RS runtime into a JSON error response built on
 * XmlErrorResponse, carrying status, message, the ApiInfo version and a summary of the failing
 * request. toResponse picks a branch by exception kind: WebApplicationException keeps its own
 * status, and WebApiException supplies a status plus a message ID and parameters localized through
 * getLocalizedMessage. Jackson parse and mapping errors become 400 with text from
 * getJsonExceptionMessage, a ValidationFailure cause supplies its status, and anything else
 * becomes 500. The injected servlet request feeds the helpers that echo headers, method, query and
 * URL.
 */
package com.emc.nw.webapi;

import com.emc.nw.comm.exception.MessageNotFoundException;
import com.emc.nw.comm.exception.UnsupportedLocaleException;
import com.emc.nw.comm.exception.ValidationFailure;
import com.emc.nw.util.l10n.Localizer;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.misc.ApiInfo;
import com.emc.nw.webapi.xml.XmlEnumResponseType;
import com.emc.nw.webapi.xml.XmlErrorResponse;
import com.emc.nw.webapi.xml.XmlHttpHeader;
import com.emc.nw.webapi.xml.XmlHttpRequest;
import com.emc.nw.webapi.xml.XmlHttpStatus;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.fasterxml.jackson.databind.exc.UnrecognizedPropertyException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.ResponseBuilder;
import jakarta.ws.rs.core.Response.Status;
import jakarta.ws.rs.ext.ExceptionMapper;
import jakarta.ws.rs.ext.Provider;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class WebApiExceptionMapper implements ExceptionMapper<Throwable> {
    private final static ApiInfo api = ApiInfo.getInstance();
    private static final Logger logger = LoggerFactory
            .getLogger(WebApiExceptionMapper.class);

    /**
     * Injected per request by the runtime; getHeader, getContentLength and getRequestInfo all read
     * from it, so they are meaningful only while toResponse handles a request.
     */
    @Context
    private HttpServletRequest request;

    private XmlHttpHeader getHeader(String name) {
        // A header absent from the request still yields an entry, with the null value
        // HttpServletRequest.getHeader returns for a missing name.
        return new XmlHttpHeader(name, request.getHeader(name));
    }

    private Long getContentLength() {
        // getContentLength returns -1 when the length is unknown; that and 0 both map to null, so
        // the field is left empty instead of reporting a length.
        int len = request.getContentLength();
        return len <= 0 ? null : (long) len;

    }

    private XmlHttpRequest getRequestInfo() {
        XmlHttpRequest result = new XmlHttpRequest();
        ArrayList<XmlHttpHeader> headers = new ArrayList<>();

        // Only these three headers are echoed back, so Authorization and all other headers are
        // never copied into the error body.
        headers.add(getHeader("Accept"));
        headers.add(getHeader("Accept-Language"));
        headers.add(getHeader("Content-Type"));

        result.setRev1ContentLength(getContentLength());
        result.setRev1Header(headers);
        result.setRev1Method(request.getMethod());
        result.setRev1Query(request.getQueryString());
        result.setRev1Url(request.getRequestURL().toString());

        return result;
    }

    private static String getFamilyString(Status.Family f) {
        // Maps each JAX-RS status family to the matching XmlEnumResponseType value; for example
        // 404 gives CLIENT_ERROR and 503 gives SERVER_ERROR.
        switch (f) {
        case CLIENT_ERROR:
            return XmlEnumResponseType.CLIENT_ERROR.getXmlValue();
        case INFORMATIONAL:
            return XmlEnumResponseType.INFORMATIONAL.getXmlValue();
        case OTHER:
            return XmlEnumResponseType.OTHER.getXmlValue();
        case REDIRECTION:
            return XmlEnumResponseType.REDIRECTION.getXmlValue();
        case SERVER_ERROR:
            return XmlEnumResponseType.SERVER_ERROR.getXmlValue();
        case SUCCESSFUL:
            return XmlEnumResponseType.SUCCESSFUL.getXmlValue();
        default:
            return XmlEnumResponseType.UNKNOWN.getXmlValue();

        }
    }

    private static XmlHttpStatus getStatus(Status s) {
        // A null status gives a null XmlHttpStatus; Status.fromStatusCode returns null for codes
        // outside the Status enum, so this case can arise in the first branch of toResponse.
        if (s == null){
            return null;
        }

        return new XmlHttpStatus(getFamilyString(s.getFamily()), s
                .getStatusCode(), s.getReasonPhrase());
    }

    @Override
    public Response toResponse(Throwable t) {

        ResponseBuilder builder;
        String message;

        if (t instanceof WebApplicationException) {
            logger.trace("Exception: ", t);

            WebApplicationException e = (WebApplicationException) t;
            Response r = e.getResponse();
            Status s = Status.fromStatusCode(r.getStatus());
            message = e.getMessage();

            // Whenever a cause exists, its message replaces the wrapper's, even if the cause's
            // message is null.
            if (e.getCause() != null) {
                message = e.getCause().getMessage();
            }

            XmlErrorResponse err = new XmlErrorResponse(getStatus(s), message,
                    api.getVersion());
            err.setRev1UserAgentRequest(getRequestInfo());

            return Response.status(r.getStatus()).entity(err).type(MediaType.APPLICATION_JSON).build();

        } else if (t instanceof WebApiException) {
            WebApiException exception = (WebApiException) t;

            Status s = exception.getStatus();

            // The localized or default template is filled with the exception's parameters; for
            // example "Job {0} not found" with parameter "42" gives "Job 42 not found".
            try {
                message = MessageFormat.format(
                        getLocalizedMessage(exception.getMessageId(), exception.getMessage()),
                        exception.getMessageParams());
            } catch (IllegalArgumentException e) {
                // a filled-in parameter that is no pattern (e.g. a JSON reply quoted in the message)
                message = exception.getMessage();
            }

            // Only 500s are logged at error level with the stack trace; other statuses log at
            // debug and keep the trace for trace level, so expected client errors stay out of the
            // error log.
            if (s == Status.INTERNAL_SERVER_ERROR) {
                logger.error("Status '{}', msg: {}", s, message, t);
            } else {
                logger.debug("Status '{}', msg: {}", s, message);
                logger.trace("Exception: ", t);
            }

            XmlErrorResponse err = new XmlErrorResponse(getStatus(s), message,
                    api.getVersion());
            err.setRev1UserAgentRequest(getRequestInfo());
            builder = Response.status(s).entity(err).type(
                    MediaType.APPLICATION_JSON);
            if (s==Status.UNAUTHORIZED){
                // A 401 carries a Basic challenge so HTTP clients know to retry with Basic
                // credentials.
                builder = builder.header("WWW-Authenticate", "Basic realm=\"NetWorker REST API\"");
            }
            return builder.build();

        } else if (t instanceof JsonParseException || t instanceof JsonMappingException) {
            // JsonMappingException also covers subclasses such as UnrecognizedPropertyException
            // and InvalidFormatException, so both malformed JSON and JSON that does not fit the
            // target type end here as 400.
            Status s = Status.BAD_REQUEST;
            String msg = getJsonExceptionMessage((JsonProcessingException) t);
            logger.debug("Status '{}', msg: {}", s, msg, t);
            XmlErrorResponse err = new XmlErrorResponse(getStatus(s), msg,
                    api.getVersion());

            err.setRev1UserAgentRequest(getRequestInfo());
            return Response.status(s).entity(err).type(MediaType.APPLICATION_JSON).build();

        } else if (t != null && t.getCause() instanceof ValidationFailure) {
            // Only the direct cause is inspected; a ValidationFailure nested deeper falls through
            // to the 500 branch.
            ValidationFailure vf = (ValidationFailure) t.getCause();
            Status s = vf.getStatus();

            XmlErrorResponse err = new XmlErrorResponse(getStatus(s),
                    t.getCause().getMessage(), api.getVersion());
            if (s == Status.NOT_ACCEPTABLE) {
                // For 406 the supported locales are attached so the client can choose an
                // acceptable Accept-Language value.
                List<String> locales = Localizer.getSupportedLocales();
                err.setSupportedLocales(locales.toArray(new String[locales
                        .size()]));
            }

            err.setRev1UserAgentRequest(getRequestInfo());
            return Response.status(s).entity(err).type(MediaType.APPLICATION_JSON).build();
        }

        // Fallback for everything else; the message falls back from getMessage to toString, so an
        // exception without a message still reports at least its class name.
        Status s = Status.INTERNAL_SERVER_ERROR;
        message = "Internal Server Error.";
        if (t != null) {
            message = t.getMessage();
            if (message == null) {
                message = t.toString();
            }
        }

        logger.error("Status '{}', msg: {}", s, message, t);
        XmlErrorResponse err = new XmlErrorResponse(getStatus(s), message,
                api.getVersion());

        err.setRev1UserAgentRequest(getRequestInfo());
        return Response.status(s).entity(err).type(MediaType.APPLICATION_JSON).build();

    }

    private String getLocalizedMessage(String messageId, String defaultMessage) {
        // Reads Accept-Language directly from the servlet request on each call.
        String requestedLangs = getHeader(HttpHeaders.ACCEPT_LANGUAGE)
                .getRev1Value();

        if (requestedLangs == null || requestedLangs.isEmpty()) {
            return defaultMessage;
        }

        Locale locale = Localizer.resolveLocale(requestedLangs);
        // Any English variant, such as en-US or en-GB, uses the built-in default text without a
        // lookup.
        if (locale.getLanguage().startsWith(Locale.ENGLISH.getLanguage())) {
            return defaultMessage;
        }

        // A missing message ID is logged at trace level and an unsupported locale at error level;
        // both fall back to the default text instead of producing an error.
        try {
            return Localizer.getLocalizedMessage(locale, messageId);
        } catch (MessageNotFoundException e) {
            StringBuilder message = new StringBuilder();
            message.append(MessageFormat.format(
                    "Unable to fetch message {0} for locale {1}.", messageId,
                    locale));
            message.append(e.getMessage());
            logger.trace(message.toString());
        } catch (UnsupportedLocaleException e) {
            logger.error(e.getMessage());
        }
        return defaultMessage;
    }

    private String getJsonExceptionMessage(JsonProcessingException jpe) {
        String msg;
        // Exact class names are compared instead of instanceof, so subclasses of these two
        // exception types skip these branches and move on to the later instanceof tests.
        if (UnrecognizedPropertyException.class.getName().equals(jpe.getClass().getName())) {
            UnrecognizedPropertyException jme = (UnrecognizedPropertyException)jpe;
            // Without a path the field name is unknown, and control drops to the generic message
            // at the end instead of trying a later branch.
            if (jme.getPath() != null && jme.getPath().size() > 0) {
                msg = MessageFormat
                        .format(getLocalizedMessage(
                                        "i18n_webapi_0001",
                                        "Unrecognized Field: {0}"),
                                jme.getPath().get(0).getFieldName());
                logger.error(msg);
                return msg;
            }
        } else if (JsonMappingException.class.getName().equals(jpe.getClass().getName())) {
            JsonMappingException jme = (JsonMappingException)jpe;
            // Path element 0 is the outermost field, so for a failure inside "a.b" only "a" is
            // named.
            if (jme.getPath() != null && jme.getPath().size() > 0) {
                msg = MessageFormat
                        .format(getLocalizedMessage(
                                        "i18n_webapi_0002",
                                        "Incorrect JSON type for the field: {0}, please refer to the documentation. Details: {1}"),
                                jme.getPath().get(0).getFieldName(), jpe.getMessage());
                logger.error(msg);
                return msg;
            }
        } else if (jpe instanceof JsonParseException) {
            msg = MessageFormat
                    .format(getLocalizedMessage(
                                    "i18n_webapi_0003",
                                    "JSON parsing error: Unexpected or missing character. Details: {0}"),
                            jpe.getMessage());
            return msg;
        } else if (jpe instanceof InvalidFormatException) {
            return MessageFormat.format(
                    getLocalizedMessage("i18n_webapi_0004",
                            "Failed to deserialize the value: Invalid or unexpected type. Details: {0}"),
                    formatMessage(jpe.getMessage()));
        }

        // Remaining cases, including path-less mapping errors, use the generic template, or
        // toString when there is no message.
        msg = jpe.getMessage();
        if (msg != null) {
            return MessageFormat.format(getLocalizedMessage("i18n_webapi_0005",
                    "Unable to process the JSON message. Details: {0}"), msg);
        } else {
            return jpe.toString();
        }
    }

    private String formatMessage(String message) {
        // Keeps only the first line, so "Cannot deserialize\n at [Source...]" becomes "Cannot
        // deserialize"; null or empty input gives an empty string.
        if (message == null || message.isEmpty()) {
            return "";
        }
        return message.split("\n").length > 1 ? message.split("\n")[0]
                : message;
    }
}
