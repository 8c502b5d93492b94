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

import com.telrirex.octopi.sync.api_models.ApiProjectGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the groups and teams of projects; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectGroupDao_Impl implements ProjectGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProjectGroup> __insertionAdapterOfProjectGroup;

  private final EntityDeletionOrUpdateAdapter<ProjectGroup> __deletionAdapterOfProjectGroup;

  private final EntityDeletionOrUpdateAdapter<ProjectGroup> __updateAdapterOfProjectGroup;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProjectGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectGroup = new EntityInsertionAdapter<ProjectGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProjectGroup` (`id`,`projectId`,`innate`,`name`,`avatarUrl`,`isTeam`,`teamId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectGroup value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getInnate() ? 1 : 0);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getRawAvatarUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRawAvatarUrl());
        }
        stmt.bindLong(6, value.isTeam() ? 1 : 0);
        if (value.getTeamId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTeamId());
        }
      }
    };
    this.__deletionAdapterOfProjectGroup = new EntityDeletionOrUpdateAdapter<ProjectGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProjectGroup` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectGroup value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfProjectGroup = new EntityDeletionOrUpdateAdapter<ProjectGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProjectGroup` SET `id` = ?,`projectId` = ?,`innate` = ?,`name` = ?,`avatarUrl` = ?,`isTeam` = ?,`teamId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectGroup value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getInnate() ? 1 : 0);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getRawAvatarUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRawAvatarUrl());
        }
        stmt.bindLong(6, value.isTeam() ? 1 : 0);
        if (value.getTeamId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTeamId());
        }
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProjectGroup WHERE projectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProjectGroup";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends ProjectGroup> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectGroup.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ProjectGroup item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfProjectGroup.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends ProjectGroup> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectGroup.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProjectGroup item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectGroup.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ProjectGroup> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectGroup.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProjectGroup item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectGroup.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProjectGroup> getGroupsAndTeams(final long projectId) {
    final String _sql = "SELECT * FROM ProjectGroup WHERE projectId = ? ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProjectGroup> _result = new ArrayList<ProjectGroup>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ProjectGroup(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProjectGroup> getTeams(final long projectId) {
    final String _sql = "SELECT * FROM ProjectGroup WHERE projectId = ? AND isTeam = 1 ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProjectGroup> _result = new ArrayList<ProjectGroup>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ProjectGroup(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProjectGroup> getGroups(final long projectId) {
    final String _sql = "SELECT * FROM ProjectGroup WHERE projectId = ? AND isTeam = 0 ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProjectGroup> _result = new ArrayList<ProjectGroup>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ProjectGroup(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProjectGroup> getAllGroups() {
    final String _sql = "SELECT * FROM ProjectGroup ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProjectGroup> _result = new ArrayList<ProjectGroup>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ProjectGroup(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void replace(final long projectId, final List<ApiProjectGroup> groups) {
    ProjectGroupDao.DefaultImpls.replace(ProjectGroupDao_Impl.this, projectId, groups);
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
  public void replaceAll(final List<ApiProjectGroup> groups) {
    ProjectGroupDao.DefaultImpls.replaceAll(ProjectGroupDao_Impl.this, groups);
  }

  private ProjectGroup __entityCursorConverter_ProjectGroup(final Cursor _cursor) {
    final ProjectGroup _entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
    final int _cursorIndexOfInnate = CursorUtil.getColumnIndex(_cursor, "innate");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndex(_cursor, "avatarUrl");
    final int _cursorIndexOfIsTeam = CursorUtil.getColumnIndex(_cursor, "isTeam");
    final int _cursorIndexOfTeamId = CursorUtil.getColumnIndex(_cursor, "teamId");
    final long _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    final long _tmpProjectId;
    if (_cursorIndexOfProjectId == -1) {
      _tmpProjectId = 0;
    } else {
      _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
    }
    final boolean _tmpInnate;
    if (_cursorIndexOfInnate == -1) {
      _tmpInnate = false;
    } else {
      _tmpInnate = _cursor.getInt(_cursorIndexOfInnate) != 0;
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = _cursor.getString(_cursorIndexOfName);
      }
    }
    final String _tmpAvatarUrl;
    if (_cursorIndexOfAvatarUrl == -1) {
      _tmpAvatarUrl = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
        _tmpAvatarUrl = null;
      } else {
        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
      }
    }
    final boolean _tmpIsTeam;
    if (_cursorIndexOfIsTeam == -1) {
      _tmpIsTeam = false;
    } else {
      _tmpIsTeam = _cursor.getInt(_cursorIndexOfIsTeam) != 0;
    }
    final Long _tmpTeamId;
    if (_cursorIndexOfTeamId == -1) {
      _tmpTeamId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfTeamId)) {
        _tmpTeamId = null;
      } else {
        _tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
      }
    }
    _entity = new ProjectGroup(_tmpId,_tmpProjectId,_tmpInnate,_tmpName,_tmpAvatarUrl,_tmpIsTeam,_tmpTeamId);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
