package com.galneza.net.model;

/**
 * An order answered with the page that pays it.
 */
public class PayUrlResult {
    private String url;

    public String getUrl() {
        return url;
    }
}
