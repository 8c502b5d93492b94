/*
 * Stores and refreshes planlets, their dependencies and their history in Room, merging each server
 * record with the row already stored so that locally held values survive a sync. replace handles
 * one planlet plus its mini cards and attachments, while replacePlanlets rebuilds a whole project:
 * it merges, totals card counts up the parent tree in memory, then deletes and reinserts the
 * project's rows. Dependencies and histories are replaced the same way, by deleting every row for
 * the project or planlet and inserting the new list inside one transaction. getNextWbsId derives
 * the next outline number from the stored tree.
 */
package com.telrirex.octopi.data

import android.util.LongSparseArray

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.telrirex.octopi.sync.api_models.ApiAttachment
import com.telrirex.octopi.sync.api_models.ApiCardsOnActivityStats
import com.telrirex.octopi.sync.api_models.ApiPlanlet
import com.telrirex.octopi.sync.api_models.ApiPlanletDependency
import com.telrirex.octopi.sync.api_models.ApiPlanletHistory
import com.telrirex.octopi.sync.api_models.ApiPlanletMiniCard

import java.util.Date

@Dao
interface PlanletDao : BaseDao<Planlet> {
    /**
     * Merges one server planlet over the stored row: stored card counts, times and, for parents,
     * the lock flag are carried over first, then any value the server sent wins. A null miniCards
     * or attachments list leaves that table untouched, while a non-null list, even an empty one,
     * replaces it.
     */
    @Transaction
    fun replace(apiPlanlet: ApiPlanlet, miniCards: List<ApiPlanletMiniCard>?, attachments: List<ApiAttachment>?) {
        val existingPlanlet: Planlet? = AppDatabase.get().planletDao().get(apiPlanlet.id)
        val planlet: Planlet = Planlet.create(apiPlanlet)
        existingPlanlet?.let { existing ->
            planlet.numAttachedCards = existing.numAttachedCards
            planlet.numAttachedCardsDone = existing.numAttachedCardsDone
            planlet.reportedTime = existing.reportedTime
            planlet.estimatedTime = existing.estimatedTime
            if (apiPlanlet.isParent) {
                planlet.locked = existing.locked
            }
        }
        // A present estimate object with a null inner value sets the estimate to 0 rather than
        // keeping the stored one; the reported time below works the same way.
        if (apiPlanlet.estimatedTime != null)
            planlet.estimatedTime = apiPlanlet.estimatedTime.estimatedTime?.toLong() ?: 0
        if (apiPlanlet.reportedTime != null)
            planlet.reportedTime = apiPlanlet.reportedTime.reportedTime?.toLong() ?: 0
        // This comes after the parent branch above, so a server lock flag overrides the stored one
        // even for parents.
        if (apiPlanlet.implicitlyLocked != null)
            planlet.locked = apiPlanlet.implicitlyLocked
        // Parents take no card counts from the server here and keep their stored totals.
        if (!apiPlanlet.isParent && apiPlanlet.cards != null) {
            planlet.numAttachedCards = apiPlanlet.cards.total
            planlet.numAttachedCardsDone = apiPlanlet.cards.done
        }
        insert(planlet)

        // Mini cards are keyed by the merged planlet's id, attachments by the server id as a
        // string.
        miniCards?.let { AppDatabase.get().planletMiniCardDao().replace(planlet.id, it) }
        attachments?.let { AppDatabase.get().attachmentDao().replace(apiPlanlet.id.toString(), Attachment.ArtifactType.PLANLET, it) }
    }

    @Transaction
    fun replacePlanlets(projectId: Long, apiPlanlets: List<ApiPlanlet>, newCardStats: LongSparseArray<ApiCardsOnActivityStats?>?) {
        val existingPlanlets: LongSparseArray<Planlet> = LongSparseArray()
        // Indexing the stored rows by id lets each server record find its match without a query
        // per planlet.
        getList(projectId).forEach { existingPlanlets.put(it.id, it) }
        val newPlanlets: MutableList<Planlet> = mutableListOf()
        apiPlanlets.forEach { api ->
            val existingPlanlet: Planlet? = existingPlanlets.get(api.id)
            val planlet: Planlet = Planlet.create(api)
            existingPlanlet?.let { existing ->
                planlet.description = existing.description
                planlet.reportedTime = existing.reportedTime
                planlet.estimatedTime = existing.estimatedTime
                planlet.numAttachedCards = existing.numAttachedCards
                planlet.numAttachedCardsDone = existing.numAttachedCardsDone
                planlet.externalPlanletId = existing.externalPlanletId
                if (api.isParent) {
                    planlet.locked = existing.locked
                }
            }
            val stats: ApiCardsOnActivityStats? = newCardStats?.get(planlet.id)
            // Card counts come from newCardStats and replace the stored counts copied just above.
            planlet.numAttachedCards = stats?.totalCount ?: 0
            planlet.numAttachedCardsDone = stats?.doneCount ?: 0
            newPlanlets.add(planlet)
        }
        // This runs after every planlet's counts are set, because parent totals are summed from
        // their children in the same list.
        setParentActivitiesCardStats(newPlanlets, newPlanlets)

        // The delete precedes the insert so the project ends up holding exactly the new list, and
        // the transaction keeps readers from seeing it empty. Through the CASCADE key declared on
        // planlet_history, this delete also removes those planlets' history rows.
        deleteForProject(projectId)
        insert(newPlanlets)
    }

