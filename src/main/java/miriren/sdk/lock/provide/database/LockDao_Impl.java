/*
 * Stores and reads lock records in a Room database table named Lock through a set of suspending
 * calls, each run by DBUtil.performSuspending on a connection from the shared RoomDatabase. Writes
 * go through a prebuilt insert adapter that maps each LockResponse's eight text properties onto
 * statement parameters. Reads step a prepared statement row by row and rebuild LockResponse
 * objects from the text columns, keeping SQL NULL as Java null. Deletes either clear the table,
 * remove one lock by id, or remove rows whose time columns fall outside a bound given as an array
 * of longs.
 */
package miriren.sdk.lock.provide.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import miriren.sdk.lock.provide.bean.LockResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockDao_Impl extends LockDao {
  // Database handle shared by every query in this class; each method hands it to
  // DBUtil.performSuspending, which supplies the connection.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every batch insert, so the INSERT text and its
  // binding order are defined in one place.
  private final EntityInsertAdapter<LockResponse> __insertAdapterOfLockResponse;

  public LockDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLockResponse = new EntityInsertAdapter<LockResponse>() {
      @Override
      public @NonNull String createQuery() {
        // OR REPLACE means a new row that clashes with an existing key or unique constraint
        // replaces the old row instead of failing the batch.
        return "INSERT OR REPLACE INTO `Lock` (`name`,`id`,`password`,`fixedCode`,`address`,`starttime`,`endtime`,`createTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LockResponse entity) {
        // Parameter positions 1 to 8 follow the column order in the INSERT above; a null property
        // is bound as SQL NULL rather than as text, and reordering either side would store values
        // in the wrong columns.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getId());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPassword());
        }
        if (entity.getFixedCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFixedCode());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAddress());
        }
        if (entity.getStarttime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getStarttime());
        }
        if (entity.getEndtime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getEndtime());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCreateTime());
        }
      }
    };
  }

  // No type converters are needed because every Lock column maps straight to a String.
  public static @NonNull List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public @Nullable final Object insertLocks$LockSDK_release(
      @NonNull final Collection<LockResponse> locks, final Continuation<? super Unit> $completion) {
    // The two flags ask for a writable connection inside a transaction, so the whole collection is
    // inserted together; an empty collection inserts nothing and still completes with Unit.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfLockResponse.insert(_connection, locks);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public @Nullable final Object loadAllLocks(
      final Continuation<? super LockResponse[]> $completion) {
    // Each column is aliased explicitly so its position in the result is fixed, which lets the
    // loop below read columns by index 0 to 7 without looking names up.
    final String _sql = "SELECT `Lock`.`name` AS `name`, `Lock`.`id` AS `id`, `Lock`.`password` AS `password`, `Lock`.`fixedCode` AS `fixedCode`, `Lock`.`address` AS `address`, `Lock`.`starttime` AS `starttime`, `Lock`.`endtime` AS `endtime`, `Lock`.`createTime` AS `createTime` FROM Lock";
    // Runs read-only and outside a transaction, since the query changes nothing.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<LockResponse> _result = new ArrayList<LockResponse>();
        // Each step moves to the next row; when there are none the loop ends and an empty list is
        // kept.
        while (_stmt.step()) {
          final LockResponse _item;
          final String _tmpName;
          if (_stmt.isNull(0)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(0);
          }
          final String _tmpId;
          if (_stmt.isNull(1)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(1);
          }
          final String _tmpPassword;
          if (_stmt.isNull(2)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _stmt.getText(2);
          }
          final String _tmpFixedCode;
          if (_stmt.isNull(3)) {
            _tmpFixedCode = null;
          } else {
            _tmpFixedCode = _stmt.getText(3);
          }
          final String _tmpAddress;
          if (_stmt.isNull(4)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(4);
          }
          final String _tmpStarttime;
          if (_stmt.isNull(5)) {
            _tmpStarttime = null;
          } else {
            _tmpStarttime = _stmt.getText(5);
          }
          final String _tmpEndtime;
          if (_stmt.isNull(6)) {
            _tmpEndtime = null;
          } else {
            _tmpEndtime = _stmt.getText(6);
          }
          final String _tmpCreateTime;
          if (_stmt.isNull(7)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getText(7);
          }
          _item = new LockResponse(_tmpName,_tmpId,_tmpPassword,_tmpFixedCode,_tmpAddress,_tmpStarttime,_tmpEndtime,_tmpCreateTime);
          _result.add(_item);
        }
        // An empty table yields a zero-length array, not null.
        return _result.toArray(new LockResponse[0]);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public @Nullable final Object loadLockWithId(@NonNull final String lockId,
      final Continuation<? super LockResponse> $completion) {
    // SELECT star gives no fixed column order, so positions are looked up by name below instead of
    // assumed.
    final String _sql = "SELECT * FROM Lock WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Only one placeholder, so the id is always parameter 1.
        int _argIndex = 1;
        if (lockId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lockId);
        }
        // getColumnIndexOrThrow fails the call if the table lacks any expected column, rather than
        // reading a wrong position.
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _cursorIndexOfFixedCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fixedCode");
        final int _cursorIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _cursorIndexOfStarttime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "starttime");
        final int _cursorIndexOfEndtime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endtime");
        final int _cursorIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
        final LockResponse _result;
        // Only the first matching row is read; any further rows with the same id are ignored.
        if (_stmt.step()) {
          final String _tmpName;
          if (_stmt.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_cursorIndexOfName);
          }
          final String _tmpId;
          if (_stmt.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_cursorIndexOfId);
          }
          final String _tmpPassword;
          if (_stmt.isNull(_cursorIndexOfPassword)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _stmt.getText(_cursorIndexOfPassword);
          }
          final String _tmpFixedCode;
          if (_stmt.isNull(_cursorIndexOfFixedCode)) {
            _tmpFixedCode = null;
          } else {
            _tmpFixedCode = _stmt.getText(_cursorIndexOfFixedCode);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress);
          }
          final String _tmpStarttime;
          if (_stmt.isNull(_cursorIndexOfStarttime)) {
            _tmpStarttime = null;
          } else {
            _tmpStarttime = _stmt.getText(_cursorIndexOfStarttime);
          }
          final String _tmpEndtime;
          if (_stmt.isNull(_cursorIndexOfEndtime)) {
            _tmpEndtime = null;
          } else {
            _tmpEndtime = _stmt.getText(_cursorIndexOfEndtime);
          }
          final String _tmpCreateTime;
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _stmt.getText(_cursorIndexOfCreateTime);
          }
          _result = new LockResponse(_tmpName,_tmpId,_tmpPassword,_tmpFixedCode,_tmpAddress,_tmpStarttime,_tmpEndtime,_tmpCreateTime);
        } else {
          // No matching row gives a null result instead of an error, so callers must handle a
          // missing lock.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public @Nullable final Object deleteAll(final Continuation<? super Integer> $completion) {
    final String _sql = "DELETE FROM Lock";
    // Runs writable and inside a transaction so the delete and the row count that follows see the
    // same state.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        // Reports how many rows the DELETE removed, read from the connection right after the
        // statement runs; zero means the table was already empty.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes the row or rows whose id equals lockId and returns how many were removed, zero when
  // none match.
  @Override
  public @Nullable final Object deleteByLockId(@NonNull final String lockId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "DELETE FROM Lock WHERE id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (lockId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, lockId);
        }
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes every lock whose start is after the given value or whose end is before it, and returns
  // nothing about how many rows went.
  @Override
  public @Nullable final Object deleteLocksByOvertime(@NonNull final long[] endTimes,
      final Continuation<? super Unit> $completion) {
    // The SQL is built before running because the placeholder count depends on the array length;
    // appendPlaceholders writes one question mark per element, separated by commas.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM Lock WHERE starttime > ");
    final int _inputSize = endTimes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The same count of placeholders is written again for the endtime comparison, so the statement
    // holds twice as many parameters as the array has elements.
    _stringBuilder.append(" or endtime < ");
    StringUtil.appendPlaceholders(_stringBuilder, endTimes.length);
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // First pass binds the array to parameters 1 to n for the starttime comparison.
        int _argIndex = 1;
        for (long _item : endTimes) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // Second pass starts after the first group and binds the same values again; for an array
        // holding one value t the SQL reads starttime > ? or endtime < ?, and both parameters get
        // t.
        int _argIndex_1 = 1 + _inputSize;
        for (long _item_1 : endTimes) {
          _stmt.bindLong(_argIndex_1, _item_1);
          _argIndex_1++;
        }
        // A single step runs the DELETE; no rows come back, so there is nothing further to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}
