/*
 * Persists document reviews and their steps, participants and comments in SQLite through Room, and
 * maps cursor rows back into those objects. The constructor builds one statement adapter per write
 * kind, and every public write wraps one adapter call in a transaction that commits only if the
 * call returns normally. Reads map columns to setters by hand: three-column user groups become a
 * SimpleUser or null, and integer flags become booleans. reviewWithParts loads one review row,
 * then fills its step, participant and comment lists with one IN query per child table, split into
 * batches of at most 999 keys.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiDocumentReview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements DocumentReviewDao against the RoomDatabase given to the constructor. All adapters and
 * the converter instance are created once and reused by every call on this object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentReviewDao_Impl implements DocumentReviewDao {
    // Owns every transaction and query issued here; each method opens and ends its own transaction
    // on it, and none leaves one open after returning or throwing.
    private final RoomDatabase __db;

    // Writes every column of an existing DocumentReview row, matched by id; used by both update
    // overloads.
    private final EntityDeletionOrUpdateAdapter<DocumentReview> __updateAdapterOfDocumentReview;

    // Instance used to turn step due dates into the long stored in the dueDate column and back; it
    // is a plain field, so the database does not need to supply it.
    private final Converters __converters = new Converters();

    // Upserts DocumentReview rows; shared by the list insert and by the single insert that returns
    // the row id.
    private final EntityInsertionAdapter<DocumentReview> __insertionAdapterOfDocumentReview;

    // Deletes DocumentReview rows by id alone; no other field of the passed object is read.
    private final EntityDeletionOrUpdateAdapter<DocumentReview> __deletionAdapterOfDocumentReview;

    // These three child-table adapters are used only by insertSteps, insertParticipants and
    // insertComments, and each replaces an existing row on a key conflict instead of failing.
    private final EntityInsertionAdapter<DocumentReviewStep> __insertionAdapterOfDocumentReviewStep;

    private final EntityInsertionAdapter<DocumentReviewParticipant> __insertionAdapterOfDocumentReviewParticipant;

    private final EntityInsertionAdapter<DocumentReviewComment> __insertionAdapterOfDocumentReviewComment;

    // Only stores the database and builds the adapter objects; no SQL runs until an adapter is
    // used.
    public DocumentReviewDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDocumentReview = new EntityInsertionAdapter<DocumentReview>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row whose key conflicts with an existing row makes SQLite
                // delete the old row before inserting, so re-saving the same review overwrites it
                // instead of throwing.
                return "INSERT OR REPLACE INTO `DocumentReview` (`id`,`documentId`,`message`,`name`,`dueTime`,`canAddComment`,`isUserParticipant`,`finished`,`finishedByUser`,`initiatoruserId`,`initiatoruserName`,`initiatoravatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    DocumentReview entity) {
                // Placeholder positions follow the column list of the query above; adding or
                // reordering a column needs the same change in both places and in the update
                // adapter.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getDocumentId());
                if (entity.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMessage());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                // dueTime is a primitive long and is bound as is, unlike the step due date, which
                // goes through the converter and may be NULL.
                statement.bindLong(5, entity.getDueTime());
                final int _tmp;
                // Booleans are stored as 1 or 0 because SQLite has no boolean type; the readers
                // below treat any nonzero value as true.
                _tmp = entity.getCanAddComment() ? 1 : 0;
                statement.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isUserParticipant() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.getFinished() ? 1 : 0;
                statement.bindLong(8, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.getFinishedByUser() ? 1 : 0;
                statement.bindLong(9, _tmp_3);
                // The initiator is stored flattened into three initiator-prefixed columns of the
                // same row instead of a separate table.
                final SimpleUser _tmpInitiator = entity.getInitiator();
                if (_tmpInitiator != null) {
                    // userId is a primitive, so a non-null initiator always writes a non-NULL
                    // initiatoruserId; on reading, that keeps the initiator from turning into null
                    // even if its name and avatar are both null.
                    statement.bindLong(10, _tmpInitiator.getUserId());
                    if (_tmpInitiator.getUserName() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpInitiator.getUserName());
                    }
                    if (_tmpInitiator.getAvatar() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmpInitiator.getAvatar());
                    }
                } else {
                    // A null initiator is written as three NULLs, which is exactly the pattern the
                    // readers check to restore a null initiator.
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
            }
        };
        this.__insertionAdapterOfDocumentReviewStep = new EntityInsertionAdapter<DocumentReviewStep>(__db) {
            @Override
            public String createQuery() {
                // Steps are keyed by their own id and point to their review through reviewId,
                // which the relation loader matches on.
                return "INSERT OR REPLACE INTO `DocumentReviewStep` (`id`,`reviewId`,`isCurrent`,`name`,`dueDate`,`status`,`stepIter`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    DocumentReviewStep entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getReviewId());
                final int _tmp;
                _tmp = entity.isCurrent() ? 1 : 0;
                statement.bindLong(3, _tmp);
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                final Long _tmp_1;
                // The converter decides the stored form of the Date; a null result, for example
                // from a step without a due date, is written as SQL NULL.
                _tmp_1 = __converters.toLong(entity.getDueDate());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_1);
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getStatus());
                }
                statement.bindLong(7, entity.getStepIter());
            }
        };
        this.__insertionAdapterOfDocumentReviewParticipant = new EntityInsertionAdapter<DocumentReviewParticipant>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a participant object whose id
                // was never set does not store 0 as its key.
                return "INSERT OR REPLACE INTO `DocumentReviewParticipant` (`id`,`reviewId`,`reviewStepId`,`status`,`useruserId`,`useruserName`,`useravatar`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    DocumentReviewParticipant entity) {
                // The id is always bound as a number, and the SQL above decides whether it is
                // kept; any other value, such as 7, is stored as given.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getReviewId());
                // reviewStepId is a boxed Long, so a participant may be linked to the review
                // without being tied to any step.
                if (entity.getReviewStepId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getReviewStepId());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getStatus());
                }
                // The user is flattened into the useruserId, useruserName and useravatar columns
                // with the same null rules as the review initiator.
                final SimpleUser _tmpUser = entity.getUser();
                if (_tmpUser != null) {
                    statement.bindLong(5, _tmpUser.getUserId());
                    if (_tmpUser.getUserName() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, _tmpUser.getUserName());
                    }
                    if (_tmpUser.getAvatar() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpUser.getAvatar());
                    }
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                }
            }
        };
        this.__insertionAdapterOfDocumentReviewComment = new EntityInsertionAdapter<DocumentReviewComment>(__db) {
            @Override
            public String createQuery() {
                // Comment ids are strings here, so unlike the participant insert no id is produced
                // by the database, and a null id is bound as NULL.
                return "INSERT OR REPLACE INTO `DocumentReviewComment` (`id`,`reviewId`,`reviewStepId`,`createdAt`,`text`,`creatoruserId`,`creatoruserName`,`creatoravatar`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    DocumentReviewComment entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                statement.bindLong(2, entity.getReviewId());
                if (entity.getReviewStepId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getReviewStepId());
                }
                // createdAt is a primitive long and is always bound; only id, reviewStepId, text
                // and the creator parts can be NULL.
                statement.bindLong(4, entity.getCreatedAt());
                if (entity.getText() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getText());
                }
                // A null creator writes NULL to all three creator columns, and the comment reader
                // turns that pattern back into a null creator.
                final SimpleUser _tmpCreator = entity.getCreator();
                if (_tmpCreator != null) {
                    statement.bindLong(6, _tmpCreator.getUserId());
                    if (_tmpCreator.getUserName() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpCreator.getUserName());
                    }
                    if (_tmpCreator.getAvatar() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _tmpCreator.getAvatar());
                    }
                } else {
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
            }
        };
        this.__deletionAdapterOfDocumentReview = new EntityDeletionOrUpdateAdapter<DocumentReview>(__db) {
            @Override
            public String createQuery() {
                // Only the primary key is used, so deleting a stale copy of a review still removes
                // the current row with the same id.
                return "DELETE FROM `DocumentReview` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    DocumentReview entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // The update also rewrites id with the entity's own id, so the key stays unchanged for a
        // matching row; a review with no matching row changes nothing.
        this.__updateAdapterOfDocumentReview = new EntityDeletionOrUpdateAdapter<DocumentReview>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail the statement with an exception
                // instead of replacing or skipping rows; that exception also rolls back the
                // transaction the calling method opened.
                return "UPDATE OR ABORT `DocumentReview` SET `id` = ?,`documentId` = ?,`message` = ?,`name` = ?,`dueTime` = ?,`canAddComment` = ?,`isUserParticipant` = ?,`finished` = ?,`finishedByUser` = ?,`initiatoruserId` = ?,`initiatoruserName` = ?,`initiatoravatar` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    DocumentReview entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getDocumentId());
                if (entity.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMessage());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                statement.bindLong(5, entity.getDueTime());
                final int _tmp;
                _tmp = entity.getCanAddComment() ? 1 : 0;
                statement.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.isUserParticipant() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.getFinished() ? 1 : 0;
                statement.bindLong(8, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.getFinishedByUser() ? 1 : 0;
                statement.bindLong(9, _tmp_3);
                final SimpleUser _tmpInitiator = entity.getInitiator();
                if (_tmpInitiator != null) {
                    statement.bindLong(10, _tmpInitiator.getUserId());
                    if (_tmpInitiator.getUserName() == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpInitiator.getUserName());
                    }
                    if (_tmpInitiator.getAvatar() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmpInitiator.getAvatar());
                    }
                } else {
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
                // The thirteenth placeholder is the WHERE key; it gets the same id as the first,
                // so the row found is the one being written.
                statement.bindLong(13, entity.getId());
            }
        };
    }

    @Override
    public void delete(final DocumentReview user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // change back.
            __deletionAdapterOfDocumentReview.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<? extends DocumentReview> removeReviews) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfDocumentReview.handleMultiple(removeReviews);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends DocumentReview> addReviews) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDocumentReview.insert(addReviews);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends DocumentReview> updateReviews) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDocumentReview.handleMultiple(updateReviews);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<DocumentReview> getAll() {
        final String _sql = "SELECT * FROM DocumentReview";
        // The query has no bound arguments, hence a count of 0; the pooled statement goes back to
        // Room's pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false argument means the cursor is not wrapped for cancellation, so the query runs
        // to completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name because the query is SELECT *, and a missing column throws
            // right away instead of reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dueTime");
            final int _cursorIndexOfCanAddComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canAddComment");
            final int _cursorIndexOfIsUserParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserParticipant");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
            final int _cursorIndexOfFinishedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedByUser");
            final int _cursorIndexOfInitiatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatoruserId");
            final int _cursorIndexOfInitiatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatoruserName");
            final int _cursorIndexOfInitiatorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatoravatar");
            // The list is sized from the cursor's row count up front, so adding rows does not need
            // to grow it.
            final List<DocumentReview> _result = new ArrayList<DocumentReview>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DocumentReview _item;
                final SimpleUser _tmpInitiator;
                // The initiator is null only when all three of its columns are NULL; a row with
                // just a name, for example, still gets a SimpleUser.
                if (_cursor.isNull(_cursorIndexOfInitiatorUserId) && _cursor.isNull(_cursorIndexOfInitiatorUserName) && _cursor.isNull(_cursorIndexOfInitiatorAvatar)) {
                    _tmpInitiator = null;
                } else {
                    final long _tmpUserId;
                    _tmpUserId = _cursor.getLong(_cursorIndexOfInitiatorUserId);
                    final String _tmpUserName;
                    if (_cursor.isNull(_cursorIndexOfInitiatorUserName)) {
                        _tmpUserName = null;
                    } else {
                        _tmpUserName = _cursor.getString(_cursorIndexOfInitiatorUserName);
                    }
                    final String _tmpAvatar;
                    if (_cursor.isNull(_cursorIndexOfInitiatorAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = _cursor.getString(_cursorIndexOfInitiatorAvatar);
                    }
                    _tmpInitiator = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
                }
                // The review is built empty and filled through setters, while the initiator was
                // assembled first so it can be attached at the end.
                _item = new DocumentReview();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpDocumentId;
                _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
                _item.setDocumentId(_tmpDocumentId);
                final String _tmpMessage;
                if (_cursor.isNull(_cursorIndexOfMessage)) {
                    _tmpMessage = null;
                } else {
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                }
                _item.setMessage(_tmpMessage);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final long _tmpDueTime;
                _tmpDueTime = _cursor.getLong(_cursorIndexOfDueTime);
                _item.setDueTime(_tmpDueTime);
                final boolean _tmpCanAddComment;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCanAddComment);
                // Any nonzero stored value reads back as true, so a value of 2 in canAddComment
                // gives true just as 1 does.
                _tmpCanAddComment = _tmp != 0;
                _item.setCanAddComment(_tmpCanAddComment);
                final boolean _tmpIsUserParticipant;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserParticipant);
                _tmpIsUserParticipant = _tmp_1 != 0;
                _item.setUserParticipant(_tmpIsUserParticipant);
                final boolean _tmpFinished;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfFinished);
                _tmpFinished = _tmp_2 != 0;
                _item.setFinished(_tmpFinished);
                final boolean _tmpFinishedByUser;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfFinishedByUser);
                _tmpFinishedByUser = _tmp_3 != 0;
                _item.setFinishedByUser(_tmpFinishedByUser);
                _item.setInitiator(_tmpInitiator);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen even when mapping throws, so
            // neither leaks on a bad row.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DocumentReview getWithParts(final long reviewId) {
        __db.beginTransaction();
        try {
            // The result is returned only after the transaction is marked successful;
            // endTransaction in the finally block then commits.
            DocumentReview _result = DocumentReviewDao.DefaultImpls.getWithParts(this, reviewId);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replace(final ApiDocumentReview review) {
        __db.beginTransaction();
        try {
            DocumentReviewDao.DefaultImpls.replace(this, review);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final DocumentReview review) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfDocumentReview.insertAndReturnId(review);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final DocumentReview review) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDocumentReview.handle(review);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSteps(final List<DocumentReviewStep> steps) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDocumentReviewStep.insert(steps);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertParticipants(final List<DocumentReviewParticipant> participants) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDocumentReviewParticipant.insert(participants);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertComments(final List<DocumentReviewComment> comments) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDocumentReviewComment.insert(comments);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ReviewWithParts reviewWithParts(final long reviewId) {
        final String _sql = "SELECT * FROM DocumentReview WHERE id = ?";
        // Room statement arguments are 1-based, so the single reviewId goes to index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, reviewId);
        __db.assertNotSuspendingTransaction();
        // The transaction wraps the main query and the three relation queries, so the review and
        // its children are read from one consistent state.
        __db.beginTransaction();
        try {
            // The true argument asks for a cancellable cursor; the cursor is closed before the
            // transaction ends.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
                final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfDueTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dueTime");
                final int _cursorIndexOfCanAddComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canAddComment");
                final int _cursorIndexOfIsUserParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserParticipant");
                final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "finished");
                final int _cursorIndexOfFinishedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedByUser");
                final int _cursorIndexOfInitiatorUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatoruserId");
                final int _cursorIndexOfInitiatorUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatoruserName");
                final int _cursorIndexOfInitiatorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "initiatoravatar");
                // Each map goes from review id to the list that will collect that review's
                // children; the same list objects are later placed in the result.
                final LongSparseArray<ArrayList<DocumentReviewStep>> _collectionSteps = new LongSparseArray<ArrayList<DocumentReviewStep>>();
                final LongSparseArray<ArrayList<DocumentReviewParticipant>> _collectionParticipants = new LongSparseArray<ArrayList<DocumentReviewParticipant>>();
                final LongSparseArray<ArrayList<DocumentReviewComment>> _collectionComments = new LongSparseArray<ArrayList<DocumentReviewComment>>();
                // The first pass over the cursor only registers each review id in all three maps;
                // with an id lookup this is at most one key.
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<DocumentReviewStep> _tmpStepsCollection = _collectionSteps.get(_tmpKey);
                    if (_tmpStepsCollection == null) {
                        _tmpStepsCollection = new ArrayList<DocumentReviewStep>();
                        _collectionSteps.put(_tmpKey, _tmpStepsCollection);
                    }
                    final long _tmpKey_1;
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<DocumentReviewParticipant> _tmpParticipantsCollection = _collectionParticipants.get(_tmpKey_1);
                    if (_tmpParticipantsCollection == null) {
                        _tmpParticipantsCollection = new ArrayList<DocumentReviewParticipant>();
                        _collectionParticipants.put(_tmpKey_1, _tmpParticipantsCollection);
                    }
                    final long _tmpKey_2;
                    _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<DocumentReviewComment> _tmpCommentsCollection = _collectionComments.get(_tmpKey_2);
                    if (_tmpCommentsCollection == null) {
                        _tmpCommentsCollection = new ArrayList<DocumentReviewComment>();
                        _collectionComments.put(_tmpKey_2, _tmpCommentsCollection);
                    }
                }
                // Moves the cursor back before the first row so it can be read again after the
                // relation queries have run.
                _cursor.moveToPosition(-1);
                // The loaders add rows into the lists already stored in the maps, so no map is
                // rebuilt afterwards.
                __fetchRelationshipDocumentReviewStepAscomTelrirexOctopiDataDocumentReviewStep(_collectionSteps);
                __fetchRelationshipDocumentReviewParticipantAscomTelrirexOctopiDataDocumentReviewParticipant(_collectionParticipants);
                __fetchRelationshipDocumentReviewCommentAscomTelrirexOctopiDataDocumentReviewComment(_collectionComments);
                final ReviewWithParts _result;
                // Only the first row is used; since the query filters on id, at most one row is
                // expected.
                if (_cursor.moveToFirst()) {
                    final DocumentReview _tmpReview;
                    // A review object is built unless every review column is NULL, in which case
                    // the result holds a null review but still carries its lists.
                    if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDocumentId) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDueTime) && _cursor.isNull(_cursorIndexOfCanAddComment) && _cursor.isNull(_cursorIndexOfIsUserParticipant) && _cursor.isNull(_cursorIndexOfFinished) && _cursor.isNull(_cursorIndexOfFinishedByUser) && _cursor.isNull(_cursorIndexOfInitiatorUserId) && _cursor.isNull(_cursorIndexOfInitiatorUserName) && _cursor.isNull(_cursorIndexOfInitiatorAvatar)) {
                        _tmpReview = null;
                    } else {
                        final SimpleUser _tmpInitiator;
                        if (_cursor.isNull(_cursorIndexOfInitiatorUserId) && _cursor.isNull(_cursorIndexOfInitiatorUserName) && _cursor.isNull(_cursorIndexOfInitiatorAvatar)) {
                            _tmpInitiator = null;
                        } else {
                            final long _tmpUserId;
                            _tmpUserId = _cursor.getLong(_cursorIndexOfInitiatorUserId);
                            final String _tmpUserName;
                            if (_cursor.isNull(_cursorIndexOfInitiatorUserName)) {
                                _tmpUserName = null;
                            } else {
                                _tmpUserName = _cursor.getString(_cursorIndexOfInitiatorUserName);
                            }
                            final String _tmpAvatar;
                            if (_cursor.isNull(_cursorIndexOfInitiatorAvatar)) {
                                _tmpAvatar = null;
                            } else {
                                _tmpAvatar = _cursor.getString(_cursorIndexOfInitiatorAvatar);
                            }
                            _tmpInitiator = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
                        }
                        _tmpReview = new DocumentReview();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _tmpReview.setId(_tmpId);
                        final long _tmpDocumentId;
                        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
                        _tmpReview.setDocumentId(_tmpDocumentId);
                        final String _tmpMessage;
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        _tmpReview.setMessage(_tmpMessage);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _tmpReview.setName(_tmpName);
                        final long _tmpDueTime;
                        _tmpDueTime = _cursor.getLong(_cursorIndexOfDueTime);
                        _tmpReview.setDueTime(_tmpDueTime);
                        final boolean _tmpCanAddComment;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCanAddComment);
                        _tmpCanAddComment = _tmp != 0;
                        _tmpReview.setCanAddComment(_tmpCanAddComment);
                        final boolean _tmpIsUserParticipant;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUserParticipant);
                        _tmpIsUserParticipant = _tmp_1 != 0;
                        _tmpReview.setUserParticipant(_tmpIsUserParticipant);
                        final boolean _tmpFinished;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfFinished);
                        _tmpFinished = _tmp_2 != 0;
                        _tmpReview.setFinished(_tmpFinished);
                        final boolean _tmpFinishedByUser;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfFinishedByUser);
                        _tmpFinishedByUser = _tmp_3 != 0;
                        _tmpReview.setFinishedByUser(_tmpFinishedByUser);
                        _tmpReview.setInitiator(_tmpInitiator);
                    }
                    // If the key has no list in the map, an empty list is used, so the result
                    // never holds null child lists.
                    ArrayList<DocumentReviewStep> _tmpStepsCollection_1;
                    final long _tmpKey_3;
                    _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                    _tmpStepsCollection_1 = _collectionSteps.get(_tmpKey_3);
                    if (_tmpStepsCollection_1 == null) {
                        _tmpStepsCollection_1 = new ArrayList<DocumentReviewStep>();
                    }
                    ArrayList<DocumentReviewParticipant> _tmpParticipantsCollection_1;
                    final long _tmpKey_4;
                    _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                    _tmpParticipantsCollection_1 = _collectionParticipants.get(_tmpKey_4);
                    if (_tmpParticipantsCollection_1 == null) {
                        _tmpParticipantsCollection_1 = new ArrayList<DocumentReviewParticipant>();
                    }
                    ArrayList<DocumentReviewComment> _tmpCommentsCollection_1;
                    final long _tmpKey_5;
                    _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                    _tmpCommentsCollection_1 = _collectionComments.get(_tmpKey_5);
                    if (_tmpCommentsCollection_1 == null) {
                        _tmpCommentsCollection_1 = new ArrayList<DocumentReviewComment>();
                    }
                    // The result is filled through setters with the review and the three lists the
                    // loaders filled.
                    _result = new ReviewWithParts();
                    _result.setReview(_tmpReview);
                    _result.setSteps(_tmpStepsCollection_1);
                    _result.setParticipants(_tmpParticipantsCollection_1);
                    _result.setComments(_tmpCommentsCollection_1);
                } else {
                    // No row for the id gives null, and the transaction is still marked successful
                    // below.
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    private void __fetchRelationshipDocumentReviewStepAscomTelrirexOctopiDataDocumentReviewStep(
            final LongSparseArray<ArrayList<DocumentReviewStep>> _map) {
        // With no keys there is nothing to look up, which also avoids building an IN clause with
        // no placeholders.
        if (_map.isEmpty()) {
            return;
        }
        // SQLite's default limit on bound parameters in one statement is 999, so larger key sets
        // are split into batches; 2500 keys, for example, run as 999, 999 and 502.
        if (_map.size() > 999) {
            LongSparseArray<ArrayList<DocumentReviewStep>> _tmpInnerMap = new LongSparseArray<ArrayList<DocumentReviewStep>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The batch map holds the same list objects as the full map, so rows added by the
                // nested call end up in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A batch is sent as soon as it reaches 999 entries, and a fresh map is started
                // for the next keys.
                if (_tmpIndex == 999) {
                    __fetchRelationshipDocumentReviewStepAscomTelrirexOctopiDataDocumentReviewStep(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<DocumentReviewStep>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial batch; with exactly 1998 keys the counter is back at 0 here
            // and no extra query is made.
            if (_tmpIndex > 0) {
                __fetchRelationshipDocumentReviewStepAscomTelrirexOctopiDataDocumentReviewStep(_tmpInnerMap);
            }
            return;
        }
        // Builds one IN query with a placeholder per key; a map of 3 keys gives IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`reviewId`,`isCurrent`,`name`,`dueDate`,`status`,`stepIter` FROM `DocumentReviewStep` WHERE `reviewId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Only the keys are bound, so the argument count equals the number of map entries.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's index order, starting at argument 1.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key column is found by name; if it is absent the loop is skipped and every list
            // stays empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "reviewId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The select names its columns in a fixed order, so the remaining column positions are
            // constants instead of name lookups.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfReviewId = 1;
            final int _cursorIndexOfIsCurrent = 2;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfDueDate = 4;
            final int _cursorIndexOfStatus = 5;
            final int _cursorIndexOfStepIter = 6;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A row whose reviewId has no list in the map is skipped; with the IN filter,
                // every returned row should match a key.
                final ArrayList<DocumentReviewStep> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    //noinspection ConstantConditions
                    final DocumentReviewStep _item_1;
                    _item_1 = new DocumentReviewStep();
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    _item_1.setId(_tmpId);
                    final long _tmpReviewId;
                    _tmpReviewId = _cursor.getLong(_cursorIndexOfReviewId);
                    _item_1.setReviewId(_tmpReviewId);
                    final boolean _tmpIsCurrent;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsCurrent);
                    _tmpIsCurrent = _tmp != 0;
                    _item_1.setCurrent(_tmpIsCurrent);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item_1.setName(_tmpName);
                    final Long _tmpDueDate;
                    if (_cursor.isNull(_cursorIndexOfDueDate)) {
                        _tmpDueDate = null;
                    } else {
                        _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                    }
                    final Date _tmpDate;
                    // A NULL dueDate column becomes a null Long before the converter turns it into
                    // the step's Date.
                    _tmpDate = __converters.toDate(_tmpDueDate);
                    _item_1.setDueDate(_tmpDate);
                    final String _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                    }
                    _item_1.setStatus(_tmpStatus);
                    final int _tmpStepIter;
                    // stepIter is read as an int although it was bound with bindLong, so a stored
                    // value beyond the int range would not read back the same.
                    _tmpStepIter = _cursor.getInt(_cursorIndexOfStepIter);
                    _item_1.setStepIter(_tmpStepIter);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private void __fetchRelationshipDocumentReviewParticipantAscomTelrirexOctopiDataDocumentReviewParticipant(
            final LongSparseArray<ArrayList<DocumentReviewParticipant>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            LongSparseArray<ArrayList<DocumentReviewParticipant>> _tmpInnerMap = new LongSparseArray<ArrayList<DocumentReviewParticipant>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipDocumentReviewParticipantAscomTelrirexOctopiDataDocumentReviewParticipant(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<DocumentReviewParticipant>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipDocumentReviewParticipantAscomTelrirexOctopiDataDocumentReviewParticipant(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`reviewId`,`reviewStepId`,`status`,`useruserId`,`useruserName`,`useravatar` FROM `DocumentReviewParticipant` WHERE `reviewId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "reviewId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfReviewId = 1;
            final int _cursorIndexOfReviewStepId = 2;
            final int _cursorIndexOfStatus = 3;
            final int _cursorIndexOfUserUserId = 4;
            final int _cursorIndexOfUserUserName = 5;
            final int _cursorIndexOfUserAvatar = 6;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<DocumentReviewParticipant> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    //noinspection ConstantConditions
                    final SimpleUser _tmpUser;
                    // The user is null only when all three user columns are NULL, matching how a
                    // null user is written.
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
                    final DocumentReviewParticipant _item_1;
                    _item_1 = new DocumentReviewParticipant();
                    final int _tmpId;
                    // The participant id is read as an int, so ids assigned by SQLite must stay
                    // within the int range to read back the same.
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    _item_1.setId(_tmpId);
                    final long _tmpReviewId;
                    _tmpReviewId = _cursor.getLong(_cursorIndexOfReviewId);
                    _item_1.setReviewId(_tmpReviewId);
                    final Long _tmpReviewStepId;
                    // A NULL reviewStepId stays null, for a participant that is not tied to a
                    // step.
                    if (_cursor.isNull(_cursorIndexOfReviewStepId)) {
                        _tmpReviewStepId = null;
                    } else {
                        _tmpReviewStepId = _cursor.getLong(_cursorIndexOfReviewStepId);
                    }
                    _item_1.setReviewStepId(_tmpReviewStepId);
                    final String _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                    }
                    _item_1.setStatus(_tmpStatus);
                    _item_1.setUser(_tmpUser);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private void __fetchRelationshipDocumentReviewCommentAscomTelrirexOctopiDataDocumentReviewComment(
            final LongSparseArray<ArrayList<DocumentReviewComment>> _map) {
        if (_map.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            LongSparseArray<ArrayList<DocumentReviewComment>> _tmpInnerMap = new LongSparseArray<ArrayList<DocumentReviewComment>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipDocumentReviewCommentAscomTelrirexOctopiDataDocumentReviewComment(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<DocumentReviewComment>>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipDocumentReviewCommentAscomTelrirexOctopiDataDocumentReviewComment(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`reviewId`,`reviewStepId`,`createdAt`,`text`,`creatoruserId`,`creatoruserName`,`creatoravatar` FROM `DocumentReviewComment` WHERE `reviewId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "reviewId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfReviewId = 1;
            final int _cursorIndexOfReviewStepId = 2;
            final int _cursorIndexOfCreatedAt = 3;
            final int _cursorIndexOfText = 4;
            final int _cursorIndexOfCreatorUserId = 5;
            final int _cursorIndexOfCreatorUserName = 6;
            final int _cursorIndexOfCreatorAvatar = 7;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<DocumentReviewComment> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    //noinspection ConstantConditions
                    final DocumentReviewComment _item_1;
                    final String _tmpId;
                    // Comment ids are strings and may be NULL, which is passed on as a null id.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final long _tmpReviewId;
                    _tmpReviewId = _cursor.getLong(_cursorIndexOfReviewId);
                    final Long _tmpReviewStepId;
                    if (_cursor.isNull(_cursorIndexOfReviewStepId)) {
                        _tmpReviewStepId = null;
                    } else {
                        _tmpReviewStepId = _cursor.getLong(_cursorIndexOfReviewStepId);
                    }
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    final String _tmpText;
                    if (_cursor.isNull(_cursorIndexOfText)) {
                        _tmpText = null;
                    } else {
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                    }
                    final SimpleUser _tmpCreator;
                    if (_cursor.isNull(_cursorIndexOfCreatorUserId) && _cursor.isNull(_cursorIndexOfCreatorUserName) && _cursor.isNull(_cursorIndexOfCreatorAvatar)) {
                        _tmpCreator = null;
                    } else {
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfCreatorUserId);
                        final String _tmpUserName;
                        if (_cursor.isNull(_cursorIndexOfCreatorUserName)) {
                            _tmpUserName = null;
                        } else {
                            _tmpUserName = _cursor.getString(_cursorIndexOfCreatorUserName);
                        }
                        final String _tmpAvatar;
                        if (_cursor.isNull(_cursorIndexOfCreatorAvatar)) {
                            _tmpAvatar = null;
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfCreatorAvatar);
                        }
                        _tmpCreator = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
                    }
                    // The constructor takes the fields in the column order of the select: id,
                    // reviewId, reviewStepId, createdAt, text, creator.
                    _item_1 = new DocumentReviewComment(_tmpId,_tmpReviewId,_tmpReviewStepId,_tmpCreatedAt,_tmpText,_tmpCreator);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Returns an empty list, since the only converter this DAO uses is the Converters instance it
    // creates itself.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
