/*
 * Builds and holds netTask, nfcTask and databaseTask, each wired to a repository that is given the
 * constructor's dispatcher. Construction sets up only the network side; init(scope) opens the
 * DAOs, builds the NFC presenter and database repository, then creates the tasks. init must run
 * before any task property is read, since they are lateinit and throw until assigned.
 */
package miriren.sdk.lock.task

import repository.DataRepository
import app.lock.device.DeviceLockRepository
import app.nfc.LockOperationPresenter

import miriren.sdk.lock.LockSdkManager
import miriren.sdk.lock.provide.database.AppDatabase
import miriren.sdk.lock.provide.database.repository.DatabaseRepository
import miriren.sdk.lock.provide.net.NetworkContext

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * @describe:Creator of all tasks
 */
class TasksOwner(private val ioDispatcher: CoroutineContext) {
    private val remoteData: DeviceLockRepository
    private val dataRepository: DataRepository
    internal lateinit var netTask: NetTask
        private set
    private lateinit var nfcRepository: LockOperationPresenter
    lateinit var nfcTask: NfcTask
        private set
    private lateinit var databaseRepository: DatabaseRepository
    internal lateinit var databaseTask: DatabaseTask
        private set

    init {
        // This happens in the constructor because both val fields must be set there, and it needs
        // LockSdkManager to already hold a context.
        val networkContext = NetworkContext(LockSdkManager.getInstance().context)
        remoteData = DeviceLockRepository(networkContext)
        dataRepository = DataRepository(remoteData, ioDispatcher)
    }

    fun init(scope: CoroutineScope) {
        val lockDao = AppDatabase.getDatabase(LockSdkManager.getInstance().context, scope).lockDao()
        val unlockRecordDao = AppDatabase.getDatabase(LockSdkManager.getInstance().context, scope)
            .unlockRecordDao()
        val unlockParamRecordDao =
            AppDatabase.getDatabase(LockSdkManager.getInstance().context, scope)
                .unlockParamRecordDao()
        // The presenter also receives this owner, giving it a reference back to the tasks.
        this.nfcRepository =
            LockOperationPresenter(
                this,
                lockDao,
                unlockRecordDao,
                unlockParamRecordDao,
                remoteData,
                ioDispatcher,
            )
        this.databaseRepository = DatabaseRepository(lockDao, ioDispatcher)
        netTask = NetTask().also {
            it.setDataRepository(dataRepository)
        }
        nfcTask = NfcTask().also {
            it.nfcRepository = nfcRepository
        }
        databaseTask = DatabaseTask().also {
            it.setDatabase(databaseRepository)
        }
    }
}
