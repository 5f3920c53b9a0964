/*
 * Holds one current UserInfo in a singleton created on first use. Null means nobody is logged in,
 * so logout and setCurrentUser(null) have the same effect.
 */
package com.galneza.user;

/**
 * Keeps the channel user logged in.
 */
public class UserManager {
    private static UserManager instance;
    private UserInfo currentUser;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public UserInfo getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public void logout() {
        currentUser = null;
    }
}
