/*
 * Stores and reads TeamWorkload rows in SQLite through Room. The constructor builds insert, delete
 * and update adapters that match rows on teamId and time, plus a shared statement that clears a
 * whole team. Each write wraps one adapter or statement in its own transaction, which commits only
 * when setTransactionSuccessful is reached before endTransaction. getList maps cursor rows back
 * into TeamWorkload objects, and replaceAll runs the interface's default method inside one outer
 * transaction so its work lands as a unit.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiTeamWorkloadAssignments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TeamWorkloadDao_Impl implements TeamWorkloadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TeamWorkload> __insertionAdapterOfTeamWorkload;

  private final EntityDeletionOrUpdateAdapter<TeamWorkload> __deletionAdapterOfTeamWorkload;

  private final EntityDeletionOrUpdateAdapter<TeamWorkload> __updateAdapterOfTeamWorkload;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForTeam;

  public TeamWorkloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeamWorkload = new EntityInsertionAdapter<TeamWorkload>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns an insert that conflicts with an existing row on a primary key or
        // unique constraint into an overwrite instead of an error.
        return "INSERT OR REPLACE INTO `TeamWorkload` (`teamId`,`time`,`timeFormatted`,`assignmen"
                + "ts`) VALUES (?,?,?,?)";
      }

      // Positions match the column list; only timeFormatted may be null and is then bound as SQL
      // NULL, while time and assignments are always bound as longs.
      @Override
      public void bind(SupportSQLiteStatement stmt, TeamWorkload value) {
        stmt.bindLong(1, value.getTeamId());
        stmt.bindLong(2, value.getTime());
        if (value.getTimeFormatted() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimeFormatted());
        }
        stmt.bindLong(4, value.getAssignments());
      }
    };
    this.__deletionAdapterOfTeamWorkload = new EntityDeletionOrUpdateAdapter<TeamWorkload>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on teamId together with time, and no other field of the model affects
        // which row is removed.
        return "DELETE FROM `TeamWorkload` WHERE `teamId` = ? AND `time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamWorkload value) {
        stmt.bindLong(1, value.getTeamId());
        stmt.bindLong(2, value.getTime());
      }
    };
    this.__updateAdapterOfTeamWorkload = new EntityDeletionOrUpdateAdapter<TeamWorkload>(__db) {
      @Override
      public String createQuery() {
        // The first four placeholders are the new values and the last two find the row by its
        // current teamId and time; on a constraint error, OR ABORT reverts this statement and
        // throws, so the caller's transaction rolls back.
        return "UPDATE OR ABORT `TeamWorkload` SET `teamId` = ?,`time` = ?,`timeFormatted` = ?,`as"
                + "signments` = ? WHERE `teamId` = ? AND `time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamWorkload value) {
        stmt.bindLong(1, value.getTeamId());
        stmt.bindLong(2, value.getTime());
        if (value.getTimeFormatted() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTimeFormatted());
        }
        stmt.bindLong(4, value.getAssignments());
        // These come from the same getters as positions 1 and 2, so the SET never changes the key
        // and a row can only be updated in place; a model matching no row changes nothing.
        stmt.bindLong(5, value.getTeamId());
        stmt.bindLong(6, value.getTime());
      }
    };
    // The SQL is compiled once and reused through acquire and release, so repeated team-wide
    // deletes do not parse it again.
    this.__preparedStmtOfDeleteForTeam = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TeamWorkload WHERE teamId = ?";
        return _query;
      }
    };
  }

  /**
   * No type converter classes are needed, because every column is bound as a long or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteForTeam(final long teamId) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement must be handed back with release in the finally block, even if the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForTeam.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, teamId);
    __db.beginTransaction();
    try {
      // Clears all workload rows of the team; the deleted-row count is ignored, and a team with
      // none is a no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForTeam.release(_stmt);
    }
  }

  @Override
  public List<TeamWorkload> getList(final long teamId) {
    // There is no ORDER BY, so callers cannot rely on rows coming back sorted by time or in any
    // other order.
    final String _sql = "SELECT * FROM TeamWorkload WHERE teamId = ?";
    // Pooled query with one argument, released only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfTimeFormatted = CursorUtil.getColumnIndexOrThrow(_cursor, "timeFormatted");
      final int _cursorIndexOfAssignments = CursorUtil.getColumnIndexOrThrow(_cursor, "assignments");
      // The list is sized to the row count up front; an unknown team yields an empty list rather
      // than null.
      final List<TeamWorkload> _result = new ArrayList<TeamWorkload>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeamWorkload _item;
        final long _tmpTeamId;
        _tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpTimeFormatted;
        if (_cursor.isNull(_cursorIndexOfTimeFormatted)) {
          _tmpTimeFormatted = null;
        } else {
          _tmpTimeFormatted = _cursor.getString(_cursorIndexOfTimeFormatted);
        }
        final int _tmpAssignments;
        _tmpAssignments = _cursor.getInt(_cursorIndexOfAssignments);
        _item = new TeamWorkload(_tmpTeamId,_tmpTime,_tmpTimeFormatted,_tmpAssignments);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(final long teamId, final List<ApiTeamWorkloadAssignments> objects) {
    __db.beginTransaction();
    try {
      // The interface's default method does the work; the outer transaction makes every DAO call
      // it makes commit together, or all roll back if one throws.
      TeamWorkloadDao.DefaultImpls.replaceAll(TeamWorkloadDao_Impl.this, teamId, objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends TeamWorkload> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the models are handled in one transaction, so a failure on any of them rolls back the
      // deletes before it.
      __deletionAdapterOfTeamWorkload.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends TeamWorkload> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Models are inserted one at a time; if the third of three fails, the first two are rolled
      // back too.
      __insertionAdapterOfTeamWorkload.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends TeamWorkload> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Models that match no row are skipped without error, while a constraint failure on any
      // model rolls back the whole batch.
      __updateAdapterOfTeamWorkload.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TeamWorkload model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTeamWorkload.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final TeamWorkload model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the new row, which need not equal the teamId or time key.
      long _result = __insertionAdapterOfTeamWorkload.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TeamWorkload model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTeamWorkload.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
