/*
 * Opens the forgot-password web form prefilled with an email. It closes itself, with a
 * confirmation message and an analytics event, after the WebView finishes a page whose address no
 * longer carries the email query. newIntent stores the email, getUrl builds the form address from
 * it, and the client watches each load.
 */
package com.telrirex.octopi.uiglobal.urllistener

import analytics.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import common.MessageUtil
import utils.ResourceUtils

open class ForgotPasswordWebActivity : UrlWebActivity() {

    companion object {
        fun newIntent(email: String): Intent {
            return Intent(PPApplication.getApp(), ForgotPasswordWebActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                putExtra("email", email)
            }
        }
    }

    override fun getUrl() = "https://service.workspace.example/forgot_password?email=" + Uri.encode(intent.getStringExtra("email"))

    override fun createWebViewClient(progressLayout: View): WebViewClient = ForgotPasswordWebClient(progressLayout, this)

    private class ForgotPasswordWebClient(
        private val progressLayout: View,
        private val activity: ForgotPasswordWebActivity
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            progressLayout.visibility = View.INVISIBLE
            // The first load always contains "?email=", so it never fires this branch. Any later
            // page without that text does, whatever page it is.
            if (!url.contains("?email=")) {
                MessageUtil.show(ResourceUtils.getString(R.string.login_forgot_confirm))
                AnalyticsEvent.LOG_IN_FORGOT_PASSWORD_SENT.track()
                activity.finish()
            }
        }
    }
}
