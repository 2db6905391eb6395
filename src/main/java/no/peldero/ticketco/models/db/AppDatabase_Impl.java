/*
 * Opens, creates and checks the local SQLite store through Room: orders and their lines, items,
 * events, item types and their groups, questions, answers, price zones, attachment states and
 * Mifare rows. createOpenHelper gives RoomOpenHelper a delegate for schema version 14. That
 * delegate creates, drops and validates the twelve tables, and passes create, open and
 * destructive-migration events on to the registered callbacks. createInvalidationTracker lists the
 * same twelve tables so that observers hear of writes. clearAllTables empties the tables in one
 * transaction. Each DAO getter builds its DAO on first use and keeps it for the life of this
 * database object.
 */
package no.peldero.ticketco.models.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.peldero.ticketco.models.event.EventDao;
import no.peldero.ticketco.models.event.EventDao_Impl;
import no.peldero.ticketco.models.item.AttachmentStateDao;
import no.peldero.ticketco.models.item.AttachmentStateDao_Impl;
import no.peldero.ticketco.models.item.ItemDao;
import no.peldero.ticketco.models.item.ItemDao_Impl;
import no.peldero.ticketco.models.itemType.ItemTypeDao;
import no.peldero.ticketco.models.itemType.ItemTypeDao_Impl;
import no.peldero.ticketco.models.itemType.ItemTypeGroupDao;
import no.peldero.ticketco.models.itemType.ItemTypeGroupDao_Impl;
import no.peldero.ticketco.models.itemType.ItemTypeInGroupDao;
import no.peldero.ticketco.models.itemType.ItemTypeInGroupDao_Impl;
import no.peldero.ticketco.models.mifare.MifareDao;
import no.peldero.ticketco.models.mifare.MifareDao_Impl;
import no.peldero.ticketco.models.order.OrderDao;
import no.peldero.ticketco.models.order.OrderDao_Impl;
import no.peldero.ticketco.models.order.OrderLineDao;
import no.peldero.ticketco.models.order.OrderLineDao_Impl;
import no.peldero.ticketco.models.question.QuestionDao;
import no.peldero.ticketco.models.question.QuestionDao_Impl;
import no.peldero.ticketco.models.questionAnswer.QuestionAnswerDao;
import no.peldero.ticketco.models.questionAnswer.QuestionAnswerDao_Impl;
import no.peldero.ticketco.models.seats.PriceZoneDao;
import no.peldero.ticketco.models.seats.PriceZoneDao_Impl;

