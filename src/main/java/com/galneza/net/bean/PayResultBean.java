package com.galneza.net.bean;

/**
 * The state of a bill: status "1" when paid.
 */
public class PayResultBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PayResultBean{status=" + status + ", message=" + message + "}";
    }
}
