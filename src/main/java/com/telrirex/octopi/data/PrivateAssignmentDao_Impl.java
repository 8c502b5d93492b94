/*
 * Stores and reads PrivateAssignment rows keyed by id in a Room database. Three date-time fields
 * are converted to Long column values through a Converters instance on write and back on read.
 * Three adapters built in the constructor handle insert-or-replace, delete by id and update by id,
 * while two shared statements delete by id or by done flag. get and getList rebuild assignments by
 * calling setters on a freshly constructed PrivateAssignment, and deleteAssignment and replace run
 * the interface's default bodies inside one transaction each. Booleans are stored as 1/0, and
 * every write runs in its own transaction.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiPrivateAssignment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PrivateAssignmentDao_Impl implements PrivateAssignmentDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PrivateAssignment> __insertionAdapterOfPrivateAssignment;
    private final EntityDeletionOrUpdateAdapter<PrivateAssignment> __deletionAdapterOfPrivateAssignment;
    private final EntityDeletionOrUpdateAdapter<PrivateAssignment> __updateAdapterOfPrivateAssignment;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteDone;

    /**
     * One Converters instance is shared by all adapters and queries: toLong is used when binding
     * dates and toDateTime when reading them back.
     */
    private final Converters __converters = new Converters();

    public PrivateAssignmentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPrivateAssignment = new EntityInsertionAdapter<PrivateAssignment>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means inserting an assignment whose row conflicts with an
                // existing one, such as one with the same id, overwrites that row in full.
                return "INSERT OR REPLACE INTO `PrivateAssignment` (`id`,`title`,`description`,`isDone`,`doneDate`,`dueDate`,`createdTime`,`checklistId`,`checklistTotal`,`checklistDone`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrivateAssignment value) {
                // The id is always bound as a number, so a new object's id value decides which row
                // it writes or replaces.
                stmt.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                // isDone is written as 1 or 0, matching the 1/0 that deleteDone and getList bind
                // when filtering by it.
                final int _tmp = value.isDone() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                // Each date becomes NULL in the column whenever the converter yields null;
                // otherwise the converted Long is stored.
                final Long _tmp_1 = __converters.toLong(value.getDoneDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                final Long _tmp_2 = __converters.toLong(value.getDueDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
                final Long _tmp_3 = __converters.toLong(value.getCreatedTime());
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_3);
                }
                // checklistId is a nullable text column, unlike the checklist counts below, which
                // are always bound as numbers.
                if (value.getChecklistId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getChecklistId());
                }
                stmt.bindLong(9, value.getChecklistTotal());
                stmt.bindLong(10, value.getChecklistDone());
            }
        };
        this.__deletionAdapterOfPrivateAssignment = new EntityDeletionOrUpdateAdapter<PrivateAssignment>(__db) {
            @Override
            public String createQuery() {
                // Deletes by id alone; the other fields of the passed object are not compared.
                return "DELETE FROM `PrivateAssignment` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrivateAssignment value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfPrivateAssignment = new EntityDeletionOrUpdateAdapter<PrivateAssignment>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 10 are the new values and parameter 11 is the id of the row to
                // change. UPDATE OR ABORT aborts the statement on a constraint violation.
                return "UPDATE OR ABORT `PrivateAssignment` SET `id` = ?,`title` = ?,`description` = ?,`isDone` = ?,`doneDate` = ?,`dueDate` = ?,`createdTime` = ?,`checklistId` = ?,`checklistTotal` = ?,`checklistDone` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrivateAssignment value) {
                stmt.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                final int _tmp = value.isDone() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                final Long _tmp_1 = __converters.toLong(value.getDoneDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                final Long _tmp_2 = __converters.toLong(value.getDueDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
                final Long _tmp_3 = __converters.toLong(value.getCreatedTime());
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_3);
                }
                if (value.getChecklistId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getChecklistId());
                }
                stmt.bindLong(9, value.getChecklistTotal());
                stmt.bindLong(10, value.getChecklistDone());
                // The WHERE id comes from the same object, so an update rewrites the row with that
                // object's id; if no row has it, nothing changes.
                stmt.bindLong(11, value.getId());
            }
        };
        // Shared DELETE by raw id, used by delete(long) without needing a PrivateAssignment
        // object.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PrivateAssignment WHERE id = ?";
                return _query;
            }
        };
        // Shared DELETE by done flag; the flag is bound as 1 or 0 per call.
        this.__preparedStmtOfDeleteDone = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PrivateAssignment WHERE isDone = ?";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAssignment(final long myAssignmentId) {
        // The default body and any writes it makes through this DAO run in this one transaction
        // and roll back together if it throws.
        __db.beginTransaction();
        try {
            PrivateAssignmentDao.DefaultImpls.deleteAssignment(PrivateAssignmentDao_Impl.this, myAssignmentId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteDone(final boolean isDone) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDone.acquire();
        int _argIndex = 1;
        // true binds 1 and removes every completed assignment; false binds 0 and removes every
        // open one.
        final int _tmp = isDone ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally so the shared statement is returned even if the delete fails.
            __preparedStmtOfDeleteDone.release(_stmt);
        }
    }

    @Override
    public PrivateAssignment get(final long id) {
        // Looks up a single assignment by id and returns null when no row matches.
        final String _sql = "SELECT * FROM PrivateAssignment WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            // This index points at the isDone column; it is read as an int, and any nonzero value
            // means done.
            final int _cursorIndexOfConverted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
            final int _cursorIndexOfDoneDate = CursorUtil.getColumnIndexOrThrow(_cursor, "doneDate");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
            final int _cursorIndexOfChecklistTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistTotal");
            final int _cursorIndexOfChecklistDone = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistDone");
            final PrivateAssignment _result;
            // Only the first row is read.
            if (_cursor.moveToFirst()) {
                // The object is created with its no-argument constructor and then filled field by
                // field through setters.
                _result = new PrivateAssignment();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _result.setDescription(_tmpDescription);
                final boolean _tmpDone;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfConverted);
                _tmpDone = _tmp != 0;
                _result.setDone(_tmpDone);
                final Long _tmp_1;
                // A NULL column reaches toDateTime as null rather than 0, so a missing date stays
                // distinguishable from a stored zero.
                if (_cursor.isNull(_cursorIndexOfDoneDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfDoneDate);
                }
                _result.setDoneDate(__converters.toDateTime(_tmp_1));
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDueDate);
                }
                _result.setDueDate(__converters.toDateTime(_tmp_2));
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _result.setCreatedTime(__converters.toDateTime(_tmp_3));
                final String _tmpChecklistId;
                if (_cursor.isNull(_cursorIndexOfChecklistId)) {
                    _tmpChecklistId = null;
                } else {
                    _tmpChecklistId = _cursor.getString(_cursorIndexOfChecklistId);
                }
                _result.setChecklistId(_tmpChecklistId);
                final int _tmpChecklistTotal;
                // The checklist counts are read with getInt, matching the int values bound when
                // writing.
                _tmpChecklistTotal = _cursor.getInt(_cursorIndexOfChecklistTotal);
                _result.setChecklistTotal(_tmpChecklistTotal);
                final int _tmpChecklistDone;
                _tmpChecklistDone = _cursor.getInt(_cursorIndexOfChecklistDone);
                _result.setChecklistDone(_tmpChecklistDone);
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
    public List<PrivateAssignment> getList(final boolean isDone) {
        // There is no ORDER BY, so row order is whatever SQLite returns and callers should not
        // rely on it.
        final String _sql = "SELECT * FROM PrivateAssignment WHERE isDone = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp = isDone ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
            final int _cursorIndexOfDoneDate = CursorUtil.getColumnIndexOrThrow(_cursor, "doneDate");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfChecklistId = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistId");
            final int _cursorIndexOfChecklistTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistTotal");
            final int _cursorIndexOfChecklistDone = CursorUtil.getColumnIndexOrThrow(_cursor, "checklistDone");
            // Pre-sized to the row count; no matching rows gives an empty list, never null.
            final List<PrivateAssignment> _result = new ArrayList<PrivateAssignment>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PrivateAssignment _item;
                _item = new PrivateAssignment();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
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
                final boolean _tmpDone;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDone);
                _tmpDone = _tmp_1 != 0;
                _item.setDone(_tmpDone);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDoneDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDoneDate);
                }
                // Each stored date goes back through the same Converters instance that wrote it.
                _item.setDoneDate(__converters.toDateTime(_tmp_2));
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfDueDate);
                }
                _item.setDueDate(__converters.toDateTime(_tmp_3));
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedTime);
                }
                _item.setCreatedTime(__converters.toDateTime(_tmp_4));
                final String _tmpChecklistId;
                if (_cursor.isNull(_cursorIndexOfChecklistId)) {
                    _tmpChecklistId = null;
                } else {
                    _tmpChecklistId = _cursor.getString(_cursorIndexOfChecklistId);
                }
                _item.setChecklistId(_tmpChecklistId);
                final int _tmpChecklistTotal;
                _tmpChecklistTotal = _cursor.getInt(_cursorIndexOfChecklistTotal);
                _item.setChecklistTotal(_tmpChecklistTotal);
                final int _tmpChecklistDone;
                _tmpChecklistDone = _cursor.getInt(_cursorIndexOfChecklistDone);
                _item.setChecklistDone(_tmpChecklistDone);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen on every path, including
            // when building an item throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void replace(final List<ApiPrivateAssignment> cached, final boolean isDone) {
        __db.beginTransaction();
        try {
            // The replacement for the given done state and any writes it makes through this DAO
            // commit or roll back as one unit.
            PrivateAssignmentDao.DefaultImpls.replace(PrivateAssignmentDao_Impl.this, cached, isDone);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<? extends PrivateAssignment> privateAssignment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is deleted by its id inside one transaction, so a failure undoes the
            // earlier deletes in the same call.
            __deletionAdapterOfPrivateAssignment.handleMultiple(privateAssignment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends PrivateAssignment> privateAssignment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All elements are inserted in one transaction, with conflicting rows replaced.
            __insertionAdapterOfPrivateAssignment.insert(privateAssignment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends PrivateAssignment> privateAssignment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element updates the row with its own id; elements with no matching row are
            // skipped without error.
            __updateAdapterOfPrivateAssignment.handleMultiple(privateAssignment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final PrivateAssignment privateAssignment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfPrivateAssignment.handle(privateAssignment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final PrivateAssignment privateAssignment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id that SQLite assigns to the inserted row; the commit still happens
            // in the finally block after this value is taken.
            final long _result = __insertionAdapterOfPrivateAssignment.insertAndReturnId(privateAssignment);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final PrivateAssignment privateAssignment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rewrites all columns of the row whose id matches this object.
            __updateAdapterOfPrivateAssignment.handle(privateAssignment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // The shared statement is rebound with the new id on every call before it runs.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Deleting an id that does not exist affects zero rows and does not throw.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }
}
