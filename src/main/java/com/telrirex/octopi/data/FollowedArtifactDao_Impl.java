/*
 * Maps FollowedArtifact objects to and from the FollowedArtifact table, whose rows are matched by
 * the pair artifactId and artifactType. The artifactType enum is stored as a String through the
 * shared Converters instance, and the nested SimpleProject is flattened into the projectid and
 * projectname columns. Writes use three statement adapters plus two shared delete statements, and
 * each write runs in its own transaction. get and getAll rebuild objects with the no-argument
 * constructor and setters. getAllWithParts and replaceAll run the interface's default bodies from
 * FollowedArtifactDao.DefaultImpls inside one transaction.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import com.telrirex.octopi.sync.api_models.ApiFollowedArtifact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FollowedArtifactDao_Impl implements FollowedArtifactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FollowedArtifact> __insertionAdapterOfFollowedArtifact;

  private final EntityDeletionOrUpdateAdapter<FollowedArtifact> __deletionAdapterOfFollowedArtifact;

  private final EntityDeletionOrUpdateAdapter<FollowedArtifact> __updateAdapterOfFollowedArtifact;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One Converters object handles artifactType in both directions: toString on every write and
   * lookup, and toFollowedArtifactType when rows are read back.
   */
  private final Converters __converters = new Converters();

  public FollowedArtifactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFollowedArtifact = new EntityInsertionAdapter<FollowedArtifact>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a second insert that clashes on a unique or primary key into a
        // replacement of the stored row instead of a conflict error.
        return "INSERT OR REPLACE INTO `FollowedArtifact` (`artifactId`,`artifactType`,`artifactTitle`,`projectid`,`projectname`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowedArtifact value) {
        if (value.getArtifactId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArtifactId());
        }
        final String _tmp;
        // The enum is converted to its stored String. If the converter returns null, NULL is
        // bound, and later lookups by artifactType cannot match that row, since comparing with
        // NULL is never true in SQL.
        _tmp = __converters.toString(value.getArtifactType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getArtifactTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtifactTitle());
        }
        // A null project writes NULL to both project columns, and get and getAll read that back as
        // a null project. A project is written as its id plus its name, with a null name stored as
        // NULL.
        final SimpleProject _tmpProject = value.getProject();
        if (_tmpProject != null) {
          stmt.bindLong(4, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpProject.getName());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    this.__deletionAdapterOfFollowedArtifact = new EntityDeletionOrUpdateAdapter<FollowedArtifact>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches both parts of the key, so two rows that share artifactId but differ in
        // artifactType are removed independently.
        return "DELETE FROM `FollowedArtifact` WHERE `artifactId` = ? AND `artifactType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowedArtifact value) {
        if (value.getArtifactId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArtifactId());
        }
        final String _tmp;
        _tmp = __converters.toString(value.getArtifactType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__updateAdapterOfFollowedArtifact = new EntityDeletionOrUpdateAdapter<FollowedArtifact>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 5 set the columns, and parameters 6 and 7 locate the row. Both sets are
        // taken from the same object, so an update rewrites title and project but cannot change
        // artifactId or artifactType. OR ABORT undoes the statement on a constraint violation.
        return "UPDATE OR ABORT `FollowedArtifact` SET `artifactId` = ?,`artifactType` = ?,`artifactTitle` = ?,`projectid` = ?,`projectname` = ? WHERE `artifactId` = ? AND `artifactType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowedArtifact value) {
        if (value.getArtifactId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArtifactId());
        }
        final String _tmp;
        _tmp = __converters.toString(value.getArtifactType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getArtifactTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtifactTitle());
        }
        final SimpleProject _tmpProject = value.getProject();
        if (_tmpProject != null) {
          stmt.bindLong(4, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpProject.getName());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
        if (value.getArtifactId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArtifactId());
        }
        final String _tmp_1;
        // The type is converted a second time for the WHERE clause instead of reusing the earlier
        // result; both calls receive the same enum value.
        _tmp_1 = __converters.toString(value.getArtifactType());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FollowedArtifact WHERE artifactId = ? AND artifactType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so deleteAll empties the whole table.
        final String _query = "DELETE FROM FollowedArtifact";
        return _query;
      }
    };
  }

  /**
   * @return The list of Room converters used in the Room database
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it returns to
    // the pool for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public FollowedArtifact get(final String artifactId, final FollowedArtifact.ArtifactType artifactType) {
    // Only the first row of the cursor is read, so at most one object is returned for the key
    // pair.
    final String _sql = "SELECT * FROM FollowedArtifact WHERE artifactId = ? AND artifactType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null artifactId binds NULL, which matches no row, so get then returns null.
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
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactId");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
      final int _cursorIndexOfArtifactTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactTitle");
      final int _cursorIndexOfProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
      final int _cursorIndexOfProjectname = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
      final FollowedArtifact _result;
      // moveToFirst is false for an empty result, which leads to the null return below.
      if (_cursor.moveToFirst()) {
        final SimpleProject _tmpProject;
        // The project is created only when projectid or projectname is non-NULL; with both NULL it
        // stays null, mirroring bind. For a row with projectid 7 and projectname NULL, the result
        // is a SimpleProject with id 7 and a null name.
        if (!(_cursor.isNull(_cursorIndexOfProjectid) && _cursor.isNull(_cursorIndexOfProjectname))) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfProjectid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfProjectname)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfProjectname);
          }
          _tmpProject = new SimpleProject(_tmpId,_tmpName);
        } else {
          _tmpProject = null;
        }
        // This entity is built empty and then filled through its setters, unlike the
        // constructor-based mapping used for DocumentVersion.
        _result = new FollowedArtifact();
        final String _tmpArtifactId;
        if (_cursor.isNull(_cursorIndexOfArtifactId)) {
          _tmpArtifactId = null;
        } else {
          _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
        }
        _result.setArtifactId(_tmpArtifactId);
        final String _tmpArtifactType;
        if (_cursor.isNull(_cursorIndexOfArtifactType)) {
          _tmpArtifactType = null;
        } else {
          _tmpArtifactType = _cursor.getString(_cursorIndexOfArtifactType);
        }
        // The stored String goes back through the converter to the enum, and a NULL column passes
        // null to it.
        _result.setArtifactType(__converters.toFollowedArtifactType(_tmpArtifactType));
        final String _tmpArtifactTitle;
        if (_cursor.isNull(_cursorIndexOfArtifactTitle)) {
          _tmpArtifactTitle = null;
        } else {
          _tmpArtifactTitle = _cursor.getString(_cursorIndexOfArtifactTitle);
        }
        _result.setArtifactTitle(_tmpArtifactTitle);
        _result.setProject(_tmpProject);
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
  public List<FollowedArtifact> getAll() {
    final String _sql = "SELECT * FROM FollowedArtifact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactId");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
      final int _cursorIndexOfArtifactTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactTitle");
      final int _cursorIndexOfProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
      final int _cursorIndexOfProjectname = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
      // There is no ORDER BY, so the list follows whatever order SQLite returns. An empty table
      // gives an empty list rather than null.
      final List<FollowedArtifact> _result = new ArrayList<FollowedArtifact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FollowedArtifact _item;
        final SimpleProject _tmpProject;
        if (!(_cursor.isNull(_cursorIndexOfProjectid) && _cursor.isNull(_cursorIndexOfProjectname))) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfProjectid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfProjectname)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfProjectname);
          }
          _tmpProject = new SimpleProject(_tmpId,_tmpName);
        } else {
          _tmpProject = null;
        }
        _item = new FollowedArtifact();
        final String _tmpArtifactId;
        if (_cursor.isNull(_cursorIndexOfArtifactId)) {
          _tmpArtifactId = null;
        } else {
          _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
        }
        _item.setArtifactId(_tmpArtifactId);
        final String _tmpArtifactType;
        if (_cursor.isNull(_cursorIndexOfArtifactType)) {
          _tmpArtifactType = null;
        } else {
          _tmpArtifactType = _cursor.getString(_cursorIndexOfArtifactType);
        }
        _item.setArtifactType(__converters.toFollowedArtifactType(_tmpArtifactType));
        final String _tmpArtifactTitle;
        if (_cursor.isNull(_cursorIndexOfArtifactTitle)) {
          _tmpArtifactTitle = null;
        } else {
          _tmpArtifactTitle = _cursor.getString(_cursorIndexOfArtifactTitle);
        }
        _item.setArtifactTitle(_tmpArtifactTitle);
        _item.setProject(_tmpProject);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FollowedArtifact> getAllWithParts(final int limit) {
    final List<FollowedArtifact> _result;
    __db.beginTransaction();
    try {
      // Running the default body inside a transaction means the queries it issues see one
      // consistent database state, and any writes it makes commit together. The limit is passed
      // through unchanged.
      _result = FollowedArtifactDao.DefaultImpls.getAllWithParts(FollowedArtifactDao_Impl.this, limit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<ApiFollowedArtifact> list) {
    __db.beginTransaction();
    try {
      // The default replaceAll body and every statement it issues commit together. If it throws,
      // endTransaction rolls all of them back.
      FollowedArtifactDao.DefaultImpls.replaceAll(FollowedArtifactDao_Impl.this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends FollowedArtifact> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is deleted by its artifactId and artifactType. An element with no matching
      // row changes nothing and raises no error.
      __deletionAdapterOfFollowedArtifact.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends FollowedArtifact> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes through the insert-or-replace statement within the single transaction,
      // so a failure partway through stores none of them.
      __insertionAdapterOfFollowedArtifact.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends FollowedArtifact> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFollowedArtifact.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FollowedArtifact item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFollowedArtifact.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final FollowedArtifact item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted or replacing row.
      long _result = __insertionAdapterOfFollowedArtifact.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FollowedArtifact item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An item with no stored row for its key changes nothing, and the update count is not
      // returned to the caller.
      __updateAdapterOfFollowedArtifact.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String artifactId, final FollowedArtifact.ArtifactType artifactType) {
    __db.assertNotSuspendingTransaction();
    // Deletes by key values without needing a FollowedArtifact object. The two parameters are
    // bound the same way get binds them, so the same NULL rules apply: a null artifactId or a null
    // converted type deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (artifactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, artifactId);
    }
    _argIndex = 2;
    final String _tmp;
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
