/*
 * Stores and reads TeamRequest rows in SQLite through Room. The constructor builds three entity
 * adapters that insert, delete and update whole models, matching rows on teamId and id. It also
 * builds three shared statements that delete by id, by team or by artifactId. A Converters
 * instance maps the created DateTime to a Long for storage and back again on reads, and the
 * accessToRequest boolean is stored as 1 or 0. Every write runs in its own transaction, which
 * commits only when setTransactionSuccessful is reached, and replace wraps the interface's default
 * method in one outer transaction.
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

import com.telrirex.octopi.sync.api_models.ApiTeamRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public final class TeamRequestDao_Impl implements TeamRequestDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TeamRequest> __insertionAdapterOfTeamRequest;

  private final EntityDeletionOrUpdateAdapter<TeamRequest> __deletionAdapterOfTeamRequest;

  private final EntityDeletionOrUpdateAdapter<TeamRequest> __updateAdapterOfTeamRequest;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForTeam;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForArtifactId;

  /**
   * The insert adapter, the update adapter and both read methods share this one Converters
   * instance, so created is mapped with the same object whether it is written or read.
   */
  private final Converters __converters = new Converters();

  public TeamRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeamRequest = new EntityInsertionAdapter<TeamRequest>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets an insert overwrite an existing row that conflicts with it on a primary
        // key or unique constraint instead of failing.
        return "INSERT OR REPLACE INTO `TeamRequest` (`teamId`,`id`,`artifactId`,`artifactType`,`c"
                + "reated`,`accessToRequest`) VALUES (?,?,?,?,?,?)";
      }

      // Bind positions follow the column list above, so adding or reordering a column means
      // changing both together.
      @Override
      public void bind(SupportSQLiteStatement stmt, TeamRequest value) {
        stmt.bindLong(1, value.getTeamId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getArtifactId());
        // artifactType is optional and is bound as SQL NULL when absent.
        if (value.getArtifactType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtifactType());
        }
        // The converter turns the DateTime into a Long; a null result is bound as SQL NULL instead
        // of reaching bindLong, which takes a primitive.
        final Long _tmp = __converters.toLong(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getForArtifactId and
        // getList read any nonzero value back as true.
        final int _tmp_1 = value.getAccessToRequest() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__deletionAdapterOfTeamRequest = new EntityDeletionOrUpdateAdapter<TeamRequest>(__db) {
      @Override
      public String createQuery() {
        // Only teamId and id are bound, so the other fields of the model passed in do not affect
        // which row is removed.
        return "DELETE FROM `TeamRequest` WHERE `teamId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamRequest value) {
        stmt.bindLong(1, value.getTeamId());
        stmt.bindLong(2, value.getId());
      }
    };
    this.__updateAdapterOfTeamRequest = new EntityDeletionOrUpdateAdapter<TeamRequest>(__db) {
      @Override
      public String createQuery() {
        // Placeholders one to six carry the new values, and seven and eight find the row by its
        // current key; on a constraint error, OR ABORT reverts this one statement and throws,
        // which makes the caller's transaction roll back.
        return "UPDATE OR ABORT `TeamRequest` SET `teamId` = ?,`id` = ?,`artifactId` = ?,`artifact"
                + "Type` = ?,`created` = ?,`accessToRequest` = ? WHERE `teamId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeamRequest value) {
        stmt.bindLong(1, value.getTeamId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getArtifactId());
        if (value.getArtifactType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtifactType());
        }
        final Long _tmp = __converters.toLong(value.getCreated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final int _tmp_1 = value.getAccessToRequest() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // The key is bound again for the WHERE clause; a model whose teamId and id match no row
        // leaves the table unchanged and raises no error.
        stmt.bindLong(7, value.getTeamId());
        stmt.bindLong(8, value.getId());
      }
    };
    // Matches on id only, not on teamId, so every row with that id is removed whatever its team:
    // with two teams that each hold id 5, delete(5) removes both rows.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TeamRequest WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForTeam = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TeamRequest WHERE teamId = ?";
        return _query;
      }
    };
    // Removes every request that points at the given artifact, across all teams.
    this.__preparedStmtOfDeleteForArtifactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TeamRequest WHERE artifactId = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteForArtifactId(final long artifactId) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The statement comes from a shared cache and must go back through release in the finally
    // block, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForArtifactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, artifactId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored; an artifactId with no rows is a no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForArtifactId.release(_stmt);
    }
  }

  @Override
  public void deleteForTeam(final long teamId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForTeam.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, teamId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForTeam.release(_stmt);
    }
  }

  @Override
  public TeamRequest getForArtifactId(final long artifactId) {
    // There is no ORDER BY, so if several rows share the artifactId, SQLite decides which one
    // comes first.
    final String _sql = "SELECT * FROM TeamRequest WHERE artifactId = ?";
    // Pooled query with room for one argument; it returns to the pool only after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, artifactId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactId");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccessToRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToRequest");
      final TeamRequest _result;
      // Only the first row is read; an empty result returns null, so callers must handle a missing
      // request.
      if(_cursor.moveToFirst()) {
        final long _tmpTeamId;
        _tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpArtifactId;
        _tmpArtifactId = _cursor.getLong(_cursorIndexOfArtifactId);
        final String _tmpArtifactType;
        if (_cursor.isNull(_cursorIndexOfArtifactType)) {
          _tmpArtifactType = null;
        } else {
          _tmpArtifactType = _cursor.getString(_cursorIndexOfArtifactType);
        }
        final Long _tmpCreated;
        // A NULL created column is kept as null before conversion instead of being read with
        // getLong.
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        }
        final DateTime _tmpCreated_1;
        // The stored Long, or null, goes through the converter's toDateTime to produce the
        // DateTime the model holds.
        _tmpCreated_1 = __converters.toDateTime(_tmpCreated);
        final boolean _tmpAccessToRequest;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAccessToRequest);
        // Any nonzero value counts as true, so a stored 1 gives true and a stored 0 gives false.
        _tmpAccessToRequest = _tmp != 0;
        _result = new TeamRequest(_tmpTeamId,_tmpId,_tmpArtifactId,_tmpArtifactType,_tmpCreated_1,_tmpAccessToRequest);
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
  public List<TeamRequest> getList(final long teamId) {
    // Sorted by the stored created value, largest first; SQLite sorts NULL below any value, so
    // requests with no created value come last under DESC.
    final String _sql = "SELECT * FROM TeamRequest WHERE teamId = ? ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactId");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfAccessToRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToRequest");
      // The list is sized to the row count up front; a team with no requests gives an empty list,
      // not null.
      final List<TeamRequest> _result = new ArrayList<TeamRequest>(_cursor.getCount());
      // Each row is mapped exactly as in getForArtifactId, including the null check on created and
      // the nonzero test on accessToRequest.
      while(_cursor.moveToNext()) {
        final TeamRequest _item;
        final long _tmpTeamId;
        _tmpTeamId = _cursor.getLong(_cursorIndexOfTeamId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpArtifactId;
        _tmpArtifactId = _cursor.getLong(_cursorIndexOfArtifactId);
        final String _tmpArtifactType;
        if (_cursor.isNull(_cursorIndexOfArtifactType)) {
          _tmpArtifactType = null;
        } else {
          _tmpArtifactType = _cursor.getString(_cursorIndexOfArtifactType);
        }
        final Long _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        }
        final DateTime _tmpCreated_1;
        _tmpCreated_1 = __converters.toDateTime(_tmpCreated);
        final boolean _tmpAccessToRequest;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAccessToRequest);
        _tmpAccessToRequest = _tmp != 0;
        _item = new TeamRequest(_tmpTeamId,_tmpId,_tmpArtifactId,_tmpArtifactType,_tmpCreated_1,_tmpAccessToRequest);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replace(final long teamId, final List<ApiTeamRequest> apiTeamRequests) {
    __db.beginTransaction();
    try {
      // The default method's body lives in the interface; the surrounding transaction makes all
      // the DAO calls it makes commit together, or all roll back if one throws.
      TeamRequestDao.DefaultImpls.replace(TeamRequestDao_Impl.this, teamId, apiTeamRequests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends TeamRequest> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the models go through one transaction, so an exception on any of them rolls back the
      // rows already deleted.
      __deletionAdapterOfTeamRequest.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends TeamRequest> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each model is bound and run in turn; if the third of three fails, the first two are rolled
      // back too.
      __insertionAdapterOfTeamRequest.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends TeamRequest> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are updated one by one inside the same transaction; models that match no row are
      // skipped silently.
      __updateAdapterOfTeamRequest.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TeamRequest model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTeamRequest.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final TeamRequest model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row, which need not equal the model's id.
      long _result = __insertionAdapterOfTeamRequest.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TeamRequest model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTeamRequest.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block
    // after the transaction ends, so the shared statement is returned on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
