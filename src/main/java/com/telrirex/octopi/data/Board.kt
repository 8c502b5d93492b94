/*
 * Holds one board as a Room row; its columns and labels are marked @Ignore, so they are kept only
 * in memory and never stored with the row. ApiBoard data comes in through create, which also
 * builds the BoardColumn and BoardLabel lists tagged with the board id. Data goes back out through
 * createApiModel, which maps each child to its API form. The Parcelable form is written by hand,
 * so writeToParcel and CREATOR must handle the same fields in the same order.
 */
package com.telrirex.octopi.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.telrirex.octopi.sync.api_models.ApiBoard
import com.telrirex.octopi.sync.api_models.ApiSimpleProject

@Entity
data class Board(
    @PrimaryKey
    var id: Long = 0,

    @ColumnInfo(collate = ColumnInfo.NOCASE)
    var name: String = "",

    var access: String = ACCESS_FULL_ACCESS,

    var cardsDone: Int = 0,

    var cardsTotal: Int = 0,

    var isArchived: Boolean = false,

    @Embedded
    var project: SimpleProject = SimpleProject(0, ""),

    @Ignore
    var columns: List<BoardColumn> = mutableListOf(),

    @Ignore
    var labels: List<BoardLabel> = mutableListOf()

) : Parcelable {

    @Ignore
    override fun describeContents(): Int {
        return 0
    }

    @Ignore
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel holds no field names, so each write here must match a read at the same position
        // in CREATOR.createFromParcel, or every later field is misread.
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(access)
        dest.writeInt(cardsDone)
        dest.writeInt(cardsTotal)
        // The boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt((if (isArchived) 1 else 0))
        project.writeToParcel(dest, flags)
        // Each list is preceded by its size so the reader knows how many records follow; two
        // columns give the count 2 and then two column records.
        dest.writeInt(columns.size)
        columns.map { column -> column.writeToParcel(dest, flags) }
        dest.writeInt(labels.size)
        labels.map { label -> label.writeToParcel(dest, flags) }
    }

    /**
     * The done column is taken to be the one with the highest displayOrder; an empty list gives
     * null.
     */
    private fun getDoneColumn(): BoardColumn? {
        return columns.maxByOrNull {
            it.displayOrder
        }
    }

    /**
     * The first column is the one with the lowest displayOrder, for example order 0 out of orders
     * 0, 1 and 2.
     */
    private fun getFirstColumn(): BoardColumn? {
        return columns.minByOrNull {
            it.displayOrder
        }
    }

    fun createApiModel() = ApiBoard(
            id,
            name,
            project.id,
            access,
            labels.map { it.createApiModel() },
            columns.map { it.createApiModel() },
            cardsTotal,
            cardsDone,
            isArchived,
            ApiSimpleProject(project.id, project.name)
    )

    /**
     * Does a linear scan and returns the first column whose columnId matches, or null if none
     * does.
     */
    fun getColumnById(id: Int): BoardColumn? {
        for (column in columns) {
            if (column.columnId == id) {
                return column
            }
        }
        return null
    }

    /**
     * Falls back to 0 when the board has no columns.
     */
    val doneColumnId: Int
        get() = getDoneColumn()?.columnId ?: 0

    val firstColumnId: Int
        get() = getFirstColumn()?.columnId ?: 0

    val isReadOnly: Boolean
        get() = access == ACCESS_READ_ONLY

    override fun toString(): String {
        return name
    }

    companion object {
        const val ACCESS_FULL_ACCESS = "write"
        const val ACCESS_READ_ONLY = "read"

        val LABEL_ID_SORT_ORDER = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13)

        @Ignore
        @JvmField
        val CREATOR = object : Parcelable.Creator<Board> {
            // The !! on each string read throws if the parcel holds a null at that position.
            override fun createFromParcel(parcel: Parcel) =
                Board(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    SimpleProject.CREATOR.createFromParcel(parcel),
                    ArrayList<BoardColumn>().apply {
                        (0 until parcel.readInt()).mapTo(this) { BoardColumn.CREATOR.createFromParcel(parcel) }
                    },
                    ArrayList<BoardLabel>().apply {
                        (0 until parcel.readInt()).mapTo(this) { parcelableCreator<BoardLabel>().createFromParcel(parcel) }
                    }
                )

            override fun newArray(size: Int): Array<Board?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Children are built with api.id as their board id, so they point at this board's primary
         * key.
         */
        fun create(api: ApiBoard): Board = Board(
                id = api.id,
                name = api.name,
                access = api.access,
                cardsDone = api.cardsDone,
                cardsTotal = api.cardsTotal,
                isArchived = api.isArchived,
                project = SimpleProject.create(api.project),
                columns = BoardColumn.create(api.id, api.columns),
                labels = BoardLabel.create(api.id, api.labels),
        )

        /**
         * Compares names ignoring case and returns a new sorted list, leaving the input unchanged.
         */
        fun sortOnBoardName(boards: List<Board>): List<Board> =
            boards.sortedWith { lhs, rhs -> lhs.name.compareTo(rhs.name, true) }

        fun create(apiBoards: List<ApiBoard>) = apiBoards.map {
            create(it)
        }
    }
}
