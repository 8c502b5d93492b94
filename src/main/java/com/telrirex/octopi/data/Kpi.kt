/*
 * Stores a project's KPI as a Room row that keeps its options and report as raw JSON;
 * `createReport` later turns the report into a typed KpiReport chosen by `type`. `create` maps API
 * models to rows and fills in a missing currency from the project's own currency. The nested enums
 * map API names case-insensitively to types and categories, and map integer status codes to titles
 * and colors.
 */
package com.telrirex.octopi.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.api_models.ApiKpi
import org.joda.time.DateTime
import utils.ResourceUtils

@Entity(
    tableName = "kpis",
    indices = [Index("project_id")]
)
data class Kpi(
    @PrimaryKey var id: Long = 0,
    @ColumnInfo(name = "project_id") var projectId: Long = 0,
    var name: String = "",
    var description: String? = null,
    var category: String = "",
    @ColumnInfo(name = "category_name") var categoryName: String = "",
    var type: Type = Type.UNKNOWN,
    var position: Int = 0,
    var currency: String? = null,
    @ColumnInfo(name = "options_json") var optionsJson: JsonElement? = null,
    @ColumnInfo(name = "report_json") var reportJson: JsonElement = JsonParser.parseString(""),

    @Ignore var report: KpiReport? = null
) {
    /**
     * Each type carries its icon. UNKNOWN is the fallback for unrecognised names.
     */
    enum class Type(@param:DrawableRes val iconId: Int) {
        DATE(R.drawable.calendar_event),
        SELECT(R.drawable.list),
        MONETARY(R.drawable.cube),
        NUMERIC(R.drawable.numbers),
        STATUS(R.drawable.traffic),
        TEXT(R.drawable.text),
        PERCENTAGE(R.drawable.multisegment_ring_0),
        UNKNOWN(R.drawable.list);

        companion object {
            /**
             * Linear case-insensitive match on the constant name, so "numeric" gives NUMERIC. Any
             * other string gives UNKNOWN, and `KpiDao.getListWithReports` drops those rows.
             */
            internal fun fromName(name: String): Type {
                values().forEach {
                    if (it.name.equals(name, ignoreCase = true)) {
                        return it
                    }
                }

                return UNKNOWN
            }
        }
    }

    /**
     * `titleId` is only a constructor parameter. It is used once to fill `title` and is not kept.
     */
    enum class Category(@param:StringRes titleId: Int, @param:DrawableRes val iconId: Int) {
        STATUS(R.string.kpi_category_status, R.drawable.heartbeat),
        BUDGET(R.string.kpi_category_budget, R.drawable.cube),
        TIME(R.string.kpi_category_time, R.drawable.stopwatch),
        GENERAL(R.string.kpi_category_general, R.drawable.list);

        /**
         * Resolved once when the enum class is first initialised. It is not re-read afterwards.
         */
        var title: String = ResourceUtils.getString(titleId)

        companion object {
            // Unlike `Type.fromName`, an unmatched name returns null rather than a fallback
            // constant.
            internal fun fromName(name: String): Category? {
                values().forEach {
                    if (it.name.equals(name, ignoreCase = true)) {
                        return it
                    }
                }

                return null
            }
        }
    }

    /**
     * Codes -1, 0 and 1 map to red, amber and green. GRAY carries a null code.
     */
    enum class Status(val status: Int?, @param:StringRes titleId: Int, val color: Int) {
        RED(-1, R.string.kpi_status_red, ResourceUtils.getColor(R.color.red)),
        AMBER(0, R.string.kpi_status_amber, ResourceUtils.getColor(R.color.orange)),
        GREEN(1, R.string.kpi_status_green, ResourceUtils.getColor(R.color.dark_mint)),
        GRAY(null, R.string.kpi_status_gray, ResourceUtils.getColor(R.color.dark_gray));

        var title: String = ResourceUtils.getString(titleId)

        companion object {
            // Compared with `==`, so a null status matches GRAY directly. Any other code, such as
            // 2, also falls through to GRAY.
            internal fun fromStatus(status: Int?): Status {
                values().forEach {
                    if (it.status == status) {
                        return it
                    }
                }

                return GRAY
            }
        }
    }

    // Used in KpiDao#getListWithReports to create the individual reports
    fun createReport(): KpiReport {
        // Precondition: `reportJson` must be a JSON object, otherwise `asJsonObject` throws.
        val reportObject = reportJson.asJsonObject
        // A missing "time" key leaves `updated` null. Otherwise the string is parsed with Joda's
        // ISO parser.
        val updated = reportObject.get("time")?.asString?.let { DateTime.parse(it) }

        // The `when` covers every Type constant. Only MONETARY also receives the currency, only
        // SELECT receives the options JSON, and UNKNOWN builds a placeholder without reading the
        // JSON.
        return when (type) {
            Type.DATE -> KpiDateReport(id, name, updated, reportObject)
            Type.MONETARY -> KpiMonetaryReport(id, name, updated, reportObject, currency)
            Type.NUMERIC -> KpiNumericReport(id, name, updated, reportObject)
            Type.PERCENTAGE -> KpiPercentageReport(id, name, updated, reportObject)
            Type.SELECT -> KpiSingleSelectReport(id, name, updated, reportObject, optionsJson)
            Type.STATUS -> KpiStatusReport(id, name, updated, reportObject)
            Type.TEXT -> KpiTextReport(id, name, updated, reportObject)
            Type.UNKNOWN -> KpiUnknownReport()
        }
    }

    companion object {
        /**
         * Looks up the project once before mapping. For example, an API KPI with no currency in a
         * project whose currency is "EUR" is stored with "EUR". If the project is not found, such
         * KPIs keep a null currency.
         */
        fun create(projectId: Long, apiKpis: List<ApiKpi>) : List<Kpi> {
            // get project's currency, Kpis w/o currency use it if any
            val projectCurrency = AppDatabase.get().projectDao().get(projectId)?.currency

            return apiKpis.map {
                Kpi(
                    id = it.id,
                    projectId = projectId,
                    name = it.name,
                    description = it.description,
                    category = it.category,
                    categoryName = it.categoryName,
                    type = Type.fromName(it.type),
                    position = it.position,
                    currency = it.currency ?: projectCurrency,
                    optionsJson = it.options,
                    reportJson = it.report
                )
            }
        }
    }
}
