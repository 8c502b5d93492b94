package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for the one member of Google Play services' Drive API (which no registry here serves)
 * that the app names: the scope of the Drive files that the app opens or creates, asked for when
 * it signs in with Google.
 */
public final class Drive {
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");

    private Drive() {
    }
}
