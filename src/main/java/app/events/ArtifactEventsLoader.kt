/*
 * Loads from the local database the event feed for one artifact: a card, planlet, document,
 * meeting, issue or portfolio. Events are its comments, plus the supported history entries for
 * cards and planlets, along with the groups and users who can access the artifact and its owning
 * project. getTableNames tells the observing base class which tables this feed depends on.
 * loadData builds a fresh Data snapshot on every call. setArtifactId changes which artifact later
 * loads read, then calls refresh().
 */
package app.events

import app.details.ClassNames
import app.details.DatabaseObserverViewModel
import app.details.OfflineIndicatorManager
import app.events.EventsFragment.EventsFragmentType
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Attachment
import com.telrirex.octopi.data.BaseModel
import com.telrirex.octopi.data.CardHistory
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentLike
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.data.EventObject
import com.telrirex.octopi.data.OfflineableSyncUpload
import com.telrirex.octopi.data.PlanletHistory
import com.telrirex.octopi.data.Portfolio
import com.telrirex.octopi.data.Project

/**
 * artifactType is fixed for the loader's lifetime, while artifactId can be swapped through
 * setArtifactId, so every load branches on the type and reads the current id.
 */
class ArtifactEventsLoader(private val artifactType: EventsFragmentType, private var artifactId: String) : DatabaseObserverViewModel<ArtifactEventsLoader.Data>() {
    /**
     * projectId stays 0 when the artifact row is not found, and is -1 for portfolios, which have
     * no project. events holds comments and history entries unsorted, in the order they were
     * added.
     */
    data class Data(
            var projectId: Long = 0,
            var project: Project? = null,
            val events: ArrayList<EventObject> = ArrayList(),
            val projectMembersAndGroups: MutableList<BaseModel> = ArrayList(),
            val offlineIndicatorManager: OfflineIndicatorManager = OfflineIndicatorManager()
    )

    /**
     * Document, meeting and issue watch the same tables. Card adds CardHistory, planlet adds
     * PlanletHistory and portfolio adds Portfolio, matching the extra data loadData reads for
     * each.
     */
    override fun getTableNames(): Array<String> = when (artifactType) {
        EventsFragmentType.CARD -> ClassNames.simpleNamesOf(Comment, CommentLike, Attachment, AccessibleGroupOrUser, CardHistory, OfflineableSyncUpload)
        EventsFragmentType.PLANLET -> ClassNames.simpleNamesOf(Comment, CommentLike, Attachment, AccessibleGroupOrUser, PlanletHistory, OfflineableSyncUpload)
        EventsFragmentType.DOCUMENT -> ClassNames.simpleNamesOf(Comment, CommentLike, Attachment, AccessibleGroupOrUser, OfflineableSyncUpload)
        EventsFragmentType.MEETING -> ClassNames.simpleNamesOf(Comment, CommentLike, Attachment, AccessibleGroupOrUser, OfflineableSyncUpload)
        EventsFragmentType.ISSUE2 -> ClassNames.simpleNamesOf(Comment, CommentLike, Attachment, AccessibleGroupOrUser, OfflineableSyncUpload)
        EventsFragmentType.PORTFOLIO -> ClassNames.simpleNamesOf(Comment, CommentLike, Attachment, AccessibleGroupOrUser, Portfolio, OfflineableSyncUpload)
    }

    /**
     * If the artifact lookup returns null, no events are added, but the access list and project
     * lookups below still run with projectId 0.
     */
    override fun loadData(db: AppDatabase): Data {
        val artifactLoadData = Data()
        artifactLoadData.offlineIndicatorManager.reload()

        // Each branch below reassigns this to the artifact's access type, which is then used for
        // the member lookup.
        var type = AccessibleGroupOrUser.ArtifactType.PROJECT

        when (artifactType) {
            EventsFragmentType.CARD -> {
                type = AccessibleGroupOrUser.ArtifactType.CARD

                // parseLong throws NumberFormatException for a non-numeric id. Meetings are looked
                // up by the raw string instead.
                db.cardDao().get(java.lang.Long.parseLong(artifactId), false)?.let {
                    artifactLoadData.projectId = it.project.id
                    artifactLoadData.events.addAll(db.commentDao().getCommentsWithParts(CommentTypeId.Card(it.id, artifactLoadData.projectId)))

                    for (history in db.cardHistoryDao().getList(it.id)) {
                        // History entries that are not supported are dropped, so only supported
                        // ones reach the feed.
                        if (history.isSupported) {
                            artifactLoadData.events.add(history)
                        }
                    }
                }
            }
            EventsFragmentType.PLANLET -> {
                type = AccessibleGroupOrUser.ArtifactType.PLANLET

                db.planletDao().get(java.lang.Long.parseLong(artifactId))?.let {
                    artifactLoadData.projectId = it.projectId
                    artifactLoadData.events.addAll(db.commentDao().getCommentsWithParts(CommentTypeId.Planlet(it.id, artifactLoadData.projectId)))

                    for (history in db.planletHistoryDao().getList(it.id)) {
                        if (history.isSupported) {
                            artifactLoadData.events.add(history)
                        }
                    }
                }
            }
            EventsFragmentType.DOCUMENT -> {
                type = AccessibleGroupOrUser.ArtifactType.ARCHIVEITEM

                db.documentDao().get(java.lang.Long.parseLong(artifactId))?.let {
                    artifactLoadData.projectId = it.projectId
                    artifactLoadData.events.addAll(db.commentDao().getCommentsWithParts(CommentTypeId.Document(it.id, it.projectId)))
                }
            }
            EventsFragmentType.MEETING -> {
                type = AccessibleGroupOrUser.ArtifactType.MEETING

                // Comments are keyed by recurringId when it is set, so every occurrence of a
                // recurring meeting shares one thread. For example, a meeting with id X and
                // recurringId R loads the comments of R.
                db.meetingDao().getMeetingWithParts(artifactId)?.let {
                    artifactLoadData.projectId = it.projectId
                    artifactLoadData.events.addAll(db.commentDao().getCommentsWithParts(
                            CommentTypeId.Meeting(if (it.recurringId == null) it.id else it.recurringId!!,
                                    it.projectId)))
                }
            }
            EventsFragmentType.ISSUE2 -> {
                type = AccessibleGroupOrUser.ArtifactType.ISSUE2

                db.issueDao().get(java.lang.Long.parseLong(artifactId))?.let {
                    artifactLoadData.projectId = it.projectId
                    artifactLoadData.events.addAll(db.commentDao().getCommentsWithParts(CommentTypeId.Issue(it.id, it.projectId)))
                }
            }
            EventsFragmentType.PORTFOLIO -> {
                type = AccessibleGroupOrUser.ArtifactType.MONITORITEM

                db.portfolioDao().get(java.lang.Long.parseLong(artifactId))?.let {
                    // -1 marks that there is no project, which makes the check below skip the
                    // project lookup.
                    artifactLoadData.projectId = -1
                    artifactLoadData.events.addAll(db.commentDao().getCommentsWithParts(CommentTypeId.Portfolio(it.id)))
                }
            }
        }

        // Queried with the raw string id, whether or not the artifact itself was found.
        artifactLoadData.projectMembersAndGroups.addAll(db.accessibleGroupOrUserDao().getList(type, artifactId))

        if (artifactLoadData.projectId != -1L) {
            artifactLoadData.project = db.projectDao().get(artifactLoadData.projectId)
        }

        return artifactLoadData
    }

    /**
     * Replaces the id that later loads read and then calls refresh().
     */
    fun setArtifactId(artifactId: String) {
        this.artifactId = artifactId
        refresh()
    }
}
