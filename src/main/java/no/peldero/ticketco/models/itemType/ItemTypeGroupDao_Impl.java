/*
 * Reads and writes ItemTypeGroupEntity rows in the ItemTypeGroups table through Room. The
 * constructor builds one adapter each for insert, delete by id and update by id, plus a shared
 * truncate statement; the insert and update adapters fill their columns through one binding
 * helper, so both use the same column order. Each public write opens its own transaction and
 * commits only if the adapter call returns without throwing. Every read runs SQL against the same
 * database and turns each cursor row into an entity through one converter, which, like the binder,
 * uses a DataConverters instance for the op column.
 */
package no.peldero.ticketco.models.itemType;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import no.peldero.ticketco.models.db.DataConverters;
import no.peldero.ticketco.models.operation.Operation;

/**
 * Room data-access implementation for the ItemTypeGroups table. The id is generated when a group
 * with id 0 is inserted; the item types of a group live in ItemTypesInGroup, so itemTypes reads
 * back as null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemTypeGroupDao_Impl implements ItemTypeGroupDao {
  // Database given to the constructor; every adapter, shared statement and query in this class
  // runs against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemTypeGroupEntity> __insertionAdapterOfItemTypeGroupEntity;

  // Turns an Operation into its stored text and back; used when binding the op column and when
  // reading it from a cursor.
  private final DataConverters __dataConverters = new DataConverters();

  private final EntityDeletionOrUpdateAdapter<ItemTypeGroupEntity> __deletionAdapterOfItemTypeGroupEntity;

  private final EntityDeletionOrUpdateAdapter<ItemTypeGroupEntity> __updateAdapterOfItemTypeGroupEntity;

  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  public ItemTypeGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemTypeGroupEntity = new EntityInsertionAdapter<ItemTypeGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next id for new groups.
        return "INSERT OR REPLACE INTO `ItemTypeGroups` (`id`,`title`,`eventId`,`index`,`isDefault`,`op`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTypeGroupEntity value) {
        bindItemTypeGroupEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfItemTypeGroupEntity = new EntityDeletionOrUpdateAdapter<ItemTypeGroupEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ItemTypeGroups` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTypeGroupEntity value) {
        // Only the id is bound, so the other fields of the passed entity have no effect on which
        // row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfItemTypeGroupEntity = new EntityDeletionOrUpdateAdapter<ItemTypeGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes SQLite stop this statement on a constraint conflict; the error propagates
        // out of handle, setTransactionSuccessful is skipped, and endTransaction rolls the change
        // back.
        return "UPDATE OR ABORT `ItemTypeGroups` SET `id` = ?,`title` = ?,`eventId` = ?,`index` = ?,`isDefault` = ?,`op` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTypeGroupEntity value) {
        bindItemTypeGroupEntity(stmt, value);
        // Position 7 is the WHERE key and gets the same id that position 1 writes, so the row is
        // found by id and its id stays unchanged; if no row has that id, nothing is changed.
        stmt.bindLong(7, value.getId());
      }
    };
    // One compiled DELETE reused across truncate calls; acquire hands it out and release takes it
    // back.
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ItemTypeGroups";
        return _query;
      }
    };
  }

  // Binds the six columns in the order of the INSERT and UPDATE column lists.
  private void bindItemTypeGroupEntity(SupportSQLiteStatement stmt, ItemTypeGroupEntity value) {
    // Bound as is for both statements; only the insert SQL wraps it in nullif, so an update of an
    // entity whose id is 0 targets a row with id 0.
    stmt.bindLong(1, value.getId());
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getEventId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getEventId());
    }
    if (value.getIndex() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getIndex());
    }
    final Integer _tmp;
    // The Boolean is stored as an integer: true binds 1, false binds 0 and null binds NULL, so a
    // null flag stays distinct from false in the table.
    _tmp = value.isDefault() == null ? null : (value.isDefault() ? 1 : 0);
    if (_tmp == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, _tmp);
    }
    final String _tmp_1;
    // If DataConverters returns null for the Operation, the op column is set to NULL.
    _tmp_1 = __dataConverters.fromOperation(value.getOp());
    if (_tmp_1 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_1);
    }
  }

  @Override
  public void insert(final Collection<ItemTypeGroupEntity> obj) {
    // The whole collection is written in one transaction: if any element throws,
    // setTransactionSuccessful is never reached and endTransaction rolls back the elements already
    // written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE once per element; an element that conflicts with a stored row
      // on a unique key replaces that row instead of raising an error.
      __insertionAdapterOfItemTypeGroupEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ItemTypeGroupEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemTypeGroupEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ItemTypeGroupEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs form with the same per-element insert; called with no arguments, it writes nothing
      // but still opens and commits a transaction.
      __insertionAdapterOfItemTypeGroupEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ItemTypeGroupEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, nothing is removed and no error is raised.
      __deletionAdapterOfItemTypeGroupEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ItemTypeGroupEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count that handle returns is dropped, so callers cannot tell whether a row
      // with this id existed.
      __updateAdapterOfItemTypeGroupEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of ItemTypeGroups; the returned row count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  /**
   * Emits the groups of the event plus those whose isDefault equals the flag, and again whenever
   * ItemTypeGroups changes. A null eventId matches no event row.
   */
  @Override
  public Flowable<List<ItemTypeGroupEntity>> observeGroupsByEvent(final Long eventId,
      final int isDefault) {
    // isDefault is compared as an integer against the stored 1 or 0, so passing 1 adds every
    // default group and 0 every non-default one, while rows whose isDefault is NULL match neither.
    // Example: eventId 5 and isDefault 1 return the groups of event 5 plus all default groups,
    // each row once.
    final String _sql = "SELECT * FROM ItemTypeGroups where eventId = ? OR isDefault == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, eventId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, isDefault);
    // createFlowable runs the callable again whenever Room reports a change to ItemTypeGroups; the
    // false argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"ItemTypeGroups"}, new Callable<List<ItemTypeGroupEntity>>() {
      @Override
      public List<ItemTypeGroupEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is pre-sized to the row count; rows arrive in SQLite's order because the SQL
          // has no ORDER BY.
          final List<ItemTypeGroupEntity> _result = new ArrayList<ItemTypeGroupEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemTypeGroupEntity _item;
            _item = __entityCursorConverter_ItemTypeGroupEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is reused for every emission, so it goes back to Room's pool only when
      // this callable is garbage-collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ItemTypeGroupEntity> getAll() {
    final String _sql = "SELECT * FROM ItemTypeGroups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs once and releases its statement in finally right after closing the cursor; an empty
    // table yields an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ItemTypeGroupEntity> _result = new ArrayList<ItemTypeGroupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemTypeGroupEntity _item;
        _item = __entityCursorConverter_ItemTypeGroupEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null when no group has this id.
  @Override
  public ItemTypeGroupEntity getById(final long itemTypeGroupId) {
    final String _sql = "SELECT * FROM ItemTypeGroups WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, itemTypeGroupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ItemTypeGroupEntity _result;
      // If several rows match, only the first is converted.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_ItemTypeGroupEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private ItemTypeGroupEntity __entityCursorConverter_ItemTypeGroupEntity(Cursor _cursor) {
    // Column positions are looked up by name on every call, which means once per row; a cursor
    // that lacks any of the six columns makes getColumnIndexOrThrow throw.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
    final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
    final ItemTypeGroupEntity _item;
    final long _tmpId;
    _tmpId = _cursor.getLong(_cursorIndexOfId);
    final String _tmpTitle;
    if (_cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    }
    final Long _tmpEventId;
    if (_cursor.isNull(_cursorIndexOfEventId)) {
      _tmpEventId = null;
    } else {
      _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
    }
    final Integer _tmpIndex;
    if (_cursor.isNull(_cursorIndexOfIndex)) {
      _tmpIndex = null;
    } else {
      _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
    }
    final Boolean _tmpIsDefault;
    final Integer _tmp;
    if (_cursor.isNull(_cursorIndexOfIsDefault)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
    }
    // Turns the integer back into a Boolean: any non-zero value gives true, 0 gives false, and
    // NULL stays null, mirroring the 1/0 written by the binder.
    _tmpIsDefault = _tmp == null ? null : _tmp != 0;
    final Operation _tmpOp;
    final String _tmp_1;
    if (_cursor.isNull(_cursorIndexOfOp)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getString(_cursorIndexOfOp);
    }
    // The stored text, or null, is handed to DataConverters to rebuild the Operation.
    _tmpOp = __dataConverters.toOperation(_tmp_1);
    _item = new ItemTypeGroupEntity(_tmpId,_tmpTitle,_tmpEventId,_tmpIndex,_tmpIsDefault,_tmpOp,null);
    return _item;
  }

  // No converter has to be supplied from outside; this class creates its own DataConverters in a
  // field initializer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
