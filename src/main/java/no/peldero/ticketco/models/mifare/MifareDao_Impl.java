/*
 * Persists and reads Mifare rows, each a nullable Long id and a nullable String UUID, through the
 * Room database given to the constructor. The constructor prepares insert, delete, update and
 * clear-table statements, and each write method runs its statement in its own transaction that
 * commits only when the statement returns without throwing. getAll maps every row to a
 * MifareEntity, and getByUUID returns the first row whose UUID equals the argument, or null when
 * none does. Null fields are bound and read as SQL NULL rather than as zero or an empty string.
 */
package no.peldero.ticketco.models.mifare;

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

@SuppressWarnings("unchecked")
public final class MifareDao_Impl implements MifareDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<MifareEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<MifareEntity> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<MifareEntity> updateAdapter;

  private final SharedSQLiteStatement truncateStatement;

  public MifareDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<MifareEntity>(__db) {
      @Override
      public String createQuery() {
        // On a unique or primary key conflict the old row is replaced. A null id is bound as NULL;
        // if id is the table's INTEGER PRIMARY KEY, SQLite then picks a fresh value for it.
        return "INSERT OR REPLACE INTO `Mifare` (`id`,`UUID`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MifareEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUUID());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MifareEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so the UUID in the entity does not matter for deletion.
        return "DELETE FROM `Mifare` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MifareEntity value) {
        if (value.getId() == null) {
          // With a null id the WHERE becomes id = NULL, which SQL never treats as true, so nothing
          // is deleted.
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MifareEntity>(__db) {
      @Override
      public String createQuery() {
        // id is set from the same entity it is matched on, so only UUID really changes: an entity
        // (7, "x") rewrites the UUID of row 7 and leaves other rows alone.
        return "UPDATE OR ABORT `Mifare` SET `id` = ?,`UUID` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MifareEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getUUID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUUID());
        }
        // Parameter 3 is the WHERE key; a null id here matches no row, so such an update changes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
        }
      }
    };
    this.truncateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole table with no condition.
        final String _query = "DELETE FROM Mifare";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Collection<MifareEntity> objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final MifareEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final MifareEntity... objects) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final MifareEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapter.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final MifareEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void truncate() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the compiled
    // statement can be reused.
    final SupportSQLiteStatement _stmt = truncateStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      truncateStatement.release(_stmt);
    }
  }

  @Override
  public List<MifareEntity> getAll() {
    final String _sql = "SELECT * FROM Mifare";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are found once per query; a missing column throws rather than reading a
      // wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
      final List<MifareEntity> _result = new ArrayList<MifareEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MifareEntity _item;
        final Long _tmpId;
        // The isNull check comes first so a NULL id maps to null instead of a number read from an
        // empty column.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpUUID;
        if (_cursor.isNull(_cursorIndexOfUUID)) {
          _tmpUUID = null;
        } else {
          _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
        }
        _item = new MifareEntity(_tmpId,_tmpUUID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MifareEntity getByUUID(final String UUID) {
    final String _sql = "SELECT * FROM Mifare WHERE UUID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the condition UUID = NULL, which is never true, so a null argument
    // returns null even when rows with a NULL UUID exist.
    if (UUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, UUID);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "UUID");
      final MifareEntity _result;
      // Only the first row is used; with no ORDER BY, which row wins when several share a UUID is
      // left to SQLite.
      if (_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpUUID;
        if (_cursor.isNull(_cursorIndexOfUUID)) {
          _tmpUUID = null;
        } else {
          _tmpUUID = _cursor.getString(_cursorIndexOfUUID);
        }
        _result = new MifareEntity(_tmpId,_tmpUUID);
      } else {
        // No matching row yields null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query released on both the found and the not-found path.
      _statement.release();
    }
  }

  /**
   * Empty because both columns map to Long and String directly, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
