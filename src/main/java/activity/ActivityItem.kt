package activity

import com.telrirex.octopi.data.Board

/**
 * A row of the activity picker (ActivityFilterFragment): a plan activity of a board, the header
 * of a board's activities, or the row that removes the card's activity.
 */
class ActivityItem private constructor(
    private val type: Type,
    private val activityId: Long,
    private val board: Board?,
    val name: String,
    val shortName: String,
    private val categoryId: Int?,
    private val wbs: IntArray
) {

    enum class Type {
        ACTIVITY, HEADER, REMOVE
    }

    companion object {
        fun newActivityItem(activityId: Long, board: Board?, name: String, shortName: String, categoryId: Int?, wbs: IntArray): ActivityItem {
            return ActivityItem(Type.ACTIVITY, activityId, board, name, shortName, categoryId, wbs)
        }

        fun newHeaderItem(boardId: Long, boardName: String): ActivityItem {
            return ActivityItem(Type.HEADER, boardId, null, boardName, boardName, null, IntArray(0))
        }

        fun newRemoveItem(): ActivityItem {
            return ActivityItem(Type.REMOVE, 0, null, "", "", null, IntArray(0))
        }
    }

    fun getType(): Type = type

    fun getActivityId(): Long = activityId

    fun getCategoryId(): Int? = categoryId

    fun getBoard(): Board? = board

    fun getWbs(): IntArray = wbs
}
