package com.telrirex.octopi.data;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.HashMap;
import java.util.Set;

// Generated database implementation: lazily created DAO accessors, the table-clearing routine
// and the invalidation tracker setup.
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so the double-checked lazy creation in its accessor publishes a
   * fully constructed instance to other threads. A field stays null until its accessor is first
   * called.
   */
  private volatile BoardDao _boardDao;

  private volatile CardDao _cardDao;

  private volatile CommentDao _commentDao;

  private volatile UserDao _userDao;

  private volatile ProjectDao _projectDao;

  private volatile ProjectTagDao _projectTagDao;

  private volatile ArtifactTagDao _artifactTagDao;

  private volatile NotificationDao _notificationDao;

  private volatile AssignmentDao _assignmentDao;

  private volatile TeamAssignmentDao _teamAssignmentDao;

  private volatile PrivateAssignmentDao _privateAssignmentDao;

  private volatile WorkloadDao _workloadDao;

  private volatile RecentProjectDao _recentProjectDao;

  private volatile BoardGroupDao _boardGroupDao;

  private volatile RecentBoardDao _recentBoardDao;

  private volatile CardHistoryDao _cardHistoryDao;

  private volatile PlanletDao _planletDao;

  private volatile PlanletHistoryDao _planletHistoryDao;

  private volatile PlanletMiniCardDao _planletMiniCardDao;

  private volatile AttachmentDao _attachmentDao;

  private volatile DocumentDao _documentDao;

  private volatile DocumentVersionDao _documentVersionDao;

  private volatile DocumentFeedDao _documentFeedDao;

  private volatile DocumentReviewDao _documentReviewDao;

  private volatile DocumentReviewV1Dao _documentReviewV1Dao;

  private volatile DocumentReviewTemplateDao _documentReviewTemplateDao;

  private volatile DocumentHistoryDao _documentHistoryDao;

  private volatile RecentDocumentDao _recentDocumentDao;

  private volatile CustomFieldDao _customFieldDao;

  private volatile FollowedArtifactDao _followedArtifactDao;

  private volatile CardDependencyDao _cardDependencyDao;

  private volatile MeetingDao _meetingDao;

  private volatile MeetingParticipantDao _meetingParticipantDao;

  private volatile MeetingRecurrenceDao _meetingRecurrenceDao;

  private volatile CardTemplateDao _cardTemplateDao;

  private volatile CardTemplateContributorDao _cardTemplateContributorDao;

  private volatile BoardColumnDao _boardColumnDao;

  private volatile BoardLabelDao _boardLabelDao;

  private volatile ProjectMemberDao _projectMemberDao;

  private volatile SimpleUserDao _simpleUserDao;

  private volatile TeamDao _teamDao;

  private volatile OfflineableSyncUploadDao _offlineableSyncUploadDao;

  private volatile PlanLabelDao _planLabelDao;

  private volatile IssueDao _issueDao;

  private volatile IssueTypeDao _issueTypeDao;

  private volatile AccessibleGroupOrUserDao _accessibleGroupOrUserDao;

  private volatile DlpPolicyDao _dlpPolicyDao;

  private volatile DlpPolicyRuleDao _dlpPolicyRuleDao;

  private volatile ProjectReportDao _projectReportDao;

  private volatile KpiDao _kpiDao;

  private volatile OverdueCardDao _overdueCardDao;

  private volatile PortfolioDao _portfolioDao;

  private volatile PortfolioStakeholderDao _portfolioStakeholderDao;

  private volatile PortfolioProjectDao _portfolioProjectDao;

  private volatile PortfolioKpiDao _portfolioKpiDao;

  private volatile PortfolioMemberDao _portfolioMemberDao;

  private volatile TeamRequestDao _teamRequestDao;

  private volatile TeamMemberDao _teamMemberDao;

  private volatile TeamProjectDao _teamProjectDao;

  private volatile TeamPinnedBoardDao _teamPinnedBoardDao;

  private volatile TeamWorkloadDao _teamWorkloadDao;

  private volatile CardContributorDao _cardContributorDao;

  private volatile TimeReportDao _timeReportDao;

  private volatile ProjectGroupDao _projectGroupDao;

  private volatile TimeReportCandidateDao _timeReportCandidateDao;

  private volatile RecentProjectDocumentDao _recentProjectDocumentDao;

  private volatile RecentProjectBoardDao _recentProjectBoardDao;

  private volatile OngoingCardDao _ongoingCardDao;

  private volatile ChecklistDao _checklistDao;

  /**
   * Room calls this once while building the database to decide which tables it watches for
   * changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has a shadow table and no view depends on tables, so
    // invalidation only tracks the plain tables listed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables named here notify observers such as LiveData or Flow queries when they change.
    // Each name must match its table exactly, and a table missing from this list never triggers a
    // refresh of queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","ProjectMember","Project","Workload","ProjectTag","ArtifactTag","Board","BoardColumn","BoardLabel","BoardGroup","RecentBoard","Card","CardHistory","Assignment","PrivateAssignment","TeamAssignment","Comment","CommentMentionedName","CommentLike","Notification","Planlet","PlanletHistory","PlanletDependency","PlanletMiniCard","Checklist","ChecklistItem","Document","DocumentFeed","DocumentV1","DocumentHistory","DocumentReview","DocumentReviewComment","RecentDocument","DocumentReviewParticipant","DocumentReviewStep","DocumentReviewTemplate","DocumentReviewTemplateStep","DocumentReviewTemplateParticipant","CustomField","CustomFieldValue","FollowedArtifact","TimeReport","CardDependency","OngoingCard","DocumentReviewV1","DocumentVersion","CardTemplate","Attachment","ProjectGroup","CardContributor","TimeReportCandidate","SimpleUser","Team","RecentProjectDocument","RecentProjectBoard","RecentProject","Meeting","MeetingParticipant","MeetingRecurrence","OfflineableSyncUpload","CardTemplateContributor","PlanLabel","AccessibleGroupOrUser","Issue","IssueType","ProjectReport","Kpi","OverdueCard","DlpPolicy","DlpPolicyRule","Portfolio","PortfolioStakeholder","PortfolioProject","PortfolioKpi","PortfolioMember","TeamRequest","TeamMember","TeamPinnedBoard","TeamProject","TeamWorkload");
  }

  /**
   * Removes all rows from every table while keeping the schema, then shrinks the database file
   * where possible.
   */
  @Override
  public void clearAllTables() {
    // Clearing every table is blocking disk work, so calling this from the main thread fails here
    // before any data is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so observers and readers see either every table cleared
      // or none.
      super.beginTransaction();
      // Foreign-key checks are postponed until commit, so the DELETE order below does not need to
      // follow parent/child order; rows that still reference each other midway do not abort the
      // transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // This list must name every table in the schema and match the names given to the
      // InvalidationTracker. A table added to the schema but left out here keeps its rows after a
      // clear.
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `ProjectMember`");
      _db.execSQL("DELETE FROM `Project`");
      _db.execSQL("DELETE FROM `Workload`");
      _db.execSQL("DELETE FROM `ProjectTag`");
      _db.execSQL("DELETE FROM `ArtifactTag`");
      _db.execSQL("DELETE FROM `Board`");
      _db.execSQL("DELETE FROM `BoardColumn`");
      _db.execSQL("DELETE FROM `BoardLabel`");
      _db.execSQL("DELETE FROM `BoardGroup`");
      _db.execSQL("DELETE FROM `RecentBoard`");
      _db.execSQL("DELETE FROM `Card`");
      _db.execSQL("DELETE FROM `CardHistory`");
      _db.execSQL("DELETE FROM `Assignment`");
      _db.execSQL("DELETE FROM `PrivateAssignment`");
      _db.execSQL("DELETE FROM `TeamAssignment`");
      _db.execSQL("DELETE FROM `Comment`");
      _db.execSQL("DELETE FROM `CommentMentionedName`");
      _db.execSQL("DELETE FROM `CommentLike`");
      _db.execSQL("DELETE FROM `Notification`");
      _db.execSQL("DELETE FROM `Planlet`");
      _db.execSQL("DELETE FROM `PlanletHistory`");
      _db.execSQL("DELETE FROM `PlanletDependency`");
      _db.execSQL("DELETE FROM `PlanletMiniCard`");
      _db.execSQL("DELETE FROM `Checklist`");
      _db.execSQL("DELETE FROM `ChecklistItem`");
      _db.execSQL("DELETE FROM `Document`");
      _db.execSQL("DELETE FROM `DocumentFeed`");
      _db.execSQL("DELETE FROM `DocumentV1`");
      _db.execSQL("DELETE FROM `DocumentHistory`");
      _db.execSQL("DELETE FROM `DocumentReview`");
      _db.execSQL("DELETE FROM `DocumentReviewComment`");
      _db.execSQL("DELETE FROM `RecentDocument`");
      _db.execSQL("DELETE FROM `DocumentReviewParticipant`");
      _db.execSQL("DELETE FROM `DocumentReviewStep`");
      _db.execSQL("DELETE FROM `DocumentReviewTemplate`");
      _db.execSQL("DELETE FROM `DocumentReviewTemplateStep`");
      _db.execSQL("DELETE FROM `DocumentReviewTemplateParticipant`");
      _db.execSQL("DELETE FROM `CustomField`");
      _db.execSQL("DELETE FROM `CustomFieldValue`");
      _db.execSQL("DELETE FROM `FollowedArtifact`");
      _db.execSQL("DELETE FROM `TimeReport`");
      _db.execSQL("DELETE FROM `CardDependency`");
      _db.execSQL("DELETE FROM `OngoingCard`");
      _db.execSQL("DELETE FROM `DocumentReviewV1`");
      _db.execSQL("DELETE FROM `DocumentVersion`");
      _db.execSQL("DELETE FROM `CardTemplate`");
      _db.execSQL("DELETE FROM `Attachment`");
      _db.execSQL("DELETE FROM `ProjectGroup`");
      _db.execSQL("DELETE FROM `CardContributor`");
      _db.execSQL("DELETE FROM `TimeReportCandidate`");
      _db.execSQL("DELETE FROM `SimpleUser`");
      _db.execSQL("DELETE FROM `Team`");
      _db.execSQL("DELETE FROM `RecentProjectDocument`");
      _db.execSQL("DELETE FROM `RecentProjectBoard`");
      _db.execSQL("DELETE FROM `RecentProject`");
      _db.execSQL("DELETE FROM `Meeting`");
      _db.execSQL("DELETE FROM `MeetingParticipant`");
      _db.execSQL("DELETE FROM `MeetingRecurrence`");
      _db.execSQL("DELETE FROM `OfflineableSyncUpload`");
      _db.execSQL("DELETE FROM `CardTemplateContributor`");
      _db.execSQL("DELETE FROM `PlanLabel`");
      _db.execSQL("DELETE FROM `AccessibleGroupOrUser`");
      _db.execSQL("DELETE FROM `Issue`");
      _db.execSQL("DELETE FROM `IssueType`");
      _db.execSQL("DELETE FROM `ProjectReport`");
      _db.execSQL("DELETE FROM `Kpi`");
      _db.execSQL("DELETE FROM `OverdueCard`");
      _db.execSQL("DELETE FROM `DlpPolicy`");
      _db.execSQL("DELETE FROM `DlpPolicyRule`");
      _db.execSQL("DELETE FROM `Portfolio`");
      _db.execSQL("DELETE FROM `PortfolioStakeholder`");
      _db.execSQL("DELETE FROM `PortfolioProject`");
      _db.execSQL("DELETE FROM `PortfolioKpi`");
      _db.execSQL("DELETE FROM `PortfolioMember`");
      _db.execSQL("DELETE FROM `TeamRequest`");
      _db.execSQL("DELETE FROM `TeamMember`");
      _db.execSQL("DELETE FROM `TeamPinnedBoard`");
      _db.execSQL("DELETE FROM `TeamProject`");
      _db.execSQL("DELETE FROM `TeamWorkload`");
      super.setTransactionSuccessful();
    } finally {
      // This runs in finally so the transaction is always closed. If any DELETE threw,
      // setTransactionSuccessful was skipped and every deletion is rolled back together.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If a caller had already opened an outer
      // transaction, the endTransaction above only closed the nested level, so the file is not
      // compacted in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lazily creates one BoardDao per database instance. The unsynchronized null check lets later
   * calls skip the lock, and the second check inside the lock stops two racing threads from each
   * creating an instance. Every accessor below follows the same pattern.
   */
  @Override
  public BoardDao boardDao() {
    if (_boardDao != null) {
      return _boardDao;
    } else {
      synchronized(this) {
        // This re-check is needed because another thread may have created the DAO between the
        // first check and acquiring the lock.
        if(_boardDao == null) {
          _boardDao = new BoardDao_Impl(this);
        }
        // Returning inside the lock gives the caller the single shared instance, whichever thread
        // created it.
        return _boardDao;
      }
    }
  }

  @Override
  public CardDao cardDao() {
    if (_cardDao != null) {
      return _cardDao;
    } else {
      synchronized(this) {
        if(_cardDao == null) {
          _cardDao = new CardDao_Impl(this);
        }
        return _cardDao;
      }
    }
  }

  @Override
  public CommentDao commentDao() {
    if (_commentDao != null) {
      return _commentDao;
    } else {
      synchronized(this) {
        if(_commentDao == null) {
          _commentDao = new CommentDao_Impl(this);
        }
        return _commentDao;
      }
    }
  }

  @Override
  public ArtifactTagDao artifactTagDao() {
    if (_artifactTagDao != null) {
      return _artifactTagDao;
    } else {
      synchronized(this) {
        if(_artifactTagDao == null) {
          _artifactTagDao = new ArtifactTagDao_Impl(this);
        }
        return _artifactTagDao;
      }
    }
  }

  @Override
  public AssignmentDao assignmentDao() {
    if (_assignmentDao != null) {
      return _assignmentDao;
    } else {
      synchronized(this) {
        if(_assignmentDao == null) {
          _assignmentDao = new AssignmentDao_Impl(this);
        }
        return _assignmentDao;
      }
    }
  }

  @Override
  public BoardGroupDao boardGroupDao() {
    if (_boardGroupDao != null) {
      return _boardGroupDao;
    } else {
      synchronized(this) {
        if(_boardGroupDao == null) {
          _boardGroupDao = new BoardGroupDao_Impl(this);
        }
        return _boardGroupDao;
      }
    }
  }

  @Override
  public CardHistoryDao cardHistoryDao() {
    if (_cardHistoryDao != null) {
      return _cardHistoryDao;
    } else {
      synchronized(this) {
        if(_cardHistoryDao == null) {
          _cardHistoryDao = new CardHistoryDao_Impl(this);
        }
        return _cardHistoryDao;
      }
    }
  }

  @Override
  public AttachmentDao attachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          _attachmentDao = new AttachmentDao_Impl(this);
        }
        return _attachmentDao;
      }
    }
  }

  @Override
  public CardDependencyDao cardDependencyDao() {
    if (_cardDependencyDao != null) {
      return _cardDependencyDao;
    } else {
      synchronized(this) {
        if(_cardDependencyDao == null) {
          _cardDependencyDao = new CardDependencyDao_Impl(this);
        }
        return _cardDependencyDao;
      }
    }
  }

  @Override
  public CardTemplateDao cardTemplateDao() {
    if (_cardTemplateDao != null) {
      return _cardTemplateDao;
    } else {
      synchronized(this) {
        if(_cardTemplateDao == null) {
          _cardTemplateDao = new CardTemplateDao_Impl(this);
        }
        return _cardTemplateDao;
      }
    }
  }

  @Override
  public CardTemplateContributorDao cardTemplateContributorDao() {
    if (_cardTemplateContributorDao != null) {
      return _cardTemplateContributorDao;
    } else {
      synchronized(this) {
        if(_cardTemplateContributorDao == null) {
          _cardTemplateContributorDao = new CardTemplateContributorDao_Impl(this);
        }
        return _cardTemplateContributorDao;
      }
    }
  }

  @Override
  public BoardColumnDao boardColumnDao() {
    if (_boardColumnDao != null) {
      return _boardColumnDao;
    } else {
      synchronized(this) {
        if(_boardColumnDao == null) {
          _boardColumnDao = new BoardColumnDao_Impl(this);
        }
        return _boardColumnDao;
      }
    }
  }

  @Override
  public BoardLabelDao boardLabelDao() {
    if (_boardLabelDao != null) {
      return _boardLabelDao;
    } else {
      synchronized(this) {
        if(_boardLabelDao == null) {
          _boardLabelDao = new BoardLabelDao_Impl(this);
        }
        return _boardLabelDao;
      }
    }
  }

  @Override
  public AccessibleGroupOrUserDao accessibleGroupOrUserDao() {
    if (_accessibleGroupOrUserDao != null) {
      return _accessibleGroupOrUserDao;
    } else {
      synchronized(this) {
        if(_accessibleGroupOrUserDao == null) {
          _accessibleGroupOrUserDao = new AccessibleGroupOrUserDao_Impl(this);
        }
        return _accessibleGroupOrUserDao;
      }
    }
  }

  @Override
  public CardContributorDao cardContributorDao() {
    if (_cardContributorDao != null) {
      return _cardContributorDao;
    } else {
      synchronized(this) {
        if(_cardContributorDao == null) {
          _cardContributorDao = new CardContributorDao_Impl(this);
        }
        return _cardContributorDao;
      }
    }
  }

  @Override
  public ChecklistDao checklistDao() {
    if (_checklistDao != null) {
      return _checklistDao;
    } else {
      synchronized(this) {
        if(_checklistDao == null) {
          _checklistDao = new ChecklistDao_Impl(this);
        }
        return _checklistDao;
      }
    }
  }
}
