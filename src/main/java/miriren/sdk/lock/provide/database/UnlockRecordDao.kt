/*
 * Gives Room access to the unlockRecord table. It can read every row, clear the table, or insert a
 * record, with a conflicting key replacing the old row. It can also delete a batch of records or a
 * single one, and each delete or clear returns the number of rows removed.
 */
package miriren.sdk.lock.provide.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import miriren.sdk.lock.provide.bean.UnlockRecord

@Dao
abstract class UnlockRecordDao {
    /**
     * 获取开锁记录
     */
    @Query("SELECT * FROM unlockRecord")
    abstract suspend fun getAll(): List<UnlockRecord?>?

    /**
     * 清空开锁记录
     */
    @Query("DELETE FROM unlockRecord")
    abstract suspend fun deleteAll(): Int

    /**
     * 插入开锁记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRecord(record: UnlockRecord?)

    /**
     * 删除多条开锁记录
     */
    @Delete
    abstract suspend fun deleteRecord(record: Collection<UnlockRecord?>?): Int

    /**
     * 删除开锁记录
     */
    @Delete
    abstract suspend fun deleteRecord(record: UnlockRecord?): Int
}
