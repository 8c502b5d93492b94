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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the workload status users set for themselves; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkloadDao_Impl implements WorkloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Workload> __insertionAdapterOfWorkload;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<Workload> __deletionAdapterOfWorkload;

  private final EntityDeletionOrUpdateAdapter<Workload> __updateAdapterOfWorkload;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public WorkloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkload = new EntityInsertionAdapter<Workload>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Workload` (`userId`,`status`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Workload value) {
        stmt.bindLong(1, value.getUserId());
        final String _tmp2 = __converters.toString(value.getStatus());
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
      }
    };
    this.__deletionAdapterOfWorkload = new EntityDeletionOrUpdateAdapter<Workload>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Workload` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Workload value) {
        stmt.bindLong(1, value.getUserId());
      }
    };
    this.__updateAdapterOfWorkload = new EntityDeletionOrUpdateAdapter<Workload>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Workload` SET `userId` = ?,`status` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Workload value) {
        stmt.bindLong(1, value.getUserId());
        final String _tmp2 = __converters.toString(value.getStatus());
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
        stmt.bindLong(3, value.getUserId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Workload WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<? extends Workload> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkload.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Workload item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfWorkload.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Workload> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkload.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Workload item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWorkload.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Workload> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkload.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Workload item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWorkload.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Workload get(final long userId) {
    final String _sql = "SELECT * FROM Workload WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Workload _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Workload(_cursor);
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
  public void delete(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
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

  private Workload __entityCursorConverter_Workload(final Cursor _cursor) {
    final Workload _entity;
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
    final long _tmpUserId;
    if (_cursorIndexOfUserId == -1) {
      _tmpUserId = 0;
    } else {
      _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
    }
    final Workload.Status _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      final String _tmpStatusRaw;
      if (_cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatusRaw = null;
      } else {
        _tmpStatusRaw = _cursor.getString(_cursorIndexOfStatus);
      }
      _tmpStatus = __converters.toStatus(_tmpStatusRaw);
    }
    _entity = new Workload(_tmpUserId,_tmpStatus);
    return _entity;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
