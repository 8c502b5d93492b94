/*
 * Maps rows of the DocumentFeed table in a Room database to and from DocumentFeed objects, whose
 * document, project and user parts are stored flattened into prefixed columns of one table.
 * Insert, update and delete go through adapters built once in the constructor, which bind an
 * object's fields to the positional ? slots of fixed SQL, and each call runs in its own
 * transaction on the shared RoomDatabase. getAll reads every row back, newest documentmodifiedTime
 * first, and rebuilds a nested part only when its columns are not all NULL. replaceAll runs the
 * interface's default replaceAll inside one transaction.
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

import com.telrirex.octopi.sync.api_models.ApiDocumentFeed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one Converters instance and four reusable statement holders, all bound to the RoomDatabase
 * passed to the constructor and never reassigned.
 */
public final class DocumentFeedDao_Impl implements DocumentFeedDao {
  /**
   * Converts DocumentFeed.Type to and from the integer in the type column; both bind methods and
   * getAll use it, so the two directions must stay inverse for a row to read back as it was
   * written.
   */
  private final Converters __converters = new Converters();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DocumentFeed> __insertionAdapterOfDocumentFeed;

  private final EntityDeletionOrUpdateAdapter<DocumentFeed> __deletionAdapterOfDocumentFeed;

  private final EntityDeletionOrUpdateAdapter<DocumentFeed> __updateAdapterOfDocumentFeed;

