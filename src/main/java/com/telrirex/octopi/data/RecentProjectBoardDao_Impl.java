/*
 * Stores and reads RecentProjectBoard rows in the RecentProjectBoard table through Room. The
 * constructor builds three entity adapters and one shared delete-by-project statement; each write
 * method reuses them. Every write runs inside a transaction on the shared database, so a failure
 * part-way rolls back the whole call. Both read methods map cursor rows back into
 * RecentProjectBoard objects in ascending sortKey order. replaceAll runs the interface's default
 * body inside one outer transaction, so the DAO writes it makes commit or roll back together.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrirex.octopi.sync.api_models.ApiRecentProjectBoard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class RecentProjectBoardDao_Impl implements RecentProjectBoardDao {
  /**
   * Database that owns every statement below; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement built on INSERT OR REPLACE: a row that conflicts with an existing one
   * replaces it instead of failing the insert.
   */
  private final EntityInsertionAdapter<RecentProjectBoard> __insertionAdapterOfRecentProjectBoard;

  /**
   * Delete statement that matches on id alone.
   */
  private final EntityDeletionOrUpdateAdapter<RecentProjectBoard> __deletionAdapterOfRecentProjectBoard;

  /**
   * Update statement using OR ABORT: a constraint conflict aborts the statement, and the
   * surrounding transaction is then not committed.
   */
  private final EntityDeletionOrUpdateAdapter<RecentProjectBoard> __updateAdapterOfRecentProjectBoard;

  /**
   * Statement compiled once and handed out per call through acquire/release, so deleteForProject
   * does not recompile its SQL each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteForProject;

  public RecentProjectBoardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentProjectBoard = new EntityInsertionAdapter<RecentProjectBoard>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indices used below: id=1, name=2, cardsDone=3, cardsTotal=4,
        // projectId=5, sortKey=6.
        return "INSERT OR REPLACE INTO `RecentProjectBoard` (`id`,`name`,`cardsDone`,`cardsTotal`,`projectId`,`sortKey`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProjectBoard value) {
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL; every other field is a number and is always bound.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getCardsDone());
        stmt.bindLong(4, value.getCardsTotal());
        stmt.bindLong(5, value.getProjectId());
        stmt.bindLong(6, value.getSortKey());
      }
    };
    this.__deletionAdapterOfRecentProjectBoard = new EntityDeletionOrUpdateAdapter<RecentProjectBoard>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RecentProjectBoard` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProjectBoard value) {
        // Only the id is bound, so the object's other fields play no part in which row goes; an
        // object holding stale values still deletes the row with its id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecentProjectBoard = new EntityDeletionOrUpdateAdapter<RecentProjectBoard>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: the six SET values first, then the id again for the WHERE clause.
        return "UPDATE OR ABORT `RecentProjectBoard` SET `id` = ?,`name` = ?,`cardsDone` = ?,`cardsTotal` = ?,`projectId` = ?,`sortKey` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProjectBoard value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getCardsDone());
        stmt.bindLong(4, value.getCardsTotal());
        stmt.bindLong(5, value.getProjectId());
        stmt.bindLong(6, value.getSortKey());
        // Index 7 feeds WHERE id = ?, so the row is found by the object's own id; if no row has
        // that id, nothing changes.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteForProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every board row of one project; the affected-row count is not returned to the
        // caller.
        final String _query = "DELETE FROM RecentProjectBoard WHERE projectId = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, since every column maps to a number or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteForProject(final long projectId) {
    // Fails fast if this thread is inside a suspending Room transaction, where this blocking call
    // is not allowed.
    __db.assertNotSuspendingTransaction();
    // The acquired statement must go back through release, which the finally block below does,
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForProject.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForProject.release(_stmt);
    }
  }

  @Override
  public List<RecentProjectBoard> getAll() {
    final String _sql = "SELECT * FROM RecentProjectBoard ORDER BY sortKey ASC";
    // The second argument is the number of bind parameters; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor must
    // be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and an exception is thrown
      // if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsDone");
      final int _cursorIndexOfCardsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsTotal");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<RecentProjectBoard> _result = new ArrayList<RecentProjectBoard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentProjectBoard _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // A NULL name comes back as null rather than as a string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpCardsDone;
        _tmpCardsDone = _cursor.getInt(_cursorIndexOfCardsDone);
        final int _tmpCardsTotal;
        _tmpCardsTotal = _cursor.getInt(_cursorIndexOfCardsTotal);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final int _tmpSortKey;
        _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
        // Constructor arguments follow the entity's field order, which is not the cursor's column
        // order.
        _item = new RecentProjectBoard(_tmpId,_tmpName,_tmpCardsDone,_tmpCardsTotal,_tmpProjectId,_tmpSortKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<RecentProjectBoard> getList(final long projectId) {
    // Example: getList(7) returns only rows whose projectId is 7, lowest sortKey first, or an
    // empty list if there are none.
    final String _sql = "SELECT * FROM RecentProjectBoard WHERE projectId = ? ORDER BY sortKey ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsDone");
      final int _cursorIndexOfCardsTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsTotal");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
      final List<RecentProjectBoard> _result = new ArrayList<RecentProjectBoard>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentProjectBoard _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpCardsDone;
        _tmpCardsDone = _cursor.getInt(_cursorIndexOfCardsDone);
        final int _tmpCardsTotal;
        _tmpCardsTotal = _cursor.getInt(_cursorIndexOfCardsTotal);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final int _tmpSortKey;
        _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
        _item = new RecentProjectBoard(_tmpId,_tmpName,_tmpCardsDone,_tmpCardsTotal,_tmpProjectId,_tmpSortKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(final long projectId, final List<ApiRecentProjectBoard> list) {
    // Everything the default body writes through this DAO nests inside this transaction, so a
    // caller never sees the project half replaced.
    __db.beginTransaction();
    try {
      RecentProjectBoardDao.DefaultImpls.replaceAll(RecentProjectBoardDao_Impl.this, projectId, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends RecentProjectBoard> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each element by id, all inside one transaction, so an exception leaves every row
      // in place.
      __deletionAdapterOfRecentProjectBoard.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends RecentProjectBoard> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through INSERT OR REPLACE, so a list holding the same id twice leaves
      // the later element's values stored.
      __insertionAdapterOfRecentProjectBoard.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends RecentProjectBoard> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each element by its id; elements with no matching row are skipped without error.
      __updateAdapterOfRecentProjectBoard.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecentProjectBoard board) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentProjectBoard.handle(board);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final RecentProjectBoard board) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row.
      long _result = __insertionAdapterOfRecentProjectBoard.insertAndReturnId(board);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, which commits because success was
      // already marked.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecentProjectBoard board) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecentProjectBoard.handle(board);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
