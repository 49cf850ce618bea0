/*
 * Plain data holder with a getter and a setter for each field. Being Serializable, it can travel
 * in an Intent or Bundle, provided user is null or holds a serializable UserModel.
 */
package com.quavivia.ucarmall.user.model;

import java.io.Serializable;

/**
 * Login reply: the session token and the user profile.
 */
public class UserLoginModel implements Serializable {

    private String token;
    private UserModel user;

    public String getToken() {
        return token;
    }

    public UserModel getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
