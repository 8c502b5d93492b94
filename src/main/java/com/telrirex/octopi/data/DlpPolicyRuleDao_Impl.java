/*
 * Implements the DlpPolicyRule data access interface on a Room database with three prepared
 * statements: an INSERT OR REPLACE insert, and a delete and an UPDATE OR ABORT update that both
 * locate a row by policyId together with event. Each of the six write methods runs its statement,
 * for one rule or for a whole list, inside its own transaction on the shared RoomDatabase. The
 * event is stored as the string Converters produces, and allowed is stored as 1 or 0.
 */
package com.telrirex.octopi.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DlpPolicyRuleDao_Impl implements DlpPolicyRuleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DlpPolicyRule> __insertionAdapterOfDlpPolicyRule;

  // Every statement turns the event into text through this converter, so the WHERE values match
  // the text the insert stored.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<DlpPolicyRule> __deletionAdapterOfDlpPolicyRule;

  private final EntityDeletionOrUpdateAdapter<DlpPolicyRule> __updateAdapterOfDlpPolicyRule;

  public DlpPolicyRuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDlpPolicyRule = new EntityInsertionAdapter<DlpPolicyRule>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing key or unique constraint is replaced rather than
        // rejected.
        return "INSERT OR REPLACE INTO `DlpPolicyRule` (`policyId`,`event`,`allowed`,`warning_message`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DlpPolicyRule value) {
        stmt.bindLong(1, value.getPolicyId());
        // A null converted event is stored as SQL NULL.
        final String _tmp = __converters.toString(value.getEvent());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Storing true as 1 and false as 0 matches the reader in DlpPolicyDao_Impl, which treats
        // any non-zero value as true.
        final int _tmp_1 = value.getAllowed() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getWarning_message() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWarning_message());
        }
      }
    };
    this.__deletionAdapterOfDlpPolicyRule = new EntityDeletionOrUpdateAdapter<DlpPolicyRule>(__db) {
      @Override
      public String createQuery() {
        // A row is matched by policyId and event together. In SQL, event = NULL is never true, so
        // a rule whose event converts to null matches no row here.
        return "DELETE FROM `DlpPolicyRule` WHERE `policyId` = ? AND `event` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DlpPolicyRule value) {
        stmt.bindLong(1, value.getPolicyId());
        final String _tmp = __converters.toString(value.getEvent());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__updateAdapterOfDlpPolicyRule = new EntityDeletionOrUpdateAdapter<DlpPolicyRule>(__db) {
      @Override
      public String createQuery() {
        // Parameters 5 and 6 repeat the values of 1 and 2, so the key columns are rewritten to
        // themselves, and only allowed and warning_message can change on a matching row.
        return "UPDATE OR ABORT `DlpPolicyRule` SET `policyId` = ?,`event` = ?,`allowed` = ?,`warning_message` = ? WHERE `policyId` = ? AND `event` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DlpPolicyRule value) {
        stmt.bindLong(1, value.getPolicyId());
        final String _tmp = __converters.toString(value.getEvent());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1 = value.getAllowed() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getWarning_message() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWarning_message());
        }
        stmt.bindLong(5, value.getPolicyId());
        final String _tmp_2 = __converters.toString(value.getEvent());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
      }
    };
  }

  @Override
  public long insert(final DlpPolicyRule rule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the transaction is not marked successful and endTransaction rolls it
      // back. Otherwise the new row id is returned.
      long _result = __insertionAdapterOfDlpPolicyRule.insertAndReturnId(rule);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DlpPolicyRule rule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting a rule that is not stored
      // passes silently.
      __deletionAdapterOfDlpPolicyRule.handle(rule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DlpPolicyRule rule) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDlpPolicyRule.handle(rule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends DlpPolicyRule> rules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rules are written in one transaction, so a failure partway through undoes the whole
      // batch.
      __insertionAdapterOfDlpPolicyRule.insert(rules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends DlpPolicyRule> rules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDlpPolicyRule.handleMultiple(rules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<? extends DlpPolicyRule> rules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict on any rule aborts and rolls back every update in the list.
      __updateAdapterOfDlpPolicyRule.handleMultiple(rules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reports that this DAO needs no converter types supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
