package miriren.sdk.lock.provide.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import miriren.sdk.lock.provide.bean.UnlockParamRecord

/**
 * 开锁参数记录的数据库操作
 */
@Dao
abstract class UnlockParamRecordDao {
    /**
     * 查询所有开锁参数
     */
    @Query("SELECT * FROM unlockParamRecord")
    abstract suspend fun getAll(): List<UnlockParamRecord?>?

    /**
     * 插入开锁参数记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertRecord(record: UnlockParamRecord?)

    /**
     * 删除开锁参数记录
     */
    @Delete
    abstract suspend fun deleteRecord(record: Collection<UnlockParamRecord?>?): Int
}
