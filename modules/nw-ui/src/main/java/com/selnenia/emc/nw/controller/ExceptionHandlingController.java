/*
 * Turns any RestException thrown by a controller, such as the monitoring and restore endpoints,
 * into an HTTP response whose status and body carry the exception's code, message, error id and
 * failed items.
 */
package com.selnenia.emc.nw.controller;

import com.selnenia.emc.nw.model.ExceptionResponse;
import com.selnenia.emc.nw.model.RestException;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
public class ExceptionHandlingController {

    @ExceptionHandler(RestException.class)
    public ResponseEntity<ExceptionResponse> exceptionResource(RestException ex) {
        // HttpStatus.valueOf throws for a code with no matching status, so getStatus must hold a
        // standard HTTP code.
        HttpStatus status = HttpStatus.valueOf(ex.getStatus());
        ExceptionResponse response = new ExceptionResponse();
        response.setErrorCode(ex.getStatus());
        response.setErrorMessage(ex.getErrMsg());
        if (ex.getFailedItems() != null) {
            response.setFailedItems(ex.getFailedItems());
        }
        response.setErrorId(ex.getErrorId());
        return new ResponseEntity<>(response, status);
    }
}
