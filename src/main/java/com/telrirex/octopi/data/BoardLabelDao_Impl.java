/*
 * Stores and reads BoardLabel rows in a Room database, matching rows on labelId and boardId
 * together. Adapters built in the constructor carry the SQL for insert-or-replace, delete and
 * update, and one shared statement deletes a single label by its two ids without needing an
 * entity. Every write opens its own transaction and commits only if the adapter call returns
 * normally; the single read binds a pooled query, maps the first row by column name and always
 * closes the cursor and releases the query.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BoardLabelDao_Impl implements BoardLabelDao {
	private final RoomDatabase __db;

	private final EntityInsertionAdapter<BoardLabel> __insertionAdapterOfBoardLabel;

	private final EntityDeletionOrUpdateAdapter<BoardLabel> __deletionAdapterOfBoardLabel;

	private final EntityDeletionOrUpdateAdapter<BoardLabel> __updateAdapterOfBoardLabel;

	private final SharedSQLiteStatement __preparedStmtOfDelete;

	public BoardLabelDao_Impl(@NonNull final RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfBoardLabel = new EntityInsertionAdapter<BoardLabel>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// INSERT OR REPLACE overwrites a conflicting row rather than failing, so inserting
				// an existing label acts as an upsert.
				return "INSERT OR REPLACE INTO `BoardLabel` (`labelId`,`boardId`,`name`,`displayOrder`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement,
					@NonNull final BoardLabel entity) {
				statement.bindLong(1, entity.getLabelId());
				statement.bindLong(2, entity.getBoardId());
				// A null name is bound as SQL NULL, and get reads it back as null.
				final String _tmpName = entity.getName();
				if (_tmpName == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, _tmpName);
				}
				// displayOrder is stored as an integer; nothing here checks its range or
				// uniqueness.
				statement.bindLong(4, entity.getDisplayOrder());
			}
		};
		this.__deletionAdapterOfBoardLabel = new EntityDeletionOrUpdateAdapter<BoardLabel>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// Both ids must match, so equal labelIds on different boards are separate rows.
				return "DELETE FROM `BoardLabel` WHERE `labelId` = ? AND `boardId` = ?";
			}

			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement,
					@NonNull final BoardLabel entity) {
				statement.bindLong(1, entity.getLabelId());
				statement.bindLong(2, entity.getBoardId());
			}
		};
		this.__updateAdapterOfBoardLabel = new EntityDeletionOrUpdateAdapter<BoardLabel>(__db) {
			@Override
			@NonNull
			public String createQuery() {
				return "UPDATE OR ABORT `BoardLabel` SET `labelId` = ?,`boardId` = ?,`name` = ?,`displayOrder` = ? WHERE `labelId` = ? AND `boardId` = ?";
			}

			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement,
					@NonNull final BoardLabel entity) {
				statement.bindLong(1, entity.getLabelId());
				statement.bindLong(2, entity.getBoardId());
				final String _tmpName = entity.getName();
				if (_tmpName == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, _tmpName);
				}
				statement.bindLong(4, entity.getDisplayOrder());
				// Slots 5 and 6 repeat the label's own ids for the WHERE clause. Example: labelId
				// 3 and boardId 9 bind 3, 9, name, order, 3, 9, rewriting row (3, 9) in place.
				statement.bindLong(5, entity.getLabelId());
				statement.bindLong(6, entity.getBoardId());
			}
		};
		this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// Parameter order is boardId then labelId, the reverse of the entity delete
				// adapter, which binds labelId first.
				final String _query = "DELETE FROM BoardLabel WHERE boardId = ? AND labelId = ?";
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
	public BoardLabel get(final long boardId, final int labelId) {
		final String _sql = "SELECT * FROM BoardLabel WHERE boardId = ? AND labelId = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, boardId);
		_argIndex = 2;
		// labelId is an int, widened to long by bindLong; it is read back with getInt.
		_statement.bindLong(_argIndex, labelId);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
			final int _cursorIndexOfBoardId = CursorUtil.getColumnIndexOrThrow(_cursor, "boardId");
			final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
			final BoardLabel _result;
			// Only the first row is read; when no label has this boardId and labelId, the method
			// returns null.
			if (_cursor.moveToFirst()) {
				final int _tmpLabelId;
				_tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
				final long _tmpBoardId;
				_tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
				final String _tmpName;
				if (_cursor.isNull(_cursorIndexOfName)) {
					_tmpName = null;
				} else {
					_tmpName = _cursor.getString(_cursorIndexOfName);
				}
				final int _tmpDisplayOrder;
				_tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
				_result = new BoardLabel(_tmpLabelId,_tmpBoardId,_tmpName,_tmpDisplayOrder);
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
	public void delete(final List<? extends BoardLabel> labels) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__deletionAdapterOfBoardLabel.handleMultiple(labels);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void insert(final List<? extends BoardLabel> boardLabels) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// If any label fails to insert, the transaction stays unmarked and endTransaction
			// rolls back the whole list.
			__insertionAdapterOfBoardLabel.insert(boardLabels);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(final List<? extends BoardLabel> labels) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Labels whose ids match no row are skipped without error; the count of changed rows
			// is discarded.
			__updateAdapterOfBoardLabel.handleMultiple(labels);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(final BoardLabel boardLabel) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__deletionAdapterOfBoardLabel.handle(boardLabel);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public long insert(final BoardLabel boardLabel) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// Returns the row id SQLite reports for the written row.
			final long _result = __insertionAdapterOfBoardLabel.insertAndReturnId(boardLabel);
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void update(final BoardLabel label) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__updateAdapterOfBoardLabel.handle(label);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void delete(final long boardId, final int labelId) {
		__db.assertNotSuspendingTransaction();
		// Bound before the transaction opens and released after endTransaction. Example: delete(9,
		// 3) binds 9 to boardId and 3 to labelId and removes the labels matching both; if none
		// match, nothing changes.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, boardId);
		_argIndex = 2;
		_stmt.bindLong(_argIndex, labelId);
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDelete.release(_stmt);
		}
	}
}
