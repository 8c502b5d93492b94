// Stand-in for the Microsoft Authentication Library (MSAL), a sign-in service that is not rebuilt
// here: only the members the OneDrive and SharePoint pickers call. Creating an application always
// reports that sign-in is unavailable, so the pickers cancel.
package com.microsoft.identity.client;

import android.content.Context;

import com.microsoft.identity.client.exception.MsalException;

public final class PublicClientApplication {
    private PublicClientApplication() { }

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            IPublicClientApplication.ISingleAccountApplicationCreatedListener listener) {
        listener.onError(new MsalException("Microsoft sign-in is not available in this build"));
    }
}
