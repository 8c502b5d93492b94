/*
 * Stores and reads Document records in a SQLite table named `Document` through a Room database,
 * mapping every Document field to and from 31 columns. Each of the two nested SimpleUser values is
 * flattened into three prefixed columns. The constructor builds four reusable statement helpers
 * once: insert-or-replace, delete-by-id, update-by-id and delete-by-container. Every write method
 * wraps its helper call in a transaction that commits only when no exception escapes. Reads bind a
 * query, look up column indexes by name and rebuild Document objects row by row, turning 0/1
 * integers back into booleans and all-null user columns back into null users.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements DocumentDao on top of a single RoomDatabase; all statement helpers are created in the
 * constructor and shared by every call, so instances hold no per-call state beyond those helpers.
 */
public final class DocumentDao_Impl implements DocumentDao {
  /**
   * Database used for every transaction, query and statement below; the adapters and the shared
   * statement are also bound to it at construction.
   */
  private final RoomDatabase __db;

  /**
   * Compiled INSERT OR REPLACE statement plus its binder, used by both insert overloads so single
   * and bulk inserts write identical column values.
   */
  private final EntityInsertionAdapter<Document> __insertionAdapterOfDocument;

  /**
   * Delete-by-id helper; only the entity's id is bound, so every other field of the passed
   * Document is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<Document> __deletionAdapterOfDocument;

  /**
   * Update-by-id helper that rewrites all 31 columns of the row whose id matches the passed
   * Document.
   */
  private final EntityDeletionOrUpdateAdapter<Document> __updateAdapterOfDocument;

