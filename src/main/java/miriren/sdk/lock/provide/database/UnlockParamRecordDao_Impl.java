/*
 * Persists unlock attempts and their motor and sensor parameters in the UnlockParamRecord table
 * through Room. Two adapters built in the constructor handle writing: one inserts a single record
 * across thirty columns, the other deletes records by their long id. Each public method runs its
 * work through DBUtil.performSuspending on the shared RoomDatabase, and getAll reads every row
 * back into UnlockParamRecord objects. Booleans are stored as 0 or 1 integers and turned back into
 * booleans on read, while numeric fields come back as long values narrowed to the entity's field
 * types.
 */
package miriren.sdk.lock.provide.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import miriren.sdk.lock.provide.bean.UnlockParamRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnlockParamRecordDao_Impl extends UnlockParamRecordDao {
  // Shared database handle that every method passes to DBUtil.performSuspending to obtain a
  // connection.
  private final RoomDatabase __db;

  // Reused for every insert so the column order in its SQL and the binding order below stay in
  // step.
  private final EntityInsertAdapter<UnlockParamRecord> __insertAdapterOfUnlockParamRecord;

  // Reused by deleteRecord; matches rows only by id, so other fields of the passed records do not
  // affect which rows go.
  private final EntityDeleteOrUpdateAdapter<UnlockParamRecord> __deleteAdapterOfUnlockParamRecord;

  public UnlockParamRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfUnlockParamRecord = new EntityInsertAdapter<UnlockParamRecord>() {
      @Override
      public @NonNull String createQuery() {
        // OR ABORT makes a key or constraint clash fail the insert with an error instead of
        // overwriting; nullif turns a bound id of 0 into NULL before it is stored, while any other
        // id is stored as given.
        return "INSERT OR ABORT INTO `UnlockParamRecord` (`id`,`username`,`isUnLock`,`lockId`,`lockName`,`result`,`unlockTime`,`longitude`,`latitude`,`address`,`ARotationTime`,`BRotationTime`,`ABDelay`,`AActiveVolt`,`BActiveVolt`,`sensor`,`ext`,`AUnlockSensorUsed`,`BUnlockSensorUsed`,`ARotationDirectionForward`,`BRotationDirectionForward`,`CRotationTime`,`DRotationTime`,`CDDelay`,`CActiveVolt`,`DActiveVolt`,`CLockSensorUsed`,`DLockSensorUsed`,`CRotationDirectionForward`,`DRotationDirectionForward`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UnlockParamRecord entity) {
        // The id is a primitive long, so it is always bound as a number; the nullif in the SQL
        // decides whether 0 becomes NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getUsername() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUsername());
        }
        // SQLite has no boolean type, so each boolean is written as 1 for true and 0 for false,
        // and getAll reads any nonzero value back as true.
        final int _tmp = entity.isUnLock() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getLockId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getLockId());
        }
        if (entity.getLockName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLockName());
        }
        final int _tmp_1 = entity.getResult() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        statement.bindLong(7, entity.getUnlockTime());
        // Coordinates are bound as doubles, keeping their fractional part; only the three text
        // fields can be bound as NULL.
        statement.bindDouble(8, entity.getLongitude());
        statement.bindDouble(9, entity.getLatitude());
        if (entity.getAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAddress());
        }
        statement.bindLong(11, entity.getARotationTime());
        statement.bindLong(12, entity.getBRotationTime());
        statement.bindLong(13, entity.getABDelay());
        statement.bindLong(14, entity.getAActiveVolt());
        statement.bindLong(15, entity.getBActiveVolt());
        final int _tmp_2 = entity.getSensor() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        statement.bindLong(17, entity.getExt());
        final int _tmp_3 = entity.getAUnlockSensorUsed() ? 1 : 0;
        statement.bindLong(18, _tmp_3);
        final int _tmp_4 = entity.getBUnlockSensorUsed() ? 1 : 0;
        statement.bindLong(19, _tmp_4);
        final int _tmp_5 = entity.getARotationDirectionForward() ? 1 : 0;
        statement.bindLong(20, _tmp_5);
        final int _tmp_6 = entity.getBRotationDirectionForward() ? 1 : 0;
        statement.bindLong(21, _tmp_6);
        statement.bindLong(22, entity.getCRotationTime());
        statement.bindLong(23, entity.getDRotationTime());
        statement.bindLong(24, entity.getCDDelay());
        statement.bindLong(25, entity.getCActiveVolt());
        statement.bindLong(26, entity.getDActiveVolt());
        final int _tmp_7 = entity.getCLockSensorUsed() ? 1 : 0;
        statement.bindLong(27, _tmp_7);
        final int _tmp_8 = entity.getDLockSensorUsed() ? 1 : 0;
        statement.bindLong(28, _tmp_8);
        final int _tmp_9 = entity.getCRotationDirectionForward() ? 1 : 0;
        statement.bindLong(29, _tmp_9);
        final int _tmp_10 = entity.getDRotationDirectionForward() ? 1 : 0;
        statement.bindLong(30, _tmp_10);
      }
    };
    // The delete adapter binds only the id, so a record whose id is not in the table removes
    // nothing and adds zero to the count.
    this.__deleteAdapterOfUnlockParamRecord = new EntityDeleteOrUpdateAdapter<UnlockParamRecord>() {
      @Override
      public @NonNull String createQuery() {
        return "DELETE FROM `UnlockParamRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UnlockParamRecord entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  // No converters are needed because every field maps directly to a number or text column.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public @Nullable final Object insertRecord(@NonNull final UnlockParamRecord record,
      final Continuation<? super Unit> $completion) {
    // Writable and inside a transaction; a constraint clash under OR ABORT surfaces as an
    // exception from this call.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfUnlockParamRecord.insert(_connection, record);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes the given records by id and returns how many rows were removed in total.
  @Override
  public @Nullable final Object deleteRecord(
      @NonNull final Collection<UnlockParamRecord> record,
      final Continuation<? super Integer> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handleMultiple runs the prepared DELETE once per record and sums the changed rows; for
      // three records where only two ids exist the result is 2, and an empty collection gives 0.
      int _result = __deleteAdapterOfUnlockParamRecord.handleMultiple(_connection, record);
      return _result;
    }, $completion);
  }

  @Override
  public @Nullable final Object getAll(
      final Continuation<? super List<UnlockParamRecord>> $completion) {
    // Columns are aliased in a fixed order, which is what allows the hard-coded positions 0 to 29
    // below.
    final String _sql = "SELECT `UnlockParamRecord`.`id` AS `id`, `UnlockParamRecord`.`username` AS `username`, `UnlockParamRecord`.`isUnLock` AS `isUnLock`, `UnlockParamRecord`.`lockId` AS `lockId`, `UnlockParamRecord`.`lockName` AS `lockName`, `UnlockParamRecord`.`result` AS `result`, `UnlockParamRecord`.`unlockTime` AS `unlockTime`, `UnlockParamRecord`.`longitude` AS `longitude`, `UnlockParamRecord`.`latitude` AS `latitude`, `UnlockParamRecord`.`address` AS `address`, `UnlockParamRecord`.`ARotationTime` AS `ARotationTime`, `UnlockParamRecord`.`BRotationTime` AS `BRotationTime`, `UnlockParamRecord`.`ABDelay` AS `ABDelay`, `UnlockParamRecord`.`AActiveVolt` AS `AActiveVolt`, `UnlockParamRecord`.`BActiveVolt` AS `BActiveVolt`, `UnlockParamRecord`.`sensor` AS `sensor`, `UnlockParamRecord`.`ext` AS `ext`, `UnlockParamRecord`.`AUnlockSensorUsed` AS `AUnlockSensorUsed`, `UnlockParamRecord`.`BUnlockSensorUsed` AS `BUnlockSensorUsed`, `UnlockParamRecord`.`ARotationDirectionForward` AS `ARotationDirectionForward`, `UnlockParamRecord`.`BRotationDirectionForward` AS `BRotationDirectionForward`, `UnlockParamRecord`.`CRotationTime` AS `CRotationTime`, `UnlockParamRecord`.`DRotationTime` AS `DRotationTime`, `UnlockParamRecord`.`CDDelay` AS `CDDelay`, `UnlockParamRecord`.`CActiveVolt` AS `CActiveVolt`, `UnlockParamRecord`.`DActiveVolt` AS `DActiveVolt`, `UnlockParamRecord`.`CLockSensorUsed` AS `CLockSensorUsed`, `UnlockParamRecord`.`DLockSensorUsed` AS `DLockSensorUsed`, `UnlockParamRecord`.`CRotationDirectionForward` AS `CRotationDirectionForward`, `UnlockParamRecord`.`DRotationDirectionForward` AS `DRotationDirectionForward` FROM UnlockParamRecord";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // These positions must match the SELECT list exactly; adding or moving a column in the
        // query without updating them would read values into the wrong fields.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfUsername = 1;
        final int _cursorIndexOfIsUnLock = 2;
        final int _cursorIndexOfLockId = 3;
        final int _cursorIndexOfLockName = 4;
        final int _cursorIndexOfResult = 5;
        final int _cursorIndexOfUnlockTime = 6;
        final int _cursorIndexOfLongitude = 7;
        final int _cursorIndexOfLatitude = 8;
        final int _cursorIndexOfAddress = 9;
        final int _cursorIndexOfARotationTime = 10;
        final int _cursorIndexOfBRotationTime = 11;
        final int _cursorIndexOfABDelay = 12;
        final int _cursorIndexOfAActiveVolt = 13;
        final int _cursorIndexOfBActiveVolt = 14;
        final int _cursorIndexOfSensor = 15;
        final int _cursorIndexOfExt = 16;
        final int _cursorIndexOfAUnlockSensorUsed = 17;
        final int _cursorIndexOfBUnlockSensorUsed = 18;
        final int _cursorIndexOfARotationDirectionForward = 19;
        final int _cursorIndexOfBRotationDirectionForward = 20;
        final int _cursorIndexOfCRotationTime = 21;
        final int _cursorIndexOfDRotationTime = 22;
        final int _cursorIndexOfCDDelay = 23;
        final int _cursorIndexOfCActiveVolt = 24;
        final int _cursorIndexOfDActiveVolt = 25;
        final int _cursorIndexOfCLockSensorUsed = 26;
        final int _cursorIndexOfDLockSensorUsed = 27;
        final int _cursorIndexOfCRotationDirectionForward = 28;
        final int _cursorIndexOfDRotationDirectionForward = 29;
        final List<UnlockParamRecord> _result = new ArrayList<UnlockParamRecord>();
        while (_stmt.step()) {
          final UnlockParamRecord _item;
          final long _tmpId;
          // Id, time and coordinates are read without a null check, so a NULL in those columns
          // arrives as 0 or 0.0 rather than null.
          _tmpId = _stmt.getLong(_cursorIndexOfId);
          final String _tmpUsername;
          if (_stmt.isNull(_cursorIndexOfUsername)) {
            _tmpUsername = null;
          } else {
            _tmpUsername = _stmt.getText(_cursorIndexOfUsername);
          }
          final boolean _tmpIsUnLock;
          final int _tmp;
          // Flags are read as long, narrowed to int and compared with 0, so a stored 2 also
          // becomes true.
          _tmp = (int) (_stmt.getLong(_cursorIndexOfIsUnLock));
          _tmpIsUnLock = _tmp != 0;
          final String _tmpLockId;
          if (_stmt.isNull(_cursorIndexOfLockId)) {
            _tmpLockId = null;
          } else {
            _tmpLockId = _stmt.getText(_cursorIndexOfLockId);
          }
          final String _tmpLockName;
          if (_stmt.isNull(_cursorIndexOfLockName)) {
            _tmpLockName = null;
          } else {
            _tmpLockName = _stmt.getText(_cursorIndexOfLockName);
          }
          final boolean _tmpResult;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfResult));
          _tmpResult = _tmp_1 != 0;
          final long _tmpUnlockTime;
          _tmpUnlockTime = _stmt.getLong(_cursorIndexOfUnlockTime);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude);
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude);
          final String _tmpAddress;
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
          }
          final int _tmpARotationTime;
          // Numeric fields are stored as long and narrowed to int here; values outside the int
          // range would wrap.
          _tmpARotationTime = (int) (_stmt.getLong(_cursorIndexOfARotationTime));
          final int _tmpBRotationTime;
          _tmpBRotationTime = (int) (_stmt.getLong(_cursorIndexOfBRotationTime));
          final int _tmpABDelay;
          _tmpABDelay = (int) (_stmt.getLong(_cursorIndexOfABDelay));
          final int _tmpAActiveVolt;
          _tmpAActiveVolt = (int) (_stmt.getLong(_cursorIndexOfAActiveVolt));
          final int _tmpBActiveVolt;
          _tmpBActiveVolt = (int) (_stmt.getLong(_cursorIndexOfBActiveVolt));
          final boolean _tmpSensor;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfSensor));
          _tmpSensor = _tmp_2 != 0;
          final byte _tmpExt;
          // The ext column is narrowed to a byte, keeping only the low eight bits: a stored 300
          // comes back as 44, and 200 comes back as -56.
          _tmpExt = (byte) (_stmt.getLong(_cursorIndexOfExt));
          final boolean _tmpAUnlockSensorUsed;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfAUnlockSensorUsed));
          _tmpAUnlockSensorUsed = _tmp_3 != 0;
          final boolean _tmpBUnlockSensorUsed;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfBUnlockSensorUsed));
          _tmpBUnlockSensorUsed = _tmp_4 != 0;
          final boolean _tmpARotationDirectionForward;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfARotationDirectionForward));
          _tmpARotationDirectionForward = _tmp_5 != 0;
          final boolean _tmpBRotationDirectionForward;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_cursorIndexOfBRotationDirectionForward));
          _tmpBRotationDirectionForward = _tmp_6 != 0;
          final int _tmpCRotationTime;
          _tmpCRotationTime = (int) (_stmt.getLong(_cursorIndexOfCRotationTime));
          final int _tmpDRotationTime;
          _tmpDRotationTime = (int) (_stmt.getLong(_cursorIndexOfDRotationTime));
          final int _tmpCDDelay;
          _tmpCDDelay = (int) (_stmt.getLong(_cursorIndexOfCDDelay));
          final int _tmpCActiveVolt;
          _tmpCActiveVolt = (int) (_stmt.getLong(_cursorIndexOfCActiveVolt));
          final int _tmpDActiveVolt;
          _tmpDActiveVolt = (int) (_stmt.getLong(_cursorIndexOfDActiveVolt));
          final boolean _tmpCLockSensorUsed;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_cursorIndexOfCLockSensorUsed));
          _tmpCLockSensorUsed = _tmp_7 != 0;
          final boolean _tmpDLockSensorUsed;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfDLockSensorUsed));
          _tmpDLockSensorUsed = _tmp_8 != 0;
          final boolean _tmpCRotationDirectionForward;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_cursorIndexOfCRotationDirectionForward));
          _tmpCRotationDirectionForward = _tmp_9 != 0;
          final boolean _tmpDRotationDirectionForward;
          final int _tmp_10;
          _tmp_10 = (int) (_stmt.getLong(_cursorIndexOfDRotationDirectionForward));
          _tmpDRotationDirectionForward = _tmp_10 != 0;
          // Constructor arguments must stay in the same order as the entity's constructor
          // parameters; most neighbours share a type, so a swap would still compile and quietly
          // mix values.
          _item = new UnlockParamRecord(_tmpId,_tmpUsername,_tmpIsUnLock,_tmpLockId,_tmpLockName,_tmpResult,_tmpUnlockTime,_tmpLongitude,_tmpLatitude,_tmpAddress,_tmpARotationTime,_tmpBRotationTime,_tmpABDelay,_tmpAActiveVolt,_tmpBActiveVolt,_tmpSensor,_tmpExt,_tmpAUnlockSensorUsed,_tmpBUnlockSensorUsed,_tmpARotationDirectionForward,_tmpBRotationDirectionForward,_tmpCRotationTime,_tmpDRotationTime,_tmpCDDelay,_tmpCActiveVolt,_tmpDActiveVolt,_tmpCLockSensorUsed,_tmpDLockSensorUsed,_tmpCRotationDirectionForward,_tmpDRotationDirectionForward);
          _result.add(_item);
        }
        // Rows come back in the order SQLite returns them, since the query has no ORDER BY; an
        // empty table yields an empty list.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}
