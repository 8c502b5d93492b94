package com.telrirex.octopi.ui.timereports

import android.os.Bundle
import app.details.BaseActivity

/**
 * Shows TimeReportsFragment on its own screen, as the navigation menu opens it.
 */
class TimeReportsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TimeReportsFragment.newInstance(), TimeReportsFragment.TAG)
                .commit()
        }
    }
}
