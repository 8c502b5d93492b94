/*
 * Defines the app's SQLite schema for Room and serves the data-access objects built on it. Room
 * opens the file through createOpenHelper. Its delegate creates every table and index on a new
 * file and drops them all for a destructive migration. It also turns on foreign keys whenever a
 * connection opens and checks each table's live columns, keys and indices against the expected
 * shape. createInvalidationTracker names the tables whose writes wake observers, and
 * clearAllTables empties that same list in one transaction before checkpointing and vacuuming.
 * Each DAO accessor builds its implementation on first call under a lock on this object and
 * returns that one instance afterwards, while getRequiredTypeConverters tells Room which
 * converters each DAO implementation needs.
 */
package com.telrirex.octopi.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Generated database implementation: lazily created DAO accessors, the table-clearing routine
// and the invalidation tracker setup.
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its accessor. volatile makes that
   * assignment visible to threads reading the field outside the lock, so the unlocked fast-path
   * check in the accessor sees either null or a fully built object, never a half-constructed one.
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

  /**
   * Cached instance handed out by followArtifactDao, whose method name differs from this field and
   * its type, so trace callers by both names.
   */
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
   * Room calls this once while it sets up the database. The tracker it returns later watches the
   * listed tables and tells observable queries when one of them changes, so the table list must
   * cover every table a query reads.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty: the schema creates no full-text virtual tables whose shadow tables
    // would need mapping, and it declares no views whose underlying tables would need listing.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches only the tables named here, so a write to a table missing from this list
    // would not wake observers of queries on it. The names run in the same order as
    // createAllTables, dropAllTables and clearAllTables, which makes comparing the four lists
    // straightforward when a table is added or renamed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","ProjectMember","Project","Workload","ProjectTag","ArtifactTag","Board","BoardColumn","BoardLabel","BoardGroup","RecentBoard","Card","CardHistory","Assignment","PrivateAssignment","TeamAssignment","Comment","CommentMentionedName","CommentLike","Notification","Planlet","PlanletHistory","PlanletDependency","PlanletMiniCard","Checklist","ChecklistItem","Document","DocumentFeed","DocumentV1","DocumentHistory","DocumentReview","DocumentReviewComment","RecentDocument","DocumentReviewParticipant","DocumentReviewStep","DocumentReviewTemplate","DocumentReviewTemplateStep","DocumentReviewTemplateParticipant","CustomField","CustomFieldValue","FollowedArtifact","TimeReport","CardDependency","OngoingCard","DocumentReviewV1","DocumentVersion","CardTemplate","Attachment","ProjectGroup","CardContributor","TimeReportCandidate","SimpleUser","Team","RecentProjectDocument","RecentProjectBoard","RecentProject","Meeting","MeetingParticipant","MeetingRecurrence","OfflineableSyncUpload","CardTemplateContributor","PlanLabel","AccessibleGroupOrUser","Issue","IssueType","ProjectReport","Kpi","OverdueCard","DlpPolicy","DlpPolicyRule","Portfolio","PortfolioStakeholder","PortfolioProject","PortfolioKpi","PortfolioMember","TeamRequest","TeamMember","TeamPinnedBoard","TeamProject","TeamWorkload");
  }

  /**
   * Empties every entity table while keeping the schema. The deletes share one transaction, so a
   * failure part way rolls all of them back and other connections never see a half-cleared
   * database. Afterwards the write-ahead log is checkpointed and, when no outer transaction
   * remains, the file is compacted.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless the builder allowed main-thread
    // queries. Deleting every table and then running VACUUM can take long enough to freeze the
    // interface, so callers must use a background thread.
    super.assertNotMainThread();
    // Getting the writable database opens the file on first access, which runs createOpenHelper's
    // callback and, through onOpen, switches on foreign keys before any DELETE below runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The try covers only the transactional part; the finally block must end the transaction
    // whether or not a DELETE threw.
    try {
      // Going through Room's beginTransaction rather than the raw database lets the invalidation
      // tracker sync its triggers first. If a caller already holds a transaction, this one nests
      // inside it and the outer transaction decides the final commit.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // A DELETE without WHERE removes all rows but keeps the table, its indices and its
      // constraints. Several parents come before their children, for example Board before
      // BoardColumn; the ON DELETE CASCADE keys remove child rows as each parent row goes, leaving
      // the later DELETE on the child with nothing to do. The sqlite_sequence counters of the
      // AUTOINCREMENT tables are not reset, so ids there keep rising after a clear.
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
      // The upload queue is emptied like every other table, so any entries still waiting in
      // OfflineableSyncUpload are lost by a clear.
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
      // Reached only when every DELETE succeeded. An exception skips this line, and endTransaction
      // in the finally block then rolls back all the deletions together.
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the connection is never left inside an open transaction. Room's
      // endTransaction also asks the invalidation tracker to refresh once no transaction remains,
      // which is how observers learn the tables were cleared.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called within a caller's
      // transaction, the connection is still in it after endTransaction, so the VACUUM is skipped
      // and the file keeps its size until a later clear runs outside any transaction.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file without the pages freed by the deletes, shrinking it on disk.
        // It rewrites the whole database, which makes it the slowest step of this method.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The unlocked first check is cheap once the DAO exists. The
   * second check inside the lock stops two threads that both saw null from each building an
   * instance. Every accessor locks the same database object, so first calls to different DAOs
   * briefly wait on one another, while later calls never lock.
   */
  @Override
  public BoardDao boardDao() {
    if (_boardDao != null) {
      return _boardDao;
    } else {
      synchronized(this) {
        // Re-check under the lock. A thread that waited here while another assigned the field must
        // return that instance, not build a second one.
        if(_boardDao == null) {
          // The DAO is built around this database object and cached for the object's lifetime;
          // nothing in this class ever resets the field.
          _boardDao = new BoardDao_Impl(this);
        }
        // The return sits inside the lock, so the value read is the one this thread or the earlier
        // winner stored.
        return _boardDao;
      }
    }
  }

  /**
   * Same once-only pattern as boardDao. CardDao_Impl also appears in getRequiredTypeConverters,
   * whose converters Room checks while building the database, before any accessor can run.
   */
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

  /**
   * Builds the open helper Room uses for every connection. A RoomOpenHelper callback wraps the
   * delegate below, which knows how to create, drop, open and validate this schema, and the
   * factory from the configuration turns the callback into a SupportSQLiteOpenHelper for the
   * configured file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number given to the delegate is the schema version. RoomOpenHelper hands it to the
    // platform helper, which compares it with the version stored in the file to choose between
    // creating, migrating or simply opening. The two strings at the end of the constructor are the
    // identity hash and the legacy hash used for that check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(81) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // User is keyed by id alone; a single INTEGER PRIMARY KEY column is SQLite's rowid alias,
        // so lookups by id go straight to the row. Besides id, only pinProtectionMobile and
        // mobileOfflineSync must be non-null. The name, contact, description and
        // mobileSessionLength columns may hold NULL, which keeps "no value" distinct from 0 or an
        // empty string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `avatarUrl` TEXT, `email` TEXT, `title` TEXT, `organisationName` TEXT, `homePhone` TEXT, `mobilePhone` TEXT, `workPhone` TEXT, `description` TEXT, `pinProtectionMobile` INTEGER NOT NULL, `mobileOfflineSync` INTEGER NOT NULL, `mobileSessionLength` INTEGER, PRIMARY KEY(`id`))");
        // One row per user per project. The composite key (projectId, userId) lets one userId
        // appear in many projects but only once in each, so a second insert of the pair (5, 9) is
        // a key conflict. pending is a required INTEGER and type required text. There is no
        // foreign key to Project or User, so member rows can exist for projects not stored
        // locally.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectMember` (`projectId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `avatar` TEXT, `pending` INTEGER NOT NULL, `role` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`projectId`, `userId`))");
        // Project rows are keyed by id. Most descriptive columns are required, but each feature
        // area comes as a nullable pair, such as boardsContainerId with boardsAccess or
        // planContainerId with planAccess, so an area can be absent without a placeholder value.
        // The five columns from boxEnabled to sharepointEnabled, like the other flag-style
        // columns, are INTEGER NOT NULL, so each always holds a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Project` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `projectType` TEXT NOT NULL, `planningType` TEXT NOT NULL, `membershipType` TEXT NOT NULL, `overviewId` INTEGER NOT NULL, `isTeamMemberPlus` INTEGER NOT NULL, `inHarmony` INTEGER NOT NULL, `logotype` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `readOnlyPlan` INTEGER NOT NULL, `disableFileUpload` INTEGER NOT NULL, `statusReporting` INTEGER NOT NULL, `currency` TEXT, `boardsContainerId` INTEGER, `boardsAccess` TEXT, `conversationsContainerId` INTEGER, `conversationsAccess` TEXT, `planContainerId` INTEGER, `planAccess` TEXT, `documentsContainerId` INTEGER, `documentsAccess` TEXT, `calendarContainerId` INTEGER, `calendarAccess` TEXT, `issuesContainerId` INTEGER, `issuesAccess` TEXT, `logBookContainerId` INTEGER, `logBookAccess` TEXT, `boxEnabled` INTEGER NOT NULL, `dropboxEnabed` INTEGER NOT NULL, `googledriveEnabled` INTEGER NOT NULL, `onedriveEnabled` INTEGER NOT NULL, `sharepointEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Workload keeps one status per user. userId is the sole key, so a second row for the same
        // user conflicts with the first, and status is required text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Workload` (`userId` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // ProjectTag rows are keyed by a text id. projectId is required but outside the key, so a
        // tag id must be unique across all projects, not just within one. colorNumber is a
        // required INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectTag` (`id` TEXT NOT NULL, `projectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `colorNumber` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A tag belongs to an artifact named by the text pair artifactId and artifactType, and is
        // unique per artifact by name, because the key is (artifactId, artifactType, name). Two
        // artifacts of different types may share artifactId "12" without colliding, while adding
        // the same name twice to one artifact conflicts. id is required but outside the key, so
        // the schema does not stop two rows from sharing it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArtifactTag` (`id` TEXT NOT NULL, `artifactId` TEXT NOT NULL, `artifactType` TEXT NOT NULL, `name` TEXT NOT NULL, `colorNumber` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`artifactId`, `artifactType`, `name`))");
        // Board rows are keyed by id and hold the owning project's id and name inline as projectid
        // and projectname, with no foreign key to Project. cardsDone and cardsTotal are required
        // counts stored on the board row itself. Board is the parent of the BoardColumn and
        // BoardLabel foreign keys that follow.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Board` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `access` TEXT NOT NULL, `cardsDone` INTEGER NOT NULL, `cardsTotal` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `projectid` INTEGER NOT NULL, `projectname` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Columns are keyed by (columnId, boardId), so a columnId is only unique within one board.
        // The foreign key ties boardId to Board.id. With foreign keys on (see onOpen), inserting a
        // column for a board missing from Board fails, and deleting Board 7 deletes every column
        // whose boardId is 7. ON UPDATE NO ACTION makes a change to a Board id fail at the end of
        // the statement while columns still point at the old value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BoardColumn` (`columnId` INTEGER NOT NULL, `boardId` INTEGER NOT NULL, `name` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `wipLimit` INTEGER, PRIMARY KEY(`columnId`, `boardId`), FOREIGN KEY(`boardId`) REFERENCES `Board`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key's index starts with columnId, so it cannot serve lookups by boardId
        // alone. This index does, both for loading one board's columns and for the cascade, which
        // must find child rows by boardId whenever a Board row is deleted.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BoardColumn_boardId` ON `BoardColumn` (`boardId`)");
        // Same layout as BoardColumn. Labels are unique per board through the key (labelId,
        // boardId), and the cascading foreign key removes a board's labels together with the
        // board. displayOrder is a required INTEGER, so ordering labels needs no null handling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BoardLabel` (`labelId` INTEGER NOT NULL, `boardId` INTEGER NOT NULL, `name` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, PRIMARY KEY(`labelId`, `boardId`), FOREIGN KEY(`boardId`) REFERENCES `Board`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Gives the cascade and per-board label queries an index on boardId, which the primary
        // key, led by labelId, does not provide.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_BoardLabel_boardId` ON `BoardLabel` (`boardId`)");
        // Rows are keyed by (groupId, boardId). Unlike BoardColumn and BoardLabel, this table has
        // no foreign key to Board, so deleting a board leaves its BoardGroup rows in place until
        // something deletes them by boardId. accessLevel and isAllMembers are required INTEGERs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BoardGroup` (`groupId` INTEGER NOT NULL, `boardId` INTEGER NOT NULL, `name` TEXT NOT NULL, `accessLevel` INTEGER NOT NULL, `isAllMembers` INTEGER NOT NULL, PRIMARY KEY(`groupId`, `boardId`))");
        // RecentBoard has its own id key plus a sortKey and a full set of a board's fields, each
        // prefixed with "board" (boardid, boardname, boardcardsDone and so on). Because boardid is
        // an ordinary column, neither the key nor a foreign key, the row survives deletion of the
        // Board row and can differ from it until rewritten.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentBoard` (`id` INTEGER NOT NULL, `sortKey` INTEGER NOT NULL, `boardid` INTEGER NOT NULL, `boardname` TEXT NOT NULL, `boardaccess` TEXT NOT NULL, `boardcardsDone` INTEGER NOT NULL, `boardcardsTotal` INTEGER NOT NULL, `boardisArchived` INTEGER NOT NULL, `boardprojectid` INTEGER NOT NULL, `boardprojectname` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Card is keyed by id. localId, boardId, boardLabelId and boardColumnId are required, but
        // none is a foreign key, so a card can name a column or label that is not stored locally.
        // displayOrder and pointsEstimate are REAL, so fractional values such as 2.5 are stored.
        // The creator fields are required, while the assignee fields, both dates, planletId and
        // checklistId may be null. Card is the parent of CardContributor's cascading foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`id` INTEGER NOT NULL, `localId` INTEGER NOT NULL, `boardId` INTEGER NOT NULL, `boardLabelId` INTEGER NOT NULL, `boardColumnId` INTEGER NOT NULL, `displayOrder` REAL NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `estimatedTime` INTEGER NOT NULL, `reportedTime` INTEGER NOT NULL, `isDone` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `blockedReason` TEXT, `commentCount` INTEGER NOT NULL, `attachmentCount` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `planletId` INTEGER, `startDate` INTEGER, `dueDate` INTEGER, `pointsEstimate` REAL NOT NULL, `dependencyPredecessors` INTEGER NOT NULL, `dependencySuccessors` INTEGER NOT NULL, `checklistId` TEXT, `checklistTotal` INTEGER NOT NULL, `checklistDone` INTEGER NOT NULL, `projectid` INTEGER NOT NULL, `projectname` TEXT NOT NULL, `creatoruserId` INTEGER NOT NULL, `creatoruserName` TEXT NOT NULL, `creatoravatar` TEXT, `assigneeuserId` INTEGER, `assigneeuserName` TEXT, `assigneeavatar` TEXT, PRIMARY KEY(`id`))");
        // Index on boardId for loading a board's cards; the primary key covers id only, and many
        // cards share one boardId, hence a non-unique index.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Card_boardId` ON `Card` (`boardId`)");
        // History entries are keyed by a text id and always carry the time, action, user, project
        // and objectType values. The rest is a set of optional id/verbose pairs, such as labelId
        // with labelVerbose or planletId with planletVerbose, plus single values like
        // dueDateActivity and estimateActivity. All of these are nullable, so any entry can leave
        // them empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardHistory` (`id` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `actionId` INTEGER NOT NULL, `actionVerbose` TEXT NOT NULL, `action` TEXT NOT NULL, `userId` INTEGER NOT NULL, `userVerbose` TEXT NOT NULL, `projectId` INTEGER NOT NULL, `projectVerbose` TEXT NOT NULL, `objectType` TEXT NOT NULL, `boardId` INTEGER, `boardVerbose` TEXT, `progressId` INTEGER, `progressVerbose` TEXT, `labelId` INTEGER, `labelVerbose` TEXT, `assignedId` INTEGER, `assignedVerbose` TEXT, `contributorName` TEXT, `documentId` INTEGER, `documentVerbose` TEXT, `planletId` INTEGER, `planletVerbose` TEXT, `dueDateActivity` INTEGER, `estimateActivity` REAL, `checklistItemTitle` TEXT, `oldChecklistItemTitle` TEXT, `estimatedTime` INTEGER, `predecessorName` TEXT, `successorName` TEXT, PRIMARY KEY(`id`))");
        // Assignment rows are keyed by id and require artifactId, type, title, assignedTime and
        // priority. The project, assignedBy, assignee and meta groups are nullable, including
        // their id columns, so an assignment without a project stores NULL in projectid.
        // artifactId is INTEGER here, unlike the TEXT artifactId columns of tables such as
        // Comment.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Assignment` (`id` INTEGER NOT NULL, `artifactId` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `assignedTime` INTEGER NOT NULL, `dueDate` INTEGER, `startDate` INTEGER, `priority` INTEGER NOT NULL, `projectid` INTEGER, `projectname` TEXT, `assignedByuserId` INTEGER, `assignedByuserName` TEXT, `assignedByavatar` TEXT, `assigneeuserId` INTEGER, `assigneeuserName` TEXT, `assigneeavatar` TEXT, `metakind` INTEGER, `metaimpact` INTEGER, `metaprobability` INTEGER, `metapriority` INTEGER, `metalabelId` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by id. title, isDone, createdTime and the two checklist counts are required, while
        // description, doneDate, dueDate and checklistId may be null. The checklist counts are
        // INTEGER NOT NULL even when checklistId is NULL, so a row without a checklist still
        // stores numbers there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PrivateAssignment` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `isDone` INTEGER NOT NULL, `doneDate` INTEGER, `dueDate` INTEGER, `createdTime` INTEGER NOT NULL, `checklistId` TEXT, `checklistTotal` INTEGER NOT NULL, `checklistDone` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // TeamAssignment repeats every Assignment column with an "assignment" prefix and adds
        // teamId. The key (teamId, assignmentid) lets one assignment appear under several teams,
        // each as its own row. Nothing links these rows to Assignment, so changing an Assignment
        // row does not change the team rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeamAssignment` (`teamId` INTEGER NOT NULL, `assignmentid` INTEGER NOT NULL, `assignmentartifactId` INTEGER NOT NULL, `assignmenttype` TEXT NOT NULL, `assignmenttitle` TEXT NOT NULL, `assignmentassignedTime` INTEGER NOT NULL, `assignmentdueDate` INTEGER, `assignmentstartDate` INTEGER, `assignmentpriority` INTEGER NOT NULL, `assignmentprojectid` INTEGER, `assignmentprojectname` TEXT, `assignmentassignedByuserId` INTEGER, `assignmentassignedByuserName` TEXT, `assignmentassignedByavatar` TEXT, `assignmentassigneeuserId` INTEGER, `assignmentassigneeuserName` TEXT, `assignmentassigneeavatar` TEXT, `assignmentmetakind` INTEGER, `assignmentmetaimpact` INTEGER, `assignmentmetaprobability` INTEGER, `assignmentmetapriority` INTEGER, `assignmentmetalabelId` INTEGER, PRIMARY KEY(`teamId`, `assignmentid`))");
        // Comments are keyed by a text id and name their artifact by the text pair
        // artifactId/artifactType. Comment is the parent of CommentMentionedName and CommentLike,
        // so, with foreign keys on, deleting a comment also deletes its mentions and likes.
        // createdByavatar is its only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Comment` (`id` TEXT NOT NULL, `artifactId` TEXT NOT NULL, `artifactType` TEXT NOT NULL, `projectId` INTEGER NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `numComments` INTEGER NOT NULL, `createdByuserId` INTEGER NOT NULL, `createdByuserName` TEXT NOT NULL, `createdByavatar` TEXT, PRIMARY KEY(`id`))");
        // Mentions are keyed by (commentId, userId), so a user is recorded at most once per
        // comment. commentId references Comment.id with ON DELETE CASCADE, and since Comment.id is
        // TEXT, the column here is TEXT as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommentMentionedName` (`commentId` TEXT NOT NULL, `projectId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`commentId`, `userId`), FOREIGN KEY(`commentId`) REFERENCES `Comment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The index on commentId is part of the expected shape and is checked by name during
        // validation, so a migration must create it under exactly this name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CommentMentionedName_commentId` ON `CommentMentionedName` (`commentId`)");
        // One like per user per comment, enforced by the key (commentId, userId). userName is
        // required and userAvatar optional. Likes go with their comment through the cascading
        // foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommentLike` (`commentId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `userAvatar` TEXT, PRIMARY KEY(`commentId`, `userId`), FOREIGN KEY(`commentId`) REFERENCES `Comment`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on commentId, named in the same index_<table>_<column> pattern used throughout,
        // which is the name validation looks for.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CommentLike_commentId` ON `CommentLike` (`commentId`)");
        // Notifications are keyed by a text id. type, read, favorite, isReminder, sourceType,
        // artifactType and the creator's id and name are required. Every time column, the source,
        // action and reviewInfo groups and the project pair are nullable, so a notification can
        // lack any of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `read` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `isReminder` INTEGER NOT NULL, `reminderTime` INTEGER, `createdTime` INTEGER, `originalTime` INTEGER, `url` TEXT, `sourceId` TEXT, `sourceType` TEXT NOT NULL, `sourceName` TEXT, `actionId` TEXT, `actionType` TEXT, `actionName` TEXT, `reviewInfoReviewId` INTEGER, `reviewInfoDocumentId` INTEGER, `reviewInfoType` TEXT, `reviewInfoName` TEXT, `artifactType` TEXT NOT NULL, `artifactTitle` TEXT, `artifactId` TEXT, `creatoruserId` INTEGER NOT NULL, `creatoruserName` TEXT NOT NULL, `creatoravatar` TEXT, `projectid` INTEGER, `projectname` TEXT, PRIMARY KEY(`id`))");
        // Planlets are keyed by id. Dates, counts, category, kind, grouping, state, isParent and
        // parentId are required INTEGERs, and boardId and externalPlanletId are the only nullable
        // columns. Because parentId cannot be NULL, a row with no parent must still store a number
        // there, and no foreign key checks that the parent exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Planlet` (`id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `boardId` INTEGER, `wbsId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `category` INTEGER NOT NULL, `kind` INTEGER NOT NULL, `grouping` INTEGER NOT NULL, `state` INTEGER NOT NULL, `isParent` INTEGER NOT NULL, `reportedTime` INTEGER NOT NULL, `estimatedTime` INTEGER NOT NULL, `externalPlanletId` INTEGER, `numAttachedCards` INTEGER NOT NULL, `numAttachedCardsDone` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // History entries for planlets, keyed by a text id. planletId, timeStamp, action and
        // userVerbose are all required. With no foreign key, entries remain after their planlet is
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanletHistory` (`id` TEXT NOT NULL, `planletId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `action` TEXT NOT NULL, `userVerbose` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out ids that only grow and
        // never reuses one, tracking the highest in sqlite_sequence; an insert that passes NULL
        // for id gets the next value. toId and fromId are plain required INTEGERs with no foreign
        // key, and nothing prevents storing the same pair twice under two ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanletDependency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `toId` INTEGER NOT NULL, `fromId` INTEGER NOT NULL)");
        // Keyed by id. planletId, projectId, title and done are required, while boardId,
        // assigneeId and labelId may be null. No foreign key ties these rows to Planlet or Card.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanletMiniCard` (`id` INTEGER NOT NULL, `planletId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `boardId` INTEGER, `assigneeId` INTEGER, `labelId` INTEGER, `title` TEXT NOT NULL, `done` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Checklists are keyed by a text id and belong to an artifact named by the text pair
        // artifactId/artifactType. totalItems and doneItems are required counts kept on the row.
        // Checklist is the parent of ChecklistItem's cascading foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Checklist` (`id` TEXT NOT NULL, `artifactId` TEXT NOT NULL, `artifactType` TEXT NOT NULL, `totalItems` INTEGER NOT NULL, `doneItems` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // UNIQUE over (artifactId, artifactType), so an artifact can own at most one checklist.
        // Inserting a second checklist for the same pair violates the constraint even when its id
        // differs.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Checklist_artifactId_artifactType` ON `Checklist` (`artifactId`, `artifactType`)");
        // Items are keyed by a text id and belong to a checklist through checklistId, which
        // cascades: deleting a Checklist row deletes its items. order must stay backquoted here
        // and in every query, because ORDER is an SQL keyword. done and order are required
        // INTEGERs, and each item also carries its own artifactId and artifactType.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChecklistItem` (`id` TEXT NOT NULL, `checklistId` TEXT NOT NULL, `artifactId` TEXT NOT NULL, `artifactType` TEXT NOT NULL, `title` TEXT NOT NULL, `order` INTEGER NOT NULL, `done` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`checklistId`) REFERENCES `Checklist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on checklistId for the cascade and for loading one checklist's items; the primary
        // key is on id only.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChecklistItem_checklistId` ON `ChecklistItem` (`checklistId`)");
        // Documents are keyed by id. The required set includes the names, type, times, size, the
        // isLocked, canUnlock and isSigned flags, access and the creator. containerId, version,
        // mimeType, url, both review ids, policyId and the whole modifiedBy group are nullable.
        // policyId is not a foreign key to DlpPolicy, so a document can name a policy that is not
        // stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Document` (`id` INTEGER NOT NULL, `containerId` INTEGER, `projectId` INTEGER NOT NULL, `version` TEXT, `type` TEXT NOT NULL, `thirdPartyType` TEXT, `color` TEXT, `name` TEXT NOT NULL, `osFileName` TEXT NOT NULL, `folderName` TEXT NOT NULL, `mimeType` TEXT, `description` TEXT, `url` TEXT, `commentCount` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `canUnlock` INTEGER NOT NULL, `isSigned` INTEGER NOT NULL, `access` TEXT NOT NULL, `ongoingReviewId` INTEGER, `latestReviewId` INTEGER, `hasFinishedReview` INTEGER NOT NULL, `policyId` INTEGER, `modifiedByuserId` INTEGER, `modifiedByuserName` TEXT, `modifiedByavatar` TEXT, `createdByuserId` INTEGER NOT NULL, `createdByuserName` TEXT NOT NULL, `createdByavatar` TEXT, PRIMARY KEY(`id`))");
        // Feed entries are keyed by their own id and carry a document summary with a "document"
        // prefix, the project pair and a user group, all inline. type is INTEGER here, unlike
        // Document's TEXT type, and documentmimeType is required here while Document.mimeType may
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentFeed` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `documentid` INTEGER NOT NULL, `documentprojectId` INTEGER NOT NULL, `documentmimeType` TEXT NOT NULL, `documentdescription` TEXT, `documentlatestCommentText` TEXT, `documentcreatedTime` INTEGER NOT NULL, `documentmodifiedTime` INTEGER NOT NULL, `documentname` TEXT NOT NULL, `documentcommentCount` INTEGER NOT NULL, `documentisLocked` INTEGER NOT NULL, `documentsize` INTEGER NOT NULL, `projectid` INTEGER NOT NULL, `projectname` TEXT NOT NULL, `useruserId` INTEGER NOT NULL, `useruserName` TEXT NOT NULL, `useravatar` TEXT, PRIMARY KEY(`id`))");
        // A separate document table keyed by id whose columns match the document-prefixed group in
        // DocumentFeed and RecentDocument without the prefix; its rows are independent of the
        // Document table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentV1` (`id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `description` TEXT, `latestCommentText` TEXT, `createdTime` INTEGER NOT NULL, `modifiedTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `commentCount` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by a text id; documentId, action, userVerbose and timeStamp are all required. No
        // foreign key links it to Document.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentHistory` (`id` TEXT NOT NULL, `documentId` INTEGER NOT NULL, `action` TEXT NOT NULL, `userVerbose` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Reviews are keyed by id and name their document by documentId, without a foreign key.
        // dueTime, the permission and finished flags and the initiator's id and name are required.
        // DocumentReview is the parent of three cascading tables, so deleting one review removes
        // its comments, participants and steps together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentReview` (`id` INTEGER NOT NULL, `documentId` INTEGER NOT NULL, `message` TEXT NOT NULL, `name` TEXT NOT NULL, `dueTime` INTEGER NOT NULL, `canAddComment` INTEGER NOT NULL, `isUserParticipant` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `finishedByUser` INTEGER NOT NULL, `initiatoruserId` INTEGER NOT NULL, `initiatoruserName` TEXT NOT NULL, `initiatoravatar` TEXT, PRIMARY KEY(`id`))");
        // Review comments are keyed by a text id. reviewId must name an existing DocumentReview
        // and cascades on delete. reviewStepId is a nullable INTEGER with no foreign key to
        // DocumentReviewStep, so a comment need not belong to a step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentReviewComment` (`id` TEXT NOT NULL, `reviewId` INTEGER NOT NULL, `reviewStepId` INTEGER, `createdAt` INTEGER NOT NULL, `text` TEXT NOT NULL, `creatoruserId` INTEGER NOT NULL, `creatoruserName` TEXT NOT NULL, `creatoravatar` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`reviewId`) REFERENCES `DocumentReview`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on reviewId for loading a review's comments and for the cascade lookup.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentReviewComment_reviewId` ON `DocumentReviewComment` (`reviewId`)");
        // Recent-list rows keyed by their own id, with a sortKey and a document-prefixed summary.
        // There is no foreign key, so entries remain after the source document is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentDocument` (`id` INTEGER NOT NULL, `sortKey` INTEGER NOT NULL, `documentid` INTEGER NOT NULL, `documentprojectId` INTEGER NOT NULL, `documentmimeType` TEXT NOT NULL, `documentdescription` TEXT, `documentlatestCommentText` TEXT, `documentcreatedTime` INTEGER NOT NULL, `documentmodifiedTime` INTEGER NOT NULL, `documentname` TEXT NOT NULL, `documentcommentCount` INTEGER NOT NULL, `documentisLocked` INTEGER NOT NULL, `documentsize` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Participants get AUTOINCREMENT ids, so each insert receives a fresh id that is never
        // reused. Only id is unique, so the schema allows the same user twice in one review.
        // reviewId cascades from DocumentReview, and reviewStepId is optional. The user id and
        // name are required, the avatar optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentReviewParticipant` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reviewId` INTEGER NOT NULL, `reviewStepId` INTEGER, `status` TEXT NOT NULL, `useruserId` INTEGER NOT NULL, `useruserName` TEXT NOT NULL, `useravatar` TEXT, FOREIGN KEY(`reviewId`) REFERENCES `DocumentReview`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on reviewId; the AUTOINCREMENT key does not help find the participants of one
        // review.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentReviewParticipant_reviewId` ON `DocumentReviewParticipant` (`reviewId`)");
        // Steps are keyed by id and cascade from their review. isCurrent, name, dueDate, status
        // and stepIter are required, so every step records an iteration number and a status.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentReviewStep` (`id` INTEGER NOT NULL, `reviewId` INTEGER NOT NULL, `isCurrent` INTEGER NOT NULL, `name` TEXT NOT NULL, `dueDate` INTEGER NOT NULL, `status` TEXT NOT NULL, `stepIter` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`reviewId`) REFERENCES `DocumentReview`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on reviewId for loading a review's steps and for the cascade.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentReviewStep_reviewId` ON `DocumentReviewStep` (`reviewId`)");
        // Templates are keyed by id, and projectId, name, message, progressMode and isReviewLock
        // are all required. They head a two-level cascade: steps reference templates, and template
        // participants reference steps.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentReviewTemplate` (`id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `progressMode` TEXT NOT NULL, `isReviewLock` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Template steps are keyed by a TEXT id while the template key is INTEGER. templateId
        // cascades, so deleting template 3 deletes its steps, and each deleted step in turn
        // cascades to its template participants. dueInDays is a required INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentReviewTemplateStep` (`id` TEXT NOT NULL, `templateId` INTEGER NOT NULL, `name` TEXT NOT NULL, `dueInDays` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`templateId`) REFERENCES `DocumentReviewTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on templateId, which serves the cascade from DocumentReviewTemplate.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentReviewTemplateStep_templateId` ON `DocumentReviewTemplateStep` (`templateId`)");
        // Template participants get AUTOINCREMENT ids and hang off a step, not the template: the
        // foreign key is on stepId (TEXT, matching the step key), while templateId is a plain
        // required INTEGER. Worked through: deleting template 3 removes its steps, and that
        // removes the participants whose stepId matched, whatever their templateId holds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentReviewTemplateParticipant` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `templateId` INTEGER NOT NULL, `stepId` TEXT NOT NULL, `useruserId` INTEGER NOT NULL, `useruserName` TEXT NOT NULL, `useravatar` TEXT, FOREIGN KEY(`stepId`) REFERENCES `DocumentReviewTemplateStep`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index on stepId for the cascade from DocumentReviewTemplateStep.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DocumentReviewTemplateParticipant_stepId` ON `DocumentReviewTemplateParticipant` (`stepId`)");
        // Custom field definitions are keyed by a text fieldId. index is backquoted because INDEX
        // is an SQL keyword, and any query on the column must quote it too. hint is the only
        // nullable column; fieldConfig and state are required text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomField` (`fieldId` TEXT NOT NULL, `projectId` INTEGER NOT NULL, `artifactType` TEXT NOT NULL, `fieldType` TEXT NOT NULL, `fieldConfig` TEXT NOT NULL, `index` INTEGER NOT NULL, `label` TEXT NOT NULL, `hint` TEXT, `state` TEXT NOT NULL, PRIMARY KEY(`fieldId`))");
        // Stored values use snake_case names with a value_ prefix. The key is (value_field_id,
        // value_artifact_id), so one field holds one value per artifact id; value_artifact_type is
        // outside the key, so two artifacts of different types with the same id share one slot per
        // field. value_raw_value is required TEXT, so every value is stored as text whatever
        // value_field_type says.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomFieldValue` (`value_field_id` TEXT NOT NULL, `value_project_id` INTEGER NOT NULL, `value_artifact_id` TEXT NOT NULL, `value_artifact_type` TEXT NOT NULL, `value_field_type` TEXT NOT NULL, `value_field_config` TEXT NOT NULL, `value_raw_value` TEXT NOT NULL, PRIMARY KEY(`value_field_id`, `value_artifact_id`))");
        // Follow records are keyed by the artifact pair (artifactId, artifactType), so following
        // the same artifact twice conflicts. The title and the project's id and name are stored on
        // the row and are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FollowedArtifact` (`artifactId` TEXT NOT NULL, `artifactType` TEXT NOT NULL, `artifactTitle` TEXT NOT NULL, `projectid` INTEGER NOT NULL, `projectname` TEXT NOT NULL, PRIMARY KEY(`artifactId`, `artifactType`))");
        // Time entries are keyed by id. minutes, createdOn, updateOn and reportedDate are required
        // INTEGERs, artifactTitle is the only nullable column, and artifactId is TEXT here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeReport` (`id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `artifactId` TEXT NOT NULL, `artifactType` TEXT NOT NULL, `artifactTitle` TEXT, `userId` INTEGER NOT NULL, `minutes` INTEGER NOT NULL, `createdOn` INTEGER NOT NULL, `updateOn` INTEGER NOT NULL, `reportedDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Dependencies get AUTOINCREMENT ids. cardId, boardId, dependentCardId, type and done are
        // required, with no foreign key to Card, so rows survive deletion of either card and the
        // same pair can be stored more than once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardDependency` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cardId` INTEGER NOT NULL, `boardId` INTEGER NOT NULL, `dependentCardId` INTEGER NOT NULL, `type` TEXT NOT NULL, `done` INTEGER NOT NULL)");
        // A one-column table: each row is just a card id, so a card's presence is the whole
        // record, and storing the same id twice is a key conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OngoingCard` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by id, with owner-prefixed user fields and a document-prefixed summary stored
        // inline. dueDate, startDate, commentCount, finished and isUserParticipant are required;
        // message and currentStepId may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentReviewV1` (`id` INTEGER NOT NULL, `message` TEXT, `dueDate` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `isUserParticipant` INTEGER NOT NULL, `currentStepId` INTEGER, `owneruserId` INTEGER NOT NULL, `owneruserName` TEXT NOT NULL, `owneravatar` TEXT, `documentid` INTEGER NOT NULL, `documentprojectId` INTEGER NOT NULL, `documentmimeType` TEXT NOT NULL, `documentdescription` TEXT, `documentlatestCommentText` TEXT, `documentcreatedTime` INTEGER NOT NULL, `documentmodifiedTime` INTEGER NOT NULL, `documentname` TEXT NOT NULL, `documentcommentCount` INTEGER NOT NULL, `documentisLocked` INTEGER NOT NULL, `documentsize` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Versions are keyed by a text id and name their document by an INTEGER documentId without
        // a foreign key. size and versionNumber are TEXT, so any sort on them compares characters
        // and "10" comes before "9". description and useravatar are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DocumentVersion` (`id` TEXT NOT NULL, `documentId` INTEGER NOT NULL, `description` TEXT, `timeStamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `size` TEXT NOT NULL, `versionNumber` TEXT NOT NULL, `useruserId` INTEGER NOT NULL, `useruserName` TEXT NOT NULL, `useravatar` TEXT, PRIMARY KEY(`id`))");
        // Card templates are keyed by id. startDateOffset and dueDateOffset are nullable INTEGERs
        // and estimate is a nullable REAL, so a template can leave any of them unset;
        // estimatedTime and labelId are required. CardTemplate is the parent of
        // CardTemplateContributor's cascading key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardTemplate` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `isBlocked` INTEGER NOT NULL, `blockReason` TEXT, `startDateOffset` INTEGER, `dueDateOffset` INTEGER, `estimate` REAL, `estimatedTime` INTEGER NOT NULL, `labelId` INTEGER NOT NULL, `projectid` INTEGER NOT NULL, `projectname` TEXT NOT NULL, `assigneeuserId` INTEGER, `assigneeuserName` TEXT, `assigneeavatar` TEXT, PRIMARY KEY(`id`))");
        // Attachments are keyed by id and name their artifact by the text pair
        // artifactId/artifactType. documentId, name, mimeType, size, url and uploading are all
        // required, so every row needs a url value even while uploading is set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attachment` (`id` INTEGER NOT NULL, `artifactId` TEXT NOT NULL, `artifactType` TEXT NOT NULL, `documentId` INTEGER NOT NULL, `name` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `size` INTEGER NOT NULL, `url` TEXT NOT NULL, `uploading` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Project groups are keyed by id alone, with projectId required but outside the key.
        // innate and isTeam are required INTEGERs; teamId is nullable and not a foreign key to
        // Team.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectGroup` (`id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `innate` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatarUrl` TEXT, `isTeam` INTEGER NOT NULL, `teamId` INTEGER, PRIMARY KEY(`id`))");
        // Contributors are keyed by (cardId, simpleuserId), so a user contributes to a card once.
        // cardId references Card.id and cascades, so deleting card 42 deletes its contributor
        // rows. No separate index is created because cardId leads the primary key, whose index
        // already serves lookups by card. boardId is required but has no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardContributor` (`cardId` INTEGER NOT NULL, `boardId` INTEGER NOT NULL, `simpleuserId` INTEGER NOT NULL, `simpleuserName` TEXT NOT NULL, `simpleavatar` TEXT, PRIMARY KEY(`cardId`, `simpleuserId`), FOREIGN KEY(`cardId`) REFERENCES `Card`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Candidates get AUTOINCREMENT ids. startDate, endDate, artifactId and artifactType are
        // required, and artifactId is INTEGER here rather than TEXT as in TimeReport.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeReportCandidate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `artifactId` INTEGER NOT NULL, `artifactType` TEXT NOT NULL)");
        // Minimal user rows keyed by userId; userName is required and avatar optional. No foreign
        // key in this schema references the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SimpleUser` (`userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `avatar` TEXT, PRIMARY KEY(`userId`))");
        // Teams are keyed by id; name and description are required, avatarUrl optional. Team is
        // the parent of TeamMember's cascading key, but TeamRequest, TeamPinnedBoard, TeamProject,
        // TeamWorkload and TeamAssignment have none, so deleting a team removes only its members.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Team` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `avatarUrl` TEXT, PRIMARY KEY(`id`))");
        // Like RecentDocument, but projectId is a required column outside the key, so each row
        // belongs to one project's list while id alone stays unique across all of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentProjectDocument` (`id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `sortKey` INTEGER NOT NULL, `documentid` INTEGER NOT NULL, `documentprojectId` INTEGER NOT NULL, `documentmimeType` TEXT NOT NULL, `documentdescription` TEXT, `documentlatestCommentText` TEXT, `documentcreatedTime` INTEGER NOT NULL, `documentmodifiedTime` INTEGER NOT NULL, `documentname` TEXT NOT NULL, `documentcommentCount` INTEGER NOT NULL, `documentisLocked` INTEGER NOT NULL, `documentsize` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by id, with a flat board summary (name and card counts), the owning projectId and
        // a sortKey, all required; unlike RecentBoard, the board fields carry no prefix.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentProjectBoard` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `cardsDone` INTEGER NOT NULL, `cardsTotal` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `sortKey` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by its own id, with a sortKey and a project-prefixed copy of every Project column
        // (projectplanContainerId for planContainerId and so on) at the same nullability. Because
        // projectid is not the key, the same project could sit in two rows under different ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentProject` (`id` INTEGER NOT NULL, `sortKey` INTEGER NOT NULL, `projectid` INTEGER NOT NULL, `projectname` TEXT NOT NULL, `projectdescription` TEXT, `projectprojectType` TEXT NOT NULL, `projectplanningType` TEXT NOT NULL, `projectmembershipType` TEXT NOT NULL, `projectoverviewId` INTEGER NOT NULL, `projectisTeamMemberPlus` INTEGER NOT NULL, `projectinHarmony` INTEGER NOT NULL, `projectlogotype` TEXT NOT NULL, `projectisFavorite` INTEGER NOT NULL, `projectreadOnlyPlan` INTEGER NOT NULL, `projectdisableFileUpload` INTEGER NOT NULL, `projectstatusReporting` INTEGER NOT NULL, `projectcurrency` TEXT, `projectboardsContainerId` INTEGER, `projectboardsAccess` TEXT, `projectconversationsContainerId` INTEGER, `projectconversationsAccess` TEXT, `projectplanContainerId` INTEGER, `projectplanAccess` TEXT, `projectdocumentsContainerId` INTEGER, `projectdocumentsAccess` TEXT, `projectcalendarContainerId` INTEGER, `projectcalendarAccess` TEXT, `projectissuesContainerId` INTEGER, `projectissuesAccess` TEXT, `projectlogBookContainerId` INTEGER, `projectlogBookAccess` TEXT, `projectboxEnabled` INTEGER NOT NULL, `projectdropboxEnabed` INTEGER NOT NULL, `projectgoogledriveEnabled` INTEGER NOT NULL, `projectonedriveEnabled` INTEGER NOT NULL, `projectsharepointEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Meetings are keyed by a text id. startTime and endTime are required INTEGERs,
        // recurringId is optional, and the organiser-prefixed group is nullable throughout, so a
        // meeting can have no organiser data. Meeting is the parent of MeetingParticipant's
        // cascading key; MeetingRecurrence has no link to it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Meeting` (`id` TEXT NOT NULL, `projectId` INTEGER NOT NULL, `projectName` TEXT NOT NULL, `recurringId` TEXT, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `isPrivateMeeting` INTEGER NOT NULL, `isOrganiser` INTEGER NOT NULL, `isParticipant` INTEGER NOT NULL, `myStatus` TEXT NOT NULL, `organiserid` INTEGER, `organisermeetingId` TEXT, `organiserrecurringId` TEXT, `organisername` TEXT, `organiseravatar` TEXT, `organiserisContact` INTEGER, `organiserisOrganiser` INTEGER, `organiserstatus` TEXT, PRIMARY KEY(`id`))");
        // Participants are keyed by (id, meetingId), so a participant id can repeat across
        // meetings but not within one. meetingId references Meeting.id with ON DELETE CASCADE, so
        // a meeting's participants go with it. avatar is required here, unlike most avatar columns
        // in this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MeetingParticipant` (`id` INTEGER NOT NULL, `meetingId` TEXT NOT NULL, `recurringId` TEXT, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `isContact` INTEGER NOT NULL, `isOrganiser` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`, `meetingId`), FOREIGN KEY(`meetingId`) REFERENCES `Meeting`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Recurrence rules keyed by a text id. Every column, including startDate, endDate,
        // startTime, endTime, timezone and freqOptions, is required TEXT, so dates and times are
        // kept as strings, not numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MeetingRecurrence` (`id` TEXT NOT NULL, `frequency` TEXT NOT NULL, `repeat` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `timezone` TEXT NOT NULL, `freqOptions` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Queued uploads get AUTOINCREMENT ids, so a later entry always has a larger id than an
        // earlier one, even after deletions, and ordering by id follows insertion order.
        // syncClass, paramsClass and paramsJson are required TEXT; offlined and uploading are
        // required INTEGERs, and uploadRetries is a required counter, so new rows must supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineableSyncUpload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `objectId` TEXT NOT NULL, `artifactId` TEXT NOT NULL, `syncClass` TEXT NOT NULL, `paramsClass` TEXT NOT NULL, `paramsJson` TEXT NOT NULL, `offlined` INTEGER NOT NULL, `uploading` INTEGER NOT NULL, `uploadRetries` INTEGER NOT NULL)");
        // Template contributors are keyed by (templateId, simpleuserId). templateId cascades from
        // CardTemplate, so deleting a template drops its contributors. As with CardContributor,
        // the leading templateId of the primary key serves lookups, and no extra index is created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardTemplateContributor` (`templateId` INTEGER NOT NULL, `simpleuserId` INTEGER NOT NULL, `simpleuserName` TEXT NOT NULL, `simpleavatar` TEXT, PRIMARY KEY(`templateId`, `simpleuserId`), FOREIGN KEY(`templateId`) REFERENCES `CardTemplate`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Plan labels are keyed by (projectId, labelId), so label ids are unique per project.
        // color is required text, name optional, and displayOrder a required INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlanLabel` (`projectId` INTEGER NOT NULL, `labelId` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `color` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`projectId`, `labelId`))");
        // Access entries are keyed by (artifactType, artifactId, userId), giving one row per id
        // per artifact. The key leaves isGroup and isTeam out, so a group and a user that share a
        // numeric id on one artifact occupy the same key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccessibleGroupOrUser` (`artifactType` TEXT NOT NULL, `artifactId` TEXT NOT NULL, `userId` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `isTeam` INTEGER NOT NULL, `userName` TEXT NOT NULL, `avatar` TEXT, PRIMARY KEY(`artifactType`, `artifactId`, `userId`))");
        // Issues are keyed by id. projectId, localId, name, kind and status are required, while
        // dueDate, description, the priority, impact, probability and response texts, the assignee
        // group and the type group may all be null. The type-prefixed columns hold an issue type's
        // id, projectId, displayOrder and title inline rather than through a foreign key to
        // IssueType.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Issue` (`id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `localId` INTEGER NOT NULL, `dueDate` INTEGER, `name` TEXT NOT NULL, `description` TEXT, `kind` TEXT NOT NULL, `status` TEXT NOT NULL, `priority` TEXT, `impact` TEXT, `probability` TEXT, `response` TEXT, `responseDescription` TEXT, `assigneeuserId` INTEGER, `assigneeuserName` TEXT, `assigneeavatar` TEXT, `typeid` INTEGER, `typeprojectId` INTEGER, `typedisplayOrder` INTEGER, `typetitle` TEXT, PRIMARY KEY(`id`))");
        // Issue types are keyed by (id, projectId), so the same type id can exist in several
        // projects; displayOrder and title are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IssueType` (`id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`, `projectId`))");
        // One report row per project, keyed by projectId. Risks are counted in a grid of Low,
        // Medium and High impact by Low, Medium and High probability, giving nine columns; issues
        // have five levels from VeryLow to VeryHigh; cards and activities are split by state, each
        // with a separate overdue count. Every column is a required INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectReport` (`projectId` INTEGER NOT NULL, `risksLowImpactLowProbability` INTEGER NOT NULL, `risksLowImpactMediumProbability` INTEGER NOT NULL, `risksLowImpactHighProbability` INTEGER NOT NULL, `risksMediumImpactLowProbability` INTEGER NOT NULL, `risksMediumImpactMediumProbability` INTEGER NOT NULL, `risksMediumImpactHighProbability` INTEGER NOT NULL, `risksHighImpactLowProbability` INTEGER NOT NULL, `risksHighImpactMediumProbability` INTEGER NOT NULL, `risksHighImpactHighProbability` INTEGER NOT NULL, `issuesVeryLow` INTEGER NOT NULL, `issuesLow` INTEGER NOT NULL, `issuesMedium` INTEGER NOT NULL, `issuesHigh` INTEGER NOT NULL, `issuesVeryHigh` INTEGER NOT NULL, `cardsNotStarted` INTEGER NOT NULL, `cardsNotStartedOverdue` INTEGER NOT NULL, `cardsStarted` INTEGER NOT NULL, `cardsStartedOverdue` INTEGER NOT NULL, `cardsDone` INTEGER NOT NULL, `cardsDoneOverdue` INTEGER NOT NULL, `activitiesUpcoming` INTEGER NOT NULL, `activitiesStarted` INTEGER NOT NULL, `activitiesStartedOverdue` INTEGER NOT NULL, `activitiesDone` INTEGER NOT NULL, `activitiesDoneOverdue` INTEGER NOT NULL, PRIMARY KEY(`projectId`))");
        // KPIs are keyed by (id, projectId). optionsJson is optional and reportJson required, both
        // TEXT; description and currency are optional, and position is a required INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Kpi` (`id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `category` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `type` TEXT NOT NULL, `position` INTEGER NOT NULL, `currency` TEXT, `optionsJson` TEXT, `reportJson` TEXT NOT NULL, PRIMARY KEY(`id`, `projectId`))");
        // Keyed by card id. projectId, boardId, notStarted, title and labelId are required, and
        // planletId and both dates optional. There is no foreign key to Card, so an entry can name
        // a card that is not stored locally.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OverdueCard` (`id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `boardId` INTEGER NOT NULL, `planletId` INTEGER, `notStarted` INTEGER NOT NULL, `title` TEXT NOT NULL, `startDate` INTEGER, `dueDate` INTEGER, `labelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Policies are keyed by id, with projectId and name required. DlpPolicy is the parent of
        // DlpPolicyRule's cascading key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DlpPolicy` (`id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Rules are keyed by (policyId, event), one rule per event per policy. policyId cascades
        // from DlpPolicy, so removing a policy removes its rules; the leading key column serves
        // that lookup, so no separate index exists. allowed is a required INTEGER, warning_message
        // optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DlpPolicyRule` (`policyId` INTEGER NOT NULL, `event` TEXT NOT NULL, `allowed` INTEGER NOT NULL, `warning_message` TEXT, PRIMARY KEY(`policyId`, `event`), FOREIGN KEY(`policyId`) REFERENCES `DlpPolicy`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Portfolios are keyed by id. workspaces, visibleKpis and stakeholders are required
        // INTEGERs and goals is required TEXT. The reminder columns mix the required
        // reminderPeriod with the optional reminderDate, reminderScale and reminderDay. The four
        // KPI deviation and report counters are required, lastUpdated optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Portfolio` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `workspaces` INTEGER NOT NULL, `visibleKpis` INTEGER NOT NULL, `stakeholders` INTEGER NOT NULL, `goals` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `accountName` TEXT NOT NULL, `reminderDate` INTEGER, `reminderScale` TEXT, `reminderPeriod` INTEGER NOT NULL, `reminderDay` TEXT, `majorKpiDeviations` INTEGER NOT NULL, `minorKpiDeviations` INTEGER NOT NULL, `noKpiDeviations` INTEGER NOT NULL, `noKpiReports` INTEGER NOT NULL, `lastUpdated` INTEGER, PRIMARY KEY(`id`))");
        // Stakeholders are keyed by (portfolioId, simpleuserId); isAdmin, isExternal and isPending
        // are required INTEGERs. There is no foreign key to Portfolio, so stakeholder rows remain
        // when their portfolio is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PortfolioStakeholder` (`portfolioId` INTEGER NOT NULL, `isAdmin` INTEGER NOT NULL, `isExternal` INTEGER NOT NULL, `isPending` INTEGER NOT NULL, `simpleuserId` INTEGER NOT NULL, `simpleuserName` TEXT NOT NULL, `simpleavatar` TEXT, PRIMARY KEY(`portfolioId`, `simpleuserId`))");
        // Keyed by (portfolioItemId, portfolioId). Besides the project summary and a required
        // manager group, each row holds three milestone groups, prefixed first_milestone,
        // last_milestone and current_milestone, each with id, portfolioItemId, achieved, date,
        // name and icon. All milestone columns are nullable, so any milestone may be missing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PortfolioProject` (`portfolioItemId` INTEGER NOT NULL, `portfolioId` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `logotype` TEXT NOT NULL, `status` TEXT NOT NULL, `deviation` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `visibleKpis` INTEGER NOT NULL, `lastReported` INTEGER, `manageruserId` INTEGER NOT NULL, `manageruserName` TEXT NOT NULL, `manageravatar` TEXT, `first_milestoneid` INTEGER, `first_milestoneportfolioItemId` INTEGER, `first_milestoneachieved` INTEGER, `first_milestonedate` INTEGER, `first_milestonename` TEXT, `first_milestoneicon` TEXT, `last_milestoneid` INTEGER, `last_milestoneportfolioItemId` INTEGER, `last_milestoneachieved` INTEGER, `last_milestonedate` INTEGER, `last_milestonename` TEXT, `last_milestoneicon` TEXT, `current_milestoneid` INTEGER, `current_milestoneportfolioItemId` INTEGER, `current_milestoneachieved` INTEGER, `current_milestonedate` INTEGER, `current_milestonename` TEXT, `current_milestoneicon` TEXT, PRIMARY KEY(`portfolioItemId`, `portfolioId`))");
        // Keyed by (id, portfolioId); name, type, category and visible are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PortfolioKpi` (`id` INTEGER NOT NULL, `portfolioId` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `visible` INTEGER NOT NULL, PRIMARY KEY(`id`, `portfolioId`))");
        // Members are keyed by (portfolioId, userId). account is a nullable INTEGER, while
        // isAdmin, isMember and isPending are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PortfolioMember` (`portfolioId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `account` INTEGER, `isAdmin` INTEGER NOT NULL, `isMember` INTEGER NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`portfolioId`, `userId`))");
        // Requests are keyed by (teamId, id). artifactId is INTEGER and artifactType TEXT, and
        // created and accessToRequest are required INTEGERs. No foreign key ties the rows to Team.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeamRequest` (`teamId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `artifactId` INTEGER NOT NULL, `artifactType` TEXT NOT NULL, `created` INTEGER NOT NULL, `accessToRequest` INTEGER NOT NULL, PRIMARY KEY(`teamId`, `id`))");
        // Members are keyed by (teamId, id), and teamId cascades from Team, so deleting a team
        // removes its members. teamId leads the key, whose index covers the cascade lookup without
        // another index. avatar is required here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeamMember` (`teamId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `pending` INTEGER NOT NULL, PRIMARY KEY(`teamId`, `id`), FOREIGN KEY(`teamId`) REFERENCES `Team`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Pinned boards are keyed by (teamId, id). The project's id and name, the board name,
        // three card counts and wipStatus are all required and held inline, with no foreign key to
        // Board.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeamPinnedBoard` (`teamId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `projectName` TEXT NOT NULL, `name` TEXT NOT NULL, `cardCount` INTEGER NOT NULL, `cardOngoingCount` INTEGER NOT NULL, `cardDoneCount` INTEGER NOT NULL, `wipStatus` TEXT NOT NULL, PRIMARY KEY(`teamId`, `id`))");
        // Keyed by (teamId, id), with name and logo as required text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeamProject` (`teamId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL, PRIMARY KEY(`teamId`, `id`))");
        // Keyed by (teamId, time), so each team has one row per time value. timeFormatted is a
        // required text form next to the INTEGER time, and assignments is a required count.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeamWorkload` (`teamId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `timeFormatted` TEXT NOT NULL, `assignments` INTEGER NOT NULL, PRIMARY KEY(`teamId`, `time`))");
        // room_master_table holds the schema's identity hash. On later opens the helper compares
        // the stored value with the hash passed to RoomOpenHelper below, and a different value
        // means the file was built from another schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at its fixed id, so writing the hash again after a
        // rebuild overwrites the row rather than adding one. The string here must equal the
        // identity hash argument given to RoomOpenHelper at the end of this method.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'baadf954d9bd6a7bf2bca4b343de39b6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `ProjectMember`");
        _db.execSQL("DROP TABLE IF EXISTS `Project`");
        _db.execSQL("DROP TABLE IF EXISTS `Workload`");
        _db.execSQL("DROP TABLE IF EXISTS `ProjectTag`");
        _db.execSQL("DROP TABLE IF EXISTS `ArtifactTag`");
        _db.execSQL("DROP TABLE IF EXISTS `Board`");
        _db.execSQL("DROP TABLE IF EXISTS `BoardColumn`");
        _db.execSQL("DROP TABLE IF EXISTS `BoardLabel`");
        _db.execSQL("DROP TABLE IF EXISTS `BoardGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentBoard`");
        _db.execSQL("DROP TABLE IF EXISTS `Card`");
        _db.execSQL("DROP TABLE IF EXISTS `CardHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `Assignment`");
        _db.execSQL("DROP TABLE IF EXISTS `PrivateAssignment`");
        _db.execSQL("DROP TABLE IF EXISTS `TeamAssignment`");
        _db.execSQL("DROP TABLE IF EXISTS `Comment`");
        _db.execSQL("DROP TABLE IF EXISTS `CommentMentionedName`");
        _db.execSQL("DROP TABLE IF EXISTS `CommentLike`");
        _db.execSQL("DROP TABLE IF EXISTS `Notification`");
        _db.execSQL("DROP TABLE IF EXISTS `Planlet`");
        _db.execSQL("DROP TABLE IF EXISTS `PlanletHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `PlanletDependency`");
        _db.execSQL("DROP TABLE IF EXISTS `PlanletMiniCard`");
        _db.execSQL("DROP TABLE IF EXISTS `Checklist`");
        _db.execSQL("DROP TABLE IF EXISTS `ChecklistItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Document`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentFeed`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentV1`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentReview`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentReviewComment`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentDocument`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentReviewParticipant`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentReviewStep`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentReviewTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentReviewTemplateStep`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentReviewTemplateParticipant`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomField`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomFieldValue`");
        _db.execSQL("DROP TABLE IF EXISTS `FollowedArtifact`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeReport`");
        _db.execSQL("DROP TABLE IF EXISTS `CardDependency`");
        _db.execSQL("DROP TABLE IF EXISTS `OngoingCard`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentReviewV1`");
        _db.execSQL("DROP TABLE IF EXISTS `DocumentVersion`");
        _db.execSQL("DROP TABLE IF EXISTS `CardTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `Attachment`");
        _db.execSQL("DROP TABLE IF EXISTS `ProjectGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `CardContributor`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeReportCandidate`");
        _db.execSQL("DROP TABLE IF EXISTS `SimpleUser`");
        _db.execSQL("DROP TABLE IF EXISTS `Team`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentProjectDocument`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentProjectBoard`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentProject`");
        _db.execSQL("DROP TABLE IF EXISTS `Meeting`");
        _db.execSQL("DROP TABLE IF EXISTS `MeetingParticipant`");
        _db.execSQL("DROP TABLE IF EXISTS `MeetingRecurrence`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineableSyncUpload`");
        _db.execSQL("DROP TABLE IF EXISTS `CardTemplateContributor`");
        _db.execSQL("DROP TABLE IF EXISTS `PlanLabel`");
        _db.execSQL("DROP TABLE IF EXISTS `AccessibleGroupOrUser`");
        _db.execSQL("DROP TABLE IF EXISTS `Issue`");
        _db.execSQL("DROP TABLE IF EXISTS `IssueType`");
        _db.execSQL("DROP TABLE IF EXISTS `ProjectReport`");
        _db.execSQL("DROP TABLE IF EXISTS `Kpi`");
        _db.execSQL("DROP TABLE IF EXISTS `OverdueCard`");
        _db.execSQL("DROP TABLE IF EXISTS `DlpPolicy`");
        _db.execSQL("DROP TABLE IF EXISTS `DlpPolicyRule`");
        _db.execSQL("DROP TABLE IF EXISTS `Portfolio`");
        _db.execSQL("DROP TABLE IF EXISTS `PortfolioStakeholder`");
        _db.execSQL("DROP TABLE IF EXISTS `PortfolioProject`");
        _db.execSQL("DROP TABLE IF EXISTS `PortfolioKpi`");
        _db.execSQL("DROP TABLE IF EXISTS `PortfolioMember`");
        _db.execSQL("DROP TABLE IF EXISTS `TeamRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `TeamMember`");
        _db.execSQL("DROP TABLE IF EXISTS `TeamPinnedBoard`");
        _db.execSQL("DROP TABLE IF EXISTS `TeamProject`");
        _db.execSQL("DROP TABLE IF EXISTS `TeamWorkload`");
        // mCallbacks is null when no callbacks were registered, hence the guard. The indexed loop
        // calls onDestructiveMigration on each callback in registration order, after all drops, so
        // every callback sees the schema already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Must run per connection, not once per file: the setting is not stored in the database,
        // so a connection opened without it would accept orphan child rows and skip cascades.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after migrations here; the check of the resulting schema is done separately
      // through onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after migrations, and for an older file with no stored identity hash, to confirm
      // that the live tables match what the DAOs expect. For each table it builds the expected
      // TableInfo, reads the real one from SQLite, and returns a failing result at the first
      // difference; RoomOpenHelper then throws with that message, so the app fails at open time
      // instead of misreading rows later.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected User columns. The Column arguments are name, declared type, NOT NULL flag,
        // position in the primary key (0 when outside it, 1-based inside it), default value and
        // origin. id sits at position 1 and is the whole key, and the NOT NULL flags repeat the
        // DDL: true for id, pinProtectionMobile and mobileOfflineSync, false for the rest. The
        // size argument is only a capacity hint equal to the column count.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(15);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("organisationName", new TableInfo.Column("organisationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("homePhone", new TableInfo.Column("homePhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobilePhone", new TableInfo.Column("mobilePhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("workPhone", new TableInfo.Column("workPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("pinProtectionMobile", new TableInfo.Column("pinProtectionMobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobileOfflineSync", new TableInfo.Column("mobileOfflineSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobileSessionLength", new TableInfo.Column("mobileSessionLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // User declares no foreign keys and no indices, so both expected sets are empty, and the
        // comparison rests on column names, types, nullability and key positions.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read asks SQLite for the table's actual description, so the comparison is with
        // what the file holds now, which after a migration is whatever that migration produced,
        // not the DDL text above.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        // A mismatch ends the whole check at this table, and later tables are not read. The
        // message names the table and its entity class, then prints the expected and found
        // descriptions one after the other, which is the text a failed migration reports.
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.telrirex.octopi.data.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // ProjectMember's key spans two columns, so projectId carries position 1 and userId
        // position 2, in the order PRIMARY KEY lists them. A table built with the key as (userId,
        // projectId) would hold the same data yet fail here, because the positions would read 2
        // and 1. type is required; role, name and the contact columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsProjectMember = new HashMap<String, TableInfo.Column>(10);
        _columnsProjectMember.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectMember.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectMember.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectMember.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectMember.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectMember.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectMember.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectMember.put("pending", new TableInfo.Column("pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectMember.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectMember.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectMember = new TableInfo("ProjectMember", _columnsProjectMember, _foreignKeysProjectMember, _indicesProjectMember);
        final TableInfo _existingProjectMember = TableInfo.read(_db, "ProjectMember");
        if (! _infoProjectMember.equals(_existingProjectMember)) {
          return new RoomOpenHelper.ValidationResult(false, "ProjectMember(com.telrirex.octopi.data.ProjectMember).\n"
                  + " Expected:\n" + _infoProjectMember + "\n"
                  + " Found:\n" + _existingProjectMember);
        }
        // Expected Project shape: only id is in the key, and each NOT NULL flag must follow the
        // DDL column by column. Making, say, currency required on the entity without migrating the
        // file would fail here even though no column was added or removed. Each ContainerId/Access
        // pair is expected nullable on both sides.
        final HashMap<String, TableInfo.Column> _columnsProject = new HashMap<String, TableInfo.Column>(34);
        _columnsProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("projectType", new TableInfo.Column("projectType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("planningType", new TableInfo.Column("planningType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("membershipType", new TableInfo.Column("membershipType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("overviewId", new TableInfo.Column("overviewId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("isTeamMemberPlus", new TableInfo.Column("isTeamMemberPlus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("inHarmony", new TableInfo.Column("inHarmony", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("logotype", new TableInfo.Column("logotype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("readOnlyPlan", new TableInfo.Column("readOnlyPlan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("disableFileUpload", new TableInfo.Column("disableFileUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("statusReporting", new TableInfo.Column("statusReporting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("boardsContainerId", new TableInfo.Column("boardsContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("boardsAccess", new TableInfo.Column("boardsAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("conversationsContainerId", new TableInfo.Column("conversationsContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("conversationsAccess", new TableInfo.Column("conversationsAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("planContainerId", new TableInfo.Column("planContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("planAccess", new TableInfo.Column("planAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("documentsContainerId", new TableInfo.Column("documentsContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("documentsAccess", new TableInfo.Column("documentsAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("calendarContainerId", new TableInfo.Column("calendarContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("calendarAccess", new TableInfo.Column("calendarAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("issuesContainerId", new TableInfo.Column("issuesContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("issuesAccess", new TableInfo.Column("issuesAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("logBookContainerId", new TableInfo.Column("logBookContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("logBookAccess", new TableInfo.Column("logBookAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("boxEnabled", new TableInfo.Column("boxEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("dropboxEnabed", new TableInfo.Column("dropboxEnabed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("googledriveEnabled", new TableInfo.Column("googledriveEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("onedriveEnabled", new TableInfo.Column("onedriveEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProject.put("sharepointEnabled", new TableInfo.Column("sharepointEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProject = new TableInfo("Project", _columnsProject, _foreignKeysProject, _indicesProject);
        final TableInfo _existingProject = TableInfo.read(_db, "Project");
        if (! _infoProject.equals(_existingProject)) {
          return new RoomOpenHelper.ValidationResult(false, "Project(com.telrirex.octopi.data.Project).\n"
                  + " Expected:\n" + _infoProject + "\n"
                  + " Found:\n" + _existingProject);
        }
        // Two expected columns: userId at key position 1 and status as required TEXT. A Workload
        // table in the file with any extra column would also fail the comparison, since the column
        // maps must be equal.
        final HashMap<String, TableInfo.Column> _columnsWorkload = new HashMap<String, TableInfo.Column>(2);
        _columnsWorkload.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkload.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkload = new TableInfo("Workload", _columnsWorkload, _foreignKeysWorkload, _indicesWorkload);
        final TableInfo _existingWorkload = TableInfo.read(_db, "Workload");
        if (! _infoWorkload.equals(_existingWorkload)) {
          return new RoomOpenHelper.ValidationResult(false, "Workload(com.telrirex.octopi.data.Workload).\n"
                  + " Expected:\n" + _infoWorkload + "\n"
                  + " Found:\n" + _existingWorkload);
        }
        // The text key means validation also checks type: id must be TEXT at position 1, so an
        // INTEGER id column in the file would not match.
        final HashMap<String, TableInfo.Column> _columnsProjectTag = new HashMap<String, TableInfo.Column>(4);
        _columnsProjectTag.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectTag.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectTag.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectTag.put("colorNumber", new TableInfo.Column("colorNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectTag = new TableInfo("ProjectTag", _columnsProjectTag, _foreignKeysProjectTag, _indicesProjectTag);
        final TableInfo _existingProjectTag = TableInfo.read(_db, "ProjectTag");
        if (! _infoProjectTag.equals(_existingProjectTag)) {
          return new RoomOpenHelper.ValidationResult(false, "ProjectTag(com.telrirex.octopi.data.ProjectTag).\n"
                  + " Expected:\n" + _infoProjectTag + "\n"
                  + " Found:\n" + _existingProjectTag);
        }
        // The key positions spell out the three-part key: artifactId 1, artifactType 2, name 3,
        // while id is NOT NULL but at position 0. Reordering the key in a migration, even with the
        // same columns, changes these positions and fails validation.
        final HashMap<String, TableInfo.Column> _columnsArtifactTag = new HashMap<String, TableInfo.Column>(6);
        _columnsArtifactTag.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtifactTag.put("artifactId", new TableInfo.Column("artifactId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtifactTag.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtifactTag.put("name", new TableInfo.Column("name", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtifactTag.put("colorNumber", new TableInfo.Column("colorNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtifactTag.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtifactTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtifactTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtifactTag = new TableInfo("ArtifactTag", _columnsArtifactTag, _foreignKeysArtifactTag, _indicesArtifactTag);
        final TableInfo _existingArtifactTag = TableInfo.read(_db, "ArtifactTag");
        if (! _infoArtifactTag.equals(_existingArtifactTag)) {
          return new RoomOpenHelper.ValidationResult(false, "ArtifactTag(com.telrirex.octopi.data.ArtifactTag).\n"
                  + " Expected:\n" + _infoArtifactTag + "\n"
                  + " Found:\n" + _existingArtifactTag);
        }
        // Expected Board columns. isArchived and the two card counts are required INTEGERs, and
        // projectid and projectname are checked like any other column, since they live in this
        // table.
        final HashMap<String, TableInfo.Column> _columnsBoard = new HashMap<String, TableInfo.Column>(8);
        _columnsBoard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoard.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoard.put("access", new TableInfo.Column("access", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoard.put("cardsDone", new TableInfo.Column("cardsDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoard.put("cardsTotal", new TableInfo.Column("cardsTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoard.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoard.put("projectid", new TableInfo.Column("projectid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoard.put("projectname", new TableInfo.Column("projectname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoard = new TableInfo("Board", _columnsBoard, _foreignKeysBoard, _indicesBoard);
        final TableInfo _existingBoard = TableInfo.read(_db, "Board");
        if (! _infoBoard.equals(_existingBoard)) {
          return new RoomOpenHelper.ValidationResult(false, "Board(com.telrirex.octopi.data.Board).\n"
                  + " Expected:\n" + _infoBoard + "\n"
                  + " Found:\n" + _existingBoard);
        }
        // Composite key positions: columnId 1, boardId 2. wipLimit is the only nullable column, so
        // NULL and 0 stay distinct values for it.
        final HashMap<String, TableInfo.Column> _columnsBoardColumn = new HashMap<String, TableInfo.Column>(5);
        _columnsBoardColumn.put("columnId", new TableInfo.Column("columnId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardColumn.put("boardId", new TableInfo.Column("boardId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardColumn.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardColumn.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardColumn.put("wipLimit", new TableInfo.Column("wipLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardColumn = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, then the local and referenced column lists. They must mirror the FOREIGN KEY
        // clause exactly, so a clause changed to ON DELETE SET NULL in the DDL would no longer
        // equal this entry.
        _foreignKeysBoardColumn.add(new TableInfo.ForeignKey("Board", "CASCADE", "NO ACTION", Arrays.asList("boardId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBoardColumn = new HashSet<TableInfo.Index>(1);
        // Index arguments: name, unique flag (false here), column list and sort orders. The name
        // must match the CREATE INDEX statement, because indices are read back from SQLite by
        // name.
        _indicesBoardColumn.add(new TableInfo.Index("index_BoardColumn_boardId", false, Arrays.asList("boardId"), Arrays.asList("ASC")));
        final TableInfo _infoBoardColumn = new TableInfo("BoardColumn", _columnsBoardColumn, _foreignKeysBoardColumn, _indicesBoardColumn);
        final TableInfo _existingBoardColumn = TableInfo.read(_db, "BoardColumn");
        if (! _infoBoardColumn.equals(_existingBoardColumn)) {
          return new RoomOpenHelper.ValidationResult(false, "BoardColumn(com.telrirex.octopi.data.BoardColumn).\n"
                  + " Expected:\n" + _infoBoardColumn + "\n"
                  + " Found:\n" + _existingBoardColumn);
        }
        // Expected BoardLabel shape, which differs from BoardColumn only by lacking wipLimit; the
        // foreign key and index sets below take part in equality too, not just the columns.
        final HashMap<String, TableInfo.Column> _columnsBoardLabel = new HashMap<String, TableInfo.Column>(4);
        _columnsBoardLabel.put("labelId", new TableInfo.Column("labelId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardLabel.put("boardId", new TableInfo.Column("boardId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardLabel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardLabel.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardLabel = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBoardLabel.add(new TableInfo.ForeignKey("Board", "CASCADE", "NO ACTION", Arrays.asList("boardId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBoardLabel = new HashSet<TableInfo.Index>(1);
        _indicesBoardLabel.add(new TableInfo.Index("index_BoardLabel_boardId", false, Arrays.asList("boardId"), Arrays.asList("ASC")));
        final TableInfo _infoBoardLabel = new TableInfo("BoardLabel", _columnsBoardLabel, _foreignKeysBoardLabel, _indicesBoardLabel);
        final TableInfo _existingBoardLabel = TableInfo.read(_db, "BoardLabel");
        if (! _infoBoardLabel.equals(_existingBoardLabel)) {
          return new RoomOpenHelper.ValidationResult(false, "BoardLabel(com.telrirex.octopi.data.BoardLabel).\n"
                  + " Expected:\n" + _infoBoardLabel + "\n"
                  + " Found:\n" + _existingBoardLabel);
        }
        // accessLevel and isAllMembers are required INTEGERs. With no foreign keys or indices
        // expected, only columns and key positions take part in the check.
        final HashMap<String, TableInfo.Column> _columnsBoardGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsBoardGroup.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardGroup.put("boardId", new TableInfo.Column("boardId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardGroup.put("accessLevel", new TableInfo.Column("accessLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardGroup.put("isAllMembers", new TableInfo.Column("isAllMembers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBoardGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBoardGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBoardGroup = new TableInfo("BoardGroup", _columnsBoardGroup, _foreignKeysBoardGroup, _indicesBoardGroup);
        final TableInfo _existingBoardGroup = TableInfo.read(_db, "BoardGroup");
        if (! _infoBoardGroup.equals(_existingBoardGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "BoardGroup(com.telrirex.octopi.data.BoardGroup).\n"
                  + " Expected:\n" + _infoBoardGroup + "\n"
                  + " Found:\n" + _existingBoardGroup);
        }
        // The board-prefixed columns are checked like any other, so renaming the prefix on the
        // entity changes every expected name here and fails against a file that was not migrated.
        final HashMap<String, TableInfo.Column> _columnsRecentBoard = new HashMap<String, TableInfo.Column>(10);
        _columnsRecentBoard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBoard.put("sortKey", new TableInfo.Column("sortKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBoard.put("boardid", new TableInfo.Column("boardid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBoard.put("boardname", new TableInfo.Column("boardname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBoard.put("boardaccess", new TableInfo.Column("boardaccess", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBoard.put("boardcardsDone", new TableInfo.Column("boardcardsDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBoard.put("boardcardsTotal", new TableInfo.Column("boardcardsTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBoard.put("boardisArchived", new TableInfo.Column("boardisArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBoard.put("boardprojectid", new TableInfo.Column("boardprojectid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBoard.put("boardprojectname", new TableInfo.Column("boardprojectname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentBoard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentBoard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentBoard = new TableInfo("RecentBoard", _columnsRecentBoard, _foreignKeysRecentBoard, _indicesRecentBoard);
        final TableInfo _existingRecentBoard = TableInfo.read(_db, "RecentBoard");
        if (! _infoRecentBoard.equals(_existingRecentBoard)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentBoard(com.telrirex.octopi.data.RecentBoard).\n"
                  + " Expected:\n" + _infoRecentBoard + "\n"
                  + " Found:\n" + _existingRecentBoard);
        }
        // Expected Card columns. The REAL type of displayOrder and pointsEstimate is part of the
        // check, so a table recreated with either as INTEGER would be caught here. creatoruserId
        // and creatoruserName are NOT NULL, unlike the three assignee columns.
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(33);
        _columnsCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("localId", new TableInfo.Column("localId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("boardId", new TableInfo.Column("boardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("boardLabelId", new TableInfo.Column("boardLabelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("boardColumnId", new TableInfo.Column("boardColumnId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("displayOrder", new TableInfo.Column("displayOrder", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("estimatedTime", new TableInfo.Column("estimatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("reportedTime", new TableInfo.Column("reportedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isDone", new TableInfo.Column("isDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("blockedReason", new TableInfo.Column("blockedReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("attachmentCount", new TableInfo.Column("attachmentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("planletId", new TableInfo.Column("planletId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("pointsEstimate", new TableInfo.Column("pointsEstimate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("dependencyPredecessors", new TableInfo.Column("dependencyPredecessors", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("dependencySuccessors", new TableInfo.Column("dependencySuccessors", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("checklistId", new TableInfo.Column("checklistId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("checklistTotal", new TableInfo.Column("checklistTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("checklistDone", new TableInfo.Column("checklistDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("projectid", new TableInfo.Column("projectid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("projectname", new TableInfo.Column("projectname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("creatoruserId", new TableInfo.Column("creatoruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("creatoruserName", new TableInfo.Column("creatoruserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("creatoravatar", new TableInfo.Column("creatoravatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("assigneeuserId", new TableInfo.Column("assigneeuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("assigneeuserName", new TableInfo.Column("assigneeuserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("assigneeavatar", new TableInfo.Column("assigneeavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(1);
        // index_Card_boardId is non-unique and ascending, matching the CREATE INDEX above, since
        // many cards share one board.
        _indicesCard.add(new TableInfo.Index("index_Card_boardId", false, Arrays.asList("boardId"), Arrays.asList("ASC")));
        final TableInfo _infoCard = new TableInfo("Card", _columnsCard, _foreignKeysCard, _indicesCard);
        final TableInfo _existingCard = TableInfo.read(_db, "Card");
        if (! _infoCard.equals(_existingCard)) {
          return new RoomOpenHelper.ValidationResult(false, "Card(com.telrirex.octopi.data.Card).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        // Thirty expected columns, ten of them required. estimateActivity is REAL while
        // estimatedTime is INTEGER, and both types are compared.
        final HashMap<String, TableInfo.Column> _columnsCardHistory = new HashMap<String, TableInfo.Column>(30);
        _columnsCardHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("actionId", new TableInfo.Column("actionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("actionVerbose", new TableInfo.Column("actionVerbose", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("userVerbose", new TableInfo.Column("userVerbose", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("projectVerbose", new TableInfo.Column("projectVerbose", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("objectType", new TableInfo.Column("objectType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("boardId", new TableInfo.Column("boardId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("boardVerbose", new TableInfo.Column("boardVerbose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("progressId", new TableInfo.Column("progressId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("progressVerbose", new TableInfo.Column("progressVerbose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("labelId", new TableInfo.Column("labelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("labelVerbose", new TableInfo.Column("labelVerbose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("assignedId", new TableInfo.Column("assignedId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("assignedVerbose", new TableInfo.Column("assignedVerbose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("contributorName", new TableInfo.Column("contributorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("documentId", new TableInfo.Column("documentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("documentVerbose", new TableInfo.Column("documentVerbose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("planletId", new TableInfo.Column("planletId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("planletVerbose", new TableInfo.Column("planletVerbose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("dueDateActivity", new TableInfo.Column("dueDateActivity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("estimateActivity", new TableInfo.Column("estimateActivity", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("checklistItemTitle", new TableInfo.Column("checklistItemTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("oldChecklistItemTitle", new TableInfo.Column("oldChecklistItemTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("estimatedTime", new TableInfo.Column("estimatedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("predecessorName", new TableInfo.Column("predecessorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardHistory.put("successorName", new TableInfo.Column("successorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardHistory = new TableInfo("CardHistory", _columnsCardHistory, _foreignKeysCardHistory, _indicesCardHistory);
        final TableInfo _existingCardHistory = TableInfo.read(_db, "CardHistory");
        if (! _infoCardHistory.equals(_existingCardHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "CardHistory(com.telrirex.octopi.data.CardHistory).\n"
                  + " Expected:\n" + _infoCardHistory + "\n"
                  + " Found:\n" + _existingCardHistory);
        }
        // Expected Assignment columns. The meta-prefixed columns, metakind through metalabelId,
        // are all nullable INTEGERs, and the check fails if any of them is required in the file.
        final HashMap<String, TableInfo.Column> _columnsAssignment = new HashMap<String, TableInfo.Column>(21);
        _columnsAssignment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("artifactId", new TableInfo.Column("artifactId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("assignedTime", new TableInfo.Column("assignedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("projectid", new TableInfo.Column("projectid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("projectname", new TableInfo.Column("projectname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("assignedByuserId", new TableInfo.Column("assignedByuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("assignedByuserName", new TableInfo.Column("assignedByuserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("assignedByavatar", new TableInfo.Column("assignedByavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("assigneeuserId", new TableInfo.Column("assigneeuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("assigneeuserName", new TableInfo.Column("assigneeuserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("assigneeavatar", new TableInfo.Column("assigneeavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("metakind", new TableInfo.Column("metakind", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("metaimpact", new TableInfo.Column("metaimpact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("metaprobability", new TableInfo.Column("metaprobability", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("metapriority", new TableInfo.Column("metapriority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssignment.put("metalabelId", new TableInfo.Column("metalabelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssignment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssignment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssignment = new TableInfo("Assignment", _columnsAssignment, _foreignKeysAssignment, _indicesAssignment);
        final TableInfo _existingAssignment = TableInfo.read(_db, "Assignment");
        if (! _infoAssignment.equals(_existingAssignment)) {
          return new RoomOpenHelper.ValidationResult(false, "Assignment(com.telrirex.octopi.data.Assignment).\n"
                  + " Expected:\n" + _infoAssignment + "\n"
                  + " Found:\n" + _existingAssignment);
        }
        // Expected PrivateAssignment shape; doneDate and dueDate must stay nullable INTEGERs, and
        // checklistTotal and checklistDone required.
        final HashMap<String, TableInfo.Column> _columnsPrivateAssignment = new HashMap<String, TableInfo.Column>(10);
        _columnsPrivateAssignment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateAssignment.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateAssignment.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateAssignment.put("isDone", new TableInfo.Column("isDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateAssignment.put("doneDate", new TableInfo.Column("doneDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateAssignment.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateAssignment.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateAssignment.put("checklistId", new TableInfo.Column("checklistId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateAssignment.put("checklistTotal", new TableInfo.Column("checklistTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivateAssignment.put("checklistDone", new TableInfo.Column("checklistDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivateAssignment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrivateAssignment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivateAssignment = new TableInfo("PrivateAssignment", _columnsPrivateAssignment, _foreignKeysPrivateAssignment, _indicesPrivateAssignment);
        final TableInfo _existingPrivateAssignment = TableInfo.read(_db, "PrivateAssignment");
        if (! _infoPrivateAssignment.equals(_existingPrivateAssignment)) {
          return new RoomOpenHelper.ValidationResult(false, "PrivateAssignment(com.telrirex.octopi.data.PrivateAssignment).\n"
                  + " Expected:\n" + _infoPrivateAssignment + "\n"
                  + " Found:\n" + _existingPrivateAssignment);
        }
        // Key positions: teamId 1, assignmentid 2. Each prefixed column's nullability matches its
        // counterpart in Assignment, such as assignmentpriority required and assignmentdueDate
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsTeamAssignment = new HashMap<String, TableInfo.Column>(22);
        _columnsTeamAssignment.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentid", new TableInfo.Column("assignmentid", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentartifactId", new TableInfo.Column("assignmentartifactId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmenttype", new TableInfo.Column("assignmenttype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmenttitle", new TableInfo.Column("assignmenttitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentassignedTime", new TableInfo.Column("assignmentassignedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentdueDate", new TableInfo.Column("assignmentdueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentstartDate", new TableInfo.Column("assignmentstartDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentpriority", new TableInfo.Column("assignmentpriority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentprojectid", new TableInfo.Column("assignmentprojectid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentprojectname", new TableInfo.Column("assignmentprojectname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentassignedByuserId", new TableInfo.Column("assignmentassignedByuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentassignedByuserName", new TableInfo.Column("assignmentassignedByuserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentassignedByavatar", new TableInfo.Column("assignmentassignedByavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentassigneeuserId", new TableInfo.Column("assignmentassigneeuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentassigneeuserName", new TableInfo.Column("assignmentassigneeuserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentassigneeavatar", new TableInfo.Column("assignmentassigneeavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentmetakind", new TableInfo.Column("assignmentmetakind", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentmetaimpact", new TableInfo.Column("assignmentmetaimpact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentmetaprobability", new TableInfo.Column("assignmentmetaprobability", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentmetapriority", new TableInfo.Column("assignmentmetapriority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamAssignment.put("assignmentmetalabelId", new TableInfo.Column("assignmentmetalabelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamAssignment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamAssignment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamAssignment = new TableInfo("TeamAssignment", _columnsTeamAssignment, _foreignKeysTeamAssignment, _indicesTeamAssignment);
        final TableInfo _existingTeamAssignment = TableInfo.read(_db, "TeamAssignment");
        if (! _infoTeamAssignment.equals(_existingTeamAssignment)) {
          return new RoomOpenHelper.ValidationResult(false, "TeamAssignment(com.telrirex.octopi.data.TeamAssignment).\n"
                  + " Expected:\n" + _infoTeamAssignment + "\n"
                  + " Found:\n" + _existingTeamAssignment);
        }
        // Expected Comment columns; numComments is a required INTEGER stored on the comment row
        // itself.
        final HashMap<String, TableInfo.Column> _columnsComment = new HashMap<String, TableInfo.Column>(11);
        _columnsComment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("artifactId", new TableInfo.Column("artifactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("numComments", new TableInfo.Column("numComments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("createdByuserId", new TableInfo.Column("createdByuserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("createdByuserName", new TableInfo.Column("createdByuserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("createdByavatar", new TableInfo.Column("createdByavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComment = new TableInfo("Comment", _columnsComment, _foreignKeysComment, _indicesComment);
        final TableInfo _existingComment = TableInfo.read(_db, "Comment");
        if (! _infoComment.equals(_existingComment)) {
          return new RoomOpenHelper.ValidationResult(false, "Comment(com.telrirex.octopi.data.Comment).\n"
                  + " Expected:\n" + _infoComment + "\n"
                  + " Found:\n" + _existingComment);
        }
        // Key positions follow the PRIMARY KEY order, commentId 1 and userId 2, even though
        // projectId sits between them in the column list. The map is keyed by name, so put order
        // does not matter, but key positions do.
        final HashMap<String, TableInfo.Column> _columnsCommentMentionedName = new HashMap<String, TableInfo.Column>(5);
        _columnsCommentMentionedName.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentMentionedName.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentMentionedName.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentMentionedName.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentMentionedName.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentMentionedName = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade on delete from Comment through commentId; updates to a comment id take no
        // action.
        _foreignKeysCommentMentionedName.add(new TableInfo.ForeignKey("Comment", "CASCADE", "NO ACTION", Arrays.asList("commentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCommentMentionedName = new HashSet<TableInfo.Index>(1);
        _indicesCommentMentionedName.add(new TableInfo.Index("index_CommentMentionedName_commentId", false, Arrays.asList("commentId"), Arrays.asList("ASC")));
        final TableInfo _infoCommentMentionedName = new TableInfo("CommentMentionedName", _columnsCommentMentionedName, _foreignKeysCommentMentionedName, _indicesCommentMentionedName);
        final TableInfo _existingCommentMentionedName = TableInfo.read(_db, "CommentMentionedName");
        if (! _infoCommentMentionedName.equals(_existingCommentMentionedName)) {
          return new RoomOpenHelper.ValidationResult(false, "CommentMentionedName(com.telrirex.octopi.data.CommentMentionedName).\n"
                  + " Expected:\n" + _infoCommentMentionedName + "\n"
                  + " Found:\n" + _existingCommentMentionedName);
        }
        // Expected CommentLike shape. The foreign key and index sets below each hold one entry,
        // and both must match for the table to pass.
        final HashMap<String, TableInfo.Column> _columnsCommentLike = new HashMap<String, TableInfo.Column>(4);
        _columnsCommentLike.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentLike.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentLike.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentLike.put("userAvatar", new TableInfo.Column("userAvatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentLike = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCommentLike.add(new TableInfo.ForeignKey("Comment", "CASCADE", "NO ACTION", Arrays.asList("commentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCommentLike = new HashSet<TableInfo.Index>(1);
        _indicesCommentLike.add(new TableInfo.Index("index_CommentLike_commentId", false, Arrays.asList("commentId"), Arrays.asList("ASC")));
        final TableInfo _infoCommentLike = new TableInfo("CommentLike", _columnsCommentLike, _foreignKeysCommentLike, _indicesCommentLike);
        final TableInfo _existingCommentLike = TableInfo.read(_db, "CommentLike");
        if (! _infoCommentLike.equals(_existingCommentLike)) {
          return new RoomOpenHelper.ValidationResult(false, "CommentLike(com.telrirex.octopi.data.CommentLike).\n"
                  + " Expected:\n" + _infoCommentLike + "\n"
                  + " Found:\n" + _existingCommentLike);
        }
        // Expected Notification columns. createdTime and originalTime are nullable INTEGERs, so
        // code reading them must handle NULL, and artifactId is optional TEXT while artifactType
        // is required.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(27);
        _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isReminder", new TableInfo.Column("isReminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("reminderTime", new TableInfo.Column("reminderTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("originalTime", new TableInfo.Column("originalTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("sourceName", new TableInfo.Column("sourceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("actionId", new TableInfo.Column("actionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("actionType", new TableInfo.Column("actionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("actionName", new TableInfo.Column("actionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("reviewInfoReviewId", new TableInfo.Column("reviewInfoReviewId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("reviewInfoDocumentId", new TableInfo.Column("reviewInfoDocumentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("reviewInfoType", new TableInfo.Column("reviewInfoType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("reviewInfoName", new TableInfo.Column("reviewInfoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("artifactTitle", new TableInfo.Column("artifactTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("artifactId", new TableInfo.Column("artifactId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("creatoruserId", new TableInfo.Column("creatoruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("creatoruserName", new TableInfo.Column("creatoruserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("creatoravatar", new TableInfo.Column("creatoravatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("projectid", new TableInfo.Column("projectid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("projectname", new TableInfo.Column("projectname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification(com.telrirex.octopi.data.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Expected Planlet shape. wbsId and description are required TEXT, so code must store a
        // string there, empty if need be.
        final HashMap<String, TableInfo.Column> _columnsPlanlet = new HashMap<String, TableInfo.Column>(21);
        _columnsPlanlet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("boardId", new TableInfo.Column("boardId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("wbsId", new TableInfo.Column("wbsId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("category", new TableInfo.Column("category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("kind", new TableInfo.Column("kind", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("grouping", new TableInfo.Column("grouping", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("isParent", new TableInfo.Column("isParent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("reportedTime", new TableInfo.Column("reportedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("estimatedTime", new TableInfo.Column("estimatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("externalPlanletId", new TableInfo.Column("externalPlanletId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("numAttachedCards", new TableInfo.Column("numAttachedCards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("numAttachedCardsDone", new TableInfo.Column("numAttachedCardsDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanlet.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanlet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanlet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanlet = new TableInfo("Planlet", _columnsPlanlet, _foreignKeysPlanlet, _indicesPlanlet);
        final TableInfo _existingPlanlet = TableInfo.read(_db, "Planlet");
        if (! _infoPlanlet.equals(_existingPlanlet)) {
          return new RoomOpenHelper.ValidationResult(false, "Planlet(com.telrirex.octopi.data.Planlet).\n"
                  + " Expected:\n" + _infoPlanlet + "\n"
                  + " Found:\n" + _existingPlanlet);
        }
        // All five expected PlanletHistory columns are NOT NULL; only id is in the key.
        final HashMap<String, TableInfo.Column> _columnsPlanletHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsPlanletHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletHistory.put("planletId", new TableInfo.Column("planletId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletHistory.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletHistory.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletHistory.put("userVerbose", new TableInfo.Column("userVerbose", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanletHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanletHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanletHistory = new TableInfo("PlanletHistory", _columnsPlanletHistory, _foreignKeysPlanletHistory, _indicesPlanletHistory);
        final TableInfo _existingPlanletHistory = TableInfo.read(_db, "PlanletHistory");
        if (! _infoPlanletHistory.equals(_existingPlanletHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "PlanletHistory(com.telrirex.octopi.data.PlanletHistory).\n"
                  + " Expected:\n" + _infoPlanletHistory + "\n"
                  + " Found:\n" + _existingPlanletHistory);
        }
        // For validation the AUTOINCREMENT id is just an INTEGER, NOT NULL column at key position
        // 1; the AUTOINCREMENT keyword itself is not part of what TableInfo compares.
        final HashMap<String, TableInfo.Column> _columnsPlanletDependency = new HashMap<String, TableInfo.Column>(4);
        _columnsPlanletDependency.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletDependency.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletDependency.put("toId", new TableInfo.Column("toId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletDependency.put("fromId", new TableInfo.Column("fromId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanletDependency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanletDependency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanletDependency = new TableInfo("PlanletDependency", _columnsPlanletDependency, _foreignKeysPlanletDependency, _indicesPlanletDependency);
        final TableInfo _existingPlanletDependency = TableInfo.read(_db, "PlanletDependency");
        if (! _infoPlanletDependency.equals(_existingPlanletDependency)) {
          return new RoomOpenHelper.ValidationResult(false, "PlanletDependency(com.telrirex.octopi.data.PlanletDependency).\n"
                  + " Expected:\n" + _infoPlanletDependency + "\n"
                  + " Found:\n" + _existingPlanletDependency);
        }
        // Expected PlanletMiniCard columns; done is a required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsPlanletMiniCard = new HashMap<String, TableInfo.Column>(8);
        _columnsPlanletMiniCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletMiniCard.put("planletId", new TableInfo.Column("planletId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletMiniCard.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletMiniCard.put("boardId", new TableInfo.Column("boardId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletMiniCard.put("assigneeId", new TableInfo.Column("assigneeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletMiniCard.put("labelId", new TableInfo.Column("labelId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletMiniCard.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanletMiniCard.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanletMiniCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanletMiniCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanletMiniCard = new TableInfo("PlanletMiniCard", _columnsPlanletMiniCard, _foreignKeysPlanletMiniCard, _indicesPlanletMiniCard);
        final TableInfo _existingPlanletMiniCard = TableInfo.read(_db, "PlanletMiniCard");
        if (! _infoPlanletMiniCard.equals(_existingPlanletMiniCard)) {
          return new RoomOpenHelper.ValidationResult(false, "PlanletMiniCard(com.telrirex.octopi.data.PlanletMiniCard).\n"
                  + " Expected:\n" + _infoPlanletMiniCard + "\n"
                  + " Found:\n" + _existingPlanletMiniCard);
        }
        // Expected Checklist columns; both counters are required INTEGERs.
        final HashMap<String, TableInfo.Column> _columnsChecklist = new HashMap<String, TableInfo.Column>(5);
        _columnsChecklist.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("artifactId", new TableInfo.Column("artifactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("totalItems", new TableInfo.Column("totalItems", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklist.put("doneItems", new TableInfo.Column("doneItems", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChecklist = new HashSet<TableInfo.Index>(1);
        // The index is expected with unique set to true, so a non-unique index with the same name
        // and columns in the file would fail the comparison.
        _indicesChecklist.add(new TableInfo.Index("index_Checklist_artifactId_artifactType", true, Arrays.asList("artifactId", "artifactType"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoChecklist = new TableInfo("Checklist", _columnsChecklist, _foreignKeysChecklist, _indicesChecklist);
        final TableInfo _existingChecklist = TableInfo.read(_db, "Checklist");
        if (! _infoChecklist.equals(_existingChecklist)) {
          return new RoomOpenHelper.ValidationResult(false, "Checklist(com.telrirex.octopi.data.Checklist).\n"
                  + " Expected:\n" + _infoChecklist + "\n"
                  + " Found:\n" + _existingChecklist);
        }
        // The expected column is named plain order; the backquotes are only needed in SQL text,
        // not in TableInfo.
        final HashMap<String, TableInfo.Column> _columnsChecklistItem = new HashMap<String, TableInfo.Column>(7);
        _columnsChecklistItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItem.put("checklistId", new TableInfo.Column("checklistId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItem.put("artifactId", new TableInfo.Column("artifactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItem.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItem.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItem.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecklistItem.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecklistItem = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade from Checklist: deleting checklist "a" removes every item whose checklistId is
        // "a".
        _foreignKeysChecklistItem.add(new TableInfo.ForeignKey("Checklist", "CASCADE", "NO ACTION", Arrays.asList("checklistId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChecklistItem = new HashSet<TableInfo.Index>(1);
        _indicesChecklistItem.add(new TableInfo.Index("index_ChecklistItem_checklistId", false, Arrays.asList("checklistId"), Arrays.asList("ASC")));
        final TableInfo _infoChecklistItem = new TableInfo("ChecklistItem", _columnsChecklistItem, _foreignKeysChecklistItem, _indicesChecklistItem);
        final TableInfo _existingChecklistItem = TableInfo.read(_db, "ChecklistItem");
        if (! _infoChecklistItem.equals(_existingChecklistItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ChecklistItem(com.telrirex.octopi.data.ChecklistItem).\n"
                  + " Expected:\n" + _infoChecklistItem + "\n"
                  + " Found:\n" + _existingChecklistItem);
        }
        // Expected Document columns. The modifiedBy fields are nullable while the createdBy id and
        // name are required, and hasFinishedReview is a required INTEGER next to the two nullable
        // review ids.
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(31);
        _columnsDocument.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("containerId", new TableInfo.Column("containerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("thirdPartyType", new TableInfo.Column("thirdPartyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("osFileName", new TableInfo.Column("osFileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("canUnlock", new TableInfo.Column("canUnlock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("isSigned", new TableInfo.Column("isSigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("access", new TableInfo.Column("access", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("ongoingReviewId", new TableInfo.Column("ongoingReviewId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("latestReviewId", new TableInfo.Column("latestReviewId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("hasFinishedReview", new TableInfo.Column("hasFinishedReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("policyId", new TableInfo.Column("policyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("modifiedByuserId", new TableInfo.Column("modifiedByuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("modifiedByuserName", new TableInfo.Column("modifiedByuserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("modifiedByavatar", new TableInfo.Column("modifiedByavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("createdByuserId", new TableInfo.Column("createdByuserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("createdByuserName", new TableInfo.Column("createdByuserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocument.put("createdByavatar", new TableInfo.Column("createdByavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocument = new TableInfo("Document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        final TableInfo _existingDocument = TableInfo.read(_db, "Document");
        if (! _infoDocument.equals(_existingDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "Document(com.telrirex.octopi.data.Document).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        // Expected DocumentFeed shape; documentdescription, documentlatestCommentText and
        // useravatar are the only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsDocumentFeed = new HashMap<String, TableInfo.Column>(18);
        _columnsDocumentFeed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("documentid", new TableInfo.Column("documentid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("documentprojectId", new TableInfo.Column("documentprojectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("documentmimeType", new TableInfo.Column("documentmimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("documentdescription", new TableInfo.Column("documentdescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("documentlatestCommentText", new TableInfo.Column("documentlatestCommentText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("documentcreatedTime", new TableInfo.Column("documentcreatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("documentmodifiedTime", new TableInfo.Column("documentmodifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("documentname", new TableInfo.Column("documentname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("documentcommentCount", new TableInfo.Column("documentcommentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("documentisLocked", new TableInfo.Column("documentisLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("documentsize", new TableInfo.Column("documentsize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("projectid", new TableInfo.Column("projectid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("projectname", new TableInfo.Column("projectname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("useruserId", new TableInfo.Column("useruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("useruserName", new TableInfo.Column("useruserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentFeed.put("useravatar", new TableInfo.Column("useravatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentFeed = new TableInfo("DocumentFeed", _columnsDocumentFeed, _foreignKeysDocumentFeed, _indicesDocumentFeed);
        final TableInfo _existingDocumentFeed = TableInfo.read(_db, "DocumentFeed");
        if (! _infoDocumentFeed.equals(_existingDocumentFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentFeed(com.telrirex.octopi.data.DocumentFeed).\n"
                  + " Expected:\n" + _infoDocumentFeed + "\n"
                  + " Found:\n" + _existingDocumentFeed);
        }
        // Expected DocumentV1 columns; description and latestCommentText are the nullable pair.
        final HashMap<String, TableInfo.Column> _columnsDocumentV1 = new HashMap<String, TableInfo.Column>(11);
        _columnsDocumentV1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentV1.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentV1.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentV1.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentV1.put("latestCommentText", new TableInfo.Column("latestCommentText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentV1.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentV1.put("modifiedTime", new TableInfo.Column("modifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentV1.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentV1.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentV1.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentV1.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentV1 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentV1 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentV1 = new TableInfo("DocumentV1", _columnsDocumentV1, _foreignKeysDocumentV1, _indicesDocumentV1);
        final TableInfo _existingDocumentV1 = TableInfo.read(_db, "DocumentV1");
        if (! _infoDocumentV1.equals(_existingDocumentV1)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentV1(com.telrirex.octopi.data.DocumentV1).\n"
                  + " Expected:\n" + _infoDocumentV1 + "\n"
                  + " Found:\n" + _existingDocumentV1);
        }
        // Expected DocumentHistory columns, every one NOT NULL. The map is keyed by column name,
        // so the order of these put calls has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsDocumentHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsDocumentHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentHistory.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentHistory.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentHistory.put("userVerbose", new TableInfo.Column("userVerbose", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentHistory.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentHistory = new TableInfo("DocumentHistory", _columnsDocumentHistory, _foreignKeysDocumentHistory, _indicesDocumentHistory);
        final TableInfo _existingDocumentHistory = TableInfo.read(_db, "DocumentHistory");
        if (! _infoDocumentHistory.equals(_existingDocumentHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentHistory(com.telrirex.octopi.data.DocumentHistory).\n"
                  + " Expected:\n" + _infoDocumentHistory + "\n"
                  + " Found:\n" + _existingDocumentHistory);
        }
        // Expected DocumentReview columns; initiatoravatar is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsDocumentReview = new HashMap<String, TableInfo.Column>(12);
        _columnsDocumentReview.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReview.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReview.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReview.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReview.put("dueTime", new TableInfo.Column("dueTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReview.put("canAddComment", new TableInfo.Column("canAddComment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReview.put("isUserParticipant", new TableInfo.Column("isUserParticipant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReview.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReview.put("finishedByUser", new TableInfo.Column("finishedByUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReview.put("initiatoruserId", new TableInfo.Column("initiatoruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReview.put("initiatoruserName", new TableInfo.Column("initiatoruserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReview.put("initiatoravatar", new TableInfo.Column("initiatoravatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentReview = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentReview = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentReview = new TableInfo("DocumentReview", _columnsDocumentReview, _foreignKeysDocumentReview, _indicesDocumentReview);
        final TableInfo _existingDocumentReview = TableInfo.read(_db, "DocumentReview");
        if (! _infoDocumentReview.equals(_existingDocumentReview)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentReview(com.telrirex.octopi.data.DocumentReview).\n"
                  + " Expected:\n" + _infoDocumentReview + "\n"
                  + " Found:\n" + _existingDocumentReview);
        }
        // Expected review-comment columns; reviewStepId must stay nullable.
        final HashMap<String, TableInfo.Column> _columnsDocumentReviewComment = new HashMap<String, TableInfo.Column>(8);
        _columnsDocumentReviewComment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewComment.put("reviewId", new TableInfo.Column("reviewId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewComment.put("reviewStepId", new TableInfo.Column("reviewStepId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewComment.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewComment.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewComment.put("creatoruserId", new TableInfo.Column("creatoruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewComment.put("creatoruserName", new TableInfo.Column("creatoruserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewComment.put("creatoravatar", new TableInfo.Column("creatoravatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentReviewComment = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade on delete from DocumentReview through reviewId, with no action on update.
        _foreignKeysDocumentReviewComment.add(new TableInfo.ForeignKey("DocumentReview", "CASCADE", "NO ACTION", Arrays.asList("reviewId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDocumentReviewComment = new HashSet<TableInfo.Index>(1);
        _indicesDocumentReviewComment.add(new TableInfo.Index("index_DocumentReviewComment_reviewId", false, Arrays.asList("reviewId"), Arrays.asList("ASC")));
        final TableInfo _infoDocumentReviewComment = new TableInfo("DocumentReviewComment", _columnsDocumentReviewComment, _foreignKeysDocumentReviewComment, _indicesDocumentReviewComment);
        final TableInfo _existingDocumentReviewComment = TableInfo.read(_db, "DocumentReviewComment");
        if (! _infoDocumentReviewComment.equals(_existingDocumentReviewComment)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentReviewComment(com.telrirex.octopi.data.DocumentReviewComment).\n"
                  + " Expected:\n" + _infoDocumentReviewComment + "\n"
                  + " Found:\n" + _existingDocumentReviewComment);
        }
        // Expected RecentDocument columns: the same document group as DocumentFeed, without the
        // project and user parts.
        final HashMap<String, TableInfo.Column> _columnsRecentDocument = new HashMap<String, TableInfo.Column>(13);
        _columnsRecentDocument.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("sortKey", new TableInfo.Column("sortKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("documentid", new TableInfo.Column("documentid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("documentprojectId", new TableInfo.Column("documentprojectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("documentmimeType", new TableInfo.Column("documentmimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("documentdescription", new TableInfo.Column("documentdescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("documentlatestCommentText", new TableInfo.Column("documentlatestCommentText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("documentcreatedTime", new TableInfo.Column("documentcreatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("documentmodifiedTime", new TableInfo.Column("documentmodifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("documentname", new TableInfo.Column("documentname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("documentcommentCount", new TableInfo.Column("documentcommentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("documentisLocked", new TableInfo.Column("documentisLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDocument.put("documentsize", new TableInfo.Column("documentsize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentDocument = new TableInfo("RecentDocument", _columnsRecentDocument, _foreignKeysRecentDocument, _indicesRecentDocument);
        final TableInfo _existingRecentDocument = TableInfo.read(_db, "RecentDocument");
        if (! _infoRecentDocument.equals(_existingRecentDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentDocument(com.telrirex.octopi.data.RecentDocument).\n"
                  + " Expected:\n" + _infoRecentDocument + "\n"
                  + " Found:\n" + _existingRecentDocument);
        }
        // The AUTOINCREMENT id validates as a plain INTEGER key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsDocumentReviewParticipant = new HashMap<String, TableInfo.Column>(7);
        _columnsDocumentReviewParticipant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewParticipant.put("reviewId", new TableInfo.Column("reviewId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewParticipant.put("reviewStepId", new TableInfo.Column("reviewStepId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewParticipant.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewParticipant.put("useruserId", new TableInfo.Column("useruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewParticipant.put("useruserName", new TableInfo.Column("useruserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewParticipant.put("useravatar", new TableInfo.Column("useravatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentReviewParticipant = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade from DocumentReview, as for review comments and steps.
        _foreignKeysDocumentReviewParticipant.add(new TableInfo.ForeignKey("DocumentReview", "CASCADE", "NO ACTION", Arrays.asList("reviewId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDocumentReviewParticipant = new HashSet<TableInfo.Index>(1);
        _indicesDocumentReviewParticipant.add(new TableInfo.Index("index_DocumentReviewParticipant_reviewId", false, Arrays.asList("reviewId"), Arrays.asList("ASC")));
        final TableInfo _infoDocumentReviewParticipant = new TableInfo("DocumentReviewParticipant", _columnsDocumentReviewParticipant, _foreignKeysDocumentReviewParticipant, _indicesDocumentReviewParticipant);
        final TableInfo _existingDocumentReviewParticipant = TableInfo.read(_db, "DocumentReviewParticipant");
        if (! _infoDocumentReviewParticipant.equals(_existingDocumentReviewParticipant)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentReviewParticipant(com.telrirex.octopi.data.DocumentReviewParticipant).\n"
                  + " Expected:\n" + _infoDocumentReviewParticipant + "\n"
                  + " Found:\n" + _existingDocumentReviewParticipant);
        }
        // Expected DocumentReviewStep columns; all seven are required.
        final HashMap<String, TableInfo.Column> _columnsDocumentReviewStep = new HashMap<String, TableInfo.Column>(7);
        _columnsDocumentReviewStep.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewStep.put("reviewId", new TableInfo.Column("reviewId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewStep.put("isCurrent", new TableInfo.Column("isCurrent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewStep.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewStep.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewStep.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewStep.put("stepIter", new TableInfo.Column("stepIter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentReviewStep = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDocumentReviewStep.add(new TableInfo.ForeignKey("DocumentReview", "CASCADE", "NO ACTION", Arrays.asList("reviewId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDocumentReviewStep = new HashSet<TableInfo.Index>(1);
        _indicesDocumentReviewStep.add(new TableInfo.Index("index_DocumentReviewStep_reviewId", false, Arrays.asList("reviewId"), Arrays.asList("ASC")));
        final TableInfo _infoDocumentReviewStep = new TableInfo("DocumentReviewStep", _columnsDocumentReviewStep, _foreignKeysDocumentReviewStep, _indicesDocumentReviewStep);
        final TableInfo _existingDocumentReviewStep = TableInfo.read(_db, "DocumentReviewStep");
        if (! _infoDocumentReviewStep.equals(_existingDocumentReviewStep)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentReviewStep(com.telrirex.octopi.data.DocumentReviewStep).\n"
                  + " Expected:\n" + _infoDocumentReviewStep + "\n"
                  + " Found:\n" + _existingDocumentReviewStep);
        }
        // Expected template columns; none is nullable.
        final HashMap<String, TableInfo.Column> _columnsDocumentReviewTemplate = new HashMap<String, TableInfo.Column>(6);
        _columnsDocumentReviewTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplate.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplate.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplate.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplate.put("progressMode", new TableInfo.Column("progressMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplate.put("isReviewLock", new TableInfo.Column("isReviewLock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentReviewTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentReviewTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentReviewTemplate = new TableInfo("DocumentReviewTemplate", _columnsDocumentReviewTemplate, _foreignKeysDocumentReviewTemplate, _indicesDocumentReviewTemplate);
        final TableInfo _existingDocumentReviewTemplate = TableInfo.read(_db, "DocumentReviewTemplate");
        if (! _infoDocumentReviewTemplate.equals(_existingDocumentReviewTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentReviewTemplate(com.telrirex.octopi.data.DocumentReviewTemplate).\n"
                  + " Expected:\n" + _infoDocumentReviewTemplate + "\n"
                  + " Found:\n" + _existingDocumentReviewTemplate);
        }
        // Expected template-step columns, with a TEXT key and an INTEGER templateId.
        final HashMap<String, TableInfo.Column> _columnsDocumentReviewTemplateStep = new HashMap<String, TableInfo.Column>(4);
        _columnsDocumentReviewTemplateStep.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplateStep.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplateStep.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplateStep.put("dueInDays", new TableInfo.Column("dueInDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentReviewTemplateStep = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade from DocumentReviewTemplate through templateId, which is the first link of the
        // template-to-participant chain.
        _foreignKeysDocumentReviewTemplateStep.add(new TableInfo.ForeignKey("DocumentReviewTemplate", "CASCADE", "NO ACTION", Arrays.asList("templateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDocumentReviewTemplateStep = new HashSet<TableInfo.Index>(1);
        _indicesDocumentReviewTemplateStep.add(new TableInfo.Index("index_DocumentReviewTemplateStep_templateId", false, Arrays.asList("templateId"), Arrays.asList("ASC")));
        final TableInfo _infoDocumentReviewTemplateStep = new TableInfo("DocumentReviewTemplateStep", _columnsDocumentReviewTemplateStep, _foreignKeysDocumentReviewTemplateStep, _indicesDocumentReviewTemplateStep);
        final TableInfo _existingDocumentReviewTemplateStep = TableInfo.read(_db, "DocumentReviewTemplateStep");
        if (! _infoDocumentReviewTemplateStep.equals(_existingDocumentReviewTemplateStep)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentReviewTemplateStep(com.telrirex.octopi.data.DocumentReviewTemplateStep).\n"
                  + " Expected:\n" + _infoDocumentReviewTemplateStep + "\n"
                  + " Found:\n" + _existingDocumentReviewTemplateStep);
        }
        // Expected template-participant columns; stepId is TEXT and templateId INTEGER.
        final HashMap<String, TableInfo.Column> _columnsDocumentReviewTemplateParticipant = new HashMap<String, TableInfo.Column>(6);
        _columnsDocumentReviewTemplateParticipant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplateParticipant.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplateParticipant.put("stepId", new TableInfo.Column("stepId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplateParticipant.put("useruserId", new TableInfo.Column("useruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplateParticipant.put("useruserName", new TableInfo.Column("useruserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewTemplateParticipant.put("useravatar", new TableInfo.Column("useravatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentReviewTemplateParticipant = new HashSet<TableInfo.ForeignKey>(1);
        // This foreign key targets DocumentReviewTemplateStep, not DocumentReviewTemplate, which
        // is why the cascade from a template reaches participants only through their steps.
        _foreignKeysDocumentReviewTemplateParticipant.add(new TableInfo.ForeignKey("DocumentReviewTemplateStep", "CASCADE", "NO ACTION", Arrays.asList("stepId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDocumentReviewTemplateParticipant = new HashSet<TableInfo.Index>(1);
        _indicesDocumentReviewTemplateParticipant.add(new TableInfo.Index("index_DocumentReviewTemplateParticipant_stepId", false, Arrays.asList("stepId"), Arrays.asList("ASC")));
        final TableInfo _infoDocumentReviewTemplateParticipant = new TableInfo("DocumentReviewTemplateParticipant", _columnsDocumentReviewTemplateParticipant, _foreignKeysDocumentReviewTemplateParticipant, _indicesDocumentReviewTemplateParticipant);
        final TableInfo _existingDocumentReviewTemplateParticipant = TableInfo.read(_db, "DocumentReviewTemplateParticipant");
        if (! _infoDocumentReviewTemplateParticipant.equals(_existingDocumentReviewTemplateParticipant)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentReviewTemplateParticipant(com.telrirex.octopi.data.DocumentReviewTemplateParticipant).\n"
                  + " Expected:\n" + _infoDocumentReviewTemplateParticipant + "\n"
                  + " Found:\n" + _existingDocumentReviewTemplateParticipant);
        }
        // Expected CustomField columns; to TableInfo the column named index is an ordinary
        // required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsCustomField = new HashMap<String, TableInfo.Column>(9);
        _columnsCustomField.put("fieldId", new TableInfo.Column("fieldId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomField.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomField.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomField.put("fieldType", new TableInfo.Column("fieldType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomField.put("fieldConfig", new TableInfo.Column("fieldConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomField.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomField.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomField.put("hint", new TableInfo.Column("hint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomField.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomField = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomField = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomField = new TableInfo("CustomField", _columnsCustomField, _foreignKeysCustomField, _indicesCustomField);
        final TableInfo _existingCustomField = TableInfo.read(_db, "CustomField");
        if (! _infoCustomField.equals(_existingCustomField)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomField(com.telrirex.octopi.data.CustomField).\n"
                  + " Expected:\n" + _infoCustomField + "\n"
                  + " Found:\n" + _existingCustomField);
        }
        // Key positions: value_field_id 1, value_artifact_id 2. All seven expected columns are
        // required.
        final HashMap<String, TableInfo.Column> _columnsCustomFieldValue = new HashMap<String, TableInfo.Column>(7);
        _columnsCustomFieldValue.put("value_field_id", new TableInfo.Column("value_field_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFieldValue.put("value_project_id", new TableInfo.Column("value_project_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFieldValue.put("value_artifact_id", new TableInfo.Column("value_artifact_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFieldValue.put("value_artifact_type", new TableInfo.Column("value_artifact_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFieldValue.put("value_field_type", new TableInfo.Column("value_field_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFieldValue.put("value_field_config", new TableInfo.Column("value_field_config", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFieldValue.put("value_raw_value", new TableInfo.Column("value_raw_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFieldValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomFieldValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomFieldValue = new TableInfo("CustomFieldValue", _columnsCustomFieldValue, _foreignKeysCustomFieldValue, _indicesCustomFieldValue);
        final TableInfo _existingCustomFieldValue = TableInfo.read(_db, "CustomFieldValue");
        if (! _infoCustomFieldValue.equals(_existingCustomFieldValue)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomFieldValue(com.telrirex.octopi.data.CustomFieldValue).\n"
                  + " Expected:\n" + _infoCustomFieldValue + "\n"
                  + " Found:\n" + _existingCustomFieldValue);
        }
        // Expected FollowedArtifact columns, with a two-part text key of artifactId then
        // artifactType.
        final HashMap<String, TableInfo.Column> _columnsFollowedArtifact = new HashMap<String, TableInfo.Column>(5);
        _columnsFollowedArtifact.put("artifactId", new TableInfo.Column("artifactId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowedArtifact.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowedArtifact.put("artifactTitle", new TableInfo.Column("artifactTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowedArtifact.put("projectid", new TableInfo.Column("projectid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowedArtifact.put("projectname", new TableInfo.Column("projectname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowedArtifact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowedArtifact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFollowedArtifact = new TableInfo("FollowedArtifact", _columnsFollowedArtifact, _foreignKeysFollowedArtifact, _indicesFollowedArtifact);
        final TableInfo _existingFollowedArtifact = TableInfo.read(_db, "FollowedArtifact");
        if (! _infoFollowedArtifact.equals(_existingFollowedArtifact)) {
          return new RoomOpenHelper.ValidationResult(false, "FollowedArtifact(com.telrirex.octopi.data.FollowedArtifact).\n"
                  + " Expected:\n" + _infoFollowedArtifact + "\n"
                  + " Found:\n" + _existingFollowedArtifact);
        }
        // Expected TimeReport shape. The column is spelled updateOn, and names are compared
        // exactly, so an entity field renamed to another spelling would fail here.
        final HashMap<String, TableInfo.Column> _columnsTimeReport = new HashMap<String, TableInfo.Column>(10);
        _columnsTimeReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReport.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReport.put("artifactId", new TableInfo.Column("artifactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReport.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReport.put("artifactTitle", new TableInfo.Column("artifactTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReport.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReport.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReport.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReport.put("updateOn", new TableInfo.Column("updateOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReport.put("reportedDate", new TableInfo.Column("reportedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeReport = new TableInfo("TimeReport", _columnsTimeReport, _foreignKeysTimeReport, _indicesTimeReport);
        final TableInfo _existingTimeReport = TableInfo.read(_db, "TimeReport");
        if (! _infoTimeReport.equals(_existingTimeReport)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeReport(com.telrirex.octopi.data.TimeReport).\n"
                  + " Expected:\n" + _infoTimeReport + "\n"
                  + " Found:\n" + _existingTimeReport);
        }
        // Expected CardDependency columns; type is TEXT and done INTEGER.
        final HashMap<String, TableInfo.Column> _columnsCardDependency = new HashMap<String, TableInfo.Column>(6);
        _columnsCardDependency.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDependency.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDependency.put("boardId", new TableInfo.Column("boardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDependency.put("dependentCardId", new TableInfo.Column("dependentCardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDependency.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardDependency.put("done", new TableInfo.Column("done", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardDependency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardDependency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardDependency = new TableInfo("CardDependency", _columnsCardDependency, _foreignKeysCardDependency, _indicesCardDependency);
        final TableInfo _existingCardDependency = TableInfo.read(_db, "CardDependency");
        if (! _infoCardDependency.equals(_existingCardDependency)) {
          return new RoomOpenHelper.ValidationResult(false, "CardDependency(com.telrirex.octopi.data.CardDependency).\n"
                  + " Expected:\n" + _infoCardDependency + "\n"
                  + " Found:\n" + _existingCardDependency);
        }
        // A single expected column, id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsOngoingCard = new HashMap<String, TableInfo.Column>(1);
        _columnsOngoingCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOngoingCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOngoingCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOngoingCard = new TableInfo("OngoingCard", _columnsOngoingCard, _foreignKeysOngoingCard, _indicesOngoingCard);
        final TableInfo _existingOngoingCard = TableInfo.read(_db, "OngoingCard");
        if (! _infoOngoingCard.equals(_existingOngoingCard)) {
          return new RoomOpenHelper.ValidationResult(false, "OngoingCard(com.telrirex.octopi.data.OngoingCard).\n"
                  + " Expected:\n" + _infoOngoingCard + "\n"
                  + " Found:\n" + _existingOngoingCard);
        }
        // Expected DocumentReviewV1 columns; the document group matches RecentDocument's, nullable
        // in the same two places.
        final HashMap<String, TableInfo.Column> _columnsDocumentReviewV1 = new HashMap<String, TableInfo.Column>(22);
        _columnsDocumentReviewV1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("isUserParticipant", new TableInfo.Column("isUserParticipant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("currentStepId", new TableInfo.Column("currentStepId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("owneruserId", new TableInfo.Column("owneruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("owneruserName", new TableInfo.Column("owneruserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("owneravatar", new TableInfo.Column("owneravatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("documentid", new TableInfo.Column("documentid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("documentprojectId", new TableInfo.Column("documentprojectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("documentmimeType", new TableInfo.Column("documentmimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("documentdescription", new TableInfo.Column("documentdescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("documentlatestCommentText", new TableInfo.Column("documentlatestCommentText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("documentcreatedTime", new TableInfo.Column("documentcreatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("documentmodifiedTime", new TableInfo.Column("documentmodifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("documentname", new TableInfo.Column("documentname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("documentcommentCount", new TableInfo.Column("documentcommentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("documentisLocked", new TableInfo.Column("documentisLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentReviewV1.put("documentsize", new TableInfo.Column("documentsize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentReviewV1 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentReviewV1 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentReviewV1 = new TableInfo("DocumentReviewV1", _columnsDocumentReviewV1, _foreignKeysDocumentReviewV1, _indicesDocumentReviewV1);
        final TableInfo _existingDocumentReviewV1 = TableInfo.read(_db, "DocumentReviewV1");
        if (! _infoDocumentReviewV1.equals(_existingDocumentReviewV1)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentReviewV1(com.telrirex.octopi.data.DocumentReviewV1).\n"
                  + " Expected:\n" + _infoDocumentReviewV1 + "\n"
                  + " Found:\n" + _existingDocumentReviewV1);
        }
        // Expected DocumentVersion columns. size is TEXT here while Document.size is INTEGER, and
        // each is checked against its own declaration.
        final HashMap<String, TableInfo.Column> _columnsDocumentVersion = new HashMap<String, TableInfo.Column>(10);
        _columnsDocumentVersion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersion.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersion.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersion.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersion.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersion.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersion.put("versionNumber", new TableInfo.Column("versionNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersion.put("useruserId", new TableInfo.Column("useruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersion.put("useruserName", new TableInfo.Column("useruserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentVersion.put("useravatar", new TableInfo.Column("useravatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentVersion = new TableInfo("DocumentVersion", _columnsDocumentVersion, _foreignKeysDocumentVersion, _indicesDocumentVersion);
        final TableInfo _existingDocumentVersion = TableInfo.read(_db, "DocumentVersion");
        if (! _infoDocumentVersion.equals(_existingDocumentVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "DocumentVersion(com.telrirex.octopi.data.DocumentVersion).\n"
                  + " Expected:\n" + _infoDocumentVersion + "\n"
                  + " Found:\n" + _existingDocumentVersion);
        }
        // Expected CardTemplate columns; the column here is blockReason, where Card uses
        // blockedReason.
        final HashMap<String, TableInfo.Column> _columnsCardTemplate = new HashMap<String, TableInfo.Column>(15);
        _columnsCardTemplate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("blockReason", new TableInfo.Column("blockReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("startDateOffset", new TableInfo.Column("startDateOffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("dueDateOffset", new TableInfo.Column("dueDateOffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("estimate", new TableInfo.Column("estimate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("estimatedTime", new TableInfo.Column("estimatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("labelId", new TableInfo.Column("labelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("projectid", new TableInfo.Column("projectid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("projectname", new TableInfo.Column("projectname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("assigneeuserId", new TableInfo.Column("assigneeuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("assigneeuserName", new TableInfo.Column("assigneeuserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplate.put("assigneeavatar", new TableInfo.Column("assigneeavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardTemplate = new TableInfo("CardTemplate", _columnsCardTemplate, _foreignKeysCardTemplate, _indicesCardTemplate);
        final TableInfo _existingCardTemplate = TableInfo.read(_db, "CardTemplate");
        if (! _infoCardTemplate.equals(_existingCardTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "CardTemplate(com.telrirex.octopi.data.CardTemplate).\n"
                  + " Expected:\n" + _infoCardTemplate + "\n"
                  + " Found:\n" + _existingCardTemplate);
        }
        // Expected Attachment columns, every one NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAttachment = new HashMap<String, TableInfo.Column>(9);
        _columnsAttachment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("artifactId", new TableInfo.Column("artifactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachment.put("uploading", new TableInfo.Column("uploading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachment = new TableInfo("Attachment", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
        final TableInfo _existingAttachment = TableInfo.read(_db, "Attachment");
        if (! _infoAttachment.equals(_existingAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "Attachment(com.telrirex.octopi.data.Attachment).\n"
                  + " Expected:\n" + _infoAttachment + "\n"
                  + " Found:\n" + _existingAttachment);
        }
        // Expected ProjectGroup columns; avatarUrl and teamId are the nullable pair.
        final HashMap<String, TableInfo.Column> _columnsProjectGroup = new HashMap<String, TableInfo.Column>(7);
        _columnsProjectGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectGroup.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectGroup.put("innate", new TableInfo.Column("innate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectGroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectGroup.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectGroup.put("isTeam", new TableInfo.Column("isTeam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectGroup.put("teamId", new TableInfo.Column("teamId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectGroup = new TableInfo("ProjectGroup", _columnsProjectGroup, _foreignKeysProjectGroup, _indicesProjectGroup);
        final TableInfo _existingProjectGroup = TableInfo.read(_db, "ProjectGroup");
        if (! _infoProjectGroup.equals(_existingProjectGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "ProjectGroup(com.telrirex.octopi.data.ProjectGroup).\n"
                  + " Expected:\n" + _infoProjectGroup + "\n"
                  + " Found:\n" + _existingProjectGroup);
        }
        // Key positions: cardId 1, simpleuserId 2; boardId sits between them in the DDL but is
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsCardContributor = new HashMap<String, TableInfo.Column>(5);
        _columnsCardContributor.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardContributor.put("boardId", new TableInfo.Column("boardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardContributor.put("simpleuserId", new TableInfo.Column("simpleuserId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardContributor.put("simpleuserName", new TableInfo.Column("simpleuserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardContributor.put("simpleavatar", new TableInfo.Column("simpleavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardContributor = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade on delete from Card through cardId.
        _foreignKeysCardContributor.add(new TableInfo.ForeignKey("Card", "CASCADE", "NO ACTION", Arrays.asList("cardId"), Arrays.asList("id")));
        // No index is expected here, matching the DDL, which creates none for this table.
        final HashSet<TableInfo.Index> _indicesCardContributor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardContributor = new TableInfo("CardContributor", _columnsCardContributor, _foreignKeysCardContributor, _indicesCardContributor);
        final TableInfo _existingCardContributor = TableInfo.read(_db, "CardContributor");
        if (! _infoCardContributor.equals(_existingCardContributor)) {
          return new RoomOpenHelper.ValidationResult(false, "CardContributor(com.telrirex.octopi.data.CardContributor).\n"
                  + " Expected:\n" + _infoCardContributor + "\n"
                  + " Found:\n" + _existingCardContributor);
        }
        // Expected candidate columns; all five are required.
        final HashMap<String, TableInfo.Column> _columnsTimeReportCandidate = new HashMap<String, TableInfo.Column>(5);
        _columnsTimeReportCandidate.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReportCandidate.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReportCandidate.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReportCandidate.put("artifactId", new TableInfo.Column("artifactId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeReportCandidate.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeReportCandidate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeReportCandidate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeReportCandidate = new TableInfo("TimeReportCandidate", _columnsTimeReportCandidate, _foreignKeysTimeReportCandidate, _indicesTimeReportCandidate);
        final TableInfo _existingTimeReportCandidate = TableInfo.read(_db, "TimeReportCandidate");
        if (! _infoTimeReportCandidate.equals(_existingTimeReportCandidate)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeReportCandidate(com.telrirex.octopi.data.TimeReportCandidate).\n"
                  + " Expected:\n" + _infoTimeReportCandidate + "\n"
                  + " Found:\n" + _existingTimeReportCandidate);
        }
        // Expected SimpleUser columns.
        final HashMap<String, TableInfo.Column> _columnsSimpleUser = new HashMap<String, TableInfo.Column>(3);
        _columnsSimpleUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleUser.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimpleUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimpleUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimpleUser = new TableInfo("SimpleUser", _columnsSimpleUser, _foreignKeysSimpleUser, _indicesSimpleUser);
        final TableInfo _existingSimpleUser = TableInfo.read(_db, "SimpleUser");
        if (! _infoSimpleUser.equals(_existingSimpleUser)) {
          return new RoomOpenHelper.ValidationResult(false, "SimpleUser(com.telrirex.octopi.data.SimpleUser).\n"
                  + " Expected:\n" + _infoSimpleUser + "\n"
                  + " Found:\n" + _existingSimpleUser);
        }
        // Expected Team columns; description is required, unlike Project.description.
        final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(4);
        _columnsTeam.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeam = new TableInfo("Team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final TableInfo _existingTeam = TableInfo.read(_db, "Team");
        if (! _infoTeam.equals(_existingTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "Team(com.telrirex.octopi.data.Team).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam);
        }
        // Expected columns: RecentDocument's set plus projectId.
        final HashMap<String, TableInfo.Column> _columnsRecentProjectDocument = new HashMap<String, TableInfo.Column>(14);
        _columnsRecentProjectDocument.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("sortKey", new TableInfo.Column("sortKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("documentid", new TableInfo.Column("documentid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("documentprojectId", new TableInfo.Column("documentprojectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("documentmimeType", new TableInfo.Column("documentmimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("documentdescription", new TableInfo.Column("documentdescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("documentlatestCommentText", new TableInfo.Column("documentlatestCommentText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("documentcreatedTime", new TableInfo.Column("documentcreatedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("documentmodifiedTime", new TableInfo.Column("documentmodifiedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("documentname", new TableInfo.Column("documentname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("documentcommentCount", new TableInfo.Column("documentcommentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("documentisLocked", new TableInfo.Column("documentisLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectDocument.put("documentsize", new TableInfo.Column("documentsize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentProjectDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentProjectDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentProjectDocument = new TableInfo("RecentProjectDocument", _columnsRecentProjectDocument, _foreignKeysRecentProjectDocument, _indicesRecentProjectDocument);
        final TableInfo _existingRecentProjectDocument = TableInfo.read(_db, "RecentProjectDocument");
        if (! _infoRecentProjectDocument.equals(_existingRecentProjectDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentProjectDocument(com.telrirex.octopi.data.RecentProjectDocument).\n"
                  + " Expected:\n" + _infoRecentProjectDocument + "\n"
                  + " Found:\n" + _existingRecentProjectDocument);
        }
        // Expected RecentProjectBoard columns, all required.
        final HashMap<String, TableInfo.Column> _columnsRecentProjectBoard = new HashMap<String, TableInfo.Column>(6);
        _columnsRecentProjectBoard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectBoard.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectBoard.put("cardsDone", new TableInfo.Column("cardsDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectBoard.put("cardsTotal", new TableInfo.Column("cardsTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectBoard.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProjectBoard.put("sortKey", new TableInfo.Column("sortKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentProjectBoard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentProjectBoard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentProjectBoard = new TableInfo("RecentProjectBoard", _columnsRecentProjectBoard, _foreignKeysRecentProjectBoard, _indicesRecentProjectBoard);
        final TableInfo _existingRecentProjectBoard = TableInfo.read(_db, "RecentProjectBoard");
        if (! _infoRecentProjectBoard.equals(_existingRecentProjectBoard)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentProjectBoard(com.telrirex.octopi.data.RecentProjectBoard).\n"
                  + " Expected:\n" + _infoRecentProjectBoard + "\n"
                  + " Found:\n" + _existingRecentProjectBoard);
        }
        // Expected RecentProject columns; each project-prefixed entry carries the same type and
        // nullability as its Project counterpart above.
        final HashMap<String, TableInfo.Column> _columnsRecentProject = new HashMap<String, TableInfo.Column>(36);
        _columnsRecentProject.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("sortKey", new TableInfo.Column("sortKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectid", new TableInfo.Column("projectid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectname", new TableInfo.Column("projectname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectdescription", new TableInfo.Column("projectdescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectprojectType", new TableInfo.Column("projectprojectType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectplanningType", new TableInfo.Column("projectplanningType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectmembershipType", new TableInfo.Column("projectmembershipType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectoverviewId", new TableInfo.Column("projectoverviewId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectisTeamMemberPlus", new TableInfo.Column("projectisTeamMemberPlus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectinHarmony", new TableInfo.Column("projectinHarmony", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectlogotype", new TableInfo.Column("projectlogotype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectisFavorite", new TableInfo.Column("projectisFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectreadOnlyPlan", new TableInfo.Column("projectreadOnlyPlan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectdisableFileUpload", new TableInfo.Column("projectdisableFileUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectstatusReporting", new TableInfo.Column("projectstatusReporting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectcurrency", new TableInfo.Column("projectcurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectboardsContainerId", new TableInfo.Column("projectboardsContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectboardsAccess", new TableInfo.Column("projectboardsAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectconversationsContainerId", new TableInfo.Column("projectconversationsContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectconversationsAccess", new TableInfo.Column("projectconversationsAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectplanContainerId", new TableInfo.Column("projectplanContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectplanAccess", new TableInfo.Column("projectplanAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectdocumentsContainerId", new TableInfo.Column("projectdocumentsContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectdocumentsAccess", new TableInfo.Column("projectdocumentsAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectcalendarContainerId", new TableInfo.Column("projectcalendarContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectcalendarAccess", new TableInfo.Column("projectcalendarAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectissuesContainerId", new TableInfo.Column("projectissuesContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectissuesAccess", new TableInfo.Column("projectissuesAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectlogBookContainerId", new TableInfo.Column("projectlogBookContainerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectlogBookAccess", new TableInfo.Column("projectlogBookAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectboxEnabled", new TableInfo.Column("projectboxEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectdropboxEnabed", new TableInfo.Column("projectdropboxEnabed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectgoogledriveEnabled", new TableInfo.Column("projectgoogledriveEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectonedriveEnabled", new TableInfo.Column("projectonedriveEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProject.put("projectsharepointEnabled", new TableInfo.Column("projectsharepointEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentProject = new TableInfo("RecentProject", _columnsRecentProject, _foreignKeysRecentProject, _indicesRecentProject);
        final TableInfo _existingRecentProject = TableInfo.read(_db, "RecentProject");
        if (! _infoRecentProject.equals(_existingRecentProject)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentProject(com.telrirex.octopi.data.RecentProject).\n"
                  + " Expected:\n" + _infoRecentProject + "\n"
                  + " Found:\n" + _existingRecentProject);
        }
        // A failing result from the second half is returned unchanged, so whichever half finds the
        // first mismatch supplies the message; a success result needs both halves to pass.
        final RoomOpenHelper.ValidationResult _result2 = onValidateSchema2(_db);
        if (!_result2.isValid) {
          return _result2;
        }
        // Both halves matched, so the schema is reported valid with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Validates the remaining tables, from Meeting on.
      private RoomOpenHelper.ValidationResult onValidateSchema2(SupportSQLiteDatabase _db) {
        // Expected Meeting columns; the organiser-prefixed entries are all nullable.
        final HashMap<String, TableInfo.Column> _columnsMeeting = new HashMap<String, TableInfo.Column>(20);
        _columnsMeeting.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("projectName", new TableInfo.Column("projectName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("recurringId", new TableInfo.Column("recurringId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("isPrivateMeeting", new TableInfo.Column("isPrivateMeeting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("isOrganiser", new TableInfo.Column("isOrganiser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("isParticipant", new TableInfo.Column("isParticipant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("myStatus", new TableInfo.Column("myStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("organiserid", new TableInfo.Column("organiserid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("organisermeetingId", new TableInfo.Column("organisermeetingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("organiserrecurringId", new TableInfo.Column("organiserrecurringId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("organisername", new TableInfo.Column("organisername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("organiseravatar", new TableInfo.Column("organiseravatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("organiserisContact", new TableInfo.Column("organiserisContact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("organiserisOrganiser", new TableInfo.Column("organiserisOrganiser", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeeting.put("organiserstatus", new TableInfo.Column("organiserstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeeting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeeting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeeting = new TableInfo("Meeting", _columnsMeeting, _foreignKeysMeeting, _indicesMeeting);
        final TableInfo _existingMeeting = TableInfo.read(_db, "Meeting");
        if (! _infoMeeting.equals(_existingMeeting)) {
          return new RoomOpenHelper.ValidationResult(false, "Meeting(com.telrirex.octopi.data.Meeting).\n"
                  + " Expected:\n" + _infoMeeting + "\n"
                  + " Found:\n" + _existingMeeting);
        }
        // Key positions: id 1, meetingId 2; no index is expected, matching the DDL.
        final HashMap<String, TableInfo.Column> _columnsMeetingParticipant = new HashMap<String, TableInfo.Column>(8);
        _columnsMeetingParticipant.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingParticipant.put("meetingId", new TableInfo.Column("meetingId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingParticipant.put("recurringId", new TableInfo.Column("recurringId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingParticipant.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingParticipant.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingParticipant.put("isContact", new TableInfo.Column("isContact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingParticipant.put("isOrganiser", new TableInfo.Column("isOrganiser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingParticipant.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeetingParticipant = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade on delete from Meeting through meetingId.
        _foreignKeysMeetingParticipant.add(new TableInfo.ForeignKey("Meeting", "CASCADE", "NO ACTION", Arrays.asList("meetingId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMeetingParticipant = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeetingParticipant = new TableInfo("MeetingParticipant", _columnsMeetingParticipant, _foreignKeysMeetingParticipant, _indicesMeetingParticipant);
        final TableInfo _existingMeetingParticipant = TableInfo.read(_db, "MeetingParticipant");
        if (! _infoMeetingParticipant.equals(_existingMeetingParticipant)) {
          return new RoomOpenHelper.ValidationResult(false, "MeetingParticipant(com.telrirex.octopi.data.MeetingParticipant).\n"
                  + " Expected:\n" + _infoMeetingParticipant + "\n"
                  + " Found:\n" + _existingMeetingParticipant);
        }
        // Expected recurrence columns, all TEXT and NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMeetingRecurrence = new HashMap<String, TableInfo.Column>(9);
        _columnsMeetingRecurrence.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRecurrence.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRecurrence.put("repeat", new TableInfo.Column("repeat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRecurrence.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRecurrence.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRecurrence.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRecurrence.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRecurrence.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMeetingRecurrence.put("freqOptions", new TableInfo.Column("freqOptions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeetingRecurrence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeetingRecurrence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeetingRecurrence = new TableInfo("MeetingRecurrence", _columnsMeetingRecurrence, _foreignKeysMeetingRecurrence, _indicesMeetingRecurrence);
        final TableInfo _existingMeetingRecurrence = TableInfo.read(_db, "MeetingRecurrence");
        if (! _infoMeetingRecurrence.equals(_existingMeetingRecurrence)) {
          return new RoomOpenHelper.ValidationResult(false, "MeetingRecurrence(com.telrirex.octopi.data.MeetingRecurrence).\n"
                  + " Expected:\n" + _infoMeetingRecurrence + "\n"
                  + " Found:\n" + _existingMeetingRecurrence);
        }
        // Expected upload-queue columns; uploadRetries is required along with every other column.
        final HashMap<String, TableInfo.Column> _columnsOfflineableSyncUpload = new HashMap<String, TableInfo.Column>(9);
        _columnsOfflineableSyncUpload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineableSyncUpload.put("objectId", new TableInfo.Column("objectId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineableSyncUpload.put("artifactId", new TableInfo.Column("artifactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineableSyncUpload.put("syncClass", new TableInfo.Column("syncClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineableSyncUpload.put("paramsClass", new TableInfo.Column("paramsClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineableSyncUpload.put("paramsJson", new TableInfo.Column("paramsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineableSyncUpload.put("offlined", new TableInfo.Column("offlined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineableSyncUpload.put("uploading", new TableInfo.Column("uploading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineableSyncUpload.put("uploadRetries", new TableInfo.Column("uploadRetries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineableSyncUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineableSyncUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineableSyncUpload = new TableInfo("OfflineableSyncUpload", _columnsOfflineableSyncUpload, _foreignKeysOfflineableSyncUpload, _indicesOfflineableSyncUpload);
        final TableInfo _existingOfflineableSyncUpload = TableInfo.read(_db, "OfflineableSyncUpload");
        if (! _infoOfflineableSyncUpload.equals(_existingOfflineableSyncUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineableSyncUpload(com.telrirex.octopi.data.OfflineableSyncUpload).\n"
                  + " Expected:\n" + _infoOfflineableSyncUpload + "\n"
                  + " Found:\n" + _existingOfflineableSyncUpload);
        }
        // Key positions: templateId 1, simpleuserId 2.
        final HashMap<String, TableInfo.Column> _columnsCardTemplateContributor = new HashMap<String, TableInfo.Column>(4);
        _columnsCardTemplateContributor.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplateContributor.put("simpleuserId", new TableInfo.Column("simpleuserId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplateContributor.put("simpleuserName", new TableInfo.Column("simpleuserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTemplateContributor.put("simpleavatar", new TableInfo.Column("simpleavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTemplateContributor = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade from CardTemplate through templateId.
        _foreignKeysCardTemplateContributor.add(new TableInfo.ForeignKey("CardTemplate", "CASCADE", "NO ACTION", Arrays.asList("templateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCardTemplateContributor = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardTemplateContributor = new TableInfo("CardTemplateContributor", _columnsCardTemplateContributor, _foreignKeysCardTemplateContributor, _indicesCardTemplateContributor);
        final TableInfo _existingCardTemplateContributor = TableInfo.read(_db, "CardTemplateContributor");
        if (! _infoCardTemplateContributor.equals(_existingCardTemplateContributor)) {
          return new RoomOpenHelper.ValidationResult(false, "CardTemplateContributor(com.telrirex.octopi.data.CardTemplateContributor).\n"
                  + " Expected:\n" + _infoCardTemplateContributor + "\n"
                  + " Found:\n" + _existingCardTemplateContributor);
        }
        // Expected PlanLabel columns; name is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsPlanLabel = new HashMap<String, TableInfo.Column>(5);
        _columnsPlanLabel.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanLabel.put("labelId", new TableInfo.Column("labelId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanLabel.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanLabel.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlanLabel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlanLabel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlanLabel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlanLabel = new TableInfo("PlanLabel", _columnsPlanLabel, _foreignKeysPlanLabel, _indicesPlanLabel);
        final TableInfo _existingPlanLabel = TableInfo.read(_db, "PlanLabel");
        if (! _infoPlanLabel.equals(_existingPlanLabel)) {
          return new RoomOpenHelper.ValidationResult(false, "PlanLabel(com.telrirex.octopi.data.PlanLabel).\n"
                  + " Expected:\n" + _infoPlanLabel + "\n"
                  + " Found:\n" + _existingPlanLabel);
        }
        // Three-part key in DDL order: artifactType 1, artifactId 2, userId 3. Here the type comes
        // before the id, the reverse of ArtifactTag.
        final HashMap<String, TableInfo.Column> _columnsAccessibleGroupOrUser = new HashMap<String, TableInfo.Column>(7);
        _columnsAccessibleGroupOrUser.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibleGroupOrUser.put("artifactId", new TableInfo.Column("artifactId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibleGroupOrUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibleGroupOrUser.put("isGroup", new TableInfo.Column("isGroup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibleGroupOrUser.put("isTeam", new TableInfo.Column("isTeam", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibleGroupOrUser.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccessibleGroupOrUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccessibleGroupOrUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccessibleGroupOrUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccessibleGroupOrUser = new TableInfo("AccessibleGroupOrUser", _columnsAccessibleGroupOrUser, _foreignKeysAccessibleGroupOrUser, _indicesAccessibleGroupOrUser);
        final TableInfo _existingAccessibleGroupOrUser = TableInfo.read(_db, "AccessibleGroupOrUser");
        if (! _infoAccessibleGroupOrUser.equals(_existingAccessibleGroupOrUser)) {
          return new RoomOpenHelper.ValidationResult(false, "AccessibleGroupOrUser(com.telrirex.octopi.data.AccessibleGroupOrUser).\n"
                  + " Expected:\n" + _infoAccessibleGroupOrUser + "\n"
                  + " Found:\n" + _existingAccessibleGroupOrUser);
        }
        // Expected Issue columns; the type-prefixed group is nullable throughout, so an issue can
        // have no type.
        final HashMap<String, TableInfo.Column> _columnsIssue = new HashMap<String, TableInfo.Column>(20);
        _columnsIssue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("localId", new TableInfo.Column("localId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("priority", new TableInfo.Column("priority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("impact", new TableInfo.Column("impact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("probability", new TableInfo.Column("probability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("responseDescription", new TableInfo.Column("responseDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("assigneeuserId", new TableInfo.Column("assigneeuserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("assigneeuserName", new TableInfo.Column("assigneeuserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("assigneeavatar", new TableInfo.Column("assigneeavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("typeid", new TableInfo.Column("typeid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("typeprojectId", new TableInfo.Column("typeprojectId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("typedisplayOrder", new TableInfo.Column("typedisplayOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssue.put("typetitle", new TableInfo.Column("typetitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIssue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIssue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIssue = new TableInfo("Issue", _columnsIssue, _foreignKeysIssue, _indicesIssue);
        final TableInfo _existingIssue = TableInfo.read(_db, "Issue");
        if (! _infoIssue.equals(_existingIssue)) {
          return new RoomOpenHelper.ValidationResult(false, "Issue(com.telrirex.octopi.data.Issue).\n"
                  + " Expected:\n" + _infoIssue + "\n"
                  + " Found:\n" + _existingIssue);
        }
        // Key positions: id 1, projectId 2.
        final HashMap<String, TableInfo.Column> _columnsIssueType = new HashMap<String, TableInfo.Column>(4);
        _columnsIssueType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssueType.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssueType.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIssueType.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIssueType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIssueType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIssueType = new TableInfo("IssueType", _columnsIssueType, _foreignKeysIssueType, _indicesIssueType);
        final TableInfo _existingIssueType = TableInfo.read(_db, "IssueType");
        if (! _infoIssueType.equals(_existingIssueType)) {
          return new RoomOpenHelper.ValidationResult(false, "IssueType(com.telrirex.octopi.data.IssueType).\n"
                  + " Expected:\n" + _infoIssueType + "\n"
                  + " Found:\n" + _existingIssueType);
        }
        // Expected ProjectReport columns, 26 in all and each required.
        final HashMap<String, TableInfo.Column> _columnsProjectReport = new HashMap<String, TableInfo.Column>(26);
        _columnsProjectReport.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("risksLowImpactLowProbability", new TableInfo.Column("risksLowImpactLowProbability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("risksLowImpactMediumProbability", new TableInfo.Column("risksLowImpactMediumProbability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("risksLowImpactHighProbability", new TableInfo.Column("risksLowImpactHighProbability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("risksMediumImpactLowProbability", new TableInfo.Column("risksMediumImpactLowProbability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("risksMediumImpactMediumProbability", new TableInfo.Column("risksMediumImpactMediumProbability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("risksMediumImpactHighProbability", new TableInfo.Column("risksMediumImpactHighProbability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("risksHighImpactLowProbability", new TableInfo.Column("risksHighImpactLowProbability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("risksHighImpactMediumProbability", new TableInfo.Column("risksHighImpactMediumProbability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("risksHighImpactHighProbability", new TableInfo.Column("risksHighImpactHighProbability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("issuesVeryLow", new TableInfo.Column("issuesVeryLow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("issuesLow", new TableInfo.Column("issuesLow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("issuesMedium", new TableInfo.Column("issuesMedium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("issuesHigh", new TableInfo.Column("issuesHigh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("issuesVeryHigh", new TableInfo.Column("issuesVeryHigh", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("cardsNotStarted", new TableInfo.Column("cardsNotStarted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("cardsNotStartedOverdue", new TableInfo.Column("cardsNotStartedOverdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("cardsStarted", new TableInfo.Column("cardsStarted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("cardsStartedOverdue", new TableInfo.Column("cardsStartedOverdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("cardsDone", new TableInfo.Column("cardsDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("cardsDoneOverdue", new TableInfo.Column("cardsDoneOverdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("activitiesUpcoming", new TableInfo.Column("activitiesUpcoming", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("activitiesStarted", new TableInfo.Column("activitiesStarted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("activitiesStartedOverdue", new TableInfo.Column("activitiesStartedOverdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("activitiesDone", new TableInfo.Column("activitiesDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectReport.put("activitiesDoneOverdue", new TableInfo.Column("activitiesDoneOverdue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectReport = new TableInfo("ProjectReport", _columnsProjectReport, _foreignKeysProjectReport, _indicesProjectReport);
        final TableInfo _existingProjectReport = TableInfo.read(_db, "ProjectReport");
        if (! _infoProjectReport.equals(_existingProjectReport)) {
          return new RoomOpenHelper.ValidationResult(false, "ProjectReport(com.telrirex.octopi.data.ProjectReport).\n"
                  + " Expected:\n" + _infoProjectReport + "\n"
                  + " Found:\n" + _existingProjectReport);
        }
        // Key positions: id 1, projectId 2; the JSON columns are plain TEXT to TableInfo.
        final HashMap<String, TableInfo.Column> _columnsKpi = new HashMap<String, TableInfo.Column>(11);
        _columnsKpi.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpi.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpi.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpi.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpi.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpi.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpi.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpi.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpi.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpi.put("optionsJson", new TableInfo.Column("optionsJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKpi.put("reportJson", new TableInfo.Column("reportJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKpi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKpi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKpi = new TableInfo("Kpi", _columnsKpi, _foreignKeysKpi, _indicesKpi);
        final TableInfo _existingKpi = TableInfo.read(_db, "Kpi");
        if (! _infoKpi.equals(_existingKpi)) {
          return new RoomOpenHelper.ValidationResult(false, "Kpi(com.telrirex.octopi.data.Kpi).\n"
                  + " Expected:\n" + _infoKpi + "\n"
                  + " Found:\n" + _existingKpi);
        }
        // Expected OverdueCard columns; notStarted and labelId are required INTEGERs.
        final HashMap<String, TableInfo.Column> _columnsOverdueCard = new HashMap<String, TableInfo.Column>(9);
        _columnsOverdueCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverdueCard.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverdueCard.put("boardId", new TableInfo.Column("boardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverdueCard.put("planletId", new TableInfo.Column("planletId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverdueCard.put("notStarted", new TableInfo.Column("notStarted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverdueCard.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverdueCard.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverdueCard.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOverdueCard.put("labelId", new TableInfo.Column("labelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOverdueCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOverdueCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOverdueCard = new TableInfo("OverdueCard", _columnsOverdueCard, _foreignKeysOverdueCard, _indicesOverdueCard);
        final TableInfo _existingOverdueCard = TableInfo.read(_db, "OverdueCard");
        if (! _infoOverdueCard.equals(_existingOverdueCard)) {
          return new RoomOpenHelper.ValidationResult(false, "OverdueCard(com.telrirex.octopi.data.OverdueCard).\n"
                  + " Expected:\n" + _infoOverdueCard + "\n"
                  + " Found:\n" + _existingOverdueCard);
        }
        // Expected DlpPolicy columns: three, all required.
        final HashMap<String, TableInfo.Column> _columnsDlpPolicy = new HashMap<String, TableInfo.Column>(3);
        _columnsDlpPolicy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDlpPolicy.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDlpPolicy.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDlpPolicy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDlpPolicy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDlpPolicy = new TableInfo("DlpPolicy", _columnsDlpPolicy, _foreignKeysDlpPolicy, _indicesDlpPolicy);
        final TableInfo _existingDlpPolicy = TableInfo.read(_db, "DlpPolicy");
        if (! _infoDlpPolicy.equals(_existingDlpPolicy)) {
          return new RoomOpenHelper.ValidationResult(false, "DlpPolicy(com.telrirex.octopi.data.DlpPolicy).\n"
                  + " Expected:\n" + _infoDlpPolicy + "\n"
                  + " Found:\n" + _existingDlpPolicy);
        }
        // Key positions: policyId 1, event 2. warning_message uses snake_case and is compared by
        // that exact name.
        final HashMap<String, TableInfo.Column> _columnsDlpPolicyRule = new HashMap<String, TableInfo.Column>(4);
        _columnsDlpPolicyRule.put("policyId", new TableInfo.Column("policyId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDlpPolicyRule.put("event", new TableInfo.Column("event", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDlpPolicyRule.put("allowed", new TableInfo.Column("allowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDlpPolicyRule.put("warning_message", new TableInfo.Column("warning_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDlpPolicyRule = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade on delete from DlpPolicy; updates to a policy id take no action.
        _foreignKeysDlpPolicyRule.add(new TableInfo.ForeignKey("DlpPolicy", "CASCADE", "NO ACTION", Arrays.asList("policyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDlpPolicyRule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDlpPolicyRule = new TableInfo("DlpPolicyRule", _columnsDlpPolicyRule, _foreignKeysDlpPolicyRule, _indicesDlpPolicyRule);
        final TableInfo _existingDlpPolicyRule = TableInfo.read(_db, "DlpPolicyRule");
        if (! _infoDlpPolicyRule.equals(_existingDlpPolicyRule)) {
          return new RoomOpenHelper.ValidationResult(false, "DlpPolicyRule(com.telrirex.octopi.data.DlpPolicyRule).\n"
                  + " Expected:\n" + _infoDlpPolicyRule + "\n"
                  + " Found:\n" + _existingDlpPolicyRule);
        }
        // Expected Portfolio columns; reminderPeriod is required while the other reminder columns
        // are nullable.
        final HashMap<String, TableInfo.Column> _columnsPortfolio = new HashMap<String, TableInfo.Column>(18);
        _columnsPortfolio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("workspaces", new TableInfo.Column("workspaces", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("visibleKpis", new TableInfo.Column("visibleKpis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("stakeholders", new TableInfo.Column("stakeholders", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("goals", new TableInfo.Column("goals", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("reminderDate", new TableInfo.Column("reminderDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("reminderScale", new TableInfo.Column("reminderScale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("reminderPeriod", new TableInfo.Column("reminderPeriod", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("reminderDay", new TableInfo.Column("reminderDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("majorKpiDeviations", new TableInfo.Column("majorKpiDeviations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("minorKpiDeviations", new TableInfo.Column("minorKpiDeviations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("noKpiDeviations", new TableInfo.Column("noKpiDeviations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("noKpiReports", new TableInfo.Column("noKpiReports", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolio.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPortfolio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPortfolio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPortfolio = new TableInfo("Portfolio", _columnsPortfolio, _foreignKeysPortfolio, _indicesPortfolio);
        final TableInfo _existingPortfolio = TableInfo.read(_db, "Portfolio");
        if (! _infoPortfolio.equals(_existingPortfolio)) {
          return new RoomOpenHelper.ValidationResult(false, "Portfolio(com.telrirex.octopi.data.Portfolio).\n"
                  + " Expected:\n" + _infoPortfolio + "\n"
                  + " Found:\n" + _existingPortfolio);
        }
        // Key positions: portfolioId 1, simpleuserId 2, though the three flags sit between them in
        // the DDL.
        final HashMap<String, TableInfo.Column> _columnsPortfolioStakeholder = new HashMap<String, TableInfo.Column>(7);
        _columnsPortfolioStakeholder.put("portfolioId", new TableInfo.Column("portfolioId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioStakeholder.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioStakeholder.put("isExternal", new TableInfo.Column("isExternal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioStakeholder.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioStakeholder.put("simpleuserId", new TableInfo.Column("simpleuserId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioStakeholder.put("simpleuserName", new TableInfo.Column("simpleuserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioStakeholder.put("simpleavatar", new TableInfo.Column("simpleavatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPortfolioStakeholder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPortfolioStakeholder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPortfolioStakeholder = new TableInfo("PortfolioStakeholder", _columnsPortfolioStakeholder, _foreignKeysPortfolioStakeholder, _indicesPortfolioStakeholder);
        final TableInfo _existingPortfolioStakeholder = TableInfo.read(_db, "PortfolioStakeholder");
        if (! _infoPortfolioStakeholder.equals(_existingPortfolioStakeholder)) {
          return new RoomOpenHelper.ValidationResult(false, "PortfolioStakeholder(com.telrirex.octopi.data.PortfolioStakeholder).\n"
                  + " Expected:\n" + _infoPortfolioStakeholder + "\n"
                  + " Found:\n" + _existingPortfolioStakeholder);
        }
        // Expected PortfolioProject columns, 32 in all. The milestone prefixes use an underscore
        // after first, last and current, and the names are matched exactly.
        final HashMap<String, TableInfo.Column> _columnsPortfolioProject = new HashMap<String, TableInfo.Column>(32);
        _columnsPortfolioProject.put("portfolioItemId", new TableInfo.Column("portfolioItemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("portfolioId", new TableInfo.Column("portfolioId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("logotype", new TableInfo.Column("logotype", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("deviation", new TableInfo.Column("deviation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("visibleKpis", new TableInfo.Column("visibleKpis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("lastReported", new TableInfo.Column("lastReported", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("manageruserId", new TableInfo.Column("manageruserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("manageruserName", new TableInfo.Column("manageruserName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("manageravatar", new TableInfo.Column("manageravatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("first_milestoneid", new TableInfo.Column("first_milestoneid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("first_milestoneportfolioItemId", new TableInfo.Column("first_milestoneportfolioItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("first_milestoneachieved", new TableInfo.Column("first_milestoneachieved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("first_milestonedate", new TableInfo.Column("first_milestonedate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("first_milestonename", new TableInfo.Column("first_milestonename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("first_milestoneicon", new TableInfo.Column("first_milestoneicon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("last_milestoneid", new TableInfo.Column("last_milestoneid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("last_milestoneportfolioItemId", new TableInfo.Column("last_milestoneportfolioItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("last_milestoneachieved", new TableInfo.Column("last_milestoneachieved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("last_milestonedate", new TableInfo.Column("last_milestonedate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("last_milestonename", new TableInfo.Column("last_milestonename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("last_milestoneicon", new TableInfo.Column("last_milestoneicon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("current_milestoneid", new TableInfo.Column("current_milestoneid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("current_milestoneportfolioItemId", new TableInfo.Column("current_milestoneportfolioItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("current_milestoneachieved", new TableInfo.Column("current_milestoneachieved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("current_milestonedate", new TableInfo.Column("current_milestonedate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("current_milestonename", new TableInfo.Column("current_milestonename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioProject.put("current_milestoneicon", new TableInfo.Column("current_milestoneicon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPortfolioProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPortfolioProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPortfolioProject = new TableInfo("PortfolioProject", _columnsPortfolioProject, _foreignKeysPortfolioProject, _indicesPortfolioProject);
        final TableInfo _existingPortfolioProject = TableInfo.read(_db, "PortfolioProject");
        if (! _infoPortfolioProject.equals(_existingPortfolioProject)) {
          return new RoomOpenHelper.ValidationResult(false, "PortfolioProject(com.telrirex.octopi.data.PortfolioProject).\n"
                  + " Expected:\n" + _infoPortfolioProject + "\n"
                  + " Found:\n" + _existingPortfolioProject);
        }
        // Expected PortfolioKpi columns.
        final HashMap<String, TableInfo.Column> _columnsPortfolioKpi = new HashMap<String, TableInfo.Column>(6);
        _columnsPortfolioKpi.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioKpi.put("portfolioId", new TableInfo.Column("portfolioId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioKpi.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioKpi.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioKpi.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioKpi.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPortfolioKpi = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPortfolioKpi = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPortfolioKpi = new TableInfo("PortfolioKpi", _columnsPortfolioKpi, _foreignKeysPortfolioKpi, _indicesPortfolioKpi);
        final TableInfo _existingPortfolioKpi = TableInfo.read(_db, "PortfolioKpi");
        if (! _infoPortfolioKpi.equals(_existingPortfolioKpi)) {
          return new RoomOpenHelper.ValidationResult(false, "PortfolioKpi(com.telrirex.octopi.data.PortfolioKpi).\n"
                  + " Expected:\n" + _infoPortfolioKpi + "\n"
                  + " Found:\n" + _existingPortfolioKpi);
        }
        // Expected PortfolioMember columns; account is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsPortfolioMember = new HashMap<String, TableInfo.Column>(6);
        _columnsPortfolioMember.put("portfolioId", new TableInfo.Column("portfolioId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioMember.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioMember.put("account", new TableInfo.Column("account", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioMember.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioMember.put("isMember", new TableInfo.Column("isMember", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortfolioMember.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPortfolioMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPortfolioMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPortfolioMember = new TableInfo("PortfolioMember", _columnsPortfolioMember, _foreignKeysPortfolioMember, _indicesPortfolioMember);
        final TableInfo _existingPortfolioMember = TableInfo.read(_db, "PortfolioMember");
        if (! _infoPortfolioMember.equals(_existingPortfolioMember)) {
          return new RoomOpenHelper.ValidationResult(false, "PortfolioMember(com.telrirex.octopi.data.PortfolioMember).\n"
                  + " Expected:\n" + _infoPortfolioMember + "\n"
                  + " Found:\n" + _existingPortfolioMember);
        }
        // Key positions: teamId 1, id 2.
        final HashMap<String, TableInfo.Column> _columnsTeamRequest = new HashMap<String, TableInfo.Column>(6);
        _columnsTeamRequest.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamRequest.put("artifactId", new TableInfo.Column("artifactId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamRequest.put("artifactType", new TableInfo.Column("artifactType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamRequest.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamRequest.put("accessToRequest", new TableInfo.Column("accessToRequest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamRequest = new TableInfo("TeamRequest", _columnsTeamRequest, _foreignKeysTeamRequest, _indicesTeamRequest);
        final TableInfo _existingTeamRequest = TableInfo.read(_db, "TeamRequest");
        if (! _infoTeamRequest.equals(_existingTeamRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "TeamRequest(com.telrirex.octopi.data.TeamRequest).\n"
                  + " Expected:\n" + _infoTeamRequest + "\n"
                  + " Found:\n" + _existingTeamRequest);
        }
        // Expected TeamMember columns; pending is a required INTEGER.
        final HashMap<String, TableInfo.Column> _columnsTeamMember = new HashMap<String, TableInfo.Column>(5);
        _columnsTeamMember.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMember.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMember.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMember.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamMember.put("pending", new TableInfo.Column("pending", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamMember = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade on delete from Team through teamId.
        _foreignKeysTeamMember.add(new TableInfo.ForeignKey("Team", "CASCADE", "NO ACTION", Arrays.asList("teamId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTeamMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamMember = new TableInfo("TeamMember", _columnsTeamMember, _foreignKeysTeamMember, _indicesTeamMember);
        final TableInfo _existingTeamMember = TableInfo.read(_db, "TeamMember");
        if (! _infoTeamMember.equals(_existingTeamMember)) {
          return new RoomOpenHelper.ValidationResult(false, "TeamMember(com.telrirex.octopi.data.TeamMember).\n"
                  + " Expected:\n" + _infoTeamMember + "\n"
                  + " Found:\n" + _existingTeamMember);
        }
        // Expected TeamPinnedBoard columns; all nine are required.
        final HashMap<String, TableInfo.Column> _columnsTeamPinnedBoard = new HashMap<String, TableInfo.Column>(9);
        _columnsTeamPinnedBoard.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPinnedBoard.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPinnedBoard.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPinnedBoard.put("projectName", new TableInfo.Column("projectName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPinnedBoard.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPinnedBoard.put("cardCount", new TableInfo.Column("cardCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPinnedBoard.put("cardOngoingCount", new TableInfo.Column("cardOngoingCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPinnedBoard.put("cardDoneCount", new TableInfo.Column("cardDoneCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamPinnedBoard.put("wipStatus", new TableInfo.Column("wipStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamPinnedBoard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamPinnedBoard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamPinnedBoard = new TableInfo("TeamPinnedBoard", _columnsTeamPinnedBoard, _foreignKeysTeamPinnedBoard, _indicesTeamPinnedBoard);
        final TableInfo _existingTeamPinnedBoard = TableInfo.read(_db, "TeamPinnedBoard");
        if (! _infoTeamPinnedBoard.equals(_existingTeamPinnedBoard)) {
          return new RoomOpenHelper.ValidationResult(false, "TeamPinnedBoard(com.telrirex.octopi.data.TeamPinnedBoard).\n"
                  + " Expected:\n" + _infoTeamPinnedBoard + "\n"
                  + " Found:\n" + _existingTeamPinnedBoard);
        }
        // Expected TeamProject columns.
        final HashMap<String, TableInfo.Column> _columnsTeamProject = new HashMap<String, TableInfo.Column>(4);
        _columnsTeamProject.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamProject.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamProject.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamProject.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamProject = new TableInfo("TeamProject", _columnsTeamProject, _foreignKeysTeamProject, _indicesTeamProject);
        final TableInfo _existingTeamProject = TableInfo.read(_db, "TeamProject");
        if (! _infoTeamProject.equals(_existingTeamProject)) {
          return new RoomOpenHelper.ValidationResult(false, "TeamProject(com.telrirex.octopi.data.TeamProject).\n"
                  + " Expected:\n" + _infoTeamProject + "\n"
                  + " Found:\n" + _existingTeamProject);
        }
        // Key positions: teamId 1, time 2. TeamWorkload is the last table checked.
        final HashMap<String, TableInfo.Column> _columnsTeamWorkload = new HashMap<String, TableInfo.Column>(4);
        _columnsTeamWorkload.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamWorkload.put("time", new TableInfo.Column("time", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamWorkload.put("timeFormatted", new TableInfo.Column("timeFormatted", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeamWorkload.put("assignments", new TableInfo.Column("assignments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeamWorkload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeamWorkload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeamWorkload = new TableInfo("TeamWorkload", _columnsTeamWorkload, _foreignKeysTeamWorkload, _indicesTeamWorkload);
        final TableInfo _existingTeamWorkload = TableInfo.read(_db, "TeamWorkload");
        if (! _infoTeamWorkload.equals(_existingTeamWorkload)) {
          return new RoomOpenHelper.ValidationResult(false, "TeamWorkload(com.telrirex.octopi.data.TeamWorkload).\n"
                  + " Expected:\n" + _infoTeamWorkload + "\n"
                  + " Found:\n" + _existingTeamWorkload);
        }
        // Reached only when every table from Meeting to TeamWorkload matched, which lets
        // onValidateSchema report success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "baadf954d9bd6a7bf2bca4b343de39b6", "e07a5c2d2fa3ba79141e3e9fe490ab2b");
    // The SQLite configuration carries the context, the file name from the Room builder and the
    // callback built above; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite implementation backs the helper. This
    // class only supplies the callback, so a different factory on the builder changes the engine
    // without touching the schema code here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No auto migrations are declared, so the list is empty and every version step must come from
   * Migration objects given to the builder or from a destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList with no arguments yields an empty fixed-size list.
    return Arrays.asList();
  }

  /**
   * With no auto migrations there are no AutoMigrationSpec classes to require, so Room finds
   * nothing to match against supplied specs.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing. Room
   * checks at build time that every listed converter was supplied, so a DAO that starts relying on
   * a converter fails at startup instead of on its first query.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Built afresh on each call; the puts are keyed by DAO class, so their order does not matter,
    // and a DAO that is never requested still has its converters checked.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SimpleUserDao.class, SimpleUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccessibleGroupOrUserDao.class, AccessibleGroupOrUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectMemberDao.class, ProjectMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectDao.class, ProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectGroupDao.class, ProjectGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectReportDao.class, ProjectReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkloadDao.class, WorkloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectTagDao.class, ProjectTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentProjectDao.class, RecentProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentProjectBoardDao.class, RecentProjectBoardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentProjectDocumentDao.class, RecentProjectDocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArtifactTagDao.class, ArtifactTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BoardDao.class, BoardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BoardLabelDao.class, BoardLabelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BoardColumnDao.class, BoardColumnDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BoardGroupDao.class, BoardGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentBoardDao.class, RecentBoardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentDao.class, DocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentReviewV1Dao.class, DocumentReviewV1Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentReviewDao.class, DocumentReviewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentReviewTemplateDao.class, DocumentReviewTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentFeedDao.class, DocumentFeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentVersionDao.class, DocumentVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentHistoryDao.class, DocumentHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentDocumentDao.class, RecentDocumentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AssignmentDao.class, AssignmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrivateAssignmentDao.class, PrivateAssignmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamDao.class, TeamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamMemberDao.class, TeamMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamAssignmentDao.class, TeamAssignmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamRequestDao.class, TeamRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamPinnedBoardDao.class, TeamPinnedBoardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamProjectDao.class, TeamProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeamWorkloadDao.class, TeamWorkloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChecklistDao.class, ChecklistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomFieldDao.class, CustomFieldDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlanLabelDao.class, PlanLabelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlanletDao.class, PlanletDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlanletMiniCardDao.class, PlanletMiniCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlanletHistoryDao.class, PlanletHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FollowedArtifactDao.class, FollowedArtifactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardDao.class, CardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardTemplateDao.class, CardTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardTemplateContributorDao.class, CardTemplateContributorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardDependencyDao.class, CardDependencyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardContributorDao.class, CardContributorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CardHistoryDao.class, CardHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OngoingCardDao.class, OngoingCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentDao.class, AttachmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeReportDao.class, TimeReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeReportCandidateDao.class, TimeReportCandidateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommentDao.class, CommentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MeetingDao.class, MeetingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MeetingParticipantDao.class, MeetingParticipantDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MeetingRecurrenceDao.class, MeetingRecurrenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineableSyncUploadDao.class, OfflineableSyncUploadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IssueDao.class, IssueDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IssueTypeDao.class, IssueTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KpiDao.class, KpiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OverdueCardDao.class, OverdueCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DlpPolicyDao.class, DlpPolicyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DlpPolicyRuleDao.class, DlpPolicyRuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PortfolioDao.class, PortfolioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PortfolioStakeholderDao.class, PortfolioStakeholderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PortfolioMemberDao.class, PortfolioMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PortfolioProjectDao.class, PortfolioProjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PortfolioKpiDao.class, PortfolioKpiDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * The accessors from here to the end follow the same double-checked locking as boardDao, each on
   * this same object, so unrelated DAOs briefly queue behind one another only on first use.
   */
  @Override
  public IssueDao issueDao() {
    if (_issueDao != null) {
      return _issueDao;
    } else {
      synchronized(this) {
        if(_issueDao == null) {
          _issueDao = new IssueDao_Impl(this);
        }
        return _issueDao;
      }
    }
  }

  @Override
  public IssueTypeDao issueTypeDao() {
    if (_issueTypeDao != null) {
      return _issueTypeDao;
    } else {
      synchronized(this) {
        if(_issueTypeDao == null) {
          _issueTypeDao = new IssueTypeDao_Impl(this);
        }
        return _issueTypeDao;
      }
    }
  }

  @Override
  public KpiDao kpiDao() {
    if (_kpiDao != null) {
      return _kpiDao;
    } else {
      synchronized(this) {
        if(_kpiDao == null) {
          _kpiDao = new KpiDao_Impl(this);
        }
        return _kpiDao;
      }
    }
  }

  @Override
  public MeetingDao meetingDao() {
    if (_meetingDao != null) {
      return _meetingDao;
    } else {
      synchronized(this) {
        if(_meetingDao == null) {
          _meetingDao = new MeetingDao_Impl(this);
        }
        return _meetingDao;
      }
    }
  }

  @Override
  public MeetingParticipantDao meetingParticipantDao() {
    if (_meetingParticipantDao != null) {
      return _meetingParticipantDao;
    } else {
      synchronized(this) {
        if(_meetingParticipantDao == null) {
          _meetingParticipantDao = new MeetingParticipantDao_Impl(this);
        }
        return _meetingParticipantDao;
      }
    }
  }

  @Override
  public MeetingRecurrenceDao meetingRecurrenceDao() {
    if (_meetingRecurrenceDao != null) {
      return _meetingRecurrenceDao;
    } else {
      synchronized(this) {
        if(_meetingRecurrenceDao == null) {
          _meetingRecurrenceDao = new MeetingRecurrenceDao_Impl(this);
        }
        return _meetingRecurrenceDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public OfflineableSyncUploadDao offlineableSyncUploadDao() {
    if (_offlineableSyncUploadDao != null) {
      return _offlineableSyncUploadDao;
    } else {
      synchronized(this) {
        if(_offlineableSyncUploadDao == null) {
          _offlineableSyncUploadDao = new OfflineableSyncUploadDao_Impl(this);
        }
        return _offlineableSyncUploadDao;
      }
    }
  }

  @Override
  public OngoingCardDao ongoingCardDao() {
    if (_ongoingCardDao != null) {
      return _ongoingCardDao;
    } else {
      synchronized(this) {
        if(_ongoingCardDao == null) {
          _ongoingCardDao = new OngoingCardDao_Impl(this);
        }
        return _ongoingCardDao;
      }
    }
  }

  @Override
  public OverdueCardDao overdueCardDao() {
    if (_overdueCardDao != null) {
      return _overdueCardDao;
    } else {
      synchronized(this) {
        if(_overdueCardDao == null) {
          _overdueCardDao = new OverdueCardDao_Impl(this);
        }
        return _overdueCardDao;
      }
    }
  }

  @Override
  public CustomFieldDao customFieldDao() {
    if (_customFieldDao != null) {
      return _customFieldDao;
    } else {
      synchronized(this) {
        if(_customFieldDao == null) {
          _customFieldDao = new CustomFieldDao_Impl(this);
        }
        return _customFieldDao;
      }
    }
  }

  @Override
  public DlpPolicyDao dlpPolicyDao() {
    if (_dlpPolicyDao != null) {
      return _dlpPolicyDao;
    } else {
      synchronized(this) {
        if(_dlpPolicyDao == null) {
          _dlpPolicyDao = new DlpPolicyDao_Impl(this);
        }
        return _dlpPolicyDao;
      }
    }
  }

  @Override
  public DlpPolicyRuleDao dlpPolicyRuleDao() {
    if (_dlpPolicyRuleDao != null) {
      return _dlpPolicyRuleDao;
    } else {
      synchronized(this) {
        if(_dlpPolicyRuleDao == null) {
          _dlpPolicyRuleDao = new DlpPolicyRuleDao_Impl(this);
        }
        return _dlpPolicyRuleDao;
      }
    }
  }

  @Override
  public DocumentDao documentDao() {
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new DocumentDao_Impl(this);
        }
        return _documentDao;
      }
    }
  }

  @Override
  public DocumentFeedDao documentFeedDao() {
    if (_documentFeedDao != null) {
      return _documentFeedDao;
    } else {
      synchronized(this) {
        if(_documentFeedDao == null) {
          _documentFeedDao = new DocumentFeedDao_Impl(this);
        }
        return _documentFeedDao;
      }
    }
  }

  @Override
  public DocumentHistoryDao documentHistoryDao() {
    if (_documentHistoryDao != null) {
      return _documentHistoryDao;
    } else {
      synchronized(this) {
        if(_documentHistoryDao == null) {
          _documentHistoryDao = new DocumentHistoryDao_Impl(this);
        }
        return _documentHistoryDao;
      }
    }
  }

  @Override
  public DocumentReviewDao documentReviewDao() {
    if (_documentReviewDao != null) {
      return _documentReviewDao;
    } else {
      synchronized(this) {
        if(_documentReviewDao == null) {
          _documentReviewDao = new DocumentReviewDao_Impl(this);
        }
        return _documentReviewDao;
      }
    }
  }

  @Override
  public DocumentReviewTemplateDao documentReviewTemplateDao() {
    if (_documentReviewTemplateDao != null) {
      return _documentReviewTemplateDao;
    } else {
      synchronized(this) {
        if(_documentReviewTemplateDao == null) {
          _documentReviewTemplateDao = new DocumentReviewTemplateDao_Impl(this);
        }
        return _documentReviewTemplateDao;
      }
    }
  }

  @Override
  public DocumentReviewV1Dao documentReviewV1Dao() {
    if (_documentReviewV1Dao != null) {
      return _documentReviewV1Dao;
    } else {
      synchronized(this) {
        if(_documentReviewV1Dao == null) {
          _documentReviewV1Dao = new DocumentReviewV1Dao_Impl(this);
        }
        return _documentReviewV1Dao;
      }
    }
  }

  @Override
  public DocumentVersionDao documentVersionDao() {
    if (_documentVersionDao != null) {
      return _documentVersionDao;
    } else {
      synchronized(this) {
        if(_documentVersionDao == null) {
          _documentVersionDao = new DocumentVersionDao_Impl(this);
        }
        return _documentVersionDao;
      }
    }
  }

  /**
   * Returns the FollowedArtifact DAO; the method name drops the "ed" of its field and type, so
   * searches for callers should cover both spellings.
   */
  @Override
  public FollowedArtifactDao followArtifactDao() {
    if (_followedArtifactDao != null) {
      return _followedArtifactDao;
    } else {
      synchronized(this) {
        if(_followedArtifactDao == null) {
          _followedArtifactDao = new FollowedArtifactDao_Impl(this);
        }
        return _followedArtifactDao;
      }
    }
  }

  @Override
  public PlanLabelDao planLabelDao() {
    if (_planLabelDao != null) {
      return _planLabelDao;
    } else {
      synchronized(this) {
        if(_planLabelDao == null) {
          _planLabelDao = new PlanLabelDao_Impl(this);
        }
        return _planLabelDao;
      }
    }
  }

  @Override
  public PlanletDao planletDao() {
    if (_planletDao != null) {
      return _planletDao;
    } else {
      synchronized(this) {
        if(_planletDao == null) {
          _planletDao = new PlanletDao_Impl(this);
        }
        return _planletDao;
      }
    }
  }

  @Override
  public PlanletHistoryDao planletHistoryDao() {
    if (_planletHistoryDao != null) {
      return _planletHistoryDao;
    } else {
      synchronized(this) {
        if(_planletHistoryDao == null) {
          _planletHistoryDao = new PlanletHistoryDao_Impl(this);
        }
        return _planletHistoryDao;
      }
    }
  }

  @Override
  public PlanletMiniCardDao planletMiniCardDao() {
    if (_planletMiniCardDao != null) {
      return _planletMiniCardDao;
    } else {
      synchronized(this) {
        if(_planletMiniCardDao == null) {
          _planletMiniCardDao = new PlanletMiniCardDao_Impl(this);
        }
        return _planletMiniCardDao;
      }
    }
  }

  @Override
  public PortfolioDao portfolioDao() {
    if (_portfolioDao != null) {
      return _portfolioDao;
    } else {
      synchronized(this) {
        if(_portfolioDao == null) {
          _portfolioDao = new PortfolioDao_Impl(this);
        }
        return _portfolioDao;
      }
    }
  }

  @Override
  public PortfolioKpiDao portfolioKpiDao() {
    if (_portfolioKpiDao != null) {
      return _portfolioKpiDao;
    } else {
      synchronized(this) {
        if(_portfolioKpiDao == null) {
          _portfolioKpiDao = new PortfolioKpiDao_Impl(this);
        }
        return _portfolioKpiDao;
      }
    }
  }

  @Override
  public PortfolioMemberDao portfolioMemberDao() {
    if (_portfolioMemberDao != null) {
      return _portfolioMemberDao;
    } else {
      synchronized(this) {
        if(_portfolioMemberDao == null) {
          _portfolioMemberDao = new PortfolioMemberDao_Impl(this);
        }
        return _portfolioMemberDao;
      }
    }
  }

  @Override
  public PortfolioProjectDao portfolioProjectDao() {
    if (_portfolioProjectDao != null) {
      return _portfolioProjectDao;
    } else {
      synchronized(this) {
        if(_portfolioProjectDao == null) {
          _portfolioProjectDao = new PortfolioProjectDao_Impl(this);
        }
        return _portfolioProjectDao;
      }
    }
  }

  @Override
  public PortfolioStakeholderDao portfolioStakeholderDao() {
    if (_portfolioStakeholderDao != null) {
      return _portfolioStakeholderDao;
    } else {
      synchronized(this) {
        if(_portfolioStakeholderDao == null) {
          _portfolioStakeholderDao = new PortfolioStakeholderDao_Impl(this);
        }
        return _portfolioStakeholderDao;
      }
    }
  }

  @Override
  public PrivateAssignmentDao privateAssignmentDao() {
    if (_privateAssignmentDao != null) {
      return _privateAssignmentDao;
    } else {
      synchronized(this) {
        if(_privateAssignmentDao == null) {
          _privateAssignmentDao = new PrivateAssignmentDao_Impl(this);
        }
        return _privateAssignmentDao;
      }
    }
  }

  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  @Override
  public ProjectGroupDao projectGroupDao() {
    if (_projectGroupDao != null) {
      return _projectGroupDao;
    } else {
      synchronized(this) {
        if(_projectGroupDao == null) {
          _projectGroupDao = new ProjectGroupDao_Impl(this);
        }
        return _projectGroupDao;
      }
    }
  }

  @Override
  public ProjectMemberDao projectMemberDao() {
    if (_projectMemberDao != null) {
      return _projectMemberDao;
    } else {
      synchronized(this) {
        if(_projectMemberDao == null) {
          _projectMemberDao = new ProjectMemberDao_Impl(this);
        }
        return _projectMemberDao;
      }
    }
  }

  @Override
  public ProjectReportDao projectReportDao() {
    if (_projectReportDao != null) {
      return _projectReportDao;
    } else {
      synchronized(this) {
        if(_projectReportDao == null) {
          _projectReportDao = new ProjectReportDao_Impl(this);
        }
        return _projectReportDao;
      }
    }
  }

  @Override
  public ProjectTagDao projectTagDao() {
    if (_projectTagDao != null) {
      return _projectTagDao;
    } else {
      synchronized(this) {
        if(_projectTagDao == null) {
          _projectTagDao = new ProjectTagDao_Impl(this);
        }
        return _projectTagDao;
      }
    }
  }

  @Override
  public RecentBoardDao recentBoardDao() {
    if (_recentBoardDao != null) {
      return _recentBoardDao;
    } else {
      synchronized(this) {
        if(_recentBoardDao == null) {
          _recentBoardDao = new RecentBoardDao_Impl(this);
        }
        return _recentBoardDao;
      }
    }
  }

  @Override
  public RecentDocumentDao recentDocumentDao() {
    if (_recentDocumentDao != null) {
      return _recentDocumentDao;
    } else {
      synchronized(this) {
        if(_recentDocumentDao == null) {
          _recentDocumentDao = new RecentDocumentDao_Impl(this);
        }
        return _recentDocumentDao;
      }
    }
  }

  @Override
  public RecentProjectBoardDao recentProjectBoardDao() {
    if (_recentProjectBoardDao != null) {
      return _recentProjectBoardDao;
    } else {
      synchronized(this) {
        if(_recentProjectBoardDao == null) {
          _recentProjectBoardDao = new RecentProjectBoardDao_Impl(this);
        }
        return _recentProjectBoardDao;
      }
    }
  }

  @Override
  public RecentProjectDao recentProjectDao() {
    if (_recentProjectDao != null) {
      return _recentProjectDao;
    } else {
      synchronized(this) {
        if(_recentProjectDao == null) {
          _recentProjectDao = new RecentProjectDao_Impl(this);
        }
        return _recentProjectDao;
      }
    }
  }

  @Override
  public RecentProjectDocumentDao recentProjectDocumentDao() {
    if (_recentProjectDocumentDao != null) {
      return _recentProjectDocumentDao;
    } else {
      synchronized(this) {
        if(_recentProjectDocumentDao == null) {
          _recentProjectDocumentDao = new RecentProjectDocumentDao_Impl(this);
        }
        return _recentProjectDocumentDao;
      }
    }
  }

  @Override
  public SimpleUserDao simpleUserDao() {
    if (_simpleUserDao != null) {
      return _simpleUserDao;
    } else {
      synchronized(this) {
        if(_simpleUserDao == null) {
          _simpleUserDao = new SimpleUserDao_Impl(this);
        }
        return _simpleUserDao;
      }
    }
  }

  @Override
  public TeamAssignmentDao teamAssignmentDao() {
    if (_teamAssignmentDao != null) {
      return _teamAssignmentDao;
    } else {
      synchronized(this) {
        if(_teamAssignmentDao == null) {
          _teamAssignmentDao = new TeamAssignmentDao_Impl(this);
        }
        return _teamAssignmentDao;
      }
    }
  }

  @Override
  public TeamDao teamDao() {
    if (_teamDao != null) {
      return _teamDao;
    } else {
      synchronized(this) {
        if(_teamDao == null) {
          _teamDao = new TeamDao_Impl(this);
        }
        return _teamDao;
      }
    }
  }

  @Override
  public TeamMemberDao teamMemberDao() {
    if (_teamMemberDao != null) {
      return _teamMemberDao;
    } else {
      synchronized(this) {
        if(_teamMemberDao == null) {
          _teamMemberDao = new TeamMemberDao_Impl(this);
        }
        return _teamMemberDao;
      }
    }
  }

  @Override
  public TeamPinnedBoardDao teamPinnedBoardDao() {
    if (_teamPinnedBoardDao != null) {
      return _teamPinnedBoardDao;
    } else {
      synchronized(this) {
        if(_teamPinnedBoardDao == null) {
          _teamPinnedBoardDao = new TeamPinnedBoardDao_Impl(this);
        }
        return _teamPinnedBoardDao;
      }
    }
  }

  @Override
  public TeamProjectDao teamProjectDao() {
    if (_teamProjectDao != null) {
      return _teamProjectDao;
    } else {
      synchronized(this) {
        if(_teamProjectDao == null) {
          _teamProjectDao = new TeamProjectDao_Impl(this);
        }
        return _teamProjectDao;
      }
    }
  }

  @Override
  public TeamRequestDao teamRequestDao() {
    if (_teamRequestDao != null) {
      return _teamRequestDao;
    } else {
      synchronized(this) {
        if(_teamRequestDao == null) {
          _teamRequestDao = new TeamRequestDao_Impl(this);
        }
        return _teamRequestDao;
      }
    }
  }

  @Override
  public TeamWorkloadDao teamWorkloadDao() {
    if (_teamWorkloadDao != null) {
      return _teamWorkloadDao;
    } else {
      synchronized(this) {
        if(_teamWorkloadDao == null) {
          _teamWorkloadDao = new TeamWorkloadDao_Impl(this);
        }
        return _teamWorkloadDao;
      }
    }
  }

  @Override
  public TimeReportCandidateDao timeReportCandidateDao() {
    if (_timeReportCandidateDao != null) {
      return _timeReportCandidateDao;
    } else {
      synchronized(this) {
        if(_timeReportCandidateDao == null) {
          _timeReportCandidateDao = new TimeReportCandidateDao_Impl(this);
        }
        return _timeReportCandidateDao;
      }
    }
  }

  @Override
  public TimeReportDao timeReportDao() {
    if (_timeReportDao != null) {
      return _timeReportDao;
    } else {
      synchronized(this) {
        if(_timeReportDao == null) {
          _timeReportDao = new TimeReportDao_Impl(this);
        }
        return _timeReportDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Like every accessor here, the instance it creates lives as long as this database object,
   * because nothing in the class ever clears the cached field.
   */
  @Override
  public WorkloadDao workloadDao() {
    if (_workloadDao != null) {
      return _workloadDao;
    } else {
      synchronized(this) {
        if(_workloadDao == null) {
          _workloadDao = new WorkloadDao_Impl(this);
        }
        return _workloadDao;
      }
    }
  }
}
