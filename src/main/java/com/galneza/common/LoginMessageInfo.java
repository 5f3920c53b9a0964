/*
 * Carries a login's answer to the game. Only result and message can be set here; the user's id,
 * token, name and timestamp have getters only.
 */
package com.galneza.common;

/**
 * The answer of a login: result "success" with the user, or "fail" with the server's message.
 */
public class LoginMessageInfo {
    private String result;
    private String message;
    private String uid;
    private String token;
    private String userName;
    private String timestamp;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // Token and timestamp are left out, so logging this object does not print them.
        return "LoginMessageInfo{result=" + result + ", uid=" + uid + ", userName=" + userName + ", message=" + message + "}";
    }
}
