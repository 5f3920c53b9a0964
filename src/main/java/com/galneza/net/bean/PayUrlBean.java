package com.galneza.net.bean;

/**
 * An order answered with its pay address.
 */
public class PayUrlBean {
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
