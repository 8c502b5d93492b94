/*
 * Stores CardTemplate rows in a Room SQLite database and reads them back, alone or with their
 * attachments and contributors. Writes go through three statement adapters built in the
 * constructor (insert-or-replace, delete by id, full-row update) plus a shared statement that
 * deletes a whole project's templates. Reads of templates with parts work in steps: run the main
 * query, register an empty list per template id in two keyed maps, fill those maps with batched IN
 * queries on the Attachment and CardTemplateContributor tables, then rewind the cursor and
 * assemble the results. Every instance method that touches the database opens a transaction on the
 * shared database and marks it successful only after its work finishes, so an exception rolls that
 * work back.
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

import com.telrirex.octopi.sync.api_models.ApiCardTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Implements CardTemplateDao against one RoomDatabase; the adapters and the shared statement hold
 * SQL that is compiled on that database and reused across calls.
 */
public final class CardTemplateDao_Impl implements CardTemplateDao {
  /**
   * Database that every adapter, query and transaction in this class runs against; each adapter is
   * also built on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole CardTemplate rows with INSERT OR REPLACE, so inserting a template whose id
   * already exists replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<CardTemplate> __insertionAdapterOfCardTemplate;

  /**
   * Deletes by id only; every other field of the template handed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<CardTemplate> __deletionAdapterOfCardTemplate;

  /**
   * Rewrites every column of the row whose id matches; with OR ABORT a constraint violation aborts
   * the statement instead of being resolved.
   */
  private final EntityDeletionOrUpdateAdapter<CardTemplate> __updateAdapterOfCardTemplate;

  /**
   * Turns the stored artifactType text back into Attachment.ArtifactType while attachment rows are
   * read.
   */
  private final Converters __converters = new Converters();

