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

import com.telrirex.octopi.sync.api_models.ApiProjectMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the members of projects; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectMemberDao_Impl implements ProjectMemberDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProjectMember> __insertionAdapterOfProjectMember;

  private final EntityDeletionOrUpdateAdapter<ProjectMember> __deletionAdapterOfProjectMember;

  private final EntityDeletionOrUpdateAdapter<ProjectMember> __updateAdapterOfProjectMember;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ProjectMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectMember = new EntityInsertionAdapter<ProjectMember>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProjectMember` (`projectId`,`userId`,`name`,`firstName`,`lastName`,`email`,`avatar`,`pending`,`role`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectMember value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getUserId());
        if (value.getRawName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRawName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        stmt.bindLong(8, value.getPending() ? 1 : 0);
        if (value.getRole() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRole());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
      }
    };
    this.__deletionAdapterOfProjectMember = new EntityDeletionOrUpdateAdapter<ProjectMember>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ProjectMember` WHERE `projectId` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectMember value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getUserId());
      }
    };
    this.__updateAdapterOfProjectMember = new EntityDeletionOrUpdateAdapter<ProjectMember>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ProjectMember` SET `projectId` = ?,`userId` = ?,`name` = ?,`firstName` = ?,`lastName` = ?,`email` = ?,`avatar` = ?,`pending` = ?,`role` = ?,`type` = ? WHERE `projectId` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectMember value) {
        stmt.bindLong(1, value.getProjectId());
        stmt.bindLong(2, value.getUserId());
        if (value.getRawName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRawName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        stmt.bindLong(8, value.getPending() ? 1 : 0);
        if (value.getRole() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRole());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        stmt.bindLong(11, value.getProjectId());
        stmt.bindLong(12, value.getUserId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProjectMember WHERE projectId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends ProjectMember> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectMember.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final ProjectMember item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfProjectMember.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends ProjectMember> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectMember.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProjectMember item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProjectMember.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends ProjectMember> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectMember.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ProjectMember item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectMember.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProjectMember> getList(final long projectId) {
    final String _sql = "SELECT * FROM ProjectMember WHERE projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProjectMember> _result = new ArrayList<ProjectMember>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ProjectMember(_cursor));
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
  public void replace(final long projectId, final List<ApiProjectMember> members) {
    ProjectMemberDao.DefaultImpls.replace(ProjectMemberDao_Impl.this, projectId, members);
  }

  private ProjectMember __entityCursorConverter_ProjectMember(final Cursor _cursor) {
    final ProjectMember _entity;
    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndex(_cursor, "firstName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndex(_cursor, "lastName");
    final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndex(_cursor, "avatar");
    final int _cursorIndexOfPending = CursorUtil.getColumnIndex(_cursor, "pending");
    final int _cursorIndexOfRole = CursorUtil.getColumnIndex(_cursor, "role");
    final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
    final long _tmpProjectId;
    if (_cursorIndexOfProjectId == -1) {
      _tmpProjectId = 0;
    } else {
      _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
    }
    final long _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = 0;
    } else {
      _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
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
    final String _tmpFirstName;
    if (_cursorIndexOfFirstName == -1) {
      _tmpFirstName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfFirstName)) {
        _tmpFirstName = null;
      } else {
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
      }
    }
    final String _tmpLastName;
    if (_cursorIndexOfLastName == -1) {
      _tmpLastName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfLastName)) {
        _tmpLastName = null;
      } else {
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
      }
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail == -1) {
      _tmpEmail = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfEmail)) {
        _tmpEmail = null;
      } else {
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
      }
    }
    final String _tmpAvatar;
    if (_cursorIndexOfAvatar == -1) {
      _tmpAvatar = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfAvatar)) {
        _tmpAvatar = null;
      } else {
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
      }
    }
    final boolean _tmpPending;
    if (_cursorIndexOfPending == -1) {
      _tmpPending = false;
    } else {
      _tmpPending = _cursor.getInt(_cursorIndexOfPending) != 0;
    }
    final String _tmpRole;
    if (_cursorIndexOfRole == -1) {
      _tmpRole = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfRole)) {
        _tmpRole = null;
      } else {
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
      }
    }
    final String _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = _cursor.getString(_cursorIndexOfType);
      }
    }
    _entity = new ProjectMember(_tmpProjectId,_tmpUserId,_tmpName,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpAvatar,_tmpPending,_tmpRole,_tmpType);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
