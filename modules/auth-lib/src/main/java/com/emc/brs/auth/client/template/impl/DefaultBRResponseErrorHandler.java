/*
 * Turns HTTP error responses from the auth service into exceptions for a RestTemplate. hasError
 * decides from the status series whether the template calls handleError at all. handleError then
 * resolves the status again and reads the body using the charset from Content-Type, or ISO-8859-1
 * if there is none. It tries to parse that body as an AuthServiceResponse, and its message becomes
 * the ErrorMessage attached to a BRHttpErrorException. Failures while reading the body or parsing
 * JSON are absorbed, so the status still reaches the caller, with a null ErrorMessage.
 */
package com.emc.brs.auth.client.template.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.exception.BRHttpErrorException;
import com.emc.brs.auth.common.exception.ErrorMessage;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.client.ResponseErrorHandler;

/**
 * This class is designed to process various HTTP response statuses and
 * translates them to the appropriate exceptional state ({@link BRHttpErrorException}
 * or {@link BRException}).
 */
public class DefaultBRResponseErrorHandler implements ResponseErrorHandler {

    /*
     * ISO-8859-1 is used for HTTP as the default content character set
     */
    private static final String _DEFAULT_RESPONSE_CHARSET_NAME = "ISO-8859-1";

    @Override
    public boolean hasError(ClientHttpResponse response) throws IOException {
        // Returns true only for 4xx and 5xx; when this returns false, RestTemplate treats the
        // response as successful and skips handleError, so 3xx responses pass through.
        return hasError(getHttpStatusCode(response));
    }

    @Override
    public void handleError(ClientHttpResponse response) throws IOException {
        HttpStatus statusCode = getHttpStatusCode(response);

        // Example: 404 falls in CLIENT_ERROR and 503 in SERVER_ERROR, and both raise
        // BRHttpErrorException; the default branch runs only if handleError is called for a status
        // outside those two series.
        switch(statusCode.series()) {
      case CLIENT_ERROR:
      case SERVER_ERROR:
          throw new BRHttpErrorException(statusCode, response.getStatusText(), getResponseBodyAsErrorMessage(response));
          
      default:
          throw new BRException("Unknown status code [" + statusCode + "]");
        }
        
        
    }

    private HttpStatus getHttpStatusCode(ClientHttpResponse response) throws IOException {
        HttpStatus statusCode;
        try {
            // A code with no HttpStatus constant makes valueOf throw IllegalArgumentException,
            // which is rewrapped so callers see a BRException carrying the raw code and the status
            // text.
            statusCode = HttpStatus.valueOf(response.getStatusCode().value());
        }
        catch(IllegalArgumentException ex) {
            throw new BRException("Unknown HTTP status code [" + String.valueOf(response.getRawStatusCode()) + "]"
            		+ " " + response.getStatusText());
        }
        return statusCode;
    }

    protected boolean hasError(HttpStatus statusCode) {
        return (statusCode.series() == HttpStatus.Series.CLIENT_ERROR ||
                statusCode.series() == HttpStatus.Series.SERVER_ERROR);
    }

    private byte[] getResponseBody(ClientHttpResponse response) {
        try {
            // An IOException while reading is swallowed and yields null, so an unreadable body
            // never hides the status error.
            InputStream responseBody = response.getBody();
            if (responseBody != null) {
                return FileCopyUtils.copyToByteArray(responseBody);
            }
        } catch (IOException ex) {
            // ignore
        }
        return null;
    }


    private String getResponseBodyAsString(ClientHttpResponse response) {
        byte[] rawStatusText = getResponseBody(response);
        if (rawStatusText != null) {
            try {
                // Decodes with the charset chosen by getCharsetName; only an unsupported charset
                // name turns into a BRException.
                return new String(rawStatusText, getCharsetName(response));
            }
            catch (UnsupportedEncodingException ex) {
                throw new BRException("Unsupported encoding: " + ex.getMessage());
            }
        }
        return null;
    }

    private ErrorMessage getResponseBodyAsErrorMessage(ClientHttpResponse response) {
        String responseBodyString = getResponseBodyAsString(response);
        ErrorMessage result = null;
        if (responseBodyString != null) {
	        ObjectMapper mapper = new ObjectMapper();
	        try {
				// Deserialized with the raw AuthServiceResponse class; any parse error, such as a
				// non-JSON body, leaves result null rather than failing the error handling.
				@SuppressWarnings("unchecked")
				AuthServiceResponse<ErrorMessage> authServiceResponse = mapper.readValue(responseBodyString, AuthServiceResponse.class);
				if (authServiceResponse != null) {
					result = authServiceResponse.getMessage();
				}
			}
	        catch (Exception e) {
	        	// assume response body does not contain ErrorMessage json
			}
        }
        return result;
    }

    private  Charset getCharset(ClientHttpResponse response) {
        HttpHeaders headers = response.getHeaders();
        MediaType contentType = headers.getContentType();
        // A Content-Type without a charset parameter also yields null here, which leads to the
        // ISO-8859-1 default.
        return contentType != null ? contentType.getCharset() : null;
    }

    private String getCharsetName(ClientHttpResponse response) {
        Charset responseCharset = getCharset(response);
        return (responseCharset != null ? responseCharset.name() : _DEFAULT_RESPONSE_CHARSET_NAME);
    }
}
