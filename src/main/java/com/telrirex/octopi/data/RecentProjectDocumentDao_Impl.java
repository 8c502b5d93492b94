/*
 * Stores and reads RecentProjectDocument rows through Room, each with an optional DocumentV1
 * flattened into eleven columns whose names start with "document". The constructor builds insert,
 * delete and update adapters plus one shared delete-by-project statement, and the write methods
 * reuse them inside transactions on the shared database. On write, a null document becomes NULL in
 * all eleven document columns. On read, a row whose eleven document columns are all NULL comes
 * back with a null document, and any other row rebuilds a DocumentV1. Both read methods return
 * rows in ascending sortKey order, and replaceAll runs the interface's default body inside one
 * outer transaction.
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

import com.telrirex.octopi.sync.api_models.ApiDocumentV1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class RecentProjectDocumentDao_Impl implements RecentProjectDocumentDao {
  /**
   * Database that owns every statement below; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement built on INSERT OR REPLACE, so a conflicting row is replaced instead of the
   * insert failing.
   */
  private final EntityInsertionAdapter<RecentProjectDocument> __insertionAdapterOfRecentProjectDocument;

  /**
   * Delete statement that matches on the row id alone; the embedded document does not affect which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<RecentProjectDocument> __deletionAdapterOfRecentProjectDocument;

  /**
   * Update statement using OR ABORT: a constraint conflict aborts the statement, so the
   * transaction around it is not committed.
   */
  private final EntityDeletionOrUpdateAdapter<RecentProjectDocument> __updateAdapterOfRecentProjectDocument;

  /**
   * Statement compiled once and handed out per call through acquire/release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteForProject;

  public RecentProjectDocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentProjectDocument = new EntityInsertionAdapter<RecentProjectDocument>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders: id, projectId and sortKey at 1-3, then the eleven flattened
        // document fields at 4-14, in the same order as the bind calls below.
        return "INSERT OR REPLACE INTO `RecentProjectDocument` (`id`,`projectId`,`sortKey`,`documentid`,`documentprojectId`,`documentmimeType`,`documentdescription`,`documentlatestCommentText`,`documentcreatedTime`,`documentmodifiedTime`,`documentname`,`documentcommentCount`,`documentisLocked`,`documentsize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProjectDocument value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getSortKey());
        // Read once so that the null check and every field read below use the same document
        // object.
        final DocumentV1 _tmpDocument = value.getDocument();
        if (_tmpDocument != null) {
          stmt.bindLong(4, _tmpDocument.getId());
          stmt.bindLong(5, _tmpDocument.getProjectId());
          // mimeType, description, latestCommentText and name may each be null on their own, so
          // each is checked separately; the numeric fields are always bound when a document
          // exists.
          if (_tmpDocument.getMimeType() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpDocument.getMimeType());
          }
          if (_tmpDocument.getDescription() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpDocument.getDescription());
          }
          if (_tmpDocument.getLatestCommentText() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpDocument.getLatestCommentText());
          }
          stmt.bindLong(9, _tmpDocument.getCreatedTime());
          stmt.bindLong(10, _tmpDocument.getModifiedTime());
          if (_tmpDocument.getName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpDocument.getName());
          }
          stmt.bindLong(12, _tmpDocument.getCommentCount());
          final int _tmp;
          // The boolean is stored as an integer: true becomes 1 and false becomes 0. The read
          // methods turn any non-zero value back into true.
          _tmp = _tmpDocument.isLocked() ? 1 : 0;
          stmt.bindLong(13, _tmp);
          stmt.bindLong(14, _tmpDocument.getSize());
        } else {
          // With no document, all eleven document columns are set to NULL; this all-NULL pattern
          // is what the read methods treat as "no document".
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
          stmt.bindNull(14);
        }
      }
    };
    this.__deletionAdapterOfRecentProjectDocument = new EntityDeletionOrUpdateAdapter<RecentProjectDocument>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RecentProjectDocument` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProjectDocument value) {
        // Only the row id is bound, so a stale document inside the object does not stop the
        // delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecentProjectDocument = new EntityDeletionOrUpdateAdapter<RecentProjectDocument>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the fourteen SET values in the same order as the insert, then the
        // id again for the WHERE clause.
        return "UPDATE OR ABORT `RecentProjectDocument` SET `id` = ?,`projectId` = ?,`sortKey` = ?,`documentid` = ?,`documentprojectId` = ?,`documentmimeType` = ?,`documentdescription` = ?,`documentlatestCommentText` = ?,`documentcreatedTime` = ?,`documentmodifiedTime` = ?,`documentname` = ?,`documentcommentCount` = ?,`documentisLocked` = ?,`documentsize` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProjectDocument value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getSortKey());
        // Binding follows the insert adapter index for index, so the two must be changed together
        // if a document field is added or moved.
        final DocumentV1 _tmpDocument = value.getDocument();
        if (_tmpDocument != null) {
          stmt.bindLong(4, _tmpDocument.getId());
          stmt.bindLong(5, _tmpDocument.getProjectId());
          if (_tmpDocument.getMimeType() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpDocument.getMimeType());
          }
          if (_tmpDocument.getDescription() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpDocument.getDescription());
          }
          if (_tmpDocument.getLatestCommentText() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpDocument.getLatestCommentText());
          }
          stmt.bindLong(9, _tmpDocument.getCreatedTime());
          stmt.bindLong(10, _tmpDocument.getModifiedTime());
          if (_tmpDocument.getName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpDocument.getName());
          }
          stmt.bindLong(12, _tmpDocument.getCommentCount());
          final int _tmp;
          _tmp = _tmpDocument.isLocked() ? 1 : 0;
          stmt.bindLong(13, _tmp);
          stmt.bindLong(14, _tmpDocument.getSize());
        } else {
          // A null document clears all eleven document columns, so updating to a null document
          // reads back as null.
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
          stmt.bindNull(14);
        }
        // Index 15 feeds WHERE id = ?, so the row is found by the object's own id; if no row has
        // that id, nothing changes.
        stmt.bindLong(15, value.getId());
      }
    };
    this.__preparedStmtOfDeleteForProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every document row of one project; the affected-row count is not returned to the
        // caller.
        final String _query = "DELETE FROM RecentProjectDocument WHERE projectId = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed: every column is a number or a String, and the boolean is mapped
   * inline.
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
  public List<RecentProjectDocument> getAll() {
    final String _sql = "SELECT * FROM RecentProjectDocument ORDER BY sortKey ASC";
    // The second argument is the number of bind parameters; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal; the cursor must
    // be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All fourteen column positions are resolved by name once, before the loop, and an exception
      // is thrown if any column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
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
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<RecentProjectDocument> _result = new ArrayList<RecentProjectDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentProjectDocument _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final int _tmpSortKey;
        _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
        final DocumentV1 _tmpDocument;
        // A document is built unless all eleven document columns are NULL. Example: a row written
        // with a null document has NULL in all eleven, so this test is false and the document
        // stays null. A row written with a document always has a non-NULL documentid, because the
        // id is bound as a number, so this test is true and the document is rebuilt.
        if (! (_cursor.isNull(_cursorIndexOfDocumentId) && _cursor.isNull(_cursorIndexOfDocumentProjectId) && _cursor.isNull(_cursorIndexOfDocumentMimeType) && _cursor.isNull(_cursorIndexOfDocumentDescription) && _cursor.isNull(_cursorIndexOfDocumentLatestCommentText) && _cursor.isNull(_cursorIndexOfDocumentCreatedTime) && _cursor.isNull(_cursorIndexOfDocumentModifiedTime) && _cursor.isNull(_cursorIndexOfDocumentName) && _cursor.isNull(_cursorIndexOfDocumentCommentCount) && _cursor.isNull(_cursorIndexOfDocumentIsLocked) && _cursor.isNull(_cursorIndexOfDocumentSize))) {
          final long _tmpId_1;
          // The document's own id and projectId are read from the prefixed columns and kept apart
          // from the outer row's id and projectId read above.
          _tmpId_1 = _cursor.getLong(_cursorIndexOfDocumentId);
          final long _tmpProjectId_1;
          _tmpProjectId_1 = _cursor.getLong(_cursorIndexOfDocumentProjectId);
          final String _tmpMimeType;
          // Each nullable text column is checked on its own, so one missing field such as
          // description does not null out the whole document.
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
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDocumentIsLocked);
          // Any non-zero stored value reads as true; the write side only ever stores 1 or 0.
          _tmpIsLocked = _tmp != 0;
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfDocumentSize);
          // Constructor arguments follow DocumentV1's field order: id, projectId, mimeType,
          // description, latestCommentText, createdTime, modifiedTime, name, commentCount,
          // isLocked, size.
          _tmpDocument = new DocumentV1(_tmpId_1,_tmpProjectId_1,_tmpMimeType,_tmpDescription,_tmpLatestCommentText,_tmpCreatedTime,_tmpModifiedTime,_tmpName,_tmpCommentCount,_tmpIsLocked,_tmpSize);
        }  else  {
          _tmpDocument = null;
        }
        // The outer row keeps its own id, projectId and sortKey whether or not a document was
        // found.
        _item = new RecentProjectDocument(_tmpId,_tmpProjectId,_tmpSortKey,_tmpDocument);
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
  public List<RecentProjectDocument> getList(final long projectId) {
    // Example: getList(3) returns only rows whose outer projectId is 3, lowest sortKey first, or
    // an empty list if there are none; documentprojectId plays no part in the filter.
    final String _sql = "SELECT * FROM RecentProjectDocument WHERE projectId = ? ORDER BY sortKey ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds to the outer projectId column, not to the embedded documentprojectId.
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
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
      final List<RecentProjectDocument> _result = new ArrayList<RecentProjectDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentProjectDocument _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final int _tmpSortKey;
        _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
        final DocumentV1 _tmpDocument;
        // Same all-NULL test as in getAll: only a row with every document column NULL yields a
        // null document.
        if (! (_cursor.isNull(_cursorIndexOfDocumentId) && _cursor.isNull(_cursorIndexOfDocumentProjectId) && _cursor.isNull(_cursorIndexOfDocumentMimeType) && _cursor.isNull(_cursorIndexOfDocumentDescription) && _cursor.isNull(_cursorIndexOfDocumentLatestCommentText) && _cursor.isNull(_cursorIndexOfDocumentCreatedTime) && _cursor.isNull(_cursorIndexOfDocumentModifiedTime) && _cursor.isNull(_cursorIndexOfDocumentName) && _cursor.isNull(_cursorIndexOfDocumentCommentCount) && _cursor.isNull(_cursorIndexOfDocumentIsLocked) && _cursor.isNull(_cursorIndexOfDocumentSize))) {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfDocumentId);
          final long _tmpProjectId_1;
          _tmpProjectId_1 = _cursor.getLong(_cursorIndexOfDocumentProjectId);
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
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDocumentIsLocked);
          // Any non-zero stored value reads as true, matching the 1/0 written by the adapters.
          _tmpIsLocked = _tmp != 0;
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfDocumentSize);
          // Argument order must stay in line with getAll and with DocumentV1's constructor.
          _tmpDocument = new DocumentV1(_tmpId_1,_tmpProjectId_1,_tmpMimeType,_tmpDescription,_tmpLatestCommentText,_tmpCreatedTime,_tmpModifiedTime,_tmpName,_tmpCommentCount,_tmpIsLocked,_tmpSize);
        }  else  {
          _tmpDocument = null;
        }
        // The document is null only when the all-NULL test above matched.
        _item = new RecentProjectDocument(_tmpId,_tmpProjectId,_tmpSortKey,_tmpDocument);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(final long projectId, final List<ApiDocumentV1> list) {
    // Everything the default body writes through this DAO nests inside this transaction, so the
    // project's documents are replaced as one unit or not at all.
    __db.beginTransaction();
    try {
      RecentProjectDocumentDao.DefaultImpls.replaceAll(RecentProjectDocumentDao_Impl.this, projectId, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends RecentProjectDocument> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each element by id, all inside one transaction, so an exception leaves every row
      // in place.
      __deletionAdapterOfRecentProjectDocument.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends RecentProjectDocument> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through INSERT OR REPLACE, so a list holding the same id twice leaves
      // the later element's values stored.
      __insertionAdapterOfRecentProjectDocument.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends RecentProjectDocument> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each element by its id, including its flattened document columns; elements with no
      // matching row are skipped without error.
      __updateAdapterOfRecentProjectDocument.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RecentProjectDocument document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with this object's id; nothing happens if no such row exists.
      __deletionAdapterOfRecentProjectDocument.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final RecentProjectDocument document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row.
      long _result = __insertionAdapterOfRecentProjectDocument.insertAndReturnId(document);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, which commits because success was
      // already marked.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecentProjectDocument document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites all fourteen columns of the matching row, so passing a null document clears the
      // stored document.
      __updateAdapterOfRecentProjectDocument.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
