package com.galneza.user;

/**
 * The channel user logged in.
 */
public class UserInfo {
    public boolean isLogin;
    public String account;
    public String uid;
    public String token;
}
