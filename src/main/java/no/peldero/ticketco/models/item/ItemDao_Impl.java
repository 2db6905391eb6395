/*
 * Maps rows of the SQLite table Items to and from ItemEntity objects through Room, and carries out
 * the reads and writes that ItemDao declares. The constructor builds three statement adapters and
 * one shared DELETE statement against a single RoomDatabase, and each write runs them inside its
 * own transaction. Each read acquires a pooled RoomSQLiteQuery, walks a Cursor and fills one
 * ItemEntity per row by column name. Two reactive queries join Items to ItemTypes and Events and
 * rebuild a list of ItemDetails whenever any of those tables changes. One DataConverters instance
 * handles dates, operations, ticket types and event images in both directions.
 */
package no.peldero.ticketco.models.item;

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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import no.peldero.ticketco.models.db.DataConverters;
import no.peldero.ticketco.models.event.EventEntity;
import no.peldero.ticketco.models.image.EventImage;
import no.peldero.ticketco.models.itemType.ItemTypeDetails;
import no.peldero.ticketco.models.ticketType.TicketType;

/**
 * Implements ItemDao over the RoomDatabase passed to the constructor. Its only fields are that
 * database, the prepared adapters, the shared statement and the converter. None of them changes
 * after construction, so no call leaves state behind for the next one, apart from what it writes
 * to the database.
 */
@SuppressWarnings("unchecked")
public final class ItemDao_Impl implements ItemDao {
  /**
   * Every adapter, shared statement and query in this class runs on this database, and the write
   * methods begin and end their transactions here.
   */
  private final RoomDatabase __db;

  /**
   * Binds one ItemEntity into all 36 Items columns and runs INSERT OR REPLACE. A new row that
   * collides with an existing one on a uniqueness constraint therefore replaces that row instead
   * of failing the insert.
   */
  private final EntityInsertionAdapter<ItemEntity> __insertionAdapterOfItemEntity;

  /**
   * Deletes by id alone. Every other field of the entity handed to it is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ItemEntity> __deletionAdapterOfItemEntity;

  /**
   * Rewrites all 36 columns of the row whose id matches the entity's id. Because the statement
   * uses OR ABORT, a constraint conflict stops the statement instead of replacing another row.
   */
  private final EntityDeletionOrUpdateAdapter<ItemEntity> __updateAdapterOfItemEntity;

  /**
   * Holds the compiled DELETE FROM Items so it can be reused across calls. Each use must pair
   * acquire with release, as truncate does.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  /**
   * Performs every Date, operation, ticket type and event image conversion in this class. Binding
   * code calls its to-column methods and reading code calls the matching from-column methods, so
   * both sides must stay inverse to each other.
   */
  private final DataConverters __dataConverters = new DataConverters();

