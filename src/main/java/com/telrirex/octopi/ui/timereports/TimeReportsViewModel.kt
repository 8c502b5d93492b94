package com.telrirex.octopi.ui.timereports

import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.TimeReport
import java.util.Date

/**
 * The cards and planlets the user reported time on between [startDate] and [endDate], each with
 * the minutes reported on it, in the order of their first report.
 */
class TimeReportsViewModel(private val startDate: Date, private val endDate: Date) : DatabaseObserverViewModel<TimeReportsViewModel.Data>() {

    data class Data(
        val cards: List<Pair<Card, Long>> = emptyList(),
        val planlets: List<Pair<Planlet, Long>> = emptyList(),
        val totalMinutes: Long = 0
    )

    override fun getTableNames(): Array<String> = arrayOf(TimeReport::class.java.simpleName, Card::class.java.simpleName, Planlet::class.java.simpleName)

    override fun loadData(db: AppDatabase): Data {
        val reports = db.timeReportDao().getInRange(AppPreferences.requireInstance().currentUserId, startDate, endDate)
        // Artifacts that aren't stored locally are left out until a fetch stores them.
        val cards = minutesByArtifact(reports, TimeReport.ArtifactType.CARDS).mapNotNull { (id, minutes) ->
            db.cardDao().get(id, false)?.let { it to minutes }
        }
        val planlets = minutesByArtifact(reports, TimeReport.ArtifactType.PLANLETS).mapNotNull { (id, minutes) ->
            db.planletDao().get(id)?.let { it to minutes }
        }
        return Data(cards, planlets, reports.sumOf { it.minutes })
    }

    private fun minutesByArtifact(reports: List<TimeReport>, type: TimeReport.ArtifactType): List<Pair<Long, Long>> {
        val minutes = LinkedHashMap<Long, Long>()
        for (report in reports.filter { it.artifactType == type }) {
            val id = report.artifactId.toLongOrNull() ?: continue
            minutes[id] = (minutes[id] ?: 0L) + report.minutes
        }
        return minutes.map { it.key to it.value }
    }
}