  /**
   * Reusable DELETE of all templates of one project; delete(long) acquires it before use and
   * releases it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CardTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardTemplate = new EntityInsertionAdapter<CardTemplate>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is the contract with bind below: the project is flattened into
        // projectid and projectname, and the assignee into the three assignee columns, 15 values
        // in all.
        return "INSERT OR REPLACE INTO `CardTemplate` (`id`,`title`,`description`,`isBlocked`,`blockReason`,`startDateOffset`,`dueDateOffset`,`estimate`,`estimatedTime`,`labelId`,`projectid`,`projectname`,`assigneeuserId`,`assigneeuserName`,`assigneeavatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardTemplate value) {
        // Indices are 1-based and follow the column list above; moving a column in the query
        // without moving its bind here would write values into the wrong columns.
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
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // treat any nonzero value as true.
        final int _tmp = value.isBlocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getBlockReason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBlockReason());
        }
        // Nullable offsets are stored as SQL NULL rather than a default number, so a missing
        // offset stays missing after a round trip.
        if (value.getStartDateOffset() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStartDateOffset());
        }
        if (value.getDueDateOffset() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDueDateOffset());
        }
        if (value.getEstimate() == null) {
          stmt.bindNull(8);
        } else {
          // The estimate is bound as a double here and read back later with getFloat, so it
          // returns as a Float.
          stmt.bindDouble(8, value.getEstimate());
        }
        // estimatedTime and labelId are bound without a null check, so these two columns get a
        // value on every write.
        stmt.bindLong(9, value.getEstimatedTime());
        stmt.bindLong(10, value.getLabelId());
        final SimpleProject _tmpProject = value.getProject();
        // A missing project nulls both flattened columns; a present project with no name still
        // stores its id with a NULL name.
        if (_tmpProject != null) {
          stmt.bindLong(11, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpProject.getName());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        final SimpleUser _tmpAssignee = value.getAssignee();
        // A missing assignee nulls all three assignee columns; a present one stores its user id
        // even when name or avatar are null.
        if (_tmpAssignee != null) {
          stmt.bindLong(13, _tmpAssignee.getUserId());
          if (_tmpAssignee.getUserName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAssignee.getUserName());
          }
          if (_tmpAssignee.getAvatar() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAssignee.getAvatar());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    this.__deletionAdapterOfCardTemplate = new EntityDeletionOrUpdateAdapter<CardTemplate>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CardTemplate` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardTemplate value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCardTemplate = new EntityDeletionOrUpdateAdapter<CardTemplate>(__db) {
      @Override
      public String createQuery() {
        // The 16th placeholder is the WHERE id and receives the same id as the first, so the row
        // is found by the template's own id. Example: a template with id 7 binds 7 at positions 1
        // and 16.
        return "UPDATE OR ABORT `CardTemplate` SET `id` = ?,`title` = ?,`description` = ?,`isBlocked` = ?,`blockReason` = ?,`startDateOffset` = ?,`dueDateOffset` = ?,`estimate` = ?,`estimatedTime` = ?,`labelId` = ?,`projectid` = ?,`projectname` = ?,`assigneeuserId` = ?,`assigneeuserName` = ?,`assigneeavatar` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardTemplate value) {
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
        final int _tmp = value.isBlocked() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getBlockReason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBlockReason());
        }
        if (value.getStartDateOffset() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStartDateOffset());
        }
        if (value.getDueDateOffset() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDueDateOffset());
        }
        if (value.getEstimate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getEstimate());
        }
        stmt.bindLong(9, value.getEstimatedTime());
        stmt.bindLong(10, value.getLabelId());
        final SimpleProject _tmpProject = value.getProject();
        if (_tmpProject != null) {
          stmt.bindLong(11, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpProject.getName());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
        }
        final SimpleUser _tmpAssignee = value.getAssignee();
        if (_tmpAssignee != null) {
          stmt.bindLong(13, _tmpAssignee.getUserId());
          if (_tmpAssignee.getUserName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAssignee.getUserName());
          }
          if (_tmpAssignee.getAvatar() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAssignee.getAvatar());
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // Binds the key for the WHERE clause; an unbound parameter would be NULL, and id = NULL
        // matches no row.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the project's templates in one statement, whether or not they are loaded as
        // objects; SQLite matches the column name projectId to projectid without regard to case.
        final String _query = "DELETE FROM CardTemplate WHERE projectId = ?";
        return _query;
      }
    };
  }

  /**
   * Reports no converter classes that the database builder must supply; the Converters instance
   * this class uses is created by the class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs the interface's default get body inside a transaction, passing this instance in so any
   * DAO calls that body makes share the same transaction; the result is returned only after the
   * transaction is marked successful.
   */
  @Override
  public CardTemplate get(long id) {
    __db.beginTransaction();
    try {
      CardTemplate _result = CardTemplateDao.DefaultImpls.get(CardTemplateDao_Impl.this, id);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the default getTemplates body inside one transaction, so all reads it performs see the
   * same database state.
   */
  @Override
  public List<CardTemplate> getTemplates(long projectId) {
    __db.beginTransaction();
    try {
      List<CardTemplate> _result = CardTemplateDao.DefaultImpls.getTemplates(CardTemplateDao_Impl.this, projectId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the default replace body atomically: either every change it makes for the project commits
   * together, or none does if it throws.
   */
  @Override
  public void replace(long projectId, List<ApiCardTemplate> apiCardTemplates) {
    __db.beginTransaction();
    try {
      CardTemplateDao.DefaultImpls.replace(CardTemplateDao_Impl.this, projectId, apiCardTemplates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads one template by id together with its attachments and contributors, or returns null when
   * no row has that id; reading the parent and child tables inside one transaction keeps them
   * consistent with each other.
   */
  @Override
  public CardTemplateWithParts templateWithParts(long id) {
    final String _sql = "SELECT * FROM CardTemplate WHERE id = ?";
    // The query comes from Room's statement pool and must be released; the inner finally does that
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws when called inside an active suspending transaction, so this blocking transaction
    // does not run within it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column indexes are looked up by name once; the lookup throws if a column is absent, and
        // the project and assignee fields use their flattened column names.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
        final int _cursorIndexOfBlockReason = CursorUtil.getColumnIndexOrThrow(_cursor, "blockReason");
        final int _cursorIndexOfStartDateOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateOffset");
        final int _cursorIndexOfDueDateOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateOffset");
        final int _cursorIndexOfEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate");
        final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
        final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserId");
        final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserName");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeavatar");
        // Attachments are keyed by the id read as text and contributors by the id read as a
        // number, matching how artifactId and templateId are bound in the two relation queries.
        final ArrayMap<String, ArrayList<Attachment>> _collectionAttachments = new ArrayMap<String, ArrayList<Attachment>>();
        final LongSparseArray<ArrayList<CardTemplateContributor>> _collectionContributors = new LongSparseArray<ArrayList<CardTemplateContributor>>();
        // First pass only registers an empty list per template id; a repeated id reuses its list.
        // Example: a row with id 42 adds key "42" to the attachment map and key 42 to the
        // contributor map.
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<Attachment> _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey);
          if (_tmpAttachmentsCollection == null) {
            _tmpAttachmentsCollection = new ArrayList<Attachment>();
            _collectionAttachments.put(_tmpKey, _tmpAttachmentsCollection);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<CardTemplateContributor> _tmpContributorsCollection = _collectionContributors.get(_tmpKey_1);
          if (_tmpContributorsCollection == null) {
            _tmpContributorsCollection = new ArrayList<CardTemplateContributor>();
            _collectionContributors.put(_tmpKey_1, _tmpContributorsCollection);
          }
        }
        // Rewinds to before the first row so the assembly step can read the rows again after the
        // relation queries have run.
        _cursor.moveToPosition(-1);
        // Both fetches fill the registered lists in place; the assembly below picks up those same
        // list objects by key.
        __fetchRelationshipAttachmentAscomTelrirexOctopiDataAttachment(_collectionAttachments);
        __fetchRelationshipCardTemplateContributorAscomTelrirexOctopiDataCardTemplateContributor(_collectionContributors);
        final CardTemplateWithParts _result;
        // Only the first row becomes the result; with no rows the method returns null.
        if (_cursor.moveToFirst()) {
          final CardTemplate _tmpTemplate;
          // The template is null only when all fifteen columns are NULL; if any one is set, a
          // CardTemplate is built, with nullable columns mapped to null and primitive columns read
          // directly.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsBlocked) && _cursor.isNull(_cursorIndexOfBlockReason) && _cursor.isNull(_cursorIndexOfStartDateOffset) && _cursor.isNull(_cursorIndexOfDueDateOffset) && _cursor.isNull(_cursorIndexOfEstimate) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfLabelId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpTemplate = null;
          } else {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsBlocked;
            final int _tmp;
            // Any nonzero stored value is read as blocked.
            _tmp = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp != 0;
            final String _tmpBlockReason;
            if (_cursor.isNull(_cursorIndexOfBlockReason)) {
              _tmpBlockReason = null;
            } else {
              _tmpBlockReason = _cursor.getString(_cursorIndexOfBlockReason);
            }
            final Integer _tmpStartDateOffset;
            if (_cursor.isNull(_cursorIndexOfStartDateOffset)) {
              _tmpStartDateOffset = null;
            } else {
              _tmpStartDateOffset = _cursor.getInt(_cursorIndexOfStartDateOffset);
            }
            final Integer _tmpDueDateOffset;
            if (_cursor.isNull(_cursorIndexOfDueDateOffset)) {
              _tmpDueDateOffset = null;
            } else {
              _tmpDueDateOffset = _cursor.getInt(_cursorIndexOfDueDateOffset);
            }
            final Float _tmpEstimate;
            if (_cursor.isNull(_cursorIndexOfEstimate)) {
              _tmpEstimate = null;
            } else {
              // Read with getFloat, so the value is narrowed to float even though it was bound as
              // a double.
              _tmpEstimate = _cursor.getFloat(_cursorIndexOfEstimate);
            }
            final long _tmpEstimatedTime;
            _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
            final int _tmpLabelId;
            _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
            final SimpleProject _tmpProject;
            // A project object is built when either flattened column is non-null; a stored id with
            // a NULL name yields a project whose name is null.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpProject = null;
            } else {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpProject = new SimpleProject(_tmpId_1,_tmpName);
            }
            final SimpleUser _tmpAssignee;
            // An assignee is built when any of its three columns is non-null, with NULL name or
            // avatar mapped to null.
            if (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAssignee = null;
            } else {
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
              _tmpAssignee = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
            }
            // Built with the no-argument constructor and setters, so every field, including null
            // ones, is assigned explicitly.
            _tmpTemplate = new CardTemplate();
            _tmpTemplate.setId(_tmpId);
            _tmpTemplate.setTitle(_tmpTitle);
            _tmpTemplate.setDescription(_tmpDescription);
            _tmpTemplate.setBlocked(_tmpIsBlocked);
            _tmpTemplate.setBlockReason(_tmpBlockReason);
            _tmpTemplate.setStartDateOffset(_tmpStartDateOffset);
            _tmpTemplate.setDueDateOffset(_tmpDueDateOffset);
            _tmpTemplate.setEstimate(_tmpEstimate);
            _tmpTemplate.setEstimatedTime(_tmpEstimatedTime);
            _tmpTemplate.setLabelId(_tmpLabelId);
            _tmpTemplate.setProject(_tmpProject);
            _tmpTemplate.setAssignee(_tmpAssignee);
          }
          // The empty fallbacks cover a key that was never registered, so attachments and
          // contributors in the result are never null.
          ArrayList<Attachment> _tmpAttachmentsCollection_1 = _collectionAttachments.get(_cursor.getString(_cursorIndexOfId));
          if (_tmpAttachmentsCollection_1 == null) {
            _tmpAttachmentsCollection_1 = new ArrayList<Attachment>();
          }
          ArrayList<CardTemplateContributor> _tmpContributorsCollection_1 = _collectionContributors.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpContributorsCollection_1 == null) {
            _tmpContributorsCollection_1 = new ArrayList<CardTemplateContributor>();
          }
          _result = new CardTemplateWithParts();
          _result.template = _tmpTemplate;
          _result.attachments = _tmpAttachmentsCollection_1;
          _result.contributors = _tmpContributorsCollection_1;
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same steps as templateWithParts, but over all templates of one project, giving one
   * CardTemplateWithParts per row; an unknown project yields an empty list.
   */
  @Override
  public List<CardTemplateWithParts> templatesWithParts(long projectId) {
    // Rows are sorted by title ascending; SQLite places NULL titles before any text.
    final String _sql = "SELECT * FROM CardTemplate WHERE projectid = ? ORDER BY title ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
        final int _cursorIndexOfBlockReason = CursorUtil.getColumnIndexOrThrow(_cursor, "blockReason");
        final int _cursorIndexOfStartDateOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startDateOffset");
        final int _cursorIndexOfDueDateOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateOffset");
        final int _cursorIndexOfEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate");
        final int _cursorIndexOfEstimatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTime");
        final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "projectid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserId");
        final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeuserName");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeavatar");
        final ArrayMap<String, ArrayList<Attachment>> _collectionAttachments = new ArrayMap<String, ArrayList<Attachment>>();
        final LongSparseArray<ArrayList<CardTemplateContributor>> _collectionContributors = new LongSparseArray<ArrayList<CardTemplateContributor>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          ArrayList<Attachment> _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey);
          if (_tmpAttachmentsCollection == null) {
            _tmpAttachmentsCollection = new ArrayList<Attachment>();
            _collectionAttachments.put(_tmpKey, _tmpAttachmentsCollection);
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<CardTemplateContributor> _tmpContributorsCollection = _collectionContributors.get(_tmpKey_1);
          if (_tmpContributorsCollection == null) {
            _tmpContributorsCollection = new ArrayList<CardTemplateContributor>();
            _collectionContributors.put(_tmpKey_1, _tmpContributorsCollection);
          }
        }
        // Rewinds so the assembly loop below visits every row once more, after the relation lists
        // are filled.
        _cursor.moveToPosition(-1);
        __fetchRelationshipAttachmentAscomTelrirexOctopiDataAttachment(_collectionAttachments);
        __fetchRelationshipCardTemplateContributorAscomTelrirexOctopiDataCardTemplateContributor(_collectionContributors);
        // Sized to the row count, since each row yields exactly one item.
        final List<CardTemplateWithParts> _result = new ArrayList<CardTemplateWithParts>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CardTemplateWithParts _item;
          final CardTemplate _tmpTemplate;
          // A row is turned into a null template only when every one of its fifteen columns is
          // NULL.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsBlocked) && _cursor.isNull(_cursorIndexOfBlockReason) && _cursor.isNull(_cursorIndexOfStartDateOffset) && _cursor.isNull(_cursorIndexOfDueDateOffset) && _cursor.isNull(_cursorIndexOfEstimate) && _cursor.isNull(_cursorIndexOfEstimatedTime) && _cursor.isNull(_cursorIndexOfLabelId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfAvatar)) {
            _tmpTemplate = null;
          } else {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsBlocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp != 0;
            final String _tmpBlockReason;
            if (_cursor.isNull(_cursorIndexOfBlockReason)) {
              _tmpBlockReason = null;
            } else {
              _tmpBlockReason = _cursor.getString(_cursorIndexOfBlockReason);
            }
            final Integer _tmpStartDateOffset;
            if (_cursor.isNull(_cursorIndexOfStartDateOffset)) {
              _tmpStartDateOffset = null;
            } else {
              _tmpStartDateOffset = _cursor.getInt(_cursorIndexOfStartDateOffset);
            }
            final Integer _tmpDueDateOffset;
            if (_cursor.isNull(_cursorIndexOfDueDateOffset)) {
              _tmpDueDateOffset = null;
            } else {
              _tmpDueDateOffset = _cursor.getInt(_cursorIndexOfDueDateOffset);
            }
            final Float _tmpEstimate;
            if (_cursor.isNull(_cursorIndexOfEstimate)) {
              _tmpEstimate = null;
            } else {
              _tmpEstimate = _cursor.getFloat(_cursorIndexOfEstimate);
            }
            final long _tmpEstimatedTime;
            _tmpEstimatedTime = _cursor.getLong(_cursorIndexOfEstimatedTime);
            final int _tmpLabelId;
            _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
            final SimpleProject _tmpProject;
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName)) {
              _tmpProject = null;
            } else {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpProject = new SimpleProject(_tmpId_1,_tmpName);
            }
            final SimpleUser _tmpAssignee;
            if (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAssignee = null;
            } else {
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
              _tmpAssignee = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
            }
            _tmpTemplate = new CardTemplate();
            _tmpTemplate.setId(_tmpId);
            _tmpTemplate.setTitle(_tmpTitle);
            _tmpTemplate.setDescription(_tmpDescription);
            _tmpTemplate.setBlocked(_tmpIsBlocked);
            _tmpTemplate.setBlockReason(_tmpBlockReason);
            _tmpTemplate.setStartDateOffset(_tmpStartDateOffset);
            _tmpTemplate.setDueDateOffset(_tmpDueDateOffset);
            _tmpTemplate.setEstimate(_tmpEstimate);
            _tmpTemplate.setEstimatedTime(_tmpEstimatedTime);
            _tmpTemplate.setLabelId(_tmpLabelId);
            _tmpTemplate.setProject(_tmpProject);
            _tmpTemplate.setAssignee(_tmpAssignee);
          }
          // Looks up this row's lists by the same text and numeric keys used in the first pass.
          ArrayList<Attachment> _tmpAttachmentsCollection_1 = _collectionAttachments.get(_cursor.getString(_cursorIndexOfId));
          if (_tmpAttachmentsCollection_1 == null) {
            _tmpAttachmentsCollection_1 = new ArrayList<Attachment>();
          }
          ArrayList<CardTemplateContributor> _tmpContributorsCollection_1 = _collectionContributors.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpContributorsCollection_1 == null) {
            _tmpContributorsCollection_1 = new ArrayList<CardTemplateContributor>();
          }
          _item = new CardTemplateWithParts();
          _item.template = _tmpTemplate;
          _item.attachments = _tmpAttachmentsCollection_1;
          _item.contributors = _tmpContributorsCollection_1;
          // Items keep the cursor order, so the list stays sorted by title.
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each template by id inside one transaction; a template whose id has no row is skipped
   * without error.
   */
  @Override
  public void delete(List<? extends CardTemplate> templates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete statement once per element of the list.
      __deletionAdapterOfCardTemplate.handleMultiple(templates);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces every template in one transaction; if any write throws, none of the list
   * is committed.
   */
  @Override
  public void insert(List<? extends CardTemplate> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardTemplate.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each template's row by id in one transaction; templates with no matching row change
   * nothing.
   */
  @Override
  public void update(List<? extends CardTemplate> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCardTemplate.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the single row whose id matches the given template.
   */
  @Override
  public void delete(CardTemplate obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCardTemplate.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id SQLite reports for the written row; with OR REPLACE an existing row with
   * the same id is replaced rather than causing a failure.
   */
  @Override
  public long insert(CardTemplate obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCardTemplate.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id matches the given template; the affected-row count is not returned.
   */
  @Override
  public void update(CardTemplate obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCardTemplate.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every template whose projectid equals the argument; zero matches is not an error.
   */
  @Override
  public void delete(long projectId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; the finally block releases it after the transaction ends, even
    // when the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Fills each list in the map with the Attachment rows whose artifactId equals that list's key;
   * rows for keys not in the map are dropped, and an empty map returns at once.
   */
  private void __fetchRelationshipAttachmentAscomTelrirexOctopiDataAttachment(
      final ArrayMap<String, ArrayList<Attachment>> _map) {
    final Set<String> __mapKeys = _map.keySet();
    if (__mapKeys.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Example: 2500 keys go out as recursive calls with 999, 999 and 502 keys; each inner map
      // holds the caller's own list objects, so the results land where the caller looks for them.
      ArrayMap<String, ArrayList<Attachment>> _tmpInnerMap = new ArrayMap<String, ArrayList<Attachment>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipAttachmentAscomTelrirexOctopiDataAttachment(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Attachment>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; with an exact multiple of 999 keys nothing is left over and
      // this call is skipped.
      if (_tmpIndex > 0) {
        __fetchRelationshipAttachmentAscomTelrirexOctopiDataAttachment(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`artifactId`,`artifactType`,`documentId`,`name`,`mimeType`,`size`,`url`,`uploading` FROM `Attachment` WHERE `artifactId` IN (");
    final int _inputSize = __mapKeys.size();
    // One placeholder per key, so the statement's argument count equals the key count used below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null key is bound as NULL, which an IN list never matches, so that key's list stays empty.
    for (String _item : __mapKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The SELECT names artifactId, so the column is found; if the lookup returned -1 every list
      // would be left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "artifactId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Each attachment goes to the list of the key it was fetched for, matched by text.
        final ArrayList<Attachment> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Attachment _item_1;
          final long _tmpId;
          // Columns are read by position, following the SELECT list: 0 is id and 8 is uploading.
          _tmpId = _cursor.getLong(0);
          final String _tmpArtifactId;
          if (_cursor.isNull(1)) {
            _tmpArtifactId = null;
          } else {
            _tmpArtifactId = _cursor.getString(1);
          }
          final Attachment.ArtifactType _tmpArtifactType;
          final String _tmp;
          if (_cursor.isNull(2)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(2);
          }
          // The stored text, null when the column is NULL, is handed to the converter to produce
          // the artifact type.
          _tmpArtifactType = __converters.toAttachmentArtifactType(_tmp);
          final long _tmpDocumentId;
          _tmpDocumentId = _cursor.getLong(3);
          final String _tmpName;
          if (_cursor.isNull(4)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(4);
          }
          final String _tmpMimeType;
          if (_cursor.isNull(5)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _cursor.getString(5);
          }
          final long _tmpSize;
          _tmpSize = _cursor.getLong(6);
          final String _tmpUrl;
          if (_cursor.isNull(7)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(7);
          }
          final boolean _tmpUploading;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(8);
          // Any nonzero stored value is read as still uploading.
          _tmpUploading = _tmp_1 != 0;
          _item_1 = new Attachment(_tmpId,_tmpArtifactId,_tmpArtifactType,_tmpDocumentId,_tmpName,_tmpMimeType,_tmpSize,_tmpUrl,_tmpUploading);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batching and in-place filling as the attachment fetch, but keyed by the numeric template
   * id in a LongSparseArray; an empty map returns at once.
   */
  private void __fetchRelationshipCardTemplateContributorAscomTelrirexOctopiDataCardTemplateContributor(
      final LongSparseArray<ArrayList<CardTemplateContributor>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of at most 999 keys.
    if (_map.size() > 999) {
      // Each inner map shares the caller's list objects, so filling a batch fills the caller's
      // lists.
      LongSparseArray<ArrayList<CardTemplateContributor>> _tmpInnerMap = new LongSparseArray<ArrayList<CardTemplateContributor>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipCardTemplateContributorAscomTelrirexOctopiDataCardTemplateContributor(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<CardTemplateContributor>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipCardTemplateContributorAscomTelrirexOctopiDataCardTemplateContributor(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `templateId`,`simpleuserId`,`simpleuserName`,`simpleavatar` FROM `CardTemplateContributor` WHERE `templateId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds every key as a number, in the order the placeholders were appended.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "templateId");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose templateId is not a key in the map are skipped.
        final ArrayList<CardTemplateContributor> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CardTemplateContributor _item_1;
          final long _tmpTemplateId;
          _tmpTemplateId = _cursor.getLong(0);
          final SimpleUser _tmpUser;
          // A contributor's user is null only when all three user columns are NULL; otherwise NULL
          // name or avatar become null fields.
          if (_cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3)) {
            _tmpUser = null;
          } else {
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(1);
            final String _tmpUserName;
            if (_cursor.isNull(2)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(2);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(3)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(3);
            }
            _tmpUser = new SimpleUser(_tmpUserId,_tmpUserName,_tmpAvatar);
          }
          // Each contributor keeps its template id and is appended to that template's list.
          _item_1 = new CardTemplateContributor(_tmpTemplateId,_tmpUser);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
