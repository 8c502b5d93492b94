/*
 * Maps rows of the Attachment SQLite table to and from Attachment objects through Room, and
 * implements the AttachmentDao operations on top of them. The constructor builds three entity
 * adapters and five reusable statements, all on the same RoomDatabase. The insert and update
 * adapters bind all nine columns, and the delete adapter binds only id. Each write opens a
 * transaction, runs one adapter or statement, marks success and ends the transaction, so an
 * exception skips the success mark and the work is rolled back. ArtifactType travels as text
 * through the shared Converters, and the uploading flag is stored as 1 or 0.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrirex.octopi.data.Attachment.ArtifactType;
import com.telrirex.octopi.sync.api_models.ApiAttachment;
import com.telrirex.octopi.sync.api_models.ApiComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttachmentDao_Impl implements AttachmentDao {
  // The one database that every adapter, statement and transaction in this class is built on.
  private final RoomDatabase __db;

  // One instance is shared by the adapters, the artifact-type delete, getList and both row
  // readers, so the text written for an ArtifactType is the same text the lookups compare against.
  private final Converters __converters = new Converters();

  // INSERT OR REPLACE means a row whose key already exists is replaced rather than raising a
  // conflict.
  private final EntityInsertionAdapter<Attachment> __insertionAdapterOfAttachment;

  // Binds only id, so the other fields of the passed Attachment play no part in the delete.
  private final EntityDeletionOrUpdateAdapter<Attachment> __deletionAdapterOfAttachment;

  // Overwrites every column of the row found by the object's own id.
  private final EntityDeletionOrUpdateAdapter<Attachment> __updateAdapterOfAttachment;

  // Removes every attachment of one artifact, matching artifactId and artifactType together.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Deletes by id alone, so delete(long) needs no Attachment object.
  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  // The SET placeholder comes before the WHERE placeholder, so the new id is bound first and the
  // old id second.
  private final SharedSQLiteStatement __preparedStmtOfUpdateId;

  // Changes only documentId and leaves the other columns as they are.
  private final SharedSQLiteStatement __preparedStmtOfSetDocumentId;

  // Changes only the uploading flag.
  private final SharedSQLiteStatement __preparedStmtOfSetUploading;

  public AttachmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttachment = new EntityInsertionAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow the column list, and bind below fills them by position 1 to
        // 9 in the same order.
        return "INSERT OR REPLACE INTO `Attachment` (`id`,`artifactId`,`artifactType`,`documentId`,`name`,`mimeType`,`size`,`url`,`uploading`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        stmt.bindLong(1, value.getId());
        if (value.getArtifactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtifactId());
        }
        // The enum is stored as whatever text the converter returns, and a null result is stored
        // as SQL NULL.
        final String _tmp = __converters.toString(value.getArtifactType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getDocumentId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMimeType());
        }
        stmt.bindLong(7, value.getSize());
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        // true is stored as 1 and false as 0; the readers treat any nonzero value as true.
        final int _tmp_1 = value.getUploading() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfAttachment = new EntityDeletionOrUpdateAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Attachment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAttachment = new EntityDeletionOrUpdateAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Attachment` SET `id` = ?,`artifactId` = ?,`artifactType` = ?,`documentId` = ?,`name` = ?,`mimeType` = ?,`size` = ?,`url` = ?,`uploading` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attachment value) {
        stmt.bindLong(1, value.getId());
        if (value.getArtifactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtifactId());
        }
        final String _tmp = __converters.toString(value.getArtifactType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getDocumentId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMimeType());
        }
        stmt.bindLong(7, value.getSize());
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        final int _tmp_1 = value.getUploading() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // Index 10 is the WHERE id and gets the same value as index 1, so this adapter can never
        // move a row to another id; updateId does that.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If artifactId is bound as NULL, the test artifactId = NULL is never true in SQL, so no
        // row is deleted.
        final String _query = "DELETE FROM Attachment WHERE artifactId = ? AND artifactType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Attachment WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Attachment SET id = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDocumentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Attachment SET documentId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetUploading = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Attachment SET uploading = ? WHERE id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Attachment attachment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row.
      final long _result = __insertionAdapterOfAttachment.insertAndReturnId(attachment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Attachment> attachments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element rolls back all
      // of them.
      __insertionAdapterOfAttachment.insert(attachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Attachment attachment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored, and an id with no row changes nothing without an
      // error.
      __updateAdapterOfAttachment.handle(attachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Attachment> attachments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated by its own id within this one transaction.
      __updateAdapterOfAttachment.handleMultiple(attachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Attachment attachment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id of the passed object is used to find the row.
      __deletionAdapterOfAttachment.handle(attachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Attachment> attachments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions commit or roll back together.
      __deletionAdapterOfAttachment.handleMultiple(attachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final String artifactId, final ArtifactType artifactType, final List<ApiAttachment> attachments) {
    // Runs the interface's default replace body inside one transaction, so any writes it makes
    // through this DAO commit or roll back as a unit.
    __db.beginTransaction();
    try {
      AttachmentDao.DefaultImpls.replace(this, artifactId, artifactType, attachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(final ApiComment comment) {
    __db.beginTransaction();
    try {
      // Same wrapping as above, for the comment-based replace.
      AttachmentDao.DefaultImpls.replace(this, comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String artifactId, final ArtifactType artifactType) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the release in finally hands it back for the next
    // call to reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (artifactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, artifactId);
    }
    _argIndex = 2;
    // Uses the same converter as the insert adapter, so the text compared here matches the stored
    // text.
    final String _tmp = __converters.toString(artifactType);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      // All matching rows are removed in one statement, and zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned only after the transaction has ended.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(final long attachmentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    // The single placeholder is the WHERE id.
    _stmt.bindLong(_argIndex, attachmentId);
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
  public void updateId(final long attachmentId, final long newId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateId.acquire();
    int _argIndex = 1;
    // Binding follows the SQL order: for example, updateId(5, 42) binds 42 then 5 and runs UPDATE
    // Attachment SET id = 42 WHERE id = 5.
    _stmt.bindLong(_argIndex, newId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, attachmentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateId.release(_stmt);
    }
  }

  @Override
  public void setDocumentId(final long attachmentId, final long documentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDocumentId.acquire();
    int _argIndex = 1;
    // For example, setDocumentId(3, 9) binds 9 then 3, giving SET documentId = 9 WHERE id = 3.
    _stmt.bindLong(_argIndex, documentId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, attachmentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDocumentId.release(_stmt);
    }
  }

  @Override
  public void setUploading(final long attachmentId, final boolean uploading) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUploading.acquire();
    int _argIndex = 1;
    // For example, setUploading(7, true) binds 1 then 7, giving SET uploading = 1 WHERE id = 7.
    final int _tmp = uploading ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, attachmentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetUploading.release(_stmt);
    }
  }

  @Override
  public Attachment get(final long id) {
    final String _sql = "SELECT * FROM Attachment WHERE id = ?";
    // Borrows a pooled query with one argument slot; the release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, and a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactId");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "uploading");
      final Attachment _result;
      // Only the first row is read, and no matching row gives null instead of an exception.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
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
        // Turns the stored text back into the enum, passing null on when the column was NULL.
        _tmpArtifactType = __converters.toAttachmentArtifactType(_tmp);
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final boolean _tmpUploading;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploading);
        // Any nonzero stored value reads as true.
        _tmpUploading = _tmp_1 != 0;
        _result = new Attachment(_tmpId,_tmpArtifactId,_tmpArtifactType,_tmpDocumentId,_tmpName,_tmpMimeType,_tmpSize,_tmpUrl,_tmpUploading);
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
  public List<Attachment> getList(final String artifactId, final ArtifactType artifactType) {
    final String _sql = "SELECT * FROM Attachment WHERE artifactId = ? AND artifactType = ?";
    // Two argument slots, for artifactId and artifactType in the order they appear in the WHERE
    // clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // If artifactId is NULL, no row can match, so the result is an empty list.
    if (artifactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, artifactId);
    }
    _argIndex = 2;
    final String _tmp = __converters.toString(artifactType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfArtifactId = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactId");
      final int _cursorIndexOfArtifactType = CursorUtil.getColumnIndexOrThrow(_cursor, "artifactType");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "uploading");
      // The list is sized to the row count, and no matching rows give an empty list, not null.
      final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Attachment _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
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
        // Decoded with the same converter that wrote the column.
        _tmpArtifactType = __converters.toAttachmentArtifactType(_tmp_1);
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final boolean _tmpUploading;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUploading);
        _tmpUploading = _tmp_2 != 0;
        // Each row becomes a new Attachment, built with the same nine-argument order that get
        // uses.
        _item = new Attachment(_tmpId,_tmpArtifactId,_tmpArtifactType,_tmpDocumentId,_tmpName,_tmpMimeType,_tmpSize,_tmpUrl,_tmpUploading);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
