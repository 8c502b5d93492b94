/*
 * Shows a project's log book web page inside a `WebView`, with project selection driven by the
 * `ProjectSpinnerFragment` base. The loaded project list is narrowed in place to projects that
 * support the log book. On view creation, on project change and on selection, the WebView is reset
 * the same way and then loads a URL built from the cached base URL. `binding` is set in
 * `onCreateView`, so the later callbacks depend on the view already existing.
 */
package com.telrirex.octopi.ui.board.logbook

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.details.ProjectSpinnerFragment
import app.ui.binding.WebViewBinding
import utils.ResourceUtils
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Project
import com.telrirex.octopi.utils.extensions.viewBinding as lifecycleBinding

class LogBookWebViewFragment : ProjectSpinnerFragment() {
    companion object {
        val TAG: String = LogBookWebViewFragment::class.java.toString()

        // Id of the last project picked in the spinner, shared by all instances
        private var selectedProjectId: String? = null

        fun newInstance(): Fragment {
            return LogBookWebViewFragment()
        }

    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The search action is hidden on this screen.
        menu.findItem(R.id.SEARCH).isVisible=false
    }

    private var binding: WebViewBinding by lifecycleBinding()
    override fun onProjectChanged(project: Project) {
        var c=binding.webView
        // A static call that clears client certificate choices for all WebViews in the app. With a
        // null callback, nothing is notified when it finishes.
        WebView.clearClientCertPreferences(null)
        c.settings.javaScriptEnabled=true
        c.settings.domStorageEnabled=true
        // Passing true also deletes the disk cache, not only the memory cache.
        c.clearCache(true)
        c.clearFormData()
        c.clearHistory()
        c.clearMatches()
        c.clearSslPreferences()
        c.setBackgroundColor(Color.TRANSPARENT)
        c.loadUrl(buildLogBookUrl(project.id.toString()))
    }

    /**
     * With base URL B and project id 7, this returns B + "#/project/7/logbook", a hash route that
     * the web page itself resolves.
     */
    fun buildLogBookUrl(currentProjectId: String): String {
        return PPApplication.getCache().baseUrl + "#/project/" + currentProjectId + "/logbook"
    }

    override fun onProjectsLoaded(projects: ArrayList<Project>) {
        // `super` sees the full list, and the loop below then removes entries from that same list
        // object.
        super.onProjectsLoaded(projects)

        // Keep only the projects that support the log book
        var i = projects.size
        // Walks backwards so that `removeAt` only shifts entries that were already checked. With
        // size 3, the loop visits 2, 1, 0.
        while (i-- > 0) {
            if (!projects[i].supportsLogBook()) {
                projects.removeAt(i)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A plain `WebViewClient` keeps link navigation inside this WebView instead of handing it
        // to another app.
        binding.webView.webViewClient = WebViewClient()
        var c=binding.webView
        WebView.clearClientCertPreferences(null)
        c.settings.javaScriptEnabled=true
        c.settings.domStorageEnabled=true
        c.clearCache(true)
        c.clearFormData()
        c.clearHistory()
        c.clearMatches()
        c.clearSslPreferences()
        c.setBackgroundColor(Color.TRANSPARENT)
        // Uses the base class's current project for the first load.
        c.loadUrl(buildLogBookUrl(currentProject.id.toString()))
    }

    override fun onProjectSelected(project: Project?) {
        super.onProjectSelected(project)
        // A null project gives the string "null" here, because `toString` is called on a nullable
        // value.
        selectedProjectId = project?.id.toString()

        var c=binding.webView
        WebView.clearClientCertPreferences(null)
        c.settings.javaScriptEnabled=true
        c.settings.domStorageEnabled=true
        c.clearCache(true)
        c.clearFormData()
        c.clearHistory()
        c.clearMatches()
        c.clearSslPreferences()
        c.setBackgroundColor(Color.TRANSPARENT)
        c.loadUrl(buildLogBookUrl(selectedProjectId.toString()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must run before any callback that reads `binding.webView`.
        binding = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initContent() {
        // The toolbar title is set here rather than in the view callbacks.
        setToolbarTitle(ResourceUtils.getString(R.string.LOG_BOOK))
    }
}
