/*
 * Stores and reads the recent-documents list in the RecentDocument table. Each entry's nested
 * document is flattened into eleven document-prefixed columns next to the entry's own id and
 * sortKey. Three adapters built in the constructor handle insert-or-replace, delete by id and
 * update by id, and one reusable statement clears the table. getAll maps rows back in ascending
 * sortKey order and turns an all-NULL document group into a null document. Every write runs inside
 * a transaction that commits only when setTransactionSuccessful is reached.
 * addToTopOfRecentDocumentsIfExistsSync and replaceAll run the interface's own default logic
 * inside one such transaction.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiDocumentV1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecentDocumentDao_Impl implements RecentDocumentDao {
  /**
   * Database that all statements and transactions here run against; the adapters and the shared
   * statement are bound to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentDocument> __insertionAdapterOfRecentDocument;

  private final EntityDeletionOrUpdateAdapter<RecentDocument> __deletionAdapterOfRecentDocument;

  private final EntityDeletionOrUpdateAdapter<RecentDocument> __updateAdapterOfRecentDocument;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecentDocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means an entry whose id already exists overwrites that row. Placeholders 1 to 13
    // follow the column list, and bind fills them in the same order.
    this.__insertionAdapterOfRecentDocument = new EntityInsertionAdapter<RecentDocument>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RecentDocument` (`id`,`sortKey`,`documentid`,`documentprojectId`,`documentmimeType`,`documentdescription`,`documentlatestCommentText`,`documentcreatedTime`,`documentmodifiedTime`,`documentname`,`documentcommentCount`,`documentisLocked`,`documentsize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentDocument value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSortKey());
        // A null document writes NULL into all eleven document columns (positions 3 to 13), which
        // getAll reads back as a null document.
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
          // Created and modified times are stored as plain integers, with no conversion in either
          // direction.
          stmt.bindLong(8, _tmpDocument.getCreatedTime());
          stmt.bindLong(9, _tmpDocument.getModifiedTime());
          if (_tmpDocument.getName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpDocument.getName());
          }
          stmt.bindLong(11, _tmpDocument.getCommentCount());
          final int _tmp;
          // Locked is stored as 1 or 0, since SQLite has no boolean type; getAll reads any
          // non-zero value as true.
          _tmp = _tmpDocument.isLocked() ? 1 : 0;
          stmt.bindLong(12, _tmp);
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
      }
    };
    // Deletes match only on the entry's primary id; the document fields are not consulted.
    this.__deletionAdapterOfRecentDocument = new EntityDeletionOrUpdateAdapter<RecentDocument>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RecentDocument` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentDocument value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Binds the same thirteen values as the insert, then the entry's id again at position 14 for
    // the WHERE clause, so only the row with that id changes. OR ABORT makes a constraint
    // violation fail the statement instead of replacing rows.
    this.__updateAdapterOfRecentDocument = new EntityDeletionOrUpdateAdapter<RecentDocument>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RecentDocument` SET `id` = ?,`sortKey` = ?,`documentid` = ?,`documentprojectId` = ?,`documentmimeType` = ?,`documentdescription` = ?,`documentlatestCommentText` = ?,`documentcreatedTime` = ?,`documentmodifiedTime` = ?,`documentname` = ?,`documentcommentCount` = ?,`documentisLocked` = ?,`documentsize` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentDocument value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSortKey());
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
          final int _tmp;
          _tmp = _tmpDocument.isLocked() ? 1 : 0;
          stmt.bindLong(12, _tmp);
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
        stmt.bindLong(14, value.getId());
      }
    };
    // Reusable statement that removes every row; it takes no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RecentDocument";
        return _query;
      }
    };
  }

  @Override
  public boolean addToTopOfRecentDocumentsIfExistsSync(long documentId) {
    // The result is captured inside the try and returned only after endTransaction, so the caller
    // gets it once the transaction has committed. If the default implementation throws, the
    // transaction rolls back and nothing is returned.
    boolean _result;
    __db.beginTransaction();
    try {
      _result = RecentDocumentDao.DefaultImpls.addToTopOfRecentDocumentsIfExistsSync(RecentDocumentDao_Impl.this, documentId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public void deleteAll() {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the finally block releases it even if the delete
    // fails, so later calls can reuse it.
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
  public List<RecentDocument> getAll() {
    // No filter: every row comes back, lowest sortKey first.
    final String _sql = "SELECT * FROM RecentDocument ORDER BY sortKey ASC";
    // Pooled query object with no parameters; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop, so the mapping does not depend
      // on the table's column order; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
      final int _cursorIndexOfDocumentid = CursorUtil.getColumnIndexOrThrow(_cursor, "documentid");
      final int _cursorIndexOfDocumentprojectId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentprojectId");
      final int _cursorIndexOfDocumentmimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentmimeType");
      final int _cursorIndexOfDocumentdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "documentdescription");
      final int _cursorIndexOfDocumentlatestCommentText = CursorUtil.getColumnIndexOrThrow(_cursor, "documentlatestCommentText");
      final int _cursorIndexOfDocumentcreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "documentcreatedTime");
      final int _cursorIndexOfDocumentmodifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "documentmodifiedTime");
      final int _cursorIndexOfDocumentname = CursorUtil.getColumnIndexOrThrow(_cursor, "documentname");
      final int _cursorIndexOfDocumentcommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "documentcommentCount");
      final int _cursorIndexOfDocumentisLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "documentisLocked");
      final int _cursorIndexOfDocumentsize = CursorUtil.getColumnIndexOrThrow(_cursor, "documentsize");
      // Pre-sized to the row count; an empty table yields an empty list, never null.
      final List<RecentDocument> _result = new ArrayList<RecentDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentDocument _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpSortKey;
        _tmpSortKey = _cursor.getInt(_cursorIndexOfSortKey);
        final DocumentV1 _tmpDocument;
        // The document is null only when all eleven document columns are NULL. If any one holds a
        // value, a DocumentV1 is built from the row, with NULL text columns mapped to null
        // strings.
        if (_cursor.isNull(_cursorIndexOfDocumentid) && _cursor.isNull(_cursorIndexOfDocumentprojectId) && _cursor.isNull(_cursorIndexOfDocumentmimeType) && _cursor.isNull(_cursorIndexOfDocumentdescription) && _cursor.isNull(_cursorIndexOfDocumentlatestCommentText) && _cursor.isNull(_cursorIndexOfDocumentcreatedTime) && _cursor.isNull(_cursorIndexOfDocumentmodifiedTime) && _cursor.isNull(_cursorIndexOfDocumentname) && _cursor.isNull(_cursorIndexOfDocumentcommentCount) && _cursor.isNull(_cursorIndexOfDocumentisLocked) && _cursor.isNull(_cursorIndexOfDocumentsize)) {
          _tmpDocument = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfDocumentid);
          final long _tmpProjectId;
          _tmpProjectId = _cursor.getLong(_cursorIndexOfDocumentprojectId);
          final String _tmpMimeType;
          if (_cursor.isNull(_cursorIndexOfDocumentmimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _cursor.getString(_cursorIndexOfDocumentmimeType);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDocumentdescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDocumentdescription);
          }
          final String _tmpLatestCommentText;
          if (_cursor.isNull(_cursorIndexOfDocumentlatestCommentText)) {
            _tmpLatestCommentText = null;
          } else {
            _tmpLatestCommentText = _cursor.getString(_cursorIndexOfDocumentlatestCommentText);
          }
          final long _tmpCreatedTime;
          _tmpCreatedTime = _cursor.getLong(_cursorIndexOfDocumentcreatedTime);
          final long _tmpModifiedTime;
          _tmpModifiedTime = _cursor.getLong(_cursorIndexOfDocumentmodifiedTime);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfDocumentname)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfDocumentname);
          }
          final int _tmpCommentCount;
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfDocumentcommentCount);
          final boolean _tmpLocked;
          // Any non-zero stored value counts as locked, matching the 1 or 0 written by the
          // adapters.
          _tmpLocked = _cursor.getInt(_cursorIndexOfDocumentisLocked) != 0;
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfDocumentsize);
          // The row's values are passed to the constructor in the order id, project id, mime type,
          // description, latest comment, created, modified, name, comment count, locked, size;
          // changing that order would misassign fields.
          _tmpDocument = new DocumentV1(_tmpId_1,_tmpProjectId,_tmpMimeType,_tmpDescription,_tmpLatestCommentText,_tmpCreatedTime,_tmpModifiedTime,_tmpName,_tmpCommentCount,_tmpLocked,_tmpSize);
        }
        // Entries keep the row's id and sortKey, so passing them back to update or delete targets
        // the same rows.
        _item = new RecentDocument(_tmpId,_tmpSortKey,_tmpDocument);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if building an entry throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(List<ApiDocumentV1> apiDocuments) {
    // Runs the interface's default replaceAll inside one transaction, so a failure partway through
    // rolls back and leaves the earlier rows in place.
    __db.beginTransaction();
    try {
      RecentDocumentDao.DefaultImpls.replaceAll(RecentDocumentDao_Impl.this, apiDocuments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends RecentDocument> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues one delete per entry, all in this transaction; entries whose id has no row change
      // nothing.
      __deletionAdapterOfRecentDocument.handleMultiple(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends RecentDocument> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entry goes through INSERT OR REPLACE, so when two entries share an id, the later
      // one's values are what remain.
      __insertionAdapterOfRecentDocument.insert(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(List<? extends RecentDocument> documents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each entry by its id inside this transaction; an entry with no matching row is
      // skipped without error.
      __updateAdapterOfRecentDocument.handleMultiple(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RecentDocument document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRecentDocument.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(RecentDocument document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replaced row; the value is captured before
      // the transaction ends and returned after the finally block runs.
      long _result = __insertionAdapterOfRecentDocument.insertAndReturnId(document);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RecentDocument document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the single row whose id matches the entry; if none matches, nothing changes.
      __updateAdapterOfRecentDocument.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed, because every stored field maps directly to an integer or text
   * column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
