/*
 * Stores and reads TimeReportCandidate rows through Room, each row tying an artifact id and
 * artifact type to a start and end date. Writes go through three statement adapters built once in
 * the constructor: insert-or-replace, delete by id and update by id. A fourth, shared statement
 * empties the table, and each write runs inside its own transaction. The two read queries return
 * the Card or Planlet rows whose id is listed as a candidate for one type and one exact date pair,
 * mapping each cursor row into an object field by field. getCandidates and replaceAll run the
 * interface's default bodies inside one enclosing transaction, so the calls those bodies make back
 * into this class share it.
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

import com.telrirex.octopi.sync.api_models.ApiTimeReportCandidates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Binds the DAO to one RoomDatabase; every adapter and the shared delete statement are created
 * once per instance and reused by each later call.
 */
@SuppressWarnings("unchecked")
public final class TimeReportCandidateDao_Impl implements TimeReportCandidateDao {
    /**
     * Every method goes through this database for its transaction, its statements and its cursors.
     */
    private final RoomDatabase __db;

    /**
     * Holds the insert-or-replace SQL and its binding; both insert overloads use it.
     */
    private final EntityInsertionAdapter<TimeReportCandidate> __insertionAdapterOfTimeReportCandidate;

    /**
     * The delete and update adapters share one type and differ only in their SQL and in how many
     * parameters they bind.
     */
    private final EntityDeletionOrUpdateAdapter<TimeReportCandidate> __deletionAdapterOfTimeReportCandidate;

    private final EntityDeletionOrUpdateAdapter<TimeReportCandidate> __updateAdapterOfTimeReportCandidate;

    /**
     * One compiled statement reused across calls; acquire and release must always be paired, as
     * deleteAll does in its finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * A single converter instance turns Date and ArtifactType values into column values and back,
     * for every bind and every read in this class.
     */
    private final Converters __converters = new Converters();

