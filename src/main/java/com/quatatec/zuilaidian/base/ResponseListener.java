package com.quatatec.zuilaidian.base;

/**
 * Receives the raw outcome of a request: the response text, or a failure to get one.
 */
public interface ResponseListener {

    void handleResponse(String response);

    void handleFailure();
}
