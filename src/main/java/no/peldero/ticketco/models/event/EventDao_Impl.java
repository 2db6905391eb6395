/*
 * Stores and reads event rows for the Room database through fixed SQL text and statement binding.
 * Each write runs one of the adapters built in the constructor inside its own transaction, which
 * commits only if the adapter returns without throwing. Insert and update share bindEventEntity,
 * so their column order cannot drift apart. Reads run a query, walk the cursor and hand each row
 * to the row converter, which rebuilds dates, lists, the image and the operation through the same
 * DataConverters instance used for writing. getActiveEvents binds its query at once but runs it
 * only when the returned Maybe is subscribed.
 */
package no.peldero.ticketco.models.event;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import no.peldero.ticketco.models.db.DataConverters;
import no.peldero.ticketco.models.image.EventImage;
import no.peldero.ticketco.models.operation.Operation;

/**
 * Room data-access implementation for the events table, keyed by id. Dates, lists, the image and
 * the operation go through DataConverters; every read maps the same 18 columns onto EventEntity.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  // Every public method calls assertNotSuspendingTransaction on this database before it touches a
  // statement or cursor.
  private final RoomDatabase __db;

  // INSERT OR REPLACE replaces a row that has the same id instead of failing on the conflict, so
  // each insert overload also works as an upsert.
  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  // Shared by binding and reading, so a value written by a fromX or dateToLong call has to come
  // back unchanged through the matching toX or fromLong call.
  private final DataConverters __dataConverters = new DataConverters();

  // Deletes by id alone; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

  // UPDATE OR ABORT changes only a row whose id matches, so updating an id that is not stored
  // changes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<EventEntity> __updateAdapterOfEventEntity;

  // Acquired and released on each truncate call so the one compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // There are 18 placeholders, numbered 1 to 18 in this column order, and bindEventEntity
        // must fill them in exactly this order.
        return "INSERT OR REPLACE INTO `events` (`id`,`title`,`description`,`locationName`,`streetAddress`,`restrictions`,`waiver`,`seatingArrangementId`,`sections`,`organizerId`,`startAt`,`endAt`,`image`,`availableFor`,`bocaTemplateId`,`eventType`,`safeSpotEnabled`,`op`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        bindEventEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `events` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // The first 18 placeholders take the new column values and the 19th is the WHERE id, so
        // the id is bound twice and the key is rewritten with itself.
        return "UPDATE OR ABORT `events` SET `id` = ?,`title` = ?,`description` = ?,`locationName` = ?,`streetAddress` = ?,`restrictions` = ?,`waiver` = ?,`seatingArrangementId` = ?,`sections` = ?,`organizerId` = ?,`startAt` = ?,`endAt` = ?,`image` = ?,`availableFor` = ?,`bocaTemplateId` = ?,`eventType` = ?,`safeSpotEnabled` = ?,`op` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        bindEventEntity(stmt, value);
        // Index 19 is the WHERE placeholder, so the row is matched by the entity's current id.
        stmt.bindLong(19, value.getId());
      }
    };
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row in one statement; the table itself and its schema stay.
        final String _query = "DELETE FROM events";
        return _query;
      }
    };
  }

  // Binds the 18 columns in the order of the INSERT and UPDATE column lists.
  private void bindEventEntity(SupportSQLiteStatement stmt, EventEntity value) {
    stmt.bindLong(1, value.getId());
    // Each nullable text column is checked first, so a null field is stored as SQL NULL rather
    // than handed to bindString.
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getDescription());
    }
    if (value.getLocationName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getLocationName());
    }
    if (value.getStreetAddress() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getStreetAddress());
    }
    if (value.getRestrictions() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getRestrictions());
    }
    if (value.getWaiver() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getWaiver());
    }
    // seatingArrangementId and organizerId are bound straight as numbers, with no null branch.
    stmt.bindLong(8, value.getSeatingArrangementId());
    final String _tmp;
    // The list is turned into one text value by DataConverters; if the converter returns null, the
    // column stays NULL.
    _tmp = __dataConverters.fromIntList(value.getSections());
    if (_tmp == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, _tmp);
    }
    stmt.bindLong(10, value.getOrganizerId());
    final Long _tmp_1;
    // Dates are stored as a Long from dateToLong; a null result leaves startAt or endAt NULL.
    _tmp_1 = __dataConverters.dateToLong(value.getStartAt());
    if (_tmp_1 == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindLong(11, _tmp_1);
    }
    final Long _tmp_2;
    _tmp_2 = __dataConverters.dateToLong(value.getEndAt());
    if (_tmp_2 == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindLong(12, _tmp_2);
    }
    final String _tmp_3;
    _tmp_3 = __dataConverters.fromEventImage(value.getImage());
    if (_tmp_3 == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, _tmp_3);
    }
    final String _tmp_4;
    _tmp_4 = __dataConverters.fromStrList(value.getAvailableFor());
    if (_tmp_4 == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, _tmp_4);
    }
    if (value.getBocaTemplateId() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getBocaTemplateId());
    }
    if (value.getEventType() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getEventType());
    }
    final Integer _tmp_5;
    // The Boolean is stored as 1 for true and 0 for false, and null stays NULL, so all three
    // states survive a round trip.
    _tmp_5 = value.getSafeSpotEnabled() == null ? null : (value.getSafeSpotEnabled() ? 1 : 0);
    if (_tmp_5 == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindLong(17, _tmp_5);
    }
    final String _tmp_6;
    _tmp_6 = __dataConverters.fromOperation(value.getOp());
    if (_tmp_6 == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, _tmp_6);
    }
  }

  @Override
  public void insert(final Collection<EventEntity> obj) {
    // One transaction covers the whole collection, so if any row throws, endTransaction rolls back
    // the rows already written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EventEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EventEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EventEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE once for the given entity inside this transaction.
      __deletionAdapterOfEventEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EventEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEventEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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

  // Returns null when no row has this id.
  @Override
  public EventEntity getById(final long eventId) {
    final String _sql = "SELECT * FROM events WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final EventEntity _result;
      // Only the first row is read; a missing id gives null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_EventEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps both from leaking when
      // the row converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventEntity> getAll() {
    final String _sql = "SELECT * FROM events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized by the row count; an empty table returns an empty list, never null.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EventEntity _item;
        _item = __entityCursorConverter_EventEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The type list is expanded into one placeholder per entry; useEventTypes is bound to both of
   * its slots, so 0 switches the type filter off.
   */
  @Override
  public Maybe<List<EventEntity>> getActiveEvents(final long organizerId, final Date endAt,
      final int useEventTypes, final List<String> eventTypes) {
    // Example with eventTypes of two entries and useEventTypes 1: the SQL ends "eventType IN
    // (?,?))) ORDER BY startAt ASC", the argument count is 6, and the WHERE clause reads NOT 1 OR
    // (1 AND eventType IN (...)), which keeps only the listed types.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM events WHERE organizerId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND endAt > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (NOT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND eventType IN (");
    // eventTypes must not be null, because its size is read here to count the placeholders.
    final int _inputSize = eventTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))) ORDER BY startAt ASC");
    final String _sql = _stringBuilder.toString();
    // Four fixed arguments (organizer, end date and useEventTypes twice) plus one for each type.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizerId);
    _argIndex = 2;
    final Long _tmp;
    // endAt is compared as a stored Long; a null date binds NULL, and "endAt > NULL" is never true
    // in SQL, so no row matches.
    _tmp = __dataConverters.dateToLong(endAt);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, useEventTypes);
    _argIndex = 4;
    _statement.bindLong(_argIndex, useEventTypes);
    _argIndex = 5;
    // Type values fill positions 5 onward in list order; a null entry binds NULL, which never
    // equals any eventType.
    for (String _item : eventTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is bound now, but the query runs on each subscription; the callable always
    // returns a list, so the Maybe emits a possibly empty list instead of completing empty.
    return Maybe.fromCallable(new Callable<List<EventEntity>>() {
      @Override
      public List<EventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventEntity _item_1;
            _item_1 = __entityCursorConverter_EventEntity(_cursor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement stays bound across subscriptions and is released only when the garbage
        // collector finalizes this callable.
        _statement.release();
      }
    });
  }

  // The caller owns the returned cursor and must close it.
  @Override
  public Cursor getAllCursor() {
    final String _sql = "SELECT * FROM events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike getAll, this releases nothing: the query is handed straight to the database and the
    // returned cursor stays open.
    return __db.query(_statement);
  }

  // Column indexes are looked up by name on every row, and getColumnIndexOrThrow throws if any of
  // the 18 columns is missing from the cursor.
  private EventEntity __entityCursorConverter_EventEntity(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
    final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
    final int _cursorIndexOfRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "restrictions");
    final int _cursorIndexOfWaiver = CursorUtil.getColumnIndexOrThrow(_cursor, "waiver");
    final int _cursorIndexOfSeatingArrangementId = CursorUtil.getColumnIndexOrThrow(_cursor, "seatingArrangementId");
    final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
    final int _cursorIndexOfOrganizerId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizerId");
    final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
    final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfAvailableFor = CursorUtil.getColumnIndexOrThrow(_cursor, "availableFor");
    final int _cursorIndexOfBocaTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "bocaTemplateId");
    final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
    final int _cursorIndexOfSafeSpotEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "safeSpotEnabled");
    final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
    final EventEntity _item;
    final long _tmpId;
    // The id is read as a long with no null branch.
    _tmpId = _cursor.getLong(_cursorIndexOfId);
    final String _tmpTitle;
    if (_cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
    }
    final String _tmpDescription;
    if (_cursor.isNull(_cursorIndexOfDescription)) {
      _tmpDescription = null;
    } else {
      _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpLocationName;
    if (_cursor.isNull(_cursorIndexOfLocationName)) {
      _tmpLocationName = null;
    } else {
      _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
    }
    final String _tmpStreetAddress;
    if (_cursor.isNull(_cursorIndexOfStreetAddress)) {
      _tmpStreetAddress = null;
    } else {
      _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
    }
    final String _tmpRestrictions;
    if (_cursor.isNull(_cursorIndexOfRestrictions)) {
      _tmpRestrictions = null;
    } else {
      _tmpRestrictions = _cursor.getString(_cursorIndexOfRestrictions);
    }
    final String _tmpWaiver;
    if (_cursor.isNull(_cursorIndexOfWaiver)) {
      _tmpWaiver = null;
    } else {
      _tmpWaiver = _cursor.getString(_cursorIndexOfWaiver);
    }
    final int _tmpSeatingArrangementId;
    // Integer columns are read with getInt directly, with no null branch.
    _tmpSeatingArrangementId = _cursor.getInt(_cursorIndexOfSeatingArrangementId);
    final List<Integer> _tmpSections;
    final String _tmp;
    if (_cursor.isNull(_cursorIndexOfSections)) {
      _tmp = null;
    } else {
      _tmp = _cursor.getString(_cursorIndexOfSections);
    }
    // Each converter gets null when the column is NULL; what it returns for null is up to
    // DataConverters.
    _tmpSections = __dataConverters.toIntList(_tmp);
    final int _tmpOrganizerId;
    _tmpOrganizerId = _cursor.getInt(_cursorIndexOfOrganizerId);
    final Date _tmpStartAt;
    final Long _tmp_1;
    if (_cursor.isNull(_cursorIndexOfStartAt)) {
      _tmp_1 = null;
    } else {
      _tmp_1 = _cursor.getLong(_cursorIndexOfStartAt);
    }
    _tmpStartAt = __dataConverters.fromLong(_tmp_1);
    final Date _tmpEndAt;
    final Long _tmp_2;
    if (_cursor.isNull(_cursorIndexOfEndAt)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getLong(_cursorIndexOfEndAt);
    }
    _tmpEndAt = __dataConverters.fromLong(_tmp_2);
    final EventImage _tmpImage;
    final String _tmp_3;
    if (_cursor.isNull(_cursorIndexOfImage)) {
      _tmp_3 = null;
    } else {
      _tmp_3 = _cursor.getString(_cursorIndexOfImage);
    }
    _tmpImage = __dataConverters.toEventImage(_tmp_3);
    final List<String> _tmpAvailableFor;
    final String _tmp_4;
    if (_cursor.isNull(_cursorIndexOfAvailableFor)) {
      _tmp_4 = null;
    } else {
      _tmp_4 = _cursor.getString(_cursorIndexOfAvailableFor);
    }
    _tmpAvailableFor = __dataConverters.toStrList(_tmp_4);
    final String _tmpBocaTemplateId;
    if (_cursor.isNull(_cursorIndexOfBocaTemplateId)) {
      _tmpBocaTemplateId = null;
    } else {
      _tmpBocaTemplateId = _cursor.getString(_cursorIndexOfBocaTemplateId);
    }
    final String _tmpEventType;
    if (_cursor.isNull(_cursorIndexOfEventType)) {
      _tmpEventType = null;
    } else {
      _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
    }
    final Boolean _tmpSafeSpotEnabled;
    final Integer _tmp_5;
    if (_cursor.isNull(_cursorIndexOfSafeSpotEnabled)) {
      _tmp_5 = null;
    } else {
      _tmp_5 = _cursor.getInt(_cursorIndexOfSafeSpotEnabled);
    }
    // Any nonzero stored value reads as true: 1 and 2 both give true, 0 gives false, NULL gives
    // null.
    _tmpSafeSpotEnabled = _tmp_5 == null ? null : _tmp_5 != 0;
    final Operation _tmpOp;
    final String _tmp_6;
    if (_cursor.isNull(_cursorIndexOfOp)) {
      _tmp_6 = null;
    } else {
      _tmp_6 = _cursor.getString(_cursorIndexOfOp);
    }
    _tmpOp = __dataConverters.toOperation(_tmp_6);
    // The constructor arguments follow the table's column order, the same order used when binding.
    _item = new EventEntity(_tmpId,_tmpTitle,_tmpDescription,_tmpLocationName,_tmpStreetAddress,_tmpRestrictions,_tmpWaiver,_tmpSeatingArrangementId,_tmpSections,_tmpOrganizerId,_tmpStartAt,_tmpEndAt,_tmpImage,_tmpAvailableFor,_tmpBocaTemplateId,_tmpEventType,_tmpSafeSpotEnabled,_tmpOp);
    return _item;
  }

  // Reports no converter classes as required by this implementation.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