/**
 * Room database implementation for AppDatabase (schema version 14). Table and column names are the
 * ones the DAO implementations read and write; the views vItems and vQuestions are not part of this
 * schema and come from the create_views script run by the onCreate callback.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once, by its getter, under the lock on this
  // object. volatile lets the getter's unlocked first read see a fully built DAO that another
  // thread stored.
  private volatile EventDao _eventDao;

  private volatile OrderDao _orderDao;

  private volatile OrderLineDao _orderLineDao;

  private volatile QuestionDao _questionDao;

  private volatile QuestionAnswerDao _questionAnswerDao;

  private volatile ItemDao _itemDao;

  private volatile ItemTypeDao _itemTypeDao;

  private volatile ItemTypeGroupDao _itemTypeGroupDao;

  private volatile ItemTypeInGroupDao _itemTypeInGroupDao;

  private volatile PriceZoneDao _priceZoneDao;

  private volatile AttachmentStateDao _attachmentStateDao;

  private volatile MifareDao _mifareDao;

  // Room calls this when the database object is set up. The returned helper does not open the file
  // until a readable or writable database is first requested; at that point the delegate below
  // creates, migrates or validates the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // A file at a lower version is migrated by the configured migrations. Where no migration
    // covers the step and destructive fallback is enabled, the file is dropped and re-created
    // instead. The two strings after the delegate are the identity hash and the legacy hash, which
    // RoomOpenHelper compares with room_master_table when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      // Runs for a new file, and after dropAllTables during a destructive migration. Because of IF
      // NOT EXISTS, a statement does not fail when a table of that name already exists, but the
      // old table is then kept as it is and onValidateSchema decides whether it fits.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Orders is keyed by localId alone, an INTEGER PRIMARY KEY and so SQLite's rowid. Only
        // localId, eventId and serverId are NOT NULL. The money columns are TEXT, so SQL compares
        // them as text: ORDER BY price places '10.00' before '9.00'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Orders` (`localId` INTEGER NOT NULL, `createdAt` INTEGER, `eventId` INTEGER NOT NULL, `eventTitle` TEXT, `paymentType` TEXT, `email` TEXT, `phone` TEXT, `state` TEXT, `refundedItemsAmount` INTEGER, `departmentId` INTEGER, `serverId` INTEGER NOT NULL, `price` TEXT, `totalPrice` TEXT, `discountAmount` TEXT, `actualPrice` TEXT, `clickTotalSum` TEXT, `nonClickTotalSum` TEXT, `currency` TEXT, `reservationUUID` TEXT, `registerId` TEXT, `receiptNumber` INTEGER, `ccuid` TEXT, PRIMARY KEY(`localId`))");
        // id is the primary key but nullable, and as an INTEGER primary key it lets SQLite give a
        // row inserted with a null id the next rowid. The timestamp column is spelt createAt here,
        // not createdAt as in Orders, and queries must use that spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderLines` (`id` INTEGER, `orderId` INTEGER, `createAt` INTEGER, `itemTypeId` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `row` TEXT, `seat` TEXT, `sectionId` INTEGER, `priceZoneId` INTEGER, `areaUUID` TEXT, `clickCardRequired` INTEGER, PRIMARY KEY(`id`))");
        // Items has 36 columns and is keyed by id. localUsed, isCouponized, eventPersonalization
        // and deactivated are NOT NULL integers, while used and safeSpotApproved may be NULL. A
        // filter such as used = 0 therefore skips rows whose used is NULL. balance, balanceUsed
        // and actualPrice are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Items` (`id` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `companyName` TEXT, `uuid` TEXT, `refNumber` TEXT, `seat` TEXT, `row` TEXT, `sectionName` TEXT, `sectionId` INTEGER, `priceZoneId` INTEGER, `entranceInfo` TEXT, `used` INTEGER, `orderId` INTEGER, `cid` TEXT, `op` TEXT, `localUsed` INTEGER NOT NULL, `localUsedTime` INTEGER, `groupRefNumber` TEXT, `isCouponized` INTEGER NOT NULL, `itemTypeId` INTEGER, `seasonPassItemId` INTEGER, `subscriptionItemId` INTEGER, `bundleItemId` INTEGER, `groupUuid` TEXT, `balance` TEXT, `balanceUsed` TEXT, `eventPersonalization` INTEGER NOT NULL, `email` TEXT, `phone` TEXT, `identifier` TEXT, `deactivated` INTEGER NOT NULL, `usedAt` INTEGER, `actualPrice` TEXT, `safeSpotApproved` INTEGER, `expiresAt` INTEGER, PRIMARY KEY(`id`))");
        // The table name is the lower-case events, unlike the capitalised names of the other
        // tables. The drop and delete statements, the validator and the invalidation tracker all
        // use this same name. eventType, seatingArrangementId and organizerId are NOT NULL, and
        // sections is stored as a single TEXT value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `locationName` TEXT, `streetAddress` TEXT, `restrictions` TEXT, `waiver` TEXT, `seatingArrangementId` INTEGER NOT NULL, `sections` TEXT, `organizerId` INTEGER NOT NULL, `startAt` INTEGER, `endAt` INTEGER, `image` TEXT, `availableFor` TEXT, `bocaTemplateId` TEXT, `eventType` TEXT NOT NULL, `safeSpotEnabled` INTEGER, `op` TEXT, PRIMARY KEY(`id`))");
        // id is a nullable INTEGER primary key, so a row inserted without an id gets the next
        // rowid. Seven columns are NOT NULL: maxItemsPerOrder, entityId, quantity,
        // timeValidationEnabled, salesEnabled, amount and sortIndex. Writing NULL into any of them
        // fails with a constraint error. Prices, fee and VAT are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ItemTypes` (`id` INTEGER, `defaultImage` TEXT, `bigImage` TEXT, `op` TEXT, `title` TEXT, `maxItemsPerOrder` INTEGER NOT NULL, `publishAt` INTEGER, `unPublishAt` INTEGER, `entityId` INTEGER NOT NULL, `retailPrice` TEXT, `itemPrice` TEXT, `itemFee` TEXT, `itemVat` TEXT, `sync` TEXT, `quantity` INTEGER NOT NULL, `ticketType` TEXT, `timeValidationEnabled` INTEGER NOT NULL, `validFrom` INTEGER, `validTill` INTEGER, `salesEnabled` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, `discountIds` TEXT, `timeSlotFrom` INTEGER, `timeSlotTo` INTEGER, `capacityName` TEXT, `currency` TEXT, `membershipRequired` INTEGER, `clickCardRequired` INTEGER, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite hand out ids larger than any id the table has ever held, and
        // it records the highest one in sqlite_sequence, so a deleted group's id is not reused.
        // index is an SQL keyword and works as a column name only because it is quoted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ItemTypeGroups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `eventId` INTEGER, `index` INTEGER, `isDefault` INTEGER, `op` TEXT)");
        // The composite key (groupId, id) lets one item type appear in many groups but only once
        // in each group. A second insert of the same pair breaks the key, and the result then
        // depends on the conflict strategy of the DAO call.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ItemTypesInGroup` (`groupId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`groupId`, `id`))");
        // questionId alone is the key, so a given question id can be stored under only one eventId
        // at a time; eventId may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`eventId` INTEGER, `questionId` INTEGER NOT NULL, `body` TEXT, PRIMARY KEY(`questionId`))");
        // Also keyed by questionId alone, so the table holds at most one row per question; itemIds
        // is a single TEXT value and can only be matched as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionAnswer` (`body` TEXT, `itemIds` TEXT, `questionId` INTEGER NOT NULL, PRIMARY KEY(`questionId`))");
        // Keyed by id; itemTypesIds is one TEXT value, so SQL can match it only as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PriceZones` (`id` INTEGER NOT NULL, `itemTypesIds` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
        // Both the table name and ref_number are snake_case, unlike the other tables, and queries
        // and the validator must use these exact names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment_state` (`id` INTEGER NOT NULL, `ref_number` TEXT, `state` TEXT, PRIMARY KEY(`id`))");
        // This is the only id that is both AUTOINCREMENT and nullable: inserting a NULL id lets
        // SQLite pick the next number, and numbers are never reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mifare` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `UUID` TEXT)");
        // room_master_table is Room's own bookkeeping table, not an entity. dropAllTables does not
        // drop it, clearAllTables does not empty it, and the invalidation tracker does not watch
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row. On each later open,
        // RoomOpenHelper compares this hash with the one passed to its constructor, so the two
        // copies must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03d9eebc2e55eabdce7947dc7e0fcfef')");
      }

      // Room calls this during a destructive migration. It drops the twelve entity tables, losing
      // all their rows, and tells every callback through onDestructiveMigration; Room then runs
      // createAllTables to rebuild the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Orders`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderLines`");
        _db.execSQL("DROP TABLE IF EXISTS `Items`");
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `ItemTypes`");
        _db.execSQL("DROP TABLE IF EXISTS `ItemTypeGroups`");
        _db.execSQL("DROP TABLE IF EXISTS `ItemTypesInGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `Question`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionAnswer`");
        _db.execSQL("DROP TABLE IF EXISTS `PriceZones`");
        _db.execSQL("DROP TABLE IF EXISTS `attachment_state`");
        _db.execSQL("DROP TABLE IF EXISTS `Mifare`");
        // Views are left in place: they refer to the tables by name and work again once
        // createAllTables has re-created them.
        if (mCallbacks != null) {
          // mCallbacks is null when the builder was given no callbacks, which is why this loop and
          // the ones in onCreate and onOpen are guarded.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs right after createAllTables on a new file, so callbacks find every table present and
      // can add their own schema objects or seed rows.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open, after any create or migration. mDatabase is set first so that Room's
      // own methods can reach the open file, and the invalidation tracker is prepared before the
      // callbacks run.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes the full-text-search sync triggers Room keeps before migrations run; the empty
      // shadow-table map in createInvalidationTracker shows this schema declares no FTS tables of
      // its own.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: with no FTS tables declared, there are no sync triggers to restore after a
      // migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after creation and after migration. For each table it builds the expected layout,
      // reads the actual one with TableInfo.read and compares the two. The first table that
      // differs ends the check with a result naming the entity class and both layouts, and
      // RoomOpenHelper then refuses to open the file with that text. Only the first mismatch is
      // reported: a file with broken Items and Mifare tables shows only Items.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial size equals the column count, 22 here. Each Column gives the name, the
        // declared type, whether it is NOT NULL, and its position in the primary key, with 0
        // meaning not part of the key.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(22);
        // localId is NOT NULL and key column 1, matching PRIMARY KEY(`localId`) in
        // createAllTables; a change in either place must be made in both.
        _columnsOrders.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("eventTitle", new TableInfo.Column("eventTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("paymentType", new TableInfo.Column("paymentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("refundedItemsAmount", new TableInfo.Column("refundedItemsAmount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("departmentId", new TableInfo.Column("departmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("totalPrice", new TableInfo.Column("totalPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("discountAmount", new TableInfo.Column("discountAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("actualPrice", new TableInfo.Column("actualPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("clickTotalSum", new TableInfo.Column("clickTotalSum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("nonClickTotalSum", new TableInfo.Column("nonClickTotalSum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("reservationUUID", new TableInfo.Column("reservationUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("registerId", new TableInfo.Column("registerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("receiptNumber", new TableInfo.Column("receiptNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrders.put("ccuid", new TableInfo.Column("ccuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("Orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(_db, "Orders");
        // A file whose Orders table lacks ccuid reads back 21 columns, so equals is false and the
        // message shows the 22 expected columns against the 21 found.
        if (! _infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "Orders(no.peldero.ticketco.models.order.OrderEntity).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderLines = new HashMap<String, TableInfo.Column>(11);
        // id is key column 1 but has notNull false, matching the nullable id INTEGER in the CREATE
        // statement; a file declaring it NOT NULL fails here.
        _columnsOrderLines.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderLines.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderLines.put("createAt", new TableInfo.Column("createAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // itemTypeId and amount are the only NOT NULL columns in OrderLines, as in its CREATE
        // statement.
        _columnsOrderLines.put("itemTypeId", new TableInfo.Column("itemTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderLines.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderLines.put("row", new TableInfo.Column("row", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderLines.put("seat", new TableInfo.Column("seat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderLines.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderLines.put("priceZoneId", new TableInfo.Column("priceZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderLines.put("areaUUID", new TableInfo.Column("areaUUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderLines.put("clickCardRequired", new TableInfo.Column("clickCardRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // With no foreign key, nothing ties orderId to Orders: the database neither rejects a line
        // for an unknown order nor removes lines when their order is deleted.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderLines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderLines = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderLines = new TableInfo("OrderLines", _columnsOrderLines, _foreignKeysOrderLines, _indicesOrderLines);
        final TableInfo _existingOrderLines = TableInfo.read(_db, "OrderLines");
        if (! _infoOrderLines.equals(_existingOrderLines)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderLines(no.peldero.ticketco.models.order.OrderLineEntity).\n"
                  + " Expected:\n" + _infoOrderLines + "\n"
                  + " Found:\n" + _existingOrderLines);
        }
        // Capacity 36, one entry per Items column; adding a column to the CREATE statement without
        // adding it here, or the reverse, makes every open fail validation.
        final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(36);
        _columnsItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("refNumber", new TableInfo.Column("refNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("seat", new TableInfo.Column("seat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("row", new TableInfo.Column("row", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("sectionName", new TableInfo.Column("sectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("priceZoneId", new TableInfo.Column("priceZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("entranceInfo", new TableInfo.Column("entranceInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("used", new TableInfo.Column("used", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("orderId", new TableInfo.Column("orderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("op", new TableInfo.Column("op", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // localUsed is declared NOT NULL here and in the CREATE statement, as are isCouponized,
        // eventPersonalization and deactivated further down.
        _columnsItems.put("localUsed", new TableInfo.Column("localUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("localUsedTime", new TableInfo.Column("localUsedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("groupRefNumber", new TableInfo.Column("groupRefNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("isCouponized", new TableInfo.Column("isCouponized", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("itemTypeId", new TableInfo.Column("itemTypeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("seasonPassItemId", new TableInfo.Column("seasonPassItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("subscriptionItemId", new TableInfo.Column("subscriptionItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("bundleItemId", new TableInfo.Column("bundleItemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("groupUuid", new TableInfo.Column("groupUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("balanceUsed", new TableInfo.Column("balanceUsed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("eventPersonalization", new TableInfo.Column("eventPersonalization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("deactivated", new TableInfo.Column("deactivated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("usedAt", new TableInfo.Column("usedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("actualPrice", new TableInfo.Column("actualPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("safeSpotApproved", new TableInfo.Column("safeSpotApproved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItems = new TableInfo("Items", _columnsItems, _foreignKeysItems, _indicesItems);
        final TableInfo _existingItems = TableInfo.read(_db, "Items");
        if (! _infoItems.equals(_existingItems)) {
          return new RoomOpenHelper.ValidationResult(false, "Items(no.peldero.ticketco.models.item.ItemEntity).\n"
                  + " Expected:\n" + _infoItems + "\n"
                  + " Found:\n" + _existingItems);
        }
        // The validator reads the table under the same lower-case name events used in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(18);
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("streetAddress", new TableInfo.Column("streetAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("restrictions", new TableInfo.Column("restrictions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("waiver", new TableInfo.Column("waiver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("seatingArrangementId", new TableInfo.Column("seatingArrangementId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("sections", new TableInfo.Column("sections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("organizerId", new TableInfo.Column("organizerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("startAt", new TableInfo.Column("startAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("endAt", new TableInfo.Column("endAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("availableFor", new TableInfo.Column("availableFor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("bocaTemplateId", new TableInfo.Column("bocaTemplateId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // eventType is the only NOT NULL TEXT column in events, so an event row cannot be written
        // without it.
        _columnsEvents.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("safeSpotEnabled", new TableInfo.Column("safeSpotEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("op", new TableInfo.Column("op", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (! _infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(no.peldero.ticketco.models.event.EventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        // ItemTypes is checked with 29 columns, seven of them NOT NULL, matching its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsItemTypes = new HashMap<String, TableInfo.Column>(29);
        // id has notNull false yet is key column 1, matching the nullable INTEGER primary key
        // declared for ItemTypes.
        _columnsItemTypes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("defaultImage", new TableInfo.Column("defaultImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("bigImage", new TableInfo.Column("bigImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("op", new TableInfo.Column("op", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("maxItemsPerOrder", new TableInfo.Column("maxItemsPerOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("publishAt", new TableInfo.Column("publishAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("unPublishAt", new TableInfo.Column("unPublishAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("entityId", new TableInfo.Column("entityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("retailPrice", new TableInfo.Column("retailPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("itemPrice", new TableInfo.Column("itemPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("itemFee", new TableInfo.Column("itemFee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("itemVat", new TableInfo.Column("itemVat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("sync", new TableInfo.Column("sync", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("ticketType", new TableInfo.Column("ticketType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("timeValidationEnabled", new TableInfo.Column("timeValidationEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("validFrom", new TableInfo.Column("validFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("validTill", new TableInfo.Column("validTill", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("salesEnabled", new TableInfo.Column("salesEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("discountIds", new TableInfo.Column("discountIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("timeSlotFrom", new TableInfo.Column("timeSlotFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("timeSlotTo", new TableInfo.Column("timeSlotTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("capacityName", new TableInfo.Column("capacityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("membershipRequired", new TableInfo.Column("membershipRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypes.put("clickCardRequired", new TableInfo.Column("clickCardRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemTypes = new TableInfo("ItemTypes", _columnsItemTypes, _foreignKeysItemTypes, _indicesItemTypes);
        final TableInfo _existingItemTypes = TableInfo.read(_db, "ItemTypes");
        if (! _infoItemTypes.equals(_existingItemTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "ItemTypes(no.peldero.ticketco.models.itemType.ItemTypeEntity).\n"
                  + " Expected:\n" + _infoItemTypes + "\n"
                  + " Found:\n" + _existingItemTypes);
        }
        final HashMap<String, TableInfo.Column> _columnsItemTypeGroups = new HashMap<String, TableInfo.Column>(6);
        // Here id has notNull true because the CREATE statement says PRIMARY KEY AUTOINCREMENT NOT
        // NULL, unlike the Mifare id checked later.
        _columnsItemTypeGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypeGroups.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypeGroups.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypeGroups.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypeGroups.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypeGroups.put("op", new TableInfo.Column("op", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemTypeGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemTypeGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemTypeGroups = new TableInfo("ItemTypeGroups", _columnsItemTypeGroups, _foreignKeysItemTypeGroups, _indicesItemTypeGroups);
        final TableInfo _existingItemTypeGroups = TableInfo.read(_db, "ItemTypeGroups");
        if (! _infoItemTypeGroups.equals(_existingItemTypeGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "ItemTypeGroups(no.peldero.ticketco.models.itemType.ItemTypeGroupEntity).\n"
                  + " Expected:\n" + _infoItemTypeGroups + "\n"
                  + " Found:\n" + _existingItemTypeGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsItemTypesInGroup = new HashMap<String, TableInfo.Column>(3);
        // groupId is key column 1 and id is key column 2, matching PRIMARY KEY(`groupId`, `id`).
        // Swapping the numbers would describe a different key, and a correct file would then fail.
        _columnsItemTypesInGroup.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypesInGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTypesInGroup.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemTypesInGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemTypesInGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemTypesInGroup = new TableInfo("ItemTypesInGroup", _columnsItemTypesInGroup, _foreignKeysItemTypesInGroup, _indicesItemTypesInGroup);
        final TableInfo _existingItemTypesInGroup = TableInfo.read(_db, "ItemTypesInGroup");
        if (! _infoItemTypesInGroup.equals(_existingItemTypesInGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "ItemTypesInGroup(no.peldero.ticketco.models.itemType.ItemTypeInGroupEntity).\n"
                  + " Expected:\n" + _infoItemTypesInGroup + "\n"
                  + " Found:\n" + _existingItemTypesInGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(3);
        _columnsQuestion.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // questionId is listed second but is key column 1; the key position, not the order of the
        // put calls, defines the key.
        _columnsQuestion.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "Question");
        if (! _infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Question(no.peldero.ticketco.models.question.QuestionEntity).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionAnswer = new HashMap<String, TableInfo.Column>(3);
        _columnsQuestionAnswer.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionAnswer.put("itemIds", new TableInfo.Column("itemIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // questionId is the only key column of QuestionAnswer, matching its single-column PRIMARY
        // KEY.
        _columnsQuestionAnswer.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionAnswer = new TableInfo("QuestionAnswer", _columnsQuestionAnswer, _foreignKeysQuestionAnswer, _indicesQuestionAnswer);
        final TableInfo _existingQuestionAnswer = TableInfo.read(_db, "QuestionAnswer");
        if (! _infoQuestionAnswer.equals(_existingQuestionAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionAnswer(no.peldero.ticketco.models.questionAnswer.QuestionAnswerEntity).\n"
                  + " Expected:\n" + _infoQuestionAnswer + "\n"
                  + " Found:\n" + _existingQuestionAnswer);
        }
        final HashMap<String, TableInfo.Column> _columnsPriceZones = new HashMap<String, TableInfo.Column>(3);
        // PriceZones expects a NOT NULL id as its only key column.
        _columnsPriceZones.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceZones.put("itemTypesIds", new TableInfo.Column("itemTypesIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriceZones.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceZones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceZones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriceZones = new TableInfo("PriceZones", _columnsPriceZones, _foreignKeysPriceZones, _indicesPriceZones);
        final TableInfo _existingPriceZones = TableInfo.read(_db, "PriceZones");
        if (! _infoPriceZones.equals(_existingPriceZones)) {
          return new RoomOpenHelper.ValidationResult(false, "PriceZones(no.peldero.ticketco.models.seats.PriceZoneEntity).\n"
                  + " Expected:\n" + _infoPriceZones + "\n"
                  + " Found:\n" + _existingPriceZones);
        }
        final HashMap<String, TableInfo.Column> _columnsAttachmentState = new HashMap<String, TableInfo.Column>(3);
        _columnsAttachmentState.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentState.put("ref_number", new TableInfo.Column("ref_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttachmentState.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachmentState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachmentState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachmentState = new TableInfo("attachment_state", _columnsAttachmentState, _foreignKeysAttachmentState, _indicesAttachmentState);
        final TableInfo _existingAttachmentState = TableInfo.read(_db, "attachment_state");
        if (! _infoAttachmentState.equals(_existingAttachmentState)) {
          // The message names AttachmentState, which maps to attachment_state, so a mismatch
          // report refers to that class rather than to a name ending in Entity.
          return new RoomOpenHelper.ValidationResult(false, "attachment_state(no.peldero.ticketco.models.item.AttachmentState).\n"
                  + " Expected:\n" + _infoAttachmentState + "\n"
                  + " Found:\n" + _existingAttachmentState);
        }
        final HashMap<String, TableInfo.Column> _columnsMifare = new HashMap<String, TableInfo.Column>(2);
        // Mifare's id is key column 1 with notNull false, because its CREATE statement has
        // AUTOINCREMENT without NOT NULL.
        _columnsMifare.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMifare.put("UUID", new TableInfo.Column("UUID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMifare = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMifare = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMifare = new TableInfo("Mifare", _columnsMifare, _foreignKeysMifare, _indicesMifare);
        final TableInfo _existingMifare = TableInfo.read(_db, "Mifare");
        if (! _infoMifare.equals(_existingMifare)) {
          return new RoomOpenHelper.ValidationResult(false, "Mifare(no.peldero.ticketco.models.mifare.MifareEntity).\n"
                  + " Expected:\n" + _infoMifare + "\n"
                  + " Found:\n" + _existingMifare);
        }
        // Reached only when all twelve tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "03d9eebc2e55eabdce7947dc7e0fcfef", "43e144f32e98817f81e4d18e5c0988e8");
    // Built from the file name Room was given, where a null name means an in-memory database, and
    // from the callback above. The factory comes from the configuration, so the SQLite
    // implementation can be swapped without changing this method.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is returned unopened; the first request for a database runs the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No FTS shadow tables and no views are mapped, so the tracker knows only the twelve names
  // listed, and an observer can refer only to those.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A write to any listed table marks it changed, and observers registered for that table are
    // then notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Orders", "OrderLines", "Items", "events", "ItemTypes", "ItemTypeGroups", "ItemTypesInGroup", "Question", "QuestionAnswer", "PriceZones", "attachment_state", "Mifare");
  }

  // Empties every table but keeps them, so the schema and room_master_table stay valid for version
  // 14.
  @Override
  public void clearAllTables() {
    // Fails with an exception when called on the main thread unless the builder allows main-thread
    // queries, since the deletes, checkpoint and VACUUM can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All twelve deletes share one transaction: if any of them throws, setTransactionSuccessful
      // is never reached and endTransaction rolls back every table.
      super.beginTransaction();
      // The order does not matter because no foreign keys link the tables. DELETE does not reset
      // sqlite_sequence, so ItemTypeGroups and Mifare keep numbering above their highest earlier
      // id after a clear.
      _db.execSQL("DELETE FROM `Orders`");
      _db.execSQL("DELETE FROM `OrderLines`");
      _db.execSQL("DELETE FROM `Items`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `ItemTypes`");
      _db.execSQL("DELETE FROM `ItemTypeGroups`");
      _db.execSQL("DELETE FROM `ItemTypesInGroup`");
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `QuestionAnswer`");
      _db.execSQL("DELETE FROM `PriceZones`");
      _db.execSQL("DELETE FROM `attachment_state`");
      _db.execSQL("DELETE FROM `Mifare`");
      super.setTransactionSuccessful();
    } finally {
      // This is in the finally block, so the transaction is closed even when a delete fails.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log back into the main file, so that VACUUM can
      // then shrink it. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called inside an outer
      // transaction, endTransaction leaves that one open and the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which converter classes each DAO needs, so that when the database is built Room can
  // check the converters supplied to the builder cover them.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderLineDao.class, OrderLineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionAnswerDao.class, QuestionAnswerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemDao.class, ItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemTypeDao.class, ItemTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemTypeGroupDao.class, ItemTypeGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemTypeInGroupDao.class, ItemTypeInGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PriceZoneDao.class, PriceZoneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentStateDao.class, AttachmentStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MifareDao.class, MifareDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking. The unlocked read serves every call after the first, and the second
  // check under synchronized(this) keeps two threads racing on the first call from each building
  // an EventDao_Impl. All twelve getters follow this pattern and lock on the same object.
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        // This check is repeated because another thread may have built the DAO between the
        // unlocked read and acquiring the lock.
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  // The lock is this database object, shared with the other getters, so threads making first calls
  // to different getters briefly wait for each other.
  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  // The method is named orderLinesDao while its field and type use OrderLine; callers must use
  // this name.
  @Override
  public OrderLineDao orderLinesDao() {
    if (_orderLineDao != null) {
      return _orderLineDao;
    } else {
      synchronized(this) {
        if(_orderLineDao == null) {
          _orderLineDao = new OrderLineDao_Impl(this);
        }
        return _orderLineDao;
      }
    }
  }

  @Override
  public QuestionDao questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  @Override
  public QuestionAnswerDao questionAnswerDao() {
    if (_questionAnswerDao != null) {
      return _questionAnswerDao;
    } else {
      synchronized(this) {
        if(_questionAnswerDao == null) {
          _questionAnswerDao = new QuestionAnswerDao_Impl(this);
        }
        return _questionAnswerDao;
      }
    }
  }

  // One ItemDao_Impl exists per database object; a second AppDatabase instance over the same file
  // builds its own DAOs.
  @Override
  public ItemDao itemDao() {
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }

  @Override
  public ItemTypeDao itemTypeDao() {
    if (_itemTypeDao != null) {
      return _itemTypeDao;
    } else {
      synchronized(this) {
        if(_itemTypeDao == null) {
          _itemTypeDao = new ItemTypeDao_Impl(this);
        }
        return _itemTypeDao;
      }
    }
  }

  @Override
  public ItemTypeGroupDao itemTypeGroupDao() {
    if (_itemTypeGroupDao != null) {
      return _itemTypeGroupDao;
    } else {
      synchronized(this) {
        if(_itemTypeGroupDao == null) {
          _itemTypeGroupDao = new ItemTypeGroupDao_Impl(this);
        }
        return _itemTypeGroupDao;
      }
    }
  }

  // The DAO returned here serves the composite-key ItemTypesInGroup table defined in
  // createAllTables.
  @Override
  public ItemTypeInGroupDao itemTypeInGroupDao() {
    if (_itemTypeInGroupDao != null) {
      return _itemTypeInGroupDao;
    } else {
      synchronized(this) {
        if(_itemTypeInGroupDao == null) {
          _itemTypeInGroupDao = new ItemTypeInGroupDao_Impl(this);
        }
        return _itemTypeInGroupDao;
      }
    }
  }

  @Override
  public PriceZoneDao priceZoneDao() {
    if (_priceZoneDao != null) {
      return _priceZoneDao;
    } else {
      synchronized(this) {
        if(_priceZoneDao == null) {
          _priceZoneDao = new PriceZoneDao_Impl(this);
        }
        return _priceZoneDao;
      }
    }
  }

  @Override
  public AttachmentStateDao attachmentStateDao() {
    if (_attachmentStateDao != null) {
      return _attachmentStateDao;
    } else {
      synchronized(this) {
        if(_attachmentStateDao == null) {
          _attachmentStateDao = new AttachmentStateDao_Impl(this);
        }
        return _attachmentStateDao;
      }
    }
  }

  // Same pattern as the other getters: after the first call, every caller receives the same
  // MifareDao_Impl.
  @Override
  public MifareDao mifareDao() {
    if (_mifareDao != null) {
      return _mifareDao;
    } else {
      synchronized(this) {
        if(_mifareDao == null) {
          _mifareDao = new MifareDao_Impl(this);
        }
        return _mifareDao;
      }
    }
  }
}
