/*
 * Maps ProjectReport objects, each a project id plus 25 integer counters, to rows of the
 * ProjectReport table and back. The counters are risks split by impact and probability, issues by
 * level, and cards and activities by state. The constructor builds three adapters that share the
 * database handle: insert-or-replace, delete by projectId, and update keyed by projectId. Each
 * adapter pairs an SQL string with a bind method that fills its ? slots by position. Every write
 * method wraps one adapter call in a transaction that commits only if the call returns normally.
 * get reads a single row back by column name into a new ProjectReport, or returns null when the
 * project has no row.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class ProjectReportDao_Impl implements ProjectReportDao {
    /**
     * Database that every adapter and query runs against; its begin/end transaction calls bracket
     * each write method below.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole reports with INSERT OR REPLACE, so a report whose projectId already has a row
     * replaces that row instead of failing on the key.
     */
    private final EntityInsertionAdapter<ProjectReport> __insertionAdapterOfProjectReport;
    /**
     * Deletes by projectId alone; every other field of the passed report is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<ProjectReport> __deletionAdapterOfProjectReport;
    /**
     * Rewrites every column of the row whose projectId matches the passed report.
     */
    private final EntityDeletionOrUpdateAdapter<ProjectReport> __updateAdapterOfProjectReport;

    public ProjectReportDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProjectReport = new EntityInsertionAdapter<ProjectReport>(__db) {
            @Override
            public String createQuery() {
                // The column list, the 26 placeholders and the bind indices below must stay in the
                // same order. Adding a field means adding its column, one more ?, and a bind call
                // at the matching position.
                return "INSERT OR REPLACE INTO `ProjectReport` (`projectId`,`risksLowImpactLowProbability`,`risksLowImpactMediumProbability`,`risksLowImpactHighProbability`,`risksMediumImpactLowProbability`,`risksMediumImpactMediumProbability`,`risksMediumImpactHighProbability`,`risksHighImpactLowProbability`,`risksHighImpactMediumProbability`,`risksHighImpactHighProbability`,`issuesVeryLow`,`issuesLow`,`issuesMedium`,`issuesHigh`,`issuesVeryHigh`,`cardsNotStarted`,`cardsNotStartedOverdue`,`cardsStarted`,`cardsStartedOverdue`,`cardsDone`,`cardsDoneOverdue`,`activitiesUpcoming`,`activitiesStarted`,`activitiesStartedOverdue`,`activitiesDone`,`activitiesDoneOverdue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProjectReport value) {
                // Indices are 1-based and follow the column list: 1 is projectId, 2–10 are the
                // nine risk cells ordered by impact then probability, 11–15 the issue levels,
                // 16–21 the card states and 22–26 the activity states.
                statement.bindLong(1, value.getProjectId());
                statement.bindLong(2, value.getRisksLowImpactLowProbability());
                statement.bindLong(3, value.getRisksLowImpactMediumProbability());
                statement.bindLong(4, value.getRisksLowImpactHighProbability());
                statement.bindLong(5, value.getRisksMediumImpactLowProbability());
                statement.bindLong(6, value.getRisksMediumImpactMediumProbability());
                statement.bindLong(7, value.getRisksMediumImpactHighProbability());
                statement.bindLong(8, value.getRisksHighImpactLowProbability());
                statement.bindLong(9, value.getRisksHighImpactMediumProbability());
                statement.bindLong(10, value.getRisksHighImpactHighProbability());
                statement.bindLong(11, value.getIssuesVeryLow());
                statement.bindLong(12, value.getIssuesLow());
                statement.bindLong(13, value.getIssuesMedium());
                statement.bindLong(14, value.getIssuesHigh());
                statement.bindLong(15, value.getIssuesVeryHigh());
                statement.bindLong(16, value.getCardsNotStarted());
                statement.bindLong(17, value.getCardsNotStartedOverdue());
                statement.bindLong(18, value.getCardsStarted());
                statement.bindLong(19, value.getCardsStartedOverdue());
                statement.bindLong(20, value.getCardsDone());
                statement.bindLong(21, value.getCardsDoneOverdue());
                statement.bindLong(22, value.getActivitiesUpcoming());
                statement.bindLong(23, value.getActivitiesStarted());
                statement.bindLong(24, value.getActivitiesStartedOverdue());
                statement.bindLong(25, value.getActivitiesDone());
                statement.bindLong(26, value.getActivitiesDoneOverdue());
            }
        };
        this.__deletionAdapterOfProjectReport = new EntityDeletionOrUpdateAdapter<ProjectReport>(__db) {
            @Override
            public String createQuery() {
                // Only the key is bound, so a report object with stale counters still deletes the
                // row for its projectId. A projectId with no row deletes nothing and raises no
                // error.
                return "DELETE FROM `ProjectReport` WHERE `projectId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProjectReport value) {
                statement.bindLong(1, value.getProjectId());
            }
        };
        this.__updateAdapterOfProjectReport = new EntityDeletionOrUpdateAdapter<ProjectReport>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception, and
                // the enclosing transaction then rolls back. There are 27 slots because projectId
                // appears once in SET and again in WHERE.
                return "UPDATE OR ABORT `ProjectReport` SET `projectId` = ?,`risksLowImpactLowProbability` = ?,`risksLowImpactMediumProbability` = ?,`risksLowImpactHighProbability` = ?,`risksMediumImpactLowProbability` = ?,`risksMediumImpactMediumProbability` = ?,`risksMediumImpactHighProbability` = ?,`risksHighImpactLowProbability` = ?,`risksHighImpactMediumProbability` = ?,`risksHighImpactHighProbability` = ?,`issuesVeryLow` = ?,`issuesLow` = ?,`issuesMedium` = ?,`issuesHigh` = ?,`issuesVeryHigh` = ?,`cardsNotStarted` = ?,`cardsNotStartedOverdue` = ?,`cardsStarted` = ?,`cardsStartedOverdue` = ?,`cardsDone` = ?,`cardsDoneOverdue` = ?,`activitiesUpcoming` = ?,`activitiesStarted` = ?,`activitiesStartedOverdue` = ?,`activitiesDone` = ?,`activitiesDoneOverdue` = ? WHERE `projectId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProjectReport value) {
                // Slots 1–26 mirror the insert binding. The same projectId fills the SET value and
                // the WHERE key, so an update never moves a report to another key, and a projectId
                // with no row updates nothing.
                statement.bindLong(1, value.getProjectId());
                statement.bindLong(2, value.getRisksLowImpactLowProbability());
                statement.bindLong(3, value.getRisksLowImpactMediumProbability());
                statement.bindLong(4, value.getRisksLowImpactHighProbability());
                statement.bindLong(5, value.getRisksMediumImpactLowProbability());
                statement.bindLong(6, value.getRisksMediumImpactMediumProbability());
                statement.bindLong(7, value.getRisksMediumImpactHighProbability());
                statement.bindLong(8, value.getRisksHighImpactLowProbability());
                statement.bindLong(9, value.getRisksHighImpactMediumProbability());
                statement.bindLong(10, value.getRisksHighImpactHighProbability());
                statement.bindLong(11, value.getIssuesVeryLow());
                statement.bindLong(12, value.getIssuesLow());
                statement.bindLong(13, value.getIssuesMedium());
                statement.bindLong(14, value.getIssuesHigh());
                statement.bindLong(15, value.getIssuesVeryHigh());
                statement.bindLong(16, value.getCardsNotStarted());
                statement.bindLong(17, value.getCardsNotStartedOverdue());
                statement.bindLong(18, value.getCardsStarted());
                statement.bindLong(19, value.getCardsStartedOverdue());
                statement.bindLong(20, value.getCardsDone());
                statement.bindLong(21, value.getCardsDoneOverdue());
                statement.bindLong(22, value.getActivitiesUpcoming());
                statement.bindLong(23, value.getActivitiesStarted());
                statement.bindLong(24, value.getActivitiesStartedOverdue());
                statement.bindLong(25, value.getActivitiesDone());
                statement.bindLong(26, value.getActivitiesDoneOverdue());
                // Slot 27 is the WHERE key that picks the row to overwrite.
                statement.bindLong(27, value.getProjectId());
            }
        };
    }

    /**
     * No type converters are needed, because every column is bound and read as a plain long or
     * int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void delete(final List<? extends ProjectReport> reports) {
        // Rejects the call when the thread is inside a suspending (coroutine) transaction, where
        // this blocking call is not allowed.
        __db.assertNotSuspendingTransaction();
        // The whole list goes through one transaction. Either every listed report is deleted, or,
        // if any statement throws, none are.
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per element in list order. The affected-row
            // count it returns is dropped here, so callers cannot tell how many rows existed. An
            // empty list runs no statement and commits an empty transaction.
            __deletionAdapterOfProjectReport.handleMultiple(reports);
            // Must run before endTransaction. If an exception skips this line, endTransaction
            // rolls back instead of committing.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends ProjectReport> reports) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Writes each report in turn with INSERT OR REPLACE. Unlike the single-report insert,
            // no row ids come back.
            __insertionAdapterOfProjectReport.insert(reports);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends ProjectReport> reports) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates each report by its projectId inside the one transaction. An OR ABORT
            // conflict on any element throws and rolls back the updates already made to earlier
            // elements.
            __updateAdapterOfProjectReport.handleMultiple(reports);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ProjectReport get(final long projectId) {
        // SELECT * is paired with column lookups by name below, so the mapping does not depend on
        // the table's column order.
        final String _sql = "SELECT * FROM ProjectReport WHERE projectId = ?";
        // Takes a query object with one argument slot from a shared pool; the finally block must
        // release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, projectId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent. A
            // table lacking any of these 26 columns therefore fails here, before any row is read.
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfRisksLowImpactLowProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "risksLowImpactLowProbability");
            final int _cursorIndexOfRisksLowImpactMediumProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "risksLowImpactMediumProbability");
            final int _cursorIndexOfRisksLowImpactHighProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "risksLowImpactHighProbability");
            final int _cursorIndexOfRisksMediumImpactLowProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "risksMediumImpactLowProbability");
            final int _cursorIndexOfRisksMediumImpactMediumProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "risksMediumImpactMediumProbability");
            final int _cursorIndexOfRisksMediumImpactHighProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "risksMediumImpactHighProbability");
            final int _cursorIndexOfRisksHighImpactLowProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "risksHighImpactLowProbability");
            final int _cursorIndexOfRisksHighImpactMediumProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "risksHighImpactMediumProbability");
            final int _cursorIndexOfRisksHighImpactHighProbability = CursorUtil.getColumnIndexOrThrow(_cursor, "risksHighImpactHighProbability");
            final int _cursorIndexOfIssuesVeryLow = CursorUtil.getColumnIndexOrThrow(_cursor, "issuesVeryLow");
            final int _cursorIndexOfIssuesLow = CursorUtil.getColumnIndexOrThrow(_cursor, "issuesLow");
            final int _cursorIndexOfIssuesMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "issuesMedium");
            final int _cursorIndexOfIssuesHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "issuesHigh");
            final int _cursorIndexOfIssuesVeryHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "issuesVeryHigh");
            final int _cursorIndexOfCardsNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsNotStarted");
            final int _cursorIndexOfCardsNotStartedOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsNotStartedOverdue");
            final int _cursorIndexOfCardsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsStarted");
            final int _cursorIndexOfCardsStartedOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsStartedOverdue");
            final int _cursorIndexOfCardsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsDone");
            final int _cursorIndexOfCardsDoneOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "cardsDoneOverdue");
            final int _cursorIndexOfActivitiesUpcoming = CursorUtil.getColumnIndexOrThrow(_cursor, "activitiesUpcoming");
            final int _cursorIndexOfActivitiesStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "activitiesStarted");
            final int _cursorIndexOfActivitiesStartedOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "activitiesStartedOverdue");
            final int _cursorIndexOfActivitiesDone = CursorUtil.getColumnIndexOrThrow(_cursor, "activitiesDone");
            final int _cursorIndexOfActivitiesDoneOverdue = CursorUtil.getColumnIndexOrThrow(_cursor, "activitiesDoneOverdue");
            final ProjectReport _result;
            // Only the first row is read, and any further matches are ignored. When no row
            // matches, the result is null, so callers must handle null for a project without a
            // report.
            if(_cursor.moveToFirst()) {
                final long _tmpProjectId;
                // projectId is read as a long, and all 25 counters below are read with getInt.
                _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
                final int _tmpRisksLowImpactLowProbability;
                _tmpRisksLowImpactLowProbability = _cursor.getInt(_cursorIndexOfRisksLowImpactLowProbability);
                final int _tmpRisksLowImpactMediumProbability;
                _tmpRisksLowImpactMediumProbability = _cursor.getInt(_cursorIndexOfRisksLowImpactMediumProbability);
                final int _tmpRisksLowImpactHighProbability;
                _tmpRisksLowImpactHighProbability = _cursor.getInt(_cursorIndexOfRisksLowImpactHighProbability);
                final int _tmpRisksMediumImpactLowProbability;
                _tmpRisksMediumImpactLowProbability = _cursor.getInt(_cursorIndexOfRisksMediumImpactLowProbability);
                final int _tmpRisksMediumImpactMediumProbability;
                _tmpRisksMediumImpactMediumProbability = _cursor.getInt(_cursorIndexOfRisksMediumImpactMediumProbability);
                final int _tmpRisksMediumImpactHighProbability;
                _tmpRisksMediumImpactHighProbability = _cursor.getInt(_cursorIndexOfRisksMediumImpactHighProbability);
                final int _tmpRisksHighImpactLowProbability;
                _tmpRisksHighImpactLowProbability = _cursor.getInt(_cursorIndexOfRisksHighImpactLowProbability);
                final int _tmpRisksHighImpactMediumProbability;
                _tmpRisksHighImpactMediumProbability = _cursor.getInt(_cursorIndexOfRisksHighImpactMediumProbability);
                final int _tmpRisksHighImpactHighProbability;
                _tmpRisksHighImpactHighProbability = _cursor.getInt(_cursorIndexOfRisksHighImpactHighProbability);
                final int _tmpIssuesVeryLow;
                _tmpIssuesVeryLow = _cursor.getInt(_cursorIndexOfIssuesVeryLow);
                final int _tmpIssuesLow;
                _tmpIssuesLow = _cursor.getInt(_cursorIndexOfIssuesLow);
                final int _tmpIssuesMedium;
                _tmpIssuesMedium = _cursor.getInt(_cursorIndexOfIssuesMedium);
                final int _tmpIssuesHigh;
                _tmpIssuesHigh = _cursor.getInt(_cursorIndexOfIssuesHigh);
                final int _tmpIssuesVeryHigh;
                _tmpIssuesVeryHigh = _cursor.getInt(_cursorIndexOfIssuesVeryHigh);
                final int _tmpCardsNotStarted;
                _tmpCardsNotStarted = _cursor.getInt(_cursorIndexOfCardsNotStarted);
                final int _tmpCardsNotStartedOverdue;
                _tmpCardsNotStartedOverdue = _cursor.getInt(_cursorIndexOfCardsNotStartedOverdue);
                final int _tmpCardsStarted;
                _tmpCardsStarted = _cursor.getInt(_cursorIndexOfCardsStarted);
                final int _tmpCardsStartedOverdue;
                _tmpCardsStartedOverdue = _cursor.getInt(_cursorIndexOfCardsStartedOverdue);
                final int _tmpCardsDone;
                _tmpCardsDone = _cursor.getInt(_cursorIndexOfCardsDone);
                final int _tmpCardsDoneOverdue;
                _tmpCardsDoneOverdue = _cursor.getInt(_cursorIndexOfCardsDoneOverdue);
                final int _tmpActivitiesUpcoming;
                _tmpActivitiesUpcoming = _cursor.getInt(_cursorIndexOfActivitiesUpcoming);
                final int _tmpActivitiesStarted;
                _tmpActivitiesStarted = _cursor.getInt(_cursorIndexOfActivitiesStarted);
                final int _tmpActivitiesStartedOverdue;
                _tmpActivitiesStartedOverdue = _cursor.getInt(_cursorIndexOfActivitiesStartedOverdue);
                final int _tmpActivitiesDone;
                _tmpActivitiesDone = _cursor.getInt(_cursorIndexOfActivitiesDone);
                final int _tmpActivitiesDoneOverdue;
                _tmpActivitiesDoneOverdue = _cursor.getInt(_cursorIndexOfActivitiesDoneOverdue);
                // The constructor takes its arguments by position in the same order as the column
                // list. Swapping two counters here would silently store them in each other's
                // fields.
                _result = new ProjectReport(_tmpProjectId,_tmpRisksLowImpactLowProbability,_tmpRisksLowImpactMediumProbability,_tmpRisksLowImpactHighProbability,_tmpRisksMediumImpactLowProbability,_tmpRisksMediumImpactMediumProbability,_tmpRisksMediumImpactHighProbability,_tmpRisksHighImpactLowProbability,_tmpRisksHighImpactMediumProbability,_tmpRisksHighImpactHighProbability,_tmpIssuesVeryLow,_tmpIssuesLow,_tmpIssuesMedium,_tmpIssuesHigh,_tmpIssuesVeryHigh,_tmpCardsNotStarted,_tmpCardsNotStartedOverdue,_tmpCardsStarted,_tmpCardsStartedOverdue,_tmpCardsDone,_tmpCardsDoneOverdue,_tmpActivitiesUpcoming,_tmpActivitiesStarted,_tmpActivitiesStartedOverdue,_tmpActivitiesDone,_tmpActivitiesDoneOverdue);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both return paths and on exceptions. It closes the cursor before the query
            // object goes back to the pool, so a pooled statement is never reused while its cursor
            // is open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(final ProjectReport report) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle deletes the one row matching the report's projectId. A missing row is not an
            // error.
            __deletionAdapterOfProjectReport.handle(report);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final ProjectReport report) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId executes the INSERT OR REPLACE and returns the rowid SQLite
            // assigns to the written row, including when an existing row was replaced.
            long _result = __insertionAdapterOfProjectReport.insertAndReturnId(report);
            __db.setTransactionSuccessful();
            // Returning from inside try still runs the finally block. setTransactionSuccessful has
            // already been called, so the write commits before the id reaches the caller.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ProjectReport report) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Overwrites the row keyed by the report's projectId. A conflict under OR ABORT
            // throws, and endTransaction then rolls back.
            __updateAdapterOfProjectReport.handle(report);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
