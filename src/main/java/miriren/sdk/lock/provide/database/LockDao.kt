package miriren.sdk.lock.provide.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import miriren.sdk.lock.provide.bean.LockResponse

/**
 * 有关数据库对锁具信息操作
 */
@Dao
abstract class LockDao {

    /**
     * 插入或者覆盖锁具
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun insertLocks(lockInfoList: Collection<LockResponse?>)

    /**
     * 清空表 lockInfoTable中的所有内容
     */
    @Query("DELETE FROM lockInfoTable")
    abstract suspend fun deleteAll(): Int

    /**
     * 删除某条数据
     */
    @Query("DELETE FROM lockInfoTable WHERE id = :lockId")
    abstract suspend fun deleteByLockId(lockId: String?): Int

    /**
     * 删除非权限锁具
     */
    @Query("DELETE FROM lockInfoTable WHERE (:curTime > endtime) OR (:curTime < starttime AND endtime IS NOT NULL AND endtime != '') ")
    abstract suspend fun deleteLocksByOvertime(vararg curTime: Long)

    /**
     * 加载所有锁具信息
     */
    @Query("SELECT * FROM lockInfoTable")
    abstract suspend fun loadAllLocks(): Array<LockResponse?>?

    /**
     * 加载特定id的锁具信息
     */
    @Query("SELECT * FROM lockInfoTable WHERE id = :lockId")
    abstract suspend fun loadLockWithId(lockId: String?): LockResponse?
}
