/*
 * Reads and writes QuestionAnswerEntity rows in the QuestionAnswer table through Room, using
 * questionId as the row key for delete, update and lookups. The list of item ids goes through one
 * DataConverters instance in both directions: fromIntList turns it into text when binding, and
 * toIntList rebuilds it when reading. The constructor prepares insert, delete and update adapters
 * plus a shared truncate statement; each write runs in its own transaction, and reads map rows
 * with a single cursor converter.
 */
package no.peldero.ticketco.models.questionAnswer;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import no.peldero.ticketco.models.db.DataConverters;

/**
 * Room data-access implementation for the QuestionAnswer table, keyed by questionId. itemIds is
 * stored as its list text (e.g. "[12, 40]") because the vQuestions view matches item ids against
 * it; an empty or missing value reads back as an empty list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionAnswerDao_Impl implements QuestionAnswerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionAnswerEntity> __insertionAdapterOfQuestionAnswerEntity;

  // Shared by the insert and update binders and the cursor converter, so the text written for
  // itemIds and the text read back use one format.
  private final DataConverters __dataConverters = new DataConverters();

  private final EntityDeletionOrUpdateAdapter<QuestionAnswerEntity> __deletionAdapterOfQuestionAnswerEntity;

  private final EntityDeletionOrUpdateAdapter<QuestionAnswerEntity> __updateAdapterOfQuestionAnswerEntity;

  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  public QuestionAnswerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionAnswerEntity = new EntityInsertionAdapter<QuestionAnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // Column order is body, itemIds, questionId, and the bind below must follow it; a row that
        // conflicts on a unique key is replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `QuestionAnswer` (`body`,`itemIds`,`questionId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionAnswerEntity value) {
        if (value.getBody() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBody());
        }
        final String _tmp;
        // If DataConverters returns null for the list, itemIds is stored as NULL.
        _tmp = __dataConverters.fromIntList(value.getItemIds());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getQuestionId());
      }
    };
    this.__deletionAdapterOfQuestionAnswerEntity = new EntityDeletionOrUpdateAdapter<QuestionAnswerEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `QuestionAnswer` WHERE `questionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionAnswerEntity value) {
        // Delete matches on questionId only; body and itemIds are ignored.
        stmt.bindLong(1, value.getQuestionId());
      }
    };
    this.__updateAdapterOfQuestionAnswerEntity = new EntityDeletionOrUpdateAdapter<QuestionAnswerEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `QuestionAnswer` SET `body` = ?,`itemIds` = ?,`questionId` = ? WHERE `questionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionAnswerEntity value) {
        if (value.getBody() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBody());
        }
        final String _tmp;
        _tmp = __dataConverters.fromIntList(value.getItemIds());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getQuestionId());
        // Position 3 sets questionId and position 4 selects the row by the same value, so the key
        // never changes; if no row has it, nothing is updated.
        stmt.bindLong(4, value.getQuestionId());
      }
    };
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QuestionAnswer";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Collection<QuestionAnswerEntity> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements go in one transaction; an exception from any of them leaves
      // setTransactionSuccessful unreached, so endTransaction rolls back the whole batch.
      __insertionAdapterOfQuestionAnswerEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final QuestionAnswerEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionAnswerEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final QuestionAnswerEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form; called with no arguments, it writes nothing but still opens and commits a
      // transaction.
      __insertionAdapterOfQuestionAnswerEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final QuestionAnswerEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this questionId, nothing is removed and no error is raised.
      __deletionAdapterOfQuestionAnswerEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QuestionAnswerEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfQuestionAnswerEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is handed out before the transaction and given back in finally, after
    // endTransaction, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  @Override
  public List<QuestionAnswerEntity> getAll() {
    final String _sql = "select * from QuestionAnswer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list; there is no ORDER BY, so rows come in SQLite's order.
      final List<QuestionAnswerEntity> _result = new ArrayList<QuestionAnswerEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionAnswerEntity _item;
        _item = __entityCursorConverter_QuestionAnswerEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The caller owns the returned cursor and must close it.
  @Override
  public Cursor getAllCursor() {
    final String _sql = "select * from QuestionAnswer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rows are not converted, so itemIds appears as its stored text, not as a list.
    return __db.query(_statement);
  }

  // Returns null when no answer is stored for this question.
  @Override
  public QuestionAnswerEntity getById(final long id) {
    final String _sql = "select * from QuestionAnswer where questionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final QuestionAnswerEntity _result;
      // Only the first matching row is converted.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_QuestionAnswerEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private QuestionAnswerEntity __entityCursorConverter_QuestionAnswerEntity(Cursor _cursor) {
    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
    // Columns are found by name on each call; a cursor without any one of the three throws.
    final int _cursorIndexOfItemIds = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIds");
    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
    final String _tmpBody;
    if (_cursor.isNull(_cursorIndexOfBody)) {
      _tmpBody = null;
    } else {
      _tmpBody = _cursor.getString(_cursorIndexOfBody);
    }
    final List<Integer> _tmpItemIds;
    final String _tmp;
    if (_cursor.isNull(_cursorIndexOfItemIds)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfItemIds);
    }
    // toIntList receives the stored text or null; its result is checked for null when the entity
    // is built.
    _tmpItemIds = __dataConverters.toIntList(_tmp);
    final long _tmpQuestionId;
    _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
    final QuestionAnswerEntity _item;
    // A null list is replaced by Collections.emptyList(), which is immutable, so calling add on
    // that list throws UnsupportedOperationException.
    _item = new QuestionAnswerEntity(_tmpBody,_tmpItemIds == null ? Collections.<Integer>emptyList() : _tmpItemIds,_tmpQuestionId);
    return _item;
  }

  // No outside converters are needed: this class creates its own DataConverters in a field
  // initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
