/*
 * Stores and reads review records in one SQLite table through Room, flattening an optional owner
 * and an optional document into prefixed columns of the same row. The constructor builds reusable
 * statement objects for insert-or-replace, delete by id, update by id and delete-all. Each write
 * method runs one of these inside a database transaction, which commits only if the call returns
 * normally. getAll reverses the flattening and rebuilds the nested owner and document only when at
 * least one of their columns is non-null. replaceAll runs the interface's default logic inside a
 * single transaction, so all of its steps commit or roll back together.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrirex.octopi.sync.api_models.ApiDocumentReviewV1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentReviewV1Dao_Impl implements DocumentReviewV1Dao {
  // Database that every adapter and shared statement is bound to; all transactions in this class
  // begin and end on it.
  private final RoomDatabase __db;

  // Insert adapter. Its INSERT OR REPLACE means a row whose key already exists is overwritten
  // rather than causing a constraint failure, so inserting the same review twice leaves one row.
  private final EntityInsertionAdapter<DocumentReviewV1> __insertionAdapterOfDocumentReviewV1;

  // Delete adapter keyed only on id, so the other fields of the passed entity play no part in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<DocumentReviewV1> __deletionAdapterOfDocumentReviewV1;

  // Update adapter. UPDATE OR ABORT stops the statement on a constraint conflict instead of
  // replacing the conflicting row.
  private final EntityDeletionOrUpdateAdapter<DocumentReviewV1> __updateAdapterOfDocumentReviewV1;

  // Single delete-all statement that is acquired and released on each call, so the compiled
  // statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DocumentReviewV1Dao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocumentReviewV1 = new EntityInsertionAdapter<DocumentReviewV1>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Twenty-two placeholders in fixed order: 1 to 8 are the review's own fields, 9 to 11 the
        // owner, and 12 to 22 the document. Every bind index below must match this order, and so
        // must the column names that getAll reads.
        return "INSERT OR REPLACE INTO `DocumentReviewV1` (`id`,`message`,`dueDate`,`startDate`,`commentCount`,`finished`,`isUserParticipant`,`currentStepId`,`owneruserId`,`owneruserName`,`owneravatar`,`documentid`,`documentprojectId`,`documentmimeType`,`documentdescription`,`documentlatestCommentText`,`documentcreatedTime`,`documentmodifiedTime`,`documentname`,`documentcommentCount`,`documentisLocked`,`documentsize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DocumentReviewV1 entity) {
        // Primitive fields are bound directly. Nullable ones are checked first so that a Java null
        // becomes SQL NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMessage());
        }
        statement.bindLong(3, entity.getDueDate());
        statement.bindLong(4, entity.getStartDate());
        statement.bindLong(5, entity.getCommentCount());
        final int _tmp;
        // Booleans are stored as 1 or 0. getAll treats any non-zero value as true.
        _tmp = entity.getFinished() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isUserParticipant() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // currentStepId is a boxed Long, so a missing step is stored as NULL rather than as a
        // number.
        if (entity.getCurrentStepId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCurrentStepId());
        }
        final SimpleUser _tmpOwner = entity.getOwner();
        // A missing owner writes NULL to all three owner columns, which is exactly the state
        // getAll reads back as having no owner.
        if (_tmpOwner != null) {
          statement.bindLong(9, _tmpOwner.getUserId());
          if (_tmpOwner.getUserName() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpOwner.getUserName());
          }
          if (_tmpOwner.getAvatar() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpOwner.getAvatar());
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
        final DocumentV1 _tmpDocument = entity.getDocument();
        // A present document fills columns 12 to 22. Its primitive fields are always bound as
        // values, and only the string fields can be NULL.
        if (_tmpDocument != null) {
          statement.bindLong(12, _tmpDocument.getId());
          statement.bindLong(13, _tmpDocument.getProjectId());
          if (_tmpDocument.getMimeType() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpDocument.getMimeType());
          }
          if (_tmpDocument.getDescription() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpDocument.getDescription());
          }
          if (_tmpDocument.getLatestCommentText() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpDocument.getLatestCommentText());
          }
          statement.bindLong(17, _tmpDocument.getCreatedTime());
          statement.bindLong(18, _tmpDocument.getModifiedTime());
          if (_tmpDocument.getName() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpDocument.getName());
          }
          statement.bindLong(20, _tmpDocument.getCommentCount());
          final int _tmp_2;
          _tmp_2 = _tmpDocument.isLocked() ? 1 : 0;
          statement.bindLong(21, _tmp_2);
          statement.bindLong(22, _tmpDocument.getSize());
        } else {
          // A missing document nulls all eleven document columns. getAll restores null only when
          // every one of them is NULL, so all eleven must be cleared here.
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
      }
    };
    this.__deletionAdapterOfDocumentReviewV1 = new EntityDeletionOrUpdateAdapter<DocumentReviewV1>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `DocumentReviewV1` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DocumentReviewV1 entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDocumentReviewV1 = new EntityDeletionOrUpdateAdapter<DocumentReviewV1>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Twenty-three placeholders: the same 22 SET values as the insert, plus the id again at
        // position 23 for the WHERE clause.
        return "UPDATE OR ABORT `DocumentReviewV1` SET `id` = ?,`message` = ?,`dueDate` = ?,`startDate` = ?,`commentCount` = ?,`finished` = ?,`isUserParticipant` = ?,`currentStepId` = ?,`owneruserId` = ?,`owneruserName` = ?,`owneravatar` = ?,`documentid` = ?,`documentprojectId` = ?,`documentmimeType` = ?,`documentdescription` = ?,`documentlatestCommentText` = ?,`documentcreatedTime` = ?,`documentmodifiedTime` = ?,`documentname` = ?,`documentcommentCount` = ?,`documentisLocked` = ?,`documentsize` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DocumentReviewV1 entity) {
        // Index 1 sets id to the entity's own id, and the WHERE clause matches that same id, so an
        // update never moves a row to a different key.
        statement.bindLong(1, entity.getId());
        if (entity.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMessage());
        }
        statement.bindLong(3, entity.getDueDate());
        statement.bindLong(4, entity.getStartDate());
        statement.bindLong(5, entity.getCommentCount());
        final int _tmp;
        _tmp = entity.getFinished() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isUserParticipant() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        if (entity.getCurrentStepId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getCurrentStepId());
        }
        final SimpleUser _tmpOwner = entity.getOwner();
        if (_tmpOwner != null) {
          statement.bindLong(9, _tmpOwner.getUserId());
          if (_tmpOwner.getUserName() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpOwner.getUserName());
          }
          if (_tmpOwner.getAvatar() == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmpOwner.getAvatar());
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
        final DocumentV1 _tmpDocument = entity.getDocument();
        if (_tmpDocument != null) {
          statement.bindLong(12, _tmpDocument.getId());
          statement.bindLong(13, _tmpDocument.getProjectId());
          if (_tmpDocument.getMimeType() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpDocument.getMimeType());
          }
          if (_tmpDocument.getDescription() == null) {
            statement.bindNull(15);
          } else {
            statement.bindString(15, _tmpDocument.getDescription());
          }
          if (_tmpDocument.getLatestCommentText() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpDocument.getLatestCommentText());
          }
          statement.bindLong(17, _tmpDocument.getCreatedTime());
          statement.bindLong(18, _tmpDocument.getModifiedTime());
          if (_tmpDocument.getName() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpDocument.getName());
          }
          statement.bindLong(20, _tmpDocument.getCommentCount());
          final int _tmp_2;
          _tmp_2 = _tmpDocument.isLocked() ? 1 : 0;
          statement.bindLong(21, _tmp_2);
          statement.bindLong(22, _tmpDocument.getSize());
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
        // Key for the WHERE clause. If no row has this id, the statement changes nothing and no
        // error is raised.
        statement.bindLong(23, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM DocumentReviewV1";
        return _query;
      }
    };
  }

  // Empty because every column maps directly to a long, an int or a string, so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAll() {
    // Fails fast if called while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    // The statement is released in the finally block after the transaction ends, so it is returned
    // for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned by this call but ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. An exception from the delete
      // skips that call and rolls the delete back.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DocumentReviewV1> getAll() {
    final String _sql = "SELECT * FROM DocumentReviewV1";
    // Query with zero bind arguments; the statement object is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws here,
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
      final int _cursorIndexOfIsUserParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserParticipant");
      final int _cursorIndexOfCurrentStepId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStepId");
      final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "owneruserId");
      final int _cursorIndexOfOwnerUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "owneruserName");
      final int _cursorIndexOfOwnerAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "owneravatar");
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
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<DocumentReviewV1> _result = new ArrayList<DocumentReviewV1>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DocumentReviewV1 _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpMessage;
        // Nullable text is checked with isNull first so that SQL NULL maps to a Java null.
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final long _tmpDueDate;
        _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
        final long _tmpStartDate;
        _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        final boolean _tmpFinished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinished);
        // Any non-zero stored value becomes true. For example, 1 gives true and 0 gives false.
        _tmpFinished = _tmp != 0;
        final boolean _tmpIsUserParticipant;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserParticipant);
        _tmpIsUserParticipant = _tmp_1 != 0;
        final Long _tmpCurrentStepId;
        // Reads back a NULL written by the bind code as a null Long, keeping "no current step"
        // distinct from any numeric id.
        if (_cursor.isNull(_cursorIndexOfCurrentStepId)) {
          _tmpCurrentStepId = null;
        } else {
          _tmpCurrentStepId = _cursor.getLong(_cursorIndexOfCurrentStepId);
        }
        final SimpleUser _tmpOwner;
        // The owner is rebuilt unless all three owner columns are NULL. If only userName is set,
        // for example, a SimpleUser is still created, and userId is read with getLong from its
        // column.
        if (((_cursor.isNull(_cursorIndexOfOwnerUserId)) && (_cursor.isNull(_cursorIndexOfOwnerUserName)))
            && (_cursor.isNull(_cursorIndexOfOwnerAvatar))) {
          _tmpOwner = null;
        } else {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfOwnerUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfOwnerUserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfOwnerAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfOwnerAvatar);
          }
          _tmpOwner = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        }
        final DocumentV1 _tmpDocument;
        // The document is null only when all eleven document columns are NULL. Any single non-null
        // column, such as a name alone, produces a DocumentV1.
        if (_cursor.isNull(_cursorIndexOfDocumentId)
            && _cursor.isNull(_cursorIndexOfDocumentProjectId)
            && _cursor.isNull(_cursorIndexOfDocumentMimeType)
            && _cursor.isNull(_cursorIndexOfDocumentDescription)
            && _cursor.isNull(_cursorIndexOfDocumentLatestCommentText)
            && _cursor.isNull(_cursorIndexOfDocumentCreatedTime)
            && _cursor.isNull(_cursorIndexOfDocumentModifiedTime)
            && _cursor.isNull(_cursorIndexOfDocumentName)
            && _cursor.isNull(_cursorIndexOfDocumentCommentCount)
            && _cursor.isNull(_cursorIndexOfDocumentIsLocked)
            && _cursor.isNull(_cursorIndexOfDocumentSize)) {
          _tmpDocument = null;
        } else {
          final long _tmpId_1;
          // Primitive document fields are read with getLong or getInt without a null check,
          // because this branch runs only when at least one document column is non-null.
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
          final int _tmpCommentCount_1;
          _tmpCommentCount_1 = _cursor.getInt(_cursorIndexOfDocumentCommentCount);
          final boolean _tmpIsLocked;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDocumentIsLocked);
          // Same non-zero-is-true rule as the review's own boolean columns.
          _tmpIsLocked = _tmp_2 != 0;
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfDocumentSize);
          // Argument order must match the DocumentV1 constructor: id, projectId, mimeType,
          // description, latestCommentText, createdTime, modifiedTime, name, commentCount,
          // isLocked, size.
          _tmpDocument = new DocumentV1(_tmpId_1,_tmpProjectId,_tmpMimeType,_tmpDescription,_tmpLatestCommentText,_tmpCreatedTime,_tmpModifiedTime,_tmpName,_tmpCommentCount_1,_tmpIsLocked,_tmpSize);
        }
        // Argument order must match the DocumentReviewV1 constructor, with the rebuilt owner and
        // document, either of which may be null.
        _item = new DocumentReviewV1(_tmpId,_tmpMessage,_tmpDueDate,_tmpStartDate,_tmpCommentCount,_tmpFinished,_tmpIsUserParticipant,_tmpCurrentStepId,_tmpOwner,_tmpDocument);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query object are released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void replaceAll(final List<ApiDocumentReviewV1> list) {
    // One outer transaction covers the whole replacement. Transactions opened by the called
    // methods nest inside it, so nothing is committed until this one ends successfully.
    __db.beginTransaction();
    try {
      // Passes this instance, so the default logic's database calls run through the methods of
      // this class and share the open transaction.
      DocumentReviewV1Dao.DefaultImpls.replaceAll(DocumentReviewV1Dao_Impl.this, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DocumentReviewV1> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete statement once per item, all in one transaction. Items whose id has no row
      // affect nothing, and the affected counts are discarded.
      __deletionAdapterOfDocumentReviewV1.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends DocumentReviewV1> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each item with insert-or-replace. A failure on any item prevents
      // setTransactionSuccessful, so the earlier inserts are rolled back too.
      __insertionAdapterOfDocumentReviewV1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends DocumentReviewV1> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update statement once per item. Items whose id has no row are skipped without
      // error.
      __updateAdapterOfDocumentReviewV1.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DocumentReviewV1 item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the single row matching the item's id; a missing row simply affects nothing.
      __deletionAdapterOfDocumentReviewV1.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final DocumentReviewV1 item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row. The value is captured before
      // the transaction ends, and the commit happens in the finally block.
      final long _result = __insertionAdapterOfDocumentReviewV1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DocumentReviewV1 item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the single row whose id matches the item, overwriting all 22 columns, including
      // nulling the owner or document columns when those objects are absent.
      __updateAdapterOfDocumentReviewV1.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
