package com.galneza.common;

/**
 * Answers Sjyx.login with a LoginMessageInfo and Sjyx.payment with the paid bill, or null.
 */
public class ApiListenerInfo {
    public void onSuccess(Object result) {
    }
}
