/*
 * Success gets the server's message on acceptance, and fail gets the reason.
 */
package com.galneza.common;

/**
 * Answers Sjyx.initInterface.
 */
public interface InitListener {
    void Success(String message);

    void fail(String message);
}
