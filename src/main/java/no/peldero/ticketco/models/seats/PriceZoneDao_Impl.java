/*
 * Stores and reads PriceZoneEntity rows in the PriceZones SQLite table through Room. The
 * constructor builds four reusable statements on one RoomDatabase: insert-or-replace, delete by
 * id, update by id, and delete-all. Each write method runs its statement inside a transaction that
 * commits only when no exception escapes. Reads run a SELECT, look up column positions by name and
 * rebuild entities row by row. The itemTypesIds list is kept in one text column: DataConverters
 * turns it into a string on write, and the same converter parses it back on read, so both
 * directions must stay in step.
 */
package no.peldero.ticketco.models.seats;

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

@SuppressWarnings("unchecked")
public final class PriceZoneDao_Impl implements PriceZoneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PriceZoneEntity> __insertionAdapterOfPriceZoneEntity;

  private final EntityDeletionOrUpdateAdapter<PriceZoneEntity> __deletionAdapterOfPriceZoneEntity;

  private final EntityDeletionOrUpdateAdapter<PriceZoneEntity> __updateAdapterOfPriceZoneEntity;

  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  /**
   * One converter instance is shared by the insert and update binders and by both reads. It turns
   * the integer id list into the single itemTypesIds column and back.
   */
  private final DataConverters __dataConverters = new DataConverters();

  public PriceZoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPriceZoneEntity = new EntityInsertionAdapter<PriceZoneEntity>(__db) {
      public String createQuery() {
        // OR REPLACE makes an insert whose id already exists overwrite that row instead of
        // failing, so every insert method here also works as an upsert.
        return "INSERT OR REPLACE INTO `PriceZones` (`id`,`itemTypesIds`,`name`) VALUES (?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, PriceZoneEntity value) {
        stmt.bindLong(1, value.getId());
        // When the converter returns null, the column is bound as SQL NULL. On read, getAll and
        // getById then hand null back to toIntList.
        final String _tmp = __dataConverters.fromIntList(value.getItemTypesIds());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__deletionAdapterOfPriceZoneEntity = new EntityDeletionOrUpdateAdapter<PriceZoneEntity>(__db) {
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed entity are ignored. An id with
        // no row deletes nothing.
        return "DELETE FROM `PriceZones` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, PriceZoneEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPriceZoneEntity = new EntityDeletionOrUpdateAdapter<PriceZoneEntity>(__db) {
      public String createQuery() {
        // OR ABORT aborts this one statement on a constraint violation. The id is set to the same
        // value it is matched by, so the key itself is never changed.
        return "UPDATE OR ABORT `PriceZones` SET `id` = ?,`itemTypesIds` = ?,`name` = ? WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, PriceZoneEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __dataConverters.fromIntList(value.getItemTypesIds());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The fourth placeholder is the WHERE id, bound to the same value as the first. An update
        // can rewrite itemTypesIds and name but cannot move a row to another id.
        stmt.bindLong(4, value.getId());
      }
    };
    // A shared statement lets repeated truncate calls reuse one compiled DELETE through acquire
    // and release.
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "DELETE FROM PriceZones";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Collection<PriceZoneEntity> entities) {
    // Room's guard rejects calls made while a suspending transaction is active, because this
    // blocking method would not take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction. If any row throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back every row of the batch.
      __insertionAdapterOfPriceZoneEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      // This runs in finally so the transaction is always closed. It commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PriceZoneEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPriceZoneEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PriceZoneEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs form follows the same all-or-nothing rule as the collection form. An empty
      // array commits a transaction that changes nothing.
      __insertionAdapterOfPriceZoneEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PriceZoneEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting a missing row is silent.
      __deletionAdapterOfPriceZoneEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PriceZoneEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, updating an id that has no row changes nothing and reports nothing.
      __updateAdapterOfPriceZoneEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends, in
    // finally, so it goes back to the pool even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    __db.beginTransaction();
    try {
      // This removes every row in PriceZones. The returned count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  @Override
  public List<PriceZoneEntity> getAll() {
    final String _sql = "SELECT * FROM PriceZones";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied first, and the query has no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if the
      // table lacks a column, for example after a schema change.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemTypesIds = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypesIds");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The list is presized to the row count. An empty table gives an empty list, never null.
      final List<PriceZoneEntity> _result = new ArrayList<PriceZoneEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PriceZoneEntity _item;
        _item = new PriceZoneEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfItemTypesIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfItemTypesIds);
        }
        final List<Integer> _tmpItemTypesIds;
        // A NULL column reaches toIntList as null. The entity's list is then whatever the
        // converter returns for null.
        _tmpItemTypesIds = __dataConverters.toIntList(_tmp);
        _item.setItemTypesIds(_tmpItemTypesIds);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PriceZoneEntity getById(final long id) {
    // The single placeholder is bound to id. With ids 1 to 3 stored, getById(99) finds no row and
    // returns null.
    final String _sql = "SELECT * FROM PriceZones WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemTypesIds = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypesIds");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final PriceZoneEntity _result;
      // Only the first row is read. An empty cursor makes moveToFirst return false, which leads to
      // the null result.
      if(_cursor.moveToFirst()) {
        _result = new PriceZoneEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfItemTypesIds)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfItemTypesIds);
        }
        final List<Integer> _tmpItemTypesIds;
        _tmpItemTypesIds = __dataConverters.toIntList(_tmp);
        _result.setItemTypesIds(_tmpItemTypesIds);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The empty list means no type converters need to be supplied from outside. DataConverters is
   * created directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
