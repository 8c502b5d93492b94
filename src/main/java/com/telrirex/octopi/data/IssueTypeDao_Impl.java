/*
 * Maps IssueType objects to and from rows of the IssueType table through Room. The constructor
 * builds three statement adapters and one shared delete statement, all bound to the given
 * RoomDatabase. Each write method wraps its adapter call in a transaction that commits only after
 * setTransactionSuccessful, so a failure part way leaves nothing written. Deletes and updates
 * match rows by the pair id and projectId, and getList reads one project's rows back sorted by
 * displayOrder.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiIssueType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class IssueTypeDao_Impl implements IssueTypeDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; the same
   * instance is handed to each adapter in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IssueType> __insertionAdapterOfIssueType;

  private final EntityDeletionOrUpdateAdapter<IssueType> __deletionAdapterOfIssueType;

  private final EntityDeletionOrUpdateAdapter<IssueType> __updateAdapterOfIssueType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForProject;

  public IssueTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIssueType = new EntityInsertionAdapter<IssueType>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means a row whose key already exists is removed and the new one written, instead
        // of the insert failing; placeholders 1 to 4 follow the column order that bind fills.
        return "INSERT OR REPLACE INTO `IssueType` (`id`,`projectId`,`displayOrder`,`title`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IssueType value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getProjectId());
        statement.bindLong(3, value.getDisplayOrder());
        // A null title is stored as SQL NULL, and getList turns NULL back into null.
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
      }
    };
    this.__deletionAdapterOfIssueType = new EntityDeletionOrUpdateAdapter<IssueType>(__db) {
      @Override
      public String createQuery() {
        // Only the two key values are bound, so the other fields of the passed object have no
        // effect on which row goes.
        return "DELETE FROM `IssueType` WHERE `id` = ? AND `projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IssueType value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getProjectId());
      }
    };
    this.__updateAdapterOfIssueType = new EntityDeletionOrUpdateAdapter<IssueType>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: 1 to 4 set the columns, and 5 and 6 pick the row by its current id and
        // projectId, so the key columns are rewritten with the same values. ABORT makes a
        // constraint failure throw and roll back.
        return "UPDATE OR ABORT `IssueType` SET `id` = ?,`projectId` = ?,`displayOrder` = ?,`title` = ? WHERE `id` = ? AND `projectId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IssueType value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getProjectId());
        statement.bindLong(3, value.getDisplayOrder());
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
        statement.bindLong(5, value.getId());
        statement.bindLong(6, value.getProjectId());
      }
    };
    // One compiled statement reused across calls; deleteForProject borrows it with acquire and
    // returns it with release.
    this.__preparedStmtOfDeleteForProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IssueType WHERE projectId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final IssueType issueType) {
    // Throws if a suspending transaction is already open on this database, as every blocking
    // method here does.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row, or -1 when nothing was inserted.
      final long _result = __insertionAdapterOfIssueType.insertAndReturnId(issueType);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends IssueType> issueType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so an exception on any element rolls back the ones
      // before it; an empty list writes nothing.
      __insertionAdapterOfIssueType.insert(issueType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final IssueType issueType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose key matches no row deletes nothing and raises no error; the affected-row
      // count from handle is dropped.
      __deletionAdapterOfIssueType.handle(issueType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends IssueType> issueType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIssueType.handleMultiple(issueType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final IssueType issueType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIssueType.handle(issueType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends IssueType> issueType) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element updates only the row with its own key, and all of the changes commit
      // together.
      __updateAdapterOfIssueType.handleMultiple(issueType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public void replace(final long projectId, final List<ApiIssueType> issueTypes) {
    // Calls the default body makes back on this object open nested transactions, which commit only
    // when this outer one ends successfully, so the whole replace applies as one unit.
    __db.beginTransaction();
    try {
      IssueTypeDao.DefaultImpls.replace(this, projectId, issueTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForProject(final long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForProject.acquire();
    int _argIndex = 1;
    // The project id is bound before the transaction begins, and the binding stays on the
    // statement until it is released.
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and also runs on failure, so the shared statement
      // always goes back to the pool for the next caller.
      __preparedStmtOfDeleteForProject.release(_stmt);
    }
  }

  @Override
  public List<IssueType> getList(final long projectId) {
    // The 1 is the number of bind arguments the pooled query object must hold.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IssueType WHERE projectId = ? ORDER BY displayOrder", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and a column missing from the
      // result throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // Capacity is the row count; a project with no rows gives an empty list, never null.
      final List<IssueType> _result = new ArrayList<IssueType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final IssueType _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final int _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item = new IssueType(_tmpId,_tmpProjectId,_tmpDisplayOrder,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every IssueType column is a long, an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
