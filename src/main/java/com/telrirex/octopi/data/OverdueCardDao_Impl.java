/*
 * Keeps per-project lists of overdue cards and rebuilds them from the API. Each card's row is
 * keyed by id and tagged with its project and a notStarted flag. The insert and update adapters
 * bind all nine columns, turning booleans into 1 or 0 and dates into nullable Longs through the
 * shared Converters instance. The read methods reverse that mapping. Every write runs in its own
 * transaction, begun before the work and ended in a finally block after success has been marked.
 * replaceAll runs the interface's default method in one transaction, so one project/flag list can
 * be swapped as a unit.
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

import com.telrirex.octopi.sync.api_models.ApiOverdueCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public final class OverdueCardDao_Impl implements OverdueCardDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<OverdueCard> __deletionAdapterOfOverdueCard;
    private final EntityInsertionAdapter<OverdueCard> __insertionAdapterOfOverdueCard;
    /**
     * A reusable compiled statement that clears one project's cards for a given notStarted value.
     * deleteForProject acquires it and releases it on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteForProject;
    private final EntityDeletionOrUpdateAdapter<OverdueCard> __updateAdapterOfOverdueCard;
    /**
     * Shared by the read mappers and, through getConverters, by the adapters' bind methods. It is
     * a field initializer, so it is already set before the constructor creates the adapters.
     */
    private final Converters __converters = new Converters();

    public OverdueCardDao_Impl(final RoomDatabase database) {
        this.__db = database;
        // INSERT OR REPLACE means a card whose id already exists overwrites every column of the
        // stored row. The bind order below must match the nine columns listed here.
        this.__insertionAdapterOfOverdueCard = new EntityInsertionAdapter<OverdueCard>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `OverdueCard` (`id`,`projectId`,`boardId`,`planletId`,`notStarted`,`title`,`startDate`,`dueDate`,`labelId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final OverdueCard entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProjectId());
                statement.bindLong(3, entity.getBoardId());
                // A null planletId is written as SQL NULL, never as 0.
                if (entity.getPlanletId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getPlanletId());
                }
                // notStarted is stored as 1 or 0. The read methods and deleteForProject use the
                // same encoding, so filters on this column match.
                final int _tmp = entity.getNotStarted() ? 1 : 0;
                statement.bindLong(5, _tmp);
                if (entity.getTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTitle());
                }
                // The converter turns a DateTime into a nullable Long. A null result is bound as
                // SQL NULL so that the column stays empty.
                final Long _tmp_1 = OverdueCardDao_Impl.getConverters(OverdueCardDao_Impl.this).toLong(entity.getStartDate());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                final Long _tmp_2 = OverdueCardDao_Impl.getConverters(OverdueCardDao_Impl.this).toLong(entity.getDueDate());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                // labelId is a primitive, so it is always bound as a number.
                statement.bindLong(9, entity.getLabelId());
            }
        };
        this.__deletionAdapterOfOverdueCard = new EntityDeletionOrUpdateAdapter<OverdueCard>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `OverdueCard` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final OverdueCard entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // Rewrites all nine columns of the row matched by id. UPDATE OR ABORT makes a constraint
        // conflict throw, and the caller's transaction then rolls back.
        this.__updateAdapterOfOverdueCard = new EntityDeletionOrUpdateAdapter<OverdueCard>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `OverdueCard` SET `id` = ?,`projectId` = ?,`boardId` = ?,`planletId` = ?,`notStarted` = ?,`title` = ?,`startDate` = ?,`dueDate` = ?,`labelId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final OverdueCard entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getProjectId());
                statement.bindLong(3, entity.getBoardId());
                if (entity.getPlanletId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getPlanletId());
                }
                final int _tmp = entity.getNotStarted() ? 1 : 0;
                statement.bindLong(5, _tmp);
                if (entity.getTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTitle());
                }
                final Long _tmp_1 = OverdueCardDao_Impl.getConverters(OverdueCardDao_Impl.this).toLong(entity.getStartDate());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                final Long _tmp_2 = OverdueCardDao_Impl.getConverters(OverdueCardDao_Impl.this).toLong(entity.getDueDate());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                statement.bindLong(9, entity.getLabelId());
                // The tenth placeholder is the WHERE id. For card 12 the statement sets id = 12
                // and the other columns where id = 12.
                statement.bindLong(10, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteForProject = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both conditions must match, so the notStarted and started lists of a project are
                // cleared independently.
                final String query = "DELETE FROM OverdueCard WHERE projectId = ? AND notStarted = ?";
                return query;
            }
        };
    }

    @Override
    public long insert(final OverdueCard overdueCard) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the inserted or replaced row.
            final long _result = this.__insertionAdapterOfOverdueCard.insertAndReturnId(overdueCard);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends OverdueCard> overdueCard) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written in one transaction, so one failing card rolls back the
            // cards written before it.
            this.__insertionAdapterOfOverdueCard.insert(overdueCard);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final OverdueCard card) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The update count is discarded, so updating a card that is not stored is silent.
            this.__updateAdapterOfOverdueCard.handle(card);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends OverdueCard> cards) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfOverdueCard.handleMultiple(cards);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final OverdueCard overdueCard) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletes by id alone. The card's other fields play no part in choosing the row.
            this.__deletionAdapterOfOverdueCard.handle(overdueCard);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final List<? extends OverdueCard> cards) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All deletions commit together or not at all.
            this.__deletionAdapterOfOverdueCard.handleMultiple(cards);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteForProject(final long projectId, final boolean notStarted) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction begins, and is
        // returned in the finally block.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteForProject.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, projectId);
        _argIndex = 2;
        // For projectId 7 and notStarted false, this binds 7 and 0. Only project 7's started cards
        // are removed, and its rows with notStarted = 1 remain.
        final int _tmp = notStarted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteForProject.release(_stmt);
        }
    }

    @Override
    public void replaceAll(final long projectId, final boolean notStarted, final List<ApiOverdueCard> cards) {
        this.__db.beginTransaction();
        try {
            // The default method runs inside this transaction, so all of its steps for this
            // project and flag commit together. A failure leaves the old list in place.
            OverdueCardDao.DefaultImpls.replaceAll(this, projectId, notStarted, cards);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public OverdueCard get(final long id) {
        final String _sql = "SELECT * FROM OverdueCard WHERE id = ?";
        // One placeholder, the id, is declared when the pooled query is acquired.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
            final int _cursorIndexOfPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "planletId");
            final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "notStarted");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
            final OverdueCard _result;
            // Only the first row is read. If no card has this id, the method returns null instead
            // of throwing.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final long _tmpBoardId;
                _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
                final Long _tmpPlanletId;
                if (_cursor.isNull(_cursorIndexOfPlanletId)) {
                    _tmpPlanletId = null;
                } else {
                    _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
                }
                final boolean _tmpNotStarted;
                final int _tmp;
                // Any non-zero stored value reads back as notStarted = true.
                _tmp = _cursor.getInt(_cursorIndexOfNotStarted);
                _tmpNotStarted = _tmp != 0;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                final DateTime _tmpStartDate;
                // A NULL start date passes through the converter as a null Long.
                _tmpStartDate = this.__converters.toDateTime(_tmp_1);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDueDate);
                }
                final DateTime _tmpDueDate;
                _tmpDueDate = this.__converters.toDateTime(_tmp_2);
                final int _tmpLabelId;
                _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
                // The constructor arguments follow the table's column order. Adding or reordering
                // a column means changing this call and the one in getList together.
                _result = new OverdueCard(_tmpId, _tmpProjectId, _tmpBoardId, _tmpPlanletId, _tmpNotStarted, _tmpTitle, _tmpStartDate, _tmpDueDate, _tmpLabelId);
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
    public List<OverdueCard> getList(final long projectId, final boolean notStarted) {
        // Selects one project's cards for one notStarted value, the same pair that
        // deleteForProject and replaceAll work on.
        final String _sql = "SELECT * FROM OverdueCard WHERE projectId = ? AND notStarted = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        _argIndex = 2;
        // true becomes 1 and false becomes 0, matching how the insert adapter stored the flag.
        final int _tmp = notStarted ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
            final int _cursorIndexOfPlanletId = CursorUtil.getColumnIndexOrThrow(_cursor, "planletId");
            final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "notStarted");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
            // Presized from the cursor's row count. A project with no matching cards gives an
            // empty list, not null.
            final List<OverdueCard> _result = new ArrayList<OverdueCard>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OverdueCard _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final long _tmpBoardId;
                _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
                final Long _tmpPlanletId;
                if (_cursor.isNull(_cursorIndexOfPlanletId)) {
                    _tmpPlanletId = null;
                } else {
                    _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
                }
                final boolean _tmpNotStarted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNotStarted);
                _tmpNotStarted = _tmp_1 != 0;
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
                }
                final DateTime _tmpStartDate;
                _tmpStartDate = this.__converters.toDateTime(_tmp_2);
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfDueDate);
                }
                final DateTime _tmpDueDate;
                _tmpDueDate = this.__converters.toDateTime(_tmp_3);
                final int _tmpLabelId;
                _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
                // Each row is mapped exactly as in get, with one OverdueCard per row.
                _item = new OverdueCard(_tmpId, _tmpProjectId, _tmpBoardId, _tmpPlanletId, _tmpNotStarted, _tmpTitle, _tmpStartDate, _tmpDueDate, _tmpLabelId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen in finally, so both are freed even
            // if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A static accessor that lets the anonymous adapter classes read the enclosing instance's
     * converters when they bind date columns.
     */
    static Converters getConverters(final OverdueCardDao_Impl $this) {
        return $this.__converters;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
