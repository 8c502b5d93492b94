package com.telrirex.octopi.session;

/**
 * The account a session was started with.
 */
public class SessionInfo {
    private final String username;
    private final String password;

    public SessionInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
