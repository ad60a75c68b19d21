/*
 * Stores lock rows through LockDao with most fields encrypted by SecureStrings, and hands them
 * back decrypted. insertAllLocks encrypts each LockInfoBean into a LockResponse before a replacing
 * insert. loadAllLocks and loadLockWithAuthority decrypt what the DAO returns.
 * deleteLocksByOvertime reads through loadAllLocks, so it compares plain times but deletes by the
 * unencrypted id.
 */
package miriren.sdk.lock.provide.database.repository

import miriren.ext.base.util.LogUtil
import miriren.sdk.lock.provide.bean.LockInfoBean
import miriren.sdk.lock.provide.bean.LockResponse
import miriren.sdk.lock.provide.database.LockDao
import app.locktype.SdkKeyProvider
import app.locktype.SecureStrings
import kotlin.coroutines.CoroutineContext

class DatabaseRepository(private val lockDao: LockDao, val ioDispatcher: CoroutineContext)
{

    /**
     * 清空数据
     */
    suspend fun deleteAllLocks(): Int {
        return lockDao.deleteAll()
    }

    /**
     * 清空过期锁具
     */
    suspend fun deleteLocksByOvertime() {
        // These are decrypted copies, so start and end times are plain millisecond strings here.
        val locks = loadAllLocks()
        for (lock in locks) {
            val curTime = System.currentTimeMillis()
            if (null != lock.starttime && null != lock.endtime) {
                if (lock.starttime != "" && lock.endtime != "") {
                    // A lock outside its window is deleted; with start 1000 and end 2000, time
                    // 2500 deletes it and 1500 keeps it, while locks lacking either time are kept.
                    if (curTime < lock.starttime.toLong() || curTime > lock.endtime.toLong()) {
                        lockDao.deleteByLockId(lock.id)
                    }
                }
            }
        }
    }


    /**
     * 添加锁具
     */
    suspend fun insertAllLocks(locks: List<LockInfoBean>?) {
        // A null list only logs; an empty list still reaches insertLocks with nothing to write.
        if (null == locks) {
            LogUtil.logMessage("插入的锁具信息列表为空")
            return
        }

        val encryptedLocks: MutableList<LockResponse> = ArrayList()
        for (lock in locks) {
            val name = lock.name
            val id = lock.lockuid
            // 加密各个字段
            val password = SecureStrings.encrypt(lock.password)
            val fixedCode = SecureStrings.encrypt(lock.fixedCode)
            // 地址为空时按空字符串加密
            val address = SecureStrings.secureUtils.encryptWithKey(SdkKeyProvider.getSdkKey(), (lock.address ?: "").encodeToByteArray())
            val startTime = SecureStrings.encrypt(lock.starttime.toString())
            val endTime = SecureStrings.encrypt(lock.endtime.toString())
            // The creation time is the moment of insertion, not a value taken from the bean.
            val createTime = SecureStrings.encrypt(System.currentTimeMillis().toString())

            // 创建 LockResponse 对象并添加到列表中
            encryptedLocks.add(LockResponse(name, id, password, fixedCode, address, startTime, endTime, createTime))
        }

        // Because of REPLACE, a lock whose key already exists is overwritten by the new encrypted
        // row.
        lockDao.insertLocks(encryptedLocks)
    }

    /**
     * 加载所有锁具信息
     */
    suspend fun loadAllLocks(): List<LockResponse> {
        val locks = lockDao.loadAllLocks()
        val tmpDecryptedLocks: MutableList<LockResponse> = ArrayList()
        // An empty table returns an empty list straight away.
        if (null != locks && 0 == locks.size) {
            return tmpDecryptedLocks
        }
        for (lock in locks!!) {
            // 解密各个字段
            val name = lock!!.name
            // Name and id were stored unencrypted, so they are copied as they are.
            val id = lock.id
            val password = SecureStrings.decrypt(lock.password)
            val fixedCode = SecureStrings.decrypt(lock.fixedCode)
            val address = SecureStrings.decrypt(lock.address)
            val startTime = SecureStrings.decrypt(lock.starttime)
            val endTime = SecureStrings.decrypt(lock.endtime)
            val createTime = SecureStrings.decrypt(lock.createTime)
            // 将解密后的字段创建成新的 LockResponse 对象并添加到列表中
            tmpDecryptedLocks.add(LockResponse(name, id, password, fixedCode, address, startTime, endTime, createTime))
        }
        return tmpDecryptedLocks
    }

    /**
     * 加载有权限的锁具信息
     */
    suspend fun loadLockWithAuthority(lockId: String?): LockResponse?
    {
        // The row arrives still encrypted, so the null and empty checks below test the stored
        // ciphertext.
        val tmpLock = lockDao.loadLockWithId(lockId)

        if (null != tmpLock && null != tmpLock.starttime && null != tmpLock.endtime) {
            if (tmpLock.starttime != "" && tmpLock.endtime != "") {
                val curTime = System.currentTimeMillis()
                val name = tmpLock.name
                val id = tmpLock.id
                // 解密各个字段
                val password = SecureStrings.decrypt(tmpLock.password)
                val fixedCode = SecureStrings.decrypt(tmpLock.fixedCode)
                val address = SecureStrings.decrypt(tmpLock.address)
                val startTime = SecureStrings.decrypt(tmpLock.starttime)
                val endTime = SecureStrings.decrypt(tmpLock.endtime)
                val createTime = SecureStrings.decrypt(tmpLock.createTime)

                // 将解密后的字段创建成新的 LockResponse 对象
                val tmpDecryptedLock = LockResponse(name, id, password, fixedCode, address, startTime, endTime, createTime)

                // 检查时间范围后返回解密后的锁
                val startTimeLong = if (tmpDecryptedLock.starttime != "" && tmpDecryptedLock.starttime != null) {
                    tmpDecryptedLock.starttime.toLong()
                } else {
                    null
                }

                val endTimeLong = if (tmpDecryptedLock.endtime != "" && tmpDecryptedLock.endtime != null) {
                    tmpDecryptedLock.endtime.toLong()
                } else {
                    null
                }

                // Both bounds are inclusive: with start 1000 and end 2000, times 1000 and 2000
                // return the lock, while 2001 gives null.
                if (null != startTimeLong && null != endTimeLong && curTime >= startTimeLong && curTime <= endTimeLong) {
                    return tmpDecryptedLock
                }
            }
        }
        // A missing row, missing or empty times, or a time outside the window all end here with
        // null.
        return null
    }

}
