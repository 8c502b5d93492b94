// Stand-in for the Box Android SDK, which no registry here serves: the members the app calls. Box
// sign-in is not available, so a session never holds a signed-in user.
package com.box.androidsdk.content.models;

import android.content.Context;

public class BoxSession {
    public BoxSession(Context context) { }

    /** There is no signed-in user to sign out. */
    public void logout() { }
}
