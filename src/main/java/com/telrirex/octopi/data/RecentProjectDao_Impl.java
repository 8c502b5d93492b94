package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the recently visited projects, kept in sortKey order; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentProjectDao_Impl implements RecentProjectDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentProject> __insertionAdapterOfRecentProject;

  private final EntityDeletionOrUpdateAdapter<RecentProject> __deletionAdapterOfRecentProject;

  private final EntityDeletionOrUpdateAdapter<RecentProject> __updateAdapterOfRecentProject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecentProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentProject = new EntityInsertionAdapter<RecentProject>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecentProject` (`id`,`sortKey`,`projectid`,`projectname`,`projectdescription`,`projectprojectType`,`projectplanningType`,`projectmembershipType`,`projectoverviewId`,`projectisTeamMemberPlus`,`projectinHarmony`,`projectlogotype`,`projectisFavorite`,`projectreadOnlyPlan`,`projectdisableFileUpload`,`projectstatusReporting`,`projectcurrency`,`projectboardsContainerId`,`projectboardsAccess`,`projectconversationsContainerId`,`projectconversationsAccess`,`projectplanContainerId`,`projectplanAccess`,`projectdocumentsContainerId`,`projectdocumentsAccess`,`projectcalendarContainerId`,`projectcalendarAccess`,`projectissuesContainerId`,`projectissuesAccess`,`projectlogBookContainerId`,`projectlogBookAccess`,`projectboxEnabled`,`projectdropboxEnabed`,`projectgoogledriveEnabled`,`projectonedriveEnabled`,`projectsharepointEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSortKey());
        stmt.bindLong(3, value.getProject().getId());
        if (value.getProject().getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProject().getName());
        }
        if (value.getProject().getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProject().getDescription());
        }
        if (value.getProject().getProjectType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProject().getProjectType());
        }
        if (value.getProject().getPlanningType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProject().getPlanningType());
        }
        if (value.getProject().getMembershipType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProject().getMembershipType());
        }
        stmt.bindLong(9, value.getProject().getOverviewId());
        stmt.bindLong(10, value.getProject().isTeamMemberPlus() ? 1 : 0);
        stmt.bindLong(11, value.getProject().getInHarmony() ? 1 : 0);
        if (value.getProject().getLogotype() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProject().getLogotype());
        }
        stmt.bindLong(13, value.getProject().isFavorite() ? 1 : 0);
        stmt.bindLong(14, value.getProject().getReadOnlyPlan() ? 1 : 0);
        stmt.bindLong(15, value.getProject().getDisableFileUpload() ? 1 : 0);
        stmt.bindLong(16, value.getProject().getStatusReporting() ? 1 : 0);
        if (value.getProject().getCurrency() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProject().getCurrency());
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getBoardsContainerId()) == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, (value.getProject().getTools() == null ? null : value.getProject().getTools().getBoardsContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getBoardsAccess()) == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, (value.getProject().getTools() == null ? null : value.getProject().getTools().getBoardsAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getConversationsContainerId()) == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, (value.getProject().getTools() == null ? null : value.getProject().getTools().getConversationsContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getConversationsAccess()) == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, (value.getProject().getTools() == null ? null : value.getProject().getTools().getConversationsAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getPlanContainerId()) == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, (value.getProject().getTools() == null ? null : value.getProject().getTools().getPlanContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getPlanAccess()) == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, (value.getProject().getTools() == null ? null : value.getProject().getTools().getPlanAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getDocumentsContainerId()) == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, (value.getProject().getTools() == null ? null : value.getProject().getTools().getDocumentsContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getDocumentsAccess()) == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, (value.getProject().getTools() == null ? null : value.getProject().getTools().getDocumentsAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getCalendarContainerId()) == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, (value.getProject().getTools() == null ? null : value.getProject().getTools().getCalendarContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getCalendarAccess()) == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, (value.getProject().getTools() == null ? null : value.getProject().getTools().getCalendarAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getIssuesContainerId()) == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, (value.getProject().getTools() == null ? null : value.getProject().getTools().getIssuesContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getIssuesAccess()) == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, (value.getProject().getTools() == null ? null : value.getProject().getTools().getIssuesAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getLogBookContainerId()) == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, (value.getProject().getTools() == null ? null : value.getProject().getTools().getLogBookContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getLogBookAccess()) == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, (value.getProject().getTools() == null ? null : value.getProject().getTools().getLogBookAccess()));
        }
        stmt.bindLong(32, value.getProject().getThirdPartyDocumentSettings().getBoxEnabled() ? 1 : 0);
        stmt.bindLong(33, value.getProject().getThirdPartyDocumentSettings().getDropboxEnabed() ? 1 : 0);
        stmt.bindLong(34, value.getProject().getThirdPartyDocumentSettings().getGoogledriveEnabled() ? 1 : 0);
        stmt.bindLong(35, value.getProject().getThirdPartyDocumentSettings().getOnedriveEnabled() ? 1 : 0);
        stmt.bindLong(36, value.getProject().getThirdPartyDocumentSettings().getSharepointEnabled() ? 1 : 0);
      }
    };
    this.__deletionAdapterOfRecentProject = new EntityDeletionOrUpdateAdapter<RecentProject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RecentProject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProject value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecentProject = new EntityDeletionOrUpdateAdapter<RecentProject>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RecentProject` SET `id` = ?,`sortKey` = ?,`projectid` = ?,`projectname` = ?,`projectdescription` = ?,`projectprojectType` = ?,`projectplanningType` = ?,`projectmembershipType` = ?,`projectoverviewId` = ?,`projectisTeamMemberPlus` = ?,`projectinHarmony` = ?,`projectlogotype` = ?,`projectisFavorite` = ?,`projectreadOnlyPlan` = ?,`projectdisableFileUpload` = ?,`projectstatusReporting` = ?,`projectcurrency` = ?,`projectboardsContainerId` = ?,`projectboardsAccess` = ?,`projectconversationsContainerId` = ?,`projectconversationsAccess` = ?,`projectplanContainerId` = ?,`projectplanAccess` = ?,`projectdocumentsContainerId` = ?,`projectdocumentsAccess` = ?,`projectcalendarContainerId` = ?,`projectcalendarAccess` = ?,`projectissuesContainerId` = ?,`projectissuesAccess` = ?,`projectlogBookContainerId` = ?,`projectlogBookAccess` = ?,`projectboxEnabled` = ?,`projectdropboxEnabed` = ?,`projectgoogledriveEnabled` = ?,`projectonedriveEnabled` = ?,`projectsharepointEnabled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProject value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSortKey());
        stmt.bindLong(3, value.getProject().getId());
        if (value.getProject().getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProject().getName());
        }
        if (value.getProject().getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProject().getDescription());
        }
        if (value.getProject().getProjectType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProject().getProjectType());
        }
        if (value.getProject().getPlanningType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProject().getPlanningType());
        }
        if (value.getProject().getMembershipType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProject().getMembershipType());
        }
        stmt.bindLong(9, value.getProject().getOverviewId());
        stmt.bindLong(10, value.getProject().isTeamMemberPlus() ? 1 : 0);
        stmt.bindLong(11, value.getProject().getInHarmony() ? 1 : 0);
        if (value.getProject().getLogotype() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProject().getLogotype());
        }
        stmt.bindLong(13, value.getProject().isFavorite() ? 1 : 0);
        stmt.bindLong(14, value.getProject().getReadOnlyPlan() ? 1 : 0);
        stmt.bindLong(15, value.getProject().getDisableFileUpload() ? 1 : 0);
        stmt.bindLong(16, value.getProject().getStatusReporting() ? 1 : 0);
        if (value.getProject().getCurrency() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProject().getCurrency());
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getBoardsContainerId()) == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, (value.getProject().getTools() == null ? null : value.getProject().getTools().getBoardsContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getBoardsAccess()) == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, (value.getProject().getTools() == null ? null : value.getProject().getTools().getBoardsAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getConversationsContainerId()) == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, (value.getProject().getTools() == null ? null : value.getProject().getTools().getConversationsContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getConversationsAccess()) == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, (value.getProject().getTools() == null ? null : value.getProject().getTools().getConversationsAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getPlanContainerId()) == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, (value.getProject().getTools() == null ? null : value.getProject().getTools().getPlanContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getPlanAccess()) == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, (value.getProject().getTools() == null ? null : value.getProject().getTools().getPlanAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getDocumentsContainerId()) == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, (value.getProject().getTools() == null ? null : value.getProject().getTools().getDocumentsContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getDocumentsAccess()) == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, (value.getProject().getTools() == null ? null : value.getProject().getTools().getDocumentsAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getCalendarContainerId()) == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, (value.getProject().getTools() == null ? null : value.getProject().getTools().getCalendarContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getCalendarAccess()) == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, (value.getProject().getTools() == null ? null : value.getProject().getTools().getCalendarAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getIssuesContainerId()) == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, (value.getProject().getTools() == null ? null : value.getProject().getTools().getIssuesContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getIssuesAccess()) == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, (value.getProject().getTools() == null ? null : value.getProject().getTools().getIssuesAccess()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getLogBookContainerId()) == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, (value.getProject().getTools() == null ? null : value.getProject().getTools().getLogBookContainerId()));
        }
        if ((value.getProject().getTools() == null ? null : value.getProject().getTools().getLogBookAccess()) == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, (value.getProject().getTools() == null ? null : value.getProject().getTools().getLogBookAccess()));
        }
        stmt.bindLong(32, value.getProject().getThirdPartyDocumentSettings().getBoxEnabled() ? 1 : 0);
        stmt.bindLong(33, value.getProject().getThirdPartyDocumentSettings().getDropboxEnabed() ? 1 : 0);
        stmt.bindLong(34, value.getProject().getThirdPartyDocumentSettings().getGoogledriveEnabled() ? 1 : 0);
        stmt.bindLong(35, value.getProject().getThirdPartyDocumentSettings().getOnedriveEnabled() ? 1 : 0);
        stmt.bindLong(36, value.getProject().getThirdPartyDocumentSettings().getSharepointEnabled() ? 1 : 0);
        stmt.bindLong(37, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecentProject";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends RecentProject> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentProject.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final RecentProject item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRecentProject.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends RecentProject> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecentProject.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecentProject item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecentProject.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends RecentProject> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentProject.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecentProject item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentProject.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecentProject> getAll() {
    final String _sql = "SELECT * FROM RecentProject ORDER BY sortKey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RecentProject> _result = new ArrayList<RecentProject>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_RecentProject(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void replaceAll(final List<ApiProject> projects) {
    __db.beginTransaction();
    try {
      RecentProjectDao.DefaultImpls.replaceAll(RecentProjectDao_Impl.this, projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setLastVisitedProject(final long projectId) {
    __db.beginTransaction();
    try {
      RecentProjectDao.DefaultImpls.setLastVisitedProject(RecentProjectDao_Impl.this, projectId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private RecentProject __entityCursorConverter_RecentProject(final Cursor _cursor) {
    final RecentProject _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfSortKey = CursorUtil.getColumnIndex(_cursor, "sortKey");
    final int _cursorIndexOfProjectid = CursorUtil.getColumnIndex(_cursor, "projectid");
    final int _cursorIndexOfProjectname = CursorUtil.getColumnIndex(_cursor, "projectname");
    final int _cursorIndexOfProjectdescription = CursorUtil.getColumnIndex(_cursor, "projectdescription");
    final int _cursorIndexOfProjectprojectType = CursorUtil.getColumnIndex(_cursor, "projectprojectType");
    final int _cursorIndexOfProjectplanningType = CursorUtil.getColumnIndex(_cursor, "projectplanningType");
    final int _cursorIndexOfProjectmembershipType = CursorUtil.getColumnIndex(_cursor, "projectmembershipType");
    final int _cursorIndexOfProjectoverviewId = CursorUtil.getColumnIndex(_cursor, "projectoverviewId");
    final int _cursorIndexOfProjectisTeamMemberPlus = CursorUtil.getColumnIndex(_cursor, "projectisTeamMemberPlus");
    final int _cursorIndexOfProjectinHarmony = CursorUtil.getColumnIndex(_cursor, "projectinHarmony");
    final int _cursorIndexOfProjectlogotype = CursorUtil.getColumnIndex(_cursor, "projectlogotype");
    final int _cursorIndexOfProjectisFavorite = CursorUtil.getColumnIndex(_cursor, "projectisFavorite");
    final int _cursorIndexOfProjectreadOnlyPlan = CursorUtil.getColumnIndex(_cursor, "projectreadOnlyPlan");
    final int _cursorIndexOfProjectdisableFileUpload = CursorUtil.getColumnIndex(_cursor, "projectdisableFileUpload");
    final int _cursorIndexOfProjectstatusReporting = CursorUtil.getColumnIndex(_cursor, "projectstatusReporting");
    final int _cursorIndexOfProjectcurrency = CursorUtil.getColumnIndex(_cursor, "projectcurrency");
    final int _cursorIndexOfProjectboardsContainerId = CursorUtil.getColumnIndex(_cursor, "projectboardsContainerId");
    final int _cursorIndexOfProjectboardsAccess = CursorUtil.getColumnIndex(_cursor, "projectboardsAccess");
    final int _cursorIndexOfProjectconversationsContainerId = CursorUtil.getColumnIndex(_cursor, "projectconversationsContainerId");
    final int _cursorIndexOfProjectconversationsAccess = CursorUtil.getColumnIndex(_cursor, "projectconversationsAccess");
    final int _cursorIndexOfProjectplanContainerId = CursorUtil.getColumnIndex(_cursor, "projectplanContainerId");
    final int _cursorIndexOfProjectplanAccess = CursorUtil.getColumnIndex(_cursor, "projectplanAccess");
    final int _cursorIndexOfProjectdocumentsContainerId = CursorUtil.getColumnIndex(_cursor, "projectdocumentsContainerId");
    final int _cursorIndexOfProjectdocumentsAccess = CursorUtil.getColumnIndex(_cursor, "projectdocumentsAccess");
    final int _cursorIndexOfProjectcalendarContainerId = CursorUtil.getColumnIndex(_cursor, "projectcalendarContainerId");
    final int _cursorIndexOfProjectcalendarAccess = CursorUtil.getColumnIndex(_cursor, "projectcalendarAccess");
    final int _cursorIndexOfProjectissuesContainerId = CursorUtil.getColumnIndex(_cursor, "projectissuesContainerId");
    final int _cursorIndexOfProjectissuesAccess = CursorUtil.getColumnIndex(_cursor, "projectissuesAccess");
    final int _cursorIndexOfProjectlogBookContainerId = CursorUtil.getColumnIndex(_cursor, "projectlogBookContainerId");
    final int _cursorIndexOfProjectlogBookAccess = CursorUtil.getColumnIndex(_cursor, "projectlogBookAccess");
    final int _cursorIndexOfProjectboxEnabled = CursorUtil.getColumnIndex(_cursor, "projectboxEnabled");
    final int _cursorIndexOfProjectdropboxEnabed = CursorUtil.getColumnIndex(_cursor, "projectdropboxEnabed");
    final int _cursorIndexOfProjectgoogledriveEnabled = CursorUtil.getColumnIndex(_cursor, "projectgoogledriveEnabled");
    final int _cursorIndexOfProjectonedriveEnabled = CursorUtil.getColumnIndex(_cursor, "projectonedriveEnabled");
    final int _cursorIndexOfProjectsharepointEnabled = CursorUtil.getColumnIndex(_cursor, "projectsharepointEnabled");
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final int _tmpSortKey;
    if (_cursorIndexOfSortKey == -1) {
      _tmpSortKey = 0;
    } else {
      _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
    }
    final long _tmpProjectid;
    if (_cursorIndexOfProjectid == -1) {
      _tmpProjectid = 0;
    } else {
      _tmpProjectid = _cursor.getLong(_cursorIndexOfProjectid);
    }
    final String _tmpProjectname;
    if (_cursorIndexOfProjectname == -1) {
      _tmpProjectname = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectname)) {
        _tmpProjectname = null;
      } else {
        _tmpProjectname = _cursor.getString(_cursorIndexOfProjectname);
      }
    }
    final String _tmpProjectdescription;
    if (_cursorIndexOfProjectdescription == -1) {
      _tmpProjectdescription = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectdescription)) {
        _tmpProjectdescription = null;
      } else {
        _tmpProjectdescription = _cursor.getString(_cursorIndexOfProjectdescription);
      }
    }
    final String _tmpProjectprojectType;
    if (_cursorIndexOfProjectprojectType == -1) {
      _tmpProjectprojectType = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectprojectType)) {
        _tmpProjectprojectType = null;
      } else {
        _tmpProjectprojectType = _cursor.getString(_cursorIndexOfProjectprojectType);
      }
    }
    final String _tmpProjectplanningType;
    if (_cursorIndexOfProjectplanningType == -1) {
      _tmpProjectplanningType = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectplanningType)) {
        _tmpProjectplanningType = null;
      } else {
        _tmpProjectplanningType = _cursor.getString(_cursorIndexOfProjectplanningType);
      }
    }
    final String _tmpProjectmembershipType;
    if (_cursorIndexOfProjectmembershipType == -1) {
      _tmpProjectmembershipType = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectmembershipType)) {
        _tmpProjectmembershipType = null;
      } else {
        _tmpProjectmembershipType = _cursor.getString(_cursorIndexOfProjectmembershipType);
      }
    }
    final long _tmpProjectoverviewId;
    if (_cursorIndexOfProjectoverviewId == -1) {
      _tmpProjectoverviewId = 0;
    } else {
      _tmpProjectoverviewId = _cursor.getLong(_cursorIndexOfProjectoverviewId);
    }
    final boolean _tmpProjectisTeamMemberPlus;
    if (_cursorIndexOfProjectisTeamMemberPlus == -1) {
      _tmpProjectisTeamMemberPlus = false;
    } else {
      _tmpProjectisTeamMemberPlus = _cursor.getInt(_cursorIndexOfProjectisTeamMemberPlus) != 0;
    }
    final boolean _tmpProjectinHarmony;
    if (_cursorIndexOfProjectinHarmony == -1) {
      _tmpProjectinHarmony = false;
    } else {
      _tmpProjectinHarmony = _cursor.getInt(_cursorIndexOfProjectinHarmony) != 0;
    }
    final String _tmpProjectlogotype;
    if (_cursorIndexOfProjectlogotype == -1) {
      _tmpProjectlogotype = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectlogotype)) {
        _tmpProjectlogotype = null;
      } else {
        _tmpProjectlogotype = _cursor.getString(_cursorIndexOfProjectlogotype);
      }
    }
    final boolean _tmpProjectisFavorite;
    if (_cursorIndexOfProjectisFavorite == -1) {
      _tmpProjectisFavorite = false;
    } else {
      _tmpProjectisFavorite = _cursor.getInt(_cursorIndexOfProjectisFavorite) != 0;
    }
    final boolean _tmpProjectreadOnlyPlan;
    if (_cursorIndexOfProjectreadOnlyPlan == -1) {
      _tmpProjectreadOnlyPlan = false;
    } else {
      _tmpProjectreadOnlyPlan = _cursor.getInt(_cursorIndexOfProjectreadOnlyPlan) != 0;
    }
    final boolean _tmpProjectdisableFileUpload;
    if (_cursorIndexOfProjectdisableFileUpload == -1) {
      _tmpProjectdisableFileUpload = false;
    } else {
      _tmpProjectdisableFileUpload = _cursor.getInt(_cursorIndexOfProjectdisableFileUpload) != 0;
    }
    final boolean _tmpProjectstatusReporting;
    if (_cursorIndexOfProjectstatusReporting == -1) {
      _tmpProjectstatusReporting = false;
    } else {
      _tmpProjectstatusReporting = _cursor.getInt(_cursorIndexOfProjectstatusReporting) != 0;
    }
    final String _tmpProjectcurrency;
    if (_cursorIndexOfProjectcurrency == -1) {
      _tmpProjectcurrency = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectcurrency)) {
        _tmpProjectcurrency = null;
      } else {
        _tmpProjectcurrency = _cursor.getString(_cursorIndexOfProjectcurrency);
      }
    }
    final Long _tmpProjectboardsContainerId;
    if (_cursorIndexOfProjectboardsContainerId == -1) {
      _tmpProjectboardsContainerId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectboardsContainerId)) {
        _tmpProjectboardsContainerId = null;
      } else {
        _tmpProjectboardsContainerId = _cursor.getLong(_cursorIndexOfProjectboardsContainerId);
      }
    }
    final String _tmpProjectboardsAccess;
    if (_cursorIndexOfProjectboardsAccess == -1) {
      _tmpProjectboardsAccess = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectboardsAccess)) {
        _tmpProjectboardsAccess = null;
      } else {
        _tmpProjectboardsAccess = _cursor.getString(_cursorIndexOfProjectboardsAccess);
      }
    }
    final Long _tmpProjectconversationsContainerId;
    if (_cursorIndexOfProjectconversationsContainerId == -1) {
      _tmpProjectconversationsContainerId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectconversationsContainerId)) {
        _tmpProjectconversationsContainerId = null;
      } else {
        _tmpProjectconversationsContainerId = _cursor.getLong(_cursorIndexOfProjectconversationsContainerId);
      }
    }
    final String _tmpProjectconversationsAccess;
    if (_cursorIndexOfProjectconversationsAccess == -1) {
      _tmpProjectconversationsAccess = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectconversationsAccess)) {
        _tmpProjectconversationsAccess = null;
      } else {
        _tmpProjectconversationsAccess = _cursor.getString(_cursorIndexOfProjectconversationsAccess);
      }
    }
    final Long _tmpProjectplanContainerId;
    if (_cursorIndexOfProjectplanContainerId == -1) {
      _tmpProjectplanContainerId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectplanContainerId)) {
        _tmpProjectplanContainerId = null;
      } else {
        _tmpProjectplanContainerId = _cursor.getLong(_cursorIndexOfProjectplanContainerId);
      }
    }
    final String _tmpProjectplanAccess;
    if (_cursorIndexOfProjectplanAccess == -1) {
      _tmpProjectplanAccess = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectplanAccess)) {
        _tmpProjectplanAccess = null;
      } else {
        _tmpProjectplanAccess = _cursor.getString(_cursorIndexOfProjectplanAccess);
      }
    }
    final Long _tmpProjectdocumentsContainerId;
    if (_cursorIndexOfProjectdocumentsContainerId == -1) {
      _tmpProjectdocumentsContainerId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectdocumentsContainerId)) {
        _tmpProjectdocumentsContainerId = null;
      } else {
        _tmpProjectdocumentsContainerId = _cursor.getLong(_cursorIndexOfProjectdocumentsContainerId);
      }
    }
    final String _tmpProjectdocumentsAccess;
    if (_cursorIndexOfProjectdocumentsAccess == -1) {
      _tmpProjectdocumentsAccess = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectdocumentsAccess)) {
        _tmpProjectdocumentsAccess = null;
      } else {
        _tmpProjectdocumentsAccess = _cursor.getString(_cursorIndexOfProjectdocumentsAccess);
      }
    }
    final Long _tmpProjectcalendarContainerId;
    if (_cursorIndexOfProjectcalendarContainerId == -1) {
      _tmpProjectcalendarContainerId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectcalendarContainerId)) {
        _tmpProjectcalendarContainerId = null;
      } else {
        _tmpProjectcalendarContainerId = _cursor.getLong(_cursorIndexOfProjectcalendarContainerId);
      }
    }
    final String _tmpProjectcalendarAccess;
    if (_cursorIndexOfProjectcalendarAccess == -1) {
      _tmpProjectcalendarAccess = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectcalendarAccess)) {
        _tmpProjectcalendarAccess = null;
      } else {
        _tmpProjectcalendarAccess = _cursor.getString(_cursorIndexOfProjectcalendarAccess);
      }
    }
    final Long _tmpProjectissuesContainerId;
    if (_cursorIndexOfProjectissuesContainerId == -1) {
      _tmpProjectissuesContainerId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectissuesContainerId)) {
        _tmpProjectissuesContainerId = null;
      } else {
        _tmpProjectissuesContainerId = _cursor.getLong(_cursorIndexOfProjectissuesContainerId);
      }
    }
    final String _tmpProjectissuesAccess;
    if (_cursorIndexOfProjectissuesAccess == -1) {
      _tmpProjectissuesAccess = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectissuesAccess)) {
        _tmpProjectissuesAccess = null;
      } else {
        _tmpProjectissuesAccess = _cursor.getString(_cursorIndexOfProjectissuesAccess);
      }
    }
    final Long _tmpProjectlogBookContainerId;
    if (_cursorIndexOfProjectlogBookContainerId == -1) {
      _tmpProjectlogBookContainerId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectlogBookContainerId)) {
        _tmpProjectlogBookContainerId = null;
      } else {
        _tmpProjectlogBookContainerId = _cursor.getLong(_cursorIndexOfProjectlogBookContainerId);
      }
    }
    final String _tmpProjectlogBookAccess;
    if (_cursorIndexOfProjectlogBookAccess == -1) {
      _tmpProjectlogBookAccess = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfProjectlogBookAccess)) {
        _tmpProjectlogBookAccess = null;
      } else {
        _tmpProjectlogBookAccess = _cursor.getString(_cursorIndexOfProjectlogBookAccess);
      }
    }
    final boolean _tmpProjectboxEnabled;
    if (_cursorIndexOfProjectboxEnabled == -1) {
      _tmpProjectboxEnabled = false;
    } else {
      _tmpProjectboxEnabled = _cursor.getInt(_cursorIndexOfProjectboxEnabled) != 0;
    }
    final boolean _tmpProjectdropboxEnabed;
    if (_cursorIndexOfProjectdropboxEnabed == -1) {
      _tmpProjectdropboxEnabed = false;
    } else {
      _tmpProjectdropboxEnabed = _cursor.getInt(_cursorIndexOfProjectdropboxEnabed) != 0;
    }
    final boolean _tmpProjectgoogledriveEnabled;
    if (_cursorIndexOfProjectgoogledriveEnabled == -1) {
      _tmpProjectgoogledriveEnabled = false;
    } else {
      _tmpProjectgoogledriveEnabled = _cursor.getInt(_cursorIndexOfProjectgoogledriveEnabled) != 0;
    }
    final boolean _tmpProjectonedriveEnabled;
    if (_cursorIndexOfProjectonedriveEnabled == -1) {
      _tmpProjectonedriveEnabled = false;
    } else {
      _tmpProjectonedriveEnabled = _cursor.getInt(_cursorIndexOfProjectonedriveEnabled) != 0;
    }
    final boolean _tmpProjectsharepointEnabled;
    if (_cursorIndexOfProjectsharepointEnabled == -1) {
      _tmpProjectsharepointEnabled = false;
    } else {
      _tmpProjectsharepointEnabled = _cursor.getInt(_cursorIndexOfProjectsharepointEnabled) != 0;
    }
    _entity = new RecentProject(_tmpId,_tmpSortKey,new Project(_tmpProjectid,_tmpProjectname,_tmpProjectdescription,_tmpProjectprojectType,_tmpProjectplanningType,_tmpProjectmembershipType,_tmpProjectoverviewId,_tmpProjectisTeamMemberPlus,_tmpProjectinHarmony,_tmpProjectlogotype,_tmpProjectisFavorite,_tmpProjectreadOnlyPlan,_tmpProjectdisableFileUpload,_tmpProjectstatusReporting,_tmpProjectcurrency,new Tools(_tmpProjectboardsContainerId,_tmpProjectboardsAccess,_tmpProjectconversationsContainerId,_tmpProjectconversationsAccess,_tmpProjectplanContainerId,_tmpProjectplanAccess,_tmpProjectdocumentsContainerId,_tmpProjectdocumentsAccess,_tmpProjectcalendarContainerId,_tmpProjectcalendarAccess,_tmpProjectissuesContainerId,_tmpProjectissuesAccess,_tmpProjectlogBookContainerId,_tmpProjectlogBookAccess),new ThirdPartyDocumentSettings(_tmpProjectboxEnabled,_tmpProjectdropboxEnabed,_tmpProjectgoogledriveEnabled,_tmpProjectonedriveEnabled,_tmpProjectsharepointEnabled)));
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
