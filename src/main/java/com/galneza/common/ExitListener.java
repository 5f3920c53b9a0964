package com.galneza.common;

/**
 * Answers Sjyx.exit: ExitSuccess when the player confirms, fail when not.
 */
public interface ExitListener {
    void ExitSuccess(String message);

    void fail(String message);
}
