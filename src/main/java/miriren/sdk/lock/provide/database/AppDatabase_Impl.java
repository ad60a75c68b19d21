/*
 * Room database implementation for three tables: Lock, UnlockRecord and UnlockParamRecord. The
 * open delegate creates the tables at schema version 7, records the identity hash in
 * room_master_table, and on open checks the live schema against the expected columns of each table
 * in turn, stopping at the first mismatch. The invalidation tracker watches the same three tables,
 * so writes through the DAOs notify observers. Each DAO accessor builds one instance lazily under
 * double-checked locking and then returns that same instance. No auto migrations or extra specs
 * are declared.
 */
package miriren.sdk.lock.provide.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Volatile so that a thread reading a non-null DAO on the unlocked fast path also sees the
    * object fully constructed; the double-checked accessors below depend on this.
    */
   private volatile LockDao _lockDao;
   private volatile UnlockParamRecordDao _unlockParamRecordDao;
   private volatile UnlockRecordDao _unlockRecordDao;

   @Override
   public void clearAllTables() {
      // The false flag is consistent with the empty foreign-key sets declared during validation;
      // the table names must stay in step with the CREATE statements below.
      super.performClear(false, "Lock", "UnlockRecord", "UnlockParamRecord");
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // There are no FTS shadow tables or views, so both maps stay empty.
      Map<String, String> shadowTablesMap = new HashMap<>(0);
      Map<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "Lock", "UnlockRecord", "UnlockParamRecord");
   }

   @Override
   public RoomOpenDelegate createOpenDelegate() {
      // Version 7 and the first hash identify the schema; that hash must equal the one inserted
      // into room_master_table in createAllTables, so any entity change needs both values updated
      // together.
      RoomOpenDelegate _openDelegate = new RoomOpenDelegate(7, "899f776e04da934ff3d2e87a82108122", "ab482eedb4241c150638ff8800c8230f") {
         @Override
         public void createAllTables(SQLiteConnection connection) {
            // Lock rows are keyed by the text id, so inserting a second lock with the same id
            // collides on the primary key; address, starttime and endtime are the only nullable
            // columns.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Lock` (`name` TEXT NOT NULL, `id` TEXT NOT NULL, `password` TEXT NOT NULL, `fixedCode` TEXT NOT NULL, `address` TEXT, `starttime` TEXT, `endtime` TEXT, `createTime` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // Row ids come from AUTOINCREMENT, so deleted ids are not reused.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `UnlockRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `isUnLock` INTEGER NOT NULL, `lockId` TEXT NOT NULL, `lockName` TEXT NOT NULL, `result` INTEGER NOT NULL, `unlockTime` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `address` TEXT NOT NULL)");
            // Repeats the ten UnlockRecord columns and adds twenty NOT NULL integer columns, for
            // thirty in all, which matches the map sized 30 in validation.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `UnlockParamRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `isUnLock` INTEGER NOT NULL, `lockId` TEXT NOT NULL, `lockName` TEXT NOT NULL, `result` INTEGER NOT NULL, `unlockTime` INTEGER NOT NULL, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `address` TEXT NOT NULL, `ARotationTime` INTEGER NOT NULL, `BRotationTime` INTEGER NOT NULL, `ABDelay` INTEGER NOT NULL, `AActiveVolt` INTEGER NOT NULL, `BActiveVolt` INTEGER NOT NULL, `sensor` INTEGER NOT NULL, `ext` INTEGER NOT NULL, `AUnlockSensorUsed` INTEGER NOT NULL, `BUnlockSensorUsed` INTEGER NOT NULL, `ARotationDirectionForward` INTEGER NOT NULL, `BRotationDirectionForward` INTEGER NOT NULL, `CRotationTime` INTEGER NOT NULL, `DRotationTime` INTEGER NOT NULL, `CDDelay` INTEGER NOT NULL, `CActiveVolt` INTEGER NOT NULL, `DActiveVolt` INTEGER NOT NULL, `CLockSensorUsed` INTEGER NOT NULL, `DLockSensorUsed` INTEGER NOT NULL, `CRotationDirectionForward` INTEGER NOT NULL, `DRotationDirectionForward` INTEGER NOT NULL)");
            // The fixed row id 42 holds the identity hash; rewriting it with INSERT OR REPLACE
            // keeps only one row.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '899f776e04da934ff3d2e87a82108122')");
         }

         @Override
         public void dropAllTables(SQLiteConnection connection) {
            // Only the entity tables are dropped; room_master_table survives and is rewritten when
            // createAllTables runs again.
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Lock`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `UnlockRecord`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `UnlockParamRecord`");
         }

         // Nothing is seeded on first creation; the tables start empty.
         @Override
         public void onCreate(SQLiteConnection connection) {
         }

         @Override
         public void onOpen(SQLiteConnection connection) {
            // Binds the invalidation tracker to this connection, which must happen on open before
            // observers can receive table-change notifications.
            AppDatabase_Impl.this.internalInitInvalidationTracker(connection);
         }

         @Override
         public void onPreMigrate(SQLiteConnection connection) {
            // Runs before any migration so that leftover FTS sync triggers cannot fire against
            // tables that are being altered.
            DBUtil.dropFtsSyncTriggers(connection);
         }

         // No work is needed after migration; validation follows separately.
         @Override
         public void onPostMigrate(SQLiteConnection connection) {
         }

         @Override
         public ValidationResult onValidateSchema(SQLiteConnection connection) {
            // Column arguments are name, SQL type, NOT NULL flag, primary-key position (1 for id,
            // 0 for the rest), default value and origin; the set of entries must mirror the CREATE
            // TABLE text exactly, or validation fails on every open.
            Map<String, Column> _columnsLock = new HashMap<>(8);
            _columnsLock.put("name", new Column("name", "TEXT", true, 0, null, 1));
            _columnsLock.put("id", new Column("id", "TEXT", true, 1, null, 1));
            _columnsLock.put("password", new Column("password", "TEXT", true, 0, null, 1));
            _columnsLock.put("fixedCode", new Column("fixedCode", "TEXT", true, 0, null, 1));
            _columnsLock.put("address", new Column("address", "TEXT", false, 0, null, 1));
            _columnsLock.put("starttime", new Column("starttime", "TEXT", false, 0, null, 1));
            _columnsLock.put("endtime", new Column("endtime", "TEXT", false, 0, null, 1));
            _columnsLock.put("createTime", new Column("createTime", "TEXT", true, 0, null, 1));
            // Empty foreign-key and index sets mean that any index added to the live table also
            // counts as a mismatch.
            Set<TableInfo.ForeignKey> _foreignKeysLock = new HashSet<>(0);
            Set<TableInfo.Index> _indicesLock = new HashSet<>(0);
            TableInfo _infoLock = new TableInfo("Lock", _columnsLock, _foreignKeysLock, _indicesLock);
            // Reads the actual columns, keys and indices from the open connection for comparison.
            TableInfo _existingLock = TableInfo.read(connection, "Lock");
            if (!_infoLock.equals(_existingLock)) {
               // The message names the entity class and shows both the expected and the found
               // schema, which is the quickest way to spot a drifted column.
               return new ValidationResult(false, "Lock(miriren.sdk.lock.provide.bean.LockResponse).\n Expected:\n" + _infoLock + "\n Found:\n" + _existingLock);
            } else {
               // UnlockRecord is checked only when Lock matched; its ten columns are all NOT NULL,
               // with id as the sole key column.
               Map<String, Column> _columnsUnlockRecord = new HashMap<>(10);
               _columnsUnlockRecord.put("id", new Column("id", "INTEGER", true, 1, null, 1));
               _columnsUnlockRecord.put("username", new Column("username", "TEXT", true, 0, null, 1));
               _columnsUnlockRecord.put("isUnLock", new Column("isUnLock", "INTEGER", true, 0, null, 1));
               _columnsUnlockRecord.put("lockId", new Column("lockId", "TEXT", true, 0, null, 1));
               _columnsUnlockRecord.put("lockName", new Column("lockName", "TEXT", true, 0, null, 1));
               _columnsUnlockRecord.put("result", new Column("result", "INTEGER", true, 0, null, 1));
               _columnsUnlockRecord.put("unlockTime", new Column("unlockTime", "INTEGER", true, 0, null, 1));
               _columnsUnlockRecord.put("longitude", new Column("longitude", "REAL", true, 0, null, 1));
               _columnsUnlockRecord.put("latitude", new Column("latitude", "REAL", true, 0, null, 1));
               _columnsUnlockRecord.put("address", new Column("address", "TEXT", true, 0, null, 1));
               Set<TableInfo.ForeignKey> _foreignKeysUnlockRecord = new HashSet<>(0);
               Set<TableInfo.Index> _indicesUnlockRecord = new HashSet<>(0);
               TableInfo _infoUnlockRecord = new TableInfo("UnlockRecord", _columnsUnlockRecord, _foreignKeysUnlockRecord, _indicesUnlockRecord);
               TableInfo _existingUnlockRecord = TableInfo.read(connection, "UnlockRecord");
               // A column that differs only in nullability or type, for example longitude stored
               // as INTEGER instead of REAL, still makes the two TableInfo values unequal.
               if (!_infoUnlockRecord.equals(_existingUnlockRecord)) {
                  return new ValidationResult(false, "UnlockRecord(miriren.sdk.lock.provide.bean.UnlockRecord).\n Expected:\n" + _infoUnlockRecord + "\n Found:\n" + _existingUnlockRecord);
               } else {
                  // Thirty expected columns: the ten shared with UnlockRecord followed by the
                  // twenty extra integer columns, all NOT NULL.
                  Map<String, Column> _columnsUnlockParamRecord = new HashMap<>(30);
                  _columnsUnlockParamRecord.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                  _columnsUnlockParamRecord.put("username", new Column("username", "TEXT", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("isUnLock", new Column("isUnLock", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("lockId", new Column("lockId", "TEXT", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("lockName", new Column("lockName", "TEXT", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("result", new Column("result", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("unlockTime", new Column("unlockTime", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("longitude", new Column("longitude", "REAL", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("latitude", new Column("latitude", "REAL", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("address", new Column("address", "TEXT", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("ARotationTime", new Column("ARotationTime", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("BRotationTime", new Column("BRotationTime", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("ABDelay", new Column("ABDelay", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("AActiveVolt", new Column("AActiveVolt", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("BActiveVolt", new Column("BActiveVolt", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("sensor", new Column("sensor", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("ext", new Column("ext", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("AUnlockSensorUsed", new Column("AUnlockSensorUsed", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("BUnlockSensorUsed", new Column("BUnlockSensorUsed", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("ARotationDirectionForward", new Column("ARotationDirectionForward", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("BRotationDirectionForward", new Column("BRotationDirectionForward", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("CRotationTime", new Column("CRotationTime", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("DRotationTime", new Column("DRotationTime", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("CDDelay", new Column("CDDelay", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("CActiveVolt", new Column("CActiveVolt", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("DActiveVolt", new Column("DActiveVolt", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("CLockSensorUsed", new Column("CLockSensorUsed", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("DLockSensorUsed", new Column("DLockSensorUsed", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("CRotationDirectionForward", new Column("CRotationDirectionForward", "INTEGER", true, 0, null, 1));
                  _columnsUnlockParamRecord.put("DRotationDirectionForward", new Column("DRotationDirectionForward", "INTEGER", true, 0, null, 1));
                  Set<TableInfo.ForeignKey> _foreignKeysUnlockParamRecord = new HashSet<>(0);
                  Set<TableInfo.Index> _indicesUnlockParamRecord = new HashSet<>(0);
                  TableInfo _infoUnlockParamRecord = new TableInfo("UnlockParamRecord", _columnsUnlockParamRecord, _foreignKeysUnlockParamRecord, _indicesUnlockParamRecord);
                  TableInfo _existingUnlockParamRecord = TableInfo.read(connection, "UnlockParamRecord");
                  // This is the last table checked, so a failure here means Lock and UnlockRecord
                  // already matched.
                  if (!_infoUnlockParamRecord.equals(_existingUnlockParamRecord)) {
                     return new ValidationResult(false, "UnlockParamRecord(miriren.sdk.lock.provide.bean.UnlockParamRecord).\n Expected:\n" + _infoUnlockParamRecord + "\n Found:\n" + _existingUnlockParamRecord);
                  } else {
                     // Reached only when all three tables match; a null message accompanies
                     // success.
                     return new ValidationResult(true, null);
                  }
               }
            }
         }
      };
      return _openDelegate;
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No auto migrations are declared, so schema upgrades rely entirely on migrations supplied
      // elsewhere or on the builder's settings.
      return new ArrayList<>();
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // Empty because there are no auto migrations whose specs would need to be supplied.
      return new HashSet<>();
   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Maps each DAO interface to the type converters its implementation reports as required, so
      // the converters can be checked when the database is built.
      Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
      _typeConvertersMap.put(LockDao.class, LockDao_Impl.getRequiredConverters());
      _typeConvertersMap.put(UnlockRecordDao.class, UnlockRecordDao_Impl.getRequiredConverters());
      _typeConvertersMap.put(UnlockParamRecordDao.class, UnlockParamRecordDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public LockDao lockDao() {
      // Fast path without locking; after the first call this is the only branch taken.
      if (this._lockDao != null) {
         return this._lockDao;
      }
      // Two threads that both see null on their first call serialize here; the first creates the
      // DAO, and the second finds it set on the re-check and returns the same instance.
      synchronized (this) {
         if (this._lockDao == null) {
            this._lockDao = new LockDao_Impl(this);
         }
         return this._lockDao;
      }
   }

   /**
    * Same lazy, double-checked pattern as lockDao, also locking on this, so the three accessors
    * share one monitor.
    */
   @Override
   public UnlockParamRecordDao unlockParamRecordDao() {
      if (this._unlockParamRecordDao != null) {
         return this._unlockParamRecordDao;
      }
      // The re-check inside the lock prevents a second instance when two threads race past the
      // fast path.
      synchronized (this) {
         if (this._unlockParamRecordDao == null) {
            this._unlockParamRecordDao = new UnlockParamRecordDao_Impl(this);
         }
         return this._unlockParamRecordDao;
      }
   }

   /**
    * Same pattern again; each accessor creates at most one DAO per database instance.
    */
   @Override
   public UnlockRecordDao unlockRecordDao() {
      if (this._unlockRecordDao != null) {
         return this._unlockRecordDao;
      }
      // Locking on this means the first call to any of the three accessors briefly waits on the
      // same monitor as the others.
      synchronized (this) {
         if (this._unlockRecordDao == null) {
            this._unlockRecordDao = new UnlockRecordDao_Impl(this);
         }
         return this._unlockRecordDao;
      }
   }
}