  /**
   * Only prepares the statement holders. No SQL runs until one of the DAO methods is called, so
   * constructing this object does not touch the database.
   */
  public ItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and the binding. The EntityInsertionAdapter base
    // class compiles the statement and runs it once per entity.
    this.__insertionAdapterOfItemEntity = new EntityInsertionAdapter<ItemEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the meaning of each placeholder: parameter 1 is id, 2 is
        // firstName, 3 is lastName, and so on up to 36 for expiresAt. bind below must use exactly
        // this numbering. Adding a column means extending this list, adding one more question mark
        // and adding a matching bind call, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `Items` (`id`,`firstName`,`lastName`,`companyName`,`uuid`,`refNumber`,`seat`,`row`,`sectionName`,`sectionId`,`priceZoneId`,`entranceInfo`,`used`,`orderId`,`cid`,`op`,`localUsed`,`localUsedTime`,`groupRefNumber`,`isCouponized`,`itemTypeId`,`seasonPassItemId`,`subscriptionItemId`,`bundleItemId`,`groupUuid`,`balance`,`balanceUsed`,`eventPersonalization`,`email`,`phone`,`identifier`,`deactivated`,`usedAt`,`actualPrice`,`safeSpotApproved`,`expiresAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity before each execution. The typed bind calls write into the compiled
      // statement that this adapter reuses.
      @Override
      public void bind(SupportSQLiteStatement stmt, ItemEntity value) {
        // id is a primitive long, so it is bound directly without a null check. Every
        // reference-typed field that follows uses the same pattern: when the getter returns null,
        // bindNull writes SQL NULL, and otherwise the typed bind for that slot is used.
        stmt.bindLong(1, value.getId());
        // Text columns such as firstName are bound with bindString only after the null check. An
        // empty string is stored as text, not as NULL, so the readers give it back as an empty
        // string rather than null.
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompanyName());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUuid());
        }
        if (value.getRefNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRefNumber());
        }
        if (value.getSeat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeat());
        }
        if (value.getRow() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRow());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSectionName());
        }
        // sectionId and priceZoneId are Long objects stored as integers. A missing id (NULL) and
        // an id of 0 therefore stay distinct in the row, and the readers restore that difference
        // with isNull.
        if (value.getSectionId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSectionId());
        }
        if (value.getPriceZoneId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPriceZoneId());
        }
        if (value.getEntranceInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEntranceInfo());
        }
        // used is a nullable Long, unlike localUsed further down, which is a primitive. Only used
        // can be stored as NULL.
        if (value.getUsed() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getUsed());
        }
        // orderId is the value that both observeItemsByOrderId overloads filter on. A row stored
        // with NULL here never matches either of them, because comparing NULL with anything is not
        // true in SQL.
        if (value.getOrderId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getOrderId());
        }
        // cid is stored as text. getLocalChangedItemIdByCid compares against this exact value, so
        // any difference in the stored characters stops a row from matching.
        if (value.getCid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCid());
        }
        // The operation is turned into a string by the shared converter before binding. Whatever
        // fromOperation returns, a null result is written as NULL in the op column.
        final String _tmp = __dataConverters.fromOperation(value.getOp());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        // localUsed is a primitive and is always bound. The change queries later in the class
        // select rows where localUsed is not 0, so the value written here decides whether a row
        // counts as locally changed.
        stmt.bindLong(17, value.getLocalUsed());
        // The Date goes through dateToLong and is stored as an integer. A null result, whether
        // from a null date or from the converter, becomes NULL in localUsedTime.
        final Long _tmp_1 = __dataConverters.dateToLong(value.getLocalUsedTime());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        // groupRefNumber and groupUuid are plain text columns. Nothing in this class groups or
        // queries by them.
        if (value.getGroupRefNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroupRefNumber());
        }
        // Primitive booleans are stored as 1 for true and 0 for false. The readers turn any
        // non-zero integer back into true.
        stmt.bindLong(20, value.isCouponized() ? 1L : 0L);
        // The next four id columns are nullable Longs. itemTypeId is the one the joined queries
        // match against ItemTypes.id.
        if (value.getItemTypeId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getItemTypeId());
        }
        if (value.getSeasonPassItemId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getSeasonPassItemId());
        }
        if (value.getSubscriptionItemId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getSubscriptionItemId());
        }
        if (value.getBundleItemId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getBundleItemId());
        }
        // groupUuid follows the same null-or-text rule as uuid. The two columns are separate and
        // are bound independently.
        if (value.getGroupUuid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGroupUuid());
        }
        // balance, balanceUsed and actualPrice are kept as text. The database stores the exact
        // characters given, and no numeric conversion takes place in this layer.
        if (value.getBalance() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBalance());
        }
        if (value.getBalanceUsed() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getBalanceUsed());
        }
        // eventPersonalization is a primitive boolean, so it is always bound as 1 or 0 and is
        // never NULL.
        stmt.bindLong(28, value.getEventPersonalization() ? 1L : 0L);
        // email, phone and identifier are nullable text and follow the same null-or-bindString
        // rule.
        if (value.getEmail() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPhone());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getIdentifier());
        }
        // deactivated is stored as 1 or 0 like the other primitive booleans. The readers do not
        // check it for NULL.
        stmt.bindLong(32, value.getDeactivated() ? 1L : 0L);
        // usedAt uses the same dateToLong conversion as localUsedTime. This is a separate column
        // that can be NULL on its own.
        final Long _tmp_2 = __dataConverters.dateToLong(value.getUsedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_2);
        }
        // actualPrice is text, like balance.
        if (value.getActualPrice() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getActualPrice());
        }
        // safeSpotApproved is a Boolean object, so three states survive the round trip. Null stays
        // NULL, true becomes 1 and false becomes 0. The readers reverse this by checking for NULL
        // before comparing with 0.
        final Integer _tmp_3;
        if (value.getSafeSpotApproved() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getSafeSpotApproved() ? 1 : 0;
        }
        // The intermediate Integer carries the null case forward, so bindLong is reached only with
        // 0 or 1.
        if (_tmp_3 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_3);
        }
        // expiresAt is the last of the 36 placeholders. Its NULL-or-long binding mirrors the other
        // two date columns.
        final Long _tmp_4 = __dataConverters.dateToLong(value.getExpiresAt());
        if (_tmp_4 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_4);
        }
      }
    };
    // The deletion adapter compiles DELETE ... WHERE id = ? and binds only the entity's id.
    this.__deletionAdapterOfItemEntity = new EntityDeletionOrUpdateAdapter<ItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id parameter is bound. Deleting an entity whose id matches no row changes
        // nothing and raises no error.
        return "DELETE FROM `Items` WHERE `id` = ?";
      }

      // Reads nothing from the entity except getId().
      @Override
      public void bind(SupportSQLiteStatement stmt, ItemEntity value) {
        // Parameter 1 is the only placeholder in the DELETE, so this single bind completes the
        // statement.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter shares the binding layout of the insert adapter and adds one more
    // parameter for the WHERE clause.
    this.__updateAdapterOfItemEntity = new EntityDeletionOrUpdateAdapter<ItemEntity>(__db) {
      @Override
      public String createQuery() {
        // After the 36 SET values, the WHERE clause adds a 37th parameter. It is bound to the same
        // id as parameter 1, so the statement rewrites the row in place and never moves it to a
        // different id.
        return "UPDATE OR ABORT `Items` SET `id` = ?,`firstName` = ?,`lastName` = ?,`companyName` = ?,`uuid` = ?,`refNumber` = ?,`seat` = ?,`row` = ?,`sectionName` = ?,`sectionId` = ?,`priceZoneId` = ?,`entranceInfo` = ?,`used` = ?,`orderId` = ?,`cid` = ?,`op` = ?,`localUsed` = ?,`localUsedTime` = ?,`groupRefNumber` = ?,`isCouponized` = ?,`itemTypeId` = ?,`seasonPassItemId` = ?,`subscriptionItemId` = ?,`bundleItemId` = ?,`groupUuid` = ?,`balance` = ?,`balanceUsed` = ?,`eventPersonalization` = ?,`email` = ?,`phone` = ?,`identifier` = ?,`deactivated` = ?,`usedAt` = ?,`actualPrice` = ?,`safeSpotApproved` = ?,`expiresAt` = ? WHERE `id` = ?";
      }

      // Called once per entity given to handle. The layout is the same as the insert binding,
      // followed by the id at position 37.
      @Override
      public void bind(SupportSQLiteStatement stmt, ItemEntity value) {
        // Parameters 1 to 36 repeat the insert binding field by field. A change to the numbering
        // in either method must be copied to the other, or update and insert will write different
        // columns.
        stmt.bindLong(1, value.getId());
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompanyName());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUuid());
        }
        if (value.getRefNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRefNumber());
        }
        if (value.getSeat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeat());
        }
        if (value.getRow() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRow());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSectionName());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSectionId());
        }
        if (value.getPriceZoneId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPriceZoneId());
        }
        if (value.getEntranceInfo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEntranceInfo());
        }
        if (value.getUsed() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getUsed());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getOrderId());
        }
        if (value.getCid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCid());
        }
        // Uses the same fromOperation conversion as the insert path, so an updated row stores op
        // in the same text form that an inserted row does.
        final String _tmp = __dataConverters.fromOperation(value.getOp());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        // localUsed is written on every update as well. An update with 0 here removes the row from
        // getChangedItems and getChangedItemsCount.
        stmt.bindLong(17, value.getLocalUsed());
        final Long _tmp_1 = __dataConverters.dateToLong(value.getLocalUsedTime());
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_1);
        }
        if (value.getGroupRefNumber() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGroupRefNumber());
        }
        // isCouponized is bound as 1 or 0 on update too. Leaving the getter's value unchanged
        // leaves the stored flag unchanged.
        stmt.bindLong(20, value.isCouponized() ? 1L : 0L);
        if (value.getItemTypeId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getItemTypeId());
        }
        if (value.getSeasonPassItemId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getSeasonPassItemId());
        }
        if (value.getSubscriptionItemId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getSubscriptionItemId());
        }
        if (value.getBundleItemId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getBundleItemId());
        }
        if (value.getGroupUuid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getGroupUuid());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBalance());
        }
        if (value.getBalanceUsed() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getBalanceUsed());
        }
        stmt.bindLong(28, value.getEventPersonalization() ? 1L : 0L);
        if (value.getEmail() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getEmail());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPhone());
        }
        if (value.getIdentifier() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getIdentifier());
        }
        // Every update rewrites deactivated. The column is never left as it was.
        stmt.bindLong(32, value.getDeactivated() ? 1L : 0L);
        final Long _tmp_2 = __dataConverters.dateToLong(value.getUsedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_2);
        }
        if (value.getActualPrice() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getActualPrice());
        }
        // The same three-state rule as in the insert applies: a null Boolean clears the column to
        // NULL on update, rather than keeping the old value.
        final Integer _tmp_3;
        if (value.getSafeSpotApproved() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getSafeSpotApproved() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_3);
        }
        // expiresAt closes the SET list at parameter 36, just before the WHERE parameter.
        final Long _tmp_4 = __dataConverters.dateToLong(value.getExpiresAt());
        if (_tmp_4 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_4);
        }
        // Parameter 37 fills WHERE id = ?. Without this bind the placeholder would be NULL, which
        // matches no row, and the update would change nothing.
        stmt.bindLong(37, value.getId());
      }
    };
    // A SharedSQLiteStatement compiles the DELETE once and lends it to each truncate call.
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of Items because there is no WHERE clause. The ItemTypes and Events
        // tables are not touched.
        final String _query = "DELETE FROM Items";
        return _query;
      }
    };
  }

  /**
   * Inserts every entity of the collection in one transaction. If any insert throws, the whole
   * batch rolls back and none of the rows stay. An empty collection opens and commits a
   * transaction that writes nothing.
   */
  @Override
  public void insert(final Collection<ItemEntity> items) {
    // Room throws here when the call happens inside a suspending transaction, where this blocking
    // write may not run.
    __db.assertNotSuspendingTransaction();
    // Starting the transaction before the adapter runs makes all rows of the batch commit or roll
    // back together.
    __db.beginTransaction();
    try {
      // Binds and executes the INSERT OR REPLACE once per element, in the collection's iteration
      // order.
      __insertionAdapterOfItemEntity.insert(items);
      // Marking the transaction successful is what makes endTransaction commit. If insert throws,
      // this line is skipped and endTransaction rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed before the
      // method returns or throws.
      __db.endTransaction();
    }
  }

  /**
   * Single-entity form of insert. It follows the same transaction pattern, so a failure leaves the
   * table unchanged.
   */
  @Override
  public void insert(final ItemEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One INSERT OR REPLACE. A colliding row is replaced rather than kept.
      __insertionAdapterOfItemEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of insert. All given entities share one transaction, the same as the collection
   * form.
   */
  @Override
  public void insert(final ItemEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the array elements in order. An empty varargs call commits an empty transaction.
      __insertionAdapterOfItemEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals item.getId(), inside its own transaction. Nothing happens when
   * no such row exists.
   */
  @Override
  public void delete(final ItemEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE. It returns the affected row count, which is
      // discarded here.
      __deletionAdapterOfItemEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row that has the item's id. When no row matches, nothing is
   * written, and no insert takes its place.
   */
  @Override
  public void update(final ItemEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT. A constraint conflict throws out of handle, so the successful
      // mark below is skipped and the transaction rolls back.
      __updateAdapterOfItemEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties Items in one transaction, using the shared compiled statement instead of compiling a
   * new one on each call.
   */
  @Override
  public void truncate() {
    // Runs before the statement is acquired, so a rejected call never takes the shared statement.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction. It is therefore not handed to another caller while this call may still use
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction before the statement is released. A failure in the DELETE therefore
      // rolls back and still frees the statement.
      __db.endTransaction();
      // Gives the compiled statement back to the SharedSQLiteStatement for the next truncate.
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  /**
   * Reads every row of Items into a new list of ItemEntity, in the order the cursor returns them.
   * The method blocks the calling thread until all rows are mapped.
   */
  @Override
  public List<ItemEntity> getAll() {
    // There is no ORDER BY, so the row order is whatever SQLite produces for a full scan.
    final String _sql = "SELECT * FROM Items";
    // Takes a query object from Room's pool, with zero bound arguments. release in the finally
    // block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rejected inside a suspending transaction, in the same way as the writes.
    __db.assertNotSuspendingTransaction();
    // The cursor is opened on the calling thread and belongs to this method, which closes it in
    // the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // when a listed column is missing, so a table lacking any of the 36 columns fails here
      // instead of mapping rows wrongly.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfRefNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "refNumber");
      final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfPriceZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceZoneId");
      final int _cursorIndexOfEntranceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "entranceInfo");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
      final int _cursorIndexOfLocalUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "localUsed");
      final int _cursorIndexOfLocalUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUsedTime");
      final int _cursorIndexOfGroupRefNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "groupRefNumber");
      final int _cursorIndexOfIsCouponized = CursorUtil.getColumnIndexOrThrow(_cursor, "isCouponized");
      final int _cursorIndexOfItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeId");
      final int _cursorIndexOfSeasonPassItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonPassItemId");
      final int _cursorIndexOfSubscriptionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionItemId");
      final int _cursorIndexOfBundleItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleItemId");
      final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUuid");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceUsed");
      final int _cursorIndexOfEventPersonalization = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPersonalization");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfDeactivated = CursorUtil.getColumnIndexOrThrow(_cursor, "deactivated");
      final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAt");
      final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
      final int _cursorIndexOfSafeSpotApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSpotApproved");
      final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
      // The list is sized to the row count, so it does not grow while filling. An empty table
      // gives an empty list, never null.
      final List<ItemEntity> _result = new ArrayList<ItemEntity>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so the body runs
      // exactly once per row.
      while(_cursor.moveToNext()) {
        final ItemEntity _item;
        _item = new ItemEntity();
        final long _tmpId;
        // id goes straight into a primitive long, matching its primitive setter. No NULL check
        // takes place for it.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFirstName;
        // The isNull check comes first because getString on a NULL column does not give the caller
        // a way to tell NULL from other values. Checking first keeps null in the entity exactly
        // when the column is NULL.
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpRefNumber;
        if (_cursor.isNull(_cursorIndexOfRefNumber)) {
          _tmpRefNumber = null;
        } else {
          _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
        }
        _item.setRefNumber(_tmpRefNumber);
        final String _tmpSeat;
        if (_cursor.isNull(_cursorIndexOfSeat)) {
          _tmpSeat = null;
        } else {
          _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
        }
        _item.setSeat(_tmpSeat);
        final String _tmpRow;
        if (_cursor.isNull(_cursorIndexOfRow)) {
          _tmpRow = null;
        } else {
          _tmpRow = _cursor.getString(_cursorIndexOfRow);
        }
        _item.setRow(_tmpRow);
        final String _tmpSectionName;
        if (_cursor.isNull(_cursorIndexOfSectionName)) {
          _tmpSectionName = null;
        } else {
          _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
        }
        _item.setSectionName(_tmpSectionName);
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
        final String _tmpEntranceInfo;
        if (_cursor.isNull(_cursorIndexOfEntranceInfo)) {
          _tmpEntranceInfo = null;
        } else {
          _tmpEntranceInfo = _cursor.getString(_cursorIndexOfEntranceInfo);
        }
        _item.setEntranceInfo(_tmpEntranceInfo);
        final Long _tmpUsed;
        if (_cursor.isNull(_cursorIndexOfUsed)) {
          _tmpUsed = null;
        } else {
          _tmpUsed = _cursor.getLong(_cursorIndexOfUsed);
        }
        _item.setUsed(_tmpUsed);
        final Long _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        }
        _item.setOrderId(_tmpOrderId);
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        _item.setCid(_tmpCid);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOp);
        }
        // The stored op string is passed back through toOperation, which reverses the
        // fromOperation call used when binding. A NULL column hands null to the converter.
        _item.setOp(__dataConverters.toOperation(_tmp));
        final long _tmpLocalUsed;
        // localUsed is read without a NULL check, like every field that has a primitive setter.
        _tmpLocalUsed = _cursor.getLong(_cursorIndexOfLocalUsed);
        _item.setLocalUsed(_tmpLocalUsed);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocalUsedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLocalUsedTime);
        }
        // fromLong reverses dateToLong. A NULL column reaches the converter as a null Long.
        _item.setLocalUsedTime(__dataConverters.fromLong(_tmp_1));
        final String _tmpGroupRefNumber;
        if (_cursor.isNull(_cursorIndexOfGroupRefNumber)) {
          _tmpGroupRefNumber = null;
        } else {
          _tmpGroupRefNumber = _cursor.getString(_cursorIndexOfGroupRefNumber);
        }
        _item.setGroupRefNumber(_tmpGroupRefNumber);
        final boolean _tmpIsCouponized;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCouponized);
        // Any non-zero integer maps to true: 1 or 2 both give true, and only 0 gives false.
        _tmpIsCouponized = _tmp_2 != 0;
        _item.setCouponized(_tmpIsCouponized);
        final Long _tmpItemTypeId;
        if (_cursor.isNull(_cursorIndexOfItemTypeId)) {
          _tmpItemTypeId = null;
        } else {
          _tmpItemTypeId = _cursor.getLong(_cursorIndexOfItemTypeId);
        }
        _item.setItemTypeId(_tmpItemTypeId);
        final Long _tmpSeasonPassItemId;
        if (_cursor.isNull(_cursorIndexOfSeasonPassItemId)) {
          _tmpSeasonPassItemId = null;
        } else {
          _tmpSeasonPassItemId = _cursor.getLong(_cursorIndexOfSeasonPassItemId);
        }
        _item.setSeasonPassItemId(_tmpSeasonPassItemId);
        final Long _tmpSubscriptionItemId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionItemId)) {
          _tmpSubscriptionItemId = null;
        } else {
          _tmpSubscriptionItemId = _cursor.getLong(_cursorIndexOfSubscriptionItemId);
        }
        _item.setSubscriptionItemId(_tmpSubscriptionItemId);
        final Long _tmpBundleItemId;
        if (_cursor.isNull(_cursorIndexOfBundleItemId)) {
          _tmpBundleItemId = null;
        } else {
          _tmpBundleItemId = _cursor.getLong(_cursorIndexOfBundleItemId);
        }
        _item.setBundleItemId(_tmpBundleItemId);
        final String _tmpGroupUuid;
        if (_cursor.isNull(_cursorIndexOfGroupUuid)) {
          _tmpGroupUuid = null;
        } else {
          _tmpGroupUuid = _cursor.getString(_cursorIndexOfGroupUuid);
        }
        _item.setGroupUuid(_tmpGroupUuid);
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        _item.setBalance(_tmpBalance);
        final String _tmpBalanceUsed;
        if (_cursor.isNull(_cursorIndexOfBalanceUsed)) {
          _tmpBalanceUsed = null;
        } else {
          _tmpBalanceUsed = _cursor.getString(_cursorIndexOfBalanceUsed);
        }
        _item.setBalanceUsed(_tmpBalanceUsed);
        final boolean _tmpEventPersonalization;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEventPersonalization);
        _tmpEventPersonalization = _tmp_3 != 0;
        _item.setEventPersonalization(_tmpEventPersonalization);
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
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        _item.setIdentifier(_tmpIdentifier);
        final boolean _tmpDeactivated;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDeactivated);
        _tmpDeactivated = _tmp_4 != 0;
        _item.setDeactivated(_tmpDeactivated);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUsedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfUsedAt);
        }
        _item.setUsedAt(__dataConverters.fromLong(_tmp_5));
        final String _tmpActualPrice;
        if (_cursor.isNull(_cursorIndexOfActualPrice)) {
          _tmpActualPrice = null;
        } else {
          _tmpActualPrice = _cursor.getString(_cursorIndexOfActualPrice);
        }
        _item.setActualPrice(_tmpActualPrice);
        // Decoding safeSpotApproved takes two steps. The column first becomes a nullable Integer,
        // and then that Integer becomes a nullable Boolean.
        final Boolean _tmpSafeSpotApproved;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSafeSpotApproved)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfSafeSpotApproved);
        }
        // A null Integer stays null, which keeps the third state that insert and update write as
        // NULL. Otherwise 0 gives false and anything else gives true.
        if (_tmp_6 == null) {
          _tmpSafeSpotApproved = null;
        } else {
          _tmpSafeSpotApproved = _tmp_6 != 0;
        }
        _item.setSafeSpotApproved(_tmpSafeSpotApproved);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfExpiresAt);
        }
        _item.setExpiresAt(__dataConverters.fromLong(_tmp_7));
        // Each row adds a fresh ItemEntity, so no two list entries share an object.
        _result.add(_item);
      }
      // Returning here still runs the finally block, so the list is handed back only after the
      // cursor is closed and the query released.
      return _result;
    } finally {
      // Closes the cursor first, then releases the query object. Both steps run even when a column
      // lookup throws.
      _cursor.close();
      // Hands the RoomSQLiteQuery back to the pool. It must not be used after this point.
      _statement.release();
    }
  }

  /**
   * Returns a Flowable that emits the joined details of every item in one order. It emits again
   * whenever Items, ItemTypes or Events change, and each emission reruns the same bound statement
   * and builds a fresh list.
   */
  @Override
  public Flowable<List<ItemDetails>> observeItemsByOrderId(final long orderId) {
    // The inner joins keep only items whose itemTypeId matches an item type and whose item type's
    // entityId matches an event, so an item lacking either is left out. The it_ and e_ aliases
    // keep the item type's and the event's id and title apart from the Items columns of the same
    // names.
    final String _sql = "\n"
            + "        SELECT i.*, it.id as it_id, it.title as it_title, it.defaultImage as it_defaultImage, it.ticketType as it_ticketType,\n"
            + "        e.title as e_title, e.startAt as e_startAt, e.endAt as e_endAt, e.image as e_image, e.id as e_id, e.eventType as e_eventType,\n"
            + "        e.seatingArrangementId as e_seatingArrangementId, e.organizerId as e_organizerId, e.bocaTemplateId as e_bocaTemplateId\n"
            + "        FROM Items i\n"
            + "        JOIN ItemTypes it ON i.itemTypeId = it.id\n"
            + "        JOIN Events e ON e.id = it.entityId\n"
            + "        WHERE i.orderId = ?\n"
            + "    ";
    // Acquires a query with one argument slot. It is created once here and reused by every
    // emission, not acquired per run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // orderId is bound at index 1, its only placeholder, before the Flowable exists. Every rerun
    // therefore uses the same order.
    _statement.bindLong(_argIndex, orderId);
    // The table names listed here decide which writes trigger a new emission. A table read by the
    // SQL but missing from this array would not cause the query to run again. The false argument
    // means no transaction is opened around each run.
    return RxRoom.createFlowable(__db, false, new String[]{"Items","ItemTypes","Events"}, new Callable<List<ItemDetails>>() {
      @Override
      public List<ItemDetails> call() throws Exception {
        // Each run opens and closes its own cursor, while the statement itself stays acquired for
        // the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The Items columns come from i.*, so plain names such as id and title resolve to Items.
          // The item type's and event's values are read only through their aliases.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfRefNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "refNumber");
          final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
          final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfPriceZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceZoneId");
          final int _cursorIndexOfEntranceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "entranceInfo");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
          final int _cursorIndexOfLocalUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "localUsed");
          final int _cursorIndexOfLocalUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUsedTime");
          final int _cursorIndexOfGroupRefNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "groupRefNumber");
          final int _cursorIndexOfIsCouponized = CursorUtil.getColumnIndexOrThrow(_cursor, "isCouponized");
          final int _cursorIndexOfItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeId");
          final int _cursorIndexOfSeasonPassItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonPassItemId");
          final int _cursorIndexOfSubscriptionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionItemId");
          final int _cursorIndexOfBundleItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleItemId");
          final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUuid");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceUsed");
          final int _cursorIndexOfEventPersonalization = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPersonalization");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfDeactivated = CursorUtil.getColumnIndexOrThrow(_cursor, "deactivated");
          final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAt");
          final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
          final int _cursorIndexOfSafeSpotApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSpotApproved");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          // The aliased columns get their own indexes, so the item type's id and the event's id
          // are read apart from Items.id. For example, a row with item id 7, it_id 3 and e_id 12
          // fills three different objects with 7, 3 and 12.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "it_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "it_title");
          final int _cursorIndexOfDefaultImage = CursorUtil.getColumnIndexOrThrow(_cursor, "it_defaultImage");
          final int _cursorIndexOfTicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "it_ticketType");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "e_title");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "e_startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "e_endAt");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "e_image");
          // e_id is the event's id, read further down into the first argument of the EventEntity
          // constructor.
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "e_id");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "e_eventType");
          final int _cursorIndexOfSeatingArrangementId = CursorUtil.getColumnIndexOrThrow(_cursor, "e_seatingArrangementId");
          final int _cursorIndexOfOrganizerId = CursorUtil.getColumnIndexOrThrow(_cursor, "e_organizerId");
          final int _cursorIndexOfBocaTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "e_bocaTemplateId");
          // The list is sized to the number of joined rows. An order with no matching items emits
          // an empty list, not null.
          final List<ItemDetails> _result = new ArrayList<ItemDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemDetails _item;
            final ItemEntity _tmpItemEntity;
            // The ItemEntity part is set to null only when every one of the 36 Items columns in
            // this row is NULL. A single non-null column is enough to build the entity, and the
            // remaining NULLs are copied through as null fields.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfRefNumber) && _cursor.isNull(_cursorIndexOfSeat) && _cursor.isNull(_cursorIndexOfRow) && _cursor.isNull(_cursorIndexOfSectionName) && _cursor.isNull(_cursorIndexOfSectionId) && _cursor.isNull(_cursorIndexOfPriceZoneId) && _cursor.isNull(_cursorIndexOfEntranceInfo) && _cursor.isNull(_cursorIndexOfUsed) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfOp) && _cursor.isNull(_cursorIndexOfLocalUsed) && _cursor.isNull(_cursorIndexOfLocalUsedTime) && _cursor.isNull(_cursorIndexOfGroupRefNumber) && _cursor.isNull(_cursorIndexOfIsCouponized) && _cursor.isNull(_cursorIndexOfItemTypeId) && _cursor.isNull(_cursorIndexOfSeasonPassItemId) && _cursor.isNull(_cursorIndexOfSubscriptionItemId) && _cursor.isNull(_cursorIndexOfBundleItemId) && _cursor.isNull(_cursorIndexOfGroupUuid) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfBalanceUsed) && _cursor.isNull(_cursorIndexOfEventPersonalization) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfDeactivated) && _cursor.isNull(_cursorIndexOfUsedAt) && _cursor.isNull(_cursorIndexOfActualPrice) && _cursor.isNull(_cursorIndexOfSafeSpotApproved) && _cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmpItemEntity = null;
            } else {
              // From here on the entity is filled exactly as getAll fills it, including the
              // primitive reads without NULL checks.
              _tmpItemEntity = new ItemEntity();
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _tmpItemEntity.setId(_tmpId);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _tmpItemEntity.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _tmpItemEntity.setLastName(_tmpLastName);
              final String _tmpCompanyName;
              if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                _tmpCompanyName = null;
              } else {
                _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
              }
              _tmpItemEntity.setCompanyName(_tmpCompanyName);
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              _tmpItemEntity.setUuid(_tmpUuid);
              final String _tmpRefNumber;
              if (_cursor.isNull(_cursorIndexOfRefNumber)) {
                _tmpRefNumber = null;
              } else {
                _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
              }
              _tmpItemEntity.setRefNumber(_tmpRefNumber);
              final String _tmpSeat;
              if (_cursor.isNull(_cursorIndexOfSeat)) {
                _tmpSeat = null;
              } else {
                _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
              }
              _tmpItemEntity.setSeat(_tmpSeat);
              final String _tmpRow;
              if (_cursor.isNull(_cursorIndexOfRow)) {
                _tmpRow = null;
              } else {
                _tmpRow = _cursor.getString(_cursorIndexOfRow);
              }
              _tmpItemEntity.setRow(_tmpRow);
              final String _tmpSectionName;
              if (_cursor.isNull(_cursorIndexOfSectionName)) {
                _tmpSectionName = null;
              } else {
                _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
              }
              _tmpItemEntity.setSectionName(_tmpSectionName);
              final Long _tmpSectionId;
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmpSectionId = null;
              } else {
                _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
              }
              _tmpItemEntity.setSectionId(_tmpSectionId);
              final Long _tmpPriceZoneId;
              if (_cursor.isNull(_cursorIndexOfPriceZoneId)) {
                _tmpPriceZoneId = null;
              } else {
                _tmpPriceZoneId = _cursor.getLong(_cursorIndexOfPriceZoneId);
              }
              _tmpItemEntity.setPriceZoneId(_tmpPriceZoneId);
              final String _tmpEntranceInfo;
              if (_cursor.isNull(_cursorIndexOfEntranceInfo)) {
                _tmpEntranceInfo = null;
              } else {
                _tmpEntranceInfo = _cursor.getString(_cursorIndexOfEntranceInfo);
              }
              _tmpItemEntity.setEntranceInfo(_tmpEntranceInfo);
              final Long _tmpUsed;
              if (_cursor.isNull(_cursorIndexOfUsed)) {
                _tmpUsed = null;
              } else {
                _tmpUsed = _cursor.getLong(_cursorIndexOfUsed);
              }
              _tmpItemEntity.setUsed(_tmpUsed);
              final Long _tmpOrderId;
              if (_cursor.isNull(_cursorIndexOfOrderId)) {
                _tmpOrderId = null;
              } else {
                _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
              }
              _tmpItemEntity.setOrderId(_tmpOrderId);
              final String _tmpCid;
              if (_cursor.isNull(_cursorIndexOfCid)) {
                _tmpCid = null;
              } else {
                _tmpCid = _cursor.getString(_cursorIndexOfCid);
              }
              _tmpItemEntity.setCid(_tmpCid);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOp)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOp);
              }
              _tmpItemEntity.setOp(__dataConverters.toOperation(_tmp));
              final long _tmpLocalUsed;
              _tmpLocalUsed = _cursor.getLong(_cursorIndexOfLocalUsed);
              _tmpItemEntity.setLocalUsed(_tmpLocalUsed);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLocalUsedTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfLocalUsedTime);
              }
              // Converts localUsedTime back to a Date with the same fromLong call used by the
              // non-joined readers.
              _tmpItemEntity.setLocalUsedTime(__dataConverters.fromLong(_tmp_1));
              final String _tmpGroupRefNumber;
              if (_cursor.isNull(_cursorIndexOfGroupRefNumber)) {
                _tmpGroupRefNumber = null;
              } else {
                _tmpGroupRefNumber = _cursor.getString(_cursorIndexOfGroupRefNumber);
              }
              _tmpItemEntity.setGroupRefNumber(_tmpGroupRefNumber);
              final boolean _tmpIsCouponized;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCouponized);
              _tmpIsCouponized = _tmp_2 != 0;
              _tmpItemEntity.setCouponized(_tmpIsCouponized);
              final Long _tmpItemTypeId;
              if (_cursor.isNull(_cursorIndexOfItemTypeId)) {
                _tmpItemTypeId = null;
              } else {
                _tmpItemTypeId = _cursor.getLong(_cursorIndexOfItemTypeId);
              }
              _tmpItemEntity.setItemTypeId(_tmpItemTypeId);
              final Long _tmpSeasonPassItemId;
              if (_cursor.isNull(_cursorIndexOfSeasonPassItemId)) {
                _tmpSeasonPassItemId = null;
              } else {
                _tmpSeasonPassItemId = _cursor.getLong(_cursorIndexOfSeasonPassItemId);
              }
              _tmpItemEntity.setSeasonPassItemId(_tmpSeasonPassItemId);
              final Long _tmpSubscriptionItemId;
              if (_cursor.isNull(_cursorIndexOfSubscriptionItemId)) {
                _tmpSubscriptionItemId = null;
              } else {
                _tmpSubscriptionItemId = _cursor.getLong(_cursorIndexOfSubscriptionItemId);
              }
              _tmpItemEntity.setSubscriptionItemId(_tmpSubscriptionItemId);
              final Long _tmpBundleItemId;
              if (_cursor.isNull(_cursorIndexOfBundleItemId)) {
                _tmpBundleItemId = null;
              } else {
                _tmpBundleItemId = _cursor.getLong(_cursorIndexOfBundleItemId);
              }
              _tmpItemEntity.setBundleItemId(_tmpBundleItemId);
              final String _tmpGroupUuid;
              if (_cursor.isNull(_cursorIndexOfGroupUuid)) {
                _tmpGroupUuid = null;
              } else {
                _tmpGroupUuid = _cursor.getString(_cursorIndexOfGroupUuid);
              }
              _tmpItemEntity.setGroupUuid(_tmpGroupUuid);
              final String _tmpBalance;
              if (_cursor.isNull(_cursorIndexOfBalance)) {
                _tmpBalance = null;
              } else {
                _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
              }
              _tmpItemEntity.setBalance(_tmpBalance);
              final String _tmpBalanceUsed;
              if (_cursor.isNull(_cursorIndexOfBalanceUsed)) {
                _tmpBalanceUsed = null;
              } else {
                _tmpBalanceUsed = _cursor.getString(_cursorIndexOfBalanceUsed);
              }
              _tmpItemEntity.setBalanceUsed(_tmpBalanceUsed);
              final boolean _tmpEventPersonalization;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfEventPersonalization);
              _tmpEventPersonalization = _tmp_3 != 0;
              _tmpItemEntity.setEventPersonalization(_tmpEventPersonalization);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _tmpItemEntity.setEmail(_tmpEmail);
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _tmpItemEntity.setPhone(_tmpPhone);
              final String _tmpIdentifier;
              if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                _tmpIdentifier = null;
              } else {
                _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
              }
              _tmpItemEntity.setIdentifier(_tmpIdentifier);
              final boolean _tmpDeactivated;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfDeactivated);
              _tmpDeactivated = _tmp_4 != 0;
              _tmpItemEntity.setDeactivated(_tmpDeactivated);
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfUsedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfUsedAt);
              }
              _tmpItemEntity.setUsedAt(__dataConverters.fromLong(_tmp_5));
              final String _tmpActualPrice;
              if (_cursor.isNull(_cursorIndexOfActualPrice)) {
                _tmpActualPrice = null;
              } else {
                _tmpActualPrice = _cursor.getString(_cursorIndexOfActualPrice);
              }
              _tmpItemEntity.setActualPrice(_tmpActualPrice);
              final Boolean _tmpSafeSpotApproved;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSafeSpotApproved)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfSafeSpotApproved);
              }
              if (_tmp_6 == null) {
                _tmpSafeSpotApproved = null;
              } else {
                _tmpSafeSpotApproved = _tmp_6 != 0;
              }
              _tmpItemEntity.setSafeSpotApproved(_tmpSafeSpotApproved);
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfExpiresAt);
              }
              _tmpItemEntity.setExpiresAt(__dataConverters.fromLong(_tmp_7));
            }
            // The item type is built through a constructor rather than setters, so its fields are
            // gathered into locals first.
            final ItemTypeDetails _tmpItemTypeDetails;
            // The ItemTypeDetails part is null only when all four it_ columns are NULL. A row with
            // just it_id set still yields an object, with null title, image and ticket type.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDefaultImage) && _cursor.isNull(_cursorIndexOfTicketType)) {
              _tmpItemTypeDetails = null;
            } else {
              final Long _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDefaultImage;
              if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
                _tmpDefaultImage = null;
              } else {
                _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
              }
              // it_ticketType is read as text and converted below. A NULL column reaches
              // toTicketType as null.
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfTicketType)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfTicketType);
              }
              final TicketType _tmpTicketType;
              // toTicketType is the only place where the stored ticket type text becomes a
              // TicketType, so both joined queries share its mapping.
              _tmpTicketType = __dataConverters.toTicketType(_tmp_8);
              // ItemTypeDetails takes title, default image, ticket type and then id. The id read
              // first is therefore passed last.
              _tmpItemTypeDetails = new ItemTypeDetails(_tmpTitle,_tmpDefaultImage,_tmpTicketType,_tmpId_1);
            }
            // The event part also uses a constructor, so its selected columns are read into locals
            // before the object is created.
            final EventEntity _tmpEventEntity;
            // The event part is null only when all nine e_ columns are NULL together. Any single
            // value produces an EventEntity.
            if (_cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfStartAt) && _cursor.isNull(_cursorIndexOfEndAt) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfEventType) && _cursor.isNull(_cursorIndexOfSeatingArrangementId) && _cursor.isNull(_cursorIndexOfOrganizerId) && _cursor.isNull(_cursorIndexOfBocaTemplateId)) {
              _tmpEventEntity = null;
            } else {
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
              }
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfStartAt)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfStartAt);
              }
              final Date _tmpStartAt;
              // startAt and endAt each go through fromLong. A NULL column becomes whatever the
              // converter returns for null.
              _tmpStartAt = __dataConverters.fromLong(_tmp_9);
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfEndAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfEndAt);
              }
              final Date _tmpEndAt;
              _tmpEndAt = __dataConverters.fromLong(_tmp_10);
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfImage);
              }
              final EventImage _tmpImage;
              // The e_image text is turned into an EventImage by the shared converter. The query
              // stores and returns only the text form.
              _tmpImage = __dataConverters.toEventImage(_tmp_11);
              final long _tmpId_2;
              // e_id is read into a primitive long with no NULL check, because the constructor's
              // first argument is primitive.
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpEventType;
              if (_cursor.isNull(_cursorIndexOfEventType)) {
                _tmpEventType = null;
              } else {
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
              }
              final int _tmpSeatingArrangementId;
              // seatingArrangementId and organizerId are read as int without NULL checks, to match
              // the int parameters they fill.
              _tmpSeatingArrangementId = _cursor.getInt(_cursorIndexOfSeatingArrangementId);
              final int _tmpOrganizerId;
              _tmpOrganizerId = _cursor.getInt(_cursorIndexOfOrganizerId);
              final String _tmpBocaTemplateId;
              if (_cursor.isNull(_cursorIndexOfBocaTemplateId)) {
                _tmpBocaTemplateId = null;
              } else {
                _tmpBocaTemplateId = _cursor.getString(_cursorIndexOfBocaTemplateId);
              }
              // Only the nine selected event fields are passed. Every other constructor slot is
              // given null, so an EventEntity built here has no values for the event columns this
              // query does not select.
              _tmpEventEntity = new EventEntity(_tmpId_2,_tmpTitle_1,null,null,null,null,null,_tmpSeatingArrangementId,null,_tmpOrganizerId,_tmpStartAt,_tmpEndAt,_tmpImage,null,_tmpBocaTemplateId,_tmpEventType,null,null);
            }
            // ItemDetails takes the item type, the item and the event in that order. Any of the
            // three may be null according to the checks above.
            _item = new ItemDetails(_tmpItemTypeDetails,_tmpItemEntity,_tmpEventEntity);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes this run's cursor. The statement stays acquired, because the next table change
          // reruns this same call with it.
          _cursor.close();
        }
      }

      // The shared statement is released only when the garbage collector finalizes this callable.
      // Each emission reuses the statement, so releasing it inside call would break the next
      // rerun.
      @Override
      protected void finalize() {
        // Returns the bound query to Room's pool once no subscriber can trigger another run.
        _statement.release();
      }
    });
  }

  /**
   * Returns the same joined result as the single-order overload, but for items whose orderId is
   * any of the given ids. The SQL text is built on each call because the number of placeholders
   * depends on the list size.
   */
  @Override
  public Flowable<List<ItemDetails>> observeItemsByOrderId(final List<Long> orderIds) {
    // The builder reproduces the single-order SQL line by line, ending the WHERE clause with an IN
    // list in place of one equality.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT i.*, it.id as it_id, it.title as it_title, it.defaultImage as it_defaultImage, it.ticketType as it_ticketType,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        e.title as e_title, e.startAt as e_startAt, e.endAt as e_endAt, e.image as e_image, e.id as e_id, e.eventType as e_eventType,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        e.seatingArrangementId as e_seatingArrangementId, e.organizerId as e_organizerId, e.bocaTemplateId as e_bocaTemplateId");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM Items i");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN ItemTypes it ON i.itemTypeId = it.id");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN Events e ON e.id = it.entityId");
    _stringBuilder.append("\n");
    // The IN clause is left open so the placeholder list can be appended between the parentheses.
    _stringBuilder.append("        WHERE i.orderId in (");
    // The list size is read once and used for both the placeholder count and the argument count.
    // Changing the list before binding would put the two out of step.
    final int _inputSize = orderIds.size();
    // Writes one comma-separated question mark per id. For three ids the clause becomes in
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, since the rest of the query has no parameters.
    final int _argCount = 0 + _inputSize;
    // The SQL text is specific to this list size, so the acquired query fits only this exact
    // number of ids.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the ids in list order, starting at index 1. A null element is bound as NULL, which
    // equals no orderId in SQL, so it adds no rows. A duplicate id takes its own slot but matches
    // each row only once, because IN tests membership.
    for (Long _item : orderIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Watches the same three tables as the single-order overload. A change to any of them reruns
    // the IN query with the same bound ids.
    return RxRoom.createFlowable(__db, false, new String[]{"Items","ItemTypes","Events"}, new Callable<List<ItemDetails>>() {
      @Override
      public List<ItemDetails> call() throws Exception {
        // Each emission reuses the statement bound above with the full id list. The cursor lives
        // only for this run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfRefNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "refNumber");
          final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
          final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfPriceZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceZoneId");
          final int _cursorIndexOfEntranceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "entranceInfo");
          final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
          final int _cursorIndexOfLocalUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "localUsed");
          final int _cursorIndexOfLocalUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUsedTime");
          final int _cursorIndexOfGroupRefNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "groupRefNumber");
          final int _cursorIndexOfIsCouponized = CursorUtil.getColumnIndexOrThrow(_cursor, "isCouponized");
          final int _cursorIndexOfItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeId");
          final int _cursorIndexOfSeasonPassItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonPassItemId");
          final int _cursorIndexOfSubscriptionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionItemId");
          final int _cursorIndexOfBundleItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleItemId");
          final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUuid");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceUsed");
          final int _cursorIndexOfEventPersonalization = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPersonalization");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfDeactivated = CursorUtil.getColumnIndexOrThrow(_cursor, "deactivated");
          final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAt");
          final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
          final int _cursorIndexOfSafeSpotApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSpotApproved");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          // The alias lookups match the single-order overload one for one, so changing the alias
          // names requires changing both methods.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "it_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "it_title");
          final int _cursorIndexOfDefaultImage = CursorUtil.getColumnIndexOrThrow(_cursor, "it_defaultImage");
          final int _cursorIndexOfTicketType = CursorUtil.getColumnIndexOrThrow(_cursor, "it_ticketType");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "e_title");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "e_startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "e_endAt");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "e_image");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "e_id");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "e_eventType");
          final int _cursorIndexOfSeatingArrangementId = CursorUtil.getColumnIndexOrThrow(_cursor, "e_seatingArrangementId");
          final int _cursorIndexOfOrganizerId = CursorUtil.getColumnIndexOrThrow(_cursor, "e_organizerId");
          final int _cursorIndexOfBocaTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "e_bocaTemplateId");
          // The list is sized from the cursor. An empty id list or ids with no items emit an empty
          // list.
          final List<ItemDetails> _result = new ArrayList<ItemDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemDetails _item_1;
            final ItemEntity _tmpItemEntity;
            // The same all-NULL rule decides whether this row carries an ItemEntity. A single
            // non-null Items column produces one.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfRefNumber) && _cursor.isNull(_cursorIndexOfSeat) && _cursor.isNull(_cursorIndexOfRow) && _cursor.isNull(_cursorIndexOfSectionName) && _cursor.isNull(_cursorIndexOfSectionId) && _cursor.isNull(_cursorIndexOfPriceZoneId) && _cursor.isNull(_cursorIndexOfEntranceInfo) && _cursor.isNull(_cursorIndexOfUsed) && _cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfCid) && _cursor.isNull(_cursorIndexOfOp) && _cursor.isNull(_cursorIndexOfLocalUsed) && _cursor.isNull(_cursorIndexOfLocalUsedTime) && _cursor.isNull(_cursorIndexOfGroupRefNumber) && _cursor.isNull(_cursorIndexOfIsCouponized) && _cursor.isNull(_cursorIndexOfItemTypeId) && _cursor.isNull(_cursorIndexOfSeasonPassItemId) && _cursor.isNull(_cursorIndexOfSubscriptionItemId) && _cursor.isNull(_cursorIndexOfBundleItemId) && _cursor.isNull(_cursorIndexOfGroupUuid) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfBalanceUsed) && _cursor.isNull(_cursorIndexOfEventPersonalization) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfIdentifier) && _cursor.isNull(_cursorIndexOfDeactivated) && _cursor.isNull(_cursorIndexOfUsedAt) && _cursor.isNull(_cursorIndexOfActualPrice) && _cursor.isNull(_cursorIndexOfSafeSpotApproved) && _cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmpItemEntity = null;
            } else {
              _tmpItemEntity = new ItemEntity();
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              _tmpItemEntity.setId(_tmpId);
              final String _tmpFirstName;
              if (_cursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
              }
              _tmpItemEntity.setFirstName(_tmpFirstName);
              final String _tmpLastName;
              if (_cursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
              }
              _tmpItemEntity.setLastName(_tmpLastName);
              final String _tmpCompanyName;
              if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                _tmpCompanyName = null;
              } else {
                _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
              }
              _tmpItemEntity.setCompanyName(_tmpCompanyName);
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              _tmpItemEntity.setUuid(_tmpUuid);
              final String _tmpRefNumber;
              if (_cursor.isNull(_cursorIndexOfRefNumber)) {
                _tmpRefNumber = null;
              } else {
                _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
              }
              _tmpItemEntity.setRefNumber(_tmpRefNumber);
              final String _tmpSeat;
              if (_cursor.isNull(_cursorIndexOfSeat)) {
                _tmpSeat = null;
              } else {
                _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
              }
              _tmpItemEntity.setSeat(_tmpSeat);
              final String _tmpRow;
              if (_cursor.isNull(_cursorIndexOfRow)) {
                _tmpRow = null;
              } else {
                _tmpRow = _cursor.getString(_cursorIndexOfRow);
              }
              _tmpItemEntity.setRow(_tmpRow);
              final String _tmpSectionName;
              if (_cursor.isNull(_cursorIndexOfSectionName)) {
                _tmpSectionName = null;
              } else {
                _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
              }
              _tmpItemEntity.setSectionName(_tmpSectionName);
              final Long _tmpSectionId;
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmpSectionId = null;
              } else {
                _tmpSectionId = _cursor.getLong(_cursorIndexOfSectionId);
              }
              _tmpItemEntity.setSectionId(_tmpSectionId);
              final Long _tmpPriceZoneId;
              if (_cursor.isNull(_cursorIndexOfPriceZoneId)) {
                _tmpPriceZoneId = null;
              } else {
                _tmpPriceZoneId = _cursor.getLong(_cursorIndexOfPriceZoneId);
              }
              _tmpItemEntity.setPriceZoneId(_tmpPriceZoneId);
              final String _tmpEntranceInfo;
              if (_cursor.isNull(_cursorIndexOfEntranceInfo)) {
                _tmpEntranceInfo = null;
              } else {
                _tmpEntranceInfo = _cursor.getString(_cursorIndexOfEntranceInfo);
              }
              _tmpItemEntity.setEntranceInfo(_tmpEntranceInfo);
              final Long _tmpUsed;
              if (_cursor.isNull(_cursorIndexOfUsed)) {
                _tmpUsed = null;
              } else {
                _tmpUsed = _cursor.getLong(_cursorIndexOfUsed);
              }
              _tmpItemEntity.setUsed(_tmpUsed);
              final Long _tmpOrderId;
              if (_cursor.isNull(_cursorIndexOfOrderId)) {
                _tmpOrderId = null;
              } else {
                _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
              }
              _tmpItemEntity.setOrderId(_tmpOrderId);
              final String _tmpCid;
              if (_cursor.isNull(_cursorIndexOfCid)) {
                _tmpCid = null;
              } else {
                _tmpCid = _cursor.getString(_cursorIndexOfCid);
              }
              _tmpItemEntity.setCid(_tmpCid);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOp)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOp);
              }
              _tmpItemEntity.setOp(__dataConverters.toOperation(_tmp));
              final long _tmpLocalUsed;
              _tmpLocalUsed = _cursor.getLong(_cursorIndexOfLocalUsed);
              _tmpItemEntity.setLocalUsed(_tmpLocalUsed);
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLocalUsedTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfLocalUsedTime);
              }
              _tmpItemEntity.setLocalUsedTime(__dataConverters.fromLong(_tmp_1));
              final String _tmpGroupRefNumber;
              if (_cursor.isNull(_cursorIndexOfGroupRefNumber)) {
                _tmpGroupRefNumber = null;
              } else {
                _tmpGroupRefNumber = _cursor.getString(_cursorIndexOfGroupRefNumber);
              }
              _tmpItemEntity.setGroupRefNumber(_tmpGroupRefNumber);
              final boolean _tmpIsCouponized;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCouponized);
              _tmpIsCouponized = _tmp_2 != 0;
              _tmpItemEntity.setCouponized(_tmpIsCouponized);
              final Long _tmpItemTypeId;
              if (_cursor.isNull(_cursorIndexOfItemTypeId)) {
                _tmpItemTypeId = null;
              } else {
                _tmpItemTypeId = _cursor.getLong(_cursorIndexOfItemTypeId);
              }
              _tmpItemEntity.setItemTypeId(_tmpItemTypeId);
              final Long _tmpSeasonPassItemId;
              if (_cursor.isNull(_cursorIndexOfSeasonPassItemId)) {
                _tmpSeasonPassItemId = null;
              } else {
                _tmpSeasonPassItemId = _cursor.getLong(_cursorIndexOfSeasonPassItemId);
              }
              _tmpItemEntity.setSeasonPassItemId(_tmpSeasonPassItemId);
              final Long _tmpSubscriptionItemId;
              if (_cursor.isNull(_cursorIndexOfSubscriptionItemId)) {
                _tmpSubscriptionItemId = null;
              } else {
                _tmpSubscriptionItemId = _cursor.getLong(_cursorIndexOfSubscriptionItemId);
              }
              _tmpItemEntity.setSubscriptionItemId(_tmpSubscriptionItemId);
              final Long _tmpBundleItemId;
              if (_cursor.isNull(_cursorIndexOfBundleItemId)) {
                _tmpBundleItemId = null;
              } else {
                _tmpBundleItemId = _cursor.getLong(_cursorIndexOfBundleItemId);
              }
              _tmpItemEntity.setBundleItemId(_tmpBundleItemId);
              final String _tmpGroupUuid;
              if (_cursor.isNull(_cursorIndexOfGroupUuid)) {
                _tmpGroupUuid = null;
              } else {
                _tmpGroupUuid = _cursor.getString(_cursorIndexOfGroupUuid);
              }
              _tmpItemEntity.setGroupUuid(_tmpGroupUuid);
              final String _tmpBalance;
              if (_cursor.isNull(_cursorIndexOfBalance)) {
                _tmpBalance = null;
              } else {
                _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
              }
              _tmpItemEntity.setBalance(_tmpBalance);
              final String _tmpBalanceUsed;
              if (_cursor.isNull(_cursorIndexOfBalanceUsed)) {
                _tmpBalanceUsed = null;
              } else {
                _tmpBalanceUsed = _cursor.getString(_cursorIndexOfBalanceUsed);
              }
              _tmpItemEntity.setBalanceUsed(_tmpBalanceUsed);
              final boolean _tmpEventPersonalization;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfEventPersonalization);
              _tmpEventPersonalization = _tmp_3 != 0;
              _tmpItemEntity.setEventPersonalization(_tmpEventPersonalization);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              _tmpItemEntity.setEmail(_tmpEmail);
              final String _tmpPhone;
              if (_cursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
              }
              _tmpItemEntity.setPhone(_tmpPhone);
              final String _tmpIdentifier;
              if (_cursor.isNull(_cursorIndexOfIdentifier)) {
                _tmpIdentifier = null;
              } else {
                _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
              }
              _tmpItemEntity.setIdentifier(_tmpIdentifier);
              final boolean _tmpDeactivated;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfDeactivated);
              _tmpDeactivated = _tmp_4 != 0;
              _tmpItemEntity.setDeactivated(_tmpDeactivated);
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfUsedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfUsedAt);
              }
              _tmpItemEntity.setUsedAt(__dataConverters.fromLong(_tmp_5));
              final String _tmpActualPrice;
              if (_cursor.isNull(_cursorIndexOfActualPrice)) {
                _tmpActualPrice = null;
              } else {
                _tmpActualPrice = _cursor.getString(_cursorIndexOfActualPrice);
              }
              _tmpItemEntity.setActualPrice(_tmpActualPrice);
              final Boolean _tmpSafeSpotApproved;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSafeSpotApproved)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfSafeSpotApproved);
              }
              if (_tmp_6 == null) {
                _tmpSafeSpotApproved = null;
              } else {
                _tmpSafeSpotApproved = _tmp_6 != 0;
              }
              _tmpItemEntity.setSafeSpotApproved(_tmpSafeSpotApproved);
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfExpiresAt);
              }
              _tmpItemEntity.setExpiresAt(__dataConverters.fromLong(_tmp_7));
            }
            final ItemTypeDetails _tmpItemTypeDetails;
            // The same four-column test as the single-order overload decides whether an
            // ItemTypeDetails is produced.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDefaultImage) && _cursor.isNull(_cursorIndexOfTicketType)) {
              _tmpItemTypeDetails = null;
            } else {
              final Long _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpDefaultImage;
              if (_cursor.isNull(_cursorIndexOfDefaultImage)) {
                _tmpDefaultImage = null;
              } else {
                _tmpDefaultImage = _cursor.getString(_cursorIndexOfDefaultImage);
              }
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfTicketType)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfTicketType);
              }
              final TicketType _tmpTicketType;
              _tmpTicketType = __dataConverters.toTicketType(_tmp_8);
              // The id is passed last, matching the ItemTypeDetails constructor order used in the
              // single-order overload.
              _tmpItemTypeDetails = new ItemTypeDetails(_tmpTitle,_tmpDefaultImage,_tmpTicketType,_tmpId_1);
            }
            final EventEntity _tmpEventEntity;
            // The nine event aliases must all be NULL for the event part to be null.
            if (_cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfStartAt) && _cursor.isNull(_cursorIndexOfEndAt) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfEventType) && _cursor.isNull(_cursorIndexOfSeatingArrangementId) && _cursor.isNull(_cursorIndexOfOrganizerId) && _cursor.isNull(_cursorIndexOfBocaTemplateId)) {
              _tmpEventEntity = null;
            } else {
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
              }
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfStartAt)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfStartAt);
              }
              final Date _tmpStartAt;
              _tmpStartAt = __dataConverters.fromLong(_tmp_9);
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfEndAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfEndAt);
              }
              final Date _tmpEndAt;
              _tmpEndAt = __dataConverters.fromLong(_tmp_10);
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfImage);
              }
              final EventImage _tmpImage;
              _tmpImage = __dataConverters.toEventImage(_tmp_11);
              final long _tmpId_2;
              // e_id fills the primitive first argument without a NULL check, as in the
              // single-order overload.
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpEventType;
              if (_cursor.isNull(_cursorIndexOfEventType)) {
                _tmpEventType = null;
              } else {
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
              }
              final int _tmpSeatingArrangementId;
              _tmpSeatingArrangementId = _cursor.getInt(_cursorIndexOfSeatingArrangementId);
              final int _tmpOrganizerId;
              _tmpOrganizerId = _cursor.getInt(_cursorIndexOfOrganizerId);
              final String _tmpBocaTemplateId;
              if (_cursor.isNull(_cursorIndexOfBocaTemplateId)) {
                _tmpBocaTemplateId = null;
              } else {
                _tmpBocaTemplateId = _cursor.getString(_cursorIndexOfBocaTemplateId);
              }
              // As before, only the selected event fields are set and every unselected slot is
              // given null.
              _tmpEventEntity = new EventEntity(_tmpId_2,_tmpTitle_1,null,null,null,null,null,_tmpSeatingArrangementId,null,_tmpOrganizerId,_tmpStartAt,_tmpEndAt,_tmpImage,null,_tmpBocaTemplateId,_tmpEventType,null,null);
            }
            // Each joined row gives one ItemDetails. An item appears once per matching type and
            // event pair that the joins produce.
            _item_1 = new ItemDetails(_tmpItemTypeDetails,_tmpItemEntity,_tmpEventEntity);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays bound for later emissions.
          _cursor.close();
        }
      }

      // Releases the statement once the callable is collected, for the same reason as in the
      // single-order overload.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the first row whose id equals the argument, mapped to a new ItemEntity, or null when
   * no row matches.
   */
  @Override
  public ItemEntity getById(final long id) {
    // The only filter is id, and it uses the same column that delete and update match on.
    final String _sql = "SELECT * FROM Items WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive id is bound at index 1, so a missing value is impossible here.
    _statement.bindLong(_argIndex, id);
    // Like every blocking read here, it is rejected inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 36 indexes are resolved even though at most one row is read. A missing column still
      // throws before any mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfRefNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "refNumber");
      final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfPriceZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceZoneId");
      final int _cursorIndexOfEntranceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "entranceInfo");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
      final int _cursorIndexOfLocalUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "localUsed");
      final int _cursorIndexOfLocalUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUsedTime");
      final int _cursorIndexOfGroupRefNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "groupRefNumber");
      final int _cursorIndexOfIsCouponized = CursorUtil.getColumnIndexOrThrow(_cursor, "isCouponized");
      final int _cursorIndexOfItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeId");
      final int _cursorIndexOfSeasonPassItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonPassItemId");
      final int _cursorIndexOfSubscriptionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionItemId");
      final int _cursorIndexOfBundleItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleItemId");
      final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUuid");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceUsed");
      final int _cursorIndexOfEventPersonalization = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPersonalization");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfDeactivated = CursorUtil.getColumnIndexOrThrow(_cursor, "deactivated");
      final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAt");
      final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
      final int _cursorIndexOfSafeSpotApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSpotApproved");
      final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
      // _result stays unassigned until the branch decides between a mapped entity and null.
      final ItemEntity _result;
      // Only the first row is read. Any further row with the same id is ignored.
      if(_cursor.moveToFirst()) {
        _result = new ItemEntity();
        final long _tmpId;
        // From here the fields are mapped exactly as getAll maps them, including primitives read
        // without NULL checks.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _result.setLastName(_tmpLastName);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _result.setCompanyName(_tmpCompanyName);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _result.setUuid(_tmpUuid);
        final String _tmpRefNumber;
        if (_cursor.isNull(_cursorIndexOfRefNumber)) {
          _tmpRefNumber = null;
        } else {
          _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
        }
        _result.setRefNumber(_tmpRefNumber);
        final String _tmpSeat;
        if (_cursor.isNull(_cursorIndexOfSeat)) {
          _tmpSeat = null;
        } else {
          _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
        }
        _result.setSeat(_tmpSeat);
        final String _tmpRow;
        if (_cursor.isNull(_cursorIndexOfRow)) {
          _tmpRow = null;
        } else {
          _tmpRow = _cursor.getString(_cursorIndexOfRow);
        }
        _result.setRow(_tmpRow);
        final String _tmpSectionName;
        if (_cursor.isNull(_cursorIndexOfSectionName)) {
          _tmpSectionName = null;
        } else {
          _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
        }
        _result.setSectionName(_tmpSectionName);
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
        final String _tmpEntranceInfo;
        if (_cursor.isNull(_cursorIndexOfEntranceInfo)) {
          _tmpEntranceInfo = null;
        } else {
          _tmpEntranceInfo = _cursor.getString(_cursorIndexOfEntranceInfo);
        }
        _result.setEntranceInfo(_tmpEntranceInfo);
        final Long _tmpUsed;
        if (_cursor.isNull(_cursorIndexOfUsed)) {
          _tmpUsed = null;
        } else {
          _tmpUsed = _cursor.getLong(_cursorIndexOfUsed);
        }
        _result.setUsed(_tmpUsed);
        final Long _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        }
        _result.setOrderId(_tmpOrderId);
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        _result.setCid(_tmpCid);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOp);
        }
        // op is converted back from its stored text by toOperation, the same as in the list
        // readers.
        _result.setOp(__dataConverters.toOperation(_tmp));
        final long _tmpLocalUsed;
        _tmpLocalUsed = _cursor.getLong(_cursorIndexOfLocalUsed);
        _result.setLocalUsed(_tmpLocalUsed);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocalUsedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLocalUsedTime);
        }
        _result.setLocalUsedTime(__dataConverters.fromLong(_tmp_1));
        final String _tmpGroupRefNumber;
        if (_cursor.isNull(_cursorIndexOfGroupRefNumber)) {
          _tmpGroupRefNumber = null;
        } else {
          _tmpGroupRefNumber = _cursor.getString(_cursorIndexOfGroupRefNumber);
        }
        _result.setGroupRefNumber(_tmpGroupRefNumber);
        final boolean _tmpIsCouponized;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCouponized);
        _tmpIsCouponized = _tmp_2 != 0;
        _result.setCouponized(_tmpIsCouponized);
        final Long _tmpItemTypeId;
        if (_cursor.isNull(_cursorIndexOfItemTypeId)) {
          _tmpItemTypeId = null;
        } else {
          _tmpItemTypeId = _cursor.getLong(_cursorIndexOfItemTypeId);
        }
        _result.setItemTypeId(_tmpItemTypeId);
        final Long _tmpSeasonPassItemId;
        if (_cursor.isNull(_cursorIndexOfSeasonPassItemId)) {
          _tmpSeasonPassItemId = null;
        } else {
          _tmpSeasonPassItemId = _cursor.getLong(_cursorIndexOfSeasonPassItemId);
        }
        _result.setSeasonPassItemId(_tmpSeasonPassItemId);
        final Long _tmpSubscriptionItemId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionItemId)) {
          _tmpSubscriptionItemId = null;
        } else {
          _tmpSubscriptionItemId = _cursor.getLong(_cursorIndexOfSubscriptionItemId);
        }
        _result.setSubscriptionItemId(_tmpSubscriptionItemId);
        final Long _tmpBundleItemId;
        if (_cursor.isNull(_cursorIndexOfBundleItemId)) {
          _tmpBundleItemId = null;
        } else {
          _tmpBundleItemId = _cursor.getLong(_cursorIndexOfBundleItemId);
        }
        _result.setBundleItemId(_tmpBundleItemId);
        final String _tmpGroupUuid;
        if (_cursor.isNull(_cursorIndexOfGroupUuid)) {
          _tmpGroupUuid = null;
        } else {
          _tmpGroupUuid = _cursor.getString(_cursorIndexOfGroupUuid);
        }
        _result.setGroupUuid(_tmpGroupUuid);
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        _result.setBalance(_tmpBalance);
        final String _tmpBalanceUsed;
        if (_cursor.isNull(_cursorIndexOfBalanceUsed)) {
          _tmpBalanceUsed = null;
        } else {
          _tmpBalanceUsed = _cursor.getString(_cursorIndexOfBalanceUsed);
        }
        _result.setBalanceUsed(_tmpBalanceUsed);
        final boolean _tmpEventPersonalization;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEventPersonalization);
        _tmpEventPersonalization = _tmp_3 != 0;
        _result.setEventPersonalization(_tmpEventPersonalization);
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
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        _result.setIdentifier(_tmpIdentifier);
        final boolean _tmpDeactivated;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDeactivated);
        _tmpDeactivated = _tmp_4 != 0;
        _result.setDeactivated(_tmpDeactivated);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUsedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfUsedAt);
        }
        _result.setUsedAt(__dataConverters.fromLong(_tmp_5));
        final String _tmpActualPrice;
        if (_cursor.isNull(_cursorIndexOfActualPrice)) {
          _tmpActualPrice = null;
        } else {
          _tmpActualPrice = _cursor.getString(_cursorIndexOfActualPrice);
        }
        _result.setActualPrice(_tmpActualPrice);
        final Boolean _tmpSafeSpotApproved;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSafeSpotApproved)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfSafeSpotApproved);
        }
        if (_tmp_6 == null) {
          _tmpSafeSpotApproved = null;
        } else {
          _tmpSafeSpotApproved = _tmp_6 != 0;
        }
        // The nullable Boolean is stored as it is, so callers of getById can tell an unset value
        // from false.
        _result.setSafeSpotApproved(_tmpSafeSpotApproved);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfExpiresAt);
        }
        _result.setExpiresAt(__dataConverters.fromLong(_tmp_7));
      } else {
        // No matching row gives null rather than an empty entity, so callers must check the result
        // before using it.
        _result = null;
      }
      // Returned only after the finally block has closed the cursor and released the query.
      return _result;
    } finally {
      // Closing before releasing mirrors the order in getAll, and both steps run even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Hands the raw cursor over all Items rows to the caller, who must close it, and maps nothing to
   * ItemEntity. Unlike the other reads, it calls RoomDatabase.query directly and skips the
   * suspending-transaction assertion.
   */
  @Override
  public Cursor getAllCursor() {
    // This is the same full-table query as getAll, without ORDER BY.
    final String _sql = "SELECT * FROM Items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is returned open. Ownership passes to the caller together with the statement it
    // was created from.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  /**
   * Returns every item whose localUsed is not 0, mapped the same way getAll maps rows. An item
   * enters this list once insert or update writes a non-zero localUsed.
   */
  @Override
  public List<ItemEntity> getChangedItems() {
    // The condition not 0 excludes rows with localUsed of 0, and also rows with NULL there, since
    // NULL != 0 is not true in SQL.
    final String _sql = "SELECT * FROM Items WHERE localUsed != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread. The cursor is closed in finally whatever happens while mapping.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfRefNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "refNumber");
      final int _cursorIndexOfSeat = CursorUtil.getColumnIndexOrThrow(_cursor, "seat");
      final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfPriceZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "priceZoneId");
      final int _cursorIndexOfEntranceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "entranceInfo");
      final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
      final int _cursorIndexOfLocalUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "localUsed");
      final int _cursorIndexOfLocalUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localUsedTime");
      final int _cursorIndexOfGroupRefNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "groupRefNumber");
      final int _cursorIndexOfIsCouponized = CursorUtil.getColumnIndexOrThrow(_cursor, "isCouponized");
      final int _cursorIndexOfItemTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemTypeId");
      final int _cursorIndexOfSeasonPassItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonPassItemId");
      final int _cursorIndexOfSubscriptionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionItemId");
      final int _cursorIndexOfBundleItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleItemId");
      final int _cursorIndexOfGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUuid");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfBalanceUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceUsed");
      final int _cursorIndexOfEventPersonalization = CursorUtil.getColumnIndexOrThrow(_cursor, "eventPersonalization");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
      final int _cursorIndexOfDeactivated = CursorUtil.getColumnIndexOrThrow(_cursor, "deactivated");
      final int _cursorIndexOfUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usedAt");
      final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
      final int _cursorIndexOfSafeSpotApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSpotApproved");
      final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
      // An empty list means no locally changed rows. The method never returns null.
      final List<ItemEntity> _result = new ArrayList<ItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemEntity _item;
        _item = new ItemEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _item.setCompanyName(_tmpCompanyName);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpRefNumber;
        if (_cursor.isNull(_cursorIndexOfRefNumber)) {
          _tmpRefNumber = null;
        } else {
          _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
        }
        _item.setRefNumber(_tmpRefNumber);
        final String _tmpSeat;
        if (_cursor.isNull(_cursorIndexOfSeat)) {
          _tmpSeat = null;
        } else {
          _tmpSeat = _cursor.getString(_cursorIndexOfSeat);
        }
        _item.setSeat(_tmpSeat);
        final String _tmpRow;
        if (_cursor.isNull(_cursorIndexOfRow)) {
          _tmpRow = null;
        } else {
          _tmpRow = _cursor.getString(_cursorIndexOfRow);
        }
        _item.setRow(_tmpRow);
        final String _tmpSectionName;
        if (_cursor.isNull(_cursorIndexOfSectionName)) {
          _tmpSectionName = null;
        } else {
          _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
        }
        _item.setSectionName(_tmpSectionName);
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
        final String _tmpEntranceInfo;
        if (_cursor.isNull(_cursorIndexOfEntranceInfo)) {
          _tmpEntranceInfo = null;
        } else {
          _tmpEntranceInfo = _cursor.getString(_cursorIndexOfEntranceInfo);
        }
        _item.setEntranceInfo(_tmpEntranceInfo);
        final Long _tmpUsed;
        if (_cursor.isNull(_cursorIndexOfUsed)) {
          _tmpUsed = null;
        } else {
          _tmpUsed = _cursor.getLong(_cursorIndexOfUsed);
        }
        _item.setUsed(_tmpUsed);
        final Long _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
        }
        _item.setOrderId(_tmpOrderId);
        final String _tmpCid;
        if (_cursor.isNull(_cursorIndexOfCid)) {
          _tmpCid = null;
        } else {
          _tmpCid = _cursor.getString(_cursorIndexOfCid);
        }
        _item.setCid(_tmpCid);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOp);
        }
        _item.setOp(__dataConverters.toOperation(_tmp));
        final long _tmpLocalUsed;
        // localUsed is copied back as it is stored. Every row here holds a non-zero value because
        // of the WHERE clause.
        _tmpLocalUsed = _cursor.getLong(_cursorIndexOfLocalUsed);
        _item.setLocalUsed(_tmpLocalUsed);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLocalUsedTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLocalUsedTime);
        }
        _item.setLocalUsedTime(__dataConverters.fromLong(_tmp_1));
        final String _tmpGroupRefNumber;
        if (_cursor.isNull(_cursorIndexOfGroupRefNumber)) {
          _tmpGroupRefNumber = null;
        } else {
          _tmpGroupRefNumber = _cursor.getString(_cursorIndexOfGroupRefNumber);
        }
        _item.setGroupRefNumber(_tmpGroupRefNumber);
        final boolean _tmpIsCouponized;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCouponized);
        // isCouponized follows the same non-zero-means-true rule as in getAll.
        _tmpIsCouponized = _tmp_2 != 0;
        _item.setCouponized(_tmpIsCouponized);
        final Long _tmpItemTypeId;
        if (_cursor.isNull(_cursorIndexOfItemTypeId)) {
          _tmpItemTypeId = null;
        } else {
          _tmpItemTypeId = _cursor.getLong(_cursorIndexOfItemTypeId);
        }
        _item.setItemTypeId(_tmpItemTypeId);
        final Long _tmpSeasonPassItemId;
        if (_cursor.isNull(_cursorIndexOfSeasonPassItemId)) {
          _tmpSeasonPassItemId = null;
        } else {
          _tmpSeasonPassItemId = _cursor.getLong(_cursorIndexOfSeasonPassItemId);
        }
        _item.setSeasonPassItemId(_tmpSeasonPassItemId);
        final Long _tmpSubscriptionItemId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionItemId)) {
          _tmpSubscriptionItemId = null;
        } else {
          _tmpSubscriptionItemId = _cursor.getLong(_cursorIndexOfSubscriptionItemId);
        }
        _item.setSubscriptionItemId(_tmpSubscriptionItemId);
        final Long _tmpBundleItemId;
        if (_cursor.isNull(_cursorIndexOfBundleItemId)) {
          _tmpBundleItemId = null;
        } else {
          _tmpBundleItemId = _cursor.getLong(_cursorIndexOfBundleItemId);
        }
        _item.setBundleItemId(_tmpBundleItemId);
        final String _tmpGroupUuid;
        if (_cursor.isNull(_cursorIndexOfGroupUuid)) {
          _tmpGroupUuid = null;
        } else {
          _tmpGroupUuid = _cursor.getString(_cursorIndexOfGroupUuid);
        }
        _item.setGroupUuid(_tmpGroupUuid);
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        _item.setBalance(_tmpBalance);
        final String _tmpBalanceUsed;
        if (_cursor.isNull(_cursorIndexOfBalanceUsed)) {
          _tmpBalanceUsed = null;
        } else {
          _tmpBalanceUsed = _cursor.getString(_cursorIndexOfBalanceUsed);
        }
        _item.setBalanceUsed(_tmpBalanceUsed);
        final boolean _tmpEventPersonalization;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEventPersonalization);
        _tmpEventPersonalization = _tmp_3 != 0;
        _item.setEventPersonalization(_tmpEventPersonalization);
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
        final String _tmpIdentifier;
        if (_cursor.isNull(_cursorIndexOfIdentifier)) {
          _tmpIdentifier = null;
        } else {
          _tmpIdentifier = _cursor.getString(_cursorIndexOfIdentifier);
        }
        _item.setIdentifier(_tmpIdentifier);
        final boolean _tmpDeactivated;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDeactivated);
        _tmpDeactivated = _tmp_4 != 0;
        _item.setDeactivated(_tmpDeactivated);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUsedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfUsedAt);
        }
        _item.setUsedAt(__dataConverters.fromLong(_tmp_5));
        final String _tmpActualPrice;
        if (_cursor.isNull(_cursorIndexOfActualPrice)) {
          _tmpActualPrice = null;
        } else {
          _tmpActualPrice = _cursor.getString(_cursorIndexOfActualPrice);
        }
        _item.setActualPrice(_tmpActualPrice);
        final Boolean _tmpSafeSpotApproved;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSafeSpotApproved)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfSafeSpotApproved);
        }
        if (_tmp_6 == null) {
          _tmpSafeSpotApproved = null;
        } else {
          _tmpSafeSpotApproved = _tmp_6 != 0;
        }
        _item.setSafeSpotApproved(_tmpSafeSpotApproved);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfExpiresAt);
        }
        _item.setExpiresAt(__dataConverters.fromLong(_tmp_7));
        _result.add(_item);
      }
      // The returned list keeps the cursor's row order.
      return _result;
    } finally {
      // The cursor and the query object are freed before the caller receives the list.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows whose localUsed is not 0 and returns that number as an Integer.
   */
  @Override
  public Integer getChangedItemsCount() {
    // count(1) yields one row even for an empty table, so the usual result is a number, 0
    // included.
    final String _sql = "SELECT count(1) FROM Items WHERE localUsed != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // moveToFirst is false only when the cursor has no row at all. That case becomes null
      // instead of 0.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column of the count query. A NULL there is passed on as null.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        // A missing row gives null here, so callers must handle null as well as 0.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the ids of rows that are locally changed (localUsed not 0) and whose cid equals the
   * argument, in cursor order.
   */
  @Override
  public List<Long> getLocalChangedItemIdByCid(final String cid) {
    // Only the id column is selected, so each row maps to one Long at column index 0.
    final String _sql = "SELECT id FROM Items WHERE localUsed != 0 and cid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null cid is bound as NULL. Because cid = NULL is never true in SQL, a null argument gives
    // an empty list, not the rows whose cid is NULL.
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    // Binding happens before this check, but the check still runs before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count and is empty rather than null when nothing matches.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // id is read as a nullable Long here, so a NULL id would appear as a null list entry.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds a paging source factory around a query supplied by the caller. Each create() returns a
   * new LimitOffsetDataSource that pages through that query with LIMIT and OFFSET.
   */
  @Override
  public DataSource.Factory<Integer, ItemEntity> itemsDataSource(
      final SupportSQLiteQuery internalQuery) {
    // The factory creates a new source on each call. A source that has been invalidated is
    // replaced by calling create again.
    return new DataSource.Factory<Integer, ItemEntity>() {
      // Each source reads the same caller query. Only the page window changes between loads.
      @Override
      public LimitOffsetDataSource<ItemEntity> create() {
        // ItemTypes and Events are listed with Items, so a write to any of the three invalidates
        // the source, even if the caller's query reads only Items. The flags are passed as false
        // and true.
        return new LimitOffsetDataSource<ItemEntity>(__db, internalQuery, false, true, "Items","ItemTypes","Events") {
          // Called with a cursor over one page. Its rows are turned into entities in cursor order.
          @Override
          protected List<ItemEntity> convertRows(Cursor cursor) {
            // The page list is sized to the rows in this page, not to the whole query.
            final List<ItemEntity> _result = new ArrayList<ItemEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              // cursorToItemEntity accepts a cursor missing some columns, so a caller's query may
              // select any subset of the Items columns.
              final ItemEntity _item = cursorToItemEntity(cursor);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Runs an arbitrary query supplied by the caller and maps each row with cursorToItemEntity. The
   * query belongs to the caller and is not released here; only the cursor is closed.
   */
  @Override
  public List<ItemEntity> itemsRawQuery(SupportSQLiteQuery query) {
    // As with the fixed reads, the call is rejected inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Passes the caller's query unchanged. Its SQL and bound arguments decide which rows and
    // columns come back.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // An empty result gives an empty list.
      final List<ItemEntity> _result = new ArrayList<ItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns the query does not return leave the matching fields at their ItemEntity
        // defaults, so the returned entities may be partly filled.
        final ItemEntity _item = cursorToItemEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if mapping throws, and the caller's query object is left as it
      // was.
      _cursor.close();
    }
  }

  /**
   * Lists converter classes that must be supplied from outside. The list is empty because
   * DataConverters is constructed directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    // The list returned is the immutable shared empty list, so callers cannot add to it.
    return Collections.<Class<?>>emptyList();
  }

  /**
   * Maps the current cursor row to a new ItemEntity and accepts cursors lacking any column.
   * getColumnIndex returns -1 for a missing name, and that field is then left at its ItemEntity
   * default. The indexes are looked up again on every call, so a page of 50 rows resolves the 36
   * names 50 times.
   */
  private ItemEntity cursorToItemEntity(Cursor cursor) {
    // Unlike getColumnIndexOrThrow in the fixed queries, getColumnIndex does not throw for a
    // missing name. It returns -1, which the branches below test for.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfFirstName = cursor.getColumnIndex("firstName");
    final int _cursorIndexOfLastName = cursor.getColumnIndex("lastName");
    final int _cursorIndexOfCompanyName = cursor.getColumnIndex("companyName");
    final int _cursorIndexOfUuid = cursor.getColumnIndex("uuid");
    final int _cursorIndexOfRefNumber = cursor.getColumnIndex("refNumber");
    final int _cursorIndexOfSeat = cursor.getColumnIndex("seat");
    final int _cursorIndexOfRow = cursor.getColumnIndex("row");
    final int _cursorIndexOfSectionName = cursor.getColumnIndex("sectionName");
    final int _cursorIndexOfSectionId = cursor.getColumnIndex("sectionId");
    final int _cursorIndexOfPriceZoneId = cursor.getColumnIndex("priceZoneId");
    final int _cursorIndexOfEntranceInfo = cursor.getColumnIndex("entranceInfo");
    final int _cursorIndexOfUsed = cursor.getColumnIndex("used");
    final int _cursorIndexOfOrderId = cursor.getColumnIndex("orderId");
    final int _cursorIndexOfCid = cursor.getColumnIndex("cid");
    final int _cursorIndexOfOp = cursor.getColumnIndex("op");
    final int _cursorIndexOfLocalUsed = cursor.getColumnIndex("localUsed");
    final int _cursorIndexOfLocalUsedTime = cursor.getColumnIndex("localUsedTime");
    final int _cursorIndexOfGroupRefNumber = cursor.getColumnIndex("groupRefNumber");
    final int _cursorIndexOfIsCouponized = cursor.getColumnIndex("isCouponized");
    final int _cursorIndexOfItemTypeId = cursor.getColumnIndex("itemTypeId");
    final int _cursorIndexOfSeasonPassItemId = cursor.getColumnIndex("seasonPassItemId");
    final int _cursorIndexOfSubscriptionItemId = cursor.getColumnIndex("subscriptionItemId");
    final int _cursorIndexOfBundleItemId = cursor.getColumnIndex("bundleItemId");
    final int _cursorIndexOfGroupUuid = cursor.getColumnIndex("groupUuid");
    final int _cursorIndexOfBalance = cursor.getColumnIndex("balance");
    final int _cursorIndexOfBalanceUsed = cursor.getColumnIndex("balanceUsed");
    final int _cursorIndexOfEventPersonalization = cursor.getColumnIndex("eventPersonalization");
    final int _cursorIndexOfEmail = cursor.getColumnIndex("email");
    final int _cursorIndexOfPhone = cursor.getColumnIndex("phone");
    final int _cursorIndexOfIdentifier = cursor.getColumnIndex("identifier");
    final int _cursorIndexOfDeactivated = cursor.getColumnIndex("deactivated");
    final int _cursorIndexOfUsedAt = cursor.getColumnIndex("usedAt");
    final int _cursorIndexOfActualPrice = cursor.getColumnIndex("actualPrice");
    final int _cursorIndexOfSafeSpotApproved = cursor.getColumnIndex("safeSpotApproved");
    final int _cursorIndexOfExpiresAt = cursor.getColumnIndex("expiresAt");
    // The entity is created before any column is read, so even a cursor with none of the 36 names
    // yields a non-null entity with default values.
    final ItemEntity _item = new ItemEntity();
    final long _tmpId;
    // Each field is set only when its column exists. For example, the raw query SELECT id, uuid
    // FROM Items sets only id and uuid, and firstName through expiresAt keep what new ItemEntity()
    // gave them.
    if (_cursorIndexOfId != -1) {
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _item.setId(_tmpId);
    }
    final String _tmpFirstName;
    // Once the column is present, the usual NULL check decides between null and the text value.
    if (_cursorIndexOfFirstName != -1) {
      if (cursor.isNull(_cursorIndexOfFirstName)) {
        _tmpFirstName = null;
      } else {
        _tmpFirstName = cursor.getString(_cursorIndexOfFirstName);
      }
      _item.setFirstName(_tmpFirstName);
    }
    final String _tmpLastName;
    if (_cursorIndexOfLastName != -1) {
      if (cursor.isNull(_cursorIndexOfLastName)) {
        _tmpLastName = null;
      } else {
        _tmpLastName = cursor.getString(_cursorIndexOfLastName);
      }
      _item.setLastName(_tmpLastName);
    }
    final String _tmpCompanyName;
    if (_cursorIndexOfCompanyName != -1) {
      if (cursor.isNull(_cursorIndexOfCompanyName)) {
        _tmpCompanyName = null;
      } else {
        _tmpCompanyName = cursor.getString(_cursorIndexOfCompanyName);
      }
      _item.setCompanyName(_tmpCompanyName);
    }
    final String _tmpUuid;
    if (_cursorIndexOfUuid != -1) {
      if (cursor.isNull(_cursorIndexOfUuid)) {
        _tmpUuid = null;
      } else {
        _tmpUuid = cursor.getString(_cursorIndexOfUuid);
      }
      _item.setUuid(_tmpUuid);
    }
    final String _tmpRefNumber;
    if (_cursorIndexOfRefNumber != -1) {
      if (cursor.isNull(_cursorIndexOfRefNumber)) {
        _tmpRefNumber = null;
      } else {
        _tmpRefNumber = cursor.getString(_cursorIndexOfRefNumber);
      }
      _item.setRefNumber(_tmpRefNumber);
    }
    final String _tmpSeat;
    if (_cursorIndexOfSeat != -1) {
      if (cursor.isNull(_cursorIndexOfSeat)) {
        _tmpSeat = null;
      } else {
        _tmpSeat = cursor.getString(_cursorIndexOfSeat);
      }
      _item.setSeat(_tmpSeat);
    }
    final String _tmpRow;
    if (_cursorIndexOfRow != -1) {
      if (cursor.isNull(_cursorIndexOfRow)) {
        _tmpRow = null;
      } else {
        _tmpRow = cursor.getString(_cursorIndexOfRow);
      }
      _item.setRow(_tmpRow);
    }
    final String _tmpSectionName;
    if (_cursorIndexOfSectionName != -1) {
      if (cursor.isNull(_cursorIndexOfSectionName)) {
        _tmpSectionName = null;
      } else {
        _tmpSectionName = cursor.getString(_cursorIndexOfSectionName);
      }
      _item.setSectionName(_tmpSectionName);
    }
    final Long _tmpSectionId;
    if (_cursorIndexOfSectionId != -1) {
      if (cursor.isNull(_cursorIndexOfSectionId)) {
        _tmpSectionId = null;
      } else {
        _tmpSectionId = cursor.getLong(_cursorIndexOfSectionId);
      }
      _item.setSectionId(_tmpSectionId);
    }
    final Long _tmpPriceZoneId;
    if (_cursorIndexOfPriceZoneId != -1) {
      if (cursor.isNull(_cursorIndexOfPriceZoneId)) {
        _tmpPriceZoneId = null;
      } else {
        _tmpPriceZoneId = cursor.getLong(_cursorIndexOfPriceZoneId);
      }
      _item.setPriceZoneId(_tmpPriceZoneId);
    }
    final String _tmpEntranceInfo;
    if (_cursorIndexOfEntranceInfo != -1) {
      if (cursor.isNull(_cursorIndexOfEntranceInfo)) {
        _tmpEntranceInfo = null;
      } else {
        _tmpEntranceInfo = cursor.getString(_cursorIndexOfEntranceInfo);
      }
      _item.setEntranceInfo(_tmpEntranceInfo);
    }
    final Long _tmpUsed;
    if (_cursorIndexOfUsed != -1) {
      if (cursor.isNull(_cursorIndexOfUsed)) {
        _tmpUsed = null;
      } else {
        _tmpUsed = cursor.getLong(_cursorIndexOfUsed);
      }
      _item.setUsed(_tmpUsed);
    }
    final Long _tmpOrderId;
    if (_cursorIndexOfOrderId != -1) {
      if (cursor.isNull(_cursorIndexOfOrderId)) {
        _tmpOrderId = null;
      } else {
        _tmpOrderId = cursor.getLong(_cursorIndexOfOrderId);
      }
      _item.setOrderId(_tmpOrderId);
    }
    final String _tmpCid;
    if (_cursorIndexOfCid != -1) {
      if (cursor.isNull(_cursorIndexOfCid)) {
        _tmpCid = null;
      } else {
        _tmpCid = cursor.getString(_cursorIndexOfCid);
      }
      _item.setCid(_tmpCid);
    }
    final String _tmp;
    // op is converted only when the column is present. A present but NULL op is still passed
    // through toOperation as null.
    if (_cursorIndexOfOp != -1) {
      if (cursor.isNull(_cursorIndexOfOp)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfOp);
      }
      // Without an op column, setOp is never called, so the converter does not run for that row.
      _item.setOp(__dataConverters.toOperation(_tmp));
    }
    final long _tmpLocalUsed;
    // localUsed is set only when present. A caller query that leaves it out gives entities with
    // the default value, whatever the stored one.
    if (_cursorIndexOfLocalUsed != -1) {
      _tmpLocalUsed = cursor.getLong(_cursorIndexOfLocalUsed);
      _item.setLocalUsed(_tmpLocalUsed);
    }
    final Date _tmpLocalUsedTime;
    // The date is converted only when the column is present. The outer local _tmpLocalUsedTime is
    // assigned only inside this branch.
    if (_cursorIndexOfLocalUsedTime != -1) {
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfLocalUsedTime)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfLocalUsedTime);
      }
      // fromLong receives null for a NULL column, the same as in the fixed-column readers.
      _tmpLocalUsedTime = __dataConverters.fromLong(_tmp_1);
      _item.setLocalUsedTime(_tmpLocalUsedTime);
    }
    final String _tmpGroupRefNumber;
    if (_cursorIndexOfGroupRefNumber != -1) {
      if (cursor.isNull(_cursorIndexOfGroupRefNumber)) {
        _tmpGroupRefNumber = null;
      } else {
        _tmpGroupRefNumber = cursor.getString(_cursorIndexOfGroupRefNumber);
      }
      _item.setGroupRefNumber(_tmpGroupRefNumber);
    }
    final boolean _tmpIsCouponized;
    // The column must exist before the non-zero test. A missing isCouponized column leaves the
    // default rather than false.
    if (_cursorIndexOfIsCouponized != -1) {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfIsCouponized);
      _tmpIsCouponized = _tmp_2 != 0;
      _item.setCouponized(_tmpIsCouponized);
    }
    final Long _tmpItemTypeId;
    if (_cursorIndexOfItemTypeId != -1) {
      if (cursor.isNull(_cursorIndexOfItemTypeId)) {
        _tmpItemTypeId = null;
      } else {
        _tmpItemTypeId = cursor.getLong(_cursorIndexOfItemTypeId);
      }
      _item.setItemTypeId(_tmpItemTypeId);
    }
    final Long _tmpSeasonPassItemId;
    if (_cursorIndexOfSeasonPassItemId != -1) {
      if (cursor.isNull(_cursorIndexOfSeasonPassItemId)) {
        _tmpSeasonPassItemId = null;
      } else {
        _tmpSeasonPassItemId = cursor.getLong(_cursorIndexOfSeasonPassItemId);
      }
      _item.setSeasonPassItemId(_tmpSeasonPassItemId);
    }
    final Long _tmpSubscriptionItemId;
    if (_cursorIndexOfSubscriptionItemId != -1) {
      if (cursor.isNull(_cursorIndexOfSubscriptionItemId)) {
        _tmpSubscriptionItemId = null;
      } else {
        _tmpSubscriptionItemId = cursor.getLong(_cursorIndexOfSubscriptionItemId);
      }
      _item.setSubscriptionItemId(_tmpSubscriptionItemId);
    }
    final Long _tmpBundleItemId;
    if (_cursorIndexOfBundleItemId != -1) {
      if (cursor.isNull(_cursorIndexOfBundleItemId)) {
        _tmpBundleItemId = null;
      } else {
        _tmpBundleItemId = cursor.getLong(_cursorIndexOfBundleItemId);
      }
      _item.setBundleItemId(_tmpBundleItemId);
    }
    final String _tmpGroupUuid;
    if (_cursorIndexOfGroupUuid != -1) {
      if (cursor.isNull(_cursorIndexOfGroupUuid)) {
        _tmpGroupUuid = null;
      } else {
        _tmpGroupUuid = cursor.getString(_cursorIndexOfGroupUuid);
      }
      _item.setGroupUuid(_tmpGroupUuid);
    }
    final String _tmpBalance;
    if (_cursorIndexOfBalance != -1) {
      if (cursor.isNull(_cursorIndexOfBalance)) {
        _tmpBalance = null;
      } else {
        _tmpBalance = cursor.getString(_cursorIndexOfBalance);
      }
      _item.setBalance(_tmpBalance);
    }
    final String _tmpBalanceUsed;
    if (_cursorIndexOfBalanceUsed != -1) {
      if (cursor.isNull(_cursorIndexOfBalanceUsed)) {
        _tmpBalanceUsed = null;
      } else {
        _tmpBalanceUsed = cursor.getString(_cursorIndexOfBalanceUsed);
      }
      _item.setBalanceUsed(_tmpBalanceUsed);
    }
    final boolean _tmpEventPersonalization;
    if (_cursorIndexOfEventPersonalization != -1) {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfEventPersonalization);
      _tmpEventPersonalization = _tmp_3 != 0;
      _item.setEventPersonalization(_tmpEventPersonalization);
    }
    final String _tmpEmail;
    if (_cursorIndexOfEmail != -1) {
      if (cursor.isNull(_cursorIndexOfEmail)) {
        _tmpEmail = null;
      } else {
        _tmpEmail = cursor.getString(_cursorIndexOfEmail);
      }
      _item.setEmail(_tmpEmail);
    }
    final String _tmpPhone;
    if (_cursorIndexOfPhone != -1) {
      if (cursor.isNull(_cursorIndexOfPhone)) {
        _tmpPhone = null;
      } else {
        _tmpPhone = cursor.getString(_cursorIndexOfPhone);
      }
      _item.setPhone(_tmpPhone);
    }
    final String _tmpIdentifier;
    if (_cursorIndexOfIdentifier != -1) {
      if (cursor.isNull(_cursorIndexOfIdentifier)) {
        _tmpIdentifier = null;
      } else {
        _tmpIdentifier = cursor.getString(_cursorIndexOfIdentifier);
      }
      _item.setIdentifier(_tmpIdentifier);
    }
    final boolean _tmpDeactivated;
    if (_cursorIndexOfDeactivated != -1) {
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfDeactivated);
      _tmpDeactivated = _tmp_4 != 0;
      _item.setDeactivated(_tmpDeactivated);
    }
    final Date _tmpUsedAt;
    if (_cursorIndexOfUsedAt != -1) {
      final Long _tmp_5;
      if (cursor.isNull(_cursorIndexOfUsedAt)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getLong(_cursorIndexOfUsedAt);
      }
      _tmpUsedAt = __dataConverters.fromLong(_tmp_5);
      _item.setUsedAt(_tmpUsedAt);
    }
    final String _tmpActualPrice;
    if (_cursorIndexOfActualPrice != -1) {
      if (cursor.isNull(_cursorIndexOfActualPrice)) {
        _tmpActualPrice = null;
      } else {
        _tmpActualPrice = cursor.getString(_cursorIndexOfActualPrice);
      }
      _item.setActualPrice(_tmpActualPrice);
    }
    final Boolean _tmpSafeSpotApproved;
    // The three-state decoding applies only when the column is present. A missing column leaves
    // the entity's default, which may differ from an explicit NULL.
    if (_cursorIndexOfSafeSpotApproved != -1) {
      final Integer _tmp_6;
      if (cursor.isNull(_cursorIndexOfSafeSpotApproved)) {
        _tmp_6 = null;
      } else {
        _tmp_6 = cursor.getInt(_cursorIndexOfSafeSpotApproved);
      }
      if (_tmp_6 == null) {
        _tmpSafeSpotApproved = null;
      } else {
        _tmpSafeSpotApproved = _tmp_6 != 0;
      }
      _item.setSafeSpotApproved(_tmpSafeSpotApproved);
    }
    final Date _tmpExpiresAt;
    // expiresAt is the last optional column. Like the other dates, it goes through fromLong only
    // when the cursor has it.
    if (_cursorIndexOfExpiresAt != -1) {
      final Long _tmp_7;
      if (cursor.isNull(_cursorIndexOfExpiresAt)) {
        _tmp_7 = null;
      } else {
        _tmp_7 = cursor.getLong(_cursorIndexOfExpiresAt);
      }
      _tmpExpiresAt = __dataConverters.fromLong(_tmp_7);
      _item.setExpiresAt(_tmpExpiresAt);
    }
    // Returns the entity even if no column was found. The caller receives defaults, not null.
    return _item;
  }
}
