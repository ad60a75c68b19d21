/*
 * Persists lock and unlock attempts in the UnlockRecord table through Room, in the same way as
 * UnlockParamRecordDao_Impl: an insert adapter that replaces a row with the same id, a delete
 * adapter matching by id, and reads of every row. Booleans are stored as 0 or 1.
 */
package miriren.sdk.lock.provide.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import miriren.sdk.lock.provide.bean.UnlockRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method runs its SQL through DBUtil.performSuspending. Its second and third arguments are
 * the read-only and in-transaction flags: the writes pass false, true and getAll passes true,
 * false.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnlockRecordDao_Impl extends UnlockRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<UnlockRecord> __insertAdapterOfUnlockRecord;

  private final EntityDeleteOrUpdateAdapter<UnlockRecord> __deleteAdapterOfUnlockRecord;

  public UnlockRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUnlockRecord = new EntityInsertAdapter<UnlockRecord>() {
      @Override
      public @NonNull String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0. Under INSERT OR REPLACE, a nonzero id
        // that already exists replaces that row.
        return "INSERT OR REPLACE INTO `UnlockRecord` (`id`,`username`,`isUnLock`,`lockId`,`lockName`,`result`,`unlockTime`,`longitude`,`latitude`,`address`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UnlockRecord entity) {
        // Parameter indexes start at 1 and follow the column list in createQuery, so the ten binds
        // must keep that order.
        statement.bindLong(1, entity.getId());
        statement.bindText(2, entity.getUsername());
        // getAll reads any nonzero value back as true.
        statement.bindLong(3, entity.isUnLock() ? 1 : 0);
        statement.bindText(4, entity.getLockId());
        statement.bindText(5, entity.getLockName());
        statement.bindLong(6, entity.getResult() ? 1 : 0);
        // unlockTime is bound as a plain long with no conversion.
        statement.bindLong(7, entity.getUnlockTime());
        statement.bindDouble(8, entity.getLongitude());
        statement.bindDouble(9, entity.getLatitude());
        statement.bindText(10, entity.getAddress());
      }
    };
    // Only the id is bound, so a record deletes the row with its id whatever its other fields
    // hold.
    this.__deleteAdapterOfUnlockRecord = new EntityDeleteOrUpdateAdapter<UnlockRecord>() {
      @Override
      public @NonNull String createQuery() {
        return "DELETE FROM `UnlockRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UnlockRecord entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  // There are no type converters, because every column binds a plain long, double or text.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public @Nullable final Object insertRecord(final UnlockRecord record,
      final Continuation<? super Unit> $completion) {
    // Insert runs inside a write transaction and yields Unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfUnlockRecord.insert(_connection, record);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public @Nullable final Object deleteRecord(final Collection<UnlockRecord> record,
      final Continuation<? super Integer> $completion) {
    // handleMultiple adds up the rows deleted for each record. An empty collection, or records
    // whose ids are absent, give 0.
    return DBUtil.performSuspending(__db, false, true, (_connection) ->
        __deleteAdapterOfUnlockRecord.handleMultiple(_connection, record), $completion);
  }

  @Override
  public @Nullable final Object deleteRecord(final UnlockRecord record,
      final Continuation<? super Integer> $completion) {
    // Yields 1 when a row with that id existed, else 0.
    return DBUtil.performSuspending(__db, false, true, (_connection) ->
        __deleteAdapterOfUnlockRecord.handle(_connection, record), $completion);
  }

  @Override
  public @Nullable final Object deleteAll(final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // SQLite table names ignore case, so unlockRecord is the same table as UnlockRecord.
      final SQLiteStatement _stmt = _connection.prepare("DELETE FROM unlockRecord");
      try {
        _stmt.step();
        // The returned count is the number of rows the DELETE removed, and 0 when the table was
        // already empty.
        return androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        // The statement is closed even when step throws.
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public @Nullable final Object getAll(final Continuation<? super List<UnlockRecord>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // Column positions 0 to 9 here must match the order of the UnlockRecord constructor
      // arguments below.
      final SQLiteStatement _stmt = _connection.prepare("SELECT `id`, `username`, `isUnLock`, `lockId`, `lockName`, `result`, `unlockTime`, `longitude`, `latitude`, `address` FROM unlockRecord");
      try {
        final List<UnlockRecord> _result = new ArrayList<UnlockRecord>();
        // step returns false after the last row, so an empty table gives an empty list.
        while (_stmt.step()) {
          _result.add(new UnlockRecord(_stmt.getLong(0), _stmt.getText(1), _stmt.getLong(2) != 0,
              _stmt.getText(3), _stmt.getText(4), _stmt.getLong(5) != 0, _stmt.getLong(6),
              _stmt.getDouble(7), _stmt.getDouble(8), _stmt.getText(9)));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}
