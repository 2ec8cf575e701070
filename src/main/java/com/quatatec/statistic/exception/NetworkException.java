package com.quatatec.statistic.exception;

import java.io.IOException;

/**
 * A request to the collector failed on the network; the batch stays stored.
 */
public class NetworkException extends Exception {
    public NetworkException(IOException cause) {
        super(cause);
    }
}
