package com.galneza.net.model;

/**
 * The pay centre's settings: a notice and the service phone.
 */
public class ChannelConfigResult {
    private String notice;
    private String servicePhone;

    public String getNotice() {
        return notice;
    }

    public String getServicePhone() {
        return servicePhone;
    }
}
