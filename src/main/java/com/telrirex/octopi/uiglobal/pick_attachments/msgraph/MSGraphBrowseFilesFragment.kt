/*
 * Runs the MSAL sign-in for a folder-browsing fragment, then opens the root folder through the
 * Graph service. authenticate creates a single-account MSAL app. With no stored token it goes
 * straight to getToken; otherwise it first loads the current account. getToken tries a silent
 * refresh for a known account and falls back to an interactive request, or runs a full sign-in
 * when there is no account. Each success stores the token in AccountStore, where the factory's
 * interceptor reads it. MSAL errors end in onCancel.
 */
package com.telrirex.octopi.uiglobal.pick_attachments.msgraph

import android.content.Context
import app.api.AccountStore
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.Prompt
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.uiglobal.pick_attachments.BrowseFolderFragment
import util.NullSafe

/** Base fragment for picking files through microsoft graph after signing in with MSAL */
abstract class MSGraphBrowseFilesFragment : BrowseFolderFragment() {
    /**
     * Set only in authenticate's onCreated. Until then, every safe call on it skips token and
     * account work.
     */
    private var singleAccountApp: ISingleAccountPublicClientApplication? = null
    /**
     * Null makes getToken run a full interactive sign-in instead of a silent refresh.
     */
    private var activeAccount: IAccount? = null

    /**
     * Safe to build before sign-in, because the token is looked up per request, not when the
     * service is created.
     */
    protected var apiService: MSGraphApiService = MSGraphApiFactory.createApiService()

    /**
     * Scopes requested in every silent, interactive and sign-in token call.
     */
    abstract fun getScope(): Array<String>

    private fun getToken() {
        val scope = getScope()
        // Stores the token of an interactive login and opens the root folder.
        val tokenCallback = object : AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                // The token is stored before openFolder runs, so the first Graph request already
                // carries it.
                AccountStore.getInstance().setMsGraphToken(authenticationResult.accessToken)
                openFolder(null)
            }

            override fun onError(exception: MsalException) {
                onCancel()
            }

            override fun onCancel() {
                this@MSGraphBrowseFilesFragment.onCancel()
            }
        }
        // With a known account, tries a silent refresh using that account's authority. With none,
        // starts a full sign-in.
        NullSafe.letOrElse(activeAccount, {
            singleAccountApp?.acquireTokenSilentAsync(scope, it.authority, object : SilentAuthenticationCallback {
                override fun onSuccess(authenticationResult: IAuthenticationResult) {
                    AccountStore.getInstance().setMsGraphToken(authenticationResult.accessToken)
                    openFolder(null)
                }

                override fun onError(exception: MsalException) {
                    // Any silent failure, including an expired session, falls back to an
                    // interactive token request for the signed-in account.
                    singleAccountApp?.acquireToken(requireActivity(), scope, tokenCallback)
                }
            })
        }, {
            // Prompt.LOGIN forces the user to enter credentials. The null argument passes no login
            // hint.
            singleAccountApp?.signIn(requireActivity(), null, scope, Prompt.LOGIN, tokenCallback)
        })
    }

    private fun loadActiveAccount() {
        singleAccountApp?.getCurrentAccountAsync(object : ISingleAccountPublicClientApplication.CurrentAccountCallback {
            // A null account still reaches getToken, which then falls through to interactive
            // sign-in.
            override fun onAccountLoaded(activeAccount: IAccount?) {
                this@MSGraphBrowseFilesFragment.activeAccount = activeAccount
                getToken()
            }

            // Signing out elsewhere cancels the picker, while a switch to another account fetches
            // a token for the new one.
            override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) {
                this@MSGraphBrowseFilesFragment.activeAccount = currentAccount
                if (currentAccount == null) {
                    onCancel()
                } else {
                    getToken()
                }
            }

            override fun onError(exception: MsalException) {
                onCancel()
            }
        })
    }

    override fun authenticate(context: Context) {
        // Creation is asynchronous, and R.raw.config is passed as the MSAL configuration. Nothing
        // else here runs until onCreated.
        PublicClientApplication.createSingleAccountPublicClientApplication(PPApplication.getApp(),
                R.raw.config, object :  IPublicClientApplication.ISingleAccountApplicationCreatedListener {
            override fun onCreated(application: ISingleAccountPublicClientApplication) {
                singleAccountApp = application
                // No cached token => get new token
                if (AccountStore.getInstance().getMsGraphToken() == null) {
                    // activeAccount is still null on this path, so getToken goes straight to
                    // interactive sign-in.
                    getToken()
                } else {
                    loadActiveAccount()
                }
            }

            override fun onError(exception: MsalException) {
                onCancel()
            }
        })
    }

    companion object {
        /**
         * Clears the stored token first, so the next authenticate asks for a new one. It then
         * signs out through a newly created MSAL app, and creation and sign-out errors are
         * ignored.
         */
        fun logout() {
            // Remove AccountStore cached token
            AccountStore.getInstance().setMsGraphToken(null)
            // Log out from microsoft account
            PublicClientApplication.createSingleAccountPublicClientApplication(PPApplication.getApp(),
                    R.raw.config, object :  IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                override fun onCreated(application: ISingleAccountPublicClientApplication) {
                    application.signOut(object : ISingleAccountPublicClientApplication.SignOutCallback {
                        override fun onSignOut() {}
                        override fun onError(exception: MsalException) {}
                    })
                }
                override fun onError(exception: MsalException) {}
            })
        }
    }
}
