package com.telrirex.octopi.session;

/**
 * The account of the demo session. Its name and password stand nowhere in the project, so both
 * are blank, like the password of the user that StartMonkeyActivity signs in.
 */
public final class DemoAccount {
    private DemoAccount() { }

    public static String getUsername() {
        return "";
    }

    public static String getPassword() {
        return "";
    }
}
