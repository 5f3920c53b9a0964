/*
 * Carries what a login request needs: LoginDialog sends appid as text and appkey to
 * ApiClient.login, and sends agent and server_id as request parameters. Unset fields stay null,
 * and appid stays 0.
 */
package com.galneza.user;

/**
 * What a login is made for: the app, its agent and server, and the screen's orientation.
 */
public class LoginInfo {
    private int appid;
    private String appkey;
    private String agent;
    private String server_id;
    private String orientation;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }
}
