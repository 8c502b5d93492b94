/*
 * Stores and reads the members of a portfolio as PortfolioStakeholder rows in a Room database.
 * Each row is identified by portfolioId plus the embedded user's id. The user's id, name and
 * avatar are stored in the simpleuser-prefixed columns, and booleans are stored as 1/0. Three
 * statement adapters and one shared delete statement are built once in the constructor and reused
 * by the write methods, each of which runs in its own transaction. getList rebuilds stakeholders
 * from a cursor, and replaceForPortfolio runs the interface's default body inside one transaction,
 * passing it this DAO.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiPortfolio;
import com.telrirex.octopi.sync.api_models.ApiPortfolioMember;
import com.telrirex.octopi.sync.api_models.ApiSimpleUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PortfolioStakeholderDao_Impl implements PortfolioStakeholderDao {
    private final RoomDatabase __db;
    /**
     * Uses INSERT OR REPLACE, so inserting a stakeholder whose row conflicts with an existing one
     * overwrites that row instead of failing.
     */
    private final EntityInsertionAdapter<PortfolioStakeholder> __insertionAdapterOfPortfolioStakeholder;
    private final EntityDeletionOrUpdateAdapter<PortfolioStakeholder> __deletionAdapterOfPortfolioStakeholder;
    private final EntityDeletionOrUpdateAdapter<PortfolioStakeholder> __updateAdapterOfPortfolioStakeholder;
    private final SharedSQLiteStatement __preparedStmtOfDeleteForPortfolio;

    public PortfolioStakeholderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPortfolioStakeholder = new EntityInsertionAdapter<PortfolioStakeholder>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PortfolioStakeholder` (`portfolioId`,`isAdmin`,`isExternal`,`isPending`,`simpleuserId`,`simpleuserName`,`simpleavatar`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PortfolioStakeholder value) {
                stmt.bindLong(1, value.getPortfolioId());
                // Booleans are written as 1 or 0; getList turns any nonzero value back into true.
                int _tmp = value.isAdmin() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                int _tmp_1 = value.isExternal() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                int _tmp_2 = value.isPending() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                // A null user binds NULL to all three user columns; getList maps a row with all
                // three NULL back to a null user, so the round trip keeps the null.
                final SimpleUser _tmpUser = value.getUser();
                if (_tmpUser != null) {
                    stmt.bindLong(5, _tmpUser.getUserId());
                    // Name and avatar are nullable on their own, so a user may be stored with an
                    // id but no name or avatar.
                    if (_tmpUser.getUserName() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpUser.getUserName());
                    }
                    if (_tmpUser.getAvatar() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpUser.getAvatar());
                    }
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                }
            }
        };
        this.__deletionAdapterOfPortfolioStakeholder = new EntityDeletionOrUpdateAdapter<PortfolioStakeholder>(__db) {
            @Override
            public String createQuery() {
                // Matches rows only on portfolioId and the user's id; the flags and user name are
                // ignored when deleting.
                return "DELETE FROM `PortfolioStakeholder` WHERE `portfolioId` = ? AND `simpleuserId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PortfolioStakeholder value) {
                stmt.bindLong(1, value.getPortfolioId());
                final SimpleUser _tmpUser = value.getUser();
                if (_tmpUser != null) {
                    stmt.bindLong(2, _tmpUser.getUserId());
                } else {
                    // With a null user this binds NULL, and `simpleuserId = NULL` is never true in
                    // SQL, so such a stakeholder deletes no row.
                    stmt.bindNull(2);
                }
            }
        };
        this.__updateAdapterOfPortfolioStakeholder = new EntityDeletionOrUpdateAdapter<PortfolioStakeholder>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 7 carry the new values and 8 to 9 the key of the row to change.
                // UPDATE OR ABORT aborts the statement on a constraint violation instead of
                // replacing rows.
                return "UPDATE OR ABORT `PortfolioStakeholder` SET `portfolioId` = ?,`isAdmin` = ?,`isExternal` = ?,`isPending` = ?,`simpleuserId` = ?,`simpleuserName` = ?,`simpleavatar` = ? WHERE `portfolioId` = ? AND `simpleuserId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PortfolioStakeholder value) {
                stmt.bindLong(1, value.getPortfolioId());
                int _tmp = value.isAdmin() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                int _tmp_1 = value.isExternal() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                int _tmp_2 = value.isPending() ? 1 : 0;
                stmt.bindLong(4, _tmp_2);
                final SimpleUser _tmpUser = value.getUser();
                if (_tmpUser != null) {
                    stmt.bindLong(5, _tmpUser.getUserId());
                    if (_tmpUser.getUserName() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpUser.getUserName());
                    }
                    if (_tmpUser.getAvatar() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpUser.getAvatar());
                    }
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                }
                // The WHERE key is read from the same object as the new values, so an update can
                // only rewrite the row whose key the object already has. If no such row exists,
                // nothing changes.
                stmt.bindLong(8, value.getPortfolioId());
                final SimpleUser _tmpUser_1 = value.getUser();
                if (_tmpUser_1 != null) {
                    stmt.bindLong(9, _tmpUser_1.getUserId());
                } else {
                    stmt.bindNull(9);
                }
            }
        };
        // A single compiled DELETE reused across calls; callers must acquire it, bind it and
        // release it again, as deleteForPortfolio does.
        this.__preparedStmtOfDeleteForPortfolio = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM PortfolioStakeholder WHERE portfolioId = ?";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteForPortfolio(final long portfolioId) {
        // Room check that this blocking call is not being made from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForPortfolio.acquire();
        int _argIndex = 1;
        // The statement is shared, so its argument is rebound on every call before it runs.
        _stmt.bindLong(_argIndex, portfolioId);
        __db.beginTransaction();
        try {
            // Removes every stakeholder of the portfolio; a portfolio with no rows simply deletes
            // nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally returns the shared statement even when the delete throws, so
            // later calls can acquire it again.
            __preparedStmtOfDeleteForPortfolio.release(_stmt);
        }
    }

    @Override
    public List<PortfolioStakeholder> getList(final long portfolioId) {
        // Rows are sorted by user name, and SQLite sorts NULL names first in ascending order.
        final String _sql = "SELECT * FROM PortfolioStakeholder WHERE portfolioId = ? ORDER BY simpleuserName";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, portfolioId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; a missing column throws
            // here rather than yielding a wrong value.
            final int _cursorIndexOfPortfolioId = CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioId");
            final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
            final int _cursorIndexOfIsExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isExternal");
            final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleuserId");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleuserName");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleavatar");
            // The list is pre-sized to the row count; a portfolio with no stakeholders gives an
            // empty list, never null.
            final List<PortfolioStakeholder> _result = new ArrayList<PortfolioStakeholder>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PortfolioStakeholder _item;
                final long _tmpPortfolioId;
                _tmpPortfolioId = _cursor.getLong(_cursorIndexOfPortfolioId);
                final boolean _tmpIsAdmin;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
                _tmpIsAdmin = _tmp != 0;
                final boolean _tmpIsExternal;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsExternal);
                _tmpIsExternal = _tmp_1 != 0;
                final boolean _tmpIsPending;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsPending);
                _tmpIsPending = _tmp_2 != 0;
                final SimpleUser _tmpUser;
                // The user is null only when all three user columns are NULL. For example, a row
                // with simpleuserId 7, NULL name and NULL avatar becomes SimpleUser(7, null,
                // null).
                if ((_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfAvatar))) {
                    _tmpUser = null;
                } else {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfUserId);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfUserName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfUserName);
                    }
                    final String _tmpAvatar;
                    if (_cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    }
                    _tmpUser = new SimpleUser(_tmpId,_tmpName,_tmpAvatar);
                }
                _item = new PortfolioStakeholder(_tmpPortfolioId,_tmpIsAdmin,_tmpIsExternal,_tmpIsPending,_tmpUser);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query run on every path, including when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void replaceForPortfolio(final ApiPortfolio cached, final List<ApiSimpleUser> users,
            final List<ApiPortfolioMember> stakeholders) {
        // The default body and any writes it makes through this DAO share one transaction. If any
        // step throws, endTransaction runs without success and the whole replacement is rolled
        // back.
        __db.beginTransaction();
        try {
            PortfolioStakeholderDao.DefaultImpls.replaceForPortfolio(PortfolioStakeholderDao_Impl.this, cached, users, stakeholders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<? extends PortfolioStakeholder> stakeholders) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the keyed delete once per element inside one transaction, so a failure partway
            // through also undoes the deletes already made.
            __deletionAdapterOfPortfolioStakeholder.handleMultiple(stakeholders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends PortfolioStakeholder> stakeholder) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts the whole list in one transaction; each element replaces any row it
            // conflicts with.
            __insertionAdapterOfPortfolioStakeholder.insert(stakeholder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends PortfolioStakeholder> stakeholder) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPortfolioStakeholder.handleMultiple(stakeholder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final PortfolioStakeholder stakeholder) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfPortfolioStakeholder.handle(stakeholder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final PortfolioStakeholder stakeholder) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The id comes back before endTransaction runs, but the finally block still commits
            // because success was already marked.
            final long _result = __insertionAdapterOfPortfolioStakeholder.insertAndReturnId(stakeholder);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final PortfolioStakeholder stakeholder) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates one stakeholder by its current portfolioId and user id; a stakeholder with
            // no matching row changes nothing.
            __updateAdapterOfPortfolioStakeholder.handle(stakeholder);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
