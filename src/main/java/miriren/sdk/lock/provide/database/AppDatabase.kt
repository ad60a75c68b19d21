/*
 * The SDK's Room database of locks, unlock records and unlock parameters; AppDatabase_Impl is its
 * implementation. getDatabase opens one shared instance per process.
 */
package miriren.sdk.lock.provide.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope

abstract class AppDatabase : RoomDatabase() {
    abstract fun lockDao(): LockDao

    abstract fun unlockRecordDao(): UnlockRecordDao

    abstract fun unlockParamRecordDao(): UnlockParamRecordDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context, scope: CoroutineScope): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "lock_database")
                    .build().also { INSTANCE = it }
            }
    }
}
