/*
 * Stores ItemTypeEntity objects in the ItemTypes table through Room and reads them back, on their
 * own or joined with group, price-zone and event tables. Writes use three adapters built once in
 * the constructor (insert-or-replace, delete by id, update by id) and a shared DELETE statement,
 * and each write call runs in its own transaction. Reads build a RoomSQLiteQuery, bind arguments
 * by position and copy each cursor row field by field into a new entity, passing enum, date, list
 * and boolean columns through the shared __dataConverters instance. The blocking list and
 * single-row reads run at once and release their query in a finally block. The Flowable and Maybe
 * reads bind their arguments once and run the same query on each subscription, and the Flowables
 * run it again whenever a watched table changes.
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
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import no.peldero.ticketco.models.db.DataConverters;

/**
 * Implements ItemTypeDao against one RoomDatabase. The adapters and shared statement held in the
 * fields are created once per instance and reused by every write, so an instance stays tied to the
 * database passed to its constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemTypeDao_Impl implements ItemTypeDao {
  // Every adapter, shared statement and query in this class runs against this database, and it
  // also supplies the begin, mark-successful and end calls that wrap each write.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and calls bind once per entity. The 29 columns named in
  // its query must stay in the same order as the placeholder numbers used in bind, or values land
  // in the wrong columns.
  private final EntityInsertionAdapter<ItemTypeEntity> __insertionAdapterOfItemTypeEntity;

  // One converter instance shared by every bind and every read in this class. Operation, sync
  // type, ticket type and the discount id list are written as text through it, and dates as Long.
  // Reads call the matching to- or from- method, so a change to one direction alters what later
  // reads return for rows already stored.
  private final DataConverters __dataConverters = new DataConverters();

  // Deletes by id alone; no other field of the passed entity plays any part in which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<ItemTypeEntity> __deletionAdapterOfItemTypeEntity;

  // Rewrites every column of the row whose id equals the entity's id, using a 30-placeholder
  // UPDATE.
  private final EntityDeletionOrUpdateAdapter<ItemTypeEntity> __updateAdapterOfItemTypeEntity;

  // A single reusable DELETE statement. acquire hands out the compiled statement and release hands
  // it back, so truncate must pair the two calls.
  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  // Only builds the write helpers. None of them runs SQL until a DAO method uses it, so the
  // constructor itself does no database work.
  public ItemTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insertion adapter. Its createQuery text and its bind method together define how an
    // entity is laid out in a row.
    this.__insertionAdapterOfItemTypeEntity = new EntityInsertionAdapter<ItemTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that would break the table's primary-key or uniqueness rule
        // replaces the existing conflicting row instead of failing. Inserting the same entity
        // twice therefore leaves one row, not an error. There are 29 placeholders, one per listed
        // column.
        return "INSERT OR REPLACE INTO `ItemTypes` (`id`,`defaultImage`,`bigImage`,`op`,`title`,`maxItemsPerOrder`,`publishAt`,`unPublishAt`,`entityId`,`retailPrice`,`itemPrice`,`itemFee`,`itemVat`,`sync`,`quantity`,`ticketType`,`timeValidationEnabled`,`validFrom`,`validTill`,`salesEnabled`,`amount`,`sortIndex`,`discountIds`,`timeSlotFrom`,`timeSlotTo`,`capacityName`,`currency`,`membershipRequired`,`clickCardRequired`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 29 in the column order of the query above. Each nullable field
      // binds NULL explicitly instead of passing null to a typed bind method.
      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTypeEntity value) {
        // A null id is stored as NULL, and each read path below keeps it as a null Long.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDefaultImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDefaultImage());
        }
        if (value.getBigImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBigImage());
        }
        // The operation value goes to the converter first, and a null result from the converter
        // stores NULL in the op column.
        final String _tmp;
        _tmp = __dataConverters.fromOperation(value.getOp());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        // Bound with no null branch, so this column never receives NULL from this adapter. The
        // same holds for entityId, quantity, amount and sortIndex below.
        stmt.bindLong(6, value.getMaxItemsPerOrder());
        final Long _tmp_1;
        // Dates pass through dateToLong. When it yields null the column is NULL, and reads hand
        // that null to fromLong.
        _tmp_1 = __dataConverters.dateToLong(value.getPublishAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __dataConverters.dateToLong(value.getUnPublishAt());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        // entityId is the column that observeByEvent, observeByEventAndTitle and the group queries
        // compare with their event argument.
        stmt.bindLong(9, value.getEntityId());
        // Retail price, item price, fee and VAT are stored as text exactly as the entity holds
        // them, so no numeric parsing or rounding happens on the way in or out.
        if (value.getRetailPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRetailPrice());
        }
        if (value.getItemPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getItemPrice());
        }
        if (value.getItemFee() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getItemFee());
        }
        if (value.getItemVat() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getItemVat());
        }
        final String _tmp_3;
        // Sync state is stored as whatever text fromSyncType returns, and NULL when it returns
        // null.
        _tmp_3 = __dataConverters.fromSyncType(value.getSync());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        // quantity and amount are separate columns. Only amount is checked, with amount > 0, by
        // the price-zone queries.
        stmt.bindLong(15, value.getQuantity());
        final String _tmp_4;
        // Ticket type is stored as converter text. The last group query compares this stored text
        // directly with the literal 'CASH_FREE', so the converter's output must match that literal
        // for the filter to exclude such rows.
        _tmp_4 = __dataConverters.fromTicketType(value.getTicketType());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final int _tmp_5;
        // A non-null boolean becomes 1 or 0. Reads treat any non-zero value as true, so this
        // mapping round-trips.
        _tmp_5 = value.getTimeValidationEnabled() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final Long _tmp_6;
        _tmp_6 = __dataConverters.dateToLong(value.getValidFrom());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = __dataConverters.dateToLong(value.getValidTill());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_7);
        }
        final int _tmp_8;
        _tmp_8 = value.getSalesEnabled() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
        // amount and sortIndex are bound as plain integers with no conversion.
        stmt.bindLong(21, value.getAmount());
        stmt.bindLong(22, value.getSortIndex());
        final String _tmp_9;
        // The discount id list is flattened into one text value by fromIntList and split back by
        // toIntList on every read.
        _tmp_9 = __dataConverters.fromIntList(value.getDiscountIds());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
        final Long _tmp_10;
        // Time-slot bounds use the same Date-to-Long conversion as the publish and validity dates.
        _tmp_10 = __dataConverters.dateToLong(value.getTimeSlotFrom());
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_10);
        }
        final Long _tmp_11;
        _tmp_11 = __dataConverters.dateToLong(value.getTimeSlotTo());
        if (_tmp_11 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_11);
        }
        // Capacity name and currency are stored as given, NULL included.
        if (value.getCapacityName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCapacityName());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCurrency());
        }
        final Integer _tmp_12;
        // membershipRequired is a nullable Boolean, so it keeps three states: null stores NULL,
        // true stores 1 and false stores 0. The read paths map NULL back to null, not to false.
        final Boolean _tmp_13 = value.getMembershipRequired();
        if (_tmp_13 == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _tmp_13 ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_12);
        }
        final Integer _tmp_14;
        // Same three-state mapping as membershipRequired, for placeholder 29, the last column of
        // the insert.
        final Boolean _tmp_15 = value.getClickCardRequired();
        if (_tmp_15 == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _tmp_15 ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_14);
        }
      }
    };
    // Delete adapter. handle binds the entity's id into the single placeholder and runs the DELETE
    // once.
    this.__deletionAdapterOfItemTypeEntity = new EntityDeletionOrUpdateAdapter<ItemTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only. A row whose other columns differ from the entity is still removed.
        return "DELETE FROM `ItemTypes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTypeEntity value) {
        // A null id binds NULL. Since id = NULL is never true in SQL, such an entity deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter. It shares the column list and null rules of the insertion adapter and adds
    // the id again for the WHERE clause.
    this.__updateAdapterOfItemTypeEntity = new EntityDeletionOrUpdateAdapter<ItemTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this statement and undoes its own change if a constraint fails.
        // Placeholders 1 to 29 feed the SET list and placeholder 30 the WHERE. Both come from the
        // entity's id, so the row's key is rewritten with the value it already has.
        return "UPDATE OR ABORT `ItemTypes` SET `id` = ?,`defaultImage` = ?,`bigImage` = ?,`op` = ?,`title` = ?,`maxItemsPerOrder` = ?,`publishAt` = ?,`unPublishAt` = ?,`entityId` = ?,`retailPrice` = ?,`itemPrice` = ?,`itemFee` = ?,`itemVat` = ?,`sync` = ?,`quantity` = ?,`ticketType` = ?,`timeValidationEnabled` = ?,`validFrom` = ?,`validTill` = ?,`salesEnabled` = ?,`amount` = ?,`sortIndex` = ?,`discountIds` = ?,`timeSlotFrom` = ?,`timeSlotTo` = ?,`capacityName` = ?,`currency` = ?,`membershipRequired` = ?,`clickCardRequired` = ? WHERE `id` = ?";
      }

      // Binds in the same order as the insertion adapter. A new column has to be added to both
      // query strings and both bind methods at matching positions.
      @Override
      public void bind(SupportSQLiteStatement stmt, ItemTypeEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDefaultImage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDefaultImage());
        }
        if (value.getBigImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBigImage());
        }
        final String _tmp;
        _tmp = __dataConverters.fromOperation(value.getOp());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        stmt.bindLong(6, value.getMaxItemsPerOrder());
        final Long _tmp_1;
        _tmp_1 = __dataConverters.dateToLong(value.getPublishAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __dataConverters.dateToLong(value.getUnPublishAt());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        stmt.bindLong(9, value.getEntityId());
        if (value.getRetailPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRetailPrice());
        }
        if (value.getItemPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getItemPrice());
        }
        if (value.getItemFee() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getItemFee());
        }
        if (value.getItemVat() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getItemVat());
        }
        final String _tmp_3;
        _tmp_3 = __dataConverters.fromSyncType(value.getSync());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        stmt.bindLong(15, value.getQuantity());
        final String _tmp_4;
        _tmp_4 = __dataConverters.fromTicketType(value.getTicketType());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.getTimeValidationEnabled() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final Long _tmp_6;
        _tmp_6 = __dataConverters.dateToLong(value.getValidFrom());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_6);
        }
        final Long _tmp_7;
        _tmp_7 = __dataConverters.dateToLong(value.getValidTill());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_7);
        }
        final int _tmp_8;
        _tmp_8 = value.getSalesEnabled() ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
        stmt.bindLong(21, value.getAmount());
        stmt.bindLong(22, value.getSortIndex());
        final String _tmp_9;
        _tmp_9 = __dataConverters.fromIntList(value.getDiscountIds());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
        final Long _tmp_10;
        _tmp_10 = __dataConverters.dateToLong(value.getTimeSlotFrom());
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_10);
        }
        final Long _tmp_11;
        _tmp_11 = __dataConverters.dateToLong(value.getTimeSlotTo());
        if (_tmp_11 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_11);
        }
        if (value.getCapacityName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCapacityName());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCurrency());
        }
        final Integer _tmp_12;
        final Boolean _tmp_13 = value.getMembershipRequired();
        if (_tmp_13 == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _tmp_13 ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_12);
        }
        final Integer _tmp_14;
        final Boolean _tmp_15 = value.getClickCardRequired();
        if (_tmp_15 == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _tmp_15 ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_14);
        }
        // Placeholder 30 repeats the id from placeholder 1 for the WHERE clause. A null id
        // therefore matches no row and the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getId());
        }
      }
    };
    // Shared statement for truncate. createQuery is read when the statement is first compiled, and
    // the compiled form is reused afterwards.
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every ItemTypes row is removed and the other tables queried in this
        // class are left untouched.
        final String _query = "DELETE FROM ItemTypes";
        return _query;
      }
    };
  }

  // All entities go in one transaction. If binding or inserting any of them throws, the success
  // mark is skipped and the whole batch is rolled back, so a failed call leaves no partial insert.
  // An empty collection commits an empty transaction.
  @Override
  public void insert(final Collection<ItemTypeEntity> obj) {
    // Room's guard against this blocking call running from a context inherited from a suspending
    // transaction it is not part of; it throws instead of running the write outside that
    // transaction.
    __db.assertNotSuspendingTransaction();
    // beginTransaction must come after the guard and before the adapter call, so every row of this
    // call commits or rolls back together.
    __db.beginTransaction();
    try {
      // For each element, insert binds it into the shared insert statement and runs it. A
      // conflicting existing row is replaced, as set by OR REPLACE.
      __insertionAdapterOfItemTypeEntity.insert(obj);
      // Reached only if every insert returned normally. An exception skips this line, and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction begun above is always ended. It commits
      // if marked successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  // Single-entity insert with the same transaction, guard and replace-on-conflict rules as the
  // collection form.
  @Override
  public void insert(final ItemTypeEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemTypeEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of insert. All given entities share one transaction, and a call with no arguments
  // commits nothing.
  @Override
  public void insert(final ItemTypeEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemTypeEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals obj's id, inside its own transaction. A missing row is not an
  // error; the delete simply affects nothing.
  @Override
  public void delete(final ItemTypeEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE once for this entity.
      __deletionAdapterOfItemTypeEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row with obj's id. If no row has that id, nothing changes and no error is raised,
  // whereas insert would add the row.
  @Override
  public void update(final ItemTypeEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 30 placeholders and runs the UPDATE once.
      __updateAdapterOfItemTypeEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table inside a transaction. The shared statement is acquired before the
  // transaction starts and released only after it ends.
  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    // Takes the compiled shared statement. A second caller arriving while it is held gets a fresh
    // one instead of waiting.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction first, so the statement is released only after its work is committed
      // or rolled back.
      __db.endTransaction();
      // Every acquire must be paired with release. Without it, the next acquire finds the shared
      // statement still taken and compiles a new one.
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  // Reads every row and maps each to a new ItemTypeEntity. The query has no ORDER BY, so the order
  // is whatever SQLite returns, and an empty table gives an empty list, never null.
  @Override
  public List<ItemTypeEntity> getAll() {
    // Plain select of all columns; the column-name lookups below depend on these names.
    final String _sql = "SELECT * FROM ItemTypes";
    // Takes a query object from Room's shared pool, sized here for zero arguments. The finally
    // block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same guard as the writes, so a blocking read is refused inside a foreign
    // suspending-transaction context.
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor into memory first. The null argument
    // passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, not per row. getColumnIndexOrThrow
      // throws if a name is absent from the result, so a column renamed in the table but not here
      // fails at read time instead of returning wrong data.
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
      // Presized with the row count so the list does not grow while it is being filled.
      final List<ItemTypeEntity> _result = new ArrayList<ItemTypeEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and does nothing
      // for an empty result.
      while(_cursor.moveToNext()) {
        final ItemTypeEntity _item;
        _item = new ItemTypeEntity();
        final Long _tmpId;
        // The NULL check comes before getLong so that a NULL id stays null instead of being read
        // as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDefaultImage;
        if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
          _tmpDefaultImage = null;
        } else {
          _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
        }
        _item.setDefaultImage(_tmpDefaultImage);
        final String _tmpBigImage;
        if (_cursor.isNull(_cursorIndexOfBigImage)) {
          _tmpBigImage = null;
        } else {
          _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
        }
        _item.setBigImage(_tmpBigImage);
        // The op text is first read as a nullable String and then turned back into its type by
        // toOperation. What NULL or unexpected text becomes is decided by that converter.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOp);
        }
        _item.setOp(__dataConverters.toOperation(_tmp));
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final long _tmpMaxItemsPerOrder;
        // Read with getLong and no NULL check, matching the insert side, which never binds NULL
        // for this column.
        _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
        _item.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPublishAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfPublishAt);
        }
        final Date _tmpPublishAt;
        // fromLong turns the stored Long back into a Date. A NULL column reaches it as null.
        _tmpPublishAt = __dataConverters.fromLong(_tmp_1);
        _item.setPublishAt(_tmpPublishAt);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUnPublishAt);
        }
        final Date _tmpUnPublishAt;
        _tmpUnPublishAt = __dataConverters.fromLong(_tmp_2);
        _item.setUnPublishAt(_tmpUnPublishAt);
        final long _tmpEntityId;
        // The owning event's id, read as a plain long; it is the value the event-filtered queries
        // compare against.
        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
        _item.setEntityId(_tmpEntityId);
        final String _tmpRetailPrice;
        if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
          _tmpRetailPrice = null;
        } else {
          _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
        }
        _item.setRetailPrice(_tmpRetailPrice);
        final String _tmpItemPrice;
        if (_cursor.isNull(_cursorIndexOfItemPrice)) {
          _tmpItemPrice = null;
        } else {
          _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        }
        _item.setItemPrice(_tmpItemPrice);
        final String _tmpItemFee;
        if (_cursor.isNull(_cursorIndexOfItemFee)) {
          _tmpItemFee = null;
        } else {
          _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
        }
        _item.setItemFee(_tmpItemFee);
        final String _tmpItemVat;
        if (_cursor.isNull(_cursorIndexOfItemVat)) {
          _tmpItemVat = null;
        } else {
          _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
        }
        _item.setItemVat(_tmpItemVat);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSync);
        }
        // Sync text goes back through toSyncType, the reverse of fromSyncType used on insert.
        _item.setSync(__dataConverters.toSyncType(_tmp_3));
        final long _tmpQuantity;
        _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTicketType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTicketType);
        }
        // Ticket type text goes back through toTicketType.
        _item.setTicketType(__dataConverters.toTicketType(_tmp_4));
        final boolean _tmpTimeValidationEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
        // Any non-zero stored integer reads as true. For example 1, 2 and -1 all give true, and
        // only 0 gives false.
        _tmpTimeValidationEnabled = _tmp_5 != 0;
        _item.setTimeValidationEnabled(_tmpTimeValidationEnabled);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfValidFrom);
        }
        final Date _tmpValidFrom;
        _tmpValidFrom = __dataConverters.fromLong(_tmp_6);
        _item.setValidFrom(_tmpValidFrom);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfValidTill)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfValidTill);
        }
        final Date _tmpValidTill;
        _tmpValidTill = __dataConverters.fromLong(_tmp_7);
        _item.setValidTill(_tmpValidTill);
        final boolean _tmpSalesEnabled;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSalesEnabled);
        _tmpSalesEnabled = _tmp_8 != 0;
        _item.setSalesEnabled(_tmpSalesEnabled);
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final long _tmpSortIndex;
        _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
        _item.setSortIndex(_tmpSortIndex);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDiscountIds);
        }
        final List<Integer> _tmpDiscountIds;
        // toIntList rebuilds the discount id list from the stored text written by fromIntList.
        _tmpDiscountIds = __dataConverters.toIntList(_tmp_9);
        _item.setDiscountIds(_tmpDiscountIds);
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
        }
        final Date _tmpTimeSlotFrom;
        _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_10);
        _item.setTimeSlotFrom(_tmpTimeSlotFrom);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
        }
        final Date _tmpTimeSlotTo;
        _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_11);
        _item.setTimeSlotTo(_tmpTimeSlotTo);
        final String _tmpCapacityName;
        if (_cursor.isNull(_cursorIndexOfCapacityName)) {
          _tmpCapacityName = null;
        } else {
          _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
        }
        _item.setCapacityName(_tmpCapacityName);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _item.setCurrency(_tmpCurrency);
        final Boolean _tmpMembershipRequired;
        final Integer _tmp_12;
        // A NULL column keeps membershipRequired null. Only a stored number goes through the
        // non-zero test below.
        if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfMembershipRequired);
        }
        if (_tmp_12 == null) {
          _tmpMembershipRequired = null;
        } else {
          // A stored 0 becomes false, and any other number becomes true.
          _tmpMembershipRequired = _tmp_12 != 0;
        }
        _item.setMembershipRequired(_tmpMembershipRequired);
        final Boolean _tmpClickCardRequired;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfClickCardRequired);
        }
        if (_tmp_13 == null) {
          _tmpClickCardRequired = null;
        } else {
          _tmpClickCardRequired = _tmp_13 != 0;
        }
        _item.setClickCardRequired(_tmpClickCardRequired);
        // The entity is added only after all 29 setters have run, so the list never holds a
        // half-filled item.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool even when a conversion throws partway
      // through the loop; in that case the partly built list is discarded.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the given id, or null when none exists. If several rows matched, only the
  // first is used.
  @Override
  public ItemTypeEntity getById(final long itemTypeId) {
    // One placeholder for the id. The long parameter cannot be null, so there is no NULL branch.
    final String _sql = "SELECT * FROM ItemTypes WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so the single argument goes to index 1.
    _statement.bindLong(_argIndex, itemTypeId);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread, which must therefore be allowed to do blocking database work.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final ItemTypeEntity _result;
      // moveToFirst returns false for an empty result, which leads to the null result below
      // instead of an entity with default values.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpDefaultImage;
        if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
          _tmpDefaultImage = null;
        } else {
          _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
        }
        final String _tmpBigImage;
        if (_cursor.isNull(_cursorIndexOfBigImage)) {
          _tmpBigImage = null;
        } else {
          _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
        }
        // Unlike the list reads, every value is first held in a local. The entity is created only
        // after the last column has been read.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOp);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpMaxItemsPerOrder;
        _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPublishAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfPublishAt);
        }
        final Date _tmpPublishAt;
        _tmpPublishAt = __dataConverters.fromLong(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUnPublishAt);
        }
        final Date _tmpUnPublishAt;
        _tmpUnPublishAt = __dataConverters.fromLong(_tmp_2);
        final long _tmpEntityId;
        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
        final String _tmpRetailPrice;
        if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
          _tmpRetailPrice = null;
        } else {
          _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
        }
        final String _tmpItemPrice;
        if (_cursor.isNull(_cursorIndexOfItemPrice)) {
          _tmpItemPrice = null;
        } else {
          _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        }
        final String _tmpItemFee;
        if (_cursor.isNull(_cursorIndexOfItemFee)) {
          _tmpItemFee = null;
        } else {
          _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
        }
        final String _tmpItemVat;
        if (_cursor.isNull(_cursorIndexOfItemVat)) {
          _tmpItemVat = null;
        } else {
          _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSync);
        }
        final long _tmpQuantity;
        _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTicketType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTicketType);
        }
        final boolean _tmpTimeValidationEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
        _tmpTimeValidationEnabled = _tmp_5 != 0;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfValidFrom);
        }
        final Date _tmpValidFrom;
        _tmpValidFrom = __dataConverters.fromLong(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfValidTill)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfValidTill);
        }
        final Date _tmpValidTill;
        _tmpValidTill = __dataConverters.fromLong(_tmp_7);
        final boolean _tmpSalesEnabled;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSalesEnabled);
        _tmpSalesEnabled = _tmp_8 != 0;
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        final long _tmpSortIndex;
        _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDiscountIds);
        }
        final List<Integer> _tmpDiscountIds;
        _tmpDiscountIds = __dataConverters.toIntList(_tmp_9);
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
        }
        final Date _tmpTimeSlotFrom;
        _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_10);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
        }
        final Date _tmpTimeSlotTo;
        _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_11);
        final String _tmpCapacityName;
        if (_cursor.isNull(_cursorIndexOfCapacityName)) {
          _tmpCapacityName = null;
        } else {
          _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final Boolean _tmpMembershipRequired;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfMembershipRequired);
        }
        if (_tmp_12 == null) {
          _tmpMembershipRequired = null;
        } else {
          _tmpMembershipRequired = _tmp_12 != 0;
        }
        final Boolean _tmpClickCardRequired;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfClickCardRequired);
        }
        if (_tmp_13 == null) {
          _tmpClickCardRequired = null;
        } else {
          _tmpClickCardRequired = _tmp_13 != 0;
        }
        // Built only once every column has been read, so a conversion failure above never leaves a
        // partly filled entity behind.
        _result = new ItemTypeEntity();
        _result.setId(_tmpId);
        _result.setDefaultImage(_tmpDefaultImage);
        _result.setBigImage(_tmpBigImage);
        // The op, sync and ticket-type conversions run here, at set time, not while reading the
        // column.
        _result.setOp(__dataConverters.toOperation(_tmp));
        _result.setTitle(_tmpTitle);
        _result.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
        _result.setPublishAt(_tmpPublishAt);
        _result.setUnPublishAt(_tmpUnPublishAt);
        _result.setEntityId(_tmpEntityId);
        _result.setRetailPrice(_tmpRetailPrice);
        _result.setItemPrice(_tmpItemPrice);
        _result.setItemFee(_tmpItemFee);
        _result.setItemVat(_tmpItemVat);
        _result.setSync(__dataConverters.toSyncType(_tmp_3));
        _result.setQuantity(_tmpQuantity);
        _result.setTicketType(__dataConverters.toTicketType(_tmp_4));
        _result.setTimeValidationEnabled(_tmpTimeValidationEnabled);
        _result.setValidFrom(_tmpValidFrom);
        _result.setValidTill(_tmpValidTill);
        _result.setSalesEnabled(_tmpSalesEnabled);
        _result.setAmount(_tmpAmount);
        _result.setSortIndex(_tmpSortIndex);
        _result.setDiscountIds(_tmpDiscountIds);
        _result.setTimeSlotFrom(_tmpTimeSlotFrom);
        _result.setTimeSlotTo(_tmpTimeSlotTo);
        _result.setCapacityName(_tmpCapacityName);
        _result.setCurrency(_tmpCurrency);
        _result.setMembershipRequired(_tmpMembershipRequired);
        _result.setClickCardRequired(_tmpClickCardRequired);
      } else {
        // No row had that id, so the caller receives null and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Always closes the cursor and returns the query to the pool, whether a row was found, none
      // was found, or a read threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the item types whose entityId equals eventId, then emits again each time ItemTypes
  // changes. The list may be empty but is never null.
  @Override
  public Flowable<List<ItemTypeEntity>> observeByEvent(final long eventId) {
    // The parameter named eventId is compared with the entityId column; there is no join to an
    // events table.
    final String _sql = "SELECT * \n"
        + "FROM ItemTypes\n"
        + "WHERE entityId = ?";
    // Acquired and bound once, when this method is called. Every later run of the query reuses
    // this same binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Because the binding is fixed here, watching a different event needs a new Flowable, not a
    // resubscription.
    _statement.bindLong(_argIndex, eventId);
    // The table array lists what triggers a new emission; only ItemTypes is watched. The false
    // argument means each run is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"ItemTypes"}, new Callable<List<ItemTypeEntity>>() {
      @Override
      public List<ItemTypeEntity> call() throws Exception {
        // There is no blocking-call guard here. The callable runs when the Flowable is subscribed
        // or invalidated, not when this method is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Each run builds a fresh list, so a subscriber never sees a list that a later emission
          // changes.
          final List<ItemTypeEntity> _result = new ArrayList<ItemTypeEntity>(_cursor.getCount());
          // Each visited row becomes a new ItemTypeEntity. A run with no matching items emits an
          // empty list.
          while(_cursor.moveToNext()) {
            final ItemTypeEntity _item;
            _item = new ItemTypeEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpDefaultImage;
            if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
              _tmpDefaultImage = null;
            } else {
              _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
            }
            _item.setDefaultImage(_tmpDefaultImage);
            final String _tmpBigImage;
            if (_cursor.isNull(_cursorIndexOfBigImage)) {
              _tmpBigImage = null;
            } else {
              _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
            }
            _item.setBigImage(_tmpBigImage);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOp);
            }
            // The same op conversion as in getAll, repeated on every emission.
            _item.setOp(__dataConverters.toOperation(_tmp));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final long _tmpMaxItemsPerOrder;
            _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
            _item.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPublishAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfPublishAt);
            }
            final Date _tmpPublishAt;
            _tmpPublishAt = __dataConverters.fromLong(_tmp_1);
            _item.setPublishAt(_tmpPublishAt);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUnPublishAt);
            }
            final Date _tmpUnPublishAt;
            _tmpUnPublishAt = __dataConverters.fromLong(_tmp_2);
            _item.setUnPublishAt(_tmpUnPublishAt);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
            _item.setEntityId(_tmpEntityId);
            final String _tmpRetailPrice;
            if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
              _tmpRetailPrice = null;
            } else {
              _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
            }
            _item.setRetailPrice(_tmpRetailPrice);
            final String _tmpItemPrice;
            if (_cursor.isNull(_cursorIndexOfItemPrice)) {
              _tmpItemPrice = null;
            } else {
              _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            }
            _item.setItemPrice(_tmpItemPrice);
            final String _tmpItemFee;
            if (_cursor.isNull(_cursorIndexOfItemFee)) {
              _tmpItemFee = null;
            } else {
              _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
            }
            _item.setItemFee(_tmpItemFee);
            final String _tmpItemVat;
            if (_cursor.isNull(_cursorIndexOfItemVat)) {
              _tmpItemVat = null;
            } else {
              _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
            }
            _item.setItemVat(_tmpItemVat);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSync)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSync);
            }
            _item.setSync(__dataConverters.toSyncType(_tmp_3));
            final long _tmpQuantity;
            _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTicketType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTicketType);
            }
            _item.setTicketType(__dataConverters.toTicketType(_tmp_4));
            final boolean _tmpTimeValidationEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
            _tmpTimeValidationEnabled = _tmp_5 != 0;
            _item.setTimeValidationEnabled(_tmpTimeValidationEnabled);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfValidFrom);
            }
            final Date _tmpValidFrom;
            _tmpValidFrom = __dataConverters.fromLong(_tmp_6);
            _item.setValidFrom(_tmpValidFrom);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfValidTill)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfValidTill);
            }
            final Date _tmpValidTill;
            _tmpValidTill = __dataConverters.fromLong(_tmp_7);
            _item.setValidTill(_tmpValidTill);
            final boolean _tmpSalesEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSalesEnabled);
            _tmpSalesEnabled = _tmp_8 != 0;
            _item.setSalesEnabled(_tmpSalesEnabled);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmpSortIndex;
            _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
            _item.setSortIndex(_tmpSortIndex);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDiscountIds);
            }
            final List<Integer> _tmpDiscountIds;
            _tmpDiscountIds = __dataConverters.toIntList(_tmp_9);
            _item.setDiscountIds(_tmpDiscountIds);
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
            }
            final Date _tmpTimeSlotFrom;
            _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_10);
            _item.setTimeSlotFrom(_tmpTimeSlotFrom);
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
            }
            final Date _tmpTimeSlotTo;
            _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_11);
            _item.setTimeSlotTo(_tmpTimeSlotTo);
            final String _tmpCapacityName;
            if (_cursor.isNull(_cursorIndexOfCapacityName)) {
              _tmpCapacityName = null;
            } else {
              _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
            }
            _item.setCapacityName(_tmpCapacityName);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _item.setCurrency(_tmpCurrency);
            final Boolean _tmpMembershipRequired;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfMembershipRequired);
            }
            if (_tmp_12 == null) {
              _tmpMembershipRequired = null;
            } else {
              _tmpMembershipRequired = _tmp_12 != 0;
            }
            _item.setMembershipRequired(_tmpMembershipRequired);
            final Boolean _tmpClickCardRequired;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfClickCardRequired);
            }
            if (_tmp_13 == null) {
              _tmpClickCardRequired = null;
            } else {
              _tmpClickCardRequired = _tmp_13 != 0;
            }
            _item.setClickCardRequired(_tmpClickCardRequired);
            _result.add(_item);
          }
          // Returned to RxRoom, which emits it to subscribers as the current state of the event's
          // items.
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object stays bound for the next
          // run.
          _cursor.close();
        }
      }

      // The query goes back to Room's pool only when the callable itself is garbage-collected,
      // because the Flowable may run it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits each item type of one event together with its group's title and isDefault flag,
  // optionally narrowed to titles containing a search string. It re-emits when items, group links
  // or groups change.
  @Override
  public Flowable<List<ItemTypeEntityWithGroup>> observeByEventAndTitle(final long eventId,
      final String title) {
    // Both joins are LEFT JOINs, so an item with no group link, or whose linked group belongs to
    // another event, still appears with a NULL groupName. An item linked to several matching
    // groups appears once per group. The group title is aliased to groupName so it does not clash
    // with the item's own title column, which is read by name below.
    final String _sql = "\n"
        + "            SELECT it.*, itg.title as groupName, itg.isDefault as isDefault\n"
        + "            FROM ItemTypes it\n"
        + "            LEFT JOIN ItemTypesInGroup g ON g.id = it.id\n"
        + "            LEFT JOIN ItemTypeGroups itg ON itg.eventId = it.entityId AND itg.id = g.groupId\n"
        + "            WHERE entityId = ?\n"
        + "            AND ((it.title like '%'||?||'%' AND ? is not null) OR ? is null)\n"
        + "            ORDER BY itg.\"index\", it.title\n"
        + "        ";
    // Four placeholders, in SQL order: eventId, then title three times for the two null tests and
    // the LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    // A null title disables the filter. Otherwise LIKE '%'||title||'%' keeps titles that contain
    // it, ignoring ASCII case under SQLite's default LIKE, so "vip" matches "VIP Pass". An empty
    // string matches every non-null item title, and % or _ inside the search text act as
    // wildcards.
    _argIndex = 2;
    final String _tmp;
    _tmp = title;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1;
    _tmp_1 = title;
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2;
    _tmp_2 = title;
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    // Changes to any of the three joined tables re-run the query, so linking an item to a group or
    // renaming a group also produces a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"ItemTypes","ItemTypesInGroup","ItemTypeGroups"}, new Callable<List<ItemTypeEntityWithGroup>>() {
      @Override
      public List<ItemTypeEntityWithGroup> call() throws Exception {
        // Runs on each emission, with the four arguments bound when the method was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // groupName and isDefault exist only because of the aliases in the SELECT; without them
          // getColumnIndexOrThrow would throw here.
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          // List order follows ORDER BY itg."index", then the item title. Rows with no joined
          // group come first, because SQLite sorts NULL before any value in ascending order. index
          // is quoted in the SQL because it is an SQL keyword.
          final List<ItemTypeEntityWithGroup> _result = new ArrayList<ItemTypeEntityWithGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemTypeEntityWithGroup _item;
            final ItemTypeEntity _tmpItemType;
            // The item is built only if at least one of its 29 columns is non-NULL. A row where
            // all of them are NULL yields a pair that holds a null item.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDefaultImage) && _cursor.isNull(_cursorIndexOfBigImage) && _cursor.isNull(_cursorIndexOfOp) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfMaxItemsPerOrder) && _cursor.isNull(_cursorIndexOfPublishAt) && _cursor.isNull(_cursorIndexOfUnPublishAt) && _cursor.isNull(_cursorIndexOfEntityId) && _cursor.isNull(_cursorIndexOfRetailPrice) && _cursor.isNull(_cursorIndexOfItemPrice) && _cursor.isNull(_cursorIndexOfItemFee) && _cursor.isNull(_cursorIndexOfItemVat) && _cursor.isNull(_cursorIndexOfSync) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfTicketType) && _cursor.isNull(_cursorIndexOfTimeValidationEnabled) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTill) && _cursor.isNull(_cursorIndexOfSalesEnabled) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfSortIndex) && _cursor.isNull(_cursorIndexOfDiscountIds) && _cursor.isNull(_cursorIndexOfTimeSlotFrom) && _cursor.isNull(_cursorIndexOfTimeSlotTo) && _cursor.isNull(_cursorIndexOfCapacityName) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfMembershipRequired) && _cursor.isNull(_cursorIndexOfClickCardRequired))) {
              // From here the mapping matches the plain list reads, only with different temporary
              // names.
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
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPublishAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfPublishAt);
              }
              final Date _tmpPublishAt;
              _tmpPublishAt = __dataConverters.fromLong(_tmp_2);
              _tmpItemType.setPublishAt(_tmpPublishAt);
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfUnPublishAt);
              }
              final Date _tmpUnPublishAt;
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
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfValidFrom)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfValidFrom);
              }
              final Date _tmpValidFrom;
              _tmpValidFrom = __dataConverters.fromLong(_tmp_7);
              _tmpItemType.setValidFrom(_tmpValidFrom);
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfValidTill)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfValidTill);
              }
              final Date _tmpValidTill;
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
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfDiscountIds);
              }
              final List<Integer> _tmpDiscountIds;
              _tmpDiscountIds = __dataConverters.toIntList(_tmp_10);
              _tmpItemType.setDiscountIds(_tmpDiscountIds);
              final Long _tmp_11;
              if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
              }
              final Date _tmpTimeSlotFrom;
              _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_11);
              _tmpItemType.setTimeSlotFrom(_tmpTimeSlotFrom);
              final Long _tmp_12;
              if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
              }
              final Date _tmpTimeSlotTo;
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
              if (_tmp_13 == null) {
                _tmpMembershipRequired = null;
              } else {
                _tmpMembershipRequired = _tmp_13 != 0;
              }
              _tmpItemType.setMembershipRequired(_tmpMembershipRequired);
              final Boolean _tmpClickCardRequired;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfClickCardRequired);
              }
              if (_tmp_14 == null) {
                _tmpClickCardRequired = null;
              } else {
                _tmpClickCardRequired = _tmp_14 != 0;
              }
              _tmpItemType.setClickCardRequired(_tmpClickCardRequired);
            }  else  {
              // The all-NULL case. The group name and flag below are still read and the pair is
              // still added.
              _tmpItemType = null;
            }
            final String _tmpGroupName;
            // NULL when no group was joined for this row, which is also the case for the rows
            // sorted first.
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final boolean _tmpIsDefault;
            final int _tmp_15;
            // isDefault is read as a plain int with no NULL check and turned into a boolean by the
            // non-zero test.
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_15 != 0;
            // Arguments go in item, group name, default-flag order, as the constructor takes them.
            _item = new ItemTypeEntityWithGroup(_tmpItemType,_tmpGroupName,_tmpIsDefault);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each run; the bound query is kept for the next one.
          _cursor.close();
        }
      }

      // Releases the four-argument query once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking, one-shot read of the item types that belong to the price zone with id priceZoneId.
  // The SQL has no ORDER BY, so the result order is not fixed.
  @Override
  public List<ItemTypeEntity> getByPriceZone(final long priceZoneId) {
    // Membership in a price zone is decided by a GLOB on pz.itemTypesIds containing the id with no
    // digit directly before or after it. Only rows with amount > 0 are returned.
    final String _sql = "\n"
        + "            select it.*\n"
        + "            from ItemTypes it\n"
        + "            join PriceZones pz on ' '||pz.itemTypesIds||' ' glob '*[^0-9]'||it.id||'[^0-9]*'\n"
        + "            where pz.id = ?\n"
        + "            and it.amount > 0\n"
        + "        ";
    // One placeholder, used by pz.id = ? in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // priceZoneId selects the zone row, and its itemTypesIds text decides which items are
    // returned.
    _statement.bindLong(_argIndex, priceZoneId);
    // Runs synchronously, so the same blocking-call guard as getAll applies.
    __db.assertNotSuspendingTransaction();
    // Each item row is compared against the matching zone row by the GLOB; when priceZoneId
    // matches no zone, nothing is returned.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // An empty list means either that the zone does not exist or that none of its listed items
      // has a positive amount.
      final List<ItemTypeEntity> _result = new ArrayList<ItemTypeEntity>(_cursor.getCount());
      // Each joined row maps to one item. The zone's own columns are not selected, so only
      // ItemTypes columns are read.
      while(_cursor.moveToNext()) {
        final ItemTypeEntity _item;
        _item = new ItemTypeEntity();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpDefaultImage;
        if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
          _tmpDefaultImage = null;
        } else {
          _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
        }
        _item.setDefaultImage(_tmpDefaultImage);
        final String _tmpBigImage;
        if (_cursor.isNull(_cursorIndexOfBigImage)) {
          _tmpBigImage = null;
        } else {
          _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
        }
        _item.setBigImage(_tmpBigImage);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOp);
        }
        // The op conversion follows the same path as in the other reads.
        _item.setOp(__dataConverters.toOperation(_tmp));
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final long _tmpMaxItemsPerOrder;
        _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
        _item.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPublishAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfPublishAt);
        }
        final Date _tmpPublishAt;
        _tmpPublishAt = __dataConverters.fromLong(_tmp_1);
        _item.setPublishAt(_tmpPublishAt);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUnPublishAt);
        }
        final Date _tmpUnPublishAt;
        _tmpUnPublishAt = __dataConverters.fromLong(_tmp_2);
        _item.setUnPublishAt(_tmpUnPublishAt);
        final long _tmpEntityId;
        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
        _item.setEntityId(_tmpEntityId);
        final String _tmpRetailPrice;
        if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
          _tmpRetailPrice = null;
        } else {
          _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
        }
        _item.setRetailPrice(_tmpRetailPrice);
        final String _tmpItemPrice;
        if (_cursor.isNull(_cursorIndexOfItemPrice)) {
          _tmpItemPrice = null;
        } else {
          _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        }
        _item.setItemPrice(_tmpItemPrice);
        final String _tmpItemFee;
        if (_cursor.isNull(_cursorIndexOfItemFee)) {
          _tmpItemFee = null;
        } else {
          _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
        }
        _item.setItemFee(_tmpItemFee);
        final String _tmpItemVat;
        if (_cursor.isNull(_cursorIndexOfItemVat)) {
          _tmpItemVat = null;
        } else {
          _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
        }
        _item.setItemVat(_tmpItemVat);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSync);
        }
        _item.setSync(__dataConverters.toSyncType(_tmp_3));
        final long _tmpQuantity;
        _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTicketType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTicketType);
        }
        _item.setTicketType(__dataConverters.toTicketType(_tmp_4));
        final boolean _tmpTimeValidationEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
        _tmpTimeValidationEnabled = _tmp_5 != 0;
        _item.setTimeValidationEnabled(_tmpTimeValidationEnabled);
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfValidFrom);
        }
        final Date _tmpValidFrom;
        _tmpValidFrom = __dataConverters.fromLong(_tmp_6);
        _item.setValidFrom(_tmpValidFrom);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfValidTill)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfValidTill);
        }
        final Date _tmpValidTill;
        _tmpValidTill = __dataConverters.fromLong(_tmp_7);
        _item.setValidTill(_tmpValidTill);
        final boolean _tmpSalesEnabled;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSalesEnabled);
        _tmpSalesEnabled = _tmp_8 != 0;
        _item.setSalesEnabled(_tmpSalesEnabled);
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final long _tmpSortIndex;
        _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
        _item.setSortIndex(_tmpSortIndex);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDiscountIds);
        }
        final List<Integer> _tmpDiscountIds;
        _tmpDiscountIds = __dataConverters.toIntList(_tmp_9);
        _item.setDiscountIds(_tmpDiscountIds);
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
        }
        final Date _tmpTimeSlotFrom;
        _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_10);
        _item.setTimeSlotFrom(_tmpTimeSlotFrom);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
        }
        final Date _tmpTimeSlotTo;
        _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_11);
        _item.setTimeSlotTo(_tmpTimeSlotTo);
        final String _tmpCapacityName;
        if (_cursor.isNull(_cursorIndexOfCapacityName)) {
          _tmpCapacityName = null;
        } else {
          _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
        }
        _item.setCapacityName(_tmpCapacityName);
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        _item.setCurrency(_tmpCurrency);
        final Boolean _tmpMembershipRequired;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfMembershipRequired);
        }
        if (_tmp_12 == null) {
          _tmpMembershipRequired = null;
        } else {
          _tmpMembershipRequired = _tmp_12 != 0;
        }
        _item.setMembershipRequired(_tmpMembershipRequired);
        final Boolean _tmpClickCardRequired;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfClickCardRequired);
        }
        if (_tmp_13 == null) {
          _tmpClickCardRequired = null;
        } else {
          _tmpClickCardRequired = _tmp_13 != 0;
        }
        _item.setClickCardRequired(_tmpClickCardRequired);
        _result.add(_item);
      }
      // Returned directly to the caller; unlike observeByPriceZone, later table changes are not
      // reported.
      return _result;
    } finally {
      // Closes the cursor and returns the query to the pool on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  // Watching form of the price-zone read with an optional title filter. It re-emits when ItemTypes
  // or PriceZones change. Note that title comes first in the method's parameters but is bound
  // after priceZoneId.
  @Override
  public Flowable<List<ItemTypeEntity>> observeByPriceZone(final String title,
      final long priceZoneId) {
    // For example, itemTypesIds "12,7,300" is padded to " 12,7,300 ". For id 7 the pattern
    // *[^0-9]7[^0-9]* matches ",7,". For id 30 it fails, because "300" puts a digit after 30. For
    // id 12 the added leading space supplies the non-digit in front. A NULL itemTypesIds makes the
    // padded text NULL, so that zone matches no item.
    final String _sql = "\n"
        + "            select it.*\n"
        + "            from ItemTypes it\n"
        + "            join PriceZones pz on ' '||pz.itemTypesIds||' ' glob '*[^0-9]'||it.id||'[^0-9]*'\n"
        + "            where pz.id = ?\n"
        + "            and (? is null OR (? is not null AND it.title like '%'||?||'%'))\n"
        + "            and it.amount > 0\n"
        + "        ";
    // Four placeholders in SQL order: priceZoneId, then title three times for the null tests and
    // the LIKE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // priceZoneId goes to index 1 because pz.id = ? is the first placeholder in the text.
    _statement.bindLong(_argIndex, priceZoneId);
    // Indexes 2 to 4 all carry title. When it is null, the first "? is null" test lets every item
    // of the zone through.
    _argIndex = 2;
    final String _tmp;
    _tmp = title;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    final String _tmp_1;
    _tmp_1 = title;
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    final String _tmp_2;
    _tmp_2 = title;
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    // Only these two tables are watched. Changes to other tables do not trigger a new emission,
    // even if they would change which items a zone should show.
    return RxRoom.createFlowable(__db, false, new String[]{"ItemTypes","PriceZones"}, new Callable<List<ItemTypeEntity>>() {
      @Override
      public List<ItemTypeEntity> call() throws Exception {
        // Runs on every emission against the arguments bound when the method was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // A fresh list per run, presized to the number of matching rows.
          final List<ItemTypeEntity> _result = new ArrayList<ItemTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemTypeEntity _item;
            _item = new ItemTypeEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpDefaultImage;
            if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
              _tmpDefaultImage = null;
            } else {
              _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
            }
            _item.setDefaultImage(_tmpDefaultImage);
            final String _tmpBigImage;
            if (_cursor.isNull(_cursorIndexOfBigImage)) {
              _tmpBigImage = null;
            } else {
              _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
            }
            _item.setBigImage(_tmpBigImage);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfOp);
            }
            _item.setOp(__dataConverters.toOperation(_tmp_3));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final long _tmpMaxItemsPerOrder;
            _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
            _item.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPublishAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPublishAt);
            }
            final Date _tmpPublishAt;
            _tmpPublishAt = __dataConverters.fromLong(_tmp_4);
            _item.setPublishAt(_tmpPublishAt);
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfUnPublishAt);
            }
            final Date _tmpUnPublishAt;
            _tmpUnPublishAt = __dataConverters.fromLong(_tmp_5);
            _item.setUnPublishAt(_tmpUnPublishAt);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
            _item.setEntityId(_tmpEntityId);
            final String _tmpRetailPrice;
            if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
              _tmpRetailPrice = null;
            } else {
              _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
            }
            _item.setRetailPrice(_tmpRetailPrice);
            final String _tmpItemPrice;
            if (_cursor.isNull(_cursorIndexOfItemPrice)) {
              _tmpItemPrice = null;
            } else {
              _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            }
            _item.setItemPrice(_tmpItemPrice);
            final String _tmpItemFee;
            if (_cursor.isNull(_cursorIndexOfItemFee)) {
              _tmpItemFee = null;
            } else {
              _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
            }
            _item.setItemFee(_tmpItemFee);
            final String _tmpItemVat;
            if (_cursor.isNull(_cursorIndexOfItemVat)) {
              _tmpItemVat = null;
            } else {
              _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
            }
            _item.setItemVat(_tmpItemVat);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSync)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSync);
            }
            _item.setSync(__dataConverters.toSyncType(_tmp_6));
            final long _tmpQuantity;
            _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTicketType)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTicketType);
            }
            _item.setTicketType(__dataConverters.toTicketType(_tmp_7));
            final boolean _tmpTimeValidationEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
            _tmpTimeValidationEnabled = _tmp_8 != 0;
            _item.setTimeValidationEnabled(_tmpTimeValidationEnabled);
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfValidFrom);
            }
            final Date _tmpValidFrom;
            _tmpValidFrom = __dataConverters.fromLong(_tmp_9);
            _item.setValidFrom(_tmpValidFrom);
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfValidTill)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfValidTill);
            }
            final Date _tmpValidTill;
            _tmpValidTill = __dataConverters.fromLong(_tmp_10);
            _item.setValidTill(_tmpValidTill);
            final boolean _tmpSalesEnabled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSalesEnabled);
            _tmpSalesEnabled = _tmp_11 != 0;
            _item.setSalesEnabled(_tmpSalesEnabled);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmpSortIndex;
            _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
            _item.setSortIndex(_tmpSortIndex);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDiscountIds);
            }
            final List<Integer> _tmpDiscountIds;
            _tmpDiscountIds = __dataConverters.toIntList(_tmp_12);
            _item.setDiscountIds(_tmpDiscountIds);
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
            }
            final Date _tmpTimeSlotFrom;
            _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_13);
            _item.setTimeSlotFrom(_tmpTimeSlotFrom);
            final Long _tmp_14;
            if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
            }
            final Date _tmpTimeSlotTo;
            _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_14);
            _item.setTimeSlotTo(_tmpTimeSlotTo);
            final String _tmpCapacityName;
            if (_cursor.isNull(_cursorIndexOfCapacityName)) {
              _tmpCapacityName = null;
            } else {
              _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
            }
            _item.setCapacityName(_tmpCapacityName);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _item.setCurrency(_tmpCurrency);
            final Boolean _tmpMembershipRequired;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfMembershipRequired);
            }
            if (_tmp_15 == null) {
              _tmpMembershipRequired = null;
            } else {
              _tmpMembershipRequired = _tmp_15 != 0;
            }
            _item.setMembershipRequired(_tmpMembershipRequired);
            final Boolean _tmpClickCardRequired;
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfClickCardRequired);
            }
            if (_tmp_16 == null) {
              _tmpClickCardRequired = null;
            } else {
              _tmpClickCardRequired = _tmp_16 != 0;
            }
            _item.setClickCardRequired(_tmpClickCardRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each run and keeps the statement for the next.
          _cursor.close();
        }
      }

      // Returns the four-argument query to the pool once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the item types of one event that belong to a chosen group. When groupId is null, it
  // emits those in the event's default group or in no group. Results can be narrowed by a title
  // substring.
  @Override
  public Flowable<List<ItemTypeEntity>> observeByEventAndGroup(final String title,
      final long eventId, final Long groupId) {
    // With a groupId, only rows whose joined group has that id pass, and because itg must also
    // match the item's event, a group of another event never matches. With groupId null, a row
    // passes when its joined group is a default one or when no group joined, so ungrouped items
    // show alongside the default group's. An item linked both to a default group and to another
    // group passes once, through its default-group row.
    final String _sql = "\n"
        + "            SELECT it.*\n"
        + "            FROM ItemTypes it\n"
        + "            LEFT JOIN ItemTypesInGroup g ON g.id = it.id\n"
        + "            LEFT JOIN ItemTypeGroups itg ON itg.eventId = it.entityId AND itg.id = g.groupId\n"
        + "            WHERE entityId = ?\n"
        + "            AND ((itg.id = ? AND ? is not null) OR (? is null AND (itg.isDefault = 1 OR itg.id is null)))\n"
        + "            AND (? is null OR (? is not null AND it.title like '%'||?||'%'))\n"
        + "            ORDER BY itg.\"index\", it.title\n"
        + "        ";
    // Seven placeholders in SQL order: eventId, groupId three times, then title three times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    _argIndex = 2;
    // groupId is a boxed Long. Null binds SQL NULL, which switches the group condition over to its
    // default-or-ungrouped branch.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupId);
    }
    _argIndex = 3;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupId);
    }
    _argIndex = 4;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupId);
    }
    // Indexes 5 to 7 carry title. Null disables the filter; otherwise the same contains-match LIKE
    // as observeByEventAndTitle applies.
    _argIndex = 5;
    final String _tmp;
    _tmp = title;
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 6;
    final String _tmp_1;
    _tmp_1 = title;
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 7;
    final String _tmp_2;
    _tmp_2 = title;
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    // Watches the item table and both group tables, so moving an item between groups produces a
    // new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"ItemTypes","ItemTypesInGroup","ItemTypeGroups"}, new Callable<List<ItemTypeEntity>>() {
      @Override
      public List<ItemTypeEntity> call() throws Exception {
        // Runs with the seven values bound when the method was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Ordered by the joined group's index, with ungrouped rows first because their index is
          // NULL, then by item title.
          final List<ItemTypeEntity> _result = new ArrayList<ItemTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemTypeEntity _item;
            _item = new ItemTypeEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpDefaultImage;
            if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
              _tmpDefaultImage = null;
            } else {
              _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
            }
            _item.setDefaultImage(_tmpDefaultImage);
            final String _tmpBigImage;
            if (_cursor.isNull(_cursorIndexOfBigImage)) {
              _tmpBigImage = null;
            } else {
              _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
            }
            _item.setBigImage(_tmpBigImage);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfOp);
            }
            _item.setOp(__dataConverters.toOperation(_tmp_3));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final long _tmpMaxItemsPerOrder;
            _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
            _item.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPublishAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPublishAt);
            }
            final Date _tmpPublishAt;
            _tmpPublishAt = __dataConverters.fromLong(_tmp_4);
            _item.setPublishAt(_tmpPublishAt);
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfUnPublishAt);
            }
            final Date _tmpUnPublishAt;
            _tmpUnPublishAt = __dataConverters.fromLong(_tmp_5);
            _item.setUnPublishAt(_tmpUnPublishAt);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
            _item.setEntityId(_tmpEntityId);
            final String _tmpRetailPrice;
            if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
              _tmpRetailPrice = null;
            } else {
              _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
            }
            _item.setRetailPrice(_tmpRetailPrice);
            final String _tmpItemPrice;
            if (_cursor.isNull(_cursorIndexOfItemPrice)) {
              _tmpItemPrice = null;
            } else {
              _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            }
            _item.setItemPrice(_tmpItemPrice);
            final String _tmpItemFee;
            if (_cursor.isNull(_cursorIndexOfItemFee)) {
              _tmpItemFee = null;
            } else {
              _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
            }
            _item.setItemFee(_tmpItemFee);
            final String _tmpItemVat;
            if (_cursor.isNull(_cursorIndexOfItemVat)) {
              _tmpItemVat = null;
            } else {
              _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
            }
            _item.setItemVat(_tmpItemVat);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSync)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSync);
            }
            _item.setSync(__dataConverters.toSyncType(_tmp_6));
            final long _tmpQuantity;
            _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTicketType)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTicketType);
            }
            _item.setTicketType(__dataConverters.toTicketType(_tmp_7));
            final boolean _tmpTimeValidationEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
            _tmpTimeValidationEnabled = _tmp_8 != 0;
            _item.setTimeValidationEnabled(_tmpTimeValidationEnabled);
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfValidFrom);
            }
            final Date _tmpValidFrom;
            _tmpValidFrom = __dataConverters.fromLong(_tmp_9);
            _item.setValidFrom(_tmpValidFrom);
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfValidTill)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfValidTill);
            }
            final Date _tmpValidTill;
            _tmpValidTill = __dataConverters.fromLong(_tmp_10);
            _item.setValidTill(_tmpValidTill);
            final boolean _tmpSalesEnabled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfSalesEnabled);
            _tmpSalesEnabled = _tmp_11 != 0;
            _item.setSalesEnabled(_tmpSalesEnabled);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmpSortIndex;
            _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
            _item.setSortIndex(_tmpSortIndex);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDiscountIds);
            }
            final List<Integer> _tmpDiscountIds;
            _tmpDiscountIds = __dataConverters.toIntList(_tmp_12);
            _item.setDiscountIds(_tmpDiscountIds);
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
            }
            final Date _tmpTimeSlotFrom;
            _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_13);
            _item.setTimeSlotFrom(_tmpTimeSlotFrom);
            final Long _tmp_14;
            if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
            }
            final Date _tmpTimeSlotTo;
            _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_14);
            _item.setTimeSlotTo(_tmpTimeSlotTo);
            final String _tmpCapacityName;
            if (_cursor.isNull(_cursorIndexOfCapacityName)) {
              _tmpCapacityName = null;
            } else {
              _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
            }
            _item.setCapacityName(_tmpCapacityName);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _item.setCurrency(_tmpCurrency);
            final Boolean _tmpMembershipRequired;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfMembershipRequired);
            }
            if (_tmp_15 == null) {
              _tmpMembershipRequired = null;
            } else {
              _tmpMembershipRequired = _tmp_15 != 0;
            }
            _item.setMembershipRequired(_tmpMembershipRequired);
            final Boolean _tmpClickCardRequired;
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfClickCardRequired);
            }
            if (_tmp_16 == null) {
              _tmpClickCardRequired = null;
            } else {
              _tmpClickCardRequired = _tmp_16 != 0;
            }
            _item.setClickCardRequired(_tmpClickCardRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only the cursor; the seven-argument query stays bound for the next run.
          _cursor.close();
        }
      }

      // Returns the query to the pool when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an open cursor over every ItemTypes row without mapping it to entities. The caller
  // owns the cursor and must close it.
  @Override
  public Cursor getAllCursor() {
    // Same SQL as getAll, but the rows are left in cursor form.
    final String _sql = "SELECT * FROM ItemTypes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread, and the cursor stays valid until the caller closes it.
    return __db.query(_statement);
  }

  // Exact title match using = instead of LIKE, so no wildcard applies and, under the default
  // collation, letter case matters. A null title binds NULL, and since title = NULL is never true,
  // it yields an empty list.
  @Override
  public Maybe<List<ItemTypeEntity>> getItemTypesByTitle(final String title) {
    // One placeholder for the title; the result has no ORDER BY.
    final String _sql = "SELECT * FROM ItemTypes WHERE title = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null branch binds NULL instead of calling bindString with null.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // Maybe.fromCallable runs the query on each subscription, not now. The callable returns a
    // list, possibly empty and never null, so the Maybe emits one list and does not complete
    // empty. It does not re-emit when the table changes.
    return Maybe.fromCallable(new Callable<List<ItemTypeEntity>>() {
      @Override
      public List<ItemTypeEntity> call() throws Exception {
        // Runs on whatever thread the subscriber chooses, with the title bound when the method was
        // called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // Holds every row whose title is exactly equal; several item types can share a title.
          final List<ItemTypeEntity> _result = new ArrayList<ItemTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemTypeEntity _item;
            _item = new ItemTypeEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpDefaultImage;
            if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
              _tmpDefaultImage = null;
            } else {
              _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
            }
            _item.setDefaultImage(_tmpDefaultImage);
            final String _tmpBigImage;
            if (_cursor.isNull(_cursorIndexOfBigImage)) {
              _tmpBigImage = null;
            } else {
              _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
            }
            _item.setBigImage(_tmpBigImage);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOp);
            }
            _item.setOp(__dataConverters.toOperation(_tmp));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final long _tmpMaxItemsPerOrder;
            _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
            _item.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPublishAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfPublishAt);
            }
            final Date _tmpPublishAt;
            _tmpPublishAt = __dataConverters.fromLong(_tmp_1);
            _item.setPublishAt(_tmpPublishAt);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUnPublishAt);
            }
            final Date _tmpUnPublishAt;
            _tmpUnPublishAt = __dataConverters.fromLong(_tmp_2);
            _item.setUnPublishAt(_tmpUnPublishAt);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
            _item.setEntityId(_tmpEntityId);
            final String _tmpRetailPrice;
            if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
              _tmpRetailPrice = null;
            } else {
              _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
            }
            _item.setRetailPrice(_tmpRetailPrice);
            final String _tmpItemPrice;
            if (_cursor.isNull(_cursorIndexOfItemPrice)) {
              _tmpItemPrice = null;
            } else {
              _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            }
            _item.setItemPrice(_tmpItemPrice);
            final String _tmpItemFee;
            if (_cursor.isNull(_cursorIndexOfItemFee)) {
              _tmpItemFee = null;
            } else {
              _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
            }
            _item.setItemFee(_tmpItemFee);
            final String _tmpItemVat;
            if (_cursor.isNull(_cursorIndexOfItemVat)) {
              _tmpItemVat = null;
            } else {
              _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
            }
            _item.setItemVat(_tmpItemVat);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSync)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSync);
            }
            _item.setSync(__dataConverters.toSyncType(_tmp_3));
            final long _tmpQuantity;
            _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTicketType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTicketType);
            }
            _item.setTicketType(__dataConverters.toTicketType(_tmp_4));
            final boolean _tmpTimeValidationEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
            _tmpTimeValidationEnabled = _tmp_5 != 0;
            _item.setTimeValidationEnabled(_tmpTimeValidationEnabled);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfValidFrom);
            }
            final Date _tmpValidFrom;
            _tmpValidFrom = __dataConverters.fromLong(_tmp_6);
            _item.setValidFrom(_tmpValidFrom);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfValidTill)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfValidTill);
            }
            final Date _tmpValidTill;
            _tmpValidTill = __dataConverters.fromLong(_tmp_7);
            _item.setValidTill(_tmpValidTill);
            final boolean _tmpSalesEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSalesEnabled);
            _tmpSalesEnabled = _tmp_8 != 0;
            _item.setSalesEnabled(_tmpSalesEnabled);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmpSortIndex;
            _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
            _item.setSortIndex(_tmpSortIndex);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDiscountIds);
            }
            final List<Integer> _tmpDiscountIds;
            _tmpDiscountIds = __dataConverters.toIntList(_tmp_9);
            _item.setDiscountIds(_tmpDiscountIds);
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
            }
            final Date _tmpTimeSlotFrom;
            _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_10);
            _item.setTimeSlotFrom(_tmpTimeSlotFrom);
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
            }
            final Date _tmpTimeSlotTo;
            _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_11);
            _item.setTimeSlotTo(_tmpTimeSlotTo);
            final String _tmpCapacityName;
            if (_cursor.isNull(_cursorIndexOfCapacityName)) {
              _tmpCapacityName = null;
            } else {
              _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
            }
            _item.setCapacityName(_tmpCapacityName);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _item.setCurrency(_tmpCurrency);
            final Boolean _tmpMembershipRequired;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfMembershipRequired);
            }
            if (_tmp_12 == null) {
              _tmpMembershipRequired = null;
            } else {
              _tmpMembershipRequired = _tmp_12 != 0;
            }
            _item.setMembershipRequired(_tmpMembershipRequired);
            final Boolean _tmpClickCardRequired;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfClickCardRequired);
            }
            if (_tmp_13 == null) {
              _tmpClickCardRequired = null;
            } else {
              _tmpClickCardRequired = _tmp_13 != 0;
            }
            _item.setClickCardRequired(_tmpClickCardRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each subscription's run.
          _cursor.close();
        }
      }

      // Releases the one-argument query when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, per subscription, the item types whose entityId matches an existing Events row. Items
  // whose event row is absent are left out by the INNER JOIN.
  @Override
  public Maybe<List<ItemTypeEntity>> getItemTypesWithEvent() {
    // == is SQLite's alternative spelling of =. Each item matches at most the Events rows with its
    // entityId as id.
    final String _sql = "SELECT it.*, ev.title as eventName FROM ItemTypes as it INNER JOIN Events ev ON ev.id == it.entityId";
    // No placeholders, so the query needs no binding before the Maybe runs it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads once per subscription. Unlike the Flowables, it does not re-emit when tables change.
    return Maybe.fromCallable(new Callable<List<ItemTypeEntity>>() {
      @Override
      public List<ItemTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // One entity per joined row. ItemTypes columns are read by name, so the joined Events
          // columns do not disturb the mapping.
          final List<ItemTypeEntity> _result = new ArrayList<ItemTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemTypeEntity _item;
            _item = new ItemTypeEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpDefaultImage;
            if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
              _tmpDefaultImage = null;
            } else {
              _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
            }
            _item.setDefaultImage(_tmpDefaultImage);
            final String _tmpBigImage;
            if (_cursor.isNull(_cursorIndexOfBigImage)) {
              _tmpBigImage = null;
            } else {
              _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
            }
            _item.setBigImage(_tmpBigImage);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOp);
            }
            _item.setOp(__dataConverters.toOperation(_tmp));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final long _tmpMaxItemsPerOrder;
            _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
            _item.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPublishAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfPublishAt);
            }
            final Date _tmpPublishAt;
            _tmpPublishAt = __dataConverters.fromLong(_tmp_1);
            _item.setPublishAt(_tmpPublishAt);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUnPublishAt);
            }
            final Date _tmpUnPublishAt;
            _tmpUnPublishAt = __dataConverters.fromLong(_tmp_2);
            _item.setUnPublishAt(_tmpUnPublishAt);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
            _item.setEntityId(_tmpEntityId);
            final String _tmpRetailPrice;
            if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
              _tmpRetailPrice = null;
            } else {
              _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
            }
            _item.setRetailPrice(_tmpRetailPrice);
            final String _tmpItemPrice;
            if (_cursor.isNull(_cursorIndexOfItemPrice)) {
              _tmpItemPrice = null;
            } else {
              _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            }
            _item.setItemPrice(_tmpItemPrice);
            final String _tmpItemFee;
            if (_cursor.isNull(_cursorIndexOfItemFee)) {
              _tmpItemFee = null;
            } else {
              _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
            }
            _item.setItemFee(_tmpItemFee);
            final String _tmpItemVat;
            if (_cursor.isNull(_cursorIndexOfItemVat)) {
              _tmpItemVat = null;
            } else {
              _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
            }
            _item.setItemVat(_tmpItemVat);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSync)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSync);
            }
            _item.setSync(__dataConverters.toSyncType(_tmp_3));
            final long _tmpQuantity;
            _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTicketType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTicketType);
            }
            _item.setTicketType(__dataConverters.toTicketType(_tmp_4));
            final boolean _tmpTimeValidationEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
            _tmpTimeValidationEnabled = _tmp_5 != 0;
            _item.setTimeValidationEnabled(_tmpTimeValidationEnabled);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfValidFrom);
            }
            final Date _tmpValidFrom;
            _tmpValidFrom = __dataConverters.fromLong(_tmp_6);
            _item.setValidFrom(_tmpValidFrom);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfValidTill)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfValidTill);
            }
            final Date _tmpValidTill;
            _tmpValidTill = __dataConverters.fromLong(_tmp_7);
            _item.setValidTill(_tmpValidTill);
            final boolean _tmpSalesEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSalesEnabled);
            _tmpSalesEnabled = _tmp_8 != 0;
            _item.setSalesEnabled(_tmpSalesEnabled);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmpSortIndex;
            _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
            _item.setSortIndex(_tmpSortIndex);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDiscountIds);
            }
            final List<Integer> _tmpDiscountIds;
            _tmpDiscountIds = __dataConverters.toIntList(_tmp_9);
            _item.setDiscountIds(_tmpDiscountIds);
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
            }
            final Date _tmpTimeSlotFrom;
            _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_10);
            _item.setTimeSlotFrom(_tmpTimeSlotFrom);
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
            }
            final Date _tmpTimeSlotTo;
            _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_11);
            _item.setTimeSlotTo(_tmpTimeSlotTo);
            final String _tmpCapacityName;
            if (_cursor.isNull(_cursorIndexOfCapacityName)) {
              _tmpCapacityName = null;
            } else {
              _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
            }
            _item.setCapacityName(_tmpCapacityName);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _item.setCurrency(_tmpCurrency);
            final Boolean _tmpMembershipRequired;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfMembershipRequired);
            }
            if (_tmp_12 == null) {
              _tmpMembershipRequired = null;
            } else {
              _tmpMembershipRequired = _tmp_12 != 0;
            }
            _item.setMembershipRequired(_tmpMembershipRequired);
            final Boolean _tmpClickCardRequired;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfClickCardRequired);
            }
            if (_tmp_13 == null) {
              _tmpClickCardRequired = null;
            } else {
              _tmpClickCardRequired = _tmp_13 != 0;
            }
            _item.setClickCardRequired(_tmpClickCardRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same join as getItemTypesWithEvent, limited to one id. It returns null both when no item has
  // that id and when the item's event row is missing.
  @Override
  public ItemTypeEntity getItemTypeWithEvent(final long itemTypeId) {
    // it.id = ? narrows the join to the one requested item.
    final String _sql = "SELECT it.*, ev.title as eventName FROM ItemTypes as it INNER JOIN Events ev ON ev.id == it.entityId WHERE it.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The item id is the only placeholder.
    _statement.bindLong(_argIndex, itemTypeId);
    // Synchronous like getById, so the blocking-call guard applies.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final ItemTypeEntity _result;
      // No row means either no such item or no matching event; the two cases are not told apart.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpDefaultImage;
        if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
          _tmpDefaultImage = null;
        } else {
          _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
        }
        final String _tmpBigImage;
        if (_cursor.isNull(_cursorIndexOfBigImage)) {
          _tmpBigImage = null;
        } else {
          _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOp);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpMaxItemsPerOrder;
        _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPublishAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfPublishAt);
        }
        final Date _tmpPublishAt;
        _tmpPublishAt = __dataConverters.fromLong(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfUnPublishAt);
        }
        final Date _tmpUnPublishAt;
        _tmpUnPublishAt = __dataConverters.fromLong(_tmp_2);
        final long _tmpEntityId;
        _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
        final String _tmpRetailPrice;
        if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
          _tmpRetailPrice = null;
        } else {
          _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
        }
        final String _tmpItemPrice;
        if (_cursor.isNull(_cursorIndexOfItemPrice)) {
          _tmpItemPrice = null;
        } else {
          _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
        }
        final String _tmpItemFee;
        if (_cursor.isNull(_cursorIndexOfItemFee)) {
          _tmpItemFee = null;
        } else {
          _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
        }
        final String _tmpItemVat;
        if (_cursor.isNull(_cursorIndexOfItemVat)) {
          _tmpItemVat = null;
        } else {
          _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSync);
        }
        final long _tmpQuantity;
        _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTicketType)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTicketType);
        }
        final boolean _tmpTimeValidationEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
        _tmpTimeValidationEnabled = _tmp_5 != 0;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfValidFrom);
        }
        final Date _tmpValidFrom;
        _tmpValidFrom = __dataConverters.fromLong(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfValidTill)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfValidTill);
        }
        final Date _tmpValidTill;
        _tmpValidTill = __dataConverters.fromLong(_tmp_7);
        final boolean _tmpSalesEnabled;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfSalesEnabled);
        _tmpSalesEnabled = _tmp_8 != 0;
        final long _tmpAmount;
        _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        final long _tmpSortIndex;
        _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDiscountIds);
        }
        final List<Integer> _tmpDiscountIds;
        _tmpDiscountIds = __dataConverters.toIntList(_tmp_9);
        final Long _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
        }
        final Date _tmpTimeSlotFrom;
        _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_10);
        final Long _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
        }
        final Date _tmpTimeSlotTo;
        _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_11);
        final String _tmpCapacityName;
        if (_cursor.isNull(_cursorIndexOfCapacityName)) {
          _tmpCapacityName = null;
        } else {
          _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(_cursorIndexOfCurrency)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        }
        final Boolean _tmpMembershipRequired;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfMembershipRequired);
        }
        if (_tmp_12 == null) {
          _tmpMembershipRequired = null;
        } else {
          _tmpMembershipRequired = _tmp_12 != 0;
        }
        final Boolean _tmpClickCardRequired;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfClickCardRequired);
        }
        if (_tmp_13 == null) {
          _tmpClickCardRequired = null;
        } else {
          _tmpClickCardRequired = _tmp_13 != 0;
        }
        // As in getById, the entity is created only after every column has been read.
        _result = new ItemTypeEntity();
        _result.setId(_tmpId);
        _result.setDefaultImage(_tmpDefaultImage);
        _result.setBigImage(_tmpBigImage);
        _result.setOp(__dataConverters.toOperation(_tmp));
        _result.setTitle(_tmpTitle);
        _result.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
        _result.setPublishAt(_tmpPublishAt);
        _result.setUnPublishAt(_tmpUnPublishAt);
        _result.setEntityId(_tmpEntityId);
        _result.setRetailPrice(_tmpRetailPrice);
        _result.setItemPrice(_tmpItemPrice);
        _result.setItemFee(_tmpItemFee);
        _result.setItemVat(_tmpItemVat);
        _result.setSync(__dataConverters.toSyncType(_tmp_3));
        _result.setQuantity(_tmpQuantity);
        _result.setTicketType(__dataConverters.toTicketType(_tmp_4));
        _result.setTimeValidationEnabled(_tmpTimeValidationEnabled);
        _result.setValidFrom(_tmpValidFrom);
        _result.setValidTill(_tmpValidTill);
        _result.setSalesEnabled(_tmpSalesEnabled);
        _result.setAmount(_tmpAmount);
        _result.setSortIndex(_tmpSortIndex);
        _result.setDiscountIds(_tmpDiscountIds);
        _result.setTimeSlotFrom(_tmpTimeSlotFrom);
        _result.setTimeSlotTo(_tmpTimeSlotTo);
        _result.setCapacityName(_tmpCapacityName);
        _result.setCurrency(_tmpCurrency);
        _result.setMembershipRequired(_tmpMembershipRequired);
        _result.setClickCardRequired(_tmpClickCardRequired);
      } else {
        // Null result for a missing item or a missing event row.
        _result = null;
      }
      return _result;
    } finally {
      // Always closes the cursor and returns the query to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits item types that are linked to a group, have salesEnabled = 1 and a ticket type other
  // than CASH_FREE. A null eventId means any event, and a null groupId means default groups only.
  @Override
  public Flowable<List<ItemTypeEntity>> observeByEventAndGroup(final Long eventId,
      final Long groupId) {
    // ticketType != 'CASH_FREE' also drops rows whose ticketType is NULL, because a comparison
    // with NULL is never true. Both joins are inner joins, so ungrouped items never appear here,
    // unlike in the other group query. Sorting uses the index column of the link row b, not the
    // group's, then the item title. The group g is tied only to the link, not to the item's event.
    final String _sql = "\n"
        + "        SELECT a.*\n"
        + "        FROM ItemTypes a\n"
        + "        JOIN ItemTypesInGroup b ON b.id = a.id\n"
        + "        JOIN ItemTypeGroups g ON b.groupId = g.id\n"
        + "        WHERE ticketType != 'CASH_FREE'\n"
        + "        AND salesEnabled = 1\n"
        + "        AND ((a.entityId = ? AND ? IS NOT NULL) OR ? IS NULL)\n"
        + "        AND ((b.groupId = ? AND ? IS NOT NULL)\n"
        + "        OR (? IS NULL AND g.isDefault = 1))\n"
        + "        ORDER BY b.\"index\", a.title\n"
        + "    ";
    // Six placeholders in SQL order: eventId three times, then groupId three times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // eventId is boxed here, so null is an accepted value that turns off the event filter, unlike
    // the primitive eventId of the other overload.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, eventId);
    }
    _argIndex = 2;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, eventId);
    }
    _argIndex = 3;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, eventId);
    }
    _argIndex = 4;
    // A null groupId binds NULL at indexes 4 to 6, which selects the g.isDefault = 1 branch. An
    // item linked to two default groups then appears twice.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupId);
    }
    _argIndex = 5;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupId);
    }
    _argIndex = 6;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupId);
    }
    // Watches the item table and both group tables, so a change to salesEnabled, ticketType or any
    // group link produces a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"ItemTypes","ItemTypesInGroup","ItemTypeGroups"}, new Callable<List<ItemTypeEntity>>() {
      @Override
      public List<ItemTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // A fresh, presized list on each run. An empty list means no sellable grouped items
          // matched.
          final List<ItemTypeEntity> _result = new ArrayList<ItemTypeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemTypeEntity _item;
            _item = new ItemTypeEntity();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpDefaultImage;
            if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
              _tmpDefaultImage = null;
            } else {
              _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
            }
            _item.setDefaultImage(_tmpDefaultImage);
            final String _tmpBigImage;
            if (_cursor.isNull(_cursorIndexOfBigImage)) {
              _tmpBigImage = null;
            } else {
              _tmpBigImage = _cursor.getString(_cursorIndexOfBigImage);
            }
            _item.setBigImage(_tmpBigImage);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOp);
            }
            _item.setOp(__dataConverters.toOperation(_tmp));
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final long _tmpMaxItemsPerOrder;
            _tmpMaxItemsPerOrder = _cursor.getLong(_cursorIndexOfMaxItemsPerOrder);
            _item.setMaxItemsPerOrder(_tmpMaxItemsPerOrder);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPublishAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfPublishAt);
            }
            final Date _tmpPublishAt;
            _tmpPublishAt = __dataConverters.fromLong(_tmp_1);
            _item.setPublishAt(_tmpPublishAt);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUnPublishAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUnPublishAt);
            }
            final Date _tmpUnPublishAt;
            _tmpUnPublishAt = __dataConverters.fromLong(_tmp_2);
            _item.setUnPublishAt(_tmpUnPublishAt);
            final long _tmpEntityId;
            _tmpEntityId = _cursor.getLong(_cursorIndexOfEntityId);
            _item.setEntityId(_tmpEntityId);
            final String _tmpRetailPrice;
            if (_cursor.isNull(_cursorIndexOfRetailPrice)) {
              _tmpRetailPrice = null;
            } else {
              _tmpRetailPrice = _cursor.getString(_cursorIndexOfRetailPrice);
            }
            _item.setRetailPrice(_tmpRetailPrice);
            final String _tmpItemPrice;
            if (_cursor.isNull(_cursorIndexOfItemPrice)) {
              _tmpItemPrice = null;
            } else {
              _tmpItemPrice = _cursor.getString(_cursorIndexOfItemPrice);
            }
            _item.setItemPrice(_tmpItemPrice);
            final String _tmpItemFee;
            if (_cursor.isNull(_cursorIndexOfItemFee)) {
              _tmpItemFee = null;
            } else {
              _tmpItemFee = _cursor.getString(_cursorIndexOfItemFee);
            }
            _item.setItemFee(_tmpItemFee);
            final String _tmpItemVat;
            if (_cursor.isNull(_cursorIndexOfItemVat)) {
              _tmpItemVat = null;
            } else {
              _tmpItemVat = _cursor.getString(_cursorIndexOfItemVat);
            }
            _item.setItemVat(_tmpItemVat);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSync)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSync);
            }
            _item.setSync(__dataConverters.toSyncType(_tmp_3));
            final long _tmpQuantity;
            _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTicketType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfTicketType);
            }
            _item.setTicketType(__dataConverters.toTicketType(_tmp_4));
            final boolean _tmpTimeValidationEnabled;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTimeValidationEnabled);
            _tmpTimeValidationEnabled = _tmp_5 != 0;
            _item.setTimeValidationEnabled(_tmpTimeValidationEnabled);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfValidFrom);
            }
            final Date _tmpValidFrom;
            _tmpValidFrom = __dataConverters.fromLong(_tmp_6);
            _item.setValidFrom(_tmpValidFrom);
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfValidTill)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfValidTill);
            }
            final Date _tmpValidTill;
            _tmpValidTill = __dataConverters.fromLong(_tmp_7);
            _item.setValidTill(_tmpValidTill);
            final boolean _tmpSalesEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfSalesEnabled);
            _tmpSalesEnabled = _tmp_8 != 0;
            _item.setSalesEnabled(_tmpSalesEnabled);
            final long _tmpAmount;
            _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmpSortIndex;
            _tmpSortIndex = _cursor.getLong(_cursorIndexOfSortIndex);
            _item.setSortIndex(_tmpSortIndex);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDiscountIds)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDiscountIds);
            }
            final List<Integer> _tmpDiscountIds;
            _tmpDiscountIds = __dataConverters.toIntList(_tmp_9);
            _item.setDiscountIds(_tmpDiscountIds);
            final Long _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTimeSlotFrom)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getLong(_cursorIndexOfTimeSlotFrom);
            }
            final Date _tmpTimeSlotFrom;
            _tmpTimeSlotFrom = __dataConverters.fromLong(_tmp_10);
            _item.setTimeSlotFrom(_tmpTimeSlotFrom);
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfTimeSlotTo)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfTimeSlotTo);
            }
            final Date _tmpTimeSlotTo;
            _tmpTimeSlotTo = __dataConverters.fromLong(_tmp_11);
            _item.setTimeSlotTo(_tmpTimeSlotTo);
            final String _tmpCapacityName;
            if (_cursor.isNull(_cursorIndexOfCapacityName)) {
              _tmpCapacityName = null;
            } else {
              _tmpCapacityName = _cursor.getString(_cursorIndexOfCapacityName);
            }
            _item.setCapacityName(_tmpCapacityName);
            final String _tmpCurrency;
            if (_cursor.isNull(_cursorIndexOfCurrency)) {
              _tmpCurrency = null;
            } else {
              _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            }
            _item.setCurrency(_tmpCurrency);
            final Boolean _tmpMembershipRequired;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfMembershipRequired)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfMembershipRequired);
            }
            if (_tmp_12 == null) {
              _tmpMembershipRequired = null;
            } else {
              _tmpMembershipRequired = _tmp_12 != 0;
            }
            _item.setMembershipRequired(_tmpMembershipRequired);
            final Boolean _tmpClickCardRequired;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfClickCardRequired)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfClickCardRequired);
            }
            if (_tmp_13 == null) {
              _tmpClickCardRequired = null;
            } else {
              _tmpClickCardRequired = _tmp_13 != 0;
            }
            _item.setClickCardRequired(_tmpClickCardRequired);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each run; the six bound arguments stay for the next run.
          _cursor.close();
        }
      }

      // Returns the six-argument query to the pool when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no type converters that must be supplied from outside; the one converter this class
  // uses is built in its own __dataConverters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