    /**
     * Finds direct children in memory by scanning the whole list, keeping list order, unlike the
     * query overload further down.
     */
    private fun getChildren(parentId: Long, planlets: List<Planlet>): List<Planlet> {
        val children: MutableList<Planlet> = mutableListOf()
        planlets.forEach { planlet ->
            if (planlet.parentId == parentId) {
                children.add(planlet)
            }
        }
        return children
    }

    // Parents get the summed card counts of their children and are done only when all children are done
    private fun setParentActivitiesCardStats(planlets: List<Planlet>, allPlanlets: List<Planlet>) {
        planlets.forEach { planlet ->
            if (planlet.isParent) {
                val children: List<Planlet> = getChildren(planlet.id, allPlanlets)
                // Children are totaled first, so a parent nested under another parent already has
                // its sums when they are added here.
                setParentActivitiesCardStats(children, allPlanlets)
                var doneSoFar: Boolean = true
                var totalCount: Int = 0
                var doneCount: Int = 0
                // Example: children with 3 cards (1 done, not done) and 2 cards (2 done, done)
                // give the parent 5 cards, 3 done, not done. A parent with no children gets 0 and
                // 0 and is marked done, since doneSoFar starts true.
                children.forEach { child ->
                    totalCount += child.numAttachedCards
                    doneCount += child.numAttachedCardsDone
                    doneSoFar = doneSoFar && child.isDone
                }
                planlet.numAttachedCards = totalCount
                planlet.numAttachedCardsDone = doneCount
                planlet.setIsDone(doneSoFar)
            }
        }
    }

    @Transaction
    fun replaceDependencies(projectId: Long, dependencies: List<ApiPlanletDependency>) {
        deleteDependencies(projectId)
        insertDependencies(PlanletDependency.create(projectId, dependencies))
    }

    @Query("SELECT * FROM planlets WHERE project_id = :projectId")
    fun getList(projectId: Long): MutableList<Planlet>

    @Query("SELECT * FROM planlets WHERE board_id = :boardId")
    fun getListForBoard(boardId: Long): MutableList<Planlet>

    @Query("SELECT * FROM planlet_dependencies WHERE project_id = :projectId")
    fun getDependencies(projectId: Long): MutableList<PlanletDependency>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDependencies(dependencies: List<PlanletDependency>)

    @Query("DELETE FROM planlet_dependencies WHERE project_id = :projectId")
    fun deleteDependencies(projectId: Long)

    @Query("DELETE FROM planlets WHERE project_id = :projectId")
    fun deleteForProject(projectId: Long)

    @Query("DELETE FROM planlets WHERE id = :id")
    fun delete(id: Long)

    /**
     * Returns the planlets named in planlet_id of every dependency row whose dependent_planlet_id
     * equals planletId, or an empty list when there are no such rows.
     */
    @Query("SELECT * FROM planlets WHERE id IN (SELECT planlet_id FROM planlet_dependencies WHERE dependent_planlet_id = :planletId)")
    fun getListForDependentPlanlet(planletId: Long): MutableList<Planlet>

    @Query("SELECT * FROM planlets WHERE id = :planletId")
    fun get(planletId: Long): Planlet?

    @Query("UPDATE planlets SET reported_time = :duration, local_end_date = :endDate WHERE id = :planletId")
    fun updateDuration(planletId: Long, duration: Int, endDate: Date)

    /**
     * A parent_id of NULL and a parent_id of 0 both mark a top-level planlet.
     */
    @Query("SELECT * FROM planlets WHERE project_id = :projectId AND (parent_id IS NULL OR parent_id = 0)")
    fun getTopParents(projectId: Long): List<Planlet>

    /**
     * Builds the outline number a new last child would get: the parent's wbsId, a dot, and the
     * child count plus one. For example, a parent "2.1" with three children gives "2.1.4". With
     * parentPlanletId 0 or below, a project with five top-level planlets gives "6". The parent row
     * must exist, or the !! throws.
     */
    fun getNextWbsId(projectId: Long, parentPlanletId: Long): String {
        return if (parentPlanletId > 0) {
            val parentPlanlet: Planlet = get(parentPlanletId)!!
            val indexAmongSiblings: Int = getChildren(parentPlanletId).size + 1
            "${parentPlanlet.wbsId}.${indexAmongSiblings}"
        } else {
            val indexAming: Int = getTopParents(projectId).size + 1
            "$indexAming"
        }
    }

    @Query("SELECT * FROM planlets WHERE parent_id = :planletId ORDER BY wbs_string")
    fun getChildren(planletId: Long): MutableList<Planlet>

    @Transaction
    fun replaceHistories(planletId: Long, histories: List<ApiPlanletHistory>) {
        deleteHistories(planletId)
        insertHistories(PlanletHistory.create(planletId, histories))
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistories(histories: List<PlanletHistory>)

    @Query("DELETE FROM planlet_history WHERE planlet_id = :planletId")
    fun deleteHistories(planletId: Long)

    @Query("SELECT * FROM planlets")
    fun getAll(): MutableList<Planlet>
}
