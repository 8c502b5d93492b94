/*
 * Drives a home-screen widget that lists assignments under a header with a count and an add
 * button. updateWidgets builds a RemoteViews for each widget id, with the list filled by
 * MyWorkWidgetService, then tells the manager the list data changed. updateAllWidgets does the
 * same for every placed instance using the application context. Taps come back to this provider as
 * broadcasts. The add button opens card creation or the splash screen depending on login. A row
 * tap carries an Assignment extra and opens the details screen for that assignment's type.
 */
package com.telrirex.octopi.uiglobal

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import analytics.AnalyticsEvent
import analytics.EventSource
import app.api.AccountStore
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Assignment
import com.telrirex.octopi.ui.cards.CardDetailsActivity
import com.telrirex.octopi.ui.documents.review.DocumentReviewDetailsActivity
import com.telrirex.octopi.ui.issues.details.IssueDetailActivity
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.main.SplashScreenActivity
import com.telrirex.octopi.ui.overview.private_assignment.PrivateAssignmentActivity

class MyWorkWidget : AppWidgetProvider() {

    companion object {

        /**
         * Needs no Context from the caller; it looks up every instance id of this provider through
         * the application object.
         */
        fun updateAllWidgets() {
            val appWidgetManager = AppWidgetManager.getInstance(PPApplication.getApp())
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(PPApplication.getApp(), MyWorkWidget::class.java))
            updateWidgets(PPApplication.getApp(), appWidgetManager, appWidgetIds)
        }

        fun updateWidgets(context: Context, widgetManager: AppWidgetManager, widgetIds: IntArray) {
            for (widgetId in widgetIds) {
                widgetManager.updateAppWidget(widgetId, createRemoteViews(context, widgetId))
            }

            // Makes the list's factory reload its rows after the views are replaced.
            widgetManager.notifyAppWidgetViewDataChanged(widgetIds, R.id.my_work_widget_list)
        }

        private fun createRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
            val intent = Intent(context, MyWorkWidgetService::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Encode the extras into the data so the intent differs per widget
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }

            val remoteViews = RemoteViews(context.packageName, R.layout.widget_my_work).apply {
                setRemoteAdapter(R.id.my_work_widget_list, intent)
                setEmptyView(R.id.my_work_widget_list, R.id.my_work_widget_empty_view)
                // The count is read from the database directly on the calling thread, and the
                // header shows the total number of assignments.
                setTextViewText(R.id.my_work_widget_header_title, AppDatabase.get().assignmentDao().getAllCount().toString())
            }

            // This is the shared template for all rows. onReceive expects the clicked row to add
            // the LIST_ITEM_EXTRA assignment to it.
            val pendingIntentTemplate = Intent(context, MyWorkWidget::class.java).apply {
                action = "com.telrirex.octopi.my_work_widget.LIST_ITEM_CLICKED"
            }.let {
                createPendingBroadcast(context, it)
            }

            remoteViews.setPendingIntentTemplate(R.id.my_work_widget_list, pendingIntentTemplate)

            val plusButtonPendingIntent = Intent(context, MyWorkWidget::class.java).apply {
                action = "com.telrirex.octopi.my_work_widget.ADD_BUTTON_CLICKED"
            }.let {
                createPendingBroadcast(context, it)
            }

            remoteViews.setOnClickPendingIntent(R.id.my_work_widget_header_add_button, plusButtonPendingIntent)

            return remoteViews
        }

        /**
         * Both broadcasts use request code 0 but stay distinct PendingIntents because their
         * actions differ. FLAG_UPDATE_CURRENT replaces the extras of an existing one. From API 31
         * an explicit mutability flag is required.
         */
        private fun createPendingBroadcast(context: Context, intent: Intent): PendingIntent {
            // Mutable so list items can fill in the template intent
            return if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.getBroadcast(context, 0, intent,  PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getBroadcast(context, 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Rebuilds every widget id the system passes in.
        updateWidgets(context, appWidgetManager, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // A resize or options change rebuilds only the affected widget.
        updateWidgets(context, appWidgetManager, intArrayOf(appWidgetId))
    }

    /**
     * The custom actions are handled first, then super still dispatches the standard widget
     * broadcasts such as updates.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.telrirex.octopi.my_work_widget.ADD_BUTTON_CLICKED" -> {
                AnalyticsEvent.WIDGET_ADD_BUTTON_CLICKED.track()

                // Logged-in users go to the add-card screen. Otherwise the splash screen starts in
                // a fresh task, since a receiver's context is not an Activity.
                if (AccountStore.getInstance().isLoggedIn())
                    context.startActivity(MainActivity.newAddCardIntent())
                else {
                    context.startActivity(Intent(context, SplashScreenActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
                }
            }
            "com.telrirex.octopi.my_work_widget.LIST_ITEM_CLICKED" -> {
                // A click without the assignment extra is silently ignored.
                intent.getParcelableExtra<Assignment>("com.telrirex.octopi.my_work_widget.LIST_ITEM_EXTRA")?.let { assignment ->
                    val intent = when {
                        assignment.isCardType() -> CardDetailsActivity.createIntent(assignment.artifactId, EventSource.WIDGET)
                        assignment.isDocumentReviewType() -> DocumentReviewDetailsActivity.createIntent(assignment.artifactId)
                        assignment.isIssueType() -> IssueDetailActivity.intentForIssueId(assignment.artifactId)
                        assignment.isPrivateType() -> PrivateAssignmentActivity.createIntentForId(assignment.artifactId)
                        else -> null
                    }

                    // Types not matched above produce no intent, so nothing is tracked or
                    // launched.
                    if (intent != null) {
                        AnalyticsEvent.WIDGET_ASSIGNMENT_CLICKED.withTypeText(assignment.type).send()
                        // Overwrites any flags set by the createIntent helpers. NEW_TASK is
                        // required to start from a receiver, and CLEAR_TASK drops the activities
                        // already in that task.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(intent)
                    }
                }
            }
        }

        // Super runs for every action, custom ones included, after they are handled.
        super.onReceive(context, intent)
    }
}
