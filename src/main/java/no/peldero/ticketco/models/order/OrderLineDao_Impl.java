/*
 * Stores and reads order lines in the OrderLines table of a Room SQLite database, as the
 * implementation of OrderLineDao. Writes go through three entity adapters (insert-or-replace,
 * delete by id, update by id) and four reusable delete statements, and each write runs inside its
 * own transaction opened and closed on __db. Reads map cursor columns by name onto
 * OrderLineEntity, or, for the joined queries, onto OrderLineDetails with an embedded
 * ItemTypeEntity. The observe methods return RxJava Flowables that re-run their query whenever
 * Room reports a change in any listed table, reusing one bound statement for the life of the query
 * callable. Dates, enums and lists cross the database boundary through one shared DataConverters
 * instance.
 */
package no.peldero.ticketco.models.order;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import no.peldero.ticketco.models.db.DataConverters;
import no.peldero.ticketco.models.itemType.ItemTypeEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderLineDao_Impl implements OrderLineDao {
  // Database every method runs on; it opens and ends the transactions used by the write methods,
  // and its change tracking is what makes the Flowables returned by the observe methods emit again
  // after a write.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by all three insert overloads, so the INSERT
  // statement text and its bind order live in one place.
  private final EntityInsertionAdapter<OrderLineEntity> __insertionAdapterOfOrderLineEntity;

  // Deletes by primary key only; the other fields of the entity passed in are never read by its
  // bind method.
  private final EntityDeletionOrUpdateAdapter<OrderLineEntity> __deletionAdapterOfOrderLineEntity;

  // Rewrites every column of the row whose id matches the entity's id; used by update.
  private final EntityDeletionOrUpdateAdapter<OrderLineEntity> __updateAdapterOfOrderLineEntity;

  // Each of these four shared statements is compiled on first use and handed out through acquire
  // and release, so a statement must be released before another caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveShoppingCardLines;

  private final SharedSQLiteStatement __preparedStmtOfClearShoppingCardLines;

  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrderId;

  // One converter instance shared by the bind methods and every read path, so a Date or enum is
  // written and read back with the same mapping.
  private final DataConverters __dataConverters = new DataConverters();

  // Wires the adapters and shared statements to the given database; nothing is compiled here, as
  // each createQuery is only asked for its SQL when the adapter or statement is first used.
  public OrderLineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderLineEntity = new EntityInsertionAdapter<OrderLineEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose key conflicts with an existing row replaces that row
        // instead of failing. The eleven placeholders are filled by position, so their order must
        // match the bindX indices 1 to 11 used in bind below; adding a column means changing both
        // together.
        return "INSERT OR REPLACE INTO `OrderLines` (`id`,`orderId`,`createAt`,`itemTypeId`,`amount`,`row`,`seat`,`sectionId`,`priceZoneId`,`areaUUID`,`clickCardRequired`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderLineEntity value) {
        // A null id is bound as SQL NULL rather than skipped, so every placeholder is always
        // filled and the positional binding below stays aligned.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrderId());
        }

        final Long _tmp;
        // createAt is stored as a number produced by dateToLong; when the converter returns null,
        // the column gets SQL NULL.
        _tmp = __dataConverters.dateToLong(value.getCreateAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }

        // itemTypeId and amount come from primitive getters, so there is no null branch and they
        // are always bound as numbers.
        stmt.bindLong(4, value.getItemTypeId());

        stmt.bindLong(5, value.getAmount());

        if (value.getRow() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRow());
        }

        if (value.getSeat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeat());
        }

        if (value.getSectionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSectionId());
        }

        if (value.getPriceZoneId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPriceZoneId());
        }

        if (value.getAreaUUID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAreaUUID());
        }

        // The nullable Boolean is stored as an integer with three possible states: true becomes 1,
        // false becomes 0 and null becomes SQL NULL. The read paths reverse this, so a null flag
        // round-trips as null rather than false.
        final Integer _tmp_1;
        if (value.getClickCardRequired() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getClickCardRequired() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfOrderLineEntity = new EntityDeletionOrUpdateAdapter<OrderLineEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. If the entity's id is null, the WHERE clause becomes id = NULL,
        // which in SQL is never true, so no row is deleted and no error is raised.
        return "DELETE FROM `OrderLines` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderLineEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Adapter for update: the same eleven values as the insert, followed by the id again for the
    // WHERE clause.
    this.__updateAdapterOfOrderLineEntity = new EntityDeletionOrUpdateAdapter<OrderLineEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw, leaving earlier
        // work in the enclosing transaction to be rolled back by the caller's finally block. Every
        // column is rewritten, including id, which is set to the value it is matched by.
        return "UPDATE OR ABORT `OrderLines` SET `id` = ?,`orderId` = ?,`createAt` = ?,`itemTypeId` = ?,`amount` = ?,`row` = ?,`seat` = ?,`sectionId` = ?,`priceZoneId` = ?,`areaUUID` = ?,`clickCardRequired` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderLineEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrderId());
        }

        final Long _tmp;
        _tmp = __dataConverters.dateToLong(value.getCreateAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }

        stmt.bindLong(4, value.getItemTypeId());

        stmt.bindLong(5, value.getAmount());

        if (value.getRow() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRow());
        }

        if (value.getSeat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeat());
        }

        if (value.getSectionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSectionId());
        }

        if (value.getPriceZoneId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPriceZoneId());
        }

        if (value.getAreaUUID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAreaUUID());
        }

        final Integer _tmp_1;
        if (value.getClickCardRequired() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getClickCardRequired() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }

        // The twelfth placeholder is the WHERE id and gets the same id as placeholder 1, so the
        // row keeps its key. A null id makes the WHERE clause match nothing, so the update
        // silently changes no row.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfRemoveShoppingCardLines = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every line of one order; the newlines and indentation inside the string are
        // whitespace to SQLite and do not change the statement.
        final String _query = "\n"
                + "        delete from OrderLines\n"
                + "        where orderId = ?\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfClearShoppingCardLines = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The order id is fixed at -1 in the SQL, so this statement takes no arguments. Lines
        // whose orderId is NULL do not satisfy orderId = -1 and are left in place.
        final String _query = "\n"
                + "        delete from OrderLines\n"
                + "        where orderId = -1\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row but keeps the table and its schema.
        final String _query = "DELETE FROM OrderLines";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOrderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same row selection as the shopping-card removal statement above: one bound order id,
        // every matching line deleted.
        final String _query = "DELETE FROM OrderLines WHERE orderId = ?";
        return _query;
      }
    };
  }

  // All rows of the collection are inserted inside one transaction, so either every row is stored
  // or, if any insert throws, none is. An empty collection opens and commits a transaction that
  // changes nothing.
  @Override
  public void insert(final Collection<OrderLineEntity> obj) {
    // Checks that this blocking call is not made from inside a suspending Room transaction, where
    // it could block the thread that transaction runs on; the check comes before any statement
    // work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderLineEntity.insert(obj);
      // Reached only when the insert did not throw; without this mark, endTransaction in the
      // finally block rolls everything back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is always closed and the database is
      // not left locked by this thread.
      __db.endTransaction();
    }
  }

  // Single-entity form of the insert; same transaction and replace-on-conflict behaviour as the
  // collection form.
  @Override
  public void insert(final OrderLineEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderLineEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form; an empty argument list inserts nothing but still opens and commits a
  // transaction.
  @Override
  public void insert(final OrderLineEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderLineEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the entity's id inside its own transaction; a missing row or a null id
  // deletes nothing without raising an error.
  @Override
  public void delete(final OrderLineEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the shared DELETE statement and executes it.
      __deletionAdapterOfOrderLineEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row whose id equals obj's id with all of obj's fields; if no row has that
  // id, nothing changes and no error is raised.
  @Override
  public void update(final OrderLineEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure throws here, which skips setTransactionSuccessful so the update is
      // rolled back when the transaction ends.
      __updateAdapterOfOrderLineEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every line whose orderId equals the argument; zero matching rows is not an error.
  @Override
  public void removeShoppingCardLines(final long orderId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if another thread holds it;
    // every acquire must be paired with the release in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveShoppingCardLines.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction starts; the single placeholder is at index 1.
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends and inside finally, so the shared statement returns to
      // the pool even when the delete throws.
      __preparedStmtOfRemoveShoppingCardLines.release(_stmt);
    }
  }

  // Deletes only the lines stored with orderId -1, in one transaction; there is nothing to bind.
  @Override
  public void clearShoppingCardLines() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearShoppingCardLines.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearShoppingCardLines.release(_stmt);
    }
  }

  // Empties the OrderLines table in one transaction; other tables are not touched.
  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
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

  // Deletes every line of the given order in one transaction, with the same acquire, bind, execute
  // and release order as removeShoppingCardLines.
  @Override
  public void deleteByOrderId(final long orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOrderId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByOrderId.release(_stmt);
    }
  }

  // Loads every stored line as OrderLineEntity, in whatever order SQLite returns them, since the
  // query has no ORDER BY.
  @Override
  public List<OrderLineEntity> getAll() {
    final String _sql = "SELECT * FROM OrderLines";
    // Pooled query object with zero arguments; it is released in the finally block once the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread and returns a cursor that must be closed
    // in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the column order of SELECT *;
      // a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
      final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfPriceZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceZoneId");
      final int _cursorIndexOfAreaUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "areaUUID");
      final int _cursorIndexOfClickCardRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCardRequired");
      // The list is presized to the row count; with no rows it stays empty, so callers get an
      // empty list rather than null.
      final List<OrderLineEntity> _result = new ArrayList<OrderLineEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderLineEntity _item;
        final Long _tmpId;
        // Every nullable column is checked with isNull before reading, so SQL NULL becomes Java
        // null rather than a default number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        }
        final Date _tmpCreateAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        // The stored number goes back through fromLong, the partner of the dateToLong used when
        // binding, so a NULL createAt reaches fromLong as null.
        _tmpCreateAt = __dataConverters.fromLong(_tmp);
        final long _tmpItemTypeId;
        // itemTypeId and amount are read without a null check, matching the primitive fields they
        // were written from.
        _tmpItemTypeId = _cursor.getLong(_cursorIndexOfItemTypeId);
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        // The constructor takes only id, orderId, createAt, itemTypeId and amount; the remaining
        // six fields are filled afterwards through setters.
        _item = new OrderLineEntity(_tmpId,_tmpOrderId,_tmpCreateAt,_tmpItemTypeId,_tmpAmount);
        final String _tmpRow;
        if (_cursor.isNull(_cursorIndexOfRow)) {
          _tmpRow = null;
        } else {
          _tmpRow = _cursor.getString(_cursorIndexOfRow);
        }
        _item.setRow(_tmpRow);
        final String _tmpSeat;
        if (_cursor.isNull(_cursorIndexOfSeat)) {
          _tmpSeat = null;
        } else {
          _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
        }
        _item.setSeat(_tmpSeat);
        final Long _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
        }
        _item.setSectionId(_tmpSectionId);
        final Long _tmpPriceZoneId;
        if (_cursor.isNull(_cursorIndexOfPriceZoneId)) {
          _tmpPriceZoneId = null;
        } else {
          _tmpPriceZoneId = _cursor.getLong(_cursorIndexOfPriceZoneId);
        }
        _item.setPriceZoneId(_tmpPriceZoneId);
        final String _tmpAreaUUID;
        if (_cursor.isNull(_cursorIndexOfAreaUUID)) {
          _tmpAreaUUID = null;
        } else {
          _tmpAreaUUID = _cursor.getString(_cursorIndexOfAreaUUID);
        }
        _item.setAreaUUID(_tmpAreaUUID);
        final Boolean _tmpClickCardRequired;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfClickCardRequired);
        }
        // Example: a stored 1 reads as true, 0 as false and NULL as null; any other non-zero
        // integer also reads as true.
        _tmpClickCardRequired = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.setClickCardRequired(_tmpClickCardRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping throws, so
      // neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the line with the given id, or null when no row matches.
  @Override
  public OrderLineEntity getById(final long id) {
    final String _sql = "SELECT * FROM OrderLines WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound to placeholder 1 before the query runs.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      final int _cursorIndexOfItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
      final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfPriceZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceZoneId");
      final int _cursorIndexOfAreaUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "areaUUID");
      final int _cursorIndexOfClickCardRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCardRequired");
      final OrderLineEntity _result;
      // Only the first row is mapped; any further rows the cursor holds are ignored.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        }
        final Date _tmpCreateAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
        }
        _tmpCreateAt = __dataConverters.fromLong(_tmp);
        final long _tmpItemTypeId;
        _tmpItemTypeId = _cursor.getLong(_cursorIndexOfItemTypeId);
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        _result = new OrderLineEntity(_tmpId,_tmpOrderId,_tmpCreateAt,_tmpItemTypeId,_tmpAmount);
        final String _tmpRow;
        if (_cursor.isNull(_cursorIndexOfRow)) {
          _tmpRow = null;
        } else {
          _tmpRow = _cursor.getString(_cursorIndexOfRow);
        }
        _result.setRow(_tmpRow);
        final String _tmpSeat;
        if (_cursor.isNull(_cursorIndexOfSeat)) {
          _tmpSeat = null;
        } else {
          _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
        }
        _result.setSeat(_tmpSeat);
        final Long _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
        }
        _result.setSectionId(_tmpSectionId);
        final Long _tmpPriceZoneId;
        if (_cursor.isNull(_cursorIndexOfPriceZoneId)) {
          _tmpPriceZoneId = null;
        } else {
          _tmpPriceZoneId = _cursor.getLong(_cursorIndexOfPriceZoneId);
        }
        _result.setPriceZoneId(_tmpPriceZoneId);
        final String _tmpAreaUUID;
        if (_cursor.isNull(_cursorIndexOfAreaUUID)) {
          _tmpAreaUUID = null;
        } else {
          _tmpAreaUUID = _cursor.getString(_cursorIndexOfAreaUUID);
        }
        _result.setAreaUUID(_tmpAreaUUID);
        final Boolean _tmpClickCardRequired;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfClickCardRequired);
        }
        _tmpClickCardRequired = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setClickCardRequired(_tmpClickCardRequired);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the lines of one order, first on subscription and again after every change Room reports
  // for OrderLines, each time as a freshly read list.
  @Override
  public Flowable<List<OrderLineEntity>> observeByOrderId(final long orderId) {
    final String _sql = "SELECT * FROM OrderLines WHERE orderId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here; every later re-query reuses this same bound statement, so the order id
    // cannot change for the life of the Flowable.
    _statement.bindLong(_argIndex, orderId);
    // The table array tells Room which changes trigger a re-query; a change to OrderLines for any
    // order, not only this one, makes the query run again. The false argument means the query is
    // not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"OrderLines"}, new Callable<List<OrderLineEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<OrderLineEntity> call() throws Exception {
        // Each emission opens a new cursor on the shared statement and closes it in finally before
        // returning the list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final int _cursorIndexOfItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
          final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfPriceZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceZoneId");
          final int _cursorIndexOfAreaUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "areaUUID");
          final int _cursorIndexOfClickCardRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCardRequired");
          final List<OrderLineEntity> _result = new ArrayList<OrderLineEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderLineEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final Date _tmpCreateAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
            }
            _tmpCreateAt = __dataConverters.fromLong(_tmp);
            final long _tmpItemTypeId;
            _tmpItemTypeId = _cursor.getLong(_cursorIndexOfItemTypeId);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            _item = new OrderLineEntity(_tmpId,_tmpOrderId,_tmpCreateAt,_tmpItemTypeId,_tmpAmount);
            final String _tmpRow;
            if (_cursor.isNull(_cursorIndexOfRow)) {
              _tmpRow = null;
            } else {
              _tmpRow = _cursor.getString(_cursorIndexOfRow);
            }
            _item.setRow(_tmpRow);
            final String _tmpSeat;
            if (_cursor.isNull(_cursorIndexOfSeat)) {
              _tmpSeat = null;
            } else {
              _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
            }
            _item.setSeat(_tmpSeat);
            final Long _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
            }
            _item.setSectionId(_tmpSectionId);
            final Long _tmpPriceZoneId;
            if (_cursor.isNull(_cursorIndexOfPriceZoneId)) {
              _tmpPriceZoneId = null;
            } else {
              _tmpPriceZoneId = _cursor.getLong(_cursorIndexOfPriceZoneId);
            }
            _item.setPriceZoneId(_tmpPriceZoneId);
            final String _tmpAreaUUID;
            if (_cursor.isNull(_cursorIndexOfAreaUUID)) {
              _tmpAreaUUID = null;
            } else {
              _tmpAreaUUID = _cursor.getString(_cursorIndexOfAreaUUID);
            }
            _item.setAreaUUID(_tmpAreaUUID);
            final Boolean _tmpClickCardRequired;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfClickCardRequired);
            }
            _tmpClickCardRequired = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setClickCardRequired(_tmpClickCardRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next re-query.
          _cursor.close();
        }
      }
    });
  }

  // Emits all lines whose order is in any of the given states, re-queried when OrderLines or
  // Orders change.
  @Override
  public Flowable<List<OrderLineEntity>> observeByState(final List<? extends OrderState> statesList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT ol.*");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM OrderLines ol");
    _stringBuilder.append("\n");
    // The inner join keeps only lines whose orderId matches the localId of an existing order, so
    // lines with no such order never appear.
    _stringBuilder.append("        JOIN Orders o ON o.localId = ol.orderId");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE o.state in (");
    // One placeholder per state. Example: two states give in (?,?) and an argument count of 2,
    // bound at indices 1 and 2. An empty list gives in (), which SQLite accepts and which matches
    // no order, so the Flowable emits empty lists.
    final int _inputSize = statesList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // Lines come grouped by order, and in id order within each order.
    _stringBuilder.append("        ORDER BY ol.orderId, ol.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size; the 0 term means there are no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The states are read and bound now, once; changing statesList after this call does not change
    // what the Flowable queries.
    for (OrderState _item : statesList) {
      final String _tmp = __dataConverters.fromOrderState(_item);
      // A state the converter maps to null is bound as SQL NULL, and NULL never equals anything
      // inside IN, so that entry matches no order.
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Both tables are watched because a change of an order's state can add or remove lines from
    // the result without any change to OrderLines.
    return RxRoom.createFlowable(__db, false, new String[]{"OrderLines","Orders"}, new Callable<List<OrderLineEntity>>() {
      @Override
      protected void finalize() {
        // Same lifetime rule as in observeByOrderId: the bound statement lives as long as the
        // callable and is released only on finalize.
        _statement.release();
      }

      @Override
      public List<OrderLineEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final int _cursorIndexOfItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
          final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfPriceZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceZoneId");
          final int _cursorIndexOfAreaUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "areaUUID");
          final int _cursorIndexOfClickCardRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCardRequired");
          final List<OrderLineEntity> _result = new ArrayList<OrderLineEntity>(_cursor.getCount());
          // Each row is mapped onto OrderLineEntity exactly as in getAll, since the query selects
          // ol.* only.
          while(_cursor.moveToNext()) {
            final OrderLineEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final Date _tmpCreateAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
            }
            _tmpCreateAt = __dataConverters.fromLong(_tmp);
            final long _tmpItemTypeId;
            _tmpItemTypeId = _cursor.getLong(_cursorIndexOfItemTypeId);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            _item = new OrderLineEntity(_tmpId,_tmpOrderId,_tmpCreateAt,_tmpItemTypeId,_tmpAmount);
            final String _tmpRow;
            if (_cursor.isNull(_cursorIndexOfRow)) {
              _tmpRow = null;
            } else {
              _tmpRow = _cursor.getString(_cursorIndexOfRow);
            }
            _item.setRow(_tmpRow);
            final String _tmpSeat;
            if (_cursor.isNull(_cursorIndexOfSeat)) {
              _tmpSeat = null;
            } else {
              _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
            }
            _item.setSeat(_tmpSeat);
            final Long _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
            }
            _item.setSectionId(_tmpSectionId);
            final Long _tmpPriceZoneId;
            if (_cursor.isNull(_cursorIndexOfPriceZoneId)) {
              _tmpPriceZoneId = null;
            } else {
              _tmpPriceZoneId = _cursor.getLong(_cursorIndexOfPriceZoneId);
            }
            _item.setPriceZoneId(_tmpPriceZoneId);
            final String _tmpAreaUUID;
            if (_cursor.isNull(_cursorIndexOfAreaUUID)) {
              _tmpAreaUUID = null;
            } else {
              _tmpAreaUUID = _cursor.getString(_cursorIndexOfAreaUUID);
            }
            _item.setAreaUUID(_tmpAreaUUID);
            final Boolean _tmpClickCardRequired;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfClickCardRequired);
            }
            _tmpClickCardRequired = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setClickCardRequired(_tmpClickCardRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits the lines of one order together with the full item type each line points to, re-queried
  // when OrderLines or ItemTypes change.
  @Override
  public Flowable<List<OrderLineDetails>> observeDetailsByOrderId(final long orderId) {
    // The line's id and amount are renamed to lineId and lineAmount because it.* also brings
    // columns named id and amount; without the aliases the cursor's lookup of id and amount would
    // be ambiguous between the line and the item type. The join is inner, so lines whose item type
    // row is missing are left out.
    final String _sql = "\n"
            + "        SELECT o.id as lineId, o.orderId, o.amount as lineAmount, o.itemTypeId, o.createAt,\n"
            + "                o.'row', o.seat, o.sectionId, o.priceZoneId, it.*\n"
            + "        FROM OrderLines o\n"
            + "        JOIN ItemTypes it on it.id = o.itemTypeId\n"
            + "        WHERE orderId = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The order id is bound once to placeholder 1 and reused for every re-query.
    _statement.bindLong(_argIndex, orderId);
    return RxRoom.createFlowable(__db, false, new String[]{"OrderLines","ItemTypes"}, new Callable<List<OrderLineDetails>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<OrderLineDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // lineId and lineAmount belong to the line; the plain names that follow, from id onward,
          // are the item type's columns from it.*.
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfLineAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lineAmount");
          final int _cursorIndexOfItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeId");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
          final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfPriceZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceZoneId");
          // This id is the item type's id, not the line's, which was read above as lineId.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDefaultImage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultImage");
          final int _cursorIndexOfBigImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bigImage");
          final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMaxItemsPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "maxItemsPerOrder");
          final int _cursorIndexOfPublishAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishAt");
          final int _cursorIndexOfUnPublishAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unPublishAt");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "retailPrice");
          final int _cursorIndexOfItemPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrice");
          final int _cursorIndexOfItemFee = CursorUtil.getColumnIndexOrThrow(_cursor, "itemFee");
          final int _cursorIndexOfItemVat = CursorUtil.getColumnIndexOrThrow(_cursor, "itemVat");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfTicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketType");
          final int _cursorIndexOfTimeValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "timeValidationEnabled");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "validTill");
          final int _cursorIndexOfSalesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "salesEnabled");
          // This amount is the item type's amount; the line's own amount was read above as
          // lineAmount.
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfDiscountIds = CursorUtil.getColumnIndexOrThrow(_cursor, "discountIds");
          final int _cursorIndexOfTimeSlotFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSlotFrom");
          final int _cursorIndexOfTimeSlotTo = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSlotTo");
          final int _cursorIndexOfCapacityName = CursorUtil.getColumnIndexOrThrow(_cursor, "capacityName");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfMembershipRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipRequired");
          // clickCardRequired comes from ItemTypes here, since the query does not select the
          // line's column of that name.
          final int _cursorIndexOfClickCardRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCardRequired");
          final List<OrderLineDetails> _result = new ArrayList<OrderLineDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderLineDetails _item;
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final long _tmpLineAmount;
            _tmpLineAmount = _cursor.getLong(_cursorIndexOfLineAmount);
            final long _tmpItemTypeId;
            _tmpItemTypeId = _cursor.getLong(_cursorIndexOfItemTypeId);
            final Date _tmpCreateAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
            }
            _tmpCreateAt = __dataConverters.fromLong(_tmp);
            final String _tmpRow;
            if (_cursor.isNull(_cursorIndexOfRow)) {
              _tmpRow = null;
            } else {
              _tmpRow = _cursor.getString(_cursorIndexOfRow);
            }
            final String _tmpSeat;
            if (_cursor.isNull(_cursorIndexOfSeat)) {
              _tmpSeat = null;
            } else {
              _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
            }
            final Long _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
            }
            final Long _tmpPriceZoneId;
            if (_cursor.isNull(_cursorIndexOfPriceZoneId)) {
              _tmpPriceZoneId = null;
            } else {
              _tmpPriceZoneId = _cursor.getLong(_cursorIndexOfPriceZoneId);
            }
            final ItemTypeEntity _tmpItemType;
            // The item type object is built only when at least one of its columns is non-NULL;
            // when every item-type column of the row is NULL, the details get a null item type
            // instead of an empty object.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDefaultImage) && _cursor.isNull(_cursorIndexOfBigImage) && _cursor.isNull(_cursorIndexOfOp) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMaxItemsPerOrder) && _cursor.isNull(_cursorIndexOfPublishAt) && _cursor.isNull(_cursorIndexOfUnPublishAt) && _cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfRetailPrice) && _cursor.isNull(_cursorIndexOfItemPrice) && _cursor.isNull(_cursorIndexOfItemFee) && _cursor.isNull(_cursorIndexOfItemVat) && _cursor.isNull(_cursorIndexOfSync) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfTicketType) && _cursor.isNull(_cursorIndexOfTimeValidationEnabled) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTill) && _cursor.isNull(_cursorIndexOfSalesEnabled) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfSortIndex) && _cursor.isNull(_cursorIndexOfDiscountIds) && _cursor.isNull(_cursorIndexOfTimeSlotFrom) && _cursor.isNull(_cursorIndexOfTimeSlotTo) && _cursor.isNull(_cursorIndexOfCapacityName) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfMembershipRequired) && _cursor.isNull(_cursorIndexOfClickCardRequired))) {
              _tmpItemType = new ItemTypeEntity();
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _tmpItemType.setId(_tmpId);
              final String _tmpDefaultImage;
              if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
                _tmpDefaultImage = null;
              } else {
                _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
              }
              _tmpItemType.setDefaultImage(_tmpDefaultImage);
              final String _tmpBigImage;
              if (_cursor.isNull(_cursorIndexOfBigImage)) {
                _tmpBigImage = null;
              } else {
                _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
              }
              _tmpItemType.setBigImage(_tmpBigImage);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfOp)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfOp);
              }
              // op is stored as text and turned back into its enum by toOperation; sync and
              // ticketType below follow the same pattern with their own converters.
              _tmpItemType.setOp(__dataConverters.toOperation(_tmp_1));
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _tmpItemType.setTitle(_tmpTitle);
              final long _tmpMaxItemsPerOrder;
              // maxItemsPerOrder, entityId, quantity, amount and sortIndex are read as primitives
              // without a null check.
              _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
              _tmpItemType.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
              final Date _tmpPublishAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPublishAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfPublishAt);
              }
              _tmpPublishAt = __dataConverters.fromLong(_tmp_2);
              _tmpItemType.setPublishAt(_tmpPublishAt);
              final Date _tmpUnPublishAt;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfUnPublishAt);
              }
              _tmpUnPublishAt = __dataConverters.fromLong(_tmp_3);
              _tmpItemType.setUnPublishAt(_tmpUnPublishAt);
              final long _tmpEntityId;
              _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
              _tmpItemType.setEntityId(_tmpEntityId);
              final String _tmpRetailPrice;
              if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
                _tmpRetailPrice = null;
              } else {
                _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
              }
              _tmpItemType.setRetailPrice(_tmpRetailPrice);
              final String _tmpItemPrice;
              if (_cursor.isNull(_cursorIndexOfItemPrice)) {
                _tmpItemPrice = null;
              } else {
                _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
              }
              _tmpItemType.setItemPrice(_tmpItemPrice);
              final String _tmpItemFee;
              if (_cursor.isNull(_cursorIndexOfItemFee)) {
                _tmpItemFee = null;
              } else {
                _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
              }
              _tmpItemType.setItemFee(_tmpItemFee);
              final String _tmpItemVat;
              if (_cursor.isNull(_cursorIndexOfItemVat)) {
                _tmpItemVat = null;
              } else {
                _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
              }
              _tmpItemType.setItemVat(_tmpItemVat);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSync)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSync);
              }
              _tmpItemType.setSync(__dataConverters.toSyncType(_tmp_4));
              final long _tmpQuantity;
              _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
              _tmpItemType.setQuantity(_tmpQuantity);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTicketType)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTicketType);
              }
              _tmpItemType.setTicketType(__dataConverters.toTicketType(_tmp_5));
              final boolean _tmpTimeValidationEnabled;
              final int _tmp_6;
              // timeValidationEnabled and salesEnabled are primitive booleans: any non-zero
              // integer reads as true, and a NULL column is not told apart from false.
              _tmp_6 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
              _tmpTimeValidationEnabled = _tmp_6 != 0;
              _tmpItemType.setTimeValidationEnabled(_tmpTimeValidationEnabled);
              final Date _tmpValidFrom;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfValidFrom);
              }
              _tmpValidFrom = __dataConverters.fromLong(_tmp_7);
              _tmpItemType.setValidFrom(_tmpValidFrom);
              final Date _tmpValidTill;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfValidTill)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfValidTill);
              }
              _tmpValidTill = __dataConverters.fromLong(_tmp_8);
              _tmpItemType.setValidTill(_tmpValidTill);
              final boolean _tmpSalesEnabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfSalesEnabled);
              _tmpSalesEnabled = _tmp_9 != 0;
              _tmpItemType.setSalesEnabled(_tmpSalesEnabled);
              final long _tmpAmount;
              _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
              _tmpItemType.setAmount(_tmpAmount);
              final long _tmpSortIndex;
              _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
              _tmpItemType.setSortIndex(_tmpSortIndex);
              final List<Integer> _tmpDiscountIds;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfDiscountIds);
              }
              // discountIds is stored as one text value and split into a list by toIntList; a NULL
              // column reaches the converter as null.
              _tmpDiscountIds = __dataConverters.toIntList(_tmp_10);
              _tmpItemType.setDiscountIds(_tmpDiscountIds);
              final Date _tmpTimeSlotFrom;
              final Long _tmp_11;
              if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
              }
              _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_11);
              _tmpItemType.setTimeSlotFrom(_tmpTimeSlotFrom);
              final Date _tmpTimeSlotTo;
              final Long _tmp_12;
              if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
              }
              _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_12);
              _tmpItemType.setTimeSlotTo(_tmpTimeSlotTo);
              final String _tmpCapacityName;
              if (_cursor.isNull(_cursorIndexOfCapacityName)) {
                _tmpCapacityName = null;
              } else {
                _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
              }
              _tmpItemType.setCapacityName(_tmpCapacityName);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              _tmpItemType.setCurrency(_tmpCurrency);
              final Boolean _tmpMembershipRequired;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfMembershipRequired);
              }
              // membershipRequired and clickCardRequired keep three states, as on the line: NULL
              // reads as null, 0 as false, other values as true.
              _tmpMembershipRequired = _tmp_13 == null ? null : _tmp_13 != 0;
              _tmpItemType.setMembershipRequired(_tmpMembershipRequired);
              final Boolean _tmpClickCardRequired;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfClickCardRequired);
              }
              _tmpClickCardRequired = _tmp_14 == null ? null : _tmp_14 != 0;
              _tmpItemType.setClickCardRequired(_tmpClickCardRequired);
            } else {
              _tmpItemType = null;
            }
            // This query does not select an event id, so every details object from this method
            // carries a null event id.
            final Long _tmpEventId = null;
            // Row, seat, section and price zone come from the line; the line's areaUUID and its
            // own click-card flag are not selected by this query and do not reach the details
            // object.
            _item = new OrderLineDetails(_tmpLineId,_tmpOrderId,_tmpCreateAt,_tmpItemTypeId,_tmpLineAmount,_tmpRow,_tmpSeat,_tmpSectionId,_tmpPriceZoneId,_tmpItemType,_tmpEventId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits the lines of every order whose state is CREATED or RESERVED, with item type and event
  // id, re-queried when any of the four joined tables changes.
  @Override
  public Flowable<List<OrderLineDetails>> observeShoppingCard() {
    // The states are written into the SQL as literals, so this query takes no arguments. The three
    // inner joins drop any line whose item type, event or order row is missing. Rows are sorted by
    // event title and then item type title; only it.title is selected, so the cursor's title
    // column is the item type's.
    final String _sql = "\n"
            + "        SELECT ol.id as lineId, ol.orderId, ol.amount as lineAmount, ol.itemTypeId, ol.createAt, it.*,\n"
            + "        it.entityId as eventId\n"
            + "        FROM OrderLines ol\n"
            + "        JOIN ItemTypes it on it.id = ol.itemTypeId\n"
            + "        JOIN Events e on e.id = it.entityId\n"
            + "        JOIN Orders o ON o.localId = ol.orderId\n"
            + "        WHERE o.state in ('CREATED', 'RESERVED')\n"
            + "        ORDER BY e.title, it.title\n"
            + "        ";
    // Zero arguments: nothing is bound, and the pooled query is released only when the callable is
    // garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A change to any of the four tables triggers a new read, including changes to events or
    // orders unrelated to the current cart.
    return RxRoom.createFlowable(__db, false, new String[]{"OrderLines","ItemTypes","Events","Orders"}, new Callable<List<OrderLineDetails>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<OrderLineDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfLineAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lineAmount");
          final int _cursorIndexOfItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeId");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDefaultImage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultImage");
          final int _cursorIndexOfBigImage = CursorUtil.getColumnIndexOrThrow(_cursor, "bigImage");
          final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMaxItemsPerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "maxItemsPerOrder");
          final int _cursorIndexOfPublishAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishAt");
          final int _cursorIndexOfUnPublishAt = CursorUtil.getColumnIndexOrThrow(_cursor, "unPublishAt");
          final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfRetailPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "retailPrice");
          final int _cursorIndexOfItemPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPrice");
          final int _cursorIndexOfItemFee = CursorUtil.getColumnIndexOrThrow(_cursor, "itemFee");
          final int _cursorIndexOfItemVat = CursorUtil.getColumnIndexOrThrow(_cursor, "itemVat");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfTicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketType");
          final int _cursorIndexOfTimeValidationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "timeValidationEnabled");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "validTill");
          final int _cursorIndexOfSalesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "salesEnabled");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfDiscountIds = CursorUtil.getColumnIndexOrThrow(_cursor, "discountIds");
          final int _cursorIndexOfTimeSlotFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSlotFrom");
          final int _cursorIndexOfTimeSlotTo = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSlotTo");
          final int _cursorIndexOfCapacityName = CursorUtil.getColumnIndexOrThrow(_cursor, "capacityName");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfMembershipRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "membershipRequired");
          final int _cursorIndexOfClickCardRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCardRequired");
          // eventId is the item type's entityId under an alias, so the same value is also set on
          // the item type as entityId below.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final List<OrderLineDetails> _result = new ArrayList<OrderLineDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderLineDetails _item;
            final Long _tmpLineId;
            if (_cursor.isNull(_cursorIndexOfLineId)) {
              _tmpLineId = null;
            } else {
              _tmpLineId = _cursor.getLong(_cursorIndexOfLineId);
            }
            final Long _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
            }
            final long _tmpLineAmount;
            _tmpLineAmount = _cursor.getLong(_cursorIndexOfLineAmount);
            final long _tmpItemTypeId;
            _tmpItemTypeId = _cursor.getLong(_cursorIndexOfItemTypeId);
            final Date _tmpCreateAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateAt);
            }
            _tmpCreateAt = __dataConverters.fromLong(_tmp);
            final ItemTypeEntity _tmpItemType;
            // Same all-columns-NULL check as in observeDetailsByOrderId: the item type is null
            // only when every one of its columns in the row is NULL.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDefaultImage) && _cursor.isNull(_cursorIndexOfBigImage) && _cursor.isNull(_cursorIndexOfOp) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMaxItemsPerOrder) && _cursor.isNull(_cursorIndexOfPublishAt) && _cursor.isNull(_cursorIndexOfUnPublishAt) && _cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfRetailPrice) && _cursor.isNull(_cursorIndexOfItemPrice) && _cursor.isNull(_cursorIndexOfItemFee) && _cursor.isNull(_cursorIndexOfItemVat) && _cursor.isNull(_cursorIndexOfSync) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfTicketType) && _cursor.isNull(_cursorIndexOfTimeValidationEnabled) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTill) && _cursor.isNull(_cursorIndexOfSalesEnabled) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfSortIndex) && _cursor.isNull(_cursorIndexOfDiscountIds) && _cursor.isNull(_cursorIndexOfTimeSlotFrom) && _cursor.isNull(_cursorIndexOfTimeSlotTo) && _cursor.isNull(_cursorIndexOfCapacityName) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfMembershipRequired) && _cursor.isNull(_cursorIndexOfClickCardRequired))) {
              _tmpItemType = new ItemTypeEntity();
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _tmpItemType.setId(_tmpId);
              final String _tmpDefaultImage;
              if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
                _tmpDefaultImage = null;
              } else {
                _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
              }
              _tmpItemType.setDefaultImage(_tmpDefaultImage);
              final String _tmpBigImage;
              if (_cursor.isNull(_cursorIndexOfBigImage)) {
                _tmpBigImage = null;
              } else {
                _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
              }
              _tmpItemType.setBigImage(_tmpBigImage);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfOp)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfOp);
              }
              _tmpItemType.setOp(__dataConverters.toOperation(_tmp_1));
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              _tmpItemType.setTitle(_tmpTitle);
              final long _tmpMaxItemsPerOrder;
              _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
              _tmpItemType.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
              final Date _tmpPublishAt;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPublishAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfPublishAt);
              }
              _tmpPublishAt = __dataConverters.fromLong(_tmp_2);
              _tmpItemType.setPublishAt(_tmpPublishAt);
              final Date _tmpUnPublishAt;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfUnPublishAt);
              }
              _tmpUnPublishAt = __dataConverters.fromLong(_tmp_3);
              _tmpItemType.setUnPublishAt(_tmpUnPublishAt);
              final long _tmpEntityId;
              _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
              _tmpItemType.setEntityId(_tmpEntityId);
              final String _tmpRetailPrice;
              if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
                _tmpRetailPrice = null;
              } else {
                _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
              }
              _tmpItemType.setRetailPrice(_tmpRetailPrice);
              final String _tmpItemPrice;
              if (_cursor.isNull(_cursorIndexOfItemPrice)) {
                _tmpItemPrice = null;
              } else {
                _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
              }
              _tmpItemType.setItemPrice(_tmpItemPrice);
              final String _tmpItemFee;
              if (_cursor.isNull(_cursorIndexOfItemFee)) {
                _tmpItemFee = null;
              } else {
                _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
              }
              _tmpItemType.setItemFee(_tmpItemFee);
              final String _tmpItemVat;
              if (_cursor.isNull(_cursorIndexOfItemVat)) {
                _tmpItemVat = null;
              } else {
                _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
              }
              _tmpItemType.setItemVat(_tmpItemVat);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfSync)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfSync);
              }
              _tmpItemType.setSync(__dataConverters.toSyncType(_tmp_4));
              final long _tmpQuantity;
              _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
              _tmpItemType.setQuantity(_tmpQuantity);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfTicketType)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfTicketType);
              }
              _tmpItemType.setTicketType(__dataConverters.toTicketType(_tmp_5));
              final boolean _tmpTimeValidationEnabled;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
              _tmpTimeValidationEnabled = _tmp_6 != 0;
              _tmpItemType.setTimeValidationEnabled(_tmpTimeValidationEnabled);
              final Date _tmpValidFrom;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfValidFrom);
              }
              _tmpValidFrom = __dataConverters.fromLong(_tmp_7);
              _tmpItemType.setValidFrom(_tmpValidFrom);
              final Date _tmpValidTill;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfValidTill)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfValidTill);
              }
              _tmpValidTill = __dataConverters.fromLong(_tmp_8);
              _tmpItemType.setValidTill(_tmpValidTill);
              final boolean _tmpSalesEnabled;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfSalesEnabled);
              _tmpSalesEnabled = _tmp_9 != 0;
              _tmpItemType.setSalesEnabled(_tmpSalesEnabled);
              final long _tmpAmount;
              _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
              _tmpItemType.setAmount(_tmpAmount);
              final long _tmpSortIndex;
              _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
              _tmpItemType.setSortIndex(_tmpSortIndex);
              final List<Integer> _tmpDiscountIds;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfDiscountIds);
              }
              _tmpDiscountIds = __dataConverters.toIntList(_tmp_10);
              _tmpItemType.setDiscountIds(_tmpDiscountIds);
              final Date _tmpTimeSlotFrom;
              final Long _tmp_11;
              if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
              }
              _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_11);
              _tmpItemType.setTimeSlotFrom(_tmpTimeSlotFrom);
              final Date _tmpTimeSlotTo;
              final Long _tmp_12;
              if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
              }
              _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_12);
              _tmpItemType.setTimeSlotTo(_tmpTimeSlotTo);
              final String _tmpCapacityName;
              if (_cursor.isNull(_cursorIndexOfCapacityName)) {
                _tmpCapacityName = null;
              } else {
                _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
              }
              _tmpItemType.setCapacityName(_tmpCapacityName);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              _tmpItemType.setCurrency(_tmpCurrency);
              final Boolean _tmpMembershipRequired;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfMembershipRequired);
              }
              _tmpMembershipRequired = _tmp_13 == null ? null : _tmp_13 != 0;
              _tmpItemType.setMembershipRequired(_tmpMembershipRequired);
              final Boolean _tmpClickCardRequired;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfClickCardRequired);
              }
              _tmpClickCardRequired = _tmp_14 == null ? null : _tmp_14 != 0;
              _tmpItemType.setClickCardRequired(_tmpClickCardRequired);
            } else {
              _tmpItemType = null;
            }
            final Long _tmpEventId;
            // eventId can be NULL only if the item type's entityId column is NULL; otherwise it
            // always equals the entityId read above.
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            }
            // Row, seat, section and price zone are passed as null because this query does not
            // select them; callers of the cart Flowable cannot rely on those four fields.
            _item = new OrderLineDetails(_tmpLineId,_tmpOrderId,_tmpCreateAt,_tmpItemTypeId,_tmpLineAmount,null,null,null,null,_tmpItemType,_tmpEventId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Returns an empty list: the only converter used here, DataConverters, is created by this class
  // in its own field rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
