/*
 * Stores and reads Card rows in the local SQLite database through Room, implementing the CardDao
 * contract. Writes go through adapters and shared statements built once in the constructor and
 * bound on each call, and every write runs inside a transaction. The public read methods acquire a
 * pooled query and map each column of a row back onto a Card. They close the cursor and release
 * the query in a finally block. A card's project, creator and assignee are flattened into prefixed
 * columns and come back as null objects only when all of their columns are NULL. cardWithParts
 * also gathers contributors and attachments with batched IN queries, and the methods with no SQL
 * here run CardDao's default implementations inside a transaction.
 */
package com.telrirex.octopi.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrirex.octopi.sync.api_models.ApiCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room DAO implementation for Card. It holds one database, one converter instance and a set of
 * prebuilt write statements. Each overridden method either runs its own SQL or runs the
 * interface's default implementation inside a transaction. Instances keep no per-call state beyond
 * the pooled statements, which Room hands out and takes back around each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CardDao_Impl implements CardDao {
  // Database that every query, statement and transaction in this class runs against; the adapters
  // and shared statements below are bound to it in the constructor.
  private final RoomDatabase __db;

  // Converts date values to Long for binding and back when reading, and turns the attachment
  // artifact type text into its enum. It is created here rather than passed in, which matches
  // getRequiredConverters returning an empty list.
  private final Converters __converters = new Converters();

  // Builds and binds the INSERT OR REPLACE statement for a whole Card; used by both insert
  // overloads.
  private final EntityInsertionAdapter<Card> __insertionAdapterOfCard;

  // Deletes one Card row per entity, matching only on id; backs both delete overloads that take
  // Card objects.
  private final EntityDeletionOrUpdateAdapter<Card> __deletionAdapterOfCard;

  // Rewrites every column of an existing Card row matched by id; backs both update overloads.
  private final EntityDeletionOrUpdateAdapter<Card> __updateAdapterOfCard;

  // Reusable UPDATE that shifts displayOrder by one for every card in one board column.
  private final SharedSQLiteStatement __preparedStmtOfIncrementDisplayOrder;

  // Reusable UPDATE that adds a signed delta to attachmentCount for one card.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAttachmentCount;

  // Reusable UPDATE that adds a signed delta to commentCount for one card.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentCount;

  // Reusable DELETE that removes every card of a board, done or not.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCardsForBoard;

  // Reusable DELETE that removes only the cards of a board whose isDone column is 0.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNonDoneCardsForBoard;

  // Builds each adapter and shared statement once against the given database. The SQL text is
  // supplied through createQuery and compiled by Room when a statement is acquired, so nothing
  // touches the database at construction time.
  public CardDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. bind writes the Card's fields into positions 1 to 33 in exactly the column
    // order listed in createQuery, so adding or moving a column means editing both lists together.
    this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that on a uniqueness conflict, such as an existing row with the same
        // key, SQLite deletes the old row and inserts this one. Insert therefore doubles as an
        // upsert that rewrites every column.
        return "INSERT OR REPLACE INTO `Card` (`id`,`localId`,`boardId`,`boardLabelId`,`boardColumnId`,`displayOrder`,`title`,`description`,`estimatedTime`,`reportedTime`,`isDone`,`isBlocked`,`blockedReason`,`commentCount`,`attachmentCount`,`createdTime`,`planletId`,`startDate`,`dueDate`,`pointsEstimate`,`dependencyPredecessors`,`dependencySuccessors`,`checklistId`,`checklistTotal`,`checklistDone`,`projectid`,`projectname`,`creatoruserId`,`creatoruserName`,`creatoravatar`,`assigneeuserId`,`assigneeuserName`,`assigneeavatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Card value) {
        // Primitive fields are bound directly and can never be null, so only the reference-typed
        // fields below need a bindNull branch.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLocalId());
        stmt.bindLong(3, value.getBoardId());
        stmt.bindLong(4, value.getBoardLabelId());
        stmt.bindLong(5, value.getBoardColumnId());
        // displayOrder is a float widened to double for bindDouble. Readers take it back with
        // getFloat, so the value survives the round trip unchanged.
        stmt.bindDouble(6, value.getDisplayOrder());
        // Nullable text fields bind SQL NULL rather than an empty string. The readers map NULL
        // back to null, so null and empty stay distinct.
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        stmt.bindLong(9, value.getEstimatedTime());
        stmt.bindLong(10, value.getReportedTime());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. doneCardsOnBoardCount
        // and deleteNonDoneCardsForBoard compare against these values.
        final int _tmp;
        _tmp = value.isDone() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getBlockedReason() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBlockedReason());
        }
        stmt.bindLong(14, value.getCommentCount());
        stmt.bindLong(15, value.getAttachmentCount());
        // The converter turns the date object into a Long. When that Long is null the column gets
        // NULL, and readers later hand NULL back to toDateTime as a null Long.
        final Long _tmp_2 = __converters.toLong(value.getCreatedTime());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        // planletId is a boxed Long, so a card without a planlet keeps NULL in the column and
        // comes back as null rather than 0.
        if (value.getPlanletId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPlanletId());
        }
        final Long _tmp_3 = __converters.toLong(value.getStartDate());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        final Long _tmp_4 = __converters.toLong(value.getDueDate());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        stmt.bindDouble(20, value.getPointsEstimate());
        stmt.bindLong(21, value.getDependencyPredecessors());
        stmt.bindLong(22, value.getDependencySuccessors());
        if (value.getChecklistId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getChecklistId());
        }
        stmt.bindLong(24, value.getChecklistTotal());
        stmt.bindLong(25, value.getChecklistDone());
        // The project is flattened into projectid and projectname. With no project both columns
        // are NULL, which is exactly the case readers turn back into a null project. A project
        // with a null name still stores its id, so it is rebuilt on read.
        final SimpleProject _tmpProject = value.getProject();
        if (_tmpProject != null) {
          stmt.bindLong(26, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpProject.getName());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        // The creator occupies columns 28 to 30. Example: a creator with userId 7 and no name or
        // avatar binds 7, NULL, NULL. Because not all three columns are NULL, readers rebuild
        // SimpleUser(7, null, null) instead of dropping it.
        final SimpleUser _tmpCreator = value.getCreator();
        if (_tmpCreator != null) {
          stmt.bindLong(28, _tmpCreator.getUserId());
          if (_tmpCreator.getUserName() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpCreator.getUserName());
          }
          if (_tmpCreator.getAvatar() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpCreator.getAvatar());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // The assignee uses columns 31 to 33 with the same all-or-nothing NULL rule as the
        // creator, so a missing assignee round-trips as null.
        final SimpleUser _tmpAssignee = value.getAssignee();
        if (_tmpAssignee != null) {
          stmt.bindLong(31, _tmpAssignee.getUserId());
          if (_tmpAssignee.getUserName() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpAssignee.getUserName());
          }
          if (_tmpAssignee.getAvatar() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpAssignee.getAvatar());
          }
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
      }
    };
    // Delete adapter. Only the id is bound, so every other field of the passed Card is ignored. A
    // Card whose id matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfCard = new EntityDeletionOrUpdateAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Card` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Card value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter. It binds all 33 columns exactly as the insert adapter does, then binds the
    // id a second time as the WHERE parameter.
    this.__updateAdapterOfCard = new EntityDeletionOrUpdateAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. The calling update
        // method then never reaches setTransactionSuccessful, so its whole transaction rolls back.
        return "UPDATE OR ABORT `Card` SET `id` = ?,`localId` = ?,`boardId` = ?,`boardLabelId` = ?,`boardColumnId` = ?,`displayOrder` = ?,`title` = ?,`description` = ?,`estimatedTime` = ?,`reportedTime` = ?,`isDone` = ?,`isBlocked` = ?,`blockedReason` = ?,`commentCount` = ?,`attachmentCount` = ?,`createdTime` = ?,`planletId` = ?,`startDate` = ?,`dueDate` = ?,`pointsEstimate` = ?,`dependencyPredecessors` = ?,`dependencySuccessors` = ?,`checklistId` = ?,`checklistTotal` = ?,`checklistDone` = ?,`projectid` = ?,`projectname` = ?,`creatoruserId` = ?,`creatoruserName` = ?,`creatoravatar` = ?,`assigneeuserId` = ?,`assigneeuserName` = ?,`assigneeavatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Card value) {
        // Positions 1 to 33 must follow the SET list order above, which repeats the insert column
        // order.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLocalId());
        stmt.bindLong(3, value.getBoardId());
        stmt.bindLong(4, value.getBoardLabelId());
        stmt.bindLong(5, value.getBoardColumnId());
        stmt.bindDouble(6, value.getDisplayOrder());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        stmt.bindLong(9, value.getEstimatedTime());
        stmt.bindLong(10, value.getReportedTime());
        final int _tmp;
        _tmp = value.isDone() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getBlockedReason() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBlockedReason());
        }
        stmt.bindLong(14, value.getCommentCount());
        stmt.bindLong(15, value.getAttachmentCount());
        final Long _tmp_2 = __converters.toLong(value.getCreatedTime());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        if (value.getPlanletId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getPlanletId());
        }
        final Long _tmp_3 = __converters.toLong(value.getStartDate());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        final Long _tmp_4 = __converters.toLong(value.getDueDate());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        stmt.bindDouble(20, value.getPointsEstimate());
        stmt.bindLong(21, value.getDependencyPredecessors());
        stmt.bindLong(22, value.getDependencySuccessors());
        if (value.getChecklistId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getChecklistId());
        }
        stmt.bindLong(24, value.getChecklistTotal());
        stmt.bindLong(25, value.getChecklistDone());
        final SimpleProject _tmpProject = value.getProject();
        if (_tmpProject != null) {
          stmt.bindLong(26, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpProject.getName());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        final SimpleUser _tmpCreator = value.getCreator();
        if (_tmpCreator != null) {
          stmt.bindLong(28, _tmpCreator.getUserId());
          if (_tmpCreator.getUserName() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpCreator.getUserName());
          }
          if (_tmpCreator.getAvatar() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpCreator.getAvatar());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        final SimpleUser _tmpAssignee = value.getAssignee();
        if (_tmpAssignee != null) {
          stmt.bindLong(31, _tmpAssignee.getUserId());
          if (_tmpAssignee.getUserName() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpAssignee.getUserName());
          }
          if (_tmpAssignee.getAvatar() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpAssignee.getAvatar());
          }
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
        // Parameter 34 fills WHERE id = ?. Position 1 sets id to the same value, so an update can
        // never move a row to a new id; changing a card's id takes a delete followed by an insert.
        stmt.bindLong(34, value.getId());
      }
    };
    // SQL for incrementDisplayOrder; both placeholders are bound on each call, boardId first.
    this.__preparedStmtOfIncrementDisplayOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every card in the column moves down by one. Example: orders 0, 1 and 2.5 in board 5,
        // column 3 become 1, 2 and 3.5. Cards in other columns or boards are untouched.
        final String _query = "Update Card Set displayOrder = displayOrder + 1 WHERE boardId = ? AND boardColumnId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAttachmentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The delta is the first placeholder and the card id the second, which is the order
        // updateAttachmentCount binds them in. The sum is stored as computed, so a delta of -1 on
        // a count of 3 gives 2.
        final String _query = "Update Card Set attachmentCount = attachmentCount + ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the attachment counter: the first placeholder is the delta and the second
        // is the card id. An unknown id updates no rows.
        final String _query = "Update Card Set commentCount = commentCount + ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCardsForBoard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes Card rows only; attachments and contributors keyed to those cards live in other
        // tables and are not touched by this statement.
        final String _query = "DELETE FROM Card WHERE boardId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNonDoneCardsForBoard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // isDone = 0 matches exactly the rows bound with false, so done cards, stored as 1,
        // survive.
        final String _query = "DELETE FROM Card WHERE boardId = ? AND isDone = 0";
        return _query;
      }
    };
  }

  // Returns all cards of a board as flat Card objects without relations. An unknown board yields
  // an empty list, never null.
  @Override
  public List<Card> cardsOnBoard(final long boardId) {
    // Sorts by column first, then by displayOrder inside a column. Example: (column 2, 1.0),
    // (column 1, 3.0) and (column 1, 0.5) come back as column 1/0.5, column 1/3.0, column 2/1.0.
    final String _sql = "SELECT * FROM Card WHERE boardId = ? ORDER BY boardColumnId ASC, displayOrder ASC";
    // acquire takes a pooled query object sized for one argument. It is released in the finally
    // block below so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, boardId);
    // Room's guard against running this blocking query inside a suspending transaction context; in
    // that case it throws instead of running.
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor into memory; this method walks it only once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a schema lacking any Card column fails here rather than partway
      // through a row.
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
      final int _cursorIndexOfProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
      final int _cursorIndexOfProjectname = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
      final int _cursorIndexOfCreatoruserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserId");
      final int _cursorIndexOfCreatoruserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserName");
      final int _cursorIndexOfCreatoravatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoravatar");
      final int _cursorIndexOfAssigneeuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserId");
      final int _cursorIndexOfAssigneeuserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserName");
      final int _cursorIndexOfAssigneeavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeavatar");
      // getCount only pre-sizes the list; the loop below decides what it contains.
      final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
      // The cursor starts before the first row, so an empty result skips the loop and returns an
      // empty list.
      while (_cursor.moveToNext()) {
        final Card _item;
        _item = new Card();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final long _tmpBoardId;
        _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        _item.setBoardId(_tmpBoardId);
        final int _tmpBoardLabelId;
        _tmpBoardLabelId = _cursor.getInt(_cursorIndexOfBoardLabelId);
        _item.setBoardLabelId(_tmpBoardLabelId);
        final int _tmpBoardColumnId;
        _tmpBoardColumnId = _cursor.getInt(_cursorIndexOfBoardColumnId);
        _item.setBoardColumnId(_tmpBoardColumnId);
        final float _tmpDisplayOrder;
        // displayOrder comes back as a float, matching Card's setter, and is the value the ORDER
        // BY above sorted on.
        _tmpDisplayOrder = _cursor.getFloat(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
        final String _tmpTitle;
        // isNull is checked before getString so that a NULL title becomes a Java null on the Card.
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
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        _item.setEstimatedTime(_tmpEstimatedTime);
        final long _tmpReportedTime;
        _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
        _item.setReportedTime(_tmpReportedTime);
        final boolean _tmpIsDone;
        final int _tmp;
        // Any nonzero value reads as true, so only 0 means not done.
        _tmp = _cursor.getInt(_cursorIndexOfIsDone);
        _tmpIsDone = _tmp != 0;
        _item.setDone(_tmpIsDone);
        final boolean _tmpIsBlocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_1 != 0;
        _item.setBlocked(_tmpIsBlocked);
        final String _tmpBlockedReason;
        if (_cursor.isNull(_cursorIndexOfBlockedReason)) {
          _tmpBlockedReason = null;
        } else {
          _tmpBlockedReason = _cursor.getString(_cursorIndexOfBlockedReason);
        }
        _item.setBlockedReason(_tmpBlockedReason);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
        final int _tmpAttachmentCount;
        _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
        _item.setAttachmentCount(_tmpAttachmentCount);
        // A NULL date becomes a null Long passed to toDateTime; otherwise the stored Long,
        // whatever toLong produced on write, is converted back.
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _item.setCreatedTime(__converters.toDateTime(_tmp_2));
        // planletId stays boxed, so NULL reads back as null, not 0.
        final Long _tmpPlanletId;
        if (_cursor.isNull(_cursorIndexOfPlanletId)) {
          _tmpPlanletId = null;
        } else {
          _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
        }
        _item.setPlanletId(_tmpPlanletId);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _item.setStartDate(__converters.toDateTime(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDueDate);
        }
        _item.setDueDate(__converters.toDateTime(_tmp_4));
        final float _tmpPointsEstimate;
        _tmpPointsEstimate = _cursor.getFloat(_cursorIndexOfPointsEstimate);
        _item.setPointsEstimate(_tmpPointsEstimate);
        final int _tmpDependencyPredecessors;
        _tmpDependencyPredecessors = _cursor.getInt(_cursorIndexOfDependencyPredecessors);
        _item.setDependencyPredecessors(_tmpDependencyPredecessors);
        final int _tmpDependencySuccessors;
        _tmpDependencySuccessors = _cursor.getInt(_cursorIndexOfDependencySuccessors);
        _item.setDependencySuccessors(_tmpDependencySuccessors);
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
        final SimpleProject _tmpProject;
        // A project is built unless both projectid and projectname are NULL. If only the name is
        // NULL the project gets a null name; if only the id is NULL, the id is still read with
        // getLong.
        if (!(_cursor.isNull(_cursorIndexOfProjectid) && _cursor.isNull(_cursorIndexOfProjectname))) {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfProjectname)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfProjectname);
          }
          _tmpProject = new SimpleProject(_tmpId_1,_tmpName);
        } else {
          _tmpProject = null;
        }
        _item.setProject(_tmpProject);
        final SimpleUser _tmpCreator;
        // The creator is rebuilt when any of its three columns is non-NULL. All three NULL means
        // no creator, which mirrors how the insert adapter binds a null creator.
        if (!(_cursor.isNull(_cursorIndexOfCreatoruserId) && _cursor.isNull(_cursorIndexOfCreatoruserName) && _cursor.isNull(_cursorIndexOfCreatoravatar))) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfCreatoruserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfCreatoruserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfCreatoruserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfCreatoravatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfCreatoravatar);
          }
          _tmpCreator = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        } else {
          _tmpCreator = null;
        }
        _item.setCreator(_tmpCreator);
        final SimpleUser _tmpAssignee;
        // The assignee follows the same three-column rule as the creator, using its own prefixed
        // columns.
        if (!(_cursor.isNull(_cursorIndexOfAssigneeuserId) && _cursor.isNull(_cursorIndexOfAssigneeuserName) && _cursor.isNull(_cursorIndexOfAssigneeavatar))) {
          final long _tmpUserId_1;
          _tmpUserId_1 = _cursor.getLong(_cursorIndexOfAssigneeuserId);
          final String _tmpUserName_1;
          if (_cursor.isNull(_cursorIndexOfAssigneeuserName)) {
            _tmpUserName_1 = null;
          } else {
            _tmpUserName_1 = _cursor.getString(_cursorIndexOfAssigneeuserName);
          }
          final String _tmpAvatar_1;
          if (_cursor.isNull(_cursorIndexOfAssigneeavatar)) {
            _tmpAvatar_1 = null;
          } else {
            _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAssigneeavatar);
          }
          _tmpAssignee = new SimpleUser(_tmpUserId_1,_tmpUserName_1,_tmpAvatar_1);
        } else {
          _tmpAssignee = null;
        }
        _item.setAssignee(_tmpAssignee);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the interface's default getCardsOnBoardWithTagsAndPlanlet against this DAO inside one
  // transaction, so everything it reads through this DAO happens in that transaction. An exception
  // skips setTransactionSuccessful and ends in a rollback.
  @Override
  public List<Card> getCardsOnBoardWithTagsAndPlanlet(final long boardId, final long planletId) {
    __db.beginTransaction();
    try {
      final List<Card> _result = CardDao.DefaultImpls.getCardsOnBoardWithTagsAndPlanlet(this, boardId, planletId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same transactional wrapping for the team query; the list returned is whatever the default
  // implementation produces.
  @Override
  public List<Card> getTeamCardsWithTagsAndContributors(final long teamId) {
    __db.beginTransaction();
    try {
      final List<Card> _result = CardDao.DefaultImpls.getTeamCardsWithTagsAndContributors(this, teamId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Transactional wrapper around the default getCardsOnBoardWithCustomFieldsTagsPlanlet. If the
  // caller is already inside a transaction, this one nests inside it.
  @Override
  public List<Card> getCardsOnBoardWithCustomFieldsTagsPlanlet(final long boardId,
      final long planletId) {
    __db.beginTransaction();
    try {
      final List<Card> _result = CardDao.DefaultImpls.getCardsOnBoardWithCustomFieldsTagsPlanlet(this, boardId, planletId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Loads one card together with its contributors and attachments. Returns null when no row has
  // this id, and a CardWithParts with empty lists when the card has no related rows.
  @Override
  public CardWithParts cardWithParts(final long cardId) {
    final String _sql = "SELECT * FROM Card WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, cardId);
    __db.assertNotSuspendingTransaction();
    // The card row and both relation queries run in one transaction, so the parts match the card
    // they were read with.
    __db.beginTransaction();
    try {
      // true lets Room copy the result into memory when needed, because this cursor is walked
      // twice, once before and once after the relation queries.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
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
        final int _cursorIndexOfProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
        final int _cursorIndexOfProjectname = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
        final int _cursorIndexOfCreatoruserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserId");
        final int _cursorIndexOfCreatoruserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserName");
        final int _cursorIndexOfCreatoravatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoravatar");
        final int _cursorIndexOfAssigneeuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserId");
        final int _cursorIndexOfAssigneeuserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserName");
        final int _cursorIndexOfAssigneeavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeavatar");
        // Contributor lists keyed by card id as a long, matching the cardId column of
        // CardContributor. The fetch below fills these lists in place.
        final LongSparseArray<ArrayList<CardContributor>> _collectionContributors = new LongSparseArray<ArrayList<CardContributor>>();
        // Attachment lists keyed by card id as text, because the attachment query matches
        // artifactId against strings.
        final ArrayMap<String, ArrayList<Attachment>> _collectionAttachments = new ArrayMap<String, ArrayList<Attachment>>();
        // The first pass only creates an empty list for each card id. One row is expected, but a
        // repeated id would share a single list.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<CardContributor> _tmpContributorsCollection = _collectionContributors.get(_tmpKey);
          if (_tmpContributorsCollection == null) {
            _tmpContributorsCollection = new ArrayList<CardContributor>();
            _collectionContributors.put(_tmpKey, _tmpContributorsCollection);
          }
          final String _tmpKey_1;
          // Reading the integer id with getString gives its decimal text, for example id 42
          // becomes the key "42", which is what artifactId is compared to.
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          ArrayList<Attachment> _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_1);
          if (_tmpAttachmentsCollection == null) {
            _tmpAttachmentsCollection = new ArrayList<Attachment>();
            _collectionAttachments.put(_tmpKey_1, _tmpAttachmentsCollection);
          }
        }
        // Rewinds to before the first row so the cursor can be read again after the relation
        // queries.
        _cursor.moveToPosition(-1);
        // Both fetches fill the existing lists held in the maps. They must run before the card is
        // assembled so that the lists are complete.
        __fetchRelationshipCardContributorAscomTelrirexOctopiDataCardContributor(_collectionContributors);
        __fetchRelationshipAttachmentAscomTelrirexOctopiDataAttachment(_collectionAttachments);
        final CardWithParts _result;
        // No row for this id gives a null result rather than an empty CardWithParts.
        if (_cursor.moveToFirst()) {
          final Card _tmpCard;
          // The Card is null only when every column of the row is NULL; any non-NULL column yields
          // a fully mapped Card.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfBoardId) && _cursor.isNull(_cursorIndexOfBoardLabelId) && _cursor.isNull(_cursorIndexOfBoardColumnId) && _cursor.isNull(_cursorIndexOfDisplayOrder) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfReportedTime) && _cursor.isNull(_cursorIndexOfIsDone) && _cursor.isNull(_cursorIndexOfIsBlocked) && _cursor.isNull(_cursorIndexOfBlockedReason) && _cursor.isNull(_cursorIndexOfCommentCount) && _cursor.isNull(_cursorIndexOfAttachmentCount) && _cursor.isNull(_cursorIndexOfCreatedTime) && _cursor.isNull(_cursorIndexOfPlanletId) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfPointsEstimate) && _cursor.isNull(_cursorIndexOfDependencyPredecessors) && _cursor.isNull(_cursorIndexOfDependencySuccessors) && _cursor.isNull(_cursorIndexOfChecklistId) && _cursor.isNull(_cursorIndexOfChecklistTotal) && _cursor.isNull(_cursorIndexOfChecklistDone) && _cursor.isNull(_cursorIndexOfProjectid) && _cursor.isNull(_cursorIndexOfProjectname) && _cursor.isNull(_cursorIndexOfCreatoruserId) && _cursor.isNull(_cursorIndexOfCreatoruserName) && _cursor.isNull(_cursorIndexOfCreatoravatar) && _cursor.isNull(_cursorIndexOfAssigneeuserId) && _cursor.isNull(_cursorIndexOfAssigneeuserName) && _cursor.isNull(_cursorIndexOfAssigneeavatar) && _cursor.isNull(_cursorIndexOfAssigneeavatar))) {
            _tmpCard = new Card();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _tmpCard.setId(_tmpId);
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            _tmpCard.setLocalId(_tmpLocalId);
            final long _tmpBoardId;
            _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
            _tmpCard.setBoardId(_tmpBoardId);
            final int _tmpBoardLabelId;
            _tmpBoardLabelId = _cursor.getInt(_cursorIndexOfBoardLabelId);
            _tmpCard.setBoardLabelId(_tmpBoardLabelId);
            final int _tmpBoardColumnId;
            _tmpBoardColumnId = _cursor.getInt(_cursorIndexOfBoardColumnId);
            _tmpCard.setBoardColumnId(_tmpBoardColumnId);
            final float _tmpDisplayOrder;
            _tmpDisplayOrder = _cursor.getFloat(_cursorIndexOfDisplayOrder);
            _tmpCard.setDisplayOrder(_tmpDisplayOrder);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _tmpCard.setTitle(_tmpTitle);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _tmpCard.setDescription(_tmpDescription);
            final long _tmpEstimatedTime;
            _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
            _tmpCard.setEstimatedTime(_tmpEstimatedTime);
            final long _tmpReportedTime;
            _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
            _tmpCard.setReportedTime(_tmpReportedTime);
            final boolean _tmpIsDone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDone);
            _tmpIsDone = _tmp != 0;
            _tmpCard.setDone(_tmpIsDone);
            final boolean _tmpIsBlocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_1 != 0;
            _tmpCard.setBlocked(_tmpIsBlocked);
            final String _tmpBlockedReason;
            if (_cursor.isNull(_cursorIndexOfBlockedReason)) {
              _tmpBlockedReason = null;
            } else {
              _tmpBlockedReason = _cursor.getString(_cursorIndexOfBlockedReason);
            }
            _tmpCard.setBlockedReason(_tmpBlockedReason);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            _tmpCard.setCommentCount(_tmpCommentCount);
            final int _tmpAttachmentCount;
            _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
            _tmpCard.setAttachmentCount(_tmpAttachmentCount);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedTime);
            }
            _tmpCard.setCreatedTime(__converters.toDateTime(_tmp_2));
            final Long _tmpPlanletId;
            if (_cursor.isNull(_cursorIndexOfPlanletId)) {
              _tmpPlanletId = null;
            } else {
              _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
            }
            _tmpCard.setPlanletId(_tmpPlanletId);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpCard.setStartDate(__converters.toDateTime(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDueDate);
            }
            _tmpCard.setDueDate(__converters.toDateTime(_tmp_4));
            final float _tmpPointsEstimate;
            _tmpPointsEstimate = _cursor.getFloat(_cursorIndexOfPointsEstimate);
            _tmpCard.setPointsEstimate(_tmpPointsEstimate);
            final int _tmpDependencyPredecessors;
            _tmpDependencyPredecessors = _cursor.getInt(_cursorIndexOfDependencyPredecessors);
            _tmpCard.setDependencyPredecessors(_tmpDependencyPredecessors);
            final int _tmpDependencySuccessors;
            _tmpDependencySuccessors = _cursor.getInt(_cursorIndexOfDependencySuccessors);
            _tmpCard.setDependencySuccessors(_tmpDependencySuccessors);
            final String _tmpChecklistId;
            if (_cursor.isNull(_cursorIndexOfChecklistId)) {
              _tmpChecklistId = null;
            } else {
              _tmpChecklistId = _cursor.getString(_cursorIndexOfChecklistId);
            }
            _tmpCard.setChecklistId(_tmpChecklistId);
            final int _tmpChecklistTotal;
            _tmpChecklistTotal = _cursor.getInt(_cursorIndexOfChecklistTotal);
            _tmpCard.setChecklistTotal(_tmpChecklistTotal);
            final int _tmpChecklistDone;
            _tmpChecklistDone = _cursor.getInt(_cursorIndexOfChecklistDone);
            _tmpCard.setChecklistDone(_tmpChecklistDone);
            final SimpleProject _tmpProject;
            if (!(_cursor.isNull(_cursorIndexOfProjectid) && _cursor.isNull(_cursorIndexOfProjectname))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectid);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfProjectname)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfProjectname);
              }
              _tmpProject = new SimpleProject(_tmpId_1,_tmpName);
            } else {
              _tmpProject = null;
            }
            _tmpCard.setProject(_tmpProject);
            final SimpleUser _tmpCreator;
            if (!(_cursor.isNull(_cursorIndexOfCreatoruserId) && _cursor.isNull(_cursorIndexOfCreatoruserName) && _cursor.isNull(_cursorIndexOfCreatoravatar))) {
              final long _tmpUserId;
              _tmpUserId = _cursor.getLong(_cursorIndexOfCreatoruserId);
              final String _tmpUserName;
              if (_cursor.isNull(_cursorIndexOfCreatoruserName)) {
                _tmpUserName = null;
              } else {
                _tmpUserName = _cursor.getString(_cursorIndexOfCreatoruserName);
              }
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfCreatoravatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfCreatoravatar);
              }
              _tmpCreator = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
            } else {
              _tmpCreator = null;
            }
            _tmpCard.setCreator(_tmpCreator);
            final SimpleUser _tmpAssignee;
            if (!(_cursor.isNull(_cursorIndexOfAssigneeuserId) && _cursor.isNull(_cursorIndexOfAssigneeuserName) && _cursor.isNull(_cursorIndexOfAssigneeavatar))) {
              final long _tmpUserId_1;
              _tmpUserId_1 = _cursor.getLong(_cursorIndexOfAssigneeuserId);
              final String _tmpUserName_1;
              if (_cursor.isNull(_cursorIndexOfAssigneeuserName)) {
                _tmpUserName_1 = null;
              } else {
                _tmpUserName_1 = _cursor.getString(_cursorIndexOfAssigneeuserName);
              }
              final String _tmpAvatar_1;
              if (_cursor.isNull(_cursorIndexOfAssigneeavatar)) {
                _tmpAvatar_1 = null;
              } else {
                _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAssigneeavatar);
              }
              _tmpAssignee = new SimpleUser(_tmpUserId_1,_tmpUserName_1,_tmpAvatar_1);
            } else {
              _tmpAssignee = null;
            }
            _tmpCard.setAssignee(_tmpAssignee);
          } else {
            _tmpCard = null;
          }
          final ArrayList<CardContributor> _tmpContributorsCollection_1;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          // The id is read again from the current row to find that card's contributor list. A
          // missing entry falls back to a fresh empty list, so contributors is never null.
          _tmpContributorsCollection_1 = _collectionContributors.get(_tmpKey_2);
          final ArrayList<CardContributor> _tmpContributors;
          if (_tmpContributorsCollection_1 == null) {
            _tmpContributors = new ArrayList<CardContributor>();
          } else {
            _tmpContributors = _tmpContributorsCollection_1;
          }
          final ArrayList<Attachment> _tmpAttachmentsCollection_1;
          final String _tmpKey_3;
          // Attachments are looked up with the same text form of the id that filled the map, so
          // both reads of the id must use getString.
          _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
          _tmpAttachmentsCollection_1 = _collectionAttachments.get(_tmpKey_3);
          final ArrayList<Attachment> _tmpAttachments;
          if (_tmpAttachmentsCollection_1 == null) {
            _tmpAttachments = new ArrayList<Attachment>();
          } else {
            _tmpAttachments = _tmpAttachmentsCollection_1;
          }
          // Fields are assigned directly. card may be null under the all-NULL rule above, while
          // contributors and attachments are always non-null lists.
          _result = new CardWithParts();
          _result.card = _tmpCard;
          _result.contributors = _tmpContributors;
          _result.attachments = _tmpAttachments;
        } else {
          _result = null;
        }
        // Success is marked only after the result is complete; an exception anywhere above leaves
        // endTransaction to roll back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and query are closed before the transaction ends, because the inner finally runs
        // first.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the Card with this id without relations, or null if there is none; only the first row
  // is read.
  @Override
  public Card card(final long id) {
    final String _sql = "SELECT * FROM Card WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
      final int _cursorIndexOfProjectname = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
      final int _cursorIndexOfCreatoruserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserId");
      final int _cursorIndexOfCreatoruserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserName");
      final int _cursorIndexOfCreatoravatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoravatar");
      final int _cursorIndexOfAssigneeuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserId");
      final int _cursorIndexOfAssigneeuserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserName");
      final int _cursorIndexOfAssigneeavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeavatar");
      final Card _result;
      if (_cursor.moveToFirst()) {
        // The embedded objects are built before the Card itself. The order does not change the
        // result, which matches what cardsOnBoard maps for the same row.
        final SimpleProject _tmpProject;
        if (!(_cursor.isNull(_cursorIndexOfProjectid) && _cursor.isNull(_cursorIndexOfProjectname))) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfProjectid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfProjectname)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfProjectname);
          }
          _tmpProject = new SimpleProject(_tmpId,_tmpName);
        } else {
          _tmpProject = null;
        }
        final SimpleUser _tmpCreator;
        if (!(_cursor.isNull(_cursorIndexOfCreatoruserId) && _cursor.isNull(_cursorIndexOfCreatoruserName) && _cursor.isNull(_cursorIndexOfCreatoravatar))) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfCreatoruserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfCreatoruserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfCreatoruserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfCreatoravatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfCreatoravatar);
          }
          _tmpCreator = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        } else {
          _tmpCreator = null;
        }
        final SimpleUser _tmpAssignee;
        if (!(_cursor.isNull(_cursorIndexOfAssigneeuserId) && _cursor.isNull(_cursorIndexOfAssigneeuserName) && _cursor.isNull(_cursorIndexOfAssigneeavatar))) {
          final long _tmpUserId_1;
          _tmpUserId_1 = _cursor.getLong(_cursorIndexOfAssigneeuserId);
          final String _tmpUserName_1;
          if (_cursor.isNull(_cursorIndexOfAssigneeuserName)) {
            _tmpUserName_1 = null;
          } else {
            _tmpUserName_1 = _cursor.getString(_cursorIndexOfAssigneeuserName);
          }
          final String _tmpAvatar_1;
          if (_cursor.isNull(_cursorIndexOfAssigneeavatar)) {
            _tmpAvatar_1 = null;
          } else {
            _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAssigneeavatar);
          }
          _tmpAssignee = new SimpleUser(_tmpUserId_1,_tmpUserName_1,_tmpAvatar_1);
        } else {
          _tmpAssignee = null;
        }
        // The card gets its scalar fields here and its embedded objects at the end.
        _result = new Card();
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId_1);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
        final long _tmpBoardId;
        _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        _result.setBoardId(_tmpBoardId);
        final int _tmpBoardLabelId;
        _tmpBoardLabelId = _cursor.getInt(_cursorIndexOfBoardLabelId);
        _result.setBoardLabelId(_tmpBoardLabelId);
        final int _tmpBoardColumnId;
        _tmpBoardColumnId = _cursor.getInt(_cursorIndexOfBoardColumnId);
        _result.setBoardColumnId(_tmpBoardColumnId);
        final float _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getFloat(_cursorIndexOfDisplayOrder);
        _result.setDisplayOrder(_tmpDisplayOrder);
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
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        _result.setEstimatedTime(_tmpEstimatedTime);
        final long _tmpReportedTime;
        _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
        _result.setReportedTime(_tmpReportedTime);
        final boolean _tmpIsDone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDone);
        _tmpIsDone = _tmp != 0;
        _result.setDone(_tmpIsDone);
        final boolean _tmpIsBlocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_1 != 0;
        _result.setBlocked(_tmpIsBlocked);
        final String _tmpBlockedReason;
        if (_cursor.isNull(_cursorIndexOfBlockedReason)) {
          _tmpBlockedReason = null;
        } else {
          _tmpBlockedReason = _cursor.getString(_cursorIndexOfBlockedReason);
        }
        _result.setBlockedReason(_tmpBlockedReason);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.setCommentCount(_tmpCommentCount);
        final int _tmpAttachmentCount;
        _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
        _result.setAttachmentCount(_tmpAttachmentCount);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _result.setCreatedTime(__converters.toDateTime(_tmp_2));
        final Long _tmpPlanletId;
        if (_cursor.isNull(_cursorIndexOfPlanletId)) {
          _tmpPlanletId = null;
        } else {
          _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
        }
        _result.setPlanletId(_tmpPlanletId);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _result.setStartDate(__converters.toDateTime(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDueDate);
        }
        _result.setDueDate(__converters.toDateTime(_tmp_4));
        final float _tmpPointsEstimate;
        _tmpPointsEstimate = _cursor.getFloat(_cursorIndexOfPointsEstimate);
        _result.setPointsEstimate(_tmpPointsEstimate);
        final int _tmpDependencyPredecessors;
        _tmpDependencyPredecessors = _cursor.getInt(_cursorIndexOfDependencyPredecessors);
        _result.setDependencyPredecessors(_tmpDependencyPredecessors);
        final int _tmpDependencySuccessors;
        _tmpDependencySuccessors = _cursor.getInt(_cursorIndexOfDependencySuccessors);
        _result.setDependencySuccessors(_tmpDependencySuccessors);
        final String _tmpChecklistId;
        if (_cursor.isNull(_cursorIndexOfChecklistId)) {
          _tmpChecklistId = null;
        } else {
          _tmpChecklistId = _cursor.getString(_cursorIndexOfChecklistId);
        }
        _result.setChecklistId(_tmpChecklistId);
        final int _tmpChecklistTotal;
        _tmpChecklistTotal = _cursor.getInt(_cursorIndexOfChecklistTotal);
        _result.setChecklistTotal(_tmpChecklistTotal);
        final int _tmpChecklistDone;
        _tmpChecklistDone = _cursor.getInt(_cursorIndexOfChecklistDone);
        _result.setChecklistDone(_tmpChecklistDone);
        _result.setProject(_tmpProject);
        _result.setCreator(_tmpCreator);
        _result.setAssignee(_tmpAssignee);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns flat Cards whose title equals the argument. The comparison is SQLite's = on text,
  // which is case-sensitive unless the column declares another collation.
  @Override
  public List<Card> cardsForTitle(final String title) {
    final String _sql = "SELECT * FROM Card WHERE title = ? AND createdTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null title binds NULL. title = NULL is never true in SQL, so in that case the result is an
    // empty list.
    if (title == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, title);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
      final int _cursorIndexOfProjectname = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
      final int _cursorIndexOfCreatoruserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserId");
      final int _cursorIndexOfCreatoruserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserName");
      final int _cursorIndexOfCreatoravatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoravatar");
      final int _cursorIndexOfAssigneeuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserId");
      final int _cursorIndexOfAssigneeuserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserName");
      final int _cursorIndexOfAssigneeavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeavatar");
      // Rows map exactly as in cardsOnBoard, one Card per row, in whatever order SQLite returns
      // them, since there is no ORDER BY.
      final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Card _item;
        _item = new Card();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final long _tmpBoardId;
        _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
        _item.setBoardId(_tmpBoardId);
        final int _tmpBoardLabelId;
        _tmpBoardLabelId = _cursor.getInt(_cursorIndexOfBoardLabelId);
        _item.setBoardLabelId(_tmpBoardLabelId);
        final int _tmpBoardColumnId;
        _tmpBoardColumnId = _cursor.getInt(_cursorIndexOfBoardColumnId);
        _item.setBoardColumnId(_tmpBoardColumnId);
        final float _tmpDisplayOrder;
        _tmpDisplayOrder = _cursor.getFloat(_cursorIndexOfDisplayOrder);
        _item.setDisplayOrder(_tmpDisplayOrder);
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
        final long _tmpEstimatedTime;
        _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
        _item.setEstimatedTime(_tmpEstimatedTime);
        final long _tmpReportedTime;
        _tmpReportedTime = _cursor.getLong(_cursorIndexOfReportedTime);
        _item.setReportedTime(_tmpReportedTime);
        final boolean _tmpIsDone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDone);
        _tmpIsDone = _tmp != 0;
        _item.setDone(_tmpIsDone);
        final boolean _tmpIsBlocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_1 != 0;
        _item.setBlocked(_tmpIsBlocked);
        final String _tmpBlockedReason;
        if (_cursor.isNull(_cursorIndexOfBlockedReason)) {
          _tmpBlockedReason = null;
        } else {
          _tmpBlockedReason = _cursor.getString(_cursorIndexOfBlockedReason);
        }
        _item.setBlockedReason(_tmpBlockedReason);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
        final int _tmpAttachmentCount;
        _tmpAttachmentCount = _cursor.getInt(_cursorIndexOfAttachmentCount);
        _item.setAttachmentCount(_tmpAttachmentCount);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedTime);
        }
        _item.setCreatedTime(__converters.toDateTime(_tmp_2));
        final Long _tmpPlanletId;
        if (_cursor.isNull(_cursorIndexOfPlanletId)) {
          _tmpPlanletId = null;
        } else {
          _tmpPlanletId = _cursor.getLong(_cursorIndexOfPlanletId);
        }
        _item.setPlanletId(_tmpPlanletId);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _item.setStartDate(__converters.toDateTime(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfDueDate);
        }
        _item.setDueDate(__converters.toDateTime(_tmp_4));
        final float _tmpPointsEstimate;
        _tmpPointsEstimate = _cursor.getFloat(_cursorIndexOfPointsEstimate);
        _item.setPointsEstimate(_tmpPointsEstimate);
        final int _tmpDependencyPredecessors;
        _tmpDependencyPredecessors = _cursor.getInt(_cursorIndexOfDependencyPredecessors);
        _item.setDependencyPredecessors(_tmpDependencyPredecessors);
        final int _tmpDependencySuccessors;
        _tmpDependencySuccessors = _cursor.getInt(_cursorIndexOfDependencySuccessors);
        _item.setDependencySuccessors(_tmpDependencySuccessors);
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
        final SimpleProject _tmpProject;
        if (!(_cursor.isNull(_cursorIndexOfProjectid) && _cursor.isNull(_cursorIndexOfProjectname))) {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfProjectid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfProjectname)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfProjectname);
          }
          _tmpProject = new SimpleProject(_tmpId_1,_tmpName);
        } else {
          _tmpProject = null;
        }
        _item.setProject(_tmpProject);
        final SimpleUser _tmpCreator;
        if (!(_cursor.isNull(_cursorIndexOfCreatoruserId) && _cursor.isNull(_cursorIndexOfCreatoruserName) && _cursor.isNull(_cursorIndexOfCreatoravatar))) {
          final long _tmpUserId;
          _tmpUserId = _cursor.getLong(_cursorIndexOfCreatoruserId);
          final String _tmpUserName;
          if (_cursor.isNull(_cursorIndexOfCreatoruserName)) {
            _tmpUserName = null;
          } else {
            _tmpUserName = _cursor.getString(_cursorIndexOfCreatoruserName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfCreatoravatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfCreatoravatar);
          }
          _tmpCreator = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
        } else {
          _tmpCreator = null;
        }
        _item.setCreator(_tmpCreator);
        final SimpleUser _tmpAssignee;
        if (!(_cursor.isNull(_cursorIndexOfAssigneeuserId) && _cursor.isNull(_cursorIndexOfAssigneeuserName) && _cursor.isNull(_cursorIndexOfAssigneeavatar))) {
          final long _tmpUserId_1;
          _tmpUserId_1 = _cursor.getLong(_cursorIndexOfAssigneeuserId);
          final String _tmpUserName_1;
          if (_cursor.isNull(_cursorIndexOfAssigneeuserName)) {
            _tmpUserName_1 = null;
          } else {
            _tmpUserName_1 = _cursor.getString(_cursorIndexOfAssigneeuserName);
          }
          final String _tmpAvatar_1;
          if (_cursor.isNull(_cursorIndexOfAssigneeavatar)) {
            _tmpAvatar_1 = null;
          } else {
            _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAssigneeavatar);
          }
          _tmpAssignee = new SimpleUser(_tmpUserId_1,_tmpUserName_1,_tmpAvatar_1);
        } else {
          _tmpAssignee = null;
        }
        _item.setAssignee(_tmpAssignee);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the board's cards; COUNT(id) skips any row whose id is NULL.
  @Override
  public int cardsOnBoardCount(final long boardId) {
    final String _sql = "SELECT COUNT(id) FROM Card WHERE boardId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query yields one row, so the 0 fallback only covers a cursor that
      // unexpectedly has none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the board's cards whose isDone is 1. Example: a board of 12 cards with 3 marked done
  // returns 3 here and 12 from cardsOnBoardCount.
  @Override
  public int doneCardsOnBoardCount(final long boardId) {
    final String _sql = "SELECT COUNT(id) FROM Card WHERE isDone = 1 AND boardId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, boardId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every Card in the table, mapped by readCards; an empty table gives an empty list.
  @Override
  public List<Card> getAll() {
    final String _sql = "SELECT * FROM Card";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // readCards does not close the cursor; this finally block closes it after readCards returns.
      return readCards(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the cards linked to a team through either TeamAssignment or TeamRequest.
  @Override
  public List<Card> getTeamCards(final long teamId) {
    // Each subquery collects artifact ids for the team, and the OR keeps a card found in either
    // set. A card found in both still appears once, because the outer query scans Card rows.
    final String _sql = "SELECT * FROM Card WHERE id IN(SELECT TeamAssignment.assignmentartifactId FROM TeamAssignment WHERE teamId = ?) OR id IN(SELECT TeamRequest.artifactId FROM TeamRequest WHERE teamId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same teamId fills both placeholders, one for each subquery.
    _statement.bindLong(1, teamId);
    _statement.bindLong(2, teamId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readCards(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row of a "SELECT * FROM Card" cursor into Card objects.
  private List<Card> readCards(final Cursor _cursor) {
    // Reads from the cursor's current position, so callers pass a cursor freshly returned by a
    // query, still positioned before the first row. Column lookups throw if any Card column is
    // missing.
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
    final int _cursorIndexOfProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
    final int _cursorIndexOfProjectname = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
    final int _cursorIndexOfCreatoruserId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserId");
    final int _cursorIndexOfCreatoruserName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoruserName");
    final int _cursorIndexOfCreatoravatar = CursorUtil.getColumnIndexOrThrow(_cursor, "creatoravatar");
    final int _cursorIndexOfAssigneeuserId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserId");
    final int _cursorIndexOfAssigneeuserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserName");
    final int _cursorIndexOfAssigneeavatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeavatar");
    final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
    // For each row the embedded objects are built first, using the same all-columns-NULL rule as
    // the other readers, and then the Card.
    while (_cursor.moveToNext()) {
      final SimpleProject _tmpProject;
      if (!(_cursor.isNull(_cursorIndexOfProjectid) && _cursor.isNull(_cursorIndexOfProjectname))) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfProjectid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfProjectname)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfProjectname);
        }
        _tmpProject = new SimpleProject(_tmpId,_tmpName);
      } else {
        _tmpProject = null;
      }
      final SimpleUser _tmpCreator;
      if (!(_cursor.isNull(_cursorIndexOfCreatoruserId) && _cursor.isNull(_cursorIndexOfCreatoruserName) && _cursor.isNull(_cursorIndexOfCreatoravatar))) {
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfCreatoruserId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfCreatoruserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfCreatoruserName);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfCreatoravatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfCreatoravatar);
        }
        _tmpCreator = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
      } else {
        _tmpCreator = null;
      }
      final SimpleUser _tmpAssignee;
      if (!(_cursor.isNull(_cursorIndexOfAssigneeuserId) && _cursor.isNull(_cursorIndexOfAssigneeuserName) && _cursor.isNull(_cursorIndexOfAssigneeavatar))) {
        final long _tmpUserId_1;
        _tmpUserId_1 = _cursor.getLong(_cursorIndexOfAssigneeuserId);
        final String _tmpUserName_1;
        if (_cursor.isNull(_cursorIndexOfAssigneeuserName)) {
          _tmpUserName_1 = null;
        } else {
          _tmpUserName_1 = _cursor.getString(_cursorIndexOfAssigneeuserName);
        }
        final String _tmpAvatar_1;
        if (_cursor.isNull(_cursorIndexOfAssigneeavatar)) {
          _tmpAvatar_1 = null;
        } else {
          _tmpAvatar_1 = _cursor.getString(_cursorIndexOfAssigneeavatar);
        }
        _tmpAssignee = new SimpleUser(_tmpUserId_1,_tmpUserName_1,_tmpAvatar_1);
      } else {
        _tmpAssignee = null;
      }
      // Scalar fields map the same way as in cardsOnBoard, written inline with conditionals.
      final Card _item = new Card();
      _item.setId(_cursor.getLong(_cursorIndexOfId));
      _item.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
      _item.setBoardId(_cursor.getLong(_cursorIndexOfBoardId));
      _item.setBoardLabelId(_cursor.getInt(_cursorIndexOfBoardLabelId));
      _item.setBoardColumnId(_cursor.getInt(_cursorIndexOfBoardColumnId));
      _item.setDisplayOrder(_cursor.getFloat(_cursorIndexOfDisplayOrder));
      _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
      _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
      _item.setEstimatedTime(_cursor.getLong(_cursorIndexOfEstimatedTime));
      _item.setReportedTime(_cursor.getLong(_cursorIndexOfReportedTime));
      // Nonzero means true, matching the 1 and 0 written by the adapters.
      _item.setDone(_cursor.getInt(_cursorIndexOfIsDone) != 0);
      _item.setBlocked(_cursor.getInt(_cursorIndexOfIsBlocked) != 0);
      _item.setBlockedReason(_cursor.isNull(_cursorIndexOfBlockedReason) ? null : _cursor.getString(_cursorIndexOfBlockedReason));
      _item.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
      _item.setAttachmentCount(_cursor.getInt(_cursorIndexOfAttachmentCount));
      // A NULL date goes to toDateTime as a null Long; otherwise the value is boxed with
      // Long.valueOf first.
      final Long _tmp_2 = _cursor.isNull(_cursorIndexOfCreatedTime) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedTime));
      _item.setCreatedTime(__converters.toDateTime(_tmp_2));
      // A NULL planletId stays null.
      _item.setPlanletId(_cursor.isNull(_cursorIndexOfPlanletId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPlanletId)));
      final Long _tmp_3 = _cursor.isNull(_cursorIndexOfStartDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfStartDate));
      _item.setStartDate(__converters.toDateTime(_tmp_3));
      final Long _tmp_4 = _cursor.isNull(_cursorIndexOfDueDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDueDate));
      _item.setDueDate(__converters.toDateTime(_tmp_4));
      _item.setPointsEstimate(_cursor.getFloat(_cursorIndexOfPointsEstimate));
      _item.setDependencyPredecessors(_cursor.getInt(_cursorIndexOfDependencyPredecessors));
      _item.setDependencySuccessors(_cursor.getInt(_cursorIndexOfDependencySuccessors));
      _item.setChecklistId(_cursor.isNull(_cursorIndexOfChecklistId) ? null : _cursor.getString(_cursorIndexOfChecklistId));
      _item.setChecklistTotal(_cursor.getInt(_cursorIndexOfChecklistTotal));
      _item.setChecklistDone(_cursor.getInt(_cursorIndexOfChecklistDone));
      _item.setProject(_tmpProject);
      _item.setCreator(_tmpCreator);
      _item.setAssignee(_tmpAssignee);
      _result.add(_item);
    }
    return _result;
  }

  // Deletes a board's unfinished cards and keeps the done ones; the number of deleted rows is not
  // returned.
  @Override
  public void deleteNonDoneCardsForBoard(final long boardId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if the shared one is already
    // in use; it must be released afterwards.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNonDoneCardsForBoard.acquire();
    _stmt.bindLong(1, boardId);
    // The argument is bound before the transaction starts; the delete itself runs inside it, so a
    // failure rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // release comes after endTransaction and runs even on failure, returning the statement for
      // the next caller.
      __db.endTransaction();
      __preparedStmtOfDeleteNonDoneCardsForBoard.release(_stmt);
    }
  }

  // Deletes all cards of a board regardless of isDone, in one transaction.
  @Override
  public void deleteCardsForBoard(final long boardId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardsForBoard.acquire();
    _stmt.bindLong(1, boardId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCardsForBoard.release(_stmt);
    }
  }

  // Shifts every card in one column of a board down by one position.
  @Override
  public void incrementDisplayOrder(final long boardId, final int boardColumnId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementDisplayOrder.acquire();
    // boardId goes to placeholder 1 and boardColumnId to placeholder 2, matching the order in the
    // WHERE clause.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, boardId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, boardColumnId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementDisplayOrder.release(_stmt);
    }
  }

  // Adds countChange to one card's attachmentCount; a negative value subtracts. Example: a count
  // of 2 with countChange 3 becomes 5.
  @Override
  public void updateAttachmentCount(final long cardId, final int countChange) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAttachmentCount.acquire();
    int _argIndex = 1;
    // countChange is bound first because the delta placeholder comes before the id in the SQL.
    // Swapping them would treat the card id as the delta and countChange as the card to change.
    _stmt.bindLong(_argIndex, countChange);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cardId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAttachmentCount.release(_stmt);
    }
  }

  // Adds countChange to one card's commentCount, with the same binding order; no row changes if
  // the id is unknown.
  @Override
  public void updateCommentCount(final long cardId, final int countChange) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, countChange);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cardId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCommentCount.release(_stmt);
    }
  }

  // Inserts or replaces every card in the list within one transaction, so either all rows are
  // written or none are.
  @Override
  public void insert(final List<? extends Card> cards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and runs its statement once per card, in list order. If two cards share
      // an id, the later one wins because of OR REPLACE.
      __insertionAdapterOfCard.insert(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every listed card by id inside one transaction; cards with no matching row are skipped
  // without error.
  @Override
  public void update(final List<? extends Card> cards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of affected rows, which this method discards.
      __updateAdapterOfCard.handleMultiple(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the listed cards by id in one transaction; an empty list deletes nothing.
  @Override
  public void delete(final List<? extends Card> cards) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCard.handleMultiple(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one card and returns the row id.
  @Override
  public long insert(final Card card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the OR REPLACE insert and returns the row id SQLite reports for it.
      final long _result = __insertionAdapterOfCard.insertAndReturnId(card);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites one card's row by id; an unknown id changes nothing.
  @Override
  public void update(final Card card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCard.handle(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals the card's id; no other field is consulted.
  @Override
  public void delete(final Card card) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCard.handle(card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default deleteAndInsert for this id and ApiCard inside one transaction, so whatever
  // it writes commits together or not at all.
  @Override
  public void deleteAndInsert(final long id, final ApiCard card) {
    __db.beginTransaction();
    try {
      CardDao.DefaultImpls.deleteAndInsert(this, id, card);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the default get's result, read inside one transaction.
  @Override
  public Card get(final long id, final boolean flag) {
    __db.beginTransaction();
    try {
      final Card _result = CardDao.DefaultImpls.get(this, id, flag);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default replace for a board's ApiCard list in one transaction, so a failure partway
  // leaves the tables as they were before the call.
  @Override
  public void replace(final long boardId, final List<ApiCard> cards, final boolean flag) {
    __db.beginTransaction();
    try {
      CardDao.DefaultImpls.replace(this, boardId, cards, flag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default updateCardsSync for the board in one transaction.
  @Override
  public void updateCardsSync(final long boardId, final List<Card> cards) {
    __db.beginTransaction();
    try {
      CardDao.DefaultImpls.updateCardsSync(this, boardId, cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the single-card default replace with both flags in one transaction.
  @Override
  public void replace(final ApiCard card, final boolean flag, final boolean otherFlag) {
    __db.beginTransaction();
    try {
      CardDao.DefaultImpls.replace(this, card, flag, otherFlag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the default delete by id in one transaction. This is separate from delete(Card), which
  // goes through the deletion adapter.
  @Override
  public void delete(final long id) {
    __db.beginTransaction();
    try {
      CardDao.DefaultImpls.delete(this, id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Fills the given lists with Attachment rows whose artifactId equals a map key; keys with no
  // attachments keep their empty list.
  private void __fetchRelationshipAttachmentAscomTelrirexOctopiDataAttachment(
      final ArrayMap<String, ArrayList<Attachment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys, no query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than 999 keys would exceed SQLite's default limit on bound parameters, so the keys are
    // split into sub-maps of at most 999 and handled recursively. Example: 2500 keys give calls
    // with 999, 999 and 502 keys.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<Attachment>> _tmpInnerMap = new ArrayMap<String, ArrayList<Attachment>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Sub-maps share the original list objects, so rows added during a recursive call land in
        // the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipAttachmentAscomTelrirexOctopiDataAttachment(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Attachment>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the remaining keys that did not fill a whole batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipAttachmentAscomTelrirexOctopiDataAttachment(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly, which fixes their positions at 0 to 8 used below.
    _stringBuilder.append("SELECT `id`,`artifactId`,`artifactType`,`documentId`,`name`,`mimeType`,`size`,`url`,`uploading` FROM `Attachment` WHERE `artifactId` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes one ? per key, separated by commas; three keys give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument per key and no others.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in set iteration order, one for each placeholder.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; if artifactId were absent, the lists would
      // be left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "artifactId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfArtifactId = 1;
      final int _cursorIndexOfArtifactType = 2;
      final int _cursorIndexOfDocumentId = 3;
      final int _cursorIndexOfName = 4;
      final int _cursorIndexOfMimeType = 5;
      final int _cursorIndexOfSize = 6;
      final int _cursorIndexOfUrl = 7;
      final int _cursorIndexOfUploading = 8;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows are matched to lists by artifactId text only. artifactType is read into each
        // Attachment but plays no part in the matching.
        final ArrayList<Attachment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Attachment _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpArtifactId;
          if (_cursor.isNull(_cursorIndexOfArtifactId)) {
            _tmpArtifactId = null;
          } else {
            _tmpArtifactId = _cursor.getString(_cursorIndexOfArtifactId);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfArtifactType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfArtifactType);
          }
          final Attachment.ArtifactType _tmpArtifactType;
          // The artifact type text, possibly null, is turned into the enum by the shared
          // converter.
          _tmpArtifactType = __converters.toAttachmentArtifactType(_tmp);
          final long _tmpDocumentId;
          _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpMimeType;
          if (_cursor.isNull(_cursorIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
          }
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final boolean _tmpUploading;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfUploading);
          // uploading is stored as an integer; nonzero means true.
          _tmpUploading = _tmp_1 != 0;
          // Each matching row adds one Attachment to its card's list, in the order SQLite returns
          // the rows.
          _item_1 = new Attachment(_tmpId,_tmpArtifactId,_tmpArtifactType,_tmpDocumentId,_tmpName,_tmpMimeType,_tmpSize,_tmpUrl,_tmpUploading);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the given lists with CardContributor rows whose cardId equals a key, using the same
  // batching rule as the attachment fetch.
  private void __fetchRelationshipCardContributorAscomTelrirexOctopiDataCardContributor(
      final LongSparseArray<ArrayList<CardContributor>> _map) {
    // An empty map issues no query.
    if (_map.isEmpty()) {
      return;
    }
    // Batches of at most 999 keys keep each IN list under SQLite's default parameter limit.
    // LongSparseArray keeps its keys sorted, so each batch covers an ascending run of ids.
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<CardContributor>> _tmpInnerMap = new LongSparseArray<ArrayList<CardContributor>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The values are the caller's lists, so recursive calls fill them directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipCardContributorAscomTelrirexOctopiDataCardContributor(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CardContributor>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipCardContributorAscomTelrirexOctopiDataCardContributor(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `cardId`,`boardId`,`simpleuserId`,`simpleuserName`,`simpleavatar` FROM `CardContributor` WHERE `cardId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in index order, which for LongSparseArray is ascending.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looks up cardId without throwing; -1 would leave every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "cardId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCardId = 0;
      final int _cursorIndexOfBoardId = 1;
      final int _cursorIndexOfUserId = 2;
      final int _cursorIndexOfUserName = 3;
      final int _cursorIndexOfAvatar = 4;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose cardId is not a key are skipped.
        final ArrayList<CardContributor> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CardContributor _item_1;
          final long _tmpCardId;
          _tmpCardId = _cursor.getLong(_cursorIndexOfCardId);
          final long _tmpBoardId;
          _tmpBoardId = _cursor.getLong(_cursorIndexOfBoardId);
          final SimpleUser _tmpUser;
          // The contributor's user is null only when all three user columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfAvatar))) {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _tmpUser = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
          } else {
            _tmpUser = null;
          }
          // Each row becomes one CardContributor in the list for its card.
          _item_1 = new CardContributor(_tmpCardId,_tmpBoardId,_tmpUser);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reports that this DAO needs no type converters supplied from outside; the Converters instance
  // is created in the field initializer instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
