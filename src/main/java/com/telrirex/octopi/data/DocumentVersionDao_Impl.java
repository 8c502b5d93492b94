/*
 * Maps DocumentVersion objects to and from the DocumentVersion table through Room's RoomDatabase.
 * The constructor builds three statement adapters (insert-or-replace, delete by id, update by id)
 * and one shared statement that deletes every version of a document. Each write method wraps its
 * adapter call in beginTransaction, setTransactionSuccessful and endTransaction, so a failure
 * rolls back the whole batch. getList turns rows back into DocumentVersion objects and rebuilds
 * the nested SimpleUser creator from the three user-prefixed columns. The timestamp passes through
 * the shared Converters instance in both directions, and replace runs
 * DocumentVersionDao.DefaultImpls.replace inside one transaction.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import com.telrirex.octopi.sync.api_models.ApiDocumentVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import org.joda.time.DateTime;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DocumentVersionDao_Impl implements DocumentVersionDao {
  /**
   * Database that every statement and transaction in this class runs against; the same instance is
   * handed to each adapter built in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DocumentVersion> __insertionAdapterOfDocumentVersion;

  private final EntityDeletionOrUpdateAdapter<DocumentVersion> __deletionAdapterOfDocumentVersion;

  private final EntityDeletionOrUpdateAdapter<DocumentVersion> __updateAdapterOfDocumentVersion;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * One Converters object serves the insert, update and read paths, so the timestamp is turned
   * into a Long on write and back into a DateTime on read by the same instance.
   */
  private final Converters __converters = new Converters();

  public DocumentVersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentVersion = new EntityInsertionAdapter<DocumentVersion>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes inserting a row that clashes on a unique or primary key remove the old
        // row first, so insert acts as an upsert instead of failing on a duplicate. The ten
        // placeholders are filled in this order by bind below.
        return "INSERT OR REPLACE INTO `DocumentVersion` (`id`,`documentId`,`description`,`timeStamp`,`type`,`size`,`versionNumber`,`useruserId`,`useruserName`,`useravatar`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentVersion value) {
        // A null String getter is bound as SQL NULL rather than passed to bindString. documentId
        // is a primitive long and is bound directly with no null case.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getDocumentId());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final Long _tmp;
        // The DateTime is reduced to a Long by the converter, and a null result is stored as NULL
        // in timeStamp.
        _tmp = __converters.toLong(value.getTimeStamp());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSize());
        }
        if (value.getVersionNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVersionNumber());
        }
        // The creator is flattened into useruserId, useruserName and useravatar. A null creator
        // writes NULL to all three, which getList reads back as a null creator. A creator with
        // userId 5 and no name or avatar writes 5, NULL, NULL and is read back as a SimpleUser,
        // because one column is non-null.
        final SimpleUser _tmpCreator = value.getCreator();
        if (_tmpCreator != null) {
          stmt.bindLong(8, _tmpCreator.getUserId());
          if (_tmpCreator.getUserName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCreator.getUserName());
          }
          if (_tmpCreator.getAvatar() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCreator.getAvatar());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    this.__deletionAdapterOfDocumentVersion = new EntityDeletionOrUpdateAdapter<DocumentVersion>(__db) {
      @Override
      public String createQuery() {
        // Deletes match on id alone. An object whose id is null binds NULL, and since NULL = NULL
        // is never true in SQL, it deletes nothing.
        return "DELETE FROM `DocumentVersion` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentVersion value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDocumentVersion = new EntityDeletionOrUpdateAdapter<DocumentVersion>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement and undoes its changes if a constraint is violated. The row
        // is located by the WHERE id, which is bound from the same getId as the SET id, so this
        // update cannot move a row to a new id.
        return "UPDATE OR ABORT `DocumentVersion` SET `id` = ?,`documentId` = ?,`description` = ?,`timeStamp` = ?,`type` = ?,`size` = ?,`versionNumber` = ?,`useruserId` = ?,`useruserName` = ?,`useravatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentVersion value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getDocumentId());
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final Long _tmp;
        _tmp = __converters.toLong(value.getTimeStamp());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getSize() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSize());
        }
        if (value.getVersionNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVersionNumber());
        }
        final SimpleUser _tmpCreator = value.getCreator();
        if (_tmpCreator != null) {
          stmt.bindLong(8, _tmpCreator.getUserId());
          if (_tmpCreator.getUserName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCreator.getUserName());
          }
          if (_tmpCreator.getAvatar() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCreator.getAvatar());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Parameter 11 fills the WHERE clause and repeats the id bound at parameter 1.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compiled once and reused by delete(long). It removes every version belonging to one
        // documentId, unlike the deletion adapter, which removes a single version by its id.
        final String _query = "DELETE FROM DocumentVersion WHERE documentId = ?";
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
  public List<DocumentVersion> getList(final long documentId) {
    // The query object comes from RoomSQLiteQuery's pool with one argument slot, and it must be
    // returned by release in the finally block.
    final String _sql = "SELECT * FROM DocumentVersion WHERE documentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // if a column is absent, so a schema mismatch surfaces here instead of as wrongly mapped
      // data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "versionNumber");
      final int _cursorIndexOfUseruserId = CursorUtil.getColumnIndexOrThrow(_cursor, "useruserId");
      final int _cursorIndexOfUseruserName = CursorUtil.getColumnIndexOrThrow(_cursor, "useruserName");
      final int _cursorIndexOfUseravatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useravatar");
      // Sized to the row count. When no row matches, the loop never runs and an empty list is
      // returned, not null.
      final List<DocumentVersion> _result = new ArrayList<DocumentVersion>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DocumentVersion _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final DateTime _tmpTimeStamp;
        final Long _tmp;
        // A NULL timeStamp stays null and is still passed to the converter, which decides the
        // resulting DateTime.
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _tmpTimeStamp = __converters.toDateTime(_tmp);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpVersionNumber;
        if (_cursor.isNull(_cursorIndexOfVersionNumber)) {
          _tmpVersionNumber = null;
        } else {
          _tmpVersionNumber = _cursor.getString(_cursorIndexOfVersionNumber);
        }
        final SimpleUser _tmpCreator;
        // The creator is rebuilt only when at least one of its three columns holds a value. If all
        // three are NULL it stays null, matching how bind stores a null creator. userId is read
        // with getLong without a null check of its own.
        if (!(_cursor.isNull(_cursorIndexOfUseruserId) && _cursor.isNull(_cursorIndexOfUseruserName) && _cursor.isNull(_cursorIndexOfUseravatar))) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUseruserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfUseruserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfUseruserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfUseravatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfUseravatar);
          }
          _tmpCreator = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        } else {
          _tmpCreator = null;
        }
        _item = new DocumentVersion(_tmpId,_tmpDocumentId,_tmpDescription,_tmpTimeStamp,_tmpType,_tmpSize,_tmpVersionNumber,_tmpCreator);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replace(final long documentId, final List<ApiDocumentVersion> list) {
    // The default body from DocumentVersionDao runs inside one transaction, so its statements
    // commit together, or none do if it throws.
    __db.beginTransaction();
    try {
      DocumentVersionDao.DefaultImpls.replace(DocumentVersionDao_Impl.this, documentId, list);
      // Marking success before endTransaction is what makes endTransaction commit. If an exception
      // skips this line, the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DocumentVersion> list) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element. The count of affected rows it returns is
      // dropped here.
      __deletionAdapterOfDocumentVersion.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends DocumentVersion> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are inserted within the single transaction, so a failure partway through
      // leaves none of them stored.
      __insertionAdapterOfDocumentVersion.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends DocumentVersion> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDocumentVersion.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DocumentVersion item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocumentVersion.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final DocumentVersion item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row.
      long _result = __insertionAdapterOfDocumentVersion.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DocumentVersion item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDocumentVersion.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long documentId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts and released in finally, so the
    // next call to delete(long) can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, documentId);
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
