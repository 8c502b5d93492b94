/*
 * View model that loads a card or planlet by id together with its time-report history, and hands
 * its base class the Card, Planlet, TimeReport and User table names through getTableNames.
 * loadData adds up the minutes of the reports and writes the total to the artifact's reportedTime
 * in seconds. It looks up the reporting users in one batch query and builds one history row per
 * report with user name, avatar, relative date and formatted duration. For reports whose user is
 * not stored, it requests a user fetch.
 */
package com.telrirex.octopi.ui.timereports.report_time

import app.details.DatabaseObserverViewModel
import app.details.simpleNamesOf
import app.support.RelativeDateFormatter
import app.support.ViewUtils
import app.sync.fetch.UserFetch
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.SimpleUser
import com.telrirex.octopi.data.TimeReport
import com.telrirex.octopi.data.User
import com.telrirex.octopi.sync.SyncManager
import org.joda.time.DateTime
import ui.timereport.TimeReportHistoryItem

class ReportTimeLoader(
    private val artifactId: Long,
    private val artifactType: TimeReport.ArtifactType
) : DatabaseObserverViewModel<ReportTimeLoader.Data>() {

    data class Data(
        var card: Card? = null,
        var planlet: Planlet? = null,
        var items: MutableList<TimeReportHistoryItem> = ArrayList()
    )

    private val myTables = simpleNamesOf(Card, Planlet, TimeReport, User)
    override fun getTableNames() = myTables

    override fun loadData(db: AppDatabase): Data {
        val data = Data()
        // Any artifact type other than CARDS is loaded as a planlet.
        if (artifactType === TimeReport.ArtifactType.CARDS) {
            data.card = db.cardDao().get(artifactId, false)
        } else {
            data.planlet = db.planletDao().get(artifactId)
        }

        // Load history.
        val timeReports = db.timeReportDao().getList(artifactId.toString(), artifactType)
        var totalMinutes = 0L
        for (timeReport in timeReports) {
            totalMinutes += timeReport.minutes
        }

        // Update total time.
        data.planlet?.reportedTime = totalMinutes * 60

        data.card?.reportedTime = totalMinutes * 60

        // Load users.
        var usersById: Map<Long, SimpleUser?> = HashMap()
        val userIds = HashSet<Long>()
        for (timeReport in timeReports) {
            userIds.add(timeReport.userId)
        }
        // With no reports there are no user ids, so the batch query is skipped.
        if (userIds.isNotEmpty()) {
            val users = AppDatabase.get().simpleUserDao().getForIds(userIds.toList())
            usersById = users.associateBy { it.id }
        }

        RelativeDateFormatter().let { relativeDateFormatter ->
            data.items = ArrayList()
            for (timeReport in timeReports) {
                val user = usersById[timeReport.userId]
                // The fetch is requested once per report, so two reports by the same missing user
                // request it twice. Meanwhile the row shows an empty name and a "-" avatar.
                if (user == null) {
                    // Fetch missing user.
                    SyncManager.getInstance().fetch(UserFetch(timeReport.userId))
                }

                data.items.add(
                    TimeReportHistoryItem(
                        timeReport.id,
                        user?.name ?: "",
                        if (user != null) user.avatarUrl else "-",
                        relativeDateFormatter.formatDate(DateTime(timeReport.reportedDate.time)),
                        ViewUtils.formatMinutes(timeReport.minutes)
                    )
                )
            }
        }

        return data
    }
}
