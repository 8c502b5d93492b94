// Stand-in for the Microsoft Authentication Library (MSAL), a sign-in service that is not rebuilt
// here: only the members the OneDrive and SharePoint pickers call. Creating an application always
// reports that sign-in is unavailable, so the pickers cancel.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();
}
