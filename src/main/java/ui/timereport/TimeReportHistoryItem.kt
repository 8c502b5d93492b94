package ui.timereport

/**
 * One earlier time report of a card or planlet as ReportTimeLayout lists it: who reported
 * ([title], with their avatar at [imageUrl]) and how much time on which day ([subtitle]).
 */
data class TimeReportHistoryItem(
    val id: Long,
    val userName: String,
    val imageUrl: String?,
    val date: String,
    val time: String
) {
    val title: String get() = userName

    val subtitle: String get() = "$time, $date"
}
