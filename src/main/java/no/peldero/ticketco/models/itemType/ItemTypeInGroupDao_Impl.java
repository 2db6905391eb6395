/*
 * Stores and reads rows of the ItemTypesInGroup table, each holding a groupId, an id and an int
 * index, through the Room database handed to the constructor. The constructor prepares one
 * statement object per kind of write. Each write method checks it is not in a coroutine-based
 * transaction, opens a transaction, runs its statement and marks success before ending the
 * transaction in finally, so a throw rolls the change back. Delete and update match rows on the
 * pair groupId and id, while getAll reads every row through a cursor that is closed on every path.
 */
package no.peldero.ticketco.models.itemType;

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
public final class ItemTypeInGroupDao_Impl implements ItemTypeInGroupDao {
  /**
   * All adapters and shared statements are created against this database, which also runs the
   * transactions each method opens.
   */
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ItemTypeInGroupEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ItemTypeInGroupEntity> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<ItemTypeInGroupEntity> updateAdapter;

  private final SharedSQLiteStatement truncateStatement;

  private final SharedSQLiteStatement deleteAllItemTypesForGroupStatement;

  public ItemTypeInGroupDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ItemTypeInGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with a unique or primary key constraint replaces
        // the old row instead of failing, so re-inserting (5, 9, 2) over an existing (5, 9, 0)
        // leaves index 2.
        return "INSERT OR REPLACE INTO `ItemTypesInGroup` (`groupId`,`id`,`index`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTypeInGroupEntity value) {
        // Positions follow the column list in the query: 1 is groupId, 2 is id, 3 is index.
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getIndex());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ItemTypeInGroupEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ItemTypesInGroup` WHERE `groupId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTypeInGroupEntity value) {
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ItemTypeInGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET values and the WHERE key come from the same entity, so groupId and id are
        // rewritten to themselves and only index can change; an entity (5, 9, 3) sets row (5, 9)
        // to index 3, and no row changes if that pair is absent.
        return "UPDATE OR ABORT `ItemTypesInGroup` SET `groupId` = ?,`id` = ?,`index` = ? WHERE `groupId` = ? AND `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTypeInGroupEntity value) {
        stmt.bindLong(1, value.getGroupId());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getIndex());
        // Parameters 4 and 5 fill the WHERE clause, not the new values.
        stmt.bindLong(4, value.getGroupId());
        stmt.bindLong(5, value.getId());
      }
    };
    this.truncateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM ItemTypesInGroup";
        return _query;
      }
    };
    this.deleteAllItemTypesForGroupStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ItemTypesInGroup WHERE groupId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Collection<ItemTypeInGroupEntity> objects) {
    // Room check that rejects this blocking call while a coroutine-based transaction is active.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Every row in the collection goes in under one transaction, so if any insert throws,
      // setTransactionSuccessful is skipped and none of them are kept.
      insertionAdapter.insert(objects);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final ItemTypeInGroupEntity obj) {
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
  public void insert(final ItemTypeInGroupEntity... objects) {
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
  public void delete(final ItemTypeInGroupEntity obj) {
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
  public void update(final ItemTypeInGroupEntity obj) {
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
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next call can reuse the compiled statement.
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
  public void deleteAllItemTypesForGroup(final long groupId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllItemTypesForGroupStatement.acquire();
    int _argIndex = 1;
    // A groupId that has no rows deletes nothing and does not throw.
    _stmt.bindLong(_argIndex, groupId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllItemTypesForGroupStatement.release(_stmt);
    }
  }

  @Override
  public List<ItemTypeInGroupEntity> getAll() {
    final String _sql = "SELECT * FROM ItemTypesInGroup";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws instead of
      // reading a wrong slot.
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      // The list is sized from the row count, and an empty table gives an empty list, never null.
      final List<ItemTypeInGroupEntity> _result = new ArrayList<ItemTypeInGroupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemTypeInGroupEntity _item;
        final long _tmpGroupId;
        _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpIndex;
        // index is read as an int, though writes bind it with bindLong.
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item = new ItemTypeInGroupEntity(_tmpGroupId,_tmpId,_tmpIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object so a later acquire can reuse it.
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to a primitive, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
