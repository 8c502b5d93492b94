/*
 * Stores ProjectTag rows (a string id, an owning projectId, a name and a color number) and reads
 * them back, either all at once or filtered by project. The constructor builds insert, delete and
 * update adapters keyed by id, plus a reusable statement that removes every tag of one project.
 * Each write wraps its statement in a transaction that commits only if it returns normally.
 * replaceAll runs ProjectTagDao's own default logic, given a project id and a list of ApiTag,
 * inside a single transaction.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProjectTagDao_Impl implements ProjectTagDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ProjectTag> __insertionAdapterOfProjectTag;
    private final EntityDeletionOrUpdateAdapter<ProjectTag> __deletionAdapterOfProjectTag;
    private final EntityDeletionOrUpdateAdapter<ProjectTag> __updateAdapterOfProjectTag;
    /**
     * A compiled statement shared across calls. Each use must acquire it and release it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public ProjectTagDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProjectTag = new EntityInsertionAdapter<ProjectTag>(__db) {
            @Override
            public String createQuery() {
                // Keyed by the string id, so writing a tag whose id already exists replaces the
                // whole row.
                return "INSERT OR REPLACE INTO `ProjectTag` (`id`,`projectId`,`name`,`colorNumber`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProjectTag value) {
                // bindString cannot take a null, so a missing id or name is bound as SQL NULL
                // instead.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                statement.bindLong(2, value.getProjectId());
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                statement.bindLong(4, value.getColorNumber());
            }
        };
        this.__deletionAdapterOfProjectTag = new EntityDeletionOrUpdateAdapter<ProjectTag>(__db) {
            @Override
            public String createQuery() {
                // A null id binds NULL, and `id` = NULL is never true in SQL, so such a tag
                // deletes nothing.
                return "DELETE FROM `ProjectTag` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProjectTag value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfProjectTag = new EntityDeletionOrUpdateAdapter<ProjectTag>(__db) {
            @Override
            public String createQuery() {
                // Five slots, because id fills both the SET value and the WHERE key.
                return "UPDATE OR ABORT `ProjectTag` SET `id` = ?,`projectId` = ?,`name` = ?,`colorNumber` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProjectTag value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                statement.bindLong(2, value.getProjectId());
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                statement.bindLong(4, value.getColorNumber());
                // Slot 5 repeats the id as the row to find, so an update never changes a tag's id.
                // A null id matches no row and updates nothing.
                if (value.getId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getId());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Filters on projectId rather than id, so one execution removes every tag of that
                // project.
                final String _query = "DELETE FROM ProjectTag WHERE projectId = ?";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void replaceAll(final long projectId, final List<ApiTag> tags) {
        // Opens one transaction around the interface's default replaceAll, so all its database
        // work commits together or rolls back if it throws. Transactions opened by DAO methods it
        // calls nest inside this one.
        __db.beginTransaction();
        try {
            // DefaultImpls holds the interface's default body. Passing this lets that body call
            // back into the methods of this class.
            ProjectTagDao.DefaultImpls.replaceAll(this, projectId, tags);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<? extends ProjectTag> projectTags) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each tag by id in list order within the one transaction. The count of rows
            // removed is discarded.
            __deletionAdapterOfProjectTag.handleMultiple(projectTags);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends ProjectTag> projectTags) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts or replaces each tag by id, and returns no row ids.
            __insertionAdapterOfProjectTag.insert(projectTags);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends ProjectTag> projectTags) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates each tag by id. An OR ABORT conflict on any element rolls back the whole
            // list.
            __updateAdapterOfProjectTag.handleMultiple(projectTags);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ProjectTag> getAll() {
        // Reads every tag of every project, with no filter and no ORDER BY, so row order is
        // whatever SQLite returns.
        final String _sql = "SELECT * FROM ProjectTag";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are resolved by name, and a missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "colorNumber");
            // Pre-sized to the row count. An empty table yields an empty list, never null.
            final List<ProjectTag> _result = new ArrayList<ProjectTag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProjectTag _item;
                final String _tmpId;
                // A NULL id or name is returned as null in the ProjectTag rather than converted to
                // a string.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpColorNumber;
                // colorNumber is stored with bindLong and read back with getInt.
                _tmpColorNumber = _cursor.getInt(_cursorIndexOfColorNumber);
                _item = new ProjectTag(_tmpId,_tmpProjectId,_tmpName,_tmpColorNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ProjectTag> getList(final long projectId) {
        // Returns only the given project's tags, in no guaranteed order. A project without tags
        // gives an empty list.
        final String _sql = "SELECT * FROM ProjectTag WHERE projectId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfColorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "colorNumber");
            // Same per-row mapping as getAll, including null handling for id and name.
            final List<ProjectTag> _result = new ArrayList<ProjectTag>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProjectTag _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final long _tmpProjectId;
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpColorNumber;
                _tmpColorNumber = _cursor.getInt(_cursorIndexOfColorNumber);
                _item = new ProjectTag(_tmpId,_tmpProjectId,_tmpName,_tmpColorNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(final ProjectTag projectTag) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfProjectTag.handle(projectTag);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final ProjectTag projectTag) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite rowid of the written row. This is not the tag's string id.
            long _result = __insertionAdapterOfProjectTag.insertAndReturnId(projectTag);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ProjectTag projectTag) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfProjectTag.handle(projectTag);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final long projectId) {
        __db.assertNotSuspendingTransaction();
        // Acquires the shared delete statement and binds the project id before the transaction
        // opens.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, projectId);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of tags removed, which is discarded. It is
            // zero when the project has no tags.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Runs after endTransaction inside finally, so the shared statement goes back to its
            // owner even when the delete throws.
            __preparedStmtOfDelete.release(_stmt);
        }
    }
}
