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

import com.telrirex.octopi.sync.api_models.ApiAccessibleGroupsAndUsers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the users and groups that can reach an artifact; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessibleGroupOrUserDao_Impl implements AccessibleGroupOrUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccessibleGroupOrUser> __insertionAdapterOfAccessibleGroupOrUser;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<AccessibleGroupOrUser> __deletionAdapterOfAccessibleGroupOrUser;

  private final EntityDeletionOrUpdateAdapter<AccessibleGroupOrUser> __updateAdapterOfAccessibleGroupOrUser;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AccessibleGroupOrUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccessibleGroupOrUser = new EntityInsertionAdapter<AccessibleGroupOrUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AccessibleGroupOrUser` (`artifactType`,`artifactId`,`userId`,`isGroup`,`isTeam`,`userName`,`avatar`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccessibleGroupOrUser value) {
        final String _tmp1 = __converters.toString(value.getArtifactType());
        if (_tmp1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp1);
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtifactId());
        }
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.isGroup() ? 1 : 0);
        stmt.bindLong(5, value.isTeam() ? 1 : 0);
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
      }
    };
    this.__deletionAdapterOfAccessibleGroupOrUser = new EntityDeletionOrUpdateAdapter<AccessibleGroupOrUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AccessibleGroupOrUser` WHERE `artifactType` = ? AND `artifactId` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccessibleGroupOrUser value) {
        final String _tmp1 = __converters.toString(value.getArtifactType());
        if (_tmp1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp1);
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtifactId());
        }
        stmt.bindLong(3, value.getUserId());
      }
    };
    this.__updateAdapterOfAccessibleGroupOrUser = new EntityDeletionOrUpdateAdapter<AccessibleGroupOrUser>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AccessibleGroupOrUser` SET `artifactType` = ?,`artifactId` = ?,`userId` = ?,`isGroup` = ?,`isTeam` = ?,`userName` = ?,`avatar` = ? WHERE `artifactType` = ? AND `artifactId` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccessibleGroupOrUser value) {
        final String _tmp1 = __converters.toString(value.getArtifactType());
        if (_tmp1 == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp1);
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtifactId());
        }
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.isGroup() ? 1 : 0);
        stmt.bindLong(5, value.isTeam() ? 1 : 0);
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        final String _tmp8 = __converters.toString(value.getArtifactType());
        if (_tmp8 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp8);
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getArtifactId());
        }
        stmt.bindLong(10, value.getUserId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AccessibleGroupOrUser WHERE artifactType = ? AND artifactId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends AccessibleGroupOrUser> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccessibleGroupOrUser.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final AccessibleGroupOrUser item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAccessibleGroupOrUser.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends AccessibleGroupOrUser> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAccessibleGroupOrUser.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AccessibleGroupOrUser item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAccessibleGroupOrUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends AccessibleGroupOrUser> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccessibleGroupOrUser.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AccessibleGroupOrUser item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccessibleGroupOrUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AccessibleGroupOrUser> getAll() {
    final String _sql = "SELECT * FROM AccessibleGroupOrUser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AccessibleGroupOrUser> _result = new ArrayList<AccessibleGroupOrUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_AccessibleGroupOrUser(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AccessibleGroupOrUser> getList(final AccessibleGroupOrUser.ArtifactType artifactType, final String artifactId) {
    final String _sql = "SELECT * FROM AccessibleGroupOrUser WHERE artifactType = ? AND artifactId = ? ORDER BY isGroup DESC, userName COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmpArtifactType = __converters.toString(artifactType);
    if (_tmpArtifactType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmpArtifactType);
    }
    _argIndex++;
    if (artifactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artifactId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AccessibleGroupOrUser> _result = new ArrayList<AccessibleGroupOrUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_AccessibleGroupOrUser(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AccessibleGroupOrUser get(final long userId) {
    final String _sql = "SELECT * FROM AccessibleGroupOrUser WHERE userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AccessibleGroupOrUser _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_AccessibleGroupOrUser(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final AccessibleGroupOrUser.ArtifactType artifactType, final String artifactId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    final String _tmpArtifactType = __converters.toString(artifactType);
    if (_tmpArtifactType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmpArtifactType);
    }
    _argIndex++;
    if (artifactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, artifactId);
    }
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
  public void replaceAll(final AccessibleGroupOrUser.ArtifactType artifactType, final String artifactId, final ApiAccessibleGroupsAndUsers api) {
    AccessibleGroupOrUserDao.DefaultImpls.replaceAll(AccessibleGroupOrUserDao_Impl.this, artifactType, artifactId, api);
  }

  private AccessibleGroupOrUser __entityCursorConverter_AccessibleGroupOrUser(final Cursor _cursor) {
    final AccessibleGroupOrUser _entity;
    final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndex(_cursor, "artifactType");
    final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndex(_cursor, "artifactId");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
    final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndex(_cursor, "isGroup");
    final int _cursorIndexOfIsTeam = CursorUtil.getColumnIndex(_cursor, "isTeam");
    final int _cursorIndexOfUserName = CursorUtil.getColumnIndex(_cursor, "userName");
    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndex(_cursor, "avatar");
    final AccessibleGroupOrUser.ArtifactType _tmpArtifactType;
    if (_cursorIndexOfArtifactType == -1) {
      _tmpArtifactType = null;
    } else {
      final String _tmpArtifactTypeRaw;
      if (_cursor.isNull(_cursorIndexOfArtifactType)) {
        _tmpArtifactTypeRaw = null;
      } else {
        _tmpArtifactTypeRaw = _cursor.getString(_cursorIndexOfArtifactType);
      }
      _tmpArtifactType = __converters.toAccessibleGroupOrUserArtifactType(_tmpArtifactTypeRaw);
    }
    final String _tmpArtifactId;
    if (_cursorIndexOfArtifactId == -1) {
      _tmpArtifactId = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfArtifactId)) {
        _tmpArtifactId = null;
      } else {
        _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
      }
    }
    final long _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = 0;
    } else {
      _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
    }
    final boolean _tmpIsGroup;
    if (_cursorIndexOfIsGroup == -1) {
      _tmpIsGroup = false;
    } else {
      _tmpIsGroup = _cursor.getInt(_cursorIndexOfIsGroup) != 0;
    }
    final boolean _tmpIsTeam;
    if (_cursorIndexOfIsTeam == -1) {
      _tmpIsTeam = false;
    } else {
      _tmpIsTeam = _cursor.getInt(_cursorIndexOfIsTeam) != 0;
    }
    final String _tmpUserName;
    if (_cursorIndexOfUserName == -1) {
      _tmpUserName = null;
    } else {
      if (_cursor.isNull(_cursorIndexOfUserName)) {
        _tmpUserName = null;
      } else {
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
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
    _entity = new AccessibleGroupOrUser(_tmpArtifactType,_tmpArtifactId,_tmpUserId,_tmpIsGroup,_tmpIsTeam,_tmpUserName,_tmpAvatar);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
