package com.telrirex.octopi.data;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation holding one lazily created DAO instance per accessor. Every DAO
 * receives this database in its constructor, so a DAO must never be built before the database
 * exists, and each getter returns the same instance for the life of this object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Fields are volatile so the unsynchronized null check in each getter sees a fully constructed
   * DAO. Without volatile, another thread could read a non-null reference to an object whose
   * constructor writes are not yet visible.
   */
  private volatile DocumentDao _documentDao;

  private volatile DocumentReviewV1Dao _documentReviewV1Dao;

  private volatile DocumentReviewDao _documentReviewDao;

  private volatile DocumentReviewTemplateDao _documentReviewTemplateDao;

  private volatile DocumentFeedDao _documentFeedDao;

  private volatile DocumentVersionDao _documentVersionDao;

  private volatile DocumentHistoryDao _documentHistoryDao;

  private volatile NotificationDao _notificationDao;

  private volatile CustomFieldDao _customFieldDao;

  private volatile FollowedArtifactDao _followedArtifactDao;

  private volatile OngoingCardDao _ongoingCardDao;

  private volatile MeetingDao _meetingDao;

  private volatile MeetingParticipantDao _meetingParticipantDao;

  private volatile MeetingRecurrenceDao _meetingRecurrenceDao;

  private volatile OfflineableSyncUploadDao _offlineableSyncUploadDao;

  private volatile IssueDao _issueDao;

  private volatile IssueTypeDao _issueTypeDao;

  private volatile KpiDao _kpiDao;

  private volatile OverdueCardDao _overdueCardDao;

  private volatile DlpPolicyDao _dlpPolicyDao;

  private volatile DlpPolicyRuleDao _dlpPolicyRuleDao;

  /**
   * No automatic migrations are declared, so every schema change must be covered by a manually
   * supplied Migration or the database setup will not find a path between versions.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Arrays.asList() with no arguments gives a fixed-size empty list; callers cannot add to it.
    return Arrays.asList();
  }

  /**
   * Returns an empty, mutable set because no auto-migration needs a spec class. Adding an
   * auto-migration that requires a spec means registering its class here as well.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check
   * at build time that every required type converter is supplied. The map covers more DAOs than
   * have lazy getters here; each entry depends only on the static getRequiredConverters of that
   * DAO's _Impl class. Keys are unique, so a duplicated put would silently replace the earlier
   * list.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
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
   * Double-checked locking: the first read skips the lock once the DAO exists, and the second
   * check inside the lock stops two threads that both saw null from each creating an instance. The
   * same pattern, and the same reliance on the volatile field, holds for every getter below.
   */
  @Override
  public IssueDao issueDao() {
    if (_issueDao != null) {
      return _issueDao;
    } else {
      // Locks on the database object itself, so DAO creation for all getters is serialized on one
      // monitor. Any other code synchronizing on this database will contend with these first
      // calls.
      synchronized(this) {
        if(_issueDao == null) {
          _issueDao = new IssueDao_Impl(this);
        }
        // Returning inside the lock reads the field after the assignment, so the caller gets the
        // instance that won, whether created here or by another thread.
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

  /**
   * Same lazy single-instance rule as the other getters; only one OfflineableSyncUploadDao_Impl is
   * ever created per database object.
   */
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
   * The method name followArtifactDao differs from the field and type name FollowedArtifactDao; it
   * must match the abstract method declared on AppDatabase, so renaming it here alone will break
   * the override.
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
}
