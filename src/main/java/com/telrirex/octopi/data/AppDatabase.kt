/*
 * Defines the app's Room database: one abstract accessor per DAO, which Room implements, and one
 * shared instance for the whole process. get() builds that instance on its first call while
 * holding a lock and returns the same object afterwards. close() shuts the instance and clears the
 * reference, so the next get() opens a new one. Callers reach each DAO through get(), as in
 * AppDatabase.get().userDao().
 */
package com.telrirex.octopi.data

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.telrirex.octopi.PPApplication

abstract class AppDatabase : RoomDatabase() {

    /**
     * Room supplies the bodies of these abstract getters; code elsewhere obtains a DAO only
     * through an instance returned by get().
     */
    abstract fun timeReportDao(): TimeReportDao
    abstract fun assignmentDao(): AssignmentDao
    abstract fun privateAssignmentDao(): PrivateAssignmentDao
    abstract fun teamAssignmentDao(): TeamAssignmentDao
    abstract fun recentProjectBoardDao(): RecentProjectBoardDao
    abstract fun recentProjectDocumentDao(): RecentProjectDocumentDao
    abstract fun accessibleGroupOrUserDao(): AccessibleGroupOrUserDao
    abstract fun offlineableSyncUploadDao(): OfflineableSyncUploadDao
    abstract fun issueTypeDao(): IssueTypeDao
    abstract fun projectMemberDao(): ProjectMemberDao
    abstract fun planLabelDao(): PlanLabelDao
    abstract fun ongoingCardDao(): OngoingCardDao
    abstract fun overdueCardDao(): OverdueCardDao
    abstract fun planletHistoryDao(): PlanletHistoryDao
    abstract fun planletDao(): PlanletDao
    abstract fun issueDao(): IssueDao
    abstract fun documentDao(): DocumentDao
    abstract fun documentHistoryDao(): DocumentHistoryDao
    abstract fun customFieldDao(): CustomFieldDao
    abstract fun meetingRecurrenceDao(): MeetingRecurrenceDao
    abstract fun checklistDao(): ChecklistDao
    abstract fun cardTemplateDao(): CardTemplateDao
    abstract fun cardTemplateContributorDao(): CardTemplateContributorDao
    abstract fun cardHistoryDao(): CardHistoryDao
    abstract fun recentDocumentDao(): RecentDocumentDao
    abstract fun recentBoardDao(): RecentBoardDao
    abstract fun teamRequestDao(): TeamRequestDao
    abstract fun cardContributorDao(): CardContributorDao
    abstract fun cardDependencyDao(): CardDependencyDao
    abstract fun boardColumnDao(): BoardColumnDao
    abstract fun userDao(): UserDao
    abstract fun projectReportDao(): ProjectReportDao
    abstract fun recentProjectDao(): RecentProjectDao
    abstract fun followArtifactDao(): FollowedArtifactDao
    abstract fun notificationDao(): NotificationDao
    abstract fun meetingDao(): MeetingDao
    abstract fun boardDao(): BoardDao
    abstract fun teamDao(): TeamDao
    abstract fun boardGroupDao(): BoardGroupDao
    abstract fun portfolioProjectDao(): PortfolioProjectDao
    abstract fun planletMiniCardDao(): PlanletMiniCardDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun meetingParticipantDao(): MeetingParticipantDao
    abstract fun teamMemberDao(): TeamMemberDao
    abstract fun simpleUserDao(): SimpleUserDao
    abstract fun portfolioKpiDao(): PortfolioKpiDao
    abstract fun projectGroupDao(): ProjectGroupDao
    abstract fun teamProjectDao(): TeamProjectDao
    abstract fun projectTagDao(): ProjectTagDao
    abstract fun boardLabelDao(): BoardLabelDao
    abstract fun projectDao(): ProjectDao
    abstract fun teamPinnedBoardDao(): TeamPinnedBoardDao
    abstract fun portfolioMemberDao(): PortfolioMemberDao
    abstract fun portfolioStakeholderDao(): PortfolioStakeholderDao
    abstract fun portfolioDao(): PortfolioDao
    abstract fun dlpPolicyRuleDao(): DlpPolicyRuleDao
    abstract fun workloadDao(): WorkloadDao
    abstract fun timeReportCandidateDao(): TimeReportCandidateDao
    abstract fun kpiDao(): KpiDao
    abstract fun teamWorkloadDao(): TeamWorkloadDao
    abstract fun artifactTagDao(): ArtifactTagDao
    abstract fun documentReviewDao(): DocumentReviewDao
    abstract fun documentReviewTemplateDao(): DocumentReviewTemplateDao
    abstract fun cardDao(): CardDao
    abstract fun dlpPolicyDao(): DlpPolicyDao
    abstract fun commentDao(): CommentDao
    abstract fun documentVersionDao(): DocumentVersionDao
    abstract fun documentFeedDao(): DocumentFeedDao
    abstract fun documentReviewV1Dao(): DocumentReviewV1Dao

    companion object {
        /**
         * The ids of the cards in the OngoingCard table, for queries that keep to ongoing cards.
         */
        const val ONGOING_SQL = "SELECT OngoingCard.id FROM OngoingCard"

        /**
         * Volatile makes a write to INSTANCE visible to other threads; all reads and writes shown
         * here also happen inside blocks synchronized on the companion.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Runs under the same lock as get(), so get() never finds a closed instance still stored.
         * When nothing is open, the call does nothing.
         */
        fun close() {
            synchronized(this) {
                INSTANCE?.close()
                INSTANCE = null
            }
        }

        /**
         * Locking the whole check-and-build means concurrent first callers share one instance
         * instead of each building its own.
         */
        fun get(): AppDatabase {
            synchronized(this) {
                if (INSTANCE == null) {

                    val factory = FrameworkSQLiteOpenHelperFactory()
                    // The framework open helper factory is wrapped before Room gets it, so
                    // every database open goes through the wrapper.
                    val crashReportingHelperFactory = DatabaseOpenHelperFactory(factory)

                    // The database file is named AppDatabase. Because main-thread queries are
                    // allowed, DAO calls need not leave the UI thread. When no migration exists
                    // for a schema version change, the tables are dropped and recreated, so stored
                    // data is lost instead of the open failing.
                    INSTANCE = Room.databaseBuilder(PPApplication.getApp(), AppDatabase::class.java, "AppDatabase")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .openHelperFactory(crashReportingHelperFactory)
                            .build()
                }
                // The lock is still held and the branch above assigned INSTANCE, so the non-null
                // assertion holds here.
                return INSTANCE!!
            }
        }
    }
}
