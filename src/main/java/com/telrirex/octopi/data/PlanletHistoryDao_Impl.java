/*
 * Stores PlanletHistory entries in SQLite through Room, each identified by its String id and
 * grouped by planletId. The constructor prepares insert, delete and update adapters plus one
 * shared delete-by-planlet statement on the same RoomDatabase. The DAO methods reuse these, each
 * write inside its own transaction. getList reads one planlet's entries through a pooled query and
 * closes its Cursor on every path. replace runs the interface's default implementation within one
 * transaction, so its writes commit or roll back together.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiPlanletHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlanletHistoryDao_Impl implements PlanletHistoryDao {
  /**
   * Database handle shared by all adapters and the statement below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlanletHistory> __insertionAdapterOfPlanletHistory;

  private final EntityDeletionOrUpdateAdapter<PlanletHistory> __deletionAdapterOfPlanletHistory;

  private final EntityDeletionOrUpdateAdapter<PlanletHistory> __updateAdapterOfPlanletHistory;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PlanletHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanletHistory = new EntityInsertionAdapter<PlanletHistory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites an existing entry with the same id instead of failing.
        return "INSERT OR REPLACE INTO `PlanletHistory` (`id`,`planletId`,`timeStamp`,`action`,`userVerbose`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlanletHistory value) {
        // id is a nullable String, so a null id is bound as SQL NULL.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getPlanletId());
        // timeStamp is stored as a plain integer column with no conversion.
        statement.bindLong(3, value.getTimeStamp());
        if (value.getAction() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAction());
        }
        if (value.getUserVerbose() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserVerbose());
        }
      }
    };
    this.__deletionAdapterOfPlanletHistory = new EntityDeletionOrUpdateAdapter<PlanletHistory>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; with a null id the condition id = NULL is never true in SQL, so
        // nothing is removed.
        return "DELETE FROM `PlanletHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlanletHistory value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPlanletHistory = new EntityDeletionOrUpdateAdapter<PlanletHistory>(__db) {
      @Override
      public String createQuery() {
        // As with delete, an entity with a null id matches no row and nothing is updated.
        return "UPDATE OR ABORT `PlanletHistory` SET `id` = ?,`planletId` = ?,`timeStamp` = ?,`action` = ?,`userVerbose` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlanletHistory value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        statement.bindLong(2, value.getPlanletId());
        statement.bindLong(3, value.getTimeStamp());
        if (value.getAction() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAction());
        }
        if (value.getUserVerbose() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getUserVerbose());
        }
        // Parameter 6 repeats id for the WHERE clause and gets the same null handling as parameter
        // 1.
        if (value.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every history entry of one planlet at once.
        final String _query = "DELETE FROM PlanletHistory WHERE planletId = ?";
        return _query;
      }
    };
  }

  /**
   * No converters are needed: every column maps to a String or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<PlanletHistory> getList(final long planletId) {
    // Without ORDER BY, rows come back in whatever order SQLite yields, not sorted by timeStamp.
    final String _sql = "SELECT * FROM PlanletHistory WHERE planletId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, planletId);
    __db.assertNotSuspendingTransaction();
    // Uncopied cursor with no cancellation signal; it is closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here instead of producing a wrong read later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "planletId");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfUserVerbose = CursorUtil.getColumnIndexOrThrow(_cursor, "userVerbose");
      // A planlet with no history yields an empty list, never null.
      final List<PlanletHistory> _result = new ArrayList<PlanletHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlanletHistory _item;
        final String _tmpId;
        // Each nullable String column is checked for NULL so it maps to Java null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpPlanletId;
        _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpUserVerbose;
        if (_cursor.isNull(_cursorIndexOfUserVerbose)) {
          _tmpUserVerbose = null;
        } else {
          _tmpUserVerbose = _cursor.getString(_cursorIndexOfUserVerbose);
        }
        _item = new PlanletHistory(_tmpId,_tmpPlanletId,_tmpTimeStamp,_tmpAction,_tmpUserVerbose);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are released even if building an entry throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replace(final long planletId, final List<ApiPlanletHistory> histories) {
    // Opens the outer transaction that nested writes from the default replace join.
    __db.beginTransaction();
    try {
      // The default body receives this DAO, so its calls reach the transactional methods here.
      PlanletHistoryDao.DefaultImpls.replace(PlanletHistoryDao_Impl.this, planletId, histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends PlanletHistory> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One delete per element inside this transaction; a failure undoes all of them.
      __deletionAdapterOfPlanletHistory.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PlanletHistory> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are inserted atomically, each replacing any entry with the same id.
      __insertionAdapterOfPlanletHistory.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends PlanletHistory> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element updates inside one transaction; an abort discards earlier updates too.
      __updateAdapterOfPlanletHistory.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PlanletHistory value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlanletHistory.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PlanletHistory value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite assigned to the written row.
      long _result = __insertionAdapterOfPlanletHistory.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlanletHistory value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the single entry whose id matches, or nothing.
      __updateAdapterOfPlanletHistory.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long planletId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released in finally so later callers can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, planletId);
    __db.beginTransaction();
    try {
      // Zero matching entries is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on success or failure.
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
