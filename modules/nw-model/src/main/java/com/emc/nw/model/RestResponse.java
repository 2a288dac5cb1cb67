/*
 * Wraps one payload as {"data": ...}, the envelope of the UI back end's answers and of the
 * monitoring service's typed answers.
 */
package com.emc.nw.model;

public class RestResponse<T> {
    private T data;

    public RestResponse() {
    }

    public RestResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
