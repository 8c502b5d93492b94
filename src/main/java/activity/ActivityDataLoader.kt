/*
 * Loads a project's boards and the planlets that can be offered as activities, both from
 * AppDatabase, and packs them into Data. loadData fills the board map first because the planlet
 * filter checks each planlet's board against it. The fragment reads the result by destructuring
 * Data into planlets and boards.
 */
package activity

import androidx.collection.LongSparseArray
import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Planlet

class ActivityDataLoader(private val projectId: Long, private val currentBoardId: Long?)
    : DatabaseObserverViewModel<ActivityDataLoader.Data>() {

    /**
     * Computed once, from the Planlet and Board classes, and returned by every getTableNames call.
     */
    private val tableNames = ClassNames.simpleNamesOf(Planlet, Board)

    override fun getTableNames(): Array<String> {
        return tableNames
    }

    override fun loadData(db: AppDatabase): Data {
        val data = Data()
        data.boards = LongSparseArray<Board>()
        db.boardDao().getProjectBoardsWithParts(projectId, false).forEach {
            data.boards.put(it.id, it)
        }
        data.planlets = ArrayList()
        val projectPlanlets = db.planletDao().getList(projectId)
        val list = ArrayList<Planlet>()
        projectPlanlets.forEach {
            val boardId = it.boardId
            // Keeps only leaf planlets that are not done and whose kind is not KIND_PROJECT_STEP.
            if(!it.isParent && !it.isDone && it.kind != Planlet.KIND_PROJECT_STEP) {
                // With a board filter set, a planlet with no board also differs from it and is
                // skipped.
                if (currentBoardId != null && currentBoardId != boardId) {
                    // skit i planlets på andra tavlor än den aktuella
                } else {
                    // Without a board filter, a planlet is kept if it has no board or if its board
                    // is among the loaded project boards; for example, boardId 7 with no board 7
                    // loaded is dropped.
                    if (boardId == null || data.boards.get(boardId) != null) {
                        list.add(it)
                    }
                }
            }
        }
        data.planlets.addAll(list)

        return data
    }

    data class Data(var planlets: MutableList<Planlet> = ArrayList<Planlet>(),var boards: LongSparseArray<Board> = LongSparseArray<Board>())
}
