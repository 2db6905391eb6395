/*
 * Persists and looks up rows of three columns (id, ref number and state text) for the Room
 * database. Inserts, deletes and updates each go through one adapter built in the constructor and
 * run in their own transaction, which commits only if the adapter returns without throwing. Both
 * lookups bind a single argument, read at most one row and map it through the shared row
 * converter. Because insert replaces a row with the same id, it can be used to overwrite a stored
 * state.
 */
package no.peldero.ticketco.models.item;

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

/**
 * Room data-access implementation for the attachment_state table: the upload state of the photos
 * attached to an item, keyed by the item id and searched by its ref number.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AttachmentStateDao_Impl implements AttachmentStateDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE swaps in the new row when one with the same id already exists, instead of
  // failing.
  private final EntityInsertionAdapter<AttachmentState> __insertionAdapterOfAttachmentState;

  private final EntityDeletionOrUpdateAdapter<AttachmentState> __deletionAdapterOfAttachmentState;

  private final EntityDeletionOrUpdateAdapter<AttachmentState> __updateAdapterOfAttachmentState;

  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  public AttachmentStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttachmentState = new EntityInsertionAdapter<AttachmentState>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 are filled in the order bound below: id, ref number, state.
        return "INSERT OR REPLACE INTO `attachment_state` (`id`,`ref_number`,`state`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttachmentState value) {
        stmt.bindLong(1, value.getId());
        // Null ref number or state is stored as SQL NULL rather than passed to bindString.
        if (value.getRefNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRefNumber());
        }
        if (value.getState() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getState());
        }
      }
    };
    this.__deletionAdapterOfAttachmentState = new EntityDeletionOrUpdateAdapter<AttachmentState>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `attachment_state` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttachmentState value) {
        // Only the id is bound; the other fields of the entity play no part in the delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAttachmentState = new EntityDeletionOrUpdateAdapter<AttachmentState>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 3 set the columns and placeholder 4 is the WHERE id, so the key is
        // rewritten with itself.
        return "UPDATE OR ABORT `attachment_state` SET `id` = ?,`ref_number` = ?,`state` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttachmentState value) {
        stmt.bindLong(1, value.getId());
        if (value.getRefNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRefNumber());
        }
        if (value.getState() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getState());
        }
        // Binding the id again at index 4 matches the row by the entity's current id; if no row
        // has that id, nothing changes.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every row in one statement.
        final String _query = "DELETE FROM attachment_state";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Collection<AttachmentState> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole collection is written in one transaction, so an exception partway through rolls
      // back the rows already inserted.
      __insertionAdapterOfAttachmentState.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final AttachmentState obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttachmentState.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final AttachmentState... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttachmentState.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AttachmentState obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one entity inside the transaction.
      __deletionAdapterOfAttachmentState.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AttachmentState obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAttachmentState.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it is
    // returned for reuse even when the delete throws.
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

  // Returns null when no state is stored for this item id.
  @Override
  public AttachmentState getById(final long id) {
    final String _sql = "SELECT * FROM attachment_state WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AttachmentState _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_AttachmentState(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed in finally even if the row converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null when no state is stored for this ref number.
  @Override
  public AttachmentState getByRefNumber(final String refNumber) {
    // With no ORDER BY, if several rows share a ref number, LIMIT 1 does not fix which of them is
    // returned.
    final String _sql = "SELECT * FROM attachment_state WHERE ref_number = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and "ref_number = NULL" never matches in SQL, so null is
    // returned even when rows with a NULL ref number exist.
    if (refNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, refNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final AttachmentState _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_AttachmentState(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private AttachmentState __entityCursorConverter_AttachmentState(Cursor _cursor) {
    // Columns are looked up by name, and getColumnIndexOrThrow throws if id, ref_number or state
    // is missing from the cursor.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfRefNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ref_number");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final long _tmpId;
    // The id is read as a long without a null check, while both text columns keep NULL as null.
    _tmpId = _cursor.getLong(_cursorIndexOfId);
    final String _tmpRefNumber;
    if (_cursor.isNull(_cursorIndexOfRefNumber)) {
      _tmpRefNumber = null;
    } else {
      _tmpRefNumber = _cursor.getString(_cursorIndexOfRefNumber);
    }
    final String _tmpState;
    if (_cursor.isNull(_cursorIndexOfState)) {
      _tmpState = null;
    } else {
      _tmpState = _cursor.getString(_cursorIndexOfState);
    }
    final AttachmentState _item;
    // Constructor arguments follow the column order id, ref number, state.
    _item = new AttachmentState(_tmpId,_tmpRefNumber,_tmpState);
    return _item;
  }

  // Reports no converter classes as required by this implementation.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
