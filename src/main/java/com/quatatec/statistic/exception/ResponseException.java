package com.quatatec.statistic.exception;

/**
 * The collector answered with an HTTP status other than 200.
 */
public class ResponseException extends Exception {
    public ResponseException(String message) {
        super(message);
    }
}
