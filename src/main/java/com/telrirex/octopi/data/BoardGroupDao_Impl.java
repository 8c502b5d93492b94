/*
 * Stores and reads BoardGroup rows in a Room database, matching rows on groupId and boardId
 * together. The constructor builds reusable adapters for insert, delete and update, plus one
 * shared statement that clears a whole board; the public methods pass entities into them. Every
 * write runs inside its own transaction and commits only when the adapter call returns without
 * throwing, so a failing list write leaves none of its rows. Reads bind their arguments into a
 * pooled RoomSQLiteQuery, map cursor columns by name into BoardGroup objects, and always close the
 * cursor and return the query to the pool.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiBoardGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BoardGroupDao_Impl implements BoardGroupDao {
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<BoardGroup> __insertionAdapterOfBoardGroup;

	private final EntityDeletionOrUpdateAdapter<BoardGroup> __deletionAdapterOfBoardGroup;

	private final EntityDeletionOrUpdateAdapter<BoardGroup> __updateAdapterOfBoardGroup;

	private final SharedSQLiteStatement __preparedStmtOfDelete;

	public BoardGroupDao_Impl(@NonNull final RoomDatabase __db) {
		this.__db = __db;
		// INSERT OR REPLACE overwrites a conflicting row instead of failing, so inserting an
		// existing group acts as an upsert.
		this.__insertionAdapterOfBoardGroup = new EntityInsertionAdapter<BoardGroup>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				return "INSERT OR REPLACE INTO `BoardGroup` (`groupId`,`boardId`,`name`,`accessLevel`,`isAllMembers`) VALUES (?,?,?,?,?)";
			}

			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement,
					@NonNull final BoardGroup entity) {
				statement.bindLong(1, entity.getGroupId());
				statement.bindLong(2, entity.getBoardId());
				final String _tmpName = entity.getName();
				// A null name is stored as SQL NULL, and get and getGroups turn it back into null.
				if (_tmpName == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, _tmpName);
				}
				statement.bindLong(4, entity.getAccessLevel());
				// isAllMembers is an int on the entity, stored as an integer column and read back
				// with getInt.
				statement.bindLong(5, entity.isAllMembers());
			}
		};
		// Matches on groupId and boardId together, so a group with the same groupId on another
		// board is left alone.
		this.__deletionAdapterOfBoardGroup = new EntityDeletionOrUpdateAdapter<BoardGroup>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				return "DELETE FROM `BoardGroup` WHERE `groupId` = ? AND `boardId` = ?";
			}

			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement,
					@NonNull final BoardGroup entity) {
				statement.bindLong(1, entity.getGroupId());
				statement.bindLong(2, entity.getBoardId());
			}
		};
		// UPDATE OR ABORT fails the statement on a constraint conflict; an entity whose key
		// matches no row updates nothing and raises no error.
		this.__updateAdapterOfBoardGroup = new EntityDeletionOrUpdateAdapter<BoardGroup>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				return "UPDATE OR ABORT `BoardGroup` SET `groupId` = ?,`boardId` = ?,`name` = ?,`accessLevel` = ?,`isAllMembers` = ? WHERE `groupId` = ? AND `boardId` = ?";
			}

			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement,
					@NonNull final BoardGroup entity) {
				statement.bindLong(1, entity.getGroupId());
				statement.bindLong(2, entity.getBoardId());
				final String _tmpName = entity.getName();
				if (_tmpName == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, _tmpName);
				}
				statement.bindLong(4, entity.getAccessLevel());
				statement.bindLong(5, entity.isAllMembers());
				// Slots 6 and 7 repeat the key for the WHERE clause. Example: groupId 5 and
				// boardId 9 bind 5, 9, name, level, flag, 5, 9, so row (5, 9) is rewritten and its
				// key stays the same.
				statement.bindLong(6, entity.getGroupId());
				statement.bindLong(7, entity.getBoardId());
			}
		};
		// Compiled once and reused by delete(boardId); each acquire must be paired with a release
		// so the next caller can rebind it.
		this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				final String _query = "DELETE FROM BoardGroup WHERE boardId = ?";
				return _query;
			}
		};
	}

	/**
	 * Empty because every column maps to a long, int or String without a converter.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	@Override
	public BoardGroup get(final long boardId, final long groupId) {
		final String _sql = "SELECT * FROM BoardGroup WHERE boardId = ? AND groupId = ?";
		// Pooled query sized for two arguments; it goes back to the pool in the finally block and
		// must not be used after that.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, boardId);
		_argIndex = 2;
		_statement.bindLong(_argIndex, groupId);
		__db.assertNotSuspendingTransaction();
		// false asks for the cursor as is rather than a copy, and null means no cancellation
		// signal.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Column positions are looked up by name once; a missing column throws instead of
			// reading the wrong field.
			final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
			final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "accessLevel");
			final int _cursorIndexOfIsAllMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllMembers");
			final BoardGroup _result;
			// Only the first row is read; when nothing matches, the method returns null rather
			// than throwing.
			if (_cursor.moveToFirst()) {
				final long _tmpGroupId;
				_tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
				final long _tmpBoardId;
				_tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
				final String _tmpName;
				if (_cursor.isNull(_cursorIndexOfName)) {
					_tmpName = null;
				} else {
					_tmpName = _cursor.getString(_cursorIndexOfName);
				}
				final int _tmpAccessLevel;
				_tmpAccessLevel = _cursor.getInt(_cursorIndexOfAccessLevel);
				final int _tmpIsAllMembers;
				_tmpIsAllMembers = _cursor.getInt(_cursorIndexOfIsAllMembers);
				_result = new BoardGroup(_tmpGroupId,_tmpBoardId,_tmpName,_tmpAccessLevel,_tmpIsAllMembers);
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
	public List<BoardGroup> getGroups(final long boardId) {
		// Sorted by name; SQLite puts rows with a NULL name before named ones in ascending order.
		final String _sql = "SELECT * FROM BoardGroup WHERE boardId = ? ORDER BY name";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, boardId);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
			final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfAccessLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "accessLevel");
			final int _cursorIndexOfIsAllMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllMembers");
			// Presized to the row count; a board without groups yields an empty list, not null.
			final List<BoardGroup> _result = new ArrayList<BoardGroup>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final BoardGroup _item;
				final long _tmpGroupId;
				_tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
				final long _tmpBoardId;
				_tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
				final String _tmpName;
				if (_cursor.isNull(_cursorIndexOfName)) {
					_tmpName = null;
				} else {
					_tmpName = _cursor.getString(_cursorIndexOfName);
				}
				final int _tmpAccessLevel;
				_tmpAccessLevel = _cursor.getInt(_cursorIndexOfAccessLevel);
				final int _tmpIsAllMembers;
				_tmpIsAllMembers = _cursor.getInt(_cursorIndexOfIsAllMembers);
				_item = new BoardGroup(_tmpGroupId,_tmpBoardId,_tmpName,_tmpAccessLevel,_tmpIsAllMembers);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public void replace(final long boardId, final List<ApiBoardGroup> groups) {
		__db.beginTransaction();
		try {
			BoardGroupDao.DefaultImpls.replace(BoardGroupDao_Impl.this, boardId, groups);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(final List<? extends BoardGroup> groups) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__deletionAdapterOfBoardGroup.handleMultiple(groups);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void insert(final List<? extends BoardGroup> boardGroups) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Each element goes through INSERT OR REPLACE; if one throws, the transaction is never
			// marked successful and none of the list is kept.
			__insertionAdapterOfBoardGroup.insert(boardGroups);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(final List<? extends BoardGroup> groups) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__updateAdapterOfBoardGroup.handleMultiple(groups);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(final BoardGroup group) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__deletionAdapterOfBoardGroup.handle(group);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public long insert(final BoardGroup boardGroup) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Returns the row id SQLite reports for the written row, read before the commit.
			final long _result = __insertionAdapterOfBoardGroup.insertAndReturnId(boardGroup);
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(final BoardGroup update) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__updateAdapterOfBoardGroup.handle(update);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(final long boardId) {
		__db.assertNotSuspendingTransaction();
		// Bound before the transaction opens and released only after endTransaction, so it is not
		// handed to another caller while still in use.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, boardId);
		__db.beginTransaction();
		try {
			// Removes every group of the board; a board with no groups changes nothing.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDelete.release(_stmt);
		}
	}
}