    /**
     * Builds the statement holders only; no SQL runs here, and Room compiles each statement when
     * it is first acquired.
     */
    public TimeReportCandidateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTimeReportCandidate = new EntityInsertionAdapter<TimeReportCandidate>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL rather than binding 0, while any other id is
                // written as given. OR REPLACE means a row that conflicts on a constraint, such as
                // an existing id, is replaced. For example, a candidate with id 7 overwrites an
                // existing row 7 instead of failing.
                return "INSERT OR REPLACE INTO `TimeReportCandidate` (`id`,`startDate`,`endDate`,`artifactId`,`artifactType`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement other, TimeReportCandidate value) {
                // Parameter positions 1 to 5 must follow the column order in createQuery;
                // reordering one side without the other would write values into the wrong columns.
                other.bindLong(1, value.getId());
                // The converter maps the start date to a long; when it yields null the column is
                // bound as SQL NULL, not as 0.
                final Long _tmp = __converters.toLong(value.getStartDate());
                if (_tmp == null) {
                    other.bindNull(2);
                } else {
                    other.bindLong(2, _tmp);
                }
                final Long _tmp_1 = __converters.toLong(value.getEndDate());
                if (_tmp_1 == null) {
                    other.bindNull(3);
                } else {
                    other.bindLong(3, _tmp_1);
                }
                // The artifact id is bound as a primitive long, so this column never receives NULL
                // from this adapter.
                other.bindLong(4, value.getArtifactId());
                // The artifact type is stored as the string the converter produces; a null result
                // leaves the column NULL.
                final String _tmp_2 = __converters.toString(value.getArtifactType());
                if (_tmp_2 == null) {
                    other.bindNull(5);
                } else {
                    other.bindString(5, _tmp_2);
                }
            }
        };
        this.__deletionAdapterOfTimeReportCandidate = new EntityDeletionOrUpdateAdapter<TimeReportCandidate>(__db) {
            @Override
            public String createQuery() {
                // Only the id decides which row goes, so the other fields of the passed candidate
                // are ignored, and an id with no row deletes nothing.
                return "DELETE FROM `TimeReportCandidate` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement other, TimeReportCandidate value) {
                other.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfTimeReportCandidate = new EntityDeletionOrUpdateAdapter<TimeReportCandidate>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement, and the exception
                // reaches the caller. The id is written in SET and matched in WHERE.
                return "UPDATE OR ABORT `TimeReportCandidate` SET `id` = ?,`startDate` = ?,`endDate` = ?,`artifactId` = ?,`artifactType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement other, TimeReportCandidate value) {
                other.bindLong(1, value.getId());
                final Long _tmp = __converters.toLong(value.getStartDate());
                if (_tmp == null) {
                    other.bindNull(2);
                } else {
                    other.bindLong(2, _tmp);
                }
                final Long _tmp_1 = __converters.toLong(value.getEndDate());
                if (_tmp_1 == null) {
                    other.bindNull(3);
                } else {
                    other.bindLong(3, _tmp_1);
                }
                other.bindLong(4, value.getArtifactId());
                final String _tmp_2 = __converters.toString(value.getArtifactType());
                if (_tmp_2 == null) {
                    other.bindNull(5);
                } else {
                    other.bindString(5, _tmp_2);
                }
                // Parameter 6 feeds the WHERE clause with the same id bound at position 1, so a
                // row keeps its id. A candidate whose id has no row updates nothing.
                other.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause this removes every candidate row, whatever its dates or
                // type.
                final String _query = "DELETE FROM TimeReportCandidate";
                return _query;
            }
        };
    }

    /**
     * Acquires the shared statement before opening the transaction, and returns it only after the
     * transaction has ended.
     */
    @Override
    public void deleteAll() {
        // Room's check against running this blocking call inside a coroutine-based transaction; it
        // throws before any work is done.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows is discarded, so an already empty table is not
            // distinguished from a full one.
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction is what commits. If the delete throws, this
            // line is skipped and endTransaction rolls the transaction back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally hands the statement back for reuse even when the delete failed;
            // skipping it would leave the shared statement held.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Inserts all elements in one transaction, so an exception on any element rolls back the ones
     * already written. An empty list commits with no change.
     */
    @Override
    public void insert(final List<? extends TimeReportCandidate> candidate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTimeReportCandidate.insert(candidate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handleMultiple runs the delete once for each element, all inside this transaction; elements
     * whose id has no row are passed over without error.
     */
    @Override
    public void delete(final List<? extends TimeReportCandidate> candidate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfTimeReportCandidate.handleMultiple(candidate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the update once for each element. A conflict on any element aborts the statement, skips
     * setTransactionSuccessful and rolls back the earlier updates in the list.
     */
    @Override
    public void update(final List<? extends TimeReportCandidate> candidate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfTimeReportCandidate.handleMultiple(candidate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The single-row delete follows the same pattern with one element; a missing row is not an
     * error.
     */
    @Override
    public void delete(final TimeReportCandidate candidate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfTimeReportCandidate.handle(candidate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the rowid of the row written. When the candidate's id is 0, nullif binds NULL and
     * this is the id the database assigned.
     */
    @Override
    public long insert(final TimeReportCandidate candidate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfTimeReportCandidate.insertAndReturnId(candidate);
            __db.setTransactionSuccessful();
            // The value is returned from inside try, but finally still runs endTransaction first,
            // so the insert is committed before the caller receives the id.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handle returns the number of rows changed, which this method discards, so callers cannot
     * tell a missing row from a successful update.
     */
    @Override
    public void update(final TimeReportCandidate candidate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfTimeReportCandidate.handle(candidate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Opens a transaction around the interface's default body; the queries it makes through this
     * DAO open nested transactions on the same connection and read a consistent state.
     */
    @Override
    public TimeReportCandidateParts getCandidates(Date startDate, Date endDate) {
        __db.beginTransaction();
        try {
            // Passing this instance means the default body's calls dispatch back to the methods of
            // this class and join the outer transaction.
            TimeReportCandidateParts _result = TimeReportCandidateDao.DefaultImpls.getCandidates(TimeReportCandidateDao_Impl.this, startDate, endDate);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Matches candidates by equality on the converted type and dates, not by range. A candidate
     * stored for one start and end pair is found only when exactly that pair is passed, after
     * conversion to longs.
     */
    @Override
    public List<Card> getCardCandidates(Date startDate, Date endDate, TimeReport.ArtifactType type) {
        // The IN subquery returns each Card at most once, even when several candidate rows name
        // the same artifact id.
        final String _sql = "SELECT * FROM Card WHERE id IN(SELECT artifactId FROM TimeReportCandidate WHERE artifactType = ? AND startDate = ? AND endDate = ?)";
        // Takes a pooled query object sized for three parameters; it goes back to the pool in the
        // finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Binding order must match the placeholders: type first, then start date, then end date.
        final String _tmp = __converters.toString(type);
        // A null type binds NULL, and artifactType = NULL is never true in SQL, so such a call
        // returns an empty list rather than every type.
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Long _tmp_1 = __converters.toLong(startDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final Long _tmp_2 = __converters.toLong(endDate);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_2);
        }
        // Room's coroutine-transaction check, made just before the query runs; the parameters are
        // bound by this point.
        __db.assertNotSuspendingTransaction();
        // The false flag leaves the cursor uncopied, and null passes no cancellation signal, so
        // the query runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here. Because the query uses SELECT *, this depends on Card having every one
            // of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
            final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
            final int _cursorIndexOfBoardLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardLabelId");
            final int _cursorIndexOfBoardColumnId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardColumnId");
            final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
            final int _cursorIndexOfReportedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedTime");
            final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
            final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
            final int _cursorIndexOfBlockedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "blockedReason");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
            final int _cursorIndexOfAttachmentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentCount");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "planletId");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfPointsEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsEstimate");
            final int _cursorIndexOfDependencyPredecessors = CursorUtil.getColumnIndexOrThrow(_cursor, "dependencyPredecessors");
            final int _cursorIndexOfDependencySuccessors = CursorUtil.getColumnIndexOrThrow(_cursor, "dependencySuccessors");
            final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
            final int _cursorIndexOfChecklistTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistTotal");
            final int _cursorIndexOfChecklistDone = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistDone");
            final int _cursorIndexOfProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
            final int _cursorIndexOfProjectname = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
            final int _cursorIndexOfCreatoruserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserId");
            final int _cursorIndexOfCreatoruserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserName");
            final int _cursorIndexOfCreatoravatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoravatar");
            final int _cursorIndexOfAssigneeuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserId");
            final int _cursorIndexOfAssigneeuserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserName");
            final int _cursorIndexOfAssigneeavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeavatar");
            // Sizing the list to the cursor's row count avoids regrowth while rows are added.
            final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Card _item;
                final SimpleProject _tmpProject;
                // The project object is null only when both of its columns are NULL. If just the
                // name is present, a project is still built, with its id read from the NULL id
                // column.
                if (_cursor.isNull(_cursorIndexOfProjectid) && _cursor.isNull(_cursorIndexOfProjectname)) {
                    _tmpProject = null;
                } else {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfProjectid);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfProjectname)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfProjectname);
                    }
                    _tmpProject = new SimpleProject(_tmpId,_tmpName);
                }
                final SimpleUser _tmpCreator;
                // The creator is null only when all three of its columns are NULL. The avatar
                // column supplies the third SimpleUser constructor argument.
                if (_cursor.isNull(_cursorIndexOfCreatoruserId) && _cursor.isNull(_cursorIndexOfCreatoruserName) && _cursor.isNull(_cursorIndexOfCreatoravatar)) {
                    _tmpCreator = null;
                } else {
                    final long _tmpId_1;
                    _tmpId_1 = _cursor.getLong(_cursorIndexOfCreatoruserId);
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfCreatoruserName)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _cursor.getString(_cursorIndexOfCreatoruserName);
                    }
                    final String _tmpUsername;
                    if (_cursor.isNull(_cursorIndexOfCreatoravatar)) {
                        _tmpUsername = null;
                    } else {
                        _tmpUsername = _cursor.getString(_cursorIndexOfCreatoravatar);
                    }
                    _tmpCreator = new SimpleUser(_tmpId_1,_tmpName_1,_tmpUsername);
                }
                final SimpleUser _tmpAssignee;
                // Built the same way as the creator, from the three assignee columns, including
                // the avatar column going into the third constructor argument.
                if (_cursor.isNull(_cursorIndexOfAssigneeuserId) && _cursor.isNull(_cursorIndexOfAssigneeuserName) && _cursor.isNull(_cursorIndexOfAssigneeavatar)) {
                    _tmpAssignee = null;
                } else {
                    final long _tmpId_2;
                    _tmpId_2 = _cursor.getLong(_cursorIndexOfAssigneeuserId);
                    final String _tmpName_2;
                    if (_cursor.isNull(_cursorIndexOfAssigneeuserName)) {
                        _tmpName_2 = null;
                    } else {
                        _tmpName_2 = _cursor.getString(_cursorIndexOfAssigneeuserName);
                    }
                    final String _tmpUsername_1;
                    if (_cursor.isNull(_cursorIndexOfAssigneeavatar)) {
                        _tmpUsername_1 = null;
                    } else {
                        _tmpUsername_1 = _cursor.getString(_cursorIndexOfAssigneeavatar);
                    }
                    _tmpAssignee = new SimpleUser(_tmpId_2,_tmpName_2,_tmpUsername_1);
                }
                // Card is made with its no-argument constructor and filled through setters, unlike
                // Planlet below, which takes every value in its constructor.
                _item = new Card();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
                _item.setBoardId(_cursor.getLong(_cursorIndexOfBoardId));
                // The board label and column ids are read as int, while the board id is read as
                // long.
                _item.setBoardLabelId(_cursor.getInt(_cursorIndexOfBoardLabelId));
                _item.setBoardColumnId(_cursor.getInt(_cursorIndexOfBoardColumnId));
                _item.setDisplayOrder(_cursor.getFloat(_cursorIndexOfDisplayOrder));
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                _item.setEstimatedTime(_cursor.getLong(_cursorIndexOfEstimatedTime));
                _item.setReportedTime(_cursor.getLong(_cursorIndexOfReportedTime));
                final boolean _tmpIsDone;
                final int _tmp_3;
                // Booleans are stored as integers; any nonzero value reads as true, so 1 and 2
                // both give true and only 0 gives false.
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsDone);
                _tmpIsDone = _tmp_3 != 0;
                _item.setDone(_tmpIsDone);
                final boolean _tmpIsBlocked;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlocked);
                _tmpIsBlocked = _tmp_4 != 0;
                _item.setBlocked(_tmpIsBlocked);
                final String _tmpBlockedReason;
                if (_cursor.isNull(_cursorIndexOfBlockedReason)) {
                    _tmpBlockedReason = null;
                } else {
                    _tmpBlockedReason = _cursor.getString(_cursorIndexOfBlockedReason);
                }
                _item.setBlockedReason(_tmpBlockedReason);
                _item.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
                _item.setAttachmentCount(_cursor.getInt(_cursorIndexOfAttachmentCount));
                final Long _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                // The raw long, or null for a NULL column, goes to toDateTime, and whatever that
                // returns is set on the card.
                _item.setCreatedTime(__converters.toDateTime(_tmp_5));
                final Long _tmpPlanletId;
                // The planlet id stays a nullable Long, so a NULL column gives null rather than a
                // number.
                if (_cursor.isNull(_cursorIndexOfPlanletId)) {
                    _tmpPlanletId = null;
                } else {
                    _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
                }
                _item.setPlanletId(_tmpPlanletId);
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                _item.setStartDate(__converters.toDateTime(_tmp_6));
                final Long _tmp_7;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getLong(_cursorIndexOfDueDate);
                }
                _item.setDueDate(__converters.toDateTime(_tmp_7));
                // The points estimate is read as a float.
                _item.setPointsEstimate(_cursor.getFloat(_cursorIndexOfPointsEstimate));
                _item.setDependencyPredecessors(_cursor.getInt(_cursorIndexOfDependencyPredecessors));
                _item.setDependencySuccessors(_cursor.getInt(_cursorIndexOfDependencySuccessors));
                final String _tmpChecklistId;
                if (_cursor.isNull(_cursorIndexOfChecklistId)) {
                    _tmpChecklistId = null;
                } else {
                    _tmpChecklistId = _cursor.getString(_cursorIndexOfChecklistId);
                }
                _item.setChecklistId(_tmpChecklistId);
                _item.setChecklistTotal(_cursor.getInt(_cursorIndexOfChecklistTotal));
                _item.setChecklistDone(_cursor.getInt(_cursorIndexOfChecklistDone));
                // The nested project, creator and assignee built at the top of the loop are
                // attached last.
                _item.setProject(_tmpProject);
                _item.setCreator(_tmpCreator);
                _item.setAssignee(_tmpAssignee);
                _result.add(_item);
            }
            // With no matching rows the loop never runs and an empty list is returned, never null.
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same candidate matching as getCardCandidates, run against the Planlet table, and mapped into
     * Planlet objects through their constructor.
     */
    @Override
    public List<Planlet> getPlanletCandidates(Date startDate, Date endDate, TimeReport.ArtifactType type) {
        // As with cards, IN yields each Planlet once, however many candidate rows point at it.
        final String _sql = "SELECT * FROM Planlet WHERE id IN(SELECT artifactId FROM TimeReportCandidate WHERE artifactType = ? AND startDate = ? AND endDate = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        final String _tmp = __converters.toString(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Long _tmp_1 = __converters.toLong(startDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final Long _tmp_2 = __converters.toLong(endDate);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_2);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The column lookup throws at once if the Planlet table lacks any of these names.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
            final int _cursorIndexOfWbsId = CursorUtil.getColumnIndexOrThrow(_cursor, "wbsId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
            final int _cursorIndexOfGrouping = CursorUtil.getColumnIndexOrThrow(_cursor, "grouping");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfIsParent = CursorUtil.getColumnIndexOrThrow(_cursor, "isParent");
            final int _cursorIndexOfReportedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedTime");
            final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
            final int _cursorIndexOfExternalPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalPlanletId");
            final int _cursorIndexOfNumAttachedCards = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCards");
            final int _cursorIndexOfNumAttachedCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "numAttachedCardsDone");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final List<Planlet> _result = new ArrayList<Planlet>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Planlet _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final Long _tmpBoardId;
                // The board id is nullable here, while projectId above is read as a primitive
                // long.
                if (_cursor.isNull(_cursorIndexOfBoardId)) {
                    _tmpBoardId = null;
                } else {
                    _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
                }
                final String _tmpWbsId;
                if (_cursor.isNull(_cursorIndexOfWbsId)) {
                    _tmpWbsId = null;
                } else {
                    _tmpWbsId = _cursor.getString(_cursorIndexOfWbsId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final Date _tmpStartDate;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                // Planlet dates go through toDate, while Card dates above use toDateTime.
                _tmpStartDate = __converters.toDate(_tmp_3);
                final Date _tmpEndDate;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _tmpEndDate = __converters.toDate(_tmp_4);
                final int _tmpCategory;
                _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                final int _tmpKind;
                _tmpKind = _cursor.getInt(_cursorIndexOfKind);
                final int _tmpGrouping;
                _tmpGrouping = _cursor.getInt(_cursorIndexOfGrouping);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                final boolean _tmpIsParent;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsParent);
                // Same integer-to-boolean rule as on Card: any nonzero value gives true.
                _tmpIsParent = _tmp_5 != 0;
                final long _tmpReportedTime;
                _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
                final long _tmpEstimatedTime;
                _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
                final Long _tmpExternalPlanletId;
                if (_cursor.isNull(_cursorIndexOfExternalPlanletId)) {
                    _tmpExternalPlanletId = null;
                } else {
                    _tmpExternalPlanletId = _cursor.getLong(_cursorIndexOfExternalPlanletId);
                }
                final int _tmpNumAttachedCards;
                _tmpNumAttachedCards = _cursor.getInt(_cursorIndexOfNumAttachedCards);
                final int _tmpNumAttachedCardsDone;
                _tmpNumAttachedCardsDone = _cursor.getInt(_cursorIndexOfNumAttachedCardsDone);
                final long _tmpParentId;
                // The parent id is read as a primitive long, unlike the nullable board and
                // external planlet ids.
                _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
                final boolean _tmpLocked;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfLocked);
                _tmpLocked = _tmp_6 != 0;
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                // Arguments are positional, so their order must match the Planlet constructor's
                // parameter order exactly; swapping two of the same type would compile and
                // silently misassign.
                _item = new Planlet(_tmpId,_tmpProjectId,_tmpBoardId,_tmpWbsId,_tmpName,_tmpDescription,_tmpStartDate,_tmpEndDate,_tmpCategory,_tmpKind,_tmpGrouping,_tmpState,_tmpIsParent,_tmpReportedTime,_tmpEstimatedTime,_tmpExternalPlanletId,_tmpNumAttachedCards,_tmpNumAttachedCardsDone,_tmpParentId,_tmpLocked,_tmpDuration);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the interface's default body in one transaction, so the writes it makes through this
     * DAO either commit together or are all rolled back if it throws.
     */
    @Override
    public void replaceAll(Date startDate, Date endDate, ApiTimeReportCandidates candidates) {
        __db.beginTransaction();
        try {
            // As in getCandidates, passing this instance routes the default body's calls to the
            // transactional methods above, which nest inside this transaction.
            TimeReportCandidateDao.DefaultImpls.replaceAll(TimeReportCandidateDao_Impl.this, startDate, endDate, candidates);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns an empty list because the Converters instance is created in this class's own field
     * rather than being supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
