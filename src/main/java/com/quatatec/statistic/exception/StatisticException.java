package com.quatatec.statistic.exception;

/**
 * A value handed to the SDK was rejected (empty key, id or phone number, bad property value).
 */
public class StatisticException extends Exception {
    public StatisticException(String message) {
        super(message);
    }
}
