/*
 * Maps PlanLabel rows to and from SQLite through Room, keyed by the pair projectId and labelId.
 * The constructor builds the insert, delete and update adapters and two shared statements once,
 * all on the same RoomDatabase. Each write method borrows one of them inside its own transaction,
 * so a failing write is rolled back. Reads go through a pooled RoomSQLiteQuery and a Cursor, and
 * both are released in a finally block. replace wraps the interface's default implementation in
 * one transaction, so writes it makes through this object commit or roll back together.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiPlanLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlanLabelDao_Impl implements PlanLabelDao {
  /**
   * Database handle shared by every adapter and statement below; each write begins and ends its
   * own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * OR REPLACE makes an insert whose key row already exists overwrite that row instead of failing.
   */
  private final EntityInsertionAdapter<PlanLabel> __insertionAdapterOfPlanLabel;

  /**
   * Matches rows only by projectId and labelId; displayOrder, color and name of the passed entity
   * are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<PlanLabel> __deletionAdapterOfPlanLabel;

  /**
   * UPDATE OR ABORT stops the statement on a constraint conflict, and the exception then ends the
   * caller's transaction without committing.
   */
  private final EntityDeletionOrUpdateAdapter<PlanLabel> __updateAdapterOfPlanLabel;

  /**
   * Compiled once and reused; every acquire is paired with a release in a finally block so the
   * next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfSetName;

  public PlanLabelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanLabel = new EntityInsertionAdapter<PlanLabel>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes 1 to 5 used in bind below.
        return "INSERT OR REPLACE INTO `PlanLabel` (`projectId`,`labelId`,`displayOrder`,`color`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlanLabel value) {
        statement.bindLong(1, value.getProjectId());
        statement.bindLong(2, value.getLabelId());
        statement.bindLong(3, value.getDisplayOrder());
        // SQL NULL is bound explicitly, because bindString does not accept a null value.
        if (value.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getColor());
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
      }
    };
    this.__deletionAdapterOfPlanLabel = new EntityDeletionOrUpdateAdapter<PlanLabel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PlanLabel` WHERE `projectId` = ? AND `labelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlanLabel value) {
        statement.bindLong(1, value.getProjectId());
        statement.bindLong(2, value.getLabelId());
      }
    };
    this.__updateAdapterOfPlanLabel = new EntityDeletionOrUpdateAdapter<PlanLabel>(__db) {
      @Override
      public String createQuery() {
        // The key columns are rewritten with their own values, and parameters 6 and 7 locate the
        // row, so an entity whose key is absent changes nothing.
        return "UPDATE OR ABORT `PlanLabel` SET `projectId` = ?,`labelId` = ?,`displayOrder` = ?,`color` = ?,`name` = ? WHERE `projectId` = ? AND `labelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlanLabel value) {
        statement.bindLong(1, value.getProjectId());
        statement.bindLong(2, value.getLabelId());
        statement.bindLong(3, value.getDisplayOrder());
        if (value.getColor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getColor());
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
        // The key is bound again for the WHERE clause; an entity with projectId 3 and labelId 7
        // updates only row (3, 7).
        statement.bindLong(6, value.getProjectId());
        statement.bindLong(7, value.getLabelId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every label of one project, whatever its labelId.
        final String _query = "DELETE FROM PlanLabel WHERE projectId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PlanLabel SET name = ? WHERE projectId = ? AND labelId = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, since every column is bound and read as a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<PlanLabel> getList(final long projectId) {
    final String _sql = "SELECT * FROM PlanLabel WHERE projectId = ?";
    // Takes a pooled query with one argument slot; the finally block must release it or the pool
    // entry stays held.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    // Room throws here when a coroutine transaction is open and this call runs off that
    // transaction's thread.
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop; a missing column throws instead of reading the
      // wrong one.
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // An unknown project gives an empty list, never null.
      final List<PlanLabel> _result = new ArrayList<PlanLabel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlanLabel _item;
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final int _tmpLabelId;
        // labelId is read with getInt to match the int passed to the PlanLabel constructor, while
        // projectId stays long.
        _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final String _tmpColor;
        // NULL columns become Java null instead of being read through getString.
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new PlanLabel(_tmpProjectId,_tmpLabelId,_tmpDisplayOrder,_tmpColor,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading throws, so neither the cursor nor the pooled query leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replace(final long projectId, final List<ApiPlanLabel> planlabels) {
    // Writes the default replace makes through this DAO open nested transactions that commit only
    // when this outer one is marked successful.
    __db.beginTransaction();
    try {
      // DefaultImpls holds the interface's default body; it receives this DAO so its calls reach
      // the methods below.
      PlanLabelDao.DefaultImpls.replace(PlanLabelDao_Impl.this, projectId, planlabels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setName(final long projectId, final int labelId, final String value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetName.acquire();
    int _argIndex = 1;
    // A null name is stored as SQL NULL.
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    // Indexes follow the placeholder order in the SQL: name, then projectId, then labelId.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, projectId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, labelId);
    __db.beginTransaction();
    try {
      // Affects zero rows, without error, when no label matches the pair.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement can be
      // reused.
      __preparedStmtOfSetName.release(_stmt);
    }
  }

  @Override
  public void delete(final List<? extends PlanLabel> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one delete per element within this single transaction; one failure rolls back all of
      // them.
      __deletionAdapterOfPlanLabel.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PlanLabel> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, each element replacing any row with its
      // key.
      __insertionAdapterOfPlanLabel.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends PlanLabel> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is updated in one transaction; an abort on any element discards the earlier
      // ones.
      __updateAdapterOfPlanLabel.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PlanLabel value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlanLabel.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PlanLabel value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row just written.
      long _result = __insertionAdapterOfPlanLabel.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      // The return happens before endTransaction runs in finally, and the commit still occurs
      // because success was already marked.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PlanLabel value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Changes only the row whose key matches; no matching row means no change.
      __updateAdapterOfPlanLabel.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      // Clears all of the project's labels in one statement; zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
