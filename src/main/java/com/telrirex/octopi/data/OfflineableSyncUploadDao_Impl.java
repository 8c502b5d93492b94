/*
 * Stores and reads OfflineableSyncUpload rows through Room: each row holds an id, object and
 * artifact ids, two class-name strings, a JSON params string, two flags and a retry count. The
 * constructor builds insertion, deletion and update adapters plus four shared SQL statements, all
 * bound to one RoomDatabase. Every write method runs its work inside a transaction on that
 * database and ends the transaction in a finally block. The two reads run a SELECT, map each
 * cursor row by column name into a new OfflineableSyncUpload, then close the cursor and release
 * the query. Shared statements are acquired and released in pairs so each can be reused by later
 * calls.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OfflineableSyncUploadDao_Impl implements OfflineableSyncUploadDao {
  /**
   * Database that every adapter, shared statement and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Backs both insert overloads; the INSERT OR REPLACE means an existing id is overwritten rather
   * than rejected.
   */
  private final EntityInsertionAdapter<OfflineableSyncUpload> __insertionAdapterOfOfflineableSyncUpload;

  /**
   * Deletes by primary key only, so just the id of the passed entity matters.
   */
  private final EntityDeletionOrUpdateAdapter<OfflineableSyncUpload> __deletionAdapterOfOfflineableSyncUpload;

  /**
   * Rewrites every column of the row matched by id, used by both update overloads.
   */
  private final EntityDeletionOrUpdateAdapter<OfflineableSyncUpload> __updateAdapterOfOfflineableSyncUpload;

  /**
   * Shared statements are prepared once and handed out through acquire and release in each method.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetAllAsOfflined;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithDependencies;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDependencies;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OfflineableSyncUploadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineableSyncUpload = new EntityInsertionAdapter<OfflineableSyncUpload>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of an id of 0, so a new entity with id 0 does not
        // target a row with id 0; for example id 0 inserts with a database-chosen key while id 5
        // replaces row 5.
        return "INSERT OR REPLACE INTO `OfflineableSyncUpload` (`id`,`objectId`,`artifactId`,`syncClass`,`paramsClass`,`paramsJson`,`offlined`,`uploading`,`uploadRetries`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      // Parameter positions follow the column list above: 1 is id, 2 to 6 are the nullable
      // strings, 7 and 8 the flags, 9 the retry count.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OfflineableSyncUpload value) {
        statement.bindLong(1, value.getId());
        // A null string is bound as SQL NULL, since bindString cannot take null.
        if (value.getObjectId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getObjectId());
        }
        if (value.getArtifactId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getArtifactId());
        }
        if (value.getSyncClass() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSyncClass());
        }
        if (value.getParamsClass() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getParamsClass());
        }
        if (value.getParamsJson() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getParamsJson());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type; the reads turn any
        // nonzero value back into true.
        _tmp = value.getOfflined() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUploading() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindLong(9, value.getUploadRetries());
      }
    };
    this.__deletionAdapterOfOfflineableSyncUpload = new EntityDeletionOrUpdateAdapter<OfflineableSyncUpload>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id placeholder exists, so bind below sets nothing else.
        return "DELETE FROM `OfflineableSyncUpload` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OfflineableSyncUpload value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOfflineableSyncUpload = new EntityDeletionOrUpdateAdapter<OfflineableSyncUpload>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict instead of replacing
        // another row.
        return "UPDATE OR ABORT `OfflineableSyncUpload` SET `id` = ?,`objectId` = ?,`artifactId` = ?,`syncClass` = ?,`paramsClass` = ?,`paramsJson` = ?,`offlined` = ?,`uploading` = ?,`uploadRetries` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OfflineableSyncUpload value) {
        // The id is bound twice: here for the SET clause and at position 10 for the WHERE clause,
        // so the row keeps its key.
        statement.bindLong(1, value.getId());
        if (value.getObjectId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getObjectId());
        }
        if (value.getArtifactId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getArtifactId());
        }
        if (value.getSyncClass() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSyncClass());
        }
        if (value.getParamsClass() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getParamsClass());
        }
        if (value.getParamsJson() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getParamsJson());
        }
        final int _tmp;
        _tmp = value.getOfflined() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getUploading() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        statement.bindLong(9, value.getUploadRetries());
        // Parameter 10 selects the row; an id with no matching row updates nothing and inserts
        // nothing.
        statement.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfSetAllAsOfflined = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so it flags every row, whatever its current state.
        final String _query = "UPDATE OfflineableSyncUpload SET offlined = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithDependencies = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same argument fills both placeholders, removing rows that name it as either their
        // object or their artifact.
        final String _query = "DELETE FROM OfflineableSyncUpload WHERE objectId = ? OR artifactId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDependencies = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches only the artifactId column, leaving rows whose objectId equals the argument in
        // place.
        final String _query = "DELETE FROM OfflineableSyncUpload WHERE artifactId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM OfflineableSyncUpload";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column is a primitive, a boolean or a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // The check runs before acquire, so a failed check leaves no shared statement taken.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only when the delete did not throw; otherwise endTransaction rolls the change
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally so the shared statement returns to the pool even when execution
      // throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteDependencies(final String objectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDependencies.acquire();
    int _argIndex = 1;
    // Binding NULL makes the WHERE compare artifactId = NULL, which matches no row in SQL, so a
    // null argument deletes nothing.
    if (objectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, objectId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDependencies.release(_stmt);
    }
  }

  @Override
  public void deleteWithDependencies(final String objectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithDependencies.acquire();
    int _argIndex = 1;
    if (objectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, objectId);
    }
    // Moves to the second placeholder, the artifactId comparison.
    _argIndex = 2;
    // As above, a null argument leaves both comparisons false, so no rows are removed.
    if (objectId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, objectId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWithDependencies.release(_stmt);
    }
  }

  @Override
  public List<OfflineableSyncUpload> getAll() {
    final String _sql = "SELECT * FROM OfflineableSyncUpload";
    // The query takes no arguments, so it is acquired with a count of 0 and released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop; a missing column throws here
      // rather than inside the row mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactId");
      final int _cursorIndexOfSyncClass = CursorUtil.getColumnIndexOrThrow(_cursor, "syncClass");
      final int _cursorIndexOfParamsClass = CursorUtil.getColumnIndexOrThrow(_cursor, "paramsClass");
      final int _cursorIndexOfParamsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "paramsJson");
      final int _cursorIndexOfOfflined = CursorUtil.getColumnIndexOrThrow(_cursor, "offlined");
      final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "uploading");
      final int _cursorIndexOfUploadRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetries");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<OfflineableSyncUpload> _result = new ArrayList<OfflineableSyncUpload>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineableSyncUpload _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpObjectId;
        // Checking isNull first keeps SQL NULL as a Java null instead of reading it as a string.
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        final String _tmpArtifactId;
        if (_cursor.isNull(_cursorIndexOfArtifactId)) {
          _tmpArtifactId = null;
        } else {
          _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
        }
        final String _tmpSyncClass;
        if (_cursor.isNull(_cursorIndexOfSyncClass)) {
          _tmpSyncClass = null;
        } else {
          _tmpSyncClass = _cursor.getString(_cursorIndexOfSyncClass);
        }
        final String _tmpParamsClass;
        if (_cursor.isNull(_cursorIndexOfParamsClass)) {
          _tmpParamsClass = null;
        } else {
          _tmpParamsClass = _cursor.getString(_cursorIndexOfParamsClass);
        }
        final String _tmpParamsJson;
        if (_cursor.isNull(_cursorIndexOfParamsJson)) {
          _tmpParamsJson = null;
        } else {
          _tmpParamsJson = _cursor.getString(_cursorIndexOfParamsJson);
        }
        final boolean _tmpOfflined;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOfflined);
        // Any nonzero stored value maps to true, for example 1 or 2, while 0 maps to false.
        _tmpOfflined = _tmp != 0;
        final boolean _tmpUploading;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploading);
        _tmpUploading = _tmp_1 != 0;
        final int _tmpUploadRetries;
        _tmpUploadRetries = _cursor.getInt(_cursorIndexOfUploadRetries);
        // Arguments follow the constructor order id, objectId, artifactId, syncClass, paramsClass,
        // paramsJson, offlined, uploading, uploadRetries.
        _item = new OfflineableSyncUpload(_tmpId,_tmpObjectId,_tmpArtifactId,_tmpSyncClass,_tmpParamsClass,_tmpParamsJson,_tmpOfflined,_tmpUploading,_tmpUploadRetries);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @Nullable
  public OfflineableSyncUpload getFirst() {
    // LIMIT 1 without ORDER BY, so the query itself does not fix which row counts as first.
    final String _sql = "SELECT * FROM OfflineableSyncUpload LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactId");
      final int _cursorIndexOfSyncClass = CursorUtil.getColumnIndexOrThrow(_cursor, "syncClass");
      final int _cursorIndexOfParamsClass = CursorUtil.getColumnIndexOrThrow(_cursor, "paramsClass");
      final int _cursorIndexOfParamsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "paramsJson");
      final int _cursorIndexOfOfflined = CursorUtil.getColumnIndexOrThrow(_cursor, "offlined");
      final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "uploading");
      final int _cursorIndexOfUploadRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetries");
      final OfflineableSyncUpload _result;
      // moveToFirst returns false on an empty table, which makes the method return null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpObjectId;
        if (_cursor.isNull(_cursorIndexOfObjectId)) {
          _tmpObjectId = null;
        } else {
          _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        }
        final String _tmpArtifactId;
        if (_cursor.isNull(_cursorIndexOfArtifactId)) {
          _tmpArtifactId = null;
        } else {
          _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
        }
        final String _tmpSyncClass;
        if (_cursor.isNull(_cursorIndexOfSyncClass)) {
          _tmpSyncClass = null;
        } else {
          _tmpSyncClass = _cursor.getString(_cursorIndexOfSyncClass);
        }
        final String _tmpParamsClass;
        if (_cursor.isNull(_cursorIndexOfParamsClass)) {
          _tmpParamsClass = null;
        } else {
          _tmpParamsClass = _cursor.getString(_cursorIndexOfParamsClass);
        }
        final String _tmpParamsJson;
        if (_cursor.isNull(_cursorIndexOfParamsJson)) {
          _tmpParamsJson = null;
        } else {
          _tmpParamsJson = _cursor.getString(_cursorIndexOfParamsJson);
        }
        final boolean _tmpOfflined;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOfflined);
        _tmpOfflined = _tmp != 0;
        final boolean _tmpUploading;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploading);
        _tmpUploading = _tmp_1 != 0;
        final int _tmpUploadRetries;
        _tmpUploadRetries = _cursor.getInt(_cursorIndexOfUploadRetries);
        _result = new OfflineableSyncUpload(_tmpId,_tmpObjectId,_tmpArtifactId,_tmpSyncClass,_tmpParamsClass,_tmpParamsJson,_tmpOfflined,_tmpUploading,_tmpUploadRetries);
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
  public void setAllAsOfflined() {
    // Sets the offlined flag on all rows in one statement, inside its own transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllAsOfflined.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAllAsOfflined.release(_stmt);
    }
  }

  /**
   * All items are deleted by id within a single transaction, so a failure partway rolls back the
   * earlier deletions too.
   */
  @Override
  public void delete(final List<? extends OfflineableSyncUpload> uploads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids that match no row are passed over without error.
      __deletionAdapterOfOfflineableSyncUpload.handleMultiple(uploads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends OfflineableSyncUpload> uploads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same REPLACE-on-conflict insert as the single overload but discards the new row
      // ids.
      __insertionAdapterOfOfflineableSyncUpload.insert(uploads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends OfflineableSyncUpload> uploads) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each item is updated by its own id; the whole batch commits together or not at all.
      __updateAdapterOfOfflineableSyncUpload.handleMultiple(uploads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OfflineableSyncUpload upload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes at most one row, the one whose id equals the entity's id.
      __deletionAdapterOfOfflineableSyncUpload.handle(upload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final OfflineableSyncUpload upload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row, which is the assigned key when id
      // was 0.
      final long _result = __insertionAdapterOfOfflineableSyncUpload.insertAndReturnId(upload);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, so the transaction ends after the
      // id is read.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OfflineableSyncUpload upload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id has no row leaves the table unchanged; this method does not fall back
      // to an insert.
      __updateAdapterOfOfflineableSyncUpload.handle(upload);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