  /**
   * Statement for deleteAll, acquired and released on each call so the compiled form can be
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DocumentFeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose id already exists is overwritten rather than rejected;
    // the 18 placeholders are filled by bind in the column order listed.
    this.__insertionAdapterOfDocumentFeed = new EntityInsertionAdapter<DocumentFeed>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DocumentFeed` (`id`,`type`,`documentid`,`documentprojectId`,`documentmimeType`,`documentdescription`,`documentlatestCommentText`,`documentcreatedTime`,`documentmodifiedTime`,`documentname`,`documentcommentCount`,`documentisLocked`,`documentsize`,`projectid`,`projectname`,`useruserId`,`useruserName`,`useravatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentFeed value) {
        // Slot numbers follow the column list: 1 is id, 2 is type, 3 to 13 hold the document, 14
        // and 15 the project, and 16 to 18 the user.
        stmt.bindLong(1, value.getId());
        // A null result from the converter is stored as SQL NULL rather than as a number.
        final Integer _tmp = __converters.toInt(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // A missing document sets all eleven document columns to NULL, which is exactly the case
        // getAll reads back as no document.
        final DocumentV1 _tmpDocument = value.getDocument();
        if (_tmpDocument != null) {
          stmt.bindLong(3, _tmpDocument.getId());
          stmt.bindLong(4, _tmpDocument.getProjectId());
          if (_tmpDocument.getMimeType() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpDocument.getMimeType());
          }
          if (_tmpDocument.getDescription() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpDocument.getDescription());
          }
          if (_tmpDocument.getLatestCommentText() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpDocument.getLatestCommentText());
          }
          stmt.bindLong(8, _tmpDocument.getCreatedTime());
          stmt.bindLong(9, _tmpDocument.getModifiedTime());
          if (_tmpDocument.getName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpDocument.getName());
          }
          stmt.bindLong(11, _tmpDocument.getCommentCount());
          // SQLite has no boolean type, so the lock flag is stored as 1 or 0; getAll reads any
          // non-zero value as true.
          final int _tmp_1 = _tmpDocument.isLocked() ? 1 : 0;
          stmt.bindLong(12, _tmp_1);
          stmt.bindLong(13, _tmpDocument.getSize());
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // Project and user are flattened the same way: a null object sets all of its columns to
        // NULL.
        final SimpleProject _tmpProject = value.getProject();
        if (_tmpProject != null) {
          stmt.bindLong(14, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpProject.getName());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        final SimpleUser _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(16, _tmpUser.getUserId());
          if (_tmpUser.getUserName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpUser.getUserName());
          }
          if (_tmpUser.getAvatar() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpUser.getAvatar());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    // Deletion binds only the id, so the other fields of the passed object play no part; an id
    // with no matching row deletes nothing.
    this.__deletionAdapterOfDocumentFeed = new EntityDeletionOrUpdateAdapter<DocumentFeed>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DocumentFeed` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentFeed value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // OR ABORT stops the statement on a constraint conflict instead of replacing a row; the target
    // row is found by id, and id is also written back in the SET list.
    this.__updateAdapterOfDocumentFeed = new EntityDeletionOrUpdateAdapter<DocumentFeed>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `DocumentFeed` SET `id` = ?,`type` = ?,`documentid` = ?,`documentprojectId` = ?,`documentmimeType` = ?,`documentdescription` = ?,`documentlatestCommentText` = ?,`documentcreatedTime` = ?,`documentmodifiedTime` = ?,`documentname` = ?,`documentcommentCount` = ?,`documentisLocked` = ?,`documentsize` = ?,`projectid` = ?,`projectname` = ?,`useruserId` = ?,`useruserName` = ?,`useravatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentFeed value) {
        // Slots 1 to 18 are bound exactly as in the insert adapter, so a change to the column set
        // must be made in both places.
        stmt.bindLong(1, value.getId());
        final Integer _tmp = __converters.toInt(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final DocumentV1 _tmpDocument = value.getDocument();
        if (_tmpDocument != null) {
          stmt.bindLong(3, _tmpDocument.getId());
          stmt.bindLong(4, _tmpDocument.getProjectId());
          if (_tmpDocument.getMimeType() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpDocument.getMimeType());
          }
          if (_tmpDocument.getDescription() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpDocument.getDescription());
          }
          if (_tmpDocument.getLatestCommentText() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpDocument.getLatestCommentText());
          }
          stmt.bindLong(8, _tmpDocument.getCreatedTime());
          stmt.bindLong(9, _tmpDocument.getModifiedTime());
          if (_tmpDocument.getName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpDocument.getName());
          }
          stmt.bindLong(11, _tmpDocument.getCommentCount());
          final int _tmp_1 = _tmpDocument.isLocked() ? 1 : 0;
          stmt.bindLong(12, _tmp_1);
          stmt.bindLong(13, _tmpDocument.getSize());
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        final SimpleProject _tmpProject = value.getProject();
        if (_tmpProject != null) {
          stmt.bindLong(14, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpProject.getName());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        final SimpleUser _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(16, _tmpUser.getUserId());
          if (_tmpUser.getUserName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpUser.getUserName());
          }
          if (_tmpUser.getAvatar() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpUser.getAvatar());
          }
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Slot 19 feeds WHERE `id` = ? with the same id as slot 1, so an update never moves a row
        // to a different id.
        stmt.bindLong(19, value.getId());
      }
    };
    // Empties the whole table; the statement has no parameters, so nothing is bound before it
    // runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DocumentFeed";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no converter has to be supplied from outside; Converters is
   * created directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Fails fast if this blocking call is made while a suspending transaction is open on the
    // thread.
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally after the transaction ends, so it goes back for reuse
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this call, endTransaction would roll the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DocumentFeed> getAll() {
    // Newest first by the document's modified time; rows with no document hold NULL there, and
    // SQLite sorts NULL below every value, so those rows come last in descending order.
    final String _sql = "SELECT * FROM DocumentFeed ORDER BY documentmodifiedTime DESC";
    // The query has no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of giving -1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentid");
      final int _cursorIndexOfDocumentProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentprojectId");
      final int _cursorIndexOfDocumentMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentmimeType");
      final int _cursorIndexOfDocumentDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "documentdescription");
      final int _cursorIndexOfDocumentLatestCommentText = CursorUtil.getColumnIndexOrThrow(_cursor, "documentlatestCommentText");
      final int _cursorIndexOfDocumentCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "documentcreatedTime");
      final int _cursorIndexOfDocumentModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "documentmodifiedTime");
      final int _cursorIndexOfDocumentName = CursorUtil.getColumnIndexOrThrow(_cursor, "documentname");
      final int _cursorIndexOfDocumentCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "documentcommentCount");
      final int _cursorIndexOfDocumentIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "documentisLocked");
      final int _cursorIndexOfDocumentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "documentsize");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
      final int _cursorIndexOfUserUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "useruserId");
      final int _cursorIndexOfUserUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "useruserName");
      final int _cursorIndexOfUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useravatar");
      // Sized to the row count up front; an empty table yields an empty list, not null.
      final List<DocumentFeed> _result = new ArrayList<DocumentFeed>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocumentFeed _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final DocumentFeed.Type _tmpType;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfType);
        }
        // The raw value is passed to the converter even when the column is NULL, so the mapping of
        // a null type is left to Converters.
        _tmpType = __converters.toDocumentFeedType(_tmp);
        final DocumentV1 _tmpDocument;
        // The document is rebuilt unless all eleven of its columns are NULL; when only some are
        // NULL, the primitive fields below are read without a null check.
        if (_cursor.isNull(_cursorIndexOfDocumentId) && _cursor.isNull(_cursorIndexOfDocumentProjectId) && _cursor.isNull(_cursorIndexOfDocumentMimeType) && _cursor.isNull(_cursorIndexOfDocumentDescription) && _cursor.isNull(_cursorIndexOfDocumentLatestCommentText) && _cursor.isNull(_cursorIndexOfDocumentCreatedTime) && _cursor.isNull(_cursorIndexOfDocumentModifiedTime) && _cursor.isNull(_cursorIndexOfDocumentName) && _cursor.isNull(_cursorIndexOfDocumentCommentCount) && _cursor.isNull(_cursorIndexOfDocumentIsLocked) && _cursor.isNull(_cursorIndexOfDocumentSize)) {
          _tmpDocument = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfDocumentId);
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_cursorIndexOfDocumentProjectId);
          final String _tmpMimeType;
          if (_cursor.isNull(_cursorIndexOfDocumentMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _cursor.getString(_cursorIndexOfDocumentMimeType);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDocumentDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDocumentDescription);
          }
          final String _tmpLatestCommentText;
          if (_cursor.isNull(_cursorIndexOfDocumentLatestCommentText)) {
            _tmpLatestCommentText = null;
          } else {
            _tmpLatestCommentText = _cursor.getString(_cursorIndexOfDocumentLatestCommentText);
          }
          final long _tmpCreatedTime;
          _tmpCreatedTime = _cursor.getLong(_cursorIndexOfDocumentCreatedTime);
          final long _tmpModifiedTime;
          _tmpModifiedTime = _cursor.getLong(_cursorIndexOfDocumentModifiedTime);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfDocumentName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfDocumentName);
          }
          final int _tmpCommentCount;
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfDocumentCommentCount);
          final boolean _tmpIsLocked;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfDocumentIsLocked);
          // Any non-zero value reads as locked, matching the 1 or 0 that bind writes.
          _tmpIsLocked = _tmp_1 != 0;
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfDocumentSize);
          _tmpDocument = new DocumentV1(_tmpId_1,_tmpProjectId,_tmpMimeType,_tmpDescription,_tmpLatestCommentText,_tmpCreatedTime,_tmpModifiedTime,_tmpName,_tmpCommentCount,_tmpIsLocked,_tmpSize);
        }
        final SimpleProject _tmpProject;
        // A project whose id and name are both NULL becomes null, matching the all-NULL binding
        // used when the project is missing.
        if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProject = null;
        } else {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfProjectId);
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfProjectName)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfProjectName);
          }
          _tmpProject = new SimpleProject(_tmpId_2,_tmpName_1);
        }
        final SimpleUser _tmpUser;
        // The same all-NULL rule applies to the three user columns.
        if (_cursor.isNull(_cursorIndexOfUserUserId) && _cursor.isNull(_cursorIndexOfUserUserName) && _cursor.isNull(_cursorIndexOfUserAvatar)) {
          _tmpUser = null;
        } else {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfUserUserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfUserUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfUserUserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfUserAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
          }
          _tmpUser = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        }
        // The id, type and the three rebuilt parts, any of which may be null, are combined into
        // one entity per row.
        _item = new DocumentFeed(_tmpId,_tmpType,_tmpDocument,_tmpProject,_tmpUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled RoomSQLiteQuery
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(List<ApiDocumentFeed> dtoList) {
    // Everything the default replaceAll does with this DAO commits together, or is rolled back
    // together if it throws before setTransactionSuccessful.
    __db.beginTransaction();
    try {
      DocumentFeedDao.DefaultImpls.replaceAll(DocumentFeedDao_Impl.this, dtoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends DocumentFeed> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each element in this single transaction, so a
      // failure partway through also undoes the earlier deletions.
      __deletionAdapterOfDocumentFeed.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends DocumentFeed> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted with OR REPLACE in one transaction; the new row ids are not
      // returned.
      __insertionAdapterOfDocumentFeed.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends DocumentFeed> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated by its id; if one update throws, setTransactionSuccessful is
      // skipped and the whole batch rolls back.
      __updateAdapterOfDocumentFeed.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DocumentFeed item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-item form of the list delete, still in its own transaction.
      __deletionAdapterOfDocumentFeed.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(DocumentFeed item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row that was written, including when it replaced an
      // existing row.
      long _result = __insertionAdapterOfDocumentFeed.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DocumentFeed item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-item update; the number of rows changed is not reported.
      __updateAdapterOfDocumentFeed.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
