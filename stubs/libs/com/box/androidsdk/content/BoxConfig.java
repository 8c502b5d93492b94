// Stand-in for the Box Android SDK, which no registry here serves: the members the app calls. Box
// sign-in is not available, so a session never holds a signed-in user.
package com.box.androidsdk.content;

public final class BoxConfig {
    public static String CLIENT_ID;
    public static String CLIENT_SECRET;
    public static String REDIRECT_URL;

    private BoxConfig() { }
}