  /**
   * Reusable DELETE-by-containerId statement; callers must acquire it, bind, execute and then
   * release it so the next caller can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds every helper before any DAO method runs; the SQL strings are compiled later by the
   * helpers themselves, on first use.
   */
  public DocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter whose bind method must fill placeholders in exactly the column order of the
    // query string, or values land in the wrong columns.
    this.__insertionAdapterOfDocument = new EntityInsertionAdapter<Document>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a unique or primary-key constraint is deleted
        // and the new row written in its place, so re-inserting a Document with an existing id
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `Document` (`id`,`containerId`,`projectId`,`version`,`type`,`thirdPartyType`,`color`,`name`,`osFileName`,`folderName`,`mimeType`,`description`,`url`,`commentCount`,`modifiedTime`,`createdTime`,`size`,`isLocked`,`canUnlock`,`isSigned`,`access`,`ongoingReviewId`,`latestReviewId`,`hasFinishedReview`,`policyId`,`modifiedByuserId`,`modifiedByuserName`,`modifiedByavatar`,`createdByuserId`,`createdByuserName`,`createdByavatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Document value) {
        stmt.bindLong(1, value.getId());
        // containerId is a boxed Long that may be null; it is checked first and NULL bound
        // explicitly, because unboxing a null would throw before anything was written.
        if (value.getContainerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getContainerId());
        }
        // projectId is a primitive long, so it is always bound as a number and can never be stored
        // as NULL by this binder.
        stmt.bindLong(3, value.getProjectId());
        // The text columns from version through url all follow the same rule: a null string
        // becomes SQL NULL, anything else is bound as text unchanged, including the empty string.
        if (value.getVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersion());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getThirdPartyType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThirdPartyType());
        }
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getOsFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOsFileName());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFolderName());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMimeType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUrl());
        }
        // Counts, times and size are primitives and are bound directly; commentCount is an int
        // widened to long for the bind call.
        stmt.bindLong(14, value.getCommentCount());
        stmt.bindLong(15, value.getModifiedTime());
        stmt.bindLong(16, value.getCreatedTime());
        stmt.bindLong(17, value.getSize());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1 and false
        // binds 0; the read path turns any non-zero value back into true.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getCanUnlock() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSigned() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        if (value.getAccess() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAccess());
        }
        // Both review ids and the policy id are nullable Longs, so absent values are kept as NULL
        // rather than as 0, which lets the reader tell "none" apart from id 0.
        if (value.getOngoingReviewId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getOngoingReviewId());
        }
        if (value.getLatestReviewId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getLatestReviewId());
        }
        final int _tmp_3;
        _tmp_3 = value.getHasFinishedReview() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        if (value.getPolicyId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPolicyId());
        }
        // The modifier is flattened into columns 26 to 28; it is read once into a local so the
        // null check and the three binds all see the same object.
        final SimpleUser _tmpModifiedBy = value.getModifiedBy();
        if (_tmpModifiedBy != null) {
          // userId is bound as a plain long, so whenever a modifier is present its id column is
          // non-null even if both name and avatar are null.
          stmt.bindLong(26, _tmpModifiedBy.getUserId());
          if (_tmpModifiedBy.getUserName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpModifiedBy.getUserName());
          }
          if (_tmpModifiedBy.getAvatar() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpModifiedBy.getAvatar());
          }
        } else {
          // A missing modifier nulls all three of its columns; the readers rebuild a null
          // SimpleUser only when all three are NULL, so this keeps the round trip exact.
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The creator is flattened the same way into columns 29 to 31, with the same all-NULL
        // encoding for a missing creator.
        final SimpleUser _tmpCreatedBy = value.getCreatedBy();
        if (_tmpCreatedBy != null) {
          stmt.bindLong(29, _tmpCreatedBy.getUserId());
          if (_tmpCreatedBy.getUserName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpCreatedBy.getUserName());
          }
          if (_tmpCreatedBy.getAvatar() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpCreatedBy.getAvatar());
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
      }
    };
    // Delete adapter used by both delete overloads that take Document objects.
    this.__deletionAdapterOfDocument = new EntityDeletionOrUpdateAdapter<Document>(__db) {
      @Override
      public String createQuery() {
        // Matches rows by id only; a Document whose id is not stored deletes nothing and raises no
        // error.
        return "DELETE FROM `Document` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Document value) {
        // The single placeholder is the id; no other field is read from the passed Document.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter shared by the single and list update methods.
    this.__updateAdapterOfDocument = new EntityDeletionOrUpdateAdapter<Document>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this one UPDATE and undo its changes; the
        // exception then propagates out of the DAO method, so its transaction ends without being
        // marked successful.
        return "UPDATE OR ABORT `Document` SET `id` = ?,`containerId` = ?,`projectId` = ?,`version` = ?,`type` = ?,`thirdPartyType` = ?,`color` = ?,`name` = ?,`osFileName` = ?,`folderName` = ?,`mimeType` = ?,`description` = ?,`url` = ?,`commentCount` = ?,`modifiedTime` = ?,`createdTime` = ?,`size` = ?,`isLocked` = ?,`canUnlock` = ?,`isSigned` = ?,`access` = ?,`ongoingReviewId` = ?,`latestReviewId` = ?,`hasFinishedReview` = ?,`policyId` = ?,`modifiedByuserId` = ?,`modifiedByuserName` = ?,`modifiedByavatar` = ?,`createdByuserId` = ?,`createdByuserName` = ?,`createdByavatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Document value) {
        // Placeholders 1 to 31 are bound exactly as in the insert binder, including the NULL rules
        // and the 0/1 boolean encoding; only placeholder 32 is extra.
        stmt.bindLong(1, value.getId());
        if (value.getContainerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getContainerId());
        }
        stmt.bindLong(3, value.getProjectId());
        if (value.getVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersion());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getThirdPartyType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThirdPartyType());
        }
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getOsFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOsFileName());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFolderName());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMimeType());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUrl());
        }
        stmt.bindLong(14, value.getCommentCount());
        stmt.bindLong(15, value.getModifiedTime());
        stmt.bindLong(16, value.getCreatedTime());
        stmt.bindLong(17, value.getSize());
        // Booleans again become 1 or 0, so an updated row reads back identically to a freshly
        // inserted one.
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(18, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getCanUnlock() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSigned() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        if (value.getAccess() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAccess());
        }
        if (value.getOngoingReviewId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getOngoingReviewId());
        }
        if (value.getLatestReviewId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getLatestReviewId());
        }
        final int _tmp_3;
        _tmp_3 = value.getHasFinishedReview() ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        if (value.getPolicyId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getPolicyId());
        }
        // Same flattening of the modifier as on insert; a null modifier clears all three columns
        // of the stored row.
        final SimpleUser _tmpModifiedBy = value.getModifiedBy();
        if (_tmpModifiedBy != null) {
          stmt.bindLong(26, _tmpModifiedBy.getUserId());
          if (_tmpModifiedBy.getUserName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpModifiedBy.getUserName());
          }
          if (_tmpModifiedBy.getAvatar() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpModifiedBy.getAvatar());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Same flattening of the creator into columns 29 to 31.
        final SimpleUser _tmpCreatedBy = value.getCreatedBy();
        if (_tmpCreatedBy != null) {
          stmt.bindLong(29, _tmpCreatedBy.getUserId());
          if (_tmpCreatedBy.getUserName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpCreatedBy.getUserName());
          }
          if (_tmpCreatedBy.getAvatar() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpCreatedBy.getAvatar());
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // Placeholder 32 is the WHERE id; because placeholder 1 receives the same id, the row
        // keeps its key. If no stored row has this id the update changes nothing.
        stmt.bindLong(32, value.getId());
      }
    };
    // A single compiled statement is shared across calls; acquire hands it out and release makes
    // it available again.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NULL never equals a bound value in SQL, so rows whose containerId is NULL are never
        // removed by this statement.
        final String _query = "DELETE FROM Document WHERE containerId = ?";
        return _query;
      }
    };
  }

  @Override
  public void replace(final long containerId, final List<ApiDocument> documents) {
    __db.beginTransaction();
    try {
      DocumentDao.DefaultImpls.replace(this, containerId, documents);
      // Reached only if the default body returned normally; an exception skips this line, so the
      // finally block's endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, committing when success was marked and rolling back otherwise, so the
      // transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Document> foldersAndFiles) {
    // Fails fast when called from inside a suspending Room transaction, where a blocking call like
    // this one must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row ids produced by the inserts are not collected; use the single-Document insert to
      // obtain an id.
      __insertionAdapterOfDocument.insert(foldersAndFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends Document> foldersAndFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocument.handleMultiple(foldersAndFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends Document> foldersAndFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDocument.handleMultiple(foldersAndFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Document doc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocument.handle(doc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Document doc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the same bound INSERT OR REPLACE as the list form; on Android a
      // failed insert reports -1 instead of a row id.
      long _result = __insertionAdapterOfDocument.insertAndReturnId(doc);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs finally, and success was marked on the line before,
      // so the insert is committed before the caller sees the id.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Document doc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDocument.handle(doc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long containerId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts; release in finally
    // returns it even when executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindLong(1, containerId);
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete but not used, so deleting
      // from an empty container looks the same to the caller as deleting many rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the shared statement is not handed to another
      // caller while this transaction is still open.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Document get(final long id) {
    final String _sql = "SELECT * FROM Document WHERE id = ?";
    // Takes a query object from Room's pool sized for one argument; it must be released in finally
    // or the pool cannot reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as-is rather than a copied one; it is read fully and closed before
    // the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once per query, so the order SELECT * returns the
      // columns in does not matter to the row mapping below.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfContainerId = CursorUtil.getColumnIndex(_cursor, "containerId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfThirdPartyType = CursorUtil.getColumnIndex(_cursor, "thirdPartyType");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "color");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfOsFileName = CursorUtil.getColumnIndex(_cursor, "osFileName");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndex(_cursor, "folderName");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor, "mimeType");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndex(_cursor, "commentCount");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndex(_cursor, "modifiedTime");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(_cursor, "createdTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "size");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndex(_cursor, "isLocked");
      final int _cursorIndexOfCanUnlock = CursorUtil.getColumnIndex(_cursor, "canUnlock");
      final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndex(_cursor, "isSigned");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndex(_cursor, "access");
      final int _cursorIndexOfOngoingReviewId = CursorUtil.getColumnIndex(_cursor, "ongoingReviewId");
      final int _cursorIndexOfLatestReviewId = CursorUtil.getColumnIndex(_cursor, "latestReviewId");
      final int _cursorIndexOfHasFinishedReview = CursorUtil.getColumnIndex(_cursor, "hasFinishedReview");
      final int _cursorIndexOfPolicyId = CursorUtil.getColumnIndex(_cursor, "policyId");
      final int _cursorIndexOfModifiedByUserId = CursorUtil.getColumnIndex(_cursor, "modifiedByuserId");
      final int _cursorIndexOfModifiedByUserName = CursorUtil.getColumnIndex(_cursor, "modifiedByuserName");
      final int _cursorIndexOfModifiedByAvatar = CursorUtil.getColumnIndex(_cursor, "modifiedByavatar");
      final int _cursorIndexOfCreatedByUserId = CursorUtil.getColumnIndex(_cursor, "createdByuserId");
      final int _cursorIndexOfCreatedByUserName = CursorUtil.getColumnIndex(_cursor, "createdByuserName");
      final int _cursorIndexOfCreatedByAvatar = CursorUtil.getColumnIndex(_cursor, "createdByavatar");
      final Document _result;
      // Only the first row is read; if several rows matched, the rest would be ignored. An empty
      // cursor leaves the result null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpContainerId;
        // A NULL containerId is kept as a null Long rather than read as 0, mirroring the NULL bind
        // on the write side.
        if (_cursor.isNull(_cursorIndexOfContainerId)) {
          _tmpContainerId = null;
        } else {
          _tmpContainerId = _cursor.getLong(_cursorIndexOfContainerId);
        }
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpThirdPartyType;
        if (_cursor.isNull(_cursorIndexOfThirdPartyType)) {
          _tmpThirdPartyType = null;
        } else {
          _tmpThirdPartyType = _cursor.getString(_cursorIndexOfThirdPartyType);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpOsFileName;
        if (_cursor.isNull(_cursorIndexOfOsFileName)) {
          _tmpOsFileName = null;
        } else {
          _tmpOsFileName = _cursor.getString(_cursorIndexOfOsFileName);
        }
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final boolean _tmpIsLocked;
        final int _tmp;
        // Boolean columns are read as ints and any non-zero value means true, so a stored 1, or
        // even 2, yields true and only 0 yields false.
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp != 0;
        final boolean _tmpCanUnlock;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanUnlock);
        _tmpCanUnlock = _tmp_1 != 0;
        final boolean _tmpIsSigned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSigned);
        _tmpIsSigned = _tmp_2 != 0;
        final String _tmpAccess;
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _tmpAccess = null;
        } else {
          _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
        }
        final Long _tmpOngoingReviewId;
        if (_cursor.isNull(_cursorIndexOfOngoingReviewId)) {
          _tmpOngoingReviewId = null;
        } else {
          _tmpOngoingReviewId = _cursor.getLong(_cursorIndexOfOngoingReviewId);
        }
        final Long _tmpLatestReviewId;
        if (_cursor.isNull(_cursorIndexOfLatestReviewId)) {
          _tmpLatestReviewId = null;
        } else {
          _tmpLatestReviewId = _cursor.getLong(_cursorIndexOfLatestReviewId);
        }
        final boolean _tmpHasFinishedReview;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasFinishedReview);
        _tmpHasFinishedReview = _tmp_3 != 0;
        final Long _tmpPolicyId;
        if (_cursor.isNull(_cursorIndexOfPolicyId)) {
          _tmpPolicyId = null;
        } else {
          _tmpPolicyId = _cursor.getLong(_cursorIndexOfPolicyId);
        }
        final SimpleUser _tmpModifiedBy;
        // A modifier is rebuilt unless all three of its columns are NULL. For example userId 5
        // with name and avatar NULL yields SimpleUser(5, null, null). If only userId is NULL while
        // a name is stored, Android's cursor returns 0 for that NULL long, giving userId 0.
        if (!(_cursor.isNull(_cursorIndexOfModifiedByUserId) && _cursor.isNull(_cursorIndexOfModifiedByUserName) && _cursor.isNull(_cursorIndexOfModifiedByAvatar))) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfModifiedByUserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfModifiedByUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfModifiedByUserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfModifiedByAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfModifiedByAvatar);
          }
          _tmpModifiedBy = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        } else {
          _tmpModifiedBy = null;
        }
        // The creator uses the same all-three-NULL rule over columns 29 to 31.
        final SimpleUser _tmpCreatedBy;
        if (!(_cursor.isNull(_cursorIndexOfCreatedByUserId) && _cursor.isNull(_cursorIndexOfCreatedByUserName) && _cursor.isNull(_cursorIndexOfCreatedByAvatar))) {
          final long _tmpUserId_1;
          _tmpUserId_1 = _cursor.getLong(_cursorIndexOfCreatedByUserId);
          final String _tmpUserName_1;
          if (_cursor.isNull(_cursorIndexOfCreatedByUserName)) {
            _tmpUserName_1 = null;
          } else {
            _tmpUserName_1 = _cursor.getString(_cursorIndexOfCreatedByUserName);
          }
          final String _tmpAvatar_1;
          if (_cursor.isNull(_cursorIndexOfCreatedByAvatar)) {
            _tmpAvatar_1 = null;
          } else {
            _tmpAvatar_1 = _cursor.getString(_cursorIndexOfCreatedByAvatar);
          }
          _tmpCreatedBy = new SimpleUser(_tmpUserId_1,_tmpUserName_1,_tmpAvatar_1);
        } else {
          _tmpCreatedBy = null;
        }
        // The argument order must match Document's constructor exactly; a swap between two
        // same-typed fields, such as the two time longs, would compile but store values in the
        // wrong fields.
        _result = new Document(_tmpId,_tmpContainerId,_tmpProjectId,_tmpVersion,_tmpType,_tmpThirdPartyType,_tmpColor,_tmpName,_tmpOsFileName,_tmpFolderName,_tmpMimeType,_tmpDescription,_tmpUrl,_tmpCommentCount,_tmpModifiedTime,_tmpCreatedTime,_tmpSize,_tmpIsLocked,_tmpCanUnlock,_tmpIsSigned,_tmpAccess,_tmpOngoingReviewId,_tmpLatestReviewId,_tmpHasFinishedReview,_tmpPolicyId,_tmpModifiedBy,_tmpCreatedBy);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when mapping
      // throws partway through a row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Document> getList(final long containerId) {
    final String _sql = "SELECT * FROM Document WHERE containerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The container id is bound as a value, never spliced into the SQL text.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, containerId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfContainerId = CursorUtil.getColumnIndex(_cursor, "containerId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "projectId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndex(_cursor, "version");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfThirdPartyType = CursorUtil.getColumnIndex(_cursor, "thirdPartyType");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "color");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfOsFileName = CursorUtil.getColumnIndex(_cursor, "osFileName");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndex(_cursor, "folderName");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor, "mimeType");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndex(_cursor, "commentCount");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndex(_cursor, "modifiedTime");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndex(_cursor, "createdTime");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndex(_cursor, "size");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndex(_cursor, "isLocked");
      final int _cursorIndexOfCanUnlock = CursorUtil.getColumnIndex(_cursor, "canUnlock");
      final int _cursorIndexOfIsSigned = CursorUtil.getColumnIndex(_cursor, "isSigned");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndex(_cursor, "access");
      final int _cursorIndexOfOngoingReviewId = CursorUtil.getColumnIndex(_cursor, "ongoingReviewId");
      final int _cursorIndexOfLatestReviewId = CursorUtil.getColumnIndex(_cursor, "latestReviewId");
      final int _cursorIndexOfHasFinishedReview = CursorUtil.getColumnIndex(_cursor, "hasFinishedReview");
      final int _cursorIndexOfPolicyId = CursorUtil.getColumnIndex(_cursor, "policyId");
      final int _cursorIndexOfModifiedByUserId = CursorUtil.getColumnIndex(_cursor, "modifiedByuserId");
      final int _cursorIndexOfModifiedByUserName = CursorUtil.getColumnIndex(_cursor, "modifiedByuserName");
      final int _cursorIndexOfModifiedByAvatar = CursorUtil.getColumnIndex(_cursor, "modifiedByavatar");
      final int _cursorIndexOfCreatedByUserId = CursorUtil.getColumnIndex(_cursor, "createdByuserId");
      final int _cursorIndexOfCreatedByUserName = CursorUtil.getColumnIndex(_cursor, "createdByuserName");
      final int _cursorIndexOfCreatedByAvatar = CursorUtil.getColumnIndex(_cursor, "createdByavatar");
      // The list is pre-sized to the row count, so building it does not regrow the backing array.
      final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once and an empty cursor
      // skips the loop entirely.
      while (_cursor.moveToNext()) {
        final Document _item;
        final long _tmpId;
        // Each field is mapped with the same rules as in get: NULL-aware boxed ids and strings,
        // 0/1 booleans and the all-NULL check for each SimpleUser.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpContainerId;
        if (_cursor.isNull(_cursorIndexOfContainerId)) {
          _tmpContainerId = null;
        } else {
          _tmpContainerId = _cursor.getLong(_cursorIndexOfContainerId);
        }
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpThirdPartyType;
        if (_cursor.isNull(_cursorIndexOfThirdPartyType)) {
          _tmpThirdPartyType = null;
        } else {
          _tmpThirdPartyType = _cursor.getString(_cursorIndexOfThirdPartyType);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpOsFileName;
        if (_cursor.isNull(_cursorIndexOfOsFileName)) {
          _tmpOsFileName = null;
        } else {
          _tmpOsFileName = _cursor.getString(_cursorIndexOfOsFileName);
        }
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final boolean _tmpIsLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp != 0;
        final boolean _tmpCanUnlock;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanUnlock);
        _tmpCanUnlock = _tmp_1 != 0;
        final boolean _tmpIsSigned;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSigned);
        _tmpIsSigned = _tmp_2 != 0;
        final String _tmpAccess;
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _tmpAccess = null;
        } else {
          _tmpAccess = _cursor.getString(_cursorIndexOfAccess);
        }
        final Long _tmpOngoingReviewId;
        if (_cursor.isNull(_cursorIndexOfOngoingReviewId)) {
          _tmpOngoingReviewId = null;
        } else {
          _tmpOngoingReviewId = _cursor.getLong(_cursorIndexOfOngoingReviewId);
        }
        final Long _tmpLatestReviewId;
        if (_cursor.isNull(_cursorIndexOfLatestReviewId)) {
          _tmpLatestReviewId = null;
        } else {
          _tmpLatestReviewId = _cursor.getLong(_cursorIndexOfLatestReviewId);
        }
        final boolean _tmpHasFinishedReview;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasFinishedReview);
        _tmpHasFinishedReview = _tmp_3 != 0;
        final Long _tmpPolicyId;
        if (_cursor.isNull(_cursorIndexOfPolicyId)) {
          _tmpPolicyId = null;
        } else {
          _tmpPolicyId = _cursor.getLong(_cursorIndexOfPolicyId);
        }
        final SimpleUser _tmpModifiedBy;
        // A modifier is rebuilt unless all three modifier columns are NULL; a NULL userId beside a
        // stored name or avatar comes back as 0.
        if (!(_cursor.isNull(_cursorIndexOfModifiedByUserId) && _cursor.isNull(_cursorIndexOfModifiedByUserName) && _cursor.isNull(_cursorIndexOfModifiedByAvatar))) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfModifiedByUserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfModifiedByUserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfModifiedByUserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfModifiedByAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfModifiedByAvatar);
          }
          _tmpModifiedBy = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        } else {
          _tmpModifiedBy = null;
        }
        final SimpleUser _tmpCreatedBy;
        // The creator follows the same rule over its three columns.
        if (!(_cursor.isNull(_cursorIndexOfCreatedByUserId) && _cursor.isNull(_cursorIndexOfCreatedByUserName) && _cursor.isNull(_cursorIndexOfCreatedByAvatar))) {
          final long _tmpUserId_1;
          _tmpUserId_1 = _cursor.getLong(_cursorIndexOfCreatedByUserId);
          final String _tmpUserName_1;
          if (_cursor.isNull(_cursorIndexOfCreatedByUserName)) {
            _tmpUserName_1 = null;
          } else {
            _tmpUserName_1 = _cursor.getString(_cursorIndexOfCreatedByUserName);
          }
          final String _tmpAvatar_1;
          if (_cursor.isNull(_cursorIndexOfCreatedByAvatar)) {
            _tmpAvatar_1 = null;
          } else {
            _tmpAvatar_1 = _cursor.getString(_cursorIndexOfCreatedByAvatar);
          }
          _tmpCreatedBy = new SimpleUser(_tmpUserId_1,_tmpUserName_1,_tmpAvatar_1);
        } else {
          _tmpCreatedBy = null;
        }
        _item = new Document(_tmpId,_tmpContainerId,_tmpProjectId,_tmpVersion,_tmpType,_tmpThirdPartyType,_tmpColor,_tmpName,_tmpOsFileName,_tmpFolderName,_tmpMimeType,_tmpDescription,_tmpUrl,_tmpCommentCount,_tmpModifiedTime,_tmpCreatedTime,_tmpSize,_tmpIsLocked,_tmpCanUnlock,_tmpIsSigned,_tmpAccess,_tmpOngoingReviewId,_tmpLatestReviewId,_tmpHasFinishedReview,_tmpPolicyId,_tmpModifiedBy,_tmpCreatedBy);
        // Items are appended in cursor order, so the list preserves the row order SQLite returned.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs after the loop or after any exception, closing the cursor and releasing the pooled
      // query just as in get.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converters; every field is written with a long, string or
   * null bind, and booleans and SimpleUser values are converted inline above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
