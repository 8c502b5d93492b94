/*
 * Stores and reads the set of card ids that belong to the ongoing list, and loads the matching
 * full Card rows. Every write method wraps one adapter call or one shared statement in its own
 * database transaction: it begins the transaction, marks it successful only after the work
 * returns, and ends it in a finally block, so an exception rolls everything back. getCards is the
 * only read. It joins OngoingCard to Card through an id subquery and rebuilds each Card from the
 * cursor, including its nested project, creator and assignee. The two multi-step operations
 * delegate to the interface's default methods inside a single transaction.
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

import com.telrirex.octopi.sync.api_models.ApiCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public final class OngoingCardDao_Impl implements OngoingCardDao {
    /**
     * Every method in this class works through this database; the write methods open and close its
     * transactions themselves.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<OngoingCard> __deletionAdapterOfOngoingCard;
    private final EntityInsertionAdapter<OngoingCard> __insertionAdapterOfOngoingCard;
    /**
     * This compiled statement is shared between calls to delete(long). Each call must acquire it
     * and then release it, so that the next caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final EntityDeletionOrUpdateAdapter<OngoingCard> __updateAdapterOfOngoingCard;
    /**
     * Rebuilds DateTime fields from the nullable Long values stored in Card's date columns while
     * getCards reads rows.
     */
    private final Converters __converters = new Converters();

    public OngoingCardDao_Impl(final RoomDatabase database) {
        this.__db = database;
        // Uses INSERT OR REPLACE, so inserting an id that already exists replaces that row instead
        // of failing. Inserting id 42 twice leaves exactly one row with id 42.
        this.__insertionAdapterOfOngoingCard = new EntityInsertionAdapter<OngoingCard>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `OngoingCard` (`id`) VALUES (?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final OngoingCard entity) {
                // The table has only the id column, so the single placeholder is the whole row.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__deletionAdapterOfOngoingCard = new EntityDeletionOrUpdateAdapter<OngoingCard>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `OngoingCard` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final OngoingCard entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // Both placeholders take the same id, so the row's key is written back onto itself. If no
        // row has that id, nothing changes and no error is raised.
        this.__updateAdapterOfOngoingCard = new EntityDeletionOrUpdateAdapter<OngoingCard>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `OngoingCard` SET `id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final OngoingCard entity) {
                statement.bindLong(1, entity.getId());
                // The second binding fills the WHERE placeholder. Its order must match the two
                // question marks in the query above.
                statement.bindLong(2, entity.getId());
            }
        };
        // Deletes by a raw id rather than by an entity. The effect is the same as the deletion
        // adapter, but no OngoingCard object is needed.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM OngoingCard WHERE id = ?";
                return query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM OngoingCard";
                return query;
            }
        };
    }

    @Override
    public long insert(final OngoingCard ongoingCard) {
        // Makes Room check the calling context before a blocking transaction starts, so a
        // misplaced call fails at once and does not deadlock.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id that SQLite reports for the inserted or replaced row.
            final long _result = this.__insertionAdapterOfOngoingCard.insertAndReturnId(ongoingCard);
            // Marking success before endTransaction is what makes the insert commit. If an
            // exception skips this line, endTransaction rolls the insert back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends OngoingCard> ongoingCards) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted in one transaction. If one row fails, every row inserted
            // before it is rolled back as well. An empty list commits nothing.
            this.__insertionAdapterOfOngoingCard.insert(ongoingCards);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final OngoingCard ongoingCard) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter returns the affected-row count, but it is discarded here. Callers cannot
            // tell whether the id existed.
            this.__updateAdapterOfOngoingCard.handle(ongoingCard);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends OngoingCard> ongoingCards) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Every card in the list is handled inside the same transaction, so a failure on any
            // card undoes the updates to the earlier ones.
            this.__updateAdapterOfOngoingCard.handleMultiple(ongoingCards);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final OngoingCard ongoingCard) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletes by the entity's id alone. Deleting a card that is not stored affects zero
            // rows and does not throw.
            this.__deletionAdapterOfOngoingCard.handle(ongoingCard);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final List<? extends OngoingCard> ongoingCards) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All deletions commit together or not at all. Ids that are missing or repeated in the
            // list just affect zero rows.
            this.__deletionAdapterOfOngoingCard.handleMultiple(ongoingCards);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final long cardId) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction starts. It is released only
        // in the finally block, so an exception cannot leave it checked out.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cardId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction, so the shared statement is not reused while this
            // transaction is still open.
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Deletes every row. On an empty table this succeeds with zero rows affected.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<Card> getCardsWithTagsContributorsPlanlet() {
        // Wraps the interface's default method in a transaction, so the several queries it runs
        // all execute inside one transaction.
        this.__db.beginTransaction();
        try {
            final List<Card> _result = OngoingCardDao.DefaultImpls.getCardsWithTagsContributorsPlanlet(this);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void replaceAll(final List<ApiCard> cards) {
        this.__db.beginTransaction();
        try {
            // The default method's steps commit together here. If any step throws, the table is
            // rolled back to its state before the call.
            OngoingCardDao.DefaultImpls.replaceAll(this, cards);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Card> getCards() {
        // Returns only Card rows whose id appears in OngoingCard. With OngoingCard holding {3, 5}
        // and Card holding {3, 4, 5}, cards 3 and 5 come back. No ORDER BY is given, so the order
        // is up to SQLite.
        final String _sql = "SELECT * FROM Card WHERE Card.id IN (SELECT id FROM OngoingCard)";
        // The query has no placeholders, so it is acquired with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each column index is looked up once, before the loop. If Card lacks any expected
            // column, the call throws before any row is read.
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
            // These prefixed columns hold the nested project, creator and assignee objects,
            // flattened into the Card row.
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserId");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserName");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoravatar");
            final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserId");
            final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserName");
            final int _cursorIndexOfAvatar_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeavatar");
            // Presizes the list to the row count, so adding the cards does not force the list to
            // grow.
            final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SimpleProject _tmpProject;
                // A project is built if at least one of its columns is non-null. If both are NULL,
                // the card's project is null rather than an empty object.
                if (!_cursor.isNull(_cursorIndexOfId_1)
                    || !_cursor.isNull(_cursorIndexOfName)) {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId_1);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _tmpProject = new SimpleProject(_tmpId, _tmpName);
                } else {
                    _tmpProject = null;
                }
                final SimpleUser _tmpCreator;
                // The creator is built by the same rule over three columns. A single non-null
                // avatar is enough to produce a SimpleUser.
                if (!_cursor.isNull(_cursorIndexOfId_2)
                    || !_cursor.isNull(_cursorIndexOfName_1)
                    || !_cursor.isNull(_cursorIndexOfAvatar)) {
                    final long _tmpId_1;
                    _tmpId_1 = _cursor.getLong(_cursorIndexOfId_2);
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                    }
                    final String _tmpAvatar;
                    if (_cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    }
                    _tmpCreator = new SimpleUser(_tmpId_1, _tmpName_1, _tmpAvatar);
                } else {
                    _tmpCreator = null;
                }
                final SimpleUser _tmpAssignee;
                // The assignee follows the creator's rule, using the columns with the assignee
                // prefix.
                if (!_cursor.isNull(_cursorIndexOfId_3)
                    || !_cursor.isNull(_cursorIndexOfName_2)
                    || !_cursor.isNull(_cursorIndexOfAvatar_1)) {
                    final long _tmpId_2;
                    _tmpId_2 = _cursor.getLong(_cursorIndexOfId_3);
                    final String _tmpName_2;
                    if (_cursor.isNull(_cursorIndexOfName_2)) {
                        _tmpName_2 = null;
                    } else {
                        _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
                    }
                    final String _tmpAvatar_1;
                    if (_cursor.isNull(_cursorIndexOfAvatar_1)) {
                        _tmpAvatar_1 = null;
                    } else {
                        _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAvatar_1);
                    }
                    _tmpAssignee = new SimpleUser(_tmpId_2, _tmpName_2, _tmpAvatar_1);
                } else {
                    _tmpAssignee = null;
                }
                final Card _item = new Card();
                // Primitive fields are read directly, with no null check.
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
                _item.setBoardId(_cursor.getLong(_cursorIndexOfBoardId));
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
                // Booleans are stored as integers. Any non-zero value reads as true, for example 1
                // gives true and 0 gives false.
                _tmpIsDone = _cursor.getInt(_cursorIndexOfIsDone) != 0;
                _item.setDone(_tmpIsDone);
                final boolean _tmpIsBlocked;
                _tmpIsBlocked = _cursor.getInt(_cursorIndexOfIsBlocked) != 0;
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
                // The nullable column is first read as a boxed Long, so that a NULL stays distinct
                // from 0 before it is handed to the converter.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                final DateTime _tmpCreatedTime;
                _tmpCreatedTime = this.__converters.toDateTime(_tmp);
                _item.setCreatedTime(_tmpCreatedTime);
                // planletId stays a nullable Long, with no conversion.
                final Long _tmpPlanletId;
                if (_cursor.isNull(_cursorIndexOfPlanletId)) {
                    _tmpPlanletId = null;
                } else {
                    _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
                }
                _item.setPlanletId(_tmpPlanletId);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                final DateTime _tmpStartDate;
                _tmpStartDate = this.__converters.toDateTime(_tmp_1);
                _item.setStartDate(_tmpStartDate);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDueDate);
                }
                final DateTime _tmpDueDate;
                _tmpDueDate = this.__converters.toDateTime(_tmp_2);
                _item.setDueDate(_tmpDueDate);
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
                // The nested objects built at the top of the loop are attached last, after all the
                // flat fields have been set.
                _item.setProject(_tmpProject);
                _item.setCreator(_tmpCreator);
                _item.setAssignee(_tmpAssignee);
                _result.add(_item);
            }
            // If no card ids are stored, or none match a Card row, an empty list is returned.
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen in finally, so both are
            // freed even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
