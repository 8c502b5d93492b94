/*
 * Stores and changes CardTemplateContributor rows through Room, where each row pairs a template id
 * with an embedded SimpleUser spread across the simpleuserId, simpleuserName and simpleavatar
 * columns. The constructor builds three statement adapters (insert, delete, update) once against
 * the shared RoomDatabase. Each public method checks that it is not inside a suspending
 * transaction, opens a transaction, runs one adapter, marks the transaction successful and ends it
 * in finally. An exception therefore ends the transaction without the success mark, and its writes
 * roll back. Delete and update find rows by the pair templateId and simpleuserId.
 */
package com.telrirex.octopi.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class CardTemplateContributorDao_Impl implements CardTemplateContributorDao {
    /**
     * Shared database handle; the adapters compile their statements against it and every method
     * uses it to begin and end transactions.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CardTemplateContributor> __insertionAdapterOfCardTemplateContributor;

    private final EntityDeletionOrUpdateAdapter<CardTemplateContributor> __deletionAdapterOfCardTemplateContributor;

    private final EntityDeletionOrUpdateAdapter<CardTemplateContributor> __updateAdapterOfCardTemplateContributor;

    public CardTemplateContributorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCardTemplateContributor = new EntityInsertionAdapter<CardTemplateContributor>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a uniqueness conflict removes the clashing row and writes this
                // one, so inserting a contributor already present overwrites its name and avatar
                // instead of failing.
                return "INSERT OR REPLACE INTO `CardTemplateContributor` (`templateId`,`simpleuserId`,`simpleuserName`,`simpleavatar`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardTemplateContributor value) {
                stmt.bindLong(1, value.getTemplateId());
                final SimpleUser _tmpUser = value.getUser();
                // With no user, all three user columns are bound to NULL, so the row keeps only
                // its templateId.
                if (_tmpUser != null) {
                    stmt.bindLong(2, _tmpUser.getUserId());
                    if (_tmpUser.getUserName() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpUser.getUserName());
                    }
                    if (_tmpUser.getAvatar() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpUser.getAvatar());
                    }
                } else {
                    stmt.bindNull(2);
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                }
            }
        };
        this.__deletionAdapterOfCardTemplateContributor = new EntityDeletionOrUpdateAdapter<CardTemplateContributor>(__db) {
            @Override
            public String createQuery() {
                // A contributor whose user is null binds NULL for simpleuserId, and `= NULL` is
                // never true in SQL, so such a delete matches no row.
                return "DELETE FROM `CardTemplateContributor` WHERE `templateId` = ? AND `simpleuserId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardTemplateContributor value) {
                stmt.bindLong(1, value.getTemplateId());
                final SimpleUser _tmpUser = value.getUser();
                if (_tmpUser != null) {
                    stmt.bindLong(2, _tmpUser.getUserId());
                } else {
                    stmt.bindNull(2);
                }
            }
        };
        this.__updateAdapterOfCardTemplateContributor = new EntityDeletionOrUpdateAdapter<CardTemplateContributor>(__db) {
            @Override
            public String createQuery() {
                // Parameters 5 and 6 form the WHERE key. OR ABORT makes a constraint violation
                // fail this statement, and the exception then ends the surrounding transaction
                // without success.
                return "UPDATE OR ABORT `CardTemplateContributor` SET `templateId` = ?,`simpleuserId` = ?,`simpleuserName` = ?,`simpleavatar` = ? WHERE `templateId` = ? AND `simpleuserId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CardTemplateContributor value) {
                stmt.bindLong(1, value.getTemplateId());
                final SimpleUser _tmpUser = value.getUser();
                if (_tmpUser != null) {
                    stmt.bindLong(2, _tmpUser.getUserId());
                    if (_tmpUser.getUserName() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpUser.getUserName());
                    }
                    if (_tmpUser.getAvatar() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpUser.getAvatar());
                    }
                } else {
                    stmt.bindNull(2);
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                }
                // The key is read from the same entity as the SET values, so templateId and
                // simpleuserId are rewritten to the values they already hold. Only the name and
                // avatar actually change.
                stmt.bindLong(5, value.getTemplateId());
                final SimpleUser _tmpUser_1 = value.getUser();
                if (_tmpUser_1 != null) {
                    stmt.bindLong(6, _tmpUser_1.getUserId());
                } else {
                    stmt.bindNull(6);
                }
            }
        };
    }

    /**
     * The entity needs no type converters, so this returns an empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete(final CardTemplateContributor t) {
        // Room's check that this blocking call is not made within a suspending transaction; it
        // runs before the transaction opens.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows affected, but that count is dropped here.
            __deletionAdapterOfCardTemplateContributor.handle(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<? extends CardTemplateContributor> t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is deleted in turn inside the one transaction. If one fails, the finally
            // block ends the transaction unmarked, and the earlier deletes in the list are rolled
            // back too.
            __deletionAdapterOfCardTemplateContributor.handleMultiple(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final CardTemplateContributor contributor) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite rowid of the row written. The transaction is marked successful
            // before the return, and the finally block commits it.
            final long _result = __insertionAdapterOfCardTemplateContributor.insertAndReturnId(contributor);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends CardTemplateContributor> contributors) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in a single transaction, either all or none, and no row
            // ids are returned.
            __insertionAdapterOfCardTemplateContributor.insert(contributors);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final CardTemplateContributor contributor) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If no row matches the key, this does nothing and raises no error.
            __updateAdapterOfCardTemplateContributor.handle(contributor);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends CardTemplateContributor> contributors) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Entities are updated one by one under the shared transaction, so a failure partway
            // through rolls back the updates already applied from the list.
            __updateAdapterOfCardTemplateContributor.handleMultiple(contributors);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
