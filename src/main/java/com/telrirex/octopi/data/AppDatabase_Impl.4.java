package com.telrirex.octopi.data;

/**
 * Holds one lazily built instance per DAO type, each bound to this database object. Every field
 * stays null until its accessor is first called, and no shown code clears it again, so repeated
 * calls return the same object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO field is volatile because the accessors read it outside any lock. Without volatile,
   * under the Java memory model another thread could see a non-null reference before the
   * construction it points to is visible, and use a half-initialised DAO.
   */
  private volatile UserDao _userDao;

  private volatile SimpleUserDao _simpleUserDao;

  private volatile ProjectTagDao _projectTagDao;

  private volatile ProjectMemberDao _projectMemberDao;

  private volatile ProjectGroupDao _projectGroupDao;

  private volatile RecentProjectDao _recentProjectDao;

  private volatile RecentBoardDao _recentBoardDao;

  private volatile RecentProjectBoardDao _recentProjectBoardDao;

  private volatile RecentDocumentDao _recentDocumentDao;

  private volatile RecentProjectDocumentDao _recentProjectDocumentDao;

  private volatile ProjectDao _projectDao;

  private volatile WorkloadDao _workloadDao;

  private volatile PrivateAssignmentDao _privateAssignmentDao;

  private volatile TimeReportCandidateDao _timeReportCandidateDao;

  private volatile TimeReportDao _timeReportDao;

  private volatile ProjectReportDao _projectReportDao;

  private volatile PortfolioDao _portfolioDao;

  private volatile PortfolioProjectDao _portfolioProjectDao;

  private volatile PortfolioKpiDao _portfolioKpiDao;

  private volatile PortfolioMemberDao _portfolioMemberDao;

  private volatile PortfolioStakeholderDao _portfolioStakeholderDao;

  private volatile PlanletDao _planletDao;

  private volatile PlanLabelDao _planLabelDao;

  private volatile PlanletHistoryDao _planletHistoryDao;

  private volatile PlanletMiniCardDao _planletMiniCardDao;

  private volatile TeamDao _teamDao;

  private volatile TeamMemberDao _teamMemberDao;

  private volatile TeamRequestDao _teamRequestDao;

  private volatile TeamProjectDao _teamProjectDao;

  private volatile TeamPinnedBoardDao _teamPinnedBoardDao;

  private volatile TeamAssignmentDao _teamAssignmentDao;

  private volatile TeamWorkloadDao _teamWorkloadDao;

  /**
   * Accessors all use double-checked locking: an unlocked read for the common case, then a locked
   * re-check so that at most one instance of each DAO is ever stored.
   */
  @Override
  public PlanLabelDao planLabelDao() {
    // Fast path: once the field is set, callers return here without taking the monitor, so
    // steady-state calls never contend.
    if (_planLabelDao != null) {
      return _planLabelDao;
    } else {
      // The lock is the database object itself, shared by every accessor below. Two threads
      // creating different DAOs for the first time therefore wait on each other, and any other
      // code that synchronizes on this database also competes for it.
      synchronized(this) {
        // This second check is what keeps a single instance. If two threads both saw null above,
        // the one that enters second finds the field already set and returns that object instead
        // of building and storing a new one.
        if(_planLabelDao == null) {
          // The constructor receives this database; with the volatile write, a thread that later
          // reads a non-null field also sees everything the constructor wrote.
          _planLabelDao = new PlanLabelDao_Impl(this);
        }
        // Returning from inside the lock hands back the value just checked or written, not a fresh
        // unlocked read.
        return _planLabelDao;
      }
    }
  }

  /**
   * Same lazy pattern as above: one instance per database, built under the shared lock on first
   * use.
   */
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

  /**
   * Same pattern; the first call from any thread pays for construction while holding the database
   * lock, and later calls take the unlocked path.
   */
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

  /**
   * Same pattern. A new DAO type needs its own volatile field, its own null check inside the lock,
   * and its own constructor call, or it loses the single-instance rule.
   */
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

  /**
   * Same pattern; because construction happens inside the lock on this database, anything the
   * constructor does that waits on another thread holding the same lock would block.
   */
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
   * Same pattern as every accessor here: unlocked read, then locked re-check and build.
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
