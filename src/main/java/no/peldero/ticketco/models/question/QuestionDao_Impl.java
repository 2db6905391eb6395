/*
 * Reads and writes QuestionEntity rows in the Question table through Room, using questionId as the
 * key for delete, update and single lookups. The constructor sets up insert, delete and update
 * adapters and a shared truncate statement once, and each public write wraps its adapter call in
 * its own transaction. Reads turn each row into an entity with one cursor converter, while
 * getAllCursor hands back the unconverted cursor for the caller to walk.
 */
package no.peldero.ticketco.models.question;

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

/**
 * Room data-access implementation for the Question table, keyed by questionId. responses is not
 * a column, so questions read back without their answers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDao_Impl implements QuestionDao {
  // Every adapter, shared statement and query in this class runs against this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionEntity> __insertionAdapterOfQuestionEntity;

  private final EntityDeletionOrUpdateAdapter<QuestionEntity> __deletionAdapterOfQuestionEntity;

  private final EntityDeletionOrUpdateAdapter<QuestionEntity> __updateAdapterOfQuestionEntity;

  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  public QuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionEntity = new EntityInsertionAdapter<QuestionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that conflicts with a stored row on a unique key replaces it instead
        // of raising an error.
        return "INSERT OR REPLACE INTO `Question` (`eventId`,`questionId`,`body`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionEntity value) {
        // eventId is a nullable Long and may be stored as NULL; questionId is a primitive long, so
        // it is bound without a null check.
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEventId());
        }
        stmt.bindLong(2, value.getQuestionId());
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
      }
    };
    this.__deletionAdapterOfQuestionEntity = new EntityDeletionOrUpdateAdapter<QuestionEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Question` WHERE `questionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionEntity value) {
        // Only questionId is bound, so the other fields of the passed entity do not affect which
        // row is deleted.
        stmt.bindLong(1, value.getQuestionId());
      }
    };
    this.__updateAdapterOfQuestionEntity = new EntityDeletionOrUpdateAdapter<QuestionEntity>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take the entity's own questionId, so an update writes the same id
        // back and never moves a question to another id; OR ABORT throws on a constraint conflict.
        return "UPDATE OR ABORT `Question` SET `eventId` = ?,`questionId` = ?,`body` = ? WHERE `questionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionEntity value) {
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEventId());
        }
        stmt.bindLong(2, value.getQuestionId());
        if (value.getBody() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody());
        }
        // The WHERE key repeats the value bound at position 2.
        stmt.bindLong(4, value.getQuestionId());
      }
    };
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Question";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Collection<QuestionEntity> obj) {
    // The whole collection goes in one transaction: if any element throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the elements already
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final QuestionEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final QuestionEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final QuestionEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this questionId, nothing is deleted and no error is raised.
      __deletionAdapterOfQuestionEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QuestionEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count is not returned, so an update of an unknown questionId does nothing
      // and gives no sign of it.
      __updateAdapterOfQuestionEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and given back in finally, after the
    // transaction has ended.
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
  public List<QuestionEntity> getAll() {
    final String _sql = "select * from Question";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty table gives an empty list; row order is whatever SQLite returns, since the query
      // has no ORDER BY.
      final List<QuestionEntity> _result = new ArrayList<QuestionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuestionEntity _item;
        _item = __entityCursorConverter_QuestionEntity(_cursor);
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
    final String _sql = "select * from Question";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rows are not converted, so callers read the eventId, questionId and body columns from the
    // cursor themselves.
    return __db.query(_statement);
  }

  // Returns null when no question has this id.
  @Override
  public QuestionEntity getById(final long id) {
    final String _sql = "select * from Question where questionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final QuestionEntity _result;
      // If several rows carry this questionId, only the first is converted.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_QuestionEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private QuestionEntity __entityCursorConverter_QuestionEntity(Cursor _cursor) {
    // Indexes are resolved by name once per row; a missing column throws instead of yielding a bad
    // index.
    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
    final Long _tmpEventId;
    if (_cursor.isNull(_cursorIndexOfEventId)) {
      _tmpEventId = null;
    } else {
      _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
    }
    final long _tmpQuestionId;
    _tmpQuestionId = _cursor.getLong(_cursorIndexOfQuestionId);
    final String _tmpBody;
    if (_cursor.isNull(_cursorIndexOfBody)) {
      _tmpBody = null;
    } else {
      _tmpBody = _cursor.getString(_cursorIndexOfBody);
    }
    final QuestionEntity _item;
    _item = new QuestionEntity(_tmpEventId,_tmpQuestionId,_tmpBody,null);
    return _item;
  }

  // No outside converters are needed: every column here is a Long, long or String that maps
  // directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
