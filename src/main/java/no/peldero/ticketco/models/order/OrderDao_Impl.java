/*
 * Stores and reads order rows in the SQLite table Orders through Room, and converts dates, order
 * states and money amounts with one shared DataConverters instance. The constructor builds the
 * insert, update and delete statements once. Each write method then runs its statement inside its
 * own transaction, so a call that throws leaves none of its rows behind. The read methods map
 * columns by name into OrderEntity setters. getAll, getById and getByServerId return at once,
 * while observeById, observeByState and observeAll rerun their query when Room reports a change to
 * the tables they watch. The adapters match rows by localId, and getByServerId and
 * cleanEmptyOrders work through serverId.
 */
package no.peldero.ticketco.models.order;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import no.peldero.ticketco.models.db.DataConverters;

/**
 * Implements OrderDao against the single RoomDatabase passed to the constructor. Every adapter,
 * shared statement and query built here runs on that database and depends on its transaction
 * handling and invalidation tracking.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // The database used by all statements. It starts and ends every transaction and provides the
  // table-change notifications that the Flowable and paging reads rely on.
  private final RoomDatabase __db;

  // Compiled INSERT OR REPLACE statement. All three insert overloads bind it once per entity, so a
  // single prepared statement serves a whole batch.
  private final EntityInsertionAdapter<OrderEntity> __insertionAdapterOfOrderEntity;

  // Compiled DELETE keyed by localId. Only the entity's localId is read when binding, so the other
  // fields of the passed object do not affect which row is removed.
  private final EntityDeletionOrUpdateAdapter<OrderEntity> __deletionAdapterOfOrderEntity;

  // Compiled full-row UPDATE keyed by localId. It rewrites every column from the entity, so any
  // field left null on the object becomes NULL in the row.
  private final EntityDeletionOrUpdateAdapter<OrderEntity> __updateAdapterOfOrderEntity;

  // The one converter used on both the write and read sides. A saved order reads back unchanged
  // only while each pair stays inverse: dateToLong with fromLong, fromOrderState with
  // toOrderState, and fromBigDecimal with toBigDecimal.
  private final DataConverters __dataConverters = new DataConverters();

  // Reusable statement that empties the whole Orders table. It has no bound arguments.
  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  // Reusable delete by localId. deleteById binds its single argument each time it acquires the
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable statement that removes orders with no matching OrderLines row. It runs only when
  // cleanEmptyOrders is called.
  private final SharedSQLiteStatement __preparedStmtOfCleanEmptyOrders;

  // Builds every adapter and shared statement up front against the given database. The SQL text of
  // each is returned by createQuery when the library compiles it.
  public OrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderEntity = new EntityInsertionAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-two columns and twenty-two placeholders. The bind indexes below follow this
        // column order exactly, so adding or moving a column means changing both places together.
        // If a new row conflicts with a unique key, SQLite's REPLACE deletes the old row and
        // inserts the new one instead of failing.
        return "INSERT OR REPLACE INTO `Orders` (`localId`,`createdAt`,`eventId`,`eventTitle`,`paymentType`,`email`,`phone`,`state`,`refundedItemsAmount`,`departmentId`,`serverId`,`price`,`totalPrice`,`discountAmount`,`actualPrice`,`clickTotalSum`,`nonClickTotalSum`,`currency`,`reservationUUID`,`registerId`,`receiptNumber`,`ccuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        // Index 1 is localId, bound as it stands. An existing row with the same localId is
        // replaced, not merged, so fields missing from the new entity are lost.
        stmt.bindLong(1, value.getLocalId());
        final Long _tmp;
        // createdAt goes through dateToLong. Only a null result is bound as NULL, and any non-null
        // Long is stored as an integer.
        _tmp = __dataConverters.dateToLong(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // eventId is a primitive, so it is bound with no null branch. Every inserted row gets a
        // numeric eventId.
        stmt.bindLong(3, value.getEventId());
        // Each nullable string column follows the same pattern: a null Java value is bound as SQL
        // NULL, otherwise as text.
        if (value.getEventTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventTitle());
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentType());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        final String _tmp_1;
        // The order state is stored as the string that fromOrderState returns, and a null result
        // becomes NULL. observeByState later matches rows against this same string form, so both
        // sides must use the same conversion.
        _tmp_1 = __dataConverters.fromOrderState(value.getState());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // refundedItemsAmount and departmentId are boxed Longs. A null is kept as NULL rather than
        // collapsing to zero, and the read side restores it as null.
        if (value.getRefundedItemsAmount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRefundedItemsAmount());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDepartmentId());
        }
        // serverId is a primitive and is always bound. cleanEmptyOrders and getByServerId both
        // rely on this column holding a number.
        stmt.bindLong(11, value.getServerId());
        final String _tmp_2;
        // Each of the six money amounts is bound as a string produced by fromBigDecimal, not as a
        // number. A null result from the converter is stored as NULL.
        _tmp_2 = __dataConverters.fromBigDecimal(value.getPrice());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __dataConverters.fromBigDecimal(value.getTotalPrice());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __dataConverters.fromBigDecimal(value.getDiscountAmount());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __dataConverters.fromBigDecimal(value.getActualPrice());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __dataConverters.fromBigDecimal(value.getClickTotalSum());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __dataConverters.fromBigDecimal(value.getNonClickTotalSum());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCurrency());
        }
        if (value.getReservationUUID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReservationUUID());
        }
        if (value.getRegisterId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRegisterId());
        }
        // receiptNumber is bound through bindLong, which widens the Integer. The read methods
        // fetch it back with getInt into an Integer.
        if (value.getReceiptNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getReceiptNumber());
        }
        if (value.getCcuid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCcuid());
        }
      }
    };
    this.__deletionAdapterOfOrderEntity = new EntityDeletionOrUpdateAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // Example: an entity with localId 7 deletes the row whose localId is 7, whatever its other
        // fields hold. If no row has that key, nothing is removed and no error is raised.
        return "DELETE FROM `Orders` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        // The single placeholder is the entity's localId.
        stmt.bindLong(1, value.getLocalId());
      }
    };
    this.__updateAdapterOfOrderEntity = new EntityDeletionOrUpdateAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets all twenty-two columns, and the twenty-third placeholder selects the row. OR ABORT
        // stops this statement on a constraint violation, and the exception then reaches update(),
        // whose transaction is rolled back.
        return "UPDATE OR ABORT `Orders` SET `localId` = ?,`createdAt` = ?,`eventId` = ?,`eventTitle` = ?,`paymentType` = ?,`email` = ?,`phone` = ?,`state` = ?,`refundedItemsAmount` = ?,`departmentId` = ?,`serverId` = ?,`price` = ?,`totalPrice` = ?,`discountAmount` = ?,`actualPrice` = ?,`clickTotalSum` = ?,`nonClickTotalSum` = ?,`currency` = ?,`reservationUUID` = ?,`registerId` = ?,`receiptNumber` = ?,`ccuid` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        // Bind indexes 1 to 22 mirror the insert adapter's column order. Index 23, bound at the
        // end, is the WHERE key.
        stmt.bindLong(1, value.getLocalId());
        final Long _tmp;
        _tmp = __dataConverters.dateToLong(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.getEventId());
        if (value.getEventTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventTitle());
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentType());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        final String _tmp_1;
        _tmp_1 = __dataConverters.fromOrderState(value.getState());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getRefundedItemsAmount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRefundedItemsAmount());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDepartmentId());
        }
        stmt.bindLong(11, value.getServerId());
        final String _tmp_2;
        _tmp_2 = __dataConverters.fromBigDecimal(value.getPrice());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __dataConverters.fromBigDecimal(value.getTotalPrice());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __dataConverters.fromBigDecimal(value.getDiscountAmount());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __dataConverters.fromBigDecimal(value.getActualPrice());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __dataConverters.fromBigDecimal(value.getClickTotalSum());
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __dataConverters.fromBigDecimal(value.getNonClickTotalSum());
        if (_tmp_7 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_7);
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCurrency());
        }
        if (value.getReservationUUID() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReservationUUID());
        }
        if (value.getRegisterId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRegisterId());
        }
        if (value.getReceiptNumber() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getReceiptNumber());
        }
        if (value.getCcuid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCcuid());
        }
        // The same localId is bound as both the new value (index 1) and the match key, so an
        // update never moves a row to a different localId. Example: an entity with localId 5
        // rewrites row 5 and leaves its key as 5.
        stmt.bindLong(23, value.getLocalId());
      }
    };
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in Orders. It does not touch OrderLines or Events.
        final String _query = "DELETE FROM Orders";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the row with the bound localId, which deleteById supplies.
        final String _query = "DELETE FROM Orders WHERE localId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanEmptyOrders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps an order only if some OrderLines row has orderId equal to serverId. Example: an
        // order with serverId 42 survives while a line with orderId 42 exists, and is deleted once
        // no such line remains. Orders are matched by serverId here, not by localId.
        final String _query = "DELETE FROM Orders WHERE not exists (SELECT 1 FROM OrderLines ol WHERE ol.orderId = serverId)";
        return _query;
      }
    };
  }

  // Inserts the whole collection in one transaction. If any entity fails to bind or insert,
  // endTransaction runs without the success mark and every row from this call is rolled back. An
  // empty collection commits an empty transaction.
  @Override
  public void insert(final Collection<OrderEntity> entities) {
    // Room check that this blocking call is not made while a suspending transaction holds the
    // connection. Every method that touches the database makes this check before doing so.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderEntity.insert(entities);
      // Marking success before endTransaction is what commits the work. An exception thrown
      // earlier skips this line, so the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws, so the transaction is always closed. If a caller's outer
      // transaction is already open, this call nests inside it.
      __db.endTransaction();
    }
  }

  // Single-entity form. It has the same replace-on-conflict behaviour and its own transaction.
  @Override
  public void insert(final OrderEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form. All given entities are written or rolled back together, as with the collection
  // overload.
  @Override
  public void insert(final OrderEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose localId matches the entity. The count of deleted rows returned by handle
  // is discarded, so a missing row goes unreported.
  @Override
  public void delete(final OrderEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrderEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row with the entity's localId. If no row has that key, zero rows change, no error
  // is raised, and nothing is inserted. Use insert when the row may not exist yet.
  @Override
  public void update(final OrderEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOrderEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared statement before opening the transaction and releases it only after
  // endTransaction. This keeps it marked in use for the whole call, so concurrent callers get
  // their own statement.
  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed. The count is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its owner so the next truncate can reuse the compiled SQL instead
      // of preparing it again.
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  // Deletes by the local key directly, without needing an entity. An id with no row simply deletes
  // nothing.
  @Override
  public void deleteById(final long orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // Binding happens before the transaction begins. The binding overwrites whatever value an
    // earlier call left at index 1 on the reused statement.
    _stmt.bindLong(1, orderId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Deletes every order that has no matching line, all in one transaction. It reads OrderLines, so
  // lines must be stored before this runs or freshly inserted orders are removed.
  @Override
  public void cleanEmptyOrders() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanEmptyOrders.acquire();
    __db.beginTransaction();
    try {
      // One statement removes every empty order at once, so the whole cleanup commits or rolls
      // back as a unit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanEmptyOrders.release(_stmt);
    }
  }

  // Returns every order, with no ORDER BY, so the row order is whatever SQLite yields. It runs
  // without an explicit transaction. An empty table gives an empty list, never null.
  @Override
  public List<OrderEntity> getAll() {
    final String _sql = "SELECT * FROM Orders";
    // Takes a query object from Room's pool for a query with no arguments. The finally block
    // returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread; the call blocks until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a schema without one of these columns fails here rather than
      // returning partial objects.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRefundedItemsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundedItemsAmount");
      final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
      final int _cursorIndexOfClickTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTotalSum");
      final int _cursorIndexOfNonClickTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "nonClickTotalSum");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfReservationUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationUUID");
      final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
      final int _cursorIndexOfReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNumber");
      final int _cursorIndexOfCcuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ccuid");
      // The cursor's row count sizes the list up front, so adding items does not grow it.
      final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderEntity _item;
        _item = new OrderEntity();
        final long _tmpLocalId;
        // localId, eventId and serverId are read with getLong and no null check. These columns are
        // expected to hold a value in every row.
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // createdAt goes from a nullable Long through fromLong. A NULL column therefore reaches
        // the converter as null.
        _item.setCreatedAt(__dataConverters.fromLong(_tmpCreatedAt));
        final long _tmpEventId;
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpEventTitle;
        if (_cursor.isNull(_cursorIndexOfEventTitle)) {
          _tmpEventTitle = null;
        } else {
          _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
        }
        _item.setEventTitle(_tmpEventTitle);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _item.setPaymentType(_tmpPaymentType);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          // The state text is read raw and then turned into an OrderState by toOrderState, the
          // inverse of the fromOrderState used when binding.
          _tmp = _cursor.getString(_cursorIndexOfState);
        }
        final OrderState _tmpState;
        _tmpState = __dataConverters.toOrderState(_tmp);
        _item.setState(_tmpState);
        final Long _tmpRefundedItemsAmount;
        if (_cursor.isNull(_cursorIndexOfRefundedItemsAmount)) {
          _tmpRefundedItemsAmount = null;
        } else {
          _tmpRefundedItemsAmount = _cursor.getLong(_cursorIndexOfRefundedItemsAmount);
        }
        _item.setRefundedItemsAmount(_tmpRefundedItemsAmount);
        final Long _tmpDepartmentId;
        if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
          _tmpDepartmentId = null;
        } else {
          _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId);
        }
        _item.setDepartmentId(_tmpDepartmentId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _item.setServerId(_tmpServerId);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp_1 = null;
        } else {
          // Each money column is read as a string, or null for NULL, and passed to toBigDecimal.
          // The converter decides what a stored null becomes.
          _tmp_1 = _cursor.getString(_cursorIndexOfPrice);
        }
        final BigDecimal _tmpPrice;
        _tmpPrice = __dataConverters.toBigDecimal(_tmp_1);
        _item.setPrice(_tmpPrice);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTotalPrice);
        }
        final BigDecimal _tmpTotalPrice;
        _tmpTotalPrice = __dataConverters.toBigDecimal(_tmp_2);
        _item.setTotalPrice(_tmpTotalPrice);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDiscountAmount);
        }
        final BigDecimal _tmpDiscountAmount;
        _tmpDiscountAmount = __dataConverters.toBigDecimal(_tmp_3);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfActualPrice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfActualPrice);
        }
        final BigDecimal _tmpActualPrice;
        _tmpActualPrice = __dataConverters.toBigDecimal(_tmp_4);
        _item.setActualPrice(_tmpActualPrice);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfClickTotalSum)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfClickTotalSum);
        }
        final BigDecimal _tmpClickTotalSum;
        _tmpClickTotalSum = __dataConverters.toBigDecimal(_tmp_5);
        _item.setClickTotalSum(_tmpClickTotalSum);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfNonClickTotalSum)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfNonClickTotalSum);
        }
        final BigDecimal _tmpNonClickTotalSum;
        _tmpNonClickTotalSum = __dataConverters.toBigDecimal(_tmp_6);
        _item.setNonClickTotalSum(_tmpNonClickTotalSum);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _item.setCurrency(_tmpCurrency);
        final String _tmpReservationUUID;
        if (_cursor.isNull(_cursorIndexOfReservationUUID)) {
          _tmpReservationUUID = null;
        } else {
          _tmpReservationUUID = _cursor.getString(_cursorIndexOfReservationUUID);
        }
        _item.setReservationUUID(_tmpReservationUUID);
        final String _tmpRegisterId;
        if (_cursor.isNull(_cursorIndexOfRegisterId)) {
          _tmpRegisterId = null;
        } else {
          _tmpRegisterId = _cursor.getString(_cursorIndexOfRegisterId);
        }
        _item.setRegisterId(_tmpRegisterId);
        final Integer _tmpReceiptNumber;
        if (_cursor.isNull(_cursorIndexOfReceiptNumber)) {
          _tmpReceiptNumber = null;
        } else {
          // receiptNumber is fetched with getInt into an Integer. A NULL stays null, and a stored
          // number becomes that int.
          _tmpReceiptNumber = _cursor.getInt(_cursorIndexOfReceiptNumber);
        }
        _item.setReceiptNumber(_tmpReceiptNumber);
        final String _tmpCcuid;
        if (_cursor.isNull(_cursorIndexOfCcuid)) {
          _tmpCcuid = null;
        } else {
          _tmpCcuid = _cursor.getString(_cursorIndexOfCcuid);
        }
        _item.setCcuid(_tmpCcuid);
        // Each row becomes a new OrderEntity. Changing an item in the list does not touch the
        // database until it is written back.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both happen even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one order by its local key, read only from the first row. It returns null when no row
  // matches.
  @Override
  public OrderEntity getById(final long localId) {
    final String _sql = "SELECT * FROM Orders WHERE localId = ?";
    // The query is pooled with one argument slot, and localId fills slot 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRefundedItemsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundedItemsAmount");
      final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
      final int _cursorIndexOfClickTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTotalSum");
      final int _cursorIndexOfNonClickTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "nonClickTotalSum");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfReservationUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationUUID");
      final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
      final int _cursorIndexOfReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNumber");
      final int _cursorIndexOfCcuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ccuid");
      final OrderEntity _result;
      // moveToFirst is false for an empty result, which leads to the null return below instead of
      // an exception.
      if(_cursor.moveToFirst()) {
        _result = new OrderEntity();
        final long _tmpLocalId;
        // Same column-to-setter mapping as getAll, applied to the single matched row.
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // fromLong receives null when createdAt is NULL. Its result is whatever the converter
        // makes of null.
        _result.setCreatedAt(__dataConverters.fromLong(_tmpCreatedAt));
        final long _tmpEventId;
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final String _tmpEventTitle;
        if (_cursor.isNull(_cursorIndexOfEventTitle)) {
          _tmpEventTitle = null;
        } else {
          _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
        }
        _result.setEventTitle(_tmpEventTitle);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _result.setPaymentType(_tmpPaymentType);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfState);
        }
        final OrderState _tmpState;
        _tmpState = __dataConverters.toOrderState(_tmp);
        // A null state string is handed to toOrderState as well, rather than being skipped.
        _result.setState(_tmpState);
        final Long _tmpRefundedItemsAmount;
        if (_cursor.isNull(_cursorIndexOfRefundedItemsAmount)) {
          _tmpRefundedItemsAmount = null;
        } else {
          _tmpRefundedItemsAmount = _cursor.getLong(_cursorIndexOfRefundedItemsAmount);
        }
        _result.setRefundedItemsAmount(_tmpRefundedItemsAmount);
        final Long _tmpDepartmentId;
        if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
          _tmpDepartmentId = null;
        } else {
          _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId);
        }
        _result.setDepartmentId(_tmpDepartmentId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        _result.setServerId(_tmpServerId);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPrice);
        }
        final BigDecimal _tmpPrice;
        _tmpPrice = __dataConverters.toBigDecimal(_tmp_1);
        _result.setPrice(_tmpPrice);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTotalPrice);
        }
        final BigDecimal _tmpTotalPrice;
        _tmpTotalPrice = __dataConverters.toBigDecimal(_tmp_2);
        _result.setTotalPrice(_tmpTotalPrice);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDiscountAmount);
        }
        final BigDecimal _tmpDiscountAmount;
        _tmpDiscountAmount = __dataConverters.toBigDecimal(_tmp_3);
        _result.setDiscountAmount(_tmpDiscountAmount);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfActualPrice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfActualPrice);
        }
        final BigDecimal _tmpActualPrice;
        _tmpActualPrice = __dataConverters.toBigDecimal(_tmp_4);
        _result.setActualPrice(_tmpActualPrice);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfClickTotalSum)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfClickTotalSum);
        }
        final BigDecimal _tmpClickTotalSum;
        _tmpClickTotalSum = __dataConverters.toBigDecimal(_tmp_5);
        _result.setClickTotalSum(_tmpClickTotalSum);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfNonClickTotalSum)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfNonClickTotalSum);
        }
        final BigDecimal _tmpNonClickTotalSum;
        _tmpNonClickTotalSum = __dataConverters.toBigDecimal(_tmp_6);
        _result.setNonClickTotalSum(_tmpNonClickTotalSum);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _result.setCurrency(_tmpCurrency);
        final String _tmpReservationUUID;
        if (_cursor.isNull(_cursorIndexOfReservationUUID)) {
          _tmpReservationUUID = null;
        } else {
          _tmpReservationUUID = _cursor.getString(_cursorIndexOfReservationUUID);
        }
        _result.setReservationUUID(_tmpReservationUUID);
        final String _tmpRegisterId;
        if (_cursor.isNull(_cursorIndexOfRegisterId)) {
          _tmpRegisterId = null;
        } else {
          _tmpRegisterId = _cursor.getString(_cursorIndexOfRegisterId);
        }
        _result.setRegisterId(_tmpRegisterId);
        final Integer _tmpReceiptNumber;
        if (_cursor.isNull(_cursorIndexOfReceiptNumber)) {
          _tmpReceiptNumber = null;
        } else {
          _tmpReceiptNumber = _cursor.getInt(_cursorIndexOfReceiptNumber);
        }
        _result.setReceiptNumber(_tmpReceiptNumber);
        final String _tmpCcuid;
        if (_cursor.isNull(_cursorIndexOfCcuid)) {
          _tmpCcuid = null;
        } else {
          _tmpCcuid = _cursor.getString(_cursorIndexOfCcuid);
        }
        _result.setCcuid(_tmpCcuid);
      } else {
        // No row for this localId. Callers must handle null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing here lets the pool hand the query object to a later call. It is not used again
      // after this method returns.
      _statement.release();
    }
  }

  // Emits the order with this localId, then emits again each time Room reports a change to the
  // Orders table. When the row is absent, the callable returns null and the Flowable emits nothing
  // for that run.
  @Override
  public Flowable<OrderEntity> observeById(final long localId) {
    final String _sql = "SELECT * FROM Orders WHERE localId = ?";
    // The query is acquired and bound once, when the Flowable is built. Every rerun after a table
    // change reuses this same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    // Watches only the Orders table. The false flag means the callable runs outside a transaction,
    // and each run maps at most one row.
    return RxRoom.createFlowable(__db, false, new String[] {"Orders"}, new Callable<OrderEntity>() {
      @Override
      public OrderEntity call() throws Exception {
        // Runs on whatever scheduler the Flowable subscribes on. Each rerun opens a fresh cursor
        // on the shared statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfRefundedItemsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundedItemsAmount");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
          final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
          final int _cursorIndexOfClickTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTotalSum");
          final int _cursorIndexOfNonClickTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "nonClickTotalSum");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfReservationUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationUUID");
          final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
          final int _cursorIndexOfReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNumber");
          final int _cursorIndexOfCcuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ccuid");
          final OrderEntity _result;
          // Only the first row is mapped. Since the rows are looked up by localId, the update and
          // delete statements treat it as the row's key.
          if(_cursor.moveToFirst()) {
            _result = new OrderEntity();
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            _result.setLocalId(_tmpLocalId);
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(__dataConverters.fromLong(_tmpCreatedAt));
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            _result.setEventId(_tmpEventId);
            final String _tmpEventTitle;
            if (_cursor.isNull(_cursorIndexOfEventTitle)) {
              _tmpEventTitle = null;
            } else {
              _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
            }
            _result.setEventTitle(_tmpEventTitle);
            final String _tmpPaymentType;
            if (_cursor.isNull(_cursorIndexOfPaymentType)) {
              _tmpPaymentType = null;
            } else {
              _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            }
            _result.setPaymentType(_tmpPaymentType);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            _result.setPhone(_tmpPhone);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfState);
            }
            final OrderState _tmpState;
            _tmpState = __dataConverters.toOrderState(_tmp);
            _result.setState(_tmpState);
            final Long _tmpRefundedItemsAmount;
            if (_cursor.isNull(_cursorIndexOfRefundedItemsAmount)) {
              _tmpRefundedItemsAmount = null;
            } else {
              _tmpRefundedItemsAmount = _cursor.getLong(_cursorIndexOfRefundedItemsAmount);
            }
            _result.setRefundedItemsAmount(_tmpRefundedItemsAmount);
            final Long _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId);
            }
            _result.setDepartmentId(_tmpDepartmentId);
            final long _tmpServerId;
            _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
            _result.setServerId(_tmpServerId);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPrice);
            }
            final BigDecimal _tmpPrice;
            _tmpPrice = __dataConverters.toBigDecimal(_tmp_1);
            _result.setPrice(_tmpPrice);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTotalPrice);
            }
            final BigDecimal _tmpTotalPrice;
            _tmpTotalPrice = __dataConverters.toBigDecimal(_tmp_2);
            _result.setTotalPrice(_tmpTotalPrice);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDiscountAmount);
            }
            final BigDecimal _tmpDiscountAmount;
            _tmpDiscountAmount = __dataConverters.toBigDecimal(_tmp_3);
            _result.setDiscountAmount(_tmpDiscountAmount);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfActualPrice)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfActualPrice);
            }
            final BigDecimal _tmpActualPrice;
            _tmpActualPrice = __dataConverters.toBigDecimal(_tmp_4);
            _result.setActualPrice(_tmpActualPrice);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfClickTotalSum)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfClickTotalSum);
            }
            final BigDecimal _tmpClickTotalSum;
            _tmpClickTotalSum = __dataConverters.toBigDecimal(_tmp_5);
            _result.setClickTotalSum(_tmpClickTotalSum);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfNonClickTotalSum)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfNonClickTotalSum);
            }
            final BigDecimal _tmpNonClickTotalSum;
            _tmpNonClickTotalSum = __dataConverters.toBigDecimal(_tmp_6);
            _result.setNonClickTotalSum(_tmpNonClickTotalSum);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _result.setCurrency(_tmpCurrency);
            final String _tmpReservationUUID;
            if (_cursor.isNull(_cursorIndexOfReservationUUID)) {
              _tmpReservationUUID = null;
            } else {
              _tmpReservationUUID = _cursor.getString(_cursorIndexOfReservationUUID);
            }
            _result.setReservationUUID(_tmpReservationUUID);
            final String _tmpRegisterId;
            if (_cursor.isNull(_cursorIndexOfRegisterId)) {
              _tmpRegisterId = null;
            } else {
              _tmpRegisterId = _cursor.getString(_cursorIndexOfRegisterId);
            }
            _result.setRegisterId(_tmpRegisterId);
            final Integer _tmpReceiptNumber;
            if (_cursor.isNull(_cursorIndexOfReceiptNumber)) {
              _tmpReceiptNumber = null;
            } else {
              _tmpReceiptNumber = _cursor.getInt(_cursorIndexOfReceiptNumber);
            }
            _result.setReceiptNumber(_tmpReceiptNumber);
            final String _tmpCcuid;
            if (_cursor.isNull(_cursorIndexOfCcuid)) {
              _tmpCcuid = null;
            } else {
              _tmpCcuid = _cursor.getString(_cursorIndexOfCcuid);
            }
            _result.setCcuid(_tmpCcuid);
          } else {
            // A null result tells the Flowable that this rerun has nothing to emit.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement must stay open because later
          // reruns still need it.
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when this callable is finalized by the garbage
      // collector, not when the subscription ends.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the orders whose state is in the given list, ordered by localId, each paired with a
  // display title. It reruns when either Orders or Events changes.
  @Override
  public Flowable<List<OrderDetails>> observeByState(final List<? extends OrderState> statesList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    // COALESCE picks the joined event's title when it is not null, and the order's own eventTitle
    // otherwise. Example: an event titled Concert gives Concert, while a missing event or a null
    // title falls back to the stored eventTitle.
    _stringBuilder.append("        SELECT o.*, COALESCE(e.title, o.eventTitle) as dbEventTitle");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM Orders o");
    _stringBuilder.append("\n");
    // LEFT JOIN keeps orders whose eventId has no Events row. For those, every e column is NULL
    // and the COALESCE falls back.
    _stringBuilder.append("        LEFT JOIN Events e on o.eventId = e.id");
    _stringBuilder.append("\n");
    // The IN list is completed below with one placeholder per requested state.
    _stringBuilder.append("        WHERE state in (");
    final int _inputSize = statesList.size();
    // Writes one comma-separated ? for each element. Example: two states give state in (?,?). An
    // empty list gives state in (), which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY localId");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of states, since the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each state in list order to its placeholder through fromOrderState, the same
    // conversion used when storing. A state that converts to null binds NULL, and state IN (NULL)
    // is never true, so it matches nothing. Duplicate states in the list do not produce duplicate
    // rows.
    for (OrderState _item : statesList) {
      final String _tmp;
      _tmp = __dataConverters.fromOrderState(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Both Orders and Events are watched because the title comes from the join. Renaming an event
    // re-emits the list even though no order changed.
    return RxRoom.createFlowable(__db, false, new String[] {"Orders",
        "Events"}, new Callable<List<OrderDetails>>() {
      @Override
      public List<OrderDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfRefundedItemsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundedItemsAmount");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
          final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
          final int _cursorIndexOfClickTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTotalSum");
          final int _cursorIndexOfNonClickTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "nonClickTotalSum");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfReservationUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationUUID");
          final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
          final int _cursorIndexOfReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNumber");
          final int _cursorIndexOfCcuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ccuid");
          // The computed title column is looked up by its alias. Renaming the alias in the SQL
          // without changing it here makes this lookup throw.
          final int _cursorIndexOfDbEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "dbEventTitle");
          // The list has one entry per joined row. An empty match gives an empty list, which is
          // still emitted.
          final List<OrderDetails> _result = new ArrayList<OrderDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderEntity _tmpOrder;
            // The embedded order is set to null only when every one of its twenty-two columns is
            // NULL. A single non-null column is enough to build it.
            final boolean _isNull = _cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfEventId) && _cursor.isNull(_cursorIndexOfEventTitle) && _cursor.isNull(_cursorIndexOfPaymentType) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfRefundedItemsAmount) && _cursor.isNull(_cursorIndexOfDepartmentId) && _cursor.isNull(_cursorIndexOfServerId) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfTotalPrice) && _cursor.isNull(_cursorIndexOfDiscountAmount) && _cursor.isNull(_cursorIndexOfActualPrice) && _cursor.isNull(_cursorIndexOfClickTotalSum) && _cursor.isNull(_cursorIndexOfNonClickTotalSum) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfReservationUUID) && _cursor.isNull(_cursorIndexOfRegisterId) && _cursor.isNull(_cursorIndexOfReceiptNumber) && _cursor.isNull(_cursorIndexOfCcuid);
            if (_isNull) {
              _tmpOrder = null;
            } else {
              _tmpOrder = new OrderEntity();
              final long _tmpLocalId;
              // localId is read with getLong inside this branch, since at least one order column
              // was non-null.
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              _tmpOrder.setLocalId(_tmpLocalId);
              final Long _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpOrder.setCreatedAt(__dataConverters.fromLong(_tmpCreatedAt));
              final long _tmpEventId;
              _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
              _tmpOrder.setEventId(_tmpEventId);
              final String _tmpEventTitle;
              if (_cursor.isNull(_cursorIndexOfEventTitle)) {
                _tmpEventTitle = null;
              } else {
                _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
              }
              _tmpOrder.setEventTitle(_tmpEventTitle);
              final String _tmpPaymentType;
              if (_cursor.isNull(_cursorIndexOfPaymentType)) {
                _tmpPaymentType = null;
              } else {
                _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
              }
              _tmpOrder.setPaymentType(_tmpPaymentType);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _tmpOrder.setEmail(_tmpEmail);
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _tmpOrder.setPhone(_tmpPhone);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfState);
              }
              final OrderState _tmpState;
              // The state is converted back with toOrderState. Rows reach this point only because
              // their stored string matched one of the bound states.
              _tmpState = __dataConverters.toOrderState(_tmp);
              _tmpOrder.setState(_tmpState);
              final Long _tmpRefundedItemsAmount;
              if (_cursor.isNull(_cursorIndexOfRefundedItemsAmount)) {
                _tmpRefundedItemsAmount = null;
              } else {
                _tmpRefundedItemsAmount = _cursor.getLong(_cursorIndexOfRefundedItemsAmount);
              }
              _tmpOrder.setRefundedItemsAmount(_tmpRefundedItemsAmount);
              final Long _tmpDepartmentId;
              if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
                _tmpDepartmentId = null;
              } else {
                _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId);
              }
              _tmpOrder.setDepartmentId(_tmpDepartmentId);
              final long _tmpServerId;
              _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
              _tmpOrder.setServerId(_tmpServerId);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfPrice)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfPrice);
              }
              final BigDecimal _tmpPrice;
              _tmpPrice = __dataConverters.toBigDecimal(_tmp_1);
              _tmpOrder.setPrice(_tmpPrice);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfTotalPrice);
              }
              final BigDecimal _tmpTotalPrice;
              _tmpTotalPrice = __dataConverters.toBigDecimal(_tmp_2);
              _tmpOrder.setTotalPrice(_tmpTotalPrice);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfDiscountAmount);
              }
              final BigDecimal _tmpDiscountAmount;
              _tmpDiscountAmount = __dataConverters.toBigDecimal(_tmp_3);
              _tmpOrder.setDiscountAmount(_tmpDiscountAmount);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfActualPrice)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfActualPrice);
              }
              final BigDecimal _tmpActualPrice;
              _tmpActualPrice = __dataConverters.toBigDecimal(_tmp_4);
              _tmpOrder.setActualPrice(_tmpActualPrice);
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfClickTotalSum)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfClickTotalSum);
              }
              final BigDecimal _tmpClickTotalSum;
              _tmpClickTotalSum = __dataConverters.toBigDecimal(_tmp_5);
              _tmpOrder.setClickTotalSum(_tmpClickTotalSum);
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfNonClickTotalSum)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfNonClickTotalSum);
              }
              final BigDecimal _tmpNonClickTotalSum;
              _tmpNonClickTotalSum = __dataConverters.toBigDecimal(_tmp_6);
              _tmpOrder.setNonClickTotalSum(_tmpNonClickTotalSum);
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
              }
              _tmpOrder.setCurrency(_tmpCurrency);
              final String _tmpReservationUUID;
              if (_cursor.isNull(_cursorIndexOfReservationUUID)) {
                _tmpReservationUUID = null;
              } else {
                _tmpReservationUUID = _cursor.getString(_cursorIndexOfReservationUUID);
              }
              _tmpOrder.setReservationUUID(_tmpReservationUUID);
              final String _tmpRegisterId;
              if (_cursor.isNull(_cursorIndexOfRegisterId)) {
                _tmpRegisterId = null;
              } else {
                _tmpRegisterId = _cursor.getString(_cursorIndexOfRegisterId);
              }
              _tmpOrder.setRegisterId(_tmpRegisterId);
              final Integer _tmpReceiptNumber;
              if (_cursor.isNull(_cursorIndexOfReceiptNumber)) {
                _tmpReceiptNumber = null;
              } else {
                _tmpReceiptNumber = _cursor.getInt(_cursorIndexOfReceiptNumber);
              }
              _tmpOrder.setReceiptNumber(_tmpReceiptNumber);
              final String _tmpCcuid;
              if (_cursor.isNull(_cursorIndexOfCcuid)) {
                _tmpCcuid = null;
              } else {
                _tmpCcuid = _cursor.getString(_cursorIndexOfCcuid);
              }
              _tmpOrder.setCcuid(_tmpCcuid);
            }
            // The title is read separately from the entity, so it is filled in even when the order
            // part is null.
            final String _tmpOrderEventTitle;
            if (_cursor.isNull(_cursorIndexOfDbEventTitle)) {
              _tmpOrderEventTitle = null;
            } else {
              _tmpOrderEventTitle = _cursor.getString(_cursorIndexOfDbEventTitle);
            }
            // Pairs the order with the resolved title. The entity's own eventTitle still holds the
            // stored value, not the COALESCE result.
            final OrderDetails _item = new OrderDetails(_tmpOrder,_tmpOrderEventTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in observeById, the bound statement is returned to the pool only at finalization. Every
      // rerun before that reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Supplies a paging factory over all orders. Each created source reads one page at a time, and a
  // change to Orders invalidates it so the pager builds a new one.
  @Override
  public DataSource.Factory<Integer, OrderEntity> observeAll() {
    final String _sql = "SELECT * FROM Orders";
    // A single pooled query is shared by every data source this factory creates, and nothing here
    // releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, OrderEntity>() {
      @Override
      public LimitOffsetDataSource<OrderEntity> create() {
        // LimitOffsetDataSource wraps the shown SELECT with LIMIT and OFFSET to load each page,
        // and watches the Orders table. The query has no ORDER BY, so rows are paged in the order
        // SQLite returns them.
        return new LimitOffsetDataSource<OrderEntity>(__db, _statement, false, true, "Orders") {
          @Override
          protected List<OrderEntity> convertRows(Cursor cursor) {
            // Column indexes are looked up again for each page's cursor, because every page is a
            // separate query.
            final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(cursor, "eventTitle");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(cursor, "paymentType");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            final int _cursorIndexOfRefundedItemsAmount = CursorUtil.getColumnIndexOrThrow(cursor, "refundedItemsAmount");
            final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(cursor, "departmentId");
            final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(cursor, "totalPrice");
            final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(cursor, "discountAmount");
            final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(cursor, "actualPrice");
            final int _cursorIndexOfClickTotalSum = CursorUtil.getColumnIndexOrThrow(cursor, "clickTotalSum");
            final int _cursorIndexOfNonClickTotalSum = CursorUtil.getColumnIndexOrThrow(cursor, "nonClickTotalSum");
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            final int _cursorIndexOfReservationUUID = CursorUtil.getColumnIndexOrThrow(cursor, "reservationUUID");
            final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(cursor, "registerId");
            final int _cursorIndexOfReceiptNumber = CursorUtil.getColumnIndexOrThrow(cursor, "receiptNumber");
            final int _cursorIndexOfCcuid = CursorUtil.getColumnIndexOrThrow(cursor, "ccuid");
            // The returned list holds only the rows of this page, sized to that page's row count.
            final List<OrderEntity> _result = new ArrayList<OrderEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final OrderEntity _item;
              _item = new OrderEntity();
              final long _tmpLocalId;
              _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
              _item.setLocalId(_tmpLocalId);
              final Long _tmpCreatedAt;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _item.setCreatedAt(__dataConverters.fromLong(_tmpCreatedAt));
              final long _tmpEventId;
              _tmpEventId = cursor.getLong(_cursorIndexOfEventId);
              _item.setEventId(_tmpEventId);
              final String _tmpEventTitle;
              if (cursor.isNull(_cursorIndexOfEventTitle)) {
                _tmpEventTitle = null;
              } else {
                _tmpEventTitle = cursor.getString(_cursorIndexOfEventTitle);
              }
              _item.setEventTitle(_tmpEventTitle);
              final String _tmpPaymentType;
              if (cursor.isNull(_cursorIndexOfPaymentType)) {
                _tmpPaymentType = null;
              } else {
                _tmpPaymentType = cursor.getString(_cursorIndexOfPaymentType);
              }
              _item.setPaymentType(_tmpPaymentType);
              final String _tmpEmail;
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
              _item.setEmail(_tmpEmail);
              final String _tmpPhone;
              if (cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = cursor.getString(_cursorIndexOfPhone);
              }
              _item.setPhone(_tmpPhone);
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfState)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfState);
              }
              final OrderState _tmpState;
              _tmpState = __dataConverters.toOrderState(_tmp);
              _item.setState(_tmpState);
              final Long _tmpRefundedItemsAmount;
              if (cursor.isNull(_cursorIndexOfRefundedItemsAmount)) {
                _tmpRefundedItemsAmount = null;
              } else {
                _tmpRefundedItemsAmount = cursor.getLong(_cursorIndexOfRefundedItemsAmount);
              }
              _item.setRefundedItemsAmount(_tmpRefundedItemsAmount);
              final Long _tmpDepartmentId;
              if (cursor.isNull(_cursorIndexOfDepartmentId)) {
                _tmpDepartmentId = null;
              } else {
                _tmpDepartmentId = cursor.getLong(_cursorIndexOfDepartmentId);
              }
              _item.setDepartmentId(_tmpDepartmentId);
              final long _tmpServerId;
              _tmpServerId = cursor.getLong(_cursorIndexOfServerId);
              _item.setServerId(_tmpServerId);
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfPrice)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfPrice);
              }
              final BigDecimal _tmpPrice;
              _tmpPrice = __dataConverters.toBigDecimal(_tmp_1);
              _item.setPrice(_tmpPrice);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfTotalPrice)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfTotalPrice);
              }
              final BigDecimal _tmpTotalPrice;
              _tmpTotalPrice = __dataConverters.toBigDecimal(_tmp_2);
              _item.setTotalPrice(_tmpTotalPrice);
              final String _tmp_3;
              if (cursor.isNull(_cursorIndexOfDiscountAmount)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = cursor.getString(_cursorIndexOfDiscountAmount);
              }
              final BigDecimal _tmpDiscountAmount;
              _tmpDiscountAmount = __dataConverters.toBigDecimal(_tmp_3);
              _item.setDiscountAmount(_tmpDiscountAmount);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfActualPrice)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfActualPrice);
              }
              final BigDecimal _tmpActualPrice;
              _tmpActualPrice = __dataConverters.toBigDecimal(_tmp_4);
              _item.setActualPrice(_tmpActualPrice);
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfClickTotalSum)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfClickTotalSum);
              }
              final BigDecimal _tmpClickTotalSum;
              _tmpClickTotalSum = __dataConverters.toBigDecimal(_tmp_5);
              _item.setClickTotalSum(_tmpClickTotalSum);
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfNonClickTotalSum)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfNonClickTotalSum);
              }
              final BigDecimal _tmpNonClickTotalSum;
              _tmpNonClickTotalSum = __dataConverters.toBigDecimal(_tmp_6);
              _item.setNonClickTotalSum(_tmpNonClickTotalSum);
              final String _tmpCurrency;
              if (cursor.isNull(_cursorIndexOfCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = cursor.getString(_cursorIndexOfCurrency);
              }
              _item.setCurrency(_tmpCurrency);
              final String _tmpReservationUUID;
              if (cursor.isNull(_cursorIndexOfReservationUUID)) {
                _tmpReservationUUID = null;
              } else {
                _tmpReservationUUID = cursor.getString(_cursorIndexOfReservationUUID);
              }
              _item.setReservationUUID(_tmpReservationUUID);
              final String _tmpRegisterId;
              if (cursor.isNull(_cursorIndexOfRegisterId)) {
                _tmpRegisterId = null;
              } else {
                _tmpRegisterId = cursor.getString(_cursorIndexOfRegisterId);
              }
              _item.setRegisterId(_tmpRegisterId);
              final Integer _tmpReceiptNumber;
              if (cursor.isNull(_cursorIndexOfReceiptNumber)) {
                _tmpReceiptNumber = null;
              } else {
                _tmpReceiptNumber = cursor.getInt(_cursorIndexOfReceiptNumber);
              }
              _item.setReceiptNumber(_tmpReceiptNumber);
              final String _tmpCcuid;
              if (cursor.isNull(_cursorIndexOfCcuid)) {
                _tmpCcuid = null;
              } else {
                _tmpCcuid = cursor.getString(_cursorIndexOfCcuid);
              }
              _item.setCcuid(_tmpCcuid);
              _result.add(_item);
            }
            // The page list goes back to LimitOffsetDataSource, which hands it to the pager.
            return _result;
          }
        };
      }
    };
  }

  // Finds an order by its server-side id. If several rows share this serverId, the first returned
  // row is used; with no ORDER BY, which one that is depends on SQLite. It returns null when none
  // match.
  @Override
  public OrderEntity getByServerId(final long serverId) {
    final String _sql = "SELECT * FROM Orders WHERE serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // serverId fills the only placeholder, and the lookup has no localId condition.
    _statement.bindLong(_argIndex, serverId);
    __db.assertNotSuspendingTransaction();
    // Blocking query on the caller's thread, without an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "localId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTitle");
      final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfRefundedItemsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundedItemsAmount");
      final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
      final int _cursorIndexOfClickTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTotalSum");
      final int _cursorIndexOfNonClickTotalSum = CursorUtil.getColumnIndexOrThrow(_cursor, "nonClickTotalSum");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfReservationUUID = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationUUID");
      final int _cursorIndexOfRegisterId = CursorUtil.getColumnIndexOrThrow(_cursor, "registerId");
      final int _cursorIndexOfReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNumber");
      final int _cursorIndexOfCcuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ccuid");
      final OrderEntity _result;
      // An empty result skips all mapping and falls through to the null return.
      if(_cursor.moveToFirst()) {
        _result = new OrderEntity();
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _result.setLocalId(_tmpLocalId);
        final Long _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _result.setCreatedAt(__dataConverters.fromLong(_tmpCreatedAt));
        final long _tmpEventId;
        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
        _result.setEventId(_tmpEventId);
        final String _tmpEventTitle;
        if (_cursor.isNull(_cursorIndexOfEventTitle)) {
          _tmpEventTitle = null;
        } else {
          _tmpEventTitle = _cursor.getString(_cursorIndexOfEventTitle);
        }
        _result.setEventTitle(_tmpEventTitle);
        final String _tmpPaymentType;
        if (_cursor.isNull(_cursorIndexOfPaymentType)) {
          _tmpPaymentType = null;
        } else {
          _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
        }
        _result.setPaymentType(_tmpPaymentType);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfState);
        }
        final OrderState _tmpState;
        _tmpState = __dataConverters.toOrderState(_tmp);
        _result.setState(_tmpState);
        final Long _tmpRefundedItemsAmount;
        if (_cursor.isNull(_cursorIndexOfRefundedItemsAmount)) {
          _tmpRefundedItemsAmount = null;
        } else {
          _tmpRefundedItemsAmount = _cursor.getLong(_cursorIndexOfRefundedItemsAmount);
        }
        _result.setRefundedItemsAmount(_tmpRefundedItemsAmount);
        final Long _tmpDepartmentId;
        if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
          _tmpDepartmentId = null;
        } else {
          _tmpDepartmentId = _cursor.getLong(_cursorIndexOfDepartmentId);
        }
        _result.setDepartmentId(_tmpDepartmentId);
        final long _tmpServerId;
        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
        // The serverId read back equals the argument, since the WHERE clause filtered on it.
        _result.setServerId(_tmpServerId);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPrice);
        }
        final BigDecimal _tmpPrice;
        _tmpPrice = __dataConverters.toBigDecimal(_tmp_1);
        _result.setPrice(_tmpPrice);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfTotalPrice);
        }
        final BigDecimal _tmpTotalPrice;
        _tmpTotalPrice = __dataConverters.toBigDecimal(_tmp_2);
        _result.setTotalPrice(_tmpTotalPrice);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDiscountAmount);
        }
        final BigDecimal _tmpDiscountAmount;
        _tmpDiscountAmount = __dataConverters.toBigDecimal(_tmp_3);
        _result.setDiscountAmount(_tmpDiscountAmount);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfActualPrice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfActualPrice);
        }
        final BigDecimal _tmpActualPrice;
        _tmpActualPrice = __dataConverters.toBigDecimal(_tmp_4);
        _result.setActualPrice(_tmpActualPrice);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfClickTotalSum)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfClickTotalSum);
        }
        final BigDecimal _tmpClickTotalSum;
        _tmpClickTotalSum = __dataConverters.toBigDecimal(_tmp_5);
        _result.setClickTotalSum(_tmpClickTotalSum);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfNonClickTotalSum)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfNonClickTotalSum);
        }
        final BigDecimal _tmpNonClickTotalSum;
        _tmpNonClickTotalSum = __dataConverters.toBigDecimal(_tmp_6);
        _result.setNonClickTotalSum(_tmpNonClickTotalSum);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _result.setCurrency(_tmpCurrency);
        final String _tmpReservationUUID;
        if (_cursor.isNull(_cursorIndexOfReservationUUID)) {
          _tmpReservationUUID = null;
        } else {
          _tmpReservationUUID = _cursor.getString(_cursorIndexOfReservationUUID);
        }
        _result.setReservationUUID(_tmpReservationUUID);
        final String _tmpRegisterId;
        if (_cursor.isNull(_cursorIndexOfRegisterId)) {
          _tmpRegisterId = null;
        } else {
          _tmpRegisterId = _cursor.getString(_cursorIndexOfRegisterId);
        }
        _result.setRegisterId(_tmpRegisterId);
        final Integer _tmpReceiptNumber;
        if (_cursor.isNull(_cursorIndexOfReceiptNumber)) {
          _tmpReceiptNumber = null;
        } else {
          _tmpReceiptNumber = _cursor.getInt(_cursorIndexOfReceiptNumber);
        }
        _result.setReceiptNumber(_tmpReceiptNumber);
        final String _tmpCcuid;
        if (_cursor.isNull(_cursorIndexOfCcuid)) {
          _tmpCcuid = null;
        } else {
          _tmpCcuid = _cursor.getString(_cursorIndexOfCcuid);
        }
        _result.setCcuid(_tmpCcuid);
      } else {
        // No order with this serverId is stored locally.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the statement released even when mapping throws.
      _statement.release();
    }
  }

  // Lists the type converters the database must provide to this DAO. The list is empty because
  // DataConverters is instantiated directly in a field, not requested from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
