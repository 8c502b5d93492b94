/*
 * Stores and reads TeamProject rows in SQLite through Room. The constructor builds one insert
 * adapter, one delete adapter and one update adapter, plus a shared statement that deletes a whole
 * team. Each write method runs one of these inside its own transaction, which commits only if
 * setTransactionSuccessful is reached before endTransaction. Delete and update match rows on the
 * pair teamId and id, and getList maps cursor rows back to TeamProject objects ordered by name.
 * replaceAll hands its work to the interface's default method but keeps it inside one outer
 * transaction, so the calls it makes land together or not at all.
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

import com.telrirex.octopi.sync.api_models.ApiTeamProject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TeamProjectDao_Impl implements TeamProjectDao {
  /**
   * Every statement, query and transaction goes through this database, and all the adapters below
   * are bound to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TeamProject> __insertionAdapterOfTeamProject;

  private final EntityDeletionOrUpdateAdapter<TeamProject> __deletionAdapterOfTeamProject;

  private final EntityDeletionOrUpdateAdapter<TeamProject> __updateAdapterOfTeamProject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForTeam;

  public TeamProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeamProject = new EntityInsertionAdapter<TeamProject>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this insert an upsert: a row that conflicts with the new one on a
        // primary key or unique constraint is removed first, so inserting a project again
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `TeamProject` (`teamId`,`id`,`name`,`logo`) VALUES "
                + "(?,?,?,?)";
      }

      // Parameter positions follow the column list in createQuery; name and logo may be null and
      // are then bound as SQL NULL rather than passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, TeamProject value) {
        stmt.bindLong(1, value.getTeamId());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
      }
    };
    this.__deletionAdapterOfTeamProject = new EntityDeletionOrUpdateAdapter<TeamProject>(__db) {
      @Override
      public String createQuery() {
        // Only the two key fields are bound, so the name and logo of the model passed in have no
        // effect on which row is deleted.
        return "DELETE FROM `TeamProject` WHERE `teamId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamProject value) {
        stmt.bindLong(1, value.getTeamId());
        stmt.bindLong(2, value.getId());
      }
    };
    this.__updateAdapterOfTeamProject = new EntityDeletionOrUpdateAdapter<TeamProject>(__db) {
      @Override
      public String createQuery() {
        // The first four placeholders carry the new values and the last two find the row by its
        // current teamId and id; on a constraint error, OR ABORT undoes just this statement and
        // throws, which makes the calling method roll back its transaction.
        return "UPDATE OR ABORT `TeamProject` SET `teamId` = ?,`id` = ?,`name` = ?,`logo` = ? WHERE"
                + " `teamId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamProject value) {
        stmt.bindLong(1, value.getTeamId());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        // The same teamId and id are bound again for the WHERE clause; a model whose key matches
        // no row updates nothing and raises no error.
        stmt.bindLong(5, value.getTeamId());
        stmt.bindLong(6, value.getId());
      }
    };
    // The SQL is compiled once and reused through acquire and release, so repeated team-wide
    // deletes do not parse it again.
    this.__preparedStmtOfDeleteForTeam = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TeamProject WHERE teamId = ?";
        return _query;
      }
    };
  }

  /**
   * No type converter classes are needed, because every column here is bound as a long or a
   * string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteForTeam(final long teamId) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The acquired statement is shared, so it must be handed back with release in the finally
    // block, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForTeam.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, teamId);
    __db.beginTransaction();
    try {
      // Removes every project of the team; the returned row count is not used, and a team with no
      // rows is a no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForTeam.release(_stmt);
    }
  }

  @Override
  public List<TeamProject> getList(final long teamId) {
    // SQLite sorts NULL names before any text and by default compares text byte by byte, so the
    // names "alpha", null and "Zeta" come back as null, "Zeta", "alpha".
    final String _sql = "SELECT * FROM TeamProject WHERE teamId = ? ORDER BY name ASC";
    // Pooled query holding one bind argument; it is released only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once, before the loop, instead of once per row; a missing
      // column throws here.
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      // The list is sized to the row count up front; an unknown team yields an empty list, never
      // null.
      final List<TeamProject> _result = new ArrayList<TeamProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeamProject _item;
        final long _tmpTeamId;
        _tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        _item = new TeamProject(_tmpTeamId,_tmpId,_tmpName,_tmpLogo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(final long teamId, final List<ApiTeamProject> apiTeamProjects) {
    __db.beginTransaction();
    try {
      // The default method's body is not in this class; the transaction around it makes every DAO
      // call it makes commit together, or all roll back if one throws.
      TeamProjectDao.DefaultImpls.replaceAll(TeamProjectDao_Impl.this, teamId, apiTeamProjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends TeamProject> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the models are deleted in one transaction, so a failure partway through rolls back the
      // rows already removed.
      __deletionAdapterOfTeamProject.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends TeamProject> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each model is bound and executed in turn; with three models where the third fails, the
      // first two are rolled back as well.
      __insertionAdapterOfTeamProject.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends TeamProject> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTeamProject.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TeamProject model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTeamProject.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final TeamProject model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gives the inserted row, which need not equal the model's id
      // field.
      long _result = __insertionAdapterOfTeamProject.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TeamProject model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTeamProject.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
