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

import com.telrirex.octopi.sync.api_models.ApiSimpleUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the users known to the app; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SimpleUserDao_Impl implements SimpleUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SimpleUser> __insertionAdapterOfSimpleUser;

  private final EntityDeletionOrUpdateAdapter<SimpleUser> __deletionAdapterOfSimpleUser;

  private final EntityDeletionOrUpdateAdapter<SimpleUser> __updateAdapterOfSimpleUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SimpleUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimpleUser = new EntityInsertionAdapter<SimpleUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SimpleUser` (`userId`,`userName`,`avatar`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimpleUser value) {
        stmt.bindLong(1, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
      }
    };
    this.__deletionAdapterOfSimpleUser = new EntityDeletionOrUpdateAdapter<SimpleUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SimpleUser` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimpleUser value) {
        stmt.bindLong(1, value.getUserId());
      }
    };
    this.__updateAdapterOfSimpleUser = new EntityDeletionOrUpdateAdapter<SimpleUser>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SimpleUser` SET `userId` = ?,`userName` = ?,`avatar` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimpleUser value) {
        stmt.bindLong(1, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatar());
        }
        stmt.bindLong(4, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SimpleUser";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends SimpleUser> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSimpleUser.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final SimpleUser item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSimpleUser.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends SimpleUser> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSimpleUser.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SimpleUser item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSimpleUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends SimpleUser> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSimpleUser.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SimpleUser item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSimpleUser.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SimpleUser> getAll() {
    final String _sql = "SELECT * FROM SimpleUser";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SimpleUser> _result = new ArrayList<SimpleUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_SimpleUser(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SimpleUser get(final long id) {
    final String _sql = "SELECT * FROM SimpleUser WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SimpleUser _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_SimpleUser(_cursor);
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
  public List<SimpleUser> getForIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM SimpleUser WHERE userId IN (");
    final int _inputSizeIds = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSizeIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SimpleUser> _result = new ArrayList<SimpleUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_SimpleUser(_cursor));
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
  public void replaceAll(final List<ApiSimpleUser> users) {
    SimpleUserDao.DefaultImpls.replaceAll(SimpleUserDao_Impl.this, users);
  }

  private SimpleUser __entityCursorConverter_SimpleUser(final Cursor _cursor) {
    final SimpleUser _entity;
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
    final int _cursorIndexOfUserName = CursorUtil.getColumnIndex(_cursor, "userName");
    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndex(_cursor, "avatar");
    final long _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = 0;
    } else {
      _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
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
    _entity = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
