/*
 * Stores and reads TimeReport rows in the SQLite table `TimeReport` through Room, mapping each
 * entity field to one of ten columns. The constructor builds the insert, update and delete
 * adapters and the shared delete statements once, all tied to one RoomDatabase. Each write method
 * runs inside begin, setTransactionSuccessful and end, so an exception rolls the write back. Reads
 * bind their arguments into a pooled RoomSQLiteQuery, walk the cursor and turn stored strings and
 * longs back into ArtifactType, DateTime and Date through one Converters instance. replace and
 * replaceInRange run the interface's default logic inside one outer transaction on this same
 * object.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.data.TimeReport.ArtifactType;
import com.telrirex.octopi.sync.api_models.ApiTimeReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import org.joda.time.DateTime;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeReportDao_Impl implements TimeReportDao {
  // Database that every adapter and statement is bound to; each public method opens its
  // transactions on it.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that conflicts on a key or unique constraint is
  // removed and the new row is written instead of an error being raised.
  private final EntityInsertionAdapter<TimeReport> __insertionAdapterOfTimeReport;

  // One instance serves every column mapping in both directions, so the format written for a type
  // is the format read back.
  private final Converters __converters = new Converters();

  // Deletes by `id` alone; the other fields of the passed report are ignored.
  private final EntityDeletionOrUpdateAdapter<TimeReport> __deletionAdapterOfTimeReport;

  // Rewrites every column of the row matched by `id`, with ABORT on constraint conflicts.
  private final EntityDeletionOrUpdateAdapter<TimeReport> __updateAdapterOfTimeReport;

  // Reusable statement for delete(long); acquire and release are paired in that method.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement for delete(String, ArtifactType).
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  // Reusable statement for deleteInRange, which uses the same filter as getInRange.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInRange;

  public TimeReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeReport = new EntityInsertionAdapter<TimeReport>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TimeReport` (`id`,`projectId`,`artifactId`,`artifactType`,`artifactTitle`,`userId`,`minutes`,`createdOn`,`updateOn`,`reportedDate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeReport value) {
        // Parameter positions 1 to 10 follow the column list in createQuery; reordering either one
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        // Null strings go through bindNull, because Android's bindString rejects a null value.
        if (value.getArtifactId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtifactId());
        }
        final String _tmp;
        // ArtifactType is stored as the string the converter returns; a null result is stored as
        // NULL.
        _tmp = __converters.toString(value.getArtifactType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getArtifactTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArtifactTitle());
        }
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getMinutes());
        final Long _tmp_1;
        // Each date field is stored as the long the converter returns; the read paths turn it back
        // with toDateTime or toDate.
        _tmp_1 = __converters.toLong(value.getCreatedOn());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __converters.toLong(value.getUpdateOn());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __converters.toLong(value.getReportedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfTimeReport = new EntityDeletionOrUpdateAdapter<TimeReport>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TimeReport` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeReport value) {
        // Only the key is bound; a report whose id has no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTimeReport = new EntityDeletionOrUpdateAdapter<TimeReport>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw; the caller's endTransaction then
        // runs without success being set, so the batch is rolled back.
        return "UPDATE OR ABORT `TimeReport` SET `id` = ?,`projectId` = ?,`artifactId` = ?,`artifactType` = ?,`artifactTitle` = ?,`userId` = ?,`minutes` = ?,`createdOn` = ?,`updateOn` = ?,`reportedDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeReport value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        if (value.getArtifactId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtifactId());
        }
        final String _tmp;
        _tmp = __converters.toString(value.getArtifactType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getArtifactTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getArtifactTitle());
        }
        stmt.bindLong(6, value.getUserId());
        stmt.bindLong(7, value.getMinutes());
        final Long _tmp_1;
        _tmp_1 = __converters.toLong(value.getCreatedOn());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __converters.toLong(value.getUpdateOn());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __converters.toLong(value.getReportedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        // Parameter 11 is the WHERE key; since parameter 1 writes the same id back, an update
        // never moves a row to a different id.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TimeReport WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL `=` is never true against NULL, so a null artifactId or a null converted type
        // matches and deletes no rows.
        final String _query = "DELETE FROM TimeReport WHERE artifactId = ? AND artifactType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both bounds are inclusive, and a NULL bound matches no row.
        final String _query = "DELETE FROM TimeReport WHERE userId == ? AND reportedDate >= ? AND reportedDate <= ?";
        return _query;
      }
    };
  }

  // No type converter has to be supplied to this DAO from outside; the Converters it uses is
  // created in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final TimeReport timeReport) {
    // Room throws here if the thread is inside a suspending transaction, so this blocking call is
    // not mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row; under OR REPLACE this is the new row's rowid, not
      // that of the row it replaced.
      long _result = __insertionAdapterOfTimeReport.insertAndReturnId(timeReport);
      // Success is marked only after the insert returns; if it throws, endTransaction in finally
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends TimeReport> timeReports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimeReport.insert(timeReports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TimeReport timeReport) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is dropped, so a missing row is not
      // reported.
      __deletionAdapterOfTimeReport.handle(timeReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends TimeReport> timeReports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each report is deleted by its own id with the shared statement, all inside one
      // transaction.
      __deletionAdapterOfTimeReport.handleMultiple(timeReports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TimeReport timeReport) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTimeReport.handle(timeReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends TimeReport> timeReports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every report is updated in turn in one transaction; one ABORT conflict rolls back the
      // updates before it.
      __updateAdapterOfTimeReport.handleMultiple(timeReports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final String artifactId, final ArtifactType artifactType, final List<ApiTimeReport> apiTimeReports) {
    __db.beginTransaction();
    try {
      TimeReportDao.DefaultImpls.replace(this, artifactId, artifactType, apiTimeReports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceInRange(final long userId, final Date from, final Date to, final List<ApiTimeReport> apiTimeReports) {
    __db.beginTransaction();
    try {
      TimeReportDao.DefaultImpls.replaceInRange(this, userId, from, to, apiTimeReports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached statement when it is free; skipping release would make later
    // calls build new statements.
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

  @Override
  public void delete(final String artifactId, final ArtifactType artifactType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    // Binding NULL here leaves the `artifactId = ?` test unmet for every row, so the call deletes
    // nothing.
    if (artifactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, artifactId);
    }
    _argIndex = 2;
    final String _tmp;
    // The type is converted with the same converter used on insert, so the stored strings and the
    // bound value compare equal.
    _tmp = __converters.toString(artifactType);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public void deleteInRange(final long userId, final Date from, final Date to) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInRange.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 2;
    final Long _tmp;
    // Bounds go through toLong, the same conversion used when reportedDate is written, so the
    // comparison is between longs of the same form.
    _tmp = __converters.toLong(from);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = __converters.toLong(to);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp_1);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInRange.release(_stmt);
    }
  }

  @Override
  public TimeReport get(final long id) {
    final String _sql = "SELECT * FROM TimeReport WHERE id = ?";
    // Borrows a pooled query with one argument slot; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so renaming a column without updating these
      // names fails at read time rather than returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactId");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
      final int _cursorIndexOfArtifactTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactTitle");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfUpdateOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updateOn");
      final int _cursorIndexOfReportedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedDate");
      final TimeReport _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        // getLong reads a NULL stored in a long column as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final String _tmpArtifactId;
        if (_cursor.isNull(_cursorIndexOfArtifactId)) {
          _tmpArtifactId = null;
        } else {
          _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
        }
        final ArtifactType _tmpArtifactType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfArtifactType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfArtifactType);
        }
        // The converter also receives null for a NULL column; what it returns for null becomes the
        // field's value.
        _tmpArtifactType = __converters.toTimeReportType(_tmp);
        final String _tmpArtifactTitle;
        if (_cursor.isNull(_cursorIndexOfArtifactTitle)) {
          _tmpArtifactTitle = null;
        } else {
          _tmpArtifactTitle = _cursor.getString(_cursorIndexOfArtifactTitle);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMinutes;
        _tmpMinutes = _cursor.getLong(_cursorIndexOfMinutes);
        final DateTime _tmpCreatedOn;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        // NULL timestamps reach toDateTime as null instead of 0, so a missing date is not read as
        // the epoch.
        _tmpCreatedOn = __converters.toDateTime(_tmp_1);
        final DateTime _tmpUpdateOn;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdateOn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateOn);
        }
        _tmpUpdateOn = __converters.toDateTime(_tmp_2);
        final Date _tmpReportedDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReportedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfReportedDate);
        }
        _tmpReportedDate = __converters.toDate(_tmp_3);
        // Arguments follow TimeReport's constructor order; a mismatch between fields of the same
        // type, such as userId and minutes, would compile but swap the values.
        _result = new TimeReport(_tmpId,_tmpProjectId,_tmpArtifactId,_tmpArtifactType,_tmpArtifactTitle,_tmpUserId,_tmpMinutes,_tmpCreatedOn,_tmpUpdateOn,_tmpReportedDate);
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
  public List<TimeReport> getList(final String artifactId, final ArtifactType artifactType) {
    // Newest reportedDate first; ties are broken by the newer createdOn, so two reports on the
    // same day with stored createdOn 200 and 100 come out as 200, then 100.
    final String _sql = "SELECT * FROM TimeReport WHERE artifactId = ? AND artifactType = ? ORDER BY reportedDate DESC, createdOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null artifactId binds NULL, which no row equals, so the result is an empty list.
    if (artifactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artifactId);
    }
    _argIndex = 2;
    final String _tmp;
    _tmp = __converters.toString(artifactType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactId");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
      final int _cursorIndexOfArtifactTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactTitle");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfUpdateOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updateOn");
      final int _cursorIndexOfReportedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedDate");
      // The list is sized from the cursor's row count so the loop adds rows without resizing.
      final List<TimeReport> _result = new ArrayList<TimeReport>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once; with no rows
      // the method returns an empty list, never null.
      while(_cursor.moveToNext()) {
        final TimeReport _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final String _tmpArtifactId;
        if (_cursor.isNull(_cursorIndexOfArtifactId)) {
          _tmpArtifactId = null;
        } else {
          _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
        }
        final ArtifactType _tmpArtifactType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfArtifactType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfArtifactType);
        }
        _tmpArtifactType = __converters.toTimeReportType(_tmp_1);
        final String _tmpArtifactTitle;
        if (_cursor.isNull(_cursorIndexOfArtifactTitle)) {
          _tmpArtifactTitle = null;
        } else {
          _tmpArtifactTitle = _cursor.getString(_cursorIndexOfArtifactTitle);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMinutes;
        _tmpMinutes = _cursor.getLong(_cursorIndexOfMinutes);
        final DateTime _tmpCreatedOn;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _tmpCreatedOn = __converters.toDateTime(_tmp_2);
        final DateTime _tmpUpdateOn;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdateOn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateOn);
        }
        _tmpUpdateOn = __converters.toDateTime(_tmp_3);
        final Date _tmpReportedDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReportedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfReportedDate);
        }
        _tmpReportedDate = __converters.toDate(_tmp_4);
        // Built in the same constructor order as get, from values read the same way.
        _item = new TimeReport(_tmpId,_tmpProjectId,_tmpArtifactId,_tmpArtifactType,_tmpArtifactTitle,_tmpUserId,_tmpMinutes,_tmpCreatedOn,_tmpUpdateOn,_tmpReportedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TimeReport> getInRange(final long userId, final Date from, final Date to) {
    // Uses the same filter and bounds as deleteInRange, so for the same arguments both methods
    // touch the same set of rows, ordered here as in getList.
    final String _sql = "SELECT * FROM TimeReport WHERE userId == ? AND reportedDate >= ? AND reportedDate <= ? ORDER BY reportedDate DESC, createdOn DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final Long _tmp;
    // Null bounds bind NULL, and a comparison with NULL is never true, so the result is empty.
    _tmp = __converters.toLong(from);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = __converters.toLong(to);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactId");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
      final int _cursorIndexOfArtifactTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactTitle");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfUpdateOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updateOn");
      final int _cursorIndexOfReportedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedDate");
      final List<TimeReport> _result = new ArrayList<TimeReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TimeReport _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final String _tmpArtifactId;
        if (_cursor.isNull(_cursorIndexOfArtifactId)) {
          _tmpArtifactId = null;
        } else {
          _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
        }
        final ArtifactType _tmpArtifactType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfArtifactType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfArtifactType);
        }
        _tmpArtifactType = __converters.toTimeReportType(_tmp_2);
        final String _tmpArtifactTitle;
        if (_cursor.isNull(_cursorIndexOfArtifactTitle)) {
          _tmpArtifactTitle = null;
        } else {
          _tmpArtifactTitle = _cursor.getString(_cursorIndexOfArtifactTitle);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpMinutes;
        _tmpMinutes = _cursor.getLong(_cursorIndexOfMinutes);
        final DateTime _tmpCreatedOn;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _tmpCreatedOn = __converters.toDateTime(_tmp_3);
        final DateTime _tmpUpdateOn;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdateOn)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateOn);
        }
        _tmpUpdateOn = __converters.toDateTime(_tmp_4);
        final Date _tmpReportedDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReportedDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfReportedDate);
        }
        _tmpReportedDate = __converters.toDate(_tmp_5);
        _item = new TimeReport(_tmpId,_tmpProjectId,_tmpArtifactId,_tmpArtifactType,_tmpArtifactTitle,_tmpUserId,_tmpMinutes,_tmpCreatedOn,_tmpUpdateOn,_tmpReportedDate);
        _result.add(_item);
      }
      // The list is returned before finally runs, so the cursor and query are released on both the
      // normal and the exception path.
      return _result;
    } finally {
      // Closing the cursor comes before returning the query to the pool, so a reused query never
      // has a live cursor.
      _cursor.close();
      _statement.release();
    }
  }
}
