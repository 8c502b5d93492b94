/*
 * Shows a password-change web page and, once the WebView finishes loading the service's root
 * address, logs the user out and restarts the app at the welcome screen. newIntent stores the page
 * address in the "url" extra. The base activity loads that address through getUrl and installs the
 * client from createWebViewClient to watch page loads.
 */
package com.telrirex.octopi.uiglobal.urllistener

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.ui.login.WelcomeActivity

open class ChangePasswordWebActivity : UrlWebActivity() {

    companion object {
        fun newIntent(url: String): Intent {
            return Intent(PPApplication.getApp(), ChangePasswordWebActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                putExtra("url", url)
            }
        }
    }

    /**
     * The !! throws if the activity was started without the "url" extra, and only newIntent sets
     * that extra.
     */
    override fun getUrl() = intent.getStringExtra("url")!!

    override fun createWebViewClient(progressLayout: View): WebViewClient = PasswordWebClient(progressLayout, this)

    private class PasswordWebClient(
        private val progressLayout: View,
        private val activity: ChangePasswordWebActivity
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            progressLayout.visibility = View.INVISIBLE
            // This is an exact string match, so the same address with a path, query or missing
            // trailing slash does not trigger logout.
            if (url == "https://service.workspace.example/") {
                PPApplication.logOut()

                val intent = WelcomeActivity.createIntent(WelcomeActivity.LoginState.WelcomeScreen)
                    .apply {
                        // NEW_TASK with CLEAR_TASK wipes the existing back stack, including this
                        // activity, so Back cannot return to signed-in screens.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
                activity.startActivity(intent)
            }
        }
    }
}
