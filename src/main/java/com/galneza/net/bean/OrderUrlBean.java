package com.galneza.net.bean;

/**
 * An order answered with the page that pays it.
 */
public class OrderUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
