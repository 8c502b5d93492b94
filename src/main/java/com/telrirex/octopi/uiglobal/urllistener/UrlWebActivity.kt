/*
 * Base for screens that show a single web page. onCreate inflates the layout, enables JavaScript
 * and DOM storage, and wipes cached WebView state. It then installs the subclass's client and
 * loads the subclass's address. The client receives the progress layout so it can hide it when a
 * page ends. On destroy, all WebView cookies are removed.
 */
package com.telrirex.octopi.uiglobal.urllistener

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import app.details.BaseActivity
import app.ui.binding.WebViewBinding2

abstract class UrlWebActivity : BaseActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = WebViewBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        val progressLayout = binding.content.root
        binding.content.progressBar.visibility = View.VISIBLE

        val webView = binding.webView
        // Forgets remembered client-certificate choices. The null argument means no completion
        // callback is run.
        WebView.clearClientCertPreferences(null)

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        // The client is set before loadUrl so it sees the first onPageFinished.
        webView.webViewClient = createWebViewClient(progressLayout)
        webView.clearCache(true)
        webView.clearFormData()
        webView.clearHistory()
        webView.clearMatches()
        webView.clearSslPreferences()
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.loadUrl(getUrl())
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes cookies for every site in the app's WebView storage, not only this page's.
        CookieManager.getInstance().removeAllCookies(null)
    }

    abstract fun getUrl(): String
    abstract fun createWebViewClient(progressLayout: View): WebViewClient

}
