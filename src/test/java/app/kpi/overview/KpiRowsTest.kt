package app.kpi.overview

import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.telrirex.octopi.data.Kpi
import com.telrirex.octopi.data.KpiDateReport
import com.telrirex.octopi.data.KpiMonetaryReport
import com.telrirex.octopi.data.KpiNumericReport
import com.telrirex.octopi.data.KpiPercentageReport
import com.telrirex.octopi.data.KpiReport
import com.telrirex.octopi.data.KpiStatusReport
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A workspace's KPI reports: grouped by category, newest report time on top, each kind in its own form. */
@RunWith(RobolectricTestRunner::class)
class KpiRowsTest {
    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    private fun kpi(id: Long, category: String, name: String, report: KpiReport) =
        Kpi(id = id, projectId = 1, name = name, category = category, categoryName = category.uppercase()).also { it.report = report }

    private val newest = DateTime(2024, 5, 6, 14, 7)
    private val budget = kpi(1, "budget", "Budget", KpiMonetaryReport(1, "Budget", newest.minusDays(1), json("""{"amount":"1234567.891","currency":"EUR"}"""), null))
    private val done = kpi(2, "budget", "Done", KpiPercentageReport(2, "Done", newest, json("""{"percentage":"42"}""")))
    private val health = kpi(3, "status", "Health", KpiStatusReport(3, "Health", null, json("""{"status":1,"text":"fine"}""")))
    private val count = kpi(4, "general", "Count", KpiNumericReport(4, "Count", null, json("{}")))
    private val launch = kpi(5, "time", "Launch", KpiDateReport(5, "Launch", null, json("""{"date":"2024-06-01"}""")))

    @Test
    fun mapperGroupsKpisUnderCategoriesWithTheNewestReportTimeOnTop() {
        val items = KpiMapper.map(listOf(budget, done, health))
        assertEquals(newest.millis, (items[0] as LastUpdatedAdapterItem).millis)
        assertEquals("BUDGET", (items[1] as CategoryAdapterItem).name)
        assertEquals(listOf(false, true), items.subList(2, 4).map { (it as KpiReportAdapterItem).lastInCategory })
        assertEquals("STATUS", (items[4] as CategoryAdapterItem).name)
        assertTrue((items[5] as KpiReportAdapterItem).lastInCategory)
        assertEquals(6, items.size)
    }

    @Test
    fun eachReportKindIsShownInItsForm() {
        val adapter = KpiAdapter()
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        fun row(kpi: Kpi): KpiAdapter.KpiReportViewHolder {
            adapter.setItems(listOf(KpiReportAdapterItem(kpi)))
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) as KpiAdapter.KpiReportViewHolder
            adapter.onBindViewHolder(holder, 0)
            return holder
        }
        row(budget).let {
            assertEquals("Budget (EUR)", it.leftTitleView.text.toString())
            assertEquals("1,234,567.89", it.rightTitleView.text.toString())
        }
        assertEquals("42 %", row(done).subTitleView.text.toString())
        row(health).let {
            assertEquals(Kpi.Status.GREEN.title, it.subTitleView.text.toString())
            assertEquals("fine", it.textView.text.toString())
        }
        assertEquals("-", row(count).rightTitleView.text.toString())
        assertEquals("2024-06-01", row(launch).rightTitleView.text.toString())
    }
}
