/*
 * Hands the widget's list a MyWorkRemoteViewsFactory built on the application context, ignoring
 * the incoming intent.
 */
package com.telrirex.octopi.uiglobal

import android.content.Intent
import android.widget.RemoteViewsService

class MyWorkWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return MyWorkRemoteViewsFactory(applicationContext)
    }
}
