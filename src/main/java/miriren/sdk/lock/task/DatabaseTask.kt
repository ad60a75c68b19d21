/*
 * Gives callers access to database repository operations, some as direct suspend calls and some as
 * cold flows that emit a Resource result. setDatabase must be called first, because the repository
 * is lateinit and every method reads it.
 */
package miriren.sdk.lock.task

import miriren.ext.base.util.LogUtil
import miriren.sdk.lock.provide.bean.LockInfoBean
import miriren.sdk.lock.provide.bean.LockResponse
import miriren.sdk.lock.provide.database.repository.DatabaseRepository
import miriren.sdk.lock.provide.net.data.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DatabaseTask {
    private lateinit var databaseRepository: DatabaseRepository

    internal fun setDatabase(databaseRepository: DatabaseRepository) {
        this.databaseRepository = databaseRepository
    }

    suspend fun deleteLocksByOvertime() {
        databaseRepository.deleteLocksByOvertime()
    }

    internal suspend fun insertAllLocks(list: List<LockInfoBean>?): Flow<Resource<String>> {

        // Nothing runs until the flow is collected, and flowOn moves the body onto Dispatchers.IO.
        return flow {
            // A null list emits DataError code -100 and ends the flow without touching the
            // database; an empty list still goes on to the delete and insert.
            if(list == null){
                emit(Resource.DataError(-100,"插入数据为空"))
                return@flow
            }
            // The rows deleteLocksByOvertime removes are cleared before the new list is inserted.
            databaseRepository.deleteLocksByOvertime()
            databaseRepository.insertAllLocks(list)
            emit(Resource.Success("成功"))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun loadAllLocks(): List<LockResponse> {
        return databaseRepository.loadAllLocks()
    }

    suspend fun loadLockWithAuthority(lockId: String): LockResponse? {
        return databaseRepository.loadLockWithAuthority(lockId)
    }

    suspend fun deleteAllLocks(): Flow<Resource<String>> {
        return flow {
            // Runs on the repository's own ioDispatcher rather than Dispatchers.IO; the deleted
            // row count is only logged, and Success is emitted whatever it is.
            val delete = databaseRepository.deleteAllLocks()
            LogUtil.logWithTag("Database delete row = $delete")
            emit(Resource.Success("OK"))
        }.flowOn(databaseRepository.ioDispatcher)
    }


}
